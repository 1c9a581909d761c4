package com.syradex.e_shago

import kotlin.jvm.internal.Ref

/**
 * Affiche le bilan de la réception
 */
class ShowReceptionResultTask(private val activity: ReceptionMarchandiseActivity, private val produitsCreated: Ref.IntRef, private val stocksUpdated: Ref.IntRef, private val errors: List<String>) { operator fun invoke() { activity.showResultDialog(produitsCreated.element, stocksUpdated.element, errors) } }

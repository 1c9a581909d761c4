package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ReceptionMarchandise

/**
 * Enregistre la réception et renvoie son identifiant
 */
class SaveReceptionTask(private val activity: ReceptionMarchandiseActivity, private val reception: ReceptionMarchandise) { suspend operator fun invoke(): Long { return activity.database.receptionMarchandiseDao().insert(reception) } }

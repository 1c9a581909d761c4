package com.syradex.e_shago

import android.widget.Toast

/**
 * Affiche l'erreur survenue pendant la réception
 */
class ShowReceptionErrorTask(private val activity: ReceptionMarchandiseActivity, private val e: Exception) { operator fun invoke() { Toast.makeText(activity, "Erreur: ${e.message}", Toast.LENGTH_LONG).show() } }

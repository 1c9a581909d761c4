package com.syradex.e_shago

import android.view.View

/**
 * Masque la progression et réactive le bouton de validation
 */
class ResetReceptionButtonTask(private val activity: ReceptionMarchandiseActivity) { operator fun invoke() { activity.progressBar.visibility = View.GONE; activity.btnValiderReception.isEnabled = true } }

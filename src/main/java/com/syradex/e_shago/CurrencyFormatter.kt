package com.syradex.e_shago

import android.content.Context
import java.text.NumberFormat
import java.util.Locale

/**
 * Formate un montant pour l'affichage : groupement des milliers à la française, sans décimales,
 * suivi de la devise FCFA (même présentation que les écrans de l'application).
 */
object CurrencyFormatter {

    fun format(context: Context, montant: Double): String {
        val formatter = NumberFormat.getNumberInstance(Locale.FRANCE).apply { maximumFractionDigits = 0 }
        return "${formatter.format(montant)} FCFA"
    }
}

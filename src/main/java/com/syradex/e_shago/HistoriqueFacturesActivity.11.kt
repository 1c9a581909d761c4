/*
 * Declares an invoice-history screen holding a RecyclerView adapter and two filter enums. The
 * adapter's ViewHolder looks up every child view of one invoice row once, when the holder is
 * built. Bind code can then reuse those references instead of searching the row again. FilterType
 * and StatutFilter are separate value sets that can be picked independently of each other.
 */
package com.syradex.e_shago

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton

class HistoriqueFacturesActivity : AppCompatActivity() {

    // ═══════════════════════════════════════════════════════════════════════
    // ADAPTER
    // ═══════════════════════════════════════════════════════════════════════
    inner class FactureAdapter : RecyclerView.Adapter<FactureAdapter.ViewHolder>() {
        /**
         * Each findViewById result is assigned to a non-null Kotlin type, so a row layout lacking
         * any of these ids makes construction throw NullPointerException.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvCodeFacture: TextView = view.findViewById(R.id.tvCodeFacture)
            val tvDateFacture: TextView = view.findViewById(R.id.tvDateFacture)
            val tvStatut: TextView = view.findViewById(R.id.tvStatut)
            val tvBadgeCreance: TextView = view.findViewById(R.id.tvBadgeCreance)
            val tvBandeauAnnulee: TextView = view.findViewById(R.id.tvBandeauAnnulee)
            val btnCancel: MaterialButton = view.findViewById(R.id.btnCancel)
            val btnPrint: MaterialButton = view.findViewById(R.id.btnPrint)
            /**
             * The client, operator, taxes and related-documents containers are held next to the
             * text views inside them.
             */
            val clientSection: LinearLayout = view.findViewById(R.id.clientSection)
            val tvClientNom: TextView = view.findViewById(R.id.tvClientNom)
            val tvClientTel: TextView = view.findViewById(R.id.tvClientTel)
            val operateurSection: LinearLayout = view.findViewById(R.id.operateurSection)
            val tvOperateur: TextView = view.findViewById(R.id.tvOperateur)
            val tvTypeVente: TextView = view.findViewById(R.id.tvTypeVente)
            val tvModePaiement: TextView = view.findViewById(R.id.tvModePaiement)
            val tvNombreArticles: TextView = view.findViewById(R.id.tvNombreArticles)
            val tvMontantHT: TextView = view.findViewById(R.id.tvMontantHT)
            val taxesSection: LinearLayout = view.findViewById(R.id.taxesSection)
            val tvTaxes: TextView = view.findViewById(R.id.tvTaxes)
            val tvMontantTTC: TextView = view.findViewById(R.id.tvMontantTTC)
            val relatedDocsContainer: LinearLayout = view.findViewById(R.id.relatedDocsContainer)
            val llRelatedItems: LinearLayout = view.findViewById(R.id.llRelatedItems)
            val btnShowRelated: MaterialButton = view.findViewById(R.id.btnShowRelated)
        }
    }

    // ═══════════════════════════════════════════════════════════════════════
    // ENUMS
    // ═══════════════════════════════════════════════════════════════════════
    enum class FilterType  { ALL, TODAY, WEEK, MONTH, YEAR }
    enum class StatutFilter { TOUTES, VALIDEES, ANNULEES, AVEC_CREANCE }
}

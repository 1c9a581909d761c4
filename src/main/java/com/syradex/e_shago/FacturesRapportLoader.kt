/*
 * Fills the invoice report screen of RapportsActivity with totals computed elsewhere, and sets up
 * its paging and export buttons. load writes counts and formatted amounts into
 * activity.binding.layoutFactures.root. It then stores the invoices, newest first, in the
 * activity's paging state (allFacturesList, currentFacturesPage). That state is shared with
 * showFacturesPage, and the button listeners read it when clicked instead of keeping their own
 * copy.
 */
package com.syradex.e_shago

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.entity.Facture
import java.util.Locale

class FacturesRapportLoader(
    private val activity: RapportsActivity,
    private val toutesFactures: List<Facture>,
    private val facturesValidees: List<Facture>,
    private val facturesAnnulees: List<Facture>,
    private val montantHT: Double,
    private val totalTVA: Double,
    private val montantTTC: Double,
    private val facturesAvecRemise: List<Facture>,
    private val totalRemises: Double,
    private val remiseMoyenne: Double,
    private val modesPaiement: List<RapportsActivity.ModePaiementStat>,
    private val totalITS: Double
) {

    fun load() {
        val view = activity.binding.layoutFactures.root

        view.findViewById<TextView>(R.id.tvNbFacturesTotal).text = toutesFactures.size.toString()
        view.findViewById<TextView>(R.id.tvFacturesValidees).text = facturesValidees.size.toString()
        view.findViewById<TextView>(R.id.tvFacturesAnnulees).text = facturesAnnulees.size.toString()
        view.findViewById<TextView>(R.id.tvMontantHT).text = activity.formatCurrency(montantHT)
        view.findViewById<TextView>(R.id.tvTotalTVA).text = activity.formatCurrency(totalTVA)
        view.findViewById<TextView>(R.id.tvMontantTTC).text = activity.formatCurrency(montantTTC)
        view.findViewById<TextView>(R.id.tvNbFacturesRemise).text = facturesAvecRemise.size.toString()
        view.findViewById<TextView>(R.id.tvTotalRemises).text = activity.formatCurrency(totalRemises)
        // The value is printed as a percentage with one decimal in French format, so 12.34 shows
        // as "12,3%".
        view.findViewById<TextView>(R.id.tvRemiseMoyenne).text = "${"%.1f".format(Locale.FRENCH, remiseMoyenne)}%"

        val rvModesPaiement = view.findViewById<RecyclerView>(R.id.rvModesPaiement)
        rvModesPaiement.layoutManager = LinearLayoutManager(activity)
        rvModesPaiement.adapter = activity.ModePaiementAdapter(modesPaiement)

        val tvNbFacturesListe = view.findViewById<TextView>(R.id.tvNbFacturesListe)
        // The sorted list is a new list, so toutesFactures keeps its given order for the exports
        // below.
        val sortedFactures = toutesFactures.sortedByDescending { it.dateCreation }
        tvNbFacturesListe?.text = "${sortedFactures.size} facture(s)"

        // These fields must be set before the first showFacturesPage call, because the page
        // buttons read them from the activity.
        activity.allFacturesList = sortedFactures
        activity.currentFacturesPage = 0
        activity.showFacturesPage(0, view)

        val btnPrev = view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnPreviousPage)
        btnPrev?.setOnClickListener {
            // Previous does nothing on the first page, so this button never requests a negative
            // page.
            if (activity.currentFacturesPage > 0) {
                activity.showFacturesPage(activity.currentFacturesPage - 1, view)
            }
        }

        val btnNext = view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnNextPage)
        btnNext?.setOnClickListener {
            // Nombre de pages arrondi au supérieur
            val totalPages = (activity.allFacturesList.size + activity.FACTURES_PAGE_SIZE - 1) / activity.FACTURES_PAGE_SIZE
            // With 45 invoices and a page size of 20, totalPages is 3, so Next stops at page index
            // 2. With no invoices, totalPages is 0 and Next does nothing.
            if (activity.currentFacturesPage < totalPages - 1) {
                activity.showFacturesPage(activity.currentFacturesPage + 1, view)
            }
        }

        val btnExporterPdf = view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnExporterFacturesPdf)
        btnExporterPdf?.setOnClickListener {
            // The PDF export gets every figure passed to this loader, including totalITS, which
            // this screen does not display.
            activity.exportFacturesPdf(
                toutesFactures, facturesValidees, facturesAnnulees,
                montantHT, totalTVA, montantTTC, totalITS,
                facturesAvecRemise, totalRemises, remiseMoyenne, modesPaiement
            )
        }

        val btnExportCsv = view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnExporterFacturesCsv)
        btnExportCsv?.setOnClickListener {
            // Both CSV exports use the unsorted list, not the sorted one kept for paging.
            activity.exportFacturesCsv(toutesFactures)
        }

        val btnExportDetailCsv = view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnExporterFacturesDetailCsv)
        btnExportDetailCsv?.setOnClickListener {
            activity.exportFacturesDetailCsv(toutesFactures)
        }
    }
}

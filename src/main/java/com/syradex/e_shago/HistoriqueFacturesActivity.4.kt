/*
 * Lists saved invoices for review and lets the user narrow them by period, by status and by a
 * search query, then act on a single invoice. The period and status choices, the query and the
 * loaded list live in fields on the activity; every dialog writes those fields and then calls
 * applyFilters, so the fields must be set before that call. Picking an invoice for printing opens
 * an action dialog that sends it to a POS ticket, an A4 print, email or WhatsApp. The view fields
 * must be bound before any dialog opens, or the lateinit access throws.
 */
package com.syradex.e_shago

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.data.entity.Facture
import java.text.NumberFormat
import java.util.Locale

/**
 * Filter state is kept only in memory, so the period, status and query fall back to ALL, TOUTES
 * and empty whenever the activity is created again.
 */
class HistoriqueFacturesActivity : AppCompatActivity() {

    private lateinit var etSearch: TextInputEditText
    private lateinit var chipAll: Chip
    private lateinit var chipToday: Chip
    private lateinit var chipWeek: Chip
    private lateinit var chipMonth: Chip
    private lateinit var chipYear: Chip
    /**
     * Year picked for the YEAR period; null means none is chosen, and the YEAR toast then shows no
     * year.
     */
    private var selectedYear: Int? = null

    /**
     * UUIDs of invoices that have a créance, looked up with `in` to count and filter the
     * AVEC_CREANCE status; empty until filled.
     */
    private var facturesAvecCreanceSet: Set<String> = emptySet()
    /**
     * Full unfiltered list; the status dialog counts from it, so its counts ignore the active
     * period and search.
     */
    private var allFactures: List<com.syradex.e_shago.data.entity.Facture> = emptyList()
    /**
     * French grouping, so amounts read like 12 500 rather than 12,500.
     */
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)
    private var currentFilter: FilterType = FilterType.ALL
    private var currentStatutFilter: StatutFilter = StatutFilter.TOUTES
    private var searchQuery: String = ""

    /**
     * Declaration order matters: showPeriodFilterDialog maps list positions 0 to 3 straight onto
     * values(), so reordering entries changes which period a choice selects.
     */
    enum class FilterType {
        ALL, TODAY, WEEK, MONTH, YEAR
    }

    /**
     * Dialog positions are mapped explicitly in both directions, so the order here does not affect
     * the status dialog.
     */
    enum class StatutFilter {
        TOUTES, VALIDEES, ANNULEES, AVEC_CREANCE
    }

    /**
     * Entry menu for filtering; the first two items open their own dialogs, while the third resets
     * at once.
     */
    private fun showFilterOptionsDialog() {
        val options = arrayOf(
            "📅 Filtrer par période",
            "📊 Filtrer par statut",
            "🔄 Réinitialiser tous les filtres"
        )

        AlertDialog.Builder(this)
            .setTitle("Options de filtrage")
            .setItems(options) { dialog, which ->
                when (which) {
                    0 -> showPeriodFilterDialog()
                    1 -> showStatutFilterDialog()
                    2 -> {
                        resetAllFilters()
                        dialog.dismiss()
                    }
                }
            }
            .setNegativeButton("Fermer", null)
            .show()
    }

    /**
     * Clears period, status and query together, then refreshes the list once.
     */
    private fun resetAllFilters() {
        currentFilter = FilterType.ALL
        currentStatutFilter = StatutFilter.TOUTES
        searchQuery = ""
        // Clearing the field as well keeps the visible text in step with searchQuery; otherwise
        // the box would show a query that no longer applies.
        etSearch.setText("")
        chipAll.isChecked = true
        applyFilters()
        Toast.makeText(this, "✅ Filtres réinitialisés", Toast.LENGTH_SHORT).show()
    }

    /**
     * The preselected row comes from currentFilter, so reopening the dialog shows the active
     * period.
     */
    private fun showPeriodFilterDialog() {
        val options = arrayOf(
            "📋 ${getString(R.string.filter_toutes)}",
            "📅 ${getString(R.string.filter_aujourdhui)}",
            "📆 ${getString(R.string.filter_semaine)}",
            "🗓️ ${getString(R.string.filter_mois)}",
            "📊 Année"
        )

        val checkedItem = when (currentFilter) {
            FilterType.ALL -> 0
            FilterType.TODAY -> 1
            FilterType.WEEK -> 2
            FilterType.MONTH -> 3
            FilterType.YEAR -> 4
        }

        AlertDialog.Builder(this)
            .setTitle("Filtrer par période")
            .setSingleChoiceItems(options, checkedItem) { dialog, which ->
                val previousFilter = currentFilter

                // "Année" needs a year first, so this dialog closes and the year picker takes over
                // without changing currentFilter here.
                if (which == 4) {
                    dialog.dismiss()
                    showYearSelectionDialog()
                } else {
                    // Positions 0 to 3 line up with ALL, TODAY, WEEK and MONTH; for example
                    // tapping row 2 gives WEEK and checks chipWeek.
                    currentFilter = FilterType.values()[which]
                    when (currentFilter) {
                        FilterType.ALL -> chipAll.isChecked = true
                        FilterType.TODAY -> chipToday.isChecked = true
                        FilterType.WEEK -> chipWeek.isChecked = true
                        FilterType.MONTH -> chipMonth.isChecked = true
                        FilterType.YEAR -> chipYear.isChecked = true
                    }
                    applyFilters()

                    // A toast appears only on a real change, so picking the already active period
                    // stays silent.
                    if (previousFilter != currentFilter) {
                        val message = when (currentFilter) {
                            FilterType.ALL -> "📋 Toutes les périodes"
                            FilterType.TODAY -> "📅 Factures d'aujourd'hui"
                            FilterType.WEEK -> "📆 Factures de la semaine"
                            FilterType.MONTH -> "🗓️ Factures du mois"
                            FilterType.YEAR -> "📊 Factures de l'année ${selectedYear ?: ""}"
                        }
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                    }
                    dialog.dismiss()
                }
            }
            .setNeutralButton("Réinitialiser") { dialog, _ ->
                currentFilter = FilterType.ALL
                // Reset only touches the period; status and search stay as they were.
                chipAll.isChecked = true
                applyFilters()
                dialog.dismiss()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun showStatutFilterDialog() {
        // Statut strings must match exactly; an invoice with any other value counts in neither
        // bucket but still counts in the total, so the numbers need not add up.
        val validees = allFactures.count { it.statut == "validee" }
        val annulees = allFactures.count { it.statut == "annulee" }
        // An invoice can count here and also as validée or annulée, because this test uses the
        // créance set, not the statut.
        val avecCreance = allFactures.count { it.uuid in facturesAvecCreanceSet }

        val options = arrayOf(
            "📋 Toutes les factures (${allFactures.size})",
            "✅ Factures validées ($validees)",
            "❌ Factures annulées ($annulees)",
            "💰 Avec créance ($avecCreance)"
        )

        val checkedItem = when (currentStatutFilter) {
            StatutFilter.TOUTES -> 0
            StatutFilter.VALIDEES -> 1
            StatutFilter.ANNULEES -> 2
            StatutFilter.AVEC_CREANCE -> 3
        }

        AlertDialog.Builder(this)
            .setTitle("Filtrer par statut")
            .setSingleChoiceItems(options, checkedItem) { dialog, which ->
                val previousStatut = currentStatutFilter
                // Unknown positions fall back to TOUTES, so an out-of-range index never leaves the
                // status unset.
                currentStatutFilter = when (which) {
                    0 -> StatutFilter.TOUTES
                    1 -> StatutFilter.VALIDEES
                    2 -> StatutFilter.ANNULEES
                    3 -> StatutFilter.AVEC_CREANCE
                    else -> StatutFilter.TOUTES
                }

                applyFilters()
                // The list refreshes on every tap, but the toast shows only when the status
                // actually changed.
                if (previousStatut != currentStatutFilter) {
                    val message = when (currentStatutFilter) {
                        StatutFilter.TOUTES -> "📋 Affichage : Toutes les factures"
                        StatutFilter.VALIDEES -> "✅ Affichage : Factures validées"
                        StatutFilter.ANNULEES -> "❌ Affichage : Factures annulées"
                        StatutFilter.AVEC_CREANCE -> "💰 Affichage : Factures avec créance"
                    }
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }
                dialog.dismiss()
            }
            .setNeutralButton("Réinitialiser") { dialog, _ ->
                currentStatutFilter = StatutFilter.TOUTES
                applyFilters()
                Toast.makeText(this, "📋 Affichage : Toutes les factures", Toast.LENGTH_SHORT).show()
                dialog.dismiss()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * Maps stored payment codes to display labels; "autre" shows the free text if given, and any
     * unknown code is shown as is.
     */
    private fun getModePaiementLabel(modePaiement: String, modePaiementAutre: String?): String {
        return when (modePaiement) {
            "espece" -> "Espèces"
            "cheque" -> "Chèque"
            "virement" -> "Virement"
            "mynita" -> "MyNita"
            "amanata" -> "Amanata"
            "autre" -> modePaiementAutre ?: "Autre"
            else -> modePaiement
        }
    }

    /**
     * Gate before the action dialog: a cancelled document whose nature is not "FACTURE" is
     * refused, while a cancelled FACTURE still goes through.
     */
    private fun handlePrintFacture(facture: com.syradex.e_shago.data.entity.Facture) {
        if (facture.nature != "FACTURE" && facture.statut == "annulee") {
            Toast.makeText(this, "Impossible d'imprimer une facture RRR annulée", Toast.LENGTH_SHORT).show()
            return
        }
        showActionDialog(facture)
    }

    /**
     * Built as a plain Dialog rather than AlertDialog so the custom layout fills 90 percent of the
     * screen width without a title bar.
     */
    private fun showActionDialog(facture: com.syradex.e_shago.data.entity.Facture) {
        val dialog = android.app.Dialog(this)
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_action_choice)
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        // On a 1080-pixel-wide screen this sets the dialog to 972 pixels, with height following
        // the content.
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.90).toInt(),
            android.view.WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.setCancelable(true)

        // These views must exist in the layout; the non-null assertion throws if one is missing,
        // whereas the printer status is read as optional.
        val tvMontantTotal: TextView = dialog.findViewById(R.id.tvMontantTotal)!!
        val tvPrinterStatus: TextView? = dialog.findViewById(R.id.tvPrinterStatus)
        val btnTicketPOS: CardView = dialog.findViewById(R.id.btnTicketPOS)!!
        val btnFactureA4: CardView = dialog.findViewById(R.id.btnFactureA4)!!
        val btnEmail: CardView = dialog.findViewById(R.id.btnEmail)!!
        val btnWhatsApp: CardView = dialog.findViewById(R.id.btnWhatsApp)!!
        val btnSaveAndQuit: MaterialButton = dialog.findViewById(R.id.btnSaveAndQuit)!!
        val btnCancel: MaterialButton = dialog.findViewById(R.id.btnCancel)!!

        // The amount is cut to a whole number before grouping, so 12500.75 shows as 12 500 FCFA.
        tvMontantTotal.text = "${currencyFormat.format(facture.montantTTC.toInt())} FCFA"

        // A stored address counts as a configured printer; the name is only a nicer label, and the
        // address is shown when the name is blank.
        val prefs = getSharedPreferences("printer_prefs", Context.MODE_PRIVATE)
        val savedPrinterName = prefs.getString("printer_name", null)
        val savedPrinterAddress = prefs.getString("printer_address", null)

        if (!savedPrinterAddress.isNullOrBlank() && tvPrinterStatus != null) {
            tvPrinterStatus.text = "🔵 ${if (savedPrinterName.isNullOrBlank()) savedPrinterAddress else savedPrinterName}"
            tvPrinterStatus.setTextColor(android.graphics.Color.parseColor("#1565C0"))
            btnTicketPOS.setCardBackgroundColor(android.graphics.Color.parseColor("#E3F2FD"))
        } else {
            tvPrinterStatus?.text = "⚪ Aucune imprimante"
            tvPrinterStatus?.setTextColor(android.graphics.Color.parseColor("#F44336"))
        }

        // Hidden because the invoice already exists; there is nothing to save from the history
        // screen.
        btnSaveAndQuit.visibility = View.GONE

        // The address checked here was read when the dialog opened, so a printer chosen meanwhile
        // is not seen until the dialog is opened again.
        btnTicketPOS.setOnClickListener {
            dialog.dismiss()
            if (!savedPrinterAddress.isNullOrBlank()) {
                printFactureTicket(facture)
            } else {
                // With no printer the user either goes to printer selection, which prints nothing
                // now, or continues with printFactureTicket anyway.
                AlertDialog.Builder(this)
                    .setTitle("🖨️ Aucune imprimante configurée")
                    .setMessage("Vous n'avez pas encore sélectionné d'imprimante Bluetooth.\n\nVoulez-vous en choisir une ?")
                    .setPositiveButton("Choisir imprimante") { _, _ ->
                        val intent = Intent(this, PrinterSelectionActivity::class.java)
                        startActivity(intent)
                    }
                    .setNegativeButton("Imprimer en PDF") { _, _ ->
                        printFactureTicket(facture)
                    }
                    .show()
            }
        }

        // Each action closes the chooser first so only one dialog is on screen.
        btnFactureA4.setOnClickListener {
            dialog.dismiss()
            printFactureA4(facture)
        }

        btnEmail.setOnClickListener {
            dialog.dismiss()
            showEmailInputDialog(facture)
        }

        btnWhatsApp.setOnClickListener {
            dialog.dismiss()
            showWhatsAppInputDialog(facture)
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Prefills address and name from the invoice and checks the address before sending.
     */
    private fun showEmailInputDialog(facture: com.syradex.e_shago.data.entity.Facture) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_email_input, null)
        val etEmail = dialogView.findViewById<TextInputEditText>(R.id.etEmail)
        val etNom = dialogView.findViewById<TextInputEditText>(R.id.etNom)

        etEmail.setText(facture.clientEmail ?: "")
        etNom.setText(facture.clientNom ?: "")

        AlertDialog.Builder(this)
            .setTitle("📧 Envoyer par Email")
            .setView(dialogView)
            .setPositiveButton("Envoyer") { _, _ ->
                val email = etEmail.text.toString().trim()
                // A blank name becomes "Client" so the message always has an addressee.
                val nom = etNom.text.toString().trim().ifEmpty { "Client" }

                // A failed check only shows a toast; the dialog has already closed, so the user
                // must start again from the action dialog.
                if (email.isEmpty() || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Toast.makeText(this, "Email invalide", Toast.LENGTH_SHORT).show()
                } else {
                    sendFactureByEmail(facture, email, nom)
                }
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

}

/*
 * Lets an admin choose data domains to wipe, shows a row count for each, asks for confirmation and
 * runs the deletion through AccountResetManager. After the admin check in onCreate, setup runs in
 * a fixed order: views are bound and the domain map is built before listeners and previews use
 * them. The selection lives in selectedDomains and the counts in previewCounts. Every selection
 * change calls refreshCheckboxes, refreshSummary and refreshResetButton together, so the
 * checkboxes, summary card and button label stay in step. Preview and reset run in lifecycleScope
 * coroutines, and the OK button of either result dialog clears the selection and reloads the
 * counts.
 */
package com.syradex.e_shago

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.syradex.e_shago.utils.AccountResetManager
import com.syradex.e_shago.utils.AccountResetManager.ResetDomain
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Écran de réinitialisation granulaire du compte.
 * Permet de supprimer sélectivement des portions de données (ventes, stock, finances…)
 * sans supprimer le compte ni le licence.
 */
class ReinitialiserCompteActivity : AppCompatActivity() {

    /**
     * The selection drives all the refresh methods. Because it is a set, toggling or select-all
     * never adds the same domain twice. Its insertion order sets the order of lines in the summary
     * and in the confirmation dialog.
     */
    private val selectedDomains = mutableSetOf<ResetDomain>()
    /**
     * Only loadPreviews fills this. A domain with no entry counts as 0 in the summary and the
     * button label, so before previews arrive, or if they fail, no counts are shown.
     */
    private val previewCounts   = mutableMapOf<ResetDomain, Int>()

    // ── Vues domaine (maintenues dans un map pour accès générique) ───────
    private data class DomainViews(
        val container: LinearLayout,
        val checkBox : CheckBox,
        val tvPreview: TextView
    )
    /**
     * Assigned in buildDomainMap. setupListeners, loadPreviews and refreshCheckboxes read it, so
     * buildDomainMap must run before them.
     */
    private lateinit var domainViewsMap: Map<ResetDomain, DomainViews>

    private lateinit var btnReset     : MaterialButton
    private lateinit var btnSelectAll : TextView
    private lateinit var btnDeselectAll: TextView
    private lateinit var cardSummary  : View
    private lateinit var tvSummary    : TextView
    private lateinit var loadingOverlay: View

    companion object {
        private const val TAG = "ReinitialiserCompte"
    }

    // ── Cycle de vie ─────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reinitialiser_compte)

        // SÉCURITÉ : Vérification du rôle admin
        if (!isCurrentUserAdmin()) {
            Log.w(TAG, "Accès refusé à ReinitialiserCompteActivity — non admin")
            Toast.makeText(
                this,
                "⛔ Accès réservé à l'administrateur",
                Toast.LENGTH_LONG
            ).show()
            // finish() does not stop onCreate, so the return below is what keeps the screen from
            // being set up for a non-admin.
            finish()
            return
        }

        setupToolbar()
        bindViews()
        buildDomainMap()
        setupListeners()
        // Order matters: setupListeners and loadPreviews use both the lateinit views and
        // domainViewsMap.
        loadPreviews()
    }

    /**
     * SÉCURITÉ : Vérifie que l'utilisateur connecté a le rôle "admin".
     * Le rôle est lu depuis SharedPreferences.
     */
    private fun isCurrentUserAdmin(): Boolean {
        val prefs = getSharedPreferences("user_session", MODE_PRIVATE)
        // A missing key gives the empty-string default, which never matches the admin role, so
        // access is refused. The comparison ignores case, so "Admin" is accepted.
        val role  = prefs.getString("user_role", "") ?: ""
        return role.equals("admin", ignoreCase = true)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The navigation arrow closes this screen directly instead of going through parent
        // navigation.
        toolbar.setNavigationOnClickListener { finish() }
    }

    private fun bindViews() {
        btnReset      = findViewById(R.id.btnReset)
        btnSelectAll  = findViewById(R.id.btnSelectAll)
        btnDeselectAll= findViewById(R.id.btnDeselectAll)
        cardSummary   = findViewById(R.id.cardSummary)
        tvSummary     = findViewById(R.id.tvSummary)
        loadingOverlay= findViewById(R.id.loadingOverlay)
    }

    private fun buildDomainMap() {
        domainViewsMap = mapOf(
            ResetDomain.PRODUITS to DomainViews(
                findViewById(R.id.itemProduits), findViewById(R.id.cbProduits),
                findViewById(R.id.tvPreviewProduits)
            ),
            ResetDomain.VENTES to DomainViews(
                findViewById(R.id.itemVentes), findViewById(R.id.cbVentes),
                findViewById(R.id.tvPreviewVentes)
            ),
            ResetDomain.FINANCES to DomainViews(
                findViewById(R.id.itemFinances), findViewById(R.id.cbFinances),
                findViewById(R.id.tvPreviewFinances)
            ),
            ResetDomain.CLIENTS to DomainViews(
                findViewById(R.id.itemClients), findViewById(R.id.cbClients),
                findViewById(R.id.tvPreviewClients)
            ),
            ResetDomain.STOCK to DomainViews(
                findViewById(R.id.itemStock), findViewById(R.id.cbStock),
                findViewById(R.id.tvPreviewStock)
            ),
            ResetDomain.PROJETS_NOTES to DomainViews(
                findViewById(R.id.itemProjetsNotes), findViewById(R.id.cbProjetsNotes),
                findViewById(R.id.tvPreviewProjetsNotes)
            ),
            ResetDomain.NOTIFICATIONS to DomainViews(
                findViewById(R.id.itemNotifications), findViewById(R.id.cbNotifications),
                findViewById(R.id.tvPreviewNotifications)
            ),
            ResetDomain.PERSONNALISATION to DomainViews(
                findViewById(R.id.itemPersonnalisation), findViewById(R.id.cbPersonnalisation),
                findViewById(R.id.tvPreviewPersonnalisation)
            ),
            ResetDomain.SYNCHRONISATION to DomainViews(
                findViewById(R.id.itemSynchronisation), findViewById(R.id.cbSynchronisation),
                findViewById(R.id.tvPreviewSynchronisation)
            ),
        )
    }

    private fun setupListeners() {
        // Chaque domaine est cliquable (toute la ligne)
        domainViewsMap.forEach { (domain, views) ->
            views.container.setOnClickListener { toggleDomain(domain) }
        }
        btnSelectAll.setOnClickListener {
            // addAll keeps any domains already selected and adds each of the rest once.
            selectedDomains.addAll(ResetDomain.entries)
            refreshCheckboxes(); refreshSummary(); refreshResetButton()
        }
        btnDeselectAll.setOnClickListener {
            selectedDomains.clear()
            refreshCheckboxes(); refreshSummary(); refreshResetButton()
        }
        btnReset.setOnClickListener { showConfirmationDialog() }
    }

    // ── Preview des comptages ─────────────────────────────────────────────

    private fun loadPreviews() {
        lifecycleScope.launch {
            try {
                // Counts are requested for every domain, whatever is selected, so every row label
                // can show its count.
                val previews = AccountResetManager.preview(this@ReinitialiserCompteActivity,
                    ResetDomain.entries.toSet())
                previews.forEach { p ->
                    previewCounts[p.domain] = p.rowCount
                    // For example, rowCount 3 gives "description (3 entrées)", 1 gives "(1
                    // entrée)" and 0 shows the description alone. The safe calls skip any domain
                    // that has no row views.
                    domainViewsMap[p.domain]?.tvPreview?.text =
                        if (p.rowCount > 0) "${p.domain.description} (${p.rowCount} entrée${if (p.rowCount > 1) "s" else ""})"
                        else p.domain.description
                }
            } catch (_: Exception) { /* preview optionnel — erreurs ignorées */ }
        }
    }

    // ── Sélection des domaines ────────────────────────────────────────────

    private fun toggleDomain(domain: ResetDomain) {
        // Flips one domain's membership. The three refreshes that follow keep the UI consistent
        // with the set.
        if (selectedDomains.contains(domain)) selectedDomains.remove(domain)
        else selectedDomains.add(domain)
        refreshCheckboxes()
        refreshSummary()
        refreshResetButton()
    }

    private fun refreshCheckboxes() {
        domainViewsMap.forEach { (domain, views) ->
            views.checkBox.isChecked = selectedDomains.contains(domain)
        }
    }

    private fun refreshSummary() {
        // With nothing selected, the summary card is hidden and no text is built.
        if (selectedDomains.isEmpty()) {
            cardSummary.visibility = View.GONE
            return
        }
        cardSummary.visibility = View.VISIBLE
        val lines = selectedDomains.joinToString("\n") { d ->
            val count = previewCounts[d] ?: 0
            // For example, a count of 2 gives " (2 entrées)". A count of 0 or a missing count adds
            // no suffix.
            val suffix = if (count > 0) " (${count} entrée${if (count > 1) "s" else ""})" else ""
            "${d.icon}  ${d.label}$suffix"
        }
        tvSummary.text = lines.trimEnd()
    }

    private fun refreshResetButton() {
        btnReset.isEnabled = selectedDomains.isNotEmpty()
        if (selectedDomains.isNotEmpty()) {
            // Adds the preview counts of the selected domains. For example, 3 for PRODUITS and no
            // count for VENTES gives "Supprimer 3 entrées sélectionnées". A total of 1 uses the
            // singular, and a total of 0 falls back to the generic label.
            val total = selectedDomains.sumOf { previewCounts[it] ?: 0 }
            btnReset.text = if (total > 0) "Supprimer $total entrée${if (total > 1) "s" else ""} sélectionnée${if (total > 1) "s" else ""}"
                            else "Réinitialiser les données sélectionnées"
        } else {
            btnReset.text = "Réinitialiser les données sélectionnées"
        }
    }

    // ── Confirmation et exécution ─────────────────────────────────────────

    private fun showConfirmationDialog() {
        // The dialog lists exactly what is selected right now. performReset only runs from its
        // positive button.
        val domainList = selectedDomains.joinToString("\n") { "  ${it.icon} ${it.label}" }
        AlertDialog.Builder(this)
            .setTitle("⚠️ Confirmer la réinitialisation")
            .setMessage("Vous êtes sur le point de supprimer définitivement :\n\n$domainList\n\n" +
                "Cette action est IRRÉVERSIBLE.\n\nVotre compte, vos utilisateurs et votre licence seront préservés.")
            .setPositiveButton("Réinitialiser") { _, _ -> performReset() }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun performReset() {
        loadingOverlay.visibility = View.VISIBLE
        // Disabling the button while the work runs stops a second reset from being started from
        // this button.
        btnReset.isEnabled = false
        // The copy is a snapshot, so later changes to selectedDomains cannot change the set handed
        // to reset.
        val domainsCopy = selectedDomains.toSet()

        lifecycleScope.launch {
            // Suspending for 80 ms gives the main thread a chance to draw the overlay before the
            // reset call starts.
            delay(80)
            val result = AccountResetManager.reset(
                this@ReinitialiserCompteActivity,
                domainsCopy
            )
            loadingOverlay.visibility = View.GONE
            // The button is enabled again even though the selection is only cleared once a result
            // dialog is acknowledged.
            btnReset.isEnabled = true

            // The dialog depends on success alone. A successful result can still carry errors,
            // which showSuccessDialog checks for server problems.
            if (result.success) {
                showSuccessDialog(result)
            } else {
                showErrorDialog(result)
            }
        }
    }

    private fun showSuccessDialog(result: AccountResetManager.ResetResult) {
        val domainList = result.domainsProcessed.joinToString("\n") { "  ${it.icon} ${it.label}" }
        // Server failure is detected only from the opening words of the error messages. Any other
        // error text does not trigger the warning, so these prefixes must match the messages
        // AccountResetManager produces.
        val serverFailed = result.errors.any {
            it.startsWith("Impossible de contacter") || it.startsWith("Erreur HTTP") || it.startsWith("Erreur serveur")
        }
        val serverWarning = if (serverFailed)
            "\n\n🔴 Suppression serveur échouée.\n⚠️ ATTENTION : si vous utilisez « Restaurer depuis le serveur », ces données reviendront. Vérifiez votre connexion et réessayez."
        else
            "\n\n✅ Données supprimées localement et sur le serveur."

        // Because the dialog cannot be cancelled, the user has to press OK, which always clears
        // the selection and refreshes the counts.
        AlertDialog.Builder(this)
            .setTitle("✅ Réinitialisation terminée")
            .setMessage(
                "${result.totalRowsDeleted} entrée${if (result.totalRowsDeleted > 1) "s" else ""} " +
                "supprimée${if (result.totalRowsDeleted > 1) "s" else ""} :\n\n$domainList$serverWarning"
            )
            .setPositiveButton("OK") { _, _ ->
                selectedDomains.clear()
                refreshCheckboxes()
                refreshSummary()
                refreshResetButton()
                // Counts are reloaded so the labels reflect the data left after deletion.
                loadPreviews()
            }
            .setCancelable(false)
            .show()
    }

    private fun showErrorDialog(result: AccountResetManager.ResetResult) {
        // Only the first five errors are shown, to keep the dialog short.
        val errorMsg = result.errors.take(5).joinToString("\n")
        // This dialog can be cancelled. Dismissing it without OK keeps the old selection and the
        // stale counts on screen.
        AlertDialog.Builder(this)
            .setTitle("⚠️ Réinitialisation partielle")
            .setMessage(
                "${result.domainsProcessed.size} domaine(s) traité(s), " +
                "${result.totalRowsDeleted} entrée(s) supprimée(s).\n\n" +
                "Erreurs :\n$errorMsg"
            )
            .setPositiveButton("OK") { _, _ ->
                selectedDomains.clear()
                refreshCheckboxes()
                refreshSummary()
                refreshResetButton()
                // Reloading after a partial reset shows what remains in each domain.
                loadPreviews()
            }
            .show()
    }
}

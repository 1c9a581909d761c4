/*
 * Drives the dashboard screen. It fills the header with a French date, a greeting based on the
 * hour, and the user's name and role, and copies the name and role into the navigation drawer. It
 * shows or hides the new-sale button as the main scroll view moves, and lets an open drawer absorb
 * the back press. A restore action runs `syncService.restoreAllFromCloud` for `codeEntreprise` in
 * `lifecycleScope` behind a blocking progress dialog, then shows per-table counts or the failure
 * message. `binding` and `syncService` are lateinit, so they must be assigned before `setupUI` or
 * `performRestore` runs.
 */
package com.syradex.e_shago

import android.app.ProgressDialog
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.data.database.DatabaseBackupManager
import com.syradex.e_shago.data.sync.SyncService
import com.syradex.e_shago.databinding.ActivityDashboardBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class DashboardActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDashboardBinding

    /**
     * On a scroll up, the new-sale button reappears if either this flag or `isLicenceValid` is
     * true.
     */
    private var isFreemiumMode = false

    private lateinit var syncService: SyncService
    /**
     * These defaults stay on screen until replaced. `setupUI` reads the name and role once, so
     * later changes do not reach the header or drawer.
     */
    private var userName: String = "Utilisateur"
    private var userRole: String = "Utilisateur"
    /**
     * Passed unchanged to `restoreAllFromCloud`, even while still empty.
     */
    private var codeEntreprise: String = ""

    private var isLicenceValid: Boolean = true

    private fun performRestore() {
        // The dialog cannot be cancelled, so it stays up until the coroutine dismisses it on
        // either the result path or the exception path.
        val progressDialog = ProgressDialog(this).apply {
            setMessage(getString(R.string.restore_data_in_progress))
            setCancelable(false)
            show()
        }

        // The coroutine is bound to the activity's lifecycle and is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch {
            try {
                val result = syncService.restoreAllFromCloud(codeEntreprise)
                progressDialog.dismiss()

                if (result.success) {
                    // `markPendingRestore` is called with false only after a successful restore,
                    // never after a failure or exception.
                    DatabaseBackupManager.markPendingRestore(this@DashboardActivity, false)
                }

                if (result.success) {
                    // Each line adds inserted and updated rows and shows the cloud total beside
                    // them. For example, 3 inserted plus 5 updated reads "8 restaurés (12 cloud)"
                    // when the cloud holds 12.
                    val message = buildString {
                        append("📦 Produits: ${result.produitsInserted + result.produitsUpdated} restaurés (${result.produitsCount} cloud)\n")
                        append("🧾 Factures: ${result.facturesInserted + result.facturesUpdated} restaurées (${result.facturesCount} cloud)\n")
                        append("📝 Articles: ${result.articlesInserted + result.articlesUpdated} restaurés (${result.articlesFacturesCount} cloud)\n")
                        append("📄 Documents: ${result.documentsInserted + result.documentsUpdated} restaurés (${result.documentsCount} cloud)\n")
                        append("💰 Dépenses: ${result.depensesInserted + result.depensesUpdated} restaurées (${result.depensesCount} cloud)\n")
                        append("📋 Notes: ${result.notesInserted + result.notesUpdated} restaurées (${result.notesCount} cloud)\n")
                        append("💳 Créances: ${result.creancesInserted + result.creancesUpdated} restaurées (${result.creancesCount} cloud)\n")
                        append("📊 Versements: ${result.versementsCreanceInserted + result.versementsCreanceUpdated} restaurés (${result.versementsCreanceCount} cloud)\n")
                        append("📅 Projets: ${result.projetsInserted + result.projetsUpdated} restaurés (${result.projetsCount} cloud)\n")
                        append("🎯 Prospections: ${result.prospectionsInserted + result.prospectionsUpdated} restaurées (${result.prospectionsCount} cloud)\n")
                        append("👥 Contacts: ${result.contactsProspectionInserted + result.contactsProspectionUpdated} restaurés (${result.contactsProspectionCount} cloud)\n")
                        append("🔐 Accréditations: ${result.accreditationsInserted + result.accreditationsUpdated} restaurées (${result.accreditationsCount} cloud)\n")
                        append("\n📱 BD locale: ${result.produitsEnBdLocale} produits, ${result.facturesEnBdLocale} factures")
                    }

                    // `loadUserAccreditation` is called again before the summary dialog appears.
                    loadUserAccreditation()

                    AlertDialog.Builder(this@DashboardActivity)
                        .setTitle(getString(R.string.restore_data_success))
                        .setMessage(message)
                        .setPositiveButton("OK", null)
                        .show()
                } else {
                    // On failure, only `result.message` is shown, and no counts are reported.
                    Toast.makeText(this@DashboardActivity, result.message, Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                progressDialog.dismiss()
                Toast.makeText(this@DashboardActivity, getString(R.string.restore_data_error) + ": ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun setupBackPressHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                } else {
                    // The callback is disabled before re-dispatching. Otherwise the dispatcher
                    // would call this same callback again; with it disabled, the press goes to the
                    // next enabled callback or to the default activity handling. It stays disabled
                    // afterward.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    private fun setupUI() {
        // French day names come out in lowercase, so `replaceFirstChar` capitalises the first
        // letter of the formatted string.
        val dateFormat = SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.FRENCH)
        val dateDuJour = dateFormat.format(Date())
        binding.tvDate.text = dateDuJour.replaceFirstChar { it.uppercase() }

        // Appui long sur la date pour afficher la liste des tables (mode debug)
        binding.tvDate.setOnLongClickListener {
            showDebugTablesDialog()
            true
        }

        // The hour runs from 0 to 23. Hours 0–11 get the morning greeting, 12–17 the afternoon
        // one, and 18–23 the evening one; for example, 17 gives afternoon and 18 gives evening.
        val heure = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val salutation = when {
            heure < 12 -> getString(R.string.salut_matin)
            heure < 18 -> getString(R.string.salut_aprem)
            else -> getString(R.string.salut_soir)
        }
        binding.tvUserName.text = "$salutation $userName"
        binding.tvUserRole.text = getString(R.string.user_role_format, userRole.replaceFirstChar { it.uppercase() })

        val drawerView = binding.navDrawer.root
        // The `?.` calls skip assignment when a drawer `TextView` is not found, rather than
        // failing.
        drawerView.findViewById<TextView>(R.id.tvDrawerUserName)?.text = userName
        drawerView.findViewById<TextView>(R.id.tvDrawerUserRole)?.text = userRole.replaceFirstChar { it.uppercase() }

        loadEntrepriseInfoInDrawer(drawerView)

        setupFabScrollBehavior()
    }

    private fun setupFabScrollBehavior() {
        try {
            // Scroll changes of 10 pixels or less leave the button as it is. For example, moving
            // from 100 to 115 hides it, while moving from 100 to 105 does nothing. A scroll up of
            // more than 10 pixels shows it only when the licence is valid or freemium mode is on.
            binding.mainScrollView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                val scrollUpThreshold = 10
                if (scrollY > oldScrollY + scrollUpThreshold) {
                    binding.fabNouvelleVente.hide()
                } else if (scrollY < oldScrollY - scrollUpThreshold) {
                    if (isLicenceValid || isFreemiumMode) {
                        binding.fabNouvelleVente.show()
                    }
                }
            }
        } catch (e: Exception) {
            // Ignorer
        }
    }

}

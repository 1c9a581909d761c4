/*
 * Builds the dashboard's side drawer. setupDrawer attaches an ActionBarDrawerToggle to the bound
 * drawer layout and wires each drawer entry to a handler that runs through closeDrawerAndExecute.
 * Most entries check isLicenceValid at click time, then either open their screen or show the
 * expired-licence message, so that one flag gates nearly the whole menu.
 * loadEntrepriseInfoInDrawer fills the drawer header from the active company record, reading the
 * database off the main thread. Two formatters turn amounts into full or compact strings.
 */
package com.syradex.e_shago

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.databinding.ActivityDashboardBinding
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardActivity : AppCompatActivity() {

    /**
     * Must be assigned before setupDrawer runs, because the toggle and every drawer lookup go
     * through it. Reading a lateinit property earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDashboardBinding

    /**
     * Created in setupDrawer and registered as a drawer listener, so the toolbar indicator follows
     * the drawer's open or closed state.
     */
    private lateinit var drawerToggle: ActionBarDrawerToggle

    /**
     * Starts true, so every gated entry opens its screen until this becomes false. The handlers
     * read it at click time, so a later change takes effect without rewiring the listeners.
     */
    private var isLicenceValid: Boolean = true

    private fun formatMontant(montant: Double): String {
        // toLong drops the fraction and French grouping separates thousands, so 1234567.89 becomes
        // 1 234 567 followed by the FCFA suffix.
        return "${NumberFormat.getNumberInstance(Locale.FRANCE).format(montant.toLong())} FCFA"
    }

    private fun formatMontantCompact(montant: Double): String {
        // Tiers are tested from largest to smallest, so each amount takes the first suffix it
        // reaches. For example, 2500000 gives 2.5 with M, and 750 falls through to 750. Negative
        // amounts always take the else branch.
        return when {
            // This tier has no replace step, so a trailing .0 stays, and 2000000000 yields 2.0
            // followed by Md.
            montant >= 1_000_000_000 -> "%.1fMd".format(montant / 1_000_000_000)
            montant >= 1_000_000 -> "%.1fM".format(montant / 1_000_000).replace(".0M", "M")
            montant >= 1_000 -> "%.1fK".format(montant / 1_000).replace(".0K", "K")
            else -> montant.toLong().toString()
        }
    }



    // Falls back to the default name when no company is stored or loading fails.
    private fun loadEntrepriseInfoInDrawer(drawerView: View) {
        // Runs in the activity's lifecycle scope, so the coroutine is cancelled with the activity
        // and resumes on the main thread to set the text.
        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                // Only the DAO query runs on the IO dispatcher. The TextView updates below happen
                // after it returns, back on the main thread.
                val entreprise = withContext(Dispatchers.IO) {
                    db.entrepriseDao().entrepriseActif()
                }

                if (entreprise != null) {
                    // The safe calls mean a header layout without these TextViews is skipped
                    // silently instead of throwing.
                    drawerView.findViewById<TextView>(R.id.tvDrawerEntrepriseName)?.text = entreprise.nomEntreprise
                    drawerView.findViewById<TextView>(R.id.tvDrawerCodeEntreprise)?.text = entreprise.codeEntreprise
                } else {
                    drawerView.findViewById<TextView>(R.id.tvDrawerEntrepriseName)?.text = "E-SHAGO"
                    drawerView.findViewById<TextView>(R.id.tvDrawerCodeEntreprise)?.text = "---"
                }
            } catch (e: Exception) {
                drawerView.findViewById<TextView>(R.id.tvDrawerEntrepriseName)?.text = "E-SHAGO"
                drawerView.findViewById<TextView>(R.id.tvDrawerCodeEntreprise)?.text = "---"
            }
        }
    }

    private fun setupDrawer() {
        drawerToggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            R.string.drawer_open,
            R.string.drawer_close
        )
        binding.drawerLayout.addDrawerListener(drawerToggle)
        // Called after the listener is added, so the indicator matches the drawer's current state
        // from the start.
        drawerToggle.syncState()

        // All menu items are found inside the included drawer view, not the activity root.
        val drawerView = binding.navDrawer.root

        drawerView.findViewById<LinearLayout>(R.id.drawerEspaceTravail)?.setOnClickListener {
            // This entry is not gated by the licence flag.
            closeDrawerAndExecute { showToast("Espace de travail") }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerNouvelleFacture)?.setOnClickListener {
            // The same pattern repeats below: the drawer closes first, then the licence check
            // picks the screen or the expiry message.
            closeDrawerAndExecute { if (isLicenceValid) onMenuNouvelleVenteClick() else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerFactures)?.setOnClickListener {
            closeDrawerAndExecute { if (isLicenceValid) openHistoriqueFactures() else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerDocumentsAdministratifs)?.setOnClickListener {
            closeDrawerAndExecute { if (isLicenceValid) openDocumentsAdministratifs() else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerCreances)?.setOnClickListener {
            closeDrawerAndExecute { if (isLicenceValid) startActivity(Intent(this, CreancesActivity::class.java)) else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerDepenses)?.setOnClickListener {
            closeDrawerAndExecute { if (isLicenceValid) startActivity(Intent(this, DepensesActivity::class.java)) else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerCaisse)?.setOnClickListener {
            closeDrawerAndExecute { if (isLicenceValid) startActivity(Intent(this, CaisseActivity::class.java)) else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerBonLivraison)?.setOnClickListener {
            closeDrawerAndExecute { if (isLicenceValid) openBonsLivraison() else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerPlanning)?.setOnClickListener {
            closeDrawerAndExecute { if (isLicenceValid) startActivity(Intent(this, PlanningActivity::class.java)) else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerBlocNotes)?.setOnClickListener {
            closeDrawerAndExecute { if (isLicenceValid) openNotes() else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerProspection)?.setOnClickListener {
            closeDrawerAndExecute { if (isLicenceValid) openProspection() else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerRapports)?.setOnClickListener {
            closeDrawerAndExecute { if (isLicenceValid) startActivity(Intent(this, RapportsActivity::class.java)) else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerNotifications)?.setOnClickListener {
            closeDrawerAndExecute { if (isLicenceValid) startActivity(Intent(this, NotificationsActivity::class.java)) else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerSettings)?.setOnClickListener {
            // Settings stays reachable even when the licence flag is false.
            closeDrawerAndExecute { startActivity(Intent(this, ParametresActivity::class.java)) }
        }

        drawerView.findViewById<LinearLayout>(R.id.drawerLogout)?.setOnClickListener {
            // Logout and the contact buttons pass the activity and the clicked view to
            // setupDrawerLambda83 through setupDrawerLambda87, with no licence check or
            // closeDrawerAndExecute wrapper.
            setupDrawerLambda83(this, it)
        }
        drawerView.findViewById<LinearLayout>(R.id.btnWhatsApp)?.setOnClickListener {
            setupDrawerLambda84(this, it)
        }
        drawerView.findViewById<LinearLayout>(R.id.btnCall)?.setOnClickListener {
            setupDrawerLambda85(this, it)
        }
        drawerView.findViewById<LinearLayout>(R.id.btnSMS)?.setOnClickListener {
            setupDrawerLambda86(this, it)
        }
        drawerView.findViewById<LinearLayout>(R.id.btnEmail)?.setOnClickListener {
            setupDrawerLambda87(this, it)
        }
    }


}

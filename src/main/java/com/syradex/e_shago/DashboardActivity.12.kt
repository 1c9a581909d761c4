/*
 * Runs the home dashboard. Each click handler first checks the user's role or accreditation flags,
 * then checks licence state, and either opens the module or shows a freemium-blocked message, a
 * licence-expired message or a permission toast. The fields isLicenceValid, isFreemiumMode,
 * userRole and userAccreditation are shared by every handler, so they must be set before the user
 * can click. The period fields choose the range the CA and Factures badges cover, and
 * loadBadgeStats reads them. applyFreemiumMode restyles the menus on the UI thread, starts a
 * background product count for the progress bar, and opens the freemium dialog.
 */
package com.syradex.e_shago

import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Accreditation
import com.syradex.e_shago.databinding.ActivityDashboardBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardActivity : AppCompatActivity() {

    // Binding & chargement
    private lateinit var binding: ActivityDashboardBinding

    // Mode Freemium
    private var isFreemiumMode = false
    /**
     * When null, every `?.acces… == true` test is false, so only an admin or administrateur role
     * passes the permission checks.
     */
    private var userAccreditation: Accreditation? = null
    /**
     * Compared case-insensitively against "admin" and "administrateur". Any other value depends on
     * userAccreditation.
     */
    private var userRole: String = "Utilisateur"
    /**
     * Starts true, so until it is changed every licence check passes and the freemium branches are
     * never reached.
     */
    private var isLicenceValid = true

    // ─── Périodes bradges CA + Factures ───────────────────────────────────────

    private enum class CaPeriod { TODAY, WEEK, MONTH }
    /**
     * loadBadgeStats reads this value, so it must change before that call for the new range to
     * show.
     */
    private var caPeriod = CaPeriod.TODAY

    private enum class FacturesPeriod { TODAY, MONTH }
    private var facturesPeriod = FacturesPeriod.MONTH

    /**
     * Créances needs a valid licence. Freemium users get the blocked message here, unlike Caisse
     * and Produits, which stay open in freemium.
     */
    private fun handleCreancesClick(activity: DashboardActivity, view: View) {
        if (activity.userRole.equals("admin", ignoreCase = true) || activity.userRole.equals("administrateur", ignoreCase = true) || activity.userAccreditation?.accesCreances == true) {
            if (activity.isLicenceValid) activity.onMenuCreancesClick()
            else if (activity.isFreemiumMode) activity.showFreemiumBlockedMessage("Créances")
            else activity.showLicenceExpiredMessage()
        } else Toast.makeText(activity, "Vous n'avez pas l'autorisation d'accéder aux créances", Toast.LENGTH_SHORT).show()
    }

    private fun handleCaisseClick(activity: DashboardActivity, view: View) {
        if (activity.userRole.equals("admin", ignoreCase = true) || activity.userRole.equals("administrateur", ignoreCase = true) || activity.userAccreditation?.accesCaisse == true) {
            // The module is refused only when the licence is invalid and freemium is off. Freemium
            // users go straight through.
            if (!activity.isLicenceValid && !activity.isFreemiumMode) activity.showLicenceExpiredMessage()
            else activity.onMenuCaisseClick()
        } else Toast.makeText(activity, "Vous n'avez pas l'autorisation d'accéder à la caisse", Toast.LENGTH_SHORT).show()
    }

    /**
     * Uses the same role, licence and freemium gate as handleCaisseClick, but checks the
     * accesGererProduits flag instead.
     */
    private fun handleProduitsListClick(activity: DashboardActivity, view: View) {
        when {
            activity.userRole.equals("admin", ignoreCase = true) || activity.userRole.equals("administrateur", ignoreCase = true) || activity.userAccreditation?.accesGererProduits == true -> {
                if (!activity.isLicenceValid && !activity.isFreemiumMode) activity.showLicenceExpiredMessage()
                else activity.onMenuGererProduitsClick()
            }
            else -> Toast.makeText(activity, "Vous n'avez pas l'autorisation d'accéder à la gestion de stock", Toast.LENGTH_SHORT).show()
        }
    }
    private fun handleCalculatriceClick(activity: DashboardActivity, view: View) {
        activity.openCalculatrice()
    }

    /**
     * Each tap moves one step and wraps around, so three taps starting from TODAY bring it back to
     * TODAY.
     */
    private fun handleCaPeriodClick(activity: DashboardActivity, view: View) {
        // Cycle : Jour → Semaine → Mois → Jour
        activity.caPeriod = when (activity.caPeriod) {
            CaPeriod.TODAY -> CaPeriod.WEEK
            CaPeriod.WEEK  -> CaPeriod.MONTH
            CaPeriod.MONTH -> CaPeriod.TODAY
        }
        // Called after the period changes so the badge shows totals for the new range. The shrink
        // animation then runs at the same time.
        activity.loadBadgeStats()
        // Feedback visuel discret sur le bradge
        activity.binding.badgeCA.animate().scaleX(0.88f).scaleY(0.88f).setDuration(90)
            .withEndAction { resetCaBadgeScale(activity) }.start()
    }

    private fun resetCaBadgeScale(activity: DashboardActivity) {
        activity.binding.badgeCA.animate().scaleX(1f).scaleY(1f).setDuration(90).start()
    }

    private fun handleFacturesPeriodClick(activity: DashboardActivity, view: View) {
        // Cycle : Jour → Mois → Jour
        activity.facturesPeriod = when (activity.facturesPeriod) {
            FacturesPeriod.TODAY -> FacturesPeriod.MONTH
            FacturesPeriod.MONTH -> FacturesPeriod.TODAY
        }
        activity.loadBadgeStats()
        // Feedback visuel discret
        activity.binding.badgeFactures.animate().scaleX(0.88f).scaleY(0.88f).setDuration(90)
            .withEndAction { resetFacturesBadgeScale(activity) }.start()
    }

    private fun resetFacturesBadgeScale(activity: DashboardActivity) {
        activity.binding.badgeFactures.animate().scaleX(1f).scaleY(1f).setDuration(90).start()
    }

    private fun handleHistoriqueClick(activity: DashboardActivity, view: View) {
        // History opens for a licensed or freemium user; only a fully expired state is refused.
        // The panel and banner handlers below use the same rule.
        if (activity.isLicenceValid || activity.isFreemiumMode) activity.startActivity(Intent(activity, HistoriqueFacturesActivity::class.java))
        else activity.showLicenceExpiredMessage()
    }

    /**
     * Has the same permission and licence logic as handleProduitsListClick, written as an if/else
     * instead of a when.
     */
    private fun handleProduitsCardClick(activity: DashboardActivity, view: View) {
        if (activity.userRole.equals("admin", ignoreCase = true) || activity.userRole.equals("administrateur", ignoreCase = true) || activity.userAccreditation?.accesGererProduits == true) {
            if (activity.isLicenceValid || activity.isFreemiumMode) activity.onMenuGererProduitsClick()
            else activity.showLicenceExpiredMessage()
        } else Toast.makeText(activity, "Vous n'avez pas l'autorisation d'accéder à la gestion de stock", Toast.LENGTH_SHORT).show()
    }

    private fun handleCreancesCardClick(activity: DashboardActivity, view: View) {
        // Unlike handleCreancesClick, this card handler checks only the licence and freemium
        // state, not role or accreditation.
        if (activity.isLicenceValid) activity.onMenuCreancesClick()
        else if (activity.isFreemiumMode) activity.showFreemiumBlockedMessage("Créances")
        else activity.showLicenceExpiredMessage()
    }

    private fun handleHistoriqueFromPanelClick(activity: DashboardActivity, view: View) {
        if (activity.isLicenceValid || activity.isFreemiumMode) activity.startActivity(Intent(activity, HistoriqueFacturesActivity::class.java))
        else activity.showLicenceExpiredMessage()
    }

    private fun handleDepensesClick(activity: DashboardActivity, view: View) {
        // Dépenses follows the same rule as Créances: it opens only with a valid licence, and
        // freemium gets the blocked message.
        if (activity.isLicenceValid) activity.onMenuDepensesClick()
        else if (activity.isFreemiumMode) activity.showFreemiumBlockedMessage("Dépenses")
        else activity.showLicenceExpiredMessage()
    }

    private fun handleCaisseCardClick(activity: DashboardActivity, view: View) {
        if (activity.isLicenceValid || activity.isFreemiumMode) activity.onMenuCaisseClick()
        else activity.showLicenceExpiredMessage()
    }

    private fun handleHistoriqueFromBannerClick(activity: DashboardActivity, view: View) {
        if (activity.isLicenceValid || activity.isFreemiumMode) activity.startActivity(Intent(activity, HistoriqueFacturesActivity::class.java))
        else activity.showLicenceExpiredMessage()
    }

    private fun handleNouvelleVenteClick(activity: DashboardActivity, view: View) {
        // In freemium a sale does not open directly. checkFreemiumAndOpenVente decides first,
        // matching the monthly invoice limit described above.
        if (activity.isLicenceValid) activity.onMenuNouvelleVenteClick()
        else if (activity.isFreemiumMode) activity.checkFreemiumAndOpenVente()
        else activity.showLicenceExpiredMessage()
    }

    /**
     * Applique le mode Freemium :
     * - MODULES BLOQUÉS   : Dépenses, Créances (grisés)
     * - MODULES OUVERTS   : Nouvelle Vente, Gérer/Ajouter Produit, Caisse (avec limites)
     * - LIMITES APPLIQUÉES: 25 factures/mois, 50 produits max
     */
    private fun applyFreemiumMode() {
        // Every view change, the progress bar launch and the dialog run inside one UI-thread
        // block, so the method can be called from a background thread.
        runOnUiThread {
            // Modules BLOQUÉS — grisés + non cliquables
            binding.menuDepenses.apply {
                // Dimming to half alpha and turning off click and focus is how the blocked modules
                // appear here; the click handlers also refuse them without a licence.
                alpha = 0.5f; isClickable = false; isFocusable = false
            }
            binding.menuCreances.apply {
                alpha = 0.5f; isClickable = false; isFocusable = false
            }

            // Modules OUVERTS (limités) — non grisés
            binding.menuNouvelleVente.apply {
                // Alpha and click state are reset to full explicitly, which undoes any earlier
                // dimming of these views.
                alpha        = 1.0f
                isClickable  = true
                isFocusable  = true
            }
            binding.menuGererProduits.apply {
                alpha        = 1.0f
                isClickable  = true
                isFocusable  = true
            }
            binding.menuAjouterProduit.apply {
                alpha        = 1.0f
                isClickable  = true
                isFocusable  = true
            }
            binding.menuCaisse.apply {
                alpha        = 1.0f
                isClickable  = true
                isFocusable  = true
            }

            // Recherche active en Freemium
            binding.etSearch.apply {
                isEnabled   = true
                alpha       = 1.0f
                hint        = "Rechercher..."
            }

            // QR Code actif en Freemium
            binding.btnScanQR.apply {
                alpha        = 1.0f
                isClickable  = true
                isFocusable  = true
            }

            // Bradges Produits, Factures, CA — non grisés
            binding.badgeProduits.alpha  = 1.0f; binding.badgeProduits.isClickable  = true
            // Keeps the Factures and CA badges clickable so their period cycling still works in
            // freemium.
            binding.badgeFactures.alpha  = 1.0f; binding.badgeFactures.isClickable  = true
            binding.badgeCA.alpha        = 1.0f; binding.badgeCA.isClickable        = true

            // FAB Nouvelle Vente visible en Freemium (non grisé)
            binding.fabNouvelleVente.show()

            // Afficher la barre de progression des produits (limite 50)
            updateFreemiumProgressBar()

            // Afficher bannière Freemium
            showFreemiumBanner()
        }
    }

    /**
     * Met à jour la progress bar des produits utilisés (X/50).
     * Change de couleur à 70% et 90% pour alerter l'utilisateur.
     */
    private fun updateFreemiumProgressBar() {
        // The count runs on Dispatchers.IO and the views are updated back on the lifecycle scope's
        // main dispatcher. The coroutine is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            try {
                val db       = AppDatabase.getDatabase(this@DashboardActivity)
                val nbProd   = withContext(Dispatchers.IO) {
                    db.produitDao().count()
                }
                val maxProds = 50
                // For example, 40 products gives 40/50 × 100 = 80 %. 60 products gives 120, which
                // coerceIn caps at 100, so the bar never overflows.
                val percent  = ((nbProd.toFloat() / maxProds) * 100).toInt().coerceIn(0, 100)

                binding.freemiumProgressLayout.visibility = View.VISIBLE
                binding.tvFreemiumLabel.text =
                    getString(R.string.freemium_produits_usage, nbProd, maxProds)
                binding.progressFreemium.progress = percent

                // Couleur selon l'usage
                val color = when {
                    // The checks run from the top down, so 95 % is red and not orange. At exactly
                    // 70 % it is orange, and at 69 % it is yellow.
                    percent >= 90 -> 0xFFEF5350.toInt()   // rouge — presque atteint
                    percent >= 70 -> 0xFFFF9800.toInt()   // orange — avertissement
                    else          -> 0xFFFFD700.toInt()   // jaune — OK
                }
                binding.progressFreemium.progressTintList =
                    ColorStateList.valueOf(color)

            } catch (_: Exception) { /* silencieux */ }
        }
    }

    /**
     * Shows a new dialog every time applyFreemiumMode runs. The positive button opens
     * ParametresActivity, and the negative button only closes the dialog.
     */
    private fun showFreemiumBanner() {
        AlertDialog.Builder(this)
            .setTitle("🆓 Mode Freemium")
            .setMessage(
                "Votre période d'essai est terminée.\n\n" +
                        "Vous continuez à bénéficier d'un accès limité :\n" +
                        "✅ 25 factures par mois\n" +
                        "✅ 50 produits maximum\n" +
                        "✅ Gestion caisse\n" +
                        "❌ Dépenses (licence requise)\n" +
                        "❌ Créances (licence requise)\n\n" +
                        "Contactez E-SHAGO pour activer une licence."
            )
            .setPositiveButton("Prendre une licence") { _, _ ->
                startActivity(Intent(this, ParametresActivity::class.java))
            }
            .setNegativeButton("Continuer gratuitement", null)
            .show()
    }

}

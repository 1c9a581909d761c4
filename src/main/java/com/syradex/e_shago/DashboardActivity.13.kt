/*
 * Gates the dashboard's entry points to new sales and new products behind usage limits and licence
 * data, and shows the dialogs that explain a block. Each check runs in lifecycleScope and does its
 * counting or licence lookup on Dispatchers.IO. Back on the main thread, it either calls
 * onMenuNouvelleVenteClick or onMenuAjouterProduitClick, or builds a dialog whose positive button
 * opens ParametresActivity. The free-mode checks use fixed caps of 25 invoices a month and 50
 * products. The licence check uses the licence's own cap, unless the licence type or its length
 * lifts it.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.data.database.AppDatabase
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// This file shows part 13 of 20 of the DashboardActivity class. This part holds the
// freemium and licence checks that open the sales or product screens or show limit dialogs.
// It uses these members declared in other parts of the class:
//   private fun onMenuNouvelleVenteClick()
//   private fun onMenuAjouterProduitClick()
class DashboardActivity : AppCompatActivity() {

    companion object {
        /**
         * Compared after uppercase and trim, so a stored "annuelle " still matches; any of these
         * types skips the product count.
         */
        val UNLIMITED_LICENCE_TYPES: Set<String> = setOf("MENSUELLE", "ANNUELLE", "ILLIMITE")
    }

    /**
     * Opens the new-sale screen only while fewer than 25 invoices exist since the start of the
     * current month.
     */
    private fun checkFreemiumAndOpenVente() {
        // Moves the calendar to day 1 of the current month at 00:00:00, in the device time zone.
        val cal = Calendar.getInstance()
        cal.set(Calendar.DAY_OF_MONTH, 1); cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0); cal.set(Calendar.SECOND, 0)
        val debutMois = cal.timeInMillis

        lifecycleScope.launch {
            // The count runs off the main thread; the dialog or navigation below runs back on the
            // main thread of the lifecycle scope.
            val nb = withContext(Dispatchers.IO) { nbFacturesMois(this@DashboardActivity, debutMois) }
            // Exactly 25 invoices already blocks, so the 26th sale is refused, while 24 still
            // opens the screen.
            if (nb >= 25) {
                AlertDialog.Builder(this@DashboardActivity)
                    .setTitle("🚫 Limite atteinte")
                    .setMessage("Vous avez atteint la limite de 25 factures ce mois-ci.\n\nActivez une licence pour continuer sans restriction.")
                    .setPositiveButton("Prendre une licence") { _, _ ->
                        startActivity(Intent(this@DashboardActivity, ParametresActivity::class.java))
                    }
                    .setNegativeButton("Fermer", null).show()
            } else onMenuNouvelleVenteClick()
        }
    }
    /**
     * No licence, a -1 cap, an unlimited type or a span of at least 300 days each open the
     * add-product screen at once; otherwise the product count must stay below nbProduitsMax.
     */
    private fun checkLicenceLimitAndOpenAjoutProduit() {
        lifecycleScope.launch {
            try {
                // ──────────────────────────────────────────────
                // 1. Récupérer la licence depuis Room
                // ──────────────────────────────────────────────
                val db      = AppDatabase.getDatabase(this@DashboardActivity)
                // A null result means no licence was found and leads to the unlimited branch
                // through the -1 default below.
                val licence = withContext(Dispatchers.IO) { licence(db) }

                // A missing licence defaults to -1, the same value treated as no cap in the when
                // below.
                val maxProduits  = licence?.nbProduitsMax ?: -1
                // Empty when there is no licence, which matches no entry of
                // UNLIMITED_LICENCE_TYPES.
                val typeLicence  = licence?.typeLicence?.uppercase()?.trim() ?: ""

                // Whole days between start and end date; a missing licence or any parse failure
                // gives 0, which never reaches the 300-day threshold.
                val nbJours = if(licence!=null){
                    try{
                        val sdf = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        // Only the text before the first space is parsed, so a trailing time part
                        // is dropped; text not in yyyy-MM-dd form throws and is caught below as 0.
                        val dateDebut = sdf.parse(licence.dateDebut.split(" ")[0])
                        val dateFin = sdf.parse(licence.dateFin.split(" ")[0])

                        if (dateDebut != null && dateFin != null) {
                            val diff = dateFin.time - dateDebut.time
                            // Divides by 86,400,000 ms per day with truncation: a 365-day span
                            // gives 365 and passes, while 299 days and 23 hours gives 299 and does
                            // not.
                            diff / (1000 * 60 * 60 * 24)
                        } else 0L
                    } catch (e: Exception){ 0L }
                }
                else 0L

                // Une licence d'au moins 300 jours n'est pas limitée en produits
                val isLongueDuree = nbJours >= 300

                // ──────────────────────────────────────────────
                // 3. Vérifier le quota normal
                // ──────────────────────────────────────────────

                when {
                    // ✅ Accès illimité
                    maxProduits == -1 || typeLicence in UNLIMITED_LICENCE_TYPES || isLongueDuree -> {
                        onMenuAjouterProduitClick()
                    }
                    else -> {
                        // Compter les produits existants
                        val totalProduits = withContext(Dispatchers.IO) { nbProduits(db) }

                        // With a cap of 10, having 10 products blocks and 9 opens the screen; a
                        // stored cap of 0 always blocks, since any count is at least 0.
                        if (totalProduits >= maxProduits) {                              // ❌ Quota dépassé → afficher dialog
                            AlertDialog.Builder(this@DashboardActivity)
                                .setTitle("🚫 Limite atteinte")
                                .setMessage(
                                    "Votre licence ${licence?.typeLicence ?: ""} est limitée à " +
                                            "$maxProduits produits (vous en avez actuellement " +
                                            "$totalProduits).\n\n" +
                                            "Contactez le support pour passer à un plan supérieur."
                                )
                                .setPositiveButton("Contacter le support") { _, _ ->
                                    startActivity(
                                        Intent(
                                            this@DashboardActivity,
                                            ParametresActivity::class.java
                                        )
                                    )
                                }
                                .setNegativeButton("Fermer", null)
                                .show()
                        }
                        else {                        // ✅ Peut ajouter
                            onMenuAjouterProduitClick()
                        }
                    }

                }
            } catch (e: Exception) {
                // Covers failures from both the licence read and the product count, so neither
                // ever leaves the user without the screen.
                onMenuAjouterProduitClick() // En cas d'erreur, laisser passer
            }
        }
    }
    /**
     * Free-mode variant with a fixed cap of 50 that ignores any licence data: 50 existing products
     * block, 49 open the screen.
     */
    private fun checkFreemiumAndOpenAjoutProduit() {
        lifecycleScope.launch {
            val nb = withContext(Dispatchers.IO) { nbProduits(this@DashboardActivity) }
            if (nb >= 50) {
                AlertDialog.Builder(this@DashboardActivity)
                    .setTitle("🚫 Limite atteinte")
                    .setMessage("Vous avez atteint la limite de 50 produits en mode gratuit.\n\nActivez une licence pour ajouter plus de produits.")
                    .setPositiveButton("Prendre une licence") { _, _ ->
                        startActivity(Intent(this@DashboardActivity, ParametresActivity::class.java))
                    }
                    .setNegativeButton("Fermer", null).show()
            } else onMenuAjouterProduitClick()
        }
    }
    /**
     * The same fonctionnalite text fills both the title and the sentence after "La gestion des".
     */
    private fun showFreemiumBlockedMessage(fonctionnalite: String) {
        AlertDialog.Builder(this)
            .setTitle("🔒 $fonctionnalite non disponible")
            .setMessage("La gestion des $fonctionnalite est réservée aux abonnés.\n\nActivez une licence pour accéder à toutes les fonctionnalités.")
            .setPositiveButton("Prendre une licence") { _, _ ->
                startActivity(Intent(this, ParametresActivity::class.java))
            }
            .setNegativeButton("Fermer", null).show()
    }
    /**
     * Uses a custom Dialog from dialog_licence_expired; reason only changes the title, and the
     * body is fixed text.
     */
    private fun showLicenceExpiredDialog(reason: String) {
        val dialog = Dialog(this).apply {
            // Has to come before setContentView, since Android refuses window features once
            // content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_licence_expired)
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
            setCancelable(true)
        }

        // Safe calls mean a view id missing from the layout is skipped instead of crashing.
        dialog.findViewById<TextView>(R.id.tvLicenceExpiredTitle)?.text = "⚠️ $reason"
        dialog.findViewById<TextView>(R.id.tvLicenceExpiredMessage)?.text =
            "Votre licence a expiré ou n'est pas valide.\n\n" +
                    "Pour continuer à utiliser toutes les fonctionnalités, veuillez renouveler votre abonnement.\n\n" +
                    "🔓 Fonctionnalités accessibles :\n" +
                    "• Calculatrice\n" +
                    "• Paramètres\n\n" +
                    "🔒 Fonctionnalités verrouillées :\n" +
                    "• Ventes et factures\n" +
                    "• Gestion des produits\n" +
                    "• Dépenses et créances\n" +
                    "• Rapports et statistiques\n\n" +
                    "💡 Astuce : Si votre essai était de type ESSAI, vous bénéficiez du mode gratuit limité."

        dialog.findViewById<View>(R.id.btnGoToSettings)?.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(this, ParametresActivity::class.java))
        }

        dialog.findViewById<View>(R.id.btnCloseLicenceDialog)?.setOnClickListener {
            dialog.dismiss()
        }

        // The width is set after show because the window's layout is applied when it is shown; for
        // example, a 1080 px wide screen gives 972 px.
        dialog.show()
        val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
        dialog.window?.setLayout(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    /**
     * Simpler AlertDialog form with no reason text; its positive button also opens
     * ParametresActivity.
     */
    private fun showLicenceExpiredMessage() {
        AlertDialog.Builder(this)
            .setTitle("⚠️ Licence expirée")
            .setMessage("Votre licence a expiré. Veuillez renouveler votre abonnement pour continuer à utiliser toutes les fonctionnalités.\n\n" +
                    "Seuls la calculatrice et les paramètres sont accessibles.")
            .setPositiveButton("Paramètres") { _, _ ->
                startActivity(Intent(this, ParametresActivity::class.java))
            }
            .setNegativeButton("Fermer", null)
            .show()
    }
}

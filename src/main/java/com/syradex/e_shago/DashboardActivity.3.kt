/*
 * Keeps the dashboard's licence state in step with the server and gates the interface on it. A
 * coroutine on the activity's lifecycle scope fetches licence JSON on the IO dispatcher and reads
 * each field with a fallback default. It writes those fields to the local Room licence table, then
 * calls checkLicenceStatus. The lock and unlock functions switch the menu entries, search field
 * and sale FAB between a dimmed, inert state and full use, always on the UI thread. codeEntreprise
 * is shared state that keys the Room lookup and is written into new rows. A failure in the fetch,
 * parse or database step ends the refresh quietly.
 */
package com.syradex.e_shago

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.databinding.ActivityDashboardBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardActivity : AppCompatActivity() {

    /**
     * Must be inflated before lockUIForExpiredLicence or unlockUI run, otherwise reading this
     * lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDashboardBinding
    /**
     * Company key used by getLicenceByEntreprise to find the stored licence, and copied into any
     * newly inserted Licence row.
     */
    private var codeEntreprise: String = ""

    /**
     * Rafraîchit la licence depuis le serveur et met à jour le cache local.
     * Silencieux : toute erreur est ignorée.
     */
    private fun doRefreshLicenceFromServer() {
        // Runs on the main dispatcher except inside the withContext blocks, and is cancelled with
        // the activity's lifecycle.
        lifecycleScope.launch {
            try {
                // The network call runs off the main thread; a null result ends the coroutine
                // without saving or re-checking anything.
                val rawJson = withContext(Dispatchers.IO) {
                    fetchLicenceFromServer(this@DashboardActivity)
                } ?: return@launch

                // Malformed text makes the JSONObject constructor throw JSONException, which the
                // catch below swallows.
                val json = org.json.JSONObject(rawJson)
                // Only an explicit true continues; a missing or non-boolean success key counts as
                // false.
                if (!json.optBoolean("success", false)) return@launch

                val data = json.optJSONObject("data") ?: return@launch
                // Missing keys fall back to defaults. For example, a data object without statut or
                // nb_produits_max yields "inactive" and 100.
                val statut         = data.optString("statut", "inactive")
                val typeLicence    = data.optString("type_licence", "Standard")
                val dateDebut      = data.optString("date_debut", "")
                val dateFin        = data.optString("date_fin", "")
                val codeLicence    = data.optString("code_licence", "")
                val nbProduitsMax  = data.optInt("nb_produits_max", 100)
                val nbUsersMax     = data.optInt("nb_utilisateurs_max", 1)
                val nbFacturesMax  = data.optInt("nb_factures_max", 50)

                // Sauvegarde silencieuse dans Room
                saveLicenceToLocalSilently(codeLicence, statut, typeLicence, dateDebut, dateFin, nbProduitsMax, nbUsersMax, nbFacturesMax)

                // Re-vérifie le statut et met à jour l'UI si nécessaire
                checkLicenceStatus()

            } catch (e: Exception) {
                // Silencieux — app continue en mode offline normal
            }
        }
    }

    /**
     * Sauvegarde silencieuse des données licence dans Room.
     * Met à jour l'entrée existante, ou en crée une si un code licence est fourni.
     */
    private suspend fun saveLicenceToLocalSilently(
        codeLicence: String,
        statut: String,
        typeLicence: String,
        dateDebut: String,
        dateFin: String,
        nbProduitsMax: Int = 100,
        nbUtilisateursMax: Int = 1,
        nbFacturesMax: Int = 50
    ) {
        // Suspends the caller until the database work on IO finishes, so checkLicenceStatus sees
        // the freshly saved values.
        withContext(Dispatchers.IO) {
            try {
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                // The lookup is per company, and an existing row takes precedence over creating a
                // new one whatever codeLicence holds.
                val existing = db.licenceDao().getLicenceByEntreprise(codeEntreprise)
                // The timestamp is the year-month-day and 24-hour time pattern, shared by the
                // creation and modification fields below.
                val now = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.FRANCE)
                    .format(java.util.Date())
                if (existing != null) {
                    // copy replaces only the listed fields, so the stored codeLicence,
                    // codeEntreprise and dateCreation are kept and the server's code is not
                    // applied here.
                    db.licenceDao().update(existing.copy(
                        statut = statut,
                        typeLicence = typeLicence,
                        dateDebut = dateDebut,
                        dateFin = dateFin,
                        nbProduitsMax = nbProduitsMax,
                        nbUtilisateursMax = nbUtilisateursMax,
                        nbFacturesMax = nbFacturesMax,
                        dateModification = now
                    ))
                } else if (codeLicence.isNotBlank()) {
                    // Reached only when no row exists and the server sent a non-blank code, so a
                    // blank code never creates a row.
                    db.licenceDao().insert(com.syradex.e_shago.data.entity.Licence(
                        codeLicence       = codeLicence,
                        codeEntreprise    = codeEntreprise,
                        typeLicence       = typeLicence,
                        statut            = statut,
                        dateDebut         = dateDebut,
                        dateFin           = dateFin,
                        nbProduitsMax     = nbProduitsMax,
                        nbUtilisateursMax = nbUtilisateursMax,
                        nbFacturesMax     = nbFacturesMax,
                        dateCreation      = now,
                        dateModification  = now
                    ))
                }
            } catch (_: Exception) { /* silencieux — pas de crash sur erreur DB */ }
        }
    }

    /**
     * Verrouille l'interface et affiche le dialogue de licence expirée
     */
    private fun lockUIForExpiredLicence(reason: String) {
        // Posting to the UI thread lets this be called from any thread, including a background
        // coroutine.
        runOnUiThread {
            // Affiche le message d'expiration
            showLicenceExpiredDialog(reason)

            // Désactive les éléments interactifs
            binding.menuNouvelleVente.apply {
                // Half alpha shows the entry as disabled, while isClickable and isFocusable false
                // stop taps and keyboard focus from reaching it.
                alpha = 0.5f
                isClickable = false
                isFocusable = false
            }
            binding.menuGererProduits.apply {
                alpha = 0.5f
                isClickable = false
                isFocusable = false
            }
            binding.menuAjouterProduit.apply {
                alpha = 0.5f
                isClickable = false
                isFocusable = false
            }
            binding.menuDepenses.apply {
                alpha = 0.5f
                isClickable = false
                isFocusable = false
            }
            binding.menuCreances.apply {
                alpha = 0.5f
                isClickable = false
                isFocusable = false
            }
            binding.menuCaisse.apply {
                alpha = 0.5f
                isClickable = false
                isFocusable = false
            }
            binding.etSearch.apply {
                // Disabling the field blocks typing, and the hint tells the user why.
                isEnabled = false
                alpha = 0.5f
                hint = "🔒 Licence expirée"
            }
            // Désactive aussi le scan QR et les badges
            binding.btnScanQR.apply {
                alpha = 0.5f
                isClickable = false
                isFocusable = false
            }
            // The badges only lose clickability, so their focusability is left as it was.
            binding.badgeProduits.apply {
                alpha = 0.5f
                isClickable = false
            }
            binding.badgeFactures.apply {
                alpha = 0.5f
                isClickable = false
            }
            binding.badgeCA.apply {
                alpha = 0.5f
                isClickable = false
            }
            // Bouton Nouvelle Vente (FAB) masqué
            binding.fabNouvelleVente.hide()
        }
    }

    /**
     * Restores full alpha and interactivity on the six menu entries, the search field and the FAB,
     * on the UI thread.
     */
    private fun unlockUI() {
        runOnUiThread {
            binding.menuNouvelleVente.apply { alpha = 1f; isClickable = true; isFocusable = true }
            binding.menuGererProduits.apply { alpha = 1f; isClickable = true; isFocusable = true }
            binding.menuAjouterProduit.apply { alpha = 1f; isClickable = true; isFocusable = true }
            binding.menuDepenses.apply { alpha = 1f; isClickable = true; isFocusable = true }
            binding.menuCreances.apply { alpha = 1f; isClickable = true; isFocusable = true }
            binding.menuCaisse.apply { alpha = 1f; isClickable = true; isFocusable = true }
            // Puts back the search prompt that the lock replaced.
            binding.etSearch.apply { isEnabled = true; alpha = 1f; hint = "🔍 Rechercher un produit..." }
            // Reverses the hide() done when locking.
            binding.fabNouvelleVente.show()
        }
    }
}

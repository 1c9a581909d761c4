/*
 * Loads the first stored company and the session's user id, then looks up that user's
 * accreditation for the company and passes the result to one of two restriction routines on the UI
 * thread. Admin roles skip the lookup and take the no-accreditation path. Database reads run on
 * the IO dispatcher inside lifecycleScope coroutines, and the results are written back to the
 * fields on the main thread. Helpers also return the menu, search bar and badges to full
 * interactivity, and rebuild the menu grid from only its visible items.
 */
package com.syradex.e_shago

import android.util.Log
import android.view.View
import android.widget.GridLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Accreditation
import com.syradex.e_shago.databinding.ActivityDashboardBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardActivity : AppCompatActivity() {
    
    private lateinit var binding: ActivityDashboardBinding
    /**
     * Null is set for admins, when no row matches, or when the lookup fails;
     * applyAccreditationRestrictions picks its branch from this value.
     */
    private var userAccreditation: Accreditation? = null
    /**
     * Stays 0L until loadCodeEntreprise reads the session; that read gives 1L when no id is
     * stored.
     */
    private var userId: Long = 0L // ID de l'utilisateur connecté
    /**
     * Compared case-insensitively with two admin spellings in loadUserAccreditation.
     */
    private var userRole: String = "Utilisateur" // Rôle de l'utilisateur connecté
    /**
     * Filled from the first stored company; used with userId as the key of the accreditation
     * query.
     */
    private var codeEntreprise: String = "" // Code entreprise pour les onglets
    
    /**
     * Works through the passed activity's binding rather than this; each menu entry returns to
     * full opacity and becomes clickable and focusable, while badges only regain clickability.
     */
    private fun unlockUI(activity: DashboardActivity) {
        // Réactiver le bouton "Nouvelle vente"
        val menuNouvelleVente = activity.binding.menuNouvelleVente
        menuNouvelleVente.alpha = 1.0f
        menuNouvelleVente.isClickable = true
        menuNouvelleVente.isFocusable = true
        
        // Réactiver les autres boutons du menu
        val menuGererProduits = activity.binding.menuGererProduits
        menuGererProduits.alpha = 1.0f
        menuGererProduits.isClickable = true
        menuGererProduits.isFocusable = true
        
        val menuAjouterProduit = activity.binding.menuAjouterProduit
        menuAjouterProduit.alpha = 1.0f
        menuAjouterProduit.isClickable = true
        menuAjouterProduit.isFocusable = true
        
        val menuDepenses = activity.binding.menuDepenses
        menuDepenses.alpha = 1.0f
        menuDepenses.isClickable = true
        menuDepenses.isFocusable = true
        
        val menuCreances = activity.binding.menuCreances
        menuCreances.alpha = 1.0f
        menuCreances.isClickable = true
        menuCreances.isFocusable = true
        
        val menuCaisse = activity.binding.menuCaisse
        menuCaisse.alpha = 1.0f
        menuCaisse.isClickable = true
        menuCaisse.isFocusable = true
        
        // Réactiver la barre de recherche
        val etSearch = activity.binding.etSearch
        etSearch.isEnabled = true
        etSearch.alpha = 1.0f
        // Puts the search hint back from resources.
        etSearch.hint = activity.getString(R.string.search_hint)
        
        // Réactiver le bouton QR Code
        val btnScanQR = activity.binding.btnScanQR
        btnScanQR.alpha = 1.0f
        btnScanQR.isClickable = true
        btnScanQR.isFocusable = true
        
        // Réactiver les badges
        val badgeProduits = activity.binding.badgeProduits
        badgeProduits.alpha = 1.0f
        badgeProduits.isClickable = true
        val badgeFactures = activity.binding.badgeFactures
        badgeFactures.alpha = 1.0f
        badgeFactures.isClickable = true
        val badgeCA = activity.binding.badgeCA
        badgeCA.alpha = 1.0f
        badgeCA.isClickable = true
        
        // Réactiver le FAB
        val fabNouvelleVente = activity.binding.fabNouvelleVente
        fabNouvelleVente.show()
        
    }
    
    private fun loadCodeEntreprise() {
        // lifecycleScope runs on the main dispatcher, so the job ends with the activity and every
        // field write after withContext happens on the UI thread.
        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                val entreprise = withContext(Dispatchers.IO) {
                    try {
                        val entreprises = db.entrepriseDao().getAll()
                        // Only the first company is used; an empty table or a failed query both
                        // give null, which leaves codeEntreprise empty.
                        entreprises.firstOrNull()
                    } catch (e: Exception) {
                        null
                    }
                }
                
                codeEntreprise = entreprise?.codeEntreprise ?: ""
                
                // Récupérer l'ID de l'utilisateur connecté depuis SharedPreferences
                val sharedPref = getSharedPreferences("user_session", MODE_PRIVATE)
                // Must be set before loadUserAccreditation below, because that method reads both
                // userId and codeEntreprise to build its query.
                userId = sharedPref.getLong("user_id", 1L)
                
                // Charger l'accréditation de l'utilisateur connecté
                loadUserAccreditation()
                
                // Charger le logo du profil depuis la base de données
                loadProfileLogo(entreprise?.logo)
                
            } catch (e: Exception) {
                // Reached only when something outside the inner try throws; the later steps of the
                // block are then skipped.
                codeEntreprise = ""
            }
        }
    }
    
    private fun loadUserAccreditation() {
        // Vérifier si l'utilisateur est admin via le rôle
        val isAdmin = userRole.equals("admin", ignoreCase = true) || 
                      userRole.equals("administrateur", ignoreCase = true)
        
        Log.d("DashboardActivity", "🔐 loadUserAccreditation - userId=$userId, codeEntreprise=$codeEntreprise, userRole=$userRole, isAdmin=$isAdmin")
        
        // Admins never touch the database; the null accreditation sends them down the same branch
        // as users with no record.
        if (isAdmin) {
            // Admin : accès complet à toutes les fonctionnalités
            Log.d("DashboardActivity", "🔐 Utilisateur admin - accès complet")
            userAccreditation = null
            applyAccreditationRestrictions()
            return
        }
        
        // Launches its own coroutine, so the caller goes on to loadProfileLogo before this query
        // has finished.
        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                userAccreditation = withContext(Dispatchers.IO) {
                    try {
                        // Charger l'accréditation par ID utilisateur ET code entreprise
                        val accreditations = db.accreditationDao().getByUserAndEntreprise(userId, codeEntreprise)
                        // If several rows match the user and company, only the first one returned
                        // by the DAO is applied.
                        accreditations.firstOrNull()
                    } catch (e: Exception) {
                        null
                    }
                }
                
                Log.d("DashboardActivity", "🔐 Accréditation trouvée: ${userAccreditation != null}")
                userAccreditation?.let { acc ->
                    Log.d("DashboardActivity", "🔐 Détails: accesNouvelleVente=${acc.accesNouvelleVente}, accesGererProduits=${acc.accesGererProduits}, accesDepenses=${acc.accesDepenses}")
                }
                
                // Appliquer les restrictions selon les accréditations
                applyAccreditationRestrictions()
                
            } catch (e: Exception) {
                // On this path applyAccreditationRestrictions is not called; only the field is
                // cleared.
                Log.e("DashboardActivity", "❌ Erreur chargement accréditations: ${e.message}", e)
                // En cas d'erreur, aucune accréditation
                userAccreditation = null
            }
        }
    }
    
    /**
     * Removes every item and adds back only the visible ones, so hidden entries leave no empty
     * cells; e.g. with menuDepenses and menuCreances gone, the other four are placed in list
     * order.
     */
    private fun reorganizeMenuGrid() {
        // Récupérer tous les items du menu
        val menuItems = listOf(
            binding.menuNouvelleVente,
            binding.menuGererProduits,
            binding.menuAjouterProduit,
            binding.menuDepenses,
            binding.menuCreances,
            binding.menuCaisse
        )
        
        // Filtrer uniquement les items visibles
        val visibleItems = menuItems.filter { it.visibility == View.VISIBLE }
        
        // Réorganiser la grille dynamiquement avec expansion automatique
        val gridLayout = binding.menuGrid
        
        // Marge centralisée pour un espacement harmonieux
        val margin = resources.getDimensionPixelSize(R.dimen.dashboard_summary_half_gap)
        
        // Détacher tous les items
        gridLayout.removeAllViews()
        
        // Ajouter les items visibles dans l'ordre, avec expansion automatique
        for (view in visibleItems) {
            // Width 0 with a column weight of 1f lets GridLayout share the spare row width equally
            // between columns instead of sizing each cell to its content.
            val params = GridLayout.LayoutParams().apply {
                width = 0
                height = GridLayout.LayoutParams.WRAP_CONTENT
                columnSpec = GridLayout.spec(
                    GridLayout.UNDEFINED,
                    1,
                    1f
                )
                // UNDEFINED row and column indices let GridLayout place each view in the next free
                // cell, following the order in which the views are added.
                rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1)
                // The margin is set on all four sides, so two neighbouring items end up twice the
                // margin apart.
                setMargins(margin, margin, margin, margin)
            }
            gridLayout.addView(view, params)
        }
    }
    
    
    /**
     * Applique les restrictions d'accès selon les accréditations :
     * - Si accréditation existe : accès selon les permissions
     * - Sinon (y compris admin) : traitement sans accréditation
     */
    private fun applyAccreditationRestrictions() {
        // Copied to a local so the null check smart-casts and the lambda keeps this value even if
        // the field is reassigned before it runs.
        val accreditation = userAccreditation
        if (accreditation == null) {
            // Pas d'accréditation
            runOnUiThread {
                applyRestrictionsWithoutAccreditation(this@DashboardActivity)
            }
        } else {
            // Accréditation existe : appliquer selon les permissions
            runOnUiThread {
                applyRestrictionsWithAccreditation(this@DashboardActivity, accreditation)
            }
        }
    }
    
}

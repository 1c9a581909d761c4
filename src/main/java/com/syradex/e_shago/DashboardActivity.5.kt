/*
 * Controls which parts of the dashboard a user sees, based on an optional Accreditation of boolean
 * access flags. applyAccreditationRestrictions sets menu tiles, header badges, KPI cards and
 * sections to VISIBLE or GONE, then hands off to applyDrawerAccreditationRestrictions for the
 * navigation drawer. The drawer pass reads the userAccreditation field rather than the argument. A
 * null accreditation shows everything. Separately, loadProfileLogo switches between a decoded logo
 * bitmap and a default icon, keeping one of the two image views shown.
 */
package com.syradex.e_shago

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.syradex.e_shago.data.entity.Accreditation
import com.syradex.e_shago.databinding.ActivityDashboardBinding
import com.syradex.e_shago.utils.LogoUtils

class DashboardActivity : AppCompatActivity() {

    /**
     * All visibility changes go through this binding, so it must be assigned before any of these
     * methods run, or the lateinit access throws.
     */
    private lateinit var binding: ActivityDashboardBinding
    /**
     * The drawer restrictions read only this field, so while it is null the drawer items keep
     * their current visibility, whatever accreditation is passed to
     * applyAccreditationRestrictions.
     */
    private var userAccreditation: Accreditation? = null

    /**
     * One flag can drive several views: accesFactures alone controls the invoice badge, the
     * revenue badge, the monthly revenue card, the net margin card and the recent activity
     * section.
     */
    private fun applyAccreditationRestrictions(accreditation: Accreditation?) {
        // Mapping accreditation <-> menu (selon les cartes existantes)
        // - Nouvelle Vente: accesNouvelleVente
        // - Gérer Produits: accesGererProduits
        // - Ajouter Produit: accesAjouterProduit
        // - Factures: accesFactures
        // - Dépenses: accesDepenses
        // - Créances: accesCreances
        // - Caisse: accesCaisse
        // - Documents: accesDocuments
        // - Bon de Livraison: accesBonLivraison
        // - Planning: accesPlanning
        // - Prospection: accesProspection
        // - Rapports: accesRapports
        // - Notifications: accesNotifications
        // - Paramètres: accesParametres

        if (accreditation == null) {
            // Pas d'accréditation => tout visible
            binding.menuNouvelleVente.visibility = View.VISIBLE
            binding.menuGererProduits.visibility = View.VISIBLE
            binding.menuAjouterProduit.visibility = View.VISIBLE
            binding.menuDepenses.visibility = View.VISIBLE
            binding.menuCreances.visibility = View.VISIBLE
            binding.menuCaisse.visibility = View.VISIBLE
            // Réorganiser automatiquement la grille
            reorganizeMenuGrid()

            // Badges & KPI
            binding.badgeProduits.visibility = View.VISIBLE
            binding.badgeFactures.visibility = View.VISIBLE
            binding.badgeCA.visibility = View.VISIBLE
            binding.sepBadge1.visibility = View.VISIBLE
            binding.sepBadge2.visibility = View.VISIBLE
            binding.cardKpiStock.visibility = View.VISIBLE
            binding.cardKpiCreances.visibility = View.VISIBLE
            binding.cardKpiCaMois.visibility = View.VISIBLE

            // KPIs bas
            binding.cardKpiDepenses.visibility = View.VISIBLE
            binding.cardKpiSoldeCaisse.visibility = View.VISIBLE
            binding.cardKpiMargeNette.visibility = View.VISIBLE
            
            // Sections de la page d'accueil
            binding.sectionKpi.visibility = View.VISIBLE
            binding.sectionRecentActivity.visibility = View.VISIBLE
            binding.sectionDashboardUnified.visibility = View.VISIBLE

            // Returning here skips the drawer pass and leaves menuCalculatrice untouched, so with
            // no accreditation the drawer keeps whatever visibility it already had.
            return
        }

        // Accréditation présente => appliquer visibilité
        binding.menuNouvelleVente.visibility = if (accreditation.accesNouvelleVente) View.VISIBLE else View.GONE
        binding.menuGererProduits.visibility = if (accreditation.accesGererProduits) View.VISIBLE else View.GONE
        binding.menuAjouterProduit.visibility = if (accreditation.accesAjouterProduit) View.VISIBLE else View.GONE
        binding.menuDepenses.visibility = if (accreditation.accesDepenses) View.VISIBLE else View.GONE
        binding.menuCreances.visibility = if (accreditation.accesCreances) View.VISIBLE else View.GONE
        binding.menuCaisse.visibility = if (accreditation.accesCaisse) View.VISIBLE else View.GONE
        // Réorganiser automatiquement la grille
        reorganizeMenuGrid()

        // Badges & KPI
        binding.badgeProduits.visibility = if (accreditation.accesGererProduits) View.VISIBLE else View.GONE
        binding.badgeFactures.visibility = if (accreditation.accesFactures) View.VISIBLE else View.GONE
        binding.badgeCA.visibility = if (accreditation.accesFactures) View.VISIBLE else View.GONE

        // Separators are derived from the badge visibilities just set above, so these lines must
        // stay after them. Example: accesGererProduits true and accesFactures false leaves only
        // badgeProduits shown, so sepBadge1 is GONE.
        binding.sepBadge1.visibility = if (binding.badgeProduits.visibility == View.VISIBLE && (binding.badgeFactures.visibility == View.VISIBLE || binding.badgeCA.visibility == View.VISIBLE)) View.VISIBLE else View.GONE
        // badgeFactures and badgeCA both follow accesFactures, so sepBadge2 is VISIBLE exactly
        // when accesFactures is true. With accesFactures true and accesGererProduits false,
        // sepBadge1 is GONE and sepBadge2 VISIBLE.
        binding.sepBadge2.visibility = if (binding.badgeFactures.visibility == View.VISIBLE && binding.badgeCA.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        binding.cardKpiStock.visibility = if (accreditation.accesGererProduits) View.VISIBLE else View.GONE
        binding.cardKpiCreances.visibility = if (accreditation.accesCreances) View.VISIBLE else View.GONE
        binding.cardKpiCaMois.visibility = if (accreditation.accesFactures) View.VISIBLE else View.GONE
        
        // KPIs bas : Marge nette nécessite accesFactures ET accesDepenses
        binding.cardKpiDepenses.visibility = if (accreditation.accesDepenses) View.VISIBLE else View.GONE
        binding.cardKpiSoldeCaisse.visibility = if (accreditation.accesCaisse) View.VISIBLE else View.GONE
        binding.cardKpiMargeNette.visibility = if (accreditation.accesFactures && accreditation.accesDepenses) View.VISIBLE else View.GONE
        
        // Section KPI : visible si au moins une carte KPI est visible
        val hasAnyKpi = accreditation.accesFactures || accreditation.accesDepenses || accreditation.accesCreances || accreditation.accesGererProduits || accreditation.accesCaisse
        binding.sectionKpi.visibility = if (hasAnyKpi) View.VISIBLE else View.GONE
        
        // Section Activité récente : visible si accesFactures
        binding.sectionRecentActivity.visibility = if (accreditation.accesFactures) View.VISIBLE else View.GONE
        
        // Calculatrice : toujours visible (outil utilitaire)
        binding.menuCalculatrice.visibility = View.VISIBLE
        
        // Section Dashboard unifié : toujours visible
        binding.sectionDashboardUnified.visibility = View.VISIBLE

        // Restrictions du drawer

        applyDrawerAccreditationRestrictions()
    }

    private fun applyDrawerAccreditationRestrictions() {
        // Returns without changes when the field is null, even if a non-null accreditation was
        // just applied to the main dashboard.
        val acc = userAccreditation ?: return
        // Items are looked up by id inside the included drawer layout. The safe call skips any id
        // absent from that layout instead of throwing.
        val drawerRoot = binding.navDrawer.root

        // Every drawer item follows its own flag, with no show-everything fallback. accesBlocNotes
        // is used only here.
        drawerRoot.findViewById<View?>(R.id.drawerNouvelleFacture)?.visibility = if (acc.accesNouvelleVente) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerFactures)?.visibility = if (acc.accesFactures) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerDocumentsAdministratifs)?.visibility = if (acc.accesDocuments) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerCreances)?.visibility = if (acc.accesCreances) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerDepenses)?.visibility = if (acc.accesDepenses) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerCaisse)?.visibility = if (acc.accesCaisse) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerBonLivraison)?.visibility = if (acc.accesBonLivraison) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerPlanning)?.visibility = if (acc.accesPlanning) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerBlocNotes)?.visibility = if (acc.accesBlocNotes) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerProspection)?.visibility = if (acc.accesProspection) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerRapports)?.visibility = if (acc.accesRapports) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerNotifications)?.visibility = if (acc.accesNotifications) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerSettings)?.visibility = if (acc.accesParametres) View.VISIBLE else View.GONE
    }

    
    /**
     * Charge et affiche le logo sur le dashboard
     */
    private fun loadProfileLogo(logoString: String?) {
        // Null and empty strings both fall back to the default icon without calling LogoUtils.
        if (logoString.isNullOrEmpty()) {
            showDefaultProfileIcon()
            return
        }
        
        // Any exception from decoding or setting the bitmap is logged and ends on the default icon
        // instead of propagating.
        try {
            val bitmap = LogoUtils.loadLogoBitmap(logoString)
            // A null bitmap is handled the same way as a missing logo.
            if (bitmap != null) {
                binding.ivProfileLogo.setImageBitmap(bitmap)
                binding.ivProfileLogo.visibility = View.VISIBLE
                binding.ivProfileIcon.visibility = View.GONE
                android.util.Log.d("DashboardActivity", "✅ Logo chargé sur le dashboard: ${bitmap.width}x${bitmap.height}")
            } else {
                showDefaultProfileIcon()
            }
        } catch (e: Exception) {
            android.util.Log.e("DashboardActivity", "❌ Erreur chargement logo: ${e.message}", e)
            showDefaultProfileIcon()
        }
    }
    
    /**
     * Affiche l'icône par défaut
     */
    private fun showDefaultProfileIcon() {
        // This is the inverse of the success branch, so after either path exactly one of the two
        // image views is visible.
        binding.ivProfileLogo.visibility = View.GONE
        binding.ivProfileIcon.visibility = View.VISIBLE
    }
    
}

/*
 * Loads a user's stored accreditation and copies its fifteen access flags onto the matching
 * switches of the user-management screen. The lookup runs inside withContext on Dispatchers.IO.
 * Execution then returns to the caller's dispatcher before any switch is touched, so this must be
 * launched from a coroutine that is allowed to modify views.
 */
package com.syradex.e_shago

import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun applyAccreditation(
    activity: GestionUsersActivity,
    user: GestionUsersActivity.UserItem,
    switchNouvelleVente: SwitchMaterial,
    switchGererProduits: SwitchMaterial,
    switchAjouterProduit: SwitchMaterial,
    switchDepenses: SwitchMaterial,
    switchCreances: SwitchMaterial,
    switchCaisse: SwitchMaterial,
    switchFactures: SwitchMaterial,
    switchDocuments: SwitchMaterial,
    switchBonLivraison: SwitchMaterial,
    switchPlanning: SwitchMaterial,
    switchBlocNotes: SwitchMaterial,
    switchProspection: SwitchMaterial,
    switchRapports: SwitchMaterial,
    switchNotifications: SwitchMaterial,
    switchParametres: SwitchMaterial
) {
    // withContext suspends until loadAccreditation returns, so the assignments below always see
    // the finished result; a null result skips all of them.
    val accreditation = withContext(Dispatchers.IO) {
        loadAccreditation(activity, user)
    }

    // Switches keep their current state when the user has no accreditation yet
    accreditation?.let {
        // Each switch takes the flag with the matching name, and setting isChecked can fire any
        // change listener attached to that switch.
        switchNouvelleVente.isChecked = it.accesNouvelleVente
        switchGererProduits.isChecked = it.accesGererProduits
        switchAjouterProduit.isChecked = it.accesAjouterProduit
        switchDepenses.isChecked = it.accesDepenses
        switchCreances.isChecked = it.accesCreances
        switchCaisse.isChecked = it.accesCaisse
        switchFactures.isChecked = it.accesFactures
        switchDocuments.isChecked = it.accesDocuments
        switchBonLivraison.isChecked = it.accesBonLivraison
        switchPlanning.isChecked = it.accesPlanning
        switchBlocNotes.isChecked = it.accesBlocNotes
        switchProspection.isChecked = it.accesProspection
        switchRapports.isChecked = it.accesRapports
        switchNotifications.isChecked = it.accesNotifications
        switchParametres.isChecked = it.accesParametres
    }
}

/*
 * Changes the active account in a fixed order: it drops the LAN WebSocket, saves the outgoing
 * account's preferences to its vault, updates the registry's active code, and then either restores
 * the target's preferences or empties the active slot for a new account. The save must come before
 * the restore or clear, because both overwrite the active preference files. Both entry points are
 * @Synchronized on this object, so two account changes cannot run at the same time.
 */
package com.syradex.e_shago.data.account

import android.content.Context
import android.util.Log
import com.syradex.e_shago.lan.LanSyncEngine
import com.syradex.e_shago.service.AutoSyncWorker

/**
 * Orchestrateur central du changement de compte.
 *
 * La bascule se fait en plusieurs étapes :
 *   1. Déconnexion du WebSocket LAN.
 *   2. Sauvegarde des prefs du compte sortant dans son "vault" AccountPrefs.
 *   3. Activation du nouveau code au niveau AccountRegistry (persisté).
 *   4. Restauration des prefs du nouveau code entreprise depuis son vault.
 *   5. Reprogrammation de la synchronisation auto pour le nouveau compte.
 */
object AccountSwitchCoordinator {

    private const val TAG = "AccountSwitchCoord"

    /**
     * Bascule vers le compte ciblé. Si [targetCodeEntreprise] est identique au
     * compte actuellement actif, revient immédiatement (no-op).
     *
     * @return false si le compte ciblé est inconnu, true sinon (y compris si déjà actif).
     */
    @Synchronized
    fun switchToAccount(context: Context, targetCodeEntreprise: String): Boolean {
        val appCtx = context.applicationContext
        AccountRegistry.ensureBootstrapped(appCtx)

        // Read before any change, so the outgoing code is still known when the snapshot is taken.
        val previous = AccountRegistry.getActiveAccountCode(appCtx)
        // An unknown target returns false before anything is disconnected or written.
        val target = AccountRegistry.getAccount(appCtx, targetCodeEntreprise) ?: return false
        // When the requested code is already active, it returns true without disconnecting,
        // copying or rescheduling anything.
        if (previous == targetCodeEntreprise) {
            return true
        }

        Log.d(TAG, "🔄 Bascule compte : '$previous' -> '${target.codeEntreprise}' (db=${target.dbName})")

        // ─── Étape 1 : Couper le WebSocket LAN ───
        try {
            // Any exception here is swallowed, so the switch goes on even if the disconnect fails.
            LanSyncEngine.disconnectWebSocket()
        } catch (e: Exception) {
            // Non bloquant
        }

        // ─── Étape 2 : Sauvegarder les prefs du compte sortant dans son vault ───
        if (!previous.isNullOrBlank()) {
            // Skipped when no account was active, since then there is nothing to save.
            AccountPrefs.snapshotActiveToVault(appCtx, previous)
        }

        // ─── Étape 3 : Activer le nouveau compte de façon persistante ───
        AccountRegistry.setActiveAccountCode(appCtx, target.codeEntreprise)

        // ─── Étape 4 : Restaurer les prefs du compte cible ───
        AccountPrefs.restoreVaultToActive(appCtx, target.codeEntreprise)

        // ─── Étape 5 : Replanifier le sync auto pour ce nouveau compte ───
        AutoSyncWorker.schedule(appCtx)

        return true
    }

    /**
     * Prépare un emplacement vierge pour un nouveau compte : sauvegarde les prefs
     * du compte précédent, enregistre (ou met à jour) le compte comme actif,
     * puis vide les préférences actives.
     */
    @Synchronized
    fun prepareNewAccountSlot(
        context: Context,
        newCodeEntreprise: String,
        nomEntreprise: String,
        email: String = ""
    ): AccountRegistry.AccountEntry {
        val appCtx = context.applicationContext
        AccountRegistry.ensureBootstrapped(appCtx)

        // Read before registration, because registering with activate = true replaces the active
        // code.
        val previous = AccountRegistry.getActiveAccountCode(appCtx)
        try {
            LanSyncEngine.disconnectWebSocket()
        } catch (e: Exception) {
            // Non bloquant
        }
        // When the new code is already active, no snapshot is taken, so its vault keeps its
        // earlier contents while the active slot is cleared below.
        if (!previous.isNullOrBlank() && previous != newCodeEntreprise) {
            AccountPrefs.snapshotActiveToVault(appCtx, previous)
        }

        val existing = AccountRegistry.getAccount(appCtx, newCodeEntreprise)
        // existingDbName carries the dbName of an already known entry, or null when the code is
        // new.
        val entry = AccountRegistry.registerOrUpdateAccount(
            context = appCtx,
            codeEntreprise = newCodeEntreprise,
            nomEntreprise = nomEntreprise,
            email = email,
            preferredDbName = existing?.dbName,
            makeActive = true
        )

        // On purge la zone active des préférences.
        AccountPrefs.clearActiveSlot(appCtx)

        return entry
    }
}

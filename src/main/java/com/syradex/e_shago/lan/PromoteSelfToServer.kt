package com.syradex.e_shago.lan

import android.content.Context
import com.syradex.e_shago.data.database.AppDatabase
import java.util.UUID

/**
 * Promeut ce poste en Serveur LAN avec un mandat (Term) supérieur.
 * Réservé aux comptes Administrateur ou Superviseur (rang >= 2).
 *
 * - Hors reprise d'urgence, un client se synchronise d'abord avec le serveur actuel.
 * - Le nouveau mandat dépasse le mandat courant et au moins minNextTerm.
 * - Passe à l'état SERVER avec un nouvel Epoch.
 */
suspend fun promoteSelfToServer(
    ctx: Context,
    isEmergencyTakeover: Boolean,
    minNextTerm: Int
): Pair<Boolean, String> {
    val st = LanStatePrefs.load(ctx)
    val db = AppDatabase.getDatabase(ctx)

    // Le rôle vient du compte LAN enregistré, à défaut du rôle mémorisé.
    val resolvedUser = db.userDao().getUserById(st.lanUserId)
    val roleName = resolvedUser?.typeCompte ?: st.lanUserRole
    val rank = LanStatePrefs.roleRank(roleName)
    if (rank < 2) {
        return Pair(false, "Seul un Administrateur ou Superviseur peut démarrer ou reprendre le rôle Serveur.")
    }

    // Un client qui devient serveur se synchronise d'abord avec le serveur actuel (sauf reprise d'urgence).
    if (st.role == LanRole.CLIENT && !isEmergencyTakeover && st.serverHost.isNotBlank()) {
        LanSyncEngine.syncWithServerNow(ctx)
    }

    // Ferme la connexion WebSocket existante avant de basculer le rôle.
    LanSyncEngine.disconnectWebSocket()

    val nextTerm = maxOf(st.serverTerm + 1, maxOf(minNextTerm, 1))

    // Génère un nouvel Epoch à chaque prise de mandat ("EP-" suivi de 8 caractères).
    val freshEpoch = "EP-" + UUID.randomUUID().toString().take(8).uppercase()

    val newSt = st.copy(
        role = LanRole.SERVER,
        serverTerm = nextTerm,
        serverEpoch = freshEpoch,
        promotedAtMs = System.currentTimeMillis(),
        promoterRoleRank = rank,
        serverDeviceId = st.deviceId, // ce poste devient le serveur de référence
        serverHost = "",              // pas de cible parente
        serverPort = 0,
        serverLabel = "S1",           // Label serveur par défaut
    )
    LanStatePrefs.save(ctx, newSt)
    return Pair(true, "Poste promu Serveur (Mandat Term $nextTerm).")
}

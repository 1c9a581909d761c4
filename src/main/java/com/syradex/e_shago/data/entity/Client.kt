package com.syradex.e_shago.data.entity

import java.util.UUID

/**
 * Client tel que le renvoie le cloud (champs lus par SyncService.mapToClient).
 */
data class Client(
    val id: Long = 0,
    val uuid: String = UUID.randomUUID().toString(),
    val nomPrincipal: String = "",
    val type: String = ClientType.CASUAL.name,
    val statut: String = ClientStatut.ACTIF.name,
    val latitudeLongitude: String? = null,
    val codeClient: String? = null,
    val dateCreation: Long = System.currentTimeMillis(),
    val dateModification: Long = System.currentTimeMillis(),
    val userId: Long = 0,
    val entrepriseId: Long = 0,
    val deviceId: String? = null,
    val isDelete: Boolean = false,
    val isSynchronized: Boolean = false,
    val taux: Int = 0
)

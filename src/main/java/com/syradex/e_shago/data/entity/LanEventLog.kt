package com.syradex.e_shago.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Table `lan_event_log` — journal des événements de synchro LAN.
 */
@Entity(tableName = "lan_event_log")
data class LanEventLog(
    // ID local (PK auto)
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    // Curseur du serveur (pas l'id local)
    val seq: Long,
    val serverTerm: Int,
    val serverEpoch: String,

    // UUID de l'opération, généré par défaut
    val opUuid: String = UUID.randomUUID().toString(),

    val entityType: String,

    // UUID de l'entité concernée
    val entityUuid: String,

    // Device et utilisateur à l'origine de l'opération
    val originDeviceId: String,
    val originUserId: Long,

    val payloadJson: String,
    val createdAt: Long = System.currentTimeMillis()
)

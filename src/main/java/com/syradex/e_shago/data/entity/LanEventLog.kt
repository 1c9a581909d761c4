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
    val originUserId: Long = 0L,

    val payloadJson: String,
    val createdAt: Long = System.currentTimeMillis(),

    // Opération remplacée par celle-ci, séquence locale de l'appareil d'origine, 1 si l'événement vient de la synchro cloud
    val supersedesOpUuid: String? = null,
    val originDeviceLocalSeq: Long = 0L,
    val sourceSync: Int = 0
)

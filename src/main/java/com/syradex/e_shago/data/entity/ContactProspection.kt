/*
 * Defines the Room row for one prospecting contact in the contacts_prospection table, and adds
 * computed properties for display. The constructor defaults fill in identity, status, sync and
 * timestamp values, so callers need only prospectionId and nom. The getters derive a full name, a
 * status label, a status colour and an interest rating from the stored fields. They are not
 * columns.
 */
package com.syradex.e_shago.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * The unique uuid index rejects a second row with the same uuid. The composite (prospection_id,
 * nom) index covers lookups that filter by prospection and then by name.
 */
@Entity(
    tableName = "contacts_prospection",
    indices = [
        Index(value = ["uuid"], unique = true),
        Index(value = ["prospection_id"]),
        Index(value = ["telephone"]),
        Index(value = ["statut"]),
        Index(value = ["niveau_interet"]),
        Index(value = ["date_contact"]),
        Index(value = ["prospection_id", "nom"]),
        Index(value = ["prospection_uuid"])
    ]
)
/**
 * id 0 lets Room assign the key on insert. The uuid and timestamp defaults are evaluated for each
 * new instance, while copy() keeps the existing values unless they are passed.
 */
data class ContactProspection(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    // UUID généré localement
    val uuid: String = UUID.randomUUID().toString(),

    @ColumnInfo(name = "prospection_id")
    val prospectionId: Long,

    // UUID de la prospection parente
    @ColumnInfo(name = "prospection_uuid")
    val prospectionUuid: String = "",

    // Identité
    val nom: String,
    val prenom: String = "",
    val telephone: String = "",
    val email: String = "",

    // Contexte
    val entreprise: String = "",
    val fonction: String = "",

    // Localisation
    val adresse: String = "",
    val zone: String = "",              // quartier / secteur
    val source: String = "",

    // Statut
    val statut: String = "NOUVEAU",    // NOUVEAU, CONTACTE, INTERESSE, RDV_PRIS, PERDU, CONVERTI, RELANCE
    val niveauInteret: Int = 0,        // 0-5

    // Notes & suivi
    val notes: String = "",
    val dateContact: Long = System.currentTimeMillis(),
    val dateRelance: Long? = null,
    val dateRdv: Long? = null,

    // Potentiel commercial
    val montantPotentiel: Double = 0.0,  // montant estimé du deal
    val montantRealise: Double = 0.0,    // montant réellement obtenu

    // Historique des interactions (liste JSON)
    val historiqueJson: String = "[]",

    // GPS
    val latitude: Double? = null,
    val longitude: Double? = null,

    // Ownership
    val userId: Long = 0,
    val entrepriseId: Long = 0,

    // Device
    val deviceId: String? = null,

    // Sync
    val isDelete: Boolean = false,
    val isSynced: Boolean = false,
    val version: Long = 1,

    // Timestamps
    val dateCreation: Long = System.currentTimeMillis(),
    val dateModification: Long = System.currentTimeMillis()
) {
    // For example, prenom "A" and nom "B" give "A B", while an empty prenom gives nom alone.
    val nomComplet: String get() = if (prenom.isNotEmpty()) "$prenom $nom" else nom

    // An unrecognised statut is returned unchanged as its own label.
    val statutLabel: String get() = when (statut) {
        "NOUVEAU"   -> "Nouveau"
        "CONTACTE"  -> "Contacté"
        "INTERESSE" -> "Intéressé"
        "RDV_PRIS"  -> "RDV pris"
        "RELANCE"   -> "À relancer"
        "PERDU"     -> "Perdu"
        "CONVERTI"  -> "Converti"
        else        -> statut
    }

    // Any statut not listed falls back to the neutral #757575.
    val statutColor: String get() = when (statut) {
        "NOUVEAU"   -> "#9E9E9E"
        "CONTACTE"  -> "#2196F3"
        "INTERESSE" -> "#FF9800"
        "RDV_PRIS"  -> "#9C27B0"
        "RELANCE"   -> "#FF5722"
        "PERDU"     -> "#F44336"
        "CONVERTI"  -> "#4CAF50"
        else        -> "#757575"
    }

    // niveauInteret must stay within 0 to 5 so both repeat counts are non-negative; for example, 3
    // gives ★★★☆☆.
    val interetStars: String get() = "★".repeat(niveauInteret) + "☆".repeat(5 - niveauInteret)
}

/*
 * Room entity for one product line of a reception. It links to its reception by `receptionUuid`,
 * not by numeric id, and may reference a product by universal `produitUuid`, local `produitId`,
 * both or neither. It records ordered against received quantities, the purchase price with
 * suggested retail and wholesale prices, and the stock at creation time. It also holds the chosen
 * `ActionReception` (default `IGNORER`) and whether it was processed, with a result message.
 */
package com.syradex.e_shago.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Each new instance gets a fresh random `uuid` and both timestamps set to construction time, while
 * `id` 0 lets Room assign the key. `isDelete` is an Int soft-delete flag, 0 meaning not deleted.
 */
@Entity(tableName = "lignes_reception")
data class LigneReception(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val uuid: String = UUID.randomUUID().toString(),

    // Relation vers la réception : uuid
    val receptionUuid: String,

    // Référence produit
    // produitUuid: Identifiant universel
    // produitId: Identifiant local (nullable, optionnel)
    val produitUuid: String? = null,    // UUID universel du produit (nullable)
    val produitId: Long? = null,        // ID local du produit (nullable)

    // Informations du produit reçu
    val designation: String,
    val unite: String = "Pièce",
    val codeBarre: String = "",

    // Quantités
    val quantiteCommandee: Double = 0.0,
    val quantiteRecue: Double = 0.0,

    // Prix
    val prixAchatUnitaire: Double = 0.0,
    val prixVenteSuggere: Double = 0.0,
    val prixGrossisteSuggere: Double = 0.0,

    // État du produit dans le système
    val stockActuel: Double = 0.0,

    // Action à effectuer
    val action: ActionReception = ActionReception.IGNORER,
    val ajusterPrix: Boolean = false,          // Ajuster le prix ou non

    // État du traitement
    val isProcessed: Boolean = false,          // Ligne traitée ou non
    val messageTraitement: String = "",        // Résultat du traitement

    // Métadonnées
    val isDelete: Int = 0,          // Soft delete
    val dateCreation: Long = System.currentTimeMillis(),
    val dateModification: Long = System.currentTimeMillis()
)

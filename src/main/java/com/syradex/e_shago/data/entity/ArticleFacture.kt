/*
 * Defines the Room row for one invoice line, linked to its invoice by codeFacture and to a product
 * by produitUuid, with the product name, unit and prices copied in. When no tax data is passed,
 * the constructor leaves VAT rate and amount at 0 and sets montantHt and montantTtc to prixTotal,
 * so a line of 3 at 10.0 with prixTotal 30.0 stores HT and TTC as 30.0.
 */
package com.syradex.e_shago.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(tableName = "articles_facture")
data class ArticleFacture(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val uuid: String = UUID.randomUUID().toString(),
    val codeFacture: String,
    val produitUuid: String,
    val nomProduit: String,
    val unite: String,
    val quantite: Int,
    val prixUnitaire: Double,
    val prixTotal: Double,
    @androidx.room.ColumnInfo(defaultValue = "0") val tauxTvaApplique: Double = 0.0,
    @androidx.room.ColumnInfo(defaultValue = "0") val montantTva: Double = 0.0,
    @androidx.room.ColumnInfo(defaultValue = "0") val montantHt: Double = prixTotal,
    @androidx.room.ColumnInfo(defaultValue = "0") val montantTtc: Double = prixTotal,
    @androidx.room.ColumnInfo(defaultValue = "NULL") val sourceTva: String? = null,
    val varianteLabel: String? = null,   // Label complet de la variante
    val parentProduitUuid: String? = null, // UUID du produit parent
    @androidx.room.ColumnInfo(defaultValue = "NULL") val tailleVariante: String? = null,
    @androidx.room.ColumnInfo(defaultValue = "NULL") val couleurVariante: String? = null,
    @androidx.room.ColumnInfo(defaultValue = "NULL") val pointureVariante: String? = null,
    @androidx.room.ColumnInfo(defaultValue = "NULL") val deviceId: String? = null,
    val isDelete: Boolean = false,
    val version: Int = 1,
    val isSynced: Boolean = false,
    val dateCreation: Long = System.currentTimeMillis(),
    val appSource: String = "apk"
)

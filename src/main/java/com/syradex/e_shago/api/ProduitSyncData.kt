/*
 * Holds one product's sync fields as an immutable value, with no behaviour beyond the equality,
 * hashing and copy methods that Kotlin generates for a data class.
 */
package com.syradex.e_shago.api

/**
 * Only uuid and nom_produit lack defaults, so ProduitSyncData(uuid = "u1", nom_produit = "Savon")
 * gives unite "Pièce", prix_vente 0.0, stock 0, stock_min 5, is_parent 0, is_delete 0, version 1
 * and both dates 0L, and every nullable field starts null. Because it is a data class, equals and
 * hashCode compare every field, so two records that differ only in version are unequal. A changed
 * record is made with copy(...).
 */
data class ProduitSyncData(
    val uuid                : String,
    val id                  : Long              = 0L,
    val device_id           : String?           = null,
    val nom_produit         : String,
    val unite               : String            = "Pièce",
    val prix_achat          : Double?           = null,
    val prix_grossiste      : Double?           = null,
    val prix_vente          : Double            = 0.0,
    val stock               : Int               = 0,
    val stock_min           : Int               = 5,
    val taux_tva            : Double            = 0.0,
    val categorie_uuid      : String?           = null, // UUID catégorie — null si pas de catégorie
    val fournisseur         : String?           = null,
    val num_lot             : String?           = null,
    val date_peremption     : Long?             = null,
    val code_barre          : String?           = null,
    val image_produit       : String?           = null,
    val marque              : String?           = null,
    val modele              : String?           = null,
    val taille              : String?           = null,
    val pointure            : String?           = null,
    val couleur             : String?           = null,
    val genre               : String?           = null,
    val saison              : String?           = null,
    val matiere             : String?           = null,
    val poids_g             : Double?           = null,
    val longueur_mm         : Double?           = null,
    val largeur_mm          : Double?           = null,
    val hauteur_mm          : Double?           = null,
    val is_parent           : Int               = 0,
    val parent_uuid         : String?           = null,
    val is_delete           : Int               = 0,
    val version             : Int               = 1,
    val date_creation       : Long              = 0L,
    val date_modification   : Long              = 0L,
)

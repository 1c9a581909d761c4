package com.syradex.e_shago.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Unique indexes reject a second row with the same barcode or uuid; several null barcodes are
 * allowed since SQLite treats nulls as distinct.
 */
@Entity(
    tableName = "produits",
    indices = [
        Index(value = ["code_barre"], unique = true),
        Index(value = ["uuid"],       unique = true),
        Index(value = ["categorie_uuid"])
    ]
)
/**
 * uuid, dateCreation and dateModification default at construction time, so each new instance gets
 * fresh values unless passed explicitly.
 */
data class Produit(

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val uuid: String = UUID.randomUUID().toString(),
    @ColumnInfo(name = "device_id") val deviceId: String? = null,

    // ── Nom et unité ──────────────────────────────────────────────
    @ColumnInfo(name = "nom_produit") val nomProduit: String,
    val unite: String,

    // ── Prix ──────────────────────────────────────────────────────
    @ColumnInfo(name = "prix_achat")     val prixAchat: Double? = null,
    @ColumnInfo(name = "prix_grossiste") val prixGrossiste: Double? = null,
    @ColumnInfo(name = "prix_vente")     val prixVente: Double,

    // ── Stock ──────────────────────────────────────────────────────
    val stock: Int = 0,
    @ColumnInfo(name = "stock_min") val stockMin: Int = 5,

    // ── Fiscalité ──────────────────────────────────────────────────
    @ColumnInfo(name = "tva", defaultValue = "0.0")
    val tauxTva: Double = 0.0,

    // ── Catégorie ───────────────────────────────────────────────────
    @ColumnInfo(name = "categorie_uuid") val categorieUuid: String? = null,

    // ── Logistique ──────────────────────────────────────────────────
    val fournisseur: String? = null,
    @ColumnInfo(name = "num_lot") val numLot: String? = null,
    @ColumnInfo(name = "date_peremption") val datePeremption: Long? = null,

    // ── Code-barres ────────────────────────────────────────────────
    @ColumnInfo(name = "code_barre") val codeBarre: String? = null,

    // ── Image ────────────────────────────────────────────────────
    @ColumnInfo(name = "image_produit") val imageProduit: String? = null,

    // ── Attributs mode / textile ─────────────────────────────────
    val marque: String? = null,
    val modele: String? = null,
    val taille: String? = null,
    val pointure: String? = null,
    val couleur: String? = null,
    val genre: String? = null,
    val saison: String? = null,
    val matiere: String? = null,

    // ── Dimensions & Poids ───────────────────────────────────────
    val poidsG: Double? = null,       // Poids en grammes
    val longueurMm: Double? = null,   // Longueur en mm
    val largeurMm: Double? = null,    // Largeur en mm
    val hauteurMm: Double? = null,    // Hauteur en mm

    // ── Famille de variantes ───────────────────────────────────
    // Si parentUuid != null → ce produit est une variante (enfant) ;
    // parentUuid contient alors l'UUID du produit famille.
    @ColumnInfo(name = "parent_uuid") val parentUuid: String? = null,
    // Flag optionnel : permet à l'UI de distinguer nom de famille vs nom de variante
    @ColumnInfo(name = "is_parent", defaultValue = "0")
    val isParent: Boolean = false,

    // ── Soft Delete ──────────────────────────────────────────────
    @ColumnInfo(name = "is_delete") val isDelete: Boolean = false,

    // ── Synchronisation ──────────────────────────────────────────
    val version: Int = 1,
    @ColumnInfo(name = "is_synced") val isSynced: Boolean = false,
    @ColumnInfo(name = "date_creation")      val dateCreation: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "date_modification")  val dateModification: Long = System.currentTimeMillis(),
    // Stock au moment de la dernière synchronisation
    @ColumnInfo(name = "stock_at_last_sync") val stockAtLastSync: Int = 0,
    @ColumnInfo(name = "app_source") val appSource: String = "apk"
) {
    // ── Service sans physique ────────────────────────────────────
    // Un service n'a pas de stock réel : il est toujours disponible.
    // stockEffectif = 1 pour un service, sinon le stock réel.
    val isPrestationService: Boolean get() = unite == "Prestation de service"
    // Services always report 1 so availability checks pass without tracking real stock; the stored
    // stock column is left untouched.
    val stockEffectif: Int get() = if (isPrestationService) 1 else stock

    /** Nom lisible côté UI : pour un enfant (parentUuid != null), affiche "parent (attrs)"
     *  ex: "T-Shirt Cool (M · Bleu)". Pour un parent ou un produit sans variante, retourne
     *  nomProduit tel quel. */
    val displayName: String
        get() {
            // Only children get attributes appended; a parent or standalone product shows its raw
            // name.
            if (parentUuid == null) return nomProduit
            val attrs = listOfNotNull(
                taille?.takeIf { it.isNotBlank() },
                pointure?.takeIf { it.isNotBlank() },
                couleur?.takeIf { it.isNotBlank() }
            )
            // Blank attributes are dropped, so a child with none set shows just nomProduit, e.g.
            // size M and colour Bleu give "T-Shirt Cool (M · Bleu)".
            return if (attrs.isEmpty()) nomProduit
            else "$nomProduit (${attrs.joinToString(" · ")})"
        }

    // Returns margin over sale price, truncated toward zero. Example: buy 80, sell 100 gives
    // (100-80)/100*100 = 20. A sale below cost gives a negative value; null when purchase price is
    // missing or either price is not positive.
    fun calculerMargePct(): Int? {
        val achat = prixAchat ?: return null
        if (achat <= 0 || prixVente <= 0) return null
        return ((prixVente - achat) / prixVente * 100).toInt()
    }

    fun estEnAlerteStock(): Boolean {
        // Service sans physique : pas de notion de stock bas
        if (isPrestationService) return false
        // A zero or negative stockMin falls back to 5. Stock of zero is excluded, so an
        // out-of-stock product is never reported as low; stock 3 with stockMin 5 is an alert.
        val seuil = if (stockMin > 0) stockMin else 5
        return stock >= 1 && stock <= seuil
    }

    // Zero or negative timestamps are treated as "no expiry date", same as null.
    fun estPerime(): Boolean =
        datePeremption != null && datePeremption > 0 && datePeremption < System.currentTimeMillis()

    fun estProchePeremption(joursAvant: Int = 30): Boolean {
        val d = datePeremption ?: return false
        if (d <= 0) return false
        // joursAvant is multiplied as Long so large day counts do not overflow Int; 30 days adds
        // 2,592,000,000 ms. Already expired dates are excluded by the lower bound, so this never
        // overlaps estPerime.
        val limit = System.currentTimeMillis() + joursAvant * 86_400_000L
        return d > System.currentTimeMillis() && d <= limit
    }
}

/*
 * Maps a Produit onto a single UPDATE OR ABORT of the produits row whose id equals entity.id.
 * createQuery sets every column, the id included. bind fills indices 1 to 38 from the entity in
 * column order, then fills index 39 with the id again for the WHERE clause. A nullable field goes
 * in as SQL NULL when absent, a boolean as 1 or 0, and an Int field is widened to Long. Every
 * column is overwritten, so the entity passed in must carry the current values of any fields that
 * should not change, such as dateCreation.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Produit

/**
 * Binds a Produit to the produits update statement, keyed by id.
 */
@Suppress("UNCHECKED_CAST")
internal class ProduitUpdateAdapter : EntityDeleteOrUpdateAdapter<Produit>() {
  /**
   * With OR ABORT, a constraint violation fails the statement and undoes its change, instead of
   * replacing rows the way the insert adapter does.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `produits` SET `id` = ?,`uuid` = ?,`device_id` = ?,`nom_produit` = ?,`unite` = ?,`prix_achat` = ?,`prix_grossiste` = ?,`prix_vente` = ?,`stock` = ?,`stock_min` = ?,`taux_tva` = ?,`categorie_uuid` = ?,`fournisseur` = ?,`num_lot` = ?,`date_peremption` = ?,`code_barre` = ?,`image_produit` = ?,`marque` = ?,`modele` = ?,`taille` = ?,`pointure` = ?,`couleur` = ?,`genre` = ?,`saison` = ?,`matiere` = ?,`poids_g` = ?,`longueur_mm` = ?,`largeur_mm` = ?,`hauteur_mm` = ?,`parent_uuid` = ?,`is_parent` = ?,`is_delete` = ?,`version` = ?,`is_synced` = ?,`date_creation` = ?,`date_modification` = ?,`stock_at_last_sync` = ?,`app_source` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: Produit) {
    // Index 1 sets id to the same value that index 39 matches in the WHERE clause, so the row
    // keeps its id.
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.uuid)
    // Each nullable text field is read once into a local. A null writes SQL NULL and erases
    // whatever value the column held before.
    val _tmpDeviceId: String? = entity.deviceId
    if (_tmpDeviceId == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpDeviceId)
    }
    statement.bindText(4, entity.nomProduit)
    statement.bindText(5, entity.unite)
    // A null purchase or wholesale price clears the stored value to NULL rather than keeping the
    // old price.
    val _tmpPrixAchat: Double? = entity.prixAchat
    if (_tmpPrixAchat == null) {
      statement.bindNull(6)
    } else {
      statement.bindDouble(6, _tmpPrixAchat)
    }
    val _tmpPrixGrossiste: Double? = entity.prixGrossiste
    if (_tmpPrixGrossiste == null) {
      statement.bindNull(7)
    } else {
      statement.bindDouble(7, _tmpPrixGrossiste)
    }
    // The non-null sale price and tax rate are always written as REAL.
    statement.bindDouble(8, entity.prixVente)
    // Int stock fields are widened to Long; for example, a stockMin of 5 binds as 5L.
    statement.bindLong(9, entity.stock.toLong())
    statement.bindLong(10, entity.stockMin.toLong())
    statement.bindDouble(11, entity.tauxTva)
    val _tmpCategorieUuid: String? = entity.categorieUuid
    if (_tmpCategorieUuid == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpCategorieUuid)
    }
    val _tmpFournisseur: String? = entity.fournisseur
    if (_tmpFournisseur == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpFournisseur)
    }
    val _tmpNumLot: String? = entity.numLot
    if (_tmpNumLot == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpNumLot)
    }
    // A null datePeremption writes NULL over the stored value.
    val _tmpDatePeremption: Long? = entity.datePeremption
    if (_tmpDatePeremption == null) {
      statement.bindNull(15)
    } else {
      statement.bindLong(15, _tmpDatePeremption)
    }
    val _tmpCodeBarre: String? = entity.codeBarre
    if (_tmpCodeBarre == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpCodeBarre)
    }
    val _tmpImageProduit: String? = entity.imageProduit
    if (_tmpImageProduit == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpImageProduit)
    }
    val _tmpMarque: String? = entity.marque
    if (_tmpMarque == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpMarque)
    }
    val _tmpModele: String? = entity.modele
    if (_tmpModele == null) {
      statement.bindNull(19)
    } else {
      statement.bindText(19, _tmpModele)
    }
    val _tmpTaille: String? = entity.taille
    if (_tmpTaille == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpTaille)
    }
    val _tmpPointure: String? = entity.pointure
    if (_tmpPointure == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPointure)
    }
    val _tmpCouleur: String? = entity.couleur
    if (_tmpCouleur == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpCouleur)
    }
    val _tmpGenre: String? = entity.genre
    if (_tmpGenre == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpGenre)
    }
    val _tmpSaison: String? = entity.saison
    if (_tmpSaison == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpSaison)
    }
    val _tmpMatiere: String? = entity.matiere
    if (_tmpMatiere == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpMatiere)
    }
    // The measurements are separate nullable Doubles, and any that is null is cleared to NULL on
    // its own.
    val _tmpPoidsG: Double? = entity.poidsG
    if (_tmpPoidsG == null) {
      statement.bindNull(26)
    } else {
      statement.bindDouble(26, _tmpPoidsG)
    }
    val _tmpLongueurMm: Double? = entity.longueurMm
    if (_tmpLongueurMm == null) {
      statement.bindNull(27)
    } else {
      statement.bindDouble(27, _tmpLongueurMm)
    }
    val _tmpLargeurMm: Double? = entity.largeurMm
    if (_tmpLargeurMm == null) {
      statement.bindNull(28)
    } else {
      statement.bindDouble(28, _tmpLargeurMm)
    }
    val _tmpHauteurMm: Double? = entity.hauteurMm
    if (_tmpHauteurMm == null) {
      statement.bindNull(29)
    } else {
      statement.bindDouble(29, _tmpHauteurMm)
    }
    val _tmpParentUuid: String? = entity.parentUuid
    if (_tmpParentUuid == null) {
      statement.bindNull(30)
    } else {
      statement.bindText(30, _tmpParentUuid)
    }
    // true binds as 1 and false as 0, so an isDelete of true writes is_delete 1.
    val _tmp: Int = if (entity.isParent) 1 else 0
    statement.bindLong(31, _tmp.toLong())
    val _tmp_1: Int = if (entity.isDelete) 1 else 0
    statement.bindLong(32, _tmp_1.toLong())
    // version and isSynced are written exactly as given. This adapter neither increments version
    // nor clears isSynced, so callers must set both on the entity.
    statement.bindLong(33, entity.version.toLong())
    val _tmp_2: Int = if (entity.isSynced) 1 else 0
    statement.bindLong(34, _tmp_2.toLong())
    // dateCreation is overwritten along with everything else, so whatever value the entity carries
    // replaces the stored one.
    statement.bindLong(35, entity.dateCreation)
    statement.bindLong(36, entity.dateModification)
    // stockAtLastSync is widened from Int to Long, the same way as stock.
    statement.bindLong(37, entity.stockAtLastSync.toLong())
    statement.bindText(38, entity.appSource)
    // Index 39 feeds the WHERE id. If no row has that id, the update affects nothing and no error
    // follows.
    statement.bindLong(39, entity.id)
  }
}

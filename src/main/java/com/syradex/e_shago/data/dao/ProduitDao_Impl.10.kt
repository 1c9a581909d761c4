package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Produit

/**
 * The suppressions cover unchecked casts, redundant qualifiers and unused lambda parameters, so
 * removing one may surface warnings in the mapping code below.
 */
@Suppress("UNCHECKED_CAST", "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER")
public class ProduitDao_Impl(
  __db: RoomDatabase,
) : ProduitDao {
  /**
   * The database handle is the only state. Each query borrows a connection from it through
   * performSuspending, and no statement outlives its call.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Returns the row whose id equals the argument, or null when no row matches. Only the first row
   * is read, so duplicate ids would go unnoticed.
   */
  override suspend fun getById(id: Long): Produit? {
    // The flags ask for a read-only connection and no transaction. Switching the first flag to
    // false would route this plain SELECT through a writer connection for nothing.
    return performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT * FROM produits WHERE id = ?"
      // The statement is prepared inside the connection block and closed in the finally below. It
      // must not escape the lambda, because the connection goes back to Room when the block ends.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite bind indices are 1-based, so the single placeholder is index 1, not 0.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Each column is looked up by name rather than by position, so the column order of SELECT
        // * does not matter. A column that is renamed or dropped in the table makes
        // getColumnIndexOrThrow throw here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfNomProduit: Int = getColumnIndexOrThrow(_stmt, "nom_produit")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfPrixAchat: Int = getColumnIndexOrThrow(_stmt, "prix_achat")
        val _columnIndexOfPrixGrossiste: Int = getColumnIndexOrThrow(_stmt, "prix_grossiste")
        val _columnIndexOfPrixVente: Int = getColumnIndexOrThrow(_stmt, "prix_vente")
        val _columnIndexOfStock: Int = getColumnIndexOrThrow(_stmt, "stock")
        val _columnIndexOfStockMin: Int = getColumnIndexOrThrow(_stmt, "stock_min")
        val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
        val _columnIndexOfCategorieUuid: Int = getColumnIndexOrThrow(_stmt, "categorie_uuid")
        val _columnIndexOfFournisseur: Int = getColumnIndexOrThrow(_stmt, "fournisseur")
        val _columnIndexOfNumLot: Int = getColumnIndexOrThrow(_stmt, "num_lot")
        val _columnIndexOfDatePeremption: Int = getColumnIndexOrThrow(_stmt, "date_peremption")
        val _columnIndexOfCodeBarre: Int = getColumnIndexOrThrow(_stmt, "code_barre")
        val _columnIndexOfImageProduit: Int = getColumnIndexOrThrow(_stmt, "image_produit")
        val _columnIndexOfMarque: Int = getColumnIndexOrThrow(_stmt, "marque")
        val _columnIndexOfModele: Int = getColumnIndexOrThrow(_stmt, "modele")
        val _columnIndexOfTaille: Int = getColumnIndexOrThrow(_stmt, "taille")
        val _columnIndexOfPointure: Int = getColumnIndexOrThrow(_stmt, "pointure")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfSaison: Int = getColumnIndexOrThrow(_stmt, "saison")
        val _columnIndexOfMatiere: Int = getColumnIndexOrThrow(_stmt, "matiere")
        val _columnIndexOfPoidsG: Int = getColumnIndexOrThrow(_stmt, "poids_g")
        val _columnIndexOfLongueurMm: Int = getColumnIndexOrThrow(_stmt, "longueur_mm")
        val _columnIndexOfLargeurMm: Int = getColumnIndexOrThrow(_stmt, "largeur_mm")
        val _columnIndexOfHauteurMm: Int = getColumnIndexOrThrow(_stmt, "hauteur_mm")
        val _columnIndexOfParentUuid: Int = getColumnIndexOrThrow(_stmt, "parent_uuid")
        val _columnIndexOfIsParent: Int = getColumnIndexOrThrow(_stmt, "is_parent")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfStockAtLastSync: Int = getColumnIndexOrThrow(_stmt, "stock_at_last_sync")
        // Stays null unless step() yields a row. An unknown id therefore returns null rather than
        // throwing.
        val _result: Produit?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          // The uuid, nom_produit, unite, prix_vente, stock and similar non-null fields are read
          // without an isNull check. These columns are expected to be declared NOT NULL in the
          // schema.
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpNomProduit: String
          _tmpNomProduit = _stmt.getText(_columnIndexOfNomProduit)
          val _tmpUnite: String
          _tmpUnite = _stmt.getText(_columnIndexOfUnite)
          val _tmpPrixAchat: Double?
          if (_stmt.isNull(_columnIndexOfPrixAchat)) {
            _tmpPrixAchat = null
          } else {
            _tmpPrixAchat = _stmt.getDouble(_columnIndexOfPrixAchat)
          }
          val _tmpPrixGrossiste: Double?
          if (_stmt.isNull(_columnIndexOfPrixGrossiste)) {
            _tmpPrixGrossiste = null
          } else {
            _tmpPrixGrossiste = _stmt.getDouble(_columnIndexOfPrixGrossiste)
          }
          val _tmpPrixVente: Double
          _tmpPrixVente = _stmt.getDouble(_columnIndexOfPrixVente)
          val _tmpStock: Int
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfStock)
          // toInt keeps only the low 32 bits of the stored Long, so a value beyond the Int range
          // wraps. For example, 4294967301 becomes 5. The same applies to stock_min, version and
          // stock_at_last_sync.
          _tmpStock = _tmp.toInt()
          val _tmpStockMin: Int
          val _tmp_1: Long
          _tmp_1 = _stmt.getLong(_columnIndexOfStockMin)
          _tmpStockMin = _tmp_1.toInt()
          val _tmpTauxTva: Double
          _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
          val _tmpCategorieUuid: String?
          if (_stmt.isNull(_columnIndexOfCategorieUuid)) {
            _tmpCategorieUuid = null
          } else {
            _tmpCategorieUuid = _stmt.getText(_columnIndexOfCategorieUuid)
          }
          val _tmpFournisseur: String?
          if (_stmt.isNull(_columnIndexOfFournisseur)) {
            _tmpFournisseur = null
          } else {
            _tmpFournisseur = _stmt.getText(_columnIndexOfFournisseur)
          }
          val _tmpNumLot: String?
          if (_stmt.isNull(_columnIndexOfNumLot)) {
            _tmpNumLot = null
          } else {
            _tmpNumLot = _stmt.getText(_columnIndexOfNumLot)
          }
          val _tmpDatePeremption: Long?
          if (_stmt.isNull(_columnIndexOfDatePeremption)) {
            _tmpDatePeremption = null
          } else {
            _tmpDatePeremption = _stmt.getLong(_columnIndexOfDatePeremption)
          }
          val _tmpCodeBarre: String?
          if (_stmt.isNull(_columnIndexOfCodeBarre)) {
            _tmpCodeBarre = null
          } else {
            _tmpCodeBarre = _stmt.getText(_columnIndexOfCodeBarre)
          }
          val _tmpImageProduit: String?
          if (_stmt.isNull(_columnIndexOfImageProduit)) {
            _tmpImageProduit = null
          } else {
            _tmpImageProduit = _stmt.getText(_columnIndexOfImageProduit)
          }
          val _tmpMarque: String?
          if (_stmt.isNull(_columnIndexOfMarque)) {
            _tmpMarque = null
          } else {
            _tmpMarque = _stmt.getText(_columnIndexOfMarque)
          }
          val _tmpModele: String?
          if (_stmt.isNull(_columnIndexOfModele)) {
            _tmpModele = null
          } else {
            _tmpModele = _stmt.getText(_columnIndexOfModele)
          }
          val _tmpTaille: String?
          if (_stmt.isNull(_columnIndexOfTaille)) {
            _tmpTaille = null
          } else {
            _tmpTaille = _stmt.getText(_columnIndexOfTaille)
          }
          val _tmpPointure: String?
          if (_stmt.isNull(_columnIndexOfPointure)) {
            _tmpPointure = null
          } else {
            _tmpPointure = _stmt.getText(_columnIndexOfPointure)
          }
          val _tmpCouleur: String?
          if (_stmt.isNull(_columnIndexOfCouleur)) {
            _tmpCouleur = null
          } else {
            _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          }
          val _tmpGenre: String?
          if (_stmt.isNull(_columnIndexOfGenre)) {
            _tmpGenre = null
          } else {
            _tmpGenre = _stmt.getText(_columnIndexOfGenre)
          }
          val _tmpSaison: String?
          if (_stmt.isNull(_columnIndexOfSaison)) {
            _tmpSaison = null
          } else {
            _tmpSaison = _stmt.getText(_columnIndexOfSaison)
          }
          val _tmpMatiere: String?
          if (_stmt.isNull(_columnIndexOfMatiere)) {
            _tmpMatiere = null
          } else {
            _tmpMatiere = _stmt.getText(_columnIndexOfMatiere)
          }
          val _tmpPoidsG: Double?
          if (_stmt.isNull(_columnIndexOfPoidsG)) {
            _tmpPoidsG = null
          } else {
            _tmpPoidsG = _stmt.getDouble(_columnIndexOfPoidsG)
          }
          val _tmpLongueurMm: Double?
          if (_stmt.isNull(_columnIndexOfLongueurMm)) {
            _tmpLongueurMm = null
          } else {
            _tmpLongueurMm = _stmt.getDouble(_columnIndexOfLongueurMm)
          }
          val _tmpLargeurMm: Double?
          if (_stmt.isNull(_columnIndexOfLargeurMm)) {
            _tmpLargeurMm = null
          } else {
            _tmpLargeurMm = _stmt.getDouble(_columnIndexOfLargeurMm)
          }
          val _tmpHauteurMm: Double?
          if (_stmt.isNull(_columnIndexOfHauteurMm)) {
            _tmpHauteurMm = null
          } else {
            _tmpHauteurMm = _stmt.getDouble(_columnIndexOfHauteurMm)
          }
          val _tmpParentUuid: String?
          if (_stmt.isNull(_columnIndexOfParentUuid)) {
            _tmpParentUuid = null
          } else {
            _tmpParentUuid = _stmt.getText(_columnIndexOfParentUuid)
          }
          val _tmpIsParent: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsParent).toInt()
          // Any non-zero integer maps to true. Both 1 and 2, and also -1, read as true. Only 0
          // reads as false. is_delete and is_synced follow the same rule.
          _tmpIsParent = _tmp_2 != 0
          val _tmpIsDelete: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_3 != 0
          val _tmpVersion: Int
          val _tmp_4: Long
          _tmp_4 = _stmt.getLong(_columnIndexOfVersion)
          _tmpVersion = _tmp_4.toInt()
          val _tmpIsSynced: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_5 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpStockAtLastSync: Int
          val _tmp_6: Long
          _tmp_6 = _stmt.getLong(_columnIndexOfStockAtLastSync)
          _tmpStockAtLastSync = _tmp_6.toInt()
          // The arguments are passed by position and must follow the Produit constructor's
          // parameter order exactly. Swapping two fields of the same type, such as prix_achat and
          // prix_grossiste, would still compile but store the values in the wrong properties.
          _result =
              Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync)
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed on both the normal and the exception path. An error from
        // getColumnIndexOrThrow or from a read still releases it.
        _stmt.close()
      }
    }
  }

  /**
   * Lists products whose stock is low but not zero. The threshold is inclusive and the lower bound
   * is exclusive. With seuil = 5, stocks 1 to 5 are returned, while 0 and 6 are not. A seuil of 0
   * or below always yields an empty list. Soft-deleted rows and rows whose unite is 'Prestation de
   * service' are left out. Results are sorted with the lowest stock first.
   */
  override suspend fun getProduitsStockBas(seuil: Int): List<Produit> {
    return performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT * FROM produits WHERE stock > 0 AND stock <= ? AND is_delete = 0 AND unite != 'Prestation de service' ORDER BY stock ASC"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int threshold is widened to Long for binding, so every Int value binds without loss.
        _stmt.bindLong(_argIndex, seuil.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfNomProduit: Int = getColumnIndexOrThrow(_stmt, "nom_produit")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfPrixAchat: Int = getColumnIndexOrThrow(_stmt, "prix_achat")
        val _columnIndexOfPrixGrossiste: Int = getColumnIndexOrThrow(_stmt, "prix_grossiste")
        val _columnIndexOfPrixVente: Int = getColumnIndexOrThrow(_stmt, "prix_vente")
        val _columnIndexOfStock: Int = getColumnIndexOrThrow(_stmt, "stock")
        val _columnIndexOfStockMin: Int = getColumnIndexOrThrow(_stmt, "stock_min")
        val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
        val _columnIndexOfCategorieUuid: Int = getColumnIndexOrThrow(_stmt, "categorie_uuid")
        val _columnIndexOfFournisseur: Int = getColumnIndexOrThrow(_stmt, "fournisseur")
        val _columnIndexOfNumLot: Int = getColumnIndexOrThrow(_stmt, "num_lot")
        val _columnIndexOfDatePeremption: Int = getColumnIndexOrThrow(_stmt, "date_peremption")
        val _columnIndexOfCodeBarre: Int = getColumnIndexOrThrow(_stmt, "code_barre")
        val _columnIndexOfImageProduit: Int = getColumnIndexOrThrow(_stmt, "image_produit")
        val _columnIndexOfMarque: Int = getColumnIndexOrThrow(_stmt, "marque")
        val _columnIndexOfModele: Int = getColumnIndexOrThrow(_stmt, "modele")
        val _columnIndexOfTaille: Int = getColumnIndexOrThrow(_stmt, "taille")
        val _columnIndexOfPointure: Int = getColumnIndexOrThrow(_stmt, "pointure")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfSaison: Int = getColumnIndexOrThrow(_stmt, "saison")
        val _columnIndexOfMatiere: Int = getColumnIndexOrThrow(_stmt, "matiere")
        val _columnIndexOfPoidsG: Int = getColumnIndexOrThrow(_stmt, "poids_g")
        val _columnIndexOfLongueurMm: Int = getColumnIndexOrThrow(_stmt, "longueur_mm")
        val _columnIndexOfLargeurMm: Int = getColumnIndexOrThrow(_stmt, "largeur_mm")
        val _columnIndexOfHauteurMm: Int = getColumnIndexOrThrow(_stmt, "hauteur_mm")
        val _columnIndexOfParentUuid: Int = getColumnIndexOrThrow(_stmt, "parent_uuid")
        val _columnIndexOfIsParent: Int = getColumnIndexOrThrow(_stmt, "is_parent")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfStockAtLastSync: Int = getColumnIndexOrThrow(_stmt, "stock_at_last_sync")
        // An empty result set produces an empty list, never null.
        val _result: MutableList<Produit> = mutableListOf()
        // step() advances one row per call and returns false after the last row. Each pass builds
        // a fresh Produit from the current row only.
        while (_stmt.step()) {
          val _item: Produit
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpNomProduit: String
          _tmpNomProduit = _stmt.getText(_columnIndexOfNomProduit)
          val _tmpUnite: String
          _tmpUnite = _stmt.getText(_columnIndexOfUnite)
          val _tmpPrixAchat: Double?
          if (_stmt.isNull(_columnIndexOfPrixAchat)) {
            _tmpPrixAchat = null
          } else {
            _tmpPrixAchat = _stmt.getDouble(_columnIndexOfPrixAchat)
          }
          val _tmpPrixGrossiste: Double?
          if (_stmt.isNull(_columnIndexOfPrixGrossiste)) {
            _tmpPrixGrossiste = null
          } else {
            _tmpPrixGrossiste = _stmt.getDouble(_columnIndexOfPrixGrossiste)
          }
          val _tmpPrixVente: Double
          _tmpPrixVente = _stmt.getDouble(_columnIndexOfPrixVente)
          val _tmpStock: Int
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfStock)
          _tmpStock = _tmp.toInt()
          val _tmpStockMin: Int
          val _tmp_1: Long
          _tmp_1 = _stmt.getLong(_columnIndexOfStockMin)
          _tmpStockMin = _tmp_1.toInt()
          val _tmpTauxTva: Double
          _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
          val _tmpCategorieUuid: String?
          if (_stmt.isNull(_columnIndexOfCategorieUuid)) {
            _tmpCategorieUuid = null
          } else {
            _tmpCategorieUuid = _stmt.getText(_columnIndexOfCategorieUuid)
          }
          val _tmpFournisseur: String?
          if (_stmt.isNull(_columnIndexOfFournisseur)) {
            _tmpFournisseur = null
          } else {
            _tmpFournisseur = _stmt.getText(_columnIndexOfFournisseur)
          }
          val _tmpNumLot: String?
          if (_stmt.isNull(_columnIndexOfNumLot)) {
            _tmpNumLot = null
          } else {
            _tmpNumLot = _stmt.getText(_columnIndexOfNumLot)
          }
          val _tmpDatePeremption: Long?
          if (_stmt.isNull(_columnIndexOfDatePeremption)) {
            _tmpDatePeremption = null
          } else {
            _tmpDatePeremption = _stmt.getLong(_columnIndexOfDatePeremption)
          }
          val _tmpCodeBarre: String?
          if (_stmt.isNull(_columnIndexOfCodeBarre)) {
            _tmpCodeBarre = null
          } else {
            _tmpCodeBarre = _stmt.getText(_columnIndexOfCodeBarre)
          }
          val _tmpImageProduit: String?
          if (_stmt.isNull(_columnIndexOfImageProduit)) {
            _tmpImageProduit = null
          } else {
            _tmpImageProduit = _stmt.getText(_columnIndexOfImageProduit)
          }
          val _tmpMarque: String?
          if (_stmt.isNull(_columnIndexOfMarque)) {
            _tmpMarque = null
          } else {
            _tmpMarque = _stmt.getText(_columnIndexOfMarque)
          }
          val _tmpModele: String?
          if (_stmt.isNull(_columnIndexOfModele)) {
            _tmpModele = null
          } else {
            _tmpModele = _stmt.getText(_columnIndexOfModele)
          }
          val _tmpTaille: String?
          if (_stmt.isNull(_columnIndexOfTaille)) {
            _tmpTaille = null
          } else {
            _tmpTaille = _stmt.getText(_columnIndexOfTaille)
          }
          val _tmpPointure: String?
          if (_stmt.isNull(_columnIndexOfPointure)) {
            _tmpPointure = null
          } else {
            _tmpPointure = _stmt.getText(_columnIndexOfPointure)
          }
          val _tmpCouleur: String?
          if (_stmt.isNull(_columnIndexOfCouleur)) {
            _tmpCouleur = null
          } else {
            _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          }
          val _tmpGenre: String?
          if (_stmt.isNull(_columnIndexOfGenre)) {
            _tmpGenre = null
          } else {
            _tmpGenre = _stmt.getText(_columnIndexOfGenre)
          }
          val _tmpSaison: String?
          if (_stmt.isNull(_columnIndexOfSaison)) {
            _tmpSaison = null
          } else {
            _tmpSaison = _stmt.getText(_columnIndexOfSaison)
          }
          val _tmpMatiere: String?
          if (_stmt.isNull(_columnIndexOfMatiere)) {
            _tmpMatiere = null
          } else {
            _tmpMatiere = _stmt.getText(_columnIndexOfMatiere)
          }
          val _tmpPoidsG: Double?
          if (_stmt.isNull(_columnIndexOfPoidsG)) {
            _tmpPoidsG = null
          } else {
            _tmpPoidsG = _stmt.getDouble(_columnIndexOfPoidsG)
          }
          val _tmpLongueurMm: Double?
          if (_stmt.isNull(_columnIndexOfLongueurMm)) {
            _tmpLongueurMm = null
          } else {
            _tmpLongueurMm = _stmt.getDouble(_columnIndexOfLongueurMm)
          }
          val _tmpLargeurMm: Double?
          if (_stmt.isNull(_columnIndexOfLargeurMm)) {
            _tmpLargeurMm = null
          } else {
            _tmpLargeurMm = _stmt.getDouble(_columnIndexOfLargeurMm)
          }
          val _tmpHauteurMm: Double?
          if (_stmt.isNull(_columnIndexOfHauteurMm)) {
            _tmpHauteurMm = null
          } else {
            _tmpHauteurMm = _stmt.getDouble(_columnIndexOfHauteurMm)
          }
          val _tmpParentUuid: String?
          if (_stmt.isNull(_columnIndexOfParentUuid)) {
            _tmpParentUuid = null
          } else {
            _tmpParentUuid = _stmt.getText(_columnIndexOfParentUuid)
          }
          val _tmpIsParent: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsParent).toInt()
          _tmpIsParent = _tmp_2 != 0
          val _tmpIsDelete: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_3 != 0
          val _tmpVersion: Int
          val _tmp_4: Long
          _tmp_4 = _stmt.getLong(_columnIndexOfVersion)
          _tmpVersion = _tmp_4.toInt()
          val _tmpIsSynced: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_5 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpStockAtLastSync: Int
          val _tmp_6: Long
          _tmp_6 = _stmt.getLong(_columnIndexOfStockAtLastSync)
          _tmpStockAtLastSync = _tmp_6.toInt()
          // Positional order must match the Produit constructor, exactly as in getById.
          _item =
              Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists products with zero or negative stock, leaving out soft-deleted rows and services, sorted
   * by name. Because stock <= 0 here and stock > 0 in getProduitsStockBas, a given row never
   * appears in both lists.
   */
  override suspend fun getProduitsStockEpuise(): List<Produit> {
    // The query has no parameters, so the SQL string is fixed before the block and nothing is
    // bound. Sorting on nom_produit uses SQLite's default text collation, which is case-sensitive.
    val _sql: String = "SELECT * FROM produits WHERE stock <= 0 AND is_delete = 0 AND unite != 'Prestation de service' ORDER BY nom_produit ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfNomProduit: Int = getColumnIndexOrThrow(_stmt, "nom_produit")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfPrixAchat: Int = getColumnIndexOrThrow(_stmt, "prix_achat")
        val _columnIndexOfPrixGrossiste: Int = getColumnIndexOrThrow(_stmt, "prix_grossiste")
        val _columnIndexOfPrixVente: Int = getColumnIndexOrThrow(_stmt, "prix_vente")
        val _columnIndexOfStock: Int = getColumnIndexOrThrow(_stmt, "stock")
        val _columnIndexOfStockMin: Int = getColumnIndexOrThrow(_stmt, "stock_min")
        val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
        val _columnIndexOfCategorieUuid: Int = getColumnIndexOrThrow(_stmt, "categorie_uuid")
        val _columnIndexOfFournisseur: Int = getColumnIndexOrThrow(_stmt, "fournisseur")
        val _columnIndexOfNumLot: Int = getColumnIndexOrThrow(_stmt, "num_lot")
        val _columnIndexOfDatePeremption: Int = getColumnIndexOrThrow(_stmt, "date_peremption")
        val _columnIndexOfCodeBarre: Int = getColumnIndexOrThrow(_stmt, "code_barre")
        val _columnIndexOfImageProduit: Int = getColumnIndexOrThrow(_stmt, "image_produit")
        val _columnIndexOfMarque: Int = getColumnIndexOrThrow(_stmt, "marque")
        val _columnIndexOfModele: Int = getColumnIndexOrThrow(_stmt, "modele")
        val _columnIndexOfTaille: Int = getColumnIndexOrThrow(_stmt, "taille")
        val _columnIndexOfPointure: Int = getColumnIndexOrThrow(_stmt, "pointure")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfSaison: Int = getColumnIndexOrThrow(_stmt, "saison")
        val _columnIndexOfMatiere: Int = getColumnIndexOrThrow(_stmt, "matiere")
        val _columnIndexOfPoidsG: Int = getColumnIndexOrThrow(_stmt, "poids_g")
        val _columnIndexOfLongueurMm: Int = getColumnIndexOrThrow(_stmt, "longueur_mm")
        val _columnIndexOfLargeurMm: Int = getColumnIndexOrThrow(_stmt, "largeur_mm")
        val _columnIndexOfHauteurMm: Int = getColumnIndexOrThrow(_stmt, "hauteur_mm")
        val _columnIndexOfParentUuid: Int = getColumnIndexOrThrow(_stmt, "parent_uuid")
        val _columnIndexOfIsParent: Int = getColumnIndexOrThrow(_stmt, "is_parent")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfStockAtLastSync: Int = getColumnIndexOrThrow(_stmt, "stock_at_last_sync")
        // Returns an empty list when no product is exhausted.
        val _result: MutableList<Produit> = mutableListOf()
        while (_stmt.step()) {
          val _item: Produit
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpNomProduit: String
          _tmpNomProduit = _stmt.getText(_columnIndexOfNomProduit)
          val _tmpUnite: String
          _tmpUnite = _stmt.getText(_columnIndexOfUnite)
          val _tmpPrixAchat: Double?
          if (_stmt.isNull(_columnIndexOfPrixAchat)) {
            _tmpPrixAchat = null
          } else {
            _tmpPrixAchat = _stmt.getDouble(_columnIndexOfPrixAchat)
          }
          val _tmpPrixGrossiste: Double?
          if (_stmt.isNull(_columnIndexOfPrixGrossiste)) {
            _tmpPrixGrossiste = null
          } else {
            _tmpPrixGrossiste = _stmt.getDouble(_columnIndexOfPrixGrossiste)
          }
          val _tmpPrixVente: Double
          _tmpPrixVente = _stmt.getDouble(_columnIndexOfPrixVente)
          val _tmpStock: Int
          val _tmp: Long
          // A negative stock is kept as is and is not clamped to zero, so callers can see oversold
          // quantities such as -3.
          _tmp = _stmt.getLong(_columnIndexOfStock)
          _tmpStock = _tmp.toInt()
          val _tmpStockMin: Int
          val _tmp_1: Long
          _tmp_1 = _stmt.getLong(_columnIndexOfStockMin)
          _tmpStockMin = _tmp_1.toInt()
          val _tmpTauxTva: Double
          _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
          val _tmpCategorieUuid: String?
          if (_stmt.isNull(_columnIndexOfCategorieUuid)) {
            _tmpCategorieUuid = null
          } else {
            _tmpCategorieUuid = _stmt.getText(_columnIndexOfCategorieUuid)
          }
          val _tmpFournisseur: String?
          if (_stmt.isNull(_columnIndexOfFournisseur)) {
            _tmpFournisseur = null
          } else {
            _tmpFournisseur = _stmt.getText(_columnIndexOfFournisseur)
          }
          val _tmpNumLot: String?
          if (_stmt.isNull(_columnIndexOfNumLot)) {
            _tmpNumLot = null
          } else {
            _tmpNumLot = _stmt.getText(_columnIndexOfNumLot)
          }
          val _tmpDatePeremption: Long?
          if (_stmt.isNull(_columnIndexOfDatePeremption)) {
            _tmpDatePeremption = null
          } else {
            _tmpDatePeremption = _stmt.getLong(_columnIndexOfDatePeremption)
          }
          val _tmpCodeBarre: String?
          if (_stmt.isNull(_columnIndexOfCodeBarre)) {
            _tmpCodeBarre = null
          } else {
            _tmpCodeBarre = _stmt.getText(_columnIndexOfCodeBarre)
          }
          val _tmpImageProduit: String?
          if (_stmt.isNull(_columnIndexOfImageProduit)) {
            _tmpImageProduit = null
          } else {
            _tmpImageProduit = _stmt.getText(_columnIndexOfImageProduit)
          }
          val _tmpMarque: String?
          if (_stmt.isNull(_columnIndexOfMarque)) {
            _tmpMarque = null
          } else {
            _tmpMarque = _stmt.getText(_columnIndexOfMarque)
          }
          val _tmpModele: String?
          if (_stmt.isNull(_columnIndexOfModele)) {
            _tmpModele = null
          } else {
            _tmpModele = _stmt.getText(_columnIndexOfModele)
          }
          val _tmpTaille: String?
          if (_stmt.isNull(_columnIndexOfTaille)) {
            _tmpTaille = null
          } else {
            _tmpTaille = _stmt.getText(_columnIndexOfTaille)
          }
          val _tmpPointure: String?
          if (_stmt.isNull(_columnIndexOfPointure)) {
            _tmpPointure = null
          } else {
            _tmpPointure = _stmt.getText(_columnIndexOfPointure)
          }
          val _tmpCouleur: String?
          if (_stmt.isNull(_columnIndexOfCouleur)) {
            _tmpCouleur = null
          } else {
            _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          }
          val _tmpGenre: String?
          if (_stmt.isNull(_columnIndexOfGenre)) {
            _tmpGenre = null
          } else {
            _tmpGenre = _stmt.getText(_columnIndexOfGenre)
          }
          val _tmpSaison: String?
          if (_stmt.isNull(_columnIndexOfSaison)) {
            _tmpSaison = null
          } else {
            _tmpSaison = _stmt.getText(_columnIndexOfSaison)
          }
          val _tmpMatiere: String?
          if (_stmt.isNull(_columnIndexOfMatiere)) {
            _tmpMatiere = null
          } else {
            _tmpMatiere = _stmt.getText(_columnIndexOfMatiere)
          }
          val _tmpPoidsG: Double?
          if (_stmt.isNull(_columnIndexOfPoidsG)) {
            _tmpPoidsG = null
          } else {
            _tmpPoidsG = _stmt.getDouble(_columnIndexOfPoidsG)
          }
          val _tmpLongueurMm: Double?
          if (_stmt.isNull(_columnIndexOfLongueurMm)) {
            _tmpLongueurMm = null
          } else {
            _tmpLongueurMm = _stmt.getDouble(_columnIndexOfLongueurMm)
          }
          val _tmpLargeurMm: Double?
          if (_stmt.isNull(_columnIndexOfLargeurMm)) {
            _tmpLargeurMm = null
          } else {
            _tmpLargeurMm = _stmt.getDouble(_columnIndexOfLargeurMm)
          }
          val _tmpHauteurMm: Double?
          if (_stmt.isNull(_columnIndexOfHauteurMm)) {
            _tmpHauteurMm = null
          } else {
            _tmpHauteurMm = _stmt.getDouble(_columnIndexOfHauteurMm)
          }
          val _tmpParentUuid: String?
          if (_stmt.isNull(_columnIndexOfParentUuid)) {
            _tmpParentUuid = null
          } else {
            _tmpParentUuid = _stmt.getText(_columnIndexOfParentUuid)
          }
          val _tmpIsParent: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsParent).toInt()
          _tmpIsParent = _tmp_2 != 0
          val _tmpIsDelete: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_3 != 0
          val _tmpVersion: Int
          val _tmp_4: Long
          _tmp_4 = _stmt.getLong(_columnIndexOfVersion)
          _tmpVersion = _tmp_4.toInt()
          val _tmpIsSynced: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_5 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpStockAtLastSync: Int
          val _tmp_6: Long
          _tmp_6 = _stmt.getLong(_columnIndexOfStockAtLastSync)
          _tmpStockAtLastSync = _tmp_6.toInt()
          // Positional order must match the Produit constructor, exactly as in the other two
          // queries.
          _item =
              Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even when mapping a row throws partway through the loop.
        _stmt.close()
      }
    }
  }
}

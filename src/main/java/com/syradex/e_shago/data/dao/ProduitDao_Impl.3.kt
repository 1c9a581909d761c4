package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Produit
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * The suppressions cover the underscore-prefixed local names and unchecked casts used throughout
 * this Room implementation.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_ELSE_IN_WHEN")
internal class ProduitDao_Impl(
  __db: RoomDatabase,
) : ProduitDao {
  /**
   * The database is held for the life of this DAO and used by every query to obtain connections.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  override fun getProduitByCodeBarre(code: String): Flow<Produit?> {
    // The flow watches the "produits" table, so any write to it re-runs the query and emits again,
    // including a null when the product is soft-deleted or its barcode changes.
    return createFlow(__db, false, arrayOf("produits")) { _connection: SQLiteConnection ->
      val _sql: String = "SELECT * FROM produits WHERE code_barre = ? AND is_delete = 0 LIMIT 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameter binding is 1-based in SQLite, hence the index starting at 1; the barcode is
        // bound, never spliced into the SQL text.
        _stmt.bindText(_argIndex, code)
        // Columns are resolved by name rather than position, so reordering the table's columns is
        // harmless, while renaming or dropping one makes this lookup throw before any row is read.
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
        val _result: Produit?
        if (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          // uuid, nom_produit and unite are read without a null check; a NULL in one of these
          // columns would break the non-null Produit fields they feed.
          val _tmpUuid: String = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpNomProduit: String = _stmt.getText(_columnIndexOfNomProduit)
          val _tmpUnite: String = _stmt.getText(_columnIndexOfUnite)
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
          // prix_vente, taux_tva, stock and stock_min are read as non-null; a NULL here comes back
          // as 0 from the SQLite getters rather than as null.
          val _tmpPrixVente: Double = _stmt.getDouble(_columnIndexOfPrixVente)
          // Integer columns come back as Long and are narrowed with toInt(), which keeps only the
          // low 32 bits; a stored 3000000000 would read as a negative stock.
          val _tmpStock: Int = _stmt.getLong(_columnIndexOfStock).toInt()
          val _tmpStockMin: Int = _stmt.getLong(_columnIndexOfStockMin).toInt()
          val _tmpTauxTva: Double = _stmt.getDouble(_columnIndexOfTauxTva)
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
          // Booleans are stored as integers: any non-zero value reads as true, so 1 and 2 both
          // mean true and only 0 means false.
          val _tmp: Int = _stmt.getLong(_columnIndexOfIsParent).toInt()
          _tmpIsParent = _tmp != 0
          val _tmpIsDelete: Boolean
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          // is_delete is still mapped even though the WHERE clause already filters on 0, so every
          // row returned here has isDelete false.
          _tmpIsDelete = _tmp_1 != 0
          val _tmpVersion: Int = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_2: Int = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          // Dates are read as raw Longs with no conversion; their unit is whatever the writer
          // stored.
          val _tmpDateCreation: Long = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpStockAtLastSync: Int = _stmt.getLong(_columnIndexOfStockAtLastSync).toInt()
          _result =
              Produit(id = _tmpId, uuid = _tmpUuid, deviceId = _tmpDeviceId,
                  nomProduit = _tmpNomProduit, unite = _tmpUnite, prixAchat = _tmpPrixAchat,
                  prixGrossiste = _tmpPrixGrossiste, prixVente = _tmpPrixVente, stock = _tmpStock,
                  stockMin = _tmpStockMin, tauxTva = _tmpTauxTva, categorieUuid = _tmpCategorieUuid,
                  fournisseur = _tmpFournisseur, numLot = _tmpNumLot, datePeremption =
                  _tmpDatePeremption, codeBarre = _tmpCodeBarre, imageProduit = _tmpImageProduit,
                  marque = _tmpMarque, modele = _tmpModele, taille = _tmpTaille, pointure =
                  _tmpPointure, couleur = _tmpCouleur, genre = _tmpGenre,
                  saison = _tmpSaison, matiere = _tmpMatiere, poidsG = _tmpPoidsG,
                  longueurMm = _tmpLongueurMm, largeurMm = _tmpLargeurMm, hauteurMm =
                      _tmpHauteurMm, parentUuid = _tmpParentUuid, isParent = _tmpIsParent,
                  isDelete = _tmpIsDelete, version = _tmpVersion, isSynced = _tmpIsSynced,
                  dateCreation = _tmpDateCreation, dateModification = _tmpDateModification,
                  stockAtLastSync = _tmpStockAtLastSync)
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed in finally so a throwing column lookup or row read does not leak
        // it.
        _stmt.close()
      }
    }
  }

  override fun searchProduits(query: String): Flow<List<Produit>> {
    // Invalidation is table-wide: an update to any product re-emits the whole search list, not
    // only rows that match.
    return createFlow(__db, false, arrayOf("produits")) { _connection: SQLiteConnection ->
      val _sql: String =
          "SELECT * FROM produits WHERE nom_produit LIKE '%' || ? || '%' AND is_delete = 0 ORDER BY nom_produit ASC"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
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
        val _result: MutableList<Produit> = mutableListOf()
        // Each step() advances one row; the loop ends on the first false, so no match gives an
        // empty list, never null.
        while (_stmt.step()) {
          val _item: Produit
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpNomProduit: String = _stmt.getText(_columnIndexOfNomProduit)
          val _tmpUnite: String = _stmt.getText(_columnIndexOfUnite)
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
          val _tmpPrixVente: Double = _stmt.getDouble(_columnIndexOfPrixVente)
          val _tmpStock: Int = _stmt.getLong(_columnIndexOfStock).toInt()
          val _tmpStockMin: Int = _stmt.getLong(_columnIndexOfStockMin).toInt()
          val _tmpTauxTva: Double = _stmt.getDouble(_columnIndexOfTauxTva)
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
          val _tmp: Int = _stmt.getLong(_columnIndexOfIsParent).toInt()
          _tmpIsParent = _tmp != 0
          val _tmpIsDelete: Boolean
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpVersion: Int = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_2: Int = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpDateCreation: Long = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpStockAtLastSync: Int = _stmt.getLong(_columnIndexOfStockAtLastSync).toInt()
          _item =
              Produit(id = _tmpId, uuid = _tmpUuid, deviceId = _tmpDeviceId,
                  nomProduit = _tmpNomProduit, unite = _tmpUnite, prixAchat = _tmpPrixAchat,
                  prixGrossiste = _tmpPrixGrossiste, prixVente = _tmpPrixVente, stock = _tmpStock,
                  stockMin = _tmpStockMin, tauxTva = _tmpTauxTva, categorieUuid = _tmpCategorieUuid,
                  fournisseur = _tmpFournisseur, numLot = _tmpNumLot, datePeremption =
                  _tmpDatePeremption, codeBarre = _tmpCodeBarre, imageProduit = _tmpImageProduit,
                  marque = _tmpMarque, modele = _tmpModele, taille = _tmpTaille, pointure =
                  _tmpPointure, couleur = _tmpCouleur, genre = _tmpGenre,
                  saison = _tmpSaison, matiere = _tmpMatiere, poidsG = _tmpPoidsG,
                  longueurMm = _tmpLongueurMm, largeurMm = _tmpLargeurMm, hauteurMm =
                      _tmpHauteurMm, parentUuid = _tmpParentUuid, isParent = _tmpIsParent,
                  isDelete = _tmpIsDelete, version = _tmpVersion, isSynced = _tmpIsSynced,
                  dateCreation = _tmpDateCreation, dateModification = _tmpDateModification,
                  stockAtLastSync = _tmpStockAtLastSync)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun countActiveProduits(): Int {
    // Runs as a read-only call (isReadOnly true) outside a transaction (inTransaction false); it
    // does not emit on change, unlike the Flow methods, so callers get a one-time count.
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _sql: String = "SELECT COUNT(*) FROM produits WHERE is_delete = 0"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // COUNT(*) always produces exactly one row, so the else branch returning 0 is a guard
          // rather than the normal empty case; an empty table already gives 0 here.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun countRootProduits(): Int {
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _sql: String = "SELECT COUNT(*) FROM produits WHERE is_delete = 0 AND parent_uuid IS NULL"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override fun getProduitsStockFaible(seuil: Int): Flow<List<Produit>> {
    return createFlow(__db, false, arrayOf("produits")) { _connection: SQLiteConnection ->
      val _sql: String =
          "SELECT * FROM produits WHERE stock <= ? AND is_delete = 0 AND unite != 'Prestation de service' ORDER BY stock ASC"
      // The statement is prepared and closed inside the helper, not here; this flow only builds
      // the query text. Rows with stock equal to seuil count as low, so a seuil of 5 includes a
      // product holding exactly 5.
      getProduitsStockFaibleLambda15(_sql, seuil, _connection)
    }
  }

  public companion object {
    /**
     * No type converters are registered, so every Produit field maps to a plain SQLite type read
     * directly by the getters below.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Produit

// This file shows part 5 of 12 of the class ProduitDao_Impl. This part holds the row-mapping
// queries for products and the suspend entry points that run them on the database.
// Used here, declared in other parts:
//   private fun queryUnsyncedProduits(sql: String, connection: SQLiteConnection): List<Produit>
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class ProduitDao_Impl(
  __db: RoomDatabase,
) : ProduitDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Maps every row of a product query into a Produit, in the order the SQL returns them. An empty
   * result gives an empty list, not null, and the statement is closed whether mapping finishes or
   * throws.
   */
  private fun queryProduitsSousSeuilPersonnalise(sql: String,
      _connection: SQLiteConnection): List<Produit> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      // Column positions are looked up once by name before stepping, so the loop reads by index
      // and the mapping does not depend on the column order that SELECT returns; any column
      // missing from the result throws here, before a single row is read.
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
      // Rows are collected in full before returning, so the caller receives a finished list and no
      // open cursor.
      val _result: MutableList<Produit> = mutableListOf()
      while (_stmt.step()) {
        val _item: Produit
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        // uuid, nom_produit and unite are read without a null check because Produit takes them as
        // non-null String; a NULL in any of these columns would not surface as a Kotlin null here.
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
        // prix_vente and taux_tva have no null check and are passed straight on as non-null
        // Double.
        _tmpPrixVente = _stmt.getDouble(_columnIndexOfPrixVente)
        val _tmpStock: Int
        // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
        // bits; a stored stock of 3000000000 would come back as -1294967296.
        _tmpStock = _stmt.getLong(_columnIndexOfStock).toInt()
        val _tmpStockMin: Int
        _tmpStockMin = _stmt.getLong(_columnIndexOfStockMin).toInt()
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
          // date_peremption is kept as a raw Long with NULL mapped to null, so a product without
          // that date is told apart from one whose stored value is 0.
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
        // Weight and the three dimensions are nullable Doubles, so an unmeasured product stays
        // null instead of reading as 0.0.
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
        val _tmp: Int
        // Booleans are stored as integers: any non-zero value reads as true, only 0 reads as
        // false, so 2 or -1 also give true.
        _tmp = _stmt.getLong(_columnIndexOfIsParent).toInt()
        _tmpIsParent = _tmp != 0
        val _tmpIsDelete: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIsDelete = _tmp_1 != 0
        val _tmpVersion: Int
        // version is narrowed from Long to Int in the same way as the stock columns.
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
        val _tmpIsSynced: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_2 != 0
        val _tmpDateCreation: Long
        // date_creation and date_modification are read as non-null Long with no null check and no
        // narrowing.
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        val _tmpStockAtLastSync: Int
        // stock_at_last_sync is read as a non-null Int like stock, so both counts come through in
        // the same form.
        _tmpStockAtLastSync = _stmt.getLong(_columnIndexOfStockAtLastSync).toInt()
        // Arguments go in by position, so their order has to match the Produit constructor
        // exactly; several neighbours share a type (String? after String?, Double? after Double?),
        // and swapping two of them would still compile but put values into the wrong fields.
        _item =
            Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync)
        _result.add(_item)
      }
      return _result
    } finally {
      // Closing in finally frees the prepared statement even when a column lookup or a row read
      // throws.
      _stmt.close()
    }
  }

  /**
   * Returns every product row, soft-deleted and already-synced ones included, since the query has
   * no WHERE clause.
   */
  public override suspend fun getAllProduitsForSync(): List<Produit> {
    // ORDER BY id ASC gives a stable order from one call to the next.
    val _sql: String = "SELECT * FROM produits ORDER BY id ASC"
    // The two flags passed are read-only true and in-transaction false, so this runs as a plain
    // read on a connection supplied by the database and needs no write transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _result: List<Produit> = queryAllProduitsForSync(_sql, _connection)
      _result
    }
  }

  /**
   * Same row mapping as queryProduitsSousSeuilPersonnalise, with the same column names and null
   * handling; if a column is added to or renamed in produits, each of these mappers has to change
   * together or getColumnIndexOrThrow will throw.
   */
  private fun queryAllProduitsForSync(sql: String, _connection: SQLiteConnection): List<Produit> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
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
        _tmpStock = _stmt.getLong(_columnIndexOfStock).toInt()
        val _tmpStockMin: Int
        _tmpStockMin = _stmt.getLong(_columnIndexOfStockMin).toInt()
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
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsParent).toInt()
        _tmpIsParent = _tmp != 0
        val _tmpIsDelete: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIsDelete = _tmp_1 != 0
        val _tmpVersion: Int
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
        val _tmpIsSynced: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_2 != 0
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        val _tmpStockAtLastSync: Int
        _tmpStockAtLastSync = _stmt.getLong(_columnIndexOfStockAtLastSync).toInt()
        _item =
            Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns only rows with is_synced equal to 0, oldest date_modification first, so pending
   * changes come back in the order they were made.
   */
  public override suspend fun getUnsyncedProduits(): List<Produit> {
    val _sql: String =
        "SELECT * FROM produits WHERE is_synced = 0 ORDER BY date_modification ASC"
    // Runs as a read-only call outside a transaction, using the mapper declared with the other
    // query helpers.
    return performSuspending(__db, true, false) { _connection ->
      val _result: List<Produit> = queryUnsyncedProduits(_sql, _connection)
      _result
    }
  }
}

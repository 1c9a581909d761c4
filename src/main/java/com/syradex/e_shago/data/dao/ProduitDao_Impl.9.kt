package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Produit

// Room-generated DAO for products, mapping the columns of the produits table to Produit.
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "CAST_NEVER_SUCCEEDS",
        "UNUSED_ANONYMOUS_PARAMETER")
/**
 * Each query method prepares, binds, maps and closes its own statement. No statement or cursor
 * outlives a single call.
 */
public class ProduitDao_Impl(
  __db: RoomDatabase,
) : ProduitDao {
  /**
   * The database is used only to obtain connections through performSuspending.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  private fun getByNameExactLambda(
    sql: String,
    name: String,
    _connection: SQLiteConnection,
  ): Produit? {
    // The statement is prepared on the connection supplied by the caller. It must be closed in the
    // finally block, whether mapping succeeds or throws.
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      // SQLite bind indexes start at 1, so the single placeholder is index 1.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, name)
      // All column positions are looked up once, before any row is stepped. Any missing column
      // throws here, so a schema change to the produits table fails on the first query rather than
      // producing partial objects.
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
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        // Non-nullable fields like uuid, nom_produit and unite are read without an isNull check.
        // The table is expected never to hold NULL in these columns.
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
        // The selling price and VAT rate are read straight as doubles. They have no null branch,
        // unlike the purchase and wholesale prices.
        _tmpPrixVente = _stmt.getDouble(_columnIndexOfPrixVente)
        val _tmpStock: Int
        // The stored integer is read as a Long and narrowed with toInt(), which keeps only the low
        // 32 bits. A stock of 4294967297 would come back as 1, so values must stay within the Int
        // range to round-trip.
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
        // The expiry date is kept as a nullable Long, so a product with no expiry yields null
        // instead of 0.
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
        // Any non-zero integer maps to true, not just 1. A stored 2 or -1 reads as true, and only
        // 0 reads as false.
        _tmpIsParent = _tmp != 0
        val _tmpIsDelete: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        // The is_delete flag is decoded like the other booleans, with non-zero meaning deleted. A
        // row with is_delete = 5 counts as deleted here, but it is not excluded by the "is_delete
        // = 0" filters in the queries.
        _tmpIsDelete = _tmp_1 != 0
        val _tmpVersion: Int
        // The version is narrowed to Int in the same way as stock, so it must stay within the Int
        // range.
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
        // The stock recorded at the last sync is narrowed to Int, like the live stock.
        _tmpStockAtLastSync = _stmt.getLong(_columnIndexOfStockAtLastSync).toInt()
        // The arguments are positional and must follow the Produit constructor's parameter order
        // exactly. Two adjacent fields of the same type, such as prixAchat and prixGrossiste,
        // would compile even if swapped.
        _result = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Closing in finally releases the native statement even when binding, a column lookup or a
      // read throws.
      _stmt.close()
    }
  }

  public override suspend fun searchByName(query: String): List<Produit> {
    val _sql: String =
        "SELECT * FROM produits WHERE nom_produit LIKE ? AND is_delete = 0 ORDER BY nom_produit ASC"
    // The first flag marks the work as read-only and the second says no transaction is opened.
    // Each query therefore runs on its own and sees no uncommitted writes from other connections.
    return performSuspending(__db, true, false) { _connection ->
      val _result: List<Produit> = searchByNameLambda(_sql, query, _connection)
      _result
    }
  }

  private fun searchByNameLambda(
    sql: String,
    query: String,
    _connection: SQLiteConnection,
  ): List<Produit> {
    // The statement is prepared on the connection supplied by performSuspending and is closed in
    // the finally block below.
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // The query text is bound as a parameter, never concatenated into the SQL, so quotes or %
      // inside it stay part of the pattern value.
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
      // With no matching rows, an empty list is returned, never null.
      val _result: MutableList<Produit> = mutableListOf()
      // Rows arrive in ascending nom_produit order, as set by the ORDER BY. They are appended in
      // that order, so the list keeps the sort.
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
        // The same 32-bit narrowing applies as in the single-row read: values beyond the Int range
        // wrap around.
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
        // Any non-zero value becomes true, matching the single-row mapping.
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
        // The argument order must match the Produit constructor, exactly as in the single-row
        // mapping above.
        _item = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync)
        _result.add(_item)
      }
      return _result
    } finally {
      // The statement is released even if reading a row throws partway through the loop, and rows
      // added so far are discarded.
      _stmt.close()
    }
  }

  public override suspend fun getById(id: Long): Produit? {
    // A soft-deleted product is treated as absent. Looking up its id returns null even though the
    // row still exists.
    val _sql: String = "SELECT * FROM produits WHERE id = ? AND is_delete = 0"
    // This lookup is read-only and runs outside a transaction, like searchByName.
    return performSuspending(__db, true, false) { _connection ->
      val _result: Produit? = getByIdLambda(_sql, id, _connection)
      _result
    }
  }

}

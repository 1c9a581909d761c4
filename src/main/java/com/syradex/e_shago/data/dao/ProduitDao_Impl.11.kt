package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Produit

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
class ProduitDao_Impl(
  __db: RoomDatabase,
) : ProduitDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  override suspend fun getProduitsStockEpuise(): List<Produit> {
    // Out-of-stock alert query. A row qualifies only when stock has reached zero or gone negative
    // and a positive stock_min is set, so products with no minimum never appear. Rows marked
    // deleted and rows whose unit is 'Prestation de service' are excluded. A NULL unite also drops
    // out, because NULL != 'Prestation de service' is not true in SQL. Products with the highest
    // minimum come first.
    val _sql: String = "SELECT * FROM produits WHERE stock <= 0 AND stock_min > 0 AND is_delete = 0 AND unite != 'Prestation de service' ORDER BY stock_min DESC"
    // The first flag requests a read-only connection and the second says no transaction is opened.
    // The query only reads, so a caller that later writes inside this block would need different
    // flags.
    return performSuspending(__db, true, false) { _connection ->
      getProduitsStockEpuise(_sql, _connection)
    }
  }

  /**
   * Runs on the connection supplied by performSuspending. It returns an empty list when no row
   * matches, never null.
   */
  private fun getProduitsStockEpuise(_sql: String, _connection: SQLiteConnection): List<Produit> {
    // The statement is closed in the finally block below, so it is released even if a column
    // lookup or a read throws partway through.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Column positions are looked up once, before any row is read, and then reused for every
      // row. A column missing from the produits table makes this throw before any row is mapped.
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
      // Each step() moves to the next row and returns false after the last one, so an empty result
      // skips the loop entirely.
      while (_stmt.step()) {
        val _item: Produit
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        // uuid is read without a null check because the entity field is non-null. A NULL in this
        // column would not map to a Kotlin null here.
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
        // prix_vente has no null check, unlike prix_achat and prix_grossiste above, because the
        // entity field is a non-null Double.
        _tmpPrixVente = _stmt.getDouble(_columnIndexOfPrixVente)
        val _tmpStock: Int
        // SQLite stores integers as 64-bit values. toInt() keeps only the low 32 bits, so a stored
        // 4294967297 would read back as 1.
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
          // date_peremption is read as a raw Long with no conversion to a date type.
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
        // SQLite has no boolean type. Any non-zero integer reads as true, so both 1 and 2 become
        // true and 0 becomes false.
        _tmpIsParent = _tmp != 0
        val _tmpIsDelete: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        // is_delete is mapped even though the query already requires is_delete = 0, so it is false
        // for every row returned here.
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
        // stock_at_last_sync goes through the same 32-bit truncation as stock.
        _tmpStockAtLastSync = _stmt.getLong(_columnIndexOfStockAtLastSync).toInt()
        // The arguments are passed by position, so their order must match the Produit constructor
        // exactly. Reordering the entity fields without updating this call would silently swap
        // values of the same type.
        _item = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync)
        _result.add(_item)
      }
      return _result
    } finally {
      // Closing here runs on the normal return and on any exception.
      _stmt.close()
    }
  }

  override suspend fun getProduitsStockLePlusBas(limit: Int): List<Produit> {
    // Returns up to limit products with the lowest stock first. It has the same deleted and
    // service-unit exclusions as the out-of-stock query but no stock_min condition, so products
    // with no minimum are included. Rows with equal stock come back in no guaranteed order.
    val _sql: String = "SELECT * FROM produits WHERE is_delete = 0 AND unite != 'Prestation de service' ORDER BY stock ASC LIMIT ?"
    // Same read-only, no-transaction flags as the out-of-stock query.
    return performSuspending(__db, true, false) { _connection ->
      getProduitsStockLePlusBas(_sql, limit, _connection)
    }
  }

  private fun getProduitsStockLePlusBas(
    _sql: String,
    limit: Int,
    _connection: SQLiteConnection,
  ): List<Produit> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // SQLite parameters are numbered from 1, not 0.
      var _argIndex: Int = 1
      // In SQLite a negative LIMIT means no limit, so a negative argument returns every matching
      // row. A limit of 0 returns an empty list.
      _stmt.bindLong(_argIndex, limit.toLong())
      // Column lookup happens after binding but before the first step(), and the result is shared
      // by every row.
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
      // Row mapping below is identical to the out-of-stock query. A change to the Produit columns
      // must be made in both places.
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
        // stock may be zero or negative here. It is truncated to 32 bits like every other integer
        // column.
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
        // Same positional constructor call as in the out-of-stock query, so it is also sensitive
        // to the field order.
        _item = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync)
        _result.add(_item)
      }
      return _result
    } finally {
      // Releases the statement whether the loop finishes or throws.
      _stmt.close()
    }
  }

  /**
   * Lists the non-deleted variants that point to the given parent uuid. Because the match uses =,
   * rows with a NULL parent_uuid are never returned. The parent row itself is included only if its
   * own parent_uuid equals the argument.
   */
  override suspend fun getVariantesByParent(parentUuid: String): List<Produit> {
    // Ordering is by taille, then couleur, then pointure. SQLite sorts NULL before any value in
    // ascending order, so variants without a size are listed first. Text is compared by the
    // column's collation, not numerically, so a size of '10' sorts before '9'.
    val _sql: String = "SELECT * FROM produits WHERE parent_uuid = ? AND is_delete = 0 ORDER BY taille ASC, couleur ASC, pointure ASC"
    // Read-only and without a transaction, like the other queries in this class.
    return performSuspending(__db, true, false) { _connection ->
      getVariantesByParent(_sql, parentUuid, _connection)
    }
  }

}

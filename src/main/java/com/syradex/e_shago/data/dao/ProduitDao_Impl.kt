package com.syradex.e_shago.`data`.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Produit
import javax.annotation.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of [ProduitDao]: insert, update, delete and count operations,
 * and the queries that read produits.
 */
@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ProduitDao_Impl(
  __db: RoomDatabase,
) : ProduitDao {
  /**
   * The database is held for the life of this DAO and used by every query to obtain connections.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfProduit: EntityInsertAdapter<Produit>

  private val __deleteAdapterOfProduit: EntityDeleteOrUpdateAdapter<Produit>

  private val __updateAdapterOfProduit: EntityDeleteOrUpdateAdapter<Produit>

  init {
    this.__db = __db
    this.__insertAdapterOfProduit = ProduitInsertAdapter()
    this.__deleteAdapterOfProduit = ProduitDeleteAdapter()
    this.__updateAdapterOfProduit = ProduitUpdateAdapter()
  }

  public override suspend fun insertProduit(produit: Produit): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfProduit.insertAndReturnId(_connection, produit)
    _result
  }

  public override suspend fun insertProduits(produits: List<Produit>): Unit =
      performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfProduit.insert(_connection, produits)
      }

  public override suspend fun insertProduitWithId(produit: Produit): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfProduit.insertAndReturnId(_connection, produit)
    _result
  }

  public override suspend fun insert(produit: Produit): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfProduit.insertAndReturnId(_connection, produit)
    _result
  }

  public override suspend fun deleteProduit(produit: Produit): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfProduit.handle(_connection, produit)
  }

  public override suspend fun updateProduit(produit: Produit): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfProduit.handle(_connection, produit)
  }

  public override suspend fun update(produit: Produit): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfProduit.handle(_connection, produit)
  }

  public override suspend fun getCount(): Int = performSuspending(__db, true, false) { _connection
      ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(*) FROM produits WHERE is_delete = 0")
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

  public override fun getAllActiveProduits(): Flow<List<Produit>> = createFlow(__db, false,
      arrayOf("produits")) { _connection ->
    val _sql: String = "SELECT * FROM produits WHERE is_delete = 0 ORDER BY nom_produit ASC"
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
      val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
        val _tmpAppSource: String
        _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
        _item = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun getAllProduits(): Flow<List<Produit>> = createFlow(__db, false,
      arrayOf("produits")) { _connection ->
    val _sql: String = "SELECT * FROM produits ORDER BY nom_produit ASC"
    return@createFlow queryAllProduitsForSync(_sql, _connection)
  }

    /**
     * Looks up one product by its numeric id and skips rows marked deleted. It returns null both
     * when the id does not exist and when the row has is_delete set to a non-zero value.
     */
    override suspend fun getProduitById(produitId: Long): Produit? {
    // The is_delete = 0 condition makes a soft-deleted product invisible here. This holds even
    // though the row still exists in the table.
    val _sql: String = "SELECT * FROM produits WHERE id = ? AND is_delete = 0"
    // The two flags ask Room for a read-only connection and no wrapping transaction. The block
    // only reads, so it must not be changed to write through this connection.
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // SQLite bind positions start at 1, matching the single ? in the query.
            _stmt.bindLong(_argIndex, produitId)
            // The column lookups come after binding but before stepping. As in the list mapper, a
            // missing column throws here before any row is read.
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
            val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
            val _result: Produit?
            if (_stmt.step()) {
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
                // The same Long to Int narrowing as in the list mapper applies here.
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
                // Non-zero means true, as in the list mapper.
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
                val _tmpAppSource: String
                _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
                // The argument order must match the Produit constructor, exactly as in the list
                // mapper.
                _result = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
            } else {
                // No row means no live product with this id, and the caller receives null rather
                // than an exception.
                _result = null
            }
            _result
        } finally {
            // The statement is closed on every path, including when a column lookup or read
            // throws.
            _stmt.close()
        }
    }
	}

    /**
     * Looks up a live product by its barcode. As with the id lookup, rows with is_delete set are
     * excluded, and no match yields null.
     */
    override suspend fun getProduitByCodeBarre(codeBarre: String): Produit? {
    // The barcode is matched exactly by equality. A product whose code_barre is NULL never
    // matches, because NULL is not equal to any bound value in SQL.
    val _sql: String = "SELECT * FROM produits WHERE code_barre = ? AND is_delete = 0"
    // Runs read-only and outside a transaction, like the id lookup. The row mapping is handed off
    // to a separate function that receives the query, the bound barcode and the connection.
    return performSuspending(__db, true, false) { _connection ->
        getProduitByCodeBarreSyncLambda24(_sql, codeBarre, _connection)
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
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
                  stockAtLastSync = _tmpStockAtLastSync, appSource = _tmpAppSource)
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

  public override suspend fun getProduitsStockFaibleSync(seuil: Int): List<Produit> {
    // The threshold is inclusive, so with seuil 5 a product with stock 5 is returned. There is no
    // lower bound, so zero and negative stock rows are included. Soft-deleted rows and the
    // 'Prestation de service' unit are excluded. A row whose unite is NULL never satisfies the !=
    // test, so it is excluded too.
    val _sql: String = "SELECT * FROM produits WHERE stock <= ? AND is_delete = 0 AND unite != 'Prestation de service' ORDER BY stock ASC"
    // The read runs on a read-only connection without opening a transaction. Both flags must
    // change together if this query ever writes.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind indexes start at 1 and match the single ? in the query. The Int is widened to Long,
        // so no value of seuil is lost.
        _stmt.bindLong(1, seuil.toLong())
        // Column positions are looked up by name once, before stepping. Because the query uses
        // SELECT *, the table's column order does not matter. A renamed or dropped column throws
        // here, before any row is read.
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: MutableList<Produit> = mutableListOf()
        // step() returns false once the rows are exhausted. If nothing matches, the loop never
        // runs and an empty list is returned, never null.
        while (_stmt.step()) {
          val _item: Produit
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          // uuid is read without a null check, so the column is expected to be NOT NULL. The same
          // holds for nom_produit, unite, prix_vente and the other fields read directly.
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
          // The stored integer is read as Long and narrowed with toInt(), which keeps only the low
          // 32 bits. Stock values are expected to fit in an Int.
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
          // The expiry date is kept as a raw Long when present. A NULL stays null rather than
          // becoming 0.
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
          // Any nonzero stored value maps to true, not just 1.
          _tmpIsParent = _tmp != 0
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          // Rows matched by this query always have is_delete = 0, so this flag is always false
          // here. It is still read so the full entity is built.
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          // The arguments are positional. Their order must follow the Produit constructor exactly,
          // because adjacent fields of the same type would silently swap otherwise.
          _item = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
          _result.add(_item)
        }
        // The list is returned in the order given by ORDER BY stock ASC, lowest stock first. Rows
        // with equal stock have no guaranteed order.
        _result
      } finally {
        // The statement is closed in finally, so it is released even when a column lookup or a
        // read throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getProduitsSousSeuilPersonnalise(): List<Produit> {
    // trimMargin() strips everything up to each leading |. The SQL text therefore reaches SQLite
    // without the Kotlin indentation.
    val _sql: String = """
        |
        |        SELECT * FROM produits
        |        WHERE is_delete = 0
        |          AND unite != 'Prestation de service'
        |          AND stock > 0
        |          AND stock <= CASE WHEN stock_min > 0 THEN stock_min ELSE 5 END
        |        ORDER BY stock ASC
        |    
        """.trimMargin()
    // This uses the same read-only, non-transactional access as the fixed-threshold query.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // No parameters are bound, because the threshold comes from each row's own stock_min.
      try {
        // Lookups happen by name, so the CASE expression in the query adds no extra result column
        // to account for.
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: MutableList<Produit> = mutableListOf()
        // An empty match yields an empty list.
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
          // Any nonzero stored value counts as true.
          _tmp = _stmt.getLong(_columnIndexOfIsParent).toInt()
          _tmpIsParent = _tmp != 0
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          // This flag is always false in these results, because the query requires is_delete = 0.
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          // The argument order must match the Produit constructor, the same as in the
          // fixed-threshold reader.
          _item = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
          _result.add(_item)
        }
        // Rows come lowest stock first. Ties keep whatever order SQLite produces.
        _result
      } finally {
        // The statement is closed on every exit path, including failures while mapping rows.
        _stmt.close()
      }
    }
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
      val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
        val _tmpAppSource: String
        _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
        // Arguments go in by position, so their order has to match the Produit constructor
        // exactly; several neighbours share a type (String? after String?, Double? after Double?),
        // and swapping two of them would still compile but put values into the wrong fields.
        _item =
            Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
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
      val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
        val _tmpAppSource: String
        _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
        _item =
            Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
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
  override suspend fun getUnsyncedProduits(): List<Produit> {
    // Only rows whose is_synced flag is exactly 0 are returned; the query has no is_delete filter,
    // so soft-deleted products are included in the list.
    val _sql: String = "SELECT * FROM produits WHERE is_synced = 0"
    // Opens a read-only connection (second argument true) outside a transaction (third argument
    // false), so rows are read without holding a write lock.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before stepping, because SELECT * gives no
        // fixed order; a missing column throws here instead of returning wrong data.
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: MutableList<Produit> = mutableListOf()
        // Each step() advances one row; an empty table gives an empty list rather than null.
        while (_stmt.step()) {
          val _item: Produit
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          // uuid is read without a null check because the Produit field is non-null, so a NULL in
          // this column would break the mapping.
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
          // prix_vente, taux_tva and the other non-null numeric fields are read directly, so a
          // NULL cell reads as 0 instead of null.
          _tmpPrixVente = _stmt.getDouble(_columnIndexOfPrixVente)
          val _tmpStock: Int
          // Stock is read as a 64-bit integer and narrowed with toInt(), so a stored value outside
          // the Int range wraps instead of failing.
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
            // date_peremption is kept as a raw Long, with null meaning no value was stored.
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
          // Booleans are stored as integers; any nonzero value reads as true, not just 1.
          _tmpIsParent = _stmt.getLong(_columnIndexOfIsParent).toInt() != 0
          val _tmpIsDelete: Boolean
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt() != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt() != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpStockAtLastSync: Int
          // The same Long-to-Int narrowing applies here, so stock_at_last_sync keeps only the low
          // 32 bits of whatever SQLite holds.
          _tmpStockAtLastSync = _stmt.getLong(_columnIndexOfStockAtLastSync).toInt()
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          // Constructor arguments are positional and must match the Produit field order exactly;
          // reordering a field in the entity without updating this call would shift values
          // silently.
          _item = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally so it is released even when a column lookup or row
        // mapping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Looks up by primary key with no is_delete condition, so soft-deleted rows are returned as
   * well.
   */
  override suspend fun getProduitByIdIncludingDeleted(produitId: Long): Produit? {
    val _sql: String = "SELECT * FROM produits WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter indexes start at 1, not 0.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, produitId)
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: Produit?
        if (_stmt.step()) {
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
          _tmpIsParent = _stmt.getLong(_columnIndexOfIsParent).toInt() != 0
          val _tmpIsDelete: Boolean
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt() != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt() != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpStockAtLastSync: Int
          _tmpStockAtLastSync = _stmt.getLong(_columnIndexOfStockAtLastSync).toInt()
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          _result = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun getProduitByUuid(uuid: String): Produit? {
    // This query has no is_delete condition, so the result can be a soft-deleted row unless the
    // helper filters it.
    val _sql: String = "SELECT * FROM produits WHERE uuid = ?"
    // Binding and row mapping for the uuid lookup are delegated to getProduitByUuidLambda, which
    // receives the same connection.
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      getProduitByUuidLambda(_sql,uuid,_connection)}
  }

  public override suspend fun getProduitsByUuids(uuids: List<String>): List<Produit> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM produits WHERE uuid IN (")
    val _inputSize: Int = uuids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND is_delete = 0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      getProduitsByUuidsLambda(_sql, uuids, _connection)
    }
  }

  public override suspend fun getProduitByNom(nomProduit: String): Produit? {
    val _sql: String = "SELECT * FROM produits WHERE nom_produit = ? AND is_delete = 0 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      getProduitByNomLambda(_sql, nomProduit, _connection)
    }
  }

  private fun getProduitByUuidLambda(
    _sql: String,
    uuid: String,
    _connection: SQLiteConnection,
  ): Produit? {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uuid)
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
      val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
      val _result: Produit?
      if (_stmt.step()) {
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
        val _tmpAppSource: String
        _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
        _result = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun getProduitByNomLambda(
    _sql: String,
    nomProduit: String,
    _connection: SQLiteConnection,
  ): Produit? {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, nomProduit)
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
      val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
      val _result: Produit?
      if (_stmt.step()) {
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
        val _tmpAppSource: String
        _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
        _result = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun getProduitsByUuidsLambda(
    _sql: String,
    uuids: List<String>,
    _connection: SQLiteConnection,
  ): List<Produit> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      for (_item: String in uuids) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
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
      val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
      val _result: MutableList<Produit> = mutableListOf()
      while (_stmt.step()) {
        val _item_1: Produit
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
        val _tmpAppSource: String
        _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
        _item_1 = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
        _result.add(_item_1)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun getProduitByNomLambda23(
    sql: String,
    nomProduit: String,
    _connection: SQLiteConnection,
  ): Produit? {
    _connection.prepare(sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, nomProduit)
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
      val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
      val _result: Produit?
      if (_stmt.step()) {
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
        val _tmpAppSource: String
        _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
        _result = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
      } else {
        _result = null
      }
      return _result
    }
  }

  public override suspend fun getProduitByCodeBarreSync(codeBarre: String): Produit? {
    val _sql: String = "SELECT * FROM produits WHERE code_barre = ? AND is_delete = 0 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      getProduitByCodeBarreSyncLambda24(_sql, codeBarre, _connection)
    }
  }

  private fun getProduitByCodeBarreSyncLambda24(
    sql: String,
    codeBarre: String,
    _connection: SQLiteConnection,
  ): Produit? {
    _connection.prepare(sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, codeBarre)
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
      val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
      val _result: Produit?
      if (_stmt.step()) {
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
        val _tmpAppSource: String
        _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
        _result = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
      } else {
        _result = null
      }
      return _result
    }
  }

  public override suspend fun countUnsyncedProduits(): Int {
    val _sql: String = "SELECT COUNT(*) FROM produits WHERE is_synced = 0"
    return performSuspending(__db, true, false) { _connection ->
      countUnsyncedProduitsLambda25(_sql, _connection)
    }
  }

  private fun countUnsyncedProduitsLambda25(sql: String, _connection: SQLiteConnection): Int {
    _connection.prepare(sql).use { _stmt ->
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      return _result
    }
  }

  public override suspend fun getByNameExact(nom: String): Produit? {
    val _sql: String =
        "SELECT * FROM produits WHERE LOWER(nom_produit) = LOWER(?) AND is_delete = 0 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      getByNameExactLambda(_sql, nom, _connection)
    }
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
      val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
        val _tmpAppSource: String
        _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
        // The arguments are positional and must follow the Produit constructor's parameter order
        // exactly. Two adjacent fields of the same type, such as prixAchat and prixGrossiste,
        // would compile even if swapped.
        _result = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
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
      val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
        val _tmpAppSource: String
        _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
        // The argument order must match the Produit constructor, exactly as in the single-row
        // mapping above.
        _item = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
        _result.add(_item)
      }
      return _result
    } finally {
      // The statement is released even if reading a row throws partway through the loop, and rows
      // added so far are discarded.
      _stmt.close()
    }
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          // The arguments are passed by position and must follow the Produit constructor's
          // parameter order exactly. Swapping two fields of the same type, such as prix_achat and
          // prix_grossiste, would still compile but store the values in the wrong properties.
          _result =
              Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          // Positional order must match the Produit constructor, exactly as in getById.
          _item =
              Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          // Positional order must match the Produit constructor, exactly as in the other two
          // queries.
          _item =
              Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even when mapping a row throws partway through the loop.
        _stmt.close()
      }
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
      val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
        val _tmpAppSource: String
        _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
        // The arguments are passed by position, so their order must match the Produit constructor
        // exactly. Reordering the entity fields without updating this call would silently swap
        // values of the same type.
        _item = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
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
      val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
        val _tmpAppSource: String
        _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
        // Same positional constructor call as in the out-of-stock query, so it is also sensitive
        // to the field order.
        _item = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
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
      variantesByParentQuery(_sql, parentUuid, _connection)
    }
  }

  /**
   * Maps every row of the given query to a Produit. The SQL must select all the columns looked up
   * below, or getColumnIndexOrThrow fails before any row is read; parentUuid fills the single
   * placeholder.
   */
  private fun variantesByParentQuery(
    sql: String,
    parentUuid: String,
    _connection: SQLiteConnection,
  ): List<Produit> {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      statement.bindText(_argIndex, parentUuid)
      // Columns are found by name, not by position, so the SELECT may list them in any order, but
      // a missing or renamed column throws.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(statement, "uuid")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(statement, "device_id")
      val _columnIndexOfNomProduit: Int = getColumnIndexOrThrow(statement, "nom_produit")
      val _columnIndexOfUnite: Int = getColumnIndexOrThrow(statement, "unite")
      val _columnIndexOfPrixAchat: Int = getColumnIndexOrThrow(statement, "prix_achat")
      val _columnIndexOfPrixGrossiste: Int = getColumnIndexOrThrow(statement, "prix_grossiste")
      val _columnIndexOfPrixVente: Int = getColumnIndexOrThrow(statement, "prix_vente")
      val _columnIndexOfStock: Int = getColumnIndexOrThrow(statement, "stock")
      val _columnIndexOfStockMin: Int = getColumnIndexOrThrow(statement, "stock_min")
      val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(statement, "taux_tva")
      val _columnIndexOfCategorieUuid: Int = getColumnIndexOrThrow(statement, "categorie_uuid")
      val _columnIndexOfFournisseur: Int = getColumnIndexOrThrow(statement, "fournisseur")
      val _columnIndexOfNumLot: Int = getColumnIndexOrThrow(statement, "num_lot")
      val _columnIndexOfDatePeremption: Int = getColumnIndexOrThrow(statement, "date_peremption")
      val _columnIndexOfCodeBarre: Int = getColumnIndexOrThrow(statement, "code_barre")
      val _columnIndexOfImageProduit: Int = getColumnIndexOrThrow(statement, "image_produit")
      val _columnIndexOfMarque: Int = getColumnIndexOrThrow(statement, "marque")
      val _columnIndexOfModele: Int = getColumnIndexOrThrow(statement, "modele")
      val _columnIndexOfTaille: Int = getColumnIndexOrThrow(statement, "taille")
      val _columnIndexOfPointure: Int = getColumnIndexOrThrow(statement, "pointure")
      val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(statement, "couleur")
      val _columnIndexOfGenre: Int = getColumnIndexOrThrow(statement, "genre")
      val _columnIndexOfSaison: Int = getColumnIndexOrThrow(statement, "saison")
      val _columnIndexOfMatiere: Int = getColumnIndexOrThrow(statement, "matiere")
      val _columnIndexOfPoidsG: Int = getColumnIndexOrThrow(statement, "poids_g")
      val _columnIndexOfLongueurMm: Int = getColumnIndexOrThrow(statement, "longueur_mm")
      val _columnIndexOfLargeurMm: Int = getColumnIndexOrThrow(statement, "largeur_mm")
      val _columnIndexOfHauteurMm: Int = getColumnIndexOrThrow(statement, "hauteur_mm")
      val _columnIndexOfParentUuid: Int = getColumnIndexOrThrow(statement, "parent_uuid")
      val _columnIndexOfIsParent: Int = getColumnIndexOrThrow(statement, "is_parent")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(statement, "is_delete")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(statement, "version")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(statement, "is_synced")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(statement, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(statement, "date_modification")
      val _columnIndexOfStockAtLastSync: Int = getColumnIndexOrThrow(statement, "stock_at_last_sync")
      val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(statement, "app_source")
      val _result: MutableList<Produit> = mutableListOf()
      // An empty result gives an empty list, never null.
      while (statement.step()) {
        val _item: Produit
        val _tmpId: Long
        _tmpId = statement.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = statement.getText(_columnIndexOfUuid)
        // Nullable columns are tested with isNull first, because getText, getDouble and getLong
        // would not return null for a SQL NULL.
        val _tmpDeviceId: String?
        if (statement.isNull(_columnIndexOfDeviceId)) {
          _tmpDeviceId = null
        } else {
          _tmpDeviceId = statement.getText(_columnIndexOfDeviceId)
        }
        val _tmpNomProduit: String
        _tmpNomProduit = statement.getText(_columnIndexOfNomProduit)
        val _tmpUnite: String
        _tmpUnite = statement.getText(_columnIndexOfUnite)
        val _tmpPrixAchat: Double?
        if (statement.isNull(_columnIndexOfPrixAchat)) {
          _tmpPrixAchat = null
        } else {
          _tmpPrixAchat = statement.getDouble(_columnIndexOfPrixAchat)
        }
        val _tmpPrixGrossiste: Double?
        if (statement.isNull(_columnIndexOfPrixGrossiste)) {
          _tmpPrixGrossiste = null
        } else {
          _tmpPrixGrossiste = statement.getDouble(_columnIndexOfPrixGrossiste)
        }
        val _tmpPrixVente: Double
        _tmpPrixVente = statement.getDouble(_columnIndexOfPrixVente)
        val _tmpStock: Int
        // Integer columns are read as Long and narrowed with toInt, so a stored value outside the
        // Int range wraps instead of failing.
        _tmpStock = statement.getLong(_columnIndexOfStock).toInt()
        val _tmpStockMin: Int
        _tmpStockMin = statement.getLong(_columnIndexOfStockMin).toInt()
        val _tmpTauxTva: Double
        _tmpTauxTva = statement.getDouble(_columnIndexOfTauxTva)
        val _tmpCategorieUuid: String?
        if (statement.isNull(_columnIndexOfCategorieUuid)) {
          _tmpCategorieUuid = null
        } else {
          _tmpCategorieUuid = statement.getText(_columnIndexOfCategorieUuid)
        }
        val _tmpFournisseur: String?
        if (statement.isNull(_columnIndexOfFournisseur)) {
          _tmpFournisseur = null
        } else {
          _tmpFournisseur = statement.getText(_columnIndexOfFournisseur)
        }
        val _tmpNumLot: String?
        if (statement.isNull(_columnIndexOfNumLot)) {
          _tmpNumLot = null
        } else {
          _tmpNumLot = statement.getText(_columnIndexOfNumLot)
        }
        val _tmpDatePeremption: Long?
        if (statement.isNull(_columnIndexOfDatePeremption)) {
          _tmpDatePeremption = null
        } else {
          _tmpDatePeremption = statement.getLong(_columnIndexOfDatePeremption)
        }
        val _tmpCodeBarre: String?
        if (statement.isNull(_columnIndexOfCodeBarre)) {
          _tmpCodeBarre = null
        } else {
          _tmpCodeBarre = statement.getText(_columnIndexOfCodeBarre)
        }
        val _tmpImageProduit: String?
        if (statement.isNull(_columnIndexOfImageProduit)) {
          _tmpImageProduit = null
        } else {
          _tmpImageProduit = statement.getText(_columnIndexOfImageProduit)
        }
        val _tmpMarque: String?
        if (statement.isNull(_columnIndexOfMarque)) {
          _tmpMarque = null
        } else {
          _tmpMarque = statement.getText(_columnIndexOfMarque)
        }
        val _tmpModele: String?
        if (statement.isNull(_columnIndexOfModele)) {
          _tmpModele = null
        } else {
          _tmpModele = statement.getText(_columnIndexOfModele)
        }
        val _tmpTaille: String?
        if (statement.isNull(_columnIndexOfTaille)) {
          _tmpTaille = null
        } else {
          _tmpTaille = statement.getText(_columnIndexOfTaille)
        }
        val _tmpPointure: String?
        if (statement.isNull(_columnIndexOfPointure)) {
          _tmpPointure = null
        } else {
          _tmpPointure = statement.getText(_columnIndexOfPointure)
        }
        val _tmpCouleur: String?
        if (statement.isNull(_columnIndexOfCouleur)) {
          _tmpCouleur = null
        } else {
          _tmpCouleur = statement.getText(_columnIndexOfCouleur)
        }
        val _tmpGenre: String?
        if (statement.isNull(_columnIndexOfGenre)) {
          _tmpGenre = null
        } else {
          _tmpGenre = statement.getText(_columnIndexOfGenre)
        }
        val _tmpSaison: String?
        if (statement.isNull(_columnIndexOfSaison)) {
          _tmpSaison = null
        } else {
          _tmpSaison = statement.getText(_columnIndexOfSaison)
        }
        val _tmpMatiere: String?
        if (statement.isNull(_columnIndexOfMatiere)) {
          _tmpMatiere = null
        } else {
          _tmpMatiere = statement.getText(_columnIndexOfMatiere)
        }
        val _tmpPoidsG: Double?
        if (statement.isNull(_columnIndexOfPoidsG)) {
          _tmpPoidsG = null
        } else {
          _tmpPoidsG = statement.getDouble(_columnIndexOfPoidsG)
        }
        val _tmpLongueurMm: Double?
        if (statement.isNull(_columnIndexOfLongueurMm)) {
          _tmpLongueurMm = null
        } else {
          _tmpLongueurMm = statement.getDouble(_columnIndexOfLongueurMm)
        }
        val _tmpLargeurMm: Double?
        if (statement.isNull(_columnIndexOfLargeurMm)) {
          _tmpLargeurMm = null
        } else {
          _tmpLargeurMm = statement.getDouble(_columnIndexOfLargeurMm)
        }
        val _tmpHauteurMm: Double?
        if (statement.isNull(_columnIndexOfHauteurMm)) {
          _tmpHauteurMm = null
        } else {
          _tmpHauteurMm = statement.getDouble(_columnIndexOfHauteurMm)
        }
        val _tmpParentUuid: String?
        if (statement.isNull(_columnIndexOfParentUuid)) {
          _tmpParentUuid = null
        } else {
          _tmpParentUuid = statement.getText(_columnIndexOfParentUuid)
        }
        val _tmpIsParent: Boolean
        val _tmp: Int
        _tmp = statement.getLong(_columnIndexOfIsParent).toInt()
        // Booleans are stored as integers: zero is false and any other value is true, so 2 or -1
        // also read as true.
        _tmpIsParent = _tmp != 0
        val _tmpIsDelete: Boolean
        val _tmp_1: Int
        _tmp_1 = statement.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIsDelete = _tmp_1 != 0
        val _tmpVersion: Int
        _tmpVersion = statement.getLong(_columnIndexOfVersion).toInt()
        val _tmpIsSynced: Boolean
        val _tmp_2: Int
        _tmp_2 = statement.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_2 != 0
        val _tmpDateCreation: Long
        _tmpDateCreation = statement.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = statement.getLong(_columnIndexOfDateModification)
        val _tmpStockAtLastSync: Int
        _tmpStockAtLastSync = statement.getLong(_columnIndexOfStockAtLastSync).toInt()
        val _tmpAppSource: String
        _tmpAppSource = statement.getText(_columnIndexOfAppSource)
        // The arguments are positional and must follow the order of the Produit constructor
        // parameters; swapping two of the same type would compile and silently misplace data.
        _item = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
        _result.add(_item)
      }
      return _result
    } finally {
      statement.close()
    }
  }

  /**
   * Counts the non-deleted variants of a parent; soft-deleted rows with is_delete = 1 are left
   * out. The flags passed to performSuspending ask for a read-only call outside a transaction.
   */
  public override suspend fun countVariantes(parentUuid: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM produits WHERE parent_uuid = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      countVariantesQuery(_sql, parentUuid, _connection)
    }
  }

  private fun countVariantesQuery(
    sql: String,
    parentUuid: String,
    _connection: SQLiteConnection,
  ): Int {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      statement.bindText(_argIndex, parentUuid)
      val _result: Int
      // COUNT(*) always yields one row, so the fallback to 0 only guards an empty step.
      if (statement.step()) {
        val _tmp: Int
        _tmp = statement.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      return _result
    } finally {
      statement.close()
    }
  }

  /**
   * COALESCE turns the NULL that SUM returns when no variant matches into 0, so a parent with no
   * live variants gives 0. For example, variants with stock 3 and 5 give 8.
   */
  public override suspend fun sumStockVariantes(parentUuid: String): Int {
    val _sql: String =
        "SELECT COALESCE(SUM(stock), 0) FROM produits WHERE parent_uuid = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      sumStockVariantesQuery(_sql, parentUuid, _connection)
    }
  }

  private fun sumStockVariantesQuery(
    sql: String,
    parentUuid: String,
    _connection: SQLiteConnection,
  ): Int {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      statement.bindText(_argIndex, parentUuid)
      val _result: Int
      if (statement.step()) {
        val _tmp: Int
        // The sum is read as Long and narrowed to Int, so a total above Int.MAX_VALUE wraps.
        _tmp = statement.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      return _result
    } finally {
      statement.close()
    }
  }

  /**
   * Marks the row as deleted rather than removing it. Only is_delete and date_modification change:
   * version and is_synced are left as they are. The flags ask for a writing call in a transaction.
   */
  public override suspend fun softDeleteProduit(produitId: Long, timestamp: Long) {
    val _sql: String =
        "UPDATE produits SET is_delete = 1, date_modification = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      softDeleteProduitQuery(_sql, timestamp, produitId, _connection)
    }
  }

  private fun softDeleteProduitQuery(
    sql: String,
    timestamp: Long,
    produitId: Long,
    _connection: SQLiteConnection,
  ) {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      // The bind indexes follow the placeholder order in the SQL, with the timestamp first and the
      // id second, not the order of the method parameters.
      statement.bindLong(_argIndex, timestamp)
      _argIndex = 2
      statement.bindLong(_argIndex, produitId)
      // An unknown id matches no row and passes without error.
      statement.step()
    } finally {
      statement.close()
    }
  }

  /**
   * Sets an absolute stock, not a delta, and bumps version by one and clears is_synced, so the row
   * counts as changed since the last sync. stock_at_last_sync is not touched, so stock minus
   * stock_at_last_sync grows by the change. For example, going from 10 to 7 with a last-synced
   * value of 10 leaves a delta of -3.
   */
  public override suspend fun updateStock(
    produitId: Long,
    newStock: Int,
    timestamp: Long,
  ) {
    val _sql: String =
        "UPDATE produits SET stock = ?, date_modification = ?, version = version + 1, is_synced = 0 WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      updateStockQuery(_sql, newStock, timestamp, produitId, _connection)
    }
  }

  private fun updateStockQuery(
    sql: String,
    newStock: Int,
    timestamp: Long,
    produitId: Long,
    _connection: SQLiteConnection,
  ) {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      statement.bindLong(_argIndex, newStock.toLong())
      _argIndex = 2
      statement.bindLong(_argIndex, timestamp)
      _argIndex = 3
      statement.bindLong(_argIndex, produitId)
      statement.step()
    } finally {
      statement.close()
    }
  }

  /**
   * Same update as updateStock, matched on uuid instead of id. If uuid is not unique, every
   * matching row is updated.
   */
  public override suspend fun updateStockByUuid(
    produitUuid: String,
    newStock: Int,
    timestamp: Long,
  ) {
    val _sql: String =
        "UPDATE produits SET stock = ?, date_modification = ?, version = version + 1, is_synced = 0 WHERE uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      updateStockByUuidQuery(_sql, newStock, timestamp, produitUuid, _connection)
    }
  }

  private fun updateStockByUuidQuery(
    sql: String,
    newStock: Int,
    timestamp: Long,
    produitUuid: String,
    _connection: SQLiteConnection,
  ) {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      statement.bindLong(_argIndex, newStock.toLong())
      _argIndex = 2
      statement.bindLong(_argIndex, timestamp)
      _argIndex = 3
      statement.bindText(_argIndex, produitUuid)
      statement.step()
    } finally {
      statement.close()
    }
  }

  /**
   * Sets only is_synced and leaves version and date_modification unchanged.
   */
  public override suspend fun markAsSynced(produitId: Long) {
    val _sql: String = "UPDATE produits SET is_synced = 1 WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      markAsSyncedQuery(_sql, produitId, _connection)
    }
  }

  private fun markAsSyncedQuery(
    sql: String,
    produitId: Long,
    _connection: SQLiteConnection,
  ) {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      statement.bindLong(_argIndex, produitId)
      statement.step()
    } finally {
      statement.close()
    }
  }

  /**
   * Flags every row, including soft-deleted ones, as synced, with no WHERE clause.
   */
  public override suspend fun markAllAsSynced() {
    val _sql: String = "UPDATE produits SET is_synced = 1"
    return performSuspending(__db, false, true) { _connection ->
      markAllAsSyncedQuery(_sql, _connection)
    }
  }

  private fun markAllAsSyncedQuery(sql: String, _connection: SQLiteConnection) {
    val statement = _connection.prepare(sql)
    try {
      statement.step()
    } finally {
      statement.close()
    }
  }

  /**
   * The IN list gets one placeholder per uuid, so the SQL text depends on the list size. An empty
   * list produces "IN ()", and a very long list can pass SQLite's limit on bound parameters.
   */
  public override suspend fun markAsSyncedByUuids(uuids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE produits SET is_synced = 1 WHERE uuid IN (")
    val _inputSize: Int = uuids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      markAsSyncedByUuidsQuery(_sql, uuids, _connection)
    }
  }

  private fun markAsSyncedByUuidsQuery(
    sql: String,
    uuids: List<String>,
    _connection: SQLiteConnection,
  ) {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      // Values are bound in list order starting at index 1, matching the placeholders appended
      // above. Duplicate uuids only repeat a match.
      for (_item: String in uuids) {
        statement.bindText(_argIndex, _item)
        _argIndex++
      }
      statement.step()
    } finally {
      statement.close()
    }
  }

  /**
   * Copies the current stock into stock_at_last_sync for every row, including deleted ones, which
   * sets each pending stock delta to zero.
   */
  public override suspend fun resetStockDeltas() {
    val _sql: String = "UPDATE produits SET stock_at_last_sync = stock"
    return performSuspending(__db, false, true) { _connection ->
      resetStockDeltasQuery(_sql, _connection)
    }
  }

  private fun resetStockDeltasQuery(sql: String, _connection: SQLiteConnection) {
    val statement = _connection.prepare(sql)
    try {
      statement.step()
    } finally {
      statement.close()
    }
  }

  /**
   * The by-uuid form of resetStockDeltas. Its placeholder list has the same size rules as
   * markAsSyncedByUuids.
   */
  public override suspend fun resetStockDeltasByUuids(uuids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE produits SET stock_at_last_sync = stock WHERE uuid IN (")
    val _inputSize: Int = uuids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      resetStockDeltasByUuidsQuery(_sql, uuids, _connection)
    }
  }

  private fun resetStockDeltasByUuidsQuery(
    sql: String,
    uuids: List<String>,
    _connection: SQLiteConnection,
  ) {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      for (_item: String in uuids) {
        statement.bindText(_argIndex, _item)
        _argIndex++
      }
      statement.step()
    } finally {
      statement.close()
    }
  }

  /**
   * Zeroes the stock delta for the rows matching one uuid and does not change is_synced.
   */
  public override suspend fun resetStockDeltaByUuid(uuid: String) {
    val _sql: String = "UPDATE produits SET stock_at_last_sync = stock WHERE uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      resetStockDeltaByUuidQuery(_sql, uuid, _connection)
    }
  }

  private fun resetStockDeltaByUuidQuery(
    sql: String,
    uuid: String,
    _connection: SQLiteConnection,
  ) {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      statement.bindText(_argIndex, uuid)
      statement.step()
    } finally {
      statement.close()
    }
  }

  /**
   * A hard delete that removes the row itself, unlike softDeleteProduit. A uuid that does not
   * exist deletes nothing and does not fail.
   */
  public override suspend fun deleteByUuid(uuid: String) {
    val _sql: String = "DELETE FROM produits WHERE uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      deleteByUuidQuery(_sql, uuid, _connection)
    }
  }

  private fun deleteByUuidQuery(
    sql: String,
    uuid: String,
    _connection: SQLiteConnection,
  ) {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      statement.bindText(_argIndex, uuid)
      statement.step()
    } finally {
      statement.close()
    }
  }

  // Binds the seuil of getProduitsStockFaible and maps every row to a Produit.
  private fun getProduitsStockFaibleLambda15(
    sql: String,
    seuil: Int,
    _connection: SQLiteConnection,
  ): List<Produit> {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      statement.bindLong(_argIndex, seuil.toLong())
      // Columns are found by name, not by position, so the SELECT may list them in any order, but
      // a missing or renamed column throws.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(statement, "uuid")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(statement, "device_id")
      val _columnIndexOfNomProduit: Int = getColumnIndexOrThrow(statement, "nom_produit")
      val _columnIndexOfUnite: Int = getColumnIndexOrThrow(statement, "unite")
      val _columnIndexOfPrixAchat: Int = getColumnIndexOrThrow(statement, "prix_achat")
      val _columnIndexOfPrixGrossiste: Int = getColumnIndexOrThrow(statement, "prix_grossiste")
      val _columnIndexOfPrixVente: Int = getColumnIndexOrThrow(statement, "prix_vente")
      val _columnIndexOfStock: Int = getColumnIndexOrThrow(statement, "stock")
      val _columnIndexOfStockMin: Int = getColumnIndexOrThrow(statement, "stock_min")
      val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(statement, "taux_tva")
      val _columnIndexOfCategorieUuid: Int = getColumnIndexOrThrow(statement, "categorie_uuid")
      val _columnIndexOfFournisseur: Int = getColumnIndexOrThrow(statement, "fournisseur")
      val _columnIndexOfNumLot: Int = getColumnIndexOrThrow(statement, "num_lot")
      val _columnIndexOfDatePeremption: Int = getColumnIndexOrThrow(statement, "date_peremption")
      val _columnIndexOfCodeBarre: Int = getColumnIndexOrThrow(statement, "code_barre")
      val _columnIndexOfImageProduit: Int = getColumnIndexOrThrow(statement, "image_produit")
      val _columnIndexOfMarque: Int = getColumnIndexOrThrow(statement, "marque")
      val _columnIndexOfModele: Int = getColumnIndexOrThrow(statement, "modele")
      val _columnIndexOfTaille: Int = getColumnIndexOrThrow(statement, "taille")
      val _columnIndexOfPointure: Int = getColumnIndexOrThrow(statement, "pointure")
      val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(statement, "couleur")
      val _columnIndexOfGenre: Int = getColumnIndexOrThrow(statement, "genre")
      val _columnIndexOfSaison: Int = getColumnIndexOrThrow(statement, "saison")
      val _columnIndexOfMatiere: Int = getColumnIndexOrThrow(statement, "matiere")
      val _columnIndexOfPoidsG: Int = getColumnIndexOrThrow(statement, "poids_g")
      val _columnIndexOfLongueurMm: Int = getColumnIndexOrThrow(statement, "longueur_mm")
      val _columnIndexOfLargeurMm: Int = getColumnIndexOrThrow(statement, "largeur_mm")
      val _columnIndexOfHauteurMm: Int = getColumnIndexOrThrow(statement, "hauteur_mm")
      val _columnIndexOfParentUuid: Int = getColumnIndexOrThrow(statement, "parent_uuid")
      val _columnIndexOfIsParent: Int = getColumnIndexOrThrow(statement, "is_parent")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(statement, "is_delete")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(statement, "version")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(statement, "is_synced")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(statement, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(statement, "date_modification")
      val _columnIndexOfStockAtLastSync: Int = getColumnIndexOrThrow(statement, "stock_at_last_sync")
      val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(statement, "app_source")
      val _result: MutableList<Produit> = mutableListOf()
      // An empty result gives an empty list, never null.
      while (statement.step()) {
        val _item: Produit
        val _tmpId: Long
        _tmpId = statement.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = statement.getText(_columnIndexOfUuid)
        // Nullable columns are tested with isNull first, because getText, getDouble and getLong
        // would not return null for a SQL NULL.
        val _tmpDeviceId: String?
        if (statement.isNull(_columnIndexOfDeviceId)) {
          _tmpDeviceId = null
        } else {
          _tmpDeviceId = statement.getText(_columnIndexOfDeviceId)
        }
        val _tmpNomProduit: String
        _tmpNomProduit = statement.getText(_columnIndexOfNomProduit)
        val _tmpUnite: String
        _tmpUnite = statement.getText(_columnIndexOfUnite)
        val _tmpPrixAchat: Double?
        if (statement.isNull(_columnIndexOfPrixAchat)) {
          _tmpPrixAchat = null
        } else {
          _tmpPrixAchat = statement.getDouble(_columnIndexOfPrixAchat)
        }
        val _tmpPrixGrossiste: Double?
        if (statement.isNull(_columnIndexOfPrixGrossiste)) {
          _tmpPrixGrossiste = null
        } else {
          _tmpPrixGrossiste = statement.getDouble(_columnIndexOfPrixGrossiste)
        }
        val _tmpPrixVente: Double
        _tmpPrixVente = statement.getDouble(_columnIndexOfPrixVente)
        val _tmpStock: Int
        // Integer columns are read as Long and narrowed with toInt, so a stored value outside the
        // Int range wraps instead of failing.
        _tmpStock = statement.getLong(_columnIndexOfStock).toInt()
        val _tmpStockMin: Int
        _tmpStockMin = statement.getLong(_columnIndexOfStockMin).toInt()
        val _tmpTauxTva: Double
        _tmpTauxTva = statement.getDouble(_columnIndexOfTauxTva)
        val _tmpCategorieUuid: String?
        if (statement.isNull(_columnIndexOfCategorieUuid)) {
          _tmpCategorieUuid = null
        } else {
          _tmpCategorieUuid = statement.getText(_columnIndexOfCategorieUuid)
        }
        val _tmpFournisseur: String?
        if (statement.isNull(_columnIndexOfFournisseur)) {
          _tmpFournisseur = null
        } else {
          _tmpFournisseur = statement.getText(_columnIndexOfFournisseur)
        }
        val _tmpNumLot: String?
        if (statement.isNull(_columnIndexOfNumLot)) {
          _tmpNumLot = null
        } else {
          _tmpNumLot = statement.getText(_columnIndexOfNumLot)
        }
        val _tmpDatePeremption: Long?
        if (statement.isNull(_columnIndexOfDatePeremption)) {
          _tmpDatePeremption = null
        } else {
          _tmpDatePeremption = statement.getLong(_columnIndexOfDatePeremption)
        }
        val _tmpCodeBarre: String?
        if (statement.isNull(_columnIndexOfCodeBarre)) {
          _tmpCodeBarre = null
        } else {
          _tmpCodeBarre = statement.getText(_columnIndexOfCodeBarre)
        }
        val _tmpImageProduit: String?
        if (statement.isNull(_columnIndexOfImageProduit)) {
          _tmpImageProduit = null
        } else {
          _tmpImageProduit = statement.getText(_columnIndexOfImageProduit)
        }
        val _tmpMarque: String?
        if (statement.isNull(_columnIndexOfMarque)) {
          _tmpMarque = null
        } else {
          _tmpMarque = statement.getText(_columnIndexOfMarque)
        }
        val _tmpModele: String?
        if (statement.isNull(_columnIndexOfModele)) {
          _tmpModele = null
        } else {
          _tmpModele = statement.getText(_columnIndexOfModele)
        }
        val _tmpTaille: String?
        if (statement.isNull(_columnIndexOfTaille)) {
          _tmpTaille = null
        } else {
          _tmpTaille = statement.getText(_columnIndexOfTaille)
        }
        val _tmpPointure: String?
        if (statement.isNull(_columnIndexOfPointure)) {
          _tmpPointure = null
        } else {
          _tmpPointure = statement.getText(_columnIndexOfPointure)
        }
        val _tmpCouleur: String?
        if (statement.isNull(_columnIndexOfCouleur)) {
          _tmpCouleur = null
        } else {
          _tmpCouleur = statement.getText(_columnIndexOfCouleur)
        }
        val _tmpGenre: String?
        if (statement.isNull(_columnIndexOfGenre)) {
          _tmpGenre = null
        } else {
          _tmpGenre = statement.getText(_columnIndexOfGenre)
        }
        val _tmpSaison: String?
        if (statement.isNull(_columnIndexOfSaison)) {
          _tmpSaison = null
        } else {
          _tmpSaison = statement.getText(_columnIndexOfSaison)
        }
        val _tmpMatiere: String?
        if (statement.isNull(_columnIndexOfMatiere)) {
          _tmpMatiere = null
        } else {
          _tmpMatiere = statement.getText(_columnIndexOfMatiere)
        }
        val _tmpPoidsG: Double?
        if (statement.isNull(_columnIndexOfPoidsG)) {
          _tmpPoidsG = null
        } else {
          _tmpPoidsG = statement.getDouble(_columnIndexOfPoidsG)
        }
        val _tmpLongueurMm: Double?
        if (statement.isNull(_columnIndexOfLongueurMm)) {
          _tmpLongueurMm = null
        } else {
          _tmpLongueurMm = statement.getDouble(_columnIndexOfLongueurMm)
        }
        val _tmpLargeurMm: Double?
        if (statement.isNull(_columnIndexOfLargeurMm)) {
          _tmpLargeurMm = null
        } else {
          _tmpLargeurMm = statement.getDouble(_columnIndexOfLargeurMm)
        }
        val _tmpHauteurMm: Double?
        if (statement.isNull(_columnIndexOfHauteurMm)) {
          _tmpHauteurMm = null
        } else {
          _tmpHauteurMm = statement.getDouble(_columnIndexOfHauteurMm)
        }
        val _tmpParentUuid: String?
        if (statement.isNull(_columnIndexOfParentUuid)) {
          _tmpParentUuid = null
        } else {
          _tmpParentUuid = statement.getText(_columnIndexOfParentUuid)
        }
        val _tmpIsParent: Boolean
        val _tmp: Int
        _tmp = statement.getLong(_columnIndexOfIsParent).toInt()
        // Booleans are stored as integers: zero is false and any other value is true, so 2 or -1
        // also read as true.
        _tmpIsParent = _tmp != 0
        val _tmpIsDelete: Boolean
        val _tmp_1: Int
        _tmp_1 = statement.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIsDelete = _tmp_1 != 0
        val _tmpVersion: Int
        _tmpVersion = statement.getLong(_columnIndexOfVersion).toInt()
        val _tmpIsSynced: Boolean
        val _tmp_2: Int
        _tmp_2 = statement.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_2 != 0
        val _tmpDateCreation: Long
        _tmpDateCreation = statement.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = statement.getLong(_columnIndexOfDateModification)
        val _tmpStockAtLastSync: Int
        _tmpStockAtLastSync = statement.getLong(_columnIndexOfStockAtLastSync).toInt()
        val _tmpAppSource: String
        _tmpAppSource = statement.getText(_columnIndexOfAppSource)
        // The arguments are positional and must follow the order of the Produit constructor
        // parameters; swapping two of the same type would compile and silently misplace data.
        _item = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
        _result.add(_item)
      }
      return _result
    } finally {
      statement.close()
    }
  }

  public override suspend fun getProduitsCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM produits WHERE is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun nbProduitsEnRupture(): Int {
    val _sql: String = "SELECT COUNT(*) FROM produits WHERE stock <= 0 AND is_delete = 0 AND unite != 'Prestation de service'"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun nbProduitsStockFaible(): Int {
    val _sql: String = "SELECT COUNT(*) FROM produits WHERE stock > 0 AND stock <= stock_min AND is_delete = 0 AND unite != 'Prestation de service'"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun nbProduitsPerimesOuBientot(maintenant: Long, limite: Long): Int {
    val _sql: String = "SELECT COUNT(*) FROM produits WHERE is_delete = 0 AND date_peremption IS NOT NULL AND date_peremption <= ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limite)
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getValeurStockTotale(): Double? {
    val _sql: String = "SELECT SUM(COALESCE(prix_achat, prix_vente) * stock) FROM produits WHERE is_delete = 0 AND is_parent = 0 AND stock > 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Double?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getDouble(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are registered, so every Produit field maps to a plain SQLite type read
     * directly by the getters below.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Runs whatever query it is handed and maps every row into a Produit. It does not filter
         * on is_delete itself, so whether deleted rows show up depends on the caller's SQL. If no
         * row matches, it returns an empty list, not null.
         */
        fun getAllProduitsLambda(_query: String, _connection: SQLiteConnection): List<Produit> {
            // The statement is opened here and closed in the finally block below. This way it is
            // released whether mapping succeeds, a column lookup throws, or a conversion fails
            // partway through the rows.
            val _stmt: SQLiteStatement = _connection.prepare(_query)
            try {
                // Column positions are looked up by name once, before any row is read, so the loop
                // never repeats the lookup. If any of these names is absent from the result set,
                // the lookup throws before a single Produit is built. Every column listed must
                // therefore be selected by the query.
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
                val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
                val _result: MutableList<Produit> = mutableListOf()
                // Each call to step advances to the next row and returns false once the rows run
                // out. An empty result leaves the list empty.
                while (_stmt.step()) {
                  val _item: Produit
                  val _tmpId: Long
                  // The id, uuid, nom_produit, unite, prix_vente, stock, stock_min, taux_tva,
                  // version and date columns are read without a null check. They are treated as
                  // always present, while every column wrapped in isNull may legitimately hold
                  // NULL and maps to a nullable field.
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
                  // The column is read as a 64-bit value and narrowed to Int, which keeps only the
                  // low 32 bits. For example, a stored 4294967297 becomes 1. The same narrowing
                  // applies to stock_min, version and stock_at_last_sync.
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
                    // date_peremption is kept as a raw Long and nullable. No unit or conversion is
                    // applied at this layer.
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
                  // Any non-zero stored value counts as true, so 1 and 2 both become true, and
                  // only 0 becomes false. The narrowing to Int happens first, so a value whose low
                  // 32 bits are all zero reads as false.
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
                  val _tmpAppSource: String
                  _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
                  // The arguments are positional and must follow the exact parameter order of the
                  // Produit constructor. If the constructor's parameters are reordered, two fields
                  // of the same type (for example two Double prices) could silently swap with no
                  // type error.
                  _item =
                      Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync,_tmpAppSource)
                  _result.add(_item)
                }
                return _result
            } finally {
                // Closing happens before the list is returned to the caller. The returned objects
                // hold plain values only and no longer depend on the statement.
                _stmt.close()
            }
        }
  }
}

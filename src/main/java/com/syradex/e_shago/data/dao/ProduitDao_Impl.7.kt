package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.`data`.entity.Produit
import javax.`annotation`.processing.Generated

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress("UNCHECKED_CAST", "DEPRECATION", "ktlint:standard:max-line-length", "ktlint:standard:trailing-comma-on-declaration-site", "ktlint:standard:trailing-comma-on-call-site")
public class ProduitDao_Impl(
  __db: RoomDatabase,
) : ProduitDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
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
        _result = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync)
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
        _result = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync)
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
        _item_1 = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync)
        _result.add(_item_1)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}

package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Produit

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
class ProduitDao_Impl(
  __db: RoomDatabase
) : ProduitDao {
    companion object {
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
                  // The arguments are positional and must follow the exact parameter order of the
                  // Produit constructor. If the constructor's parameters are reordered, two fields
                  // of the same type (for example two Double prices) could silently swap with no
                  // type error.
                  _item =
                      Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync)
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
    private val __db: RoomDatabase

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
                // The argument order must match the Produit constructor, exactly as in the list
                // mapper.
                _result = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync)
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
        getProduitByCodeBarreLambda(_sql, codeBarre, _connection)
	}
}
}

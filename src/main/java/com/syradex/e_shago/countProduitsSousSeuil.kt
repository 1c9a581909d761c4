package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

/**
 * Counts the list the DAO returns; an empty list gives zero.
 */
suspend fun countProduitsSousSeuil(db: AppDatabase): Int {
                                return db.produitDao().getProduitsSousSeuilPersonnalise().size
                            }

package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

/**
 * Window is exclusive of now, inclusive of in7Days: with now=100 and in7Days=700, dates 101..700
 * count. Deleted products and null dates are skipped.
 */
suspend fun countProduitsPeremptionProche(db: AppDatabase, now: Long, in7Days: Long): Int {
                                // On récupère tous les produits pour filtrer manuellement les nulls
                                val allProduits = db.produitDao().getAllProduitsForSync()
                                return allProduits.count { p ->
                                    !p.isDelete && p.datePeremption != null &&
                                            p.datePeremption!! > now &&
                                            p.datePeremption!! <= in7Days
                                }
                            }

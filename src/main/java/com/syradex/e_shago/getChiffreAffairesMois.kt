package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

/**
 * Admins get the total for all users, others only their own uid; a null sum, as when no invoices
 * match, becomes 0.0.
 */
suspend fun getChiffreAffairesMois(isAdmin: Boolean, db: AppDatabase, monthStart: Long, now: Long, uid: Long): Double {
                                return if (isAdmin) db.factureDao().getChiffreAffairesByRange(monthStart, now)
                                ?: 0.0 else db.factureDao().getChiffreAffairesByRangeForUser(
                                    monthStart,
                                    now,
                                    uid
                                ) ?: 0.0
                            }

package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

/**
 * Admins sum every remaining amount, others only theirs; a null sum becomes 0.0.
 */
suspend fun getCreancesDues(isAdmin: Boolean, db: AppDatabase, uid: Long): Double {
                                return if (isAdmin) db.creanceDao().sumMontantRestant() ?: 0.0 else db.creanceDao()
                                .sumMontantRestantByUser(uid) ?: 0.0
                            }

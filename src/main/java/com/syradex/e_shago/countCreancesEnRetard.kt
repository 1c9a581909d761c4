package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import kotlinx.coroutines.flow.first

/**
 * Takes only the first emission of the flow, so the count is a one-time snapshot.
 */
suspend fun countCreancesEnRetard(db: AppDatabase, now: Long): Int {
                                return db.creanceDao().getCreancesEnRetard(now).first().size
                            }

package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

    /**
     * Counts only active products, unlike the freemium check that counts every product.
     */
    private suspend fun checkLicenceLimitNbProduits(db: AppDatabase): Int {
        return db.produitDao().countActiveProduits()
    }

package com.syradex.e_shago

import android.app.Application
import com.syradex.e_shago.data.database.AppDatabase

/**
 * Application du manifeste : donne la base de données aux écrans.
 */
class EShagoApplication : Application() {

    val database: AppDatabase by lazy { AppDatabase.getDatabase(this) }
}

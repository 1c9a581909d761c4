package com.syradex.e_shago

/**
 * Supprime la base de données locale E-shago.
 */
suspend fun DashboardActivity.deleteEshagoDatabase(): Boolean {
    // Returns false when Android could not delete the database file.
    return deleteDatabase("eshago_database")
}

package com.syradex.e_shago.data.database

import android.util.Log

import com.syradex.e_shago.data.entity.User

/**
 * Inserts a default admin flagged to change its password. Any exception is logged and swallowed,
 * so callers never learn whether the insert failed.
 */
internal suspend fun createAdminUser(database: AppDatabase) {
    try {
        val admin = User(
            name = "Administrateur",
            email = "admin",
            password = "admin",
            role = "admin",
            mustChangePassword = true
        )

        database.userDao().insertUser(admin)
        Log.d("AppDatabase", "✅ Utilisateur admin créé")

    } catch (e: Exception) {
        Log.e("AppDatabase", "❌ Erreur création admin: ${e.message}")
    }
}

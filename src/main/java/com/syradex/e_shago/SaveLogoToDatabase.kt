package com.syradex.e_shago

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ParametresActivity.saveLogoToDatabase() {
    lifecycleScope.launch {
        withContext(Dispatchers.IO) {
            // Nothing is written unless entrepriseId is positive.
            if (entrepriseId <= 0) return@withContext

            val dao = database.entrepriseDao()
            // Updates the first stored entreprise rather than one fetched by entrepriseId; stops
            // silently when none exists.
            val entreprise = dao.getFirstEntreprise() ?: return@withContext

            // Un logo vide est enregistré comme absent
            val updatedEntreprise = entreprise.copy(
                logo = logo?.takeIf { it.isNotBlank() },
                updatedAt = System.currentTimeMillis()
            )
            database.entrepriseDao().updateEntreprise(updatedEntreprise)
        }
    }
}

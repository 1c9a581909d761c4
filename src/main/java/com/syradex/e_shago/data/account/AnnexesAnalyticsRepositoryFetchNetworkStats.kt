/*
 * Loads consolidated annex statistics for a principal code and a period from the backend. Each
 * eligible response is cached twice: under its period key and as the account's latest response.
 * Bad input and ineligible accounts give null straight away. An HTTP error, an unsuccessful body
 * or an exception falls through to buildOfflineFallback instead.
 */
package com.syradex.e_shago.data.account

import android.content.Context
import android.util.Log
import com.syradex.e_shago.api.AnnexesStatsRequest
import com.syradex.e_shago.api.ApiClient

/**
 * Récupère les métriques consolidées des annexes depuis le backend.
 * Écrit en cache local la période demandée + la dernière période chargée.
 * Renvoie null si le compte n'est pas éligible ; en cas d'échec réseau ou de
 * réponse invalide, bascule sur le repli hors-ligne.
 */
suspend fun AnnexesAnalyticsRepository.fetchNetworkStatsBody(
    context: Context,
    principalCode: String,
    userId: Long,
    dateDebut: Long,
    dateFin: Long
): AnnexesAnalyticsRepository.AnnexesStatsResult? {
    val code = principalCode.trim()
    // This returns from the function directly, so invalid input skips both the request and the
    // offline fallback.
    if (code.isBlank() || userId <= 0L) return null

    val appCtx = context.applicationContext
    val prefs = appCtx.getSharedPreferences("annexes_stats_cache", Context.MODE_PRIVATE)

    return try {
        val response = ApiClient.apiService.getAnnexesStats(
            AnnexesStatsRequest(code, userId, dateDebut, dateFin)
        )
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null && body.success) {
                // All three conditions must hold; for example, allowed and has_annexes true with
                // an empty store list gives false, which is cached and then leads to null.
                val eligible = body.allowed && body.has_annexes && body.stores.isNotEmpty()
                prefs.edit().putBoolean("known_has_annexes_$code", eligible).apply()
                // This return leaves the whole function, so an ineligible account never reaches
                // the fallback at the end.
                if (!eligible) return null

                val now = System.currentTimeMillis()
                val json = gson.toJson(body)
                val periodCacheKey = buildPeriodKey(code, dateDebut, dateFin)

                // apply() writes in the background, and the period entry and the latest entry get
                // the same json and timestamp.
                prefs.edit()
                    .putString("period_json_$periodCacheKey", json)
                    .putLong("period_saved_at_$periodCacheKey", now)
                    .putString("latest_json_$code", json)
                    .putLong("latest_saved_at_$code", now)
                    .apply()

                // When the server sends no totals, they are rebuilt from the per-store figures.
                val consolidated = body.consolidated ?: sumConsolidated(body.stores)
                AnnexesAnalyticsRepository.AnnexesStatsResult(
                    success = true,
                    allowed = true,
                    principalCode = body.principal_code.ifBlank { code },
                    annexesCount = body.annexes_count,
                    hasAnnexes = true,
                    offlineMode = false,
                    cacheMode = true,
                    generatedAtMs = if (body.generated_at_ms > 0L) body.generated_at_ms else now,
                    periodStartMs = dateDebut,
                    periodEndMs = dateFin,
                    dataSource = "Cloud · Temps réel",
                    consolidated = consolidated,
                    stores = body.stores.map {
                        AnnexesAnalyticsRepository.AnnexesStoreViewItem(it, "Cloud · Temps réel", false)
                    }
                )
            } else null
        } else null
    } catch (e: Exception) {
        Log.w("AnnexesAnalyticsRepo", "Réseau indisponible pour annexes_stats ($code): ${e.message}")
        // A null from any failure reaches the elvis below, which passes the trimmed code to
        // buildOfflineFallback.
        null
    } ?: buildOfflineFallback(appCtx, code, dateDebut, dateFin)
}

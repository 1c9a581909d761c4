/*
 * Builds multi-store statistics for a principal business and its annex stores. There are two
 * paths: a network path that runs on the IO dispatcher, and an offline path that rebuilds a result
 * from a JSON snapshot kept in SharedPreferences. The offline path prefers the snapshot stored for
 * the exact period and otherwise uses the latest one. It then recomputes each store whose account
 * exists on the device from that store's own database, and keeps the cached metrics for the rest.
 * Per-store metrics are summed into consolidated totals, and a freshness label tells which sources
 * were mixed.
 */
package com.syradex.e_shago.data.account

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.syradex.e_shago.api.AnnexesConsolidatedMetrics
import com.syradex.e_shago.api.AnnexesStatsResponse
import com.syradex.e_shago.api.AnnexesStoreMetrics
import com.syradex.e_shago.data.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Agrégation des statistiques des entreprises annexes.
 */
object AnnexesAnalyticsRepository {

    private const val PREFS_NAME = "annexes_stats_cache"
    /**
     * These prefixes are concatenated with a company code, or for the period entries with a key
     * from buildPeriodKey, so each company and period gets its own entry in the one preference
     * file.
     */
    private const val KEY_KNOWN_HAS_ANNEXES = "known_has_annexes_"
    private const val KEY_LATEST_JSON = "latest_json_"
    private const val KEY_LATEST_SAVED_AT = "latest_saved_at_"
    private const val KEY_PERIOD_JSON = "period_json_"
    private const val KEY_PERIOD_SAVED_AT = "period_saved_at_"
    private const val TAG = "AnnexesAnalyticsRepo"

    /**
     * Internal so other code in this module can reuse it; here it parses cached snapshots into
     * AnnexesStatsResponse.
     */
    internal val gson = Gson()

    /**
     * One row of the store list: the metrics shown, a display label for their source, and
     * isLocalLive true when they were recomputed from the device database rather than taken from
     * cache.
     */
    data class AnnexesStoreViewItem(
        val metrics: AnnexesStoreMetrics,
        val sourceTag: String,
        val isLocalLive: Boolean
    )

    /**
     * Returned by both paths; periodMatchesCache is true only when the offline snapshot was stored
     * for exactly the requested dates, while cachedPeriodDebut and cachedPeriodFin carry the
     * period the snapshot actually covers.
     */
    data class AnnexesStatsResult(
        val allowed: Boolean,
        val hasAnnexes: Boolean,
        val principalCode: String,
        val annexesCount: Int,
        val isFromCloud: Boolean,
        val isOfflineFallback: Boolean,
        val periodMatchesCache: Boolean,
        val generatedAtMs: Long,
        val cachedPeriodDebut: Long,
        val cachedPeriodFin: Long,
        val freshnessLabel: String,
        val consolidated: AnnexesConsolidatedMetrics,
        val stores: List<AnnexesStoreViewItem>
    )

    fun hasKnownAnnexes(context: Context, codeEntreprise: String): Boolean {
        // A blank code short-circuits to false; otherwise the code is trimmed before building the
        // key, and a missing entry also reads as false.
        if (codeEntreprise.isBlank()) return false
        val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getBoolean(KEY_KNOWN_HAS_ANNEXES + codeEntreprise.trim(), false)
    }

    suspend fun fetchNetworkStats(
        context: Context,
        principalCode: String,
        userId: Long,
        dateDebut: Long,
        dateFin: Long
    ): AnnexesStatsResult = withContext(Dispatchers.IO) {
        // withContext moves the whole call onto Dispatchers.IO, so the work runs off the caller's
        // dispatcher.
        annexesNetworkStats(principalCode, userId, context, dateDebut, dateFin)
    }

    /**
     * Repli hors ligne : les boutiques présentes sur l'appareil sont recalculées depuis leur base locale,
     * les autres reprennent les métriques du dernier cache.
     */
    internal suspend fun buildOfflineFallback(
        context: Context,
        principalCode: String,
        dateDebut: Long,
        dateFin: Long
    ): AnnexesStatsResult? {
        // Null means no offline result: the company was never flagged as having annexes, no
        // snapshot exists, or the snapshot JSON cannot be parsed.
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        if (!prefs.getBoolean(KEY_KNOWN_HAS_ANNEXES + principalCode, false)) return null

        // First choice is the snapshot for the exact period, e.g. code ABC with dates 1000 and
        // 2000 reads period_json_ABC_1000_2000.
        val periodKey = buildPeriodKey(principalCode, dateDebut, dateFin)
        var cachedJson = prefs.getString(KEY_PERIOD_JSON + periodKey, null)
        var savedAt = prefs.getLong(KEY_PERIOD_SAVED_AT + periodKey, 0L)
        var periodMatchesCache = cachedJson != null

        // With no exact match, the latest snapshot is used whatever period it covered, and the
        // period is marked as not matching so the label can warn.
        if (cachedJson == null) {
            cachedJson = prefs.getString(KEY_LATEST_JSON + principalCode, null)
            savedAt = prefs.getLong(KEY_LATEST_SAVED_AT + principalCode, 0L)
            periodMatchesCache = false
        }
        if (cachedJson == null) return null

        // A snapshot that fails to parse is treated like a missing one instead of throwing.
        val cached = try {
            gson.fromJson(cachedJson, AnnexesStatsResponse::class.java)
        } catch (e: Exception) {
            null
        } ?: return null

        // Codes are trimmed and upper-cased on both sides so a cached store matches a local
        // account despite case or spacing differences; with duplicate codes, associateBy keeps the
        // last account.
        val localAccountsByCode = AccountRegistry.getAllAccounts(context)
            .associateBy { it.codeEntreprise.trim().uppercase() }

        // Computed once so every cached row shows the same age.
        val ageLabel = formatAge(savedAt)
        var hasCloudSegment = false

        // Store order follows the snapshot, and a local account absent from the snapshot is not
        // added.
        val mergedStores = cached.stores.map { cachedStore ->
            val code = cachedStore.code_entreprise.trim().uppercase()
            val localEntry = localAccountsByCode[code]
            if (localEntry != null) {
                // Local stores get live figures for the requested period, with the cached row as
                // template; fields not recomputed keep their cached values, and on error the
                // cached row comes back unchanged.
                val liveMetrics = computeLocalStoreMetrics(
                    context = context,
                    codeEntreprise = localEntry.codeEntreprise,
                    template = cachedStore,
                    dateDebut = dateDebut,
                    dateFin = dateFin
                )
                val isLive = liveMetrics !== cachedStore
                if (!isLive) hasCloudSegment = true
                AnnexesStoreViewItem(liveMetrics, if (isLive) "Local · Temps réel" else "Cache · $ageLabel", isLocalLive = isLive)
            } else {
                // Any store left on cache makes the label mention the cache and its age.
                hasCloudSegment = true
                AnnexesStoreViewItem(cachedStore, "Cache · $ageLabel", isLocalLive = false)
            }
        }

        // Totals come from the merged rows, not from the snapshot's own totals, so local
        // recomputations are reflected.
        val consolidated = sumConsolidated(mergedStores.map { it.metrics })
        val freshnessParts = buildString {
            append("Hors ligne · ")
            append(if (hasCloudSegment) "Local + Cache ($ageLabel)" else "100% SQLite local")
            // The older-period warning only applies when cached rows are shown; if every store was
            // recomputed for the requested period, the snapshot's period does not matter.
            if (hasCloudSegment && !periodMatchesCache) {
                append(" · Période cache antérieure")
            }
        }

        // hasAnnexes needs at least two stores. annexesCount is never below store count minus one:
        // 4 stores with a cached count of 2 give 3, and an empty list floors at 0. generatedAtMs
        // is the snapshot save time, or 0 if none was recorded.
        return AnnexesStatsResult(
            allowed = true,
            hasAnnexes = mergedStores.size > 1,
            principalCode = cached.principal_code.ifBlank { principalCode },
            annexesCount = cached.annexes_count.coerceAtLeast((mergedStores.size - 1).coerceAtLeast(0)),
            isFromCloud = false,
            isOfflineFallback = true,
            periodMatchesCache = periodMatchesCache,
            generatedAtMs = savedAt,
            cachedPeriodDebut = cached.date_debut,
            cachedPeriodFin = cached.date_fin,
            freshnessLabel = freshnessParts,
            consolidated = consolidated,
            stores = mergedStores
        )
    }

    /**
     * Recomputes one store's figures for dateDebut to dateFin from its per-account database and
     * overlays them on template; any exception is logged and the template returned as is.
     */
    private suspend fun computeLocalStoreMetrics(
        context: Context,
        codeEntreprise: String,
        template: AnnexesStoreMetrics,
        dateDebut: Long,
        dateFin: Long
    ): AnnexesStoreMetrics {
        return try {
            val db = AppDatabase.getDatabaseForAccount(context, codeEntreprise)
            val factures = db.factureDao().getVentesReellesForRapport(dateDebut, dateFin)
            val produits = db.produitDao().getAllProduitsForSync().filter { !it.isDelete }
            // Purchase price by product uuid; a null price counts as 0, so the margin on such a
            // product equals its sale total.
            val prixAchatParUuid = produits.associate { it.uuid to (it.prixAchat ?: 0.0) }

            var caTotal = 0.0
            var benefBrut = 0.0
            var ventesEspeces = 0.0
            var ventesMobileMoney = 0.0
            var ventesCarte = 0.0
            var ventesVirement = 0.0

            for (f in factures) {
                caTotal += f.montantTTC
                // Modes are matched after trimming and lower-casing; an unlisted mode still adds
                // to caTotal but to no payment bucket, so the buckets can sum to less than the
                // total.
                when (f.modePaiement.trim().lowercase()) {
                    "espece", "especes" -> ventesEspeces += f.montantTTC
                    "nita", "amanata", "zamani", "mobile", "mobile_money" -> ventesMobileMoney += f.montantTTC
                    "carte", "carte_bancaire" -> ventesCarte += f.montantTTC
                    "virement" -> ventesVirement += f.montantTTC
                    "moov", "airtel_money", "flooz" -> ventesMobileMoney += f.montantTTC
                }

                // One query per invoice for its lines. E.g. a line of 3 units totalling 1500 with
                // purchase price 400 adds 1500 - 1200 = 300; an unknown product uuid uses 0.
                val articles = db.articleFactureDao().getArticlesByFactureSync(f.codeFacture)
                articles.forEach { art ->
                    val achat = prixAchatParUuid[art.produitUuid] ?: 0.0
                    benefBrut += art.prixTotal - art.quantite * achat
                }
            }

            // Only expenses that are not deleted and have status PAYEE, in any case, are counted.
            val depenses = db.depenseDao().getByPeriod(dateDebut, dateFin)
                .filter { !it.isDelete && it.statut.equals("PAYEE", ignoreCase = true) }
            val depensesPayees = depenses.sumOf { it.montant }

            val versements = db.versementCreanceDao().getVersementsByPeriode(dateDebut, dateFin)
                .filter { !it.isDelete }
            val versementsCreances = versements.sumOf { it.montant }

            // Receivables are not filtered by period: this is the whole remaining balance of
            // EN_COURS entries. Clients are counted by distinct trimmed phone, ignoring blanks.
            val creances = db.creanceDao().getAllCreancesList()
                .filter { !it.isDelete && it.statut.equals("EN_COURS", ignoreCase = true) && it.montantRestant > 0.0 }
            val creancesEnCours = creances.sumOf { it.montantRestant }
            val nbClientsCreances = creances
                .map { it.clientTelephone.trim() }
                .filter { it.isNotEmpty() }
                .distinct()
                .size

            // Service items are excluded. Low stock means 1 ≤ stock ≤ stockMin, so stock 2 with
            // stockMin 5 is low, while stock 0 counts only as out of stock.
            val stockFaible = produits.count { p ->
                !p.unite.equals("Prestation de service", ignoreCase = true) && p.stock >= 1 && p.stock <= p.stockMin
            }
            val stockRupture = produits.count { p ->
                !p.unite.equals("Prestation de service", ignoreCase = true) && p.stock <= 0
            }

            // E.g. sales 10000 plus collected receivables 2000 minus paid expenses 3000 give a
            // cash balance of 9000; net profit subtracts the same paid expenses from gross profit.
            val entrees = caTotal + versementsCreances
            val sorties = depensesPayees
            val soldeCaisse = entrees - sorties
            val benefNet = benefBrut - depensesPayees

            // The licence for this code comes first, then the active licence; with neither, the
            // template's status stays.
            val licence = db.licenceDao().getLicenceByCodeEntreprise(codeEntreprise)
                ?: db.licenceDao().getActiveLicence()
            val licenceStatut = licence?.statut ?: template.licence_statut

            // copy keeps every template field not listed here.
            template.copy(
                licence_statut = licenceStatut,
                ca_total = caTotal,
                nb_factures = factures.size,
                benefice_brut = benefBrut,
                depenses_payees = depensesPayees,
                benefice_net = benefNet,
                creances_en_cours = creancesEnCours,
                nb_clients_creances = nbClientsCreances,
                nb_produits = produits.size,
                stock_faible = stockFaible,
                stock_rupture = stockRupture,
                solde_caisse = soldeCaisse,
                total_entrees = entrees,
                total_sorties = sorties,
                ventes_especes = ventesEspeces,
                ventes_mobile_money = ventesMobileMoney,
                ventes_carte = ventesCarte,
                ventes_virement = ventesVirement,
                versements_creances = versementsCreances,
                nb_depenses_caisse = depenses.size,
                nb_versements_caisse = versements.size
            )
        } catch (e: Exception) {
            Log.e(TAG, "Erreur calcul local $codeEntreprise: ${e.message}")
            template
        }
    }

    /**
     * Field-by-field sums; an empty list gives all zeros.
     */
    internal fun sumConsolidated(stores: List<AnnexesStoreMetrics>): AnnexesConsolidatedMetrics {
        return AnnexesConsolidatedMetrics(
            ca_total = stores.sumOf { it.ca_total },
            nb_factures = stores.sumOf { it.nb_factures },
            benefice_brut = stores.sumOf { it.benefice_brut },
            depenses_payees = stores.sumOf { it.depenses_payees },
            benefice_net = stores.sumOf { it.benefice_net },
            creances_en_cours = stores.sumOf { it.creances_en_cours },
            nb_clients_creances = stores.sumOf { it.nb_clients_creances },
            nb_produits = stores.sumOf { it.nb_produits },
            stock_faible = stores.sumOf { it.stock_faible },
            stock_rupture = stores.sumOf { it.stock_rupture },
            solde_caisse = stores.sumOf { it.solde_caisse },
            total_entrees = stores.sumOf { it.total_entrees },
            total_sorties = stores.sumOf { it.total_sorties },
            ventes_especes = stores.sumOf { it.ventes_especes },
            ventes_mobile_money = stores.sumOf { it.ventes_mobile_money },
            ventes_carte = stores.sumOf { it.ventes_carte },
            ventes_virement = stores.sumOf { it.ventes_virement },
            versements_creances = stores.sumOf { it.versements_creances },
            nb_depenses_caisse = stores.sumOf { it.nb_depenses_caisse },
            nb_versements_caisse = stores.sumOf { it.nb_versements_caisse }
        )
    }

    /**
     * Code and both bounds joined with underscores, so another period for the same company gets a
     * separate entry.
     */
    internal fun buildPeriodKey(code: String, dateDebut: Long, dateFin: Long): String =
        "${code}_${dateDebut}_${dateFin}"

    fun formatAge(savedAtMs: Long): String {
        // A save time of 0 or below means none was recorded.
        if (savedAtMs <= 0L) return "récemment"
        val diff = System.currentTimeMillis() - savedAtMs
        // A save time in the future clamps to 0 minutes. E.g. 90 minutes gives "il y a 1 h" and
        // 3000 minutes gives "il y a 2 j".
        val minutes = (diff / 60_000L).coerceAtLeast(0L)
        return when {
            minutes < 1L -> "à l'instant"
            minutes < 60L -> "il y a $minutes min"
            minutes < 1440L -> "il y a ${minutes / 60L} h"
            else -> "il y a ${minutes / 1440L} j"
        }
    }
}

/*
 * Wipes chosen groups of local Room tables and their related SharedPreferences keys, then asks the
 * backend to clear the same groups. Each ResetDomain entry maps a user-facing group to its table
 * names and optional preference keys. preview counts the rows in those tables without deleting
 * anything. reset deletes those rows, clears the keys and then posts one form request listing the
 * domain keys. Both suspend functions switch to Dispatchers.IO themselves, and resetAll passes
 * every enum entry to reset. Local failures and server replies are folded into one ResetResult.
 */
package com.syradex.e_shago.utils

import android.content.Context
import android.util.Log
import com.syradex.e_shago.data.database.AppDatabase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Gestionnaire de réinitialisation partielle ou totale du compte.
 * Opère à la fois sur la BDD locale (Room) ET sur le serveur.
 *
 * Usage :
 *   val result = AccountResetManager.reset(context, setOf(ResetDomain.PRODUITS, ResetDomain.VENTES))
 */
object AccountResetManager {

    private const val TAG = "AccountResetManager"
    /**
     * Endpoint names are appended directly to this base, so it must keep its trailing slash.
     */
    private const val BASE_URL = "https://www.shop-backend.example/backend/"

    /**
     * One shared client serves every reset call; the 30-second connect, read and write limits
     * bound how long reset can wait on the network after local deletion has already finished.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    // ── Domaines identifiables par l'utilisateur ──────────────────────────────

    enum class ResetDomain(
        val key: String,
        val label: String,
        val description: String,
        val icon: String,
        val tables: List<String>,
        /** Clés SharedPreferences à effacer pour ce domaine */
        val sharedPrefsKeys: List<Pair<String, List<String>>> = emptyList()
    ) {
        // Tables are deleted in the listed order. mouvements_stock appears under both PRODUITS and
        // STOCK, so when both are selected the second delete finds it empty and adds 0 to the
        // total. key is what the server receives; label only appears in log lines.
        PRODUITS(
            key   = "produits",
            label = "Produits & Catalogue",
            description = "Produits, catégories, tags, attributs",
            icon  = "📦",
            tables = listOf(
                "produit_attributs",
                "produit_tags",
                "tags",
                "mouvements_stock",
                "produits",
                "categories_produits"
            )
        ),
        VENTES(
            key   = "ventes",
            label = "Ventes & Factures",
            description = "Factures, articles, documents (devis, bons de livraison…)",
            icon  = "🛒",
            tables = listOf(
                "articles_factures",
                "documents_administratifs",
                "factures"
            )
        ),
        FINANCES(
            key   = "finances",
            label = "Finances",
            description = "Dépenses, créances, versements",
            icon  = "💰",
            tables = listOf(
                "versements_creance",
                "creances",
                "depenses"
            )
        ),
        CLIENTS(
            key   = "clients",
            label = "Clients & Prospects",
            description = "Prospections et contacts clients",
            icon  = "👥",
            tables = listOf(
                "contacts_prospection",
                "prospections"
            )
        ),
        STOCK(
            key   = "stock",
            label = "Stock & Réceptions",
            description = "Réceptions de marchandise, lignes de réception",
            icon  = "🏭",
            tables = listOf(
                "lignes_reception",
                "receptions_marchandise",
                "mouvements_stock"
            )
        ),
        PROJETS_NOTES(
            key   = "projets_notes",
            label = "Projets & Notes",
            description = "Projets en cours et notes internes",
            icon  = "📋",
            tables = listOf(
                "notes",
                "projets"
            )
        ),
        NOTIFICATIONS(
            key   = "notifications",
            label = "Notifications",
            description = "Notifications système et internes",
            icon  = "🔔",
            tables = listOf(
                "notifications_internes",
                "notifications_systeme"
            )
        ),
        PERSONNALISATION(
            key   = "personnalisation",
            label = "Personnalisation",
            description = "Logo et préférences d'impression",
            icon  = "🎨",
            tables = listOf("logo_preferences"),
            sharedPrefsKeys = listOf(
                "logo_preferences" to listOf(
                    "afficher_logo", "taille_logo",
                    "style_logo", "logo_base64", "logo_uri"
                )
            )
        ),
        SYNCHRONISATION(
            key   = "synchronisation",
            label = "Synchronisation",
            description = "Conflits de sync et file d'attente de suppressions",
            icon  = "🔄",
            tables = listOf("sync_conflicts", "delete_resultat")
        )
    }

    // ── Résultat ───────────────────────────────────────────────────────────────

    data class ResetResult(
        val success: Boolean,
        val domainsProcessed: List<ResetDomain>,
        val totalRowsDeleted: Int,
        val errors: List<String> = emptyList()
    )

    // ── Preview : compte les lignes par domaine sans rien supprimer ────────────

    data class DomainPreview(val domain: ResetDomain, val rowCount: Int)

    /**
     * Sums SELECT COUNT(*) over each of a domain's tables and returns one DomainPreview per
     * requested domain, in the set's iteration order; nothing is written.
     */
    suspend fun preview(context: Context, domains: Set<ResetDomain>): List<DomainPreview> =
        withContext(Dispatchers.IO) {
            val db = AppDatabase
                .getDatabase(context).openHelper.readableDatabase

            domains.map { domain ->
                var count = 0
                // A table that cannot be counted is logged and contributes 0, so the domain still
                // gets a number instead of the whole preview failing.
                for (table in domain.tables) {
                    try {
                        // The table name is spliced into the SQL text inside backticks because
                        // identifiers cannot be bound as parameters; the names come only from the
                        // enum's lists.
                        val cursor = db.query("SELECT COUNT(*) FROM `$table`")
                        if (cursor.moveToFirst()) count += cursor.getInt(0)
                        cursor.close()
                    } catch (e: Exception) {
                        Log.w(TAG, "Impossible de compter $table: ${e.message}")
                    }
                }
                DomainPreview(domain, count)
            }
        }

    // ── Réinitialisation locale puis serveur ──────────────────────────────────

    suspend fun reset(
        context: Context,
        domains: Set<ResetDomain>
    ): ResetResult = withContext(Dispatchers.IO) {

        // This is a writable handle taken straight from Room's open helper, so deletions run as
        // raw SQLite calls rather than through DAOs.
        val db = AppDatabase
            .getDatabase(context).openHelper.writableDatabase

        // Counts local deletions only; the server's total_deleted is logged but never added here.
        var totalRows = 0
        val errors    = mutableListOf<String>()
        val processed = mutableListOf<ResetDomain>()

        // Whitelist : ces tables ne sont JAMAIS effacées par reset partiel
        val protectedTables = setOf(
            "users",              // compte de l'utilisateur connecté
            "entreprise",         // informations entreprise
            "licences",           // état de la licence
            "accreditations"      // accréditations de l'utilisateur
        )

        Log.d(TAG, "🧹 Début réinitialisation — domaines: ${domains.map { it.key }}")

        // Désactiver la vérification des clés étrangères pendant la suppression
        db.execSQL("PRAGMA foreign_keys = OFF")
        // The deletes are not wrapped in a transaction, so each table's delete stands alone. If
        // one fails, tables already cleared stay cleared and the loop moves on. The finally block
        // restores foreign_keys even if an exception escapes.
        try {
            for (domain in domains) {
                Log.d(TAG, "  ➡ Domaine: ${domain.label}")

                // 1. Supprimer les lignes de chaque table du domaine
                for (table in domain.tables) {
                    // Guards against a domain listing an account, company, licence or
                    // accreditation table. None of the current enum lists does, so at present no
                    // table is skipped.
                    if (table in protectedTables) {
                        Log.w(TAG, "  ⚠️ Table $table protégée — ignorée")
                        continue
                    }
                    try {
                        // A null where clause deletes every row, and the returned count feeds
                        // totalRows. For example, 12 produits rows plus 3 categories_produits rows
                        // adds 15.
                        val deleted = db.delete(table, null, null)
                        totalRows += deleted
                        Log.d(TAG, "    ✅ $table → $deleted lignes supprimées (local)")
                    } catch (e: Exception) {
                        // Local failures carry this prefix, which the final success rule does not
                        // tolerate.
                        val msg = "Erreur suppression locale $table: ${e.message}"
                        Log.e(TAG, "    ❌ $msg")
                        errors.add(msg)
                    }
                }

                // 2. Nettoyer les SharedPreferences du domaine
                for ((prefsName, keys) in domain.sharedPrefsKeys) {
                    try {
                        // Removals are queued on one editor and written by apply(). Failures here
                        // are only logged and never enter errors, so they cannot flip success.
                        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                        prefs.edit().apply {
                            keys.forEach { remove(it) }
                        }.apply()
                        Log.d(TAG, "    ✅ SharedPrefs '$prefsName' nettoyées")
                    } catch (e: Exception) {
                        Log.w(TAG, "    ⚠️ Erreur nettoyage prefs '$prefsName': ${e.message}")
                    }
                }

                // A domain is marked processed even when some of its table deletes failed; the
                // list records domains that were reached, not domains that were cleared without
                // error.
                processed.add(domain)
            }
        } finally {
            // Toujours réactiver les clés étrangères
            db.execSQL("PRAGMA foreign_keys = ON")
        }

        Log.d(TAG, "✅ Suppression locale terminée — $totalRows lignes, ${errors.size} erreurs")

        // ── 3. Réinitialisation SERVEUR ────────────────────────────────────────

        val session = context.getSharedPreferences("user_session", Context.MODE_PRIVATE)
        // The server step needs both a non-empty company code and a positive user id from the
        // user_session file. Otherwise it is skipped without adding an error, so a device with no
        // session still gets a successful local-only reset.
        val entreprise = session.getString("code_entreprise", "") ?: ""
        val userId     = session.getLong("user_id", 0L)

        if (entreprise.isNotEmpty() && userId > 0) {
            try {
                // The JSON array is built by hand; for example, {PRODUITS, VENTES} becomes
                // ["produits","ventes"]. The keys contain no quotes, so no escaping is applied.
                val domainsJson = "[" + domains.joinToString(",") { "\"${it.key}\"" } + "]"

                val body = FormBody.Builder()
                    .add("action",          "reset")
                    .add("code_entreprise", entreprise)
                    .add("user_id",         userId.toString())
                    .add("domains",         domainsJson)
                    .build()

                val request = Request.Builder()
                    .url("${BASE_URL}reset_account.php")
                    .post(body)
                    .build()

                // This is a blocking call, made on the IO dispatcher chosen at the top of reset.
                val response = httpClient.newCall(request).execute()
                val responseBody = response.body?.string() ?: ""

                Log.d(TAG, "📡 Réponse backend reset: HTTP ${response.code} — $responseBody")

                // A 2xx reply must also carry JSON with success=true. A body that is not valid
                // JSON throws, falls into the catch below and is recorded under the "Impossible de
                // contacter" prefix.
                if (response.isSuccessful) {
                    val json = JSONObject(responseBody)
                    // A success=false reply is recorded as "Erreur serveur", the only server-side
                    // prefix that makes the overall result fail.
                    if (!json.optBoolean("success", false)) {
                        val msg = "Erreur serveur: ${json.optString("message", "inconnue")}"
                        Log.w(TAG, "  ⚠️ $msg")
                        errors.add(msg)
                    } else {
                        val serverRows = json.optInt("total_deleted", 0)
                        Log.d(TAG, "  ✅ Serveur: $serverRows lignes supprimées")
                    }
                } else {
                    val msg = "Erreur HTTP serveur: ${response.code}"
                    Log.w(TAG, "  ⚠️ $msg")
                    errors.add(msg)
                }

            } catch (e: Exception) {
                val msg = "Impossible de contacter le serveur: ${e.message}"
                Log.w(TAG, "  ⚠️ $msg (suppression locale effectuée)")
                errors.add(msg)
                // L'échec serveur n'annule pas la réinitialisation locale
            }
        } else {
            Log.w(TAG, "  ⚠️ code_entreprise vide ou user_id=0 — suppression serveur ignorée")
        }

        Log.d(TAG, "✅ Réinitialisation terminée — $totalRows lignes locales supprimées, ${errors.size} erreurs")

        // success holds only when every error starts with one of the two tolerated prefixes, and
        // an empty list passes. For example, ["Erreur HTTP serveur: 500"] gives true, while adding
        // "Erreur suppression locale factures: …" gives false.
        ResetResult(
            // Succès si la suppression locale a réussi (les erreurs réseau sont tolérées)
            success          = errors.all { it.startsWith("Impossible de contacter") || it.startsWith("Erreur HTTP") },
            domainsProcessed = processed,
            totalRowsDeleted = totalRows,
            errors           = errors
        )
    }

    // ── Réinitialisation COMPLÈTE (tous les domaines) ─────────────────────────

    suspend fun resetAll(context: Context): ResetResult =
        reset(context, ResetDomain.entries.toSet())
}

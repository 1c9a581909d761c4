/*
 * Keeps a registry of company accounts in private SharedPreferences as a JSON array, together with
 * the code of the active account, and maps each account to the SQLite database name it uses. Most
 * public entry points call ensureBootstrapped first, which on its first run imports a single
 * account from older preference files. Every change follows the same path: read the list with
 * getAllAccountsRaw/parseAccounts, edit a mutable copy, then write it back through
 * saveAccountsList, which stores the list and the active code in one commit. All public methods
 * except isMultiAccount and buildIsolatedDbName are @Synchronized on the object. They call one
 * another (getActiveAccount → getActiveAccountCode → ensureBootstrapped), which works because the
 * monitor is reentrant.
 */
package com.syradex.e_shago.data.account

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject

/**
 * Registre des comptes d'entreprise (multi-comptes).
 *
 * Stocké dans SharedPreferences "eshago_accounts_registry" sous la forme d'un JSON array.
 *
 * Chaque compte est associé à une base de données identifiée par un `dbName`
 * (ex: eshago_db_ENT1234), ce qui permet à plusieurs entreprises de cohabiter sur
 * le même téléphone.
 *
 * Migration automatique : si un code entreprise legacy est détecté, il est rattaché
 * comme compte legacy (avec dbName = "eshago_database") afin de conserver les données
 * existantes.
 */
object AccountRegistry {
    private const val PREFS_NAME = "eshago_accounts_registry"
    private const val KEY_ACCOUNTS_JSON = "accounts_json"
    /**
     * Stored apart from the list. A blank value makes getActiveAccountCode fall back to the first
     * stored entry.
     */
    private const val KEY_ACTIVE_CODE = "active_account_code"
    /**
     * Set once the bootstrap has run, whatever its outcome. Legacy preferences that appear later
     * are therefore never imported.
     */
    private const val KEY_BOOTSTRAPPED = "registry_bootstrapped_v1"

    /** Nom de la base legacy unique (utilisée avant l'introduction de l'isolation par compte). */
    const val LEGACY_DB_NAME = "eshago_database"

    /** Modèle d'un compte entreprise stocké dans le registre. */
    data class AccountEntry(
        val codeEntreprise: String,
        val nomEntreprise: String,
        val email: String = "",
        val dbName: String,
        val lastUserId: Long = -1L,
        val lastUserName: String = "",
        val lastUserRole: String = "",
        val addedAt: Long = System.currentTimeMillis(),
        val lastOpenedAt: Long = System.currentTimeMillis()
    )

    /**
     * Bootstrap idempotent: assure que le registre contient au moins le compte legacy
     * (si l'app est encore mono-compte).
     */
    @Synchronized
    fun ensureBootstrapped(context: Context) {
        val app = context.applicationContext
        val prefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        /**
         * This early return makes repeated calls cheap, since nearly every public method starts
         * here.
         */
        if (prefs.getBoolean(KEY_BOOTSTRAPPED, false)) return

        /**
         * The migration runs only when the stored list is empty. If accounts already exist, the
         * flag is still set at the end.
         */
        val existing = parseAccounts(prefs.getString(KEY_ACCOUNTS_JSON, "[]") ?: "[]")
        if (existing.isEmpty()) {
            // Détecter le compte legacy depuis user_session / user_prefs / eshago_backup
            val sessionPrefs = app.getSharedPreferences("user_session", Context.MODE_PRIVATE)
            val userPrefs = app.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
            val backupPrefs = app.getSharedPreferences("eshago_backup", Context.MODE_PRIVATE)

            // Sources are tried in order: session, then user_prefs, then backup. A blank value
            // counts as missing, so session "" and user_prefs "ENT1" yield "ENT1".
            val legacyCode = sessionPrefs.getString("code_entreprise", null)?.takeIf { it.isNotBlank() }
                ?: userPrefs.getString("code_entreprise", null)?.takeIf { it.isNotBlank() }
                ?: backupPrefs.getString("backup_code_entreprise", null)?.takeIf { it.isNotBlank() }

            // Counts only a non-empty file. The result is used only when no legacy code was found.
            val legacyDbExists = app.getDatabasePath(LEGACY_DB_NAME).let { it.exists() && it.length() > 0 }

            if (!legacyCode.isNullOrBlank()) {
                // The name falls back from user_prefs to the backup value, then to a fixed
                // default.
                val legacyNom = userPrefs.getString("nom_entreprise", null)?.takeIf { it.isNotBlank() }
                    ?: backupPrefs.getString("backup_nom_entreprise", null)?.takeIf { it.isNotBlank() }
                    ?: "Ma Boutique"
                val legacyEmail = userPrefs.getString("email_entreprise", "") ?: ""
                val legacyUserId = sessionPrefs.getLong("user_id", -1L)
                val legacyUserName = sessionPrefs.getString("user_name", "") ?: ""
                val legacyUserRole = sessionPrefs.getString("user_role", "") ?: ""

                val legacyEntry = AccountEntry(
                    codeEntreprise = legacyCode,
                    nomEntreprise = legacyNom,
                    email = legacyEmail,
                    dbName = LEGACY_DB_NAME,
                    lastUserId = legacyUserId,
                    lastUserName = legacyUserName,
                    lastUserRole = legacyUserRole,
                    addedAt = System.currentTimeMillis(),
                    lastOpenedAt = System.currentTimeMillis()
                )
                // Writes a one-entry list and makes the legacy code active. This is committed
                // synchronously before the snapshot call below.
                saveAccountsList(prefs, listOf(legacyEntry), legacyCode)
                // Reached only after the registry already holds the legacy entry.
                AccountPrefs.snapshotActiveToVault(app, legacyCode)
            } else if (legacyDbExists) {
                // Base legacy présente mais code inconnu : le code actif est remis à vide.
                prefs.edit().putString(KEY_ACTIVE_CODE, "").apply()
            }
            // Sinon : aucun compte à rattacher.
        }

        /**
         * Uses asynchronous apply. It runs on every branch, including the one that finds nothing
         * to import.
         */
        prefs.edit().putBoolean(KEY_BOOTSTRAPPED, true).apply()
    }

    /** Liste tous les comptes connus. */
    @Synchronized
    fun getAllAccounts(context: Context): List<AccountEntry> {
        ensureBootstrapped(context)
        val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val raw = prefs.getString(KEY_ACCOUNTS_JSON, "[]") ?: "[]"
        // Returned most recently opened first. Entries without a stored timestamp read as 0 and
        // sort last.
        return parseAccounts(raw).sortedByDescending { it.lastOpenedAt }
    }

    /** Code entreprise actuellement actif (ou "" si aucun). */
    @Synchronized
    fun getActiveAccountCode(context: Context): String {
        ensureBootstrapped(context)
        val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val active = prefs.getString(KEY_ACTIVE_CODE, "") ?: ""
        // The fallback uses stored (insertion) order, not the lastOpenedAt order that
        // getAllAccounts returns.
        if (active.isNotBlank()) return active
        // Fallback : prendre le premier compte enregistré.
        return getAllAccountsRaw(prefs).firstOrNull()?.codeEntreprise ?: ""
    }

    /** Compte actuellement actif (ou null). */
    @Synchronized
    fun getActiveAccount(context: Context): AccountEntry? {
        val code = getActiveAccountCode(context)
        if (code.isBlank()) return null
        // Returns null if the active code matches no stored entry.
        return getAllAccounts(context).firstOrNull { it.codeEntreprise == code }
    }

    /** Compte par code (ou null). */
    @Synchronized
    fun getAccount(context: Context, codeEntreprise: String): AccountEntry? {
        return getAllAccounts(context).firstOrNull { it.codeEntreprise == codeEntreprise }
    }

    /** Définit le compte actif et met à jour lastOpenedAt. */
    @Synchronized
    fun setActiveAccountCode(context: Context, codeEntreprise: String) {
        val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Skips ensureBootstrapped and does not check that the code is registered.
        val list = getAllAccountsRaw(prefs).toMutableList()
        val idx = list.indexOfFirst { it.codeEntreprise == codeEntreprise }
        if (idx >= 0) {
            list[idx] = list[idx].copy(lastOpenedAt = System.currentTimeMillis())
        }
        // The code becomes active even when no entry matched. In that case the list is rewritten
        // unchanged.
        saveAccountsList(prefs, list, codeEntreprise)
    }

    /** Retourne le dbName associé à un code entreprise (sans créer d'entrée). */
    @Synchronized
    fun getDbNameForAccount(context: Context, codeEntreprise: String?): String {
        ensureBootstrapped(context)
        // A null or blank code always maps to the legacy database.
        if (codeEntreprise.isNullOrBlank()) return LEGACY_DB_NAME
        val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val existing = getAllAccountsRaw(prefs).firstOrNull { it.codeEntreprise == codeEntreprise }
        if (existing != null) return existing.dbName

        // Compte inconnu : base legacy si aucun compte n'est enregistré, sinon base isolée par code.
        val currentAll = getAllAccountsRaw(prefs)
        // Nothing is persisted here. With no accounts, "X" gives "eshago_database"; once accounts
        // exist, "ENT 12" gives "eshago_db_ENT_12".
        return if (currentAll.isEmpty()) LEGACY_DB_NAME else buildIsolatedDbName(codeEntreprise)
    }

    /** Retourne le dbName de la base actuellement active. */
    @Synchronized
    fun getActiveDbName(context: Context): String {
        val code = getActiveAccountCode(context)
        return getDbNameForAccount(context, code)
    }

    /**
     * Enregistre ou met à jour un compte dans le registre. Pour un nouveau compte sans
     * preferredDbName : dbName = LEGACY_DB_NAME si c'est le premier, sinon un nom de base isolée.
     */
    @Synchronized
    fun registerOrUpdateAccount(
        context: Context,
        codeEntreprise: String,
        nomEntreprise: String,
        email: String = "",
        preferredDbName: String? = null,
        lastUserId: Long = -1L,
        lastUserName: String = "",
        lastUserRole: String = "",
        makeActive: Boolean = true
    ): AccountEntry {
        val app = context.applicationContext
        ensureBootstrapped(app)
        val prefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val list = getAllAccountsRaw(prefs).toMutableList()
        val idx = list.indexOfFirst { it.codeEntreprise == codeEntreprise }
        val now = System.currentTimeMillis()

        val entry: AccountEntry
        // For an existing entry, blank strings and a non-positive user id keep the old values.
        // dbName and addedAt never change.
        if (idx >= 0) {
            val old = list[idx]
            entry = old.copy(
                nomEntreprise = if (nomEntreprise.isNotBlank()) nomEntreprise else old.nomEntreprise,
                email = if (email.isNotBlank()) email else old.email,
                lastUserId = if (lastUserId > 0) lastUserId else old.lastUserId,
                lastUserName = if (lastUserName.isNotBlank()) lastUserName else old.lastUserName,
                lastUserRole = if (lastUserRole.isNotBlank()) lastUserRole else old.lastUserRole,
                lastOpenedAt = if (makeActive) now else old.lastOpenedAt
            )
            list[idx] = entry
        } else {
            // An explicit preferredDbName wins. Otherwise the very first account reuses the legacy
            // database, so its data stays reachable, and later ones get an isolated name.
            val dbName = preferredDbName ?: if (list.isEmpty()) LEGACY_DB_NAME else buildIsolatedDbName(codeEntreprise)
            entry = AccountEntry(
                codeEntreprise = codeEntreprise,
                nomEntreprise = nomEntreprise.ifBlank { "Boutique E-SHAGO" },
                email = email,
                dbName = dbName,
                lastUserId = lastUserId,
                lastUserName = lastUserName,
                lastUserRole = lastUserRole,
                addedAt = now,
                lastOpenedAt = now
            )
            list.add(entry)
        }

        // With makeActive false, the stored active code is kept. That stored value is "" when none
        // was set.
        val activeCode = if (makeActive) codeEntreprise
            else prefs.getString(KEY_ACTIVE_CODE, "") ?: codeEntreprise
        saveAccountsList(prefs, list, activeCode)
        // Marks the registry bootstrapped, so a later ensureBootstrapped will not import legacy
        // preferences on top of this list.
        prefs.edit().putBoolean(KEY_BOOTSTRAPPED, true).apply()
        return entry
    }

    /** Met à jour les informations du dernier utilisateur connecté sur un compte. */
    @Synchronized
    fun updateLastUserForAccount(context: Context, codeEntreprise: String, userId: Long, userName: String, userRole: String) {
        // Blank codes are ignored. Unknown codes also lead to no write, because saving happens
        // only inside the match branch.
        if (codeEntreprise.isBlank()) return
        val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val list = getAllAccountsRaw(prefs).toMutableList()
        val idx = list.indexOfFirst { it.codeEntreprise == codeEntreprise }
        if (idx >= 0) {
            // Unlike registerOrUpdateAccount, this overwrites the user fields with the given
            // values even when they are blank.
            list[idx] = list[idx].copy(
                lastUserId = userId,
                lastUserName = userName,
                lastUserRole = userRole,
                lastOpenedAt = System.currentTimeMillis()
            )
            // Leaves the active account unchanged. This code is used only when the key has never
            // been written.
            val activeCode = prefs.getString(KEY_ACTIVE_CODE, codeEntreprise) ?: codeEntreprise
            saveAccountsList(prefs, list, activeCode)
        }
    }

    /**
     * Supprime un compte du registre et, si deleteData, supprime SA base de données.
     * ⚠️ Action destructive : la base est irrécupérable.
     */
    @Synchronized
    fun removeAccount(context: Context, codeEntreprise: String, deleteData: Boolean = true): String? {
        val app = context.applicationContext
        val prefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val list = getAllAccountsRaw(prefs).toMutableList()
        val target = list.firstOrNull { it.codeEntreprise == codeEntreprise }
        val previousActive = prefs.getString(KEY_ACTIVE_CODE, "")?.takeIf { it.isNotBlank() }
            ?: list.firstOrNull()?.codeEntreprise
        // Removes every entry with this code, not just the first.
        list.removeAll { it.codeEntreprise == codeEntreprise }

        if (deleteData && target != null) {
            try {
                // A failure here is swallowed, so the registry is still updated and the vault is
                // still cleared.
                app.deleteDatabase(target.dbName)
            } catch (_: Exception) {}
            AccountPrefs.clearVault(app, codeEntreprise)
        }

        // The active account stays active if it remains; otherwise the most recently opened
        // remaining account becomes active. With an empty list, "" is stored and null is returned.
        val newActive = previousActive?.takeIf { code -> list.any { it.codeEntreprise == code } }
            ?: list.maxByOrNull { it.lastOpenedAt }?.codeEntreprise
        saveAccountsList(prefs, list, newActive ?: "")
        return newActive
    }

    /** Indique si l'utilisateur possède plusieurs comptes enregistrés. */
    fun isMultiAccount(context: Context): Boolean {
        // Goes through getAllAccounts, so it triggers the bootstrap and counts every stored entry.
        return getAllAccounts(context).size > 1
    }

    // ══════════════════════════════════════════════════════════════════════
    // Helpers
    // ══════════════════════════════════════════════════════════════════════

    /** Construit le nom de base isolée pour un code entreprise. */
    fun buildIsolatedDbName(codeEntreprise: String): String {
        // Every character outside ASCII letters, digits, underscore and hyphen becomes "_".
        // "ENT/12" gives "eshago_db_ENT_12", and "A/B" and "A.B" produce the same name.
        val safe = codeEntreprise.replace(Regex("[^A-Za-z0-9_-]"), "_")
        return "eshago_db_$safe"
    }

    private fun getAllAccountsRaw(prefs: SharedPreferences): List<AccountEntry> {
        // A missing key reads as an empty array.
        val raw = prefs.getString(KEY_ACCOUNTS_JSON, "[]") ?: "[]"
        return parseAccounts(raw)
    }

    /**
     * Keys written here must match those read in parseAccounts. The active code is written in the
     * same edit so the two never diverge.
     */
    private fun saveAccountsList(prefs: SharedPreferences, list: List<AccountEntry>, activeCode: String) {
        val arr = JSONArray()
        list.forEach { e ->
            val obj = JSONObject().apply {
                put("code_entreprise", e.codeEntreprise)
                put("nom_entreprise", e.nomEntreprise)
                put("email", e.email)
                put("db_name", e.dbName)
                put("last_user_id", e.lastUserId)
                put("last_user_name", e.lastUserName)
                put("last_user_role", e.lastUserRole)
                put("added_at", e.addedAt)
                put("last_opened_at", e.lastOpenedAt)
            }
            arr.put(obj)
        }
        // commit writes synchronously, so a read right after saving sees the new list and active
        // code.
        prefs.edit()
            .putString(KEY_ACCOUNTS_JSON, arr.toString())
            .putString(KEY_ACTIVE_CODE, activeCode)
            .commit() // commit synchrone
    }

    private fun parseAccounts(json: String): List<AccountEntry> {
        return try {
            val arr = JSONArray(json)
            val out = mutableListOf<AccountEntry>()
            // Elements that are not objects, or whose trimmed code is blank, are skipped silently.
            for (i in 0 until arr.length()) {
                val obj = arr.optJSONObject(i) ?: continue
                val code = obj.optString("code_entreprise", "").trim()
                if (code.isBlank()) continue
                out.add(
                    AccountEntry(
                        codeEntreprise = code,
                        nomEntreprise = obj.optString("nom_entreprise", "Boutique E-SHAGO"),
                        email = obj.optString("email", ""),
                        dbName = obj.optString("db_name", buildIsolatedDbName(code)),
                        lastUserId = obj.optLong("last_user_id", -1L),
                        lastUserName = obj.optString("last_user_name", ""),
                        lastUserRole = obj.optString("last_user_role", ""),
                        addedAt = obj.optLong("added_at", 0L),
                        lastOpenedAt = obj.optLong("last_opened_at", 0L)
                    )
                )
            }
            out
        } catch (_: Exception) {
            emptyList()
        }
    }
}

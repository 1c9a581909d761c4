/*
 * Keeps one set of account-scoped preference files active under their plain names, and mirrors
 * each of them into a per-account copy whose name adds "__acc_" and a sanitised account code. A
 * switch first snapshots the active files into the outgoing account's copies, then restores the
 * incoming account's copies over the active files. The clearing methods touch either the active
 * side or the vault side, never both. Every copy replaces the whole content of the destination
 * file. All public methods share one lock on this object, so a snapshot and a restore cannot
 * interleave.
 */
package com.syradex.e_shago.data.account

import android.content.Context
import android.content.SharedPreferences

/**
 * Isolation des SharedPreferences par compte.
 *
 * Chaque compte (codeEntreprise) possède son propre jeu de prefs suffixé par
 * le codeEntreprise. Cela évite qu'un compte n'écrase/corrompe les préférences
 * d'un autre compte quand l'utilisateur change de code entreprise sur le terminal.
 *
 * Les fichiers concernés regroupent les préférences liées au compte
 * (session, sync, notifications, config WhatsApp, etc.).
 */
object AccountPrefs {

    /**
     * Fichiers de préférences à isoler par compte.
     *
     * Les préférences globales par appareil ne figurent pas dans cette liste :
     * elles restent sur le fichier natif unique et ne sont pas touchées par
     * les changements de compte.
     */
    private val SCOPED_PREFS = listOf(
        "user_session",
        "user_prefs",
        "licence_prefs",
        "auto_sync_settings",
        "security_prefs",
        "syradex_whatsapp_config",
        "SyncPreferences",
        "sync_prefs",
        "logo_preferences",
        "notification_settings",
        "notification_sync",
        "pos_workflow_prefs",
        "depenses_filters",
        "eshago_prefs",
        "eshago_time_tamper_prefs"
    )

    /** Construit le nom du fichier "vault" d'un compte : baseName + "__acc_" + code assaini. */
    private fun vaultName(baseName: String, accountCode: String): String {
        // Any character other than a letter, digit, underscore or hyphen becomes an underscore, so
        // code "AB.12" gives "AB_12".
        val safe = accountCode.replace(Regex("[^A-Za-z0-9_-]"), "_")
        // For example, "user_session" with "AB_12" gives "user_session__acc_AB_12", which never
        // matches an active base name.
        return "${baseName}__acc_$safe"
    }

    /**
     * Renvoie les préférences dédiées à un compte donné. Crée le fichier à la volée.
     */
    fun forAccount(
        context: Context,
        baseName: String,
        accountCode: String
    ): SharedPreferences {
        val appCtx = context.applicationContext
        // The application context keeps the returned preferences independent of the caller's
        // lifecycle. A name never used before yields an empty set of preferences.
        return appCtx.getSharedPreferences(vaultName(baseName, accountCode), Context.MODE_PRIVATE)
    }

    /**
     * Sauvegarde dans le "vault" du compte toutes les valeurs actuellement présentes
     * dans les fichiers de préférences "actifs" (les noms non suffixés).
     * Appelé juste avant de basculer vers un autre compte : permet au compte sortant
     * de retrouver tous ses réglages à son prochain login.
     */
    @Synchronized
    fun snapshotActiveToVault(context: Context, accountCode: String) {
        // A blank code returns without writing, so this method never fills a vault ending in
        // "__acc_".
        if (accountCode.isBlank()) return
        val appCtx = context.applicationContext
        SCOPED_PREFS.forEach { baseName ->
            val active = appCtx.getSharedPreferences(baseName, Context.MODE_PRIVATE)
            val vault = forAccount(appCtx, baseName, accountCode)
            // The vault is overwritten rather than merged, so keys removed from the active file
            // since the last snapshot also disappear from the vault.
            copyAll(active, vault)
        }
    }

    /**
     * Restaure les valeurs du compte cible dans les fichiers de préférences actifs.
     * Un code vide efface simplement les préférences actives.
     */
    @Synchronized
    fun restoreVaultToActive(context: Context, accountCode: String) {
        val appCtx = context.applicationContext
        SCOPED_PREFS.forEach { baseName ->
            val active = appCtx.getSharedPreferences(baseName, Context.MODE_PRIVATE)
            // With no account to restore, every scoped active file is emptied with a synchronous
            // commit.
            if (accountCode.isBlank()) {
                // Plus de compte actif : nettoyer les prefs actives.
                active.edit().clear().commit()
            } else {
                val vault = forAccount(appCtx, baseName, accountCode)
                // An account that was never snapshotted has empty vaults, so this copy leaves the
                // active file empty, which is the same result as the blank-code branch.
                copyAll(vault, active)
            }
        }
    }

    /**
     * Efface les prefs actives.
     * Les vaults NE sont PAS effacés : à la prochaine restauration du même
     * compte, ses réglages seront retrouvés.
     */
    @Synchronized
    fun clearActiveSlot(context: Context) {
        val appCtx = context.applicationContext
        // commit() writes synchronously, so every active file is already empty when the method
        // returns.
        SCOPED_PREFS.forEach { baseName ->
            appCtx.getSharedPreferences(baseName, Context.MODE_PRIVATE)
                .edit().clear().commit()
        }
    }

    /** Supprime le contenu du vault d'un compte. */
    @Synchronized
    fun clearVault(context: Context, accountCode: String) {
        // A blank code returns early instead of clearing vaults that end in "__acc_".
        if (accountCode.isBlank()) return
        val appCtx = context.applicationContext
        SCOPED_PREFS.forEach { baseName ->
            forAccount(appCtx, baseName, accountCode)
                .edit().clear().commit()
        }
    }

    // ─── Helpers internes ────────────────────────────────────────────────────

    private fun copyAll(src: SharedPreferences, dst: SharedPreferences) {
        val ed = dst.edit()
        // Clearing first makes the destination an exact mirror of the source instead of a union
        // with its old keys.
        ed.clear()
        src.all.forEach { (k, v) ->
            when (v) {
                is Boolean -> ed.putBoolean(k, v)
                is Int -> ed.putInt(k, v)
                is Long -> ed.putLong(k, v)
                is Float -> ed.putFloat(k, v)
                is String -> ed.putString(k, v)
                is Set<*> -> {
                    // Set values in SharedPreferences are string sets, so this cast holds for
                    // anything read back from src.all.
                    @Suppress("UNCHECKED_CAST")
                    ed.putStringSet(k, v as Set<String>)
                }
                else -> { /* type inconnu, ignoré */ }
            }
        }
        // A single synchronous commit writes the clear and all puts together, so each destination
        // file is replaced in one step.
        ed.commit()
    }
}

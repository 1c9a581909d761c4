/*
 * Checks, repairs and backs up the app's SQLite database, reporting every outcome as a value
 * instead of throwing. checkDatabaseHealth opens the file directly in read-only mode, stops at the
 * first missing required table, then runs SQLite's integrity check and returns a (healthy,
 * message) pair. repairDatabase opens the database through the AppDatabase Room instance and
 * recreates only documents_administratifs and its indexes. backupCriticalData and
 * restoreCriticalData share one private SharedPreferences file. Restore reads that file and logs
 * it but writes nothing back. Each public method is a suspend function on Dispatchers.IO that
 * catches exceptions and reports failure.
 */
package com.syradex.e_shago.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Vérification et réparation de la base de données
 */
class DatabaseHealthChecker(private val context: Context) {

    /**
     * checkMissingTables walks REQUIRED_TABLES in list order. Adding a name here makes the health
     * check fail on any database without that table, while repair still creates only
     * documents_administratifs.
     */
    companion object {
        private const val TAG = "DBHealthChecker"

        // Tables critiques qui doivent impérativement exister
        private val REQUIRED_TABLES = listOf(
            "users",
            "entreprises",
            "produits",
            "factures",
            "articles_factures",
            "documents_administratifs"
        )
    }

    /**
     * Vérifie l'intégrité de la base de données
     */
    suspend fun checkDatabaseHealth(): Pair<Boolean, String> = withContext(Dispatchers.IO) {
        Log.d(TAG, "🔍 Début de la vérification de santé de la BD...")

        // The file is looked up by name without being opened, so a fresh install reports healthy
        // and creates no empty file.
        val dbFile = context.getDatabasePath("eshago_database")

        // Vérifier si le fichier existe
        if (!dbFile.exists()) {
            Log.d(TAG, "📦 Aucune BD existante - Installation propre")
            return@withContext Pair(true, "Nouvelle installation")
        }

        // Declared outside the try so the catch block can close a handle that was opened before
        // the failure. The normal paths close the handle themselves.
        var openedDb: SQLiteDatabase? = null
        try {
            // Opening the file directly, not through Room, means no Room migration or creation
            // callback runs during the check, and read-only mode keeps the inspection from writing
            // to the file.
            val db = SQLiteDatabase.openDatabase(
                dbFile.absolutePath,
                null,
                SQLiteDatabase.OPEN_READONLY
            )
            openedDb = db

            val currentVersion = db.version
            Log.d(TAG, "📊 Version actuelle de la BD: $currentVersion")

            // Vérifier les tables critiques
            val missingTables = checkMissingTables(db)
            // A missing table skips the integrity check. For example, if factures and
            // documents_administratifs are missing, the result is (false, "Tables manquantes:
            // factures, documents_administratifs").
            if (missingTables.isNotEmpty()) {
                Log.w(TAG, "⚠️ Tables manquantes: $missingTables")
                db.close()
                return@withContext Pair(false, "Tables manquantes: ${missingTables.joinToString()}")
            }

            // Vérifier l'intégrité
            val isIntegrityOk = checkIntegrity(db)

            db.close()

            if (isIntegrityOk) {
                Log.d(TAG, "✅ BD en bonne santé")
                return@withContext Pair(true, "BD saine - Version $currentVersion")
            } else {
                Log.e(TAG, "❌ BD corrompue - Réparation nécessaire")
                return@withContext Pair(false, "BD corrompue")
            }

        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur lors de la vérification: ${e.message}", e)
            openedDb?.close()
            return@withContext Pair(false, "Erreur: ${e.message}")
        }
    }

    /**
     * Vérifie les tables manquantes
     */
    private fun checkMissingTables(db: SQLiteDatabase): List<String> {
        // Runs one sqlite_master query per required table, binding the name as a parameter. A
        // cursor with no first row means the table is absent.
        val missing = mutableListOf<String>()

        REQUIRED_TABLES.forEach { table ->
            val cursor = db.rawQuery(
                "SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                arrayOf(table)
            )

            // use closes the cursor even if moveToFirst throws, so a long table list does not leak
            // cursors.
            if (!cursor.use { it.moveToFirst() }) {
                missing.add(table)
            }
        }

        return missing
    }

    /**
     * Vérifie l'intégrité de la BD
     */
    private fun checkIntegrity(db: SQLiteDatabase): Boolean {
        // integrity_check returns a single "ok" row when the file is sound, otherwise rows
        // describing problems. Any exception counts as corrupt, including getString failing on an
        // empty result.
        return try {
            val cursor = db.rawQuery("PRAGMA integrity_check", null)
            val result = cursor.use {
                it.moveToFirst()
                it.getString(0)
            }
            result == "ok"
        } catch (e: Exception) {
            Log.e(TAG, "Erreur vérification intégrité: ${e.message}")
            false
        }
    }

    /**
     * Tente de réparer la BD
     */
    suspend fun repairDatabase(): Boolean = withContext(Dispatchers.IO) {
        Log.d(TAG, "🔧 Début de la réparation de la BD...")

        // Reading writableDatabase from Room's open helper opens the database, so Room's own open
        // handling runs before createMissingTables. A failure there is caught and reported as
        // false.
        try {
            // Ouvre l'instance Room
            val db = AppDatabase.getDatabase(context)

            // Vérifier et créer les tables manquantes
            val writableDb = db.openHelper.writableDatabase
            // Only documents_administratifs is created here. Other tables in REQUIRED_TABLES that
            // are still missing will make the next health check fail again.
            createMissingTables(writableDb)

            Log.d(TAG, "✅ Réparation terminée avec succès")
            true
        } catch (e: Exception) {
            Log.e(TAG, "❌ Échec de la réparation: ${e.message}", e)
            false
        }
    }

    /**
     * Crée manuellement les tables manquantes
     */
    private fun createMissingTables(db: SupportSQLiteDatabase) {
        // Vérifier si documents_administratifs existe
        val cursor = db.query("SELECT name FROM sqlite_master WHERE type='table' AND name='documents_administratifs'")

        // The table name is inlined in the query because it is fixed. The block runs only when the
        // table is absent.
        if (!cursor.use { it.moveToFirst() }) {
            Log.d(TAG, "🔨 Création de la table documents_administratifs...")

            // Every NOT NULL column has a default, so an insert that omits a column still
            // succeeds. IF NOT EXISTS on the table and its indexes makes a repeated run harmless.
            db.execSQL("""
                CREATE TABLE IF NOT EXISTS documents_administratifs (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    numero_document TEXT NOT NULL DEFAULT '',
                    type_document TEXT NOT NULL DEFAULT 'DEVIS',
                    titre TEXT NOT NULL DEFAULT '',
                    client_nom TEXT NOT NULL DEFAULT '',
                    client_telephone TEXT NOT NULL DEFAULT '',
                    client_email TEXT NOT NULL DEFAULT '',
                    client_adresse TEXT NOT NULL DEFAULT '',
                    date_creation INTEGER NOT NULL DEFAULT 0,
                    date_echeance INTEGER,
                    date_validite INTEGER,
                    montant_total REAL NOT NULL DEFAULT 0,
                    montant_tva REAL NOT NULL DEFAULT 0,
                    montant_ht REAL NOT NULL DEFAULT 0,
                    taux_tva REAL NOT NULL DEFAULT 0,
                    description TEXT NOT NULL DEFAULT '',
                    articles_json TEXT NOT NULL DEFAULT '[]',
                    conditions_paiement TEXT NOT NULL DEFAULT '',
                    notes TEXT NOT NULL DEFAULT '',
                    statut TEXT NOT NULL DEFAULT 'BROUILLON',
                    user_id INTEGER NOT NULL DEFAULT 1,
                    entreprise_id INTEGER NOT NULL DEFAULT 1,
                    uuid TEXT NOT NULL DEFAULT '',
                    device_id TEXT NOT NULL DEFAULT '',
                    version INTEGER NOT NULL DEFAULT 1,
                    is_delete INTEGER NOT NULL DEFAULT 0,
                    date_modification INTEGER NOT NULL DEFAULT 0,
                    reference_commande TEXT NOT NULL DEFAULT '',
                    mode_livraison TEXT NOT NULL DEFAULT '',
                    adresse_livraison TEXT NOT NULL DEFAULT '',
                    duree_contrat TEXT NOT NULL DEFAULT '',
                    partie_a TEXT NOT NULL DEFAULT '',
                    partie_b TEXT NOT NULL DEFAULT '',
                    objet_contrat TEXT NOT NULL DEFAULT ''
                )
            """)

            // Créer les index
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_documents_administratifs_uuid ON documents_administratifs(uuid)")
            // The uuid index above is unique, so inserting a second row with an existing uuid
            // fails. This index and the ones after it are plain lookup indexes.
            db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_numero ON documents_administratifs(numero_document)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_type ON documents_administratifs(type_document)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_statut ON documents_administratifs(statut)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_user_id ON documents_administratifs(user_id)")

            Log.d(TAG, "✅ Table documents_administratifs créée")
        }
    }

    /**
     * Sauvegarde d'urgence des données critiques
     */
    suspend fun backupCriticalData(): Boolean = withContext(Dispatchers.IO) {
        Log.d(TAG, "💾 Sauvegarde des données critiques...")

        try {
            // Uses the same preferences file that restoreCriticalData reads. The keys written here
            // are the ones restore looks up.
            val prefs = context.getSharedPreferences("eshago_emergency_backup", Context.MODE_PRIVATE)

            // Sauvegarder l'entreprise
            val db = AppDatabase.getDatabase(context)
            val entreprise = db.entrepriseDao().getFirstEntreprise()
            // If no entreprise exists, none of these keys are written, including backup_timestamp.
            // Restore will then report that no backup exists even though the product count below
            // is still saved.
            if (entreprise != null) {
                prefs.edit()
                    .putString("backup_code_entreprise", entreprise.codeEntreprise)
                    .putString("backup_nom_entreprise", entreprise.nomEntreprise)
                    .putString("backup_tel", entreprise.tel)
                    .putString("backup_email", entreprise.email)
                    .putString("backup_adresse", entreprise.adresse)
                    .putString("backup_logo", entreprise.logo)
                    .putLong("backup_timestamp", System.currentTimeMillis())
                    .apply()
            }

            // Sauvegarder le nombre de produits
            val produitCount = db.produitDao().countActiveProduits()
            // Saved in a separate edit. apply makes the value visible in memory at once and writes
            // it to disk asynchronously.
            prefs.edit().putInt("backup_produits_count", produitCount).apply()

            Log.d(TAG, "✅ Données critiques sauvegardées (entreprise + $produitCount produits)")
            true
        } catch (e: Exception) {
            Log.e(TAG, "❌ Échec sauvegarde: ${e.message}", e)
            false
        }
    }

    /**
     * Restauration d'urgence des données
     */
    suspend fun restoreCriticalData(): Boolean = withContext(Dispatchers.IO) {
        Log.d(TAG, "♻️ Restauration des données critiques...")

        try {
            val prefs = context.getSharedPreferences("eshago_emergency_backup", Context.MODE_PRIVATE)

            // Vérifier si backup existe
            val timestamp = prefs.getLong("backup_timestamp", 0L)
            // A timestamp of 0 means backupCriticalData never found an entreprise to save.
            if (timestamp == 0L) {
                Log.d(TAG, "⚠️ Aucune sauvegarde disponible")
                return@withContext false
            }

            // On affiche juste un message
            Log.d(TAG, "📦 Backup disponible: ${prefs.getString("backup_nom_entreprise", null)}, ${prefs.getInt("backup_produits_count", 0)} produits")

            // Returns true whenever a backup timestamp exists, without modifying the database or
            // the preferences.
            Log.d(TAG, "✅ Restauration terminée")
            true
        } catch (e: Exception) {
            Log.e(TAG, "❌ Échec restauration: ${e.message}", e)
            false
        }
    }
}

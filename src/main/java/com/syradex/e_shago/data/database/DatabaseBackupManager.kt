package com.syradex.e_shago.data.database

import android.content.Context
import android.os.StatFs
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.io.copyTo
import kotlin.io.use

/**
 * Gestionnaire de sauvegarde de la base de données
 * 
 * Responsabilités :
 * - Créer un backup de la BD avant migration
 * - Restaurer la BD en cas d'échec de migration
 * - Vérifier l'espace disponible
 * - Gérer les métadonnées du backup (version, date, etc.)
 */
object DatabaseBackupManager {
    
    private const val TAG = "DatabaseBackupManager"
    private const val PREFS_NAME = "database_backup_prefs"
    private const val KEY_BACKUP_EXISTS = "backup_exists"
    private const val KEY_BACKUP_VERSION = "backup_version"
    private const val KEY_BACKUP_TIMESTAMP = "backup_timestamp"
    private const val KEY_PENDING_RESTORE = "pending_restore"
    
    private const val DATABASE_NAME = "eshago_database"
    private const val BACKUP_SUFFIX = "_backup"
    
    /**
     * Résultat de l'opération de backup
     */
    sealed class BackupResult {
        data class Success(val backupFile: File) : BackupResult()
        data class Error(val message: String, val exception: Exception? = null) : BackupResult()
        data class InsufficientSpace(val requiredBytes: Long, val availableBytes: Long) : BackupResult()
    }
    
    /**
     * Résultat de l'opération de restauration
     */
    sealed class RestoreResult {
        object Success : RestoreResult()
        data class Error(val message: String, val exception: Exception? = null) : RestoreResult()
        object NoBackupFound : RestoreResult()
    }
    
    /**
     * Obtient le fichier de la base de données actuelle
     */
    fun getDatabaseFile(context: Context): File {
        return context.getDatabasePath(DATABASE_NAME)
    }
    
    /**
     * Obtient le fichier de backup
     */
    fun getBackupFile(context: Context): File {
        val dbFile = getDatabaseFile(context)
        // The backup sits next to the database, so both share the same volume measured by
        // getAvailableSpace.
        return File(dbFile.parent, "$DATABASE_NAME$BACKUP_SUFFIX")
    }
    
    /**
     * Vérifie si un backup existe
     */
    fun hasBackup(context: Context): Boolean {
        val backupFile = getBackupFile(context)
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Both the file and the preference flag must agree; the flag is only written after the
        // main file and WAL/SHM copies all succeed.
        return backupFile.exists() && prefs.getBoolean(KEY_BACKUP_EXISTS, false)
    }
    
    /**
     * Vérifie si une restauration est en attente
     */
    fun hasPendingRestore(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getBoolean(KEY_PENDING_RESTORE, false)
    }
    
    /**
     * Marque une restauration en attente
     */
    fun markPendingRestore(context: Context, pending: Boolean) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.edit().putBoolean(KEY_PENDING_RESTORE, pending).apply()
    }
    
    /**
     * Obtient l'espace disponible sur le stockage interne
     */
    fun getAvailableSpace(context: Context): Long {
        return try {
            val dbFile = getDatabaseFile(context)
            // parent can be null only for a path without a directory; filesDir is then used for
            // the measurement.
            val path = dbFile.parent ?: context.filesDir.absolutePath
            val stat = StatFs(path)
            stat.availableBytes
        } catch (e: Exception) {
            Log.e(TAG, "Erreur lors de la récupération de l'espace disponible", e)
            // 0 means "unknown" as well as "full"; callers cannot tell the two apart.
            0L
        }
    }
    
    /**
     * Obtient la taille de la base de données actuelle
     */
    fun getDatabaseSize(context: Context): Long {
        val dbFile = getDatabaseFile(context)
        // A missing database reports 0 bytes instead of failing.
        return if (dbFile.exists()) dbFile.length() else 0L
    }
    
    /**
     * Crée un backup de la base de données avant migration
     * 
     * @param context Le context
     * @param currentVersion La version actuelle de la BD
     * @return BackupResult Le résultat de l'opération
     */
    fun createBackup(
        context: Context,
        currentVersion: Int
    ): BackupResult {
        Log.d(TAG, "📦 Création du backup de la BD (version $currentVersion)...")
        
        val dbFile = getDatabaseFile(context)
        val backupFile = getBackupFile(context)
        
        // Vérifier si la BD existe
        if (!dbFile.exists()) {
            Log.d(TAG, "ℹ️ Pas de BD existante, pas de backup nécessaire")
            // Success is returned with a backup file that was not written and no metadata is set,
            // so hasBackup stays false and a later restore reports NoBackupFound.
            return BackupResult.Success(backupFile)
        }
        
        // Vérifier l'espace disponible (taille de la BD + 10 % de marge)
        val dbSize = dbFile.length()
        // getAvailableSpace returns 0 on failure, so any existing database then yields
        // InsufficientSpace rather than an attempted copy.
        val availableSpace = getAvailableSpace(context)
        // The 10% margin is for the copy only; e.g. a 10,000,000-byte database requires 11,000,000
        // free bytes. WAL and SHM files are not counted, so a large WAL can still fill the disk
        // during copyWalFiles.
        val totalRequired = (dbSize * 1.1).toLong()
        
        Log.d(TAG, "📊 Taille BD: ${dbSize.formatSize()}, Espace disponible: ${availableSpace.formatSize()}")
        
        if (availableSpace < totalRequired) {
            Log.w(TAG, "⚠️ Espace insuffisant pour le backup")
            return BackupResult.InsufficientSpace(totalRequired, availableSpace)
        }
        
        return try {
            // Supprimer l'ancien backup s'il existe
            if (backupFile.exists()) {
                // Deleting first means a failed copy leaves no backup at all rather than the
                // previous one.
                backupFile.delete()
                Log.d(TAG, "🗑️ Ancien backup supprimé")
            }
            deleteWalFiles(backupFile)
            
            // Copier la BD vers le backup
            FileInputStream(dbFile).use { input ->
                FileOutputStream(backupFile).use { output ->
                    input.copyTo(output)
                }
            }
            
            // Copier aussi les fichiers WAL et SHM si présents
            copyWalFiles(dbFile, backupFile)
            
            // Sauvegarder les métadonnées
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // Written only after every copy succeeded, so KEY_BACKUP_EXISTS marks a complete
            // backup. apply() persists asynchronously.
            prefs.edit()
                .putBoolean(KEY_BACKUP_EXISTS, true)
                .putInt(KEY_BACKUP_VERSION, currentVersion)
                .putLong(KEY_BACKUP_TIMESTAMP, System.currentTimeMillis())
                .apply()
            
            Log.d(TAG, "✅ Backup créé avec succès: ${backupFile.length().formatSize()}")
            BackupResult.Success(backupFile)
            
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur lors de la création du backup", e)
            
            // Nettoyer en cas d'échec
            if (backupFile.exists()) {
                // Only the main backup file is removed here; WAL/SHM copies already written by
                // copyWalFiles may remain next to it.
                backupFile.delete()
            }
            
            BackupResult.Error("Impossible de créer le backup: ${e.message}", e)
        }
    }
    
    /**
     * Restaure la base de données depuis le backup
     * 
     * @param context Le context
     * @return RestoreResult Le résultat de l'opération
     */
    fun restoreFromBackup(context: Context): RestoreResult {
        Log.d(TAG, "🔄 Restauration de la BD depuis le backup...")
        
        val dbFile = getDatabaseFile(context)
        val backupFile = getBackupFile(context)
        
        if (!backupFile.exists()) {
            Log.w(TAG, "⚠️ Aucun backup trouvé")
            return RestoreResult.NoBackupFound
        }
        
        return try {
            // Fermer toutes les connexions à la base de données
            AppDatabase.closeDatabase()
            
            // Supprimer la BD actuelle et ses fichiers associés
            if (dbFile.exists()) {
                // The old WAL/SHM are removed together with the main file so stale log pages are
                // not replayed on top of the restored copy when no backup WAL exists.
                dbFile.delete()
                deleteWalFiles(dbFile)
            }
            
            // Restaurer depuis le backup
            FileInputStream(backupFile).use { input ->
                FileOutputStream(dbFile).use { output ->
                    input.copyTo(output)
                }
            }
            
            // Restaurer aussi les fichiers WAL et SHM si présents
            restoreWalFiles(backupFile, dbFile)
            
            Log.d(TAG, "✅ BD restaurée avec succès depuis le backup")
            
            // Marquer la restauration comme terminée
            markPendingRestore(context, false)
            
            RestoreResult.Success
            
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur lors de la restauration", e)
            RestoreResult.Error("Impossible de restaurer: ${e.message}", e)
        }
    }
    
    /**
     * Supprime le backup après une migration réussie
     */
    fun deleteBackup(context: Context) {
        Log.d(TAG, "🗑️ Suppression du backup après migration réussie...")
        
        val backupFile = getBackupFile(context)
        
        try {
            if (backupFile.exists()) {
                backupFile.delete()
                // The WAL/SHM companions are removed only when the main backup file exists.
                deleteWalFiles(backupFile)
            }
            
            // Nettoyer les métadonnées
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // KEY_PENDING_RESTORE is cleared here too, so deleting the backup also cancels any
            // pending restore.
            prefs.edit()
                .remove(KEY_BACKUP_EXISTS)
                .remove(KEY_BACKUP_VERSION)
                .remove(KEY_BACKUP_TIMESTAMP)
                .remove(KEY_PENDING_RESTORE)
                .apply()
            
            Log.d(TAG, "✅ Backup supprimé")
        } catch (e: Exception) {
            Log.e(TAG, "⚠️ Erreur lors de la suppression du backup", e)
        }
    }
    
    /**
     * Obtient les informations sur le backup
     */
    fun getBackupInfo(context: Context): BackupInfo? {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        if (!prefs.getBoolean(KEY_BACKUP_EXISTS, false)) {
            return null
        }
        
        val backupFile = getBackupFile(context)
        if (!backupFile.exists()) {
            return null
        }
        
        return BackupInfo(
            file = backupFile,
            size = backupFile.length(),
            version = prefs.getInt(KEY_BACKUP_VERSION, 0),
            timestamp = prefs.getLong(KEY_BACKUP_TIMESTAMP, 0)
        )
    }
    
    data class BackupInfo(
        val file: File,
        val size: Long,
        val version: Int,
        val timestamp: Long
    ) {
        val formattedSize: String get() = size.formatSize()
        /**
         * A new formatter is built on each read, and the device's default time zone and locale are
         * used.
         */
        val formattedDate: String 
            get() = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
                .format(Date(timestamp))
    }
    
    // Helpers privés
    
    private fun copyWalFiles(sourceDb: File, targetDb: File) {
        val sourceWal = File(sourceDb.absolutePath + "-wal")
        val sourceShm = File(sourceDb.absolutePath + "-shm")
        
        if (sourceWal.exists()) {
            // overwrite = true replaces any companion file already present at the target
            // path.
            sourceWal.copyTo(File(targetDb.absolutePath + "-wal"), overwrite = true)
        }
        if (sourceShm.exists()) {
            sourceShm.copyTo(File(targetDb.absolutePath + "-shm"), overwrite = true)
        }
    }
    
    private fun restoreWalFiles(backupDb: File, targetDb: File) {
        val backupWal = File(backupDb.absolutePath + "-wal")
        val backupShm = File(backupDb.absolutePath + "-shm")
        
        if (backupWal.exists()) {
            backupWal.copyTo(File(targetDb.absolutePath + "-wal"), overwrite = true)
        }
        if (backupShm.exists()) {
            backupShm.copyTo(File(targetDb.absolutePath + "-shm"), overwrite = true)
        }
    }
    
    /**
     * delete() on a missing file just returns false, so this is safe to call whether or not the
     * companions exist.
     */
    private fun deleteWalFiles(dbFile: File) {
        File(dbFile.absolutePath + "-wal").delete()
        File(dbFile.absolutePath + "-shm").delete()
    }
    
    /**
     * Integer division truncates: 1,536 bytes gives "1 KB" and 1,610,612,736 bytes gives "1 GB".
     */
    private fun Long.formatSize(): String = when {
        this < 1024 -> "$this B"
        this < 1024 * 1024 -> "${this / 1024} KB"
        this < 1024 * 1024 * 1024 -> "${this / (1024 * 1024)} MB"
        else -> "${this / (1024 * 1024 * 1024)} GB"
    }
}

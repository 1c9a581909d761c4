/*
 * Detects a device clock that has been set backwards. It compares the wall clock with several
 * references: a stored high-water mark, the newest invoice or expense date in the database, the
 * boot-relative hardware clock and the last server timestamp, all kept in one private
 * SharedPreferences file. calibrateBaseline, verifyTimeIntegrity and recordServerTime raise the
 * mark. A detected reversal sets a sticky flag that fails every later verification until
 * clearTamperFlagIfValidServerSync sees the device clock within 15 minutes of a server time.
 */
package com.syradex.e_shago.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.util.Log
import com.syradex.e_shago.data.database.AppDatabase
import kotlin.math.abs
import kotlin.math.max

/**
 * Gestionnaire de verrous anti-manipulation de l'horloge système.
 * Protège contre les tentatives de recul de la date/heure de l'appareil.
 */
object TimeTamperProtectionManager {

    private const val PREFS_NAME = "eshago_time_protection_prefs"
    /**
     * Highest wall-clock time accepted so far. Calibration, verification and server records only
     * ever raise it, but clearTamperFlagIfValidServerSync overwrites it with the server time.
     */
    private const val KEY_LAST_KNOWN_TIME = "last_known_time"
    /**
     * elapsedRealtime captured at the same moment the high-water mark is written, so the two
     * clocks can be compared on the next check.
     */
    private const val KEY_LAST_ELAPSED_REALTIME = "last_elapsed_realtime"
    private const val KEY_LAST_SERVER_TIME = "last_server_time"
    private const val KEY_LAST_SERVER_LOCAL_RECORD = "last_server_local_record"
    /**
     * Sticky flag: while it is true, verifyTimeIntegrity returns Tampered without running any
     * check.
     */
    private const val KEY_IS_TAMPERED = "is_time_tampered"
    private const val KEY_TAMPER_REASON = "time_tamper_reason"

    // Tolérance de 15 minutes
    private const val TOLERANCE_REVERSAL_MILLIS = 15 * 60 * 1000L

    private const val TAG = "TimeTamperProtection"

    /**
     * Outcome of verifyTimeIntegrity; Tampered carries the same user-facing reason that
     * markTampered persisted.
     */
    sealed class VerificationResult {
        object Valid : VerificationResult()
        data class Tampered(val message: String) : VerificationResult()
    }

    /**
     * Calibre ou aligne la base de temps fiable locale.
     */
    suspend fun calibrateBaseline(
        context: Context,
        database: AppDatabase
    ): Long {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val sysTime = System.currentTimeMillis()
        val elapsedTime = SystemClock.elapsedRealtime()

        // Récupérer la date de dernière création de facture ou dépense en base
        var maxDbTime = 0L
        // A failing DAO read is only logged and leaves maxDbTime at 0, so the baseline then rests
        // on the clock and the stored value alone.
        try {
            val lastFactureDate = database.factureDao().getMaxDateCreation() ?: 0L
            val lastDepenseDate = database.depenseDao().getMaxDateDepense() ?: 0L
            maxDbTime = max(lastFactureDate, lastDepenseDate)
        } catch (e: Exception) {
            Log.e(TAG, "Erreur lecture maxDbTime: ${e.message}")
        }

        val lastKnown = prefs.getLong(KEY_LAST_KNOWN_TIME, 0L)

        // La baseline est le pic historique maximum
        val newBaseline = max(sysTime, max(lastKnown, maxDbTime))

        // The baseline never moves backwards: with sysTime 1,000, stored 5,000 and database 3,000,
        // it stays 5,000, while the hardware counter is re-anchored to now.
        prefs.edit()
            .putLong(KEY_LAST_KNOWN_TIME, newBaseline)
            .putLong(KEY_LAST_ELAPSED_REALTIME, elapsedTime)
            .apply()

        Log.d(TAG, "Calibration temporelle établie: baseline = $newBaseline (sys=$sysTime, db=$maxDbTime)")
        return newBaseline
    }

    /**
     * Vérifie l'intégrité de l'horloge système par rapport à la base de données,
     * les historiques locaux et le compteur matériel d'ancienneté système.
     */
    suspend fun verifyTimeIntegrity(
        context: Context,
        database: AppDatabase
    ): VerificationResult {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        // 1. Vérifier si un lock de fraude est déjà actif
        val isTampered = prefs.getBoolean(KEY_IS_TAMPERED, false)
        // Checked first, so a recorded fraud survives restarts and stays in force even after the
        // clock is set right again.
        if (isTampered) {
            val reason = prefs.getString(KEY_TAMPER_REASON, "Horloge système compromise")
            return VerificationResult.Tampered(reason ?: "Horloge système compromise")
        }

        val sysTime = System.currentTimeMillis()
        val elapsedTime = SystemClock.elapsedRealtime()

        val lastKnownTime = prefs.getLong(KEY_LAST_KNOWN_TIME, 0L)
        val lastElapsedTime = prefs.getLong(KEY_LAST_ELAPSED_REALTIME, 0L)

        // 2. Vérification contre la base (date de la plus récente facture ou dépense)
        var maxDbTime = 0L
        try {
            val lastFactureDate = database.factureDao().getMaxDateCreation() ?: 0L
            val lastDepenseDate = database.depenseDao().getMaxDateDepense() ?: 0L
            maxDbTime = max(lastFactureDate, lastDepenseDate)
        } catch (e: Exception) {
            Log.e(TAG, "Erreur vérification maxDbTime: ${e.message}")
        }

        // Only a reversal larger than 15 minutes (900,000 ms) counts. With the newest invoice at
        // 10,000,000 ms, a clock at 9,200,000 passes and one at 9,000,000 is flagged. A value of 0
        // means no data or a failed read and skips the check.
        if (maxDbTime > 0L && sysTime < (maxDbTime - TOLERANCE_REVERSAL_MILLIS)) {
            val reason = "Fraude temporelle détectée : La date de votre appareil est antérieure aux factures déjà émises dans votre base de données."
            markTampered(prefs, reason)
            return VerificationResult.Tampered(reason)
        }

        // 3. Vérification contre l'historique de la dernière utilisation enregistrée
        if (lastKnownTime > 0L && sysTime < (lastKnownTime - TOLERANCE_REVERSAL_MILLIS)) {
            val reason = "Fraude temporelle détectée : L'horloge système a été reculée."
            markTampered(prefs, reason)
            return VerificationResult.Tampered(reason)
        }

        // 4. Vérification avec l'ancienneté matérielle système depuis le dernier redémarrage (SystemClock)
        if (lastElapsedTime > 0L && elapsedTime >= lastElapsedTime && lastKnownTime > 0L) {
            // The condition elapsedTime >= lastElapsedTime limits this check to the same boot,
            // because elapsedRealtime restarts from zero on reboot.
            val elapsedSinceLast = elapsedTime - lastElapsedTime
            // Example: five minutes of hardware time have passed (300,000 ms) while the wall clock
            // reads twenty minutes before the stored mark (-1,200,000 ms), which is a mismatch.
            val sysTimeElapsed = sysTime - lastKnownTime

            // Si l'horloge matérielle s'est écoulée de manière notable (> 1 min) 
            // mais que l'horloge système a reculé, cela prouve une modification manuelle
            if (elapsedSinceLast > 60000L && sysTimeElapsed < -TOLERANCE_REVERSAL_MILLIS) {
                val reason = "Fraude temporelle détectée : Incohérence entre l'horloge matérielle et l'heure système."
                markTampered(prefs, reason)
                return VerificationResult.Tampered(reason)
            }
        }

        // 5. Vérification contre la dernière validation serveur enregistrée
        val lastServerTime = prefs.getLong(KEY_LAST_SERVER_TIME, 0L)
        // Same 15-minute margin, applied against the last timestamp stored by recordServerTime or
        // clearTamperFlagIfValidServerSync.
        if (lastServerTime > 0L && sysTime < (lastServerTime - TOLERANCE_REVERSAL_MILLIS)) {
            val reason = "Fraude temporelle détectée : L'heure de l'appareil est antérieure à la dernière validation réseau avec EXEMPLE SOLUTIONS."
            markTampered(prefs, reason)
            return VerificationResult.Tampered(reason)
        }

        // 6. Pas de fraude identifiée, mettre à jour la base de vérification fiable
        val updatedHighWater = max(lastKnownTime, max(sysTime, maxDbTime))
        // The mark is raised only when every check passed, so a flagged run leaves the baseline as
        // it was. Storing elapsedTime alongside it anchors the hardware comparison for the next
        // call.
        prefs.edit()
            .putLong(KEY_LAST_KNOWN_TIME, updatedHighWater)
            .putLong(KEY_LAST_ELAPSED_REALTIME, elapsedTime)
            .apply()

        return VerificationResult.Valid
    }

    /**
     * Enregistre un timestamp délivré par le serveur.
     */
    fun recordServerTime(context: Context, serverTimeMillis: Long) {
        // Zero or negative server timestamps are ignored and nothing is written.
        if (serverTimeMillis <= 0L) return
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        
        val currentLocal = System.currentTimeMillis()
        val currentHardware = SystemClock.elapsedRealtime()
        val currentHighWater = prefs.getLong(KEY_LAST_KNOWN_TIME, 0L)
        // Server time can raise the mark but never lower it. A server time ahead of the device
        // clock therefore makes later local times look like a reversal once the gap exceeds 15
        // minutes.
        val committedHighWater = max(currentHighWater, serverTimeMillis)

        // All four values go into one editor, so the server time, the local time at the moment of
        // recording and the re-anchored clocks are applied together.
        prefs.edit()
            .putLong(KEY_LAST_SERVER_TIME, serverTimeMillis)
            .putLong(KEY_LAST_SERVER_LOCAL_RECORD, currentLocal)
            .putLong(KEY_LAST_KNOWN_TIME, committedHighWater)
            .putLong(KEY_LAST_ELAPSED_REALTIME, currentHardware)
            .apply()
        Log.d(TAG, "Heure serveur EXEMPLE SOLUTIONS enregistrée: $serverTimeMillis")
    }

    /**
     * Vide le flag de fraude lorsque l'heure serveur est alignée
     * avec l'horloge de l'appareil.
     */
    fun clearTamperFlagIfValidServerSync(context: Context, serverTimeMillis: Long) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val sysTime = System.currentTimeMillis()
        
        // Si l'heure sync réseau est très proche de l'horloge de l'appareil, 
        // la manipulation a cessé et l'horloge est redevenue honnête.
        if (abs(sysTime - serverTimeMillis) < 15 * 60 * 1000L) {
            // Within 15 minutes either way, the flag and reason are reset and the mark is set to
            // the server time itself, which may lower it below an earlier peak. Outside that
            // window nothing is written and the flag stays.
            prefs.edit()
                .putBoolean(KEY_IS_TAMPERED, false)
                .putString(KEY_TAMPER_REASON, "")
                .putLong(KEY_LAST_SERVER_TIME, serverTimeMillis)
                .putLong(KEY_LAST_KNOWN_TIME, serverTimeMillis)
                .putLong(KEY_LAST_ELAPSED_REALTIME, SystemClock.elapsedRealtime())
                .apply()
            Log.d(TAG, "Verrou d'horloge réinitialisé avec succès suite à alignement réseau officiel.")
        }
    }

    /**
     * Only the flag and reason are stored; the high-water mark is left unchanged, and the caller
     * returns Tampered itself.
     */
    private fun markTampered(prefs: SharedPreferences, reason: String) {
        Log.w(TAG, "ALERTE FRAUDE: $reason")
        prefs.edit()
            .putBoolean(KEY_IS_TAMPERED, true)
            .putString(KEY_TAMPER_REASON, reason)
            .apply()
    }
}

/*
 * Decides whether the app may write and export by reducing several checks to one LicenseState, and
 * shows a read-only dialog when it may not. saveLicensePolicy must run after an online validation
 * so the offline limit and its timestamp exist in SharedPreferences. evaluateLicense then runs the
 * clock-tamper check, loads the licence through the DAO, rejects blocked statuses, applies the
 * offline limit plus grace, and finally compares dateFin with today. canWrite, canExport and
 * isReadOnly only test whether that state is Valid, and the dialog and WhatsApp helper give the
 * user a renewal path when an action is refused.
 */
package com.syradex.e_shago.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.syradex.e_shago.GestionLicenceActivity
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Licence
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * E-SHAGO license evaluation and read-only management:
 * 1. Time integrity gate against system clock tampering.
 * 2. Administrative status and max-offline checks with a grace period.
 * 3. Renewal alert tiers (J15 info, J7 warning, J1 urgent).
 * 4. Read-only interception dialog with a WhatsApp renewal action.
 */
object LicenseSecurityManager {

    /**
     * One private preferences file is shared: saveLicensePolicy writes these keys and
     * evaluateLicense reads the offline limit and last validation time.
     */
    private const val PREFS_NAME = "eshago_license_security_prefs"
    private const val KEY_ALLOW_DESKTOP = "allow_desktop"
    private const val KEY_ALLOW_MOBILE = "allow_mobile"
    private const val KEY_MAX_OFFLINE_JOURS = "max_offline_jours"
    private const val KEY_LAST_ONLINE_VALIDATION = "last_online_validation_time"
    private const val KEY_SIGNATURE = "licence_signature"

    const val SYRADEX_WHATSAPP_PHONE = "+22790000000"

    enum class RenewalAlertTier {
        NONE,
        INFO_J15,       // 15 days or less left: reminder
        WARN_J7,        // 7 days or less left: warning
        URGENT_J1       // 1 day or less left: urgent alert
    }

    /**
     * Each evaluation ends in exactly one of these states; Expired and AdministrativelyLocked
     * carry the licence whenever one was found.
     */
    sealed class LicenseState {
        data class Valid(val daysRemaining: Int, val alertTier: RenewalAlertTier, val licence: Licence) : LicenseState()
        data class Expired(val daysOverdue: Int, val dateFin: String, val licence: Licence?) : LicenseState()
        data class AdministrativelyLocked(val statut: String, val licence: Licence?) : LicenseState()
        object NoLicense : LicenseState()
        data class TimeTampered(val reason: String) : LicenseState()
    }

    /**
     * Stores the offline policy in private SharedPreferences and records
     * the current time as the last online validation.
     */
    fun saveLicensePolicy(
        context: Context,
        maxOfflineJours: Int,
        allowDesktop: Boolean = true,
        allowMobile: Boolean = true,
        signature: String? = null
    ) {
        val pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Editor.apply() writes to disk asynchronously, but reads made right after already see the
        // new values in memory.
        pref.edit()
            .putInt(KEY_MAX_OFFLINE_JOURS, maxOfflineJours)
            .putLong(KEY_LAST_ONLINE_VALIDATION, System.currentTimeMillis())
            .putBoolean(KEY_ALLOW_DESKTOP, allowDesktop)
            .putBoolean(KEY_ALLOW_MOBILE, allowMobile)
            .apply {
                // Inside this apply block the receiver is the Editor, so a null signature leaves
                // any previously stored signature unchanged instead of clearing it.
                signature?.let { putString(KEY_SIGNATURE, it) }
            }
            .apply()
    }

    /**
     * Computes the license state from time integrity, administrative status,
     * the max-offline limit and the expiry date.
     */
    suspend fun evaluateLicense(
        context: Context,
        database: AppDatabase,
        codeEntreprise: String
    ): LicenseState {
        // 1. System time integrity gate
        when (val verify = TimeTamperProtectionManager.verifyTimeIntegrity(context, database)) {
            is TimeTamperProtectionManager.VerificationResult.Tampered -> {
                // Tampering is checked first, so it wins over every other state, even when no
                // licence exists.
                return LicenseState.TimeTampered(verify.message)
            }
            is TimeTamperProtectionManager.VerificationResult.Valid -> {
                // Trust
            }
        }

        // 2. Fetch Database Licence
        val activeLicence = if (codeEntreprise.isBlank()) {
            // A blank company code falls back to the DAO's active-licence query; otherwise the
            // licence is looked up by that code.
            database.licenceDao().getActiveLicence()
        } else {
            database.licenceDao().getLicenceByEntreprise(codeEntreprise)
        }

        if (activeLicence == null) {
            return LicenseState.NoLicense
        }

        // 3. Status administratif control
        val statutUpper = activeLicence.statut.uppercase().trim()
        // Status is trimmed and uppercased, so " suspendue " matches SUSPENDUE; because this check
        // precedes the date checks, a blocked licence is reported as locked even if it has also
        // expired.
        val blockedStates = listOf("SUSPENDUE", "ANNULEE", "BLOQUEE", "INACTIVE", "REVOQUEE")
        if (statutUpper in blockedStates) {
            return LicenseState.AdministrativelyLocked(statutUpper, activeLicence)
        }

        // 4. Max-Offline Grace Policy Check
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // The -1 and 0 defaults mean no policy was ever saved, and either one skips the offline
        // check below.
        val maxOfflineJours = prefs.getInt(KEY_MAX_OFFLINE_JOURS, -1)
        val lastOnlineValidation = prefs.getLong(KEY_LAST_ONLINE_VALIDATION, 0L)

        val currentLocalTime = System.currentTimeMillis()
        if (maxOfflineJours > 0 && lastOnlineValidation > 0) {
            val offlineDurationMillis = currentLocalTime - lastOnlineValidation
            // Whole days, truncated: 45.9 days offline counts as 45.
            val offlineDays = (offlineDurationMillis / (1000L * 60L * 60L * 24L)).toInt()

            // Grace Tolerance allows max days offline + 15 days local retention grace period
            val maxAllowedOfflineWithGrace = maxOfflineJours + 15
            // Example: a 30-day limit allows 45 days; 47 days offline yields Expired with 2 days
            // overdue and a text message in place of the end date.
            if (offlineDays > maxAllowedOfflineWithGrace) {
                return LicenseState.Expired(
                    offlineDays - maxAllowedOfflineWithGrace,
                    "Limite hors-ligne dépassée ($maxOfflineJours jours)",
                    activeLicence
                )
            }
        }

        // 5. Check expiration dateFin vs local system date
        val daysRemaining = calculateDaysRemaining(activeLicence.dateFin)
        // Because the day count truncates toward zero, expiry is only reported once a full day has
        // passed since dateFin.
        return if (daysRemaining < 0) {
            LicenseState.Expired(-daysRemaining, activeLicence.dateFin, activeLicence)
        } else {
            // 6. Determine alert steps
            val alertTier = when {
                // Checked from the tightest bound down: 0 or 1 day left is urgent, 5 is a warning,
                // 12 an info reminder, and 16 or more gets no alert.
                daysRemaining <= 1 -> RenewalAlertTier.URGENT_J1
                daysRemaining <= 7 -> RenewalAlertTier.WARN_J7
                daysRemaining <= 15 -> RenewalAlertTier.INFO_J15
                else -> RenewalAlertTier.NONE
            }
            LicenseState.Valid(daysRemaining, alertTier, activeLicence)
        }
    }

    /**
     * Returns whole days between dateFin and now, truncated toward zero, and -1 for a blank or
     * unparsable date, so such licences read as one day expired.
     */
    fun calculateDaysRemaining(dateFinStr: String): Int {
        if (dateFinStr.isBlank()) return -1
        return try {
            // A trailing time after the first space is dropped, leaving only the yyyy-MM-dd part
            // to parse.
            val cleanDate = dateFinStr.split(" ")[0].trim()
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val dateFin = sdf.parse(cleanDate) ?: return -1
            val today = Date()
            // With dateFin at midnight and now mid-morning of that same day, the difference is
            // about -0.4 days, which becomes 0 and keeps the licence Valid with the urgent tier.
            val diffInMillis = dateFin.time - today.time
            (diffInMillis / (1000L * 60L * 60L * 24L)).toInt()
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * Returns true only when writes are allowed, i.e. the license is Valid.
     * Every other state is read-only.
     */
    fun canWrite(state: LicenseState): Boolean {
        return state is LicenseState.Valid
    }

    /**
     * Returns true only when data exports (Excel/CSV/PDF) are allowed, i.e. the license is Valid.
     */
    fun canExport(state: LicenseState): Boolean {
        return state is LicenseState.Valid
    }

    fun isReadOnly(state: LicenseState): Boolean {
        // The exact complement of canWrite, so every non-Valid state, including TimeTampered and
        // NoLicense, counts as read-only.
        return state !is LicenseState.Valid
    }

    /**
     * Shows the read-only notice dialog for a blocked action, with renewal and licence screen actions.
     */
    fun showReadOnlyNotice(
        activity: Activity,
        actionTitle: String = "Action non autorisée",
        isExportAttempt: Boolean = false,
        codeEntreprise: String = "",
        nomEntreprise: String = ""
    ) {
        // The export variant names the locked file formats, while the other embeds actionTitle in
        // the text.
        val message = if (isExportAttempt) {
            "🔒 Mode Lecture Seule Universelle :\n\nVotre licence E-SHAGO a expiré. L'extraction des données (Excel, CSV, PDF) est strictement verrouillée.\n\nVous conservez l'accès en consultation à vos fiches clients, créances et factures existantes.\n\nPour débloquer l'exportation et reprendre vos ventes, renouvelez votre licence auprès de SOCIETE EXEMPLE."
        } else {
            "🔒 Mode Lecture Seule Universelle :\n\nVotre licence E-SHAGO a expiré. L'enregistrement de nouvelles données ($actionTitle) est verrouillé.\n\nVous pouvez librement consulter vos factures antérieures et relancer vos créanciers.\n\nContactez SOCIETE EXEMPLE pour activer votre renouvellement immédiat."
        }

        // Positive opens the renewal chat, neutral opens GestionLicenceActivity, and negative has
        // no listener, so it only dismisses the dialog.
        AlertDialog.Builder(activity)
            .setTitle("🛡️ $actionTitle")
            .setMessage(message)
            .setPositiveButton("Renouveler (WhatsApp)") { _, _ ->
                openWhatsAppRenewal(activity, codeEntreprise, nomEntreprise)
            }
            .setNeutralButton("Voir la Licence") { _, _ ->
                activity.startActivity(Intent(activity, GestionLicenceActivity::class.java))
            }
            .setNegativeButton("Fermer", null)
            .show()
    }

    /**
     * Opens WhatsApp on the renewal contact with a pre-filled renewal message.
     */
    fun openWhatsAppRenewal(context: Context, codeEntreprise: String, nomEntreprise: String = "") {
        val entrepriseText = if (nomEntreprise.isNotBlank()) "de mon entreprise $nomEntreprise" else "de mon entreprise"
        // A blank name or code is left out of the message rather than shown empty.
        val codeText = if (codeEntreprise.isNotBlank()) " (Code : $codeEntreprise)" else ""
        val message = "Bonjour SOCIETE EXEMPLE, je souhaite renouveler la licence E-SHAGO $entrepriseText$codeText."
        try {
            // The plus sign is removed because the chat link takes the number as digits only, and
            // the message is percent-encoded as the text query parameter.
            val url = "https://wa.me/${SYRADEX_WHATSAPP_PHONE.replace("+", "")}?text=${Uri.encode(message)}"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        } catch (e: Exception) {
            // Reached when startActivity throws, for example when no app can open the link; the
            // toast then shows the number to contact directly.
            Toast.makeText(context, "Veuillez contacter SOCIETE EXEMPLE au $SYRADEX_WHATSAPP_PHONE", Toast.LENGTH_LONG).show()
        }
    }
}

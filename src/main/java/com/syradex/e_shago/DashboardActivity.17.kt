/*
 * Shows licence details inside a dialog supplied by the caller and builds a diagnostic report of
 * the stored session and local database tables. displayLicenceInfo fills text views found in that
 * dialog, choosing tints and colours from the licence type, status and remaining days. It
 * recomputes the remaining days from the end date whenever that date can be parsed.
 * showDebugTablesDialog reads SharedPreferences and two DAOs off the main thread, then shows the
 * report in an AlertDialog with a copy action. isNetworkAvailable answers whether the active
 * network has usable internet.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Accreditation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardActivity : AppCompatActivity() {

    /**
     * The four user fields are only read by the debug report in this code, where they are listed
     * under their own section so they can be compared with the stored session values.
     */
    private var userId: Long = 0L
    private var userRole: String = "Utilisateur"
    private var codeEntreprise: String = ""
    /**
     * The report shows only whether this is loaded or null, never its contents.
     */
    private var userAccreditation: Accreditation? = null

    /**
     * Fills the licence section of the dialog. Views are looked up by ID and updated through safe
     * calls, so a layout without one of them skips that view. joursRestants is the caller's count,
     * which is used only when the end date cannot be parsed.
     */
    private fun displayLicenceInfo(
        dialog: Dialog,
        layoutLicence: LinearLayout?,
        codeLicence: String?,
        typeLicence: String,
        statutLicence: String,
        dateDebut: String?,
        dateFin: String?,
        joursRestants: Int
    ) {
        // A null layout leaves visibility as it is, but the individual views are still filled.
        layoutLicence?.visibility = LinearLayout.VISIBLE

        // Type de licence
        dialog.findViewById<TextView>(R.id.tvDialogLicenceType)?.apply {
            text = typeLicence
            // Unknown types fall back to the same tint as TRIAL. The tint applies only if the view
            // has a background drawable.
            val typeColor = when(typeLicence) {
                "PREMIUM" -> "#E91E63"
                "STANDARD" -> "#9C27B0"
                "BASIC" -> "#2196F3"
                "ENTERPRISE" -> "#F44336"
                "TRIAL" -> "#FF9800"
                else -> "#FF9800"
            }
            background?.setTint(Color.parseColor(typeColor))
        }

        // Statut de licence
        dialog.findViewById<TextView>(R.id.tvDialogLicenceStatut)?.apply {
            text = statutLicence
            // Any status other than the three known values gets the neutral fallback tint.
            val statutColor = when(statutLicence) {
                "ACTIVE" -> "#4CAF50"
                "EXPIREE" -> "#F44336"
                "SUSPENDUE" -> "#FF9800"
                else -> "#9E9E9E"
            }
            background?.setTint(Color.parseColor(statutColor))
        }

        // Code de licence
        dialog.findViewById<TextView>(R.id.tvDialogLicenceCode)?.text = codeLicence

        // Période de validité formatée
        var joursRestantsCorrected = joursRestants
        // The count starts as the caller's value and keeps it if either date is null or both parse
        // attempts fail.
        val tvValidite = dialog.findViewById<TextView>(R.id.tvDialogLicenceValidite)
        if (dateDebut != null && dateFin != null) {
            try {
                // Parser le format date + heure
                val inputFormat = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
                val outputFormat = java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.getDefault())

                val dateDebutParsed = inputFormat.parse(dateDebut)
                val dateFinParsed = inputFormat.parse(dateFin)

                // A null parse result shows a placeholder instead of failing.
                val dateDebutFormatted = dateDebutParsed?.let { outputFormat.format(it) } ?: "---"
                val dateFinFormatted = dateFinParsed?.let { outputFormat.format(it) } ?: "---"

                tvValidite?.text = "Du $dateDebutFormatted au $dateFinFormatted"

                // Recalculer les jours restants avec calcul précis incluant les heures
                if (dateFinParsed != null) {
                    val now = java.util.Date()
                    val diff = dateFinParsed.time - now.time
                    // Integer division by 86,400,000 ms per day truncates toward zero. For
                    // example, 2.5 days left gives 2, and the increment below makes it 3.
                    joursRestantsCorrected = (diff / (1000 * 60 * 60 * 24)).toInt()
                    // Compter le jour entamé s'il reste du temps
                    if (diff > 0) {
                        joursRestantsCorrected++
                    }
                }
            } catch (e: Exception) {
                // Si erreur de parsing, afficher les dates brutes
                tvValidite?.text = "Du $dateDebut au $dateFin"

                // Parser simple pour obtenir la date de fin uniquement
                try {
                    val simpleFormat = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
                    // This keeps the text before the first space, or the whole string if there is
                    // none.
                    val dateFinOnly = dateFin.split(" ")[0] // Extraire juste la date
                    // A date-only value parses as the start of that day, so the count runs to
                    // midnight at the start of the end date.
                    val dateFinParsed = simpleFormat.parse(dateFinOnly)

                    if (dateFinParsed != null) {
                        val now = java.util.Date()
                        val diff = dateFinParsed.time - now.time
                        joursRestantsCorrected = (diff / (1000 * 60 * 60 * 24)).toInt()
                        if (diff > 0) {
                            joursRestantsCorrected++
                        }
                    }
                } catch (ignored: Exception) {
                    // Conserver la valeur passée en paramètre
                }
            }
        } else {
            tvValidite?.text = "Non défini"
        }

        // Jours restants
        dialog.findViewById<TextView>(R.id.tvDialogLicenceJoursRestants)?.apply {
            // Zero or negative counts display as expired rather than as a number.
            if (joursRestantsCorrected > 0) {
                text = "$joursRestantsCorrected jour(s)"
                // Thresholds are checked in order. For example, 3 days takes the first colour, 5
                // the second and 8 the fallback.
                val joursColor = when {
                    joursRestantsCorrected <= 3 -> "#F44336"  // Rouge si critique
                    joursRestantsCorrected <= 7 -> "#FF9800"  // Orange si proche
                    else -> "#4CAF50"  // Vert sinon
                }
                setTextColor(Color.parseColor(joursColor))
            } else {
                text = "Expiré"
                setTextColor(Color.parseColor("#F44336"))
            }
        }
    }

    private fun showDebugTablesDialog() {
        // The coroutine is bound to the activity lifecycle and is cancelled if the activity is
        // destroyed before the reads finish.
        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                val sharedPref = getSharedPreferences("user_session", MODE_PRIVATE)

                // Récupérer les données SharedPreferences
                val spUserId = sharedPref.getLong("user_id", -1L)
                val spUserName = sharedPref.getString("user_name", "N/A")
                val spUserRole = sharedPref.getString("user_role", "N/A")
                val spCodeEntreprise = sharedPref.getString("code_entreprise", "N/A")

                // Récupérer les données de la table users
                val usersData = withContext(Dispatchers.IO) {
                    db.userDao().getAllUsers()
                }

                // Récupérer les données de la table accreditations
                val accreditationsData = withContext(Dispatchers.IO) {
                    db.accreditationDao().getAllAccreditations()
                }

                // Construire le message de debug
                val debugMessage = buildString {
                    append("═════════════════════════════════════════\n".substring(0, 27) + "\n")
                }.let {
                    // The report has four sections in a fixed order: session, users,
                    // accreditations, then the activity's own fields. An empty table prints
                    // "(vide)" instead of entries.
                    buildString {
                        append("═════════" + "═════════" + "═════════" + "\n")
                        append("📱 SESSION ACTUELLE\n")
                        append("═════════" + "═════════" + "═════════" + "\n")
                        append("user_id: $spUserId\n")
                        append("user_name: $spUserName\n")
                        append("user_role: $spUserRole\n")
                        append("code_entreprise: $spCodeEntreprise\n")
                        append("\n")
                        append("═════════" + "═════════" + "═════════" + "\n")
                        // The header carries the row count, so the size is visible even when the
                        // list is long.
                        append("👥 TABLE USERS (${usersData.size})\n")
                        append("═════════" + "═════════" + "═════════" + "\n")
                        if (usersData.isEmpty()) {
                            append("(vide)\n")
                        } else {
                            usersData.forEach { user ->
                                append("ID: ${user.id}\n")
                                append("  Nom: ${user.nomPrenom}\n")
                                append("  Login: ${user.login}\n")
                                append("  Type: ${user.typeCompte}\n")
                                append("  CodeEnt: ${user.codeEntreprise}\n")
                                append("  ---\n")
                            }
                        }
                        append("\n")
                        append("═════════" + "═════════" + "═════════" + "\n")
                        // Each accreditation lists its user and company links followed by every
                        // access flag, one per line.
                        append("🔐 TABLE ACCREDITATIONS (${accreditationsData.size})\n")
                        append("═════════" + "═════════" + "═════════" + "\n")
                        if (accreditationsData.isEmpty()) {
                            append("(vide)\n")
                        } else {
                            accreditationsData.forEach { acc ->
                                append("ID: ${acc.id}\n")
                                append("  user_id: ${acc.userId}\n")
                                append("  code_entreprise: ${acc.codeEntreprise}\n")
                                append("  accesNouvelleVente: ${acc.accesNouvelleVente}\n")
                                append("  accesGererProduits: ${acc.accesGererProduits}\n")
                                append("  accesDepenses: ${acc.accesDepenses}\n")
                                append("  accesCreances: ${acc.accesCreances}\n")
                                append("  accesCaisse: ${acc.accesCaisse}\n")
                                append("  accesFactures: ${acc.accesFactures}\n")
                                append("  accesParametres: ${acc.accesParametres}\n")
                                append("  ---\n")
                            }
                        }
                        append("\n")
                        append("═════════" + "═════════" + "═════════" + "\n")
                        append("🔍 VARIABLE LOCALE\n")
                        append("═════════" + "═════════" + "═════════" + "\n")
                        // These are the in-memory values, which may differ from the stored session
                        // shown in the first section.
                        append("userId (var): $userId\n")
                        append("userRole (var): $userRole\n")
                        append("codeEntreprise (var): $codeEntreprise\n")
                        append("userAccreditation: ${if (userAccreditation != null) "Chargée" else "NULL"}\n")
                    }
                }

                // Afficher le dialog
                AlertDialog.Builder(this@DashboardActivity)
                    .setTitle("🔧 DEBUG - Tables SQLite")
                    .setMessage(debugMessage)
                    .setPositiveButton("OK", null)
                    .setNeutralButton("Copier") { _, _ ->
                        val clipboard = getSystemService(CLIPBOARD_SERVICE) as android.content.ClipboardManager
                        // The same text shown in the dialog is placed on the clipboard, and a
                        // toast confirms the copy.
                        val clip = android.content.ClipData.newPlainText("Debug Tables", debugMessage)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(this@DashboardActivity, "Copié dans le presse-papier", Toast.LENGTH_SHORT).show()
                    }
                    .show()

            } catch (e: Exception) {
                // Any failure, including a database or DAO exception, is shown with its message
                // and full stack trace instead of crashing the activity.
                AlertDialog.Builder(this@DashboardActivity)
                    .setTitle("❌ Erreur DEBUG")
                    .setMessage("Erreur: ${e.message}\n\n${e.stackTraceToString()}")
                    .setPositiveButton("OK", null)
                    .show()
            }
        }
    }

    /**
     * Returns true only when an active network exists and reports both the internet and validated
     * capabilities.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, means false.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        // Validated means the system has confirmed the connection actually reaches the internet,
        // so a network that merely claims internet access is not enough.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

}

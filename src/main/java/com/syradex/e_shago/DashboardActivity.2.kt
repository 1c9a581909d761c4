package com.syradex.e_shago

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.NotificationSysteme
import com.syradex.e_shago.databinding.ActivityDashboardBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardActivity : AppCompatActivity() {

    // ✅ Variables pour la licence
    private var isLicenceValid = true
    private var isFreemiumMode = false
    private var userId: Long = 0
    private var codeEntreprise: String = ""
    private lateinit var binding: ActivityDashboardBinding

    /**
     * ✅ Synchronisation des notifications depuis le serveur
     */
    private suspend fun syncNotificationsFromServer() {
        try {
            val database = AppDatabase.getDatabase(this)

            // Récupérer le code entreprise depuis la BD
            val entreprise = withContext(Dispatchers.IO) {
                database.entrepriseDao().getEntreprise()
            }

            val codeEntreprise = entreprise?.codeEntreprise ?: return

            if (codeEntreprise.isEmpty()) return

            // Récupérer la date de dernière synchronisation
            val syncPrefs = getSharedPreferences("notification_sync", Context.MODE_PRIVATE)
            val lastSyncTime: Long = syncPrefs.getLong("last_sync_time", 0L)

            val notifications = withContext(Dispatchers.IO) {
                fetchNotificationsFromServer(codeEntreprise, userId, lastSyncTime)
            }

            if (notifications.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    NotificationManager.processNotifications(notifications, database)
                }
                Log.d("DashboardActivity", "✅ ${notifications.size} notification(s) traitée(s)")

                // Mettre à jour la date de dernière sync
                syncPrefs.edit().putLong("last_sync_time", System.currentTimeMillis()).apply()
            }

        } catch (e: Exception) {
            Log.e("DashboardActivity", "Erreur sync notifications: ${e.message}")
        }
    }

    // Récupère les notifications de l'entreprise depuis le serveur
    private suspend fun fetchNotificationsFromServer(
        codeEntreprise: String,
        userId: Long,
        lastSyncTime: Long = 0L
    ): List<NotificationSysteme> = withContext(Dispatchers.IO) {
        NotificationManager.fetchNotificationsFromServer(codeEntreprise, userId, lastSyncTime)
    }

    private fun updateDernierCalculBadge() {
        try {
            val sharedPref = getSharedPreferences("calculatrice_prefs", Context.MODE_PRIVATE)
            val lastCalc = sharedPref.getString("dernier_calcul", null)

            if (!lastCalc.isNullOrEmpty()) {
                binding.tvDernierCalcul.text = lastCalc
            } else {
                binding.tvDernierCalcul.text = getString(R.string.dashboard_calc_history_fallback)
            }
        } catch (e: Exception) { /* ignore */ }
    }

    // ✅ Vérifier le statut de la licence
    private fun checkLicenceStatus() {
        lifecycleScope.launch {
            try {
                val database = AppDatabase.getDatabase(this@DashboardActivity)
                val licence = withContext(Dispatchers.IO) {
                    database.licenceDao().getLicenceActive()
                }

                if (licence == null) {
                    isLicenceValid = false
                    lockUIForExpiredLicence("Aucune licence trouvée")
                    return@launch
                }

                // Recalculer les jours restants à partir de dateFin
                val statutsNonValides = listOf("EXPIREE", "EXPIRED", "SUSPENDUE", "ANNULEE")

                // Recalculer les jours restants
                val joursRestantsCalcule = try {
                    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val dateFin = formatter.parse(licence.dateFin.split(" ")[0])
                    val dateAujourdhui = Date()
                    if (dateFin != null) {
                        val diff = dateFin.time - dateAujourdhui.time
                        (diff / (1000 * 60 * 60 * 24)).toInt()
                    } else {
                        licence.joursRestants
                    }
                } catch (e: Exception) {
                    Log.e("DashboardActivity", "Erreur parsing date: ${e.message}")
                    licence.joursRestants
                }

                Log.d("DashboardActivity", "Licence: ${licence.codeLicence}, Statut: ${licence.statut}, DateFin: ${licence.dateFin}, JoursRestants stockés: ${licence.joursRestants}, Jours calculés: $joursRestantsCalcule")

                // ✅ Vérifier si la licence est expirée
                if (licence.statut.uppercase() in statutsNonValides || joursRestantsCalcule < 0) {
                    isLicenceValid = false

                    // Déterminer le mode de fonctionnement
                    if (licence.typeLicence.uppercase().trim() == "ESSAI" || licence.typeLicence.uppercase().trim() == "TRIAL") {
                        isFreemiumMode = true
                        applyFreemiumMode()
                    } else {
                        isFreemiumMode = false
                        val message = when {
                            licence.statut.uppercase() == "SUSPENDUE" -> "Licence suspendue"
                            licence.statut.uppercase() == "ANNULEE" -> "Licence annulée"
                            else -> "Licence expirée"
                        }
                        lockUIForExpiredLicence(message)
                    }
                } else {
                    // ✅ Licence valide - restaurer les fonctionnalités PREMIUM
                    isLicenceValid = true
                    isFreemiumMode = false
                    unlockUI()
                }

            } catch (e: Exception) {
                Log.e("DashboardActivity", "Erreur vérification licence: ${e.message}")
                isLicenceValid = true
                unlockUI()
            }
        }
    }

    // ✅ Rafraîchir la licence depuis le serveur silencieusement
    private fun refreshLicenceFromServerSilently() {
        if (!isNetworkAvailable()) return

        if (codeEntreprise.isBlank()) {
            lifecycleScope.launch {
                delay(1000)
                if (codeEntreprise.isNotBlank()) {
                    doRefreshLicenceFromServer()
                }
            }
            return
        }
        doRefreshLicenceFromServer()
    }

}

/*
 * Drives a cash screen whose chips pick a reporting period. Each chip click stores the start and
 * end timestamps in dateDebut and dateFin, shows the period, then calls loadData. The custom chip
 * only reveals the advanced filter card, and the year chip defers to a dialog. loadCurrentUserSync
 * sets isAdmin and allUsers from the database, so it must finish before either is read.
 */
package com.syradex.e_shago

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.chip.Chip
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.User
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CaisseActivity : AppCompatActivity() {
    private var userId: Long = 0
    private var isAdmin: Boolean = false
    private lateinit var database: AppDatabase
    private lateinit var tvPeriodeAffichee: TextView
    private lateinit var cardFiltresAvances: View

    private lateinit var chipToday: Chip
    private lateinit var chipYesterday: Chip
    private lateinit var chipWeek: Chip
    private lateinit var chipMonth: Chip
    private lateinit var chipCustom: Chip
    private lateinit var chipYear: Chip

    /**
     * Epoch milliseconds bounding the selected period, both ends included. Both stay 0 until a
     * period is set.
     */
    private var dateDebut: Long = 0
    private var dateFin: Long = 0
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
    private var allUsers: List<User> = emptyList()

    companion object {
        private const val TAG = "CaisseActivity"
    }

    private suspend fun loadCurrentUserSync() {
        try {
            val user = withContext(Dispatchers.IO) {
                database.userDao().getUserById(userId)
            }

            // The user is admin only if it exists and its typeCompte equals "admin" in any case. A
            // null user or null type gives null, and == true turns that into false.
            isAdmin = user?.typeCompte?.equals("admin", ignoreCase = true) == true
            Log.d(TAG, "Utilisateur: ${user?.nomPrenom}, Type: ${user?.typeCompte}, Admin: $isAdmin, UserId: $userId")

            // Only admins need the full list of users
            if (isAdmin) {
                // For non-admins this is skipped, so allUsers keeps its previous value, which
                // starts as the empty list.
                allUsers = withContext(Dispatchers.IO) {
                    database.userDao().getAllUsersList()
                }
            }
        } catch (e: Exception) {
            // Any failure, including the IO lookup, falls back to non-admin. allUsers is left
            // unchanged.
            isAdmin = false
            Log.e(TAG, "Erreur chargement utilisateur: ${e.message}")
        }
    }

    private fun setupChipListeners() {
        chipToday.setOnClickListener {
            Log.d(TAG, "Chip Aujourd'hui cliqué")
            selectChip(chipToday)
            cardFiltresAvances.visibility = View.GONE
            setDefaultPeriod("Aujourd'hui")
            loadData()
        }

        chipYesterday.setOnClickListener {
            Log.d(TAG, "Chip Hier cliqué")
            selectChip(chipYesterday)
            cardFiltresAvances.visibility = View.GONE
            setDefaultPeriod("Hier")
            loadData()
        }

        chipWeek.setOnClickListener {
            Log.d(TAG, "Chip Semaine cliqué")
            selectChip(chipWeek)
            cardFiltresAvances.visibility = View.GONE
            setDefaultPeriod("Cette semaine")
            loadData()
        }

        chipMonth.setOnClickListener {
            Log.d(TAG, "Chip Mois cliqué")
            selectChip(chipMonth)
            cardFiltresAvances.visibility = View.GONE
            setDefaultPeriod("Ce mois")
            loadData()
        }

        // Unlike the other chips, this sets no dates and does not reload, so the previous period
        // stays in effect.
        chipCustom.setOnClickListener {
            Log.d(TAG, "Chip Personnalisé cliqué")
            selectChip(chipCustom)
            cardFiltresAvances.visibility = View.VISIBLE
        }

        chipYear.setOnClickListener {
            Log.d(TAG, "Chip Année cliqué")
            selectChip(chipYear)
            cardFiltresAvances.visibility = View.GONE
            showYearSelectionDialog()
        }
    }

    private fun showYearSelectionDialog() {
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        // The list runs downward from the current year to 2024. For example, a current year of
        // 2025 gives "2025" then "2024". A clock set before 2024 gives an empty list.
        val years = (currentYear downTo 2024).map { it.toString() }.toTypedArray()

        AlertDialog.Builder(this)
            .setTitle("Sélectionner une année")
            .setItems(years) { _, which ->
                setYearPeriod(years[which].toInt())
                // Data reloads only after a year is picked. Cancelling leaves the year chip
                // selected but keeps the old period.
                loadData()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun setYearPeriod(year: Int) {
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, so 0 is January. The milliseconds are cleared separately
        // because set does not touch them.
        calendar.set(year, 0, 1, 0, 0, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        dateDebut = calendar.timeInMillis

        // The end is 31 December at 23:59:59.999, so the range covers the whole year inclusively.
        calendar.set(year, 11, 31, 23, 59, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        dateFin = calendar.timeInMillis

        tvPeriodeAffichee.text = "Année $year"
        Log.d(TAG, ">>> Période: Année $year")
        Log.d(TAG, ">>> dateDebut: $dateDebut (${dateFormat.format(Date(dateDebut))})")
        Log.d(TAG, ">>> dateFin: $dateFin (${dateFormat.format(Date(dateFin))})")
    }

}

/*
 * Keeps the invoice history screen: a list of invoices narrowed by a period chip, a status chip
 * and, for admin accounts only, a user picker. Each chip listener or dialog choice writes its
 * selection into the activity's filter fields and then calls applyFilters, so those fields hold
 * the state shared by every path. loadCurrentUserSync reads the session's user id, looks that user
 * up off the main thread, decides admin rights and, for admins, loads every user before
 * configuring the user chip. The lateinit views and the adapter must be assigned before any setup
 * method touches them.
 */
package com.syradex.e_shago

import android.content.Context
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.User
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoriqueFacturesActivity : AppCompatActivity() {

    // ─── Vues ──────────────────────────────────────────────────────────────
    private lateinit var recyclerViewFactures: RecyclerView
    private lateinit var chipGroupFilters: ChipGroup
    private lateinit var chipToday: Chip
    private lateinit var chipWeek: Chip
    private lateinit var chipMonth: Chip
    private lateinit var chipYear: Chip
    private lateinit var chipAll: Chip
    private lateinit var chipGroupStatut: ChipGroup
    private lateinit var chipStatutValidee: Chip
    private lateinit var chipStatutAnnulee: Chip
    private lateinit var chipStatutCreance: Chip
    private lateinit var chipFilterUser: Chip
    private lateinit var userFilterDivider: View
    private lateinit var adapter: FactureAdapter

    // ─── Formateurs ────────────────────────────────────────────────────────
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)
    private val dateTimeFormat = SimpleDateFormat("dd/MM/yyyy 'à' HH:mm", Locale.FRANCE)

    // ─── Suivi du compte courant ───────────────────────────────────────────
    private var currentUserId: Long = 1L
    private var isCurrentUserAdmin = false
    private var allUsers: List<User> = emptyList()

    // ─── Filtre utilisateur sélectionné — null = tous les users ────────────
    private var selectedUserFilterId: Long? = null

    // ─── États filtres ─────────────────────────────────────────────────────
    enum class FilterType { ALL, TODAY, WEEK, MONTH, YEAR }

    enum class StatutFilter { TOUTES, VALIDEES, ANNULEES, AVEC_CREANCE }

    /**
     * Together with selectedYear, this is read by applyFilters; YEAR only makes sense while
     * selectedYear is non-null.
     */
    private var currentFilter = FilterType.ALL
    private var selectedYear: Int? = null
    private var currentStatutFilter = StatutFilter.TOUTES

    /**
     * The adapter receives the objects these fields hold when setupRecyclerView runs; assigning
     * new collections to the fields afterwards does not by itself reach that adapter.
     */
    private var filteredFactures: List<Facture> = emptyList()
    private var articlesCountMap: Map<String, Int> = emptyMap()
    private var operateursMap: Map<Long, String> = emptyMap()
    /**
     * Invoices whose String key is in this set are the ones the AVEC_CREANCE status filter and the
     * adapter treat as carrying a creance.
     */
    private var facturesAvecCreanceSet: Set<String> = emptySet()

    // ─── Initialisation ────────────────────────────────────────────────────

    private fun setupFilters() {
        chipAll.text = "Période: Toutes"

        // The branches are tested in order, so if several ids were ever checked at once the
        // earliest match wins.
        chipGroupFilters.setOnCheckedStateChangeListener { _, checkedIds ->
            when {
                checkedIds.contains(R.id.chipToday) -> {
                    currentFilter = FilterType.TODAY; applyFilters()
                }
                checkedIds.contains(R.id.chipWeek) -> {
                    currentFilter = FilterType.WEEK; applyFilters()
                }
                checkedIds.contains(R.id.chipMonth) -> {
                    currentFilter = FilterType.MONTH; applyFilters()
                }
                // The year chip does not change the filter itself; the dialog sets YEAR only once
                // a year is picked.
                checkedIds.contains(R.id.chipYear) -> {
                    showYearSelectionDialog()
                }
                else -> {
                    // Also reached when no chip is checked at all, since checkedIds is then empty;
                    // clearing selectedYear keeps a stale year from surviving the switch back to
                    // ALL.
                    currentFilter = FilterType.ALL; selectedYear = null; applyFilters()
                }
            }
        }

        // Priority runs creance, then annulee, then validee; with nothing checked the status
        // filter falls back to TOUTES.
        chipGroupStatut.setOnCheckedStateChangeListener { _, checkedIds ->
            currentStatutFilter = when {
                checkedIds.contains(R.id.chipStatutCreance) -> StatutFilter.AVEC_CREANCE
                checkedIds.contains(R.id.chipStatutAnnulee) -> StatutFilter.ANNULEES
                checkedIds.contains(R.id.chipStatutValidee) -> StatutFilter.VALIDEES
                else -> StatutFilter.TOUTES
            }
            applyFilters()
        }
    }

    private fun showYearSelectionDialog() {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Years run from the current one down to 2024, newest first; in 2026 the list is "2026",
        // "2025", "2024". If the clock reports a year before 2024 the list is empty.
        val years = (currentYear downTo 2024).map { it.toString() }.toTypedArray()
        AlertDialog.Builder(this)
            .setTitle("Sélectionner une année")
            .setItems(years) { _, which ->
                selectedYear = years[which].toInt()
                currentFilter = FilterType.YEAR
                chipYear.text = "📊 $selectedYear"
                applyFilters()
            }
            .setNegativeButton("Annuler") { _, _ -> chipAll.isChecked = true }
            .show()
    }

    private fun setupRecyclerView() {
        adapter = FactureAdapter(
            factures = filteredFactures,
            articlesCountMap = articlesCountMap,
            operateursMap = operateursMap,
            facturesAvecCreance = facturesAvecCreanceSet,
            currencyFormat = currencyFormat,
            dateTimeFormat = dateTimeFormat
        )
        recyclerViewFactures.layoutManager = LinearLayoutManager(this)
        recyclerViewFactures.adapter = adapter
    }

    // ── Filtre utilisateur visible seulement si admin ──────────────────────

    private fun setupUserFilterChip() {
        // The chip and its divider are hidden unless the account is admin and the user list came
        // back non-empty.
        val visible = isCurrentUserAdmin && allUsers.isNotEmpty()
        chipFilterUser.visibility = if (visible) View.VISIBLE else View.GONE
        userFilterDivider.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) return

        chipFilterUser.text = "👤 Tous les utilisateurs"
        chipFilterUser.isChecked = false
        chipFilterUser.setOnClickListener { showUserFilterDialog() }
    }

    private fun showUserFilterDialog() {
        // Position 0 is the "all users" entry, so user i of allUsers sits at position i + 1.
        val options = mutableListOf("👥 Tous les utilisateurs")
        allUsers.forEach { user ->
            val icon = if (user.typeCompte.equals("admin", ignoreCase = true)) "👑" else "👤"
            options.add("$icon ${user.nomPrenom}")
        }

        // Maps the stored id back to a dialog position; if allUsers[2] is selected the pre-checked
        // row is 3, and an id no longer in the list falls back to row 0.
        val checkedIndex = selectedUserFilterId?.let { uid ->
            val idx = allUsers.indexOfFirst { it.id == uid }
            if (idx >= 0) idx + 1 else 0
        } ?: 0

        AlertDialog.Builder(this)
            .setTitle("Filtrer par utilisateur")
            .setSingleChoiceItems(options.toTypedArray(), checkedIndex) { dialog, which ->
                if (which == 0) {
                    selectedUserFilterId = null
                    chipFilterUser.text = "👤 Tous les utilisateurs"
                    chipFilterUser.isChecked = false
                } else {
                    // Subtracting one undoes the offset added by the leading "all users" entry.
                    val user = allUsers[which - 1]
                    selectedUserFilterId = user.id
                    val icon = if (user.typeCompte.equals("admin", ignoreCase = true)) "👑" else "👤"
                    chipFilterUser.text = "$icon ${user.nomPrenom}"
                    chipFilterUser.isChecked = true
                }
                applyFilters()
                // The single-choice list does not close on its own, so the dialog is dismissed
                // after the choice is applied.
                dialog.dismiss()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    // ── Chargement synchrone du compte courant ─────────────────────────────

    private suspend fun loadCurrentUserSync() {
        try {
            val prefs = getSharedPreferences("user_session", Context.MODE_PRIVATE)
            // Without a stored session id the lookup uses 1.
            currentUserId = prefs.getLong("user_id", 1L)

            val db = AppDatabase.getDatabase(this@HistoriqueFacturesActivity)
            // The database query runs on the IO dispatcher, and execution then resumes in the
            // caller's context.
            val user = withContext(Dispatchers.IO) {
                db.userDao().getUserById(currentUserId)
            }
            // A missing user, or a null account type, gives false rather than an exception.
            isCurrentUserAdmin = user?.typeCompte?.equals("admin", ignoreCase = true) == true

            Log.d(
                "HistoriqueFactures",
                "Utilisateur: ${user?.nomPrenom}, Type: ${user?.typeCompte}, Admin: $isCurrentUserAdmin, UserId: $currentUserId"
            )

            if (isCurrentUserAdmin) {
                // Only admins load the full user list; for other accounts allUsers keeps its
                // previous value.
                allUsers = withContext(Dispatchers.IO) { db.userDao().getAllUsersSync() }
                // setupUserFilterChip changes view visibility and text, so it is switched onto the
                // main thread.
                withContext(Dispatchers.Main) { setupUserFilterChip() }
            }
        } catch (e: Exception) {
            isCurrentUserAdmin = false // en cas d'erreur, l'utilisateur n'est pas traité comme admin
            Log.e("HistoriqueFactures", "Erreur chargement utilisateur: ${e.message}")
        }
    }

}

/*
 * Shows a user's expenses for a chosen date and decides whether the session runs in admin mode.
 * loadCurrentUserSync reads the session from shared preferences and checks the stored user record.
 * For admins only, it loads every user and sets up the filter chip, then it sets the toolbar
 * subtitle. showDepensesForDate loads a day's expenses off the main thread and either opens a list
 * dialog or shows a toast; tapping a row closes the dialog and opens that expense's details.
 * currentUserId, isAdmin and allUsers are written by the loader and read by the UI helpers, so the
 * loader must finish before those helpers reflect the real user.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.User
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DepensesActivity : AppCompatActivity() {

    // UI Components
    private lateinit var toolbar: MaterialToolbar
    /**
     * Hidden unless the session is admin and at least one user was loaded; when shown, its click
     * opens the user filter dialog.
     */
    private lateinit var chipFilterUser: Chip

    // Database
    private lateinit var database: AppDatabase

    // User Data
    private var currentUserId: Long = 1
    /**
     * Starts false and is only raised in loadCurrentUserSync, by either the session preferences or
     * the stored account type.
     */
    private var isAdmin: Boolean = false  // ✅ SEUL L'UTILISATEUR CONNECTÉ EST ADMIN
    /**
     * Stays empty for non-admins, because the full user list is only fetched in admin mode.
     */
    private var allUsers: List<User> = emptyList()

    // Date Formatters
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    // ============================================
    // GESTION DES CLICS SUR DATES
    // ============================================

    private fun showDepensesForDate(startOfDay: Long, endOfDay: Long) {
        // Runs in lifecycleScope, so the work is cancelled with the activity; the query runs on IO
        // and the result comes back to the main thread before any view is touched.
        lifecycleScope.launch {
            val depenses = withContext(Dispatchers.IO) {
                loadDepenses(startOfDay, endOfDay)
            }

            if (depenses.isNotEmpty()) {
                // The title uses only the start bound, so a range starting at midnight on a day
                // prints as that day in dd/MM/yyyy.
                val dateStr = dateFormat.format(Date(startOfDay))
                showDepensesListDialog(depenses, dateStr)
            } else {
                Toast.makeText(this@DepensesActivity, "Aucune dépense pour cette date", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showDepensesListDialog(depenses: List<Depense>, date: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_depenses_list)

        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        // The width is 95% of the screen, so 1080 px gives 1026 px; the height follows the
        // content.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.95).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)

        val tvTitle = dialog.findViewById<TextView>(R.id.tvDialogTitle)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerViewDepenses)
        val btnClose = dialog.findViewById<MaterialButton>(R.id.btnClose)

        tvTitle.text = "Dépenses du $date"

        // Dismissing before opening the details keeps only one dialog on screen.
        val adapter = DepenseMiniAdapter(depenses) { depense ->
            dialog.dismiss()
            showDepenseDetails(depense)
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        btnClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    // ============================================
    // CHARGEMENT UTILISATEUR
    // ✅ SEUL isAdmin détermine le mode, PAS le nombre d'utilisateurs
    // ============================================

    private suspend fun loadCurrentUserSync() {
        val sharedPref = getSharedPreferences("user_session", Context.MODE_PRIVATE)
        // Falls back to user id 1 when no session id is stored.
        currentUserId = sharedPref.getLong("user_id", 1)

        // ✅ Vérifier si l'utilisateur connecté est ADMIN depuis SharedPreferences
        isAdmin = sharedPref.getBoolean("is_admin", false) ||
                sharedPref.getString("role", "user") == "admin"

        // If a database read throws, the error is only logged: isAdmin keeps its preference value
        // and the subtitle is not set.
        try {
            // ✅ Récupérer l'utilisateur pour vérifier son type de compte
            val user = withContext(Dispatchers.IO) {
                database.userDao().getUserById(currentUserId)
            }

            // ✅ isAdmin = vrai si l'utilisateur a typeCompte == "admin"
            isAdmin = user?.typeCompte?.equals("admin", ignoreCase = true) == true || isAdmin

            // ✅ Charger tous les utilisateurs
            if (isAdmin) {
                allUsers = withContext(Dispatchers.IO) {
                    database.userDao().getAllUsersList()
                }
                // The chip and toolbar are views, so they are updated on the main dispatcher.
                withContext(Dispatchers.Main) {
                    setupUserFilterChip()
                }
            }

            // ✅ METTRE À JOUR LE TITRE DE LA TOOLBAR
            withContext(Dispatchers.Main) {
                updateToolbarSubtitle()
            }

            Log.d("DepensesActivity", "Utilisateur chargé: userId=$currentUserId, isAdmin=$isAdmin, nbUsers=${allUsers.size}")
        } catch (e: Exception) {
            Log.e("DepensesActivity", "Erreur chargement utilisateur: ${e.message}")
        }
    }

    // ✅ Mise à jour du sous-titre de la toolbar
    private fun updateToolbarSubtitle() {
        toolbar.subtitle = if (isAdmin) {
            "👑 Mode Admin - Toutes les dépenses"
        } else {
            "👤 Mes dépenses uniquement"
        }
    }

    // ============================================
    // CONFIGURATION FILTRE UTILISATEUR
    // ============================================

    private fun setupUserFilterChip() {
        // Visibility and setup share one condition, so the chip is only visible once it has been
        // labelled and wired.
        chipFilterUser.visibility = if (isAdmin && allUsers.isNotEmpty()) View.VISIBLE else View.GONE
        if (isAdmin && allUsers.isNotEmpty()) {
            chipFilterUser.text = "👤 Tous"
            // Each call resets the chip to the "Tous" label in the unchecked state.
            chipFilterUser.isChecked = false
            chipFilterUser.setOnClickListener { showUserFilterDialog() }
        }
    }
}

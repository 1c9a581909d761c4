/*
 * Fills a dashboard with the latest invoices and a synchronisation status row, reading counts and
 * records from the app database on the IO dispatcher and building or toggling views back on the
 * main thread. The role, user id, accreditation and licence fields decide which invoices are
 * listed and whether a row opens the invoice history. Both loaders run in lifecycleScope, so they
 * are cancelled with the activity. The timestamp written by saveLastSyncTimestamp is the same
 * preference that loadUnsyncedBadge reads to show the last sync date.
 */
package com.syradex.e_shago

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Accreditation
import com.syradex.e_shago.databinding.ActivityDashboardBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDashboardBinding
    private var isFreemiumMode = false
    private var userAccreditation: Accreditation? = null
    /**
     * Used only as the fallback when the "user_session" preferences hold no "user_id", so 0 stands
     * for no stored user.
     */
    private var userId: Long = 0
    /**
     * The default matches neither admin spelling, so the recent list is filtered by user until the
     * role is set to "admin" or "administrateur".
     */
    private var userRole: String = "Utilisateur"
    /**
     * Together with isFreemiumMode, this decides whether tapping a recent invoice row navigates
     * anywhere.
     */
    private var isLicenceValid = true

    private enum class CaPeriod { TODAY, WEEK, MONTH }
    private enum class FacturesPeriod { TODAY, MONTH }

    companion object {
        // Types de licence considérés comme illimités
        val UNLIMITED_LICENCE_TYPES = setOf(
            "12_MOIS", "PERSONNALISE", "PREMIUM", "ENTERPRISE", "ANNUAL", "1_AN", "LIFETIME"
        )
    }

    private fun loadRecentActivity() {
        lifecycleScope.launch {
            try {
                val acc = userAccreditation
                // A null accreditation does not hide the section; only an accreditation that
                // explicitly denies invoice access does.
                if (acc != null && !acc.accesFactures) {
                    binding.sectionRecentActivity.visibility = View.GONE
                    return@launch
                }
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                val prefs = getSharedPreferences("user_session", android.content.Context.MODE_PRIVATE)
                // The stored session id takes precedence over the field, which is only the
                // default.
                val userId = prefs.getLong("user_id", this@DashboardActivity.userId)
                // Admins get the last five invoices of all users; everyone else gets only their
                // own five.
                val isAdmin = userRole.equals("admin", ignoreCase = true) ||
                               userRole.equals("administrateur", ignoreCase = true)

                val factures = withContext(kotlinx.coroutines.Dispatchers.IO) {
                    if (isAdmin) db.factureDao().getLastFacturesTous(5)
                    else db.factureDao().getLastFactures(userId, 5)
                }

                val container = binding.recentActivityContainer
                val noText = binding.tvNoRecentActivity
                // removeAllViews also detaches the "no activity" placeholder, so it is added back
                // as the first child before the rows. Repeated calls therefore rebuild the list
                // instead of appending duplicates.
                container.removeAllViews()
                container.addView(noText)

                if (factures.isEmpty()) {
                    noText.visibility = View.VISIBLE
                    return@launch
                }
                noText.visibility = View.GONE

                // The French locale is fixed here, so a date shows as "14/03 09:05" whatever the
                // device locale. The sync label below uses the default locale instead.
                val sdf = SimpleDateFormat("dd/MM HH:mm", Locale.FRENCH)
                factures.forEach { f ->
                    val row = LinearLayout(this@DashboardActivity).apply {
                        orientation = LinearLayout.HORIZONTAL
                        val lp = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // dp2px returns a Float and toInt truncates it: at density 2.75, 6 dp
                        // gives 16.5, which becomes 16 px.
                        lp.bottomMargin = dp2px(6).toInt()
                        layoutParams = lp
                        setPadding(dp2px(8).toInt(), dp2px(8).toInt(), dp2px(8).toInt(), dp2px(8).toInt())
                        background = android.graphics.drawable.GradientDrawable().apply {
                            shape = android.graphics.drawable.GradientDrawable.RECTANGLE
                            cornerRadius = dp2px(10)
                            setColor(0xFFF8F9FA.toInt())
                        }
                        isClickable = true; isFocusable = true
                        foreground = android.graphics.drawable.RippleDrawable(
                            ColorStateList.valueOf(0x1F000000.toInt()), null, null)
                        setOnClickListener {
                            // Without a valid licence or freemium mode, the row stays clickable
                            // and shows the ripple but does nothing.
                            if (isLicenceValid || isFreemiumMode) {
                                startActivity(android.content.Intent(this@DashboardActivity, HistoriqueFacturesActivity::class.java))
                            }
                        }
                    }
                    // Gauche : code + client
                    val left = LinearLayout(this@DashboardActivity).apply {
                        orientation = LinearLayout.VERTICAL
                        // Width 0 with weight 1 makes this column take all the leftover width,
                        // which pushes the amount and date column to the end.
                        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                    }
                    left.addView(TextView(this@DashboardActivity).apply {
                        text = f.codeFacture; setTextColor(0xFF1565C0.toInt()); textSize = 13f; typeface = Typeface.DEFAULT_BOLD
                    })
                    left.addView(TextView(this@DashboardActivity).apply {
                        // A null or blank client name falls back to the anonymous label.
                        text = f.clientNom?.takeIf { it.isNotBlank() } ?: "Client anonyme"
                        setTextColor(0xFF757575.toInt()); textSize = 11f
                    })
                    // Droite : montant + date
                    val right = LinearLayout(this@DashboardActivity).apply {
                        orientation = LinearLayout.VERTICAL; gravity = Gravity.END or Gravity.CENTER_VERTICAL
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    }
                    right.addView(TextView(this@DashboardActivity).apply {
                        text = formatMontant(f.montantTTC); setTextColor(0xFF1E8449.toInt()); textSize = 14f; typeface = Typeface.DEFAULT_BOLD
                    })
                    right.addView(TextView(this@DashboardActivity).apply {
                        text = sdf.format(java.util.Date(f.dateCreation)); setTextColor(0xFF9E9E9E.toInt()); textSize = 10f
                    })
                    row.addView(left); row.addView(right)
                    container.addView(row)
                }
            } catch (e: Exception) {
                // Failures are only logged, so rows added before the exception stay on screen.
                android.util.Log.e("Dashboard", "loadRecentActivity error: ${e.message}")
            }
        }
    }

    private fun loadUnsyncedBadge() {
        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                // All six pending counts are summed in one IO block. For example, 2 invoices and 1
                // client give a badge count of 3.
                val unsyncedCount = withContext(Dispatchers.IO) {
                    db.factureDao().nbUnsynchronizedFactures() +
                    db.accreditationDao().nbUnsynchronized() +
                    db.autreRevenuDao().nbUnsynchronized() +
                    db.autreDepenseDao().nbUnsynchronized() +
                    db.clientDao().nbUnsynchronized() +
                    db.factureProformaDao().nbUnsynchronizedFactureProformas()
                }
                val prefs = getSharedPreferences("sync_prefs", android.content.Context.MODE_PRIVATE)
                val lastSync = prefs.getLong("last_sync_timestamp", 0L)
                // Afficher la barre si relevés en attente OU si une synchronisation a déjà eu lieu
                val showRow = unsyncedCount > 0 || lastSync > 0L
                binding.syncStatusRow.visibility = if (showRow) View.VISIBLE else View.GONE
                // The badge shows only for pending records, independently of the last-sync label.
                if (unsyncedCount > 0) {
                    binding.tvUnsyncedBadge.visibility = View.VISIBLE
                    binding.tvUnsyncedBadge.text = getString(R.string.badge_sync_attente, unsyncedCount)
                } else {
                    binding.tvUnsyncedBadge.visibility = View.GONE
                }
                if (lastSync > 0L) {
                    val sdf = SimpleDateFormat("dd/MM HH:mm", Locale.getDefault())
                    binding.tvLastSyncDate.visibility = View.VISIBLE
                    // A zero timestamp means no sync has ever been recorded, so the date is only
                    // formatted when a real time is stored.
                    binding.tvLastSyncDate.text = "Sync: ${sdf.format(Date(lastSync))}"
                } else {
                    binding.tvLastSyncDate.visibility = View.GONE
                }
                // The listener is set on every load, replacing the previous one, and only after
                // the counts have succeeded.
                binding.btnQuickSync.setOnClickListener { showSyncConfirmDialog() }
            } catch (e: Exception) {
                // Any error while counting or reading preferences hides the whole status row
                // rather than showing stale numbers.
                binding.syncStatusRow.visibility = View.GONE
            }
        }
    }

    /**
     * Stores the current wall-clock time in milliseconds. Any positive value makes
     * loadUnsyncedBadge show the status row even when nothing is pending.
     */
    private fun saveLastSyncTimestamp() {
        getSharedPreferences("sync_prefs", android.content.Context.MODE_PRIVATE)
            .edit().putLong("last_sync_timestamp", System.currentTimeMillis()).apply()
    }

    /**
     * Multiplies by the screen density without rounding; for example, 8 dp at density 3.0 gives
     * 24f.
     */
    private fun dp2px(dp: Int) = dp * resources.displayMetrics.density
}

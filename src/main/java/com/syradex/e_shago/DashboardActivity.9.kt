/*
 * Fills the dashboard badges with a product count, an invoice count and a revenue total for a
 * chosen period, plus a week-over-week growth figure. loadBadgeStats runs in lifecycleScope on the
 * main thread, moves to Dispatchers.IO for each DAO query, and writes the results back through
 * binding. userRole and userAccreditation decide whether totals cover all users or only the
 * session user, and whether a badge is forced to zero. caPeriod and facturesPeriod pick the time
 * window and the label, and binding must be set before loadBadgeStats is called.
 */
package com.syradex.e_shago

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Accreditation
import com.syradex.e_shago.databinding.ActivityDashboardBinding
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardActivity : AppCompatActivity() {

    // Déclaration des bindings et variables
    private lateinit var binding: ActivityDashboardBinding
    /**
     * When null, no access check applies and every badge is queried. When set, a false flag turns
     * the matching badge to zero.
     */
    private var userAccreditation: Accreditation? = null
    /**
     * Compared case-insensitively against "admin" and "administrateur" to choose the all-user
     * queries.
     */
    private var userRole = "Utilisateur"

    // Périodes sélectionnées pour les badges
    private var caPeriod = CaPeriod.TODAY
    /**
     * Read once per loadBadgeStats call, so a change only shows after the next call.
     */
    private var facturesPeriod = FacturesPeriod.MONTH

    private enum class CaPeriod { TODAY, WEEK, MONTH }
    private enum class FacturesPeriod { TODAY, MONTH }

    // ═══════════════════ BADGES ═══════════════════
    private fun loadBadgeStats() {
        // Tied to the activity lifecycle, so the work is cancelled with the activity. The view
        // writes after each withContext run back on the main thread.
        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                val sharedPrefs = getSharedPreferences("user_session", MODE_PRIVATE)
                val userId = sharedPrefs.getLong("user_id", 1L)
                val isAdmin =
                    userRole.equals("admin", ignoreCase = true) || userRole.equals("administrateur", ignoreCase = true)
                val acc = userAccreditation  // alias pour contrôle d'accès

                // --- Produits (si autorisé) ---
                val produitsCount = if (acc != null && !acc.accesGererProduits) 0 else withContext(Dispatchers.IO) {
                    db.produitDao().getProduitsCount()
                }

                // Each window start comes from its own Calendar instance in the device time zone
                // and is floored to midnight.
                val todayStart = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                }.timeInMillis
                val monthStart = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                }.timeInMillis
                // Going back six days and then flooring to midnight gives seven calendar days
                // including today. On a Wednesday, the window starts the previous Thursday at
                // 00:00.
                val weekStart = Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_YEAR, -6)
                    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                }.timeInMillis
                
                // Semaine précédente (pour comparaison)
                val weekPrevStart = Calendar.getInstance().apply {
                    // Thirteen days back covers the seven days just before weekStart, so the
                    // previous window ends where the current one begins.
                    add(Calendar.DAY_OF_YEAR, -13)
                    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                }.timeInMillis
                // Shared upper bound for the week and month revenue ranges.
                val weekNow = System.currentTimeMillis()

                // --- Factures du jour ou du mois ---
                val facturesCount = if (acc != null && !acc.accesFactures) {
                    0
                } else when (facturesPeriod) {
                    FacturesPeriod.TODAY -> withContext(Dispatchers.IO) {
                        if (isAdmin) {
                            db.factureDao().countAllFacturesSince(todayStart)
                        } else {
                            db.factureDao().countFacturesSince(todayStart)
                        }
                    }
                    FacturesPeriod.MONTH -> withContext(Dispatchers.IO) {
                        if (isAdmin) {
                            db.factureDao().countAllFacturesSince(monthStart)
                        } else {
                            db.factureDao().countFacturesSince(monthStart, userId)
                        }
                    }
                }
                binding.tvBadgeFactures.text = facturesCount.toString()

                binding.tvBadgeFacturesLabel.text = when (facturesPeriod) {
                    FacturesPeriod.TODAY -> getString(R.string.badge_factures_label_jour)
                    FacturesPeriod.MONTH -> getString(R.string.badge_factures_label_mois)
                }

                // --- CA selon la période ---
                val caAmount = if (acc != null && !acc.accesFactures) 0.0 else when (caPeriod) {
                    CaPeriod.TODAY -> withContext(Dispatchers.IO) {
                        if (isAdmin) {
                            db.factureDao().getCAAllSince(todayStart) ?: 0.0
                        } else {
                            db.factureDao().getCASince(todayStart, userId) ?: 0.0
                        }
                    }
                    CaPeriod.WEEK -> withContext(Dispatchers.IO) {
                        db.factureDao().getCAAllBetween(weekStart, weekNow) ?: 0.0
                    }
                    CaPeriod.MONTH -> withContext(Dispatchers.IO) {
                        db.factureDao().getCAAllBetween(monthStart, weekNow) ?: 0.0
                    }
                }
                
                // Calculer CA semaine précédente pour comparaison
                val caWeekPrevious = if (acc != null && !acc.accesFactures) 0.0 else withContext(Dispatchers.IO) {
                    db.factureDao().getCAAllBetween(weekPrevStart, weekStart) ?: 0.0
                }
                
                // Calculer CA semaine actuelle pour comparaison
                val caWeekCurrent = if (acc != null && !acc.accesFactures) 0.0 else withContext(Dispatchers.IO) {
                    db.factureDao().getCAAllBetween(weekStart, weekNow) ?: 0.0
                }

                binding.tvBadgeCA.text = formatMontantCompact(caAmount)

                binding.tvBadgeCALabel.text = when (caPeriod) {
                    CaPeriod.TODAY -> getString(R.string.badge_ca_label_jour)
                    CaPeriod.WEEK -> getString(R.string.badge_ca_label_semaine)
                    CaPeriod.MONTH -> getString(R.string.badge_ca_label_mois)
                }
                
                // Afficher pourcentage de croissance pour la semaine
                if (caPeriod == CaPeriod.WEEK && caWeekPrevious > 0) {
                    // toInt truncates toward zero. Current 1500 against previous 1000 gives 50 and
                    // "▲ +50%", while a 0.4% change gives 0 and "= 0%".
                    val growth = ((caWeekCurrent - caWeekPrevious) / caWeekPrevious * 100).toInt()
                    binding.tvCAGrowth.apply {
                        visibility = android.view.View.VISIBLE
                        if (growth > 0) {
                            text = "▲ +${growth}%"
                            setTextColor(0xFF66BB6A.toInt()) // Vert
                        } else if (growth < 0) {
                            text = "▼ ${growth}%"
                            setTextColor(0xFFEF5350.toInt()) // Rouge
                        } else {
                            text = "= 0%"
                            setTextColor(0xFFBDBDBD.toInt()) // Gris
                        }
                    }
                } else {
                    binding.tvCAGrowth.visibility = android.view.View.GONE
                }

                binding.tvBadgeProduits.text = produitsCount.toString()

            } catch (e: Exception) {
                // Afficher des valeurs par défaut en cas d'erreur
                binding.tvBadgeProduits.text = "0"
                // On any failure the three badge values read "0", and the labels and growth line
                // keep whatever they last showed.
                binding.tvBadgeFactures.text = "0"
                binding.tvBadgeCA.text = "0"
            }
        }
    }

}

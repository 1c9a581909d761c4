/*
 * Loads six dashboard figures from the local database and writes them into the bound views. One
 * lifecycle-scoped coroutine reads the session user id and role and computes the start of the
 * month and of the day. It then runs each total in turn on the IO dispatcher before setting text
 * on the main thread. The role chooses all-user or current-user totals, and a present
 * accreditation zeroes figures the user may not see.
 */
package com.syradex.e_shago

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.databinding.ActivityDashboardBinding
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// This file shows part of the DashboardActivity class: the code that loads the key
// performance figures (stock, receivables, monthly revenue, expenses, cash balance and
// net margin) and shows them on the dashboard. It uses this member declared elsewhere in the class:
//   private fun formatMontant(v: Double): String
class DashboardActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDashboardBinding

    /**
     * Compared case-insensitively with "admin" and "administrateur"; any other value, this default
     * included, limits totals to the current user.
     */
    private var userRole: String = "Utilisateur"
    /**
     * Fallback id, used only when the session preferences hold no "user_id".
     */
    private var userId: Long = 0L
    /**
     * When null every figure is queried; when set, each false access flag forces its figure to 0.0
     * without a query.
     */
    private var userAccreditation: com.syradex.e_shago.data.entity.Accreditation? = null

    // ─── KPI uniquement ───────────────────────────────────────────────────────
    private fun loadKpiData() {
        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                val now = System.currentTimeMillis()
                val prefs = getSharedPreferences("user_session", MODE_PRIVATE)
                val uid = prefs.getLong("user_id", userId)
                val isDirigeant = userRole.equals("admin", true) ||
                        userRole.equals("administrateur", true)

                val cal = Calendar.getInstance()
                // Called on the 17th at 14:30, these sets give midnight on the 1st, so monthly
                // totals run from then until now.
                cal.set(Calendar.DAY_OF_MONTH, 1)
                cal.set(Calendar.HOUR_OF_DAY, 0); cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0); cal.set(Calendar.MILLISECOND, 0)
                val debutMois = cal.timeInMillis

                val acc = userAccreditation

                // A null sum from the DAO, as with no rows, becomes 0.0.
                val valeurStock = if (acc != null && !acc.accesGererProduits) 0.0
                else withContext(Dispatchers.IO) { db.produitDao().getValeurStockTotale() ?: 0.0 }

                val creances = if (acc != null && !acc.accesCreances) 0.0
                else withContext(Dispatchers.IO) {
                    if (isDirigeant) db.creanceDao().getTotalCreancesDues() ?: 0.0
                    else db.creanceDao().getTotalCreancesDuesForVendeur(uid) ?: 0.0
                }

                val caMois = if (acc != null && !acc.accesFactures) 0.0
                else withContext(Dispatchers.IO) {
                    if (isDirigeant) db.venteDao().getTotalVentesPeriode(debutMois, now) ?: 0.0
                    else db.venteDao().getTotalVentesPeriodeForVendeur(debutMois, now, uid) ?: 0.0
                }

                val depensesMois = if (acc != null && !acc.accesDepenses) 0.0
                else withContext(Dispatchers.IO) {
                    if (isDirigeant) db.depenseDao().getTotalDepensesParPeriode(debutMois, now) ?: 0.0
                    else db.depenseDao().getTotalDepensesForUser(debutMois, now, uid) ?: 0.0
                }

                val calJour = Calendar.getInstance()
                calJour.set(Calendar.HOUR_OF_DAY, 0); calJour.set(Calendar.MINUTE, 0)
                calJour.set(Calendar.SECOND, 0); calJour.set(Calendar.MILLISECOND, 0)
                val debutJour = calJour.timeInMillis

                // Gated by accesFactures like monthly revenue, but summed only from today's
                // midnight.
                val soldeCaisse = if (acc != null && !acc.accesFactures) 0.0
                else withContext(Dispatchers.IO) {
                    if (isDirigeant) db.journalCaisseDao().getSoldeCaisse(debutJour, now) ?: 0.0
                    else db.journalCaisseDao().getSoldeCaisseForUser(debutJour, now, uid) ?: 0.0
                }

                // Revenue 500000 and expenses 120000 give 380000; a zeroed input makes it equal
                // revenue or minus expenses.
                val margeNette = caMois - depensesMois

                binding.tvKpiStock.text = formatMontant(valeurStock)
                binding.tvKpiCreances.text = formatMontant(creances)
                binding.tvKpiCaMois.text = formatMontant(caMois)
                binding.tvKpiDepenses.text = formatMontant(depensesMois)
                binding.tvKpiSoldeCaisse.text = formatMontant(soldeCaisse)
                binding.tvKpiMargeNette.text = formatMontant(margeNette)
                // Zero counts as non-negative and takes the first color; only a loss takes the
                // second.
                binding.tvKpiMargeNette.setTextColor(
                    if (margeNette >= 0.0) 0xFF3949AB.toInt()
                    else 0xFFC0392B.toInt()
                )

            } catch (e: Exception) {
                // Any exception skips the remaining updates, leaving earlier view text in place.
                android.util.Log.e("Dashboard", "loadKpiData error: ${e.message}")
            }
        }
    }


}

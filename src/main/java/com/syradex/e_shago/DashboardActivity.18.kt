/*
 * Shows alert chips on the dashboard, built from counts read from the local database. The stored
 * accreditation decides which counts are queried. The licence and freemium flags decide where a
 * tapped chip leads. The four counts run one after another on the IO dispatcher inside the
 * activity's lifecycle scope, and the chips are built only after all of them return.
 */
package com.syradex.e_shago

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Accreditation
import com.syradex.e_shago.databinding.ActivityDashboardBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDashboardBinding
    private var isFreemiumMode  = false
    /**
     * When this is null, every elvis default below grants access, so all four counts are queried.
     */
    private var userAccreditation: Accreditation? = null
    /**
     * Together with isFreemiumMode this picks the chip target: a valid licence opens every screen,
     * freemium alone opens products and blocks receivables with a message, and neither leaves a
     * tap doing nothing.
     */
    private var isLicenceValid = true

    // Loads stock, receivables and expiry counts and shows one clickable banner per non-zero count.
    private fun loadDashboardAlerts() {
        lifecycleScope.launch {
            // Any failure in a query or while building views is only logged, and chips added
            // before the failure stay on screen.
            try {
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                val now = System.currentTimeMillis()
                // 7*24*60*60 = 604800 as Int, then times 1000L gives 604,800,000 ms as a Long, one
                // week ahead of now.
                val in7Jours = now + (7 * 24 * 60 * 60 * 1000L)

                // Reading the field once keeps every access check in this run on the same value
                // across the suspension points.
                val accreditation = userAccreditation
                val peutAcceder = accreditation?.accesGererProduits ?: true
                // A denied count is forced to 0, so no chip is made for it.
                val nbRupture = if (peutAcceder) withContext(Dispatchers.IO) {
                    db.produitDao().nbProduitsEnRupture()
                } else 0

                val nbFaible = if (peutAcceder) withContext(Dispatchers.IO) {
                    db.produitDao().nbProduitsStockFaible()
                } else 0

                val nbPeremption = if (peutAcceder) withContext(Dispatchers.IO) {
                    db.produitDao().nbProduitsPerimesOuBientot(now, in7Jours)
                } else 0

                val nbCreances = if (accreditation?.accesCreances ?: true) withContext(Dispatchers.IO) {
                    db.creanceDao().nbCreancesEnRetard(now)
                } else 0

                // Each entry holds the label, the ARGB background colour and the click action, and
                // the order of adds sets the chip order.
                val alertes = mutableListOf<Triple<String, Int, () -> Unit>>()

                if (nbRupture > 0) alertes.add(Triple(getString(R.string.alerte_rupture, nbRupture), 0xFFEF5350.toInt()) {
                    if (isLicenceValid || isFreemiumMode) onMenuGererProduitsClick() })
                if (nbFaible > 0) alertes.add(Triple(getString(R.string.alerte_stock_faible, nbFaible), 0xFFFF9800.toInt()) {
                    if (isLicenceValid || isFreemiumMode) onMenuGererProduitsClick() })
                if (nbCreances > 0) alertes.add(Triple(getString(R.string.alerte_creances_retard, nbCreances), 0xFFE91E63.toInt()) {
                    if (isLicenceValid) onMenuCreancesClick()
                    else if (isFreemiumMode) showFreemiumBlockedMessage("Créances") })
                if (nbPeremption > 0) alertes.add(Triple(getString(R.string.alerte_peremption, nbPeremption), 0xFF9C27B0.toInt()) {
                    if (isLicenceValid || isFreemiumMode) onMenuGererProduitsClick() })

                // Old chips are cleared before the empty check, so a run where every count is zero
                // leaves no stale chips behind.
                binding.alertsContainer.removeAllViews()
                if (alertes.isEmpty()) {
                    binding.alertsScrollView.visibility = View.GONE
                    // This ends only this coroutine, after hiding the whole strip.
                    return@launch
                }
                binding.alertsScrollView.visibility = View.VISIBLE
                alertes.forEach { (texte, couleur, action) ->
                    val chip = TextView(this@DashboardActivity).apply {
                        text = texte
                        setTextColor(0xFFFFFFFF.toInt())
                        textSize = 12f
                        typeface = Typeface.DEFAULT_BOLD
                        isClickable = true
                        isFocusable = true
                        background = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = 24.dp2px()
                            setColor(couleur)
                        }
                        setPadding(14.dp2px().toInt(), 6.dp2px().toInt(),
                            14.dp2px().toInt(), 6.dp2px().toInt())
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                        // The margin separates neighbouring chips, and the last chip also gets it.
                        params.marginEnd = 8.dp2px().toInt()
                        layoutParams = params
                        setOnClickListener { action() }
                    }
                    binding.alertsContainer.addView(chip)
                }
            } catch (e: Exception) { Log.e("Dashboard", "loadDashboardAlerts error: ${e.message}") }
        }
    }

}

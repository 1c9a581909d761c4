package com.syradex.e_shago

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.play.core.review.ReviewManagerFactory
import com.syradex.e_shago.databinding.ActivityParametresBinding
import com.syradex.e_shago.service.AutoSyncWorker

class ParametresActivity : AppCompatActivity() {

    companion object

    private lateinit var binding: ActivityParametresBinding

    private fun loadAutoSyncSettings() {
        val prefs = getSharedPreferences("auto_sync_settings", MODE_PRIVATE)

        val autoSyncEnabled = prefs.getBoolean("auto_sync_enabled", true)
        // The defaults here (12 hours, Wi-Fi only, battery not low, bidirectional) only fill the
        // switches. They must match the defaults in showIntervalPickerDialog so the first display
        // agrees with the preselected choice.
        val syncIntervalHours = prefs.getLong("sync_interval_hours", 12)
        val wifiOnly = prefs.getBoolean("wifi_only", true)
        val batteryNotLow = prefs.getBoolean("battery_not_low", true)
        val bidirectionalSync = prefs.getBoolean("bidirectional_sync", true)
        
        // Récupérer l'heure de dernière sync pour afficher dans la carte
        val lastSyncTime = prefs.getLong("last_sync_time", 0)

        // The switches are set here, but the listeners, if attached afterwards by
        // setupAutoSyncListeners, do not fire. If the listeners were attached first, loading would
        // call AutoSyncWorker and show a toast for each switch.
        binding.switchAutoSync.isChecked = autoSyncEnabled
        // The stored interval is in hours, except that 0 stands for 30 minutes. This mapping is
        // repeated in showIntervalPickerDialog, so both places must change together.
        val intervalText = when (syncIntervalHours) {
            0L -> "30 minutes"
            1L -> "1 heure"
            else -> "$syncIntervalHours heures"
        }
        binding.tvSyncInterval.text = intervalText
        binding.switchWifiOnly.isChecked = wifiOnly
        binding.switchBatteryNotLow.isChecked = batteryNotLow
        binding.switchBidirectional.isChecked = bidirectionalSync
        
        // Mettre à jour la carte de statut de synchronisation
        updateLastSyncDisplay(lastSyncTime)
        updateSyncCloudStatusIndicator(lastSyncTime)
    }

    private fun setupAutoSyncListeners() {
        binding.switchAutoSync.setOnCheckedChangeListener { _, isChecked ->
            AutoSyncWorker.setEnabled(this, isChecked)
            val message = if (isChecked) {
                "✅ Synchronisation automatique activée"
            } else {
                "❌ Synchronisation automatique désactivée"
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

        binding.layoutSyncInterval.setOnClickListener {
            showIntervalPickerDialog()
        }

        binding.switchWifiOnly.setOnCheckedChangeListener { _, isChecked ->
            AutoSyncWorker.setWifiOnly(this, isChecked)
            val message = if (isChecked) {
                "WiFi uniquement activé"
            } else {
                "Toute connexion autorisée"
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

        binding.switchBatteryNotLow.setOnCheckedChangeListener { _, isChecked ->
            AutoSyncWorker.setBatteryNotLow(this, isChecked)
            val message = if (isChecked) {
                "Sync uniquement si batterie > 15%"
            } else {
                "Sync sans contrainte batterie"
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

        // Listener pour sync bidirectionnelle
        binding.switchBidirectional.setOnCheckedChangeListener { _, isChecked ->
            AutoSyncWorker.setBidirectional(this, isChecked)
            val message = if (isChecked) {
                "Sync bidirectionnelle (upload + download)"
            } else {
                "Sync unidirectionnelle (upload uniquement)"
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showIntervalPickerDialog() {
        val intervals = arrayOf(
            "30 minutes",    // 0 = 30 min
            "1 heure",       // 1
            "2 heures",      // 2
            "4 heures",      // 4
            "6 heures",      // 6
            "12 heures",     // 12
            "24 heures"      // 24
        )
        // These values pair with the intervals labels by index, so both arrays must keep the same
        // order and length. The value 0 is stored to mean 30 minutes, not zero hours.
        val values = longArrayOf(0, 1, 2, 4, 6, 12, 24)
        
        val prefs = getSharedPreferences("auto_sync_settings", MODE_PRIVATE)
        val currentValue = prefs.getLong("sync_interval_hours", 12)
        // If the stored interval is not one of the listed values, fall back to index 5, the "12
        // heures" entry, which matches the default of 12 read here and in loadAutoSyncSettings.
        val currentIndex = values.indexOf(currentValue).takeIf { it != -1 } ?: 5 // 12h par défaut

        AlertDialog.Builder(this)
            .setTitle("Intervalle de synchronisation")
            .setSingleChoiceItems(intervals, currentIndex) { dialog, which ->
                val selectedHours = values[which]
                // Saving and rescheduling go through AutoSyncWorker. The label and the toast below
                // only reflect the choice made.
                AutoSyncWorker.setInterval(this, selectedHours)
                
                val intervalText = when (selectedHours) {
                    0L -> "30 minutes"
                    1L -> "1 heure"
                    else -> "$selectedHours heures"
                }
                binding.tvSyncInterval.text = intervalText
                Toast.makeText(this, "✅ Intervalle mis à jour: $intervalText", Toast.LENGTH_SHORT).show()
                // A single choice applies immediately and closes the dialog. "Annuler" only closes
                // it and changes nothing.
                dialog.dismiss()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun showAboutUsDialog() {
        val dlg = Dialog(this)
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dlg.setContentView(R.layout.dialog_about_slides)
        dlg.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // The width is 92% of the screen. For example, on a 1080 px wide screen that gives 993 px,
        // and the height follows the content.
        dlg.window?.setLayout((resources.displayMetrics.widthPixels * 0.92).toInt(), android.view.WindowManager.LayoutParams.WRAP_CONTENT)

        val pager = dlg.findViewById<ViewPager2>(R.id.viewPagerAbout)
        val btnPrev = dlg.findViewById<MaterialButton>(R.id.btnPrev)
        val btnNext = dlg.findViewById<MaterialButton>(R.id.btnNext)
        val dots = listOf(
            dlg.findViewById<View>(R.id.dot1),
            dlg.findViewById<View>(R.id.dot2),
            dlg.findViewById<View>(R.id.dot3)
        )

        pager.adapter = AboutSlidesAdapter(this)

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only the dot whose index equals the selected page is shown as active.
                dots.forEachIndexed { index, v ->
                    v.setBackgroundResource(
                        if (index == position) R.drawable.seg_active_hpf else R.drawable.seg_inactive_hpf
                    )
                }
                btnPrev.isEnabled = position > 0
                // Position 2 is the last of three slides, tied to the three dots and to the limit
                // in btnNext. Adding a slide needs a new dot and both limits raised.
                btnNext.text = if (position == 2) "Fermer" else "Suivant"
            }
        })

        btnPrev.setOnClickListener { if (pager.currentItem > 0) pager.currentItem = pager.currentItem - 1 }
        btnNext.setOnClickListener {
            // On the last slide the same button closes the dialog instead of moving forward.
            if (pager.currentItem < 2) {
                pager.currentItem = pager.currentItem + 1
            } else {
                dlg.dismiss()
            }
        }

        dlg.show()
    }

    
    private fun openWhatsApp(phoneNumber: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // The wa.me link takes the number without its leading "+", so "+243..." becomes
                // "243...".
                data = "https://wa.me/${phoneNumber.replace("+", "")}".toUri()
            }
            startActivity(intent)
        } catch (_: Exception) {
            Toast.makeText(this, "WhatsApp non installé", Toast.LENGTH_SHORT).show()
        }
    }

    private fun makePhoneCall(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = "tel:$phoneNumber".toUri()
        }
        // Unlike openWhatsApp, this call and the next two are not wrapped in a try, so an intent
        // that no app can handle throws.
        startActivity(intent)
    }

    private fun sendEmail(email: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = "mailto:$email".toUri()
        }
        startActivity(intent)
    }

    private fun openWebsite(url: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = url.toUri()
        }
        startActivity(intent)
    }

    private fun launchInAppReview() {
        // Utiliser Google Play In-App Review API
        val reviewManager = ReviewManagerFactory.create(this)
        val request = reviewManager.requestReviewFlow()
        
        // When the request fails, the Play Store page is opened instead. When it succeeds, the
        // review flow gives no result about whether a review was left, so nothing is done on
        // completion.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Appeler le flux de notation
                val reviewInfo = task.result
                val flow = reviewManager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener { _ ->
                    // Aucun feedback supplémentaire n'est nécessaire
                }
            } else {
                // Si In-App Review n'est pas disponible, rediriger vers le Play Store
                openPlayStoreFallback()
            }
        }
    }

    private fun openPlayStoreFallback() {
        try {
            // Essayer d'abord d'ouvrir le Play Store app
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = "market://details?id=$packageName".toUri()
                // Restricting the intent to the Play Store package keeps other market: handlers
                // from taking it. If that package is absent, resolveActivity returns null and the
                // web page is opened instead.
                `package` = "com.android.vending"
            }
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                // Fallback to web browser
                openPlayStoreWeb()
            }
        } catch (_: Exception) {
            openPlayStoreWeb()
        }
    }

    private fun openPlayStoreWeb() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$packageName".toUri()
                )
            )
        } catch (ex: Exception) {
            Toast.makeText(this, "Impossible d'ouvrir le Play Store", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showHelpDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_help_parametres)

        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // Calculate dynamic height: 85% of screen height for nice margins
        val displayMetrics = resources.displayMetrics
        // The height is 85% of the screen. For example, a 2400 px tall screen gives 2040 px, and
        // the width is 92% as in the about dialog.
        val dialogHeight = (displayMetrics.heightPixels * 0.85).toInt()
        dialog.window?.setLayout(
            (displayMetrics.widthPixels * 0.92).toInt(),
            dialogHeight
        )

        val btnClose = dialog.findViewById<ImageView>(R.id.btnCloseHelp)
        // The close buttons are looked up with null-safe calls, so a layout without either one
        // still shows a dialog.
        btnClose?.setOnClickListener {
            dialog.dismiss()
        }

        val btnCloseBottom = dialog.findViewById<View>(R.id.btnCloseHelpBottom)
        btnCloseBottom?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

}

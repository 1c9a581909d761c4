/*
 * Builds and shows a profile dialog that combines network status, the user's name and role,
 * company details from the local database, and a licence block. The dialog is configured and shown
 * on the main thread, while a lifecycleScope coroutine reads the company row on Dispatchers.IO and
 * fills the views when it resumes. Licence data comes from the "licence_prefs" SharedPreferences
 * when a code is stored there. Otherwise it is read once from the database and cached into those
 * preferences, and both paths end in displayLicenceInfo. Failures leave placeholder text or hide
 * the licence section; the dialog stays open.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.data.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// This file is an excerpt of DashboardActivity. It shows the part that builds the profile dialog
// (connection status, user info, company details and licence section) and loads the licence data.
// Members used here but declared elsewhere in the class:
// private fun displayLicenceInfo(dialog: Dialog, licenceSection: LinearLayout, codeLicence: String, typeLicence: String, statut: String, dateDebut: String?, dateFin: String?, joursRestantsStored: Int)
// private fun isNetworkAvailable(): Boolean
class DashboardActivity : AppCompatActivity() {

    /**
     * Displayed unchanged as the dialog's user name; the default text stands until the field is
     * assigned.
     */
    private var userName: String = "Utilisateur"
    /**
     * Displayed with its first character uppercased, so "admin" shows as "Admin"; an empty role
     * leaves the role line blank.
     */
    private var userRole: String = "Utilisateur"

    // ==================== PROFIL ====================

    private fun showProfileDialog() {
        // A new dialog is built on every call, so each opening samples connectivity, the company
        // row and the licence data again.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_profile)
        // With a transparent window background, only what dialog_profile itself draws is visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Ajustement dynamique de la taille
        val displayMetrics = resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        val screenWidth = displayMetrics.widthPixels
        val minHeight = (screenHeight * 0.85).toInt()
        // Width is 90% of the screen; for example, a 1080 px wide screen gives (1080 *
        // 0.9).toInt() = 972 px.
        val width = (screenWidth * 0.9).toInt()
        val height = minOf(ViewGroup.LayoutParams.WRAP_CONTENT, minHeight)
        // The size is applied after setContentView and before show, so the window opens at this
        // size.
        dialog.window?.setLayout(width, height)

        // ===== CONNEXION =====
        val isConnected = isNetworkAvailable()
        val connectionBadge = dialog.findViewById<CardView>(R.id.connectionStatusBadge)
        val connectionDot = dialog.findViewById<View>(R.id.connectionStatusDot)
        val connectionText = dialog.findViewById<TextView>(R.id.tvConnectionStatus)

        // Status is checked once while the dialog is built and does not change if connectivity
        // changes while the dialog is open.
        if (isConnected) {
            connectionBadge.setCardBackgroundColor(Color.parseColor("#4CAF50"))
            connectionDot.setBackgroundResource(R.drawable.status_dot_online)
            connectionText.text = "Connecté à Internet"
            connectionText.setTextColor(Color.parseColor("#4CAF50"))
            // Alpha goes from 1.0 to 0.3 over 800 ms and back again, so one full blink takes 1.6 s
            // and repeats until the animation is cleared.
            val blink = AlphaAnimation(1.0f, 0.3f).apply {
                duration = 800
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }
            connectionBadge.startAnimation(blink)
        } else {
            connectionBadge.setCardBackgroundColor(Color.parseColor("#F44336"))
            connectionDot.setBackgroundResource(R.drawable.status_dot_offline)
            connectionText.text = "Hors ligne"
            connectionText.setTextColor(Color.parseColor("#F44336"))
            // The offline badge stays fully opaque; clearAnimation stops any blink set on the
            // badge.
            connectionBadge.clearAnimation()
        }

        // ===== UTILISATEUR =====
        val tvUserName = dialog.findViewById<TextView>(R.id.tvDialogUserName)
        val tvUserRole = dialog.findViewById<TextView>(R.id.tvDialogUserRole)

        tvUserName.text = userName
        tvUserRole.text = if (userRole.isNotEmpty()) {
            userRole.replaceFirstChar { it.uppercase() }
        } else ""

        // ===== LOGO → BASE64 =====
        val ivDefaultAvatar = dialog.findViewById<ImageView>(R.id.ivDefaultAvatar)
        val ivEntrepriseLogo = dialog.findViewById<ImageView>(R.id.ivEntrepriseLogo)

        // The body runs on the main thread and suspends only for the IO read, so the views below
        // are touched directly; the scope is cancelled with the activity.
        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                // The blocking DAO query runs on Dispatchers.IO; a null result means there is no
                // company row and leads to the placeholder branch.
                val entreprise = withContext(Dispatchers.IO) { db.parametresEntrepriseDao().getParametresSync() }

                if (entreprise != null) {
                    dialog.findViewById<TextView>(R.id.tvDialogEntreprise).text = entreprise.nomEntreprise
                    dialog.findViewById<TextView>(R.id.tvDialogCodeEntreprise).text = entreprise.codeEntreprise
                    dialog.findViewById<TextView>(R.id.tvDialogEmail).text = entreprise.email
                    dialog.findViewById<TextView>(R.id.tvDialogTelephone).text = entreprise.tel
                    dialog.findViewById<TextView>(R.id.tvDialogAdresse).text = entreprise.adresse

                    // ===== DÉCODAGE BASE64 DU LOGO =====
                    val logoBase64 = entreprise.logo
                    // A null or empty logo skips decoding and leaves both image views at their
                    // layout's default visibility.
                    if (!logoBase64.isNullOrEmpty()) {
                        try {
                            // Base64.decode throws IllegalArgumentException on malformed input,
                            // and the catch below shows the default avatar instead.
                            val imageBytes = Base64.decode(logoBase64, Base64.DEFAULT)
                            val bitmap = BitmapFactory.decodeByteArray(
                                imageBytes, 0, imageBytes.size
                            )
                            // decodeByteArray returns null when the bytes are not a readable
                            // image, so this branch and the catch give the same fallback.
                            if (bitmap != null) {
                                ivEntrepriseLogo.setImageBitmap(bitmap)
                                ivEntrepriseLogo.visibility = View.VISIBLE
                                ivDefaultAvatar.visibility = View.GONE
                            } else {
                                ivEntrepriseLogo.visibility = View.GONE
                                ivDefaultAvatar.visibility = View.VISIBLE
                            }
                        } catch (e: Exception) {
                            ivEntrepriseLogo.visibility = View.GONE
                            ivDefaultAvatar.visibility = View.VISIBLE
                        }
                    }
                } else {
                    dialog.findViewById<TextView>(R.id.tvDialogEntreprise).text = "Non disponible"
                    dialog.findViewById<TextView>(R.id.tvDialogCodeEntreprise).text = "---"
                    dialog.findViewById<TextView>(R.id.tvDialogEmail).text = "---"
                    dialog.findViewById<TextView>(R.id.tvDialogTelephone).text = "---"
                    dialog.findViewById<TextView>(R.id.tvDialogAdresse).text = "---"
                }

                // Charger les informations de licence
                loadLicenceInfo(dialog)

            } catch (e: Exception) {
                // Same placeholders as the null-row branch.
                dialog.findViewById<TextView>(R.id.tvDialogEntreprise).text = "Non disponible"
                dialog.findViewById<TextView>(R.id.tvDialogCodeEntreprise).text = "---"
                dialog.findViewById<TextView>(R.id.tvDialogEmail).text = "---"
                dialog.findViewById<TextView>(R.id.tvDialogTelephone).text = "---"
                dialog.findViewById<TextView>(R.id.tvDialogAdresse).text = "---"
                // Cacher la section licence en cas d'erreur
                dialog.findViewById<LinearLayout>(R.id.licenceSection)?.visibility = View.GONE
            }
        }

        // ===== BOUTON X → FERMER =====
        dialog.findViewById<ImageView>(R.id.btnCloseDialogX).setOnClickListener {
            dialog.dismiss()
        }

        // ===== BOUTON PARAMÈTRES → OUVRIR PARAMETRES =====
        dialog.findViewById<ImageView>(R.id.btnSettings).setOnClickListener {
            dialog.dismiss()
            // Dismissing first keeps the dialog from still being open over this activity when the
            // user returns from the settings screen.
            startActivity(Intent(this, ParametresActivity::class.java))
        }

        // ===== BOUTON POLITIQUE DE CONFIDENTIALITÉ =====
        dialog.findViewById<LinearLayout>(R.id.layoutPrivacyPolicy)?.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(this, PrivacyPolicyActivity::class.java))
        }

        // This runs once the coroutine suspends at its IO read, so the dialog can briefly show
        // layout defaults before the company data arrives.
        dialog.show()
    }

    // ==================== MÉTHODE POUR CHARGER LES INFORMATIONS DE LICENCE ====================

    private fun loadLicenceInfo(dialog: Dialog) {
        // The preferences act as a cache of the licence row: they are read first, and the database
        // is queried only when no code is stored.
        val sharedPreferences = getSharedPreferences("licence_prefs", Context.MODE_PRIVATE)

        // Section licence
        val licenceSection = dialog.findViewById<LinearLayout>(R.id.licenceSection)

        // Récupérer les données stockées
        val codeLicence = sharedPreferences.getString("code_licence", null)
        // The elvis keeps "TRIAL" non-null even if getString returns null through the platform
        // type; the status line below uses "ACTIVE" the same way.
        val typeLicence = sharedPreferences.getString("type_licence", "TRIAL") ?: "TRIAL"
        val statut = sharedPreferences.getString("statut", "ACTIVE") ?: "ACTIVE"
        val dateDebut = sharedPreferences.getString("date_debut", null)
        val dateFin = sharedPreferences.getString("date_fin", null)
        // A missing count reads as 0.
        val joursRestantsStored = sharedPreferences.getInt("jours_restants", 0)

        // Si les données de base existent, les afficher
        if (!codeLicence.isNullOrEmpty()) {
            displayLicenceInfo(dialog, licenceSection, codeLicence, typeLicence, statut, dateDebut, dateFin, joursRestantsStored)
        } else {
            // Sinon, charger depuis la base de données
            lifecycleScope.launch {
                try {
                    val db = AppDatabase.getDatabase(this@DashboardActivity)
                    val licence = withContext(Dispatchers.IO) {
                        db.parametreLicenceDao().getLicenceSync()
                    }
                    if (licence != null) {
                        val newCodeLicence = licence.codeLicence
                        val newTypeLicence = licence.typeLicence
                        val newStatut = licence.statut
                        val newDateDebut = licence.dateDebut
                        val newDateFin = licence.dateFin
                        val newJoursRestants = licence.joursRestants

                        // All licence fields are cached, including the three limits not used here,
                        // so later openings skip the database. apply() writes asynchronously.
                        sharedPreferences.edit().apply {
                            putString("code_licence", newCodeLicence)
                            putString("type_licence", newTypeLicence)
                            putString("statut", newStatut)
                            putString("date_debut", newDateDebut)
                            putString("date_fin", newDateFin)
                            putInt("jours_restants", newJoursRestants)
                            putInt("nb_utilisateurs_max", licence.nbUtilisateursMax)
                            putInt("nb_produits_max", licence.nbProduitsMax)
                            putInt("nb_factures_max", licence.nbFacturesMax)
                            apply()
                        }

                        // The !! throws when the row's code is null; the catch below then hides
                        // the section, after the preferences have already been written.
                        displayLicenceInfo(dialog, licenceSection, newCodeLicence!!, newTypeLicence, newStatut, newDateDebut, newDateFin, newJoursRestants)
                    } else {
                        // With no licence row in the database, the section is hidden.
                        licenceSection?.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    // Any database or display error also hides the section.
                    licenceSection?.visibility = View.GONE
                }
            }
        }
    }

}

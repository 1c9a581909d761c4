package com.syradex.e_shago

import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.databinding.ActivityParametresBinding
import com.syradex.e_shago.service.AutoSyncWorker

class ParametresActivity : AppCompatActivity() {

    companion object

    private lateinit var binding: ActivityParametresBinding

    // Variables pour les données entreprise
    private var isAdmin = false

    var codeEntreprise = ""
    private var nomEntreprise = ""
    private var nomPrenom = ""
    private var telephone = ""
    private var email = ""
    private var adresse = ""
    private var nif = ""
    private var rccm = ""
    var logo = ""

    /**
     * Affiche le logo depuis Base64
     */
    private fun displayLogo() {
        // A blank logo string skips decoding and shows the placeholder, so an unset logo never
        // reaches Base64.decode.
        if (logo.isNotBlank()) {
            try {
                // Base64.decode throws IllegalArgumentException on malformed input; the catch
                // below turns that into the placeholder instead of a crash.
                val imageBytes = Base64.decode(logo, Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

                // decodeByteArray returns null rather than throwing when the bytes are valid
                // Base64 but not a decodable image, so this null check is needed alongside the
                // catch.
                if (bitmap != null) {
                    // Showing the real logo and hiding the placeholder always happen together, so
                    // exactly one of the two views is visible after this method.
                    binding.ivLogo.setImageBitmap(bitmap)
                    binding.ivLogo.visibility = View.VISIBLE
                    binding.ivLogoPlaceholder.visibility = View.GONE
                } else {
                    showPlaceholderLogo()
                }
            } catch (e: Exception) {
                showPlaceholderLogo()
            }
        } else {
            showPlaceholderLogo()
        }
    }

    /**
     * Affiche le logo placeholder
     */
    private fun showPlaceholderLogo() {
        // Both views are set every time, so a logo that fails after an earlier success does not
        // leave a stale bitmap on screen.
        binding.ivLogo.visibility = View.GONE
        binding.ivLogoPlaceholder.visibility = View.VISIBLE
    }

    /**
     * Affiche un message pour les non-admins
     */
    private fun showAccessDeniedMessage() {
        Toast.makeText(this, "🔒 Accès réservé aux administrateurs", Toast.LENGTH_SHORT).show()
    }

    /**
     * Affiche le dialogue en mode lecture seule pour les non-admins
     */
    private fun showViewOnlyDialog() {
        // Reuses the admin edit layout, so every part meant only for editing must be hidden or
        // disabled below to make this view read-only.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_edit_entreprise)

        // Configurer le dialogue
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width is 95% of the screen in pixels, e.g. 1080 px wide gives 1026 px; the height
        // follows the content.
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.95).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.setCancelable(true)

        // Références aux vues
        val btnClose = dialog.findViewById<ImageButton>(R.id.btnClose)
        val layoutConnexion = dialog.findViewById<LinearLayout>(R.id.layoutConnexion)
        val etCodeEntreprise = dialog.findViewById<TextInputEditText>(R.id.etCodeEntreprise)
        val etNomEntreprise = dialog.findViewById<TextInputEditText>(R.id.etNomEntreprise)
        val etNomResponsable = dialog.findViewById<TextInputEditText>(R.id.etNomResponsable)
        val etTelephone = dialog.findViewById<TextInputEditText>(R.id.etTelephone)
        val etEmail = dialog.findViewById<TextInputEditText>(R.id.etEmail)
        val etAdresse = dialog.findViewById<TextInputEditText>(R.id.etAdresse)
        val etNif = dialog.findViewById<TextInputEditText>(R.id.etNif)
        val etRccm = dialog.findViewById<TextInputEditText>(R.id.etRccm)
        val btnAnnuler = dialog.findViewById<MaterialButton>(R.id.btnAnnuler)
        val btnSauvegarder = dialog.findViewById<MaterialButton>(R.id.btnSauvegarder)

        // Masquer le layout de connexion
        layoutConnexion.visibility = View.GONE

        // Pré-remplir les données
        etCodeEntreprise.setText(codeEntreprise)
        etNomEntreprise.setText(nomEntreprise)
        etNomResponsable.setText(nomPrenom)
        etTelephone.setText(telephone)
        etEmail.setText(email)
        etAdresse.setText(adresse)
        etNif.setText(nif)
        etRccm.setText(rccm)

        // Désactiver tous les champs
        etCodeEntreprise.isEnabled = false
        etNomEntreprise.isEnabled = false
        etNomResponsable.isEnabled = false
        etTelephone.isEnabled = false
        etEmail.isEnabled = false
        etAdresse.isEnabled = false
        etNif.isEnabled = false
        etRccm.isEnabled = false

        // Masquer le bouton Sauvegarder
        btnSauvegarder.visibility = View.GONE

        // Changer le texte du bouton Annuler
        btnAnnuler.text = "Fermer"
        btnAnnuler.setIconResource(R.drawable.ic_close)

        // Listeners
        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        btnAnnuler.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
        Toast.makeText(this, "👁 Mode lecture seule", Toast.LENGTH_SHORT).show()
    }

    /**
     * Configure les listeners des boutons avec vérification admin
     */
    private fun setupListeners() {
        // Bouton modifier entreprise - Admin seulement
        binding.btnModifier.setOnClickListener {
            // Every admin-only action checks isAdmin when clicked, not when the listener is
            // attached, so a later change to isAdmin takes effect without attaching the listeners
            // again.
            if (!isAdmin) {
                showAccessDeniedMessage()
                return@setOnClickListener
            }
            showEditDialog()
        }

        // Carte entreprise - Admin ou lecture seule
        binding.cardEntreprise.setOnClickListener {
            // Unlike the other admin checks, a non-admin here gets the read-only view instead of
            // the denial toast.
            if (!isAdmin) {
                // Afficher en mode lecture seule
                showViewOnlyDialog()
                return@setOnClickListener
            }
            showEditDialog()
        }

        // Bouton changer logo - Admin seulement
        binding.btnChangeLogo.setOnClickListener {
            if (!isAdmin) {
                showAccessDeniedMessage()
                return@setOnClickListener
            }
            showImagePickerDialog()
        }

        // Carte du logo - Admin seulement
        binding.cardLogo.setOnClickListener {
            if (!isAdmin) {
                showAccessDeniedMessage()
                return@setOnClickListener
            }
            showImagePickerDialog()
        }

        // Gérer la licence - Admin seulement (vérifier la connexion d'abord)
        binding.btnGererLicence.setOnClickListener {
            // The admin check runs before the network check, so a non-admin offline sees the
            // access message, not the connection dialog.
            if (!isAdmin) {
                showAccessDeniedMessage()
                return@setOnClickListener
            }
            if (!isNetworkAvailable()) {
                showNoInternetDialog("Gérer la licence")
                return@setOnClickListener
            }
            val intent = Intent(this, GestionLicenceActivity::class.java)
            // The activity receives the company code as it is now, which may be an empty string if
            // it has not been loaded.
            intent.putExtra("code_entreprise", codeEntreprise)
            startActivity(intent)
        }

        // Gérer les utilisateurs - Admin seulement (vérifier la connexion d'abord)
        binding.btnGererUsers.setOnClickListener {
            if (!isAdmin) {
                showAccessDeniedMessage()
                return@setOnClickListener
            }
            if (!isNetworkAvailable()) {
                showNoInternetDialog("Gérer les utilisateurs")
                return@setOnClickListener
            }
            val intent = Intent(this, GestionUsersActivity::class.java)
            intent.putExtra("code_entreprise", codeEntreprise)
            startActivity(intent)
        }

        // Paramètres de notifications - Accessible à tous
        binding.layoutNotifications.setOnClickListener {
            val intent = Intent(this, NotificationSettingsActivity::class.java)
            startActivity(intent)
        }

        // Personnaliser la facture
        findViewById<View?>(R.id.layoutPersonnaliserFacture)?.setOnClickListener {
            val intent = Intent(this, PersonnaliserFactureActivity::class.java)
            startActivity(intent)
        }

        // Réinitialiser le compte - Admin seulement
        findViewById<View?>(R.id.layoutReinitialiserCompte)?.setOnClickListener {
            if (!isAdmin) {
                showAccessDeniedMessage()
                return@setOnClickListener
            }
            val intent = Intent(this, ReinitialiserCompteActivity::class.java)
            startActivity(intent)
        }

        // Politique de confidentialité - Accessible à tous
        binding.layoutPrivacyPolicy.setOnClickListener {
            val intent = Intent(this, PrivacyPolicyActivity::class.java)
            startActivity(intent)
        }

        // Évaluer l'application - Accessible à tous
        binding.layoutRateApp.setOnClickListener {
            launchInAppReview()
        }

        // À propos - Accessible à tous
        binding.cardAboutUs.setOnClickListener {
            showAboutUsDialog()
        }

        // Contacter le support - Accessible à tous
        binding.layoutContactSupport.setOnClickListener {
            openWhatsApp("+22790000000")
        }

        // ========== LISTENERS DE SYNCHRONISATION UNIFIÉE ==========

        // Bouton Sauvegarder
        binding.btnSyncUnified.setOnClickListener {
            performSync()
        }

        // Bouton Restaurer
        binding.btnRestoreUnified.setOnClickListener {
            showRestoreOptionsDialog()
        }

        // Bouton Moins / Plus
        binding.btnSettingsSyncUnified.setOnClickListener {
            toggleAutoSyncSettingsPanel()
        }

        // Configurer les listeners de synchronisation
        setupAutoSyncListeners()

        // Bouton de synchronisation rapide
        binding.btnSyncNow.setOnClickListener {
            if (!isNetworkAvailable()) {
                Toast.makeText(this, getString(R.string.sync_data_no_internet), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The quick sync requires both a network connection and a company code; the network is
            // checked first, so offline always gives the internet message.
            if (codeEntreprise.isEmpty()) {
                Toast.makeText(this, "Code entreprise non trouvé", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val prefs = getSharedPreferences("auto_sync_settings", MODE_PRIVATE)
            // When the preference has never been saved, it reads as true and the toast announces
            // upload plus delta.
            val bidirectionalSync = prefs.getBoolean("bidirectional_sync", true)

            // The sync is requested before the toast, and the message only reflects the saved
            // setting; it does not confirm the work finished.
            AutoSyncWorker.syncNow(this)

            val message = if (bidirectionalSync) {
                "🚀 Sync rapide lancée (upload + delta)..."
            } else {
                "🚀 Sync rapide lancée (upload)..."
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

        binding.cardConflicts.setOnClickListener {
            val intent = Intent(this, SyncConflictsActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Affiche un dialog d'erreur de connexion
     */
    private fun showNoInternetDialog(feature: String) {
        AlertDialog.Builder(this)
            .setTitle("❌ Connexion requise")
            .setMessage("Une connexion internet est requise pour accéder à \"$feature\".\n\nVeuillez vous connecter à internet et réessayer.")
            .setPositiveButton("OK", null)
            .setIcon(R.drawable.ic_wifi_off)
            .show()
    }

    private fun showRestoreConfirmationDialog() {
        // The network is checked before any confirmation, so offline the user never sees the
        // overwrite warning.
        if (!isNetworkAvailable()) {
            Toast.makeText(this, "❌ Connexion internet requise", Toast.LENGTH_LONG).show()
            return
        }

        AlertDialog.Builder(this)
            .setTitle("🔄 Restaurer les données")
            .setMessage("Voulez-vous télécharger les informations de l'entreprise depuis le cloud ?\n\nCette action va écraser les données locales avec celles du serveur.")
            .setPositiveButton("Restaurer") { _, _ ->
                restoreEntrepriseFromCloud()
            }
            .setNegativeButton("Annuler", null)
            .setIcon(R.drawable.ic_cloud_download)
            .show()
    }

    private fun showRestoreOptionsDialog() {
        val options = arrayOf(
            "🏢 Infos Entreprise uniquement",
            "📊 Données métier (Produits, Ventes, etc.)",
            "⚠️ Tout restaurer (Cloud -> Local)"
        )

        AlertDialog.Builder(this)
            .setTitle("Options de restauration")
            .setItems(options) { _, which ->
                when (which) {
                    0 -> showRestoreConfirmationDialog()
                    1 -> showRestoreFromCloudConfirmDialog()
                    // Options 1 and 2 both open the same cloud-restore confirmation, so choosing
                    // "Tout restaurer" does not add the company-info restore of option 0; the two
                    // differ only in their label.
                    2 -> showRestoreFromCloudConfirmDialog()
                }
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    // ========== LOGIQUE SYNCHRONISATION UNIFIÉE ==========

    private fun toggleAutoSyncSettingsPanel() {
        // The panel's visibility acts as the toggle state, and the button label follows it:
        // "Moins" while the panel is open, "Plus" while it is closed.
        val isVisible = binding.layoutAutoSyncSettingsUnified.visibility == View.VISIBLE
        binding.layoutAutoSyncSettingsUnified.visibility = if (isVisible) View.GONE else View.VISIBLE
        binding.btnSettingsSyncUnified.text = if (isVisible) "Plus" else "Moins"
    }
}

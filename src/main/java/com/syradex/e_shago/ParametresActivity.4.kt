package com.syradex.e_shago

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class ParametresActivity : AppCompatActivity() {

    private var codeEntreprise = ""
    private var nomEntreprise = ""
    private var nomPrenom = ""
    private var telephone = ""
    private var email = ""
    private var adresse = ""
    private var nif = ""
    private var rccm = ""
    private var logo = ""


    private val client = OkHttpClient()

    // ================= SYNC LOGO =================
    private suspend fun syncLogoOnline() {
        try {
            // The network call runs off the main thread, but the toasts after it run in the
            // caller's context, so this function must be called from a coroutine on the main
            // dispatcher.
            val response = withContext(Dispatchers.IO) {
                val body = FormBody.Builder()
                    .add("action", "update_entreprise")
                    .add("code_entreprise", codeEntreprise)
                    .add("nom_entreprise", nomEntreprise)
                    .add("nom_prenom", nomPrenom)
                    .add("tel", telephone)
                    .add("email", email)
                    .add("adresse", adresse)
                    .add("nif", nif)
                    .add("rccm", rccm)
                    .add("logo", logo)
                    .build()

                val request = Request.Builder()
                    .url("https://backend.example/backend_shago/sync_database.php")
                    .post(body)
                    .build()

                // The response is read on the IO dispatcher; a null body yields a null result, and
                // then no toast is shown at all in the caller below.
                client.newCall(request).execute().body?.string()
            }

            // A non-JSON body throws inside JSONObject and falls into the catch, which shows the
            // same "saved locally only" message as a success=false reply.
            response?.let {
                val json = JSONObject(it)
                // Success is only recognised when the server sends success=true; a missing or
                // non-boolean field counts as failure.
                if (json.optBoolean("success", false)) {
                    Toast.makeText(this, "✅ Logo synchronisé", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "⚠️ Logo sauvegardé localement uniquement", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (_: Exception) {
            Toast.makeText(this, "⚠️ Logo sauvegardé localement uniquement", Toast.LENGTH_SHORT).show()
        }
    }

    // ================= DIALOG =================
    private fun showEditDialog() {

        // This only warns; the dialog still opens offline so the fields can be viewed, while the
        // save button below is disabled.
        if (!isNetworkAvailable()) {
            Toast.makeText(this, "⚠️ Connexion internet requise pour modifier", Toast.LENGTH_LONG).show()
        }

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_edit_entreprise)
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))

        val screenWidth = resources.displayMetrics.widthPixels
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for the height; width is 95% of the screen,
        // e.g. 1080 px gives 1026 px.
        dialog.window?.setLayout((screenWidth * 0.95).toInt(), -2)
        dialog.setCancelable(true)

        val btnClose = dialog.findViewById<android.widget.ImageButton>(R.id.btnClose)
        val layoutConnexion = dialog.findViewById<LinearLayout>(R.id.layoutConnexion)

        val etCodeEntreprise  = dialog.findViewById<TextInputEditText>(R.id.etCodeEntreprise)
        val etNomEntreprise   = dialog.findViewById<TextInputEditText>(R.id.etNomEntreprise)
        val etNomResponsable  = dialog.findViewById<TextInputEditText>(R.id.etNomResponsable)
        val etTelephone       = dialog.findViewById<TextInputEditText>(R.id.etTelephone)
        val etEmail           = dialog.findViewById<TextInputEditText>(R.id.etEmail)
        val etAdresse         = dialog.findViewById<TextInputEditText>(R.id.etAdresse)
        val etNif             = dialog.findViewById<TextInputEditText>(R.id.etNif)
        val etRccm            = dialog.findViewById<TextInputEditText>(R.id.etRccm)
        val tilNomEntreprise  = dialog.findViewById<TextInputLayout>(R.id.tilNomEntreprise)
        val tilEmail          = dialog.findViewById<TextInputLayout>(R.id.tilEmail)

        val btnAnnuler        = dialog.findViewById<MaterialButton>(R.id.btnAnnuler)
        val btnSauvegarder    = dialog.findViewById<MaterialButton>(R.id.btnSauvegarder)

        // Remplir les champs existants
        layoutConnexion.visibility  = if (!isNetworkAvailable()) View.VISIBLE else View.GONE


        // The company code is only shown here; it is not read back on save and is sent unchanged
        // as the stored value.
        etCodeEntreprise.setText(codeEntreprise)


        etNomEntreprise.setText(nomEntreprise)
        etNomResponsable.setText(nomPrenom)
        etTelephone.setText(telephone)
        etEmail.setText(email)
        etAdresse.setText(adresse)
        etNif.setText(nif)
        etRccm.setText(rccm)

        // Désactiver le bouton si pas de connexion
        btnSauvegarder.isEnabled = isNetworkAvailable()
        // Connectivity is checked once when the dialog opens; if the network drops later,
        // saveEntrepriseData checks again before sending.
        btnSauvegarder.alpha     = if (isNetworkAvailable()) 1f else 0.5f

        btnClose.setOnClickListener { dialog.dismiss() }
        btnAnnuler.setOnClickListener { dialog.dismiss() }

        btnSauvegarder.setOnClickListener {
            val nom = etNomEntreprise.text.toString().trim()
            val nomResponsable = etNomResponsable.text.toString().trim()
            val tel = etTelephone.text.toString().trim()
            val mail = etEmail.text.toString().trim()
            val addr = etAdresse.text.toString().trim()
            val nifVal = etNif.text.toString().trim()
            val rccmVal = etRccm.text.toString().trim()

            // Validation
            var valid = true

            // Only the company name is required. Errors on every field are set or cleared on each
            // press so stale messages from an earlier attempt disappear.
            if (nom.isBlank()) {
                tilNomEntreprise.error = "Nom obligatoire"
                valid = false
            } else {
                tilNomEntreprise.error = null
            }

            // An empty email is accepted; a non-empty one must match the platform email pattern.
            if (mail.isNotBlank()) {
                if (!android.util.Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
                    tilEmail.error = "Email invalide"
                    valid = false
                } else {
                    tilEmail.error = null
                }
            } else {
                tilEmail.error = null
            }

            // The dialog stays open on validation failure and is only dismissed after a successful
            // save.
            if (valid) saveEntrepriseData(dialog,nom, nomResponsable, tel, mail, addr, nifVal, rccmVal)
        }

        dialog.show()
    }

    // ================= SAVE DATA ONLINE + LOCAL =================
    private fun saveEntrepriseData(
        dialog: Dialog,

        nom: String,
        nomResponsable: String,
        tel: String,
        mail: String,
        addr: String,
        nifVal: String,
        rccmVal: String
    ) {
        // 1) Vérification connectivité
        if (!isNetworkAvailable()) {
            Toast.makeText(this, "❌ Connexion internet requise", Toast.LENGTH_LONG).show()
            return
        }

        // 2) Lancer le chargement
        showLoading(true, "Mise à jour en cours...")

        // Order matters: the server call must succeed before anything is cached or the in-memory
        // fields change, so a rejected or failed update leaves local data and the badge untouched.
        // Every exit path, including the catch, hides the loading indicator.
        lifecycleScope.launch {
            try {
                // 3) Envoyer la mise à jour vers le serveur (IO)
                val response = withContext(Dispatchers.IO) {
                    sendEntrepriseData(nom, nomResponsable, tel, mail, addr, nifVal, rccmVal)
                }

                // A null response means the server gave no body; the dialog stays open so the user
                // can retry.
                if (response == null) {
                    showLoading(false, "Mise à jour en cours...")
                    Toast.makeText(this@ParametresActivity, "❌ Pas de réponse du serveur", Toast.LENGTH_LONG).show()
                    return@launch
                }

                val json = JSONObject(response)
                // A missing success field is treated as failure, and the server's message is shown
                // when present.
                if (!json.optBoolean("success", false)) {
                    showLoading(false, "Mise à jour en cours...")
                    val msg = json.optString("message", "Erreur lors de la mise à jour")
                    Toast.makeText(this@ParametresActivity, "❌ $msg", Toast.LENGTH_LONG).show()
                    return@launch
                }

                // 4) Sauvegarder localement (IO)
                withContext(Dispatchers.IO) {
                    // Local caching runs only after the server confirmed success, and on the IO
                    // dispatcher because it writes to storage.
                    cacheEntrepriseData(
                        context     = this@ParametresActivity,
                        nif         = nifVal,
                        rccm        = rccmVal,
                        telephone   = tel,
                        email       = mail,
                        adresse     = addr,
                        nomPrenom   = nomResponsable,
                        nomEntreprise = nom
                    )

                }

                // 5) Mettre à jour les variables en mémoire
                nomEntreprise  = nom
                // The fields are updated after caching so a caching exception leaves memory
                // matching the previous state.
                nomPrenom = nomResponsable
                telephone      = tel
                email          = mail
                adresse        = addr
                nif            = nifVal
                rccm           = rccmVal

                // The badge is refreshed from the updated fields, so it must come after the
                // assignments above.
                updateBadge()

                showLoading(false, "Mise à jour en cours...")
                Toast.makeText(this@ParametresActivity, "✅ Informations mises à jour", Toast.LENGTH_SHORT).show()
                dialog.dismiss()

            } catch (e: Exception) {
                showLoading(false, "Mise à jour en cours...")
                // Any exception, including malformed JSON or a network error, lands here; the
                // dialog stays open with its entered values.
                Toast.makeText(this@ParametresActivity, "❌ Erreur: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

}

/*
 * Lets the user set up the WhatsApp receipt gateway in two steps: first an API key and a sending
 * session, then auto-send, receipt format, footer and a test message. onCreate loads the saved
 * SyradexWaConfig into the views and wires each button to one private method. Network calls run in
 * lifecycleScope coroutines, so their results update views on the main thread. Two fields are
 * shared state: config, rewritten by authenticate, disconnect and saveConfiguration, and sessions,
 * which backs the spinner. Only the save button persists form edits before finishing; the toolbar
 * arrow just finishes.
 */
package com.syradex.e_shago

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.service.SyradexWaConfig
import com.syradex.e_shago.service.SyradexWaSession
import com.syradex.e_shago.service.SyradexWhatsAppManager

import kotlinx.coroutines.launch

class WhatsAppConfigActivity : AppCompatActivity() {

    /**
     * Working copy of the gateway settings. It is replaced from storage in onCreate and disconnect
     * and copied with edits in authenticate and saveConfiguration, the only two places that
     * persist it.
     */
    private var config = SyradexWaConfig()
    /**
     * Sessions shown in the spinner, in the same order as its adapter labels, so a spinner
     * position indexes this list directly. Reassign it only together with bindSessionsSpinner, or
     * positions will point at the wrong session. It stays empty until a fetch succeeds.
     */
    private var sessions: List<SyradexWaSession> = emptyList()

    private lateinit var tvAuthBadge: TextView
    private lateinit var tvKeyInfo: TextView
    private lateinit var etApiKey: TextInputEditText
    private lateinit var btnAuthenticate: MaterialButton
    private lateinit var btnDisconnect: MaterialButton
    private lateinit var layoutSessionSection: LinearLayout
    private lateinit var spinnerSessions: Spinner
    private lateinit var tvSessionStatus: TextView
    private lateinit var btnRefreshSessions: MaterialButton
    private lateinit var btnShowQr: MaterialButton
    private lateinit var layoutQrBox: LinearLayout
    private lateinit var ivQrCode: ImageView
    private lateinit var cardStep2: MaterialCardView
    private lateinit var switchAutoSend: SwitchMaterial
    private lateinit var rgFormat: RadioGroup
    private lateinit var rbTextePdf: RadioButton
    private lateinit var rbPdf: RadioButton
    private lateinit var rbTexte: RadioButton
    private lateinit var etCustomFooter: TextInputEditText
    private lateinit var etTestPhone: TextInputEditText
    private lateinit var btnSendTest: MaterialButton
    private lateinit var btnSaveConfig: MaterialButton
    private lateinit var btnOpenJournal: MaterialButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whatsapp_config)
        findViewById<MaterialToolbar>(R.id.toolbar)
            .setNavigationOnClickListener { finish() }
        tvAuthBadge = findViewById(R.id.tvAuthBadge)
        tvKeyInfo = findViewById(R.id.tvKeyInfo)
        etApiKey = findViewById(R.id.etApiKey)
        btnAuthenticate = findViewById(R.id.btnAuthenticate)
        btnDisconnect = findViewById(R.id.btnDisconnect)
        layoutSessionSection = findViewById(R.id.layoutSessionSection)
        spinnerSessions = findViewById(R.id.spinnerSessions)
        tvSessionStatus = findViewById(R.id.tvSessionStatus)
        btnRefreshSessions = findViewById(R.id.btnRefreshSessions)
        btnShowQr = findViewById(R.id.btnShowQr)
        layoutQrBox = findViewById(R.id.layoutQrBox)
        ivQrCode = findViewById(R.id.ivQrCode)
        cardStep2 = findViewById(R.id.cardStep2)
        switchAutoSend = findViewById(R.id.switchAutoSend)
        rgFormat = findViewById(R.id.rgFormat)
        rbTextePdf = findViewById(R.id.rbTextePdf)
        rbPdf = findViewById(R.id.rbPdf)
        rbTexte = findViewById(R.id.rbTexte)
        etCustomFooter = findViewById(R.id.etCustomFooter)
        etTestPhone = findViewById(R.id.etTestPhone)
        btnSendTest = findViewById(R.id.btnSendTest)
        btnSaveConfig = findViewById(R.id.btnSaveConfig)
        btnOpenJournal = findViewById(R.id.btnOpenJournal)

        // Config must be loaded before bindInitialState, which reads every field from it and may
        // start a session fetch.
        config = SyradexWhatsAppManager.loadConfig(this)
        bindInitialState()

        // The ?. lets the screen work with layouts that lack this button. The catch turns a failed
        // browser launch into a toast that shows the address instead.
        findViewById<View>(R.id.btnOpenSyradexPortalConfig)?.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://whatsapp.portal.example/")
                    )
                )
            } catch (_: Exception) {
                Toast.makeText(this, "Ouvrez https://whatsapp.portal.example/", Toast.LENGTH_SHORT).show()
            }
        }

        btnAuthenticate.setOnClickListener { authenticate() }
        btnDisconnect.setOnClickListener { disconnect() }
        btnRefreshSessions.setOnClickListener { refreshSessions() }
        btnShowQr.setOnClickListener { showQrCode() }
        btnSendTest.setOnClickListener { sendTestMessage() }
        btnSaveConfig.setOnClickListener { saveConfiguration() }
        btnOpenJournal.setOnClickListener {
            startActivity(Intent(this, JournalWhatsAppActivity::class.java))
        }

        // User picks refresh the status line. getOrNull guards positions outside the list, such as
        // the invalid position of an empty adapter.
        spinnerSessions.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                sessions.getOrNull(position)?.let { updateSessionHint(it) }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    private fun bindInitialState() {
        etApiKey.setText(config.apiKey)
        findViewById<TextInputEditText>(R.id.etGatewayPhoneConfig)?.setText(config.sessionPhone)
        etCustomFooter.setText(config.customFooter)
        switchAutoSend.isChecked = config.autoSendReceipt
        // Stored values other than pdf or texte, including an unset one, select the combined
        // option, which saveConfiguration writes back as texte_pdf.
        when (config.receiptFormat) {
            "pdf" -> rbPdf.isChecked = true
            "texte" -> rbTexte.isChecked = true
            else -> rbTextePdf.isChecked = true
        }
        // Sessions are fetched only when the stored state says authenticated and a key exists, so
        // a fresh setup shows the disconnected layout without any network call.
        applyAuthUi(config.isAuthenticated, config.keyName, config.scopes)
        if (config.isAuthenticated && config.apiKey.isNotBlank()) {
            refreshSessions()
        }
    }

    /**
     * Switches the whole screen between the connected and disconnected looks. keyName is shown
     * only in the authenticated branch.
     */
    private fun applyAuthUi(authenticated: Boolean, keyName: String?, scopes: String?) {
        if (authenticated) {
            tvAuthBadge.text = "Connecté ✓"
            tvAuthBadge.setBackgroundColor(Color.parseColor("#DCFCE7"))
            tvAuthBadge.setTextColor(Color.parseColor("#15803D"))
            tvKeyInfo.text = "Clé : $keyName"
            tvKeyInfo.visibility = View.VISIBLE
            btnDisconnect.visibility = View.VISIBLE
            layoutSessionSection.visibility = View.VISIBLE
            cardStep2.alpha = 1f
            setStep2Enabled(true)
        } else {
            tvAuthBadge.text = "Déconnecté"
            tvAuthBadge.setBackgroundColor(Color.parseColor("#FEE2E2"))
            tvAuthBadge.setTextColor(Color.parseColor("#DC2626"))
            tvKeyInfo.visibility = View.GONE
            btnDisconnect.visibility = View.GONE
            layoutSessionSection.visibility = View.GONE
            layoutQrBox.visibility = View.GONE
            // Unchecking here means the switch reads off while disconnected. saveConfiguration
            // also forces auto-send off when config is not authenticated.
            switchAutoSend.isChecked = false
            cardStep2.alpha = 0.55f
            setStep2Enabled(false)
        }
    }

    /**
     * Step 2 controls are enabled or disabled as a group. btnSaveConfig and btnOpenJournal are not
     * in the group, so saving and opening the journal stay possible while disconnected.
     */
    private fun setStep2Enabled(enabled: Boolean) {
        switchAutoSend.isEnabled = enabled
        rbTextePdf.isEnabled = enabled
        rbPdf.isEnabled = enabled
        rbTexte.isEnabled = enabled
        etCustomFooter.isEnabled = enabled
        etTestPhone.isEnabled = enabled
        btnSendTest.isEnabled = enabled
    }

    /**
     * Validates the pasted key, then verifies it and loads sessions in one call. On success it
     * picks a session, stores the key and session into config, persists it and flips the UI to
     * connected.
     */
    private fun authenticate() {
        val key = etApiKey.text?.toString()?.trim().orEmpty()
        val enteredPhone = SyradexWhatsAppManager.normalizePhoneNumber(
            findViewById<TextInputEditText>(R.id.etGatewayPhoneConfig)?.text?.toString(),
        )
        if (key.isBlank()) {
            Toast.makeText(this, "Collez votre clé API générée sur whatsapp.portal.example", Toast.LENGTH_SHORT).show()
            return
        }
        // The button is disabled during the request to block a second concurrent authentication.
        // Both outcomes below re-enable it and restore its label.
        btnAuthenticate.isEnabled = false
        btnAuthenticate.text = "Vérification..."
        lifecycleScope.launch {
            val res = SyradexWhatsAppManager.authenticateAndLoadSessions(key)
            btnAuthenticate.isEnabled = true
            btnAuthenticate.text = "Connecter"
            // A failed check shows the disconnected layout but neither changes nor persists
            // config, so the stored authenticated flag is left as it was.
            if (!res.ok) {
                applyAuthUi(false, "", "")
                Toast.makeText(this@WhatsAppConfigActivity, res.message, Toast.LENGTH_LONG).show()
                return@launch
            }
            sessions = res.sessions
            bindSessionsSpinner()
            // Match the entered gateway number against the sessions by its last 8 digits
            val matchedByPhone = if (enteredPhone.isNotBlank()) {
                sessions.firstOrNull {
                    SyradexWhatsAppManager.normalizePhoneNumber(it.phoneNumber)
                        .endsWith(enteredPhone.takeLast(8))
                }
            } else {
                null
            }
            // Without a phone match this falls back to the spinner position that
            // bindSessionsSpinner just set: the saved session, else the default one, else the
            // first. With no sessions both are null and the old session id is kept.
            val chosen = matchedByPhone ?: sessions.getOrNull(spinnerSessions.selectedItemPosition)
            // sessionPhone prefers the chosen session's number, then the entered number, then the
            // stored one. For example, a chosen session with a blank number yields the entered
            // number, and no chosen session plus an empty entry keeps config.sessionPhone.
            config = config.copy(
                apiKey = key,
                isAuthenticated = true,
                keyName = res.keyName,
                scopes = res.scopes,
                sessionId = chosen?.id ?: config.sessionId,
                sessionPhone = chosen?.phoneNumber?.ifBlank { enteredPhone } ?: enteredPhone.ifBlank { config.sessionPhone },
                sessionName = chosen?.displayName ?: config.sessionName,
            )
            SyradexWhatsAppManager.saveConfig(this@WhatsAppConfigActivity, config)
            applyAuthUi(true, res.keyName, res.scopes)
            Toast.makeText(this@WhatsAppConfigActivity, "Authentifié avec succès (${res.keyName}) !", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The stored config is re-read after SyradexWhatsAppManager.disconnect, so the in-memory copy
     * reflects what that call persisted instead of stale fields.
     */
    private fun disconnect() {
        SyradexWhatsAppManager.disconnect(this)
        config = SyradexWhatsAppManager.loadConfig(this)
        applyAuthUi(false, "", "")
        Toast.makeText(this, "Passerelle WhatsApp déconnectée.", Toast.LENGTH_SHORT).show()
    }

    /**
     * Reads the key from the text field rather than from config, so an edited but unsaved key is
     * used. A blank key returns silently and leaves the current list as it is.
     */
    private fun refreshSessions() {
        val key = etApiKey.text?.toString()?.trim().orEmpty()
        if (key.isBlank()) return
        lifecycleScope.launch {
            sessions = SyradexWhatsAppManager.getSessions(key)
            bindSessionsSpinner()
        }
    }

    /**
     * The adapter is rebuilt from sessions on every call, which keeps spinner positions aligned
     * with the list. The selection goes to the saved session id, else the first isDefault session,
     * else index 0. For example, with sessions [A, B(default)] and a saved id matching neither, B
     * at index 1 is selected.
     */
    private fun bindSessionsSpinner() {
        val labels = sessions.map { it.label }
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, labels)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerSessions.adapter = adapter
        // With no sessions the QR box is hidden and no selection is made, so showQrCode will then
        // ask the user to choose a session.
        if (sessions.isEmpty()) {
            tvSessionStatus.text = "Aucune session WhatsApp disponible sur ce compte."
            layoutQrBox.visibility = View.GONE
            return
        }
        var idx = sessions.indexOfFirst { it.id == config.sessionId }
        if (idx < 0) idx = sessions.indexOfFirst { it.isDefault }
        if (idx < 0) idx = 0
        spinnerSessions.setSelection(idx)
        updateSessionHint(sessions[idx])
    }

    /**
     * Only the connected branch hides the QR box, so a QR code already on screen stays visible
     * while the selected session still waits to be scanned.
     */
    private fun updateSessionHint(sess: SyradexWaSession) {
        if (sess.isConnected) {
            tvSessionStatus.text = "✓ Connecté sur ${sess.phoneNumber} (${sess.connectedPushname ?: sess.displayName})"
            layoutQrBox.visibility = View.GONE
        } else {
            tvSessionStatus.text = "⚠ Session non connectée. Cliquez sur « Afficher QR Code » pour connecter ce numéro."
        }
    }

    /**
     * Requests a QR code for the selected session. If the session is reported as already
     * connected, the list is refreshed instead; otherwise the returned image is decoded and shown.
     */
    private fun showQrCode() {
        val sess = sessions.getOrNull(spinnerSessions.selectedItemPosition) ?: run {
            Toast.makeText(this, "Sélectionnez d'abord une session.", Toast.LENGTH_SHORT).show()
            return
        }
        btnShowQr.isEnabled = false
        lifecycleScope.launch {
            // The key comes from the field, as in refreshSessions, so an unsaved edit is used here
            // too.
            val key = etApiKey.text?.toString()?.trim().orEmpty()
            val res = SyradexWhatsAppManager.getSessionQr(key, sess.id)
            btnShowQr.isEnabled = true
            if (!res.ok) {
                Toast.makeText(this@WhatsAppConfigActivity, res.message, Toast.LENGTH_LONG).show()
                return@launch
            }
            if (res.status == "connected") {
                layoutQrBox.visibility = View.GONE
                refreshSessions()
                Toast.makeText(this@WhatsAppConfigActivity, "Ce numéro est déjà connecté !", Toast.LENGTH_SHORT).show()
                return@launch
            }
            val dataUrl = res.qrDataUrl
            if (!dataUrl.isNullOrBlank()) {
                // Strips a data URL header: for data:image/png;base64,AAAA only AAAA is decoded,
                // while a value without a comma is treated as raw Base64.
                val b64 = if (dataUrl.contains(",")) dataUrl.substringAfter(",") else dataUrl
                val bytes = Base64.decode(b64, Base64.DEFAULT)
                val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                ivQrCode.setImageBitmap(bmp)
                layoutQrBox.visibility = View.VISIBLE
            } else {
                Toast.makeText(this@WhatsAppConfigActivity, res.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Requires the in-memory authenticated flag and a non-blank normalized number, then sends a
     * fixed test text. It uses the selected session, or the stored session id when nothing is
     * selected.
     */
    private fun sendTestMessage() {
        if (!config.isAuthenticated) {
            Toast.makeText(this, "Authentifiez d'abord votre clé API.", Toast.LENGTH_SHORT).show()
            return
        }
        val phone = SyradexWhatsAppManager.normalizePhoneNumber(etTestPhone.text?.toString())
        if (phone.isBlank()) {
            Toast.makeText(this, "Saisissez un numéro valide (ex: 90123456).", Toast.LENGTH_SHORT).show()
            return
        }
        btnSendTest.isEnabled = false
        btnSendTest.text = "..."
        lifecycleScope.launch {
            val sess = sessions.getOrNull(spinnerSessions.selectedItemPosition)
            val key = etApiKey.text?.toString()?.trim().orEmpty()
            val res = SyradexWhatsAppManager.sendTextOrMedia(
                apiKey = key,
                sessionId = sess?.id ?: config.sessionId,
                toPhone = phone,
                message = "✅ *Test E-SHAGO WhatsApp Auto*\nVotre passerelle de reçus automatiques fonctionne correctement.",
            )
            btnSendTest.isEnabled = true
            btnSendTest.text = "Tester"
            if (res.ok) {
                Toast.makeText(this@WhatsAppConfigActivity, "Test envoyé à +$phone !", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this@WhatsAppConfigActivity, "Échec : ${res.errorMessage}", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Collects the form into config, persists it and closes the screen. Session fields fall back
     * to the stored values when no session is selected.
     */
    private fun saveConfiguration() {
        val sess = sessions.getOrNull(spinnerSessions.selectedItemPosition)
        // When no radio button is checked the id falls into else, and texte_pdf is saved.
        val format = when (rgFormat.checkedRadioButtonId) {
            R.id.rbPdf -> "pdf"
            R.id.rbTexte -> "texte"
            else -> "texte_pdf"
        }
        config = config.copy(
            apiKey = etApiKey.text?.toString()?.trim().orEmpty(),
            sessionId = sess?.id ?: config.sessionId,
            sessionPhone = sess?.phoneNumber ?: config.sessionPhone,
            sessionName = sess?.displayName ?: config.sessionName,
            autoSendReceipt = if (config.isAuthenticated) switchAutoSend.isChecked else false,
            receiptFormat = format,
            customFooter = etCustomFooter.text?.toString()?.trim().orEmpty(),
        )
        SyradexWhatsAppManager.saveConfig(this, config)
        Toast.makeText(this, "Configuration WhatsApp enregistrée !", Toast.LENGTH_SHORT).show()
        finish()
    }
}

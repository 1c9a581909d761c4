/*
 * Lets an administrator set, per company, how the point-of-sale flow behaves and which payment
 * modes are accepted, and saves each change at once. onCreate binds the views and wires the
 * listeners, then loadAllConfig fetches the company code, its workflow profile and the payment
 * modes before the first renderUi. Workflow edits all follow one path: a listener changes
 * currentWorkflow or clientRules, persistWorkflow writes a new version to the local database and
 * asks AutoSyncWorker to sync, and renderUi redraws the whole screen from that state. Payment mode
 * edits go through updateModeAcceptance, setDefaultModeSave and newPaymentModeSubmit instead, then
 * also redraw and request a sync. The isBindingUi flag is
 * shared by renderUi and the switch listeners so that programmatic redraws are not taken as edits.
 */
package com.syradex.e_shago

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.switchmaterial.SwitchMaterial
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ModePaiementConfig
import com.syradex.e_shago.data.entity.PosWorkflowConfig
import com.syradex.e_shago.service.AutoSyncWorker
import com.syradex.e_shago.utils.PosConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Activité dédiée au paramétrage du Workflow POS par entreprise.
 */
class WorkflowConfigActivity : AppCompatActivity() {

    private lateinit var db: AppDatabase
    /**
     * Company code set by loadAllConfig; it stays empty until that runs, and also when
     * loadEntreprise returns null.
     */
    private var codeEntreprise: String = ""

    // Workflow states
    private var currentWorkflow: PosWorkflowConfig? = null
    /**
     * Client field rules are kept apart from currentWorkflow. persistWorkflow serializes them into
     * the workflow's clientRulesJson on every save, so a change here reaches storage only through
     * that method.
     */
    private var clientRules: PosConfigManager.ClientFieldsConfig = PosConfigManager.ClientFieldsConfig()
    /**
     * Snapshot of payment modes read once in loadAllConfig. renderUi, renderPaymentModes and the
     * last-accepted check in toggleModeAccepted all read this list.
     */
    private var paymentModes: List<ModePaiementConfig> = emptyList()
    /**
     * True only while renderUi runs. Setting isChecked on a switch fires its change listener when
     * the state differs, so the switch listeners test this flag. Without it, each redraw would
     * call updateWorkflow, save again, bump the version and recurse into renderUi.
     */
    private var isBindingUi = false

    // Section A (Catégories)
    private lateinit var swShowCartModal: SwitchMaterial
    private lateinit var swShowFullFacturation: SwitchMaterial
    private lateinit var swShowPrintChoice: SwitchMaterial
    /**
     * Row holding the four automatic output buttons. It is shown only while the print choice
     * switch is off.
     */
    private lateinit var layoutAutoOutput: View
    private lateinit var btnOutPos: TextView
    private lateinit var btnOutA4: TextView
    private lateinit var btnOutNone: TextView
    private lateinit var btnOutQuickChoice: TextView
    
    // Options Panier/Facturation section B
    private lateinit var cardOptionsAgent: View
    private lateinit var tvOptionsTitle: TextView
    private lateinit var swShowTypeVente: SwitchMaterial
    private lateinit var swShowTypeFacture: SwitchMaterial
    private lateinit var swShowModePaiement: SwitchMaterial
    private lateinit var swShowTaxes: SwitchMaterial
    private lateinit var swShowRemise: SwitchMaterial
    private lateinit var swShowCommentaire: SwitchMaterial
    
    // Regles Client section D
    private lateinit var cardClientRules: View
    private lateinit var swBlocClient: SwitchMaterial
    private lateinit var containerClientSubFields: LinearLayout

    // Modes Paiement section C
    private lateinit var tvPaymentHint: TextView
    private lateinit var containerPaymentModes: LinearLayout
    private lateinit var etNewPaymentMode: EditText
    private lateinit var btnAddPaymentMode: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workflow_config)

        db = AppDatabase.getDatabase(this)

        // Bind views
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        
        swShowCartModal = findViewById(R.id.swShowCartModal)
        swShowFullFacturation = findViewById(R.id.swShowFullFacturation)
        swShowPrintChoice = findViewById(R.id.swShowPrintChoice)
        layoutAutoOutput = findViewById(R.id.layoutAutoOutput)
        btnOutPos = findViewById(R.id.btnOutPos)
        btnOutA4 = findViewById(R.id.btnOutA4)
        btnOutNone = findViewById(R.id.btnOutNone)
        btnOutQuickChoice = findViewById(R.id.btnOutQuickChoice)

        cardOptionsAgent = findViewById(R.id.cardOptionsAgent)
        tvOptionsTitle = findViewById(R.id.tvOptionsTitle)
        swShowTypeVente = findViewById(R.id.swShowTypeVente)
        swShowTypeFacture = findViewById(R.id.swShowTypeFacture)
        swShowModePaiement = findViewById(R.id.swShowModePaiement)
        swShowTaxes = findViewById(R.id.swShowTaxes)
        swShowRemise = findViewById(R.id.swShowRemise)
        swShowCommentaire = findViewById(R.id.swShowCommentaire)

        cardClientRules = findViewById(R.id.cardClientRules)
        swBlocClient = findViewById(R.id.swBlocClient)
        containerClientSubFields = findViewById(R.id.containerClientSubFields)

        tvPaymentHint = findViewById(R.id.tvPaymentHint)
        containerPaymentModes = findViewById(R.id.containerPaymentModes)
        etNewPaymentMode = findViewById(R.id.etNewPaymentMode)
        btnAddPaymentMode = findViewById(R.id.btnAddPaymentMode)

        // Listeners are wired before loading starts. Until loadAllConfig sets currentWorkflow,
        // both updateWorkflow and renderUi return at once, so early taps change nothing.
        setupListeners()
        loadAllConfig()
    }

    /**
     * Loads the three inputs in order, because the workflow profile is looked up with the company
     * code. All state is assigned together just before the single renderUi call, so the screen
     * never draws a half-loaded configuration.
     */
    private fun loadAllConfig() {
        lifecycleScope.launch {
            // 1. Charger Entreprise
            val entreprise = withContext(Dispatchers.IO) { loadAllConfigEnt() }
            // A null company falls back to an empty code, and that empty code is still passed to
            // loadOrCreateConfig.
            codeEntreprise = entreprise?.codeEntreprise ?: ""

            // 2. Charger Workflow
            val configProfile = PosConfigManager.loadOrCreateConfig(db, codeEntreprise)

            // 3. Charger Modes de Paiement
            val allModesRaw = withContext(Dispatchers.IO) { loadAllConfigAllModes() }
            currentWorkflow = configProfile.workflow
            clientRules = configProfile.clientFields
            paymentModes = allModesRaw

            renderUi()
        }
    }

    /**
     * Redraws every section from currentWorkflow, clientRules and paymentModes. It runs after each
     * edit, so it must give the same result when called twice. The finally block restores
     * isBindingUi even if a view update throws; otherwise every later switch change would be
     * ignored.
     */
    private fun renderUi() {
        val wf = currentWorkflow ?: return
        isBindingUi = true
        try {
            // SECTION A: Catégories
            swShowCartModal.isChecked = wf.showCartModal
            swShowFullFacturation.isChecked = wf.showFullFacturation
            swShowPrintChoice.isChecked = wf.showPrintChoice

            // Ligne Sortie auto
            layoutAutoOutput.visibility = if (wf.showPrintChoice) View.GONE else View.VISIBLE
            styleOutputButtons(wf.autoOutput)

            // Rendre Section B, C, D dépendantes
            val isExpress = !wf.showCartModal && !wf.showFullFacturation
            cardOptionsAgent.visibility = if (isExpress) View.GONE else View.VISIBLE
            cardClientRules.visibility = if (isExpress) View.GONE else View.VISIBLE

            if (!isExpress) {
                tvOptionsTitle.text = if (wf.showFullFacturation) "B. Blocs affichés dans Facturation" else "B. Options affichées dans le Panier rapide"
                
                swShowTypeVente.isChecked = wf.showTypeVente
                swShowModePaiement.isChecked = wf.showModePaiement
                
                // Ces 4 options ne s'affichent qu'en mode Facturation Complète
                val isFullVisible = wf.showFullFacturation
                swShowTypeFacture.visibility = if (isFullVisible) View.VISIBLE else View.GONE
                swShowTaxes.visibility = if (isFullVisible) View.VISIBLE else View.GONE
                swShowRemise.visibility = if (isFullVisible) View.VISIBLE else View.GONE
                swShowCommentaire.visibility = if (isFullVisible) View.VISIBLE else View.GONE
                
                swShowTypeFacture.isChecked = wf.showTypeFacture
                swShowTaxes.isChecked = wf.showTaxes
                swShowRemise.isChecked = wf.showRemise
                swShowCommentaire.isChecked = wf.showCommentaire

                // SECTION D: Client rules
                swBlocClient.isChecked = clientRules.blocClient
                containerClientSubFields.visibility = if (clientRules.blocClient) View.VISIBLE else View.GONE
                // Sub-field rows are rebuilt only while the client block is on; when it is off,
                // the container is just hidden.
                if (clientRules.blocClient) renderClientFields()
            }

            // SECTION C: Modes de paiement (Visible directement et indépendamment)
            val defaultAccepted = paymentModes.firstOrNull { it.estAccepte && it.estDefaut } 
                ?: paymentModes.firstOrNull { it.estAccepte }
            // The selector counts as shown only when showModePaiement is on and the screen is not
            // express. For example, in express mode the hint names the default mode even if
            // showModePaiement is true.
            tvPaymentHint.text = if (wf.showModePaiement && !isExpress) {
                "Activez les modes acceptés et choisissez le mode pré-sélectionné par défaut."
            } else {
                "Sélecteur masqué à l'agent : « ${defaultAccepted?.libelle ?: "Espèces"} » sera appliqué par défaut."
            }
            renderPaymentModes()
        } finally {
            isBindingUi = false
        }
    }

    /**
     * Highlights the button whose code equals selected and resets the other three, so a null or
     * unknown code leaves all four unhighlighted. Sizes are dp values multiplied by density, and
     * the stroke is truncated to whole pixels: at density 2.75, a 1 dp border becomes 2 px.
     */
    private fun styleOutputButtons(selected: String?) {
        val btns = listOf(
            btnOutPos to "pos",
            btnOutA4 to "a4",
            btnOutNone to "none",
            btnOutQuickChoice to "quick_choice"
        )
        val density = resources.displayMetrics.density
        btns.forEach { (tv, code) ->
            val isSel = selected == code
            tv.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 10f * density
                setColor(if (isSel) 0xFFECFDF5.toInt() else 0xFFF8FAFC.toInt())
                setStroke((1f * density).toInt(), if (isSel) 0xFF059669.toInt() else 0xFFCBD5E1.toInt())
            }
            tv.setTextColor(if (isSel) 0xFF065F46.toInt() else 0xFF475569.toInt())
        }
    }

    /**
     * Rebuilds the five client field rows from clientRules. Each row gets an updateRule callback
     * that copies the matching field into a new clientRules; the row then saves through
     * persistWorkflow and redraws through renderUi.
     */
    private fun renderClientFields() {
        // Rows are recreated on every renderUi call, and clearing first keeps them from piling up.
        containerClientSubFields.removeAllViews()
        val d = resources.displayMetrics.density

        fun createFieldRow(
            label: String,
            rule: PosConfigManager.FieldRule,
            updateRule: (PosConfigManager.FieldRule) -> Unit
        ) {
            val row = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(0, (6 * d).toInt(), 0, (6 * d).toInt())
            }

            val tvLabel = TextView(this).apply {
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                text = label
                textSize = 12.5f
                setTextColor(0xFF0F172A.toInt())
            }

            // Badge Obligatoire / Facultatif
            val tvBadge = TextView(this).apply {
                visibility = if (rule.visible) View.VISIBLE else View.GONE
                text = if (rule.required) "Obligatoire *" else "Facultatif"
                textSize = 11f
                typeface = Typeface.DEFAULT_BOLD
                setPadding((10 * d).toInt(), (4 * d).toInt(), (10 * d).toInt(), (4 * d).toInt())
                setTextColor(if (rule.required) 0xFFDC2626.toInt() else 0xFF64748B.toInt())
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    // A radius far larger than the badge height fully rounds its ends.
                    cornerRadius = 999f * d
                    setColor(if (rule.required) 0xFFFEF2F2.toInt() else 0xFFF8FAFC.toInt())
                    setStroke((1f * d).toInt(), if (rule.required) 0xFFFECACA.toInt() else 0xFFE2E8F0.toInt())
                }
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { marginEnd = (8 * d).toInt() }
                // Flips only the required flag. The badge is shown only for visible fields, so
                // required can be toggled only while its field is visible.
                setOnClickListener {
                    updateRule(rule.copy(required = !rule.required))
                    persistWorkflow() // JSON blob is synced inside the workflow
                    renderUi()
                }
            }

            val swToggle = SwitchMaterial(this).apply {
                isChecked = rule.visible
                // isChecked is set before this listener is attached, so building the row does not
                // fire it. Turning a field off forces required to false, and turning it back on
                // reuses the required value captured when the row was built. For example,
                // visible=true with required=true becomes false/false, and switching it on again
                // gives true/false.
                setOnCheckedChangeListener { _, isChecked ->
                    updateRule(PosConfigManager.FieldRule(isChecked, if (isChecked) rule.required else false))
                    persistWorkflow() // JSON blob is synced inside the workflow
                    renderUi()
                }
            }

            row.addView(tvLabel)
            row.addView(tvBadge)
            row.addView(swToggle)
            containerClientSubFields.addView(row)
        }

        createFieldRow("Nom client / Raison sociale", clientRules.nom) { clientRules = clientRules.copy(nom = it) }
        createFieldRow("Téléphone", clientRules.tel) { clientRules = clientRules.copy(tel = it) }
        createFieldRow("Email", clientRules.email) { clientRules = clientRules.copy(email = it) }
        createFieldRow("Adresse", clientRules.adresse) { clientRules = clientRules.copy(adresse = it) }
        createFieldRow("NIF & RCCM (si Entreprise)", clientRules.entreprise) { clientRules = clientRules.copy(entreprise = it) }
    }

    /**
     * Builds one row per entry in paymentModes: the name, a Défaut badge shown only for accepted
     * modes, and an accepted switch. The badge and the switch pass the mode object captured at
     * render time to setDefaultMode and toggleModeAccepted.
     */
    private fun renderPaymentModes() {
        containerPaymentModes.removeAllViews()
        val d = resources.displayMetrics.density

        paymentModes.forEach { mode ->
            val row = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(0, (5 * d).toInt(), 0, (5 * d).toInt())
            }

            val tvName = TextView(this).apply {
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                text = mode.libelle
                textSize = 13f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(0xFF0F172A.toInt())
            }

            // Étoile Défaut
            val btnStar = TextView(this).apply {
                visibility = if (mode.estAccepte) View.VISIBLE else View.GONE
                text = if (mode.estDefaut) "★ Défaut" else "Défaut"
                textSize = 11f
                typeface = Typeface.DEFAULT_BOLD
                setPadding((10 * d).toInt(), (4 * d).toInt(), (10 * d).toInt(), (4 * d).toInt())
                setTextColor(if (mode.estDefaut) 0xFF2563EB.toInt() else 0xFF64748B.toInt())
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 999f * d
                    setColor(if (mode.estDefaut) 0xFFEFF6FF.toInt() else 0xFFF8FAFC.toInt())
                    setStroke((1f * d).toInt(), if (mode.estDefaut) 0xFF93C5FD.toInt() else 0xFFE2E8F0.toInt())
                }
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { marginEnd = (8 * d).toInt() }
                setOnClickListener {
                    setDefaultMode(mode)
                }
            }

            val swAccepted = SwitchMaterial(this).apply {
                // The checked state is set before the listener is attached, so building the row
                // triggers no save.
                isChecked = mode.estAccepte
                setOnCheckedChangeListener { _, isChecked ->
                    toggleModeAccepted(mode, isChecked)
                }
            }

            row.addView(tvName)
            row.addView(btnStar)
            row.addView(swAccepted)
            containerPaymentModes.addView(row)
        }
    }

    /**
     * Each preset overwrites several workflow flags in one updateWorkflow call. This gives a
     * single save and a single version bump instead of one per flag.
     */
    private fun setupListeners() {
        // Presets
        findViewById<View>(R.id.btnPresetExpress).setOnClickListener {
            // Turns off both the cart modal and full invoicing, which puts the screen in express
            // mode, and sets automatic output to pos.
            updateWorkflow { wf ->
                wf.copy(
                    showCartModal = false,
                    showFullFacturation = false,
                    showPrintChoice = false,
                    autoOutput = "pos"
                )
            }
        }
        findViewById<View>(R.id.btnPresetQuick).setOnClickListener {
            updateWorkflow { wf ->
                wf.copy(
                    showCartModal = true,
                    showFullFacturation = false,
                    showPrintChoice = false,
                    autoOutput = "quick_choice",
                    showModePaiement = true
                )
            }
        }
        findViewById<View>(R.id.btnPresetComplete).setOnClickListener {
            // clientRules must be reset before updateWorkflow, because persistWorkflow serializes
            // the current clientRules; resetting afterwards would save the old rules.
            clientRules = PosConfigManager.ClientFieldsConfig() // Reset to defaults
            updateWorkflow { wf ->
                wf.copy(
                    showCartModal = true,
                    showFullFacturation = true,
                    showPrintChoice = false,
                    autoOutput = "quick_choice",
                    showTypeVente = true,
                    showTypeFacture = true,
                    showModePaiement = true,
                    showTaxes = true,
                    showRemise = true,
                    showCommentaire = true
                )
            }
        }

        // Module main toggles
        swShowCartModal.setOnCheckedChangeListener { _, isChecked ->
            if (!isBindingUi) updateWorkflow { it.copy(showCartModal = isChecked) }
        }
        swShowFullFacturation.setOnCheckedChangeListener { _, isChecked ->
            if (!isBindingUi) updateWorkflow { it.copy(showFullFacturation = isChecked) }
        }
        swShowPrintChoice.setOnCheckedChangeListener { _, isChecked ->
            if (!isBindingUi) updateWorkflow { it.copy(showPrintChoice = isChecked) }
        }

        // Output choice
        btnOutPos.setOnClickListener { updateWorkflow { it.copy(autoOutput = "pos") } }
        // These clicks need no isBindingUi check, since renderUi only restyles the output buttons
        // and never fires their click listeners.
        btnOutA4.setOnClickListener { updateWorkflow { it.copy(autoOutput = "a4") } }
        btnOutNone.setOnClickListener { updateWorkflow { it.copy(autoOutput = "none") } }
        btnOutQuickChoice.setOnClickListener { updateWorkflow { it.copy(autoOutput = "quick_choice") } }

        // Section B Options Agent
        swShowTypeVente.setOnCheckedChangeListener { _, isChecked ->
            if (!isBindingUi) updateWorkflow { it.copy(showTypeVente = isChecked) }
        }
        swShowTypeFacture.setOnCheckedChangeListener { _, isChecked ->
            if (!isBindingUi) updateWorkflow { it.copy(showTypeFacture = isChecked) }
        }
        swShowModePaiement.setOnCheckedChangeListener { _, isChecked ->
            if (!isBindingUi) updateWorkflow { it.copy(showModePaiement = isChecked) }
        }
        swShowTaxes.setOnCheckedChangeListener { _, isChecked ->
            if (!isBindingUi) updateWorkflow { it.copy(showTaxes = isChecked) }
        }
        swShowRemise.setOnCheckedChangeListener { _, isChecked ->
            if (!isBindingUi) updateWorkflow { it.copy(showRemise = isChecked) }
        }
        swShowCommentaire.setOnCheckedChangeListener { _, isChecked ->
            if (!isBindingUi) updateWorkflow { it.copy(showCommentaire = isChecked) }
        }

        // Section D
        swBlocClient.setOnCheckedChangeListener { _, isChecked ->
            if (!isBindingUi) {
                // Client block changes bypass updateWorkflow because they edit clientRules, not
                // the workflow, so this listener calls persistWorkflow and renderUi itself.
                clientRules = clientRules.copy(blocClient = isChecked)
                persistWorkflow() // Déclenche la sauvegarde
                renderUi()
            }
        }

        // Section C: Add dynamic payment mode
        btnAddPaymentMode.setOnClickListener {
            val nameRaw = etNewPaymentMode.text.toString().trim()
            if (nameRaw.isBlank()) return@setOnClickListener
            // Derives a code from the label: lowercase it, collapse each run of characters outside
            // a to z and 0 to 9 into one underscore, then strip underscores at the ends. For
            // example, "Orange-Money!!" becomes "orange_money", and "Crédit" becomes "cr_dit".
            val codeTrim = nameRaw.lowercase().replace(Regex("[^a-z0-9]+"), "_").trim('_')
            // A label made only of other characters, such as "€€", reduces to nothing, so a code
            // based on the current time in milliseconds is used instead.
            val finalCode = if (codeTrim.isBlank()) "custom_${System.currentTimeMillis()}" else codeTrim
            lifecycleScope.launch {
                newPaymentModeSubmit(finalCode, nameRaw)
            }
        }
    }

    /**
     * Applies mutator to the current workflow, then saves and redraws. It does nothing before
     * loadAllConfig has set currentWorkflow.
     */
    private fun updateWorkflow(mutator: (PosWorkflowConfig) -> PosWorkflowConfig) {
        val wf = currentWorkflow ?: return
        currentWorkflow = mutator(wf)
        persistWorkflow()
        renderUi()
    }

    /**
     * Folds clientRules into the workflow as JSON, marks it unsynced, increments version and
     * stamps dateModification; for example, a workflow at version 4 is written as version 5.
     * currentWorkflow is replaced before the background write, so an edit made while the write is
     * running builds on the new version.
     */
    private fun persistWorkflow() {
        val wf = currentWorkflow ?: return
        val clientJson = clientRules.toJson()
        val updated = wf.copy(
            clientFieldsJson = clientJson,
            isSynced = false,
            version = wf.version + 1,
            dateModification = System.currentTimeMillis()
        )
        currentWorkflow = updated
        lifecycleScope.launch(Dispatchers.IO) {
            // The sync request follows the insert in the same coroutine, so it starts only after
            // the row is written.
            db.posConfigDao().insertWorkflowConfig(updated)
            triggerBackgroundSync()
        }
    }

    // ── MODES DE PAIEMENT ACTIONS ──

    private fun toggleModeAccepted(mode: ModePaiementConfig, accepted: Boolean) {
        // Empêcher de décocher si c'est le dernier restant accepté
        val acceptedCount = paymentModes.count { it.estAccepte }
        // Counts accepted modes in paymentModes as they were before this change. With two
        // accepted, unchecking one is allowed; with only one, it is refused.
        if (!accepted && acceptedCount <= 1) {
            Toast.makeText(this, "Au moins un mode de paiement doit rester accepté", Toast.LENGTH_SHORT).show()
            // The switch has already moved to off. renderUi rebuilds the rows from paymentModes,
            // where the mode is still accepted, so the switch shows as on again.
            renderUi()
            return
        }

        // The save runs on the IO dispatcher, and the redraw and sync request run after it on the
        // main thread.
        lifecycleScope.launch {
            val ts = System.currentTimeMillis()
            withContext(Dispatchers.IO) {
                updateModeAcceptance(mode, accepted, ts)
            }
            renderUi()
            triggerBackgroundSync()
        }
    }

    /**
     * Saves the chosen mode as the default through setDefaultModeSave with the current timestamp, then
     * redraws and requests a sync, in the same order as toggleModeAccepted.
     */
    private fun setDefaultMode(mode: ModePaiementConfig) {
        lifecycleScope.launch {
            val ts = System.currentTimeMillis()
            withContext(Dispatchers.IO) {
                setDefaultModeSave(mode, ts)
            }
            renderUi()
            triggerBackgroundSync()
        }
    }

    /**
     * Starts an immediate sync only when auto-sync is enabled. Any exception is caught and
     * dropped, so a failed request never interrupts saving or the UI. It is called on the IO
     * dispatcher from persistWorkflow and on the main thread elsewhere.
     */
    private fun triggerBackgroundSync() {
        try {
            val appCtx = applicationContext
            if (AutoSyncWorker.isEnabled(appCtx)) {
                AutoSyncWorker.syncNow(appCtx)
            }
        } catch (_: Exception) {}
    }

    // ── Lectures / écritures des modes (sur Dispatchers.IO, appelées par loadAllConfig et les actions) ──

    /**
     * Returns the first enterprise record stored in the activity's local database.
     */
    private suspend fun loadAllConfigEnt() = db.entrepriseDao().getFirstEntreprise()

    /**
     * Fetches every payment mode configured for the activity's current enterprise code.
     */
    private suspend fun loadAllConfigAllModes() = db.posConfigDao().getAllPaymentModes(codeEntreprise)

    // The new mode is placed after the highest existing display order
    private suspend fun newPaymentModeInsert(code: String, now: Long, raw: String) { val order=(paymentModes.maxOfOrNull{it.ordreAffichage}?:0)+1; db.posConfigDao().insertPaymentMode(ModePaiementConfig(uuid="PAY_${codeEntreprise}_${code}_$now",codeEntreprise=codeEntreprise,codeMode=code,libelle=raw,estAccepte=true,estDefaut=false,ordreAffichage=order,dateModification=now)); paymentModes = db.posConfigDao().getAllPaymentModes(codeEntreprise) }

    /**
     * Saves a new payment mode on the IO dispatcher, then refreshes the form and syncs.
     * The input clearing, redraw and sync start run only after withContext returns, back on the
     * caller's dispatcher.
     */
    private suspend fun newPaymentModeSubmit(code: String, raw: String) { val now=System.currentTimeMillis(); withContext(Dispatchers.IO){ newPaymentModeInsert(code,now,raw) }; etNewPaymentMode.text?.clear(); renderUi(); triggerBackgroundSync() }

    /**
     * Marks the given mode as default at time now, then reloads the activity's cached payment mode
     * list from the database.
     */
    private suspend fun setDefaultModeSave(mode: ModePaiementConfig, now: Long) { db.posConfigDao().setDefaultPaymentMode(mode.uuid, now); paymentModes = db.posConfigDao().getAllPaymentModes(codeEntreprise) }

    /**
     * Saves a payment mode's accepted flag with a bumped version, keeps an accepted default mode where
     * one exists, then reloads the activity's list.
     */
    private suspend fun updateModeAcceptance(mode: ModePaiementConfig, isChecked: Boolean, now: Long) {
        // Unchecking also clears the default flag, so a refused mode is never left as default.
        val updatedMode = mode.copy(
            estAccepte = isChecked,
            estDefaut = if (!isChecked) false else mode.estDefaut,
            isDelete = false,
            version = mode.version + 1,
            dateModification = now
        )

        db.posConfigDao().updatePaymentMode(updatedMode)

        // Without an accepted default mode left, the first accepted mode becomes the default
        val allModes = db.posConfigDao().getAllPaymentModes(codeEntreprise)
        if (allModes.none { it.estAccepte && it.estDefaut }) {
            val firstOk = allModes.firstOrNull { it.estAccepte }
            // With no accepted mode at all, no default is set.
            if (firstOk != null) {
                db.posConfigDao().setDefaultPaymentMode(firstOk.uuid, now)
            }
        }

        // Reloaded after the default fix so the activity holds the final stored state.
        paymentModes = db.posConfigDao().getAllPaymentModes(codeEntreprise)
    }
}

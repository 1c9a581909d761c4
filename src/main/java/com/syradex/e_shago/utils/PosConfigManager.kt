/*
 * Loads or creates the point-of-sale configuration for a company code from the database, and uses
 * the stored client-field rules to check client data and drive a client-information dialog.
 * loadOrCreateConfig runs its DAO work on the IO dispatcher. It seeds a workflow row and five
 * payment modes when none exist, then returns them with the rules parsed from the workflow's JSON.
 * Callers pass those parsed rules to hasAnyRequiredClientField, getFirstMissingClientFieldMessage
 * and showConfigurableClientDialog. All three treat a field as required only when it is both
 * visible and required.
 */
package com.syradex.e_shago.utils

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syradex.e_shago.R
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ModePaiementConfig
import com.syradex.e_shago.data.entity.PosWorkflowConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Locale

object PosConfigManager {

    /**
     * String values for the output mode; a newly created workflow is given OUTPUT_QUICK_CHOICE.
     */
    const val OUTPUT_POS = "pos"
    const val OUTPUT_A4 = "a4"
    const val OUTPUT_NONE = "none"
    const val OUTPUT_QUICK_CHOICE = "quick_choice"

    /**
     * Every check in this object tests required together with visible, so a hidden field marked
     * required is never reported missing.
     */
    data class FieldRule(
        val visible: Boolean = true,
        val required: Boolean = false
    )

    /**
     * With blocClient false, hasAnyRequiredClientField and getFirstMissingClientFieldMessage skip
     * every field check; the defaults make all fields visible and none required.
     */
    data class ClientFieldsConfig(
        val blocClient: Boolean = true,
        val nom: FieldRule = FieldRule(visible = true, required = false),
        val tel: FieldRule = FieldRule(visible = true, required = false),
        val email: FieldRule = FieldRule(visible = true, required = false),
        val adresse: FieldRule = FieldRule(visible = true, required = false),
        val entreprise: FieldRule = FieldRule(visible = true, required = false)
    ) {
        /**
         * Each FieldRule becomes two flat keys, for example nom gives nomVisible and nomRequired;
         * fromJson reads the same key names, so a renamed key must change in both places.
         */
        fun toJson(): String {
            return JSONObject().apply {
                put("blocClient", blocClient)
                put("nomVisible", nom.visible); put("nomRequired", nom.required)
                put("telVisible", tel.visible); put("telRequired", tel.required)
                put("emailVisible", email.visible); put("emailRequired", email.required)
                put("adresseVisible", adresse.visible); put("adresseRequired", adresse.required)
                put("entrepriseVisible", entreprise.visible); put("entrepriseRequired", entreprise.required)
            }.toString()
        }

        companion object {
            /**
             * Null, blank or unparseable input gives all defaults, and each missing key falls back
             * to the constructor default (visible true, required false), so partial JSON still
             * loads.
             */
            fun fromJson(raw: String?): ClientFieldsConfig {
                if (raw.isNullOrBlank()) return ClientFieldsConfig()
                return try {
                    val obj = JSONObject(raw)
                    ClientFieldsConfig(
                        blocClient = obj.optBoolean("blocClient", true),
                        nom = FieldRule(obj.optBoolean("nomVisible", true), obj.optBoolean("nomRequired", false)),
                        tel = FieldRule(obj.optBoolean("telVisible", true), obj.optBoolean("telRequired", false)),
                        email = FieldRule(obj.optBoolean("emailVisible", true), obj.optBoolean("emailRequired", false)),
                        adresse = FieldRule(obj.optBoolean("adresseVisible", true), obj.optBoolean("adresseRequired", false)),
                        entreprise = FieldRule(obj.optBoolean("entrepriseVisible", true), obj.optBoolean("entrepriseRequired", false))
                    )
                } catch (_: Exception) { ClientFieldsConfig() }
            }
        }
    }

    /**
     * Result of loadOrCreateConfig; defaultPaymentMode is always taken from acceptedPaymentModes,
     * so it is a member of that list.
     */
    data class LoadedPosConfig(
        val workflow: PosWorkflowConfig,
        val clientFields: ClientFieldsConfig,
        val acceptedPaymentModes: List<ModePaiementConfig>,
        val defaultPaymentMode: ModePaiementConfig
    )

    /**
     * Must be called from a coroutine. The company code is the hint when it is not blank,
     * otherwise the first company's code, otherwise an empty string.
     */
    suspend fun loadOrCreateConfig(db: AppDatabase, codeEntrepriseHint: String = ""): LoadedPosConfig =
        withContext(Dispatchers.IO) {
            val codeEntreprise = if (codeEntrepriseHint.isNotBlank())
                codeEntrepriseHint
            else
                db.entrepriseDao().getFirstEntreprise()?.codeEntreprise.orEmpty()

            val posDao = db.posConfigDao()
            val workflow = posDao.getWorkflowConfig(codeEntreprise)
                ?: run {
                    // The derived uuid is looked up before inserting, so an existing row under it
                    // is reused; code "E1" gives "POS_WF_E1", and an empty code gives
                    // "POS_WF_DEFAULT".
                    val uuid = if (codeEntreprise.isNotBlank()) "POS_WF_$codeEntreprise" else "POS_WF_DEFAULT"
                    // The new workflow stores the all-default client rules as JSON, starts at
                    // version 1, and is inserted before it is returned.
                    posDao.getWorkflowByUuid(uuid) ?: PosWorkflowConfig(
                        0L, uuid, codeEntreprise,
                        true, true, false,
                        OUTPUT_QUICK_CHOICE,
                        true, true, true, true, true, true,
                        ClientFieldsConfig().toJson(),
                        false,
                        version = 1,
                        dateModification = System.currentTimeMillis()
                    ).also { posDao.insertWorkflowConfig(it) }
                }

            /**
             * When the company has no modes, five are inserted with orders 0 to 4 and uuids of the
             * form "PAY_<code>_<key>", for example "PAY_E1_espece", or "PAY__espece" when the code
             * is empty.
             */
            var modes = posDao.getAllPaymentModes(codeEntreprise)
            if (modes.isEmpty()) {
                val now = System.currentTimeMillis()
                listOf(
                    ModePaiementConfig(0L, "PAY_${codeEntreprise}_espece", codeEntreprise, "espece", "Espèces", true, true, 0, false, dateModification = now),
                    ModePaiementConfig(0L, "PAY_${codeEntreprise}_mynita", codeEntreprise, "mynita", "MyNita", true, false, 1, false, dateModification = now),
                    ModePaiementConfig(0L, "PAY_${codeEntreprise}_amanata", codeEntreprise, "amanata", "Amanata", true, false, 2, false, dateModification = now),
                    ModePaiementConfig(0L, "PAY_${codeEntreprise}_virement", codeEntreprise, "virement", "Virement", true, false, 3, false, dateModification = now),
                    ModePaiementConfig(0L, "PAY_${codeEntreprise}_cheque", codeEntreprise, "cheque", "Chèque", true, false, 4, false, dateModification = now)
                ).forEach { posDao.insertPaymentMode(it) }
                // Re-read after the inserts, so the returned modes are the stored rows rather than
                // the objects built above.
                modes = posDao.getAllPaymentModes(codeEntreprise)
            }
            /**
             * Modes not marked accepted are dropped, but if none is accepted the first mode is
             * kept, so the list is never empty; for example, five unaccepted modes give a list
             * holding just the first.
             */
            val accepted = modes.filter { it.estAccepte }.ifEmpty { listOf(modes.first()) }
            /**
             * The first accepted mode flagged as default wins; if none is flagged, the first
             * accepted mode is used.
             */
            val default = accepted.firstOrNull { it.estDefaut } ?: accepted.first()
            /**
             * Rules come from the stored workflow's JSON, so a saved customisation overrides the
             * defaults used at creation.
             */
            LoadedPosConfig(workflow, ClientFieldsConfig.fromJson(workflow.clientFieldsJson), accepted, default)
        }

    /**
     * Decides which note the dialog shows: true only when the client block is on and at least one
     * field is both visible and required.
     */
    fun hasAnyRequiredClientField(rules: ClientFieldsConfig): Boolean {
        if (!rules.blocClient) return false
        return (rules.nom.visible && rules.nom.required) ||
            (rules.tel.visible && rules.tel.required) ||
            (rules.email.visible && rules.email.required) ||
            (rules.adresse.visible && rules.adresse.required) ||
            (rules.entreprise.visible && rules.entreprise.required)
    }

    /**
     * Client values entered in the dialog. The save button sets typeClient to "entreprise" or
     * "particulier", while "Effacer" sends an instance with every value null.
     */
    data class ClientFormData(
        val typeClient: String? = null,
        val nom: String? = null,
        val tel: String? = null,
        val email: String? = null,
        val adresse: String? = null,
        val nif: String? = null,
        val rccm: String? = null
    ) {
        /**
         * typeClient is not checked, so a form holding only a type counts as having no
         * information.
         */
        val hasAnyInfo: Boolean
            get() = listOfNotNull(nom, tel, email, adresse, nif, rccm).any { it.isNotBlank() }
    }

    /**
     * Fields are checked in a fixed order (nom, tel, email, adresse, then entreprise) and only the
     * first failure is returned. For example, with nom and tel both required and blank, only the
     * name message comes back. The method returns null when every rule is met or the client block
     * is off.
     */
    fun getFirstMissingClientFieldMessage(rules: ClientFieldsConfig, data: ClientFormData): String? {
        if (!rules.blocClient) return null
        if (rules.nom.visible && rules.nom.required && data.nom.isNullOrBlank()) return "Le nom du client est obligatoire"
        if (rules.tel.visible && rules.tel.required && data.tel.isNullOrBlank()) return "Le téléphone du client est obligatoire"
        if (rules.email.visible && rules.email.required && data.email.isNullOrBlank()) return "L'email du client est obligatoire"
        if (rules.adresse.visible && rules.adresse.required && data.adresse.isNullOrBlank()) return "L'adresse du client est obligatoire"
        // Either NIF or RCCM alone meets the entreprise requirement.
        if (rules.entreprise.visible && rules.entreprise.required && data.nif.isNullOrBlank() && data.rccm.isNullOrBlank()) {
            return "NIF ou RCCM entreprise obligatoire"
        }
        return null
    }

    /**
     * onSaved gets the trimmed, validated data when "Enregistrer" succeeds, or an empty
     * ClientFormData when "Effacer" is pressed; cancelling never calls it.
     */
    fun showConfigurableClientDialog(
        activity: Activity,
        rules: ClientFieldsConfig,
        current: ClientFormData,
        onSaved: (ClientFormData) -> Unit
    ) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_client_info, null)
        val rgType = view.findViewById<RadioGroup>(R.id.rgTypeClient)
        val rbParticulier = view.findViewById<RadioButton>(R.id.rbParticulier)
        val rbEntreprise = view.findViewById<RadioButton>(R.id.rbEntreprise)
        // The layouts, the note and the recent-clients views are fetched as nullable and used
        // through ?., while the edit texts, radio buttons and entreprise block are used directly.
        val tilNom = view.findViewById<TextInputLayout?>(R.id.tilClientNom)
        val tilTel = view.findViewById<TextInputLayout?>(R.id.tilClientTel)
        val tilEmail = view.findViewById<TextInputLayout?>(R.id.tilClientEmail)
        val tilAdresse = view.findViewById<TextInputLayout?>(R.id.tilClientAdresse)
        val etNom = view.findViewById<TextInputEditText>(R.id.etClientNom)
        val etTel = view.findViewById<TextInputEditText>(R.id.etClientTel)
        val etEmail = view.findViewById<TextInputEditText>(R.id.etClientEmail)
        val etAdresse = view.findViewById<TextInputEditText>(R.id.etClientAdresse)
        val entrepriseFields = view.findViewById<View>(R.id.entrepriseFields)
        val etNif = view.findViewById<TextInputEditText>(R.id.etClientNif)
        val etRccm = view.findViewById<TextInputEditText>(R.id.etClientRccm)
        val tvNote = view.findViewById<TextView?>(R.id.tvClientFieldsNote)
        val recentContainer = view.findViewById<View?>(R.id.recentClientsContainer)
        val cgRecentClients = view.findViewById<ChipGroup?>(R.id.cgRecentClients)

        // Recent clients load on IO while the rest of this method keeps setting up the dialog on
        // the spot, so chips may appear after it is shown; any error is swallowed and the dialog
        // works without suggestions.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch {
            try {
                val recentList = withContext(kotlinx.coroutines.Dispatchers.IO) {
                    // Duplicates are removed before take(8), so up to eight distinct clients
                    // appear in the order the DAO returns them; "Ali" and "ALI" with the same
                    // phone collapse into one.
                    val factureDao = AppDatabase.getDatabase(activity).factureDao()
                    // One entry per client, keyed on lowercase name and phone
                    factureDao.getRecentClientFactures()
                        .distinctBy { "${(it.clientNom ?: "").lowercase(Locale.ROOT)}|${it.clientTel ?: ""}" }
                        .take(8)
                        .map {
                            ClientFormData(
                                typeClient = it.typeClient,
                                nom = it.clientNom, tel = it.clientTel,
                                email = it.clientEmail, adresse = it.clientAdresse,
                                nif = it.clientNif, rccm = it.clientRccm
                            )
                        }
                }
                // Chips are built only when the activity is not finishing, something was found and
                // the chip group exists; otherwise the container keeps its layout visibility.
                if (!activity.isFinishing && recentList.isNotEmpty() && cgRecentClients != null) {
                    recentContainer?.visibility = View.VISIBLE
                    cgRecentClients.removeAllViews()
                    recentList.forEach { client ->
                        val labelParts = listOfNotNull(client.nom, client.tel)
                        // Null parts are dropped before joining, so nom "Ali" with no phone gives
                        // the label "Ali".
                        val label = labelParts.joinToString(" · ")
                        val chip = Chip(activity).apply {
                            text = label
                            isCheckable = false
                            setOnClickListener {
                                // A stored entreprise client switches the form to entreprise only
                                // when entreprise fields are allowed. All six inputs are then
                                // overwritten, with blanks for nulls, so tapping a chip replaces
                                // anything already typed.
                                if (rules.entreprise.visible && client.typeClient == "entreprise") {
                                    rbEntreprise.isChecked = true
                                    entrepriseFields.visibility = View.VISIBLE
                                } else {
                                    rbParticulier.isChecked = true
                                    entrepriseFields.visibility = View.GONE
                                }
                                etNom.setText(client.nom ?: "")
                                etTel.setText(client.tel ?: "")
                                etEmail.setText(client.email ?: "")
                                etAdresse.setText(client.adresse ?: "")
                                etNif.setText(client.nif ?: "")
                                etRccm.setText(client.rccm ?: "")
                            }
                        }
                        cgRecentClients.addView(chip)
                    }
                }
            } catch (_: Exception) {}
        }

        // Only the layout wrappers are hidden; the inner edit texts keep any prefilled text, and
        // save still reads them.
        tilNom?.visibility = if (rules.nom.visible) View.VISIBLE else View.GONE
        tilTel?.visibility = if (rules.tel.visible) View.VISIBLE else View.GONE
        tilEmail?.visibility = if (rules.email.visible) View.VISIBLE else View.GONE
        tilAdresse?.visibility = if (rules.adresse.visible) View.VISIBLE else View.GONE

        // " *" is appended to the existing hint whenever required is set, whether or not the field
        // is visible.
        if (rules.nom.required) tilNom?.hint = "${tilNom?.hint} *"
        if (rules.tel.required) tilTel?.hint = "${tilTel?.hint} *"
        if (rules.email.required) tilEmail?.hint = "${tilEmail?.hint} *"
        if (rules.adresse.required) tilAdresse?.hint = "${tilAdresse?.hint} *"

        // With entreprise hidden, particulier is forced and the type choice disappears, so save
        // always returns particulier with null NIF and RCCM.
        if (!rules.entreprise.visible) {
            rgType.visibility = View.GONE
            entrepriseFields.visibility = View.GONE
            rbParticulier.isChecked = true
        } else {
            // Entreprise is preselected when the current client is one, or when entreprise data is
            // required.
            val defaultEntreprise = current.typeClient == "entreprise" || rules.entreprise.required
            if (defaultEntreprise) {
                rbEntreprise.isChecked = true
                entrepriseFields.visibility = View.VISIBLE
            } else {
                rbParticulier.isChecked = true
                entrepriseFields.visibility = View.GONE
            }
            // The listener is registered after the initial check, so it does not fire for it; that
            // is why the visibility is set explicitly above.
            rgType.setOnCheckedChangeListener { _, checkedId ->
                entrepriseFields.visibility = if (checkedId == R.id.rbEntreprise) View.VISIBLE else View.GONE
            }
        }

        tvNote?.text = if (hasAnyRequiredClientField(rules)) {
            "Les champs marqués * sont obligatoires"
        } else {
            activity.getString(R.string.tous_champs_facultatifs)
        }

        // NIF and RCCM are prefilled even in particulier mode, but save discards them unless
        // entreprise is selected.
        etNom.setText(current.nom ?: "")
        etTel.setText(current.tel ?: "")
        etEmail.setText(current.email ?: "")
        etAdresse.setText(current.adresse ?: "")
        etNif.setText(current.nif ?: "")
        etRccm.setText(current.rccm ?: "")

        // The positive button gets a null listener here and its real handler in the show listener.
        // A builder listener would always dismiss the dialog, while the one set on the button lets
        // it stay open when validation fails.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.info_client_section))
            .setView(view)
            .setPositiveButton(activity.getString(R.string.enregistrer), null)
            .setNeutralButton("Effacer") { _, _ -> onSaved(ClientFormData()) }
            .setNegativeButton(activity.getString(R.string.annuler), null)
            .create()

        // getButton returns the button only once the dialog is shown, hence this hook.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // Each text is trimmed and blanks become null; NIF and RCCM are kept only in
                // entreprise mode.
                val isEntreprise = rules.entreprise.visible && rbEntreprise.isChecked
                val data = ClientFormData(
                    typeClient = if (isEntreprise) "entreprise" else "particulier",
                    nom = etNom.text?.toString()?.trim()?.ifBlank { null },
                    tel = etTel.text?.toString()?.trim()?.ifBlank { null },
                    email = etEmail.text?.toString()?.trim()?.ifBlank { null },
                    adresse = etAdresse.text?.toString()?.trim()?.ifBlank { null },
                    nif = if (isEntreprise) etNif.text?.toString()?.trim()?.ifBlank { null } else null,
                    rccm = if (isEntreprise) etRccm.text?.toString()?.trim()?.ifBlank { null } else null
                )

                // Errors are cleared first so fixed fields lose old messages. Every rule is then
                // checked rather than stopping at the first, so all missing fields are flagged at
                // once. Unlike getFirstMissingClientFieldMessage, these checks ignore blocClient.
                var ok = true
                tilNom?.error = null; tilTel?.error = null; tilEmail?.error = null; tilAdresse?.error = null

                if (rules.nom.visible && rules.nom.required && data.nom.isNullOrBlank()) { tilNom?.error = "Champ obligatoire"; ok = false }
                if (rules.tel.visible && rules.tel.required && data.tel.isNullOrBlank()) { tilTel?.error = "Champ obligatoire"; ok = false }
                if (rules.email.visible && rules.email.required && data.email.isNullOrBlank()) { tilEmail?.error = "Champ obligatoire"; ok = false }
                if (rules.adresse.visible && rules.adresse.required && data.adresse.isNullOrBlank()) { tilAdresse?.error = "Champ obligatoire"; ok = false }
                // The error is set on the NIF input itself because no NIF layout is fetched;
                // filling RCCM alone also passes.
                if (isEntreprise && rules.entreprise.required && data.nif.isNullOrBlank() && data.rccm.isNullOrBlank()) {
                    etNif.error = "NIF ou RCCM requis"; ok = false
                }
                // onSaved runs before the dialog closes, and only when every check passed.
                if (ok) {
                    onSaved(data)
                    dialog.dismiss()
                }
            }
        }

        // Showing the dialog fires the show listener, which attaches the validating save handler.
        dialog.show()
    }
}

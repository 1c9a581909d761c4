/*
 * Shows the licence of one company code: it reads the Room-stored licence first and, only when no
 * row exists or the read throws, posts an action "get" form to the licence backend through OkHttp.
 * Either source feeds updateUI, which computes the remaining days, colours the header, banner and
 * progress bar, builds feature chips and caches type, end date and days in fields that the
 * WhatsApp and SMS actions later read to word their messages. A server result is also written back
 * to the local table by saveLicenceToLocal. Usage counts load separately after updateUI and
 * replace its "? / max" text. Network and database work runs on Dispatchers.IO inside
 * lifecycleScope, and views are touched only back on the main dispatcher.
 */
package com.syradex.e_shago

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.chip.Chip
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Licence
import com.syradex.e_shago.databinding.ActivityGestionLicenceBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Activité de gestion des licences
 * 
 * ✅ Tableau de bord licence avec compteurs de limites (produits, utilisateurs, factures)
 * ✅ Barre de progression d'expiration
 * ✅ Affichage des fonctionnalités actives (badges Material Chip)
 * ✅ Actualisation depuis le backend (action "get")
 * ✅ Alerte de renouvellement si ≤ 30 jours
 * ✅ Contact WhatsApp/Appel/SMS pour renouvellement
 * ✅ Stockage local (Room) + affichage hors-ligne
 */
class GestionLicenceActivity : AppCompatActivity() {

    /**
     * Inflated in onCreate before any other method runs; every UI method reads it, so it must be
     * set first.
     */
    private lateinit var binding: ActivityGestionLicenceBinding
    /**
     * Obtained once in onCreate and shared by the licence, product, user and invoice DAO calls
     * below.
     */
    private lateinit var database: AppDatabase
    
    /**
     * Key for the local lookup, the server form field, the generated licence code and both contact
     * messages; when neither the intent extra nor the preferences hold a value it stays empty, and
     * lookups and requests still proceed with it.
     */
    private var codeEntreprise: String = ""
    /**
     * Holds -1 until updateUI runs, so a WhatsApp tap before any licence is shown words the
     * message as an expired licence.
     */
    private var currentJoursRestants: Long = -1
    /**
     * Set by updateUI; the SMS text embeds it even when empty, giving "()" before a licence is
     * loaded.
     */
    private var currentTypeLicence: String = ""
    /**
     * Set by updateUI and re-formatted by openWhatsApp for the "expires on" sentence.
     */
    private var currentDateFin: String = ""
    
    /** Numéro de contact pour le renouvellement */
    private val phoneNumber = "+22790000000"
    
    /**
     * One client per activity; each of connect, read and write can wait up to 30 seconds on the IO
     * thread while the loading overlay stays visible.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    companion object {
        // Prefix only: fetchLicenceFromServer appends the script name directly, so the value must
        // keep its trailing slash.
        private const val BASE_URL = "https://licences.example/backend/"
        // Shared 30-day threshold: it turns the remaining-days text orange, keeps the renewal
        // banner visible and switches the WhatsApp message to renewal wording.
        private const val ALERTE_JOURS_SEUIL = 30
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = ActivityGestionLicenceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        database = AppDatabase.getDatabase(this)
        
        // The intent extra takes priority; the "user_prefs" value is read only when the extra is
        // missing or blank.
        codeEntreprise = intent.getStringExtra("code_entreprise") ?: ""
        if (codeEntreprise.isBlank()) {
            val prefs = getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
            codeEntreprise = prefs.getString("code_entreprise", "") ?: ""
        }
        
        // Listeners are attached before loading starts so the refresh and contact buttons work
        // while the first load is still running.
        setupToolbar()
        setupListeners()
        loadLicenceInfo()
    }

    // ═══════════════════════════════════════════════════════════════
    // Configuration UI
    // ═══════════════════════════════════════════════════════════════

    private fun setupToolbar() {
        // The toolbar back arrow simply closes the screen.
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    private fun setupListeners() {
        // Manual refresh goes through actualiseLicence, which checks connectivity before any
        // request.
        binding.btnActualiser.setOnClickListener {
            actualiseLicence()
        }
        
        binding.btnWhatsApp.setOnClickListener {
            openWhatsApp()
        }
        
        binding.btnAppel.setOnClickListener {
            makePhoneCall()
        }
        
        binding.btnSMS.setOnClickListener {
            sendSMS()
        }
        
        // The banner button opens the same WhatsApp message as the contact button.
        binding.btnAlertWhatsApp.setOnClickListener {
            openWhatsApp()
        }
    }

    // ═══════════════════════════════════════════════════════════════
    // Chargement des informations
    // ═══════════════════════════════════════════════════════════════

    private fun loadLicenceInfo() {
        // The code is displayed right away, before the asynchronous load decides between local and
        // server data.
        binding.tvCodeEntreprise.text = codeEntreprise
        
        // Local data wins whenever a row exists, even online; a fresh server copy is fetched only
        // when no row exists or via the refresh button.
        lifecycleScope.launch {
            try {
                val localLicence = withContext(Dispatchers.IO) {
                    database.licenceDao().getLicenceByEntreprise(codeEntreprise)
                }
                
                // The stored dateModification is passed through, so the "last update" line
                // reflects the last save, not this read.
                if (localLicence != null) {
                    updateUI(
                        statut = localLicence.statut,
                        typeLicence = localLicence.typeLicence,
                        dateDebut = localLicence.dateDebut,
                        dateFin = localLicence.dateFin,
                        nbProduitsMax = localLicence.nbProduitsMax,
                        nbUtilisateursMax = localLicence.nbUtilisateursMax,
                        nbFacturesMax = localLicence.nbFacturesMax,
                        fonctionnalites = localLicence.fonctionnalites,
                        prix = localLicence.prix,
                        devise = localLicence.devise,
                        dateModification = localLicence.dateModification
                    )
                    // Charger les compteurs d'utilisation
                    loadUsageCounts(localLicence.nbProduitsMax, localLicence.nbUtilisateursMax, localLicence.nbFacturesMax)
                } else if (isNetworkAvailable()) {
                    fetchLicenceFromServer()
                } else {
                    showNoLicenceMessage()
                }
            } catch (e: Exception) {
                // Any exception from the DAO read or from rendering takes the same fallback as a
                // missing row: server if online, otherwise the no-licence dialog.
                if (isNetworkAvailable()) {
                    fetchLicenceFromServer()
                } else {
                    showNoLicenceMessage()
                }
            }
        }
    }

    /**
     * Offline taps show only a toast; the displayed licence and the overlay are left untouched.
     */
    private fun actualiseLicence() {
        if (!isNetworkAvailable()) {
            Toast.makeText(this, "❌ Connexion internet requise", Toast.LENGTH_LONG).show()
            return
        }
        fetchLicenceFromServer()
    }

    private fun fetchLicenceFromServer() {
        // The overlay is shown on the main thread before the coroutine starts; every path below
        // hides it again.
        showLoading(true, "Récupération de la licence...")
        
        lifecycleScope.launch {
            try {
                // The form is built and the blocking execute call runs entirely on the IO
                // dispatcher; only the body string comes back.
                val responseBody = withContext(Dispatchers.IO) {
                    val formBody = FormBody.Builder()
                        .add("action", "get")
                        .add("code_entreprise", codeEntreprise)
                        .build()

                    val request = Request.Builder()
                        .url("${BASE_URL}licence_manager.php")
                        .post(formBody)
                        .build()

                    // Any HTTP status yields a body here; a non-JSON error page then fails in
                    // JSONObject and ends in the catch toast.
                    client.newCall(request).execute().body?.string()
                }

                // Hidden before branching so that no return path leaves the overlay on screen.
                showLoading(false)
                
                if (responseBody == null) {
                    Toast.makeText(this@GestionLicenceActivity, "❌ Pas de réponse du serveur", Toast.LENGTH_LONG).show()
                    return@launch
                }

                // Throws JSONException for a body that is not a JSON object; the catch below
                // reports it as a toast.
                val json = JSONObject(responseBody)
                
                // A missing "success" key counts as failure and shows the server message or a
                // generic one.
                if (json.optBoolean("success", false)) {
                    val data = json.optJSONObject("data")
                    
                    if (data != null) {
                        // Missing fields fall back to "inactive", "Standard", blank dates, limits
                        // 100/1/50, price 0 and XOF; a blank end date later yields -1 days and an
                        // expired display.
                        val statut = data.optString("statut", "inactive")
                        val typeLicence = data.optString("type_licence", "Standard")
                        val dateDebut = data.optString("date_debut", "")
                        val dateFin = data.optString("date_fin", "")
                        val nbProduitsMax = data.optInt("nb_produits_max", 100)
                        val nbUtilisateursMax = data.optInt("nb_utilisateurs_max", 1)
                        val nbFacturesMax = data.optInt("nb_factures_max", 50)
                        // isNull is true for both an absent key and a JSON null, so either becomes
                        // Kotlin null and the feature chips are hidden instead of parsing the text
                        // "null".
                        val fonctionnalites = if (data.isNull("fonctionnalites")) null else data.optString("fonctionnalites")
                        val prix = data.optDouble("prix", 0.0)
                        val devise = data.optString("devise", "XOF")
                        
                        // Timestamp of this fetch, used only for the "last update" line; the saved
                        // row gets its own timestamp in saveLicenceToLocal.
                        val dateModification = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE)
                            .format(Date())
                        
                        // The UI is updated first; the save is launched in its own coroutine, so
                        // the screen does not wait for the database write.
                        updateUI(statut, typeLicence, dateDebut, dateFin, nbProduitsMax, nbUtilisateursMax, nbFacturesMax, fonctionnalites, prix, devise, dateModification)
                        saveLicenceToLocal(statut, typeLicence, dateDebut, dateFin, nbProduitsMax, nbUtilisateursMax, nbFacturesMax, fonctionnalites, prix, devise)
                        
                        // Charger les compteurs d'utilisation
                        loadUsageCounts(nbProduitsMax, nbUtilisateursMax, nbFacturesMax)
                        
                        Toast.makeText(this@GestionLicenceActivity, "✅ Licence actualisée", Toast.LENGTH_SHORT).show()
                        
                    } else {
                        // A successful response without a data object is treated the same as
                        // having no licence.
                        showNoLicenceMessage()
                    }
                    
                } else {
                    val message = json.optString("message", "Erreur lors de la récupération")
                    Toast.makeText(this@GestionLicenceActivity, "❌ $message", Toast.LENGTH_LONG).show()
                }
                
            } catch (e: Exception) {
                // Network, I/O and JSON errors all end here with the overlay hidden and the
                // exception message shown.
                showLoading(false)
                Toast.makeText(this@GestionLicenceActivity, "❌ Erreur: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════
    // Mise à jour de l'interface
    // ═══════════════════════════════════════════════════════════════

    private fun updateUI(
        statut: String,
        typeLicence: String,
        dateDebut: String,
        dateFin: String,
        nbProduitsMax: Int = 100,
        nbUtilisateursMax: Int = 1,
        nbFacturesMax: Int = 50,
        fonctionnalites: String? = null,
        prix: Double = 0.0,
        devise: String = "XOF",
        dateModification: String? = null
    ) {
        // Default arguments mirror the server fallbacks, so both callers produce the same display
        // for the same values.
        binding.tvTypeLicence.text = typeLicence
        binding.tvDateDebut.text = formatDate(dateDebut)
        binding.tvDateFin.text = formatDate(dateFin)
        
        // Returns -1 for blank or unparseable end dates, which the branches below treat as
        // expired.
        val joursRestants = calculateDaysRemaining(dateFin)
        currentJoursRestants = joursRestants
        currentTypeLicence = typeLicence
        currentDateFin = dateFin
        
        // For example, 0 days shows "Expire aujourd'hui" and 12 shows "12 jours"; any negative
        // value shows "Expirée".
        binding.tvJoursRestants.text = when {
            joursRestants < 0 -> "Expirée"
            joursRestants == 0L -> "Expire aujourd'hui"
            joursRestants == 1L -> "1 jour"
            else -> "$joursRestants jours"
        }
        
        // ── Barre de progression d'expiration ──
        updateProgressionExpiration(dateDebut, dateFin, joursRestants)
        
        // ── Statut de la licence ──
        val isActive = statut.equals("active", ignoreCase = true) && joursRestants >= 0
        // A status of "active" (any case) only counts as active while the end date is not past, so
        // an "active" row with -1 days shows EXPIRÉE.
        if (isActive) {
            binding.tvStatutLicence.text = "ACTIVE"
            binding.tvStatutLicence.setBackgroundResource(R.drawable.badge_success_background)
            binding.headerLicence.setBackgroundColor(getColor(R.color.primary))
            binding.tvJoursRestants.setTextColor(
                when {
                    // Active colours: up to 7 days red, 8 to 30 days orange, above 30 days green.
                    joursRestants <= 7 -> getColor(R.color.red)
                    joursRestants <= ALERTE_JOURS_SEUIL -> getColor(R.color.orange)
                    else -> getColor(R.color.green)
                }
            )
        } else {
            binding.tvStatutLicence.text = "EXPIRÉE"
            binding.tvStatutLicence.setBackgroundResource(R.drawable.badge_warning_background)
            binding.headerLicence.setBackgroundColor(getColor(R.color.red))
            binding.tvJoursRestants.setTextColor(getColor(R.color.red))
        }
        
        // ── Bannière d'alerte ──
        updateAlerteBanniere(isActive, joursRestants)
        
        // ── Dernière synchronisation ──
        updateDerniereSync(dateModification)
        
        // ── Compteurs d'utilisation (valeurs max) ──
        binding.tvKpiProduits.text = "? / $nbProduitsMax"
        // These "? / max" texts are overwritten by loadUsageCounts once the counts are read, since
        // both callers call it right after updateUI.
        binding.tvKpiUtilisateurs.text = "? / $nbUtilisateursMax"
        binding.tvKpiFactures.text = "? / $nbFacturesMax"
        
        // ── Fonctionnalités ──
        updateFonctionnalites(fonctionnalites)
        
        // ── Prix ──
        if (prix > 0) {
            // "%.0f" rounds to a whole number without grouping, so 12500.6 is shown as "12501 XOF
            // / an"; a price of 0 or less hides the line.
            binding.tvPrixRenouvellement.text = "\uD83D\uDCB0 Renouvellement : ${String.format(Locale.FRANCE, "%.0f", prix)} $devise / an"
            binding.tvPrixRenouvellement.visibility = View.VISIBLE
        } else {
            binding.tvPrixRenouvellement.visibility = View.GONE
        }
    }

    /** Met à jour la barre de progression d'expiration */
    private fun updateProgressionExpiration(dateDebut: String, dateFin: String, joursRestants: Long) {
        // Parsing or arithmetic failures are swallowed and fall through to the fallback values
        // below.
        try {
            val sdf = parseDateFlexible(dateDebut)
            val sdf2 = parseDateFlexible(dateFin)
            if (sdf != null && sdf2 != null) {
                // Whole days from start to end; with dates 365 days apart and 73 days left,
                // elapsed is 292, the percentage 100*292/365 = 80 and the bar shows 20, labelled
                // "20% restant (292 j / 365 j)" in orange.
                val totalJours = (sdf2.time - sdf.time) / (86400000L)
                if (totalJours > 0) {
                    // Negative remaining days are clamped to 0, so an expired licence counts the
                    // full span as elapsed and the bar drops to 0.
                    val joursEcoules = totalJours - joursRestants.coerceAtLeast(0)
                    val pourcentage = (100L * joursEcoules / totalJours).toInt().coerceIn(0, 100)
                    val restant = 100 - pourcentage // inverser : 100% = beaucoup de temps
                    binding.progressExpiration.progress = restant
                    
                    // Couleur selon le restant
                    val color = when {
                        // Colour thresholds on the remaining share: 10% or less red, 11 to 25%
                        // orange, otherwise green.
                        restant <= 10 -> getColor(R.color.red)
                        restant <= 25 -> getColor(R.color.orange)
                        else -> getColor(R.color.green)
                    }
                    binding.progressExpiration.progressTintList = ColorStateList.valueOf(color)
                    
                    binding.tvProgressionLabel.text = "$restant% restant ($joursEcoules j / ${totalJours} j)"
                    binding.tvProgressionLabel.visibility = View.VISIBLE
                    // Returning here skips the fallback, which applies only when a date is
                    // unparseable or the span is zero or negative.
                    return
                }
            }
        } catch (_: Exception) {}
        
        // Fallback si impossible de calculer
        binding.progressExpiration.progress = if (joursRestants >= 0) 50 else 0
        // Fallback: the bar sits at 50 when days are not negative, or 0 otherwise, and the label
        // is hidden because no span is known.
        binding.tvProgressionLabel.visibility = View.GONE
    }

    /** Affiche ou cache la bannière d'alerte de renouvellement */
    private fun updateAlerteBanniere(isActive: Boolean, joursRestants: Long) {
        // The banner is hidden only for an active licence with more than 30 days left; every other
        // case shows it.
        if (isActive && joursRestants > ALERTE_JOURS_SEUIL) {
            binding.cardAlertRenouvellement.visibility = View.GONE
            return
        }
        
        binding.cardAlertRenouvellement.visibility = View.VISIBLE
        
        // Inactive or negative days give the expired text, 0 gives "today", 1 to 7 the urgent
        // text, and 8 to 30 the reminder.
        val message = if (!isActive || joursRestants < 0) {
            "\uD83D\uDD34 Votre licence est expirée ! Contactez E-SHAGO pour renouveler."
        } else if (joursRestants == 0L) {
            "\uD83D\uDD34 Votre licence expire aujourd'hui ! Contactez E-SHAGO."
        } else if (joursRestants <= 7) {
            "\uD83D\uDD34 Urgent ! Votre licence expire dans $joursRestants jours."
        } else {
            "\u26A0\uFE0F Votre licence expire dans $joursRestants jours. Pensez à renouveler."
        }
        
        binding.tvAlertMessage.text = message
        
        // Couleur du fond selon l'urgence
        if (joursRestants <= 7 || !isActive) {
            // Only the urgent cases (7 days or less, or inactive) recolour the card background and
            // the banner button.
            binding.cardAlertRenouvellement.setCardBackgroundColor(Color.parseColor("#FFEBEE"))
            binding.btnAlertWhatsApp.backgroundTintList = ColorStateList.valueOf(getColor(R.color.red))
        }
    }

    /** Met à jour le texte de la dernière synchronisation */
    private fun updateDerniereSync(dateModification: String?) {
        // A null or blank value, which can come from a stored row without a modification date,
        // shows "Jamais synchronisé".
        if (dateModification != null && dateModification.isNotBlank()) {
            // formatDate keeps only the day, so a "yyyy-MM-dd HH:mm:ss" timestamp is displayed as
            // dd/MM/yyyy.
            binding.tvDerniereSync.text = "Mis à jour le ${formatDate(dateModification)}"
        } else {
            binding.tvDerniereSync.text = "Jamais synchronisé"
        }
    }

    /** Charge les compteurs d'utilisation depuis la base locale et met à jour les KPI */
    private fun loadUsageCounts(nbProduitsMax: Int, nbUtilisateursMax: Int, nbFacturesMax: Int) {
        // Runs in its own coroutine; the counts may arrive after the rest of the screen has been
        // drawn.
        lifecycleScope.launch {
            try {
                var nbProduits = 0
                var nbUsers = 0
                var nbFactures = 0
                // All three counts are read in one IO block and written into the local vars before
                // the views are updated on the main thread.
                withContext(Dispatchers.IO) {
                    nbProduits = database.produitDao().countActiveProduits()
                    nbUsers = database.userDao().countActiveUsers()
                    nbFactures = database.factureDao().getCount()
                }

                binding.tvKpiProduits.text = "$nbProduits / $nbProduitsMax"
                binding.tvKpiUtilisateurs.text = "$nbUsers / $nbUtilisateursMax"
                binding.tvKpiFactures.text = "$nbFactures / $nbFacturesMax"

                // Mettre à jour les barres de progression des KPI
                if (nbProduitsMax > 0) {
                    // Integer percentage clamped to 0..100: 85 of 100 products gives 85 and turns
                    // the text red, 3 users of 1 gives 300 and is clamped to 100; the > 0 guard
                    // avoids a division by zero.
                    val prodPct = (100 * nbProduits / nbProduitsMax).coerceIn(0, 100)
                    binding.progressProduits.progress = prodPct
                    if (prodPct >= 80) binding.tvKpiProduits.setTextColor(getColor(R.color.red))
                }
                if (nbUtilisateursMax > 0) {
                    val userPct = (100 * nbUsers / nbUtilisateursMax).coerceIn(0, 100)
                    binding.progressUtilisateurs.progress = userPct
                    if (userPct >= 80) binding.tvKpiUtilisateurs.setTextColor(getColor(R.color.red))
                }
                if (nbFacturesMax > 0) {
                    val factPct = (100 * nbFactures / nbFacturesMax).coerceIn(0, 100)
                    binding.progressFactures.progress = factPct
                    if (factPct >= 80) binding.tvKpiFactures.setTextColor(getColor(R.color.red))
                }
            } catch (_: Exception) {}
        }
    }

    /** Parse le JSON des fonctionnalités et affiche des Chips Material */
    private fun updateFonctionnalites(fonctionnalitesJson: String?) {
        // Null, empty or blank input hides the whole features section.
        if (fonctionnalitesJson.isNullOrBlank()) {
            binding.layoutFonctionnalites.visibility = View.GONE
            return
        }
        
        try {
            val json = JSONObject(fonctionnalitesJson)
            // mapOf keeps insertion order, so chips always appear in this order whatever the order
            // of keys in the JSON.
            val labels = mapOf(
                "factures" to "Factures",
                "produits" to "Produits",
                "prospection" to "Prospection",
                "depenses" to "Dépenses",
                "creances" to "Créances",
                "utilisateurs" to "Multi-utilisateurs",
                "sync" to "Synchronisation",
                "export_pdf" to "Export PDF",
                "caisse" to "Caisse",
                "projets" to "Projets"
            )
            
            val enabled = mutableListOf<Pair<String, Boolean>>()
            for ((key, label) in labels) {
                // Only keys present in the JSON become chips; unknown keys are ignored, and
                // optBoolean reads any value it can't treat as boolean as false.
                if (json.has(key)) {
                    enabled.add(label to json.optBoolean(key, false))
                }
            }
            
            if (enabled.isEmpty()) {
                binding.layoutFonctionnalites.visibility = View.GONE
                return
            }
            
            // Existing chips are removed first so that a refresh replaces the set instead of
            // appending duplicates.
            binding.chipGroupFonctionnalites.removeAllViews()
            for ((label, activated) in enabled) {
                val chip = Chip(this)
                chip.text = if (activated) "\u2705 $label" else "\u274C $label"
                // Chips are display-only badges: green check and primary colours when enabled, red
                // cross and grey when not.
                chip.isClickable = false
                chip.setChipBackgroundColorResource(if (activated) R.color.primary_light else R.color.gray_light)
                chip.setTextColor(if (activated) getColor(R.color.primary) else getColor(R.color.text_secondary))
                binding.chipGroupFonctionnalites.addView(chip)
            }
            
            binding.layoutFonctionnalites.visibility = View.VISIBLE
        } catch (_: Exception) {
            // Text that is not a JSON object hides the section rather than showing partial chips.
            binding.layoutFonctionnalites.visibility = View.GONE
        }
    }

    // ═══════════════════════════════════════════════════════════════
    // Utilitaires
    // ═══════════════════════════════════════════════════════════════

    private fun formatDate(dateStr: String): String {
        // Blank input shows "---"; any text that no pattern accepts is returned unchanged.
        if (dateStr.isBlank()) return "---"
        return try {
            val sdf = parseDateFlexible(dateStr)
            sdf?.let { SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(it) } ?: dateStr
        } catch (e: Exception) { dateStr }
    }

    /** Parse une date au format flexible (yyyy-MM-dd HH:mm:ss, yyyy-MM-dd ou dd/MM/yyyy) */
    private fun parseDateFlexible(dateStr: String): Date? {
        if (dateStr.isBlank()) return null
        // Order matters: the full timestamp pattern is tried first, because a date-only pattern
        // would accept the date prefix and drop the time.
        val formats = listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd/MM/yyyy")
        for (pattern in formats) {
            try {
                // A fresh formatter per attempt; parse throws ParseException when the pattern does
                // not match the start of the text, and the loop tries the next one.
                return SimpleDateFormat(pattern, Locale.FRANCE).parse(dateStr)
            } catch (_: Exception) {}
        }
        return null
    }

    /**
     * Integer division truncates toward zero: an end 36 hours ahead gives 1, 12 hours ahead gives
     * 0, and 12 hours past also gives 0, so -1 first appears a full day after the end instant.
     */
    private fun calculateDaysRemaining(dateFinStr: String): Long {
        // Blank or unparseable end dates give -1, the same value as an expired licence.
        if (dateFinStr.isBlank()) return -1
        return try {
            val dateFin = parseDateFlexible(dateFinStr) ?: return -1
            val now = Date()
            (dateFin.time - now.time) / (1000 * 60 * 60 * 24)
        } catch (e: Exception) { -1 }
    }

    /**
     * Called only after a successful server fetch; it runs in its own coroutine and any failure is
     * silently ignored.
     */
    private fun saveLicenceToLocal(
        statut: String,
        typeLicence: String,
        dateDebut: String,
        dateFin: String,
        nbProduitsMax: Int = 100,
        nbUtilisateursMax: Int = 1,
        nbFacturesMax: Int = 50,
        fonctionnalites: String? = null,
        prix: Double = 0.0,
        devise: String = "XOF"
    ) {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // The lookup and the insert-or-update run in the same IO block, so the choice
                    // uses the row as it stands just before the write.
                    val existing = database.licenceDao().getLicenceByEntreprise(codeEntreprise)
                    val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).format(Date())
                    // Stored days are clamped to 0, so an expired licence is saved with 0 rather
                    // than a negative count.
                    val jours = calculateDaysRemaining(dateFin).coerceAtLeast(0).toInt()
                    
                    if (existing == null) {
                        // A new row gets a code built from the company code and the current
                        // milliseconds, so two inserts a millisecond apart still differ.
                        val newLicence = Licence(
                            codeLicence = "LIC-${codeEntreprise}-${System.currentTimeMillis()}",
                            codeEntreprise = codeEntreprise,
                            typeLicence = typeLicence,
                            statut = statut,
                            dateDebut = dateDebut,
                            dateFin = dateFin,
                            joursRestants = jours,
                            nbUtilisateursMax = nbUtilisateursMax,
                            nbProduitsMax = nbProduitsMax,
                            nbFacturesMax = nbFacturesMax,
                            fonctionnalites = fonctionnalites,
                            prix = prix,
                            devise = devise,
                            dateCreation = now,
                            dateModification = now
                        )
                        database.licenceDao().insert(newLicence)
                    } else {
                        // copy keeps the existing row's identity fields, licence code and creation
                        // date, and replaces only the licence values and the modification time.
                        val updated = existing.copy(
                            statut = statut,
                            typeLicence = typeLicence,
                            dateDebut = dateDebut,
                            dateFin = dateFin,
                            joursRestants = jours,
                            nbUtilisateursMax = nbUtilisateursMax,
                            nbProduitsMax = nbProduitsMax,
                            nbFacturesMax = nbFacturesMax,
                            fonctionnalites = fonctionnalites,
                            prix = prix,
                            devise = devise,
                            dateModification = now
                        )
                        database.licenceDao().update(updated)
                    }
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * Resets the header to a grey "NON DÉFINIE" state and blanks the dates, but leaves the
     * progress bar, chips and KPI views as they were.
     */
    private fun showNoLicenceMessage() {
        binding.tvStatutLicence.text = "NON DÉFINIE"
        binding.tvStatutLicence.setBackgroundResource(R.drawable.badge_warning_background)
        binding.headerLicence.setBackgroundColor(getColor(R.color.gray))
        binding.tvTypeLicence.text = "---"
        binding.tvDateDebut.text = "---"
        binding.tvDateFin.text = "---"
        binding.tvJoursRestants.text = "---"
        // The renewal banner is hidden because no expiry is known.
        binding.cardAlertRenouvellement.visibility = View.GONE
        
        // Informational dialog with a single OK button that only dismisses it.
        AlertDialog.Builder(this)
            .setTitle("ℹ️ Information")
            .setMessage("Aucune licence trouvée pour cette entreprise.\n\nContactez E-SHAGO pour obtenir ou renouveler votre licence.")
            .setPositiveButton("OK", null)
            .show()
    }

    // ═══════════════════════════════════════════════════════════════
    // Contact WhatsApp / Appel / SMS
    // ═══════════════════════════════════════════════════════════════

    private fun openWhatsApp() {
        // The message depends on the cached days: negative means expired, 0 to 30 asks for renewal
        // with the formatted end date, and above 30 asks for general information.
        try {
            val message = buildString {
                append("Bonjour E-SHAGO,\n\n")
                if (currentJoursRestants < 0) {
                    append("Ma licence est expirée et je souhaite la renouveler.\n\n")
                } else if (currentJoursRestants <= ALERTE_JOURS_SEUIL) {
                    append("Ma licence expire dans ${currentJoursRestants} jours ")
                    append("(${formatDate(currentDateFin)}) et je souhaite la renouveler.\n\n")
                } else {
                    append("Je souhaite des informations concernant ma licence.\n\n")
                }
                if (currentTypeLicence.isNotBlank()) {
                    append("Type actuel : $currentTypeLicence\n")
                }
                append("Code entreprise : $codeEntreprise")
            }
            
            // The WhatsApp click-to-chat address takes the number without "+", and Uri.encode
            // escapes the line breaks and accents of the message.
            val url = "https://wa.me/${phoneNumber.replace("+", "")}?text=${Uri.encode(message)}"
            // When no app can handle the link, startActivity throws and the catch shows a toast.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Toast.makeText(this, "❌ WhatsApp non disponible", Toast.LENGTH_SHORT).show()
        }
    }

    private fun makePhoneCall() {
        try {
            // ACTION_DIAL only fills the dialer with the number; the user still places the call,
            // so no call permission is involved.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
        } catch (e: Exception) {
            Toast.makeText(this, "❌ Impossible de passer l'appel", Toast.LENGTH_SHORT).show()
        }
    }

    private fun sendSMS() {
        try {
            val message = "Bonjour E-SHAGO, je souhaite renouveler ma licence (${currentTypeLicence}). Code: $codeEntreprise"
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber"))
            // "sms_body" is the extra that messaging apps read to prefill the text for the smsto:
            // address.
            intent.putExtra("sms_body", message)
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "❌ Impossible d'envoyer le SMS", Toast.LENGTH_SHORT).show()
        }
    }

    // ═══════════════════════════════════════════════════════════════
    // Utilitaires UI
    // ═══════════════════════════════════════════════════════════════

    private fun showLoading(show: Boolean, message: String = "Chargement...") {
        // The message is replaced only when showing; hiding keeps the last text for the next time.
        binding.loadingOverlay.visibility = if (show) View.VISIBLE else View.GONE
        if (show) binding.tvLoadingMessage.text = message
    }

    private fun isNetworkAvailable(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as offline.
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false
        // Checks only that the network claims internet capability; it does not test that the
        // backend is reachable, so requests can still fail and end in the fetch error toast.
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}

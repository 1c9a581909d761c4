/*
 * Lets the user choose whether the company logo appears on invoices, how large it is as a
 * percentage and its corner style, and shows a live preview of the result. onCreate opens the
 * database and the logo SharedPreferences. initializeData then resolves the company code and, on
 * the main thread, loads the saved settings, loads the logo and company details, and wires the
 * controls, in that order. The settings live in member fields that are shared by the loaders, the
 * listeners and updateLogoPreview. Every change is written to SharedPreferences at once and then
 * to a Room row keyed by the company code.
 */
package com.syradex.e_shago

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.slider.Slider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.LogoPreferences

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class PersonnaliserFactureActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any coroutine starts, so every later method can use it without a
     * check.
     */
    private lateinit var database: AppDatabase
    private lateinit var logoPrefs: SharedPreferences
    /**
     * Keys the Room preferences row. While it is empty, savePreferences refuses to persist
     * anything.
     */
    private var codeEntreprise: String = ""
    private var logo: String = ""
    /**
     * These three defaults match the fallbacks passed to logoPrefs in loadPreferences, so a first
     * launch behaves the same either way.
     */
    private var afficherLogo = true
    private var tailleLogo = 100
    private var styleLogo = "default"
    /**
     * Zero means no Room row is known yet. savePreferences inserts while this is zero or less,
     * then stores the generated id so that later saves update the same row.
     */
    private var currentLogoPreferencesId: Long = 0L
    /**
     * Taken from an existing Room row, or generated once, so repeated saves keep the same uuid.
     */
    private var currentUuid: String = ""
    private var currentDateCreation: Long = 0L
    private var applyingRoomValues = false
    private val saveMutex = Mutex()
    
    /**
     * Placeholders shown in the preview until loadEntrepriseLogo finds a company.
     */
    private var nomEntreprise: String = "Mon Entreprise"
    private var adresseEntreprise: String = "Adresse non renseignée"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception thrown while inflating or wiring the toolbar ends the screen with a toast.
        // Failures inside the coroutines launched later are caught separately and only logged.
        try {
            setContentView(R.layout.activity_personnaliser_facture)
            
            database = AppDatabase.getDatabase(this)
            logoPrefs = getSharedPreferences("logo_preferences", MODE_PRIVATE)
            
            setupToolbar()
            initializeData()
            
        } catch (e: Exception) {
            Log.e("PersonnaliserFacture", "❌ Erreur onCreate: ${e.message}", e)
            Toast.makeText(this, "Erreur d'initialisation: ${e.message}", Toast.LENGTH_LONG).show()
            finish()
        }
    }

    /**
     * Resolves codeEntreprise before anything reads it, because loadPreferences queries Room by
     * this code and savePreferences depends on it.
     */
    private fun initializeData() {
        lifecycleScope.launch {
            try {
                val userPrefs = getSharedPreferences("user_session", MODE_PRIVATE)
                codeEntreprise = userPrefs.getString("code_entreprise", "") ?: ""
                Log.d("PersonnaliserFacture", "Code entreprise depuis SharedPrefs: '$codeEntreprise'")
                
                // If the session has no code, the first company row in the database stands in. If
                // no row exists, the code stays empty and saving will later be refused.
                if (codeEntreprise.isEmpty()) {
                    Log.w("PersonnaliserFacture", "⚠️ Code entreprise vide, récupération depuis BD...")
                    val entreprise = withContext(Dispatchers.IO) {
                        database.entrepriseDao().getFirstEntreprise()
                    }
                    if (entreprise != null) {
                        codeEntreprise = entreprise.codeEntreprise
                        Log.d("PersonnaliserFacture", "✅ Code entreprise depuis BD: '$codeEntreprise'")
                        userPrefs.edit().putString("code_entreprise", codeEntreprise).commit()
                    } else {
                        Log.e("PersonnaliserFacture", "❌ Aucune entreprise trouvée dans la BD!")
                    }
                }
                
                // Order matters here. The fields must be loaded before setupLogoCustomization
                // copies them into the controls, and codeEntreprise must already be set for the
                // Room query.
                withContext(Dispatchers.Main) {
                    // Charger les préférences stockées
                    loadPreferences()
                    
                    // Charger le logo et les informations de l'entreprise
                    loadEntrepriseLogo()
                    
                    // Configurer la personnalisation
                    setupLogoCustomization()
                    
                    Log.d("PersonnaliserFacture", "✅ Activité initialisée avec codeEntreprise='$codeEntreprise'")
                }
            } catch (e: Exception) {
                Log.e("PersonnaliserFacture", "❌ Erreur initializeData: ${e.message}", e)
            }
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Personnaliser la facture"
        
        toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * Reads the first company row, not one chosen by codeEntreprise. If no row exists, the logo
     * stays empty and the placeholder name and address are shown.
     */
    private fun loadEntrepriseLogo() {
        lifecycleScope.launch {
            try {
                val entreprise = withContext(Dispatchers.IO) {
                    database.entrepriseDao().getFirstEntreprise()
                }
                
                if (entreprise != null) {
                    logo = entreprise.logo ?: ""
                    nomEntreprise = entreprise.nomEntreprise
                    // A blank address, such as "   ", falls back to the placeholder text.
                    adresseEntreprise = entreprise.adresse.takeIf { !it.isBlank() } ?: "Adresse non renseignée"
                }
                
                withContext(Dispatchers.Main) {
                    findViewById<TextView>(R.id.tvPreviewNomEntreprise)?.text = nomEntreprise
                    findViewById<TextView>(R.id.tvPreviewAdresse)?.text = adresseEntreprise
                    updateLogoPreview()
                }
            } catch (e: Exception) {
                Log.e("PersonnaliserFacture", "Erreur chargement logo: ${e.message}")
            }
        }
    }

    /**
     * Works in two stages. SharedPreferences gives values synchronously, so the controls can be
     * initialised right away. The Room row, when found, then overrides those values and refreshes
     * the controls once the IO query returns.
     */
    private fun loadPreferences() {
        // D'abord charger depuis SharedPreferences (pour persistance immédiate)
        afficherLogo = logoPrefs.getBoolean("afficher_logo", true)
        tailleLogo = logoPrefs.getInt("taille_logo", 100)
        styleLogo = logoPrefs.getString("style_logo", "default") ?: "default"
        
        // Puis charger depuis Room (pour référence)
        lifecycleScope.launch {
            try {
                val prefs = withContext(Dispatchers.IO) {
                    database.logoPreferencesDao().getPreferences(codeEntreprise)
                }
                
                // When a row exists, its values win over SharedPreferences, and its id and uuid
                // are kept so the next save updates that row.
                if (prefs != null) {
                    currentLogoPreferencesId = prefs.id
                    currentUuid = prefs.uuid
                    currentDateCreation = prefs.dateCreation
                    
                    // Mettre à jour l'interface avec les valeurs de Room
                    withContext(Dispatchers.Main) {
                        afficherLogo = prefs.afficherLogo
                        tailleLogo = prefs.tailleLogo
                        styleLogo = prefs.styleLogo
                        
                        // These controls may already carry the listeners installed by
                        // setupLogoCustomization. The slider listener ignores these programmatic
                        // changes through its fromUser check.
                        applyingRoomValues = true
                        findViewById<SwitchMaterial?>(R.id.switchAfficherLogo)?.isChecked = afficherLogo
                        findViewById<Slider?>(R.id.sliderTailleLogo)?.value = tailleLogo.toFloat()
                        findViewById<TextView?>(R.id.tvTailleLogoValue)?.text = "${tailleLogo}%"
                        
                        // Any style other than "circle" or "rounded" selects the default chip.
                        when (styleLogo) {
                            "circle" -> findViewById<Chip?>(R.id.chipStyleCircle)?.isChecked = true
                            "rounded" -> findViewById<Chip?>(R.id.chipStyleRounded)?.isChecked = true
                            else -> findViewById<Chip?>(R.id.chipStyleDefault)?.isChecked = true
                        }
                        applyingRoomValues = false
                        
                        updateLogoPreview()
                    }
                    Log.d("PersonnaliserFacture", "✅ Préférences chargées depuis Room: id=$currentLogoPreferencesId")
                } else {
                    // Without a row, currentLogoPreferencesId stays 0, so the first save inserts a
                    // new row using this uuid.
                    currentUuid = UUID.randomUUID().toString()
                    Log.d("PersonnaliserFacture", "ℹ️ Pas de préférences Room, utilisation SharedPreferences")
                }
            } catch (e: Exception) {
                Log.e("PersonnaliserFacture", "Erreur chargement Room: ${e.message}")
            }
        }
    }

    /**
     * Called from every control listener, so each switch toggle, slider drag step or chip change
     * triggers a full write.
     */
    private fun savePreferences() {
        Log.d("PersonnaliserFacture", "📝 savePreferences appelé: codeEntreprise='$codeEntreprise', afficher=$afficherLogo, taille=$tailleLogo, style=$styleLogo")
        
        // ✅ VÉRIFICATION CRITIQUE
        if (codeEntreprise.isEmpty()) {
            Log.e("PersonnaliserFacture", "❌ codeEntreprise est vide! Impossible de sauvegarder dans Room.")
            Toast.makeText(this, "Erreur: code entreprise non disponible. Reconnectez-vous.", Toast.LENGTH_LONG).show()
            return
        }
        
        // D'abord sauvegarder dans SharedPreferences (immédiat)
        val success = logoPrefs.edit()
            .putBoolean("afficher_logo", afficherLogo)
            .putInt("taille_logo", tailleLogo)
            .putString("style_logo", styleLogo)
            .commit()  // ✅ commit() en synchrone pour être sûr
        
        Log.d("PersonnaliserFacture", "📝 SharedPreferences sauvegardées: commit=$success")
        
        // Ensuite sauvegarder dans Room (persistant)
        lifecycleScope.launch {
            try {
                saveMutex.withLock {
                // lastModified receives the current time on every save; createdAt keeps the
                // time of the first save.
                val currentTime = System.currentTimeMillis()
                if (currentUuid.isEmpty()) {
                    currentUuid = UUID.randomUUID().toString()
                }
                if (currentDateCreation <= 0L) {
                    currentDateCreation = currentTime
                }
                
                // ANDROID_ID can be null, in which case an empty deviceId is stored.
                val deviceId = Settings.Secure.getString(
                    contentResolver,
                    Settings.Secure.ANDROID_ID
                ) ?: ""
                
                Log.d("PersonnaliserFacture", "Sauvegarde Room: codeEntreprise=$codeEntreprise, uuid=$currentUuid, deviceId=$deviceId")
                
                val prefs = LogoPreferences(
                    id = currentLogoPreferencesId,
                    uuid = currentUuid,
                    deviceId = deviceId,
                    codeEntreprise = codeEntreprise,  // ✅ Utiliser la variable membre
                    afficherLogo = afficherLogo,
                    tailleLogo = tailleLogo,
                    styleLogo = styleLogo,
                    dateCreation = currentDateCreation,
                    dateModification = currentTime
                )
                
                withContext(Dispatchers.IO) {
                    // A missing id (zero or less) means insert; the returned row id is kept in the
                    // field so that later calls take the update branch with the same id.
                    if (currentLogoPreferencesId <= 0) {
                        val newId = database.logoPreferencesDao().insert(prefs)
                        currentLogoPreferencesId = newId
                        Log.d("PersonnaliserFacture", "✅ Insertion Room, nouveau ID=$newId")
                    } else {
                        database.logoPreferencesDao().update(prefs)
                        Log.d("PersonnaliserFacture", "✅ Mise à jour Room ID=$currentLogoPreferencesId")
                    }
                    
                    // Vérification après sauvegarde
                    val savedPrefs = database.logoPreferencesDao().getPreferences(codeEntreprise)
                    // Reads the row back by company code and only logs what it finds, which
                    // confirms the write in the logs.
                    Log.d("PersonnaliserFacture", "✅ Vérification: saved=${savedPrefs != null}, afficherLogo=${savedPrefs?.afficherLogo}, taille=${savedPrefs?.tailleLogo}")
                }
                Log.d("PersonnaliserFacture", "✅ Préférences sauvegardées (SharedPrefs + Room): afficher=$afficherLogo, taille=${tailleLogo}%, style=$styleLogo")
                }
            } catch (e: Exception) {
                Log.e("PersonnaliserFacture", "❌ Erreur sauvegarde Room: ${e.message}", e)
            }
        }
        
        // Shown as soon as the Room write is launched, before it completes, so it appears even if
        // that write later fails.
        Toast.makeText(this, "Préférences enregistrées", Toast.LENGTH_SHORT).show()
    }

    /**
     * Copies the current fields into the controls and then attaches listeners that change the
     * fields, refresh the preview and save. If any required view is missing, it returns early and
     * no listener is attached.
     */
    private fun setupLogoCustomization() {
        try {
            val switchAfficherLogo = findViewById<SwitchMaterial>(R.id.switchAfficherLogo)
            val sliderTailleLogo = findViewById<Slider>(R.id.sliderTailleLogo)
            val tvTailleLogoValue = findViewById<TextView>(R.id.tvTailleLogoValue)
            val chipGroupStyle = findViewById<ChipGroup>(R.id.chipGroupStyleLogo)
            val containerLogoOptions = findViewById<LinearLayout>(R.id.containerLogoOptions)

            if (switchAfficherLogo == null || sliderTailleLogo == null || tvTailleLogoValue == null || 
                chipGroupStyle == null || containerLogoOptions == null) {
                Log.e("PersonnaliserFacture", "❌ Une ou plusieurs vues sont null")
                return
            }

            // Initialiser les valeurs
            switchAfficherLogo.isChecked = afficherLogo
            sliderTailleLogo.value = tailleLogo.toFloat()
            tvTailleLogoValue.text = "${tailleLogo}%"
            
            when (styleLogo) {
                "circle" -> findViewById<Chip>(R.id.chipStyleCircle)?.isChecked = true
                "rounded" -> findViewById<Chip>(R.id.chipStyleRounded)?.isChecked = true
                else -> findViewById<Chip>(R.id.chipStyleDefault)?.isChecked = true
            }

            // The size and style options are hidden entirely while the logo is turned off.
            containerLogoOptions.visibility = if (afficherLogo) View.VISIBLE else View.GONE
            updateLogoPreview()

            // Listener pour l'affichage du logo
            switchAfficherLogo.setOnCheckedChangeListener { _, isChecked ->
                afficherLogo = isChecked
                // The three listeners share one pattern: update the field, refresh the preview,
                // then save.
                containerLogoOptions.visibility = if (isChecked) View.VISIBLE else View.GONE
                updateLogoPreview()
                if (!applyingRoomValues) savePreferences()
            }

            // Listener pour la taille du logo
            sliderTailleLogo.addOnChangeListener { _, value, fromUser ->
                if (fromUser) {
                    // toInt() truncates, so a slider value of 87.6 is stored as 87.
                    tailleLogo = value.toInt()
                    tvTailleLogoValue.text = "${tailleLogo}%"
                    updateLogoPreview()
                    savePreferences()
                }
            }

            // Listener pour le style du logo
            chipGroupStyle.setOnCheckedStateChangeListener { _, checkedIds ->
                if (checkedIds.isNotEmpty()) {
                    // Only the first checked id is used. When the list is empty, as on
                    // deselection, the previous style is kept.
                    val checkedId = checkedIds[0]
                    styleLogo = when (checkedId) {
                        R.id.chipStyleCircle -> "circle"
                        R.id.chipStyleRounded -> "rounded"
                        else -> "default"
                    }
                    updateLogoPreview()
                    if (!applyingRoomValues) savePreferences()
                }
            }
            
            Log.d("PersonnaliserFacture", "✅ setupLogoCustomization terminé")
        } catch (e: Exception) {
            Log.e("PersonnaliserFacture", "❌ Erreur setupLogoCustomization: ${e.message}", e)
        }
    }

    /**
     * Returns early if either preview view is missing. With an empty logo, or one that fails to
     * decode, the card is shown but keeps its previous image and size.
     */
    private fun updateLogoPreview() {
        val ivLogo = findViewById<ImageView>(R.id.ivLogoPreview) ?: return
        val cardLogo = findViewById<MaterialCardView>(R.id.cardLogoPreview) ?: return
        
        if (!afficherLogo) {
            // INVISIBLE rather than GONE keeps the card's space, so the preview layout does not
            // shift when the logo is toggled.
            cardLogo.visibility = View.INVISIBLE
            return
        }
        
        cardLogo.visibility = View.VISIBLE
        
        if (logo.isNotEmpty()) {
            try {
                val bitmap = loadLogoBitmap(logo)
                if (bitmap != null) {
                    ivLogo.setImageBitmap(bitmap)
                    ivLogo.clearColorFilter()
                    
                    val baseSize = 80
                    // tailleLogo est un pourcentage de la taille de base
                    val scaleFactor = (tailleLogo.toFloat() / 100f)
                    // The size is in pixels as layout params use them. A taille of 150 gives 80 ×
                    // 1.5 = 120. A taille of 30 gives 24, raised to 40. A taille of 250 gives 200,
                    // capped at 160.
                    val size = (baseSize * scaleFactor).toInt().coerceIn(40, 160)
                    
                    val params = cardLogo.layoutParams
                    params.width = size
                    params.height = size
                    cardLogo.layoutParams = params
                    
                    // For "circle", a 120 px card gets radius 60, which makes it fully round.
                    // "rounded" uses a fixed 12, and any other style gives square corners.
                    val radius = when (styleLogo) {
                        "circle" -> size / 2f
                        "rounded" -> 12f
                        else -> 0f
                    }
                    cardLogo.radius = radius
                }
            } catch (e: Exception) {
                Log.e("PersonnaliserFacture", "Erreur preview: ${e.message}")
            }
        }
    }

    /**
     * Accepts either raw base64 or a data URI for png, jpeg or jpg. It strips that prefix and all
     * whitespace, then decodes. Invalid base64 throws and yields null, and bytes that are not an
     * image make decodeByteArray return null.
     */
    private fun loadLogoBitmap(logoData: String): Bitmap? {
        return try {
            var base64 = logoData
            base64 = base64.replace("data:image/png;base64,", "")
            base64 = base64.replace("data:image/jpeg;base64,", "")
            base64 = base64.replace("data:image/jpg;base64,", "")
            base64 = base64.replace("\\s".toRegex(), "")
            
            val imageBytes = Base64.decode(base64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        } catch (e: Exception) {
            Log.e("PersonnaliserFacture", "Erreur décodage base64: ${e.message}")
            null
        }
    }
}

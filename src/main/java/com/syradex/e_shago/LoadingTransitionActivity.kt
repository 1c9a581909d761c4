/*
 * Shows a loading screen between the launching screen and DashboardActivity. It reads the user's
 * name and role from the launching intent, plays staggered entry animations along with endless dot
 * and logo-pulse loops, then runs a timed coroutine sequence on lifecycleScope. That sequence
 * steps the loading message forward, reads the first company record, pulls system notifications
 * from the server into Room, and restores the whole catalogue from the cloud when no active
 * product exists locally. When it ends, animateOut zooms the logo away and its end listener calls
 * navigateToDashboard; any exception in the sequence skips straight to that navigation.
 */
package com.syradex.e_shago

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.data.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Activité de transition vers DashboardActivity.
 *
 * Fonctionnalités :
 * - Animation d'entrée du logo
 * - Points de chargement animés
 * - Messages de chargement dynamiques
 * - Transition fluide vers le Dashboard
 */
class LoadingTransitionActivity : AppCompatActivity() {

    /**
     * navigateToDashboard puts both values back under these same keys. Callers must use these
     * constants for the name and role to reach the dashboard.
     */
    companion object {
        const val EXTRA_USER_NAME = "extra_user_name"
        const val EXTRA_USER_ROLE = "extra_user_role"
    }

    // === Données utilisateur ===
    private var userName: String = ""
    /**
     * Both fields are set in onCreate, with fallbacks, before anything reads them. They are passed
     * on to the dashboard unchanged.
     */
    private var userRole: String = ""

    // Vues
    private lateinit var ivLogo: ImageView
    /**
     * All views are lateinit and assigned in initViews. Any access before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvAppName: TextView
    private lateinit var tvTagline: TextView
    private lateinit var tvLoadingMessage: TextView
    private lateinit var tvUserName: TextView
    private lateinit var tvVersion: TextView
    /**
     * startDotsAnimation staggers these three in the order dot1, dot2, dot3, so that order decides
     * which dot leads the wave.
     */
    private lateinit var dot1: View
    private lateinit var dot2: View
    private lateinit var dot3: View

    // Animations en boucle infinie, annulées dans onDestroy
    private val loopAnimators = mutableListOf<ObjectAnimator>()

    // Messages de chargement dynamiques
    private val loadingMessages = listOf(
        "Préparation de votre espace...",
        "Chargement des données...",
        "Synchronisation en cours...",
        "Presque terminé...",
        "Bienvenue !"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Affichage bord à bord
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The layout must define every id that initViews looks up, or findViewById returns null
        // into a non-null property.
        setContentView(R.layout.activity_loading_transition)
        
        // Désactiver le bouton retour pendant le chargement
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The callback is registered enabled and is never turned off. Back presses are
            // swallowed for the whole life of this screen, so it only leaves through
            // navigateToDashboard.
            override fun handleOnBackPressed() {
                // Ne rien faire pendant le chargement
            }
        })

        // Récupérer les données utilisateur
        userName = intent.getStringExtra(EXTRA_USER_NAME) ?: "Utilisateur"
        // Missing extras fall back to default values, so the greeting and the extras sent to the
        // dashboard are never null.
        userRole = intent.getStringExtra(EXTRA_USER_ROLE) ?: "invite"

        // This call must come before the version block and startAnimations, because both touch
        // lateinit views.
        initViews()
        
        // Afficher la version
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            tvVersion.text = "Version ${packageInfo.versionName}"
        } catch (e: Exception) {
            // If the package lookup fails, a fixed label is shown instead, so the screen still
            // starts.
            tvVersion.text = "Version 1.5"
        }
        
        // The animations start synchronously. loadDataAndNavigate only launches a coroutine, and
        // its first delay lets the entry animations run alongside the loading steps.
        startAnimations()
        loadDataAndNavigate()
    }

    private fun initViews() {
        ivLogo = findViewById(R.id.ivLogo)
        tvAppName = findViewById(R.id.tvAppName)
        tvTagline = findViewById(R.id.tvTagline)
        tvLoadingMessage = findViewById(R.id.tvLoadingMessage)
        tvUserName = findViewById(R.id.tvUserName)
        tvVersion = findViewById(R.id.tvVersion)
        dot1 = findViewById(R.id.dot1)
        dot2 = findViewById(R.id.dot2)
        dot3 = findViewById(R.id.dot3)

        // État initial invisible pour les animations
        ivLogo.alpha = 0f
        // These starting values match the first keyframes in startAnimations (alpha 0, scale 0.3,
        // translationY 30). Views whose animators have a startDelay stay hidden until they begin.
        ivLogo.scaleX = 0.3f
        ivLogo.scaleY = 0.3f
        tvAppName.alpha = 0f
        tvAppName.translationY = 30f
        tvTagline.alpha = 0f
        tvLoadingMessage.alpha = 0f
    }

    /**
     * Animations d'entrée
     */
    private fun startAnimations() {
        // 1. Animation du logo (scale + fade + bounce)
        val logoScaleX = ObjectAnimator.ofFloat(ivLogo, "scaleX", 0.3f, 1.1f, 1.0f)
        val logoScaleY = ObjectAnimator.ofFloat(ivLogo, "scaleY", 0.3f, 1.1f, 1.0f)
        val logoFade = ObjectAnimator.ofFloat(ivLogo, "alpha", 0f, 1f)
        
        val logoAnimSet = AnimatorSet().apply {
            // The three animators share the set's 800 ms and an overshoot tension of 1.5. Scale
            // passes the 1.1 keyframe and is pushed a little further by the interpolator before
            // settling at 1.0.
            playTogether(logoScaleX, logoScaleY, logoFade)
            duration = 800
            interpolator = OvershootInterpolator(1.5f)
        }

        // 2. Animation du nom de l'app
        val appNameFade = ObjectAnimator.ofFloat(tvAppName, "alpha", 0f, 1f)
        val appNameTranslate = ObjectAnimator.ofFloat(tvAppName, "translationY", 30f, 0f)
        
        val appNameAnimSet = AnimatorSet().apply {
            playTogether(appNameFade, appNameTranslate)
            duration = 500
            // The staggered timeline is: logo 0–800 ms, name 400–900 ms, tagline 700–1100 ms,
            // loading message 900–1300 ms.
            startDelay = 400
            interpolator = AccelerateDecelerateInterpolator()
        }

        // 3. Animation du tagline
        val taglineFade = ObjectAnimator.ofFloat(tvTagline, "alpha", 0f, 1f)
        taglineFade.duration = 400
        taglineFade.startDelay = 700

        // 4. Animation du message de chargement
        val messageFade = ObjectAnimator.ofFloat(tvLoadingMessage, "alpha", 0f, 1f)
        messageFade.duration = 400
        messageFade.startDelay = 900

        // Démarrer les animations
        logoAnimSet.start()
        // All four are started together. The visible order comes from their startDelay values, not
        // from the order of these calls.
        appNameAnimSet.start()
        taglineFade.start()
        messageFade.start()

        // 5. Animation des points de chargement (boucle infinie)
        startDotsAnimation()
        
        // 6. Animation de pulsation du logo
        startLogoPulseAnimation()
    }

    /**
     * Animation des points de chargement - effet vague
     */
    private fun startDotsAnimation() {
        val dots = listOf(dot1, dot2, dot3)
        
        dots.forEachIndexed { index, dot ->
            // Animation d'alpha
            val alphaAnim = ObjectAnimator.ofFloat(dot, "alpha", 0.3f, 1f, 0.3f)
            alphaAnim.duration = 600
            alphaAnim.repeatCount = ValueAnimator.INFINITE
            // Dot 0 starts at 0 ms, dot 1 at 200 ms and dot 2 at 400 ms. Each runs a 600 ms
            // 0.3→1→0.3 cycle, so the peaks travel across the dots. The delay applies only before
            // the first cycle, but equal durations keep the offset on every repeat.
            alphaAnim.startDelay = index * 200L
            
            // Animation de scale
            val scaleXAnim = ObjectAnimator.ofFloat(dot, "scaleX", 0.8f, 1.2f, 0.8f)
            scaleXAnim.duration = 600
            scaleXAnim.repeatCount = ValueAnimator.INFINITE
            scaleXAnim.startDelay = index * 200L
            
            val scaleYAnim = ObjectAnimator.ofFloat(dot, "scaleY", 0.8f, 1.2f, 0.8f)
            scaleYAnim.duration = 600
            scaleYAnim.repeatCount = ValueAnimator.INFINITE
            scaleYAnim.startDelay = index * 200L
            
            // These infinite animators are kept in loopAnimators and cancelled in onDestroy.
            loopAnimators.addAll(listOf(alphaAnim, scaleXAnim, scaleYAnim))
            alphaAnim.start()
            scaleXAnim.start()
            scaleYAnim.start()
        }
    }

    /**
     * Animation de pulsation du logo (effet respiration)
     */
    private fun startLogoPulseAnimation() {
        // The pulse waits 800 ms, the length of the entry set. It repeats a 1 → 1.05 →
        // 1 breathing cycle on the logo every 2 s.
        val pulseScaleX = ObjectAnimator.ofFloat(ivLogo, "scaleX", 1f, 1.05f, 1f)
        pulseScaleX.duration = 2000
        pulseScaleX.startDelay = 800
        pulseScaleX.repeatCount = ValueAnimator.INFINITE
        pulseScaleX.interpolator = AccelerateDecelerateInterpolator()
        
        val pulseScaleY = ObjectAnimator.ofFloat(ivLogo, "scaleY", 1f, 1.05f, 1f)
        pulseScaleY.duration = 2000
        pulseScaleY.startDelay = 800
        pulseScaleY.repeatCount = ValueAnimator.INFINITE
        pulseScaleY.interpolator = AccelerateDecelerateInterpolator()
        
        loopAnimators.addAll(listOf(pulseScaleX, pulseScaleY))
        pulseScaleX.start()
        pulseScaleY.start()
    }

    /**
     * Charger les données essentielles et naviguer vers le Dashboard
     */
    private fun loadDataAndNavigate() {
        // The coroutine runs on the main thread. Room and network work are moved to Dispatchers.IO
        // with withContext, while view updates stay on main.
        lifecycleScope.launch {
            try {
                // Afficher le nom de l'utilisateur avec animation
                tvUserName.text = "Bonjour, $userName"
                // The greeting appears as soon as the coroutine starts, before the first delay.
                tvUserName.visibility = View.VISIBLE
                ObjectAnimator.ofFloat(tvUserName, "alpha", 0f, 1f).apply {
                    duration = 300
                    start()
                }

                // Étape 1 : Vérification des données
                delay(500)
                // The fixed delays add up to 2300 ms (500+400+400+300+300+400). Database and
                // network time comes on top. Messages 0, 1 and 2 appear at about 500, 900 and 1300
                // ms.
                updateLoadingMessage(0)
                // Only the DAO calls are moved to IO; getting the database instance itself happens
                // on the main thread.
                val db = AppDatabase.getDatabase(this@LoadingTransitionActivity)

                // Étape 2 : Chargement entreprise
                delay(400)
                updateLoadingMessage(1)
                // The result may be null (it is read with ?.). In that case the auto-restore is
                // skipped, and syncNotifications, which looks the company up again, returns early.
                val entreprise = withContext(Dispatchers.IO) { db.entrepriseDao().getFirstEntreprise() }

                // Étape 3 : Synchronisation
                delay(400)
                updateLoadingMessage(2)
                
                // Synchroniser les notifications
                syncNotifications()

                // AUTO-RESTORE INITIAL : si aucun produit en local, restaurer tout le catalogue
                withContext(Dispatchers.IO) {
                    try {
                        val nbProduits = db.produitDao().countActiveProduits()
                        val code = entreprise?.codeEntreprise
                        // Example: a fresh install with a company code and 0 active products
                        // triggers a full restore with 0L as the second argument. A single
                        // existing product, or a null or empty code, skips it.
                        if (nbProduits == 0 && !code.isNullOrEmpty()) {
                            val syncService = com.syradex.e_shago.data.sync.SyncService(this@LoadingTransitionActivity)
                            syncService.restoreAllFromCloud(code, 0L)
                            val now = System.currentTimeMillis()
                            val prefs = getSharedPreferences("auto_sync_settings", android.content.Context.MODE_PRIVATE)
                            // The time of the restore is saved under last_sync_time in
                            // auto_sync_settings. apply writes it asynchronously.
                            prefs.edit().putLong("last_sync_time", now).apply()
                        }
                    } catch (e: Exception) {
                        // A failed restore is only logged, so the screen still goes on to the
                        // dashboard.
                        android.util.Log.e("LoadingTransition", "Erreur auto-restore initial: ${e.message}", e)
                    }
                }

                // Étape 4 : Préparation finale
                delay(300)
                updateLoadingMessage(3)
                // This reads every product on IO and throws away both the result and any
                // exception. The step only adds waiting time before the final message.
                withContext(Dispatchers.IO) { try { db.produitDao().getAllProduitsForSync() } catch (e: Exception) { } }

                // Étape 5 : Prêt !
                delay(300)
                // Index 4 is the last message. updateLoadingMessage ignores indices of 5 or more.
                updateLoadingMessage(4)
                
                // Attendre encore un peu avant la transition
                delay(400)

                // Lancer l'animation de sortie et naviguer
                animateOut()

            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                android.util.Log.e("LoadingTransition", "Erreur: ${e.message}")
                // Any exception in the sequence skips the exit animation and opens the dashboard
                // at once.
                navigateToDashboard()
            }
        }
    }

    /**
     * Synchroniser les notifications système depuis le serveur
     */
    private suspend fun syncNotifications() {
        try {
            // The company is looked up here again instead of being passed in. Without a company or
            // code, the method returns before any network call.
            val db = AppDatabase.getDatabase(this)
            val entreprise = withContext(Dispatchers.IO) {
                db.entrepriseDao().getFirstEntreprise()
            }
            val codeEntreprise = entreprise?.codeEntreprise ?: return
            if (codeEntreprise.isEmpty()) return
            
            // Récupérer l'user_id depuis la session
            val prefs = getSharedPreferences("user_session", MODE_PRIVATE)
            // If the session holds no user_id, 0 is sent as is.
            val userId = prefs.getLong("user_id", 0L)
            
            withContext(Dispatchers.IO) {
                var connection: java.net.HttpURLConnection? = null
                try {
                    // Appel à l'API de notifications
                    val url = java.net.URL("https://server.example/backend_shago/sync_database.php")
                    // A form-encoded POST with 10 s connect and read timeouts. It runs on IO
                    // because HttpURLConnection blocks.
                    connection = url.openConnection() as java.net.HttpURLConnection
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.connectTimeout = 10000
                    connection.readTimeout = 10000
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    connection.setRequestProperty("User-Agent", "E-Shago-Android/1.0")
                    
                    // Only the company code is URL-encoded; userId is a Long, and last_sync_time
                    // is always sent as 0.
                    val data = "action=notifications&code_entreprise=${java.net.URLEncoder.encode(codeEntreprise, "UTF-8")}&user_id=$userId&last_sync_time=0"
                    // Kotlin's toByteArray defaults to UTF-8, which matches the charset in the
                    // Content-Type header.
                    connection.outputStream.use { it.write(data.toByteArray()) }
                    
                    // Any status other than 200 is ignored without reading the body, and no
                    // notification is stored.
                    if (connection.responseCode == 200) {
                        val response = connection.inputStream.bufferedReader().readText()
                        connection.disconnect()
                        
                        val jsonResponse = org.json.JSONObject(response)
                        // The body must look like {success, data: {notifications: [...]}}. A
                        // missing data or notifications key makes getJSONObject or getJSONArray
                        // throw, which the inner catch logs, so the whole batch is skipped.
                        if (jsonResponse.optBoolean("success", false)) {
                            val payload = jsonResponse.getJSONObject("data")
                            val notificationsArray = payload.getJSONArray("notifications")
                            
                            // Insérer les notifications dans Room
                            for (i in 0 until notificationsArray.length()) {
                                val item = notificationsArray.getJSONObject(i)
                                
                                val uuid = item.optString("uuid")
                                val titre = item.optString("titre")
                                val message = item.optString("message")
                                val typeNotif = item.optString("typeNotification", "SIMPLE")
                                val priorite = item.optString("priorite", "NORMALE")
                                val cibleType = item.optString("cibleType", "TOUS")
                                // Both targets become Kotlin null when the key is absent or holds
                                // JSON null. Otherwise they are read with their real type.
                                val cibleCodeEntreprise = if (item.has("cibleCodeEntreprise") && !item.isNull("cibleCodeEntreprise")) item.getString("cibleCodeEntreprise") else null
                                val cibleUserId = if (item.has("cibleUserId") && !item.isNull("cibleUserId")) item.getLong("cibleUserId") else null
                                val dateDebut = item.optLong("dateDebut", System.currentTimeMillis())
                                // The default end date is now plus 30 days: 30 × 24 × 60 × 60 ×
                                // 1000 = 2,592,000,000 ms. The 30L keeps the product in Long.
                                val dateFin = item.optLong("dateFin", System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000)
                                val icone = item.optString("icone", "info")
                                val couleur = item.optString("couleur", "#2196F3")
                                
                                // Vérifier si la notification existe déjà (par uuid)
                                val existing = db.notificationDao().getNotificationSystemeByUuid(uuid)
                                
                                // Notifications are deduplicated by uuid. Only unknown uuids are
                                // inserted; an existing row is left untouched even if the server
                                // sends different fields. The flag fields map 1 to true and any
                                // other value to false.
                                if (existing == null) {
                                    // Insérer la nouvelle notification
                                    val notification = com.syradex.e_shago.data.entity.NotificationSysteme(
                                        uuid = uuid,
                                        titre = titre,
                                        message = message,
                                        typeNotification = typeNotif,
                                        priorite = priorite,
                                        cibleType = cibleType,
                                        cibleCodeEntreprise = cibleCodeEntreprise,
                                        cibleUserId = cibleUserId,
                                        dateDebut = dateDebut,
                                        dateFin = dateFin,
                                        icone = icone,
                                        couleur = couleur,
                                        estLue = item.optInt("estLue", 0) == 1,
                                        estMasquee = item.optInt("estMasquee", 0) == 1,
                                        estEpingle = item.optInt("estEpingle", 0) == 1,
                                        version = item.optInt("version", 1),
                                        dateCreation = item.optLong("dateCreation", System.currentTimeMillis()),
                                        dateModification = item.optLong("dateModification", System.currentTimeMillis())
                                    )
                                    
                                    // Inserts run one item at a time inside the same IO context.
                                    // An exception partway through keeps the rows already
                                    // inserted.
                                    db.notificationDao().insertNotificationSysteme(notification)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // This catch covers network, JSON and insert failures; the outer catch covers
                    // the company lookup.
                    android.util.Log.e("LoadingTransition", "Erreur sync notifications: ${e.message}")
                } finally {
                    connection?.disconnect()
                }
            }
        } catch (e: Exception) {
            android.util.Log.e("LoadingTransition", "Erreur sync: ${e.message}")
        }
    }

    /**
     * Mettre à jour le message de chargement avec animation fade
     */
    private fun updateLoadingMessage(index: Int) {
        // Out-of-range indices do nothing, so callers can pass any index up to the list size
        // without a check.
        if (index < loadingMessages.size) {
            // Animation de sortie
            val fadeOut = ObjectAnimator.ofFloat(tvLoadingMessage, "alpha", 1f, 0f)
            fadeOut.duration = 150
            // The text changes only after the fade-out ends. 150 ms out plus 150 ms in is 300 ms
            // in all, no longer than the 300–500 ms gaps between calls in loadDataAndNavigate.
            fadeOut.addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    tvLoadingMessage.text = loadingMessages[index]
                    // Animation d'entrée
                    ObjectAnimator.ofFloat(tvLoadingMessage, "alpha", 0f, 1f).apply {
                        duration = 150
                        start()
                    }
                }
            })
            fadeOut.start()
        }
    }

    /**
     * Animation de sortie vers le Dashboard
     */
    private fun animateOut() {
        // Animation de zoom + fade du logo
        val zoomScaleX = ObjectAnimator.ofFloat(ivLogo, "scaleX", 1f, 15f)
        // The logo grows from 1 to 15 times its size while fading, so it fills the screen and
        // disappears as the exit transition.
        val zoomScaleY = ObjectAnimator.ofFloat(ivLogo, "scaleY", 1f, 15f)
        val logoFadeOut = ObjectAnimator.ofFloat(ivLogo, "alpha", 1f, 0f)

        // Animation de sortie des textes
        ObjectAnimator.ofFloat(tvAppName, "alpha", 1f, 0f).apply {
            // The text fades last 300 ms and are done before the 500 ms logo set ends and
            // navigation happens.
            duration = 300
            start()
        }
        ObjectAnimator.ofFloat(tvTagline, "alpha", 1f, 0f).apply {
            duration = 300
            start()
        }
        ObjectAnimator.ofFloat(tvLoadingMessage, "alpha", 1f, 0f).apply {
            duration = 300
            start()
        }
        ObjectAnimator.ofFloat(tvUserName, "alpha", 1f, 0f).apply {
            duration = 300
            start()
        }

        val exitAnimSet = AnimatorSet().apply {
            playTogether(zoomScaleX, zoomScaleY, logoFadeOut)
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
        }
        
        // Navigation is tied to the end of the logo set, so the dashboard opens only after the
        // zoom.
        exitAnimSet.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                navigateToDashboard()
            }
        })
        
        exitAnimSet.start()
    }

    /**
     * Naviguer vers le Dashboard sans animation de transition
     */
    private fun navigateToDashboard() {
        val intent = Intent(this, DashboardActivity::class.java).apply {
            putExtra(EXTRA_USER_NAME, userName)
            putExtra(EXTRA_USER_ROLE, userRole)
            // NEW_TASK together with CLEAR_TASK removes this screen and everything below it from
            // the task. Back from the dashboard cannot return here.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        // Turning off the system transition keeps the logo zoom as the only visible transition;
        // finish() then removes this activity.
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onDestroy() {
        loopAnimators.forEach { it.cancel() }
        super.onDestroy()
    }
}

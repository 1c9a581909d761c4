/*
 * Shows the user's notifications in one screen, merging server-pushed system notifications with
 * locally generated internal ones from the Room database. On creation it loads the local lists
 * into a RecyclerView for the selected tab (all, system, internal). It then syncs system
 * notifications from the server, inserts those whose uuid is not yet stored, reloads, and checks
 * for a blocking maintenance notice. A selection mode shares the isSelectionMode flag and the
 * selectedNotifications set with the adapter to support bulk deletion. Opening an item marks it
 * read and offers its link, update, navigation or hide actions.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ActionTypeNotification
import com.syradex.e_shago.data.entity.NotificationInterne
import com.syradex.e_shago.data.entity.NotificationSysteme
import com.syradex.e_shago.data.entity.TypeNotification
import com.syradex.e_shago.databinding.ActivityNotificationsBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import com.syradex.e_shago.data.entity.Entreprise
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject
import kotlin.jvm.internal.Ref

class NotificationsActivity : AppCompatActivity() {

    /**
     * Formats each row's creation timestamp as day/month/four-digit year followed by 24-hour time,
     * with French locale. The adapter's bind code reads it on the main thread only.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRENCH)
    /**
     * Replaced by a new adapter on every non-empty load. An empty result leaves the previous
     * adapter in this field.
     */
    private var currentAdapter: NotificationAdapter? = null
    /**
     * Tab index: 0 shows both kinds merged, 1 system only, 2 internal only. Any other value is
     * treated like 0.
     */
    private var currentTab = 0
    /**
     * Read by the adapter at bind time to decide whether rows show checkboxes and toggle
     * selection, or open the detail dialog.
     */
    private var isSelectionMode = false
    /**
     * Membership uses the wrappers' data-class equality, which compares the wrapped entities with
     * their own equals. A selection can therefore still match rows after a reload only if those
     * entities compare equal.
     */
    private val selectedNotifications = mutableSetOf<NotificationWrapper>()
    lateinit var database: AppDatabase
    /**
     * Stays 0 when the "user_id" preference is absent. Internal queries and the server call then
     * use 0 as the user.
     */
    var currentUserId: Long = 0

    /**
     * Lets the adapter and the selection set hold both entity kinds in one list while keeping each
     * kind's own DAO keys (uuid for system, id for internal).
     */
    sealed class NotificationWrapper {
        data class Systeme(val notification: NotificationSysteme) : NotificationWrapper()
        data class Interne(val notification: NotificationInterne) : NotificationWrapper()

        /**
         * Used as the sort key when tab 0 merges both kinds.
         */
        fun getDateCreation(): Long = when (this) {
            is Systeme -> notification.dateCreation
            is Interne -> notification.dateCreation
        }

        /**
         * Same dispatch as getDateCreation, reading each kind's estLue flag.
         */
        fun isLue(): Boolean = when (this) {
            is Systeme -> notification.estLue
            is Interne -> notification.estLue
        }
    }

    private lateinit var binding: ActivityNotificationsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // database and currentUserId must be set before the setup calls below, because
        // setupToolbar starts the logo load and loadNotifications queries by user id.
        database = AppDatabase.getDatabase(this)
        val prefs = getSharedPreferences("user_session", MODE_PRIVATE)
        currentUserId = prefs.getLong("user_id", 0)

        // Setup order only registers listeners and the logo load. The first real list comes from
        // loadNotifications, and the server sync runs after it so local data shows without waiting
        // for the network.
        setupToolbar()
        setupTabs()
        setupButtons()
        loadNotifications()

        // Runs in parallel with the local load. When the server returns notifications, it triggers
        // another loadNotifications.
        syncNotificationsFromServer()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = "Notifications"

        // The toolbar's up arrow simply closes this screen.
        binding.toolbar.setNavigationOnClickListener { finish() }

        // The help button is optional in the layout. The safe call leaves it inert when the view
        // is missing.
        val btnHelp = findViewById<ImageView>(R.id.btnHelp)
        btnHelp?.setOnClickListener { showHelpDialog() }

        // Charger le logo de l'entreprise
        loadEntrepriseLogo()
    }

    /**
     * The logo is stored as a local file path. Nothing is shown when there is no company, the path
     * is empty or the file is missing. Any exception is only logged, so the toolbar keeps its
     * default look.
     */
    private fun loadEntrepriseLogo() {
        lifecycleScope.launch {
            try {
                // The DAO read runs on the IO dispatcher, and the view work after it resumes on
                // the main thread.
                val entreprise = withContext(Dispatchers.IO) {
                    firstEntreprise()
                }
                entreprise?.let { ent ->
                    if (!ent.logo.isNullOrEmpty()) {
                        val file = File(ent.logo!!)
                        if (file.exists()) {
                            // decodeFile can return null for an unreadable image. The image view
                            // then gets no bitmap but is still made visible.
                            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                            val logoImageView = binding.toolbar.findViewById<ImageView>(R.id.ivEntrepriseLogo)
                            logoImageView?.setImageBitmap(bitmap)
                            logoImageView?.visibility = View.VISIBLE
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("NotificationsActivity", "Erreur chargement logo")
            }
        }
    }

    /**
     * Every tab change stores the index and reloads from the database. Reselecting the current tab
     * does nothing.
     */
    private fun setupTabs() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                currentTab = tab?.position ?: 0
                loadNotifications()
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * btnDelete only enters selection mode. Actual deletion goes through btnDeleteSelected and a
     * confirmation dialog, and only when at least one item is selected.
     */
    private fun setupButtons() {
        binding.btnMarquerToutesLues.setOnClickListener { marquerToutesLues() }
        binding.btnRefresh.setOnClickListener { syncNotificationsFromServer() }
        binding.btnDelete.setOnClickListener { toggleSelectionMode(true) }
        binding.btnCancelSelection.setOnClickListener { toggleSelectionMode(false) }
        binding.btnSelectAll.setOnClickListener { selectAll() }
        binding.btnDeleteSelected.setOnClickListener {
            if (selectedNotifications.isNotEmpty()) {
                showDeleteConfirmationDialog()
            } else {
                Toast.makeText(this, "Aucune notification sélectionnée", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Both DAO queries run whatever the tab is, and the tab only chooses what is shown. Each Flow
     * is read once with first(), so the list does not update itself when the database changes;
     * callers reload explicitly after each write.
     */
    internal fun loadNotifications() {
        lifecycleScope.launch {
            try {
                binding.progressBar.visibility = View.VISIBLE
                binding.layoutEmpty.visibility = View.GONE

                // Passed to the system query so that its notion of "active" is judged against the
                // moment of loading.
                val now = System.currentTimeMillis()

                val systemesFlow = database.notificationDao().getNotificationsSystemeActives(now)
                val systemes = systemesFlow.first()

                val internesFlow = database.notificationDao().getNotificationsInternes(currentUserId)
                val internes = internesFlow.first()

                // For tab 0, a system item created at 200 and an internal item created at 300 come
                // out as internal then system. Tabs 1 and 2 keep the DAO's own order.
                val notifications = when (currentTab) {
                    1 -> systemes.map { NotificationWrapper.Systeme(it) }
                    2 -> internes.map { NotificationWrapper.Interne(it) }
                    else -> (systemes.map { NotificationWrapper.Systeme(it) } +
                            internes.map { NotificationWrapper.Interne(it) }).sortedByDescending { it.getDateCreation() }
                }

                binding.progressBar.visibility = View.GONE

                // The empty layout replaces the list entirely, with a message tailored to the
                // current tab.
                if (notifications.isEmpty()) {
                    binding.layoutEmpty.visibility = View.VISIBLE
                    binding.rvNotifications.visibility = View.GONE
                    binding.tvEmptyMessage.text = when (currentTab) {
                        0 -> "Aucune notification"
                        1 -> "Aucune notification système"
                        2 -> "Aucune notification interne"
                        else -> "Aucune notification"
                    }
                } else {
                    binding.layoutEmpty.visibility = View.GONE
                    binding.rvNotifications.visibility = View.VISIBLE

                    // Set only once, since later loads swap the adapter but reuse the same layout
                    // manager.
                    if (binding.rvNotifications.layoutManager == null) {
                        binding.rvNotifications.layoutManager = LinearLayoutManager(this@NotificationsActivity)
                    }

                    // A fresh adapter is built rather than updating the old one, so the adapter's
                    // items always match this load.
                    currentAdapter = NotificationAdapter(notifications)
                    binding.rvNotifications.adapter = currentAdapter
                }

                // The toolbar subtitle is refreshed after each load because marking read, hiding
                // and deleting all end with a reload.
                updateBadge()

            } catch (e: Exception) {
                // On failure the empty layout stays hidden and the list keeps its previous
                // content. Only the spinner is cleared and a toast is shown.
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this@NotificationsActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Counts unread items across both kinds, whatever the current tab. For example 2 unread system
     * plus 3 unread internal gives "5 non lue(s)", and a total of 0 removes the subtitle.
     */
    private fun updateBadge() {
        lifecycleScope.launch {
            val nowTimestamp = System.currentTimeMillis()

            // Uses the current time like the list query, so only system notifications active now
            // are counted.
            val systemesFlow = database.notificationDao().countNotificationsSystemeNonLues(nowTimestamp)
            val systemesNonLues = systemesFlow.first()

            val internesFlow = database.notificationDao().countNotificationsInternesNonLues(currentUserId)
            val internesNonLues = internesFlow.first()

            val total = systemesNonLues + internesNonLues

            if (total > 0) {
                supportActionBar?.subtitle = "$total non lue(s)"
            } else {
                supportActionBar?.subtitle = null
            }
        }
    }

    /**
     * Acts only on the kind shown by the current tab; tab 0 marks both kinds. The system variant
     * takes no user id, while the internal one is limited to the current user.
     */
    private fun marquerToutesLues() {
        lifecycleScope.launch {
            try {
                when (currentTab) {
                    1 -> database.notificationDao().marquerToutesNotificationsSystemeLues()
                    2 -> database.notificationDao().marquerToutesNotificationsInternesLues(currentUserId)
                    else -> {
                        database.notificationDao().marquerToutesNotificationsSystemeLues()
                        database.notificationDao().marquerToutesNotificationsInternesLues(currentUserId)
                    }
                }
                // loadNotifications launches its own coroutine and returns at once, so the toast
                // below appears before the reload finishes.
                loadNotifications()
                Toast.makeText(this@NotificationsActivity, "Toutes les notifications marquées comme lues", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Toast.makeText(this@NotificationsActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Leaving selection mode empties the selection. Entering it keeps whatever set is there. The
     * full rebind makes every row show or hide its checkbox.
     */
    private fun toggleSelectionMode(enable: Boolean) {
        isSelectionMode = enable
        if (!enable) {
            selectedNotifications.clear()
        }
        updateSelectionUI()
        currentAdapter?.notifyDataSetChanged()
    }

    /**
     * Both button rows are toggled together so that exactly one is visible. In selection mode the
     * subtitle shows the selection count instead of the unread badge.
     */
    private fun updateSelectionUI() {
        if (isSelectionMode) {
            binding.layoutNormalButtons.visibility = View.GONE
            binding.layoutSelectionButtons.visibility = View.VISIBLE
            binding.btnDeleteSelected.text = "Supprimer (${selectedNotifications.size})"
            supportActionBar?.subtitle = "${selectedNotifications.size} sélectionnée(s)"
        } else {
            binding.layoutNormalButtons.visibility = View.VISIBLE
            binding.layoutSelectionButtons.visibility = View.GONE
            // Leaving selection mode restores the unread-count subtitle that selection mode had
            // replaced.
            updateBadge()
        }
    }

    /**
     * Selects exactly the rows of the current adapter, replacing any earlier selection. It does
     * nothing before any adapter has been created.
     */
    private fun selectAll() {
        currentAdapter?.let { adapter ->
            selectedNotifications.clear()
            selectedNotifications.addAll(adapter.items)
            updateSelectionUI()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Flips membership for the item, then rebinds all rows so the checkbox states and the count in
     * the delete button and subtitle stay in sync.
     */
    private fun toggleNotificationSelection(item: NotificationWrapper) {
        if (selectedNotifications.contains(item)) {
            selectedNotifications.remove(item)
        } else {
            selectedNotifications.add(item)
        }
        updateSelectionUI()
        currentAdapter?.notifyDataSetChanged()
    }

    /**
     * The count in the message is read when the dialog is built. Deletion only starts from the
     * positive button.
     */
    private fun showDeleteConfirmationDialog() {
        AlertDialog.Builder(this)
            .setTitle("🗑️ Supprimer les notifications")
            .setMessage("Voulez-vous vraiment supprimer ${selectedNotifications.size} notification(s) ?\n\nCette action est irréversible.")
            .setPositiveButton("Supprimer") { _, _ -> deleteSelectedNotifications() }
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * After the IO work, selection mode is exited (which clears the set) and the list is reloaded.
     * Any exception leaves selection mode on and shows an error toast.
     */
    private fun deleteSelectedNotifications() {
        lifecycleScope.launch {
            try {
                var deletedCount = 0

                // Taken on the main thread so the IO code works on a fixed list even if the
                // selection set changes meanwhile.
                val snapshot = selectedNotifications.toList() // copie sur le main thread

                // Two mutable int holders are passed into the call so a count per kind can be read
                // back after it returns on this thread.
                val systemes = Ref.IntRef(); val internes = Ref.IntRef()
                withContext(Dispatchers.IO) { deleteNotifications(this@NotificationsActivity, snapshot, systemes, internes) }
                // The toast total is the sum of whatever the two holders contain once the call has
                // returned.
                deletedCount = systemes.element + internes.element

                Toast.makeText(this@NotificationsActivity, "$deletedCount notification(s) supprimée(s)", Toast.LENGTH_SHORT).show()
                toggleSelectionMode(false)
                loadNotifications()

            } catch (e: Exception) {
                Toast.makeText(this@NotificationsActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The refresh button is disabled and relabelled for the whole run. The finally block restores
     * it on every path, including errors and an empty company code.
     */
    private fun syncNotificationsFromServer() {
        lifecycleScope.launch {
            try {
                binding.btnRefresh.isEnabled = false
                binding.btnRefresh.text = "Synchronisation..."

                val entreprise = withContext(Dispatchers.IO) {
                    loadFirstEntreprise()
                }
                // With no company row, or a null code, this becomes empty. The network is then
                // never contacted and an error toast is shown.
                val codeEntreprise = entreprise?.codeEntreprise ?: ""

                Log.d("NotificationsActivity", "📡 Sync notifications")
                Log.d("NotificationsActivity", "   Entreprise: ${entreprise?.nomEntreprise ?: "NULL"}")
                Log.d("NotificationsActivity", "   code_entreprise: '$codeEntreprise' (longueur: ${codeEntreprise.length})")
                Log.d("NotificationsActivity", "   userId: $currentUserId")

                if (codeEntreprise.isNotEmpty()) {
                    // A failed fetch also returns an empty list, so this branch treats server
                    // errors and "nothing new" alike.
                    val nouvellesNotifications = withContext(Dispatchers.IO) {
                        fetchNotificationsFromServer(codeEntreprise, currentUserId)
                    }

                    Log.d("NotificationsActivity", "Réponse serveur: ${nouvellesNotifications.size} notification(s) reçue(s)")

                    if (nouvellesNotifications.isEmpty()) {
                        Log.d("NotificationsActivity", "Aucune nouvelle notification depuis le serveur")
                    } else {
                        // Counts only inserts, so re-sent notifications do not inflate the toast.
                        // For example, 5 received with 3 uuids already stored gives newCount 2.
                        var newCount = 0
                        withContext(Dispatchers.IO) {
                            for (notification in nouvellesNotifications) {
                                // Existing rows are matched by uuid and skipped, not updated, so
                                // server-side edits to an already stored notification are not
                                // applied here.
                                val exists = database.notificationDao().getNotificationSystemeByUuid(notification.uuid)
                                if (exists == null) {
                                    database.notificationDao().insertNotificationSysteme(notification)
                                    newCount++
                                    Log.d("NotificationsActivity", "Nouvelle notification: ${notification.titre}")
                                }
                            }
                        }

                        Log.d("NotificationsActivity", "$newCount nouvelle(s) notification(s) enregistrée(s)")

                        // Reloads whenever the server sent anything, even if every item was
                        // already stored.
                        loadNotifications()
                        if (newCount > 0) {
                            Toast.makeText(this@NotificationsActivity, "$newCount nouvelle(s) notification(s)", Toast.LENGTH_SHORT).show()
                        }
                    }

                    // Runs after every sync that had a company code, even when the server returned
                    // nothing, because it reads the blocking notice from the local database.
                    checkMaintenanceBloquante()
                } else {
                    Log.e("NotificationsActivity", "Code entreprise vide!")
                    Toast.makeText(this@NotificationsActivity, "Erreur: Code entreprise non trouvé", Toast.LENGTH_SHORT).show()
                }

            } catch (e: Exception) {
                Log.e("NotificationsActivity", "Erreur sync: ${e.message}", e)
                Toast.makeText(this@NotificationsActivity, "Erreur de synchronisation", Toast.LENGTH_SHORT).show()
            } finally {
                binding.btnRefresh.isEnabled = true
                binding.btnRefresh.text = "Actualiser"
            }
        }
    }

    /**
     * Récupère les notifications système depuis le serveur.
     */
    internal suspend fun fetchNotificationsFromServer(
        codeEntreprise: String,
        userId: Long
    ): List<NotificationSysteme> = withContext(Dispatchers.IO) {
        // Any failure here (network, malformed JSON, missing "data" or "notifications") falls to the
        // outer catch, which shows a sync error toast and yields an empty list, so callers cannot
        // tell an error from no notifications.
        var openedConnection: HttpURLConnection? = null
        // The request is a form-encoded POST whose fields are an action name, the URL-encoded
        // company code, the user id and a last-sync time. The reply must be a JSON object with a
        // success flag and a data.notifications array.
        try {
            val urlApi = URL("https://sync.example/api/sync_database.php")
            Log.d("NotificationsActivity", "Appel API: $urlApi")

            // openedConnection is set right away so the finally block can disconnect even if
            // writing or reading fails.
            val connection = urlApi.openConnection() as HttpURLConnection
            openedConnection = connection
            connection.apply {
                requestMethod = "POST"
                doOutput = true
                // Connect and read each allow 30,000 ms (30 seconds). A timeout throws and falls
                // to the outer catch.
                connectTimeout = 30000
                readTimeout = 30000
                setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                setRequestProperty("User-Agent", "E-Shago-Android/1.0")
                setRequestProperty("Accept", "application/json")
                setRequestProperty("Accept-Language", "fr-FR,fr;q=0.9")
            }

            // Récupérer la dernière heure de synchronisation (0 pour tout récupérer la première fois)
            val lastSyncTime = 0L

            // Envoyer les données au format application/x-www-form-urlencoded
            val data = "action=notifications&code_entreprise=${URLEncoder.encode(codeEntreprise, "UTF-8")}&user_id=$userId&last_sync_time=$lastSyncTime"
            // The full request body, including the company code, is written to the debug log.
            Log.d("NotificationsActivity", "Params: $data")

            val outputStream = connection.outputStream
            // Kotlin's toByteArray defaults to UTF-8, which matches the charset declared in the
            // Content-Type header. use closes the stream once written.
            outputStream.use { it.write(data.toByteArray()) }

            // Reading responseCode sends the request and waits for the status line.
            val responseCode = connection.responseCode
            Log.d("NotificationsActivity", "Response code: $responseCode")

            if (responseCode != HttpURLConnection.HTTP_OK) {
                Log.e("NotificationsActivity", "Erreur HTTP: $responseCode")
                // The error body is read only for logging. When there is no error stream, a fixed
                // placeholder is logged instead.
                val errorBody = connection.errorStream?.bufferedReader()?.readText() ?: "No error stream"
                Log.e("NotificationsActivity", "Error body: $errorBody")

                // Toasts must be shown on the main thread, hence the switch for showServerError.
                withContext(Dispatchers.Main) {
                    showServerError(responseCode)
                }
                // Returns from the withContext block, which is the function's value, so callers
                // receive an empty list rather than an exception.
                return@withContext emptyList()
            }

            val response = connection.inputStream.bufferedReader().readText()
            // disconnect releases the connection early on the success path; the finally below also
            // covers the error and exception paths.
            connection.disconnect()

            Log.d("NotificationsActivity", "Réponse reçue: ${response.length} caractères")
            Log.d("NotificationsActivity", "Réponse brute: $response")

            // An empty body is treated like no data. It is logged but, unlike an HTTP error, shows
            // no toast.
            if (response.isEmpty()) {
                Log.e("NotificationsActivity", "Réponse vide!")
                return@withContext emptyList()
            }

            val json = JSONObject(response)
            // A missing or non-boolean success field counts as failure.
            val success = json.optBoolean("success", false)

            Log.d("NotificationsActivity", "JSON success: $success")

            // An API-level failure message is only logged. The user sees no toast for it.
            if (!success) {
                val message = json.optString("message", "Erreur inconnue")
                Log.e("NotificationsActivity", "API error: $message")
                return@withContext emptyList()
            }

            // Unlike the opt calls, getJSONObject and getJSONArray throw when the key is missing,
            // which ends in the outer catch with its error toast.
            val dataObj = json.getJSONObject("data")
            val count = dataObj.optInt("count", 0)
            val notifications = dataObj.getJSONArray("notifications")

            Log.d("NotificationsActivity", "Count: $count, Array length: ${notifications.length()}")
            Log.d("NotificationsActivity", "Parsing ${notifications.length()} notification(s)")

            val notificationsList = java.util.ArrayList<NotificationSysteme>()
            // Elements are read in array order, and the list keeps that order for insertion.
            for (i in 0 until notifications.length()) {
                // This read is outside the per-item try, so an array element that is not an object
                // aborts the whole parse through the outer catch.
                val notif = notifications.getJSONObject(i)
                // A failure in one element's construction is logged with its index and skipped.
                // The remaining elements are still parsed.
                try {
                    // Flags arrive as integers, and only 1 maps to true. Optional fields become
                    // null unless the key is present and not JSON null. Missing dates default to
                    // the current time, and dateFin to now plus 30 days (30 × 24 × 60 × 60 × 1000
                    // = 2,592,000,000 ms).
                    val notification = NotificationSysteme(
                        uuid = notif.optString("uuid"),
                        titre = notif.optString("titre"),
                        message = notif.optString("message"),
                        typeNotification = notif.optString("typeNotification", "SIMPLE"),
                        priorite = notif.optString("priorite", "NORMALE"),
                        cibleType = notif.optString("cibleType", "TOUS"),
                        cibleCodeEntreprise = if (notif.has("cibleCodeEntreprise") && !notif.isNull("cibleCodeEntreprise")) notif.getString("cibleCodeEntreprise") else null,
                        cibleUserId = if (notif.has("cibleUserId") && !notif.isNull("cibleUserId")) notif.getLong("cibleUserId") else null,
                        dateDebut = notif.optLong("dateDebut", System.currentTimeMillis()),
                        dateFin = notif.optLong("dateFin", System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000),
                        bloquerApp = notif.optInt("bloquerApp", 0) == 1,
                        dateBlocage = if (notif.has("dateBlocage") && !notif.isNull("dateBlocage")) notif.getLong("dateBlocage") else null,
                        messageBlocage = if (notif.has("messageBlocage") && !notif.isNull("messageBlocage")) notif.getString("messageBlocage") else null,
                        versionMinRequise = if (notif.has("versionMinRequise") && !notif.isNull("versionMinRequise")) notif.getString("versionMinRequise") else null,
                        urlMiseAJour = if (notif.has("urlMiseAJour") && !notif.isNull("urlMiseAJour")) notif.getString("urlMiseAJour") else null,
                        icone = notif.optString("icone", "info"),
                        couleur = notif.optString("couleur", "#2196F3"),
                        imageUrl = if (notif.has("imageUrl") && !notif.isNull("imageUrl")) notif.getString("imageUrl") else null,
                        actionType = notif.optString("actionType", "NONE"),
                        actionData = if (notif.has("actionData") && !notif.isNull("actionData")) notif.getString("actionData") else null,
                        estLue = notif.optInt("estLue", 0) == 1,
                        estMasquee = notif.optInt("estMasquee", 0) == 1,
                        estEpingle = notif.optInt("estEpingle", 0) == 1,
                        version = notif.optInt("version", 1),
                        dateCreation = notif.optLong("dateCreation", System.currentTimeMillis()),
                        dateModification = notif.optLong("dateModification", System.currentTimeMillis())
                    )
                    notificationsList.add(notification)
                    Log.d("NotificationsActivity", "  Notification parsée: ${notif.optString("titre")}")
                } catch (e: Exception) {
                    Log.e("NotificationsActivity", "  Erreur parsing notification $i: ${e.message}")
                }
            }
            return@withContext notificationsList
        } catch (e: Exception) {
            // Any exception thrown in this block ends here with a log entry, a toast on the main
            // thread and an empty list.
            Log.e("NotificationsActivity", "Erreur fetch notifications: ${e.message}", e)
            withContext(Dispatchers.Main) {
                Toast.makeText(this@NotificationsActivity, "Erreur de synchronisation", Toast.LENGTH_SHORT).show()
            }
            return@withContext emptyList()
        } finally {
            // Runs on every exit path. A second disconnect after the one on the success path is
            // harmless.
            openedConnection?.disconnect()
        }
    }

    /**
     * Shows the blocking dialog only when the DAO returns a notice and that notice's own
     * isMaintenanceBloquante() returns true.
     */
    private fun checkMaintenanceBloquante() {
        lifecycleScope.launch {
            val maintenance = database.notificationDao().getMaintenanceBloquante()
            if (maintenance != null && maintenance.isMaintenanceBloquante()) {
                showMaintenanceDialog(maintenance)
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must either open the update link or close the
     * app. Its body prefers the dedicated block message over the normal message.
     */
    private fun showMaintenanceDialog(maintenance: NotificationSysteme) {
        AlertDialog.Builder(this)
            .setTitle(maintenance.titre)
            .setMessage(maintenance.messageBlocage ?: maintenance.message)
            .setCancelable(false)
            .apply {
                // The update button appears only when an update URL is present. Otherwise only the
                // close-app choice is offered.
                if (!maintenance.urlMiseAJour.isNullOrEmpty()) {
                    setPositiveButton("Mettre à jour") { _, _ ->
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, maintenance.urlMiseAJour!!.toUri()))
                        } catch (e: Exception) {
                            Toast.makeText(this@NotificationsActivity, "Impossible d'ouvrir le lien", Toast.LENGTH_SHORT).show()
                        }
                        // The activity finishes whether or not the browser could be opened.
                        finish()
                    }
                }
                // finishAffinity closes this activity and all those below it in the same task.
                setNegativeButton("Fermer l'application") { _, _ -> finishAffinity() }
            }
            .show()
    }

    /**
     * Opening a notification marks it read and reloads in the background while the dialog is
     * shown. The dialog content comes from the entity captured before the write.
     */
    private fun showNotificationDetail(item: NotificationWrapper) {
        when (item) {
            is NotificationWrapper.Systeme -> {
                val notification = item.notification
                lifecycleScope.launch {
                    // System notifications are keyed by uuid, internal ones (below) by id.
                    database.notificationDao().marquerNotificationSystemeLue(notification.uuid)
                    loadNotifications()
                }

                val builder = AlertDialog.Builder(this)
                    .setTitle("${getIconeForType(notification.typeNotification)} ${notification.titre}")
                    .setMessage(notification.message)

                // The positive button depends on the action type: URL opens actionData, UPDATE
                // opens urlMiseAJour, and any other type gets no positive button.
                when (notification.getActionTypeEnum()) {
                    // If actionData is null, the button only dismisses the dialog. An unopenable
                    // URI shows a toast instead of crashing.
                    ActionTypeNotification.URL -> {
                        builder.setPositiveButton("Ouvrir le lien") { _, _ ->
                            notification.actionData?.let { url ->
                                try {
                                    startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                                } catch (e: Exception) {
                                    Toast.makeText(this, "Impossible d'ouvrir le lien", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                    ActionTypeNotification.UPDATE -> {
                        builder.setPositiveButton("Mettre à jour") { _, _ ->
                            notification.urlMiseAJour?.let { url ->
                                try {
                                    startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                                } catch (e: Exception) {
                                    Toast.makeText(this, "Impossible d'ouvrir le lien", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                    else -> {}
                }

                // Hiding runs in a new coroutine because the dialog callback is not a suspend
                // context.
                builder.setNeutralButton("Masquer") { _, _ ->
                    lifecycleScope.launch { hideNotificationSysteme(notification) }
                }
                builder.setNegativeButton("Fermer", null)
                builder.show()
            }
            is NotificationWrapper.Interne -> {
                val notification = item.notification
                lifecycleScope.launch {
                    database.notificationDao().marquerNotificationInterneLue(notification.id)
                    loadNotifications()
                }

                val builder = AlertDialog.Builder(this)
                    .setTitle("${notification.getIcone()} ${notification.titre}")
                    .setMessage(notification.message)

                // "Voir" is offered only when both reference fields are set, since navigation
                // needs a type.
                if (notification.referenceType != null && notification.referenceId != null) {
                    builder.setPositiveButton("Voir") { _, _ ->
                        navigateToReference(notification.referenceType!!, notification.referenceId!!)
                    }
                }

                builder.setNeutralButton("Masquer") { _, _ ->
                    lifecycleScope.launch { hideNotificationInterne(notification) }
                }
                builder.setNegativeButton("Fermer", null)
                builder.show()
            }
        }
    }

    /**
     * Picks the target screen from the type alone; referenceId is not put on the Intent. Unknown
     * types start nothing.
     */
    private fun navigateToReference(type: String, referenceId: Long) {
        when (type) {
            "FACTURE" -> startActivity(Intent(this, HistoriqueFacturesActivity::class.java))
            "PRODUIT" -> startActivity(Intent(this, GererProduitsActivity::class.java))
            "CREANCE" -> startActivity(Intent(this, CreancesActivity::class.java))
            "DEPENSE" -> startActivity(Intent(this, DepensesActivity::class.java))
            "PROJET" -> startActivity(Intent(this, PlanningActivity::class.java))
        }
    }

    /**
     * valueOf matches the enum constant name exactly, including case. Any unknown name throws and
     * falls back to the generic loudspeaker icon.
     */
    private fun getIconeForType(type: String): String {
        return try { TypeNotification.valueOf(type).icone } catch (e: Exception) { "📢" }
    }

    /**
     * Returns a drawable resource id for the list icon. Unknown system types fall back to the info
     * icon.
     */
    private fun getDrawableForSystemeType(type: String): Int {
        return when (type) {
            "URGENT" -> R.drawable.ic_warning
            "PROMO" -> R.drawable.ic_star
            "MAINTENANCE" -> R.drawable.ic_settings
            "UPDATE" -> R.drawable.ic_sync
            else -> R.drawable.ic_info
        }
    }

    /**
     * Returns a color resource id, not a color value. The adapter resolves it through
     * ContextCompat before tinting. Unknown types use the primary color.
     */
    private fun getColorForSystemeType(type: String): Int {
        return when (type) {
            "URGENT" -> R.color.red
            "PROMO" -> R.color.orange
            "MAINTENANCE" -> R.color.text_secondary
            "UPDATE" -> R.color.primary
            else -> R.color.primary
        }
    }

    /**
     * Several internal types share one icon, for example STOCK_FAIBLE and STOCK_EPUISE both show
     * the warning icon, and are told apart by the color below.
     */
    private fun getDrawableForInterneType(type: String): Int {
        return when (type) {
            "STOCK_FAIBLE" -> R.drawable.ic_warning
            "STOCK_EPUISE" -> R.drawable.ic_warning
            "STOCK_BAS" -> R.drawable.ic_inventory
            "FACTURE_IMPAYEE" -> R.drawable.ic_factures
            "CREANCE_ECHEANCE" -> R.drawable.ic_creances
            "RAPPEL_CREANCE" -> R.drawable.ic_money
            "PROJET_ECHEANCE" -> R.drawable.ic_calendar
            "DEPENSE_PLANIFIEE" -> R.drawable.ic_expense
            "PROSPECTION_RAPPEL" -> R.drawable.ic_prospection
            "SAUVEGARDE_RECOMMANDEE" -> R.drawable.ic_cloud_upload
            "RAPPEL_CONNEXION" -> R.drawable.ic_notifications
            else -> R.drawable.ic_notifications
        }
    }

    /**
     * Types not listed here, such as PROJET_ECHEANCE or RAPPEL_CONNEXION, use the primary color.
     */
    private fun getColorForInterneType(type: String): Int {
        return when (type) {
            "STOCK_BAS" -> R.color.orange
            "STOCK_EPUISE" -> R.color.red
            "STOCK_FAIBLE" -> R.color.orange
            "FACTURE_IMPAYEE" -> R.color.red
            "CREANCE_ECHEANCE" -> R.color.red
            "RAPPEL_CREANCE" -> R.color.red
            "SAUVEGARDE_RECOMMANDEE" -> R.color.primary
            "DEPENSE_PLANIFIEE" -> R.color.orange
            else -> R.color.primary
        }
    }

    private fun showHelpDialog() {
        val dialog = Dialog(this)
        // The title bar is removed and the window background made transparent, so only the custom
        // layout's own background is visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_help_notifications)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val displayMetrics = resources.displayMetrics
        // Sized from the screen rather than from the content. For example, a 1080 × 2400 px screen
        // gives a 993 × 2040 px dialog (0.92 and 0.85 of each side, truncated).
        dialog.window?.setLayout((displayMetrics.widthPixels * 0.92).toInt(), (displayMetrics.heightPixels * 0.85).toInt())
        dialog.findViewById<ImageView>(R.id.btnCloseHelp)?.setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.btnCloseHelpBottom)?.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * An inner class so that binding can read the activity's selection state, date format and type
     * helpers. items is public because selectAll copies it into the selection.
     */
    inner class NotificationAdapter(
        val items: List<NotificationWrapper>
    ) : RecyclerView.Adapter<NotificationAdapter.VH>() {

        /**
         * Looks up every row view once per holder, so binding does not repeat findViewById calls.
         */
        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            val cardView: MaterialCardView = view.findViewById(R.id.cardNotification)
            val ivIcone: ImageView = view.findViewById(R.id.ivIcone)
            val tvTitre: TextView = view.findViewById(R.id.tvTitre)
            val tvMessage: TextView = view.findViewById(R.id.tvMessage)
            val tvDate: TextView = view.findViewById(R.id.tvDate)
            val tvType: TextView = view.findViewById(R.id.tvType)
            val ivPinned: ImageView = view.findViewById(R.id.ivPinned)
            val viewUnread: View = view.findViewById(R.id.viewUnread)
            val checkBox: AppCompatCheckBox = view.findViewById(R.id.checkBoxSelect)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false)
            return VH(view)
        }

        /**
         * Holders are recycled across both kinds, so each branch sets every view property it uses:
         * icon, texts, type label, pin, unread dot and card background.
         */
        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = items[position]

            when (item) {
                is NotificationWrapper.Systeme -> {
                    val n = item.notification
                    // Both icon and tint come from the system type string, and unknown values fall
                    // back in the helpers.
                    holder.ivIcone.setImageResource(getDrawableForSystemeType(n.typeNotification))
                    holder.ivIcone.setColorFilter(ContextCompat.getColor(this@NotificationsActivity, getColorForSystemeType(n.typeNotification)))
                    holder.tvTitre.text = n.titre
                    holder.tvMessage.text = n.message
                    holder.tvDate.text = dateFormat.format(Date(n.dateCreation))
                    holder.tvType.text = n.getTypeNotificationEnum().libelle
                    holder.tvType.visibility = View.VISIBLE
                    holder.ivPinned.visibility = if (n.estEpingle) View.VISIBLE else View.GONE
                    holder.viewUnread.visibility = if (!n.estLue) View.VISIBLE else View.GONE

                    // Priority colors the card background: CRITIQUE gives light red, HAUTE light
                    // orange, and any other value white.
                    val bgColor = when (n.priorite) {
                        "CRITIQUE" -> R.color.red_light
                        "HAUTE" -> R.color.orange_light
                        else -> R.color.white
                    }
                    holder.cardView.setCardBackgroundColor(ContextCompat.getColor(this@NotificationsActivity, bgColor))
                }

                is NotificationWrapper.Interne -> {
                    val n = item.notification
                    holder.ivIcone.setImageResource(getDrawableForInterneType(n.typeNotification))
                    holder.ivIcone.setColorFilter(ContextCompat.getColor(this@NotificationsActivity, getColorForInterneType(n.typeNotification)))
                    holder.tvTitre.text = n.titre
                    holder.tvMessage.text = n.message
                    holder.tvDate.text = dateFormat.format(Date(n.dateCreation))
                    holder.tvType.text = n.getTypeNotificationEnum().libelle
                    holder.tvType.visibility = View.VISIBLE
                    // Internal rows never show the pin and always use a white card, which resets
                    // values a recycled system row may have left.
                    holder.ivPinned.visibility = View.GONE
                    holder.viewUnread.visibility = if (!n.estLue) View.VISIBLE else View.GONE
                    holder.cardView.setCardBackgroundColor(ContextCompat.getColor(this@NotificationsActivity, R.color.white))
                }
            }

            // The same item reference is captured in the click lambdas, so a click toggles exactly
            // the bound row's wrapper.
            if (isSelectionMode) {
                holder.checkBox.visibility = View.VISIBLE
                // The change listener is cleared before isChecked is set, so restoring the checked
                // state on a recycled holder triggers no stale listener.
                holder.checkBox.setOnCheckedChangeListener(null)
                holder.checkBox.isChecked = selectedNotifications.contains(item)
                // Card and checkbox clicks both toggle. Since toggling rebinds all rows, the
                // checkbox state always comes from the selection set.
                holder.cardView.setOnClickListener { toggleNotificationSelection(item) }
                holder.checkBox.setOnClickListener { toggleNotificationSelection(item) }
            } else {
                holder.checkBox.visibility = View.GONE
                // Both checkbox listeners are removed outside selection mode, so a recycled hidden
                // checkbox cannot change the selection.
                holder.checkBox.setOnCheckedChangeListener(null)
                holder.checkBox.setOnClickListener(null)
                // Outside selection mode a tap opens the detail dialog, which also marks the item
                // read.
                holder.cardView.setOnClickListener { showNotificationDetail(item) }
            }
        }

        override fun getItemCount(): Int = items.size
    }

    /**
     * Used by the logo loader and called on the IO dispatcher there.
     */
    suspend fun firstEntreprise(): Entreprise? = database.entrepriseDao().getFirstEntreprise()

    /**
     * The same DAO query as firstEntreprise, used by the server sync.
     */
    internal suspend fun loadFirstEntreprise(): Entreprise? =
        database.entrepriseDao().getFirstEntreprise()

    /**
     * Masque une notification système puis recharge la liste.
     */
    internal suspend fun hideNotificationSysteme(notification: NotificationSysteme) {
        // Only the hidden flag is written here. The reload then refreshes the list and the badge,
        // since this method is called from a dialog button outside any running load.
        database.notificationDao().masquerNotificationSysteme(notification.uuid)
        loadNotifications()
    }

    /**
     * Masque une notification interne puis recharge la liste.
     */
    internal suspend fun hideNotificationInterne(notification: NotificationInterne) {
        // Same flow as the system variant, but keyed by the internal notification's id.
        database.notificationDao().masquerNotificationInterne(notification.id)
        loadNotifications()
    }

    /**
     * Called from fetchNotificationsFromServer after switching to the main thread, because a toast
     * needs the UI thread.
     */
    internal fun showServerError(responseCode: Int) {
        Toast.makeText(this, "Erreur serveur ($responseCode)", Toast.LENGTH_SHORT).show()
    }

    // ---------------------------------------------------------------------------
    // Notification sync helper
    // ---------------------------------------------------------------------------

    private suspend fun loadNotifications(codeEntreprise: String): List<NotificationSysteme> = fetchNotificationsFromServer(codeEntreprise, currentUserId)
}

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

class NotificationsActivity : AppCompatActivity() {

    /**
     * Dates are shown as day/month/year and 24-hour time in the device's time zone, e.g.
     * 05/03/2024 14:07.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRENCH)
    private var currentAdapter: NotificationAdapter? = null
    private var currentTab = 0
    private var isSelectionMode = false
    /**
     * Membership relies on NotificationWrapper being data classes: equality is by the wrapped
     * entity's equals, so a wrapper rebuilt by a later reload still matches a selected one only if
     * every entity field is equal.
     */
    private val selectedNotifications = mutableSetOf<NotificationWrapper>()
    lateinit var database: AppDatabase
    var currentUserId: Long = 0

    /**
     * Wraps both notification kinds so one list and one adapter can hold them together and sort
     * them by creation date.
     */
    sealed class NotificationWrapper {
        data class Systeme(val notification: NotificationSysteme) : NotificationWrapper()
        data class Interne(val notification: NotificationInterne) : NotificationWrapper()

        fun getDateCreation(): Long = when (this) {
            is Systeme -> notification.dateCreation
            is Interne -> notification.dateCreation
        }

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

        database = AppDatabase.getDatabase(this)
        val prefs = getSharedPreferences("user_session", MODE_PRIVATE)
        // 0 is the fallback when no session is stored, and internal notifications are then queried
        // for user 0.
        currentUserId = prefs.getLong("user_id", 0)

        setupToolbar()
        setupTabs()
        setupButtons()
        loadNotifications()

        // The local list is shown first from the database, then the server sync runs and reloads
        // it if anything was fetched.
        syncNotificationsFromServer()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = "Notifications"

        binding.toolbar.setNavigationOnClickListener { finish() }

        val btnHelp = findViewById<ImageView>(R.id.btnHelp)
        btnHelp?.setOnClickListener { showHelpDialog() }

        // Charger le logo de l'entreprise
        loadEntrepriseLogo()
    }

    private fun loadEntrepriseLogo() {
        lifecycleScope.launch {
            try {
                val entreprise = withContext(Dispatchers.IO) {
                    val entreprises = database.entrepriseDao().getAllEntreprises().first()
                    // The first active company wins; if none is active the first row is used, and
                    // an empty table yields null.
                    entreprises.firstOrNull { it.actif } ?: entreprises.firstOrNull()
                }
                entreprise?.let { ent ->
                    if (!ent.logo.isNullOrEmpty()) {
                        val file = File(ent.logo!!)
                        if (file.exists()) {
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

    private fun setupTabs() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab maps to tab 0, the merged view.
                currentTab = tab?.position ?: 0
                loadNotifications()
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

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

    internal fun loadNotifications() {
        lifecycleScope.launch {
            try {
                binding.progressBar.visibility = View.VISIBLE
                binding.layoutEmpty.visibility = View.GONE

                // The current time is passed so the DAO can exclude system notifications that are
                // not active at this instant; the unread count uses its own timestamp taken later.
                val now = System.currentTimeMillis()

                // Each flow is read once with first(), so the list is a snapshot and only
                // refreshes when loadNotifications is called again.
                val systemesFlow = database.notificationDao().getNotificationsSystemeActives(now)
                val systemes = systemesFlow.first()

                val internesFlow = database.notificationDao().getNotificationsInternes(currentUserId)
                val internes = internesFlow.first()

                // Tab 0 merges both sources and sorts newest first by dateCreation; tabs 1 and 2
                // keep the DAO's own order.
                val notifications = when (currentTab) {
                    1 -> systemes.map { NotificationWrapper.Systeme(it) }
                    2 -> internes.map { NotificationWrapper.Interne(it) }
                    else -> (systemes.map { NotificationWrapper.Systeme(it) } +
                            internes.map { NotificationWrapper.Interne(it) }).sortedByDescending { it.getDateCreation() }
                }

                binding.progressBar.visibility = View.GONE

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

                    if (binding.rvNotifications.layoutManager == null) {
                        binding.rvNotifications.layoutManager = LinearLayoutManager(this@NotificationsActivity)
                    }

                    // A new adapter replaces the old one on every load, so any previous item list
                    // held by selectAll is dropped.
                    currentAdapter = NotificationAdapter(notifications)
                    binding.rvNotifications.adapter = currentAdapter
                }

                updateBadge()

            } catch (e: Exception) {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this@NotificationsActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun updateBadge() {
        lifecycleScope.launch {
            val nowTimestamp = System.currentTimeMillis()

            val systemesFlow = database.notificationDao().countNotificationsSystemeNonLues(nowTimestamp)
            val systemesNonLues = systemesFlow.first()

            val internesFlow = database.notificationDao().countNotificationsInternesNonLues(currentUserId)
            val internesNonLues = internesFlow.first()

            val total = systemesNonLues + internesNonLues

            // The subtitle is cleared at zero rather than showing "0 non lue(s)".
            if (total > 0) {
                supportActionBar?.subtitle = "$total non lue(s)"
            } else {
                supportActionBar?.subtitle = null
            }
        }
    }

    private fun marquerToutesLues() {
        lifecycleScope.launch {
            try {
                when (currentTab) {
                    // Marks every system notification as read, not just those of the current user,
                    // while internal ones are limited to currentUserId.
                    1 -> database.notificationDao().marquerToutesNotificationsSystemeLues()
                    2 -> database.notificationDao().marquerToutesNotificationsInternesLues(currentUserId)
                    else -> {
                        database.notificationDao().marquerToutesNotificationsSystemeLues()
                        database.notificationDao().marquerToutesNotificationsInternesLues(currentUserId)
                    }
                }
                loadNotifications()
                Toast.makeText(this@NotificationsActivity, "Toutes les notifications marquées comme lues", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Toast.makeText(this@NotificationsActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun toggleSelectionMode(enable: Boolean) {
        isSelectionMode = enable
        if (!enable) {
            selectedNotifications.clear()
        }
        updateSelectionUI()
        currentAdapter?.notifyDataSetChanged()
    }

    private fun updateSelectionUI() {
        if (isSelectionMode) {
            binding.layoutNormalButtons.visibility = View.GONE
            binding.layoutSelectionButtons.visibility = View.VISIBLE
            // In selection mode the subtitle shows the selection count instead of the unread
            // badge; leaving the mode restores it through updateBadge.
            binding.btnDeleteSelected.text = "Supprimer (${selectedNotifications.size})"
            supportActionBar?.subtitle = "${selectedNotifications.size} sélectionnée(s)"
        } else {
            binding.layoutNormalButtons.visibility = View.VISIBLE
            binding.layoutSelectionButtons.visibility = View.GONE
            updateBadge()
        }
    }

    private fun selectAll() {
        currentAdapter?.let { adapter ->
            selectedNotifications.clear()
            // Selects only the rows of the current tab, since the adapter holds just that tab's
            // list.
            selectedNotifications.addAll(adapter.items)
            updateSelectionUI()
            adapter.notifyDataSetChanged()
        }
    }

    private fun toggleNotificationSelection(item: NotificationWrapper) {
        if (selectedNotifications.contains(item)) {
            selectedNotifications.remove(item)
        } else {
            selectedNotifications.add(item)
        }
        updateSelectionUI()
        currentAdapter?.notifyDataSetChanged()
    }

    private fun showDeleteConfirmationDialog() {
        AlertDialog.Builder(this)
            .setTitle("🗑️ Supprimer les notifications")
            .setMessage("Voulez-vous vraiment supprimer ${selectedNotifications.size} notification(s) ?\n\nCette action est irréversible.")
            .setPositiveButton("Supprimer") { _, _ -> deleteSelectedNotifications() }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun deleteSelectedNotifications() {
        lifecycleScope.launch {
            try {
                var deletedCount = 0

                // The set is copied before the switch to the IO dispatcher, so the loop never
                // iterates the live set that click handlers mutate on the main thread.
                val snapshot = selectedNotifications.toList() // copie sur le main thread

                withContext(Dispatchers.IO) {
                    snapshot.forEach { wrapper ->
                        when (wrapper) {
                            is NotificationWrapper.Systeme -> {
                                // Entries are hidden rather than deleted from the database, yet
                                // the count reports them as deleted; every wrapper in the snapshot
                                // counts once, whatever the hide call does.
                                hideNotificationSysteme(this@NotificationsActivity, wrapper.notification)
                                deletedCount++
                            }
                            is NotificationWrapper.Interne -> {
                                hideNotificationInterne(this@NotificationsActivity, wrapper.notification)
                                deletedCount++
                            }
                        }
                    }
                }

                Toast.makeText(this@NotificationsActivity, "$deletedCount notification(s) supprimée(s)", Toast.LENGTH_SHORT).show()
                // Selection mode is left before reloading so the new rows bind without checkboxes.
                toggleSelectionMode(false)
                loadNotifications()

            } catch (e: Exception) {
                Toast.makeText(this@NotificationsActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun syncNotificationsFromServer() {
        lifecycleScope.launch {
            try {
                binding.btnRefresh.isEnabled = false
                binding.btnRefresh.text = "Synchronisation..."

                val entreprise = withContext(Dispatchers.IO) {
                    val entreprises = database.entrepriseDao().getAllEntreprises().first()
                    entreprises.firstOrNull { it.actif } ?: entreprises.firstOrNull()
                }
                // An empty code means no company row exists; the sync is then skipped with an
                // error toast.
                val codeEntreprise = entreprise?.codeEntreprise ?: ""

                Log.d("NotificationsActivity", "📡 Sync notifications")
                Log.d("NotificationsActivity", "   Entreprise: ${entreprise?.nomEntreprise ?: "NULL"}")
                Log.d("NotificationsActivity", "   code_entreprise: '$codeEntreprise' (longueur: ${codeEntreprise.length})")
                Log.d("NotificationsActivity", "   userId: $currentUserId")

                // The server is only queried when a company code is known.
                if (codeEntreprise.isNotEmpty()) {
                    val nouvellesNotifications = withContext(Dispatchers.IO) {
                        fetchNotificationsFromServer(codeEntreprise, currentUserId)
                    }

                    Log.d("NotificationsActivity", "Réponse serveur: ${nouvellesNotifications.size} notification(s) reçue(s)")

                    if (nouvellesNotifications.isEmpty()) {
                        Log.d("NotificationsActivity", "Aucune nouvelle notification depuis le serveur")
                    } else {
                        var newCount = 0
                        withContext(Dispatchers.IO) {
                            for (notification in nouvellesNotifications) {
                                // Rows are keyed by uuid; an existing uuid is never overwritten,
                                // so server-side edits to a known notification are not applied
                                // here.
                                val exists = database.notificationDao().getNotificationSystemeById(notification.uuid)
                                if (exists == null) {
                                    database.notificationDao().insererNotificationSysteme(notification)
                                    newCount++
                                    Log.d("NotificationsActivity", "Nouvelle notification: ${notification.titre}")
                                }
                            }
                        }

                        Log.d("NotificationsActivity", "$newCount nouvelle(s) notification(s) enregistrée(s)")

                        loadNotifications()
                        if (newCount > 0) {
                            Toast.makeText(this@NotificationsActivity, "$newCount nouvelle(s) notification(s)", Toast.LENGTH_SHORT).show()
                        }
                    }

                    // Runs after every sync with a company code, even when nothing new arrived, so
                    // a blocking maintenance already stored is shown again.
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

    internal suspend fun fetchNotificationsFromServer(codeEntreprise: String, userId: Long): List<NotificationSysteme> {
        return withContext(Dispatchers.IO) {
            // Returns an empty list, so every sync currently ends on the "no new notification"
            // branch.
            emptyList()
        }
    }

    private fun checkMaintenanceBloquante() {
        lifecycleScope.launch {
            val maintenance = database.notificationDao().getMaintenanceBloquante()
            if (maintenance != null && maintenance.isMaintenanceBloquante) {
                showMaintenanceDialog(maintenance)
            }
        }
    }

    private fun showMaintenanceDialog(maintenance: NotificationSysteme) {
        AlertDialog.Builder(this)
            .setTitle(maintenance.titre)
            .setMessage(maintenance.messageBlocage ?: maintenance.message)
            .setCancelable(false)
            .apply {
                if (!maintenance.urlMiseAJour.isNullOrEmpty()) {
                    setPositiveButton("Mettre à jour") { _, _ ->
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, maintenance.urlMiseAJour!!.toUri()))
                        } catch (e: Exception) {
                            Toast.makeText(this@NotificationsActivity, "Impossible d'ouvrir le lien", Toast.LENGTH_SHORT).show()
                        }
                        // The activity closes after the update attempt even if the link could not
                        // be opened.
                        finish()
                    }
                }
                // finishAffinity closes every activity of this task, not only this screen.
                setNegativeButton("Fermer l'application") { _, _ -> finishAffinity() }
            }
            .show()
    }

    private fun showNotificationDetail(item: NotificationWrapper) {
        when (item) {
            is NotificationWrapper.Systeme -> {
                val notification = item.notification
                // Marking as read runs alongside the dialog; the list reloads once the update
                // completes, behind the open dialog.
                lifecycleScope.launch {
                    database.notificationDao().marquerNotificationSystemeLue(notification.uuid)
                    loadNotifications()
                }

                val builder = AlertDialog.Builder(this)
                    .setTitle("${getIconeForType(notification.typeNotification)} ${notification.titre}")
                    .setMessage(notification.message)

                when (notification.getActionTypeEnum()) {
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

                // Hiding does not reload the list, so the row stays visible until the next load.
                builder.setNeutralButton("Masquer") { _, _ ->
                    lifecycleScope.launch { hideNotificationSysteme(this@NotificationsActivity, notification) }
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
                    .setTitle("${notification.icone} ${notification.titre}")
                    .setMessage(notification.message)

                // The "Voir" button only appears when both reference fields are present, which is
                // what makes the non-null assertions below hold.
                if (notification.referenceType != null && notification.referenceId != null) {
                    builder.setPositiveButton("Voir") { _, _ ->
                        navigateToReference(notification.referenceType!!, notification.referenceId!!)
                    }
                }

                builder.setNeutralButton("Masquer") { _, _ ->
                    lifecycleScope.launch { hideNotificationInterne(this@NotificationsActivity, notification) }
                }
                builder.setNegativeButton("Fermer", null)
                builder.show()
            }
        }
    }

    /**
     * The referenceId is not passed on: each type opens its list screen, and an unknown type does
     * nothing.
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

    private fun getIconeForType(type: String): String {
        // Any type string not matching a TypeNotification constant falls back to the generic icon
        // instead of throwing.
        return try { TypeNotification.valueOf(type).icone } catch (e: Exception) { "📢" }
    }

    private fun getDrawableForSystemeType(type: String): Int {
        return when (type) {
            "URGENT" -> R.drawable.ic_warning
            "PROMO" -> R.drawable.ic_star
            "MAINTENANCE" -> R.drawable.ic_settings
            "UPDATE" -> R.drawable.ic_sync
            else -> R.drawable.ic_info
        }
    }

    private fun getColorForSystemeType(type: String): Int {
        return when (type) {
            "URGENT" -> R.color.red
            "PROMO" -> R.color.orange
            "MAINTENANCE" -> R.color.text_secondary
            "UPDATE" -> R.color.primary
            else -> R.color.primary
        }
    }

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
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_help_notifications)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val displayMetrics = resources.displayMetrics
        // The dialog takes 92% of the screen width and 85% of its height; on a 1080x2400 display
        // that is 993x2040 pixels.
        dialog.window?.setLayout((displayMetrics.widthPixels * 0.92).toInt(), (displayMetrics.heightPixels * 0.85).toInt())
        dialog.findViewById<ImageView>(R.id.btnCloseHelp)?.setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.btnCloseHelpBottom)?.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    inner class NotificationAdapter(
        val items: List<NotificationWrapper>
    ) : RecyclerView.Adapter<NotificationAdapter.VH>() {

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

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = items[position]

            when (item) {
                is NotificationWrapper.Systeme -> {
                    val n = item.notification
                    holder.ivIcone.setImageResource(getDrawableForSystemeType(n.typeNotification))
                    holder.ivIcone.setColorFilter(ContextCompat.getColor(this@NotificationsActivity, getColorForSystemeType(n.typeNotification)))
                    holder.tvTitre.text = n.titre
                    holder.tvMessage.text = n.message
                    holder.tvDate.text = dateFormat.format(Date(n.dateCreation))
                    holder.tvType.text = n.getTypeNotificationEnum().libelle
                    holder.tvType.visibility = View.VISIBLE
                    holder.ivPinned.visibility = if (n.estEpingle) View.VISIBLE else View.GONE
                    holder.viewUnread.visibility = if (!n.estLue) View.VISIBLE else View.GONE

                    // Only system notifications get a priority tint; CRITIQUE and HAUTE are
                    // tinted, other values stay white.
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
                    holder.ivPinned.visibility = View.GONE
                    holder.viewUnread.visibility = if (!n.estLue) View.VISIBLE else View.GONE
                    holder.cardView.setCardBackgroundColor(ContextCompat.getColor(this@NotificationsActivity, R.color.white))
                }
            }

            if (isSelectionMode) {
                holder.checkBox.visibility = View.VISIBLE
                // The listener is cleared before isChecked is set so that rebinding a recycled row
                // cannot fire a previous item's toggle; selection goes through the click listeners
                // instead.
                holder.checkBox.setOnCheckedChangeListener(null)
                holder.checkBox.isChecked = selectedNotifications.contains(item)
                holder.cardView.setOnClickListener { toggleNotificationSelection(item) }
                holder.checkBox.setOnClickListener { toggleNotificationSelection(item) }
            } else {
                holder.checkBox.visibility = View.GONE
                holder.checkBox.setOnCheckedChangeListener(null)
                holder.checkBox.setOnClickListener(null)
                holder.cardView.setOnClickListener { showNotificationDetail(item) }
            }
        }

        override fun getItemCount(): Int = items.size
    }
}

/*
 * Lists paired Bluetooth printers, lets the user pick one, tests a connection and shows the
 * detected paper profile, then either returns the choice to the caller or opens manual print
 * settings. onCreate wires the views, builds the adapter over the shared printers list and checks
 * Bluetooth permissions before loading, and onResume reloads that same list. A tap in
 * PrinterAdapter calls connectToPrinter, which connects through PrinterManager, stores the device
 * in the printer_prefs preferences and offers a result dialog. Manual settings run as three
 * chained dialogs (width, then density, then speed), each passing its choice to the next, and only
 * the last one writes them.
 */
package com.syradex.e_shago

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.syradex.e_shago.utils.PrinterManager
import kotlinx.coroutines.launch

/**
 * Activité pour sélectionner l'imprimante Bluetooth avec auto-détection du profil papier
 */
class PrinterSelectionActivity : AppCompatActivity() {
    
    /**
     * Keys and codes shared with the caller: the two extras carry the chosen device back, and 100
     * is the result code the caller must test for instead of RESULT_OK.
     */
    companion object {
        const val EXTRA_PRINTER_ADDRESS = "extra_printer_address"
        const val EXTRA_PRINTER_NAME = "extra_printer_name"
        const val RESULT_PRINTER_SELECTED = 100 // Code de résultat personnalisé
        /**
         * Tags the permission request so onRequestPermissionsResult can tell its own answer from
         * others.
         */
        private const val REQUEST_BLUETOOTH_PERMISSIONS = 1001
    }
    
    // Vues
    private lateinit var toolbar: MaterialToolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyState: View
    private lateinit var progressBar: ProgressBar
    private lateinit var btnRefresh: MaterialButton
    
    // Adapter et données
    private lateinit var adapter: PrinterAdapter
    /**
     * The adapter holds this same list object, so loadPairedPrinters must refill it in place
     * rather than replace it, or the adapter would keep showing the old devices.
     */
    private val printers = mutableListOf<BluetoothDevice>()
    
    // Gestionnaire d'impression
    private lateinit var printerManager: PrinterManager
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_printer_selection)
        
        // Initialiser le gestionnaire d'imprimante
        printerManager = PrinterManager(this)
        
        // Initialiser les vues
        initViews()
        
        // Configurer la toolbar
        setupToolbar()
        
        // Configurer la RecyclerView
        setupRecyclerView()
        
        // Vérifier les permissions et charger les imprimantes
        checkPermissionsAndLoadPrinters()
    }
    
    /**
     * Initialise les références aux vues
     */
    private fun initViews() {
        toolbar = findViewById(R.id.toolbar)
        recyclerView = findViewById(R.id.recyclerViewPrinters)
        emptyState = findViewById(R.id.emptyState)
        progressBar = findViewById(R.id.progressBar)
        btnRefresh = findViewById(R.id.btnRefresh)
        // Opens the system Bluetooth screen so the user can pair a printer; onResume reloads the
        // list when they come back.
        findViewById<MaterialButton>(R.id.btnOpenBtSettings)?.setOnClickListener {
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        }
        
        // Bouton pour configuration manuelle (s'il existe dans le layout)
        try {
            // findViewById returns null when the layout has no such button, so the safe call
            // simply skips the listener in that case.
            findViewById<MaterialButton>(R.id.btnPrinterSettings)?.apply {
                setOnClickListener { showPrinterSettingsDialog() }
            }
        } catch (e: Exception) {
            // Erreur ignorée : le bouton est facultatif
        }
        
        // Refresh goes through the permission check again rather than straight to loading, so a
        // previously denied permission can be asked for once more.
        btnRefresh.setOnClickListener {
            checkPermissionsAndLoadPrinters()
        }
    }
    
    /**
     * Configure la toolbar
     */
    private fun setupToolbar() {
        // Leaving through the toolbar sets no result, so the caller receives the default cancelled
        // result.
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }
    
    /**
     * Configure la RecyclerView
     */
    private fun setupRecyclerView() {
        // The click callback runs connectToPrinter for the tapped device; the adapter itself knows
        // nothing about connecting.
        adapter = PrinterAdapter(printers) { printer ->
            connectToPrinter(printer)
        }
        
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }
    
    /**
     * Vérifie les permissions Bluetooth et charge les imprimantes
     */
    private fun checkPermissionsAndLoadPrinters() {
        // Android 12 and later need the runtime BLUETOOTH_CONNECT and BLUETOOTH_SCAN permissions,
        // while older versions use the legacy BLUETOOTH and BLUETOOTH_ADMIN pair.
        val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        } else {
            arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
        }
        
        // Only permissions not yet granted are requested; if both are held the list loads at once
        // with no prompt.
        val missingPermissions = requiredPermissions.filter { permission ->
            ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
        }
        
        if (missingPermissions.isNotEmpty()) {
            // Demander les permissions manquantes
            ActivityCompat.requestPermissions(
                this,
                missingPermissions.toTypedArray(),
                REQUEST_BLUETOOTH_PERMISSIONS
            )
        } else {
            // Les permissions sont déjà accordées, charger les imprimantes
            loadPairedPrinters()
        }
    }
    
    /**
     * Gère le résultat de la demande de permissions
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        
        // Answers carrying any other request code are ignored here.
        if (requestCode == REQUEST_BLUETOOTH_PERMISSIONS) {
            // Loading needs every requested permission; an empty result array also passes, because
            // all() is true when there are no elements.
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                // Permissions accordées
                loadPairedPrinters()
            } else {
                // Permissions refusées
                Toast.makeText(
                    this,
                    R.string.bluetooth_permission_required,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    
    /**
     * Charge la liste des imprimantes appairées
     */
    private fun loadPairedPrinters() {
        // Without Bluetooth the list is left as it was, and the empty state is shown over it.
        if (!printerManager.isBluetoothAvailable()) {
            Toast.makeText(
                this,
                R.string.bluetooth_not_available,
                Toast.LENGTH_SHORT
            ).show()
            showEmptyState(true)
            return
        }
        
        // Cleared and refilled in place, then the adapter is told the whole data set changed,
        // since no per-item change is tracked.
        printers.clear()
        printers.addAll(printerManager.getPairedPrinters())
        adapter.notifyDataSetChanged()
        
        // With no paired printers the empty state replaces the list, and with at least one the
        // list is shown again.
        showEmptyState(printers.isEmpty())
    }
    
    /**
     * Affiche ou masque l'état vide
     */
    private fun showEmptyState(show: Boolean) {
        // The empty view and the list are always set opposite to each other, so exactly one of
        // them is visible.
        emptyState.visibility = if (show) View.VISIBLE else View.GONE
        recyclerView.visibility = if (show) View.GONE else View.VISIBLE
    }
    
    /**
     * Connecte à l'imprimante sélectionnée et affiche le profil détecté
     */
    private fun connectToPrinter(printer: BluetoothDevice) {
        // The progress bar stays up until the connection attempt returns, whatever its outcome.
        progressBar.visibility = View.VISIBLE
        
        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed, and the
        // dialogs and toasts below are only reached while it is alive.
        lifecycleScope.launch {
            val connected = printerManager.connectToPrinter(printer)
            
            progressBar.visibility = View.GONE
            
            if (connected) {
                // Sauvegarder l'imprimante sélectionnée
                val prefs = getSharedPreferences("printer_prefs", Context.MODE_PRIVATE)
                // The device is saved as soon as the connection succeeds, before the user picks a
                // dialog button; a device without a name is stored as "Imprimante".
                prefs.edit().apply {
                    putString("printer_address", printer.address)
                    putString("printer_name", printer.name ?: "Imprimante")
                    apply()
                }
                
                // Récupérer le profil détecté
                val profile = printerManager.currentProfile
                
                // Afficher un dialogue informatif avec le profil détecté
                val message = buildString {
                    append("✅ Imprimante connectée !\n\n")
                    append("📋 Profil détecté :\n")
                    append("  • Modèle  : ${profile?.name ?: "Inconnue"}\n")
                    // A null profile falls back to 48 mm paper and 32 characters per line, so the
                    // message then reads "Papier : 48mm" and "Largeur : 32 car./ligne".
                    append("  • Papier  : ${profile?.paperWidth ?: 48}mm\n")
                    append("  • Largeur : ${profile?.ticketWidth ?: 32} car./ligne")
                    append("\n\nCes paramètres ont été appliqués automatiquement.")
                }
                
                AlertDialog.Builder(this@PrinterSelectionActivity)
                    .setTitle("🖨️ Connexion réussie")
                    .setMessage(message)
                    .setPositiveButton("✅ Utiliser ces réglages") { _, _ ->
                        // S'assurer que le mode manuel est désactivé
                        prefs.edit().putBoolean("manual_config", false).apply()
                        // The extras are added to the intent that launched this activity, and that
                        // same intent is passed back as the result data.
                        intent.putExtra(EXTRA_PRINTER_ADDRESS, printer.address)
                        intent.putExtra(EXTRA_PRINTER_NAME, printer.name)
                        setResult(RESULT_PRINTER_SELECTED, intent)
                        finish()
                    }
                    .setNeutralButton("⚙️ Ajuster manuellement") { _, _ ->
                        // Activer le mode manuel
                        prefs.edit().putBoolean("manual_config", true).apply()
                        // Choosing manual adjustment sets manual mode first and then opens the
                        // settings dialog, but this activity stays open and sets no result.
                        showPrinterSettingsDialog()
                    }
                    .show()
            } else {
                Toast.makeText(
                    this@PrinterSelectionActivity,
                    R.string.printer_connection_failed,
                    Toast.LENGTH_SHORT
                ).show()
            }
            
            // Runs right after the dialog or toast is shown, without waiting for any button, so
            // the connection here only serves as a test and to detect the profile.
            printerManager.disconnect()
        }
    }
    
    /**
     * Rafraîchit la liste des imprimantes
     */
    override fun onResume() {
        super.onResume()
        // Also runs on first start right after onCreate, so when permissions are already granted
        // the list loads twice; it also runs when the user comes back from the Bluetooth settings.
        loadPairedPrinters()
    }
    
    /**
     * Déconnexion lors de la fermeture
     */
    override fun onDestroy() {
        super.onDestroy()
        // Closes any connection still held by PrinterManager when the activity goes away.
        printerManager.disconnect()
    }
    
    /**
     * Affiche un dialogue pour configurer manuellement les paramètres de l'imprimante
     */
    private fun showPrinterSettingsDialog() {
        val prefs = getSharedPreferences("printer_prefs", Context.MODE_PRIVATE)
        // Stored values are character counts, while the dialogs work with option indexes; a
        // missing width defaults to 32.
        val currentWidth = prefs.getInt("ticket_width", 32)
        val detectedProfile = prefs.getString("detected_model", null)
        val manualConfig = prefs.getBoolean("manual_config", false)
        
        // Options de largeur
        val widthOptions = arrayOf(
            "✨ 32 car. (Grande police - RECOMMANDÉ 48mm)",
            "📄 42 car. (Police moyenne - recommandé 58mm)",
            "📋 48 car. (Petite police - recommandé 80mm)"
        )
        // Converts the stored width into an index; any value other than 32, 42 or 48, for example
        // 40, selects index 0, and saving then writes 32.
        val currentWidthSelection = when (currentWidth) {
            32 -> 0
            42 -> 1
            48 -> 2
            else -> 0
        }
        
        // Options de densité
        val densityOptions = arrayOf(
            "⚪ Légère (Économie batterie)",
            "⚫ Normale",
            "⚫⚫ Forte (Meilleure qualité)"
        )
        // Density and speed are stored directly as option indexes (0 to 2), with defaults of 2
        // (strong) and 1 (normal).
        val currentDensity = prefs.getInt("print_density", 2)
        
        // Options de vitesse
        val speedOptions = arrayOf(
            "🚀 Rapide 50-80mm/s",
            "🏃 Normale (RECOMMANDÉ)",
            "🐢 Lente (Qualité max)"
        )
        val currentSpeed = prefs.getInt("print_speed", 1)
        
        // Construire le message informatif
        val infoMessage = buildString {
            // The message shows the mode only when a detected model is stored; otherwise it
            // reports manual setup.
            if (detectedProfile != null) {
                append("Modèle détecté : $detectedProfile\n")
                append(if (manualConfig) "⚙️ Mode : Configuration manuelle" else "🤖 Mode : Automatique")
            } else {
                append("⚠️ Aucun profil détecté\n")
                append("Configuration manuelle")
            }
        }
        
        AlertDialog.Builder(this)
            .setTitle("⚙️ Paramètres d'impression")
            .setMessage(infoMessage)
            .setPositiveButton("📐 Configurer manuellement") { _, _ ->
                // Activer le mode manuel
                prefs.edit().putBoolean("manual_config", true).apply()
                // Manual mode is set as soon as this button is pressed, even if the user later
                // cancels the chain of dialogs.
                showWidthDialog(prefs, widthOptions, densityOptions, speedOptions, currentWidthSelection, currentDensity, currentSpeed)
            }
            .setNeutralButton("🔄 Réinitialiser auto") { _, _ ->
                // Réactiver le mode automatique
                prefs.edit()
                    .putBoolean("manual_config", false)
                    .remove("detected_model")
                    .apply()
                // Removing detected_model means this dialog reports no detected profile until the
                // printer is connected again.
                Toast.makeText(this, "♻️ Détection automatique réactivée.\nReconnectez l'imprimante pour re-détecter.", Toast.LENGTH_LONG).show()
            }
            .setNegativeButton("Fermer", null)
            .show()
    }
    
    private fun showWidthDialog(
        prefs: android.content.SharedPreferences,
        widthOptions: Array<String>,
        densityOptions: Array<String>,
        speedOptions: Array<String>,
        currentWidthSelection: Int,
        currentDensity: Int,
        currentSpeed: Int
    ) {
        // Kept in a local variable because the single-choice callback only reports the index;
        // pressing Next passes the last choice on.
        var selectedWidth = currentWidthSelection
        
        AlertDialog.Builder(this)
            .setTitle("📏 Largeur du ticket")
            .setSingleChoiceItems(widthOptions, currentWidthSelection) { _, which ->
                selectedWidth = which
            }
            .setPositiveButton("Suivant ▶") { dialog, _ ->
                dialog.dismiss()
                // Earlier choices travel as arguments down the chain, so cancelling at any step
                // writes nothing.
                showDensityDialog(prefs, widthOptions, densityOptions, speedOptions, selectedWidth, currentDensity, currentSpeed)
            }
            .setNegativeButton("Annuler", null)
            .show()
    }
    
    private fun showDensityDialog(
        prefs: android.content.SharedPreferences,
        widthOptions: Array<String>,
        densityOptions: Array<String>,
        speedOptions: Array<String>,
        selectedWidth: Int,
        currentDensity: Int,
        currentSpeed: Int
    ) {
        // Starts from the stored density index, so confirming without touching anything keeps the
        // current value.
        var selectedDensity = currentDensity
        
        AlertDialog.Builder(this)
            .setTitle("🎨 Densité d'impression")
            .setSingleChoiceItems(densityOptions, currentDensity) { _, which ->
                selectedDensity = which
            }
            .setPositiveButton("Suivant ▶") { dialog, _ ->
                dialog.dismiss()
                // Passes the chosen width and density on, with the stored speed as the starting
                // selection for the last step.
                showSpeedDialog(prefs, widthOptions, densityOptions, speedOptions, selectedWidth, selectedDensity, currentSpeed)
            }
            .setNegativeButton("Annuler", null)
            .show()
    }
    
    private fun showSpeedDialog(
        prefs: android.content.SharedPreferences,
        widthOptions: Array<String>,
        densityOptions: Array<String>,
        speedOptions: Array<String>,
        selectedWidth: Int,
        selectedDensity: Int,
        currentSpeed: Int
    ) {
        // Only this last step writes to preferences; width becomes a character count, while
        // density and speed stay as indexes.
        var selectedSpeed = currentSpeed
        
        AlertDialog.Builder(this)
            .setTitle("⚡ Vitesse d'impression")
            .setSingleChoiceItems(speedOptions, currentSpeed) { _, which ->
                selectedSpeed = which
            }
            .setPositiveButton("💾 Enregistrer") { dialog, _ ->
                dialog.dismiss()
                
                // Convertir la sélection de largeur en valeur numérique
                val newWidth = when (selectedWidth) {
                    // Inverse of the earlier mapping: index 1 gives 42, index 2 gives 48, and
                    // anything else gives 32.
                    1 -> 42
                    2 -> 48
                    else -> 32
                }
                
                // Sauvegarder tous les paramètres
                prefs.edit()
                    .putInt("ticket_width", newWidth)
                    .putInt("print_density", selectedDensity)
                    .putInt("print_speed", selectedSpeed)
                    .apply()
                
                // Labels for the confirmation toast are looked up with the same indexes that were
                // just saved.
                val widthName = widthOptions[selectedWidth]
                val densityName = densityOptions[selectedDensity]
                val speedName = speedOptions[selectedSpeed]
                
                Toast.makeText(
                    this,
                    "✅ Paramètres enregistrés !\n" +
                    "• $widthName\n" +
                    "• $densityName\n" +
                    "• $speedName",
                    Toast.LENGTH_LONG
                ).show()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }
    
    /**
     * Adapter pour la liste des imprimantes
     */
    inner class PrinterAdapter(
        private val printers: List<BluetoothDevice>,
        private val onPrinterClick: (BluetoothDevice) -> Unit
    ) : RecyclerView.Adapter<PrinterAdapter.ViewHolder>() {
        
        /**
         * Looks up the three row views once per holder so that binding does not search the layout
         * again.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvName: TextView = view.findViewById(R.id.tvPrinterName)
            val tvAddress: TextView = view.findViewById(R.id.tvPrinterAddress)
            val ivIcon: ImageView = view.findViewById(R.id.ivPrinterIcon)
        }
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflated with the parent but not attached (false), since RecyclerView adds the row
            // itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_printer, parent, false)
            return ViewHolder(view)
        }
        
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Reads from the activity's shared list, so the position always matches the latest
            // refill after notifyDataSetChanged.
            val printer = printers[position]
            
            // Afficher le nom
            holder.tvName.text = printer.name ?: getString(R.string.unknown_device)
            
            // Afficher l'adresse
            holder.tvAddress.text = printer.address
            
            // Clic pour connecter
            holder.itemView.setOnClickListener {
                // A new listener is set on each bind so a reused row always connects to the device
                // now shown in it.
                onPrinterClick(printer)
            }
        }
        
        /**
         * Follows the shared list's current size, which is 0 until the first load.
         */
        override fun getItemCount() = printers.size
    }
}

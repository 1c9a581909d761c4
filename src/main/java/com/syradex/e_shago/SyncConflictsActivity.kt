/*
 * Lists the sync conflicts still awaiting a decision, lets the user inspect each one's local,
 * cloud and difference JSON, and records a chosen resolution. onCreate builds the list, then
 * loadConflicts reads conflicts from the DAO on the IO dispatcher and hands them to
 * ConflictsAdapter. Card buttons call back into the activity, which opens a choice dialog.
 * resolveConflict writes the choice with a timestamp and then calls loadConflicts again, so the
 * screen is re-read from the database after each write. The progress bar, empty view and list are
 * toggled so that only one of them is visible once loading ends.
 */
package com.syradex.e_shago

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ConflictType
import com.syradex.e_shago.data.entity.ResolutionChoice
import com.syradex.e_shago.data.entity.SyncConflict
import com.syradex.e_shago.databinding.ActivityConflitsBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncConflictsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityConflitsBinding
    private lateinit var database: AppDatabase
    private lateinit var adapter: ConflictsAdapter
    /**
     * Used only by formatJson to serialize parsed JSON again.
     */
    private val gson = Gson()

    companion object {
        private const val TAG = "SyncConflictsActivity"

        // Starts the screen with a bare intent; no extras are needed because all data comes from
        // the database.
        fun start(context: Context) {
            context.startActivity(Intent(context, SyncConflictsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConflitsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Conflits de synchronisation"

        // Must be assigned before loadConflicts runs, since database is lateinit and is read
        // inside the coroutine.
        database = AppDatabase.getDatabase(this)

        // The adapter has to exist before loadConflicts, which calls submitList on it.
        setupRecyclerView()
        loadConflicts()
    }

    private fun setupRecyclerView() {
        adapter = ConflictsAdapter(
            onResolveClick = { conflict -> showResolutionDialog(conflict) },
            onDetailsClick = { conflict -> showDetailsDialog(conflict) }
        )

        binding.recyclerViewConflicts.apply {
            layoutManager = LinearLayoutManager(this@SyncConflictsActivity)
            // The qualified reference is needed because inside apply a plain adapter would name
            // the RecyclerView's own property.
            adapter = this@SyncConflictsActivity.adapter
        }
    }

    private fun loadConflicts() {
        // The coroutine is tied to the activity lifecycle, so a load still running when the
        // activity is destroyed is cancelled instead of touching its views.
        lifecycleScope.launch {
            try {
                // The list is hidden while loading, so a reload after a resolution briefly shows
                // only the progress bar.
                binding.progressBar.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
                binding.recyclerViewConflicts.visibility = View.GONE

                // The DAO query runs off the main thread, and the result comes back to the main
                // dispatcher before any view is touched.
                val conflicts = withContext(Dispatchers.IO) {
                    database.syncConflictDao().getAllUnresolved()
                }

                if (conflicts.isEmpty()) {
                    binding.progressBar.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                    binding.tvEmptyMessage.text = "✅ Aucun conflit à résoudre"
                    supportActionBar?.subtitle = null
                } else {
                    binding.progressBar.visibility = View.GONE
                    binding.recyclerViewConflicts.visibility = View.VISIBLE
                    // ListAdapter compares the new list with the current one through DiffCallback,
                    // so rows missing from the new list are removed as single changes rather than
                    // by a full rebind.
                    adapter.submitList(conflicts)

                    supportActionBar?.subtitle = "${conflicts.size} conflit(s) non résolu(s)"
                }

            } catch (e: Exception) {
                // Any failure in the query ends here, and the error text is shown in place of the
                // empty-state message.
                Log.e(TAG, "Erreur chargement conflits", e)
                binding.progressBar.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
                binding.tvEmptyMessage.text = "❌ Erreur: ${e.message}"
            }
        }
    }

    private fun showResolutionDialog(conflict: SyncConflict) {
        // The order of these labels fixes the index passed as which below, so reordering them
        // means reordering the when branches too.
        val options = arrayOf(
            "📱 Garder la version locale (cet appareil)",
            "☁️ Garder la version du cloud (serveur)",
            "🔀 Fusionner les données",
            "⏭️ Ignorer ce conflit"
        )

        AlertDialog.Builder(this)
            .setTitle("Résoudre le conflit")
            .setMessage(conflict.description)
            .setItems(options) { _, which ->
                when (which) {
                    0 -> resolveConflict(conflict, ResolutionChoice.KEEP_LOCAL)
                    1 -> resolveConflict(conflict, ResolutionChoice.KEEP_CLOUD)
                    // The merge entry does not resolve the conflict directly. It opens a second
                    // dialog whose two buttons map to the same choices as entries 0 and 1.
                    2 -> showMergeDialog(conflict)
                    // Skip is stored as a resolution like the others, through the same
                    // resolveConflict path.
                    3 -> resolveConflict(conflict, ResolutionChoice.SKIP)
                }
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun showMergeDialog(conflict: SyncConflict) {
        AlertDialog.Builder(this)
            .setTitle("Fusion des données")
            .setMessage("La fusion automatique n'est pas encore implémentée.\nVeuillez choisir une version ou ignorer.")
            .setPositiveButton("Version locale") { _, _ ->
                resolveConflict(conflict, ResolutionChoice.KEEP_LOCAL)
            }
            .setNegativeButton("Version cloud") { _, _ ->
                resolveConflict(conflict, ResolutionChoice.KEEP_CLOUD)
            }
            .setNeutralButton("Annuler", null)
            .show()
    }

    private fun showDetailsDialog(conflict: SyncConflict) {
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        val dialogView = layoutInflater.inflate(R.layout.dialog_conflict_details, null)
        val tvLocal = dialogView.findViewById<TextView>(R.id.tvLocalData)
        val tvCloud = dialogView.findViewById<TextView>(R.id.tvCloudData)
        val tvDifferences = dialogView.findViewById<TextView>(R.id.tvDifferences)

        tvLocal.text = formatJson(conflict.localDataJson)
        tvCloud.text = formatJson(conflict.cloudDataJson)

        // A null or empty difference string shows a fixed message instead of being passed to
        // formatJson.
        if (!conflict.fieldDifferences.isNullOrEmpty()) {
            tvDifferences.text = formatJson(conflict.fieldDifferences)
        } else {
            tvDifferences.text = "Aucune différence détaillée disponible"
        }

        AlertDialog.Builder(this)
            .setTitle("Détails du conflit")
            .setView(dialogView)
            .setPositiveButton("Fermer", null)
            .show()
    }

    /**
     * Parses the text with JsonParser, writes it back with Gson's compact output, then puts a line
     * break after every comma; for example {"a":1,"b":2} becomes {"a":1, then a new line, then
     * "b":2}. If parsing throws, the original string is returned unchanged, so malformed data is
     * still shown.
     */
    private fun formatJson(json: String): String {
        return try {
            val jsonElement = JsonParser.parseString(json)
            gson.toJson(jsonElement).replace(",", ",\n")
        } catch (e: Exception) {
            json
        }
    }

    private fun resolveConflict(conflict: SyncConflict, choice: ResolutionChoice) {
        lifecycleScope.launch {
            try {
                // The timestamp is taken once, on the main thread, and stored as the resolution
                // time.
                val now = System.currentTimeMillis()

                withContext(Dispatchers.IO) {
                    // Résolution seule, sans fusion automatique
                    database.syncConflictDao().resolveConflictSimple(
                        conflict.id,
                        choice.value,
                        now
                    )
                }

                Toast.makeText(this@SyncConflictsActivity,
                    "✅ Conflit résolu : ${choice.description}",
                    Toast.LENGTH_SHORT).show()

                // Reloads from the database instead of editing the adapter list, so the shown set
                // and the subtitle count come from the stored state.
                loadConflicts()

            } catch (e: Exception) {
                // No reload happens on failure, so the conflict stays in the list and can be tried
                // again.
                Log.e(TAG, "Erreur résolution conflit", e)
                Toast.makeText(this@SyncConflictsActivity,
                    "❌ Erreur: ${e.message}",
                    Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow enabled in onCreate just closes this activity.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Adapter interne pour les cartes de conflits
    private class ConflictsAdapter(
        private val onResolveClick: (SyncConflict) -> Unit,
        private val onDetailsClick: (SyncConflict) -> Unit
    ) : ListAdapter<SyncConflict, ConflictsAdapter.ViewHolder>(DiffCallback()) {

        /**
         * Inflates with attachToRoot set to false because RecyclerView attaches the view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_sync_conflict, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val conflict = getItem(position)
            // The callbacks are passed on every bind rather than stored in the holder.
            holder.bind(conflict, onResolveClick, onDetailsClick)
        }

        /**
         * Looks up every child view once, when the holder is created, so bind only sets text,
         * colors and listeners.
         */
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val cardView: MaterialCardView = view.findViewById(R.id.cardConflict)
            private val tvTable: TextView = view.findViewById(R.id.tvTable)
            private val tvType: TextView = view.findViewById(R.id.tvType)
            private val tvDescription: TextView = view.findViewById(R.id.tvDescription)
            private val tvDate: TextView = view.findViewById(R.id.tvDate)
            private val tvLocalVersion: TextView = view.findViewById(R.id.tvLocalVersion)
            private val tvCloudVersion: TextView = view.findViewById(R.id.tvCloudVersion)
            private val btnResolve: View = view.findViewById(R.id.btnResolve)
            private val btnDetails: View = view.findViewById(R.id.btnDetails)

            /**
             * Listeners are set again on each call because a recycled holder would otherwise keep
             * the lambda for the conflict it showed before. Table names outside the five known
             * ones are shown as stored.
             */
            fun bind(
                conflict: SyncConflict,
                onResolveClick: (SyncConflict) -> Unit,
                onDetailsClick: (SyncConflict) -> Unit
            ) {
                // Afficher le nom de la table
                tvTable.text = when (conflict.tableName) {
                    "produits" -> "📦 Produits"
                    "notes" -> "📝 Notes"
                    "factures" -> "🧾 Factures"
                    "depenses" -> "💸 Dépenses"
                    "creances" -> "💰 Créances"
                    else -> conflict.tableName
                }

                // Afficher le type de conflit
                val type = ConflictType.fromValue(conflict.conflictType)
                // Both the label and the badge color come from the ConflictType that fromValue
                // returns for the stored conflictType value.
                tvType.text = type.description
                tvType.setBackgroundColor(getConflictTypeColor(type))

                // Description
                tvDescription.text = conflict.description

                // Date
                val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
                // Formats the detection time, in milliseconds, with the device locale and time
                // zone.
                tvDate.text = "Détecté le ${dateFormat.format(Date(conflict.dateDetection))}"

                // Versions
                tvLocalVersion.text = "Local v${conflict.localVersion}"
                tvCloudVersion.text = "Cloud v${conflict.cloudVersion}"

                // Listeners
                btnResolve.setOnClickListener { onResolveClick(conflict) }
                btnDetails.setOnClickListener { onDetailsClick(conflict) }

                // Couleur de la carte selon l'ancienneté
                val days = (System.currentTimeMillis() - conflict.dateDetection) / (24 * 60 * 60 * 1000)
                // Elapsed days come from integer division of milliseconds by 86,400,000, so
                // partial days are dropped. For example, 4.5 days gives 4 and an orange border.
                // Exactly 7 days is not above 7 and stays orange, and a detection time in the
                // future gives a negative count and yellow.
                val cardColor = when {
                    days > 7 -> 0xFFF44336.toInt()  // Rouge si > 7 jours
                    days > 3 -> 0xFFFF9800.toInt()  // Orange si > 3 jours
                    else -> 0xFFFFEB3B.toInt()      // Jaune sinon
                }
                // Only the card's stroke is tinted by age; the background is not changed.
                cardView.strokeColor = cardColor
            }

            private fun getConflictTypeColor(type: ConflictType): Int {
                // The when has no else branch, so adding a value to ConflictType fails to compile
                // until a color is given here.
                return when (type) {
                    ConflictType.DUPLICATE -> 0xFFF44336.toInt()
                    ConflictType.MODIFICATION -> 0xFF2196F3.toInt()
                    ConflictType.DATE_CONFLICT -> 0xFFFF9800.toInt()
                    ConflictType.VALIDATION -> 0xFF9C27B0.toInt()
                    ConflictType.DELETED_MODIFIED -> 0xFFE91E63.toInt()
                }
            }
        }

        private class DiffCallback : DiffUtil.ItemCallback<SyncConflict>() {
            override fun areItemsTheSame(oldItem: SyncConflict, newItem: SyncConflict): Boolean {
                // Identity is the conflict id, so the same conflict reloaded with changed fields
                // counts as an update of one row.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: SyncConflict, newItem: SyncConflict): Boolean {
                // Content comparison uses SyncConflict's equals; when it returns false, the row is
                // bound again through onBindViewHolder.
                return oldItem == newItem
            }
        }
    }
}

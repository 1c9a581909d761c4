/*
 * Shows every product category, including deleted ones, with how many products each holds, and
 * lets the user add, rename, recolour, delete, switch on or off, and restore the default
 * categories. load() reads the categories and their counts off the main thread, then replaces the
 * shared items list and produitCounts map, and the Adapter draws its rows from those two. Every
 * write path (toggle, edit, delete, restore) runs its database call on Dispatchers.IO and then
 * calls load(), so the list is always rebuilt from the database rather than patched in place. The
 * switch and the row clicks in the Adapter lead back to toggleActive and showEditDialog.
 */
package com.syradex.e_shago

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.CategorieProduit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoriesActivity : AppCompatActivity() {

    private lateinit var rv: RecyclerView
    private lateinit var tvEmpty: TextView

    /**
     * Rows in the order the DAO returns them, deleted ones included; only load() replaces its
     * contents, and onBindViewHolder indexes into it by position.
     */
    private val items = mutableListOf<CategorieProduit>()
    /**
     * Keyed by category uuid, not by the numeric id; a category with no entry is shown with a
     * count of 0.
     */
    private val produitCounts = mutableMapOf<String, Int>()

    private val adapter = Adapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_categories)

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { finish() }
        // Returns true only for the restore item, so other menu items are not marked as handled
        // here.
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_restore_defaults) {
                confirmerRestaurerDefauts()
                true
            } else false
        }

        rv = findViewById(R.id.rvCategories)
        tvEmpty = findViewById(R.id.tvEmpty)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter

        findViewById<FloatingActionButton>(R.id.fabAdd).setOnClickListener {
            showEditDialog(null)
        }

        // Fills the list on first display; if the table is empty, load() also seeds the defaults.
        load()
    }

    private fun load() {
        lifecycleScope.launch {
            // Both queries run on IO and come back as a Pair, so the shared fields are only
            // touched back on the main thread.
            val (list, counts) = withContext(Dispatchers.IO) {
                val dao = AppDatabase.getDatabase(this@CategoriesActivity).categorieProduitDao()
                // Deleted categories are read too, so they stay listed with their switch off
                // instead of vanishing.
                var catsList = dao.getAllIncludingDeleted()
                // An empty table is seeded with the defaults and read again; if seeding adds
                // nothing, the list stays empty and tvEmpty is shown.
                if (catsList.isEmpty()) {
                    AppDatabase.restoreDefaultCategories(this@CategoriesActivity)
                    catsList = dao.getAllIncludingDeleted()
                }
                // One count query runs per category, so N categories cost N extra queries.
                val countMap = LinkedHashMap<String, Int>()
                for (cat in catsList) {
                    countMap[cat.uuid] = dao.countProduitsInCategorie(cat.uuid)
                }
                Pair(catsList, countMap)
            }
            // Clearing and refilling together after the IO work means the adapter never binds a
            // half-filled list; the whole list is replaced, hence notifyDataSetChanged.
            items.clear()
            items.addAll(list)
            produitCounts.clear()
            produitCounts.putAll(counts)
            adapter.notifyDataSetChanged()
            tvEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun confirmerRestaurerDefauts() {
        AlertDialog.Builder(this)
            .setTitle(R.string.restaurer_categories_defaut)
            .setMessage("Cela ajoutera les catégories par défaut manquantes et réactivera celles désactivées. Continuer ?")
            .setPositiveButton("Oui") { _, _ ->
                lifecycleScope.launch {
                    // The value returned by restoreDefaultCategories is used as the count in the
                    // toast.
                    val added = withContext(Dispatchers.IO) {
                        AppDatabase.restoreDefaultCategories(this@CategoriesActivity)
                    }
                    Toast.makeText(this@CategoriesActivity, "$added catégorie(s) restaurée(s)", Toast.LENGTH_SHORT).show()
                    load()
                }
            }
            .setNegativeButton("Non", null)
            .show()
    }

    private fun toggleActive(cat: CategorieProduit, active: Boolean) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val dao = AppDatabase.getDatabase(this@CategoriesActivity).categorieProduitDao()
                // The switch state is inverted into an int flag: checked (active) writes 0,
                // unchecked writes 1.
                dao.setInactive(cat.id, if (active) 0 else 1)
            }
            Toast.makeText(
                this@CategoriesActivity,
                if (active) R.string.categorie_activee_msg else R.string.categorie_desactivee_msg,
                Toast.LENGTH_SHORT
            ).show()
            // Reloading rebinds the row, so the dimming and subtitle follow the stored state and
            // not just the switch position.
            load()
        }
    }

    /** Dialog simple pour ajouter / modifier nom + couleur. */
    private fun showEditDialog(cat: CategorieProduit?) {
        val container = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 24, 48, 0)
        }
        val etNom = EditText(this).apply {
            hint = "Nom"
            setText(cat?.nom ?: "")
        }
        val etCouleur = EditText(this).apply {
            hint = "Couleur (#RRGGBB)"
            // A new category starts with #2196F3, the same default used when the field is left
            // blank and when drawing an unparseable colour.
            setText(cat?.couleur ?: "#2196F3")
        }
        container.addView(etNom)
        container.addView(etCouleur)

        val builder = AlertDialog.Builder(this)
            .setTitle(if (cat == null) R.string.ajouter_categorie else R.string.modifier_categorie)
            .setView(container)
            .setPositiveButton("OK") { _, _ ->
                val nom = etNom.text.toString().trim()
                // With a blank name only a toast appears and nothing is written.
                if (nom.isEmpty()) {
                    Toast.makeText(this, "Nom obligatoire", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }
                // The colour text is not checked here; a value Color.parseColor rejects is stored
                // as typed and drawn with the default blue in onBindViewHolder.
                val couleur = etCouleur.text.toString().trim().ifEmpty { "#2196F3" }
                lifecycleScope.launch {
                    val dao = AppDatabase.getDatabase(this@CategoriesActivity).categorieProduitDao()
                    val now = System.currentTimeMillis()
                    if (cat == null) {
                        withContext(Dispatchers.IO) {
                            dao.insert(
                                CategorieProduit(
                                    nom = nom,
                                    couleur = couleur
                                )
                            )
                        }
                    } else {
                        // copy keeps the id and all other fields, so the same row is updated;
                        // version goes up by one, isSynced is cleared and dateModification is set
                        // to now.
                        withContext(Dispatchers.IO) {
                            dao.update(
                                cat.copy(
                                    nom = nom,
                                    couleur = couleur,
                                    version = cat.version + 1,
                                    isSynced = false,
                                    dateModification = now
                                )
                            )
                        }
                    }
                    load()
                }
            }
            .setNegativeButton("Annuler", null)

        if (cat != null) {
            // Delete is offered only when editing an existing category, and it asks for a second
            // confirmation before calling softDelete.
            builder.setNeutralButton(R.string.supprimer_categorie) { _, _ ->
                AlertDialog.Builder(this)
                    .setMessage(R.string.confirm_supprimer_categorie)
                    .setPositiveButton("Oui") { _, _ ->
                        lifecycleScope.launch {
                            withContext(Dispatchers.IO) {
                                val dao = AppDatabase.getDatabase(this@CategoriesActivity).categorieProduitDao()
                                dao.softDelete(cat.id)
                            }
                            // The list is reloaded from the database, so the row shows whatever
                            // state softDelete left it in.
                            load()
                        }
                    }
                    .setNegativeButton("Non", null)
                    .show()
            }
        }
        builder.show()
    }

    private inner class Adapter : RecyclerView.Adapter<Adapter.VH>() {
        inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val colorDot: View = itemView.findViewById(R.id.colorDot)
            val tvNom: TextView = itemView.findViewById(R.id.tvNom)
            val tvSousTitre: TextView = itemView.findViewById(R.id.tvSousTitre)
            val switchActive: SwitchCompat = itemView.findViewById(R.id.switchActive)
            val btnEdit: ImageView = itemView.findViewById(R.id.btnEdit)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_categorie, parent, false)
            return VH(v)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val cat = items[position]
            holder.tvNom.text = cat.nom

            // Pastille de couleur
            val colorInt = try { Color.parseColor(cat.couleur) }
            catch (_: Exception) { Color.parseColor("#2196F3") }
            // mutate() gives this row its own drawable state, so tinting one dot does not recolour
            // other dots that share the same background. A GradientDrawable takes the colour
            // directly; any other drawable gets an SRC_IN filter. A stored colour such as "bleu"
            // makes parseColor throw, so the default blue is used instead.
            val bg = holder.colorDot.background?.mutate()
            if (bg is GradientDrawable) bg.setColor(colorInt)
            else bg?.setColorFilter(colorInt, PorterDuff.Mode.SRC_IN)

            val nbProduits = produitCounts[cat.uuid] ?: 0
            // The subtitle joins the status label and the formatted product count with a middle
            // dot.
            val statutText = if (cat.isDelete) getString(R.string.categorie_inactive) else getString(R.string.categorie_active)
            holder.tvSousTitre.text = "$statutText · ${getString(R.string.nb_produits_associes, nbProduits)}"

            // Active means not soft-deleted; an inactive row has its name dimmed to 0.5 and its
            // dot to 0.4.
            val active = !cat.isDelete
            holder.tvNom.alpha = if (active) 1f else 0.5f
            holder.colorDot.alpha = if (active) 1f else 0.4f

            // Évite déclenchement en boucle : on retire le listener avant de poser la valeur
            holder.switchActive.setOnCheckedChangeListener(null)
            holder.switchActive.isChecked = active
            // The lambda captures this row's cat, and each rebind after a reload installs a fresh
            // listener for the current entity.
            holder.switchActive.setOnCheckedChangeListener { _, checked -> toggleActive(cat, checked) }

            // The edit icon and a tap on the whole row both open the same dialog for this
            // category.
            holder.btnEdit.setOnClickListener { showEditDialog(cat) }
            holder.itemView.setOnClickListener { showEditDialog(cat) }
        }

        /**
         * The count follows items, which load() replaces, so it is 0 until the first load
         * finishes.
         */
        override fun getItemCount(): Int = items.size
    }
}

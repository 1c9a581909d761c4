/*
 * Shows a searchable in-app help guide: a fixed list of articles is filtered by a category chip
 * and a search box, then shown in a RecyclerView whose cards expand to reveal their steps.
 * `currentCat`, `searchQuery` and `expandedPositions` are the shared state. The text watcher and
 * the chip listener update the first two and call `renderArticles`, which builds a new
 * `GuideAdapter` over the filtered list. The adapter reads and toggles `expandedPositions` when a
 * card is tapped. Three support buttons hand off to a web link, the phone dialer and an email
 * chooser.
 */
package com.syradex.e_shago

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText

class AideGuideActivity : AppCompatActivity() {

    /**
     * One help entry. `category` is matched against the chip key and `isNew` decides membership in
     * the default NEWS view. `title` doubles as the expansion key, and `badge` is only displayed,
     * never searched.
     */
    data class GuideArticle(
        val category: String,
        val badge: String,
        val title: String,
        val summary: String,
        val steps: String,
        val isNew: Boolean = false
    )

    private lateinit var rvArticles: RecyclerView
    /**
     * Holds one of NEWS, ALL, STOCK, VENTES, FINANCES or SYSTEME. NEWS is the starting value, so
     * the first screen lists only articles with `isNew` set.
     */
    private var currentCat = "NEWS"
    /**
     * Always stored trimmed and lowercased, so `renderArticles` can compare it directly against
     * lowercased text.
     */
    private var searchQuery = ""
    /**
     * Despite the name, this holds article titles rather than adapter positions. An expanded card
     * therefore stays expanded after filtering moves it to another row, and two articles sharing a
     * title would open and close together.
     */
    private val expandedPositions = mutableSetOf<String>()

    /**
     * The order here is the display order, because `filter` keeps the original sequence.
     */
    private val allArticles = listOf(
        // NOUVEAUTÉS ESSENTIELLES
        GuideArticle(
            category = "STOCK",
            badge = "NOUVEAU V1.5 · STOCK",
            title = "Planche QR & Code-barres A4 (6 colonnes par défaut)",
            summary = "Sélectionnez 1 ou un groupe de produits pour générer et imprimer d'un coup une planche A4 avec repères de découpe.",
            steps = "1. Ouvrez Gestion de Stock puis activez la Sélection multiple (menu ⋮ d'un produit ou menu du haut).\n" +
                    "2. Cochez les produits voulus et appuyez sur « QR / A4 » dans la barre du haut.\n" +
                    "3. Choisissez QR Code, Code-barres ou les deux, et réglez le nombre de colonnes (6 colonnes par défaut, de 2 à 8).\n" +
                    "4. Laissez activé l'enregistrement auto des codes générés pour qu'ils soient scannables en caisse.\n" +
                    "5. Appuyez sur « Imprimer A4 » ou « Partager PDF » : chaque vignette affiche nom, variante, prix et traits continus de découpe.",
            isNew = true
        ),
        GuideArticle(
            category = "STOCK",
            badge = "NOUVEAU V1.5 · STOCK",
            title = "Produits à Variantes (Tailles, Pointures, Couleurs)",
            summary = "Gérez un article parent avec plusieurs déclinaisons vendables séparément en caisse.",
            steps = "1. Lors de la création (« Nouveau produit »), activez « Ce produit a plusieurs variantes » pour ouvrir directement la gestion des déclinaisons après enregistrement (ou passez par le menu ⋮ > Créer des variantes).\n" +
                    "2. Chaque variante possède son propre stock, son propre prix et son code-barres.\n" +
                    "3. En Nouvelle Vente, toucher un produit parent ouvre la liste de ses variantes pour ajouter la bonne taille/couleur au panier.\n" +
                    "4. Le stock du parent est automatiquement recalculé par somme des variantes.",
            isNew = true
        ),
        GuideArticle(
            category = "STOCK",
            badge = "NOUVEAU V1.5 · FORMULAIRE",
            title = "Ajout Produit / Service, Détails & Catégorie « Autre »",
            summary = "Formulaire structuré en 3 onglets avec validation du bouton Enregistrer et création manuelle de catégorie.",
            steps = "1. Onglet 1 (Essentiel *) : choisissez Produit ou Service, nom, unité et prix de vente. Tant que ces champs obligatoires manquent, « Enregistrer » reste grisé.\n" +
                    "2. Catégorie : sélectionnez « Autre » en bas de la liste pour saisir manuellement un nouveau nom de catégorie.\n" +
                    "3. Onglet 2 (Détails opt.) : prix grossiste/achat (marge calculée en direct), TVA %, lot, fournisseur, péremption et génération auto de code-barres.\n" +
                    "4. Onglet 3 (Attributs & Tags) : marque, modèle, taille, pointure, couleur, genre, saison, matière, poids, dimensions et étiquettes.",
            isNew = true
        ),
        // CAISSE & DOCUMENTS
        GuideArticle(
            category = "VENTES",
            badge = "CAISSE & DOCUMENTS",
            title = "Nouvelle Vente, Panier & Encaissement",
            summary = "Vendez au détail ou en gros, appliquez remises/TVA et gérez les paiements mixtes ou à crédit.",
            steps = "1. Ajoutez vos articles par tap, recherche ou scan code-barres/QR.\n" +
                    "2. Basculez entre tarif Détail et Grossiste si configuré sur vos fiches.\n" +
                    "3. Au Panier, choisissez le client, une remise éventuelle, puis le mode de paiement (Espèces, Mobile Money, Carte, Chèque ou Crédit/Créance).\n" +
                    "4. Validez pour imprimer le ticket thermique (58/80mm), générer un PDF ou envoyer par WhatsApp."
        ),
        // LOGISTIQUE
        GuideArticle(
            category = "VENTES",
            badge = "MISE À JOUR · LOGISTIQUE",
            title = "Historique Factures, Bons de Livraison (BL) & Documents",
            summary = "Créez des proformas, avoirs, bons de livraison liés aux factures et documents administratifs.",
            steps = "1. Depuis Historique & Factures, touchez une facture pour modifier son statut, créer un avoir ou générer un Bon de Livraison (BL) pré-rempli.\n" +
                    "2. Dans Bons de Livraison, suivez l'état (Préparé, En cours, Livré) et imprimez le bon signé.\n" +
                    "3. Dans Documents Administratifs, rédigez devis, attestations et courriers avec aperçu et menu contextuel rapide."
        ),
        // FINANCES & ANALYSE
        GuideArticle(
            category = "FINANCES",
            badge = "FINANCES & TRÉSORERIE",
            title = "Analyse Caisse, Dépenses, Créances & Rapports",
            summary = "Pilotez la rentabilité réelle, suivez les règlements clients et exportez vos bilans.",
            steps = "1. Finances & Trésorerie regroupe vos flux : entrées caisse, dépenses catégorisées et créances à recouvrer.\n" +
                    "2. Rapports & Statistiques affiche les graphiques de chiffre d'affaires, marges et top produits sur Jour / Semaine / Mois / Année.\n" +
                    "3. Enregistrez un paiement partiel ou total sur une créance pour solder automatiquement le reste dû client."
        ),
        // CRM & ORGANISATION
        GuideArticle(
            category = "FINANCES",
            badge = "CRM & ORGANISATION",
            title = "Clients, Prospection, Notes & Planning Projets",
            summary = "Organisez vos prospects, rappels de tâches et suivis d'équipe.",
            steps = "1. Enregistrez chaque prospect et convertissez-le en client dès la première vente.\n" +
                    "2. Utilisez Notes pour mémos rapides avec épinglage et alertes.\n" +
                    "3. Dans Planning Projets, planifiez vos tâches par date avec notifications automatiques avant échéance."
        ),
        // SYSTÈME
        GuideArticle(
            category = "SYSTEME",
            badge = "NOUVEAU V1.5 · MULTI-POSTES",
            title = "Relais Réseau LAN (Radar tactique dynamique)",
            summary = "Connectez plusieurs caisses Android/PC sur le même Wi-Fi/Hotspot sans connexion Internet.",
            steps = "1. Ouvrez Relais LAN : l'écran détecte automatiquement les postes E-SHAGO sur le Radar.\n" +
                    "2. Démarrez un poste principal comme Serveur Maître (ou rejoignez-le en 1 tap / QR Code / IP sur les autres postes).\n" +
                    "3. Une fois connecté, le panneau affiche l'état streaming en direct, la latence et le bouton Synchroniser.\n" +
                    "4. En cas de coupure Wi-Fi, vos ventes continuent en Offline-First (file Outbox) et se synchronisent au retour du réseau.",
            isNew = true
        ),
        GuideArticle(
            category = "SYSTEME",
            badge = "NOUVEAU V1.5 · SYSTÈME",
            title = "Notifications Unifiées & Paramètres en 4 Onglets",
            summary = "Alertes métier actionnables en 1 tap et réglages organisés par domaine.",
            steps = "1. Dans Notifications, filtrez par Alertes Métier (Stock, Créances, Planning) ou Système et agissez directement depuis la carte.\n" +
                    "2. Touchez l'icône ⚙ en haut de Notifications pour régler DND, plage horaire et seuils d'alerte.\n" +
                    "3. Paramètres regroupe désormais vos réglages sous 4 onglets clairs : Général, Sync & Data, Équipe & Sécu, et À propos."
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aide_guide)

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        // The toolbar's back arrow closes this screen instead of navigating elsewhere.
        toolbar.setNavigationOnClickListener { finish() }

        rvArticles = findViewById(R.id.rvGuideArticles)
        rvArticles.layoutManager = LinearLayoutManager(this)

        // Every edit re-filters at once, so the list follows each keystroke with no submit action.
        findViewById<TextInputEditText>(R.id.etSearchGuide).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null `Editable` becomes an empty query, which turns search off. For example,
                // typing " QR " stores "qr".
                searchQuery = s?.toString()?.trim()?.lowercase() ?: ""
                renderArticles()
            }
        })

        val chipGroup = findViewById<ChipGroup>(R.id.chipGroupGuideCat)
        // Only the first checked id is used, since the filter expects a single category. If
        // nothing is checked, the list is empty and the `else` branch falls back to NEWS.
        chipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
            currentCat = when (checkedIds.firstOrNull()) {
                R.id.chipGuideStock -> "STOCK"
                R.id.chipGuideVentes -> "VENTES"
                R.id.chipGuideFinances -> "FINANCES"
                R.id.chipGuideSysteme -> "SYSTEME"
                R.id.chipGuideAll -> "ALL"
                else -> "NEWS"
            }
            renderArticles()
        }

        findViewById<View>(R.id.btnSupportWhatsApp).setOnClickListener {
            // `startActivity` throws when no installed app can handle the intent. The catch turns
            // that into a short toast instead of a crash.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/10000000000")))
            } catch (e: Exception) {
                Toast.makeText(this, "WhatsApp non installé", Toast.LENGTH_SHORT).show()
            }
        }

        findViewById<View>(R.id.btnSupportCall).setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is involved.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:+10000000000"))
            try {
                startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(this, "Aucune application de téléphone", Toast.LENGTH_SHORT).show()
            }
        }

        findViewById<View>(R.id.btnSupportEmail).setOnClickListener {
            // ACTION_SENDTO with a mailto URI limits the targets to email apps. The chooser then
            // lets the user pick one under the given title.
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@company.example"))
            startActivity(Intent.createChooser(emailIntent, "Contacter le Support"))
        }

        // The first render runs with the defaults (NEWS and an empty query), so the list is filled
        // before the user touches any control.
        renderArticles()
    }

    /**
     * An article is kept only if it passes both the category test and the search test. For
     * example, with the query "qr" under NEWS, two articles remain: the A4 sheet article (title)
     * and the LAN relay article (steps mention QR Code). Under VENTES, only "Nouvelle Vente"
     * remains, matched through "code-barres/QR". Under ALL, all three match.
     */
    private fun renderArticles() {
        val filtered = allArticles.filter { article ->
            val passCat = when (currentCat) {
                "NEWS" -> article.isNew
                "ALL" -> true
                else -> article.category == currentCat
            }
            // An empty query passes everything. Otherwise a plain substring match is tried on
            // title, summary and steps, so category and badge text are not searched. Accents must
            // match exactly.
            val passSearch = if (searchQuery.isEmpty()) true else {
                article.title.lowercase().contains(searchQuery) ||
                article.summary.lowercase().contains(searchQuery) ||
                article.steps.lowercase().contains(searchQuery)
            }
            passCat && passSearch
        }
        // A fresh adapter replaces the old one on each call, so every row is rebound from the new
        // list rather than diffed.
        rvArticles.adapter = GuideAdapter(filtered)
    }

    /**
     * Declared `inner` so the binding code can read and change the activity's `expandedPositions`.
     */
    private inner class GuideAdapter(private val items: List<GuideArticle>) : RecyclerView.Adapter<GuideAdapter.VH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_aide_guide, parent, false)
            return VH(v)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = items[position]
            // The expanded state comes from the shared title set, not from the holder. This keeps
            // recycled views from carrying over another card's state.
            val isExpanded = expandedPositions.contains(item.title)

            holder.tvBadge.text = item.badge
            holder.tvTitle.text = item.title
            holder.tvSummary.text = item.summary
            holder.tvSteps.text = item.steps
            // GONE rather than INVISIBLE, so a collapsed card takes no room for its steps.
            holder.tvSteps.visibility = if (isExpanded) View.VISIBLE else View.GONE
            holder.tvExpandLabel.text = if (isExpanded) "Masquer ▲" else "Voir étapes ▾"

            // Tapping a card flips its title in the set using the state captured at bind time. It
            // then asks for just that row to be redrawn, and the rebind reads the updated set to
            // switch the visibility and label.
            holder.itemView.setOnClickListener {
                if (isExpanded) expandedPositions.remove(item.title) else expandedPositions.add(item.title)
                notifyItemChanged(position)
            }
        }

        /**
         * Row count follows the filtered list passed to this adapter, not `allArticles`.
         */
        override fun getItemCount() = items.size

        /**
         * Each view is looked up once when the holder is created, so rebinding only sets text and
         * visibility.
         */
        inner class VH(v: View) : RecyclerView.ViewHolder(v) {
            val tvBadge: TextView = v.findViewById(R.id.tvGuideBadge)
            val tvExpandLabel: TextView = v.findViewById(R.id.tvGuideExpandLabel)
            val tvTitle: TextView = v.findViewById(R.id.tvGuideTitle)
            val tvSummary: TextView = v.findViewById(R.id.tvGuideSummary)
            val tvSteps: TextView = v.findViewById(R.id.tvGuideSteps)
        }
    }
}

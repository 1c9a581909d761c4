/*
 * Converts between Produit entities and separator-delimited UTF-8 text. Export writes one row per
 * product in the fixed HEADERS order, and generateTemplate writes a commented sample file in that
 * same layout. On import, file and pasted text both reach parseContent, which detects the
 * separator from the header line and maps header cells to canonical fields through norm and
 * FIELD_ALIASES. It then checks each data row and sorts it into inserts, updates (matched by uuid,
 * then barcode, then lowercase name) or errors, collected in an ImportPreview that writes nothing
 * to storage. The preview's rows become entities through rowToProduit for inserts and
 * rowMergeIntoProduit for update pairs, and DATE_FMT is shared by formatting and parsing of expiry
 * dates.
 */
package com.syradex.e_shago.utils

import com.syradex.e_shago.data.entity.Produit
import java.io.BufferedWriter
import java.io.InputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Import / Export produits — CSV (UTF-8, séparé ;) compatible Excel sur Android.
 *
 * MATCHING SOUPLE (FIELD_ALIASES)
 * ────────────────────────────────
 * L'import reconnaît les noms de colonne via normalisation ([norm]) puis
 * comparaison aux alias. L'ordre des colonnes est libre.
 *
 * COLONNES SUPPORTÉES
 * ────────────────────────────────────────────────────
 * Toutes les colonnes produit sont supportées :
 *   - uuid          (identifie le produit existant — priorité 1)
 *   - nom du produit (obligatoire)
 *   - unite         (défaut : "Pièce")
 *   - categorie     (resolvé vers catUuid via mapping nom→uuid)
 *   - prix_achat
 *   - prix_grossiste
 *   - prix_vente    (obligatoire — prix vente principal)
 *   - stock
 *   - stock_min
 *   - taux de TVA
 *   - code_barre    (identifie le produit existant — priorité 2)
 *   - fournisseur
 *   - numéro de lot
 *   - date_peremption (format AAAA-MM-JJ ou JJ/MM/AAAA)
 *   - marque
 *   - modele
 *   - taille
 *   - pointure
 *   - couleur
 *   - genre
 *   - saison
 *   - matiere
 *   - poids_g
 *   - longueur_mm
 *   - largeur_mm
 *   - hauteur_mm
 *
 * MATCHING PRODUIT EXISTANT
 * ──────────────────────────
 * priorité 1 : uuid → trouvé dans existingByUuid  → remplacer (UPDATE)
 * priorité 2 : code_barre → trouvé dans existingByCodeBarre → remplacer (UPDATE)
 * priorité 3 (sans code_barre) : nom en minuscules → trouvé dans existingByNomLower → remplacer (UPDATE)
 * sinon                                           → insérer (INSERT)
 *
 * Colonnes export — col 0 : uuid | 1 : nom du produit* | 2 : unite* | 3 : categorie | 4 : prix_achat |
 *   5 : prix_grossiste | 6 : prix_vente* | 7 : stock | 8 : stock_min | 9 : taux TVA |
 *   10 : code_barre | 11 : fournisseur | 12 : numéro de lot | 13 : date_peremption |
 *   14 : marque | 15 : modele | 16 : taille | 17 : pointure | 18 : couleur |
 *   19 : genre | 20 : saison | 21 : matiere | 22 : poids_g |
 *   23 : longueur_mm | 24 : largeur_mm | 25 : hauteur_mm
 */
object ProduitExcelIO {

    /**
     * Only writing uses this value; parseContent detects tab, ';' or ',' from each file's header
     * line instead, so exported files are read back with ';' because it outnumbers commas there.
     */
    const val SEP = ";"
    /**
     * A single shared instance formats on export and parses on import; formatting uses the default
     * time zone, so an epoch value is written as the local calendar day.
     */
    private val DATE_FMT = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    // ── Colonnes export (ordre canonique) ────────────────────────────────────
    val HEADERS = listOf(
        "uuid",            // 0  — identifiant unique produit (ne pas modifier)
        "nom*",            // 1  — * obligatoire
        "unite*",          // 2  — défaut : Pièce
        "categorie",       // 3  — nom de la catégorie (résout vers catUuid)
        "prix_achat",      // 4
        "prix_grossiste",  // 5
        "prix_vente*",     // 6  — * obligatoire
        "stock",           // 7
        "stock_min",       // 8
        "tva",             // 9
        "code_barre",      // 10 — identifiant alternatif (import)
        "fournisseur",     // 11
        "num_lot",         // 12
        "date_peremption", // 13 — AAAA-MM-JJ
        "marque",          // 14
        "modele",          // 15
        "taille",          // 16
        "pointure",        // 17
        "couleur",         // 18
        "genre",           // 19
        "saison",          // 20
        "matiere",         // 21
        "poids_g",         // 22
        "longueur_mm",     // 23
        "largeur_mm",      // 24
        "hauteur_mm",      // 25
    )

    /**
     * Alias par champ canonique.
     * La clé = identifiant du champ ; les alias sont comparés au nom de colonne normalisé par [norm].
     */
    private val FIELD_ALIASES: Map<String, List<String>> = mapOf(
        "uuid"           to listOf("uuid", ""),
        "nom"            to listOf("nom", "name", "produit", "designation", "libelle", "article", "description", "intitule"),
        "unite"          to listOf("unite", "unit", "", "unitedemesure", "mesure"),
        "categorie"      to listOf("categorie", "category", "", "famille", "rayonnage", "rayon"),
        "prix_achat"     to listOf("prixachat", "", "achat", "cout", "cost", "prixdachat", "coutachat"),
        "prix_grossiste" to listOf("prixgrossiste", "grossiste", "", "wholesale", "prixauxgrossiste"),
        "prix_vente"     to listOf("prixvente", "prix", "", "price", "tarif", "", "prixdevente", "prixunitaire"),
        "stock"          to listOf("stock", "quantite", "qty", "", "inventaire", "quantiteenstock"),
        "stock_min"      to listOf("stockmin", "stockminimum", "seuil", "minimum", "minstok"),
        "tva"            to listOf("tva", "tauxtva", "", "", ""),
        "code_barre"     to listOf("codebarre", "codebarres", "barcode", "", "", "code", "codeemballage"),
        "fournisseur"    to listOf("fournisseur", "supplier", "vendor", "fourn"),
        "num_lot"        to listOf("numlot", "", "numerolot", "batch"),
        "date_peremption" to listOf("dateperemption", "expiry", "expiration", "dateexp", "", ""),
        "marque"         to listOf("marque", "brand"),
        "modele"         to listOf("modele", "model"),
        "taille"         to listOf("taille", "size"),
        "pointure"       to listOf("pointure"),
        "couleur"        to listOf("couleur", "color", "colour"),
        "genre"          to listOf("genre", "gender", "sexe"),
        "saison"         to listOf("saison", "season"),
        "matiere"        to listOf("matiere", "material"),
        "poids_g"        to listOf("poidsg", "poids", "weight", "grammes"),
        "longueur_mm"    to listOf("longueurmm", "longueur", "length", "long"),
        "largeur_mm"     to listOf("largeurmm", "largeur", "width", "larg"),
        "hauteur_mm"     to listOf("hauteurmm", "hauteur", "height", "haut"),
    )

    // ─────────────────────────────────────────────────────────────────────────
    // Normalisation
    // ─────────────────────────────────────────────────────────────────────────

    internal fun norm(s: String): String = s.lowercase()
        .replace("", "").replace("", "").replace("", "").replace("", "")
        .replace("", "").replace("", "").replace("", "")
        .replace("", "").replace("", "").replace("", "").replace("", "")
        .replace("", "").replace("", "").replace("", "").replace("", "")
        .replace(Regex("[^a-z0-9]"), "")
        .trim()

    /**
     * Returns a map from canonical field key to the column index that feeds it. Example: headers
     * ["Name", "prix_vente*", "Stock"] normalise to "name", "prixvente", "stock" and give {nom=0,
     * prix_vente=1, stock=2}; a field with no matching header is simply absent, which later code
     * reads as "column not in the file".
     */
    internal fun buildColumnIndex(headers: List<String>): Map<String, Int> {
        // Keys are the FIELD_ALIASES keys, so the rest of the parser always looks columns up by
        // those names and never by the raw header text.
        val result = mutableMapOf<String, Int>()
        // Iterates left to right, which is what makes the first matching column win for a field.
        headers.forEachIndexed { i, raw ->
            val n = norm(raw)
            // A header cell that normalises to nothing, such as a blank cell or one made only of
            // punctuation, is never mapped.
            if (n.isEmpty()) return@forEachIndexed
            // mapOf keeps insertion order, so when an alias appears in more than one list, the
            // field declared first in FIELD_ALIASES takes the column.
            for ((field, aliases) in FIELD_ALIASES) {
                // A field already mapped is skipped, so a later duplicate header is ignored for it
                // but may still match a later field; the break ensures one column feeds at most
                // one field.
                if (field !in result && n in aliases) { result[field] = i; break }
            }
        }
        // Callers test membership ("nom" in colIndex) to tell an absent column from an empty cell.
        return result
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Export
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Écrit la liste de produits dans un flux CSV UTF-8.
     * Les catégories sont résolues en nom via [categories] (map catUuid → nom).
     */
    fun export(out: OutputStream, produits: List<Produit>, categories: Map<String, String> = emptyMap()) {
        // use closes the writer on exit, which also closes the OutputStreamWriter and so the
        // caller's stream.
        BufferedWriter(OutputStreamWriter(out, Charsets.UTF_8), 8192).use { w ->
            w.write("")
            // The header row is written verbatim; names like "nom*" and "prix_vente*" normalise to
            // "nom" and "prixvente", so an exported file is recognised again by buildColumnIndex.
            w.write(HEADERS.joinToString(SEP)); w.newLine()
            // Each product becomes one line. An expiry of zero or less is treated like null and
            // leaves its cell empty; a positive one is written as yyyy-MM-dd, which the import's
            // date branch parses directly because the first part has four characters.
            produits.forEach { p ->
                val datePeer = p.datePeremption?.takeIf { it > 0 }
                    ?.let { DATE_FMT.format(Date(it)) }
                    ?: ""
                // The category is exported by name, not uuid; a null categorieUuid or one missing
                // from the map gives an empty cell. On import the name is resolved back through
                // categoriesByNomLower.
                val catNom = p.categorieUuid?.let { categories[it] } ?: ""
                // The 26 cells must stay in HEADERS order: adding a column means adding it here,
                // in HEADERS, in FIELD_ALIASES and in each template row at the same position. Text
                // goes through escapeCsvField, while numbers and the date are written with
                // toString and unquoted.
                w.write(rowOf(
                    escapeCsvField(p.uuid),
                    escapeCsvField(p.nomProduit),
                    escapeCsvField(p.unite),
                    escapeCsvField(catNom),
                    p.prixAchat?.toString() ?: "",
                    p.prixGrossiste?.toString() ?: "",
                    p.prixVente.toString(),
                    p.stock.toString(),
                    p.stockMin.toString(),
                    p.tauxTva.toString(),
                    escapeCsvField(p.codeBarre ?: ""),
                    escapeCsvField(p.fournisseur ?: ""),
                    escapeCsvField(p.numLot ?: ""),
                    datePeer,
                    escapeCsvField(p.marque ?: ""),
                    escapeCsvField(p.modele ?: ""),
                    escapeCsvField(p.taille ?: ""),
                    escapeCsvField(p.pointure ?: ""),
                    escapeCsvField(p.couleur ?: ""),
                    escapeCsvField(p.genre ?: ""),
                    escapeCsvField(p.saison ?: ""),
                    escapeCsvField(p.matiere ?: ""),
                    p.poidsG?.toString() ?: "",
                    p.longueurMm?.toString() ?: "",
                    p.largeurMm?.toString() ?: "",
                    p.hauteurMm?.toString() ?: "",
                )); w.newLine()
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Modèle Excel / CSV
    // ─────────────────────────────────────────────────────────────────────────

    /** 3 exemples couvrant vêtement, automobile, service — remplir et importer. */
    fun generateTemplate(out: OutputStream) {
        // Colonnes : 0:uuid | 1:nom du produit* | 2:unite* | 3:categorie | 4:prix_achat |
        //            5:prix_grossiste | 6:prix_vente* | 7:stock | 8:stock_min | 9:taux TVA |
        //            10:code_barre | 11:fournisseur | 12:numéro de lot | 13:date_peremption |
        //            14:marque | 15:modele | 16:taille | 17:pointure | 18:couleur |
        //            19:genre | 20:saison | 21:matiere | 22:poids_g |
        //            23:longueur_mm | 24:largeur_mm | 25:hauteur_mm
        val examples = listOf(
            listOf(
                "", "Chemise en coton", "Pièce", "Vêtements",
                "2500", "3000", "5000", "10", "3", "0",
                "CB123456789", "Fournisseur A", "", "",
                "Zara", "Slim", "", "", "Blanc", "homme", "", "Coton",
                "", "", "", ""
            ),
            listOf(
                "", "Huile moteur 5W40", "Litre", "Automobile",
                "1200", "", "2500", "50", "5", "19",
                "", "Castrol", "", "",
                "", "", "", "", "", "", "", "",
                "1000", "", "", ""
            ),
            listOf(
                "", "Réparation téléphone", "Prestation de service", "",
                "", "", "15000", "1", "1", "0",
                "", "", "", "",
                "", "", "", "", "", "", "", "",
                "", "", "", ""
            ),
        )
        // Same writer setup as export, so the caller's stream is also closed when the template is
        // written.
        BufferedWriter(OutputStreamWriter(out, Charsets.UTF_8), 8192).use { w ->
            w.write("")
            // The leading '#' line is skipped by parseContent before it looks for the header, so a
            // filled-in template imports without editing.
            w.write("# MODÈLE IMPORT PRODUITS \u2212 Colonnes obligatoires : nom* et prix_vente* \u2212 L'ordre des colonnes est libre"); w.newLine()
            // The same header row as export, so template and export files share one layout.
            w.write(HEADERS.joinToString(SEP)); w.newLine()
            // Rows are joined without escapeCsvField, which holds only while no sample value
            // contains ';' or '"'. Each sample has an empty uuid, so importing it inserts unless
            // its barcode (the first sample's) or its lowercase name matches an existing product.
            examples.forEach { row -> w.write(row.joinToString(SEP)); w.newLine() }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Classes de données
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Ligne parsée depuis le CSV.
     * Tous les champs optionnels sont nullables ou avec valeur par défaut.
     */
    data class ParsedRow(
        val lineNum: Int,
        val uuidInFile: String,          // UUID du produit dans l'export (pour remplacement)
        val nomProduit: String,          // *
        val unite: String,               // * défaut "Pièce"
        val categorieNom: String,        // nom de catégorie (résolu au commit)
        val prixAchat: Double?,
        val prixGrossiste: Double?,
        val prixVente: Double,           // *
        val stock: Int,
        val stockMin: Int,
        val tauxTva: Double,
        // Optionnels produit
        val codeBarre: String?,
        val fournisseur: String?,
        val numLot: String?,
        val datePeremption: Long?,       // epoch ms
        val marque: String?,
        val modele: String?,
        val taille: String?,
        val pointure: String?,
        val couleur: String?,
        val genre: String?,
        val saison: String?,
        val matiere: String?,
        val poidsG: Double?,
        val longueurMm: Double?,
        val largeurMm: Double?,
        val hauteurMm: Double?,
    )

    /**
     * Describes one rejected or partly rejected line. partialRow is filled for a missing name, a
     * bad price or a bad date, and left null for header-level failures and unexpected exceptions.
     */
    data class ImportError(
        val message: String,
        val rawLine: String = "",
        /** Données partiellement parsées (si incomplètes) — null si unparseable. */
        val partialRow: ParsedRow? = null,
    )

    /**
     * Holds the outcome of a parse before anything is applied. A row whose date failed to parse
     * appears both in errors and, with a null date, in toInsert or toUpdate, so totalValid and
     * errors.size can overlap.
     */
    data class ImportPreview(
        /** Nouvelles lignes → INSERT. */
        val toInsert: List<ParsedRow>,
        /** Paires (ligne importée, produit existant) → UPDATE par remplacement. */
        val toUpdate: List<Pair<ParsedRow, Produit>>,
        /** Erreurs, avec la ligne partiellement parsée quand elle existe. */
        val errors: List<ImportError>,
    ) {
        /** Nombre total de lignes valides (insert + update). */
        val totalValid get() = toInsert.size + toUpdate.size

        /**
         * empty() is used for failures found before any data row is read (no content, no 'nom' or
         * 'prix_vente' column, blank clipboard), giving empty insert and update lists and a single
         * error.
         */
        companion object {
            /** Aperçu vide — cas d'erreur global (mauvaise entête, fichier vide…). */
            fun empty(error: String) = ImportPreview(
                toInsert = emptyList(),
                toUpdate = emptyList(),
                errors = listOf(ImportError(error))
            )
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Parsing
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Parse un InputStream CSV.
     * @param existingByUuid       produits connus indexés par uuid
     * @param existingByCodeBarre  produits connus indexés par codeBarre
     * @param existingByNomLower   produits connus indexés par nom (lowercase)
     */
    fun parseForPreview(
        input: InputStream,
        existingByUuid: Map<String, Produit>,
        existingByCodeBarre: Map<String, Produit>,
        existingByNomLower: Map<String, Produit>,
    ): ImportPreview {
        // Reads the whole stream into memory as UTF-8 before parsing; unlike
        // parseStringForPreview, blank input is not rejected here and reaches the "file empty"
        // error in parseContent instead.
        val raw = input.bufferedReader(Charsets.UTF_8).readText().trimStart(*charArrayOf())
        // Both entry points share parseContent, so matching and error handling are identical for
        // files and pasted text.
        return parseContent(raw, existingByUuid, existingByCodeBarre, existingByNomLower)
    }

    /**
     * Parse depuis une chaîne (coller presse-papiers).
     * Mêmes matching souple et tolérance d'erreur que [parseForPreview].
     */
    fun parseStringForPreview(
        text: String,
        existingByUuid: Map<String, Produit>,
        existingByCodeBarre: Map<String, Produit>,
        existingByNomLower: Map<String, Produit>,
    ): ImportPreview {
        // Blank pasted text gets its own message; tab-separated text, as copied from spreadsheet
        // cells, is handled by the separator detection in parseContent.
        if (text.isBlank()) return ImportPreview.empty("Presse-papiers vide ou ne contient pas de données tabulaires")
        // From here on pasted text follows exactly the same path as a file.
        return parseContent(text.trimStart(*charArrayOf()), existingByUuid, existingByCodeBarre, existingByNomLower)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Logique commune de parsing (CSV)
    // ─────────────────────────────────────────────────────────────────────────

    private fun parseContent(
        raw: String,
        existingByUuid: Map<String, Produit>,
        existingByCodeBarre: Map<String, Produit>,
        existingByNomLower: Map<String, Produit>,
    ): ImportPreview {
        // Holds rows that matched no existing product; they are later turned into new entities.
        val toInsert = mutableListOf<ParsedRow>()
        // Each pair keeps the matched Produit so the caller can merge into it with
        // rowMergeIntoProduit.
        val toUpdate = mutableListOf<Pair<ParsedRow, Produit>>()
        // Collects per-line problems; the loop continues after each one, so one bad line never
        // stops the rest of the import.
        val errors   = mutableListOf<ImportError>()

        // lines() splits on \n, \r\n and \r, so files with Windows or old Mac line endings give
        // the same rows.
        val lines = raw.lines().map { it.trimEnd(*charArrayOf()) }
        // A single cursor is shared by the header search and the data loop, so data reading
        // resumes right after the header.
        var i = 0

        // Sauter lignes vides et commentaires (#)
        while (i < lines.size && (lines[i].isBlank() || lines[i].trimStart().startsWith("#"))) i++
        if (i >= lines.size) return ImportPreview.empty("Fichier vide ou uniquement des commentaires")

        // The first line that is neither blank nor a '#' comment is taken as the header, whatever
        // its content.
        val headerLine = lines[i]
        // Picks the separator from the header alone. Example: "nom;prix_vente;stock" has 2 ';' and
        // 0 ',' and gives ";", "name,price" gives ",", and a single-column header (0 and 0) falls
        // to ";".
        val sep = when {
            // Any tab wins outright, even if semicolons or commas are also present.
            headerLine.contains('\t') -> "\t"
            // Characters inside quoted header cells are counted too, since this is a plain count
            // over the line.
            headerLine.count { it == ';' } >= headerLine.count { it == ',' } -> ";"
            else -> ","
        }
        // Moves past the header so the data loop starts on the next line.
        i++

        val colIndex = buildColumnIndex(parseLine(headerLine, sep))

        // The name column is required; the message shows up to six header cells as split, so a
        // wrong separator shows up as one long cell.
        if ("nom" !in colIndex) {
            // Re-splits the header with the detected separator only to build this preview of what
            // was seen.
            val aperçu = parseLine(headerLine, sep).take(6).joinToString(", ") { "\"$it\"" }
            // The whole import is refused, with no rows at all, when a required column is missing.
            return ImportPreview.empty(
                "Colonne obligatoire 'nom' introuvable.\n\n" +
                "En-têtes détectés : $aperçu\n\n" +
                "Noms acceptés : nom, name, produit, designation, libelle, article…"
            )
        }
        // The sale price column is the second required column, checked only after the name column
        // is found.
        if ("prix_vente" !in colIndex) {
            // Returns before any data row is read, so a file missing this column yields only this
            // error.
            return ImportPreview.empty(
                "Colonne obligatoire 'prix_vente' introuvable.\n\n" +
                "Noms acceptés : prix_vente, prix, pv, price, tarif, pu…"
            )
        }

        // Reads every remaining line; blank and comment lines are also skipped here, not only
        // before the header.
        while (i < lines.size) {
            // Line numbers are 1-based physical lines counting the header and comments. Example:
            // in the template, comment index 0 and header index 1 make the first sample "Ligne 3".
            val lineNum  = i + 1
            // The cursor is advanced here, so every continue below moves on to the next line.
            val rawLine  = lines[i++]

            // Blank lines between data rows are ignored without an error.
            if (rawLine.isBlank()) continue
            // Any line whose first non-space character is '#' is dropped, even if it holds data.
            if (rawLine.trimStart().startsWith("#")) continue

            // Uses the separator detected from the header; a row may have fewer or more cells than
            // the header, and cellOf handles the short case.
            val cols = parseLine(rawLine, sep)
            // Rows of empty cells only, such as ";;;;" left by a spreadsheet, are skipped
            // silently.
            if (cols.all { it.isBlank() }) continue

            // Any exception in this block becomes a generic error for this line only, and the loop
            // continues.
            try {
                // cellOf gives null for an absent column, a short row or a blank cell, so each of
                // these falls back to the default on the right.
                val nom            = cols.cellOf(colIndex, "nom") ?: ""
                // "Pièce" also applies when the unit column exists but the cell is empty; for an
                // update, the existing unit is kept only when the column is absent entirely.
                val unite          = cols.cellOf(colIndex, "unite") ?: "Pièce"
                // An empty category name means "no category" on insert and "keep existing
                // category" in rowMergeIntoProduit.
                val categoriNom    = cols.cellOf(colIndex, "categorie") ?: ""
                // Kept as raw text so an error message can quote what was read.
                val prixVenteStr   = cols.cellOf(colIndex, "prix_vente") ?: ""
                // Accepts a decimal comma and spaces: "1 250,50" becomes "1250.50" and then
                // 1250.5; text that still isn't a number gives null.
                val prixVente      = prixVenteStr.replace(",", ".").replace(" ", "").toDoubleOrNull()
                // Missing or unreadable rates become 0.0 and values are clamped to 0–100, so "120"
                // gives 100.0. Spaces are not removed here, so "1 9" is unreadable and becomes
                // 0.0.
                val tvaParsed      = cols.cellOf(colIndex, "tva")?.replace(",", ".")?.toDoubleOrNull()?.coerceIn(0.0, 100.0) ?: 0.0

                // ── Champs obligatoires manquants ou invalides ────────────────
                when {
                    // A missing name is reported with only the line number; the partial row shows
                    // "(nom manquant)" as its name.
                    nom.isEmpty() -> {
                        // The partial row keeps whatever else the line held, so the error can be
                        // shown with its data.
                        errors += ImportError("Ligne $lineNum", rawLine,
                            partialRow(prixVente, lineNum, cols, colIndex, nom, unite, categoriNom, tvaParsed))
                        // The line is not classified, so it appears in neither toInsert nor
                        // toUpdate.
                        continue
                    }
                    // Zero is accepted as a price; an unreadable price or a negative one rejects
                    // the line, and its partial row then carries 0.0 for an unreadable price.
                    prixVente == null || prixVente < 0 -> {
                        // The message quotes the raw price text so the user can see what failed.
                        errors += ImportError(
                            "Ligne $lineNum ($nom) : prix_vente invalide \"$prixVenteStr\"", rawLine,
                            partialRow(prixVente, lineNum, cols, colIndex, nom, unite, categoriNom, tvaParsed)
                        )
                        // Skips the line, as for a missing name.
                        continue
                    }
                }

                // ── Date de péremption (optionnelle mais valeur → à tenter) ──
                val dateRaw         = cols.cellOf(colIndex, "date_peremption")
                // Stays null when the date column is absent or the cell is empty.
                var datePeremption: Long? = null
                // Only a non-empty cell is parsed, so an empty date cell produces no error.
                if (dateRaw != null) {
                    // Both JJ/MM/AAAA and AAAA-MM-JJ are accepted: slashes become dashes, and
                    // three parts whose first part is not four characters long are reordered to
                    // year-month-day before parsing.
                    datePeremption = try {
                        // Turns slashes into dashes so both accepted forms share one splitting
                        // rule.
                        val n = dateRaw.replace("/", "-")
                        // A cell with two or four parts is not reordered and goes straight to
                        // DATE_FMT.parse.
                        val p = n.split("-")
                        // The test looks only at the length of the first part: a four-character
                        // first part is read as year-first, anything else as day-first.
                        if (p.size == 3 && p[0].length != 4) DATE_FMT.parse("${p[2]}-${p[1]}-${p[0]}")
                        else                                   DATE_FMT.parse(n)
                    } catch (_: Exception) {
                        // A bad date is reported but does not skip the line: the row goes on with
                        // a null date and is still classified below.
                        errors += ImportError(
                            "Ligne $lineNum ($nom) : date_peremption invalide (AAAA-MM-JJ ou JJ/MM/AAAA)",
                            rawLine,
                            partialRow(prixVente, lineNum, cols, colIndex, nom, unite, categoriNom, tvaParsed, prixVente)
                        )
                        // null here becomes a null epoch value through the ?.time that follows.
                        null
                    }?.time
                }

                // ── Ligne entièrement valide ──────────────────────────────────
                val parsed = ParsedRow(
                    lineNum             = lineNum,
                    uuidInFile          = cols.cellOf(colIndex, "uuid") ?: "",
                    nomProduit          = nom,
                    unite               = unite,
                    categorieNom        = categoriNom,
                    prixAchat           = cols.doubleCell(colIndex, "prix_achat"),
                    prixGrossiste       = cols.doubleCell(colIndex, "prix_grossiste"),
                    prixVente           = prixVente,
                    stock               = cols.intCell(colIndex, "stock") ?: 0,
                    stockMin            = cols.intCell(colIndex, "stock_min") ?: 5,
                    tauxTva             = tvaParsed,
                    codeBarre           = cols.cellOf(colIndex, "code_barre"),
                    fournisseur         = cols.cellOf(colIndex, "fournisseur"),
                    numLot              = cols.cellOf(colIndex, "num_lot"),
                    datePeremption      = datePeremption,
                    marque              = cols.cellOf(colIndex, "marque"),
                    modele              = cols.cellOf(colIndex, "modele"),
                    taille              = cols.cellOf(colIndex, "taille"),
                    pointure            = cols.cellOf(colIndex, "pointure"),
                    couleur             = cols.cellOf(colIndex, "couleur"),
                    genre               = cols.cellOf(colIndex, "genre"),
                    saison              = cols.cellOf(colIndex, "saison"),
                    matiere             = cols.cellOf(colIndex, "matiere"),
                    poidsG              = cols.doubleCell(colIndex, "poids_g"),
                    longueurMm          = cols.doubleCell(colIndex, "longueur_mm"),
                    largeurMm           = cols.doubleCell(colIndex, "largeur_mm"),
                    hauteurMm           = cols.doubleCell(colIndex, "hauteur_mm"),
                )

                // Lookup order: a non-empty uuid is searched only by uuid, so an unknown uuid
                // leads to an insert that keeps it; a row with a barcode is searched only by
                // barcode, and the name is tried only when both are missing. For a match, the copy
                // keeps the existing value for each column absent from the file, so a partial file
                // changes only the columns it contains.
                val existing =
                    if      (parsed.uuidInFile.isNotEmpty()) existingByUuid[parsed.uuidInFile]
                    else if (parsed.codeBarre != null)       existingByCodeBarre[parsed.codeBarre]
                    else                                     existingByNomLower[parsed.nomProduit.lowercase()]

                // Une colonne absente du fichier n'est pas importée : le produit existant garde sa valeur
                if (existing != null) toUpdate += parsed.copy(
                    unite           = if ("unite" in colIndex) parsed.unite else existing.unite,
                    prixAchat       = if ("prix_achat" in colIndex) parsed.prixAchat else existing.prixAchat,
                    prixGrossiste   = if ("prix_grossiste" in colIndex) parsed.prixGrossiste else existing.prixGrossiste,
                    stock           = if ("stock" in colIndex) parsed.stock else existing.stock,
                    stockMin        = if ("stock_min" in colIndex) parsed.stockMin else existing.stockMin,
                    tauxTva         = if ("tva" in colIndex) parsed.tauxTva else existing.tauxTva,
                    fournisseur     = if ("fournisseur" in colIndex) parsed.fournisseur else existing.fournisseur,
                    numLot          = if ("num_lot" in colIndex) parsed.numLot else existing.numLot,
                    datePeremption  = if ("date_peremption" in colIndex) parsed.datePeremption else existing.datePeremption,
                    marque          = if ("marque" in colIndex) parsed.marque else existing.marque,
                    modele          = if ("modele" in colIndex) parsed.modele else existing.modele,
                    taille          = if ("taille" in colIndex) parsed.taille else existing.taille,
                    pointure        = if ("pointure" in colIndex) parsed.pointure else existing.pointure,
                    couleur         = if ("couleur" in colIndex) parsed.couleur else existing.couleur,
                    genre           = if ("genre" in colIndex) parsed.genre else existing.genre,
                    saison          = if ("saison" in colIndex) parsed.saison else existing.saison,
                    matiere         = if ("matiere" in colIndex) parsed.matiere else existing.matiere,
                    poidsG          = if ("poids_g" in colIndex) parsed.poidsG else existing.poidsG,
                    longueurMm      = if ("longueur_mm" in colIndex) parsed.longueurMm else existing.longueurMm,
                    largeurMm       = if ("largeur_mm" in colIndex) parsed.largeurMm else existing.largeurMm,
                    hauteurMm       = if ("hauteur_mm" in colIndex) parsed.hauteurMm else existing.hauteurMm,
                ) to existing
                else                  toInsert += parsed

            } catch (e: Exception) {
                // No partial row is attached here, only the exception message and the raw line.
                errors += ImportError("Ligne $lineNum : ${e.message ?: "erreur inconnue"}", rawLine)
            }
        }

        // Nothing is persisted here. rowMergeIntoProduit keeps the existing category when the name
        // is empty or unknown and the existing barcode when the row has none, and it raises the
        // version by one; rowToProduit reuses the file's uuid or generates one.
        return ImportPreview(toInsert, toUpdate, errors)
    }

    // ── Helper : extraire une colonne sous forme String? ─────────────────────
    private fun List<String>.cellOf(map: Map<String, Int>, key: String): String? {
        // An absent column gives null, the same result as an empty cell.
        val idx = map[key] ?: return null
        // A short row gives null through getOrNull, and a cell of spaces becomes null after
        // trimming. The numeric helpers build on this: "10,5" in stock fails toIntOrNull, and
        // parseContent then falls back to 0.
        return getOrNull(idx)?.trim()?.takeIf { it.isNotEmpty() }
    }

    // ── Helper : extraire une colonne sous forme Double? ─────────────────────
    private fun List<String>.doubleCell(map: Map<String, Int>, key: String): Double? =
        cellOf(map, key)?.replace(",", ".")?.replace(" ", "")?.toDoubleOrNull()

    // ── Helper : extraire une colonne sous forme Int? ─────────────────────────
    private fun List<String>.intCell(map: Map<String, Int>, key: String): Int? =
        cellOf(map, key)?.replace(" ", "")?.toIntOrNull()

    // ── Helper : construire une ParsedRow partielle depuis les colonnes lues ──
    private fun partialRow(
        prixVente: Double?,          // prix_vente lu (null si illisible)
        lineNum: Int,
        cols: List<String>,
        map: Map<String, Int>,
        nom: String,
        unite: String,
        categorieNom: String,
        tvaParsed: Double,
        prixVenteOverride: Double = prixVente ?: 0.0,
    ) = ParsedRow(
        lineNum        = lineNum,
        uuidInFile     = cols.cellOf(map, "uuid") ?: "",
        nomProduit     = nom.ifEmpty { "(nom manquant)" },
        unite          = unite,
        categorieNom   = categorieNom,
        prixAchat      = cols.doubleCell(map, "prix_achat"),
        prixGrossiste  = cols.doubleCell(map, "prix_grossiste"),
        prixVente      = prixVenteOverride,
        stock          = cols.intCell(map, "stock") ?: 0,
        stockMin       = cols.intCell(map, "stock_min") ?: 5,
        tauxTva        = tvaParsed,
        codeBarre      = cols.cellOf(map, "code_barre"),
        fournisseur    = cols.cellOf(map, "fournisseur"),
        numLot         = cols.cellOf(map, "num_lot"),
        datePeremption = null,
        marque         = cols.cellOf(map, "marque"),
        modele         = cols.cellOf(map, "modele"),
        taille         = cols.cellOf(map, "taille"),
        pointure       = cols.cellOf(map, "pointure"),
        couleur        = cols.cellOf(map, "couleur"),
        genre          = cols.cellOf(map, "genre"),
        saison         = cols.cellOf(map, "saison"),
        matiere        = cols.cellOf(map, "matiere"),
        poidsG         = cols.doubleCell(map, "poids_g"),
        longueurMm     = cols.doubleCell(map, "longueur_mm"),
        largeurMm      = cols.doubleCell(map, "largeur_mm"),
        hauteurMm      = cols.doubleCell(map, "hauteur_mm"),
    )

    // ─────────────────────────────────────────────────────────────────────────
    // Conversion vers entités Produit
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Convertit une ParsedRow en Produit (insertion).
     * @param categoriesByNomLower  Map (nom de catégorie en minuscules → catUuid).
     */
    fun rowToProduit(row: ParsedRow, categoriesByNomLower: Map<String, String>): Produit = Produit(
        uuid           = row.uuidInFile.ifEmpty { UUID.randomUUID().toString() },
        nomProduit     = row.nomProduit,
        unite          = row.unite,
        prixAchat      = row.prixAchat,
        prixGrossiste  = row.prixGrossiste,
        prixVente      = row.prixVente,
        stock          = row.stock,
        stockMin       = row.stockMin,
        tauxTva        = row.tauxTva,
        codeBarre      = row.codeBarre,
        fournisseur    = row.fournisseur,
        numLot         = row.numLot,
        datePeremption = row.datePeremption,
        marque         = row.marque,
        modele         = row.modele,
        taille         = row.taille,
        pointure       = row.pointure,
        couleur        = row.couleur,
        genre          = row.genre,
        saison         = row.saison,
        matiere        = row.matiere,
        poidsG         = row.poidsG,
        longueurMm     = row.longueurMm,
        largeurMm      = row.largeurMm,
        hauteurMm      = row.hauteurMm,
        categorieUuid  = if (row.categorieNom.isEmpty()) null
                         else categoriesByNomLower[row.categorieNom.lowercase()],
        version        = 1,
        isSynced       = false,
        dateCreation   = System.currentTimeMillis(),
        dateModification = System.currentTimeMillis(),
    )

    /**
     * Met à jour un produit existant avec les données de la ParsedRow.
     * uuid, createdAt et les champs non importés sont préservés ; la version est incrémentée.
     */
    fun rowMergeIntoProduit(row: ParsedRow, existing: Produit, categoriesByNomLower: Map<String, String>): Produit =
        existing.copy(
            nomProduit          = row.nomProduit,
            unite               = row.unite,
            prixAchat           = row.prixAchat,
            prixGrossiste       = row.prixGrossiste,
            prixVente           = row.prixVente,
            stock               = row.stock,
            stockMin            = row.stockMin,
            tauxTva             = row.tauxTva,
            categorieUuid       = if (row.categorieNom.isEmpty()) existing.categorieUuid
                                  else categoriesByNomLower[row.categorieNom.lowercase()] ?: existing.categorieUuid,
            fournisseur         = row.fournisseur,
            numLot              = row.numLot,
            datePeremption      = row.datePeremption,
            codeBarre           = row.codeBarre ?: existing.codeBarre,
            marque              = row.marque,
            modele              = row.modele,
            taille              = row.taille,
            pointure            = row.pointure,
            couleur             = row.couleur,
            genre               = row.genre,
            saison              = row.saison,
            matiere             = row.matiere,
            poidsG              = row.poidsG,
            longueurMm          = row.longueurMm,
            largeurMm           = row.largeurMm,
            hauteurMm           = row.hauteurMm,
            version             = existing.version + 1,
            isSynced            = false,
            dateModification    = System.currentTimeMillis(),
        )

    // ─────────────────────────────────────────────────────────────────────────
    // CSV helpers
    // ─────────────────────────────────────────────────────────────────────────

    private fun rowOf(vararg fields: String): String = fields.joinToString(SEP)

    /**
     * Quotes a text value for a ';'-separated line, doubling inner quotes: a value like 12" pipe
     * becomes "12"" pipe" wrapped in quotes, which parseLine turns back into the original text.
     */
    private fun escapeCsvField(s: String): String {
        // An empty value is written as an empty cell, which cellOf reads back as null.
        if (s.isEmpty()) return ""
        // Only ';' is checked as a separator, matching SEP, so commas stay unquoted in exported
        // cells.
        if (s.contains(';') || s.contains('"') || s.contains('\n') || s.contains('\r'))
            // Doubles each inner quote before wrapping, which is the form parseLine reads back as
            // a literal quote.
            return "\"${s.replace("\"", "\"\"")}\""
        // A value without ';', quotes or line breaks is written unchanged.
        return s
    }

    /**
     * Découpe une ligne CSV respectant les champs entre guillemets :
     * un champ entre guillemets peut contenir le séparateur et des
     * guillemets doublés ("").
     */
    internal fun parseLine(line: String, sep: String): List<String> {
        // Collects the finished cells in order; the last one is appended after the loop.
        val result = mutableListOf<String>()
        // Buffers the cell being read and is reset at each separator.
        val sb = StringBuilder()
        // Only the first character of sep is used, so sep must be a single non-empty character
        // such as ";" or "\t".
        val c0 = sep[0]
        // Records whether the scan is inside a quoted section, where separators are kept as text.
        var inQ = false
        // Manual index rather than a for loop, because a doubled quote consumes two characters.
        var i   = 0
        // Scans the line one character at a time.
        while (i < line.length) {
            // Reads the current character, which the checks below test in order.
            val c = line[i]
            // The order of these checks matters: the doubled-quote test must come before the plain
            // quote toggle.
            when {
                // Inside quotes, a doubled quote yields one literal quote, and the extra i++ skips
                // the second quote.
                inQ && c == '"' && i + 1 < line.length && line[i + 1] == '"' -> { sb.append('"'); i++ }
                // Any other quote toggles quoting and is dropped, even in mid-field: ab"c;d"e
                // gives one cell abc;de.
                c == '"'                                                       -> inQ = !inQ
                // A separator outside quotes closes the current cell, which may be empty.
                !inQ && c == c0                                                -> { result += sb.toString(); sb.setLength(0) }
                else                                                           -> sb.append(c)
            }
            // Moves to the next character after each check.
            i++
        }
        // The last cell is always appended, so a line with n separators gives n+1 cells and an
        // empty line gives one empty cell.
        result += sb.toString()
        // Cells are returned untrimmed; trimming is left to cellOf.
        return result
    }
}

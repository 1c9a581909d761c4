package com.syradex.e_shago

import android.widget.RadioButton
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.Facture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds and persists an invoice and its lines from the form, using the client fields and
 * entreprise held by the activity.
 */
class FacturationActivity : AppCompatActivity() {

    companion object

    // ── UI ────────────────────────────────────────────────────

    private lateinit var spinnerTVA: Spinner
    /**
     * Each spinner's selected index is mapped by position to an option list or a fixed string in
     * saveFacture, so the item order shown must match those mappings.
     */
    private lateinit var spinnerITS: Spinner
    private lateinit var spinnerTypeRemise: Spinner
    private lateinit var etValeurRemise: TextInputEditText

    private lateinit var spinnerModePaiement: Spinner
    private lateinit var etModePaiementAutre: TextInputEditText

    private lateinit var etCommentaire: TextInputEditText

    private lateinit var rbVenteGros: RadioButton

    // ── Données client ────────────────────────────────────────

    private var clientAdresse: String? = null
    /**
     * Copied onto the invoice as they are; a null is stored as null.
     */
    private var clientEmail: String? = null
    private var clientNif: String? = null
    private var clientNom: String? = null
    private var clientRccm: String? = null
    private var clientTel: String? = null
    private var clientTypeClient: String? = null

    // ── Données statiques ─────────────────────────────────────

    private val tvaOptions: List<Double> = listOf(0.0, 8.7, 11.55, 20.0)

    /**
     * Kept empty, so no ITS rate can ever be selected from it.
     */
    private val itsOptions: List<Double> = emptyList()

    /**
     * When null, deviceIdEntrepot is stored as null on the invoice and on every line.
     */
    private var entreprise: Entreprise? = null

    /**
     * Stays 0L unless assigned elsewhere, and that value is then written as adminId.
     */
    private var currentUserId: Long = 0L

    /**
     * Sauvegarde la facture en base et retourne l'entité [Facture] créée.
     *
     * - Génère un code de facture via [Facture.generateCodeFacture]
     * - Mappe le spinner remise (0 = aucune, 1 = %, 2 = montant)
     * - Mappe le spinner mode paiement (0 = espèce, 1 = virement …)
     * - Calcule les montants via [computeFactureTotals]
     * - Sauvegarde la facture via [AppDatabase.factureDao]
     * - Sauvegarde les articles via [AppDatabase.articleFactureDao]
     */
    private suspend fun saveFacture(): Facture {
        // ── Lire les valeurs depuis l'UI ──────────────────────────────
        val tvaPos = spinnerTVA.selectedItemPosition          // (Index)
        val itsPos = spinnerITS.selectedItemPosition          // (Index)
        val remisePos = spinnerTypeRemise.selectedItemPosition // (Index)
        val remiseVal = etValeurRemise.text.toString()        // (Valeur)
        val modePos = spinnerModePaiement.selectedItemPosition// (Index)
        val modeAutre = etModePaiementAutre.text.toString()   // (Valeur)
        val commentaire = etCommentaire.text.toString()       // (Valeur)
        val isVenteGros = rbVenteGros.isChecked
        // The acompte flag is looked up by id on each save, unlike the other views, which are held
        // in lateinit fields.
        val isFactureAcompte = findViewById<RadioButton>(R.id.rbFactureAcompte).isChecked

        // ── Lire les taux TVA et ITS depuis les Spinners ──────────────
        val tauxTVAGlobal = tvaOptions.getOrNull(tvaPos) ?: 0.0 // (Valeur)
        // itsOptions is empty, so getOrNull always yields null here and tauxITS is always 0.0
        // whatever position the ITS spinner reports.
        val tauxITS       = itsOptions.getOrNull(itsPos) ?: 0.0 // (Valeur)
        // Text that does not parse as a number, including an empty field or one using a comma
        // decimal such as "5,5", becomes a 0.0 discount.
        val valeurRemise  = remiseVal.toDoubleOrNull() ?: 0.0 // (Valeur)

        // ── Calculer les totaux ───────────────────────────────────────
        val totals = computeFactureTotals(tauxTVAGlobal, tauxITS, remisePos, valeurRemise) // (Valeur)

        // Spinner positions, text and radio states are read before this block because views may
        // only be touched on the main thread; only plain values cross into the IO dispatcher.
        return withContext(Dispatchers.IO) {

            val db = AppDatabase.getDatabase(this@FacturationActivity) // (Valeur)

            // ── Générer le code de la facture ─────────────────────────
            val codeFacture = Facture.generateCodeFacture() // (Valeur)

            // ── Mode remise ───────────────────────────────────────────
            val typeRemise: String? = when (remisePos) { // (Index)
                // Position 0 and any out-of-range position store a null typeRemise, while
                // valeurRemise is still saved as typed.
                1 -> "pourcentage"
                2 -> "montant"
                else -> null
            }

            // ── Mode paiement ─────────────────────────────────────────
            val modePaiement = when (modePos) { // (Index)
                0 -> "espece"
                1 -> "virement"
                2 -> "cheque"
                3 -> "mynita"
                4 -> "amanata"
                // Positions 5 and beyond both map to "autre", but the free text in
                // modePaiementAutre is kept only when the position is exactly 5.
                5 -> "autre"
                else -> "autre"
            }

            // ── Créer la facture ──────────────────────────────────────
            val facture = Facture(
                code              = codeFacture,
                deviceIdEntrepot  = entreprise?.deviceId,
                adminId           = currentUserId,
                modeVente         = if (isVenteGros) "gros" else "detail",
                typeFacture       = if (isFactureAcompte) "acompte" else "vente",
                modePaiement      = modePaiement,
                modePaiementAutre = if (modePos == 5) modeAutre else null,
                // Client
                clientTypeClient  = clientTypeClient,
                clientNom         = clientNom,
                clientTelephone   = clientTel,
                clientEmail       = clientEmail,
                clientAdresse     = clientAdresse,
                clientNif         = clientNif,
                clientRccm        = clientRccm,
                // Totaux
                sousTotal         = totals.sousTotal,
                tauxTva           = tauxTVAGlobal,
                montantTva        = totals.montantTVA,
                tauxIts           = tauxITS,
                montantIts        = totals.montantITS,
                typeRemise        = typeRemise,
                valeurRemise      = valeurRemise,
                montantRemise     = totals.montantRemise,
                totalTTC          = totals.totalTTC,
                commentaire       = commentaire.ifBlank { null },
                statut            = "validee"
            )

            // ── Sauvegarder la facture ────────────────────────────────
            db.factureDao().insert(facture)

            // ── Sauvegarder les lignes facture ────────────────────────
            val articleFactures = totals.articles.map { item ->
                ArticleFacture(
                    facture_code   = codeFacture,
                    produit_uuid   = item.article.produitUuid,
                    nom_article    = item.article.nomProduit,
                    unité          = item.article.unite,
                    quantité       = item.article.quantity,
                    prix_unitaire  = item.article.prixUnitaire,
                    prix_total     = item.article.prixTotal,
                    tauxTva        = item.tauxTvaApplique,
                    montantTva     = item.montantTva,
                    montantHT      = item.montantHt,
                    montantTtc     = item.montantTtc,
                    sourceTva      = item.sourceTva,
                    deviceIdEntrepot = entreprise?.deviceId,
                    // Variantes
                    variante_label          = item.article.varianteLabel,
                    parent_produit_uuid     = item.article.parentProduitUuid,
                    variante_taille         = item.article.tailleVariante,
                    variante_couleur        = item.article.couleurVariante,
                    variante_pointure       = item.article.pointureVariante
                )
            }
            // Every line is keyed by the same codeFacture as the invoice inserted above, so the
            // two inserts must share that code; they are separate calls, and a failure here leaves
            // the invoice saved without its lines.
            db.articleFactureDao().insertAll(articleFactures)

            // The entity returned is the one built before insert, so any value the database
            // assigns on insert is not reflected in it.
            facture
        }
    }
}

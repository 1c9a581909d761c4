/*
 * Tests the product management screen under Robolectric: the help dialog, adding products under
 * the licence cap, editing, multi-select deletion with server sync, restocking, CSV export and
 * import, pricing rules and barcode labels. Products are seeded straight into Room through the
 * DAOs, and the results are read back both from the adapter and from the DAOs. Room and IO work
 * run off the main thread, so waitUntil alternates idling the main looper with checking a
 * condition. The ligne, option and apercuImport helpers reach a row's view holder, its option menu
 * and the import preview, and they need the activity to have loaded its list first.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.os.Looper
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Licence
import com.syradex.e_shago.data.entity.Produit
import kotlinx.coroutines.runBlocking
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import com.syradex.e_shago.data.entity.TypeMouvement
import com.syradex.e_shago.ui.dialog.A4LabelPrintDialog
import com.syradex.e_shago.ui.dialog.BarcodeLabelDialog
import com.syradex.e_shago.ui.dialog.PricingRulesDialog
import java.io.File
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class GererProduitsActivityTest {

    /** Each test starts on a fresh database, not on the one another test left open. */
    @org.junit.Before
    fun baseNeuve() {
        com.syradex.e_shago.data.database.AppDatabase.closeDatabase()
        Vente.oublierCheminsFileProvider()
    }

    /** Runs the main looper until the condition holds (Room and Dispatchers.IO work on other threads). */
    private fun waitUntil(fois: Int = 200, cond: () -> Boolean) {
        // Each round idles the main looper, checks the condition, then sleeps 25 ms; the default
        // 200 rounds allow about 5 s of sleep. On timeout it returns silently, so the assertion
        // that follows reports the failure.
        repeat(fois) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun aide_sOuvreEtSeFerme() {
        val activity = Robolectric.buildActivity(GererProduitsActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnHelp).performClick()
        val aide = ShadowDialog.getLatestDialog()
        assertTrue(aide.isShowing)
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, so
        // exactly one view carrying the title must be found.
        val titre = ArrayList<View>().also { aide.window!!.decorView.findViewsWithText(it, "Aide : produits", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, titre.size)
        aide.findViewById<View>(R.id.btnCloseHelpBottom).performClick()
        assertTrue(!aide.isShowing)
    }

    @Test
    fun ajouterUnProduit_leProduitApparaitDansLaListe() {
        val activity = Robolectric.buildActivity(GererProduitsActivity::class.java).setup().get()

        // The licence check runs first (no licence: free-mode cap, 0 products) and then opens the form.
        activity.binding.fabAddProduit.performClick()
        // The form only opens after the licence check finishes in the background, hence the wait
        // for a showing dialog.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextInputEditText>(R.id.etNomProduit).setText("Savon Lux")
        dialog.findViewById<TextInputEditText>(R.id.etPrixVente).setText("500")
        dialog.findViewById<TextInputEditText>(R.id.etStock).setText("12")
        dialog.findViewById<View>(R.id.btnEnregistrer).performClick()

        waitUntil { activity.adapter.produits.any { it.nomProduit == "Savon Lux" } }
        val produit = activity.adapter.produits.single { it.nomProduit == "Savon Lux" }
        // The price and stock typed as text are stored as 500.0 and 12.
        assertTrue(produit.prixVente == 500.0 && produit.stock == 12)
        // A successful save also closes the form.
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun ajoutRefuseQuandLaLicenceEstPleine() {
        val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        runBlocking {
            // A licence capped at one product plus one product already stored puts the screen at
            // its cap before it opens.
            db.licenceDao().insert(Licence(codeLicence = "LIC-1", codeEntreprise = "ENT-1", typeLicence = "TRIAL",
                dateDebut = "2026-01-01", dateFin = "2026-01-31", nbProduitsMax = 1))
            db.produitDao().insertProduit(Produit(nomProduit = "Riz", unite = "Kg", prixVente = 800.0))
        }
        // The count is read before the click, so the message check and the final equality both
        // compare against the state before the refused add.
        val avant = runBlocking { db.produitDao().countActiveProduits() }
        val activity = Robolectric.buildActivity(GererProduitsActivity::class.java).setup().get()

        activity.binding.fabAddProduit.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // The limit dialog is shown instead of the product form.
        assertNull(dialog.findViewById<View>(R.id.etNomProduit))
        val message = dialog.findViewById<android.widget.TextView>(android.R.id.message).text.toString()
        assertTrue(message, message.contains("limitée à 1 produits (vous en avez actuellement $avant)"))
        assertEquals(avant, runBlocking { db.produitDao().countActiveProduits() })
    }

    /**
     * A getter rather than a stored value, so each access goes through getDatabase again and
     * follows the database reopened after closeDatabase.
     */
    private val db get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())

    /** Opens the screen on the given products (stored as the app stores them) and lays its list out. */
    private fun ouvrir(vararg produits: Produit): GererProduitsActivity {
        // Products are inserted before the activity is built, so its first load sees them; the
        // wait ends once the adapter holds as many rows as were passed.
        runBlocking { produits.forEach { db.produitDao().insertProduit(it) } }
        val activity = Robolectric.buildActivity(GererProduitsActivity::class.java).setup().get()
        waitUntil { activity.adapter.produits.size == produits.size }
        return activity
    }

    /** Imports the file through the screen's menu and waits for the import preview. */
    private fun apercuImport(activity: GererProduitsActivity, fichier: File) {
        activity.binding.btnMoreOptions.performClick()
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.findItem(1)) }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rowImportFile).performClick()
        val ouverture = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(ouverture.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(fichier)))
        // The import preview is ready once a dialog with the confirm button has become the latest
        // dialog.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnImportConfirm) != null }
    }

    private fun ligne(activity: GererProduitsActivity, nom: String): com.syradex.e_shago.databinding.ItemProduitBinding {
        val rv = activity.binding.recyclerViewProduits
        var vh: GererProduitsActivity.ProduitAdapter.VH? = null
        waitUntil {
            // The list is measured and laid out at 1080 by 4000 on each round, so rows get bound
            // once the data arrives. If the name is not there yet, indexOfFirst gives -1, no view
            // holder is found and the loop goes on.
            rv.requestLayout(); rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); rv.layout(0, 0, 1080, 4000)
            vh = rv.findViewHolderForAdapterPosition(activity.adapter.produits.indexOfFirst { it.nomProduit == nom })
                as GererProduitsActivity.ProduitAdapter.VH?
            vh != null
        }
        return vh!!.b
    }

    /** Picks an entry of the product's option menu (the "⋮" of its row). */
    private fun option(activity: GererProduitsActivity, nom: String, itemId: Int) {
        // The row's options button shows a popup, and the item is picked by its menu id through
        // the popup's click listener.
        ligne(activity, nom).btnBadgeOptions.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
    }

    /**
     * Depth-first search in child order; a matching view is returned without searching inside it.
     */
    private fun <T : View> trouver(root: View, type: Class<T>): List<T> =
        if (type.isInstance(root)) listOf(type.cast(root)!!)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { trouver(g.getChildAt(it), type) } } ?: emptyList()

    @Test
    fun modifierPuisSupprimerLaSelection_laSuppressionVaAuServeur() {
        StandIn.enLigne(validee = true)
        val riz = Produit(nomProduit = "Riz", unite = "Kg", prixVente = 800.0, stock = 10)
        val sucre = Produit(nomProduit = "Sucre", unite = "Kg", prixVente = 600.0, stock = 3)
        val activity = ouvrir(riz, sucre)

        // Editing Riz raises its price to 900 and its stock from 10 to 14.
        ligne(activity, "Riz").btnEditProduit.performClick()
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<TextInputEditText>(R.id.etPrixVente).setText("900")
        form.findViewById<TextInputEditText>(R.id.etStock).setText("14")
        form.findViewById<View>(R.id.btnEnregistrer).performClick()
        waitUntil { activity.adapter.produits.any { it.prixVente == 900.0 } }
        val modifie = runBlocking { db.produitDao().getProduitByUuid(riz.uuid) }!!
        assertEquals(900.0 to 14, modifie.prixVente to modifie.stock)
        // The stock change from 10 to 14 is recorded as a single stock movement of 4 units.
        assertEquals(4.0, runBlocking { db.mouvementStockDao().getByProduitUuid(riz.uuid) }.single().quantite, 0.0)

        // Multi-select: a long press starts the selection, "select all" adds the other row.
        ligne(activity, "Riz").cardProduit.performLongClick()
        // The long press starts selection mode, and the positive button of the confirmation dialog
        // runs the deletion.
        activity.binding.btnSelectAll.performClick()
        activity.binding.btnDeleteSelected.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Each deletion is recorded, done locally, then sent to the server (the stand-in) and marked SYNCED.
        waitUntil(1200) { runBlocking { db.deleteResultDao().getAll() }.count { it.statut == "SYNCED" } == 2 }
        assertTrue(activity.adapter.produits.isEmpty())
        val suivis = runBlocking { db.deleteResultDao().getAll() }
        // The list of delete records is the failure message; both uuids must be SYNCED for the
        // "produits" table.
        assertEquals(suivis.toString(), setOf(riz.uuid, sucre.uuid),
            suivis.filter { it.statut == "SYNCED" && it.nomTableSqlite == "produits" }.map { it.uuidRecord }.toSet())
    }

    @Test
    fun reapprovisionner_stockEtMouvementEnregistres() {
        val huile = Produit(nomProduit = "Huile", unite = "Litre", prixVente = 1200.0, prixAchat = 1000.0, stock = 4)
        val activity = ouvrir(huile)

        // Option 3 of the row opens the restock dialog.
        option(activity, "Huile", 3)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The first two EditTexts in view order are taken as quantity and reason.
        val (etQty, etMotif) = trouver(dialog.window!!.decorView, EditText::class.java)
        etQty.setText("6")
        etMotif.setText("Arrivage")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Stock goes from 4 to 10 after adding 6.
        waitUntil { activity.adapter.produits.single().stock == 10 }
        assertEquals(10, runBlocking { db.produitDao().getProduitByUuid(huile.uuid) }!!.stock)
        val mv = runBlocking { db.mouvementStockDao().getByProduitUuid(huile.uuid) }.single()
        // The movement total 6000.0 is 6 units times the purchase price 1000, not the sale price
        // 1200.
        assertEquals(listOf(TypeMouvement.ENTREE_AJUSTEMENT, 6.0, 4.0, 10.0, 6000.0, "Arrivage"),
            listOf(mv.typeMouvement, mv.quantite, mv.stockAvant, mv.stockApres, mv.montantTotal, mv.notes))
    }

    @Test
    fun reapprovisionnerZero_estRefuse() {
        val activity = ouvrir(Produit(nomProduit = "Gaz", unite = "Bouteille", prixVente = 6500.0, stock = 2))
        option(activity, "Gaz", 3)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the toast posted on the main looper show before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Quantité invalide", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(runBlocking { db.mouvementStockDao().getAll() }.isEmpty())
    }

    @Test
    fun exporterPuisImporter_lesProduitsReviennent() {
        val lait = Produit(nomProduit = "Lait", unite = "Boîte", prixVente = 450.0, stock = 20, codeBarre = "611")
        val the = Produit(nomProduit = "Thé vert", unite = "Paquet", prixVente = 300.0, stock = 7)
        val activity = ouvrir(lait, the)
        val fichier = File(RuntimeEnvironment.getApplication().cacheDir, "export.csv")

        activity.binding.btnMoreOptions.performClick()
        // Menu item 2 exports; the faked picker result points at a cache file, and 3 lines means a
        // header plus the two products.
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.findItem(2)) }
        val demande = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(demande.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(fichier)))
        waitUntil { fichier.exists() && fichier.readLines().size == 3 }
        val lignes = fichier.readLines()
        // Columns 1, 2, 6 and 7 hold name, unit, sale price and stock; the lines are sorted
        // because the export order is not asserted.
        assertEquals(listOf("Lait;Boîte;450.0;20", "Thé vert;Paquet;300.0;7"),
            lignes.drop(1).map { it.split(";").let { c -> listOf(c[1], c[2], c[6], c[7]).joinToString(";") } }.sorted())

        // Both are deleted, then the file brings them back.
        runBlocking { listOf(lait, the).forEach { db.produitDao().deleteByUuid(it.uuid) } }
        waitUntil { activity.adapter.produits.isEmpty() }
        apercuImport(activity, fichier)
        val apercu = ShadowDialog.getLatestDialog()
        // Both rows count as new because neither exists in the database any more.
        assertEquals("2 nouveau(x)", apercu.findViewById<TextView>(R.id.badgeNouveaux).text.toString())
        apercu.findViewById<View>(R.id.btnImportConfirm).performClick()
        waitUntil { activity.adapter.produits.size == 2 }
        assertEquals(listOf("Lait" to 20, "Thé vert" to 7), activity.adapter.produits.map { it.nomProduit to it.stock }.sortedBy { it.first })
        // The product comes back under its original uuid with its barcode, so the export carries
        // both.
        assertEquals("611", runBlocking { db.produitDao().getProduitByUuid(lait.uuid) }?.codeBarre)
    }

    @Test
    fun importNomEtPrixSeulement_gardeLesAutresChampsDuProduit() {
        val lait = Produit(nomProduit = "Lait", unite = "Boîte", prixVente = 450.0, stock = 20, stockMin = 3, tauxTva = 18.0, fournisseur = "Sodisa")
        val activity = ouvrir(lait)
        // The file has only a name and a sale price column; the product is matched by name.
        val fichier = File(RuntimeEnvironment.getApplication().cacheDir, "prix.csv").apply { writeText("nom;prix_vente\nLait;500\n") }

        apercuImport(activity, fichier)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnImportConfirm).performClick()
        waitUntil { activity.adapter.produits.single().prixVente == 500.0 }

        // Seul le prix est dans le fichier : le stock, le seuil, la TVA, l'unité et le fournisseur restent
        val p = runBlocking { db.produitDao().getProduitByUuid(lait.uuid) }!!
        // Only the price changes, to 500.0; stock 20, minimum 3, VAT 18.0, unit and supplier stay
        // as stored.
        assertEquals(listOf<Any?>(500.0, 20, 3, 18.0, "Boîte", "Sodisa"), listOf(p.prixVente, p.stock, p.stockMin, p.tauxTva, p.unite, p.fournisseur))
    }

    @Test
    fun regleDePrixVolume_changeLeTotalDuPanier() {
        val ciment = Produit(nomProduit = "Ciment", unite = "Sac", prixVente = 100.0, stock = 50, codeBarre = "777")
        val activity = ouvrir(ciment)

        // Option 5 opens the pricing rules dialog, and idling lets it load the product's current
        // rules first.
        option(activity, "Ciment", 5)
        val dialog = ShadowDialog.getLatestDialog() as PricingRulesDialog
        shadowOf(Looper.getMainLooper()).idle()
        dialog.findViewById<SwitchMaterial>(R.id.switchVolumeActive).isChecked = true
        dialog.findViewById<TextInputEditText>(R.id.etVolumeMinQty).setText("3")
        dialog.findViewById<TextInputEditText>(R.id.etVolumeUnitPrice).setText("80")
        dialog.findViewById<View>(R.id.btnSavePricing).performClick()
        waitUntil { !dialog.isShowing }

        // Each IME_ACTION_DONE with "777" in the search field adds one unit of the product with
        // that barcode, so three rounds put 3 units in the cart.
        val vente = Robolectric.buildActivity(NouvelleVenteActivity::class.java).setup().get()
        waitUntil { vente.allProduits.isNotEmpty() }
        val etSearch = vente.findViewById<EditText>(R.id.etSearch)
        repeat(3) {
            etSearch.setText("777")
            etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        }
        // 3 sacks at the volume price 80 instead of 100.
        assertEquals("240 FCFA", vente.findViewById<TextView>(R.id.tvTotalPrix).text.toString())
    }

    @Test
    fun regleDeLot_rouverteEtEnregistree_gardeSonPrixDecimal() {
        val the = Produit(nomProduit = "Thé", unite = "Paquet", prixVente = 200.0, stock = 30)
        val activity = ouvrir(the)

        option(activity, "Thé", 5)
        val dialog = ShadowDialog.getLatestDialog() as PricingRulesDialog
        shadowOf(Looper.getMainLooper()).idle()
        dialog.findViewById<SwitchMaterial>(R.id.switchLotActive).isChecked = true
        dialog.findViewById<TextInputEditText>(R.id.etLotQuantity).setText("3")
        dialog.findViewById<TextInputEditText>(R.id.etLotPrice).setText("499.5")
        dialog.findViewById<View>(R.id.btnSavePricing).performClick()
        waitUntil { !dialog.isShowing }

        // Reopened and saved unchanged: the stored lot price stays 499.5.
        option(activity, "Thé", 5)
        val encore = ShadowDialog.getLatestDialog() as PricingRulesDialog
        val prix = encore.findViewById<TextInputEditText>(R.id.etLotPrice)
        // The wait makes sure the stored rule has been loaded into the field, so the save really
        // resaves the displayed value.
        waitUntil { prix.text.toString().isNotEmpty() }
        encore.findViewById<View>(R.id.btnSavePricing).performClick()
        waitUntil { !encore.isShowing }
        // 499.5 survives being shown and parsed again, without being rounded to a whole number.
        assertEquals(499.5, runBlocking { db.regleTarificationLotDao().getByProduitUuid(the.uuid) }!!.prixLot, 0.0)
    }

    @Test
    fun etiquettes_imageCodeBarresEtPlancheA4() {
        val app = RuntimeEnvironment.getApplication()
        val savon = Produit(nomProduit = "Savon", unite = "Pièce", prixVente = 250.0, stock = 3, codeBarre = "6001234")
        val activity = ouvrir(savon)

        option(activity, "Savon", 4)
        // Option 4 opens the barcode label dialog, and sharing waits until its preview bitmap has
        // been drawn.
        waitUntil { ShadowDialog.getLatestDialog() is BarcodeLabelDialog }
        val etiquette = ShadowDialog.getLatestDialog()
        waitUntil { (etiquette.findViewById<android.widget.ImageView>(R.id.ivLabelPreview).drawable) is android.graphics.drawable.BitmapDrawable }
        etiquette.findViewById<View>(R.id.btnShareLabel).performClick()
        // The image goes to labels/etiquette_<Room id>.png in the cache, and the chooser is
        // started from the application context.
        assertTrue(File(app.cacheDir, "labels/etiquette_${activity.adapter.produits.single().id}.png").length() > 0)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)

        activity.binding.btnMoreOptions.performClick()
        // Menu item 3 opens the A4 label sheet dialog, whose summary fills in once its counts are
        // computed.
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.findItem(3)) }
        waitUntil { ShadowDialog.getLatestDialog() is A4LabelPrintDialog }
        val a4 = ShadowDialog.getLatestDialog()
        val resume = a4.findViewById<TextView>(R.id.tvA4Summary)
        waitUntil { resume.text.contains("page(s)") }
        // The single product gives 1 label, which fits on 1 page in a 6-column layout.
        assertEquals("6 col. · 1 étiquette(s) · 1 page(s) A4", resume.text.toString())
        // The sheet's page count is the one the PDF export loops over (computePageCount). The PDF itself is not
        // written here: android.graphics.pdf.PdfDocument has no native part under Robolectric ("document is closed").
    }
}

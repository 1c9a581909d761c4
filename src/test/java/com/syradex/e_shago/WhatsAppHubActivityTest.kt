/*
 * Robolectric tests of WhatsAppHubActivity, driven through its binding as a user would drive it.
 * They cover the gateway key, chats and replies, the journal export and resend, debt reminders and
 * the server queue, labels and contacts, and statuses. The helpers build up on one another:
 * hubConnecte stores a company code and authenticates with a key made from it.
 * hubAvecDeuxDiscussionsEtUneEtiquette then adds two test chats and one label, and
 * discussionOuverte opens a single chat. Vente.waitUntil runs the main looper while the test
 * waits. Server state is checked through the log returned by StandIn.start and through
 * StubServer.TABLES, keyed by company code and then by action.
 */
package com.syradex.e_shago

import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.WhatsAppSaleLog
import com.syradex.e_shago.service.SyradexWhatsAppManager
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class WhatsAppHubActivityTest {

    /** No manifest merger here: WorkManager's startup provider is absent, so the test sets it up as Android would. */
    @Before
    fun initWorkManager() {
        // Each test starts with the database closed, and WorkManager is set up again for this
        // test's Application through Vente.workManager, whose default runs tasks on the calling
        // thread.
        AppDatabase.closeDatabase()
        val ctx = RuntimeEnvironment.getApplication()
        Vente.workManager()
    }

    @Test
    fun connecterLaCle_envoyer_puisLaDiscussionEtLeMessageApparaissent() {
        // The value returned by StandIn.start is kept as the log of outgoing messages that later
        // checks search.
        val log = StandIn.start()
        val activity = Robolectric.buildActivity(WhatsAppHubActivity::class.java).setup().get()
        val b = activity.binding

        b.etApiKey.setText("na_live_hub_test")
        b.btnAuthApi.performClick()
        // Vente.waitUntil polls for up to ten seconds while running the main looper and does not
        // fail when time runs out; the assertion after it does.
        waitUntil { activity.config.isAuthenticated }
        assertEquals(1, activity.config.sessionId)

        // Message test vers un numéro, puis la liste des discussions le montre.
        b.etGatewayPhone.setText("90112233")
        b.btnTestSend.performClick()
        // The test message to this number must show up in the log before the chat list is
        // refreshed.
        waitUntil { log.any { it.contains("Test E-SHAGO") } }
        var refreshed = false
        // refreshChatsAndLabels suspends, so it is launched on the activity scope, and a flag
        // marks its end for waitUntil.
        activity.lifecycleScope.launch { activity.refreshChatsAndLabels(); refreshed = true }
        waitUntil { refreshed }
        assertEquals(1, activity.chatsList.size)
        assertEquals(1, b.rvChats.adapter!!.itemCount)

        // Ouvrir la discussion et répondre : la passerelle liste ensuite les deux messages.
        b.rvChats.measure(0, 0); b.rvChats.layout(0, 0, 1000, 2000)
        // The measure and layout just before this line create the rows; without them no view
        // holder exists at position 0.
        b.rvChats.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dlg = ShadowDialog.getLatestDialog()
        val rvMsgs = dlg.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvChatMessages)
        // The opened chat starts with one message, the test message sent above.
        waitUntil { rvMsgs.adapter?.itemCount == 1 }
        dlg.findViewById<android.widget.EditText>(R.id.etChatReply).setText("Bonjour, votre commande est prête")
        dlg.findViewById<android.view.View>(R.id.btnChatSendReply).performClick()
        // Once the gateway lists them again, the reply brings the chat to two messages.
        waitUntil { rvMsgs.adapter?.itemCount == 2 }
        assertEquals(2, rvMsgs.adapter!!.itemCount)
        assertTrue(log.any { it.contains("Bonjour, votre commande est prête") })
    }

    @Test
    fun exporterLeJournal_ecritUnXlsxAvecLesLignesDuJournal() {
        val ctx = RuntimeEnvironment.getApplication()
        val dao = AppDatabase.getDatabase(ctx).whatsAppSaleLogDao()
        runBlocking {
            dao.insertOrUpdate(WhatsAppSaleLog(codeFacture = "FAC-001", clientNom = "Awa", whatsappNumber = "22790112233", montantTtc = 15000.0, statutEnvoi = "ENVOYE"))
            // The second client name holds an ampersand and the second amount a fraction, so that
            // escaping and number writing in the sheet are both checked.
            dao.insertOrUpdate(WhatsAppSaleLog(codeFacture = "FAC-002", clientNom = "Moussa & Fils", whatsappNumber = "22790445566", montantTtc = 2500.5, statutEnvoi = "ECHEC"))
        }
        val activity = Robolectric.buildActivity(WhatsAppHubActivity::class.java).setup().get()
        // The hub loads its journal rows asynchronously, so the export waits until both rows are
        // shown.
        waitUntil { activity.localLogs.size == 2 }

        activity.binding.btnExportJournal.performClick()
        // The export counts as done once the activity has started another activity; the file is
        // then looked up in the cache directory.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val file = exportFile(activity)
        assertNotNull(file)
        ZipFile(file).use { zip ->
            val sheet = zip.getInputStream(zip.getEntry("xl/worksheets/sheet1.xml")).readBytes().toString(Charsets.UTF_8)
            assertNotNull(zip.getEntry("[Content_Types].xml"))
            // The sheet must hold three row elements: the two journal entries plus one more row.
            assertEquals(3, Regex("<row ").findAll(sheet).count())
            assertTrue(sheet.contains(">FAC-001<") && sheet.contains(">FAC-002<"))
            // The ampersand in the client name must be written as &amp; for the XML to stay valid.
            assertTrue(sheet.contains(">Moussa &amp; Fils<"))
            // Amounts are numeric cells: 15000.0 is written as 15000, and 2500.5 stays as it is.
            assertTrue(sheet.contains("<v>15000</v>") && sheet.contains("<v>2500.5</v>"))
            assertTrue(sheet.contains(">ECHEC<"))
        }
    }

    @Test
    fun relancerUneCreance_laCampagneEstMiseEnFileSurLeServeur() {
        StandIn.start()
        val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        runBlocking {
            db.creanceDao().insert(Creance(codeCreance = "C-WA1", clientNom = "Awa", clientTelephone = "90112233", montantInitial = 3000.0, montantRestant = 3000.0))
            db.creanceDao().insert(Creance(codeCreance = "C-WA2", clientNom = "Ali", clientTelephone = "90445566", montantInitial = 1000.0, montantRestant = 1000.0))
        }
        val activity = Robolectric.buildActivity(WhatsAppHubActivity::class.java).setup().get()
        val b = activity.binding
        waitUntil { activity.creanceItems.size == 2 }

        // Each row is scrolled to, laid out and clicked, which selects both debts for the reminder
        // sheet.
        for (i in 0..1) {
            b.rvCreances.scrollToPosition(i); b.rvCreances.measure(0, 0); b.rvCreances.layout(0, 0, 1000, 2000)
            b.rvCreances.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        }
        b.btnOpenCreanceCompose.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // The placeholders {CLIENT} and {MONTANT} are filled in for each debt; the check on C-WA1
        // below shows the result.
        sheet.findViewById<android.widget.EditText>(R.id.etBsMessage).setText("Bonjour {CLIENT}, il reste {MONTANT}")
        sheet.findViewById<android.view.View>(R.id.btnBsConfirmSend).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast()?.contains("relance") == true }
        // The toast text is also the failure message, so an unexpected count appears in the
        // report.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("2 relance(s)"))

        // Queue mode lists what the server holds, and both reminders must be there.
        b.btnModeQueue.performClick()
        waitUntil { activity.queueLogs.size == 2 }
        val q = activity.queueLogs.single { it.referenceCode == "C-WA1" }
        assertEquals("C-WA1", q.referenceCode)
        assertTrue(q.toPhone.endsWith("90112233"))
        // For C-WA1, the template yields the client name and an amount starting with 3 for the
        // 3000 debt. Only the first digit is checked, so the amount's format beyond it is left
        // open.
        assertTrue(q.messagePreview.startsWith("Bonjour Awa, il reste 3"))
    }

    @Test
    fun etiquetteEnregistreeListeeDansLeDialogue() {
        StandIn.start()
        RuntimeEnvironment.getApplication().getSharedPreferences("user_prefs", android.content.Context.MODE_PRIVATE).edit()
            .putString("code_entreprise", "E-HUB").commit()
        val activity = Robolectric.buildActivity(WhatsAppHubActivity::class.java).setup().get()
        // The company code from user_prefs is loaded asynchronously, so the label dialog is used
        // only once the code is set.
        waitUntil { activity.codeEntreprise.isNotBlank() }
        activity.binding.btnManageLabels.performClick()
        val dlg = ShadowDialog.getLatestDialog()
        dlg.findViewById<android.widget.EditText>(R.id.etDlgLabelName).setText("Clients VIP")
        dlg.findViewById<android.view.View>(R.id.btnDlgAddLabel).performClick()
        val rv = dlg.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvDlgLabels)
        waitUntil { rv.adapter?.itemCount == 1 }
        assertEquals(listOf("Clients VIP"), activity.labelsList.map { it.name })
    }

    @Test
    fun contactsEtiquetesEtSansEtiquette_compteLesDiscussionsSelonLeursEtiquettes() {
        val activity = hubAvecDeuxDiscussionsEtUneEtiquette("E-HUB-KPI")
        val b = activity.binding
        // Before any contact is labelled, both test chats count as unlabelled: 0 labelled and 2
        // unlabelled.
        assertEquals(listOf("0", "2"), listOf(b.tvKpiLabeledContacts.text.toString(), b.tvKpiUnlabeledContacts.text.toString()))

        // « Ajouter un contact » : le numéro d'une discussion, l'étiquette cochée.
        ajouterContactEtiquete(activity, "Awa", "90 11 22 33")
        // The number is typed with spaces yet matches the first chat, so that chat moves to
        // labelled, giving 1 and 1.
        waitUntil { b.tvKpiLabeledContacts.text.toString() == "1" }
        assertEquals(listOf("1", "1"), listOf(b.tvKpiLabeledContacts.text.toString(), b.tvKpiUnlabeledContacts.text.toString()))
        assertEquals(1, b.rvLabelsContacts.adapter?.itemCount)

        // Le serveur garde le classement : une nouvelle synchronisation le relit.
        synchroniser(activity)
        // After a reload from the server the counts must stay the same, which shows that the
        // labelling was stored there.
        assertEquals(listOf("1", "1"), listOf(b.tvKpiLabeledContacts.text.toString(), b.tvKpiUnlabeledContacts.text.toString()))
    }

    @Test
    fun toutCocherPuisClasserLaSelection_etiquetteTousLesContacts() {
        val activity = hubAvecDeuxDiscussionsEtUneEtiquette("E-HUB-LOT")
        val b = activity.binding
        // Toggle all checks both chats, and classify opens a list of labels; its first entry, the
        // only label, is picked and confirmed.
        b.btnLabelsToggleAll.performClick()
        b.btnLabelsBatchClassify.performClick()
        val dlg = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dlg.listView.performItemClick(null, 0, 0)
        dlg.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { b.tvKpiLabeledContacts.text.toString() == "2" }
        // Both chats are now labelled, giving 2 and 0.
        assertEquals(listOf("2", "0"), listOf(b.tvKpiLabeledContacts.text.toString(), b.tvKpiUnlabeledContacts.text.toString()))
        assertEquals(2, b.rvLabelsContacts.adapter?.itemCount)
    }

    @Test
    fun creanceSansNumero_leNumeroDemandeEstEnregistre_etLesPucesLaFiltrent() {
        val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        runBlocking {
            db.creanceDao().insert(Creance(codeCreance = "C-NUM1", clientNom = "Awa", clientTelephone = "90112233", montantInitial = 3000.0, montantRestant = 3000.0))
            db.creanceDao().insert(Creance(codeCreance = "C-NUM2", clientNom = "Ali", clientTelephone = "", montantInitial = 1000.0, montantRestant = 1000.0))
        }
        val activity = Robolectric.buildActivity(WhatsAppHubActivity::class.java).setup().get()
        val b = activity.binding
        waitUntil { activity.creanceItems.size == 2 }

        // « Sans numéro » ne montre qu'Ali ; un appui sur sa ligne demande le numéro.
        b.chipCrNoPhone.performClick()
        // The no-number chip leaves only the debt whose phone is empty.
        assertEquals(1, b.rvCreances.adapter!!.itemCount)
        // This local helper lays out the list so that row 0 exists, clicks it and returns the
        // dialog it opens.
        fun ouvrirLaLigne(): androidx.appcompat.app.AlertDialog {
            b.rvCreances.measure(0, 0); b.rvCreances.layout(0, 0, 1000, 2000)
            b.rvCreances.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            return ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        }
        // Enregistrer sans rien taper : refusé, la créance garde son numéro vide.
        ouvrirLaLigne().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // A save with an empty field is refused with a toast.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Numéro requis", ShadowToast.getTextOfLatestToast())
        // The phone field is taken as the first child of this dialog's custom view.
        val dlg = ouvrirLaLigne()
        (dlg.findViewById<android.view.ViewGroup>(R.id.custom)!!.getChildAt(0) as android.widget.EditText).setText("90 44 55 66")
        dlg.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Numéro +") == true }
        // The typed 90 44 55 66 is stored as 22790445566: the spaces are dropped and 227 is put in
        // front.
        assertEquals("22790445566", runBlocking { db.creanceDao().getAllCreancesList() }.single { it.codeCreance == "C-NUM2" }.clientTelephone)
        // With a number, the debt leaves the no-number filter, which becomes empty; the
        // WhatsApp-ready chip then shows both debts.
        assertEquals(0, b.rvCreances.adapter!!.itemCount)
        b.chipCrWaOk.performClick()
        assertEquals(2, b.rvCreances.adapter!!.itemCount)
    }

    @Test
    fun contactSansDiscussion_compteListeFiltreCocheDiffusePuisEtiquetteSupprimee() {
        val activity = hubAvecDeuxDiscussionsEtUneEtiquette("E-HUB-CRM")
        val b = activity.binding
        // Planning a broadcast with no contact checked is refused with a toast.
        b.btnLabelsPlanBroadcast.performClick()
        assertEquals("Aucun contact coché", ShadowToast.getTextOfLatestToast())

        // Un contact pour un numéro sans discussion : compté et listé sous le nom saisi.
        ajouterContactEtiquete(activity, "Moussa", "90778899")
        waitUntil { b.tvKpiLabeledContacts.text.toString() == "1" }
        // The hand-added contact is labelled while the two chats stay unlabelled, giving 1 and 2.
        assertEquals(listOf("1", "2"), listOf(b.tvKpiLabeledContacts.text.toString(), b.tvKpiUnlabeledContacts.text.toString()))
        val row = Vente.ligne(b.rvLabelsContacts, 0)
        assertEquals("Moussa", row.findViewById<android.widget.TextView>(R.id.tvRowTitle).text.toString())

        // Filtres : WhatsApp (aucune discussion étiquetée), puis la puce de l'étiquette.
        b.chipSrcWa.performClick()
        // The WhatsApp source filter shows no labelled contact, because the only one has no chat.
        assertEquals(0, b.rvLabelsContacts.adapter!!.itemCount)
        b.chipSrcAll.performClick()
        b.cgLabelsCrmFilter.getChildAt(0).performClick()
        // Clicking the first chip of the label filter sets the filter to the id of the only label.
        assertEquals(activity.labelsList.single().id, activity.crmLabelFilterId)
        assertEquals(1, b.rvLabelsContacts.adapter!!.itemCount)

        // Cocher le contact, puis « Planifier une diffusion » le passe à la feuille de rédaction.
        Vente.ligne(b.rvLabelsContacts, 0).performClick()
        // A tap on the row checks it; the row is laid out again to read its box.
        assertTrue(Vente.ligne(b.rvLabelsContacts, 0).findViewById<android.widget.CheckBox>(R.id.cbSelect).isChecked)
        b.btnLabelsPlanBroadcast.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // The compose sheet receives only the one checked contact.
        assertEquals("1 destinataire(s)", sheet.findViewById<android.widget.TextView>(R.id.tvSheetSubtitle).text.toString())
        sheet.dismiss()

        // Le dialogue compte la discussion de l'étiquette ; un appui long la supprime, sur la doublure aussi.
        b.btnManageLabels.performClick()
        val rv = ShadowDialog.getLatestDialog().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvDlgLabels)
        assertEquals("1 discussion(s)", Vente.ligne(rv, 0).findViewById<android.widget.TextView>(R.id.tvRowSubtitle).text.toString())
        // A long press and then a confirm delete the label.
        Vente.ligne(rv, 0).performLongClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { rv.adapter?.itemCount == 0 }
        // The server's hub_save_label table for this company must be empty after the delete.
        assertTrue(stubs.server.StubServer.TABLES["E-HUB-CRM"]!!["hub_save_label"]!!.isEmpty())
        assertEquals(null, activity.crmLabelFilterId)
        // With the label gone, the counts are 0 labels, 0 labelled contacts and 3 unlabelled: the
        // two chats plus the hand-added contact.
        assertEquals(listOf("0", "0", "3"), listOf(b.tvKpiLabelsCount, b.tvKpiLabeledContacts, b.tvKpiUnlabeledContacts).map { it.text.toString() })
    }

    @Test
    fun statutTexteSurFondChoisi_publieListeSupprime_etStatutDUnContactOuvertMarqueVu() {
        // The status published just below uses a key other than the hub's own, so it appears among
        // contact statuses.
        val log = StandIn.start()
        // Un contact (une autre clé de la passerelle) a publié un statut.
        runBlocking { SyradexWhatsAppManager.publishStatus("ami_live_st", 1, false, "Arrivage de pagnes") }
        val activity = hubConnecte("E-HUB-ST")
        val b = activity.binding

        // Créer : un texte sur fond violet, ajouté au pack puis publié.
        b.etStatusText.setText("Nouveautés en rayon")
        // The purple swatch is checked later as #7C3AED in the log line.
        b.colPurple.performClick()
        b.btnAddStatusToPack.performClick()
        assertEquals("Nouveautés en rayon", (b.cgStatusPackQueue.getChildAt(0) as android.widget.TextView).text.toString())
        b.btnPublishStatus.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "1/1 statut(s) publié(s) !" }
        assertTrue(log.contains("statut WhatsApp Nouveautés en rayon sur #7C3AED"))

        // Mes statuts le montre ; un appui puis « Supprimer » l'ôte de la passerelle et de la liste.
        b.btnStatusTabList.performClick()
        waitUntil { b.rvStatuses.adapter?.itemCount == 1 }
        val ligne = Vente.ligne(b.rvStatuses, 0)
        assertEquals("Nouveautés en rayon", ligne.findViewById<android.widget.TextView>(R.id.tvRowTitle).text.toString())
        ligne.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Deleting removes the status from both the gateway and the list.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Statut supprimé complètement." }
        assertEquals(0, b.rvStatuses.adapter!!.itemCount)
        assertTrue(activity.statusesMine.isEmpty())

        // Contacts : le statut de l'autre clé, non vu ; l'ouvrir le marque vu sur le hub.
        b.btnStatusTabContacts.performClick()
        b.etStatusContactSearch.setText("ami_")
        b.chipCtStUnread.performClick()
        // A search on the other key's prefix, together with the unseen chip, leaves that single
        // status.
        waitUntil { b.rvContactStatuses.adapter?.itemCount == 1 }
        val contact = Vente.ligne(b.rvContactStatuses, 0)
        assertEquals("Non vu • Arrivage de pagnes", contact.findViewById<android.widget.TextView>(R.id.tvRowSubtitle).text.toString())
        contact.performClick()
        // The status id is taken from the activity's list so that the matching mark-viewed record
        // can be found on the server.
        val id = activity.contactStatuses.single { it.text == "Arrivage de pagnes" }.statusId
        // Once opened, the status counts as seen and drops out of the unseen filter.
        waitUntil { b.rvContactStatuses.adapter?.itemCount == 0 }
        assertTrue(StubServer.TABLES["E-HUB-ST"]!!["hub_mark_status_viewed"]!!.values.any { it["status_id"] == id })
        b.chipCtStSeen.performClick()
        // The seen chip shows the status again, now with the Vu prefix.
        assertEquals("Vu • Arrivage de pagnes", Vente.ligne(b.rvContactStatuses, 0).findViewById<android.widget.TextView>(R.id.tvRowSubtitle).text.toString())
    }

    @Test
    fun publicationDeStatutEchouee_leBrouillonResteDansLePack() {
        val activity = hubConnecte("E-HUB-KO")
        val b = activity.binding
        b.etStatusText.setText("Soldes du samedi")
        b.btnAddStatusToPack.performClick()
        // La passerelle ne répond plus au moment de publier : l'erreur s'affiche, le pack reste.
        StubServer.stop()
        // The server is stopped just before this block so that publishing fails; the finally block
        // calls StandIn.start again whatever happens.
        try {
            val avant = ShadowDialog.getLatestDialog()
            b.btnPublishStatus.performClick()
            // The error is detected as a dialog other than the one shown before the click.
            waitUntil { ShadowDialog.getLatestDialog().let { it != null && it !== avant } }
            // Every chip of the pack is read, so the draft must be the only one left.
            assertEquals(listOf("Soldes du samedi"), (0 until b.cgStatusPackQueue.childCount).map {
                (b.cgStatusPackQueue.getChildAt(it) as android.widget.TextView).text.toString()
            })
        } finally {
            StandIn.start()
        }
    }

    @Test
    fun mediaDeStatutDePlusDe17Mo_refuse() {
        val activity = Robolectric.buildActivity(WhatsAppHubActivity::class.java).setup().get()
        // The file holds 18 MiB of zeros, above the 17 Mo limit checked below.
        val gros = File(activity.cacheDir, "gros.mp4").apply { writeBytes(ByteArray(18 * 1024 * 1024)) }
        activity.binding.btnPickStatusVideo.performClick()
        // The picker request is taken from the started activities and answered with the file's
        // URI.
        val demande = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(demande.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(gros)))
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Maximum 17 Mo avant encodage (limite 24 Mo JSON).",
            ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message).text.toString())
        // The refused video leaves no encoded media behind.
        assertEquals(null, activity.statusMediaB64)
    }

    @Test
    @org.robolectric.annotation.Config(shadows = [PdfStandIn::class])
    fun formatPdfEtDelaiEnregistres_renvoyerDuJournalRefaitLeRecuEnPdf() {
        val log = StandIn.start()
        val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        runBlocking {
            db.factureDao().insertFacture(com.syradex.e_shago.data.entity.Facture(codeFacture = "FAC-R1", clientNom = "Awa", clientTel = "90112233", montantTTC = 3000.0))
            db.articleFactureDao().insert(com.syradex.e_shago.data.entity.ArticleFacture(codeFacture = "FAC-R1", produitUuid = "p1", nomProduit = "Savon",
                unite = "u", quantite = 2, prixUnitaire = 1500.0, prixTotal = 3000.0))
            // The journal row starts as NON_AUTHENTIFIE and has a matching invoice with one
            // article of quantity 2.
            db.whatsAppSaleLogDao().insertOrUpdate(WhatsAppSaleLog(codeFacture = "FAC-R1", clientNom = "Awa", whatsappNumber = "22790112233", statutEnvoi = "NON_AUTHENTIFIE"))
        }
        val activity = Robolectric.buildActivity(WhatsAppHubActivity::class.java).setup().get()
        val b = activity.binding
        b.etApiKey.setText("na_live_journal")
        b.btnAuthApi.performClick()
        waitUntil { activity.config.isAuthenticated }

        // Réglages : reçu en PDF, expiration 48 h, enregistrés puis relus dans l'écran.
        b.chipFmtPdf.performClick(); b.chipTtl48.performClick(); b.btnSaveSettings.performClick()
        // The settings toast is the sign that the save finished.
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Réglages") == true }
        val saved = SyradexWhatsAppManager.loadConfig(activity)
        // Both settings are read from storage as a pair: format pdf and 48 hours.
        assertEquals("pdf" to 48, saved.receiptFormat to saved.offnetTtlHours)
        // Loading the settings into the screen checks the PDF and 48 h chips and leaves the
        // combined format unchecked.
        activity.loadSettingsToUi()
        assertTrue(b.chipFmtPdf.isChecked && b.chipTtl48.isChecked && !b.chipFmtCombo.isChecked)

        // « Renvoyer » sur la ligne : le reçu refait depuis la facture part en PDF.
        clickJournalRow(activity, 0)
        // Renvoyer on row 0 rebuilds the receipt from the stored invoice.
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Reçu renvoyé") == true }
        assertTrue(log.any { it.startsWith("WhatsApp à 22790112233 : 🧾 Reçu de vente *FAC-R1*") })
        val sent = activity.localLogs.single()
        // The resent row becomes ENVOYE in PDF, and its articles are summed up from the invoice as
        // name x quantity, giving Savon x2.
        assertEquals(listOf("ENVOYE", "pdf", "Savon x2"), listOf(sent.statutEnvoi, sent.formatEnvoi, sent.articlesResume))

        // La recherche filtre le journal par code, client ou numéro.
        b.etJournalSearch.setText("90112233")
        // The number matches the single row, while a name not present leaves none.
        assertEquals(1, b.rvJournal.adapter!!.itemCount)
        b.etJournalSearch.setText("Moussa")
        assertEquals(0, b.rvJournal.adapter!!.itemCount)
    }

    @Test
    fun renvoyerUneVenteDontLaFactureAEteSupprimee_rienNePart() {
        val log = StandIn.start()
        runBlocking {
            AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).whatsAppSaleLogDao()
                .insertOrUpdate(WhatsAppSaleLog(codeFacture = "FAC-GONE", clientNom = "Ali", whatsappNumber = "22790445566", statutEnvoi = "ECHEC"))
        }
        val activity = Robolectric.buildActivity(WhatsAppHubActivity::class.java).setup().get()
        clickJournalRow(activity, 0)
        // The journal names FAC-GONE, but no such invoice exists, so the hub reports it and the
        // log gets no line with that code.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Facture FAC-GONE introuvable" }
        assertEquals("Facture FAC-GONE introuvable", ShadowToast.getTextOfLatestToast())
        assertTrue(log.none { it.contains("FAC-GONE") })
    }

    @Test
    fun discussion_joindreUnPdfPuisEnregistrerUneNoteVocale_lesDeuxMessagesSAffichent() {
        val (activity, dlg) = discussionOuverte("conv_test")
        // The log used below is the value returned by this second call to StandIn.start, made
        // after the chat is open.
        val log = StandIn.start()
        val rvMsgs = dlg.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvChatMessages)

        // « PDF » : le sélecteur de fichiers rend un devis, que « Envoyer » envoie.
        dlg.findViewById<android.view.View>(R.id.btnChatAttachPdf).performClick()
        // The picker's answer must have the MIME type application/pdf.
        assertEquals("application/pdf", choisirFichier(activity, "application/pdf", "%PDF-1.4 devis".toByteArray()).type)
        waitUntil { dlg.findViewById<android.view.View>(R.id.tvChatMediaAttached).visibility == android.view.View.VISIBLE }
        dlg.findViewById<android.view.View>(R.id.btnChatSendReply).performClick()
        waitUntil { rvMsgs.adapter?.itemCount == 2 }
        // The outgoing message carries a PDF attachment whose name starts with document_.
        assertTrue(log.any { it.startsWith("WhatsApp à 22790112233") && it.contains("[application/pdf document_") })
        assertEquals(android.view.View.VISIBLE, Vente.ligne(rvMsgs, 1).findViewById<android.view.View>(R.id.cardRichAttachment).visibility)
        assertTrue(Vente.ligne(rvMsgs, 1).findViewById<android.widget.TextView>(R.id.tvRichTitle).text.endsWith(".pdf"))

        // Note vocale : le micro accordé, le minuteur tourne ; « Envoyer » l'envoie comme note vocale.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        dlg.findViewById<android.view.View>(R.id.btnChatRecordVoice).performClick()
        // Recording counts as started once the activity holds a recorder.
        waitUntil { activity.activeRecorder != null }
        assertTrue(dlg.findViewById<android.widget.TextView>(R.id.tvVoiceRecordTimer).text.startsWith("Enregistrement vocal"))
        File(activity.cacheDir, "note_vocale.m4a").writeBytes(ByteArray(2048)) // le micro de Robolectric n'écrit rien
        dlg.findViewById<android.view.View>(R.id.btnVoiceRecordSend).performClick()
        waitUntil { rvMsgs.adapter?.itemCount == 3 }
        assertTrue(log.any { it.startsWith("WhatsApp à 22790112233") && it.contains("[audio/mp4") })
        // The third message, the voice note, shows the voice player.
        assertEquals(android.view.View.VISIBLE, Vente.ligne(rvMsgs, 2).findViewById<android.view.View>(R.id.layoutVoicePlayer).visibility)
    }

    @Test
    fun discussion_pieceJointeDePlusDe15Mo_refuseeEtRienNEstJoint() {
        val (activity, dlg) = discussionOuverte("conv_lourd")
        dlg.findViewById<android.view.View>(R.id.btnChatAttachPdf).performClick()
        // The file is 16 MiB, above the 15 Mo limit.
        choisirFichier(activity, "application/pdf", ByteArray(16 * 1024 * 1024))
        // The refusal appears as a new dialog in front of the chat.
        waitUntil { ShadowDialog.getLatestDialog() !== dlg }
        assertEquals("Maximum 15 Mo.", ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message).text.toString())
        assertEquals(null, activity.chatReplyMediaB64)
        // Nothing is attached: no encoded media is kept and the attachment label stays gone.
        assertEquals(android.view.View.GONE, dlg.findViewById<android.view.View>(R.id.tvChatMediaAttached).visibility)
    }

    @Test
    fun hubOuvertParLaNotification_ouvreLaDiscussionDeOpenChatId_etUnIdInconnuRien() {
        // A first hub opens the chat and then closes it, so the server holds a discussion with
        // 90112233.
        discussionOuverte("i35notif").second.dismiss()
        // ouvrir builds a hub with open_chat_id in its intent and waits until the chat list has
        // its one row.
        val ouvrir = { id: String -> Robolectric.buildActivity(WhatsAppHubActivity::class.java,
            android.content.Intent(RuntimeEnvironment.getApplication(), WhatsAppHubActivity::class.java).putExtra("open_chat_id", id)).setup().get()
            .also { a -> waitUntil { a.binding.rvChats.adapter?.itemCount == 1 } } }
        // An id with no matching chat opens no dialog.
        ouvrir("22790999999@c.us")
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
        val hub = ouvrir("22790112233@c.us")
        val dlg = ShadowDialog.getLatestDialog()
        assertTrue(dlg.isShowing)
        // A known id opens the dialog titled with that chat's name.
        assertEquals(hub.chatsList[0].name, dlg.findViewById<android.widget.TextView>(R.id.tvChatDlgTitle).text.toString())
    }

    @Test
    fun discussions_laRechercheEtLaPuceDEtiquetteFiltrentLaListe() {
        val activity = hubAvecDeuxDiscussionsEtUneEtiquette("E-HUB-I35CHATS")
        val b = activity.binding
        ajouterContactEtiquete(activity, "Awa", "90 11 22 33")
        waitUntil { b.tvKpiLabeledContacts.text.toString() == "1" }
        // noms lays out each row of the chat list and reads its title.
        val noms = { (0 until b.rvChats.adapter!!.itemCount).map { Vente.ligne(b.rvChats, it).findViewById<android.widget.TextView>(R.id.tvRowTitle).text.toString() } }
        assertEquals(2, b.rvChats.adapter?.itemCount)
        // The search text keeps its spaces and still matches only the chat ending in 90445566.
        b.etChatSearch.setText("90 44")
        assertTrue(noms().single().endsWith("90445566"))
        b.etChatSearch.setText("")
        // With the search cleared, the label chip keeps only the labelled chat, 90112233.
        b.cgChatLabelFilter.getChildAt(0).performClick()
        assertTrue(noms().single().endsWith("90112233"))
    }

    @Test
    fun fileDAttente_appuiLongSupprimer_oteLeMessageDeLaDoublureEtDeLaListe() {
        StandIn.start()
        RuntimeEnvironment.getApplication().getSharedPreferences("user_prefs", android.content.Context.MODE_PRIVATE).edit()
            .putString("code_entreprise", "I35-QUEUE").commit()
        val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        runBlocking {
            db.creanceDao().insert(Creance(codeCreance = "C-Q1", clientNom = "Awa", clientTelephone = "90112233", montantInitial = 3000.0, montantRestant = 3000.0))
            db.creanceDao().insert(Creance(codeCreance = "C-Q2", clientNom = "Ali", clientTelephone = "90445566", montantInitial = 1000.0, montantRestant = 1000.0))
        }
        val activity = Robolectric.buildActivity(WhatsAppHubActivity::class.java).setup().get()
        val b = activity.binding
        waitUntil { activity.creanceItems.size == 2 }
        // Both debts are checked before the compose sheet is opened.
        for (i in 0..1) Vente.ligne(b.rvCreances, i).performClick()
        b.btnOpenCreanceCompose.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<android.widget.EditText>(R.id.etBsMessage).setText("Bonjour {CLIENT}")
        sheet.findViewById<android.view.View>(R.id.btnBsConfirmSend).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("2 relance(s)") == true }

        // Le hub rouvert compte les deux relances « En file », et « File serveur » les liste sous le même chiffre.
        val hub = Robolectric.buildActivity(WhatsAppHubActivity::class.java).setup().get()
        val h = hub.binding
        // A second hub, built afresh, must show a queue count of 2.
        waitUntil { h.tvKpiJournalQueue.text.toString() == "2" }
        assertEquals("2", h.tvKpiJournalQueue.text.toString())
        h.btnModeQueue.performClick()
        waitUntil { h.rvJournal.adapter?.itemCount == 2 }
        // Listing the queue leaves the count unchanged.
        assertEquals("2", h.tvKpiJournalQueue.text.toString())

        // File d'attente : un appui long sur la relance d'Awa puis « Supprimer » l'ôte de la doublure et de la liste.
        Vente.ligne(h.rvJournal, hub.queueLogs.indexOfFirst { it.referenceCode == "C-Q1" }).performLongClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // After the long press on the C-Q1 row, found through queueLogs, and the confirm, the list
        // must drop to one row.
        waitUntil { h.rvJournal.adapter?.itemCount == 1 }
        // The items of every enqueue record are gathered; after the delete only C-Q2 must remain
        // on the server.
        val items = StubServer.TABLES["I35-QUEUE"]!!["hub_enqueue_message"]!!.values.flatMap { it["items"] as List<*> }
        assertEquals(listOf("C-Q2"), items.map { (it as Map<*, *>)["reference_code"] })
        assertEquals(1, h.rvJournal.adapter!!.itemCount)
        // The remaining row shows the client name with the number in +227 form.
        assertEquals("Ali (+22790445566)", Vente.ligne(h.rvJournal, 0).findViewById<android.widget.TextView>(R.id.tvRowTitle).text.toString())
        // The queue count falls from 2 to 1.
        assertEquals("1", h.tvKpiJournalQueue.text.toString())
    }

    @Test
    fun statutChaqueSemaineAvecMaintenant_leServeurRecoitLeCalendrierHebdomadaire() {
        val log = StandIn.start()
        val activity = hubConnecte("E-I35-HEBDO")
        val b = activity.binding

        // « Maintenant » reste coché ; « Chaque semaine », lundi et mercredi : rien ne part tout de suite.
        b.etStatusText.setText("Promo du lundi")
        b.btnAddStatusToPack.performClick()
        b.chkStatusWeeklyMode.performClick()
        // Days 1 and 3 are chosen for the weekly schedule.
        b.chipDay1.performClick(); b.chipDay3.performClick()
        b.btnPublishStatus.performClick()
        waitUntil { StubServer.TABLES["E-I35-HEBDO"]?.get("hub_schedule_status")?.isNotEmpty() == true }
        val plan = StubServer.TABLES["E-I35-HEBDO"]?.get("hub_schedule_status")?.values?.singleOrNull()
        // The server receives the schedule as weekly_days with days 1,3.
        assertEquals(listOf("weekly_days", "1,3"), listOf(plan?.get("schedule_mode"), plan?.get("recurrence_days")))
        // No line for this status text reached the log, so nothing was published at once.
        assertTrue(log.none { it.startsWith("statut WhatsApp Promo du lundi") })
    }

    @Test
    fun puceCrm_neMontreQueLesContactsAjoutesALaMain() {
        val activity = hubAvecDeuxDiscussionsEtUneEtiquette("i35status")
        val b = activity.binding
        // Deux contacts sans discussion, puis le numéro d'une discussion : la discussion étiquetée.
        listOf("Moussa" to "90778899", "Fatou" to "90667788", "Awa" to "90112233").forEachIndexed { i, (nom, numero) ->
            ajouterContactEtiquete(activity, nom, numero)
            // Each add waits for the labelled count to reach i + 1; the third add, the chat
            // number, brings it to 3.
            waitUntil { b.tvKpiLabeledContacts.text.toString() == "${i + 1}" }
        }
        // The CRM chip keeps only the two hand-added contacts, expected as Fatou then Moussa even
        // though Moussa was added first.
        b.chipSrcCrm.performClick()
        assertEquals(listOf("Fatou", "Moussa"), (0 until b.rvLabelsContacts.adapter!!.itemCount).map {
            Vente.ligne(b.rvLabelsContacts, it).findViewById<android.widget.TextView>(R.id.tvRowTitle).text.toString()
        })
        b.chipSrcWa.performClick()
        // The WhatsApp chip keeps only the contact that matches a chat.
        assertEquals(1, b.rvLabelsContacts.adapter!!.itemCount)
        b.chipSrcAll.performClick()
        // The all-sources chip shows all three contacts.
        assertEquals(3, b.rvLabelsContacts.adapter!!.itemCount)
    }

    /** Le hub connecté, deux discussions (messages test) et l'étiquette « Clients VIP » créée dans son dialogue. */
    private fun hubAvecDeuxDiscussionsEtUneEtiquette(code: String): WhatsAppHubActivity {
        val activity = hubConnecte(code)
        val b = activity.binding
        // One test message per number creates the two chats, and each send is awaited through a
        // toast naming that number.
        for (num in listOf("90112233", "90445566")) {
            b.etGatewayPhone.setText(num)
            b.btnTestSend.performClick()
            waitUntil { ShadowToast.getTextOfLatestToast()?.contains(num) == true }
        }
        b.btnManageLabels.performClick()
        val dlg = ShadowDialog.getLatestDialog()
        dlg.findViewById<android.widget.EditText>(R.id.etDlgLabelName).setText("Clients VIP")
        dlg.findViewById<android.view.View>(R.id.btnDlgAddLabel).performClick()
        // A toast starting with Synchronisation marks the label as added.
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Synchronisation") == true }
        // Toasts are reset so that later waits on toast text cannot match this one, and the dialog
        // is closed so that later lookups see new dialogs.
        ShadowToast.reset(); dlg.dismiss()
        return activity
    }

    /** Le hub de l'entreprise [code], connecté à la passerelle par la clé na_live_[code]. */
    private fun hubConnecte(code: String): WhatsAppHubActivity {
        StandIn.start()
        // The company code is stored before the hub is built, so it is in place when the hub reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_prefs", android.content.Context.MODE_PRIVATE).edit()
            .putString("code_entreprise", code).commit()
        val activity = Robolectric.buildActivity(WhatsAppHubActivity::class.java).setup().get()
        // The API key is na_live_ followed by the company code, giving one key per test company.
        activity.binding.etApiKey.setText("na_live_$code")
        activity.binding.btnAuthApi.performClick()
        waitUntil { activity.config.isAuthenticated }
        return activity
    }

    /** « Ajouter un contact » : nom, numéro et la première étiquette cochée, puis Enregistrer. */
    private fun ajouterContactEtiquete(activity: WhatsAppHubActivity, nom: String, numero: String) {
        activity.binding.btnLabelsAddContact.performClick()
        val dlg = ShadowDialog.getLatestDialog()
        dlg.findViewById<android.widget.EditText>(R.id.etAddContactName).setText(nom)
        dlg.findViewById<android.widget.EditText>(R.id.etAddContactPhone).setText(numero)
        // The first label chip is checked; with one label, that is the only one.
        dlg.findViewById<com.google.android.material.chip.ChipGroup>(R.id.cgAddContactLabels).getChildAt(0).performClick()
        dlg.findViewById<android.view.View>(R.id.btnAddContactSave).performClick()
    }

    private fun synchroniser(activity: WhatsAppHubActivity) {
        activity.binding.btnManageLabels.performClick()
        // The sync button in the label dialog reloads the labels.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnDlgSyncLabels).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Synchronisation") == true }
        ShadowToast.reset(); ShadowDialog.getLatestDialog().dismiss()
    }

    /** Le hub connecté, un message test au 90112233 et sa discussion ouverte. */
    private fun discussionOuverte(code: String): Pair<WhatsAppHubActivity, android.app.Dialog> {
        val activity = hubConnecte(code)
        val b = activity.binding
        b.etGatewayPhone.setText("90112233")
        b.btnTestSend.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast()?.contains("90112233") == true }
        // The refresh is launched without being awaited; waitUntil below sees its result in the
        // list.
        activity.lifecycleScope.launch { activity.refreshChatsAndLabels() }
        waitUntil { b.rvChats.adapter?.itemCount == 1 }
        Vente.ligne(b.rvChats, 0).performClick()
        val dlg = ShadowDialog.getLatestDialog()
        // The chat is usable once its single test message is listed.
        waitUntil { dlg.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvChatMessages).adapter?.itemCount == 1 }
        return activity to dlg
    }

    /** Le bouton « Renvoyer » de la ligne [i] du journal, une fois la ligne montrée. */
    private fun clickJournalRow(activity: WhatsAppHubActivity, i: Int) {
        val rv = activity.binding.rvJournal
        // The elvis operator binds tighter than >, so a missing adapter counts as zero rows and
        // the wait goes on.
        waitUntil { rv.adapter?.itemCount ?: 0 > i }
        Vente.ligne(rv, i).findViewById<android.view.View>(R.id.btnRowAction).performClick()
    }

    /** Le sélecteur de fichiers rend un document de ce type et de ce contenu ; rend sa demande. */
    private fun choisirFichier(activity: WhatsAppHubActivity, type: String, octets: ByteArray): android.content.Intent {
        val uri = android.net.Uri.parse("content://documents.test/1")
        // A provider is registered for the documents.test authority so that the resolver reports
        // the given MIME type for the URI; its other operations return null or 0.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("documents.test", object : android.content.ContentProvider() {
            override fun onCreate() = true
            override fun getType(uri: android.net.Uri) = type
            override fun query(u: android.net.Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
            override fun insert(u: android.net.Uri, v: android.content.ContentValues?) = null
            override fun delete(u: android.net.Uri, s: String?, a: Array<String>?) = 0
            override fun update(u: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0
        })
        // A read of the URI returns these bytes.
        shadowOf(activity.contentResolver).registerInputStream(uri, octets.inputStream())
        // The picker intent that the activity started is taken and answered with RESULT_OK and the
        // URI, as if a file had been chosen.
        val demande = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(demande, android.app.Activity.RESULT_OK, android.content.Intent().setData(uri))
        return demande
    }

    /**
     * Returns the first cache file named Journal_WhatsApp_*.xlsx, or null if there is none or the
     * directory cannot be listed.
     */
    private fun exportFile(activity: WhatsAppHubActivity): File? =
        activity.cacheDir.listFiles { f -> f.name.startsWith("Journal_WhatsApp_") && f.name.endsWith(".xlsx") }?.firstOrNull()
}

/*
 * Robolectric test of the WhatsApp journal on a common phone screen size. Two invoices are logged
 * through SyradexWhatsAppManager before any gateway is connected. The gateway is then
 * authenticated and the receipt format is chosen through WhatsAppConfigActivity, after which the
 * journal's counters are checked. One sale is resent from its row, and the Excel export is opened
 * as a zip to count its detail rows. A polling helper runs the main looper between checks, and the
 * database is closed before and after each test.
 */
package com.syradex.e_shago

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.service.SyradexWhatsAppManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration
import java.util.zip.ZipFile

/** Téléphone courant (écran de 411 × 891 dp) : la liste du journal montre plusieurs ventes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class JournalWhatsAppActivityTest {

    /**
     * Application context shared by the manager calls, the database and the configuration reads.
     */
    private val ctx = RuntimeEnvironment.getApplication()

    @Before
    fun ouvrir() {
        AppDatabase.closeDatabase()
        // Also clears the FileProvider paths Vente kept from an earlier test.
        Vente.oublierCheminsFileProvider()
    }

    @After
    fun fermer() = AppDatabase.closeDatabase()

    /**
     * Polls up to 600 times, advancing the main looper 20 ms and sleeping 20 ms each time, so
     * about 24 s at most; on timeout it returns quietly and the following assertion reports the
     * failure.
     */
    private fun attendre(cond: () -> Boolean) {
        // idleFor fait aussi passer les images (mise en page de la liste)
        repeat(600) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); if (cond()) return; Thread.sleep(20) }
    }

    @Test
    fun journalRenvoiEtExportExcel() = runBlocking {
        // start returns the log of outgoing messages checked after the resend.
        val log = StandIn.start()
        val db = AppDatabase.getDatabase(ctx)
        val f1 = Facture(codeFacture = "F-0001", clientNom = "Moussa", clientTel = "90123456", montantTTC = 1500.0)
        // The second invoice has no phone number, so it ends up as a sale without a number.
        val f2 = Facture(codeFacture = "F-0002", clientTel = null, montantTTC = 800.0)
        db.factureDao().insertFacture(f1)
        db.factureDao().insertFacture(f2)
        // Deux ventes avant la connexion de la passerelle : reçu non envoyé, vente sans numéro
        SyradexWhatsAppManager.processAndLogSaleReceipt(ctx, f1, emptyList())
        SyradexWhatsAppManager.processAndLogSaleReceipt(ctx, f2, emptyList())

        // Connexion de la passerelle par l'écran de configuration, reçu au format texte
        val config = Robolectric.buildActivity(WhatsAppConfigActivity::class.java).setup().get()
        // The click below authenticates with this API key.
        config.findViewById<EditText>(R.id.etApiKey).setText("na_live_demo")
        config.findViewById<View>(R.id.btnAuthenticate).performClick()
        attendre { SyradexWhatsAppManager.loadConfig(ctx).isAuthenticated }
        // If authentication failed, the latest toast becomes the assertion message.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), SyradexWhatsAppManager.loadConfig(ctx).isAuthenticated)
        // The text receipt format is selected before saving.
        config.findViewById<RadioButton>(R.id.rbTexte).isChecked = true
        config.findViewById<View>(R.id.btnSaveConfig).performClick()

        val journal = Robolectric.buildActivity(JournalWhatsAppActivity::class.java).setup().get()
        fun kpi(id: Int) = journal.findViewById<TextView>(id).text.toString()
        val liste = journal.findViewById<RecyclerView>(R.id.recyclerJournal)
        attendre { liste.childCount == 2 }
        // The counters in order are total, sent, failed and unique: 2 logged, 0 sent, 2 failed, 1
        // unique.
        assertEquals(listOf("2", "0", "2", "1"), listOf(kpi(R.id.tvKpiTotal), kpi(R.id.tvKpiSent), kpi(R.id.tvKpiFailed), kpi(R.id.tvKpiUnique)))

        // « Renvoyer » sur la vente F-0001 : le reçu part vers la passerelle et la ligne passe à Envoyé
        val ligne = (0 until liste.childCount).map { liste.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvRowTitle).text.startsWith("F-0001") }
        // The row action resends the receipt for F-0001.
        ligne.findViewById<View>(R.id.btnRowAction).performClick()
        attendre { kpi(R.id.tvKpiSent) == "1" }
        assertEquals("1", kpi(R.id.tvKpiSent))
        // The client number 90123456 is sent with the 227 prefix, as 22790123456.
        assertTrue(log.any { it.startsWith("WhatsApp à 22790123456 :") && it.contains("F-0001") })

        // Export : le classeur porte une ligne par vente journalisée
        journal.findViewById<View>(R.id.btnExportExcel).performClick()
        // The export is expected in the exports folder under the journal's cache directory.
        val exports = File(journal.cacheDir, "exports")
        // The test waits for the share chooser, which starts after the file is written; the toast
        // text explains a failure.
        attendre { shadowOf(journal).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), Intent.ACTION_CHOOSER, shadowOf(journal).nextStartedActivity?.action)
        // single fails if the folder has no .xlsx file or more than one.
        val fichier = exports.listFiles()!!.single { it.name.endsWith(".xlsx") }
        // An xlsx file is a zip archive, so the detail sheet is read straight from its
        // xl/worksheets/sheet2.xml entry.
        val detail = ZipFile(fichier).use { z -> z.getInputStream(z.getEntry("xl/worksheets/sheet2.xml")).readBytes().toString(Charsets.UTF_8) }
        // The detail sheet must hold three row elements for the two sales in the journal.
        assertEquals(3, Regex("<row ").findAll(detail).count())
        assertTrue(detail.contains("F-0001") && detail.contains("ENVOYE") && detail.contains("F-0002") && detail.contains("SANS_NUMERO"))
    }
}

/*
 * Tests the expenses screen. It covers adding through the + dialog, refusing a zero amount,
 * sending away an employee without expense access, and refreshing the list in place. It also
 * covers editing with an attachment, a planned expense with a reminder alarm, the month filter at
 * the month boundary, and CSV and PDF export through the share chooser. setUp closes the database
 * and writes an admin session for user 1, so saved expenses carry userId 1 unless a test rewrites
 * the session. ajouter and exporter drive the dialog and the export menu as a user would.
 */
package com.syradex.e_shago

import android.app.Activity
import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.Vente.ligne
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Accreditation
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.utils.DepenseNotificationReceiver
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DepensesActivityTest {

    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        // Closing first gives each test a fresh database.
        AppDatabase.closeDatabase()
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
            .putLong("user_id", 1L).putString("user_role", "admin").commit()
        db = AppDatabase.getDatabase(context)
    }

    /**
     * Idles the main looper after start-up and after the + tap, so the dialog is showing before it
     * is fetched.
     */
    private fun openAddDialog(): Dialog {
        val activity = Robolectric.buildActivity(DepensesActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.fabAddDepense).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Reads straight from the DAO, bypassing the screen.
     */
    private fun storedDepenses() = runBlocking { db.depenseDao().getAllDepensesList() }

    @Test
    fun nouvelleDepenseSaisieDansLeDialogueEstEnregistree() {
        val dialog = openAddDialog()
        dialog.findViewById<TextInputEditText>(R.id.etTitre).setText("Loyer boutique")
        dialog.findViewById<TextInputEditText>(R.id.etMontant).setText("25000")
        dialog.findViewById<View>(R.id.btnSave).performClick()

        waitUntil { storedDepenses().any { it.titre == "Loyer boutique" } }
        val depense = storedDepenses().single { it.titre == "Loyer boutique" }
        assertEquals(25000.0, depense.montant, 0.0)
        // The session written in setUp supplies the user id.
        assertEquals(1L, depense.userId)
    }

    @Test
    fun montantNulEstRefuseEtRienNEstEnregistre() {
        val dialog = openAddDialog()
        dialog.findViewById<TextInputEditText>(R.id.etTitre).setText("Transport")
        val etMontant = dialog.findViewById<TextInputEditText>(R.id.etMontant)
        etMontant.setText("0")
        dialog.findViewById<View>(R.id.btnSave).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Zero is rejected with an error on the amount field; the dialog stays open and nothing is
        // stored.
        assertEquals("Montant invalide", etMontant.error?.toString())
        assertTrue(dialog.isShowing)
        assertTrue(storedDepenses().none { it.titre == "Transport" })
    }

    @Test
    fun employeSansAccreditationDepensesEstRenvoye() {
        val context = RuntimeEnvironment.getApplication()
        // Replaces the admin session with employee 7 for this test only.
        context.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
            .putLong("user_id", 7L).putString("user_role", "employe").commit()
        val code = runBlocking {
            // Reuses the existing company or inserts one, since the accreditation is keyed by its
            // code.
            val entreprise = db.entrepriseDao().getFirstEntreprise()
                ?: Entreprise(nomPrenom = "Awa", tel = "70000000", email = "awa@boutique.test",
                    nomEntreprise = "Boutique Awa", adresse = "Dakar").also { db.entrepriseDao().insertEntreprise(it) }
            // accesDepenses = false is what must make the screen finish at start-up.
            db.accreditationDao().insert(Accreditation(userId = 7L, codeEntreprise = entreprise.codeEntreprise, accesDepenses = false))
            entreprise.codeEntreprise
        }
        val activity = Robolectric.buildActivity(DepensesActivity::class.java).setup().get()
        waitUntil { activity.isFinishing }
        // The company code appears only in the failure message.
        assertTrue("code $code", activity.isFinishing)
    }

    @Test
    fun depenseAjouteeApparaitDansLaListeSansRouvrirLEcran() {
        val activity = Robolectric.buildActivity(DepensesActivity::class.java).setup().get()
        val liste = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewDepenses)
        // Waits until the adapter shows every stored expense, so avant counts the starting rows.
        waitUntil { liste.adapter?.itemCount == storedDepenses().size }
        val avant = liste.adapter!!.itemCount
        activity.findViewById<View>(R.id.fabAddDepense).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextInputEditText>(R.id.etTitre).setText("Facture électricité")
        dialog.findViewById<TextInputEditText>(R.id.etMontant).setText("12000")
        dialog.findViewById<View>(R.id.btnSave).performClick()

        // The new row must appear in the screen that is already open, confirmed by the "Dépense
        // ajoutée" toast.
        waitUntil { liste.adapter!!.itemCount == avant + 1 }
        assertEquals("Dépense ajoutée", ShadowToast.getTextOfLatestToast())
        assertEquals(avant + 1, liste.adapter!!.itemCount)
    }

    /** Ouvre le formulaire par le bouton +, saisit titre et montant ; [avant] règle le reste avant « Enregistrer ». */
    private fun ajouter(activity: DepensesActivity, titre: String, montant: String, avant: (Dialog) -> Unit = {}) {
        activity.findViewById<View>(R.id.fabAddDepense).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextInputEditText>(R.id.etTitre).setText(titre)
        dialog.findViewById<TextInputEditText>(R.id.etMontant).setText(montant)
        avant(dialog)
        dialog.findViewById<View>(R.id.btnSave).performClick()
        // Returns only once a row with this title is stored, so callers may read it straight away.
        waitUntil { storedDepenses().any { it.titre == titre } }
    }

    @Test
    fun depenseModifieeDepuisSaFicheAvecUnJustificatif() {
        val activity = Robolectric.buildActivity(DepensesActivity::class.java).setup().get()
        ajouter(activity, "Carburant", "8000")
        val liste = activity.findViewById<RecyclerView>(R.id.recyclerViewDepenses)
        waitUntil { liste.adapter?.itemCount == 1 }

        // Fiche de la dépense, « Modifier », nouveau montant et un reçu choisi dans les fichiers
        ligne(liste, 0).performClick()
        // Tapping row 0 opens its detail dialog; "Modifier" then shows the edit form, kept as
        // form.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnModifier).performClick()
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<TextInputEditText>(R.id.etMontant).setText("9500")
        form.findViewById<View>(R.id.btnAddPiece).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 0) // « Choisir un fichier »
        // The receipt file is written to the cache before the pick result is returned.
        val recu = File(activity.cacheDir, "recu.jpg").apply { writeText("reçu") }
        // Choosing a file must launch an ACTION_GET_CONTENT request; the test answers it with
        // RESULT_OK and the file's Uri.
        val demande = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, demande.intent.action)
        shadowOf(activity).receiveResult(demande.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(recu)))
        form.findViewById<View>(R.id.btnSave).performClick()

        waitUntil { storedDepenses().any { it.montant == 9500.0 } }
        val depense = storedDepenses().single()
        assertEquals("Carburant", depense.titre)
        assertEquals(9500.0, depense.montant, 0.0)
        // piecesJointes holds a JSON array of paths; exactly one must be stored, and its file must
        // contain the receipt text.
        val piece = File(com.google.gson.Gson().fromJson(depense.piecesJointes, Array<String>::class.java).single())
        assertEquals("reçu", piece.readText())
        assertEquals("Dépense mise à jour", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun depensePlanifieeAvecRappelPoseUneAlarme() {
        val activity = Robolectric.buildActivity(DepensesActivity::class.java).setup().get()
        val echeance = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 5) }
        // Turns the planned switch on, picks a due date 5 days ahead in the date picker and sets
        // the reminder to 2 days before.
        ajouter(activity, "Loyer", "75000") { dialog ->
            dialog.findViewById<View>(R.id.switchPlanifiee).performClick()
            dialog.findViewById<View>(R.id.btnDateEcheance).performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
                updateDate(echeance.get(Calendar.YEAR), echeance.get(Calendar.MONTH), echeance.get(Calendar.DAY_OF_MONTH))
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            // Idles so the chosen date is applied before the reminder field is filled.
            shadowOf(Looper.getMainLooper()).idle()
            dialog.findViewById<TextInputEditText>(R.id.etRappelJours).setText("2")
        }

        val loyer = storedDepenses().single()
        assertTrue(loyer.estPlanifiee)
        val alarmes = shadowOf(activity.getSystemService(AlarmManager::class.java))
        // la ligne est enregistrée avant que son rappel ne soit posé
        waitUntil { alarmes.peekNextScheduledAlarm() != null }
        val alarme = alarmes.nextScheduledAlarm!!
        // The trigger is exactly the stored due date minus 2 × 86 400 000 ms, with no tolerance.
        assertEquals(loyer.dateEcheance!! - 2 * 24 * 3600 * 1000L, alarme.triggerAtTime)
        val intent = shadowOf(alarme.operation).savedIntent
        assertEquals(DepenseNotificationReceiver::class.java.name, intent.component!!.className)
        // The intent must target DepenseNotificationReceiver and carry the expense title.
        assertEquals("Loyer", intent.getStringExtra("depense_titre"))
        // Le rappel porte l'id de la ligne enregistrée : il sert d'id à la notification
        assertEquals(loyer.id, intent.getLongExtra("depense_id", 0L))
    }

    @Test
    fun depenseDuPremierDuMoisAMinuitCompteDansCeMois() {
        // Midnight, to the millisecond, on the 1st of the current month: the earliest instant that
        // must still count as this month.
        val premier = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }
        runBlocking { db.depenseDao().insert(Depense(titre = "Loyer", montant = 50000.0, dateDepense = premier.timeInMillis, userId = 1L)) }
        val activity = Robolectric.buildActivity(DepensesActivity::class.java).setup().get()
        waitUntil { activity.findViewById<RecyclerView>(R.id.recyclerViewDepenses).adapter?.itemCount == 1 }

        activity.findViewById<View>(R.id.chipPeriodMonth).performClick() // « Ce mois »
        shadowOf(Looper.getMainLooper()).idle()

        // Only digits are compared, so the total must read 50000 whatever separators the screen
        // uses; the empty-state layout must be hidden.
        assertEquals("50000", activity.findViewById<TextView>(R.id.tvTotalDepenses).text.filter { it.isDigit() }.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyStateLayout).visibility)
    }

    /** Exporte une dépense saisie par le choix donné du menu d'export ; rend l'envoi et le fichier partagé. */
    private fun exporter(choixExport: Int): Pair<Intent, File> {
        Vente.oublierCheminsFileProvider()
        val activity = Robolectric.buildActivity(DepensesActivity::class.java).setup().get()
        // The title contains double quotes so the CSV test can check how they are escaped.
        ajouter(activity, "Eau \"Sodeci\"", "4500")
        waitUntil { activity.findViewById<RecyclerView>(R.id.recyclerViewDepenses).adapter?.itemCount == 1 }

        // choixExport picks the menu row: 0 for CSV, 1 for PDF.
        activity.findViewById<View>(R.id.chipExport).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, choixExport, 0)
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val choix = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, choix.action)
        // Sharing goes through ACTION_CHOOSER: the real send intent is its EXTRA_INTENT, and the
        // shared file's Uri is that intent's EXTRA_STREAM.
        val envoi = choix.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = envoi.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The file is looked up in cacheDir by the Uri's last path segment, so it is expected to
        // sit directly in that directory.
        return envoi to File(activity.cacheDir, uri.lastPathSegment!!)
    }

    @Test
    @Config(shadows = [PdfStandIn::class])
    fun exportPdfEcritUnVraiPdf() {
        // With PdfStandIn installed as a shadow through @Config, the shared file must still begin
        // with the %PDF header.
        val (envoi, fichier) = exporter(1) // « Exporter en PDF »
        assertEquals("application/pdf", envoi.type)
        assertEquals("%PDF", fichier.readText().take(4))
    }

    @Test
    fun exportCsvEcritLesDepensesEtOuvreLePartage() {
        val (envoi, fichier) = exporter(0) // « Exporter en CSV »
        assertEquals("text/csv", envoi.type)
        val lignes = fichier.readLines()
        // The header row starts with ID;Titre;Description;Montant, with fields separated by
        // semicolons.
        assertTrue(lignes[0].startsWith("ID;Titre;Description;Montant"))
        // Fields 1, 3 and 6 are title, amount and status. The title is quoted with each inner
        // quote doubled, the amount is the unquoted 4500.0 and the status is the quoted "En
        // attente". Splitting on ";" works only because no field here contains a semicolon.
        assertEquals(listOf("\"Eau \"\"Sodeci\"\"\"", "4500.0", "\"En attente\""),
            lignes[1].split(";").let { listOf(it[1], it[3], it[6]) })
    }
}

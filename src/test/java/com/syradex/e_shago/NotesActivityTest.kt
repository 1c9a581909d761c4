/*
 * Tests the notes screen end to end. The first test creates a note with a daily reminder through
 * the add dialog and its date and time pickers, then checks the alarm in the shadow AlarmManager.
 * It fires the reminder receiver by hand, which posts the notification and reschedules one day
 * later, then pins, archives and deletes the note through the card's overflow menu. A second test
 * saves a scheduled note without a date and expects a toast, the dialog still open and nothing
 * stored. The helpers lay the list out at a fixed size so view holders exist, and find the
 * ListView inside the popup menu.
 */
package com.syradex.e_shago

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.Notification
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.utils.NoteReminderReceiver
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

@RunWith(RobolectricTestRunner::class)
class NotesActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun baseNeuve() = AppDatabase.closeDatabase()

    /**
     * Depth-first search of the view tree; returns the first ListView it meets, or null when the
     * tree has none.
     */
    private fun listeDe(vue: View): ListView? = vue as? ListView
        ?: (vue as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listeDe(g.getChildAt(it)) } }

    /** La ligne [position] de la liste, mise à l'écran comme après un défilement. */
    private fun ligne(liste: RecyclerView, position: Int): View {
        // A RecyclerView only creates view holders after measure and layout. That is why the list
        // is forced to 1080×1920 after scrolling; otherwise findViewHolderForAdapterPosition
        // returns null and the !! throws.
        liste.scrollToPosition(position)
        liste.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        liste.layout(0, 0, 1080, 1920)
        return liste.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Ouvre le menu ⋮ de la première carte et y choisit la ligne [position]. */
    private fun menu(liste: RecyclerView, position: Int) {
        // The menu of the first card is always opened, so position selects the menu entry, not a
        // note.
        ligne(liste, 0).findViewById<View>(R.id.ivMenu).performClick()
        val popup = shadowOf(app).latestPopupWindow
        // performItemClick with a null view runs the list's item click listener for that row, just
        // as a tap would.
        listeDe(popup.contentView)!!.performItemClick(null, position, position.toLong())
    }

    @Test
    fun noteAvecRappelQuotidienNotifieePuisEpingleeArchiveeSupprimee() {
        val activity = Robolectric.buildActivity(NotesActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.fabAddNote).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etTitre).setText("Payer le loyer")
        dialog.findViewById<EditText>(R.id.etContenu).setText("Passer chez le bailleur")
        dialog.findViewById<SwitchMaterial>(R.id.switchPlanifie).isChecked = true
        dialog.findViewById<SwitchMaterial>(R.id.switchNotification).isChecked = true
        dialog.findViewById<MaterialAutoCompleteTextView>(R.id.spinnerFrequence).setText("Quotidien", false)

        // Rappel demain à 9 h 30, choisi dans le calendrier puis l'horloge
        val demain = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        dialog.findViewById<View>(R.id.btnDateRappel).performClick()
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Calendar.MONTH is zero-based, like the month argument of updateDate, so the values pass
        // straight through.
        date.updateDate(demain.get(Calendar.YEAR), demain.get(Calendar.MONTH), demain.get(Calendar.DAY_OF_MONTH))
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The idle lets the screen react to the confirmed date before the test reads the next
        // dialog, which must then be the time picker.
        shadowOf(Looper.getMainLooper()).idle()
        val heure = ShadowDialog.getLatestDialog() as TimePickerDialog
        heure.updateTime(9, 30)
        heure.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog.findViewById<View>(R.id.btnSave).performClick()

        val liste = activity.findViewById<RecyclerView>(R.id.recyclerViewNotes)
        waitUntil { liste.adapter?.itemCount == 1 }
        val db = AppDatabase.getDatabase(app)
        // single() fails if the save stored no note or more than one for user id 1.
        val note = runBlocking { db.noteDao().getNotesByUserList(1L) }.single()
        assertEquals("QUOTIDIEN", note.frequenceRappel)

        // L'alarme du rappel vise NoteReminderReceiver à l'heure choisie
        val alarmes = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarme = alarmes.scheduledAlarms.single()
        // The alarm must fire exactly at the instant stored in the note's dateRappel.
        assertEquals(note.dateRappel, alarme.triggerAtTime)
        val intention = shadowOf(alarme.operation).savedIntent
        assertEquals(NoteReminderReceiver::class.java.name, intention.component!!.className)

        // À l'heure dite : la notification est postée et le rappel reprogrammé au lendemain
        NoteReminderReceiver().onReceive(app, intention)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("📝 Payer le loyer", notification.extras.getString(Notification.EXTRA_TITLE))
        // Daily frequency adds 24 × 60 × 60 × 1000 = 86,400,000 ms, so 9:30 tomorrow becomes 9:30
        // the day after.
        val lendemain = note.dateRappel!! + 24 * 60 * 60 * 1000L
        // Rescheduling finishes in the background, so the test waits until one single alarm
        // remains and it has moved to the next day.
        waitUntil { alarmes.scheduledAlarms.singleOrNull()?.triggerAtTime == lendemain }
        assertEquals(lendemain, alarmes.scheduledAlarms.single().triggerAtTime)

        menu(liste, 0) // Épingler
        waitUntil { runBlocking { db.noteDao().getById(note.id) }!!.estEpingle }
        // Row 1 of the menu archives the note; the assertion after it shows that archiving keeps
        // the pin set earlier.
        menu(liste, 1) // Archiver
        waitUntil { runBlocking { db.noteDao().getById(note.id) }!!.estArchive }
        assertTrue(runBlocking { db.noteDao().getById(note.id) }!!.estEpingle)

        // Row 3 asks for a confirmation dialog, and the note is deleted only after its positive
        // button is clicked.
        menu(liste, 3) // Supprimer, après confirmation
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { runBlocking { db.noteDao().getById(note.id) } == null }
        assertNull(runBlocking { db.noteDao().getById(note.id) })
        // Deleting the note must also cancel its reminder alarm, leaving no alarm scheduled.
        assertTrue(alarmes.scheduledAlarms.isEmpty())
    }

    @Test
    fun rappelSansDateRefuse() {
        val activity = Robolectric.buildActivity(NotesActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.fabAddNote).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etTitre).setText("Appeler le fournisseur")
        dialog.findViewById<SwitchMaterial>(R.id.switchPlanifie).isChecked = true
        dialog.findViewById<View>(R.id.btnSave).performClick()

        assertEquals("Veuillez sélectionner une date de rappel", ShadowToast.getTextOfLatestToast())
        // The date check refuses the save without closing the dialog.
        assertTrue(dialog.isShowing)
        // Pending main-looper tasks run first, so the empty result shows nothing was stored even
        // later.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(runBlocking { AppDatabase.getDatabase(app).noteDao().getNotesByUserList(1L) }.isEmpty())
    }
}

/*
 * Tests the manual receivable form. saisir fills in name, phone and 25000, and when given a date
 * it also turns on the reminder and picks that date in the date picker. It then taps save and
 * waits until the activity finishes. One test checks the stored row; the other checks the alarm
 * that the reminder schedules through AlarmManager.
 */
package com.syradex.e_shago

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import com.google.android.material.switchmaterial.SwitchMaterial
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.utils.CreanceNotificationReceiver
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CreanceSimpleActivityTest {

    @After
    fun fermer() = AppDatabase.closeDatabase()

    /**
     * When rappel is null the reminder switch stays off and no due date is picked.
     */
    private fun saisir(rappel: Calendar? = null): CreanceSimpleActivity {
        val activity = Robolectric.buildActivity(CreanceSimpleActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etNomClient).setText("Awa Traoré")
        activity.findViewById<EditText>(R.id.etTelephone).setText("70112233")
        activity.findViewById<EditText>(R.id.etMontant).setText("25000")
        if (rappel != null) {
            activity.findViewById<SwitchMaterial>(R.id.switchRappel).isChecked = true
            activity.findViewById<android.view.View>(R.id.etDateEcheance).performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
                updateDate(rappel.get(Calendar.YEAR), rappel.get(Calendar.MONTH), rappel.get(Calendar.DAY_OF_MONTH))
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
        }
        activity.findViewById<android.view.View>(R.id.btnEnregistrer).performClick()

        // L'enregistrement passe par Dispatchers.IO puis revient sur le fil principal
        repeat(50) {
            // Up to 50 rounds of a 50 ms sleep plus a main-looper idle, about 2.5 s in all, before
            // the finishing assertion below fails.
            if (!activity.isFinishing) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertTrue(activity.isFinishing)
        return activity
    }

    @Test
    fun rappelProgrammeTroisJoursAvantLEcheance() {
        val echeance = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 10) }
        val activity = saisir(echeance)
        val alarme = shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        // The expected trigger is the due day at 23:59:59 minus three days. With the due date 10
        // days ahead, that is 23:59:59 seven days from today.
        echeance.set(Calendar.HOUR_OF_DAY, 23); echeance.set(Calendar.MINUTE, 59); echeance.set(Calendar.SECOND, 59)
        // Compared as doubles with a 1000 ms tolerance, which absorbs the milliseconds left in
        // echeance by Calendar.getInstance().
        assertEquals((echeance.timeInMillis - 3 * 24 * 3600 * 1000L).toDouble(), alarme.triggerAtTime.toDouble(), 1000.0)
        // The alarm's pending intent must target CreanceNotificationReceiver.
        assertEquals(CreanceNotificationReceiver::class.java.name, shadowOf(alarme.operation).savedIntent.component!!.className)
    }

    @Test
    fun saisieEnregistreUneCreanceEnCours() {
        val activity = saisir()
        val creance = runBlocking { AppDatabase.getDatabase(activity).creanceDao().getAllCreancesList() }.single()
        assertEquals("Awa Traoré", creance.clientNom)
        assertEquals(25000.0, creance.montantInitial, 0.0)
        // A new receivable starts with nothing paid: the remaining amount equals the initial one.
        assertEquals(25000.0, creance.montantRestant, 0.0)
        assertEquals("EN_COURS", creance.statut)
    }
}

/*
 * Tests the planning screen: adding a project through its dialog stores it, lists it and sets one
 * alarm aimed at PlanningNotificationReceiver, and the list only shows the projects of the
 * account's stored type rather than the session role. Each test writes user_id and user_role into
 * the user_session preferences before building the activity, and the database is closed before
 * each test.
 */
package com.syradex.e_shago

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Projet
import com.syradex.e_shago.data.entity.User
import com.syradex.e_shago.utils.PlanningNotificationReceiver
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PlanningActivityTest {

    @Before
    fun freshDatabase() = AppDatabase.closeDatabase()

    @Test
    fun addedProjectIsListedAndItsReminderScheduled() {
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the session values exist before the activity is built.
        app.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
            .putLong("user_id", 1L).putString("user_role", "admin").commit()
        val activity = Robolectric.buildActivity(PlanningActivity::class.java).setup().get()

        activity.findViewById<android.view.View>(R.id.fabAjouter)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.etTitre)!!.setText("Inventaire annuel")

        // Début dans trois jours, choisi dans le calendrier du champ date
        val debut = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 3) }
        dialog.findViewById<EditText>(R.id.etDateDebut)!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(debut.get(Calendar.YEAR), debut.get(Calendar.MONTH), debut.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the date picker's callback that fills etDateDebut; without
        // it, save would be clicked with the date field still empty.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.findViewById<Button>(R.id.btnSauvegarder)!!.performClick()

        val liste = activity.findViewById<RecyclerView>(R.id.rvProjets)!!
        // Saving and loading the list finish after the click, so the test polls for a first row.
        waitUntil { (liste.adapter?.itemCount ?: 0) > 0 }

        val stored = runBlocking { AppDatabase.getDatabase(app).projetDao().getAllList() }
        assertEquals(listOf("Inventaire annuel"), stored.map { it.titre })
        assertEquals(1, liste.adapter!!.itemCount)

        // Rappel par défaut : 30 minutes avant minuit du jour de début
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertEquals(1, alarms.size)
        // The reminder fires 30 x 60 x 1000 = 1,800,000 ms before the stored dateDebut; with
        // dateDebut at midnight of the start day, that means 23:30 the evening before.
        assertEquals(stored[0].dateDebut - 30 * 60 * 1000L, alarms[0].triggerAtTime)
        // The alarm's PendingIntent must target the notification receiver class by name.
        assertEquals(PlanningNotificationReceiver::class.java.name, shadowOf(alarms[0].operation).savedIntent.component!!.className)
    }

    @Test
    fun compteRedevenuCaissier_neVoitQueSesProjetsMalgreLeRoleAdminDeLaSession() {
        val app = RuntimeEnvironment.getApplication()
        val db = AppDatabase.getDatabase(app)
        val moi = runBlocking {
            // The users table records this account as a cashier, while the session below claims
            // admin.
            val id = db.userDao().insertUser(User(nomPrenom = "Awa Caisse", typeCompte = "caissier", login = "awa", password = "secret"))
            val jour = System.currentTimeMillis()
            db.projetDao().insert(Projet(titre = "Le mien", dateDebut = jour, dateFin = jour, userId = id))
            // No inserted user has id + 1, so this project belongs to a different account.
            db.projetDao().insert(Projet(titre = "Celui d'un autre", dateDebut = jour, dateFin = jour, userId = id + 1))
            id
        }
        app.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
            .putLong("user_id", moi).putString("user_role", "admin").commit()
        val activity = Robolectric.buildActivity(PlanningActivity::class.java).setup().get()

        val liste = activity.findViewById<RecyclerView>(R.id.rvProjets)!!
        waitUntil { (liste.adapter?.itemCount ?: 0) > 0 }
        // One row out of the two stored projects shows that the filter followed the cashier type
        // from the users table, not the session's admin role.
        assertEquals(1, liste.adapter!!.itemCount)
    }
}

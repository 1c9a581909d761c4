/*
 * Checks the notifications screen with two sources: a system notification published for the
 * company through the test server's sync endpoint, and an internal backup-recommended alert raised
 * by NotificationService for the logged-in user. The screen must list both and show two unread in
 * the action bar subtitle. After mark-all-read the subtitle must be cleared. After delete mode,
 * select-all and confirmation, the screen must show its empty layout, and both kinds of
 * notification must be gone from the database. Every step polls with waitFor because loading and
 * updates finish in the background.
 */
package com.syradex.e_shago

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.AdminSession.serveur
import com.syradex.e_shago.AdminSession.waitFor
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.service.NotificationService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NotificationsActivityTest {

    @Test
    fun notificationsServeurEtAlertesInternesListeesLuesPuisSupprimees() {
        val app = RuntimeEnvironment.getApplication()
        val ent = AdminSession.connecter(serveur = true)
        val dao = AppDatabase.getDatabase(app).notificationDao()
        // The user id is read back from the session that connecter wrote; 0 if it is missing.
        val userId = app.getSharedPreferences("user_session", Context.MODE_PRIVATE).getLong("user_id", 0)
        // The promotion window runs from one minute before now to one day after (86,400,000 ms),
        // so it is active both when the screen loads and at the final query.
        val now = System.currentTimeMillis()
        // L'éditeur publie une notification pour cette entreprise sur le serveur.
        serveur("sync_database.php", "action" to "sync", "table" to "notifications_systeme", "code_entreprise" to ent.codeEntreprise,
            "data" to JSONArray().put(JSONObject().put("uuid", "promo-${ent.codeEntreprise}").put("titre", "Promotion")
                .put("message", "-20 % sur la licence annuelle").put("typeNotification", "PROMO")
                .put("dateDebut", now - 60_000).put("dateFin", now + 86_400_000)).toString())
        // Alerte interne de l'app : aucune sauvegarde encore faite.
        NotificationService(app).checkSauvegardeRecommandee(userId)
        // The alert is written in the background, so the screen is built only once it is in the
        // database.
        waitFor { runBlocking { dao.getNotificationsInternes(userId).first() }.isNotEmpty() }

        val activity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvNotifications)
        // Two items are expected: the server promotion and the internal alert.
        waitFor { rv.adapter?.itemCount == 2 }
        assertEquals(2, rv.adapter?.itemCount)
        waitFor { activity.supportActionBar?.subtitle?.toString() == "2 non lue(s)" }
        assertEquals("2 non lue(s)", activity.supportActionBar?.subtitle?.toString())

        activity.findViewById<View>(R.id.btnMarquerToutesLues).performClick()
        // With nothing unread, the subtitle is removed (null) rather than showing a zero count.
        waitFor { activity.supportActionBar?.subtitle == null }
        assertNull(activity.supportActionBar?.subtitle)
        assertEquals(0, runBlocking { dao.countNotificationsInternesNonLues(userId).first() })

        // The order matters: delete mode first, then select all, then delete the selection, which
        // asks for confirmation.
        activity.findViewById<View>(R.id.btnDelete).performClick()
        activity.findViewById<View>(R.id.btnSelectAll).performClick()
        activity.findViewById<View>(R.id.btnDeleteSelected).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.findViewById<View>(R.id.layoutEmpty).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutEmpty).visibility)
        assertTrue(runBlocking { dao.getNotificationsInternes(userId).first() }.isEmpty())
        // The query uses the current time, which is still inside the promotion window, so an empty
        // result means the notification was deleted, not expired.
        assertTrue(runBlocking { dao.getNotificationsSystemeActives(System.currentTimeMillis()).first() }.isEmpty())
    }
}

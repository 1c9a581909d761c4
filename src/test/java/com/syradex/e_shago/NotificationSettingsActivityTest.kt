/*
 * Checks the notification settings screen with an admin session. Turning off the low-stock switch
 * and saving must store that preference and leave the debt reminder on. It must also close the
 * screen and leave three alarms scheduled, one of them aimed at StockNotificationReceiver.
 */
package com.syradex.e_shago

import android.app.AlarmManager
import android.content.Context
import android.view.View
import com.google.android.material.switchmaterial.SwitchMaterial
import com.syradex.e_shago.utils.StockNotificationReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsActivityTest {

    @Test
    fun reglageEnregistreEtVerificationsReprogrammees() {
        val app = RuntimeEnvironment.getApplication()
        AdminSession.connecter()
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup().get()

        activity.findViewById<SwitchMaterial>(R.id.switchStockFaible).isChecked = false
        activity.findViewById<View>(R.id.btnSaveSettings).performClick()

        val prefs = app.getSharedPreferences("notification_settings", Context.MODE_PRIVATE)
        // The defaults given to getBoolean are the opposite of the expected values, so each
        // assertion passes only if the key was really written.
        assertFalse(prefs.getBoolean("stock_faible", true))
        assertTrue(prefs.getBoolean("rappel_creances", false))
        assertTrue(activity.isFinishing)
        // NotificationScheduler a reprogrammé les vérifications stock, créances et planning.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // Three alarms remain even though the low-stock switch was turned off before saving.
        assertEquals(3, alarms.size)
        assertTrue(alarms.any { shadowOf(it.operation).savedIntent.component?.className == StockNotificationReceiver::class.java.name })
    }
}

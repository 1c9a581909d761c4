/*
 * A Robolectric test of WhatsAppConfigActivity: it picks the PDF receipt format, types a custom
 * footer and saves. It then reads the stored settings back through
 * SyradexWhatsAppManager.loadConfig and checks that the screen closed itself.
 */
package com.syradex.e_shago

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.syradex.e_shago.service.SyradexWhatsAppManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WhatsAppConfigActivityTest {

    @Test
    fun formatEtPiedDeRecuSontEnregistres() {
        val activity = Robolectric.buildActivity(WhatsAppConfigActivity::class.java).setup().get()
        // The main looper is drained so that work posted during setup finishes before the form is
        // filled in.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<RadioButton>(R.id.rbPdf).isChecked = true
        activity.findViewById<EditText>(R.id.etCustomFooter).setText("Merci de votre visite")
        activity.findViewById<View>(R.id.btnSaveConfig).performClick()

        // The values are read back from storage rather than from the screen, which shows that the
        // save reached it.
        val cfg = SyradexWhatsAppManager.loadConfig(RuntimeEnvironment.getApplication())
        assertEquals("pdf", cfg.receiptFormat)
        assertEquals("Merci de votre visite", cfg.customFooter)
        assertTrue(activity.isFinishing)
    }
}

package com.syradex.e_shago

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NouvelleVenteActivityTest {

    @Test
    fun validerUnPanierVide_estRefuse() {
        val controller = Robolectric.buildActivity(NouvelleVenteActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<android.view.View>(R.id.btnValiderPanier).performClick()

        assertEquals("Panier vide", ShadowToast.getTextOfLatestToast())
        // Nothing is handed to FacturationActivity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}

/*
 * Checks that picking a logo style and hiding the logo on the invoice customisation screen are
 * saved both to the logo_preferences SharedPreferences and to the Room logo preferences row keyed
 * by the company code, and shown again when the screen is reopened. AppDatabase.closeDatabase runs
 * before each test. Vente.boutique is called before ouvrir, which waits until the preview shows
 * the company name before any click.
 */
package com.syradex.e_shago

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.google.android.material.chip.Chip
import com.syradex.e_shago.Vente.context
import com.syradex.e_shago.Vente.db
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersonnaliserFactureActivityTest {

    @Before
    fun freshDatabase() = AppDatabase.closeDatabase()

    private fun ouvrir(): PersonnaliserFactureActivity {
        val activity = Robolectric.buildActivity(PersonnaliserFactureActivity::class.java).setup().get()
        // The preview name appearing shows that the company has loaded, so the chip and switch
        // clicks below act on a ready screen.
        waitUntil { activity.findViewById<TextView>(R.id.tvPreviewNomEntreprise).text == "Boutique" }
        return activity
    }

    @Test
    fun styleEtAffichageDuLogoEnregistres() {
        Vente.boutique()
        val activity = ouvrir()

        activity.findViewById<View>(R.id.chipStyleCircle).performClick()
        activity.findViewById<CompoundButton>(R.id.switchAfficherLogo).performClick() // logo masqué

        // Là où DirectPrintHelper les lit pour la facture A4 et le ticket
        val prefs = context.getSharedPreferences("logo_preferences", Context.MODE_PRIVATE)
        assertEquals("circle", prefs.getString("style_logo", null))
        // The defaults null and true differ from the expected values, so a missing key fails the
        // assertion rather than passing.
        assertFalse(prefs.getBoolean("afficher_logo", true))
        // Et dans Room, pour la synchronisation, sous le code de l'entreprise
        val code = runBlocking { db.entrepriseDao().getFirstEntreprise() }!!.codeEntreprise
        // The Room row shows up after the preferences, so the test polls for afterLogo == false
        // before reading the style from the same row.
        waitUntil { runBlocking { db.logoPreferencesDao().getPreferences(code) }?.afficherLogo == false }
        assertEquals("circle", runBlocking { db.logoPreferencesDao().getPreferences(code) }!!.styleLogo)

        // Rouvert, l'écran remontre ces choix
        val rouvert = ouvrir()
        // A new activity instance must load the saved choices itself; the wait covers that load,
        // which finishes after setup.
        waitUntil { rouvert.findViewById<Chip>(R.id.chipStyleCircle).isChecked }
        assertTrue(rouvert.findViewById<Chip>(R.id.chipStyleCircle).isChecked)
        assertFalse(rouvert.findViewById<CompoundButton>(R.id.switchAfficherLogo).isChecked)
    }
}

package com.syradex.e_shago

import android.os.Looper
import android.widget.EditText
import com.syradex.e_shago.data.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CreanceSimpleActivityTest {

    @After
    fun fermer() = AppDatabase.closeDatabase()

    @Test
    fun saisieEnregistreUneCreanceEnCours() {
        val activity = Robolectric.buildActivity(CreanceSimpleActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etNomClient).setText("Awa Traoré")
        activity.findViewById<EditText>(R.id.etTelephone).setText("70112233")
        activity.findViewById<EditText>(R.id.etMontant).setText("25000")
        activity.findViewById<android.view.View>(R.id.btnEnregistrer).performClick()

        // L'enregistrement passe par Dispatchers.IO puis revient sur le fil principal
        repeat(50) {
            if (!activity.isFinishing) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertTrue(activity.isFinishing)
        val creance = runBlocking { AppDatabase.getDatabase(activity).creanceDao().getAllCreancesList() }.single()
        assertEquals("Awa Traoré", creance.clientNom)
        assertEquals(25000.0, creance.montantInitial, 0.0)
        assertEquals(25000.0, creance.montantRestant, 0.0)
        assertEquals("EN_COURS", creance.statut)
    }
}

/*
 * Exercises the printer picker with paired Bluetooth devices faked through Robolectric shadows,
 * checking the activity result and the printer_prefs values the print code reads: address, a
 * ticket width inferred from the device name, and manual width, density and speed. @Before grants
 * the Bluetooth permissions, enables the adapter and pairs two devices. ouvrir waits until both
 * rows are laid out, imprimante finds a row by its displayed name, and dernierDialogue runs
 * pending main-thread work and waits for the newest dialog to be showing, so each dialog step is
 * read only after the previous click has taken effect.
 */
package com.syradex.e_shago

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.Vente.context
import com.syradex.e_shago.Vente.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PrinterSelectionActivityTest {

    /**
     * A getter, so every read fetches the preferences again after the activity has written them.
     */
    private val prefs get() = context.getSharedPreferences("printer_prefs", Context.MODE_PRIVATE)

    /** Deux imprimantes appairées, dans les ombres Bluetooth de Robolectric. */
    @Before
    fun imprimantesAppairees() {
        // The permissions are granted first so listing bonded devices is allowed once the activity
        // starts.
        shadowOf(context as Application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val rpp = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55").also { shadowOf(it).setName("RPP02") }
        val xp = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB").also { shadowOf(it).setName("XP-366B") }
        val adaptateur = shadowOf(context.getSystemService(BluetoothManager::class.java).adapter)
        // The adapter is enabled, and the paired set below is what the activity will list.
        adaptateur.setEnabled(true)
        adaptateur.setBondedDevices(setOf(rpp, xp))
    }

    private fun ouvrir(): PrinterSelectionActivity {
        val activity = Robolectric.buildActivity(PrinterSelectionActivity::class.java).setup().get()
        val liste = activity.findViewById<RecyclerView>(R.id.recyclerViewPrinters)
        waitUntil { liste.childCount == 2 }
        // The latest toast is the failure message, so an empty list reports what the screen showed
        // instead of a bare count.
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() ?: "", 2, liste.childCount)
        return activity
    }

    private fun imprimante(activity: PrinterSelectionActivity, nom: String): View {
        val liste = activity.findViewById<RecyclerView>(R.id.recyclerViewPrinters)
        // single fails if no row, or more than one, shows that name.
        return (0 until liste.childCount).map { liste.getChildAt(it) }
            .single { it.findViewById<android.widget.TextView>(R.id.tvPrinterName).text == nom }
    }

    private fun dernierDialogue(): AlertDialog {
        shadowOf(android.os.Looper.getMainLooper()).idle() // le clic d'un bouton passe par la file du thread principal
        // Both the cast and isShowing must succeed, so a dialog that is not an AlertDialog, or is
        // already dismissed, keeps the wait going.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun choixDUneImprimanteAppairee() {
        val activity = ouvrir()
        imprimante(activity, "RPP02").performClick()
        val connexion = dernierDialogue()
        connexion.getButton(DialogInterface.BUTTON_POSITIVE).performClick() // Utiliser ces réglages
        // The result is checked only after the activity is finishing.
        waitUntil { activity.isFinishing }

        assertEquals(PrinterSelectionActivity.RESULT_PRINTER_SELECTED, shadowOf(activity).resultCode)
        assertEquals("00:11:22:33:44:55", shadowOf(activity).resultIntent.getStringExtra(PrinterSelectionActivity.EXTRA_PRINTER_ADDRESS))
        // Là où FacturePreviewActivity et PrinterManager les lisent
        assertEquals("00:11:22:33:44:55", prefs.getString("printer_address", null))
        assertEquals(32, prefs.getInt("ticket_width", 0)) // profil RPP02 reconnu au nom
    }

    @Test
    fun imprimante58mmReconnueAuNomComplet() {
        val mtp = ShadowBluetoothDevice.newInstance("CC:DD:EE:FF:00:11").also { shadowOf(it).setName("MTP-II58") }
        val xp = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB").also { shadowOf(it).setName("XP-366B") }
        // This replaces the pairs set in @Before, so this test lists the 58 mm model next to the
        // second device.
        shadowOf(context.getSystemService(BluetoothManager::class.java).adapter).setBondedDevices(setOf(mtp, xp))
        val activity = ouvrir()
        imprimante(activity, "MTP-II58").performClick()
        dernierDialogue().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.isFinishing }
        // The width depends on the full model name: the 58 mm profile gives 42, while the shorter
        // name's 48 mm profile would give a different value.
        assertEquals(42, prefs.getInt("ticket_width", 0)) // profil 58 mm, pas celui du « MTP-II » 48 mm
    }

    @Test
    fun reglagesManuelsGardesALaConnexion() {
        val activity = ouvrir()
        activity.findViewById<View>(R.id.btnPrinterSettings).performClick()
        dernierDialogue().getButton(DialogInterface.BUTTON_POSITIVE).performClick() // Configurer manuellement
        for (choix in listOf(2, 0, 2)) { // largeur 48, densité légère, vitesse lente
            val dialogue = dernierDialogue()
            // A null view is enough to select the item in a single-choice list; the positive
            // button then confirms it and opens the next dialog of the chain.
            dialogue.listView.performItemClick(null, choix, 0)
            dialogue.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Idling runs the last confirmation before the preferences are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(48, prefs.getInt("ticket_width", 0))
        // The default -1 keeps a missing key distinct from the stored 0.
        assertEquals(0, prefs.getInt("print_density", -1))
        assertEquals(2, prefs.getInt("print_speed", -1))
        // This flag marks the values as user-set, and they are expected to survive the connection
        // below.
        assertTrue(prefs.getBoolean("manual_config", false))

        // À la connexion, PrinterManager garde les réglages de l'utilisateur au lieu du profil détecté
        imprimante(activity, "XP-366B").performClick()
        // The connection dialog is only waited for, not confirmed; by then the address is saved,
        // and the width must still be the manual 48 rather than the detected profile's value.
        dernierDialogue()
        assertEquals(48, prefs.getInt("ticket_width", 0))
        assertEquals("66:77:88:99:AA:BB", prefs.getString("printer_address", null))
    }
}

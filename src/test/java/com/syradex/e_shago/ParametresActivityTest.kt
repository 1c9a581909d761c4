/*
 * Drives the settings screen through its UI under Robolectric and checks where each change lands:
 * the local Room company row, the server's copy, the auto-sync preferences and WorkManager's
 * periodic job. Each test gets a company from AdminSession.connecter, then ouvrir builds the
 * activity and blocks until the screen has shown both the hidden admin badge and the company code,
 * so no click happens before loading ends. Dialogs are then fetched with
 * ShadowDialog.getLatestDialog, which returns the most recently shown one, so each lookup must
 * come right after the click that opened it.
 */
package com.syradex.e_shago

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.NetworkType
import androidx.work.WorkManager
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import com.syradex.e_shago.AdminSession.waitFor
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.service.AutoSyncWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ParametresActivityTest {

    /**
     * The database and SharedPreferences read back in the assertions are obtained from this
     * application, the same context the activity runs in.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Ouvre l'écran une fois l'entreprise et le rôle admin chargés. */
    private fun ouvrir(ent: Entreprise): ParametresActivity {
        // setup() takes the activity through create, start and resume, but its data may still be
        // loading afterwards, hence the wait below.
        val activity = Robolectric.buildActivity(ParametresActivity::class.java).setup().get()
        // Both conditions are needed: one follows the role check and the other the company load,
        // and waiting on only one could let a test click while the other is still pending.
        waitFor {
            activity.findViewById<View>(R.id.badgeAdminGestion).visibility == View.GONE &&
                activity.findViewById<TextView>(R.id.tvCodeEntreprise).text.toString() == ent.codeEntreprise
        }
        return activity
    }

    @Test
    fun profilModifieEnregistreLocalementEtEnvoyeAuServeur() {
        val ent = AdminSession.connecter(serveur = true)
        val activity = ouvrir(ent)

        activity.findViewById<View>(R.id.btnModifier).performClick()
        // This is the edit dialog opened by btnModifier just above.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etNomEntreprise).setText("Boutique Awa & Fils")
        dialog.findViewById<EditText>(R.id.etNif).setText("NIF-2026-001")
        dialog.findViewById<View>(R.id.btnSauvegarder).performClick()
        // The dialog closing marks the end of the save; reading the database before that could
        // still see the old values.
        waitFor { !dialog.isShowing }

        // The !! makes the test fail at once if no company row exists.
        val local = runBlocking { AppDatabase.getDatabase(app).entrepriseDao().getFirstEntreprise()!! }
        assertEquals("Boutique Awa & Fils", local.nomEntreprise)
        assertEquals("NIF-2026-001", local.nif)
        // Besides storage, the header text on the screen must show the new name.
        assertEquals("Boutique Awa & Fils", activity.findViewById<TextView>(R.id.tvNomEntreprise).text.toString())
        // Le serveur rend la fiche reçue par update_entreprise.
        val cloud = AdminSession.serveur("sync_database.php", "action" to "get_entreprise", "code_entreprise" to ent.codeEntreprise)
            .getJSONObject("data").getJSONObject("entreprise")
        assertEquals("Boutique Awa & Fils", cloud.getString("nom_entreprise"))
        assertEquals("NIF-2026-001", cloud.getString("nif"))
    }

    @Test
    fun profilModifieGardeSaDateDeCreation() {
        val ent = AdminSession.connecter(serveur = true)
        val activity = ouvrir(ent)

        activity.findViewById<View>(R.id.btnModifier).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etNomEntreprise).setText("Boutique Awa & Fils")
        dialog.findViewById<View>(R.id.btnSauvegarder).performClick()
        waitFor { !dialog.isShowing }

        val local = runBlocking { AppDatabase.getDatabase(app).entrepriseDao().getFirstEntreprise()!! }
        assertEquals("Boutique Awa & Fils", local.nomEntreprise)
        // Only the name is edited here, yet the stored dateCreation must still equal the one of
        // the company returned by connecter, so saving the profile must not reset it.
        assertEquals(ent.dateCreation, local.dateCreation)
    }

    @Test
    fun nomVideRefuse() {
        val ent = AdminSession.connecter()
        val activity = ouvrir(ent)
        activity.findViewById<View>(R.id.btnModifier).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // An empty name must be rejected before anything is written.
        dialog.findViewById<EditText>(R.id.etNomEntreprise).setText("")
        dialog.findViewById<View>(R.id.btnSauvegarder).performClick()
        // All three checks are needed: the error sits on the TextInputLayout, the dialog stays
        // open for correction, and the stored name keeps the value set by connecter.
        assertEquals("Nom obligatoire", dialog.findViewById<TextInputLayout>(R.id.tilNomEntreprise).error)
        assertTrue(dialog.isShowing)
        assertEquals("Boutique Awa", runBlocking { AppDatabase.getDatabase(app).entrepriseDao().getFirstEntreprise()!!.nomEntreprise })
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // le décodeur d'images réel
    fun logoQuiNEstPasUneImage_erreurSignalee() {
        val activity = ouvrir(AdminSession.connecter())
        // The file has a .png name but holds plain text, so only real decoding, not the extension,
        // can reject it.
        val fichier = java.io.File(app.cacheDir, "logo.png").apply { writeText("pas une image") }

        activity.findViewById<View>(R.id.btnChangeLogo).performClick()
        val choix = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        choix.performItemClick(choix.adapter.getView(1, null, choix), 1, 1L) // « Choisir depuis la galerie »
        // Robolectric records the gallery intent instead of launching it; receiveResult then
        // returns RESULT_OK with the file's Uri as if that file had been picked.
        val galerie = org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult
        org.robolectric.Shadows.shadowOf(activity).receiveResult(galerie.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().setData(android.net.Uri.fromFile(fichier)))
        // The wait targets a toast starting with the error mark, and only then is its full text
        // compared.
        waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("❌") }

        assertEquals("❌ Erreur: Format d'image non reconnu", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun reglagesSyncAutoLusParAutoSyncWorker() {
        val activity = ouvrir(AdminSession.connecter())

        // With Wi-Fi-only turned off, the rescheduled work is expected to require just a connected
        // network (NetworkType.CONNECTED) rather than an unmetered one.
        activity.findViewById<SwitchMaterial>(R.id.switchWifiOnly).isChecked = false
        activity.findViewById<View>(R.id.layoutSyncInterval).performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val list = picker.listView
        list.performItemClick(list.adapter.getView(4, null, list), 4, 4L) // « 6 heures »
        waitFor { !picker.isShowing }

        assertEquals("6 heures", activity.findViewById<TextView>(R.id.tvSyncInterval).text.toString())
        val prefs = app.getSharedPreferences("auto_sync_settings", Context.MODE_PRIVATE)
        // The defaults 0 and true differ from the expected values, so a missing key fails the
        // assertion instead of passing by default.
        assertEquals(6L, prefs.getLong("sync_interval_hours", 0))
        assertFalse(prefs.getBoolean("wifi_only", true))
        assertTrue(AutoSyncWorker.isEnabled(app))
        // AutoSyncWorker a replanifié son travail périodique avec ces réglages.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("auto_sync_work").get().single()
        // Six hours is 6 x 3,600,000 = 21,600,000 ms.
        assertEquals(TimeUnit.HOURS.toMillis(6), work.periodicityInfo!!.repeatIntervalMillis)
        assertEquals(NetworkType.CONNECTED, work.constraints.requiredNetworkType)
    }
}

/*
 * Robolectric tests of user management as the administrator uses it, checked both in the Room
 * database and on the server through its PHP endpoints. Each test connects an admin session backed
 * by the server, then opens GestionUsersActivity by clicking the button in ParametresActivity and
 * replaying the intent that click started. The main test creates a guest, blocks it, removes two
 * rights and deletes it, and a row is looked up by login again before each step. The second test
 * checks that an empty login is rejected without saving anything.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import com.syradex.e_shago.AdminSession.serveur
import com.syradex.e_shago.AdminSession.waitFor
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GestionUsersActivityTest {

    /**
     * A getter, so each use asks AppDatabase again instead of keeping the instance from when the
     * test class was built.
     */
    private val db get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())

    /** L'administrateur ouvre la gestion des utilisateurs depuis Paramètres. */
    private fun ouvrir(ent: Entreprise): GestionUsersActivity {
        val parametres = Robolectric.buildActivity(ParametresActivity::class.java).setup().get()
        // The button is clicked only once the settings screen has loaded the session: the admin
        // badge is hidden and the enterprise code shown matches.
        waitFor {
            parametres.findViewById<View>(R.id.badgeAdminGestion).visibility == View.GONE &&
                parametres.findViewById<TextView>(R.id.tvCodeEntreprise).text.toString() == ent.codeEntreprise
        }
        parametres.findViewById<View>(R.id.btnGererUsers).performClick()
        // Robolectric records started activities without launching them, so the recorded intent is
        // built into the activity by hand.
        val intent = shadowOf(parametres).nextStartedActivity
        val activity = Robolectric.buildActivity(GestionUsersActivity::class.java, intent).setup().get()
        // The list is used only after the loading overlay has gone.
        waitFor { activity.findViewById<View>(R.id.loadingOverlay).visibility == View.GONE }
        return activity
    }

    private fun ligne(activity: GestionUsersActivity, login: String): View {
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerUsers)
        var row: View? = null
        waitFor {
            // Measuring with unspecified size and laying out at 1000 × 4000 px on every poll makes
            // the RecyclerView create its child rows; without this childCount can stay 0.
            rv.measure(0, 0); rv.layout(0, 0, 1000, 4000)
            // The row is kept in a var because waitFor only takes a Boolean condition.
            row = (0 until rv.childCount).map { rv.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tvLogin).text.toString() == login }
            row != null
        }
        // Safe to unwrap here only because the loop above ended on a found row.
        return row!!
    }

    private fun saisir(dialog: Dialog, nom: String, login: String, password: String) {
        dialog.findViewById<EditText>(R.id.etNomPrenom).setText(nom)
        dialog.findViewById<EditText>(R.id.etLogin).setText(login)
        dialog.findViewById<EditText>(R.id.etPassword).setText(password)
        // Every user entered through this helper is an active guest account.
        dialog.findViewById<RadioButton>(R.id.rbInvite).isChecked = true
        dialog.findViewById<SwitchMaterial>(R.id.switchActif).isChecked = true
        dialog.findViewById<View>(R.id.btnSauvegarder).performClick()
    }

    /**
     * Fetches the server's user list through the get_users action and turns its users array into a
     * list of JSON objects.
     */
    private fun serveurUsers(): List<JSONObject> =
        serveur("gestion_users.php", "action" to "get_users").getJSONArray("users").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    @Test
    fun creerBloquerPuisAccrediterUnInvite() {
        val ent = AdminSession.connecter(serveur = true)
        val activity = ouvrir(ent)

        // Création
        activity.findViewById<View>(R.id.fabAddUser).performClick()
        // The dialog opened by the add button is the most recent one.
        var dialog = ShadowDialog.getLatestDialog()
        saisir(dialog, "Moussa Keita", "moussa", "secret1")
        waitFor { !dialog.isShowing }
        // The double-bang makes the test fail at once if no local user has this login.
        val cree = runBlocking { db.userDao().getUserByLogin("moussa") }!!
        assertTrue(cree.isActive)
        assertEquals("invite", cree.typeCompte)
        assertEquals(ent.codeEntreprise, cree.codeEntreprise)
        // The server copy must carry the same id as the local row, which shows the local id was
        // sent up.
        assertTrue(serveurUsers().any { it.getLong("id") == cree.id && it.getString("login") == "moussa" })

        // Blocage : la fiche modifiée avec « Actif » décoché
        ligne(activity, "moussa").findViewById<View>(R.id.btnEdit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<SwitchMaterial>(R.id.switchActif).isChecked = false
        dialog.findViewById<View>(R.id.btnSauvegarder).performClick()
        waitFor { !dialog.isShowing }
        assertFalse(runBlocking { db.userDao().getUserById(cree.id) }!!.isActive)
        // The server stores the blocked state as is_active = 0.
        assertEquals(0, serveurUsers().first { it.getLong("id") == cree.id }.getInt("is_active"))

        // Accréditations : caisse et paramètres retirés
        ligne(activity, "moussa").findViewById<View>(R.id.btnAccreditation).performClick()
        dialog = ShadowDialog.getLatestDialog()
        // Waits for the parameters switch to be on before unticking it, so the test changes values
        // the dialog has already displayed.
        waitFor { dialog.findViewById<SwitchMaterial>(R.id.switchParametres).isChecked }
        dialog.findViewById<SwitchMaterial>(R.id.switchCaisse).isChecked = false
        dialog.findViewById<SwitchMaterial>(R.id.switchParametres).isChecked = false
        dialog.findViewById<View>(R.id.btnSaveAccred).performClick()
        waitFor { !dialog.isShowing }
        val acc = runBlocking { db.accreditationDao().getByUserId(cree.id, ent.codeEntreprise) }!!
        assertFalse(acc.accesCaisse)
        assertFalse(acc.accesParametres)
        // Rights the test did not touch stay granted.
        assertTrue(acc.accesNouvelleVente)
        // Reads back the accreditations table through the restore action of the sync endpoint and
        // keeps its first entry; the server returns ids and flags as strings.
        val cloud = serveur("sync_database.php", "action" to "restore", "table" to "accreditations", "code_entreprise" to ent.codeEntreprise)
            .getJSONObject("data").getJSONArray("accreditations").let { a: JSONArray -> a.getJSONObject(0) }
        assertEquals(cree.id.toString(), cloud.getString("user_id"))
        assertEquals("0", cloud.getString("caisse"))
        assertEquals("1", cloud.getString("nouvelle_vente"))

        // Suppression confirmée : l'utilisateur supprimé quitte la liste
        ligne(activity, "moussa").findViewById<View>(R.id.btnDelete).performClick()
        // Waits until a new dialog, the delete confirmation, has replaced the accreditation
        // dialog.
        waitFor { ShadowDialog.getLatestDialog() != dialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerUsers)
        fun logins() = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvLogin).text.toString() }
        // The list is laid out again on each poll so that a removed row actually disappears from
        // its children.
        waitFor { rv.measure(0, 0); rv.layout(0, 0, 1000, 4000); "moussa" !in logins() }
        // On the server the user stays in the list with is_delete = 1.
        assertEquals(1, serveurUsers().first { it.getLong("id") == cree.id }.getInt("is_delete"))
        assertFalse("moussa" in logins())
    }

    @Test
    fun loginVideRefuse() {
        val activity = ouvrir(AdminSession.connecter(serveur = true))
        activity.findViewById<View>(R.id.fabAddUser).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        saisir(dialog, "Sans Login", "", "secret1")
        // Validation sets the error on the login field and leaves the dialog open.
        assertEquals("Login requis", dialog.findViewById<TextInputLayout>(R.id.tilLogin).error)
        assertTrue(dialog.isShowing)
        // No user may have been saved with the empty login.
        assertNull(runBlocking { db.userDao().getUserByLogin("") })
    }
}

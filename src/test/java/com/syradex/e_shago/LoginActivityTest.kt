/*
 * Drives the login screen under Robolectric against the app's real database. Setup inserts a
 * company through the same repository the sign-up uses, then waits for the database to create its
 * own admin account. Each login test types credentials, clicks the button and polls the main
 * looper until the screen either finishes or shows a field error. The successful path is followed
 * through LoadingTransitionActivity to DashboardActivity. Other tests check that a transition
 * screen destroyed mid-sequence starts nothing, and that a wrong password or an empty login is
 * rejected with the matching error text.
 */
package com.syradex.e_shago

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.repository.EntrepriseRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Wrapped in runBlocking so the repository and DAO calls have returned before any test builds
     * an activity.
     */
    @Before
    fun compte() = runBlocking {
        // La base crée elle-même l'administrateur (admin / admin) à sa création ; l'entreprise est
        // enregistrée par le dépôt qu'utilise l'inscription.
        val db = AppDatabase.getDatabase(app)
        EntrepriseRepository(db.entrepriseDao()).insertEntreprise(
            Entreprise(nomPrenom = "Awa Diallo", tel = "90000000", email = "awa@boutique.example",
                nomEntreprise = "Boutique Awa", adresse = "Niamey")
        )
        // Polls up to 100 times at 20 ms, about two seconds, because the admin row may not exist
        // yet when getDatabase returns. The loop never fails on its own; if the row never appears,
        // the login test fails instead.
        repeat(100) { if (db.userDao().getUserByLogin("admin") == null) Thread.sleep(20) }
    }

    /**
     * Closing after each test makes the next getDatabase call open the database again rather than
     * reuse this test's instance.
     */
    @After
    fun fermer() = AppDatabase.closeDatabase()

    /** Saisit les champs, appuie sur « Se connecter » et attend la fin du travail en arrière-plan. */
    private fun connexion(login: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etUsername).setText(login)
        activity.findViewById<EditText>(R.id.etPassword).setText(password)
        activity.findViewById<android.view.View>(R.id.btnLogin).performClick()
        // At most 100 rounds of 20 ms. Each round first runs pending main-looper tasks so a result
        // posted back from background work is applied. It then stops as soon as the activity is
        // finishing (accepted) or either field shows an error (refused).
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val erreur = activity.findViewById<TextInputLayout>(R.id.usernameContainer).error
                ?: activity.findViewById<TextInputLayout>(R.id.passwordContainer).error
            if (activity.isFinishing || erreur != null) return activity
            Thread.sleep(20)
        }
        // After about two seconds the activity is returned in whatever state it reached, and the
        // caller's assertions report the failure.
        return activity
    }

    @Test
    fun bonMotDePasseOuvreLaTransitionPuisLeTableauDeBord() {
        val activity = connexion("admin", "admin")

        val transition = shadowOf(activity).nextStartedActivity
        assertEquals(LoadingTransitionActivity::class.java.name, transition.component?.className)
        // The extra carries the display name of the admin account the database created.
        assertEquals("Administrateur", transition.getStringExtra(LoadingTransitionActivity.EXTRA_USER_NAME))
        val session = app.getSharedPreferences("user_session", Context.MODE_PRIVATE)
        assertEquals("admin", session.getString("user_role", null))
        // Only the presence of the company code is checked, not its value.
        assertNotNull(session.getString("code_entreprise", null))

        // L'écran de transition mène au tableau de bord une fois sa séquence terminée.
        val loading = Robolectric.buildActivity(LoadingTransitionActivity::class.java, Intent(transition)).setup().get()
        var dashboard: Intent? = null
        // Up to 600 rounds, each advancing the looper clock by 100 ms, so one minute of simulated
        // time in all. A 20 ms real sleep lets background work catch up; once the dashboard intent
        // is found, the remaining rounds do nothing.
        repeat(600) {
            if (dashboard == null) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                dashboard = shadowOf(loading).nextStartedActivity
                if (dashboard == null) Thread.sleep(20)
            }
        }
        assertEquals(DashboardActivity::class.java.name, dashboard?.component?.className)
        assertEquals("admin", dashboard?.getStringExtra(DashboardActivity.EXTRA_USER_ROLE))
    }

    @Test
    fun transitionDetruiteEnCoursNOuvrePasLeTableauDeBord() {
        // Les images d'animation n'avancent pas l'horloge : la séquence en est encore à son début.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(LoadingTransitionActivity::class.java).setup()
        val loading = controller.get()
        // L'écran est détruit pendant sa séquence (rotation, système qui le récupère).
        controller.pause().stop().destroy()
        // Five seconds of simulated time (50 × 100 ms) are run after destroy, so any delayed step
        // the sequence had queued gets its chance to fire; none may start an activity.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(10) }
        assertNull(shadowOf(loading).nextStartedActivity)
    }

    @Test
    fun mauvaisMotDePasseRefuse() {
        // "faux" is not the admin's password, so the error is expected on the password field
        // rather than the username field.
        val activity = connexion("admin", "faux")
        assertEquals(app.getString(R.string.login_failed),
            activity.findViewById<TextInputLayout>(R.id.passwordContainer).error)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun champVideRefuse() {
        // An empty login must put the required-field error on the username container, and no
        // activity may start.
        val activity = connexion("", "admin")
        assertEquals(app.getString(R.string.error_login_required),
            activity.findViewById<TextInputLayout>(R.id.usernameContainer).error)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}

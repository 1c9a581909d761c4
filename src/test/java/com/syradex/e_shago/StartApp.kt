package com.syradex.e_shago

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.work.Configuration
import androidx.work.WorkManager
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command of the README (not part of the test run): starts the app the way Android does,
 * from the manifest's MAIN/LAUNCHER activity, under Robolectric, with the outside servers replaced by
 * the stand-in (stubs/server). It registers a company through the app's own registration screens,
 * signs in with that account, follows the app to the dashboard, and saves a PNG of each screen it
 * shows under target/screens/.
 *
 *     mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    private val out = File("target/screens").apply { mkdirs() }
    private var shot = 0

    @Test
    fun start() {
        StandIn.enLigne()
        val app = RuntimeEnvironment.getApplication()
        // No manifest merger here: WorkManager's start-up provider is absent, so it is set up as Android would.
        WorkManager.initialize(app, Configuration.Builder().build())

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var screen: Activity = open(launch)

        // No company on this device yet: register one through the app.
        screen.findViewById<View>(R.id.btnRegister).performClick()
        screen = open(shadowOf(screen).nextStartedActivity)
        fill(screen, R.id.etNomPrenom to "Awa Diallo", R.id.etTel to "+22500000000", R.id.etEmail to "awa@boutique.test")
        next(screen)
        fill(screen, R.id.etNomEntreprise to "Boutique Awa", R.id.etAdresse to "Rue 12, Abidjan")
        next(screen)
        fill(screen, R.id.etLogin to "awa", R.id.etPassword to "secret1", R.id.etConfirmPassword to "secret1")
        find<CheckBox>(screen, R.id.cbPrivacyPolicy)!!.isChecked = true
        next(screen)
        waitFor { nextScreen(screen) }.let { screen = open(it) }

        // Sign in with the account just registered.
        fill(screen, R.id.etUsername to "awa", R.id.etPassword to "secret1")
        screen.findViewById<View>(R.id.btnLogin).performClick()
        screen = open(waitFor { nextScreen(screen) })
        screen = open(waitFor { nextScreen(screen) })
        assertEquals("DashboardActivity", screen.javaClass.simpleName)
        println("[start] the app reached ${screen.javaClass.simpleName}; screens saved in ${out.absolutePath}")
    }

    private fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, intent).setup().visible().get()
        idle()
        save(activity)
        return activity
    }

    private fun fill(screen: Activity, vararg fields: Pair<Int, String>) {
        idle()
        for ((id, text) in fields) waitFor { find<EditText>(screen, id) }.setText(text)
        save(screen)
    }

    /** The next screen the app opened (intents of other apps, such as a permission request, are passed over). */
    private fun nextScreen(screen: Activity): Intent? =
        generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.component != null }

    /** A view of the screen, or of one of its fragments (the registration steps are pages). */
    private fun <T : View> find(screen: Activity, id: Int): T? = screen.findViewById(id)
        ?: (screen as FragmentActivity).supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<T>(id) }

    private fun next(screen: Activity) {
        screen.findViewById<View>(R.id.btnNext).performClick()
        idle()
    }

    /** Lets the app's background work (database, stand-in calls) finish, then reads [what]. */
    private fun <T> waitFor(what: () -> T?): T {
        repeat(200) {
            idle()
            what()?.let { return it }
            Thread.sleep(50)
        }
        error("the app did not move on")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun save(activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(out, "%02d-%s.png".format(++shot, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start] screen ${file.path}")
    }
}

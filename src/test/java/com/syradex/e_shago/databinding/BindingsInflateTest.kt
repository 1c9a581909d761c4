/*
 * Finds every generated *Binding class in the app's compiled classes folder and calls its static
 * inflate(LayoutInflater) under Theme_Eshago. Failures are collected one line each instead of
 * stopping at the first, so a single run reports every layout that fails to inflate.
 */
package com.syradex.e_shago.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.syradex.e_shago.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingsInflateTest {

    /** Every compiled ViewBinding of the app inflates its layout under the app theme. */
    @Test
    fun everyBindingInflatesUnderAppTheme() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Eshago)
        val inflater = LayoutInflater.from(context)
        val pkg = BindingsInflateTest::class.java.`package`!!.name
        // The test package's resource URL points into the test-classes output. Swapping that
        // segment for classes reaches the app's compiled bindings in the same package, which
        // assumes both output directories sit side by side.
        val dir = File(javaClass.classLoader!!.getResource(pkg.replace('.', '/'))!!.toURI().path.replace("test-classes", "classes"))
        // Names with '$' are nested classes and are skipped. More than 100 must be found, so a
        // wrong or empty directory fails here instead of passing with nothing checked.
        val names = dir.list()!!.filter { it.endsWith("Binding.class") && '$' !in it }.map { it.removeSuffix(".class") }.sorted()
        assertTrue("aucune classe de binding trouvée dans $dir", names.size > 100)
        val failures = mutableListOf<String>()
        for (name in names) {
            try {
                val cls = Class.forName("$pkg.$name")
                val inflate = cls.getMethod("inflate", LayoutInflater::class.java)
                checkNotNull(inflate.invoke(null, inflater))
            } catch (e: Throwable) {
                var cause: Throwable = if (e is InvocationTargetException) e.targetException else e
                // Walks to the deepest cause, stopping if a cause refers to itself, so the message
                // shows the root error rather than a wrapper.
                while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
                failures += "$name: ${cause.javaClass.simpleName}: ${cause.message?.lineSequence()?.first()}"
            }
        }
        assertTrue("${failures.size}/${names.size} bindings ne s'affichent pas:\n" + failures.joinToString("\n"), failures.isEmpty())
    }
}

package com.syradex.e_shago

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.nio.file.Path
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/** Starts the outside-server stand-in (stubs/server) once for the tests that reach it. */
object StandIn {
    /** Attend que l'écran de synchronisation vide la base, puis le ferme avant la fin de l'import. */
    fun fermerPendantLeNettoyage(controle: ActivityController<out Activity>) {
        val ecran = controle.get()
        val message = ecran.findViewById<TextView>(R.id.tvLoadingMessage)
        val nettoyage = ecran.getString(R.string.sync_clearing)
        val fin = System.currentTimeMillis() + 20000
        while (message.text.toString() != nettoyage && System.currentTimeMillis() < fin) {
            if (shadowOf(Looper.getMainLooper()).isIdle) Thread.sleep(10) else shadowOf(Looper.getMainLooper()).runOneTask()
        }
        assertEquals(nettoyage, message.text.toString())
        Thread.sleep(1000)
        controle.pause().stop().destroy()
        attendre { ecran.findViewById<View>(R.id.loadingOverlay).takeIf { it.visibility == View.GONE } }
    }

    fun start(): List<String> {
        StubServer.start(Path.of("target/stub-server"))
        return StubServer.LOG
    }

    /** La doublure lancée et le réseau présent, comme sur un téléphone connecté. */
    fun enLigne(validee: Boolean = false): List<String> {
        val log = start()
        reseau(validee)
        return log
    }

    /** Le réseau actif annonce l'accès à Internet ([validee] : accès validé par Android). */
    fun reseau(validee: Boolean = false) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            if (validee) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }

    /** Laisse tourner le fil principal (l'app travaille en arrière-plan) jusqu'à ce que [quoi] rende une valeur. */
    fun <T> attendre(fois: Int = 200, quoi: () -> T?): T? {
        repeat(fois) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            quoi()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }
}

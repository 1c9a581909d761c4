package com.syradex.e_shago

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import java.nio.file.Path
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/** Starts the outside-server stand-in (stubs/server) once for the tests that reach it. */
object StandIn {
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

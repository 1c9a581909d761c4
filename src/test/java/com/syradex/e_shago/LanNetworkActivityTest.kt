package com.syradex.e_shago

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.lan.LanRole
import com.syradex.e_shago.lan.LanStatePrefs
import com.syradex.e_shago.service.LanPosServerService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Choix du rôle du poste : serveur puis autonome. Le serveur n'écoute que sur la boucle locale. */
@RunWith(RobolectricTestRunner::class)
class LanNetworkActivityTest {

    private val ctx = RuntimeEnvironment.getApplication()

    @Before
    fun initWorkManager() {
        AppDatabase.closeDatabase()
        Vente.workManager()
        LanPosServerService.bindHost = "127.0.0.1"
    }

    @After
    fun fermer() = AppDatabase.closeDatabase()


    @Test
    fun modeServeurDemarreLeServiceEtAutonomeLArrete() = runBlocking {
        // Session de l'administrateur que la base crée, comme l'enregistre la connexion (sans code
        // entreprise : le poste ne diffuse alors rien sur le réseau)
        val db = AppDatabase.getDatabase(ctx)
        var admin = db.userDao().getUserByLogin("admin")
        repeat(100) { if (admin == null) { Thread.sleep(20); admin = db.userDao().getUserByLogin("admin") } }
        ctx.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
            .putLong("user_id", admin!!.id).putString("user_name", admin!!.nomPrenom)
            .putString("user_role", admin!!.typeCompte).putString("user_login", admin!!.login).commit()

        val activity = Robolectric.buildActivity(LanNetworkActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnRoleServer).performClick()
        waitUntil { shadowOf(ctx).peekNextStartedService() != null }
        // Android crée le service demandé par startService
        val service = Robolectric.buildService(LanPosServerService::class.java, shadowOf(ctx).nextStartedService).create()
        assertTrue(LanPosServerService.isRunning)
        assertEquals(LanRole.SERVER, LanStatePrefs.load(ctx).role)

        activity.findViewById<View>(R.id.btnRoleStandalone).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LanPosServerService::class.java.name, shadowOf(ctx).nextStoppedService.component?.className)
        service.destroy()
        assertFalse(LanPosServerService.isRunning)
        assertEquals(LanRole.STANDALONE, LanStatePrefs.load(ctx).role)
    }
}

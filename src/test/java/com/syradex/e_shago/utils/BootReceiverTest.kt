package com.syradex.e_shago.utils

import android.app.AlarmManager
import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.syradex.e_shago.Vente
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.service.AutoSyncWorker
import com.syradex.e_shago.service.BootReceiverAutoSync
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BootReceiverTest {

    private val ctx = RuntimeEnvironment.getApplication()
    private val alarmes get() = shadowOf(ctx.getSystemService(AlarmManager::class.java)).scheduledAlarms

    @Before
    fun initWorkManager() {
        AppDatabase.closeDatabase()
        Vente.workManager()
        AutoSyncWorker.cancel(ctx)
    }

    @After
    fun fermer() = AppDatabase.closeDatabase()

    private fun syncPlanifiee() = WorkManager.getInstance(ctx).getWorkInfosForUniqueWork("auto_sync_work").get()
        .any { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING }

    @Test
    fun demarrageReprogrammeRappelsEtSynchronisation() = runBlocking {
        val loyer = Depense(titre = "Loyer", montant = 75000.0, estPlanifiee = true,
            dateEcheance = System.currentTimeMillis() + 5 * 24 * 3600 * 1000L, notificationId = 4242)
        AppDatabase.getDatabase(ctx).depenseDao().insert(loyer)

        BootReceiver().onReceive(ctx, Intent(Intent.ACTION_BOOT_COMPLETED))

        assertTrue(syncPlanifiee())
        repeat(100) { if (alarmes.size < 4) Thread.sleep(50) }
        val cibles = alarmes.map { shadowOf(it.operation).savedIntent.component!!.className.substringAfterLast('.') }
        assertEquals(listOf("CreanceNotificationReceiver", "DepenseNotificationReceiver",
            "PlanningNotificationReceiver", "StockNotificationReceiver"), cibles.sorted())
    }

    @Test
    fun miseAJourDuPaquetReprogrammeLaSynchronisation() {
        BootReceiverAutoSync().onReceive(ctx, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        assertTrue(syncPlanifiee())
    }
}

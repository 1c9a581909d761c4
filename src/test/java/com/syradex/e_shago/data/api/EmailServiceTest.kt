/*
 * Sends an invoice email through EmailService, with a small file written to the app cache as the
 * attachment. The test checks the returned success flag, and checks that the log from
 * StandIn.start() holds a line naming both the recipient and the invoice code.
 */
package com.syradex.e_shago.data.api

import com.syradex.e_shago.StandIn
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EmailServiceTest {

    @Test
    fun invoiceEmailReachesTheBackend() = runBlocking {
        val log = StandIn.start()
        val app = RuntimeEnvironment.getApplication()
        val pdf = File(app.cacheDir, "FAC-001.pdf").apply { writeBytes(byteArrayOf(37, 80, 68, 70)) }

        val result = EmailService(app).sendFactureEmail("ENT1", "FAC-001", "client@exemple.test", "Client", pdf)

        // result.message becomes the failure text if success is false.
        assertTrue(result.message, result.success)
        assertTrue(log.any { it.contains("client@exemple.test") && it.contains("FAC-001") })
    }
}

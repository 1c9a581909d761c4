/*
 * Runs one polling cycle for each periodic WorkManager execution.
 */
package com.syradex.e_shago.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/** Worker périodique WorkManager. Demande au notifier de faire un cycle de polling. */
class WhatsAppPushWorker(
    ctx: Context, params: WorkerParameters
) : CoroutineWorker(ctx, params) {
    override suspend fun doWork(): Result {
        return try {
            WhatsAppPushNotifier.checkAndNotifyIncomingMessages(applicationContext)
            Result.success()
        } catch (_: Exception) {
            // A thrown exception asks WorkManager to retry with backoff, while early returns
            // inside the check count as success.
            Result.retry()
        }
    }
}

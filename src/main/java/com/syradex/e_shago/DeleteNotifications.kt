/*
 * Hides each selected notification through the DAO, choosing the system call by uuid or the
 * internal call by id from the wrapper kind, and tallies successes in two counters the caller
 * owns.
 */
package com.syradex.e_shago

import android.util.Log
import kotlin.jvm.internal.Ref

internal suspend fun deleteNotifications(
    activity: NotificationsActivity,
    notificationsToDelete: List<NotificationsActivity.NotificationWrapper>,
    deletedSysteme: Ref.IntRef,
    deletedInternes: Ref.IntRef
) {
    for (wrapper in notificationsToDelete) {
        try {
            when (wrapper) {
                is NotificationsActivity.NotificationWrapper.Systeme -> {
                    activity.database.notificationDao().masquerNotificationSysteme(wrapper.notification.uuid)
                    // Incremented only after the hide call returns, so a failed call is not
                    // counted.
                    deletedSysteme.element++
                }
                is NotificationsActivity.NotificationWrapper.Interne -> {
                    activity.database.notificationDao().masquerNotificationInterne(wrapper.notification.id)
                    deletedInternes.element++
                }
            }
        } catch (e: Exception) {
            // One failure is only logged, and the loop moves on to the remaining notifications.
            Log.e("NotificationsActivity", "Erreur suppression notification: ${e.message}")
        }
    }
}

package com.syradex.e_shago

import com.syradex.e_shago.data.entity.NotificationSysteme
import kotlin.jvm.internal.Ref

// Inserts the notifications not yet stored locally and counts the new ones.
private suspend fun NotificationsActivity.storeNotifications(result: List<NotificationSysteme>, newCount: Ref.IntRef) {
    result.forEach { systeme ->
        val existing = database.notificationDao().getNotificationSystemeByUuid(systeme.uuid)
        // A uuid already stored is skipped, so repeated entries leave the local copy as is and are
        // not counted as new.
        if (existing == null) {
            database.notificationDao().insertNotificationSysteme(systeme)
            // The count is written into the caller's IntRef.
            newCount.element++
        }
    }
}

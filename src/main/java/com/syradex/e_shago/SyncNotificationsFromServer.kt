/*
 * Inserts each server notification whose uuid isn't stored locally yet, and leaves existing local
 * rows untouched.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.NotificationSysteme

suspend fun syncNotificationsFromServer(
    serverNotifications: List<NotificationSysteme>,
    database: AppDatabase
) {
    // An empty list makes no database calls.
    for (serverNotif in serverNotifications) {
        val existing = database.notificationDao().getNotificationSystemeByUuid(serverNotif.uuid)
        if (existing == null) {
            database.notificationDao().insertNotificationSysteme(serverNotif)
        }
    }
}

package com.syradex.e_shago

import com.syradex.e_shago.data.entity.NotificationSysteme

/**
 * Masque une notification système puis recharge la liste.
 */
internal suspend fun hideNotificationSysteme(activity: NotificationsActivity, notification: NotificationSysteme) {
    // Hides by uuid in the database, then reloads so the list reflects the change.
    activity.database.notificationDao().masquerNotificationSysteme(notification.uuid)
    activity.loadNotifications()
}

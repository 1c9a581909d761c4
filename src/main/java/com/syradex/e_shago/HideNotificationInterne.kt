package com.syradex.e_shago

import com.syradex.e_shago.data.entity.NotificationInterne

/**
 * Masque une notification interne puis recharge la liste.
 */
internal suspend fun hideNotificationInterne(activity: NotificationsActivity, notification: NotificationInterne) {
    // Hides by numeric id, unlike system notifications which use uuid; the reload refreshes the
    // displayed list.
    activity.database.notificationDao().masquerNotificationInterne(notification.id)
    activity.loadNotifications()
}

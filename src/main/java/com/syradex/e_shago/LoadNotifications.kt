package com.syradex.e_shago

import com.syradex.e_shago.data.entity.NotificationSysteme

// ---------------------------------------------------------------------------
// Notification sync helper
// ---------------------------------------------------------------------------

private suspend fun NotificationsActivity.loadNotifications(codeEntreprise: String): List<NotificationSysteme> = fetchNotificationsFromServer(codeEntreprise, currentUserId)

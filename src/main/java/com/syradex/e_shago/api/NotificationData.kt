/*
 * Holds a notification's title, message and type as plain text values.
 */
package com.syradex.e_shago.api

data class NotificationData(
    val title: String,
    val message: String,
    val type: String
)

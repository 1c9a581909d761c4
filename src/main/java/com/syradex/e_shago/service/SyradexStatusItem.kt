/*
 * Immutable record of one status entry: who posted it, its text or media, view count, and publish
 * and expiry timestamps.
 */
package com.syradex.e_shago.service

data class SyradexStatusItem(
    val statusId: String,
    val contactId: String,
    val isMine: Boolean,
    val type: String,
    val text: String,
    val caption: String,
    val mediaUrl: String?,
    val viewsCount: Int,
    val publishedAt: Long,
    val expiresAt: Long,
    val contactName: String? = null,
    val contactPhone: String? = null,
    val viewedByMe: Boolean = false
)

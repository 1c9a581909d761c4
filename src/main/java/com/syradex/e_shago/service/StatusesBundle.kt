/*
 * Groups the live, contact and scheduled status lists with the viewed status ids into one
 * immutable value.
 */
package com.syradex.e_shago.service

data class StatusesBundle(
    val liveStatuses: List<SyradexStatusItem>,
    val contactStatuses: List<SyradexStatusItem>,
    val scheduledStatuses: List<ServerScheduledStatusItem>,
    /** Id-të e statuseve të shikuara ("viewed"). */
    val viewedIds: Set<String>
)

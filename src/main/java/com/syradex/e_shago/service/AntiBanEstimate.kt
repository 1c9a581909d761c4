package com.syradex.e_shago.service

/** Estimación anti-ban: reparto de objetivos entre hoy y los días siguientes. */
data class AntiBanEstimate(
    val totalTargets: Int,
    val todayCount: Int,
    val tomorrowPlusCount: Int,
    val daysSpan: Int,
    val shiftedToTomorrow: Boolean,
    val firstSlotMs: Long,
    val lastSlotMs: Long,
)

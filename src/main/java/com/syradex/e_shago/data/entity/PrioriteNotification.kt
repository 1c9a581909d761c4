/*
 * Notification priority levels whose ordre runs from 1 for BASSE to 4 for CRITIQUE.
 */
package com.syradex.e_shago.data.entity

enum class PrioriteNotification(val ordre: Int) {
    BASSE(1),
    NORMALE(2),
    HAUTE(3),
    CRITIQUE(4)
}

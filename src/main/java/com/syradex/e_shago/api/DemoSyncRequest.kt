/*
 * Pairs a secret with a device id for one demo sync call.
 */
package com.syradex.e_shago.api

data class DemoSyncRequest(
    val secret: String,
    val device_id: String
)

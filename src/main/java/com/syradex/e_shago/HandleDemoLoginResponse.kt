package com.syradex.e_shago

import com.syradex.e_shago.api.ApiClient
import com.syradex.e_shago.api.DemoSyncRequest
import com.syradex.e_shago.api.SyncDataResponse
import retrofit2.Response

/**
 * Sends the fixed demo key with this device's id; the Retrofit Response is returned unchecked, so
 * callers must test success and body.
 */
private suspend fun handleDemoLoginResponse(deviceId: String): Response<SyncDataResponse> {
    return ApiClient.apiService.demoSync(
        DemoSyncRequest(
            "DEMO_KEY_PLACEHOLDER",
            deviceId
        )
    )
}

package com.syradex.e_shago

import com.syradex.e_shago.api.ApiClient
import com.syradex.e_shago.api.RestoreAllResponse
import retrofit2.Response

/**
 * Asks for every record of the given entreprise code; the 0L argument is passed unchanged on every
 * call.
 */
private suspend fun handleDemoLoginRestoreResponse(codeEntrepriseForRestore: String): Response<RestoreAllResponse> {
    return ApiClient.apiService.restoreAll(
        "restore_all",
        codeEntrepriseForRestore,
        0L
    )
}

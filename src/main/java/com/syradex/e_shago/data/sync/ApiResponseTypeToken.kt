/*
 * Gives Gson the full runtime type of SyncService.ApiResponse for deserializing.
 */
package com.syradex.e_shago.data.sync

import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps the type argument readable through reflection.
 */
class ApiResponseTypeToken : TypeToken<SyncService.ApiResponse>()

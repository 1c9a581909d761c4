package com.syradex.e_shago.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Interface Retrofit pour les appels API
 */
interface ApiService {

    // ✅ REGISTER
    @POST("register_entreprise.php")
    suspend fun registerEntreprise(@Body request: RegisterRequest): Response<RegisterResponse>

    // ✅ VERIFY EMAIL
    @POST("verify_email.php")
    suspend fun verifyEmail(@Body request: VerifyEmailRequest): Response<VerifyEmailResponse>

    // ✅ CONFIRM SYNC : Associe un Device ID
    @POST("confirm_sync.php")
    suspend fun confirmSync(@Body request: ConfirmSyncRequest): Response<SyncDataResponse>

    // ✅ RESTORE ALL : Restauration complète
    @FormUrlEncoded
    @POST("sync_database.php")
    suspend fun restoreAll(
        @Field("action") action: String,
        @Field("code_entreprise") codeEntreprise: String,
        @Field("last_sync_time") lastSyncTime: Long
    ): Response<RestoreAllResponse>

    // ✅ FORGOT PASSWORD
    @POST("forgot_password.php")
    suspend fun forgotPassword(@Body request: ForgotPasswordRequest): Response<ForgotPasswordResponse>

    // ✅ FORGOT PASSWORD CONFIRM : Change password using reset code
    @POST("forgot_password_confirm.php")
    suspend fun forgotPasswordConfirm(@Body request: ForgotPasswordConfirmRequest): Response<ForgotPasswordConfirmResponse>
    
    // ✅ DEMO SYNC
    @POST("demo_sync.php")
    suspend fun demoSync(@Body request: DemoSyncRequest): Response<SyncDataResponse>

    // ✅ ANNEXES : statistiques des boutiques annexes
    @POST("annexes_stats.php")
    suspend fun getAnnexesStats(@Body request: AnnexesStatsRequest): Response<AnnexesStatsResponse>

}

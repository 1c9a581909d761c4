/*
 * Builds one shared Retrofit setup for the sync backend: a single OkHttp client with request-line
 * logging and 60-second timeouts, plus a lenient Gson converter. The apiService property creates
 * the default service on first access. createWithBaseUrl builds a fresh Retrofit on each call
 * against another base URL, reusing the same client and Gson.
 */
package com.syradex.e_shago.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Client API pour la synchronisation avec le backend
 */
object ApiClient {

    private const val BASE_URL = "https://sync-backend.example/api/"

    // Pas de corps journalisé : les requêtes transportent mots de passe et codes
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BASIC
    }

    private val okHttpClient = OkHttpClient.Builder()
        .addInterceptor(loggingInterceptor)
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * Lenient mode lets Gson parse responses that strict JSON would reject, such as unquoted names
     * or single-quoted strings.
     */
    private val gson = GsonBuilder()
        .setLenient()
        .create()

    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    val apiService: ApiService by lazy {
        retrofit.create(ApiService::class.java)
    }

    /**
     * Retrofit's builder throws IllegalArgumentException when baseUrl has a path that does not end
     * with "/", so callers must pass it in that form.
     */
    fun createWithBaseUrl(baseUrl: String): ApiService {
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        return retrofit.create(ApiService::class.java)
    }
}

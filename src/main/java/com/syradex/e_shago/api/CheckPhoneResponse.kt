/*
 * Holds the phone check result. The flags default to false and companies_count to 0. The companies
 * list stays nullable and is set apart from that count.
 */
package com.syradex.e_shago.api

/**
 * has_whatsapp_account is a nullable Boolean, so null can mean the account was never resolved, not
 * that it is absent.
 */
data class CheckPhoneResponse(
    val success: Boolean,
    val message: String? = null,
    val normalized_phone: String? = null,
    val api_active: Boolean = false,
    val auto_check_enabled: Boolean = false,
    val eshago_has_account: Boolean = false,
    val eshago_active_account: Boolean = false,
    val companies_count: Int = 0,
    val companies: List<CheckPhoneCompanyItem>? = null,
    val whatsapp_checked: Boolean = false,
    val has_whatsapp_account: Boolean? = null,
    val whatsapp_status: String? = null,
    val whatsapp_message: String? = null
)

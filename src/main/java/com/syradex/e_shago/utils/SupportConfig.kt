/*
 * Holds support contact constants: the phone number in display, E.164, local and digits-only
 * forms, plus email, website and WhatsApp gateway addresses.
 */
package com.syradex.e_shago.utils

object SupportConfig {
    const val PHONE_DISPLAY = "+227 00 00 00 00"
    const val PHONE_E164 = "+22700000000"
    const val PHONE_LOCAL = "00000000"
    const val PHONE_DIGITS = "22700000000"
    const val EMAIL_SUPPORT = "contact@support.example"
    const val WEBSITE_URL = "https://support.example"
    const val WHATSAPP_GATEWAY_URL = "https://whatsapp.support.example/"
}

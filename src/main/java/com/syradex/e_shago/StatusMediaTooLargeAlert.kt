/*
 * Shows the status size alert; 17 Mo grows to about 22.7 Mo as Base64.
 */
package com.syradex.e_shago

fun WhatsAppHubActivity.showStatusMediaTooLargeAlert() {
    showInfoAlert("Fichier trop grand", "Maximum 17 Mo avant encodage (limite 24 Mo JSON).")
}

/*
 * Checks what the two scanner activities return. The QR scanner extracts the invoice code from a
 * JSON payload. The barcode scanner returns the raw text and keeps only the first scan.
 */
package com.syradex.e_shago

import android.app.Activity
import android.content.ComponentName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScannerResultTest {

    /**
     * Used as the calling activity, as when the QR scanner is started for a result.
     */
    private val appelant = ComponentName("com.syradex.e_shago", "com.syradex.e_shago.CreanceFactureActivity")

    @Test
    fun invoiceQrReturnsItsCodeUnderScannedCode() {
        // create() is enough because onCodeScanned is called directly.
        val scanner = Robolectric.buildActivity(QRScannerActivity::class.java).create().get()
        shadowOf(scanner).setCallingActivity(appelant)

        // Contenu écrit par QRCodeGenerator sur les factures
        scanner.onCodeScanned("""{"type":"FACTURE","code":"FAC-2024-0012","montant":15000.0,"entreprise":"Boutique"}""")

        assertTrue(scanner.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        // Only the code field of the payload comes back, not the whole JSON.
        assertEquals("FAC-2024-0012", shadowOf(scanner).resultIntent.getStringExtra("scanned_code"))
    }

    @Test
    fun barcodeReturnsRawTextUnderItsExtra() {
        val scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java).create().get()

        scanner.onCodeScanned("6151234567890")
        // Une deuxième image lue ensuite ne remplace pas le premier résultat
        scanner.onCodeScanned("000")

        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        // The result still holds the first value after the second scan.
        assertEquals("6151234567890", shadowOf(scanner).resultIntent.getStringExtra(BarcodeScannerActivity.EXTRA_BARCODE))
    }
}

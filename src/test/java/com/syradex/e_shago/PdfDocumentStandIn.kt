package com.syradex.e_shago

import android.graphics.pdf.PdfDocument
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Le moteur PDF natif d'Android (libpdfium/skia) n'existe pas sous Robolectric : PdfDocument y
 * reçoit un document nul et lève « document is closed! ». Ce remplaçant tient lieu des seules
 * méthodes natives ; le code de l'app (pages, dessin, fichier, partage) s'exécute tel quel.
 */
@Implements(PdfDocument::class)
class PdfDocumentStandIn {
    private var pages = 0

    @Implementation
    protected fun nativeCreateDocument(): Long = 1L

    @Implementation
    protected fun nativeFinishPage(document: Long) { pages++ }

    @Implementation
    protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) {
        out.write("%PDF-1.4\n% pages: $pages\n%%EOF\n".toByteArray(Charsets.US_ASCII))
    }

    @Implementation
    protected fun nativeClose(document: Long) {}

    companion object {
        @JvmStatic
        @Implementation
        protected fun nativeStartPage(document: Long, pageWidth: Int, pageHeight: Int,
                                      contentLeft: Int, contentTop: Int, contentRight: Int, contentBottom: Int): Long = 1L
    }
}

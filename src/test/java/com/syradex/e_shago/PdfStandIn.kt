package com.syradex.e_shago

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLegacyCanvas

/**
 * Robolectric n'a pas l'écriture PDF native de PdfDocument : ce stand-in dessine chaque page dans un bitmap et écrit un PDF minimal.
 * En @GraphicsMode(LEGACY), les textes dessinés sur les pages y sont écrits, un par ligne de commentaire « % ».
 */
@Implements(PdfDocument::class)
class PdfStandIn {
    private var pages = 0
    private val textes = StringBuilder()
    @Implementation fun nativeCreateDocument(): Long = 1L
    @Implementation fun nativeClose(document: Long) {}
    @Implementation fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page =
        PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
            .apply { isAccessible = true }
            .newInstance(Canvas(Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888)), info)
    @Implementation fun finishPage(page: PdfDocument.Page) {
        pages++
        (Shadow.extract<Any>(page.canvas) as? ShadowLegacyCanvas)?.let { c -> repeat(c.textHistoryCount) { textes.append("% ${c.getDrawnTextEvent(it).text}\n") } }
    }
    @Implementation fun writeTo(out: OutputStream) = out.write("%PDF-1.4\n% $pages page(s)\n$textes%%EOF\n".toByteArray())
}

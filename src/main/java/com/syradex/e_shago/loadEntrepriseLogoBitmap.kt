package com.syradex.e_shago

import android.graphics.Bitmap

import com.syradex.e_shago.utils.LogoUtils

/**
 * Accepts a null logo string; the result may be null when no bitmap is produced.
 */
fun loadEntrepriseLogoBitmap(logoString: String?): Bitmap? {
    return LogoUtils.loadLogoBitmap(logoString)
}

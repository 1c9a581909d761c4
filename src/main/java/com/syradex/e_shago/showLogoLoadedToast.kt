package com.syradex.e_shago

import android.graphics.Bitmap
import android.widget.Toast

private fun showLogoLoadedToast(activity: FacturationActivity, bitmap: Bitmap) {
    // Long toast reporting the loaded logo's pixel size, e.g. 200x100.
    Toast.makeText(activity, "✅ Logo chargé: ${bitmap.width}x${bitmap.height}", Toast.LENGTH_LONG).show()
}

package com.syradex.e_shago

import com.syradex.e_shago.utils.ProduitExcelIO

fun saveTemplate(activity: GererProduitsActivity, uri: android.net.Uri) {
    // A null stream means nothing is written, and the caller gets no signal.
    activity.contentResolver.openOutputStream(uri)?.use { os ->
        ProduitExcelIO.generateTemplate(os)
    }
}

/*
 * Shares an exported .xlsx journal through a system chooser, granting receivers temporary read
 * access to the content URI.
 */
package com.syradex.e_shago

import android.content.Intent
import android.net.Uri

private suspend fun WhatsAppHubActivity.shareJournalXlsx(uri: Uri) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(intent, "Exporter Excel"))
    }

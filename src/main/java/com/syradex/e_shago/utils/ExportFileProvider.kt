package com.syradex.e_shago.utils

import androidx.core.content.FileProvider

/**
 * FileProvider dédié pour EShago.
 */
class ExportFileProvider : FileProvider()

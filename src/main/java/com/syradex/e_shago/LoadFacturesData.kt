/*
 * Runs CaisseActivity.loadFactures on the IO dispatcher and returns its value.
 */
package com.syradex.e_shago

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CaisseActivity.loadFacturesData() = withContext(Dispatchers.IO) {
    loadFactures()
}

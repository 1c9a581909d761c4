/*
 * Runs CaisseActivity.loadCreances on the IO dispatcher and returns its value.
 */
package com.syradex.e_shago

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CaisseActivity.loadCreancesData() = withContext(Dispatchers.IO) {
    loadCreances()
}

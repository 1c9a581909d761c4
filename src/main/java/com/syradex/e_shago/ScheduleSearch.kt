package com.syradex.e_shago

import kotlinx.coroutines.delay

/**
 * Waits 300 ms before searching; cancelling the coroutine during the wait skips the search.
 */
private suspend fun RechercheGlobaleActivity.scheduleSearch(query: String) {
    delay(300)
    performSearch(query)
}

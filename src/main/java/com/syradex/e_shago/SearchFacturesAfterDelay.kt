package com.syradex.e_shago

import kotlinx.coroutines.delay

// Debounces typing before running the search
suspend fun searchFacturesAfterDelay(activity: CreanceFactureActivity, query: String) {
    // Waits 300 ms; cancelling this coroutine during the wait skips the search.
    delay(300)
    activity.rechercherFacturesEnTempsReel(query)
}

/*
 * Fetches the user matching the activity's currentUserId, or null when absent.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.User

suspend fun loadCurrentUser(activity: HistoriqueDocumentsActivity): User? = activity.database.userDao().getUserById(activity.currentUserId)

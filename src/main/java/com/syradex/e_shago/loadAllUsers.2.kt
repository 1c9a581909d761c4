/*
 * Suspends while the activity's database user DAO returns its all-users list.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.User

suspend fun loadAllUsers(activity: HistoriqueDocumentsActivity): List<User> = activity.database.userDao().getAllUsersList()

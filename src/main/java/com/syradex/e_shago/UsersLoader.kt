package com.syradex.e_shago

import com.syradex.e_shago.data.entity.User

@Suppress("SpellCheckingInspection")
class UsersLoader(
    private val activity: PlanningActivity
) {
    /**
     * Returns every user with no filtering, unlike the project loader.
     */
    suspend fun load(): List<User> {
        return activity.database.userDao().getAllUsersList()
    }
}

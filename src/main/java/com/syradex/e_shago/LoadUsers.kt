package com.syradex.e_shago

import com.syradex.e_shago.data.entity.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ===== CHARGEMENT =====

internal suspend fun ProspectionActivity.loadUsers(): List<User> =
    withContext(Dispatchers.IO) { database.userDao().getAllUsersList() }

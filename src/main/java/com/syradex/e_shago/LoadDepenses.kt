package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Depense

suspend fun loadDepenses(activity : DepensesActivity): List<Depense>{
    // Admins see all rows; other users see only rows whose userId matches theirs, filtered in
    // memory.
    val depenses = if (activity.isAdmin) {
        activity.database.depenseDao().getAllDepensesList()
    }else{
        val depenses = activity.database.depenseDao().getAllDepensesList()
        depenses.filter { it.userId == activity.currentUserId }
    }
    return depenses
}

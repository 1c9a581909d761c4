package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Creance

private suspend fun CreancesActivity.loadCreancesList(): List<Creance> {
    return if (isAdmin) {
        database.creanceDao().getAllCreancesList()
    } else if (userId > 0) {
        val toutes = database.creanceDao().getAllCreancesList()
        toutes.filter { it.userId == userId || it.userId == 0L }
    } else {
        emptyList()
    }
}

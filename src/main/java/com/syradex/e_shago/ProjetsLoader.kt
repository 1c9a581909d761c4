package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Projet

@Suppress("SpellCheckingInspection")
class ProjetsLoader(
    private val activity: PlanningActivity
) {
    suspend fun load(): List<Projet> {
        val allProjets = activity.database.projetDao().getAllList()
        // Deleted projects never show; a non-admin sees only their own projects whatever user
        // filter is selected, and null filters match everything.
        return allProjets.filter { projet ->
            !projet.isDelete &&
                    (activity.selectedUserId == null || projet.userId == activity.selectedUserId) &&
                    !(!activity.isAdmin && projet.userId != activity.userId) &&
                    (activity.selectedStatut == null || projet.statut == activity.selectedStatut)
        }
    }
}

/*
 * Filters the activity's receivables by status, search text, user and period, then groups the
 * matches by client telephone into per-client totals and status counts, sorted by largest
 * remaining balance. It reads the activity's current filter fields, so callers set those and
 * compute the period start times first.
 */
package com.syradex.e_shago

import com.syradex.e_shago.CreancesActivity.ClientCreancesGroupe
import com.syradex.e_shago.CreancesActivity.PeriodFilter
import com.syradex.e_shago.data.entity.Creance

internal fun CreancesActivity.groupCreances(
    normalizedSearch: String?,
    startOfToday: Long,
    startOfWeek: Long,
    startOfMonth: Long
): List<ClientCreancesGroupe> {
    // The comparisons are inclusive, so a creance created exactly at startOfWeek still passes the
    // WEEK filter.
    val passesPeriod: (Creance) -> Boolean = { c ->
        when (currentPeriodFilter) {
            PeriodFilter.ALL -> true
            PeriodFilter.TODAY -> c.dateCreation >= startOfToday
            PeriodFilter.WEEK -> c.dateCreation >= startOfWeek
            PeriodFilter.MONTH -> c.dateCreation >= startOfMonth
        }
    }
    val filtered = creances.filter { c ->
        val matchesStatut = currentFilter == "TOUS" || c.statut == currentFilter
        // A null or empty search matches everything; the text fields are matched
        // case-insensitively, and a null codeFacture counts as no match through the == true check.
        val matchesSearch = normalizedSearch.isNullOrEmpty() ||
            c.clientNom.contains(normalizedSearch, true) ||
            c.clientTelephone.contains(normalizedSearch, true) ||
            c.codeCreance.contains(normalizedSearch, true) ||
            c.notes.contains(normalizedSearch, true) ||
            c.codeFacture?.contains(normalizedSearch, true) == true
        val matchesUser = selectedUserFilterId == null || c.userId == selectedUserFilterId
        matchesStatut && matchesSearch && matchesUser && passesPeriod(c)
    }
    // Each group takes its name from its first creance, so different names under one telephone
    // show only the first.
    return filtered.groupBy { it.clientTelephone }.map { (tel, liste) ->
        ClientCreancesGroupe(
            tel,
            liste.first().clientNom,
            liste,
            liste.sumOf { it.montantInitial },
            liste.sumOf { it.montantVerse },
            liste.sumOf { it.montantRestant },
            liste.count { it.statut == "EN_COURS" },
            liste.count { it.statut == "SOLDEE" },
            liste.count { it.statut == "ANNULEE" }
        )
    }.sortedByDescending { it.totalRestant }
}

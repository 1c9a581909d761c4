/*
 * Builds the prospecting contact list on the IO dispatcher, either from active directory clients
 * or from invoices in a recent window. Invoice contacts are reduced to one entry per normalized
 * phone number.
 */
package com.syradex.e_shago

import com.syradex.e_shago.WhatsAppHubActivity.SelectableContact
import com.syradex.e_shago.service.SyradexWhatsAppManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Charge les contacts de prospection selon la période choisie :
 * l'annuaire des clients actifs (periodIdx == 2) ou les clients des factures
 * des 30 (periodIdx == 0) ou 90 derniers jours, dédoublonnés par numéro.
 */
private suspend fun WhatsAppHubActivity.loadProspContacts(periodIdx: Int): List<SelectableContact> = withContext(Dispatchers.IO) {
    // 1. MODE ANNUAIRE (Clients Récurrents)
    if (periodIdx == 2) {
        // Clients with a blank phone are dropped, and each remaining client is labelled
        // "Annuaire".
        val clients = db.clientContactDao().getAllActive()
            .filter { it.telephone.isNotBlank() }
        return@withContext clients.map { c ->
            SelectableContact(
                c.nomComplet,
                c.telephone,
                "Annuaire"
            )
        }
    }

    // 2. MODE HISTORIQUE DES VENTES (Prospects / Ex-Clients)
    val days = if (periodIdx == 0) 30L else 90L
    val fin = System.currentTimeMillis()
    // Any index other than 0 or 2 falls back to 90 days. For example, 30 days puts the start
    // 2,592,000,000 ms before now.
    val debut = fin - 86_400_000L * days
    val toutesVentes = db.factureDao().getFacturesByPeriod(debut, fin)

    // On extrait les numéros uniques
    val uniquePhones = toutesVentes
        .filter { !it.clientTel.isNullOrBlank() }
        .distinctBy { SyradexWhatsAppManager.normalizePhoneNumber(it.clientTel) }

    // distinctBy keeps the first invoice found for each normalized number, so that invoice's name
    // and amount are shown. The raw number is kept, and the !! cannot fail after the blank filter.
    uniquePhones.map { c ->
        SelectableContact(
            c.clientNom ?: "Client",
            c.clientTel!!,
            numFmt.format(c.montantTTC.toLong()) + " F"
        )
    }
}

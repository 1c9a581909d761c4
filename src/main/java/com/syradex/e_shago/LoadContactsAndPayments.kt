/*
 * Builds the data for a contacts-and-payments screen from the local database: a single payment
 * ledger plus one merged profile per client key. The ledger is assembled from cash invoices and
 * créance instalments, then sorted newest first. Contact details are gathered in a keyed map
 * filled by ensureMeta, where the first non-blank value for each field wins. Unpaid créance
 * balances and ledger entries are then grouped by the same activity.buildKey result, so every
 * source must produce matching keys for the data to line up.
 */
package com.syradex.e_shago

import com.syradex.e_shago.ContactsPaiementsActivity.ContactAggregate
import com.syradex.e_shago.ContactsPaiementsActivity.PaymentRecord
import java.util.Locale

/**
 * Returns the profiles and the full ledger; the ledger may include entries whose key has no
 * profile.
 */
private suspend fun loadContactsAndPayments(activity: ContactsPaiementsActivity): Pair<List<ContactAggregate>, List<PaymentRecord>> {
        val savedContacts = activity.db.clientContactDao().getAllActive()
        // Deleted invoices are dropped here, but cancelled ones stay in this list and still feed
        // the contact details in step 3.
        val factures = activity.db.factureDao().getAllFacturesForSync().filter { !it.isDelete }

        val articlesByFac = activity.db.articleFactureDao().getAllActiveArticles().groupBy { it.codeFacture }
        val creances = activity.db.creanceDao().getAllCreancesList()
        val versements = activity.db.versementCreanceDao().getAllVersements()

        val creancesByUuid = creances.associateBy { it.uuid }
        val ledgerPayments = mutableListOf<PaymentRecord>()

        // 1. Registre des achats payés / cash
        for (f in factures) {
            if (f.statut.equals("annulee", ignoreCase = true)) continue
            // Credit-mode invoices are left out of this ledger, so only sales paid at the time
            // count as purchases.
            if (f.nature == "FACTURE" && !f.modePaiement.equals("credit", ignoreCase = true)) {
                val key = activity.buildKey(f.clientNom, f.clientTel)
                // For example, articles (Riz, 2) and (Huile, 1) give "Riz x2, Huile x1"; with no
                // articles, or only a blank result, the label is "Vente directe".
                val itemsList = articlesByFac[f.codeFacture]?.joinToString(", ") { "${it.nomProduit} x${it.quantite}" }?.takeIf { it.isNotBlank() } ?: "Vente directe"
                ledgerPayments.add(
                    PaymentRecord(
                        contactKey = key,
                        contactName = f.clientNom?.takeIf { it.isNotBlank() } ?: "Client Passant",
                        contactPhone = f.clientTel?.trim() ?: "",
                        transactionCode = f.codeFacture,
                        transactionType = "Achat payé",
                        detailContent = itemsList,
                        paymentMode = f.modePaiement.uppercase(Locale.getDefault()),
                        amountPaid = f.montantTTC,
                        datePaid = f.dateCreation
                    )
                )
            }
        }

        // 2. Registre des règlements de créances
        for (v in versements) {
            // An instalment whose créance uuid is not found is silently dropped, because its
            // contact cannot be resolved.
            val cr = creancesByUuid[v.creanceUuid] ?: continue
            val key = activity.buildKey(cr.clientNom, cr.clientTelephone)
            // The transaction code prefers the créance's invoice code and falls back to its own
            // code. The detail text uses the notes first, then the payment reference, then a
            // generated label.
            ledgerPayments.add(
                PaymentRecord(
                    contactKey = key,
                    contactName = cr.clientNom.takeIf { it.isNotBlank() } ?: "Client",
                    contactPhone = cr.clientTelephone.trim(),
                    transactionCode = cr.codeFacture?.takeIf { it.isNotBlank() } ?: cr.codeCreance,
                    transactionType = "Versement créance",
                    detailContent = v.notes?.takeIf { it.isNotBlank() } ?: v.referencePaiement?.takeIf { it.isNotBlank() } ?: "Règlement créance ${cr.codeCreance}",
                    paymentMode = v.modePaiement.uppercase(Locale.getDefault()),
                    amountPaid = v.montant,
                    datePaid = v.dateVersement
                )
            )
        }
        // groupBy at the grouping step keeps this order, so each contact's paymentHistory is also
        // newest first.
        ledgerPayments.sortByDescending { it.datePaid }

        // 3. Agrégation des informations de fiche (meta)
        val metaMap = LinkedHashMap<String, MutableMap<String, String>>()
        // Key "UNKNOWN" never gets a profile, so ledger entries under that key appear only in the
        // returned ledger. The name field may overwrite the "Client Passant" placeholder, but
        // every other field keeps its first non-blank value.
        fun ensureMeta(key: String, name: String?, phone: String?, email: String? = null, adr: String? = null) {
            if (key == "UNKNOWN") return
            val m = metaMap.getOrPut(key) { mutableMapOf("name" to "", "phone" to "", "email" to "", "adr" to "") }
            if (!name.isNullOrBlank() && (m["name"].isNullOrBlank() || m["name"] == "Client Passant")) m["name"] = name.trim()
            if (!phone.isNullOrBlank() && m["phone"].isNullOrBlank()) m["phone"] = phone.trim()
            if (!email.isNullOrBlank() && m["email"].isNullOrBlank()) m["email"] = email.trim()
            if (!adr.isNullOrBlank() && m["adr"].isNullOrBlank()) m["adr"] = adr.trim()
        }

        // Saved contacts are processed first, so their details win over those from invoices and
        // créances.
        savedContacts.forEach { c -> ensureMeta(activity.buildKey(c.nomComplet, c.telephone), c.nomComplet, c.telephone, c.email, c.adresse) }
        factures.forEach { f -> ensureMeta(activity.buildKey(f.clientNom, f.clientTel), f.clientNom, f.clientTel, f.clientEmail, f.clientAdresse) }
        creances.forEach { cr -> ensureMeta(activity.buildKey(cr.clientNom, cr.clientTelephone), cr.clientNom, cr.clientTelephone, cr.clientEmail, cr.clientAdresse) }

        // 4. Calcul des créances impayées
        val unpaidCreancesByContact = creances
            .filter { it.statut != "SOLDEE" && it.montantRestant > 0.0 }
            .groupBy { activity.buildKey(it.clientNom, it.clientTelephone) }
            .mapValues { (_, list) -> list.sumOf { it.montantRestant } }

        // Unpaid balances above count only créances that are not "SOLDEE" and have montantRestant
        // > 0.
        val transactionsByContact = ledgerPayments.groupBy { it.contactKey }

        // 5. Construction des profils clients fusionnés
        val aggregates = metaMap.map { (key, m) ->
            val txs = transactionsByContact[key] ?: emptyList()
            // A profile without a name is labelled from its phone, for example "Client 0612"; it
            // becomes just "Client " if the phone is also empty.
            val finalName = if (m["name"].isNullOrBlank()) "Client ${m["phone"]}" else m["name"]!!
            // With no transactions, totalPaid is 0, the count is 0 and lastInteractionDate is 0L.
            // Profiles with an outstanding balance sort first, then by name.
            ContactAggregate(
                key = key,
                name = finalName,
                phone = m["phone"] ?: "",
                email = m["email"] ?: "",
                adresse = m["adr"] ?: "",
                totalPaid = txs.sumOf { it.amountPaid },
                activeCreanceBalance = unpaidCreancesByContact[key] ?: 0.0,
                transactionCount = txs.size,
                lastInteractionDate = txs.maxOfOrNull { it.datePaid } ?: 0L,
                paymentHistory = txs
            )
        }.sortedWith(compareByDescending<ContactAggregate> { it.activeCreanceBalance > 0.0 }.thenBy { it.name })

        return Pair(aggregates, ledgerPayments)
    }

package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.database.Converters
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.StatutDocument
import com.syradex.e_shago.data.entity.TypeDocument
import kotlinx.coroutines.flow.Flow

// Document queries that filter by type, status, dates and search text, and map each row to a
// DocumentAdministratif.
class DocumentAdministratifDao_Impl(
    private val __db: RoomDatabase
) : DocumentAdministratifDao {
    /**
     * One converter instance serves every row mapped by this DAO. The companion functions reach it
     * through the impl argument.
     */
    private val __converters: Converters = Converters()

    /**
     * Returns only non-deleted documents of one user, newest first. Passing null for a filter
     * turns that filter off. The date bounds are inclusive at both ends.
     */
    override fun getDocumentsWithFiltersByUser(
        userId: Long,
        type: String?,
        statut: String?,
        startDate: Long?,
        endDate: Long?
    ): Flow<List<DocumentAdministratif>> {
        // The flow re-runs the query whenever the documents_administratifs table is invalidated.
        // Watching any other table would need its name added to this array, or the list would go
        // stale when only that table changes.
        return createFlow(__db, false, arrayOf("documents_administratifs")) { connection ->
            queryDocumentsWithFiltersByUser(
                "\n        SELECT * FROM documents_administratifs \n        WHERE is_delete = 0 \n        AND user_id = ?\n        AND (? IS NULL OR type_document = ?)\n        AND (? IS NULL OR statut = ?)\n        AND (? IS NULL OR date_creation >= ?)\n        AND (? IS NULL OR date_creation <= ?)\n        ORDER BY date_creation DESC\n    ",
                userId, type, statut, startDate, endDate, this, connection
            )
        }
    }

    /**
     * Suspends instead of returning a Flow, so a caller gets one snapshot per call and is not
     * updated when the table changes. The SQL gives a stable order (date_creation DESC), so LIMIT
     * and OFFSET walk through the rows page by page. Rows with the same date_creation have no
     * tie-breaker, so their relative order across pages is not fixed.
     */
    override suspend fun getDocumentsWithFiltersPaginated(
        type: String?,
        statut: String?,
        startDate: Long?,
        endDate: Long?,
        searchQuery: String?,
        limit: Int,
        offset: Int
    ): List<DocumentAdministratif> {
        // The paginated SQL takes fifteen placeholders in order: type twice, statut twice,
        // startDate twice, endDate twice, searchQuery five times (one IS NULL test plus the four
        // LIKE columns), then limit and offset. Adding or reordering a filter shifts every later
        // position, so the binding code must change in step with this text.
        return performSuspending(__db, true, false) { connection ->
            queryDocumentsWithFiltersPaginated(
                "\n        SELECT * FROM documents_administratifs \n        WHERE is_delete = 0 \n        AND (? IS NULL OR type_document = ?)\n        AND (? IS NULL OR statut = ?)\n        AND (? IS NULL OR date_creation >= ?)\n        AND (? IS NULL OR date_creation <= ?)\n        AND (? IS NULL OR \n            numero_document LIKE '%' || ? || '%' OR\n            client_nom LIKE '%' || ? || '%' OR\n            titre LIKE '%' || ? || '%' OR\n            description LIKE '%' || ? || '%')\n        ORDER BY date_creation DESC\n        LIMIT ? OFFSET ?\n    ",
                type, statut, startDate, endDate, searchQuery, limit, offset, this, connection
            )
        }
    }

    companion object {
        /**
         * Runs SQL that has no user placeholder. Positions 1 to 8 are the four optional filters,
         * each bound twice, in the order type, statut, startDate, endDate. The SQL passed in must
         * list its placeholders in exactly that order. A null filter binds NULL to both of its
         * slots, so the "? IS NULL" test passes and that condition no longer narrows the rows.
         */
        internal fun queryDocumentsWithFilters(
            sql: String,
            type: String?,
            statut: String?,
            startDate: Long?,
            endDate: Long?,
            impl: DocumentAdministratifDao_Impl,
            connection: SQLiteConnection
        ): List<DocumentAdministratif> {
            val statement: SQLiteStatement = connection.prepare(sql)
            try {
                // Each optional filter is bound twice: once for the IS NULL test, once for the comparison.
                if (type == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, type)
                }
                if (type == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, type)
                }
                if (statut == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, statut)
                }
                if (statut == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, statut)
                }
                if (startDate == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, startDate)
                }
                if (startDate == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, startDate)
                }
                if (endDate == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, endDate)
                }
                if (endDate == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, endDate)
                }
                // Columns are looked up by name, not by their position in SELECT *, so a change in
                // column order in the table does not break the mapping. A renamed or dropped
                // column makes the lookup throw before any row is read.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val numeroDocumentIndex = getColumnIndexOrThrow(statement, "numero_document")
                val typeDocumentIndex = getColumnIndexOrThrow(statement, "type_document")
                val titreIndex = getColumnIndexOrThrow(statement, "titre")
                val clientNomIndex = getColumnIndexOrThrow(statement, "client_nom")
                val clientTelephoneIndex = getColumnIndexOrThrow(statement, "client_telephone")
                val clientEmailIndex = getColumnIndexOrThrow(statement, "client_email")
                val clientAdresseIndex = getColumnIndexOrThrow(statement, "client_adresse")
                val dateCreationIndex = getColumnIndexOrThrow(statement, "date_creation")
                val dateEcheanceIndex = getColumnIndexOrThrow(statement, "date_echeance")
                val dateValiditeIndex = getColumnIndexOrThrow(statement, "date_validite")
                val montantTotalIndex = getColumnIndexOrThrow(statement, "montant_total")
                val montantTvaIndex = getColumnIndexOrThrow(statement, "montant_tva")
                val montantHtIndex = getColumnIndexOrThrow(statement, "montant_ht")
                val tauxTvaIndex = getColumnIndexOrThrow(statement, "taux_tva")
                val tauxItsIndex = getColumnIndexOrThrow(statement, "taux_its")
                val montantItsIndex = getColumnIndexOrThrow(statement, "montant_its")
                val remiseTypeIndex = getColumnIndexOrThrow(statement, "remise_type")
                val remiseValeurIndex = getColumnIndexOrThrow(statement, "remise_valeur")
                val montantRemiseIndex = getColumnIndexOrThrow(statement, "montant_remise")
                val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                val articlesJsonIndex = getColumnIndexOrThrow(statement, "articles_json")
                val conditionsPaiementIndex = getColumnIndexOrThrow(statement, "conditions_paiement")
                val notesIndex = getColumnIndexOrThrow(statement, "notes")
                val statutIndex = getColumnIndexOrThrow(statement, "statut")
                val userIdIndex = getColumnIndexOrThrow(statement, "user_id")
                val entrepriseIdIndex = getColumnIndexOrThrow(statement, "entreprise_id")
                val uuidIndex = getColumnIndexOrThrow(statement, "uuid")
                val deviceIdIndex = getColumnIndexOrThrow(statement, "device_id")
                val versionIndex = getColumnIndexOrThrow(statement, "version")
                val isDeleteIndex = getColumnIndexOrThrow(statement, "is_delete")
                val dateModificationIndex = getColumnIndexOrThrow(statement, "date_modification")
                val referenceCommandeIndex = getColumnIndexOrThrow(statement, "reference_commande")
                val modeLivraisonIndex = getColumnIndexOrThrow(statement, "mode_livraison")
                val adresseLivraisonIndex = getColumnIndexOrThrow(statement, "adresse_livraison")
                val dureeContratIndex = getColumnIndexOrThrow(statement, "duree_contrat")
                val partieAIndex = getColumnIndexOrThrow(statement, "partie_a")
                val partieBIndex = getColumnIndexOrThrow(statement, "partie_b")
                val objetContratIndex = getColumnIndexOrThrow(statement, "objet_contrat")
                val result: MutableList<DocumentAdministratif> = ArrayList()
                // Rows arrive newest first because of ORDER BY date_creation DESC. If no row
                // matches, the result is an empty list, not null.
                while (statement.step()) {
                    val id = statement.getLong(idIndex)
                    val numeroDocument = statement.getText(numeroDocumentIndex)
                    // type_document is checked for NULL before it is read, so the converter
                    // receives a Kotlin null rather than a value produced by getText on a NULL
                    // column.
                    val typeValue: String? = if (statement.isNull(typeDocumentIndex)) {
                        null
                    } else {
                        statement.getText(typeDocumentIndex)
                    }
                    // A row whose type_document is NULL, or one the converter maps to null, stops
                    // the whole read with IllegalStateException. No partial list is returned for
                    // such a row.
                    val documentType: TypeDocument = impl.__converters.toTypeDocument(typeValue)
                        ?: error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
                    val titre = statement.getText(titreIndex)
                    val clientNom = statement.getText(clientNomIndex)
                    val clientTelephone = statement.getText(clientTelephoneIndex)
                    val clientEmail = statement.getText(clientEmailIndex)
                    val clientAdresse = statement.getText(clientAdresseIndex)
                    val dateCreation = statement.getLong(dateCreationIndex)
                    // Only date_echeance and date_validite keep NULL as null. The other numeric
                    // columns are read with getLong or getDouble without a NULL check.
                    val dateEcheance: Long? =
                        if (statement.isNull(dateEcheanceIndex)) null else statement.getLong(dateEcheanceIndex)
                    val dateValidite: Long? =
                        if (statement.isNull(dateValiditeIndex)) null else statement.getLong(dateValiditeIndex)
                    val montantTotal = statement.getDouble(montantTotalIndex)
                    val montantTva = statement.getDouble(montantTvaIndex)
                    val montantHt = statement.getDouble(montantHtIndex)
                    val tauxTva = statement.getDouble(tauxTvaIndex)
                    val tauxIts = statement.getDouble(tauxItsIndex)
                    val montantIts = statement.getDouble(montantItsIndex)
                    val remiseType = statement.getText(remiseTypeIndex)
                    val remiseValeur = statement.getDouble(remiseValeurIndex)
                    val montantRemise = statement.getDouble(montantRemiseIndex)
                    val description = statement.getText(descriptionIndex)
                    val articlesJson = statement.getText(articlesJsonIndex)
                    val conditionsPaiement = statement.getText(conditionsPaiementIndex)
                    val notes = statement.getText(notesIndex)
                    val statutValue: String? = if (statement.isNull(statutIndex)) {
                        null
                    } else {
                        statement.getText(statutIndex)
                    }
                    // The same rule applies to statut: one row that cannot be converted makes the
                    // whole query fail.
                    val documentStatut: StatutDocument = impl.__converters.toStatutDocument(statutValue)
                        ?: error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
                    val documentUserId = statement.getLong(userIdIndex)
                    val documentEntrepriseId = statement.getLong(entrepriseIdIndex)
                    val uuid = statement.getText(uuidIndex)
                    val deviceId = statement.getText(deviceIdIndex)
                    val version = statement.getLong(versionIndex)
                    // is_delete is stored as an integer but the entity takes an Int, so the value
                    // is narrowed from Long. Both SQL filters keep only rows where is_delete = 0,
                    // so these queries always produce 0 here.
                    val isDelete = statement.getLong(isDeleteIndex).toInt()
                    val dateModification = statement.getLong(dateModificationIndex)
                    val referenceCommande = statement.getText(referenceCommandeIndex)
                    val modeLivraison = statement.getText(modeLivraisonIndex)
                    val adresseLivraison = statement.getText(adresseLivraisonIndex)
                    val dureeContrat = statement.getText(dureeContratIndex)
                    val partieA = statement.getText(partieAIndex)
                    val partieB = statement.getText(partieBIndex)
                    val objetContrat = statement.getText(objetContratIndex)
                    // The constructor takes its arguments by position. The order here must match
                    // the order of the DocumentAdministratif constructor parameters, and fields of
                    // the same type in the wrong order would still compile.
                    result.add(
                        DocumentAdministratif(
                            id, numeroDocument, documentType, titre, clientNom, clientTelephone, clientEmail,
                            clientAdresse, dateCreation, dateEcheance, dateValidite, montantTotal, montantTva,
                            montantHt, tauxTva, tauxIts, montantIts, remiseType, remiseValeur, montantRemise,
                            description, articlesJson, conditionsPaiement, notes, documentStatut, documentUserId,
                            documentEntrepriseId, uuid, deviceId, version, isDelete, dateModification,
                            referenceCommande, modeLivraison, adresseLivraison, dureeContrat, partieA, partieB,
                            objetContrat
                        )
                    )
                }
                // The list is complete before it is returned. The statement is closed in finally
                // whether reading succeeds or fails.
                return result
            } finally {
                // Closing in finally frees the prepared statement even when a converter error or a
                // missing column aborts the read.
                statement.close()
            }
        }

        /**
         * Position 1 is the user id and is always bound. The optional filters start at position 2,
         * so each of their positions sits one higher than in queryDocumentsWithFilters. For
         * example, endDate goes to 8 and 9 here but to 7 and 8 there. Copying bind code between
         * the two without shifting the positions would compare the wrong column.
         */
        internal fun queryDocumentsWithFiltersByUser(
            sql: String,
            userId: Long,
            type: String?,
            statut: String?,
            startDate: Long?,
            endDate: Long?,
            impl: DocumentAdministratifDao_Impl,
            connection: SQLiteConnection
        ): List<DocumentAdministratif> {
            val statement: SQLiteStatement = connection.prepare(sql)
            try {
                // userId is not nullable and always restricts the rows. No value of it means "all
                // users".
                statement.bindLong(1, userId)
                // Each optional filter is bound twice: once for the IS NULL test, once for the comparison.
                if (type == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, type)
                }
                if (type == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, type)
                }
                if (statut == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, statut)
                }
                if (statut == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, statut)
                }
                if (startDate == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, startDate)
                }
                if (startDate == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, startDate)
                }
                if (endDate == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, endDate)
                }
                if (endDate == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, endDate)
                }
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val numeroDocumentIndex = getColumnIndexOrThrow(statement, "numero_document")
                val typeDocumentIndex = getColumnIndexOrThrow(statement, "type_document")
                val titreIndex = getColumnIndexOrThrow(statement, "titre")
                val clientNomIndex = getColumnIndexOrThrow(statement, "client_nom")
                val clientTelephoneIndex = getColumnIndexOrThrow(statement, "client_telephone")
                val clientEmailIndex = getColumnIndexOrThrow(statement, "client_email")
                val clientAdresseIndex = getColumnIndexOrThrow(statement, "client_adresse")
                val dateCreationIndex = getColumnIndexOrThrow(statement, "date_creation")
                val dateEcheanceIndex = getColumnIndexOrThrow(statement, "date_echeance")
                val dateValiditeIndex = getColumnIndexOrThrow(statement, "date_validite")
                val montantTotalIndex = getColumnIndexOrThrow(statement, "montant_total")
                val montantTvaIndex = getColumnIndexOrThrow(statement, "montant_tva")
                val montantHtIndex = getColumnIndexOrThrow(statement, "montant_ht")
                val tauxTvaIndex = getColumnIndexOrThrow(statement, "taux_tva")
                val tauxItsIndex = getColumnIndexOrThrow(statement, "taux_its")
                val montantItsIndex = getColumnIndexOrThrow(statement, "montant_its")
                val remiseTypeIndex = getColumnIndexOrThrow(statement, "remise_type")
                val remiseValeurIndex = getColumnIndexOrThrow(statement, "remise_valeur")
                val montantRemiseIndex = getColumnIndexOrThrow(statement, "montant_remise")
                val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                val articlesJsonIndex = getColumnIndexOrThrow(statement, "articles_json")
                val conditionsPaiementIndex = getColumnIndexOrThrow(statement, "conditions_paiement")
                val notesIndex = getColumnIndexOrThrow(statement, "notes")
                val statutIndex = getColumnIndexOrThrow(statement, "statut")
                val userIdIndex = getColumnIndexOrThrow(statement, "user_id")
                val entrepriseIdIndex = getColumnIndexOrThrow(statement, "entreprise_id")
                val uuidIndex = getColumnIndexOrThrow(statement, "uuid")
                val deviceIdIndex = getColumnIndexOrThrow(statement, "device_id")
                val versionIndex = getColumnIndexOrThrow(statement, "version")
                val isDeleteIndex = getColumnIndexOrThrow(statement, "is_delete")
                val dateModificationIndex = getColumnIndexOrThrow(statement, "date_modification")
                val referenceCommandeIndex = getColumnIndexOrThrow(statement, "reference_commande")
                val modeLivraisonIndex = getColumnIndexOrThrow(statement, "mode_livraison")
                val adresseLivraisonIndex = getColumnIndexOrThrow(statement, "adresse_livraison")
                val dureeContratIndex = getColumnIndexOrThrow(statement, "duree_contrat")
                val partieAIndex = getColumnIndexOrThrow(statement, "partie_a")
                val partieBIndex = getColumnIndexOrThrow(statement, "partie_b")
                val objetContratIndex = getColumnIndexOrThrow(statement, "objet_contrat")
                val result: MutableList<DocumentAdministratif> = ArrayList()
                while (statement.step()) {
                    val id = statement.getLong(idIndex)
                    val numeroDocument = statement.getText(numeroDocumentIndex)
                    val typeValue: String? = if (statement.isNull(typeDocumentIndex)) {
                        null
                    } else {
                        statement.getText(typeDocumentIndex)
                    }
                    val documentType: TypeDocument = impl.__converters.toTypeDocument(typeValue)
                        ?: error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
                    val titre = statement.getText(titreIndex)
                    val clientNom = statement.getText(clientNomIndex)
                    val clientTelephone = statement.getText(clientTelephoneIndex)
                    val clientEmail = statement.getText(clientEmailIndex)
                    val clientAdresse = statement.getText(clientAdresseIndex)
                    val dateCreation = statement.getLong(dateCreationIndex)
                    val dateEcheance: Long? =
                        if (statement.isNull(dateEcheanceIndex)) null else statement.getLong(dateEcheanceIndex)
                    val dateValidite: Long? =
                        if (statement.isNull(dateValiditeIndex)) null else statement.getLong(dateValiditeIndex)
                    val montantTotal = statement.getDouble(montantTotalIndex)
                    val montantTva = statement.getDouble(montantTvaIndex)
                    val montantHt = statement.getDouble(montantHtIndex)
                    val tauxTva = statement.getDouble(tauxTvaIndex)
                    val tauxIts = statement.getDouble(tauxItsIndex)
                    val montantIts = statement.getDouble(montantItsIndex)
                    val remiseType = statement.getText(remiseTypeIndex)
                    val remiseValeur = statement.getDouble(remiseValeurIndex)
                    val montantRemise = statement.getDouble(montantRemiseIndex)
                    val description = statement.getText(descriptionIndex)
                    val articlesJson = statement.getText(articlesJsonIndex)
                    val conditionsPaiement = statement.getText(conditionsPaiementIndex)
                    val notes = statement.getText(notesIndex)
                    val statutValue: String? = if (statement.isNull(statutIndex)) {
                        null
                    } else {
                        statement.getText(statutIndex)
                    }
                    val documentStatut: StatutDocument = impl.__converters.toStatutDocument(statutValue)
                        ?: error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
                    val documentUserId = statement.getLong(userIdIndex)
                    val documentEntrepriseId = statement.getLong(entrepriseIdIndex)
                    val uuid = statement.getText(uuidIndex)
                    val deviceId = statement.getText(deviceIdIndex)
                    val version = statement.getLong(versionIndex)
                    val isDelete = statement.getLong(isDeleteIndex).toInt()
                    val dateModification = statement.getLong(dateModificationIndex)
                    val referenceCommande = statement.getText(referenceCommandeIndex)
                    val modeLivraison = statement.getText(modeLivraisonIndex)
                    val adresseLivraison = statement.getText(adresseLivraisonIndex)
                    val dureeContrat = statement.getText(dureeContratIndex)
                    val partieA = statement.getText(partieAIndex)
                    val partieB = statement.getText(partieBIndex)
                    val objetContrat = statement.getText(objetContratIndex)
                    result.add(
                        DocumentAdministratif(
                            id, numeroDocument, documentType, titre, clientNom, clientTelephone, clientEmail,
                            clientAdresse, dateCreation, dateEcheance, dateValidite, montantTotal, montantTva,
                            montantHt, tauxTva, tauxIts, montantIts, remiseType, remiseValeur, montantRemise,
                            description, articlesJson, conditionsPaiement, notes, documentStatut, documentUserId,
                            documentEntrepriseId, uuid, deviceId, version, isDelete, dateModification,
                            referenceCommande, modeLivraison, adresseLivraison, dureeContrat, partieA, partieB,
                            objetContrat
                        )
                    )
                }
                return result
            } finally {
                statement.close()
            }
        }
    }
}

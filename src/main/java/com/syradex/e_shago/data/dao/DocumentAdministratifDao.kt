/*
 * Declares Room queries for the documents table: Flow lists for screens, paginated suspend lists,
 * text search, counts and numbering lookups. Reads hide rows with deleted = 1; softDelete,
 * updateStatut and updateVersion set isSynced = 0, and markAllAsSynced sets it back to 1 on every
 * row. The filtered queries use the string 'Tous' to switch off the type or statut test and null
 * to switch off a date bound. A null type or statut makes its comparison null, so no row matches.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.DocumentAdministratif
import kotlinx.coroutines.flow.Flow

@Dao
interface DocumentAdministratifDao {

    // ==================== INSERTION ====================

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(document: DocumentAdministratif): Long

    /**
     * REPLACE rewrites a row that clashes on a unique key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(documents: List<DocumentAdministratif>)

    /**
     * Same REPLACE insert as insert; both return the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDocument(document: DocumentAdministratif): Long

    // ==================== MISE À JOUR ====================

    @Update
    suspend fun update(document: DocumentAdministratif)

    @Update
    suspend fun updateDocument(document: DocumentAdministratif)

    /**
     * Writes the given number into documentVersion without comparing it to the stored one, and
     * flags the row for sync.
     */
    @Query("UPDATE documents SET documentVersion = :newVersion, isSynced = 0 WHERE id = :documentId")
    suspend fun updateVersion(documentId: Long, newVersion: Long)

    /**
     * dateGestion gets SQLite's CURRENT_TIMESTAMP, the UTC date-time as 'YYYY-MM-DD HH:MM:SS'
     * text, not a value from the caller.
     */
    @Query("UPDATE documents SET statut = :nouveauStatut, dateGestion = CURRENT_TIMESTAMP, isSynced = 0 WHERE id = :documentId")
    suspend fun updateStatut(documentId: Long, nouveauStatut: String)

    // ==================== SUPPRESSION ====================

    @Delete
    suspend fun delete(document: DocumentAdministratif)

    /**
     * Hard delete by uuid, bypassing the soft-delete flag.
     */
    @Query("DELETE FROM documents WHERE uuid = :uuid")
    suspend fun deleteByUuid(uuid: String)

    /**
     * Only the flags change; no modification date is written.
     */
    @Query("UPDATE documents SET deleted = 1, isSynced = 0 WHERE id = :documentId")
    suspend fun softDelete(documentId: Long)

    /**
     * Permanently purges every soft-deleted document, after which no query here can list those
     * rows.
     */
    @Query("DELETE FROM documents WHERE deleted = 1")
    suspend fun deleteAllSoftDeleted()

    // ==================== SELECTION ====================

    @Query("SELECT * FROM documents WHERE id = :documentId AND deleted = 0")
    suspend fun getDocumentById(documentId: Long): DocumentAdministratif?

    @Query("SELECT * FROM documents WHERE uuid = :uuid AND deleted = 0")
    suspend fun getDocumentByUuid(uuid: String): DocumentAdministratif?

    // ==================== LISTES ====================

    @Query("SELECT * FROM documents WHERE deleted = 0 ORDER BY dateDocument DESC")
    fun getAllActiveDocuments(): Flow<List<DocumentAdministratif>>

    /**
     * Returns all non-deleted documents regardless of isSynced; soft-deleted ones are left out.
     */
    @Query("SELECT * FROM documents WHERE deleted = 0 ORDER BY dateDocument DESC")
    suspend fun getAllDocumentsForSync(): List<DocumentAdministratif>

    /**
     * Emits again whenever the documents table changes.
     */
    @Query("SELECT * FROM documents WHERE type = :type AND deleted = 0 ORDER BY dateDocument DESC")
    fun getDocumentsByType(type: String): Flow<List<DocumentAdministratif>>

    @Query("SELECT * FROM documents WHERE userId = :userId AND deleted = 0 AND statut = :statut ORDER BY dateDocument DESC")
    fun getDocumentsByStatutAndUser(statut: String, userId: Long): Flow<List<DocumentAdministratif>>

    @Query("SELECT * FROM documents WHERE userId = :userId AND type = :type AND deleted = 0 ORDER BY dateDocument DESC")
    fun getDocumentsByTypeAndUser(type: String, userId: Long): Flow<List<DocumentAdministratif>>

    @Query("SELECT * FROM documents WHERE statut = :statut AND deleted = 0 ORDER BY dateDocument DESC")
    fun getDocumentsByStatut(statut: String): Flow<List<DocumentAdministratif>>

    @Query("SELECT * FROM documents WHERE userId = :userId AND deleted = 0 ORDER BY dateDocument DESC")
    fun getDocumentsByUser(userId: Long): Flow<List<DocumentAdministratif>>

    /**
     * Inclusive at both ends, on dateDocument.
     */
    @Query("SELECT * FROM documents WHERE dateDocument BETWEEN :startDate AND :endDate AND deleted = 0 ORDER BY dateDocument DESC")
    fun getDocumentsByPeriod(startDate: Long, endDate: Long): Flow<List<DocumentAdministratif>>

    @Query("SELECT * FROM documents WHERE userId = :userId AND dateDocument BETWEEN :startDate AND :endDate AND deleted = 0 ORDER BY dateDocument DESC")
    fun getDocumentsByPeriodAndUser(startDate: Long, endDate: Long, userId: Long): Flow<List<DocumentAdministratif>>

    // ==================== REQUÊTES FILTRÉES ====================

    @Query("""
        SELECT * FROM documents
        WHERE deleted = 0
        AND (:type = 'Tous' OR type = :type)
        AND (:statut = 'Tous' OR statut = :statut)
        AND (:startDate IS NULL OR dateDocument >= :startDate)
        AND (:endDate IS NULL OR dateDocument <= :endDate)
        ORDER BY dateDocument DESC
    """)
    /**
     * Passing type 'Tous', statut 'Approuve' and both dates null gives every approved document,
     * newest first.
     */
    fun getDocumentsWithFilters(
        type: String?,
        statut: String?,
        startDate: Long?,
        endDate: Long?
    ): Flow<List<DocumentAdministratif>>

    @Query("""
        SELECT * FROM documents
        WHERE userId = :userId
        AND deleted = 0
        AND (:type = 'Tous' OR type = :type)
        AND (:statut = 'Tous' OR statut = :statut)
        AND (:startDate IS NULL OR dateDocument >= :startDate)
        AND (:endDate IS NULL OR dateDocument <= :endDate)
        ORDER BY dateDocument DESC
    """)
    /**
     * Applies the same filters as getDocumentsWithFilters, limited to one userId.
     */
    fun getDocumentsWithFiltersByUser(
        userId: Long,
        type: String?,
        statut: String?,
        startDate: Long?,
        endDate: Long?
    ): Flow<List<DocumentAdministratif>>

    // ==================== PAGINATION ====================

    @Query("SELECT * FROM documents WHERE deleted = 0 ORDER BY dateDocument DESC LIMIT :limit OFFSET :offset")
    suspend fun getAllActiveDocumentsPaginated(limit: Int, offset: Int): List<DocumentAdministratif>

    @Query("""
        SELECT * FROM documents
        WHERE deleted = 0
        AND (:type = 'Tous' OR type = :type)
        AND (:statut = 'Tous' OR statut = :statut)
        AND (:dateFrom IS NULL OR dateDocument >= :dateFrom)
        AND (:dateTo IS NULL OR dateDocument <= :dateTo)
        ORDER BY dateDocument DESC
        LIMIT :limit OFFSET :offset
    """)
    /**
     * Paginated form of the filter with OFFSET paging: limit 20 with offset 20 gives rows 21 to
     * 40.
     */
    suspend fun getDocumentsWithFiltersPaginated(
        type: String?,
        statut: String?,
        dateFrom: Long?,
        dateTo: Long?,
        @Suppress("UNUSED_PARAMETER") searchQuery: String?,
        limit: Int,
        offset: Int
    ): List<DocumentAdministratif>

    @Query("""
        SELECT * FROM documents 
        WHERE userId = :userId 
        AND deleted = 0
        AND (:type = 'Tous' OR type = :type)
        AND (:statut = 'Tous' OR statut = :statut)
        AND (:dateFrom IS NULL OR dateDocument >= :dateFrom)
        AND (:dateTo IS NULL OR dateDocument <= :dateTo)
        ORDER BY dateDocument DESC
        LIMIT :limit OFFSET :offset
    """)
    /**
     * Per-user form of the paginated filter; the same 'Tous' and null rules apply.
     */
    suspend fun getDocumentsWithFiltersByUserPaginated(
        userId: Long,
        type: String?,
        statut: String?,
        dateFrom: Long?,
        dateTo: Long?,
        searchQuery: String?,
        limit: Int,
        offset: Int
    ): List<DocumentAdministratif>

    @Query("SELECT * FROM documents WHERE userId = :userId AND deleted = 0 ORDER BY dateDocument DESC LIMIT :limit OFFSET :offset")
    suspend fun getDocumentsByUserPaginated(userId: Long, limit: Int, offset: Int): List<DocumentAdministratif>

    // ==================== RECHERCHE ====================

    @Query("""
        SELECT * FROM documents
        WHERE deleted = 0
        AND (numero LIKE '%' || :query || '%' OR description LIKE '%' || :query || '%' OR notesInternes LIKE '%' || :query || '%')
        ORDER BY dateDocument DESC
    """)
    /**
     * Each column is matched with LIKE '%query%'; a row whose three columns are all null never
     * matches, and an empty query matches any row with one non-null column.
     */
    fun searchDocuments(query: String): Flow<List<DocumentAdministratif>>

    @Query("""
        SELECT * FROM documents
        WHERE userId = :userId AND deleted = 0
        AND (numero LIKE '%' || :query || '%' OR description LIKE '%' || :query || '%' OR notesInternes LIKE '%' || :query || '%')
        ORDER BY dateDocument DESC
    """)
    fun searchDocumentsByUser(query: String, userId: Long): Flow<List<DocumentAdministratif>>

    // ==================== AGGREGATIONS ====================

    @Query("SELECT COUNT(*) FROM documents WHERE deleted = 0")
    suspend fun getDocumentsCount(): Int

    /**
     * COUNT gives 0 when nothing matches; the statut must match exactly.
     */
    @Query("SELECT COUNT(*) FROM documents WHERE statut = :statut AND deleted = 0")
    suspend fun getDocumentsCountByStatut(statut: String): Int

    @Query("SELECT COUNT(*) FROM documents WHERE type = :type AND deleted = 0")
    suspend fun getDocumentsCountByType(type: String): Int

    /**
     * Only documents with statut exactly 'Approuve' add to the sum; the result is null when none
     * match.
     */
    @Query("SELECT SUM(montantTotal) FROM documents WHERE type = :type AND statut = 'Approuve' AND deleted = 0")
    suspend fun getTotalMontantByType(type: String): Double?

    // ==================== SYNCHRONISATION ====================

    @Query("SELECT * FROM documents WHERE version > :lastVersion")
    suspend fun getDocumentsForSync(lastVersion: Long): List<DocumentAdministratif>

    /**
     * Same query as getDocumentByUuid, so a soft-deleted document also returns null here.
     */
    @Query("SELECT * FROM documents WHERE uuid = :uuid AND deleted = 0")
    suspend fun getDocumentByUuidForSync(uuid: String): DocumentAdministratif?

    @Query("UPDATE documents SET isSynced = 1")
    suspend fun markAllAsSynced()

    // ==================== NUMEROTATION ====================

    @Query("SELECT MAX(CAST(SUBSTR(numero, -5) AS INTEGER)) FROM documents WHERE numero LIKE :prefixe || '%' AND deleted = 0")
    suspend fun getNextNumberForType(type: String, prefixe: String): Int?

    @Query("SELECT MAX(numero) FROM documents WHERE type = :type AND deleted = 0")
    suspend fun getLastNumeroForType(type: String): String?

    // ==================== DOCUMENTS RÉCENTS ====================

    @Query("SELECT * FROM documents WHERE deleted = 0 ORDER BY dateDocument DESC LIMIT 5")
    fun getRecentDocuments(): Flow<List<DocumentAdministratif>>
}

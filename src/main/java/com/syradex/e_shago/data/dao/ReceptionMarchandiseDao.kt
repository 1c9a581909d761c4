/*
 * Reads and writes goods-reception rows in the receptions_marchandise table through Room. Rows are
 * soft-deleted with an isDeleted flag, and almost every read filters that flag out. A row hidden
 * by softDelete stays in the table until deleteByUuid removes it. The column-setting updates of
 * the table stamp dateModification and clear isSynced, which queues the row for
 * getUnsyncedReceptions; markAsSynced sets the flag back once the remote side has taken it.
 * Listing queries sort by dateReception, newest first.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.ReceptionMarchandise
import com.syradex.e_shago.data.entity.StatutReception
import kotlinx.coroutines.flow.Flow

@Dao
interface ReceptionMarchandiseDao {

    /**
     * REPLACE makes SQLite delete any row that clashes on a unique key and insert this one in its
     * place; the returned Long is the new rowId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(reception: ReceptionMarchandise): Long

    @Update
    suspend fun update(reception: ReceptionMarchandise)

    @Delete
    suspend fun delete(reception: ReceptionMarchandise)

    /**
     * Returns null both when no row has this id and when the row is soft-deleted.
     */
    @Query("SELECT * FROM receptions_marchandise WHERE id = :id AND isDeleted = 0")
    suspend fun getById(id: Long): ReceptionMarchandise?

    @Query("SELECT * FROM receptions_marchandise WHERE uuid = :uuid AND isDeleted = 0")
    suspend fun getByUuid(uuid: String): ReceptionMarchandise?

    @Query("SELECT * FROM receptions_marchandise WHERE documentUuid = :documentUuid AND isDeleted = 0 ORDER BY dateReception DESC")
    suspend fun getByDocumentUuid(documentUuid: String): List<ReceptionMarchandise>

    /**
     * Room re-emits the list whenever the table changes, so collectors see inserts and soft
     * deletes without querying again.
     */
    @Query("SELECT * FROM receptions_marchandise WHERE isDeleted = 0 ORDER BY dateReception DESC")
    fun getAllFlow(): Flow<List<ReceptionMarchandise>>

    @Query("SELECT * FROM receptions_marchandise WHERE isDeleted = 0 ORDER BY dateReception DESC")
    suspend fun getAll(): List<ReceptionMarchandise>

    /**
     * Réceptions paginées, filtrées optionnellement par utilisateur et par statut.
     * Le statut est comparé tel quel à la colonne, sans changement de casse.
     */
    @Query("""
        SELECT * FROM receptions_marchandise 
        WHERE isDeleted = 0 
        AND (:userId IS NULL OR userId = :userId) 
        AND (:statut IS NULL OR statut = :statut)
        ORDER BY dateReception DESC 
        LIMIT :limit OFFSET :offset
    """)
    /**
     * Each null filter turns its clause into true, so with both null this lists every non-deleted
     * reception. The page starts after offset rows: for example, limit 20 and offset 40 return the
     * 41st to 60th newest.
     */
    suspend fun getReceptionsPaginated(
        userId: Long? = null,
        statut: String? = null,
        limit: Int = 20,
        offset: Int = 0
    ): List<ReceptionMarchandise>

    /**
     * now defaults to the call time; isSynced is reset so the new counters go out on the next
     * sync.
     */
    @Query("UPDATE receptions_marchandise SET statut = :statut, articlesRecus = :articlesRecus, produitsCrees = :produitsCrees, stocksMisAJour = :stocksMisAJour, dateModification = :now, isSynced = 0 WHERE id = :id")
    suspend fun updateStats(
        id: Long,
        statut: StatutReception,
        articlesRecus: Int,
        produitsCrees: Int,
        stocksMisAJour: Int,
        now: Long = System.currentTimeMillis()
    )

    /**
     * Hides the row from every isDeleted-filtered query. Because getUnsyncedReceptions also skips
     * deleted rows, a soft-deleted reception is not returned there even though isSynced is
     * cleared.
     */
    @Query("UPDATE receptions_marchandise SET isDeleted = 1, dateModification = :now, isSynced = 0 WHERE id = :id")
    suspend fun softDelete(id: Long, now: Long = System.currentTimeMillis())

    @Query("SELECT * FROM receptions_marchandise WHERE isSynced = 0 AND isDeleted = 0")
    suspend fun getUnsyncedReceptions(): List<ReceptionMarchandise>

    /**
     * Changes only the flag and leaves dateModification as it was.
     */
    @Query("UPDATE receptions_marchandise SET isSynced = 1 WHERE uuid = :uuid")
    suspend fun markAsSynced(uuid: String)

    @Query("SELECT COUNT(*) FROM receptions_marchandise WHERE documentUuid = :documentUuid AND isDeleted = 0")
    suspend fun countByDocumentUuid(documentUuid: String): Int

    /**
     * Physical removal by uuid, whatever the value of isDeleted.
     */
    @Query("DELETE FROM receptions_marchandise WHERE uuid = :uuid")
    suspend fun deleteByUuid(uuid: String)

    // Compteurs de fin de réception ; le nombre d'erreurs n'a pas de colonne et n'est pas stocké
    @Query("UPDATE receptions_marchandise SET nombre_produits_crees = :produitsCrees, nombre_stocks_mis_a_jour = :stocksMisAJour, is_synced = 0, date_modification = :now WHERE id = :receptionId")
    suspend fun updateResultat(receptionId: Long, produitsCrees: Int, stocksMisAJour: Int, nbErreurs: Int, now: Long = System.currentTimeMillis())
}

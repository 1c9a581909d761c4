/*
 * Declares Room queries for the depenses table, with Flow variants that re-emit on any table
 * change and suspend variants that return one snapshot. Reads hide rows with deleted = 1, except
 * the sync and max-date queries. updateStatut and softDelete set isSynced = 0 so
 * getUnsyncedDepenses reports the change, and markAsSynced or markAllAsSynced clear that flag.
 * Totals are SQL SUMs and come back null rather than 0 when nothing matches.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.Depense
import kotlinx.coroutines.flow.Flow

@Dao
interface DepenseDao {

    /**
     * REPLACE rewrites a clashing row whole rather than merging columns.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(depense: Depense): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(depenses: List<Depense>)

    @Update
    suspend fun update(depense: Depense)

    /**
     * Hard delete, leaving nothing for the unsynced query to report.
     */
    @Delete
    suspend fun delete(depense: Depense)

    @Query("SELECT * FROM depenses WHERE id = :id AND deleted = 0")
    suspend fun getById(id: Long): Depense?

    @Query("SELECT * FROM depenses WHERE uuid = :uuid AND deleted = 0")
    suspend fun getByUuid(uuid: String): Depense?

    @Query("SELECT * FROM depenses WHERE deleted = 0 ORDER BY dateDepense DESC")
    fun getAllDepenses(): Flow<List<Depense>>

    @Query("SELECT * FROM depenses WHERE deleted = 0 ORDER BY dateDepense DESC")
    suspend fun getAllDepensesList(): List<Depense>

    /**
     * OFFSET paging on dateDepense DESC: limit 20 with offset 40 gives the third page. Rows
     * sharing a dateDepense have no fixed order, so they can shift between pages.
     */
    @Query("SELECT * FROM depenses WHERE deleted = 0 ORDER BY dateDepense DESC LIMIT :limit OFFSET :offset")
    suspend fun getDepensesPaginated(limit: Int, offset: Int): List<Depense>

    @Query("SELECT * FROM depenses WHERE userId = :userId AND deleted = 0 ORDER BY dateDepense DESC")
    fun getDepensesByUser(userId: Long): Flow<List<Depense>>

    /**
     * Both bounds inclusive, taken as given by the caller.
     */
    @Query("SELECT * FROM depenses WHERE dateDepense BETWEEN :startOfDay AND :endOfDay AND deleted = 0")
    suspend fun getDepensesByDate(startOfDay: Long, endOfDay: Long): List<Depense>

    /**
     * Inclusive at both ends; the caller supplies the month bounds.
     */
    @Query("SELECT * FROM depenses WHERE dateDepense BETWEEN :startOfMonth AND :endOfMonth AND deleted = 0 ORDER BY dateDepense DESC")
    suspend fun getDepensesForMonth(startOfMonth: Long, endOfMonth: Long): List<Depense>

    /**
     * The ascending sort puts rows with a null datePlanification first, because SQLite orders NULL
     * before other values.
     */
    @Query("SELECT * FROM depenses WHERE statut = 'Planifie' AND deleted = 0 ORDER BY datePlanification ASC")
    fun getDepensesPlanifiees(): Flow<List<Depense>>

    /**
     * Has no lower bound, so planned expenses whose date has already passed come back along with
     * those up to date.
     */
    @Query("SELECT * FROM depenses WHERE statut = 'Planifie' AND datePlanification IS NOT NULL AND datePlanification <= :date AND deleted = 0 ORDER BY datePlanification ASC")
    suspend fun getDepensesAVenir(date: Long): List<Depense>

    @Query("SELECT * FROM depenses WHERE statut = 'Planifie' AND datePlanification IS NOT NULL AND datePlanification BETWEEN :startDate AND :endDate AND deleted = 0 ORDER BY datePlanification ASC")
    suspend fun getDepensesPlanifieesParMois(startDate: Long, endDate: Long): List<Depense>

    @Query("SELECT SUM(montant) FROM depenses WHERE deleted = 0")
    suspend fun getTotalDepenses(): Double?

    @Query("SELECT SUM(montant) FROM depenses WHERE userId = :userId AND deleted = 0")
    suspend fun getTotalDepensesByUser(userId: Long): Double?

    @Query("SELECT SUM(montant) FROM depenses WHERE dateDepense >= :startDate AND deleted = 0")
    suspend fun getTotalDepensesFromDate(startDate: Long): Double?

    @Query("SELECT SUM(montant) FROM depenses WHERE userId = :userId AND dateDepense >= :startDate AND deleted = 0")
    suspend fun getTotalDepensesFromDateByUser(startDate: Long, userId: Long): Double?

    @Query("SELECT SUM(montant) FROM depenses WHERE dateDepense BETWEEN :startDate AND :endDate AND deleted = 0")
    suspend fun getTotalDepensesByRange(startDate: Long, endDate: Long): Double?

    /**
     * Récupère le total des dépenses d'un utilisateur sur une période
     */
    @Query("SELECT SUM(montant) FROM depenses WHERE dateDepense BETWEEN :startDate AND :endDate AND userId = :userId AND deleted = 0")
    suspend fun getTotalDepensesByRangeByUser(startDate: Long, endDate: Long, userId: Long): Double?

    @Query("SELECT categorie, SUM(montant) as total FROM depenses WHERE deleted = 0 AND dateDepense >= :startDate GROUP BY categorie ORDER BY total DESC")
    suspend fun getDepensesParCategorie(startDate: Long): List<CategorieTotal>

    /**
     * Also resets isSynced, so the status change is pushed.
     */
    @Query("UPDATE depenses SET statut = :statut, dateModification = :dateModification, isSynced = 0 WHERE id = :id")
    suspend fun updateStatut(id: Long, statut: String, dateModification: Long = System.currentTimeMillis())

    /**
     * The row stays with deleted = 1, hidden from every deleted = 0 read but still listed by
     * getUnsyncedDepenses.
     */
    @Query("UPDATE depenses SET deleted = 1, dateModification = :dateModification, isSynced = 0 WHERE id = :id")
    suspend fun softDelete(id: Long, dateModification: Long = System.currentTimeMillis())

    @Query("SELECT COUNT(*) FROM depenses WHERE deleted = 0")
    suspend fun countAll(): Int

    @Query("SELECT COUNT(*) FROM depenses WHERE userId = :userId AND deleted = 0")
    suspend fun countByUser(userId: Long): Int

    /**
     * Inclusive window over datePlanification, e.g. maintenant = now and limite = now + 7 days.
     */
    @Query("SELECT * FROM depenses WHERE statut = 'Planifie' AND datePlanification IS NOT NULL AND datePlanification BETWEEN :maintenant AND :limite AND deleted = 0")
    suspend fun getDepensesPlanifieesProches(maintenant: Long, limite: Long): List<Depense>

    /**
     * Each null argument switches its clause off: categorie 'Transport' with everything else null,
     * limit 20 and offset 0 returns the 20 newest transport expenses. An empty searchQuery is not
     * null, so it matches any row whose description or categorie is non-null.
     */
    @Query("""
    SELECT * FROM depenses 
    WHERE deleted = 0
    AND (:categorie IS NULL OR categorie = :categorie)
    AND (:statut IS NULL OR statut = :statut)
    AND (:startDate IS NULL OR dateDepense >= :startDate)
    AND (:endDate IS NULL OR dateDepense <= :endDate)
    AND (:searchQuery IS NULL OR description LIKE '%' || :searchQuery || '%' OR categorie LIKE '%' || :searchQuery || '%')
    ORDER BY dateDepense DESC
    LIMIT :limit OFFSET :offset
""")
    suspend fun getDepensesFiltered(
        categorie: String?,
        statut: String?,
        startDate: Long?,
        endDate: Long?,
        searchQuery: String?,
        limit: Int,
        offset: Int
    ): List<Depense>

    @Query("SELECT * FROM depenses WHERE dateDepense BETWEEN :startDate AND :endDate AND deleted = 0 ORDER BY dateDepense DESC")
    fun getDepensesByDateRange(startDate: Long, endDate: Long): Flow<List<Depense>>

    @Query("SELECT * FROM depenses WHERE categorie = :categorie AND deleted = 0 ORDER BY dateDepense DESC")
    fun getDepensesByCategorie(categorie: String): Flow<List<Depense>>

    @Query("SELECT * FROM depenses WHERE statut = :statut AND deleted = 0 ORDER BY dateDepense DESC")
    fun getDepensesByStatut(statut: String): Flow<List<Depense>>

    @Query("SELECT * FROM depenses WHERE dateDepense BETWEEN :startOfDay AND :endOfDay AND deleted = 0 ORDER BY dateDepense DESC")
    suspend fun getAllDepensesByDateDepense(startOfDay: Long, endOfDay: Long): List<Depense>

    /**
     * Returns the same rows in the same order as getDepensesForMonth and
     * getAllDepensesByDateDepense; only the parameter names differ.
     */
    @Query("SELECT * FROM depenses WHERE dateDepense BETWEEN :dateDebut AND :dateFin AND deleted = 0 ORDER BY dateDepense DESC")
    suspend fun getByPeriod(dateDebut: Long, dateFin: Long): List<Depense>

    /**
     * Soft-deleted rows with isSynced = 0 are included, so deletions are pushed too.
     */
    @Query("SELECT * FROM depenses WHERE isSynced = 0")
    suspend fun getUnsyncedDepenses(): List<Depense>

    @Query("SELECT * FROM depenses")
    suspend fun getAllForSync(): List<Depense>

    @Query("UPDATE depenses SET isSynced = 1 WHERE uuid = :uuid")
    suspend fun markAsSynced(uuid: String)

    /**
     * Flags every row, including ones modified since the caller last read the unsynced list.
     */
    @Query("UPDATE depenses SET isSynced = 1")
    suspend fun markAllAsSynced()

    @Query("DELETE FROM depenses WHERE uuid = :uuid")
    suspend fun deleteByUuid(uuid: String)

    /**
     * Hard delete by primary key; softDelete keeps the row instead.
     */
    @Query("DELETE FROM depenses WHERE id = :id")
    suspend fun deleteById(id: Long)

    // ==================== NOMS EMPLOYÉS PAR LES ÉCRANS ====================

    suspend fun getAllDepensesSync(): List<Depense> = getAllDepensesList()

    suspend fun getTotalDepensesParPeriode(startDate: Long, endDate: Long): Double? = getTotalDepensesByRange(startDate, endDate)

    suspend fun getTotalDepensesForUser(startDate: Long, endDate: Long, userId: Long): Double? =
        getTotalDepensesByRangeByUser(startDate, endDate, userId)

    // Date de dépense la plus récente (contrôle de l'horloge)
    @Query("SELECT MAX(date_depense) FROM depenses")
    suspend fun getMaxDateDepense(): Long?
}

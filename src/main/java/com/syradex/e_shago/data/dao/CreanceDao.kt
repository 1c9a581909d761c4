/*
 * Declares Room queries for the creances table: Flow queries re-emit whenever the table changes,
 * while suspend queries return one snapshot. Nearly every read skips rows with deleted = 1, but
 * the sync reads (getUnsyncedCreances, getAllForSync) see every row, so soft deletions can still
 * be pushed. Each targeted UPDATE (status, amounts, reminder, soft delete) also sets isSynced = 0,
 * which getUnsyncedCreances picks up until markAsSynced or markAllAsSynced set it back to 1.
 * Totals, counts, per-client summaries and due-date windows are computed in SQL, not in Kotlin.
 */
package com.syradex.e_shago.data.dao

import com.syradex.e_shago.data.entity.VersementCreance
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.ResumeClientCreances
import kotlinx.coroutines.flow.Flow

/**
 * Methods with a Kotlin body further down carry no SQL of their own; each one only delegates to an
 * annotated query.
 */
@Dao
interface CreanceDao {

    // ==================== CRUD PRINCIPAUX ====================

    @Query("SELECT * FROM creances WHERE deleted = 0 ORDER BY dateCreation DESC")
    fun getAllCreances(): Flow<List<Creance>>

    @Query("SELECT * FROM creances WHERE deleted = 0 ORDER BY dateCreation DESC")
    suspend fun getAllCreancesList(): List<Creance>

    /**
     * Returns null both when no row has this uuid and when the matching row is soft-deleted.
     */
    @Query("SELECT * FROM creances WHERE uuid = :uuid AND deleted = 0")
    suspend fun getByUuid(uuid: String): Creance?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(creance: Creance): Long

    /**
     * With REPLACE, an incoming row that clashes on a unique key replaces the stored row whole, so
     * values held only in the old row are lost.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(creances: List<Creance>)

    /**
     * Matches on the primary key and writes every column from the object; unlike updateStatut it
     * does not reset isSynced, so the object passed in decides the sync flag.
     */
    @Update
    suspend fun update(creance: Creance)

    /**
     * Hard delete: the row vanishes, and no isSynced = 0 trace remains for getUnsyncedCreances to
     * report.
     */
    @Delete
    suspend fun delete(creance: Creance)

    /**
     * The row stays in the table with deleted = 1, so every deleted = 0 read hides it, while
     * isSynced = 0 keeps it listed by getUnsyncedCreances.
     */
    @Query("UPDATE creances SET deleted = 1, isSynced = 0, dateModification = :dateModification WHERE id = :id")
    suspend fun softDelete(id: Long, dateModification: Long = System.currentTimeMillis())

    @Query("DELETE FROM creances WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Hard removal keyed by uuid; every row with that uuid goes, soft-deleted or not.
     */
    @Query("DELETE FROM creances WHERE uuid = :uuid")
    suspend fun deleteByUuid(uuid: String)

    // ==================== REQUÊTES MÉTIER ====================

    @Query("SELECT * FROM creances WHERE codeCreance = :codeCreance AND deleted = 0 LIMIT 1")
    suspend fun getByCode(codeCreance: String): Creance?

    @Query("SELECT * FROM creances WHERE clientTelephone = :telephone AND deleted = 0 ORDER BY dateCreation DESC")
    fun getCreancesByClientTelephone(telephone: String): Flow<List<Creance>>

    /**
     * Snapshot form of the Flow above; the telephone must match exactly, so a number stored with
     * different spacing gives no match.
     */
    @Query("SELECT * FROM creances WHERE clientTelephone = :telephone AND deleted = 0 ORDER BY dateCreation DESC")
    suspend fun getCreancesByClientTelephoneList(telephone: String): List<Creance>

    @Query("SELECT * FROM creances WHERE type = :type AND deleted = 0 ORDER BY dateCreation DESC")
    suspend fun getCreancesByType(type: String): List<Creance>

    /**
     * Room re-runs this on any change to creances, not only when rows with this statut change.
     */
    @Query("SELECT * FROM creances WHERE statut = :statut AND deleted = 0 ORDER BY dateCreation DESC")
    fun getCreancesByStatut(statut: String): Flow<List<Creance>>

    @Query("SELECT * FROM creances WHERE statut = :statut AND deleted = 0 ORDER BY dateCreation DESC")
    suspend fun getCreancesByStatutList(statut: String): List<Creance>

    /**
     * Returns every non-deleted créance tied to the invoice, whereas getCreanceByFactureUuid keeps
     * only one of them.
     */
    @Query("SELECT * FROM creances WHERE factureUuid = :factureUuid AND deleted = 0 ORDER BY dateCreation DESC")
    suspend fun getCreancesByFacture(factureUuid: String): List<Creance>

    @Query("SELECT * FROM creances WHERE userId = :userId AND deleted = 0 ORDER BY dateCreation DESC")
    fun getCreancesByUser(userId: Long): Flow<List<Creance>>

    @Query("SELECT * FROM creances WHERE userId = :userId AND deleted = 0 ORDER BY dateCreation DESC")
    suspend fun getCreancesByUserList(userId: Long): List<Creance>

    // ==================== REQUÊTES DE STATUT ====================

    @Query("UPDATE creances SET statut = :statut, dateModification = :dateModification, isSynced = 0 WHERE id = :id")
    suspend fun updateStatut(id: Long, statut: String, dateModification: Long = System.currentTimeMillis())

    /**
     * Writes the amounts and statut exactly as passed; the query neither computes montantRestant
     * nor checks it against montantTotal, so the caller derives it, e.g. montantTotal 10000 with
     * montantVerse 4000 gives montantRestant 6000.
     */
    @Query("UPDATE creances SET montantVerse = :montantVerse, montantRestant = :montantRestant, statut = :statut, dateModification = :dateModification, isSynced = 0 WHERE id = :id")
    suspend fun updateMontants(
        id: Long,
        montantVerse: Double,
        montantRestant: Double,
        statut: String,
        dateModification: Long = System.currentTimeMillis()
    )

    // ==================== RECHERCHE ====================

    @Query("""
        SELECT * FROM creances
        WHERE deleted = 0
        AND (codeCreance LIKE '%' || :query || '%'
        OR clientNom LIKE '%' || :query || '%'
        OR clientTelephone LIKE '%' || :query || '%'
        OR description LIKE '%' || :query || '%')
        ORDER BY dateCreation DESC
    """)
    /**
     * Each column is matched with LIKE '%query%', so an empty query matches any row with a
     * non-null value in one of the four columns, and % or _ typed by the user act as wildcards;
     * SQLite's LIKE ignores case only for ASCII letters.
     */
    suspend fun searchCreances(query: String): List<Creance>

    // ==================== AGRÉGATS ====================

    @Query("SELECT SUM(montantTotal) FROM creances WHERE deleted = 0")
    suspend fun sumMontantTotal(): Double?

    @Query("SELECT SUM(montantVerse) FROM creances WHERE deleted = 0")
    suspend fun sumMontantVerse(): Double?

    @Query("SELECT SUM(montantRestant) FROM creances WHERE deleted = 0")
    suspend fun sumMontantRestant(): Double?

    @Query("SELECT SUM(montantRestant) FROM creances WHERE userId = :userId AND deleted = 0")
    suspend fun sumMontantRestantByUser(userId: Long): Double?

    @Query("SELECT COUNT(*) FROM creances WHERE deleted = 0")
    suspend fun countAll(): Int

    /**
     * COUNT gives 0 when the user has no non-deleted créance, whereas the SUM queries above give
     * null in that case.
     */
    @Query("SELECT COUNT(*) FROM creances WHERE userId = :userId AND deleted = 0")
    suspend fun countByUser(userId: Long): Int

    /**
     * The status string must match exactly, since SQLite's = compares case-sensitively by default:
     * 'Partiel' matches but 'partiel' does not.
     */
    @Query("SELECT COUNT(*) FROM creances WHERE statut = :statut AND deleted = 0")
    suspend fun countByStatut(statut: String): Int

    @Query("SELECT COUNT(*) FROM creances WHERE clientTelephone = :telephone AND deleted = 0")
    suspend fun countByClient(telephone: String): Int

    // ==================== ÉCHÉANCES ====================

    @Query("SELECT * FROM creances WHERE dateEcheance IS NOT NULL AND dateEcheance <= :dateLimite AND statut IN ('En cours', 'Partiel') AND deleted = 0 ORDER BY dateEcheance ASC")
    suspend fun getCreancesEcheanceProche(dateLimite: Long): List<Creance>

    /**
     * BETWEEN is inclusive, so a créance due exactly at dateDebut or dateFin is returned; unlike
     * getCreancesEcheanceProche, due dates before dateDebut are left out. Only 'En cours' and
     * 'Partiel' rows count.
     */
    @Query("SELECT * FROM creances WHERE dateEcheance IS NOT NULL AND dateEcheance BETWEEN :dateDebut AND :dateFin AND statut IN ('En cours', 'Partiel') AND deleted = 0 ORDER BY dateEcheance ASC")
    suspend fun getCreancesAvecEcheanceProche(dateDebut: Long, dateFin: Long): List<Creance>

    // ==================== CALCUL DU PROCHAIN CODE ====================

    @Query("SELECT MAX(CAST(SUBSTR(codeCreance, -5) AS INTEGER)) FROM creances WHERE codeCreance LIKE 'CR' || :year || '%' AND deleted = 0")
    suspend fun getLastCodeNumber(year: String): Int?

    // ==================== RÉSUMÉ PAR CLIENT ====================

    @Query("""
        SELECT
            clientTelephone,
            clientNom,
            COUNT(*) as nombreCreances,
            SUM(montantTotal) as montantTotal,
            SUM(montantVerse) as montantVerse,
            SUM(montantRestant) as montantRestant,
            SUM(CASE WHEN statut = 'Solde' THEN 1 ELSE 0 END) as creancesSoldees,
            SUM(CASE WHEN statut IN ('En cours', 'Partiel') THEN 1 ELSE 0 END) as creancesEnCours
        FROM creances
        WHERE deleted = 0
        GROUP BY clientTelephone, clientNom
        ORDER BY montantRestant DESC
    """)
    /**
     * Groups by telephone and name together, so one number stored under two spellings yields two
     * rows. ORDER BY sorts on the summed montantRestant alias: two créances with 3000 and 2000
     * remaining become one row with 5000, placed above smaller balances. creancesSoldees counts
     * only 'Solde' and creancesEnCours only 'En cours' and 'Partiel', so any other status shows up
     * in nombreCreances alone.
     */
    suspend fun getResumeParClient(): List<ResumeClientCreances>

    @Query("""
        SELECT
            clientTelephone,
            clientNom,
            COUNT(*) as nombreCreances,
            SUM(montantTotal) as montantTotal,
            SUM(montantVerse) as montantVerse,
            SUM(montantRestant) as montantRestant,
            SUM(CASE WHEN statut = 'Solde' THEN 1 ELSE 0 END) as creancesSoldees,
            SUM(CASE WHEN statut IN ('En cours', 'Partiel') THEN 1 ELSE 0 END) as creancesEnCours
        FROM creances
        WHERE clientTelephone = :telephone AND deleted = 0
        GROUP BY clientTelephone, clientNom
    """)
    /**
     * Null when the telephone has no non-deleted créance; if the number appears under two
     * clientNom values, the query yields two groups and Room maps only the first row.
     */
    suspend fun getResumeClient(telephone: String): ResumeClientCreances?

    // ==================== RÉCUPÉRATION PAR IDENTIFIANTS ====================

    @Query("SELECT * FROM creances WHERE id = :id AND deleted = 0")
    suspend fun getById(id: Long): Creance?

    @Query("SELECT * FROM creances WHERE factureUuid = :factureUuid AND deleted = 0 LIMIT 1")
    suspend fun getCreanceByFactureUuid(factureUuid: String): Creance?

    // ==================== SYNCHRONISATION ====================

    @Query("SELECT * FROM creances WHERE isSynced = 0")
    suspend fun getUnsyncedCreances(): List<Creance>

    /**
     * Returns every row, soft-deleted and already synced ones included, unlike
     * getUnsyncedCreances, which filters on isSynced = 0 only.
     */
    @Query("SELECT * FROM creances")
    suspend fun getAllForSync(): List<Creance>

    @Query("UPDATE creances SET isSynced = 1 WHERE uuid = :uuid")
    suspend fun markAsSynced(uuid: String)

    /**
     * Sets the flag on every row, soft-deleted ones included, so anything changed since the caller
     * last read the unsynced list is marked as well.
     */
    @Query("UPDATE creances SET isSynced = 1")
    suspend fun markAllAsSynced()

    // ==================== GESTION DES RAPPELS ====================

    @Query("UPDATE creances SET rappelActive = :rappelActive, rappelJoursAvant = :rappelJoursAvant, notificationId = :notificationId, dateModification = :dateModification, isSynced = 0 WHERE id = :id")
    suspend fun updateRappel(
        id: Long,
        rappelActive: Boolean,
        rappelJoursAvant: Int,
        notificationId: Int,
        dateModification: Long = System.currentTimeMillis()
    )

    /**
     * Only rows with rappelActive = 1 and a due date inside [maintenant, limite] qualify;
     * rappelJoursAvant is not read here, so the caller sets the window, e.g. maintenant = now and
     * limite = now + 3 days.
     */
    @Query("SELECT * FROM creances WHERE rappelActive = 1 AND dateEcheance IS NOT NULL AND dateEcheance BETWEEN :maintenant AND :limite AND statut IN ('En cours', 'Partiel') AND deleted = 0")
    suspend fun getCreancesProchesEcheance(maintenant: Long, limite: Long): List<Creance>

    /**
     * The default cutoff is evaluated once, when the Flow is created, and later emissions reuse
     * it, so a créance that falls overdue afterwards appears only through a new call; a due date
     * equal to the cutoff does not count.
     */
    @Query("SELECT * FROM creances WHERE statut IN ('En cours', 'Partiel') AND dateEcheance IS NOT NULL AND dateEcheance < :dateActuelle AND deleted = 0 ORDER BY dateEcheance ASC")
    fun getCreancesEnRetard(dateActuelle: Long = System.currentTimeMillis()): Flow<List<Creance>>

    // ==================== NOMS EMPLOYÉS PAR LES ÉCRANS ET LA SYNCHRO ====================

    suspend fun getCreanceByUuid(uuid: String): Creance? = getByUuid(uuid)

    suspend fun getCreancesByTelephone(telephone: String): List<Creance> = getCreancesByClientTelephoneList(telephone)

    suspend fun insertCreance(creance: Creance): Long = insert(creance)

    suspend fun updateCreance(creance: Creance) = update(creance)

    suspend fun marquerCommeSynchronise(uuid: String) = markAsSynced(uuid)

    /**
     * Sum of montantRestant over non-deleted créances; null, not 0, when there are none.
     */
    suspend fun getTotalCreancesDues(): Double? = sumMontantRestant()

    suspend fun getTotalCreancesDuesForVendeur(userId: Long): Double? = sumMontantRestantByUser(userId)

    // Créances supprimées (is_delete = 1) à pousser vers le cloud ; la base locale ne tient
    // qu'une entreprise, le code sert au serveur
    @Query("SELECT * FROM creances WHERE is_delete = 1")
    suspend fun getAllDeletedCreances(codeEntreprise: String): List<Creance>

    // Suppression venue du cloud : la ligne est marquée supprimée et déjà synchronisée
    @Query("UPDATE creances SET is_delete = 1, is_synced = 1 WHERE uuid = :uuid")
    suspend fun markCreanceAsDeleted(uuid: String, codeEntreprise: String)

    /**
     * Counts rows whose date_echeance is strictly before maintenant, whose statut is exactly
     * 'EN_COURS' and whose is_delete is 0; a null date_echeance never counts.
     */
    @Query("SELECT COUNT(*) FROM creances WHERE is_delete = 0 AND statut = 'EN_COURS' AND date_echeance IS NOT NULL AND date_echeance < :maintenant")
    suspend fun nbCreancesEnRetard(maintenant: Long): Int

    // Versements d'une créance, lus dans versements_creance comme VersementCreanceDao
    @Query("SELECT * FROM versements_creance WHERE creance_id = :creanceId AND is_delete = 0 ORDER BY date_versement DESC")
    suspend fun getVersementsByCreancePublic(creanceId: Long): List<VersementCreance>
}

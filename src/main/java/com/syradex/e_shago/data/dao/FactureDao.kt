/*
 * Gives Room access to the factures table, plus read-only access to article rows in
 * articles_factures that are linked to an invoice by its code. Flow readers feed lists that the UI
 * observes. Suspend readers serve pagination, reports, sync and lookups. Aggregate SUM and COUNT
 * queries produce revenue and dashboard figures. Most reads skip rows whose soft-delete flag is
 * set. Status and soft-delete writes either keep the row or remove it. updateStatut sets isSynced
 * to 0, so the row comes back from getUnsyncedFactures until markAsSynced or markAllAsSynced sets
 * it to 1.
 */
package com.syradex.e_shago.data.dao

import com.syradex.e_shago.data.entity.ArticleFacture
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.Facture
import kotlinx.coroutines.flow.Flow

/**
 * Room generates the implementation, and each Flow-returning query emits again whenever the
 * factures table changes.
 */
@Dao
interface FactureDao {
    /**
     * Only the soft-delete flag filters here, so rows of every statut are returned, newest date
     * first.
     */
    @Query("SELECT * FROM factures WHERE estSupprime = 0 ORDER BY date DESC")
    fun getAllActiveFactures(): Flow<List<Facture>>

    /**
     * Soft-deleted rows are not filtered out here. BETWEEN includes both ends, so with startDate
     * 1000 and endDate 2000 a row dated exactly 2000 is returned.
     */
    @Query("SELECT * FROM factures WHERE date BETWEEN :startDate AND :endDate ORDER BY date DESC")
    fun getFacturesByDateRange(startDate: Long, endDate: Long): Flow<List<Facture>>

    /**
     * Uses the same status set as getCount, so the number of pages is getCount() divided by limit,
     * rounded up. Offset counts rows: page 3 with limit 20 uses offset 40.
     */
    @Query("""
        SELECT * FROM factures
        WHERE estSupprime = 0
        AND (statut = 'VALIDATED' OR statut = 'CREANCE')
        ORDER BY date DESC
        LIMIT :limit OFFSET :offset
    """)
    suspend fun getFacturesPaginated(limit: Int, offset: Int): List<Facture>

    // Version avec filtre utilisateur
    @Query("""
        SELECT * FROM factures
        WHERE estSupprime = 0
        AND (statut = 'VALIDATED' OR statut = 'CREANCE')
        AND userId = :userId
        ORDER BY date DESC
        LIMIT :limit OFFSET :offset
    """)
    suspend fun getFacturesPaginatedForUser(limit: Int, offset: Int, userId: Long): List<Facture>

    /**
     * CANCELLED rows are included, unlike the revenue sums, so a cancelled sale still shows in
     * this list. There is no upper bound, so any row dated at or after todayStart is returned.
     */
    @Query("""
        SELECT * FROM factures
        WHERE estSupprime = 0
        AND (statut = 'VALIDATED' OR statut = 'CREANCE' OR statut = 'CANCELLED')
        AND date >= :todayStart
        ORDER BY date DESC
    """)
    fun getFacturesToday(todayStart: Long): Flow<List<Facture>>

    @Query("""
        SELECT SUM(montantNet) FROM factures
        WHERE estSupprime = 0
        AND (statut = 'VALIDATED' OR statut = 'CREANCE')
        AND date BETWEEN :startDate AND :endDate
    """)
    /**
     * SQL SUM over zero rows gives NULL, so this returns null rather than 0 when no sale falls in
     * the range.
     */
    suspend fun getChiffreAffairesByRange(startDate: Long, endDate: Long): Double?

    @Query("""
        SELECT COUNT(*) FROM factures
        WHERE estSupprime = 0
        AND (statut = 'VALIDATED' OR statut = 'CREANCE')
    """)
    /**
     * Counts across all dates, using the same status set as the paginated queries.
     */
    suspend fun getCount(): Int

    @Query("""
        SELECT * FROM factures
        WHERE estSupprime = 0
        AND (statut = 'VALIDATED' OR statut = 'CREANCE')
        AND codeFacture LIKE :query
        ORDER BY date DESC
    """)
    /**
     * The query string goes into LIKE unchanged, so the caller supplies the wildcards: "%12%"
     * finds codes containing 12, while a bare value matches only whole codes (ignoring ASCII
     * case).
     */
    suspend fun searchFacturesForCreance(query: String): List<Facture>

    @Query("""
        SELECT * FROM factures
        WHERE estSupprime = 0
        ORDER BY date DESC
        LIMIT 1
    """)
    /**
     * Picks the newest invoice of any statut, including cancelled ones, and returns null when
     * there is no live row.
     */
    suspend fun getLastFacture(): Facture?

    @Query("""
        SELECT * FROM factures
        WHERE estSupprime = 0
        AND motifAnnulation LIKE '%' || :factureUuid || '%'
        ORDER BY date DESC
    """)
    /**
     * Matches any invoice whose motifAnnulation text contains the uuid anywhere. Any % or _ in the
     * argument acts as a LIKE wildcard.
     */
    suspend fun getRelatedFactures(factureUuid: String): List<Facture>?
    @Query("""
        SELECT * FROM factures
        WHERE estSupprime = 0
        AND (
            codeFacture LIKE :query OR
            userCreation LIKE :query OR
            clientNom LIKE :query OR
            clientTelephone LIKE :query
        )
        ORDER BY date DESC
    """)
    /**
     * One pattern is tested against four columns joined by OR, so a row matches if any one of them
     * does. The caller adds the wildcards.
     */
    fun searchFactures(query: String): Flow<List<Facture>>

    /**
     * Supprime une facture définitivement de la base de données
     */
    @Delete
    suspend fun delete(facture: Facture)

    /**
     * Supprime une facture par son code
     */
    @Query("DELETE FROM factures WHERE codeFacture = :codeFacture")
    suspend fun deleteByCode(codeFacture: String)

    /**
     * Marque une facture comme supprimée (soft delete)
     */
    @Query("UPDATE factures SET estSupprime = 1, dateModification = :dateModification WHERE id = :id")
    suspend fun softDelete(id: Long, dateModification: Long = System.currentTimeMillis())

    /**
     * Met à jour le statut d'une facture
     */
    @Query("""
        UPDATE factures
        SET statut = :statut,
            dateModification = :dateModification,
            isSynced = 0
        WHERE codeFacture = :codeFacture
    """)
    /**
     * Matches by code, so every row with that codeFacture gets the new statut. Each of those rows
     * is also queued for sync again.
     */
    suspend fun updateStatut(
        codeFacture: String,
        statut: String,
        dateModification: Long = System.currentTimeMillis()
    )

    /**
     * Récupère une facture par son code
     */
    @Query("SELECT * FROM factures WHERE codeFacture = :codeFacture")
    suspend fun getByCode(codeFacture: String): Facture?

    /**
     * Récupère une facture par son ID
     */
    @Query("SELECT * FROM factures WHERE id = :id")
    suspend fun getById(id: Long): Facture?

    /**
     * Récupère une facture par son UUID
     */
    @Query("SELECT * FROM factures WHERE uuid = :uuid")
    suspend fun getByUuid(uuid: String): Facture?

    /**
     * Récupère les factures par utilisateur
     */
    @Query("SELECT * FROM factures WHERE userId = :userId AND estSupprime = 0 ORDER BY date DESC")
    fun getFacturesByUser(userId: Long): Flow<List<Facture>>

    /**
     * Compte les factures d'un utilisateur
     */
    @Query("SELECT COUNT(*) FROM factures WHERE userId = :userId AND estSupprime = 0")
    suspend fun countFacturesByUser(userId: Long): Int

    /**
     * Récupère les factures par période et statut
     */
    @Query("""
        SELECT * FROM factures
        WHERE estSupprime = 0
        AND date BETWEEN :dateDebut AND :dateFin
        AND (statut = :statut OR :statut = 'ALL')
        ORDER BY date DESC
    """)
    /**
     * Passing 'ALL' turns off the status filter, because the second OR branch is then true for
     * every row. Any other value, such as 'CREANCE', must equal statut exactly.
     */
    suspend fun getFacturesByPeriodAndStatut(
        dateDebut: Long,
        dateFin: Long,
        statut: String
    ): List<Facture>

    /**
     Calcule le chiffre d'affaires total d'aujourd'hui
     */
    @Query("""
    SELECT SUM(montantNet) FROM factures
    WHERE estSupprime = 0
    AND (statut = 'VALIDATED' OR statut = 'CREANCE')
    AND date >= :todayStart
""")
    /**
     * Has no upper bound, so rows dated after today are summed too. Returns null when nothing
     * matches.
     */
    suspend fun getChiffreAffairesToday(todayStart: Long): Double?

    /**
     Calcule le chiffre d'affaires total pour une période donnée
     */
    @Query("""
    SELECT SUM(montantNet) FROM factures
    WHERE estSupprime = 0
    AND (statut = 'VALIDATED' OR statut = 'CREANCE')
    AND date BETWEEN :startDate AND :endDate
    AND userId = :userId
""")
    /**
     * Same sum as getChiffreAffairesByRange, restricted to one userId. Returns null when that user
     * has no sale in the range.
     */
    suspend fun getChiffreAffairesByRangeForUser(startDate: Long, endDate: Long, userId: Long): Double?

    /**
     Compte les ventes validées d'aujourd'hui
     */
    @Query("""
        SELECT COUNT(*) FROM factures
        WHERE estSupprime = 0
        AND statut = 'VALIDATED'
        AND dateFacture >= :todayStart
    """)
    /**
     * Counts VALIDATED rows only, leaving out CREANCE, and filters on dateFacture rather than
     * date. It can therefore count other rows than getChiffreAffairesToday does for the same
     * todayStart.
     */
    suspend fun getCountToday(todayStart: Long): Int

    /**
     Compte les ventes depuis le début du mois
     */
    @Query("""
        SELECT COUNT(*) FROM factures
        WHERE estSupprime = 0
        AND date >= :monthStart
    """)
    /**
     * Counts every statut, cancelled included, and filters on date.
     */
    suspend fun getCountMonth(monthStart: Long): Int

    /**
     Compte les ventes d'un utilisateur depuis le début du mois
     */
    @Query("""
        SELECT COUNT(*) FROM factures
        WHERE estSupprime = 0
        AND userId = :userId
        AND dateFacture >= :monthStart
    """)
    /**
     * Filters on dateFacture, while getCountMonth uses date. Counts every statut.
     */
    suspend fun getCountMonthByUser(monthStart: Long, userId: Long): Int


    /**
     * An avoir is recognised by statut CANCELLED plus motif_annulation text that contains both the
     * original uuid and AVOIR. LIKE ignores ASCII case, so 'avoir' matches as well.
     */
    @Query("""
        SELECT * FROM factures
        WHERE estSupprime = 0
        AND statut = 'CANCELLED'
        AND motif_annulation LIKE '%' || :originalUuid || '%'
        AND motif_annulation LIKE '%AVOIR%'  -- ✅ CHERCHER UNIQUEMENT LES AVOIRS
        ORDER BY date DESC
    """)
    suspend fun getAvoirsByOriginalUuid(originalUuid: String): List<Facture>

    // Total des avoirs liés à une facture d'origine
    @Query("""
        SELECT COALESCE(SUM(montantNet), 0) FROM factures
        WHERE estSupprime = 0
        AND statut = 'CANCELLED'
        AND motif_annulation LIKE '%' || :originalUuid || '%'
        AND motif_annulation LIKE '%AVOIR%'
    """)
    /**
     * COALESCE turns an empty sum into 0, so the result is never null. For example, two avoirs of
     * 1500 and 500 give 2000.
     */
    suspend fun getTotalActiveAvoirsByOriginalUuid(originalUuid: String): Double

    /**
     * Uses the same AVOIR text test, but links to the original invoice by an exact originalCode
     * match instead of a uuid substring.
     */
    @Query("""
        SELECT * FROM factures
        WHERE estSupprime = 0
        AND statut = 'CANCELLED'
        AND originalCode = :originalCode  -- ✅ MÊME LOGIQUE : chercher par code
        AND motif_annulation LIKE '%AVOIR%'  -- ✅ CHERCHER UNIQUEMENT LES AVOIRS
        ORDER BY date DESC
    """)
    suspend fun getAvoirsByOriginalCode(originalCode: String): List<Facture>

    // Remboursements et avoirs liés à une facture d'origine
    @Query("""
        SELECT * FROM factures
        WHERE estSupprime = 0
        AND statut = 'CANCELLED'
        AND originalCode = :originalCode
        ORDER BY date DESC
    """)
    /**
     * Has no AVOIR text test, so it returns every cancelled row pointing at originalCode. The
     * result always includes everything getAvoirsByOriginalCode returns.
     */
    suspend fun getActiveAvoirsByOriginalCode(originalCode: String): List<Facture>
    /**
     * Returns all live rows whatever their isSynced value, for a full push. getUnsyncedFactures is
     * the incremental version.
     */
    @Query("SELECT * FROM factures WHERE estSupprime = 0 ORDER BY date DESC")
    suspend fun getAllFacturesForSync(): List<Facture>

    /**
     * With REPLACE, a row that clashes on a unique key is deleted and the incoming one is
     * inserted, so the incoming list overwrites local copies.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(factures: List<Facture>)

    /**
     * Returns a row only when its statut is VALIDATED and its type_facture is CREANCE. Any other
     * invoice with that uuid gives null, whereas getByUuid has no such filter.
     */
    @Query("""
    SELECT * FROM factures
    WHERE estSupprime = 0
    AND uuid = :uuid
    AND statut = 'VALIDATED'
    AND type_facture = 'CREANCE'
    ORDER BY date DESC
    LIMIT 1
""")
    suspend fun getFactureByUuid(uuid: String): Facture?


    // Chiffre d'affaires d'aujourd'hui
    @Query("""
    SELECT COALESCE(SUM(montantNet), 0)
    FROM factures 
    WHERE estSupprime = 0 
    AND statut = 'VALIDATED' 
    AND date >= :todayStart  -- ✅ Utilise 'date' comme le dashboard
    AND userId = :userId
""")
    /**
     * Sums VALIDATED rows only, while getChiffreAffairesToday also counts CREANCE. COALESCE gives
     * 0 when nothing matches.
     */
    suspend fun getChiffreAffairesTodayByUser(todayStart: Long, userId: Long): Double

    /**
     * The dateFacture range includes both ends, and results are ordered by dateFacture rather than
     * date.
     */
    @Query("""
    SELECT * FROM factures
    WHERE estSupprime = 0
    AND statut = 'VALIDATED'
    AND dateFacture BETWEEN :dateDebut AND :dateFin
    ORDER BY dateFacture DESC
""")
    suspend fun getFacturesByPeriod(
        dateDebut: Long,
        dateFin: Long
    ): List<Facture>

    /**
     * Same as getFacturesValideesForRapport, but credit sales with statut CREANCE are included
     * too.
     */
    @Query("""
    SELECT * FROM factures 
    WHERE estSupprime = 0 
    AND statut IN ('VALIDATED', 'CREANCE') 
    AND dateFacture BETWEEN :dateDebut AND :dateFin
    ORDER BY dateFacture DESC
""")
    suspend fun getVentesReellesForRapport(
        dateDebut: Long,
        dateFin: Long
    ): List<Facture>

    /**
     * Récupère les factures pour un rapport - VALIDATED uniquement
     */
    @Query("""
    SELECT * FROM factures 
    WHERE estSupprime = 0 
    AND statut = 'VALIDATED'
    AND dateFacture BETWEEN :dateDebut AND :dateFin
    ORDER BY dateFacture DESC
""")
    /**
     * Returns the same rows, in the same order, as getFacturesByPeriod.
     */
    suspend fun getFacturesValideesForRapport(
        dateDebut: Long,
        dateFin: Long
    ): List<Facture>

    /**
     * Returns the rowid of the inserted row. On a key clash, REPLACE removes the old row first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFacture(facture: Facture): Long

    /**
     * Room matches the row by primary key. A facture whose key is absent from the table changes
     * nothing.
     */
    @Update
    suspend fun updateFacture(facture: Facture)

    /**
     * Sets only the flag. dateModification stays the same, so a sync does not look like an edit.
     */
    @Query("UPDATE factures SET isSynced = 1 WHERE uuid = :uuid")
    suspend fun markAsSynced(uuid: String)

    /**
     * Soft-deleted rows are included, so deletions also reach the sync.
     */
    @Query("SELECT * FROM factures WHERE isSynced = 0")
    suspend fun getUnsyncedFactures(): List<Facture>

    /**
     * Clears the pending state of every row, not just the ones already sent, so call it only after
     * everything read by getUnsyncedFactures has been pushed.
     */
    @Query("UPDATE factures SET isSynced = 1 WHERE isSynced = 0")
    suspend fun markAllAsSynced()

    // Décale d'un an (365 jours) les dates antérieures au seuil
    @Query("UPDATE factures SET dateFacture = dateFacture + 31536000000 WHERE dateFacture < :threshold")
    suspend fun fixDatesAddOneYear(threshold: Long)

    /**
     * Same insert behaviour as insertFacture.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(facture: Facture): Long

    /**
     * Same primary-key update as updateFacture.
     */
    @Update
    suspend fun update(facture: Facture)

    /**
     * Only sets the soft-delete flag, and the row stays in the table. Unlike softDelete, it
     * changes neither dateModification nor isSynced.
     */
    @Query("UPDATE factures SET estSupprime = 1 WHERE uuid = :uuid")
    suspend fun deleteByUuid(uuid: String)

    /**
     * A soft-deleted invoice does not count, so its code reads as free again.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM factures WHERE code_facture = :codeFacture AND estSupprime = 0)")
    suspend fun existsByCode(codeFacture: String): Boolean

    // ==================== TABLEAU DE BORD ====================
    // Chiffre d'affaires : factures validées ou imprimées, comme getVentesReellesForRapport.

    @Query("SELECT COUNT(*) FROM factures WHERE is_delete = 0 AND date_creation >= :depuis")
    suspend fun countAllFacturesSince(depuis: Long): Int

    /**
     * Keeps the one-argument name by delegating to countAllFacturesSince. The userId overload
     * below is a separate query.
     */
    suspend fun countFacturesSince(depuis: Long): Int = countAllFacturesSince(depuis)

    /**
     * Counts rows of every statut for one user from depuis onward.
     */
    @Query("SELECT COUNT(*) FROM factures WHERE is_delete = 0 AND date_creation >= :depuis AND user_id = :userId")
    suspend fun countFacturesSince(depuis: Long, userId: Long): Int

    /**
     * The range is half-open: with debut at midnight of day 1 and fin at midnight of day 2, a sale
     * at exactly fin is left out. LOWER lets 'VALIDEE' match, and only rows with nature FACTURE
     * are summed. Returns null when nothing matches.
     */
    @Query("SELECT SUM(montant_ttc) FROM factures WHERE nature = 'FACTURE' AND LOWER(statut) IN ('validee', 'imprimee') AND is_delete = 0 AND date_creation >= :debut AND date_creation < :fin")
    suspend fun getCAAllBetween(debut: Long, fin: Long): Double?

    @Query("SELECT SUM(montant_ttc) FROM factures WHERE nature = 'FACTURE' AND LOWER(statut) IN ('validee', 'imprimee') AND is_delete = 0 AND date_creation >= :depuis")
    suspend fun getCAAllSince(depuis: Long): Double?

    @Query("SELECT SUM(montant_ttc) FROM factures WHERE nature = 'FACTURE' AND LOWER(statut) IN ('validee', 'imprimee') AND is_delete = 0 AND date_creation >= :depuis AND user_id = :userId")
    suspend fun getCASince(depuis: Long, userId: Long): Double?

    @Query("SELECT * FROM factures WHERE is_delete = 0 ORDER BY date_creation DESC LIMIT :limit")
    suspend fun getLastFacturesTous(limit: Int): List<Facture>

    /**
     * Latest invoices that name a client (name or phone), newest first; the POS client form picks
     * its recent-client suggestions from them.
     */
    suspend fun getRecentClientFactures(): List<Facture> =
        getLastFacturesTous(100).filter { !it.clientNom.isNullOrBlank() || !it.clientTel.isNullOrBlank() }

    /**
     * Per-user version of getLastFacturesTous: the newest rows first, at most limit of them.
     */
    @Query("SELECT * FROM factures WHERE is_delete = 0 AND user_id = :userId ORDER BY date_creation DESC LIMIT :limit")
    suspend fun getLastFactures(userId: Long, limit: Int): List<Facture>

    // Date de facture la plus récente (contrôle de l'horloge)
    @Query("SELECT MAX(date_creation) FROM factures")
    suspend fun getMaxDateCreation(): Long?

    // ==================== ARTICLES D'UNE FACTURE ====================
    // Lus dans articles_factures, comme ArticleFactureDao, pour les écrans qui passent par factureDao.

    @Query("SELECT * FROM articles_factures WHERE code_facture = :codeFacture AND is_delete = 0")
    suspend fun getArticlesByFacturePublic(codeFacture: String): List<ArticleFacture>

    /**
     * The join turns the invoice uuid into its code_facture, and only the article's delete flag is
     * checked. Articles come back in ascending id order. A uuid that matches no invoice gives an
     * empty list.
     */
    @Query("SELECT a.* FROM articles_factures a INNER JOIN factures f ON f.code_facture = a.code_facture WHERE f.uuid = :factureUuid AND a.is_delete = 0 ORDER BY a.id ASC")
    suspend fun getArticlesFacture(factureUuid: String): List<ArticleFacture>

    /**
     * Same join as getArticlesFacture, keyed by the invoice's primary key.
     */
    @Query("SELECT a.* FROM articles_factures a INNER JOIN factures f ON f.code_facture = a.code_facture WHERE f.id = :factureId AND a.is_delete = 0 ORDER BY a.id ASC")
    suspend fun getArticlesForFacture(factureId: Long): List<ArticleFacture>
}

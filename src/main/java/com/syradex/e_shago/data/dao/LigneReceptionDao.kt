/*
 * Gives Room access to lignes_reception, the lines of a reception grouped by receptionUuid. Lines
 * are read per reception, once or as a Flow. Counting them by action or by processed state shows
 * how far processing has gone. Targeted UPDATEs link a line to a product, rewrite its quantity and
 * prices, or mark it processed. Each targeted UPDATE stamps dateModification and sets isSynced to
 * 0, so getUnsyncedLignes returns the line again.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.ActionReception
import com.syradex.e_shago.data.entity.LigneReception
import kotlinx.coroutines.flow.Flow

@Dao
interface LigneReceptionDao {
    @Query("SELECT * FROM lignes_reception WHERE receptionUuid = :receptionUuid")
    fun getByReceptionUuidFlow(receptionUuid: String): Flow<List<LigneReception>>

    @Query("SELECT * FROM lignes_reception WHERE receptionUuid = :receptionUuid")
    suspend fun getByReceptionUuid(receptionUuid: String): List<LigneReception>

    /**
     * Counts lines whose actionEffectuee equals the given ActionReception within one reception.
     */
    @Query("SELECT COUNT(*) FROM lignes_reception WHERE receptionUuid = :receptionUuid AND actionEffectuee = :action")
    suspend fun countByAction(receptionUuid: String, action: ActionReception): Int

    @Query("SELECT * FROM lignes_reception WHERE isSynced = 0")
    suspend fun getUnsyncedLignes(): List<LigneReception>

    @Query("SELECT * FROM lignes_reception")
    suspend fun getAllForSync(): List<LigneReception>

    @Query("SELECT * FROM lignes_reception WHERE id = :id")
    suspend fun getById(id: Long): LigneReception?

    @Query("SELECT * FROM lignes_reception WHERE uuid = :uuid")
    suspend fun getByUuid(uuid: String): LigneReception?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(ligne: LigneReception): Long

    /**
     * With REPLACE, incoming lines overwrite any stored line that clashes on a key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(lignes: List<LigneReception>)

    @Update
    suspend fun update(ligne: LigneReception)

    /**
     * Each line is matched by its primary key.
     */
    @Update
    suspend fun updateAll(lignes: List<LigneReception>)

    @Delete
    suspend fun delete(ligne: LigneReception)

    /**
     * A hard delete of every line of the reception, with no sync flag set, so getUnsyncedLignes
     * will not return these lines.
     */
    @Query("DELETE FROM lignes_reception WHERE receptionUuid = :receptionUuid")
    suspend fun deleteByReceptionUuid(receptionUuid: String)

    /**
     * Setting estNouveauProduit to 0 turns a line first seen as a new product into a link to an
     * existing one. stockActuel stores the value the caller passes in.
     */
    @Query("""
        UPDATE lignes_reception 
        SET produitUuid = :produitUuid, produitId = :produitId, estNouveauProduit = 0,
            stockActuel = :stockActuel, actionEffectuee = :action, dateModification = :now, isSynced = 0
        WHERE id = :id
    """)
    suspend fun linkToProduit(
        id: Long,
        produitUuid: String,
        produitId: Long,
        stockActuel: Double,
        action: ActionReception,
        now: Long = System.currentTimeMillis()
    )

    /**
     * isProcessed set to 1 is what countProcessedByReception counts. Comparing that count with the
     * size of getByReceptionUuid gives progress, for example 3 of 5. The message goes into
     * errorMessage on every call.
     */
    @Query("""
        UPDATE lignes_reception 
        SET isProcessed = 1, errorMessage = :message, dateModification = :now, isSynced = 0
        WHERE id = :id
    """)
    suspend fun markAsProcessed(id: Long, message: String, now: Long = System.currentTimeMillis())

    @Query("SELECT COUNT(*) FROM lignes_reception WHERE receptionUuid = :receptionUuid AND isProcessed = 1")
    suspend fun countProcessedByReception(receptionUuid: String): Int

    /**
     * Rewrites quantity, all three prices, action and ajusterPrix at once, so values that should
     * stay the same must be passed in with their current values.
     */
    @Query("""
        UPDATE lignes_reception 
        SET quantiteRecue = :quantiteRecue, prixAchatUnitaire = :prixAchat, prixVenteUnitaire = :prixVente,
            prixGrossisteUnitaire = :prixGrossiste, actionEffectuee = :action, ajusterPrix = :ajusterPrix, 
            dateModification = :now, isSynced = 0
        WHERE id = :id
    """)
    suspend fun updateLigneDetails(
        id: Long,
        quantiteRecue: Double,
        prixAchat: Double,
        prixVente: Double,
        prixGrossiste: Double,
        action: ActionReception,
        ajusterPrix: Boolean,
        now: Long = System.currentTimeMillis()
    )
}

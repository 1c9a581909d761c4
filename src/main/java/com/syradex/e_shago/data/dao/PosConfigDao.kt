/*
 * Stores a company's point-of-sale workflow settings and its payment modes in Room. Reads by
 * company code skip rows whose isDelete is set, while the uuid and unsynced reads see every row.
 * Both tables share one sync cycle: rows with is_synced = 0 are listed, and each uuid is flagged
 * with is_synced = 1 once it has been handled. setDefaultPaymentMode sets is_synced back to 0 for
 * every mode of the company, so all of them are listed again.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.ModePaiementConfig
import com.syradex.e_shago.data.entity.PosWorkflowConfig

/**
 * DAO pour la gestion des PosWorkflowConfig et ModePaiementConfig.
 *
 * Les insertions retournent Long (id inséré), les updates sont déclarés Unit.
 */
@Dao
interface PosConfigDao {

    // ========== PosWorkflowConfig ==========

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWorkflowConfig(config: PosWorkflowConfig): Long

    /**
     * Matches the row by the entity's primary key and writes every column as given, so is_synced
     * changes only if the passed object changes it. If no row has that key, nothing changes.
     */
    @Update
    suspend fun updateWorkflowConfig(config: PosWorkflowConfig)

    /**
     * LIMIT 1 with no ORDER BY means that if several live configs share a code, the query does not
     * fix which one is returned.
     */
    @Query("SELECT * FROM pos_workflow_config WHERE codeEntreprise = :code AND isDelete = 0 LIMIT 1")
    suspend fun getWorkflowConfig(code: String): PosWorkflowConfig?

    @Query("SELECT * FROM pos_workflow_config WHERE uuid = :uuid")
    suspend fun getWorkflowByUuid(uuid: String): PosWorkflowConfig?

    @Query("SELECT * FROM pos_workflow_config WHERE is_synced = 0")
    suspend fun getUnsyncedWorkflowConfigs(): List<PosWorkflowConfig>

    @Query("UPDATE pos_workflow_config SET is_synced = 1 WHERE uuid = :uuid")
    suspend fun markWorkflowSynced(uuid: String)

    // ========== ModePaiementConfig ==========

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPaymentMode(mode: ModePaiementConfig): Long

    @Update
    suspend fun updatePaymentMode(mode: ModePaiementConfig)

    /**
     * Rows are sorted by ordreAffichage, then by libelle as a tie-break, so two modes that both
     * have order 1 come out alphabetically.
     */
    @Query("SELECT * FROM mode_paiement_config WHERE isAccepted = 1 AND isDelete = 0 AND codeEntreprise = :code ORDER BY ordreAffichage, libelle")
    suspend fun getAcceptedPaymentModes(code: String): List<ModePaiementConfig>

    /**
     * Tous les modes de paiement non supprimés d'une entreprise (actifs ET masqués).
     * Contrairement à [getAcceptedPaymentModes], n'applique pas de filtre `isAccepted`.
     */
    @Query("SELECT * FROM mode_paiement_config WHERE isDelete = 0 AND codeEntreprise = :code ORDER BY ordreAffichage, libelle")
    suspend fun getAllPaymentModes(code: String): List<ModePaiementConfig>

    /**
     * This read filters on neither company nor isDelete, so it can return a deleted mode, or a
     * mode from another company that uses the same code.
     */
    @Query("SELECT * FROM mode_paiement_config WHERE codeModePaiement = :codeMode LIMIT 1")
    suspend fun getPaymentModeByCode(codeMode: String): ModePaiementConfig?

    @Query("SELECT * FROM mode_paiement_config WHERE uuid = :uuid")
    suspend fun getPaymentModeByUuid(uuid: String): ModePaiementConfig?

    @Query("SELECT * FROM mode_paiement_config WHERE is_synced = 0")
    suspend fun getUnsyncedPaymentModes(): List<ModePaiementConfig>

    /**
     * A uuid that is not in the table updates nothing.
     */
    @Query("UPDATE mode_paiement_config SET is_synced = 1 WHERE uuid = :uuid")
    suspend fun markPaymentModeSynced(uuid: String)

    /**
     * Définit un mode comme défaut et retire le défaut de tous les autres
     * modes de la même entreprise.
     */
    @Query("UPDATE mode_paiement_config SET isDefault = CASE WHEN uuid = :defaultUuid THEN 1 ELSE 0 END, dateModification = :ts, is_synced = 0 WHERE codeEntreprise = (SELECT codeEntreprise FROM mode_paiement_config WHERE uuid = :defaultUuid)")
    suspend fun setDefaultPaymentMode(defaultUuid: String, ts: Long = System.currentTimeMillis())
}

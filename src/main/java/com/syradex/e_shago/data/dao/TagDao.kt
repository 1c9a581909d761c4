package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.Tag
import kotlinx.coroutines.flow.Flow

@Dao
interface TagDao {

    // ── INSERT ────────────────────────────────────────────────────────────

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(tag: Tag): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(tags: List<Tag>)

    // ── UPDATE ────────────────────────────────────────────────────────────

    @Update
    suspend fun update(tag: Tag)

    // ── SOFT DELETE / RÉACTIVATION ────────────────────────────────────────

    @Query("UPDATE tags SET isDeleted = 1, dateModification = :now, isSynced = 0 WHERE id = :id")
    suspend fun softDelete(id: Long, now: Long = System.currentTimeMillis())

    /**
     * Active (0) ou désactive (1) un tag.
     * isSynced = 0 pour déclencher la synchronisation distante.
     */
    @Query("UPDATE tags SET isInactive = :inactive, dateModification = :now, isSynced = 0 WHERE id = :id")
    suspend fun setInactive(id: Long, inactive: Int, now: Long = System.currentTimeMillis())

    // ── LECTURES ──────────────────────────────────────────────────────────

    /**
     * Tags visibles (non supprimés logiquement), actifs et inactifs confondus.
     * isDeleted = 0 est le seul filtre : un tag inactif reste visible dans la liste.
     */
    @Query("SELECT * FROM tags WHERE isDeleted = 0 ORDER BY nom ASC")
    fun getAllFlow(): Flow<List<Tag>>

    /** Tous les tags non supprimés. */
    @Query("SELECT * FROM tags WHERE isDeleted = 0")
    suspend fun getAll(): List<Tag>

    /** Tous les tags, y compris ceux supprimés logiquement. */
    @Query("SELECT * FROM tags")
    suspend fun getAllIncludingDeleted(): List<Tag>

    @Query("SELECT * FROM tags WHERE uuid = :uuid AND isDeleted = 0")
    suspend fun getByUuid(uuid: String): Tag?

    @Query("SELECT * FROM tags WHERE id = :id")
    suspend fun getById(id: Long): Tag?

    /** Recherche par nom exact (insensible à la casse). Pour éviter les doublons. */
    @Query("SELECT * FROM tags WHERE nom = :nom COLLATE NOCASE AND isDeleted = 0 LIMIT 1")
    suspend fun getByNom(nom: String): Tag?

    // ── SYNC ──────────────────────────────────────────────────────────────

    @Query("SELECT * FROM tags WHERE isSynced = 0")
    suspend fun getUnsynced(): List<Tag>

    @Query("UPDATE tags SET isSynced = 1 WHERE uuid = :uuid")
    suspend fun markAsSynced(uuid: String)

    // ── STATISTIQUES ──────────────────────────────────────────────────────

    /**
     * Compte les produits non supprimés qui portent ce tag,
     * via les lignes de product_tags correspondant au tag.
     */
    @Query("""
        SELECT COUNT(*) FROM product_tags pt
        INNER JOIN produits p ON p.uuid = pt.produit_uuid
        WHERE pt.tag_uuid = :uuid AND p.isDeleted = 0
    """)
    suspend fun countProduitsForTag(uuid: String): Int
}

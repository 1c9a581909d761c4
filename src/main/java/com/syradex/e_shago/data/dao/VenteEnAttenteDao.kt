/*
 * Holds sales put on hold. Unlike the rule tables, rows are deleted outright, with no soft-delete
 * or sync flag. Both lists return the oldest sale first by date_creation, and the count Flow emits
 * again whenever the table changes.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.VenteEnAttente
import kotlinx.coroutines.flow.Flow

@Dao
interface VenteEnAttenteDao {

    /**
     * Insère une vente en attente.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vente: VenteEnAttente): Long

    @Update
    suspend fun update(vente: VenteEnAttente)

    @Query("SELECT * FROM ventes_en_attente ORDER BY date_creation ASC")
    suspend fun getAll(): List<VenteEnAttente>

    @Query("SELECT * FROM ventes_en_attente ORDER BY date_creation ASC")
    fun getAllFlow(): Flow<List<VenteEnAttente>>

    @Query("SELECT * FROM ventes_en_attente WHERE uuid = :uuid")
    suspend fun getByUuid(uuid: String): VenteEnAttente?

    @Query("SELECT COUNT(*) FROM ventes_en_attente")
    fun getCountFlow(): Flow<Int>

    /**
     * A uuid that is not in the table deletes nothing.
     */
    @Query("DELETE FROM ventes_en_attente WHERE uuid = :uuid")
    suspend fun deleteByUuid(uuid: String)

    /**
     * Empties the whole table in one statement, whatever the dates of the sales.
     */
    @Query("DELETE FROM ventes_en_attente")
    suspend fun deleteAll()
}

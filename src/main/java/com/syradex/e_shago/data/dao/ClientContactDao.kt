/*
 * Declares the Room operations on the contacts table: an upsert, reads that either skip or include
 * soft-deleted rows, lookups by uuid or phone, and a soft delete that keeps the row but flags it
 * and bumps its modification time.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.syradex.e_shago.data.entity.ClientContact

@Dao
interface ClientContactDao {

    /**
     * With REPLACE, a conflicting existing row is removed and this one inserted; the returned Long
     * is the row id SQLite reports.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(contact: ClientContact): Long

    @Query("SELECT * FROM contacts WHERE is_delete = 0 ORDER BY nom_complet ASC")
    suspend fun getAllActive(): List<ClientContact>

    /** Tout (y compris supprimés) — pour le sync */
    @Query("SELECT * FROM contacts ORDER BY date_modification ASC")
    suspend fun getAllForSync(): List<ClientContact>

    /**
     * Unlike findByPhone, this also returns soft-deleted rows.
     */
    @Query("SELECT * FROM contacts WHERE uuid = :uuid LIMIT 1")
    suspend fun getByUuid(uuid: String): ClientContact?

    @Query("SELECT * FROM contacts WHERE is_delete = 0 AND telephone = :telephone LIMIT 1")
    suspend fun findByPhone(telephone: String): ClientContact?

    @Query("UPDATE contacts SET is_delete = 1, date_modification = :now WHERE uuid = :uuid")
    suspend fun softDelete(uuid: String, now: Long = System.currentTimeMillis())
}

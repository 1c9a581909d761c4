/*
 * Gives Room access to preference rows per company, with soft delete by flag. Every lookup by
 * codeEntreprise skips flagged rows; getByUuid does not. Both delete paths set the flag and reset
 * isSynced to 0, so the removal is pushed on the next sync.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.LogoPreferences

@Dao
interface LogoPreferencesDao {

    /**
     * LIMIT 1 returns a single row even if the company has several live rows.
     */
    @Query("SELECT * FROM preferences WHERE codeEntreprise = :codeEntreprise AND estSupprime = 0 LIMIT 1")
    suspend fun getPreferences(codeEntreprise: String): LogoPreferences?

    @Query("SELECT * FROM preferences WHERE codeEntreprise = :codeEntreprise AND estSupprime = 0")
    suspend fun getAllForSync(codeEntreprise: String): List<LogoPreferences>

    /**
     * Returns the row even if it is soft-deleted.
     */
    @Query("SELECT * FROM preferences WHERE uuid = :uuid")
    suspend fun getByUuid(uuid: String): LogoPreferences?

    @Query("SELECT COUNT(*) FROM preferences WHERE codeEntreprise = :codeEntreprise AND estSupprime = 0")
    suspend fun count(codeEntreprise: String): Int

    /**
     * With REPLACE, an incoming row that clashes on a key overwrites the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(preferences: LogoPreferences): Long

    /**
     * Room matches the row by primary key.
     */
    @Update
    suspend fun update(preferences: LogoPreferences)

    /**
     * Flags every row of the company. Unlike softDelete, it leaves dateModification unchanged.
     */
    @Query("UPDATE preferences SET estSupprime = 1, isSynced = 0 WHERE codeEntreprise = :codeEntreprise")
    suspend fun delete(codeEntreprise: String)

    /**
     * Flags one row by id and stamps dateModification, so the sync sees it as a change.
     */
    @Query("UPDATE preferences SET estSupprime = 1, dateModification = :dateModification, isSynced = 0 WHERE id = :id")
    suspend fun softDelete(
        id: Long,
        dateModification: Long = System.currentTimeMillis()
    )
}

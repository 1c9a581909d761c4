/*
 * Keeps a log of sales sent over WhatsApp, which can be looked up by uuid, status or number.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.syradex.e_shago.data.entity.WhatsAppSaleLog

@Dao
interface WhatsAppSaleLogDao {
    /**
     * REPLACE turns a second log with the same key into an overwrite of the first, which is why
     * the method is named insertOrUpdate.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(log: WhatsAppSaleLog): Long

    @Query("SELECT * FROM whatsapp_sale_log WHERE uuid = :uuid")
    suspend fun getByUuid(uuid: String): WhatsAppSaleLog?

    @Query("SELECT * FROM whatsapp_sale_log WHERE statut = :statut")
    suspend fun getByStatus(statut: String): List<WhatsAppSaleLog>

    /**
     * Returns the log with the latest expiry first.
     */
    @Query("SELECT * FROM whatsapp_sale_log WHERE whatsapp_number = :whatsappNumber ORDER BY expires_at DESC")
    suspend fun getByWhatsAppNumber(whatsappNumber: String): List<WhatsAppSaleLog>

    /**
     * Changes only the ack_status column.
     */
    @Query("UPDATE whatsapp_sale_log SET ack_status = :ackStatus WHERE uuid = :uuid")
    suspend fun updateAckStatus(uuid: String, ackStatus: String)

    /**
     * Rows with a null expires_at are never purged. The return value is the number of rows
     * deleted, so three logs that expire before nowMs give 3.
     */
    @Query("DELETE FROM whatsapp_sale_log WHERE expires_at IS NOT NULL AND expires_at < :nowMs")
    suspend fun purgeExpiredLogs(nowMs: Long): Int

    @Query("DELETE FROM whatsapp_sale_log WHERE uuid = :uuid")
    suspend fun deleteByUuid(uuid: String)

    @Query("SELECT * FROM whatsapp_sale_log ORDER BY date_creation DESC")
    suspend fun getAllLogs(): List<WhatsAppSaleLog>
}

/*
 * Gives Room access to two tables. The first holds per-user internal notifications, hidden with
 * estSupprime and tracked as read with estLu. The second holds system notifications shared by all
 * users; these stay active until dateFin passes unless estMasquee hides them, and they track
 * reading with estLue. Flow queries feed lists and unread counts that refresh when either table
 * changes. Suspend methods mark rows read, hide them, purge old ones, and answer existence and
 * read checks keyed on referenceType, referenceId and typeNotification.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.NotificationInterne
import com.syradex.e_shago.data.entity.NotificationSysteme
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationDao {

    @Query("""
        SELECT * FROM notifications_internes 
        WHERE userId = :userId 
        AND estSupprime = 0
        ORDER BY dateCreation DESC
    """)
    /**
     * Soft-deleted rows are excluded but read ones are kept, newest dateCreation first.
     */
    fun getNotificationsInternes(userId: Long): Flow<List<NotificationInterne>>

    @Query("""
        SELECT * FROM notifications_internes 
        WHERE userId = :userId 
        AND estLu = 0 
        AND estSupprime = 0
        ORDER BY dateCreation DESC
    """)
    fun getNotificationsInternesNonLues(userId: Long): Flow<List<NotificationInterne>>

    @Query("""
        SELECT COUNT(*) FROM notifications_internes 
        WHERE userId = :userId AND estLu = 0 AND estSupprime = 0
    """)
    /**
     * Emits a new count each time Room detects a change to notifications_internes.
     */
    fun countNotificationsInternesNonLues(userId: Long): Flow<Int>

    // Highest importance level first, then most recent
    @Query("""
        SELECT * FROM notifications_systeme 
        WHERE (dateFin IS NULL OR dateFin > :now)
        AND estMasquee = 0
        ORDER BY 
            CASE niveauImportance
                WHEN 4 THEN 1
                WHEN 3 THEN 2
                WHEN 2 THEN 3
                ELSE 4
            END,
            dateDebut DESC
    """)
    /**
     * The CASE maps level 4 to rank 1, level 3 to rank 2 and level 2 to rank 3. Any other level,
     * including 1 or null, gets rank 4. Notices at levels 2 and 4 therefore come out as 4 then 2,
     * and equal ranks fall back to the later dateDebut. The default now is evaluated once when the
     * Flow is created, so a notice whose dateFin passes afterwards keeps appearing in emissions
     * until the method is called again.
     */
    fun getNotificationsSystemeActives(now: Long = System.currentTimeMillis()): Flow<List<NotificationSysteme>>

    @Query("""
        SELECT * FROM notifications_systeme 
        WHERE (dateFin IS NULL OR dateFin > :now)
        AND estMasquee = 0
        AND estLue = 0
        ORDER BY dateDebut DESC
    """)
    fun getNotificationsSystemeNonLues(now: Long = System.currentTimeMillis()): Flow<List<NotificationSysteme>>

    @Query("""
        SELECT COUNT(*) FROM notifications_systeme 
        WHERE (dateFin IS NULL OR dateFin > :now)
        AND estMasquee = 0
        AND estLue = 0
    """)
    /**
     * Uses the same expiry, mask and read filters as the unread list above, so the count matches
     * that list's size for the same now.
     */
    fun countNotificationsSystemeNonLues(now: Long = System.currentTimeMillis()): Flow<Int>

    @Query("""
        SELECT COUNT(*) 
        FROM (
            SELECT id FROM notifications_internes 
            WHERE userId = :userId AND estLu = 0 AND estSupprime = 0
            UNION ALL
            SELECT uuid FROM notifications_systeme 
            WHERE (dateFin IS NULL OR dateFin > :now)
            AND estMasquee = 0
            AND estLue = 0
        )
    """)
    /**
     * UNION ALL keeps every row, so the result is a plain sum: for example, 3 unread internal plus
     * 2 unread active system notices gives 5. Mixing the id and uuid columns does not matter
     * because only rows are counted.
     */
    fun countTotalNotificationsNonLues(userId: Long, now: Long = System.currentTimeMillis()): Flow<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotificationInterne(notification: NotificationInterne): Long

    @Update
    suspend fun updateNotificationInterne(notification: NotificationInterne)

    @Query("""
        UPDATE notifications_internes 
        SET estLu = 1, dateLecture = :dateLecture 
        WHERE id = :id
    """)
    /**
     * No estSupprime check applies, so a hidden notification can still be marked read.
     */
    suspend fun marquerNotificationInterneLue(id: Long, dateLecture: Long = System.currentTimeMillis())

    @Query("""
        UPDATE notifications_internes 
        SET estLu = 1, dateLecture = :dateLecture 
        WHERE userId = :userId AND estLu = 0
    """)
    /**
     * Only rows with estLu = 0 receive the new dateLecture. Rows already read keep their original
     * reading time.
     */
    suspend fun marquerToutesNotificationsInternesLues(
        userId: Long,
        dateLecture: Long = System.currentTimeMillis()
    )

    @Query("""
        UPDATE notifications_internes 
        SET estSupprime = 1 
        WHERE id = :id
    """)
    /**
     * Hides the notification by setting estSupprime, the flag every internal list and count
     * filters on. The row remains in the table until deleted.
     */
    suspend fun masquerNotificationInterne(id: Long)

    @Delete
    suspend fun deleteNotificationInterne(notification: NotificationInterne)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotificationSysteme(notification: NotificationSysteme): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllNotificationsSysteme(notifications: List<NotificationSysteme>)

    @Update
    suspend fun updateNotificationSysteme(notification: NotificationSysteme)

    @Query("""
        UPDATE notifications_systeme 
        SET estLue = 1, dateLecture = :dateLecture 
        WHERE uuid = :uuid
    """)
    suspend fun marquerNotificationSystemeLue(uuid: String, dateLecture: Long = System.currentTimeMillis())

    @Query("""
        UPDATE notifications_systeme 
        SET estLue = 1, dateLecture = :dateLecture 
        WHERE estLue = 0
    """)
    /**
     * No dateFin or estMasquee filter applies, so masked and expired unread system notices are
     * marked read too.
     */
    suspend fun marquerToutesNotificationsSystemeLues(dateLecture: Long = System.currentTimeMillis())

    @Query("""
        UPDATE notifications_systeme 
        SET estMasquee = 1 
        WHERE uuid = :uuid
    """)
    suspend fun masquerNotificationSysteme(uuid: String)

    @Query("SELECT * FROM notifications_systeme WHERE uuid = :uuid")
    suspend fun getNotificationSystemeByUuid(uuid: String): NotificationSysteme?

    @Query("""
        DELETE FROM notifications_internes 
        WHERE estLu = 1 
        AND dateCreation < :beforeDate
    """)
    /**
     * Removes read internal notifications created before beforeDate, whether or not they are
     * soft-deleted. Unread ones are kept regardless of age.
     */
    suspend fun supprimerAnciennesNotificationsLues(beforeDate: Long)

    @Query("""
        DELETE FROM notifications_systeme 
        WHERE dateFin IS NOT NULL 
        AND dateFin < :now
    """)
    /**
     * Notices with no dateFin are never purged here. A notice whose dateFin equals now is kept
     * because the comparison is strict.
     */
    suspend fun supprimerNotificationsExpirees(now: Long = System.currentTimeMillis())

    @Query("""
        SELECT * FROM notifications_internes 
        WHERE id = :id
    """)
    suspend fun getNotificationInterneById(id: Long): NotificationInterne?

    @Query("""
        SELECT * FROM notifications_internes 
        WHERE referenceType = :referenceType 
        AND referenceId = :referenceId 
        AND typeNotification = :typeNotification
        AND estLu = 1 
        AND estSupprime = 0
        ORDER BY dateLecture DESC
        LIMIT 1
    """)
    /**
     * Among read, non-deleted matches, returns the one with the latest dateLecture. Returns null
     * when there is none.
     */
    suspend fun getLastNotificationForReference(
        referenceType: String,
        referenceId: Long,
        typeNotification: String
    ): NotificationInterne?

    @Query("""
        SELECT EXISTS(
            SELECT 1 FROM notifications_internes 
            WHERE referenceType = :referenceType 
            AND referenceId = :referenceId 
            AND typeNotification = :typeNotification
            AND estSupprime = 0
        )
    """)
    /**
     * EXISTS yields 0 or 1, which Room maps to Boolean. Read and unread rows both count, and only
     * soft-deleted ones are ignored.
     */
    suspend fun hasActiveNotification(
        referenceType: String,
        referenceId: Long,
        typeNotification: String
    ): Boolean

    @Query("""
        SELECT EXISTS(
            SELECT 1 FROM notifications_internes 
            WHERE referenceType = :referenceType 
            AND referenceId = :referenceId 
            AND typeNotification = :typeNotification
            AND estLu = 1
            AND estSupprime = 0
        )
    """)
    /**
     * Uses the same match as hasActiveNotification but counts only rows already read.
     */
    suspend fun hasNotificationBeenRead(
        referenceType: String,
        referenceId: Long,
        typeNotification: String
    ): Boolean

    @Query("""
        UPDATE notifications_internes 
        SET estLu = 0, dateLecture = NULL 
        WHERE referenceType = :referenceType 
        AND referenceId = :referenceId 
        AND typeNotification = :typeNotification
    """)
    /**
     * Applies to every matching row, soft-deleted ones included, and clears dateLecture.
     * Afterwards hasNotificationBeenRead returns false for this reference until a row is read
     * again.
     */
    suspend fun resetReadNotificationsForReference(
        referenceType: String,
        referenceId: Long,
        typeNotification: String
    )

    @Query("""
        SELECT * FROM notifications_systeme 
        WHERE niveauImportance = 4 
        AND estLue = 0 
        AND (dateFin IS NULL OR dateFin > :now)
        ORDER BY dateDebut DESC
        LIMIT 1
    """)
    /**
     * Unlike the active list, estMasquee is not filtered here, so a masked level-4 notice that is
     * unread and unexpired is still returned. The newest by dateDebut wins.
     */
    suspend fun getMaintenanceBloquante(now: Long = System.currentTimeMillis()): NotificationSysteme?

    // Noms employés par l'écran des notifications ; mêmes requêtes que les versions par uuid.
    suspend fun getNotificationSystemeById(uuid: String): NotificationSysteme? = getNotificationSystemeByUuid(uuid)

    /**
     * Returns the rowid produced by the REPLACE insert it delegates to.
     */
    suspend fun insererNotificationSysteme(notification: NotificationSysteme): Long = insertNotificationSysteme(notification)
}

/*
 * Manages local user accounts in the users table: creation, lookup by login, activation, soft
 * deletion and per-company biometric settings. Soft deletion uses a DELETED flag that most reads
 * treat as absent when it is NULL or 0. idGlobal is the column matched by every userId parameter
 * in lookups and updates. Most updates stamp dateModification with the call time unless a
 * timestamp is given. List reads come newest-created first, either as a Flow for observed screens
 * or as a plain list for one-off calls.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.User
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {
    /**
     * REPLACE swaps out any row clashing on a key, so inserting a user that already exists
     * overwrites the local copy; returns the rowId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: User): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUsers(users: List<User>)

    @Update
    suspend fun updateUser(user: User)

    // Exclut les utilisateurs supprimés logiquement
    @Query("SELECT * FROM users WHERE (DELETED IS NULL OR DELETED = 0) ORDER BY dateCreation DESC")
    fun getAllUsers(): Flow<List<User>>

    /**
     * Same query as getAllUsers, read once instead of observed.
     */
    @Query("SELECT * FROM users WHERE (DELETED IS NULL OR DELETED = 0) ORDER BY dateCreation DESC")
    suspend fun getAllUsersList(): List<User>

    // Exclut les utilisateurs supprimés logiquement
    @Query("SELECT * FROM users WHERE actif = 1 AND (DELETED IS NULL OR DELETED = 0) ORDER BY dateCreation DESC")
    fun getAllActiveUsers(): Flow<List<User>>

    // Exclut les utilisateurs supprimés logiquement
    @Query("SELECT * FROM users WHERE idGlobal = :userId AND (DELETED IS NULL OR DELETED = 0)")
    suspend fun getUserById(userId: Long): User?

    @Query("SELECT * FROM users WHERE loginUser = :login LIMIT 1")
    suspend fun getUserByLogin(login: String): User?

    @Query("SELECT * FROM users WHERE loginUser = :login AND passwordUser = :password AND actif = 1 AND (DELETED IS NULL OR DELETED = 0) LIMIT 1")
    suspend fun authenticateUser(login: String, password: String): User?

    @Query("UPDATE users SET dernierLogin = :timestamp WHERE idGlobal = :userId")
    suspend fun updateLastLogin(userId: Long, timestamp: Long = System.currentTimeMillis())

    // Suppression logique
    @Query("UPDATE users SET DELETED = 1, dateModification = :timestamp WHERE idGlobal = :userId")
    suspend fun softDeleteUser(userId: Long, timestamp: Long = System.currentTimeMillis())

    // Restaure un utilisateur supprimé logiquement
    @Query("UPDATE users SET DELETED = 0, dateModification = :timestamp WHERE idGlobal = :userId")
    suspend fun restoreUser(userId: Long, timestamp: Long = System.currentTimeMillis())

    /**
     * Leaves DELETED alone, so a deactivated user still appears in lists that filter only on
     * deletion, such as getAllUsers.
     */
    @Query("UPDATE users SET actif = :active, dateModification = :timestamp WHERE idGlobal = :userId")
    suspend fun setUserActive(userId: Long, active: Boolean, timestamp: Long = System.currentTimeMillis())

    // Exclut les utilisateurs supprimés logiquement
    @Query("SELECT COUNT(*) FROM users WHERE (DELETED IS NULL OR DELETED = 0)")
    suspend fun countActiveUsers(): Int

    // Comparaison insensible à la casse, hors utilisateurs supprimés
    @Query("SELECT COUNT(*) FROM users WHERE LOWER(loginUser) = LOWER(:login) AND (DELETED IS NULL OR DELETED = 0)")
    suspend fun isLoginExists(login: String): Int

    /**
     * Filters only on actif, so users flagged DELETED but still active are included.
     */
    @Query("SELECT * FROM users WHERE actif = 1")
    suspend fun getAllUsersSync(): List<User>

    /**
     * No deletion filter, and typeCompte must match the stored value exactly.
     */
    @Query("SELECT * FROM users WHERE typeCompte = :typeCompte")
    fun getUsersByType(typeCompte: String): Flow<List<User>>

    /**
     * Counts every ADMIN row, soft-deleted ones included.
     */
    @Query("SELECT COUNT(*) FROM users WHERE typeCompte = 'ADMIN'")
    suspend fun countAdmins(): Int

    /**
     * Counts every INVITE row, soft-deleted ones included.
     */
    @Query("SELECT COUNT(*) FROM users WHERE typeCompte = 'INVITE'")
    suspend fun countInvites(): Int

    /**
     * Any result above zero means another non-deleted user holds the login. Unlike isLoginExists,
     * this compares without LOWER.
     */
    @Query("SELECT COUNT(*) FROM users WHERE loginUser = :login AND uuid != :excludeId AND (DELETED IS NULL OR DELETED = 0)")
    suspend fun isLoginTakenByOther(login: String, excludeId: Long): Int

    /**
     * Hard delete of the whole table, soft-deleted rows included.
     */
    @Query("DELETE FROM users")
    suspend fun deleteAllUsers()

    /**
     * Room matches the row to delete by the entity's primary key.
     */
    @Delete
    suspend fun deleteUser(user: User)

    // Biométrie
    @Query("UPDATE users SET biometricEnabled = :enabled, dateModification = :timestamp, providerUpdate = 'local' WHERE idGlobal = :userId")
    suspend fun setBiometricEnabled(userId: Long, enabled: Boolean, timestamp: Long = System.currentTimeMillis())

    /**
     * Null when no user has this idGlobal.
     */
    @Query("SELECT biometricEnabled FROM users WHERE idGlobal = :userId")
    suspend fun isBiometricEnabled(userId: Long): Boolean?

    @Query("""
        UPDATE users 
        SET biometricEnabled = 0, 
            dateModification = :timestamp
        WHERE codeEntreprise = :codeEntreprise
    """)
    /**
     * Switches biometrics off for every user of the company in one statement, deleted users
     * included.
     */
    suspend fun disableBiometricForAllUsers(codeEntreprise: String, timestamp: Long = System.currentTimeMillis())

    /**
     * Finds a user of the same company, other than excludeUserId, who still has biometrics on. If
     * several do, LIMIT 1 returns just one of them, with no set order.
     */
    @Query("SELECT * FROM users WHERE biometricEnabled = 1 AND idGlobal != :excludeUserId AND codeEntreprise = :codeEntreprise LIMIT 1")
    suspend fun getOtherUserWithBiometricEnabled(codeEntreprise: String, excludeUserId: Long): User?

    @Query("SELECT * FROM users WHERE biometricEnabled = 1 AND codeEntreprise = :codeEntreprise LIMIT 1")
    suspend fun getUserWithBiometricEnabled(codeEntreprise: String): User?

    // Exclut les utilisateurs supprimés logiquement
    @Query("SELECT * FROM users WHERE idGlobal = :userId AND (DELETED IS NULL OR DELETED = 0)")
    suspend fun getUserByIdForSync(userId: Long): User?

    // Employés
    @Query("SELECT MAX(uuid) FROM users")
    suspend fun getNextLocalId(): Long?

    @Query("SELECT COUNT(*) FROM users WHERE actif = 1 AND DELETED = 0")
    suspend fun countActifs(): Int

    /**
     * A row whose DELETED is NULL matches neither = 0 nor = 1, so it is left out of countActifs,
     * countInactifs and countSupprimes.
     */
    @Query("SELECT COUNT(*) FROM users WHERE actif = 0 AND DELETED = 0")
    suspend fun countInactifs(): Int

    @Query("SELECT COUNT(*) FROM users WHERE DELETED = 1")
    suspend fun countSupprimes(): Int

    // Utilisateurs supprimés logiquement (DELETED = 1)
    @Query("SELECT * FROM users WHERE DELETED = 1 ORDER BY dateCreation DESC")
    suspend fun getDeletedUsers(): List<User>

    // Nom employé par la gestion des utilisateurs ; même requête que softDeleteUser.
    suspend fun markUserAsDeleted(userId: Long, timestamp: Long) = softDeleteUser(userId, timestamp)
}

/*
 * Wraps UserDao so callers read and change users through one object. List queries are exposed as
 * Flows obtained from the DAO, and the other calls are suspend functions that pass straight
 * through. A few methods add steps of their own: stamping the modification time on update, picking
 * a local id before insert, turning count queries into booleans and gathering several counts into
 * one stats object.
 */
package com.syradex.e_shago.data.repository

import com.syradex.e_shago.data.dao.UserDao
import com.syradex.e_shago.data.entity.User
import kotlinx.coroutines.flow.Flow

class UserRepository(private val userDao: UserDao) {

    /**
     * Both flows are obtained once, when the repository is built, and every collector shares that
     * same Flow object.
     */
    val allActiveUsers: Flow<List<User>> = userDao.getAllActiveUsers()
    val allUsers: Flow<List<User>> = userDao.getAllUsers()

    // ========== CRUD Operations ==========

    suspend fun insertUser(user: User): Long = userDao.insertUser(user)

    suspend fun insertUserLocalOnly(
        codeEntreprise: String,
        nomPrenom: String,
        typeCompte: String,
        login: String,
        password: String,
        email: String? = null,
        tel: String? = null,
        isActive: Boolean = true
    ): Long {
        // The next id can come back null, and then the user is built with id 0.
        val nextId = userDao.getNextLocalId()
        val user = User(
            id = nextId ?: 0,
            codeEntreprise = codeEntreprise,
            nomPrenom = nomPrenom,
            typeCompte = typeCompte,
            login = login,
            password = password,
            email = email,
            tel = tel,
            isActive = isActive
        )
        return userDao.insertUser(user)
    }

    /**
     * The stamp goes on a copy, so the caller's User keeps its old dateModification.
     */
    suspend fun updateUser(user: User) = userDao.updateUser(user.copy(dateModification = System.currentTimeMillis()))

    suspend fun softDeleteUser(userId: Long) = userDao.softDeleteUser(userId)

    suspend fun restoreUser(userId: Long) = userDao.restoreUser(userId)

    /**
     * Blocking and unblocking share one DAO call and differ only in the flag passed.
     */
    suspend fun blockUser(userId: Long) = userDao.setUserActive(userId, false)

    suspend fun unblockUser(userId: Long) = userDao.setUserActive(userId, true)

    suspend fun updateLastLogin(userId: Long) = userDao.updateLastLogin(userId)

    suspend fun deleteUser(user: User) = userDao.deleteUser(user)

    // ========== Query Operations ==========

    suspend fun getUserById(userId: Long): User? = userDao.getUserById(userId)

    suspend fun getUserByLogin(login: String): User? = userDao.getUserByLogin(login)

    suspend fun authenticateUser(login: String, password: String): User? =
        userDao.authenticateUser(login, password)

    fun getUsersByType(typeCompte: String): Flow<List<User>> = userDao.getUsersByType(typeCompte)

    /**
     * Any count above zero counts as taken, so a count of 1 gives true.
     */
    suspend fun isLoginExists(login: String): Boolean = userDao.isLoginExists(login) > 0

    suspend fun isLoginAvailableForUpdate(login: String, excludeUserId: Long): Boolean {
        // When excludeUserId is the user being edited, keeping their own login gives a count of 0
        // and so true.
        return userDao.isLoginTakenByOther(login, excludeUserId) == 0
    }

    suspend fun countActiveUsers(): Int = userDao.countActiveUsers()

    suspend fun getDeletedUsers(): List<User> = userDao.getDeletedUsers()

    suspend fun getLocalStats(): UserStats {
        // Each figure comes from its own DAO call, made one after another, and total is the same
        // count that countActiveUsers returns.
        return UserStats(
            total = userDao.countActiveUsers(),
            admins = userDao.countAdmins(),
            invites = userDao.countInvites(),
            actifs = userDao.countActifs(),
            inactifs = userDao.countInactifs(),
            supprimes = userDao.countSupprimes()
        )
    }

    data class UserStats(
        val total: Int,
        val admins: Int,
        val invites: Int,
        val actifs: Int,
        val inactifs: Int,
        val supprimes: Int
    )
}

/*
 * Gives typed, coroutine-based access to the SQLite `users` table through a Room database, turning
 * each `User` into statement parameters and each result row back into a `User`. Writes either go
 * through three entity adapters that are built once in `init` and reused, or through hand-written
 * UPDATE and DELETE statements. Reads prepare a statement, look up column positions by name, step
 * through the rows and rebuild objects in a fixed constructor order. Reads that return `Flow`
 * re-run their query whenever Room reports a change to `users`, and one-shot reads run once on a
 * read-only connection. The database handle and the adapters are the only shared state, and every
 * prepared statement is closed in a `finally` block.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.User
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Silences compiler warnings for the whole class, such as unchecked casts and deprecated or
 * removed APIs. It has no effect at runtime.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class UserDao_Impl(
  __db: RoomDatabase,
) : UserDao {
  /**
   * The database that every method borrows connections from. It is also the database that
   * `createFlow` watches for changes to the `users` table.
   */
  private val __db: RoomDatabase

  /**
   * Builds the SQL for inserting one `User` and binds its fields. It is shared by `insertUser` and
   * `insertUsers`, so one row and a batch are bound the same way.
   */
  private val __insertAdapterOfUser: EntityInsertAdapter<User>

  /**
   * Binds only the primary key of a `User` to a DELETE statement. No other field of the passed
   * object affects which row goes away.
   */
  private val __deleteAdapterOfUser: EntityDeleteOrUpdateAdapter<User>

  /**
   * Binds every field of a `User` to an UPDATE that rewrites the whole row chosen by its id.
   */
  private val __updateAdapterOfUser: EntityDeleteOrUpdateAdapter<User>
  /**
   * All three adapters must be assigned here before any DAO method runs, because each write method
   * dereferences them without a null check.
   */
  init {
    this.__db = __db
    // The insert adapter's `bind` fills the 14 placeholders of `createQuery` in the same
    // left-to-right order as the column list. Adding or reordering a column means changing both
    // together.
    this.__insertAdapterOfUser = object : EntityInsertAdapter<User>() {
      // `nullif(?, 0)` sends NULL instead of the id whenever the bound id is exactly 0, so the
      // database picks the key itself if the column is an integer primary key. Any other value,
      // including a negative one, is stored as given. `OR ABORT` makes a constraint conflict, such
      // as an existing id, fail the statement with an exception.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `users` (`id`,`code_entreprise`,`nom_prenom`,`type_compte`,`login`,`password`,`email`,`tel`,`is_active`,`last_login`,`is_delete`,`biometric_enabled`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder indexes are 1-based. Index 1 is always the raw `entity.id`, and the `nullif`
      // in the SQL handles the 0 case, not this code.
      protected override fun bind(statement: SQLiteStatement, entity: User) {
        statement.bindLong(1, entity.id)
        // Nullable text columns need an explicit `bindNull`, because `bindText` takes a non-null
        // String. The same pattern repeats for email and tel.
        if (entity.codeEntreprise == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.codeEntreprise)
        }
        // These four fields are non-null in `User`, so they are bound directly. Their columns
        // therefore never receive NULL from this adapter.
        statement.bindText(3, entity.nomPrenom)
        statement.bindText(4, entity.typeCompte)
        statement.bindText(5, entity.login)
        statement.bindText(6, entity.password)
        if (entity.email == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, entity.email)
        }
        if (entity.tel == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, entity.tel)
        }
        // SQLite has no boolean type, so each flag is stored as the integer 1 or 0. The readers
        // below map any non-zero value back to true.
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        // A local copy lets the compiler smart-cast the nullable `Long?` to `Long` in the else
        // branch.
        val _tmpLastLogin: Long? = entity.lastLogin
        if (_tmpLastLogin == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpLastLogin)
        }
        val _tmp_1: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.biometricEnabled) 1 else 0
        statement.bindLong(12, _tmp_2.toLong())
        // Both dates are written as plain longs with no conversion. Their unit is whatever the
        // caller put into `User`.
        statement.bindLong(13, entity.dateCreation)
        statement.bindLong(14, entity.dateModification)
      }
    }
    // Deletes a row physically, unlike `softDeleteUser`, which only flags it. A `User` whose id
    // matches no row deletes nothing and raises no error.
    this.__deleteAdapterOfUser = object : EntityDeleteOrUpdateAdapter<User>() {
      // The WHERE clause uses only the primary key, so two `User` objects with the same id delete
      // the same row.
      protected override fun createQuery(): String = "DELETE FROM `users` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: User) {
        statement.bindLong(1, entity.id)
      }
    }
    // Unlike the insert adapter, this SQL binds `id` directly with no `nullif`. A `User` with id 0
    // therefore targets only a row whose id really is 0.
    this.__updateAdapterOfUser = object : EntityDeleteOrUpdateAdapter<User>() {
      // The SET list rewrites `id` too, but the same value is bound to the WHERE placeholder, so
      // the key of the row never changes. `OR ABORT` raises an exception on a constraint conflict,
      // for example a unique login clash, if the table has such a constraint.
      protected override fun createQuery(): String = "UPDATE OR ABORT `users` SET `id` = ?,`code_entreprise` = ?,`nom_prenom` = ?,`type_compte` = ?,`login` = ?,`password` = ?,`email` = ?,`tel` = ?,`is_active` = ?,`last_login` = ?,`is_delete` = ?,`biometric_enabled` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"

      // Indexes 1–14 mirror the insert adapter one-to-one. Index 15 is extra and is the WHERE key.
      protected override fun bind(statement: SQLiteStatement, entity: User) {
        statement.bindLong(1, entity.id)
        if (entity.codeEntreprise == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.codeEntreprise)
        }
        statement.bindText(3, entity.nomPrenom)
        statement.bindText(4, entity.typeCompte)
        statement.bindText(5, entity.login)
        statement.bindText(6, entity.password)
        if (entity.email == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, entity.email)
        }
        if (entity.tel == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, entity.tel)
        }
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmpLastLogin: Long? = entity.lastLogin
        if (_tmpLastLogin == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpLastLogin)
        }
        val _tmp_1: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.biometricEnabled) 1 else 0
        statement.bindLong(12, _tmp_2.toLong())
        statement.bindLong(13, entity.dateCreation)
        statement.bindLong(14, entity.dateModification)
        // This is the same id as index 1. The row is found by the id already stored in the entity,
        // so an update cannot move a row to a new key.
        statement.bindLong(15, entity.id)
      }
    }
  }

  /**
   * Runs in a write transaction and returns the row id that SQLite reports for the inserted row.
   * For example, a `User` with id 0 returns the key the database assigned, and one with id -3
   * returns -3. A conflict throws instead of returning.
   */
  public override suspend fun insertUser(user: User): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfUser.insertAndReturnId(_connection, user)
    _result
  }

  /**
   * Inserts the whole list inside one transaction. If any row aborts on a conflict, the exception
   * leaves the transaction and none of the rows are kept. An empty list inserts nothing.
   */
  public override suspend fun insertUsers(users: List<User>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUser.insert(_connection, users)
  }

  /**
   * Runs the delete adapter in a write transaction. The count of rows removed is returned by
   * `handle` but discarded here, so callers cannot tell whether the row existed.
   */
  public override suspend fun deleteUser(user: User): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfUser.handle(_connection, user)
  }

  /**
   * Runs the full-row update in a write transaction. As with delete, a `User` whose id is absent
   * changes nothing and the caller is not told.
   */
  public override suspend fun updateUser(user: User): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfUser.handle(_connection, user)
  }

  /**
   * Produces an id one below the smallest id in the table. It counts all rows, soft-deleted ones
   * included. With ids {-2, 7} it returns -3, and on an empty table COALESCE turns the NULL
   * minimum into 0, so it returns -1. It runs in its own read and does not reserve the value, so
   * two callers that both insert before either reads again can receive the same number.
   */
  public override suspend fun getNextLocalId(): Long = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT COALESCE(MIN(id), 0) - 1 FROM users")
    try {
      val _result: Long
      // An aggregate SELECT always yields one row, so the else branch with 0 is only a fallback
      // and is not expected to run.
      if (_stmt.step()) {
        val _tmp: Long
        _tmp = _stmt.getLong(0)
        _result = _tmp
      } else {
        _result = 0L
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Emits the list of rows not soft-deleted, including inactive ones, sorted by name. `createFlow`
   * re-runs the query and emits a new list whenever a write touches `users`, so collectors see
   * every change made through this DAO.
   */
  public override fun getAllActiveUsers(): Flow<List<User>> {
    val _sql: String = "SELECT * FROM users WHERE is_delete = 0 ORDER BY nom_prenom ASC"
    // The `false` argument asks for the query without a transaction. The `arrayOf("users")`
    // argument is the set of tables whose changes trigger a new emission.
    return createFlow(__db, false, arrayOf("users")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // `SELECT *` returns columns in table order, so each position is looked up by name rather
        // than assumed. If a column is missing, for example after the schema drifts from the
        // entity, `getColumnIndexOrThrow` throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfNomPrenom: Int = getColumnIndexOrThrow(_stmt, "nom_prenom")
        val _columnIndexOfTypeCompte: Int = getColumnIndexOrThrow(_stmt, "type_compte")
        val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_stmt, "login")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfTel: Int = getColumnIndexOrThrow(_stmt, "tel")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfLastLogin: Int = getColumnIndexOrThrow(_stmt, "last_login")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfBiometricEnabled: Int = getColumnIndexOrThrow(_stmt, "biometric_enabled")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // If no rows match, the loop never runs and an empty list is emitted rather than null.
        val _result: MutableList<User> = mutableListOf()
        // `step()` moves to the next row and returns false after the last one. Each iteration
        // builds exactly one `User`.
        while (_stmt.step()) {
          val _item: User
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          // Nullable columns are tested with `isNull` first, so a SQL NULL becomes Kotlin null
          // instead of being read as text.
          val _tmpCodeEntreprise: String?
          if (_stmt.isNull(_columnIndexOfCodeEntreprise)) {
            _tmpCodeEntreprise = null
          } else {
            _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          }
          // Columns that map to non-null fields are read with no NULL check. The code relies on
          // the table never holding NULL in them.
          val _tmpNomPrenom: String
          _tmpNomPrenom = _stmt.getText(_columnIndexOfNomPrenom)
          val _tmpTypeCompte: String
          _tmpTypeCompte = _stmt.getText(_columnIndexOfTypeCompte)
          val _tmpLogin: String
          _tmpLogin = _stmt.getText(_columnIndexOfLogin)
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpTel: String?
          if (_stmt.isNull(_columnIndexOfTel)) {
            _tmpTel = null
          } else {
            _tmpTel = _stmt.getText(_columnIndexOfTel)
          }
          val _tmpIsActive: Boolean
          val _tmp: Int
          // The stored integer becomes a Boolean by testing against zero. A stored 1 gives true, 0
          // gives false, and any other non-zero value such as 2 would also give true.
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpLastLogin: Long?
          if (_stmt.isNull(_columnIndexOfLastLogin)) {
            _tmpLastLogin = null
          } else {
            _tmpLastLogin = _stmt.getLong(_columnIndexOfLastLogin)
          }
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpBiometricEnabled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfBiometricEnabled).toInt()
          _tmpBiometricEnabled = _tmp_2 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // The arguments are passed by position, so their order must match the parameter order of
          // `User`'s constructor exactly. A swapped pair of same-typed fields would compile and
          // silently mix values.
          _item =
              User(_tmpId,_tmpCodeEntreprise,_tmpNomPrenom,_tmpTypeCompte,_tmpLogin,_tmpPassword,_tmpEmail,_tmpTel,_tmpIsActive,_tmpLastLogin,_tmpIsDelete,_tmpBiometricEnabled,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in `finally` releases the statement even when a column lookup or a row read
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Emits every row, soft-deleted ones included, sorted by name, and re-emits on each change to
   * `users`. Use `getAllActiveUsers` when deleted rows must be hidden.
   */
  public override fun getAllUsers(): Flow<List<User>> {
    // No WHERE clause, so both `is_delete` values appear and callers must filter themselves if
    // needed.
    val _sql: String = "SELECT * FROM users ORDER BY nom_prenom ASC"
    return createFlow(__db, false, arrayOf("users")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfNomPrenom: Int = getColumnIndexOrThrow(_stmt, "nom_prenom")
        val _columnIndexOfTypeCompte: Int = getColumnIndexOrThrow(_stmt, "type_compte")
        val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_stmt, "login")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfTel: Int = getColumnIndexOrThrow(_stmt, "tel")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfLastLogin: Int = getColumnIndexOrThrow(_stmt, "last_login")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfBiometricEnabled: Int = getColumnIndexOrThrow(_stmt, "biometric_enabled")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<User> = mutableListOf()
        while (_stmt.step()) {
          val _item: User
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCodeEntreprise: String?
          if (_stmt.isNull(_columnIndexOfCodeEntreprise)) {
            _tmpCodeEntreprise = null
          } else {
            _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          }
          val _tmpNomPrenom: String
          _tmpNomPrenom = _stmt.getText(_columnIndexOfNomPrenom)
          val _tmpTypeCompte: String
          _tmpTypeCompte = _stmt.getText(_columnIndexOfTypeCompte)
          val _tmpLogin: String
          _tmpLogin = _stmt.getText(_columnIndexOfLogin)
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpTel: String?
          if (_stmt.isNull(_columnIndexOfTel)) {
            _tmpTel = null
          } else {
            _tmpTel = _stmt.getText(_columnIndexOfTel)
          }
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpLastLogin: Long?
          if (_stmt.isNull(_columnIndexOfLastLogin)) {
            _tmpLastLogin = null
          } else {
            _tmpLastLogin = _stmt.getLong(_columnIndexOfLastLogin)
          }
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpBiometricEnabled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfBiometricEnabled).toInt()
          _tmpBiometricEnabled = _tmp_2 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item =
              User(_tmpId,_tmpCodeEntreprise,_tmpNomPrenom,_tmpTypeCompte,_tmpLogin,_tmpPassword,_tmpEmail,_tmpTel,_tmpIsActive,_tmpLastLogin,_tmpIsDelete,_tmpBiometricEnabled,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the same rows as `getAllActiveUsers`, read once on a read-only connection instead of
   * as a stream. Later changes are not reflected in the returned list.
   */
  public override suspend fun getAllUsersList(): List<User> {
    val _sql: String = "SELECT * FROM users WHERE is_delete = 0 ORDER BY nom_prenom ASC"
    // The flags ask for a read-only connection without a transaction, which is enough for a single
    // SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfNomPrenom: Int = getColumnIndexOrThrow(_stmt, "nom_prenom")
        val _columnIndexOfTypeCompte: Int = getColumnIndexOrThrow(_stmt, "type_compte")
        val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_stmt, "login")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfTel: Int = getColumnIndexOrThrow(_stmt, "tel")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfLastLogin: Int = getColumnIndexOrThrow(_stmt, "last_login")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfBiometricEnabled: Int = getColumnIndexOrThrow(_stmt, "biometric_enabled")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<User> = mutableListOf()
        while (_stmt.step()) {
          val _item: User
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCodeEntreprise: String?
          if (_stmt.isNull(_columnIndexOfCodeEntreprise)) {
            _tmpCodeEntreprise = null
          } else {
            _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          }
          val _tmpNomPrenom: String
          _tmpNomPrenom = _stmt.getText(_columnIndexOfNomPrenom)
          val _tmpTypeCompte: String
          _tmpTypeCompte = _stmt.getText(_columnIndexOfTypeCompte)
          val _tmpLogin: String
          _tmpLogin = _stmt.getText(_columnIndexOfLogin)
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpTel: String?
          if (_stmt.isNull(_columnIndexOfTel)) {
            _tmpTel = null
          } else {
            _tmpTel = _stmt.getText(_columnIndexOfTel)
          }
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpLastLogin: Long?
          if (_stmt.isNull(_columnIndexOfLastLogin)) {
            _tmpLastLogin = null
          } else {
            _tmpLastLogin = _stmt.getLong(_columnIndexOfLastLogin)
          }
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpBiometricEnabled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfBiometricEnabled).toInt()
          _tmpBiometricEnabled = _tmp_2 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item =
              User(_tmpId,_tmpCodeEntreprise,_tmpNomPrenom,_tmpTypeCompte,_tmpLogin,_tmpPassword,_tmpEmail,_tmpTel,_tmpIsActive,_tmpLastLogin,_tmpIsDelete,_tmpBiometricEnabled,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists only rows whose `is_delete` is exactly 1, most recently modified first. `softDeleteUser`
   * stamps `date_modification`, so a user deleted last appears at the top.
   */
  public override suspend fun getDeletedUsers(): List<User> {
    val _sql: String = "SELECT * FROM users WHERE is_delete = 1 ORDER BY date_modification DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfNomPrenom: Int = getColumnIndexOrThrow(_stmt, "nom_prenom")
        val _columnIndexOfTypeCompte: Int = getColumnIndexOrThrow(_stmt, "type_compte")
        val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_stmt, "login")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfTel: Int = getColumnIndexOrThrow(_stmt, "tel")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfLastLogin: Int = getColumnIndexOrThrow(_stmt, "last_login")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfBiometricEnabled: Int = getColumnIndexOrThrow(_stmt, "biometric_enabled")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<User> = mutableListOf()
        while (_stmt.step()) {
          val _item: User
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCodeEntreprise: String?
          if (_stmt.isNull(_columnIndexOfCodeEntreprise)) {
            _tmpCodeEntreprise = null
          } else {
            _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          }
          val _tmpNomPrenom: String
          _tmpNomPrenom = _stmt.getText(_columnIndexOfNomPrenom)
          val _tmpTypeCompte: String
          _tmpTypeCompte = _stmt.getText(_columnIndexOfTypeCompte)
          val _tmpLogin: String
          _tmpLogin = _stmt.getText(_columnIndexOfLogin)
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpTel: String?
          if (_stmt.isNull(_columnIndexOfTel)) {
            _tmpTel = null
          } else {
            _tmpTel = _stmt.getText(_columnIndexOfTel)
          }
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpLastLogin: Long?
          if (_stmt.isNull(_columnIndexOfLastLogin)) {
            _tmpLastLogin = null
          } else {
            _tmpLastLogin = _stmt.getLong(_columnIndexOfLastLogin)
          }
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpBiometricEnabled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfBiometricEnabled).toInt()
          _tmpBiometricEnabled = _tmp_2 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item =
              User(_tmpId,_tmpCodeEntreprise,_tmpNomPrenom,_tmpTypeCompte,_tmpLogin,_tmpPassword,_tmpEmail,_tmpTel,_tmpIsActive,_tmpLastLogin,_tmpIsDelete,_tmpBiometricEnabled,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns all rows, deleted or not, in name order, read once rather than observed.
   */
  public override suspend fun getAllUsersSync(): List<User> {
    val _sql: String = "SELECT * FROM users ORDER BY nom_prenom ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfNomPrenom: Int = getColumnIndexOrThrow(_stmt, "nom_prenom")
        val _columnIndexOfTypeCompte: Int = getColumnIndexOrThrow(_stmt, "type_compte")
        val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_stmt, "login")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfTel: Int = getColumnIndexOrThrow(_stmt, "tel")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfLastLogin: Int = getColumnIndexOrThrow(_stmt, "last_login")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfBiometricEnabled: Int = getColumnIndexOrThrow(_stmt, "biometric_enabled")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<User> = mutableListOf()
        while (_stmt.step()) {
          val _item: User
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCodeEntreprise: String?
          if (_stmt.isNull(_columnIndexOfCodeEntreprise)) {
            _tmpCodeEntreprise = null
          } else {
            _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          }
          val _tmpNomPrenom: String
          _tmpNomPrenom = _stmt.getText(_columnIndexOfNomPrenom)
          val _tmpTypeCompte: String
          _tmpTypeCompte = _stmt.getText(_columnIndexOfTypeCompte)
          val _tmpLogin: String
          _tmpLogin = _stmt.getText(_columnIndexOfLogin)
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpTel: String?
          if (_stmt.isNull(_columnIndexOfTel)) {
            _tmpTel = null
          } else {
            _tmpTel = _stmt.getText(_columnIndexOfTel)
          }
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpLastLogin: Long?
          if (_stmt.isNull(_columnIndexOfLastLogin)) {
            _tmpLastLogin = null
          } else {
            _tmpLastLogin = _stmt.getLong(_columnIndexOfLastLogin)
          }
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpBiometricEnabled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfBiometricEnabled).toInt()
          _tmpBiometricEnabled = _tmp_2 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item =
              User(_tmpId,_tmpCodeEntreprise,_tmpNomPrenom,_tmpTypeCompte,_tmpLogin,_tmpPassword,_tmpEmail,_tmpTel,_tmpIsActive,_tmpLastLogin,_tmpIsDelete,_tmpBiometricEnabled,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row with this id only if it is not soft-deleted. A missing id and a deleted row
   * both give null, so callers cannot tell them apart.
   */
  public override suspend fun getUserById(userId: Long): User? {
    val _sql: String = "SELECT * FROM users WHERE id = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders are numbered from 1. The single `?` in the SQL is filled with `userId`.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfNomPrenom: Int = getColumnIndexOrThrow(_stmt, "nom_prenom")
        val _columnIndexOfTypeCompte: Int = getColumnIndexOrThrow(_stmt, "type_compte")
        val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_stmt, "login")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfTel: Int = getColumnIndexOrThrow(_stmt, "tel")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfLastLogin: Int = getColumnIndexOrThrow(_stmt, "last_login")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfBiometricEnabled: Int = getColumnIndexOrThrow(_stmt, "biometric_enabled")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: User?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCodeEntreprise: String?
          if (_stmt.isNull(_columnIndexOfCodeEntreprise)) {
            _tmpCodeEntreprise = null
          } else {
            _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          }
          val _tmpNomPrenom: String
          _tmpNomPrenom = _stmt.getText(_columnIndexOfNomPrenom)
          val _tmpTypeCompte: String
          _tmpTypeCompte = _stmt.getText(_columnIndexOfTypeCompte)
          val _tmpLogin: String
          _tmpLogin = _stmt.getText(_columnIndexOfLogin)
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpTel: String?
          if (_stmt.isNull(_columnIndexOfTel)) {
            _tmpTel = null
          } else {
            _tmpTel = _stmt.getText(_columnIndexOfTel)
          }
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpLastLogin: Long?
          if (_stmt.isNull(_columnIndexOfLastLogin)) {
            _tmpLastLogin = null
          } else {
            _tmpLastLogin = _stmt.getLong(_columnIndexOfLastLogin)
          }
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpBiometricEnabled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfBiometricEnabled).toInt()
          _tmpBiometricEnabled = _tmp_2 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _result =
              User(_tmpId,_tmpCodeEntreprise,_tmpNomPrenom,_tmpTypeCompte,_tmpLogin,_tmpPassword,_tmpEmail,_tmpTel,_tmpIsActive,_tmpLastLogin,_tmpIsDelete,_tmpBiometricEnabled,_tmpDateCreation,_tmpDateModification)
        } else {
          // No matching row leaves the result null rather than throwing.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up by id without the `is_delete` filter, so it also returns soft-deleted rows. A caller
   * that needs to see deletions gets them here.
   */
  public override suspend fun getUserByIdForSync(userId: Long): User? {
    val _sql: String = "SELECT * FROM users WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfNomPrenom: Int = getColumnIndexOrThrow(_stmt, "nom_prenom")
        val _columnIndexOfTypeCompte: Int = getColumnIndexOrThrow(_stmt, "type_compte")
        val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_stmt, "login")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfTel: Int = getColumnIndexOrThrow(_stmt, "tel")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfLastLogin: Int = getColumnIndexOrThrow(_stmt, "last_login")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfBiometricEnabled: Int = getColumnIndexOrThrow(_stmt, "biometric_enabled")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: User?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCodeEntreprise: String?
          if (_stmt.isNull(_columnIndexOfCodeEntreprise)) {
            _tmpCodeEntreprise = null
          } else {
            _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          }
          val _tmpNomPrenom: String
          _tmpNomPrenom = _stmt.getText(_columnIndexOfNomPrenom)
          val _tmpTypeCompte: String
          _tmpTypeCompte = _stmt.getText(_columnIndexOfTypeCompte)
          val _tmpLogin: String
          _tmpLogin = _stmt.getText(_columnIndexOfLogin)
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpTel: String?
          if (_stmt.isNull(_columnIndexOfTel)) {
            _tmpTel = null
          } else {
            _tmpTel = _stmt.getText(_columnIndexOfTel)
          }
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpLastLogin: Long?
          if (_stmt.isNull(_columnIndexOfLastLogin)) {
            _tmpLastLogin = null
          } else {
            _tmpLastLogin = _stmt.getLong(_columnIndexOfLastLogin)
          }
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpBiometricEnabled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfBiometricEnabled).toInt()
          _tmpBiometricEnabled = _tmp_2 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _result =
              User(_tmpId,_tmpCodeEntreprise,_tmpNomPrenom,_tmpTypeCompte,_tmpLogin,_tmpPassword,_tmpEmail,_tmpTel,_tmpIsActive,_tmpLastLogin,_tmpIsDelete,_tmpBiometricEnabled,_tmpDateCreation,_tmpDateModification)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds a non-deleted user by exact login text. Equality follows the column's collation, which
   * is case-sensitive unless the schema says otherwise. With no ORDER BY, if several non-deleted
   * rows share the login, `LIMIT 1` returns whichever one SQLite reaches first.
   */
  public override suspend fun getUserByLogin(login: String): User? {
    val _sql: String = "SELECT * FROM users WHERE login = ? AND is_delete = 0 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, login)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfNomPrenom: Int = getColumnIndexOrThrow(_stmt, "nom_prenom")
        val _columnIndexOfTypeCompte: Int = getColumnIndexOrThrow(_stmt, "type_compte")
        val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_stmt, "login")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfTel: Int = getColumnIndexOrThrow(_stmt, "tel")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfLastLogin: Int = getColumnIndexOrThrow(_stmt, "last_login")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfBiometricEnabled: Int = getColumnIndexOrThrow(_stmt, "biometric_enabled")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: User?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCodeEntreprise: String?
          if (_stmt.isNull(_columnIndexOfCodeEntreprise)) {
            _tmpCodeEntreprise = null
          } else {
            _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          }
          val _tmpNomPrenom: String
          _tmpNomPrenom = _stmt.getText(_columnIndexOfNomPrenom)
          val _tmpTypeCompte: String
          _tmpTypeCompte = _stmt.getText(_columnIndexOfTypeCompte)
          val _tmpLogin: String
          _tmpLogin = _stmt.getText(_columnIndexOfLogin)
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpTel: String?
          if (_stmt.isNull(_columnIndexOfTel)) {
            _tmpTel = null
          } else {
            _tmpTel = _stmt.getText(_columnIndexOfTel)
          }
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpLastLogin: Long?
          if (_stmt.isNull(_columnIndexOfLastLogin)) {
            _tmpLastLogin = null
          } else {
            _tmpLastLogin = _stmt.getLong(_columnIndexOfLastLogin)
          }
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpBiometricEnabled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfBiometricEnabled).toInt()
          _tmpBiometricEnabled = _tmp_2 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _result =
              User(_tmpId,_tmpCodeEntreprise,_tmpNomPrenom,_tmpTypeCompte,_tmpLogin,_tmpPassword,_tmpEmail,_tmpTel,_tmpIsActive,_tmpLastLogin,_tmpIsDelete,_tmpBiometricEnabled,_tmpDateCreation,_tmpDateModification)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a user only when login and password both equal the stored values and the row is
   * neither deleted nor inactive. Any failing condition gives the same null, so a wrong password
   * cannot be told apart from a disabled account. The comparison is plain SQL equality on the
   * stored text, so the caller must pass the password in whatever form was stored.
   */
  public override suspend fun authenticateUser(login: String, password: String): User? {
    val _sql: String =
        "SELECT * FROM users WHERE login = ? AND password = ? AND is_delete = 0 AND is_active = 1 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, login)
        // The second placeholder is the password. The order of the two `bindText` calls must
        // follow the order of the `?` marks in the SQL.
        _argIndex = 2
        _stmt.bindText(_argIndex, password)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfNomPrenom: Int = getColumnIndexOrThrow(_stmt, "nom_prenom")
        val _columnIndexOfTypeCompte: Int = getColumnIndexOrThrow(_stmt, "type_compte")
        val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_stmt, "login")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfTel: Int = getColumnIndexOrThrow(_stmt, "tel")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfLastLogin: Int = getColumnIndexOrThrow(_stmt, "last_login")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfBiometricEnabled: Int = getColumnIndexOrThrow(_stmt, "biometric_enabled")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: User?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCodeEntreprise: String?
          if (_stmt.isNull(_columnIndexOfCodeEntreprise)) {
            _tmpCodeEntreprise = null
          } else {
            _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          }
          val _tmpNomPrenom: String
          _tmpNomPrenom = _stmt.getText(_columnIndexOfNomPrenom)
          val _tmpTypeCompte: String
          _tmpTypeCompte = _stmt.getText(_columnIndexOfTypeCompte)
          val _tmpLogin: String
          _tmpLogin = _stmt.getText(_columnIndexOfLogin)
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpTel: String?
          if (_stmt.isNull(_columnIndexOfTel)) {
            _tmpTel = null
          } else {
            _tmpTel = _stmt.getText(_columnIndexOfTel)
          }
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpLastLogin: Long?
          if (_stmt.isNull(_columnIndexOfLastLogin)) {
            _tmpLastLogin = null
          } else {
            _tmpLastLogin = _stmt.getLong(_columnIndexOfLastLogin)
          }
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpBiometricEnabled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfBiometricEnabled).toInt()
          _tmpBiometricEnabled = _tmp_2 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _result =
              User(_tmpId,_tmpCodeEntreprise,_tmpNomPrenom,_tmpTypeCompte,_tmpLogin,_tmpPassword,_tmpEmail,_tmpTel,_tmpIsActive,_tmpLastLogin,_tmpIsDelete,_tmpBiometricEnabled,_tmpDateCreation,_tmpDateModification)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the non-deleted users whose `type_compte` equals the argument exactly, in name order,
   * and re-emits on any change to `users`. An unknown type gives an empty list, not an error.
   */
  public override fun getUsersByType(typeCompte: String): Flow<List<User>> {
    val _sql: String =
        "SELECT * FROM users WHERE type_compte = ? AND is_delete = 0 ORDER BY nom_prenom ASC"
    return createFlow(__db, false, arrayOf("users")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Because the argument is bound before each run inside the flow block, every re-emission
        // uses the same type value passed to the method.
        _stmt.bindText(_argIndex, typeCompte)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfNomPrenom: Int = getColumnIndexOrThrow(_stmt, "nom_prenom")
        val _columnIndexOfTypeCompte: Int = getColumnIndexOrThrow(_stmt, "type_compte")
        val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_stmt, "login")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfTel: Int = getColumnIndexOrThrow(_stmt, "tel")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfLastLogin: Int = getColumnIndexOrThrow(_stmt, "last_login")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfBiometricEnabled: Int = getColumnIndexOrThrow(_stmt, "biometric_enabled")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<User> = mutableListOf()
        while (_stmt.step()) {
          val _item: User
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCodeEntreprise: String?
          if (_stmt.isNull(_columnIndexOfCodeEntreprise)) {
            _tmpCodeEntreprise = null
          } else {
            _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          }
          val _tmpNomPrenom: String
          _tmpNomPrenom = _stmt.getText(_columnIndexOfNomPrenom)
          // This is the value read from the row. By the WHERE clause it always equals the
          // `typeCompte` argument.
          val _tmpTypeCompte_1: String
          _tmpTypeCompte_1 = _stmt.getText(_columnIndexOfTypeCompte)
          val _tmpLogin: String
          _tmpLogin = _stmt.getText(_columnIndexOfLogin)
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpTel: String?
          if (_stmt.isNull(_columnIndexOfTel)) {
            _tmpTel = null
          } else {
            _tmpTel = _stmt.getText(_columnIndexOfTel)
          }
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpLastLogin: Long?
          if (_stmt.isNull(_columnIndexOfLastLogin)) {
            _tmpLastLogin = null
          } else {
            _tmpLastLogin = _stmt.getLong(_columnIndexOfLastLogin)
          }
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpBiometricEnabled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfBiometricEnabled).toInt()
          _tmpBiometricEnabled = _tmp_2 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item =
              User(_tmpId,_tmpCodeEntreprise,_tmpNomPrenom,_tmpTypeCompte_1,_tmpLogin,_tmpPassword,_tmpEmail,_tmpTel,_tmpIsActive,_tmpLastLogin,_tmpIsDelete,_tmpBiometricEnabled,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a count of non-deleted rows with this login, not a Boolean. Callers treat any value
   * above 0 as taken, and the value can exceed 1 if duplicates exist. Soft-deleted rows do not
   * count, so a deleted user's login reads as free.
   */
  public override suspend fun isLoginExists(login: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM users WHERE login = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, login)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // `COUNT(*)` comes back as a long and is narrowed to Int.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Like `isLoginExists`, but it ignores the row whose id is `excludeId`, so a user keeping their
   * own login while being edited is not reported as a clash. If login "a" is held only by id 4,
   * then excludeId 4 gives 0 and excludeId 9 gives 1.
   */
  public override suspend fun isLoginTakenByOther(login: String, excludeId: Long): Int {
    val _sql: String = "SELECT COUNT(*) FROM users WHERE login = ? AND is_delete = 0 AND id != ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, login)
        _argIndex = 2
        // The second placeholder is the excluded id. Passing an id that does not exist excludes
        // nothing and gives the same count as `isLoginExists`.
        _stmt.bindLong(_argIndex, excludeId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts every row not soft-deleted, whatever its `is_active` value. It matches the size of the
   * `getAllActiveUsers` list, not the number of accounts that can log in.
   */
  public override suspend fun countActiveUsers(): Int {
    val _sql: String = "SELECT COUNT(*) FROM users WHERE is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Compares `type_compte` with the literal 'admin' by exact equality, so a differently cased
   * value such as 'Admin' is not counted. Deleted rows are excluded.
   */
  public override suspend fun countAdmins(): Int {
    val _sql: String = "SELECT COUNT(*) FROM users WHERE type_compte = 'admin' AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same as `countAdmins` but for the literal 'invite'. Only exact, non-deleted matches are
   * counted.
   */
  public override suspend fun countInvites(): Int {
    val _sql: String = "SELECT COUNT(*) FROM users WHERE type_compte = 'invite' AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts non-deleted rows whose flag is exactly 1. `authenticateUser` requires the same
   * condition, so this is the number of accounts that can pass it.
   */
  public override suspend fun countActifs(): Int {
    val _sql: String = "SELECT COUNT(*) FROM users WHERE is_active = 1 AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts non-deleted rows whose flag is exactly 0. When the flag only ever holds 0 or 1, this
   * plus `countActifs` equals `countActiveUsers`.
   */
  public override suspend fun countInactifs(): Int {
    val _sql: String = "SELECT COUNT(*) FROM users WHERE is_active = 0 AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts rows flagged as deleted. It equals the size of `getDeletedUsers`, which uses the same
   * condition.
   */
  public override suspend fun countSupprimes(): Int {
    val _sql: String = "SELECT COUNT(*) FROM users WHERE is_delete = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Has three outcomes: null when there is no non-deleted row with this id, otherwise true or
   * false from the stored flag. A deleted user therefore reads as null, not false.
   */
  public override suspend fun isBiometricEnabled(userId: Long): Boolean? {
    val _sql: String = "SELECT biometric_enabled FROM users WHERE id = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _result: Boolean?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          // `let` runs only for a non-null value and maps any non-zero integer to true, so 1 gives
          // true and 0 gives false.
          _result = _tmp?.let { it != 0 }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one non-deleted user in the given `code_entreprise` who has biometric login on, or
   * null if there is none. With no ORDER BY, if several match, which one comes back is not fixed
   * by the query.
   */
  public override suspend fun getUserWithBiometricEnabled(codeEntreprise: String): User? {
    val _sql: String =
        "SELECT * FROM users WHERE biometric_enabled = 1 AND code_entreprise = ? AND is_delete = 0 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, codeEntreprise)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfNomPrenom: Int = getColumnIndexOrThrow(_stmt, "nom_prenom")
        val _columnIndexOfTypeCompte: Int = getColumnIndexOrThrow(_stmt, "type_compte")
        val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_stmt, "login")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfTel: Int = getColumnIndexOrThrow(_stmt, "tel")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfLastLogin: Int = getColumnIndexOrThrow(_stmt, "last_login")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfBiometricEnabled: Int = getColumnIndexOrThrow(_stmt, "biometric_enabled")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: User?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCodeEntreprise: String?
          if (_stmt.isNull(_columnIndexOfCodeEntreprise)) {
            _tmpCodeEntreprise = null
          } else {
            _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          }
          val _tmpNomPrenom: String
          _tmpNomPrenom = _stmt.getText(_columnIndexOfNomPrenom)
          val _tmpTypeCompte: String
          _tmpTypeCompte = _stmt.getText(_columnIndexOfTypeCompte)
          val _tmpLogin: String
          _tmpLogin = _stmt.getText(_columnIndexOfLogin)
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpTel: String?
          if (_stmt.isNull(_columnIndexOfTel)) {
            _tmpTel = null
          } else {
            _tmpTel = _stmt.getText(_columnIndexOfTel)
          }
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpLastLogin: Long?
          if (_stmt.isNull(_columnIndexOfLastLogin)) {
            _tmpLastLogin = null
          } else {
            _tmpLastLogin = _stmt.getLong(_columnIndexOfLastLogin)
          }
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpBiometricEnabled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfBiometricEnabled).toInt()
          _tmpBiometricEnabled = _tmp_2 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _result =
              User(_tmpId,_tmpCodeEntreprise,_tmpNomPrenom,_tmpTypeCompte,_tmpLogin,_tmpPassword,_tmpEmail,_tmpTel,_tmpIsActive,_tmpLastLogin,_tmpIsDelete,_tmpBiometricEnabled,_tmpDateCreation,_tmpDateModification)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same search as `getUserWithBiometricEnabled`, but skipping the user whose id is
   * `excludeUserId`. A null result means no other non-deleted user in that `code_entreprise` has
   * the flag on.
   */
  public override suspend fun getOtherUserWithBiometricEnabled(codeEntreprise: String, excludeUserId: Long): User? {
    val _sql: String =
        "SELECT * FROM users WHERE biometric_enabled = 1 AND code_entreprise = ? AND id != ? AND is_delete = 0 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, codeEntreprise)
        _argIndex = 2
        // The second placeholder is the id to skip. The order of the binds follows the order of
        // the `?` marks in the SQL.
        _stmt.bindLong(_argIndex, excludeUserId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfNomPrenom: Int = getColumnIndexOrThrow(_stmt, "nom_prenom")
        val _columnIndexOfTypeCompte: Int = getColumnIndexOrThrow(_stmt, "type_compte")
        val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_stmt, "login")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfTel: Int = getColumnIndexOrThrow(_stmt, "tel")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfLastLogin: Int = getColumnIndexOrThrow(_stmt, "last_login")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfBiometricEnabled: Int = getColumnIndexOrThrow(_stmt, "biometric_enabled")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: User?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCodeEntreprise: String?
          if (_stmt.isNull(_columnIndexOfCodeEntreprise)) {
            _tmpCodeEntreprise = null
          } else {
            _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          }
          val _tmpNomPrenom: String
          _tmpNomPrenom = _stmt.getText(_columnIndexOfNomPrenom)
          val _tmpTypeCompte: String
          _tmpTypeCompte = _stmt.getText(_columnIndexOfTypeCompte)
          val _tmpLogin: String
          _tmpLogin = _stmt.getText(_columnIndexOfLogin)
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpTel: String?
          if (_stmt.isNull(_columnIndexOfTel)) {
            _tmpTel = null
          } else {
            _tmpTel = _stmt.getText(_columnIndexOfTel)
          }
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpLastLogin: Long?
          if (_stmt.isNull(_columnIndexOfLastLogin)) {
            _tmpLastLogin = null
          } else {
            _tmpLastLogin = _stmt.getLong(_columnIndexOfLastLogin)
          }
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpBiometricEnabled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfBiometricEnabled).toInt()
          _tmpBiometricEnabled = _tmp_2 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _result =
              User(_tmpId,_tmpCodeEntreprise,_tmpNomPrenom,_tmpTypeCompte,_tmpLogin,_tmpPassword,_tmpEmail,_tmpTel,_tmpIsActive,_tmpLastLogin,_tmpIsDelete,_tmpBiometricEnabled,_tmpDateCreation,_tmpDateModification)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Marks the row deleted and stamps `date_modification` without removing it. The row then
   * vanishes from the filtered queries but still appears in `getAllUsers`, `getUserByIdForSync`
   * and `getDeletedUsers`. An unknown id updates nothing and does not throw.
   */
  public override suspend fun softDeleteUser(userId: Long, timestamp: Long): Unit {
    val _sql: String = "UPDATE users SET is_delete = 1, date_modification = ? WHERE id = ?"
    // The flags ask for a read-write transaction. Because the write goes through the database,
    // flows watching `users` re-emit afterwards.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, timestamp)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId)
        // For an UPDATE, `step()` runs the statement once. Its Boolean result is ignored, since no
        // rows come back.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The reverse of `softDeleteUser`: clears the flag and stamps `date_modification`, so the row
   * shows up again in every query that filters on `is_delete = 0`.
   */
  public override suspend fun restoreUser(userId: Long, timestamp: Long): Unit {
    val _sql: String = "UPDATE users SET is_delete = 0, date_modification = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, timestamp)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets the active flag and `date_modification` together. Deactivating makes `authenticateUser`
   * return null for this user, but the user still appears in `getAllActiveUsers`.
   */
  public override suspend fun setUserActive(
    userId: Long,
    active: Boolean,
    timestamp: Long,
  ): Unit {
    val _sql: String =
        "UPDATE users SET is_active = ?, date_modification = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Boolean is stored as 1 or 0, which is how `countActifs` and `countInactifs` tell the
        // states apart.
        val _tmp: Int = if (active) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, timestamp)
        _argIndex = 3
        _stmt.bindLong(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes only `last_login` and, unlike the other single-field updates, leaves
   * `date_modification` unchanged. A login therefore does not move the user in the
   * `getDeletedUsers` ordering.
   */
  public override suspend fun updateLastLogin(userId: Long, timestamp: Long): Unit {
    val _sql: String = "UPDATE users SET last_login = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, timestamp)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Physically removes every row, soft-deleted ones included, in one write transaction. Afterwards
   * `getNextLocalId` starts again from -1.
   */
  public override suspend fun deleteAllUsers(): Unit {
    val _sql: String = "DELETE FROM users"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets the biometric flag for one id and stamps `date_modification`. It does not clear the flag
   * on other users; `disableBiometricForAllUsers` does that per `code_entreprise`.
   */
  public override suspend fun setBiometricEnabled(
    userId: Long,
    enabled: Boolean,
    timestamp: Long,
  ): Unit {
    val _sql: String =
        "UPDATE users SET biometric_enabled = ?, date_modification = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Stored as 1 or 0. The biometric lookups match only the value 1.
        val _tmp: Int = if (enabled) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, timestamp)
        _argIndex = 3
        _stmt.bindLong(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears the biometric flag on every row with this `code_entreprise`, soft-deleted ones
   * included, and stamps each with the same timestamp even if its flag was already 0. Rows whose
   * `code_entreprise` is NULL never match `= ?`, so they keep their flag.
   */
  public override suspend fun disableBiometricForAllUsers(codeEntreprise: String, timestamp: Long): Unit {
    val _sql: String =
        "UPDATE users SET biometric_enabled = 0, date_modification = ? WHERE code_entreprise = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, timestamp)
        _argIndex = 2
        // The company code is bound as text in second position, after the timestamp, following the
        // order of the `?` marks.
        _stmt.bindText(_argIndex, codeEntreprise)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reports that no type converters are needed, because every `User` field maps straight to a
   * SQLite integer or text column.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

/*
 * Maps the Note entity to and from the SQLite table `notes` through Room's connection API, giving
 * each NoteDao operation a concrete body. The constructor builds three statement adapters once
 * (insert-or-replace, delete by id, full-row update), and insert, insertAll, delete and update
 * reuse them. Each read prepares its SQL on a connection lent by performSuspending or createFlow,
 * binds arguments by 1-based position, resolves column indexes by name, walks the rows with
 * step(), rebuilds Note objects field by field and closes the statement in a finally block. Every
 * read except getUnsyncedNotes and getAllForSync skips rows whose is_delete is 1, so soft-deleted
 * notes stay in the table but drop out of listings. Flow-returning reads re-run whenever the notes
 * table changes; the suspend reads return a one-time snapshot.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Note
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements NoteDao on one RoomDatabase. The database reference and the three adapters are set
 * once in init and never reassigned, so one instance serves every call. Each call still gets its
 * own connection from performSuspending or createFlow and prepares its own statement, so no
 * prepared statement outlives the call that made it.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "NAME_SHADOWING", "LocalVariableName", "RedundantVisibilityModifier", "RedundantUnitReturnType", "REDUNDANT_NULLABLE", "REDUNDANT_PROJECTION", "DEPRECATION", "DEPRECATION_ERROR", "removal", "RemoveRedundantQualifierName", "PrivatePropertyName")
public class NoteDao_Impl(
  __db: RoomDatabase,
) : NoteDao {
  /**
   * Database every operation runs against. performSuspending and createFlow take a connection from
   * it, and createFlow also uses its invalidation tracking to know when the notes table has
   * changed.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter shared by insert and insertAll. Its SQL uses INSERT OR REPLACE, so under
   * SQLite's conflict rules a row that clashes on the primary key or on any unique constraint of
   * the table is deleted and the new row is written in its place instead of the insert failing.
   */
  private val __insertAdapterOfNote: EntityInsertAdapter<Note>

  /**
   * Delete adapter used by delete(note). It matches on the primary key alone, so every field of
   * the passed Note other than id is ignored.
   */
  private val __deleteAdapterOfNote: EntityDeleteOrUpdateAdapter<Note>

  /**
   * Update adapter used by update(note). It rewrites all 24 columns of the row whose id equals
   * note.id, so it cannot change only part of a note.
   */
  private val __updateAdapterOfNote: EntityDeleteOrUpdateAdapter<Note>
  /**
   * Builds the three adapters once. Each adapter only supplies its SQL text and a bind routine;
   * Room's adapter base classes prepare the statement on the given connection, call bind, execute
   * it and close it on every call.
   */
  init {
    this.__db = __db
    // The placeholder order in the column list and the bind indexes below must match one to one:
    // position 1 is id, position 24 is date_modification. A new Note field needs both a new column
    // name here and a new bind line, or values land in the wrong columns.
    this.__insertAdapterOfNote = object : EntityInsertAdapter<Note>() {
      // A zero id is turned into NULL so that SQLite generates the key.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `notes` (`id`,`uuid`,`titre`,`contenu`,`type_note`,`couleur`,`audio_path`,`audio_duration`,`est_epingle`,`est_archive`,`est_planifie`,`date_rappel`,`frequence_rappel`,`notification_id`,`notification_enabled`,`priorite`,`tags`,`user_id`,`entreprise_id`,`is_delete`,`is_synced`,`version`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds all 24 Note fields by position. Non-null Strings and Longs bind directly, the three
      // nullable fields bind SQL NULL when absent, and Booleans are written as 1 or 0 because
      // SQLite has no boolean storage type.
      protected override fun bind(statement: SQLiteStatement, entity: Note) {
        // Any id other than 0 passes through nullif unchanged and is written as the key; with OR
        // REPLACE, inserting a Note with id 5 when row 5 exists overwrites row 5 rather than
        // failing.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.titre)
        statement.bindText(4, entity.contenu)
        statement.bindText(5, entity.typeNote)
        statement.bindText(6, entity.couleur)
        // Copied to a local so the null check and the bindText call see the same value; bindText
        // takes only a non-null String, so an absent path must go through bindNull.
        val _tmpAudioPath: String? = entity.audioPath
        if (_tmpAudioPath == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAudioPath)
        }
        // Written as a plain Long; no unit or range is checked here, so the stored duration is
        // exactly what the Note holds.
        statement.bindLong(8, entity.audioDuration)
        // true becomes 1 and false becomes 0. The readers turn the column back into a Boolean with
        // != 0, so these two values round-trip exactly.
        val _tmp: Int = if (entity.estEpingle) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmp_1: Int = if (entity.estArchive) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.estPlanifie) 1 else 0
        statement.bindLong(11, _tmp_2.toLong())
        // A note without a reminder time stores NULL here. getScheduledNotes,
        // getScheduledNotesList and getUpcomingReminders all require date_rappel IS NOT NULL, so
        // such a note never appears in them even when est_planifie is 1.
        val _tmpDateRappel: Long? = entity.dateRappel
        if (_tmpDateRappel == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpDateRappel)
        }
        // Nullable text column: NULL when the Note has no frequency, otherwise the text exactly as
        // given, with no parsing or validation here.
        val _tmpFrequenceRappel: String? = entity.frequenceRappel
        if (_tmpFrequenceRappel == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpFrequenceRappel)
        }
        // notificationId is an Int widened to Long for binding; the readers narrow it back with
        // toInt(), which returns the same Int for every value that came in this way.
        statement.bindLong(14, entity.notificationId.toLong())
        val _tmp_3: Int = if (entity.notificationEnabled) 1 else 0
        statement.bindLong(15, _tmp_3.toLong())
        // priorite is stored as free text; getNotesByPriorite later compares it with an exact
        // equality, so the spelling written here is the one callers must query with.
        statement.bindText(16, entity.priorite)
        statement.bindText(17, entity.tags)
        // user_id is the column every per-user query filters on. getUpcomingReminders,
        // getUnsyncedNotes and getAllForSync do not filter on it and return rows of all users.
        statement.bindLong(18, entity.userId)
        statement.bindLong(19, entity.entrepriseId)
        // Written straight from the entity, so inserting or updating a Note whose isDelete is true
        // hides it from every read that filters is_delete = 0, the same visible effect as
        // softDelete.
        val _tmp_4: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(20, _tmp_4.toLong())
        // Taken from the entity. The narrow updates further down (updateEpingle, updateArchive,
        // updateCouleur, softDelete, updateNotificationEnabled) never write this column, so only a
        // full insert or update, markAsSynced or markAllAsSynced change it.
        val _tmp_5: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(21, _tmp_5.toLong())
        // Stored exactly as given; nothing in this class increments it, so any change of version
        // has to come from the Note that is passed in.
        statement.bindLong(22, entity.version)
        statement.bindLong(23, entity.dateCreation)
        statement.bindLong(24, entity.dateModification)
      }
    }
    // handle() returns the number of rows removed, 0 when no row has that id; delete(note)
    // discards that count, so a missing row is not reported.
    this.__deleteAdapterOfNote = object : EntityDeleteOrUpdateAdapter<Note>() {
      // Removes the row for good, unlike softDelete, which keeps the row and only sets is_delete.
      protected override fun createQuery(): String = "DELETE FROM `notes` WHERE `id` = ?"

      // Only position 1 is bound, with the primary key; nothing else from the Note is read.
      protected override fun bind(statement: SQLiteStatement, entity: Note) {
        statement.bindLong(1, entity.id)
      }
    }
    // UPDATE OR ABORT: if the new values break a constraint, SQLite backs out this statement's
    // changes and reports an error, which surfaces as an exception from update().
    this.__updateAdapterOfNote = object : EntityDeleteOrUpdateAdapter<Note>() {
      // The SET list writes id too. Because bind puts note.id into both position 1 and position
      // 25, the key is rewritten with its own value and never changes. A Note whose id matches no
      // row updates nothing and raises no error.
      protected override fun createQuery(): String = "UPDATE OR ABORT `notes` SET `id` = ?,`uuid` = ?,`titre` = ?,`contenu` = ?,`type_note` = ?,`couleur` = ?,`audio_path` = ?,`audio_duration` = ?,`est_epingle` = ?,`est_archive` = ?,`est_planifie` = ?,`date_rappel` = ?,`frequence_rappel` = ?,`notification_id` = ?,`notification_enabled` = ?,`priorite` = ?,`tags` = ?,`user_id` = ?,`entreprise_id` = ?,`is_delete` = ?,`is_synced` = ?,`version` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"

      // Positions 1 to 24 follow the same order as the insert adapter's bind routine; position 25
      // is added for the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: Note) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.titre)
        statement.bindText(4, entity.contenu)
        statement.bindText(5, entity.typeNote)
        statement.bindText(6, entity.couleur)
        val _tmpAudioPath: String? = entity.audioPath
        if (_tmpAudioPath == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAudioPath)
        }
        statement.bindLong(8, entity.audioDuration)
        val _tmp: Int = if (entity.estEpingle) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmp_1: Int = if (entity.estArchive) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.estPlanifie) 1 else 0
        statement.bindLong(11, _tmp_2.toLong())
        val _tmpDateRappel: Long? = entity.dateRappel
        if (_tmpDateRappel == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpDateRappel)
        }
        val _tmpFrequenceRappel: String? = entity.frequenceRappel
        if (_tmpFrequenceRappel == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpFrequenceRappel)
        }
        // Same Int-to-Long widening as in the insert binding, so a later read with toInt() returns
        // the original notificationId.
        statement.bindLong(14, entity.notificationId.toLong())
        val _tmp_3: Int = if (entity.notificationEnabled) 1 else 0
        statement.bindLong(15, _tmp_3.toLong())
        statement.bindText(16, entity.priorite)
        statement.bindText(17, entity.tags)
        statement.bindLong(18, entity.userId)
        statement.bindLong(19, entity.entrepriseId)
        val _tmp_4: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(20, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(21, _tmp_5.toLong())
        statement.bindLong(22, entity.version)
        statement.bindLong(23, entity.dateCreation)
        statement.bindLong(24, entity.dateModification)
        // Position 25 fills WHERE id = ? and must hold the same value as position 1; if they
        // differed, the update would move the row to a different key.
        statement.bindLong(25, entity.id)
      }
    }
  }

  /**
   * Runs with read-only false and inside a transaction. Returns the rowid of the written row: for
   * id 0 that is the key SQLite chose, otherwise the id that was passed. Example: inserting a Note
   * with id 0 into a table whose highest key is 7 typically returns 8.
   */
  public override suspend fun insert(note: Note): Long = performSuspending(__db, false, true) { _connection ->
    return@performSuspending __insertAdapterOfNote.insertAndReturnId(_connection, note)
  }

  /**
   * All notes are written inside one transaction, so if any single insert throws, the whole batch
   * is rolled back. An empty list writes nothing. The ids chosen for notes passed with id 0 are
   * not returned to the caller.
   */
  public override suspend fun insertAll(notes: List<Note>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfNote.insert(_connection, notes)
  }

  /**
   * Deletes by primary key in a write transaction. A note whose id is not in the table removes
   * nothing and no error is raised.
   */
  public override suspend fun delete(note: Note): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfNote.handle(_connection, note)
  }

  /**
   * Full-row overwrite in a write transaction: every column, including is_synced, version and
   * date_creation, takes whatever the passed Note holds, so values that are stale in that Note
   * replace the stored ones.
   */
  public override suspend fun update(note: Note): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfNote.handle(_connection, note)
  }

  /**
   * Live list of a user's notes that are neither soft-deleted nor archived. createFlow is cold:
   * nothing runs until the Flow is collected; it then runs the block once and again each time the
   * notes table is invalidated, emitting a new List each time.
   */
  public override fun getNotesByUser(userId: Long): Flow<List<Note>> {
    // ORDER BY est_epingle DESC puts pinned rows (1) before unpinned ones (0); inside each group
    // the latest date_modification comes first. Example: pinned A at 100, unpinned B at 300,
    // pinned C at 200 gives C, A, B.
    val _sql: String = """
        |
        |        SELECT * FROM notes 
        |        WHERE user_id = ? AND is_delete = 0 AND est_archive = 0
        |        ORDER BY est_epingle DESC, date_modification DESC
        |    
        """.trimMargin()
    // The false argument means the query is not wrapped in a transaction. The array lists the only
    // table whose changes trigger a re-run; a query that read other tables would need them listed
    // too.
    return createFlow(__db, false, arrayOf("notes")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even if a column lookup or a row conversion throws,
      // so an exception never leaves the prepared statement open.
      try {
        var _argIndex: Int = 1
        // Bind positions start at 1; the query has a single placeholder, the user_id value.
        _stmt.bindLong(_argIndex, userId)
        // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
        // fails at once if the result lacks a column, rather than reading the wrong one; SELECT *
        // takes its column order from the table definition, so looking up by name keeps the
        // mapping right whatever that order is.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeNote: Int = getColumnIndexOrThrow(_stmt, "type_note")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(_stmt, "audio_path")
        val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(_stmt, "audio_duration")
        val _columnIndexOfEstEpingle: Int = getColumnIndexOrThrow(_stmt, "est_epingle")
        val _columnIndexOfEstArchive: Int = getColumnIndexOrThrow(_stmt, "est_archive")
        val _columnIndexOfEstPlanifie: Int = getColumnIndexOrThrow(_stmt, "est_planifie")
        val _columnIndexOfDateRappel: Int = getColumnIndexOrThrow(_stmt, "date_rappel")
        val _columnIndexOfFrequenceRappel: Int = getColumnIndexOrThrow(_stmt, "frequence_rappel")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfNotificationEnabled: Int = getColumnIndexOrThrow(_stmt, "notification_enabled")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Starts empty, so a user with no matching notes gets an empty list, never null.
        val _result: MutableList<Note> = mutableListOf()
        // step() moves to the next row and returns false after the last, so the loop reads each
        // matching row exactly once, in the ORDER BY order.
        while (_stmt.step()) {
          val _item: Note
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeNote: String
          _tmpTypeNote = _stmt.getText(_columnIndexOfTypeNote)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          // Only audio_path, date_rappel and frequence_rappel get an isNull check before reading;
          // every other column is read straight into a non-null local.
          val _tmpAudioPath: String?
          if (_stmt.isNull(_columnIndexOfAudioPath)) {
            _tmpAudioPath = null
          } else {
            _tmpAudioPath = _stmt.getText(_columnIndexOfAudioPath)
          }
          val _tmpAudioDuration: Long
          _tmpAudioDuration = _stmt.getLong(_columnIndexOfAudioDuration)
          val _tmpEstEpingle: Boolean
          val _tmp: Int
          // Flags come back as Long, are narrowed to Int and compared with 0, so any non-zero
          // stored value reads as true; this class itself only ever writes 0 or 1.
          _tmp = _stmt.getLong(_columnIndexOfEstEpingle).toInt()
          _tmpEstEpingle = _tmp != 0
          val _tmpEstArchive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstArchive).toInt()
          _tmpEstArchive = _tmp_1 != 0
          val _tmpEstPlanifie: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstPlanifie).toInt()
          _tmpEstPlanifie = _tmp_2 != 0
          val _tmpDateRappel: Long?
          if (_stmt.isNull(_columnIndexOfDateRappel)) {
            _tmpDateRappel = null
          } else {
            _tmpDateRappel = _stmt.getLong(_columnIndexOfDateRappel)
          }
          val _tmpFrequenceRappel: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRappel)) {
            _tmpFrequenceRappel = null
          } else {
            _tmpFrequenceRappel = _stmt.getText(_columnIndexOfFrequenceRappel)
          }
          val _tmpNotificationId: Int
          // The Long read back is narrowed with toInt(); values that were written from an Int keep
          // their exact value.
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpNotificationEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfNotificationEnabled).toInt()
          _tmpNotificationEnabled = _tmp_3 != 0
          val _tmpPriorite: String
          _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
          val _tmpTags: String
          _tmpTags = _stmt.getText(_columnIndexOfTags)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_4 != 0
          val _tmpIsSynced: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_5 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Positional constructor call: the arguments must follow the order of Note's constructor
          // parameters. Many of them share the type String or Long, so a swapped pair would still
          // compile and quietly mix up fields.
          _item = Note(_tmpId,_tmpUuid,_tmpTitre,_tmpContenu,_tmpTypeNote,_tmpCouleur,_tmpAudioPath,_tmpAudioDuration,_tmpEstEpingle,_tmpEstArchive,_tmpEstPlanifie,_tmpDateRappel,_tmpFrequenceRappel,_tmpNotificationId,_tmpNotificationEnabled,_tmpPriorite,_tmpTags,_tmpUserId,_tmpEntrepriseId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // This list is the block's value; createFlow emits it as the next element of the Flow.
        _result
      } finally {
        // Released after each run of the block; the next invalidation prepares a fresh statement.
        _stmt.close()
      }
    }
  }

  /**
   * Suspend counterpart of getNotesByUser: same filter and ordering, but it runs once and returns
   * the list as it stands at that moment instead of a Flow.
   */
  public override suspend fun getNotesByUserList(userId: Long): List<Note> {
    // Same text as in getNotesByUser; the two must stay identical if the one-shot list and the
    // live list are to show the same notes.
    val _sql: String = """
        |
        |        SELECT * FROM notes 
        |        WHERE user_id = ? AND is_delete = 0 AND est_archive = 0
        |        ORDER BY est_epingle DESC, date_modification DESC
        |    
        """.trimMargin()
    // read-only true asks Room for a connection that only reads; transaction false, because a
    // single SELECT needs no transaction around it.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the user id to the only placeholder, position 1.
        _stmt.bindLong(_argIndex, userId)
        // Resolved on every call; column indexes are not cached between calls, so each call pays
        // the 24 name lookups once before reading rows.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeNote: Int = getColumnIndexOrThrow(_stmt, "type_note")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(_stmt, "audio_path")
        val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(_stmt, "audio_duration")
        val _columnIndexOfEstEpingle: Int = getColumnIndexOrThrow(_stmt, "est_epingle")
        val _columnIndexOfEstArchive: Int = getColumnIndexOrThrow(_stmt, "est_archive")
        val _columnIndexOfEstPlanifie: Int = getColumnIndexOrThrow(_stmt, "est_planifie")
        val _columnIndexOfDateRappel: Int = getColumnIndexOrThrow(_stmt, "date_rappel")
        val _columnIndexOfFrequenceRappel: Int = getColumnIndexOrThrow(_stmt, "frequence_rappel")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfNotificationEnabled: Int = getColumnIndexOrThrow(_stmt, "notification_enabled")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // A fresh list per call; the caller owns it and may modify it without affecting anything
        // else.
        val _result: MutableList<Note> = mutableListOf()
        // Rows arrive pinned first, then newest modified first, as the ORDER BY sets out.
        while (_stmt.step()) {
          val _item: Note
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeNote: String
          _tmpTypeNote = _stmt.getText(_columnIndexOfTypeNote)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          // NULL in audio_path maps to a null audioPath; any text, even an empty string, comes
          // back as that text.
          val _tmpAudioPath: String?
          if (_stmt.isNull(_columnIndexOfAudioPath)) {
            _tmpAudioPath = null
          } else {
            _tmpAudioPath = _stmt.getText(_columnIndexOfAudioPath)
          }
          val _tmpAudioDuration: Long
          _tmpAudioDuration = _stmt.getLong(_columnIndexOfAudioDuration)
          val _tmpEstEpingle: Boolean
          val _tmp: Int
          // Because the WHERE clause does not filter on est_epingle, this flag is read per row and
          // can be true or false; the ordering already put the true ones first.
          _tmp = _stmt.getLong(_columnIndexOfEstEpingle).toInt()
          _tmpEstEpingle = _tmp != 0
          val _tmpEstArchive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstArchive).toInt()
          _tmpEstArchive = _tmp_1 != 0
          val _tmpEstPlanifie: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstPlanifie).toInt()
          _tmpEstPlanifie = _tmp_2 != 0
          val _tmpDateRappel: Long?
          if (_stmt.isNull(_columnIndexOfDateRappel)) {
            _tmpDateRappel = null
          } else {
            _tmpDateRappel = _stmt.getLong(_columnIndexOfDateRappel)
          }
          val _tmpFrequenceRappel: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRappel)) {
            _tmpFrequenceRappel = null
          } else {
            _tmpFrequenceRappel = _stmt.getText(_columnIndexOfFrequenceRappel)
          }
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpNotificationEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfNotificationEnabled).toInt()
          _tmpNotificationEnabled = _tmp_3 != 0
          val _tmpPriorite: String
          _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
          val _tmpTags: String
          _tmpTags = _stmt.getText(_columnIndexOfTags)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_4 != 0
          val _tmpIsSynced: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_5 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Same positional mapping as every other reader; a new Note constructor parameter means
          // updating this call in each reader.
          _item = Note(_tmpId,_tmpUuid,_tmpTitre,_tmpContenu,_tmpTypeNote,_tmpCouleur,_tmpAudioPath,_tmpAudioDuration,_tmpEstEpingle,_tmpEstArchive,_tmpEstPlanifie,_tmpDateRappel,_tmpFrequenceRappel,_tmpNotificationId,_tmpNotificationEnabled,_tmpPriorite,_tmpTags,_tmpUserId,_tmpEntrepriseId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Returned through performSuspending to the suspended caller.
        _result
      } finally {
        // Closed before performSuspending gives the connection back.
        _stmt.close()
      }
    }
  }

  /**
   * Live list of archived, non-deleted notes of one user. Unlike the main list it does not sort by
   * est_epingle, so pinned archived notes are ordered among the others by date_modification alone.
   */
  public override fun getArchivedNotes(userId: Long): Flow<List<Note>> {
    // est_archive = 1 here against 0 in the main list: since this class only ever writes 0 or 1 to
    // that column, a non-deleted note shows up in exactly one of the two lists.
    val _sql: String = """
        |
        |        SELECT * FROM notes 
        |        WHERE user_id = ? AND is_delete = 0 AND est_archive = 1
        |        ORDER BY date_modification DESC
        |    
        """.trimMargin()
    // Observes the notes table, so updateArchive on any note re-runs this query as well as the
    // main-list query, moving the note between the two Flows.
    return createFlow(__db, false, arrayOf("notes")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Position 1 receives the user id; the archive flag is fixed in the SQL text and needs no
        // binding.
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeNote: Int = getColumnIndexOrThrow(_stmt, "type_note")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(_stmt, "audio_path")
        val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(_stmt, "audio_duration")
        val _columnIndexOfEstEpingle: Int = getColumnIndexOrThrow(_stmt, "est_epingle")
        val _columnIndexOfEstArchive: Int = getColumnIndexOrThrow(_stmt, "est_archive")
        val _columnIndexOfEstPlanifie: Int = getColumnIndexOrThrow(_stmt, "est_planifie")
        val _columnIndexOfDateRappel: Int = getColumnIndexOrThrow(_stmt, "date_rappel")
        val _columnIndexOfFrequenceRappel: Int = getColumnIndexOrThrow(_stmt, "frequence_rappel")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfNotificationEnabled: Int = getColumnIndexOrThrow(_stmt, "notification_enabled")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Empty when the user has nothing archived; the Flow then emits an empty list rather than
        // nothing.
        val _result: MutableList<Note> = mutableListOf()
        // Rows come newest-modified first; a note archived through updateArchive with a current
        // timestamp lands at the top.
        while (_stmt.step()) {
          val _item: Note
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeNote: String
          _tmpTypeNote = _stmt.getText(_columnIndexOfTypeNote)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpAudioPath: String?
          if (_stmt.isNull(_columnIndexOfAudioPath)) {
            _tmpAudioPath = null
          } else {
            _tmpAudioPath = _stmt.getText(_columnIndexOfAudioPath)
          }
          val _tmpAudioDuration: Long
          _tmpAudioDuration = _stmt.getLong(_columnIndexOfAudioDuration)
          val _tmpEstEpingle: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstEpingle).toInt()
          _tmpEstEpingle = _tmp != 0
          val _tmpEstArchive: Boolean
          val _tmp_1: Int
          // The WHERE clause keeps only est_archive = 1, so this reads true for every row of this
          // query.
          _tmp_1 = _stmt.getLong(_columnIndexOfEstArchive).toInt()
          _tmpEstArchive = _tmp_1 != 0
          val _tmpEstPlanifie: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstPlanifie).toInt()
          _tmpEstPlanifie = _tmp_2 != 0
          val _tmpDateRappel: Long?
          if (_stmt.isNull(_columnIndexOfDateRappel)) {
            _tmpDateRappel = null
          } else {
            _tmpDateRappel = _stmt.getLong(_columnIndexOfDateRappel)
          }
          val _tmpFrequenceRappel: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRappel)) {
            _tmpFrequenceRappel = null
          } else {
            _tmpFrequenceRappel = _stmt.getText(_columnIndexOfFrequenceRappel)
          }
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpNotificationEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfNotificationEnabled).toInt()
          _tmpNotificationEnabled = _tmp_3 != 0
          val _tmpPriorite: String
          _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
          val _tmpTags: String
          _tmpTags = _stmt.getText(_columnIndexOfTags)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_4 != 0
          val _tmpIsSynced: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_5 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Built like the notes of every other reader; the entity carries its archive flag, so
          // callers can tell it apart from active notes.
          _item = Note(_tmpId,_tmpUuid,_tmpTitre,_tmpContenu,_tmpTypeNote,_tmpCouleur,_tmpAudioPath,_tmpAudioDuration,_tmpEstEpingle,_tmpEstArchive,_tmpEstPlanifie,_tmpDateRappel,_tmpFrequenceRappel,_tmpNotificationId,_tmpNotificationEnabled,_tmpPriorite,_tmpTags,_tmpUserId,_tmpEntrepriseId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Handed to createFlow as the element to emit.
        _result
      } finally {
        // Closed per run; the Flow prepares a new statement each time it re-runs.
        _stmt.close()
      }
    }
  }

  /**
   * One-shot snapshot of the same archived notes as getArchivedNotes, same filter and order,
   * returned once from a suspend call.
   */
  public override suspend fun getArchivedNotesList(userId: Long): List<Note> {
    // Same text as in getArchivedNotes; kept identical so both return the same rows.
    val _sql: String = """
        |
        |        SELECT * FROM notes 
        |        WHERE user_id = ? AND is_delete = 0 AND est_archive = 1
        |        ORDER BY date_modification DESC
        |    
        """.trimMargin()
    // Read-only connection, no transaction, like the other one-shot readers.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the only argument, the user id, at position 1.
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeNote: Int = getColumnIndexOrThrow(_stmt, "type_note")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(_stmt, "audio_path")
        val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(_stmt, "audio_duration")
        val _columnIndexOfEstEpingle: Int = getColumnIndexOrThrow(_stmt, "est_epingle")
        val _columnIndexOfEstArchive: Int = getColumnIndexOrThrow(_stmt, "est_archive")
        val _columnIndexOfEstPlanifie: Int = getColumnIndexOrThrow(_stmt, "est_planifie")
        val _columnIndexOfDateRappel: Int = getColumnIndexOrThrow(_stmt, "date_rappel")
        val _columnIndexOfFrequenceRappel: Int = getColumnIndexOrThrow(_stmt, "frequence_rappel")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfNotificationEnabled: Int = getColumnIndexOrThrow(_stmt, "notification_enabled")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // An empty result yields an empty list, not null.
        val _result: MutableList<Note> = mutableListOf()
        // Walks the rows newest-modified first.
        while (_stmt.step()) {
          val _item: Note
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeNote: String
          _tmpTypeNote = _stmt.getText(_columnIndexOfTypeNote)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpAudioPath: String?
          if (_stmt.isNull(_columnIndexOfAudioPath)) {
            _tmpAudioPath = null
          } else {
            _tmpAudioPath = _stmt.getText(_columnIndexOfAudioPath)
          }
          val _tmpAudioDuration: Long
          _tmpAudioDuration = _stmt.getLong(_columnIndexOfAudioDuration)
          val _tmpEstEpingle: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstEpingle).toInt()
          _tmpEstEpingle = _tmp != 0
          val _tmpEstArchive: Boolean
          val _tmp_1: Int
          // True for every row, because the query keeps only est_archive = 1.
          _tmp_1 = _stmt.getLong(_columnIndexOfEstArchive).toInt()
          _tmpEstArchive = _tmp_1 != 0
          val _tmpEstPlanifie: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstPlanifie).toInt()
          _tmpEstPlanifie = _tmp_2 != 0
          val _tmpDateRappel: Long?
          if (_stmt.isNull(_columnIndexOfDateRappel)) {
            _tmpDateRappel = null
          } else {
            _tmpDateRappel = _stmt.getLong(_columnIndexOfDateRappel)
          }
          val _tmpFrequenceRappel: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRappel)) {
            _tmpFrequenceRappel = null
          } else {
            _tmpFrequenceRappel = _stmt.getText(_columnIndexOfFrequenceRappel)
          }
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpNotificationEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfNotificationEnabled).toInt()
          _tmpNotificationEnabled = _tmp_3 != 0
          val _tmpPriorite: String
          _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
          val _tmpTags: String
          _tmpTags = _stmt.getText(_columnIndexOfTags)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_4 != 0
          val _tmpIsSynced: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_5 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Mapping is the same as in the live archive reader.
          _item = Note(_tmpId,_tmpUuid,_tmpTitre,_tmpContenu,_tmpTypeNote,_tmpCouleur,_tmpAudioPath,_tmpAudioDuration,_tmpEstEpingle,_tmpEstArchive,_tmpEstPlanifie,_tmpDateRappel,_tmpFrequenceRappel,_tmpNotificationId,_tmpNotificationEnabled,_tmpPriorite,_tmpTags,_tmpUserId,_tmpEntrepriseId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // The whole list is built before it is returned; nothing is streamed.
        _result
      } finally {
        // Closed even if building a Note throws.
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one note by primary key. Returns null when the id is absent or the row is
   * soft-deleted; archived notes are still returned.
   */
  public override suspend fun getById(id: Long): Note? {
    // Filters on is_delete as well as id, so a soft-deleted note reads as missing here even though
    // getAllForSync still returns it.
    val _sql: String = "SELECT * FROM notes WHERE id = ? AND is_delete = 0"
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is the only argument, at position 1.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeNote: Int = getColumnIndexOrThrow(_stmt, "type_note")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(_stmt, "audio_path")
        val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(_stmt, "audio_duration")
        val _columnIndexOfEstEpingle: Int = getColumnIndexOrThrow(_stmt, "est_epingle")
        val _columnIndexOfEstArchive: Int = getColumnIndexOrThrow(_stmt, "est_archive")
        val _columnIndexOfEstPlanifie: Int = getColumnIndexOrThrow(_stmt, "est_planifie")
        val _columnIndexOfDateRappel: Int = getColumnIndexOrThrow(_stmt, "date_rappel")
        val _columnIndexOfFrequenceRappel: Int = getColumnIndexOrThrow(_stmt, "frequence_rappel")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfNotificationEnabled: Int = getColumnIndexOrThrow(_stmt, "notification_enabled")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Single-row read: step() is called once, so at most one row is mapped even if the query
        // could yield more.
        val _result: Note?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeNote: String
          _tmpTypeNote = _stmt.getText(_columnIndexOfTypeNote)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpAudioPath: String?
          if (_stmt.isNull(_columnIndexOfAudioPath)) {
            _tmpAudioPath = null
          } else {
            _tmpAudioPath = _stmt.getText(_columnIndexOfAudioPath)
          }
          val _tmpAudioDuration: Long
          _tmpAudioDuration = _stmt.getLong(_columnIndexOfAudioDuration)
          val _tmpEstEpingle: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstEpingle).toInt()
          _tmpEstEpingle = _tmp != 0
          val _tmpEstArchive: Boolean
          val _tmp_1: Int
          // Not filtered by the query, so an archived note comes back with this flag true.
          _tmp_1 = _stmt.getLong(_columnIndexOfEstArchive).toInt()
          _tmpEstArchive = _tmp_1 != 0
          val _tmpEstPlanifie: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstPlanifie).toInt()
          _tmpEstPlanifie = _tmp_2 != 0
          val _tmpDateRappel: Long?
          if (_stmt.isNull(_columnIndexOfDateRappel)) {
            _tmpDateRappel = null
          } else {
            _tmpDateRappel = _stmt.getLong(_columnIndexOfDateRappel)
          }
          val _tmpFrequenceRappel: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRappel)) {
            _tmpFrequenceRappel = null
          } else {
            _tmpFrequenceRappel = _stmt.getText(_columnIndexOfFrequenceRappel)
          }
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpNotificationEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfNotificationEnabled).toInt()
          _tmpNotificationEnabled = _tmp_3 != 0
          val _tmpPriorite: String
          _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
          val _tmpTags: String
          _tmpTags = _stmt.getText(_columnIndexOfTags)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_4: Int
          // Always false for a returned note, since the WHERE clause keeps only is_delete = 0.
          _tmp_4 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_4 != 0
          val _tmpIsSynced: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_5 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Built only when step() found a row.
          _result = Note(_tmpId,_tmpUuid,_tmpTitre,_tmpContenu,_tmpTypeNote,_tmpCouleur,_tmpAudioPath,_tmpAudioDuration,_tmpEstEpingle,_tmpEstArchive,_tmpEstPlanifie,_tmpDateRappel,_tmpFrequenceRappel,_tmpNotificationId,_tmpNotificationEnabled,_tmpPriorite,_tmpTags,_tmpUserId,_tmpEntrepriseId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        } else {
          // No row: the id is absent, or its row has is_delete = 1.
          _result = null
        }
        // Either the mapped note or null, returned as the block's value.
        _result
      } finally {
        // Closed whether or not a row was found.
        _stmt.close()
      }
    }
  }

  /**
   * Same as getById but keyed by uuid. If several non-deleted rows share one uuid, only the first
   * row SQLite yields is returned; with no ORDER BY, which one that is has no defined rule.
   */
  public override suspend fun getByUuid(uuid: String): Note? {
    // Filters on is_delete too, so a soft-deleted note with this uuid reads as null.
    val _sql: String = "SELECT * FROM notes WHERE uuid = ? AND is_delete = 0"
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // uuid is bound as text, and = compares it with the stored text exactly; no trimming is
        // done here.
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeNote: Int = getColumnIndexOrThrow(_stmt, "type_note")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(_stmt, "audio_path")
        val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(_stmt, "audio_duration")
        val _columnIndexOfEstEpingle: Int = getColumnIndexOrThrow(_stmt, "est_epingle")
        val _columnIndexOfEstArchive: Int = getColumnIndexOrThrow(_stmt, "est_archive")
        val _columnIndexOfEstPlanifie: Int = getColumnIndexOrThrow(_stmt, "est_planifie")
        val _columnIndexOfDateRappel: Int = getColumnIndexOrThrow(_stmt, "date_rappel")
        val _columnIndexOfFrequenceRappel: Int = getColumnIndexOrThrow(_stmt, "frequence_rappel")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfNotificationEnabled: Int = getColumnIndexOrThrow(_stmt, "notification_enabled")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Nullable, since an unknown uuid yields no row.
        val _result: Note?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeNote: String
          _tmpTypeNote = _stmt.getText(_columnIndexOfTypeNote)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpAudioPath: String?
          if (_stmt.isNull(_columnIndexOfAudioPath)) {
            _tmpAudioPath = null
          } else {
            _tmpAudioPath = _stmt.getText(_columnIndexOfAudioPath)
          }
          val _tmpAudioDuration: Long
          _tmpAudioDuration = _stmt.getLong(_columnIndexOfAudioDuration)
          val _tmpEstEpingle: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstEpingle).toInt()
          _tmpEstEpingle = _tmp != 0
          val _tmpEstArchive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstArchive).toInt()
          _tmpEstArchive = _tmp_1 != 0
          val _tmpEstPlanifie: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstPlanifie).toInt()
          _tmpEstPlanifie = _tmp_2 != 0
          val _tmpDateRappel: Long?
          if (_stmt.isNull(_columnIndexOfDateRappel)) {
            _tmpDateRappel = null
          } else {
            _tmpDateRappel = _stmt.getLong(_columnIndexOfDateRappel)
          }
          val _tmpFrequenceRappel: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRappel)) {
            _tmpFrequenceRappel = null
          } else {
            _tmpFrequenceRappel = _stmt.getText(_columnIndexOfFrequenceRappel)
          }
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpNotificationEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfNotificationEnabled).toInt()
          _tmpNotificationEnabled = _tmp_3 != 0
          val _tmpPriorite: String
          _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
          val _tmpTags: String
          _tmpTags = _stmt.getText(_columnIndexOfTags)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_4 != 0
          val _tmpIsSynced: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_5 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _result = Note(_tmpId,_tmpUuid,_tmpTitre,_tmpContenu,_tmpTypeNote,_tmpCouleur,_tmpAudioPath,_tmpAudioDuration,_tmpEstEpingle,_tmpEstArchive,_tmpEstPlanifie,_tmpDateRappel,_tmpFrequenceRappel,_tmpNotificationId,_tmpNotificationEnabled,_tmpPriorite,_tmpTags,_tmpUserId,_tmpEntrepriseId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        } else {
          // No non-deleted row with that uuid.
          _result = null
        }
        // The found note or null.
        _result
      } finally {
        // Closed on every path out of the block.
        _stmt.close()
      }
    }
  }

  /**
   * One-shot list of pinned, non-archived, non-deleted notes of one user. Every row has
   * est_epingle = 1, so the pinned-first ordering of the main list would have no effect and the
   * query orders by date_modification only.
   */
  public override suspend fun getPinnedNotes(userId: Long): List<Note> {
    // Adds est_epingle = 1 to the main-list filter, so the result is exactly the head of
    // getNotesByUserList for the same user at the same moment.
    val _sql: String = """
        |
        |        SELECT * FROM notes 
        |        WHERE user_id = ? AND is_delete = 0 AND est_archive = 0 AND est_epingle = 1
        |        ORDER BY date_modification DESC
        |    
        """.trimMargin()
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The user id at position 1; the flag values are fixed in the SQL text.
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeNote: Int = getColumnIndexOrThrow(_stmt, "type_note")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(_stmt, "audio_path")
        val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(_stmt, "audio_duration")
        val _columnIndexOfEstEpingle: Int = getColumnIndexOrThrow(_stmt, "est_epingle")
        val _columnIndexOfEstArchive: Int = getColumnIndexOrThrow(_stmt, "est_archive")
        val _columnIndexOfEstPlanifie: Int = getColumnIndexOrThrow(_stmt, "est_planifie")
        val _columnIndexOfDateRappel: Int = getColumnIndexOrThrow(_stmt, "date_rappel")
        val _columnIndexOfFrequenceRappel: Int = getColumnIndexOrThrow(_stmt, "frequence_rappel")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfNotificationEnabled: Int = getColumnIndexOrThrow(_stmt, "notification_enabled")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Empty when the user has no pinned notes.
        val _result: MutableList<Note> = mutableListOf()
        // Reads rows newest-modified first.
        while (_stmt.step()) {
          val _item: Note
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeNote: String
          _tmpTypeNote = _stmt.getText(_columnIndexOfTypeNote)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpAudioPath: String?
          if (_stmt.isNull(_columnIndexOfAudioPath)) {
            _tmpAudioPath = null
          } else {
            _tmpAudioPath = _stmt.getText(_columnIndexOfAudioPath)
          }
          val _tmpAudioDuration: Long
          _tmpAudioDuration = _stmt.getLong(_columnIndexOfAudioDuration)
          val _tmpEstEpingle: Boolean
          val _tmp: Int
          // True for every row of this query, because of the est_epingle = 1 filter.
          _tmp = _stmt.getLong(_columnIndexOfEstEpingle).toInt()
          _tmpEstEpingle = _tmp != 0
          val _tmpEstArchive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstArchive).toInt()
          _tmpEstArchive = _tmp_1 != 0
          val _tmpEstPlanifie: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstPlanifie).toInt()
          _tmpEstPlanifie = _tmp_2 != 0
          val _tmpDateRappel: Long?
          if (_stmt.isNull(_columnIndexOfDateRappel)) {
            _tmpDateRappel = null
          } else {
            _tmpDateRappel = _stmt.getLong(_columnIndexOfDateRappel)
          }
          val _tmpFrequenceRappel: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRappel)) {
            _tmpFrequenceRappel = null
          } else {
            _tmpFrequenceRappel = _stmt.getText(_columnIndexOfFrequenceRappel)
          }
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpNotificationEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfNotificationEnabled).toInt()
          _tmpNotificationEnabled = _tmp_3 != 0
          val _tmpPriorite: String
          _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
          val _tmpTags: String
          _tmpTags = _stmt.getText(_columnIndexOfTags)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_4 != 0
          val _tmpIsSynced: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_5 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Mapped like the other readers' notes.
          _item = Note(_tmpId,_tmpUuid,_tmpTitre,_tmpContenu,_tmpTypeNote,_tmpCouleur,_tmpAudioPath,_tmpAudioDuration,_tmpEstEpingle,_tmpEstArchive,_tmpEstPlanifie,_tmpDateRappel,_tmpFrequenceRappel,_tmpNotificationId,_tmpNotificationEnabled,_tmpPriorite,_tmpTags,_tmpUserId,_tmpEntrepriseId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Returned once; later pin changes are not reflected in this list.
        _result
      } finally {
        // Closed before returning.
        _stmt.close()
      }
    }
  }

  /**
   * Live list of a user's notes flagged est_planifie that have a reminder time, soonest first. It
   * has no est_archive filter, so archived notes appear, and it does not check
   * notification_enabled.
   */
  public override fun getScheduledNotes(userId: Long): Flow<List<Note>> {
    // date_rappel IS NOT NULL drops planned notes without a time; ASC sorts the earliest reminder
    // first, so times 9000, 5000 and 12000 come out as 5000, 9000, 12000.
    val _sql: String = """
        |
        |        SELECT * FROM notes 
        |        WHERE user_id = ? AND is_delete = 0 AND est_planifie = 1 AND date_rappel IS NOT NULL
        |        ORDER BY date_rappel ASC
        |    
        """.trimMargin()
    // Re-runs on any change to the notes table, including updateNotificationEnabled, even though
    // this query does not read that column.
    return createFlow(__db, false, arrayOf("notes")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Position 1 gets the user id; the other conditions are fixed in the SQL.
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeNote: Int = getColumnIndexOrThrow(_stmt, "type_note")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(_stmt, "audio_path")
        val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(_stmt, "audio_duration")
        val _columnIndexOfEstEpingle: Int = getColumnIndexOrThrow(_stmt, "est_epingle")
        val _columnIndexOfEstArchive: Int = getColumnIndexOrThrow(_stmt, "est_archive")
        val _columnIndexOfEstPlanifie: Int = getColumnIndexOrThrow(_stmt, "est_planifie")
        val _columnIndexOfDateRappel: Int = getColumnIndexOrThrow(_stmt, "date_rappel")
        val _columnIndexOfFrequenceRappel: Int = getColumnIndexOrThrow(_stmt, "frequence_rappel")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfNotificationEnabled: Int = getColumnIndexOrThrow(_stmt, "notification_enabled")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Empty when the user has no timed planned notes.
        val _result: MutableList<Note> = mutableListOf()
        // Reads in ascending reminder time.
        while (_stmt.step()) {
          val _item: Note
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeNote: String
          _tmpTypeNote = _stmt.getText(_columnIndexOfTypeNote)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpAudioPath: String?
          if (_stmt.isNull(_columnIndexOfAudioPath)) {
            _tmpAudioPath = null
          } else {
            _tmpAudioPath = _stmt.getText(_columnIndexOfAudioPath)
          }
          val _tmpAudioDuration: Long
          _tmpAudioDuration = _stmt.getLong(_columnIndexOfAudioDuration)
          val _tmpEstEpingle: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstEpingle).toInt()
          _tmpEstEpingle = _tmp != 0
          val _tmpEstArchive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstArchive).toInt()
          _tmpEstArchive = _tmp_1 != 0
          val _tmpEstPlanifie: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstPlanifie).toInt()
          // True for every row here, since the query keeps only est_planifie = 1.
          _tmpEstPlanifie = _tmp_2 != 0
          // The isNull branch never fires in this query because of date_rappel IS NOT NULL, but
          // the local stays nullable to match Note's field.
          val _tmpDateRappel: Long?
          if (_stmt.isNull(_columnIndexOfDateRappel)) {
            _tmpDateRappel = null
          } else {
            _tmpDateRappel = _stmt.getLong(_columnIndexOfDateRappel)
          }
          val _tmpFrequenceRappel: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRappel)) {
            _tmpFrequenceRappel = null
          } else {
            _tmpFrequenceRappel = _stmt.getText(_columnIndexOfFrequenceRappel)
          }
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpNotificationEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfNotificationEnabled).toInt()
          _tmpNotificationEnabled = _tmp_3 != 0
          val _tmpPriorite: String
          _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
          val _tmpTags: String
          _tmpTags = _stmt.getText(_columnIndexOfTags)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_4 != 0
          val _tmpIsSynced: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_5 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Mapped the same way as in the other readers.
          _item = Note(_tmpId,_tmpUuid,_tmpTitre,_tmpContenu,_tmpTypeNote,_tmpCouleur,_tmpAudioPath,_tmpAudioDuration,_tmpEstEpingle,_tmpEstArchive,_tmpEstPlanifie,_tmpDateRappel,_tmpFrequenceRappel,_tmpNotificationId,_tmpNotificationEnabled,_tmpPriorite,_tmpTags,_tmpUserId,_tmpEntrepriseId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Emitted by createFlow as the current reminder list.
        _result
      } finally {
        // Closed after each run of the Flow block.
        _stmt.close()
      }
    }
  }

  /**
   * Suspend counterpart of getScheduledNotes with the same filter and order; it reads once and
   * returns.
   */
  public override suspend fun getScheduledNotesList(userId: Long): List<Note> {
    // Must stay identical to the SQL of getScheduledNotes for both to agree.
    val _sql: String = """
        |
        |        SELECT * FROM notes 
        |        WHERE user_id = ? AND is_delete = 0 AND est_planifie = 1 AND date_rappel IS NOT NULL
        |        ORDER BY date_rappel ASC
        |    
        """.trimMargin()
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the user id at position 1.
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeNote: Int = getColumnIndexOrThrow(_stmt, "type_note")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(_stmt, "audio_path")
        val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(_stmt, "audio_duration")
        val _columnIndexOfEstEpingle: Int = getColumnIndexOrThrow(_stmt, "est_epingle")
        val _columnIndexOfEstArchive: Int = getColumnIndexOrThrow(_stmt, "est_archive")
        val _columnIndexOfEstPlanifie: Int = getColumnIndexOrThrow(_stmt, "est_planifie")
        val _columnIndexOfDateRappel: Int = getColumnIndexOrThrow(_stmt, "date_rappel")
        val _columnIndexOfFrequenceRappel: Int = getColumnIndexOrThrow(_stmt, "frequence_rappel")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfNotificationEnabled: Int = getColumnIndexOrThrow(_stmt, "notification_enabled")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Empty when nothing is planned with a time.
        val _result: MutableList<Note> = mutableListOf()
        // Earliest reminder first.
        while (_stmt.step()) {
          val _item: Note
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeNote: String
          _tmpTypeNote = _stmt.getText(_columnIndexOfTypeNote)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpAudioPath: String?
          if (_stmt.isNull(_columnIndexOfAudioPath)) {
            _tmpAudioPath = null
          } else {
            _tmpAudioPath = _stmt.getText(_columnIndexOfAudioPath)
          }
          val _tmpAudioDuration: Long
          _tmpAudioDuration = _stmt.getLong(_columnIndexOfAudioDuration)
          val _tmpEstEpingle: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstEpingle).toInt()
          _tmpEstEpingle = _tmp != 0
          val _tmpEstArchive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstArchive).toInt()
          _tmpEstArchive = _tmp_1 != 0
          val _tmpEstPlanifie: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstPlanifie).toInt()
          _tmpEstPlanifie = _tmp_2 != 0
          val _tmpDateRappel: Long?
          if (_stmt.isNull(_columnIndexOfDateRappel)) {
            _tmpDateRappel = null
          } else {
            // Never null here, as the WHERE clause requires a reminder time.
            _tmpDateRappel = _stmt.getLong(_columnIndexOfDateRappel)
          }
          val _tmpFrequenceRappel: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRappel)) {
            _tmpFrequenceRappel = null
          } else {
            _tmpFrequenceRappel = _stmt.getText(_columnIndexOfFrequenceRappel)
          }
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpNotificationEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfNotificationEnabled).toInt()
          _tmpNotificationEnabled = _tmp_3 != 0
          val _tmpPriorite: String
          _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
          val _tmpTags: String
          _tmpTags = _stmt.getText(_columnIndexOfTags)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_4 != 0
          val _tmpIsSynced: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_5 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Mapped as in the live variant.
          _item = Note(_tmpId,_tmpUuid,_tmpTitre,_tmpContenu,_tmpTypeNote,_tmpCouleur,_tmpAudioPath,_tmpAudioDuration,_tmpEstEpingle,_tmpEstArchive,_tmpEstPlanifie,_tmpDateRappel,_tmpFrequenceRappel,_tmpNotificationId,_tmpNotificationEnabled,_tmpPriorite,_tmpTags,_tmpUserId,_tmpEntrepriseId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Snapshot at call time.
        _result
      } finally {
        // Closed before returning.
        _stmt.close()
      }
    }
  }

  /**
   * Returns reminders of all users whose time falls in [currentTime, maxTime], both ends included,
   * with notifications enabled. Example: currentTime 1000 and maxTime 5000 keep date_rappel 1000
   * and 5000 and drop 999 and 5001. If currentTime is greater than maxTime, the range is empty and
   * so is the list.
   */
  public override suspend fun getUpcomingReminders(currentTime: Long, maxTime: Long): List<Note> {
    // No user_id and no est_archive filter: archived notes and every user's notes qualify as long
    // as they are not deleted, are planned, have notifications enabled and fall inside the window.
    val _sql: String = """
        |
        |        SELECT * FROM notes 
        |        WHERE is_delete = 0 
        |        AND est_planifie = 1 
        |        AND notification_enabled = 1
        |        AND date_rappel IS NOT NULL 
        |        AND date_rappel >= ? 
        |        AND date_rappel <= ?
        |        ORDER BY date_rappel ASC
        |    
        """.trimMargin()
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Position 1 is the lower bound, matched with >=.
        _stmt.bindLong(_argIndex, currentTime)
        _argIndex = 2
        // Position 2 is the upper bound, matched with <=; swapping the two arguments gives an
        // empty list rather than an error.
        _stmt.bindLong(_argIndex, maxTime)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeNote: Int = getColumnIndexOrThrow(_stmt, "type_note")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(_stmt, "audio_path")
        val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(_stmt, "audio_duration")
        val _columnIndexOfEstEpingle: Int = getColumnIndexOrThrow(_stmt, "est_epingle")
        val _columnIndexOfEstArchive: Int = getColumnIndexOrThrow(_stmt, "est_archive")
        val _columnIndexOfEstPlanifie: Int = getColumnIndexOrThrow(_stmt, "est_planifie")
        val _columnIndexOfDateRappel: Int = getColumnIndexOrThrow(_stmt, "date_rappel")
        val _columnIndexOfFrequenceRappel: Int = getColumnIndexOrThrow(_stmt, "frequence_rappel")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfNotificationEnabled: Int = getColumnIndexOrThrow(_stmt, "notification_enabled")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Empty when no reminder falls in the window.
        val _result: MutableList<Note> = mutableListOf()
        // Rows come in ascending date_rappel, so the first element is the next reminder due.
        while (_stmt.step()) {
          val _item: Note
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeNote: String
          _tmpTypeNote = _stmt.getText(_columnIndexOfTypeNote)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpAudioPath: String?
          if (_stmt.isNull(_columnIndexOfAudioPath)) {
            _tmpAudioPath = null
          } else {
            _tmpAudioPath = _stmt.getText(_columnIndexOfAudioPath)
          }
          val _tmpAudioDuration: Long
          _tmpAudioDuration = _stmt.getLong(_columnIndexOfAudioDuration)
          val _tmpEstEpingle: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstEpingle).toInt()
          _tmpEstEpingle = _tmp != 0
          val _tmpEstArchive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstArchive).toInt()
          _tmpEstArchive = _tmp_1 != 0
          val _tmpEstPlanifie: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstPlanifie).toInt()
          _tmpEstPlanifie = _tmp_2 != 0
          val _tmpDateRappel: Long?
          if (_stmt.isNull(_columnIndexOfDateRappel)) {
            _tmpDateRappel = null
          } else {
            // Never null in this query, as IS NOT NULL and both bounds require a value.
            _tmpDateRappel = _stmt.getLong(_columnIndexOfDateRappel)
          }
          val _tmpFrequenceRappel: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRappel)) {
            _tmpFrequenceRappel = null
          } else {
            _tmpFrequenceRappel = _stmt.getText(_columnIndexOfFrequenceRappel)
          }
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpNotificationEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfNotificationEnabled).toInt()
          // True for every row, because the query keeps only notification_enabled = 1.
          _tmpNotificationEnabled = _tmp_3 != 0
          val _tmpPriorite: String
          _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
          val _tmpTags: String
          _tmpTags = _stmt.getText(_columnIndexOfTags)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_4 != 0
          val _tmpIsSynced: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_5 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Same mapping as everywhere else; notificationId is carried along in the entity.
          _item = Note(_tmpId,_tmpUuid,_tmpTitre,_tmpContenu,_tmpTypeNote,_tmpCouleur,_tmpAudioPath,_tmpAudioDuration,_tmpEstEpingle,_tmpEstArchive,_tmpEstPlanifie,_tmpDateRappel,_tmpFrequenceRappel,_tmpNotificationId,_tmpNotificationEnabled,_tmpPriorite,_tmpTags,_tmpUserId,_tmpEntrepriseId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Ordered list of due reminders, possibly spanning several users.
        _result
      } finally {
        // Closed before returning.
        _stmt.close()
      }
    }
  }

  /**
   * Non-archived, non-deleted notes of one user with a given type_note, in the same pinned-first,
   * newest-first order as the main list.
   */
  public override suspend fun getNotesByType(userId: Long, typeNote: String): List<Note> {
    // type_note = ? is an exact comparison with the stored text; no LIKE and no trimming, so the
    // caller must pass the value exactly as it was written.
    val _sql: String = """
        |
        |        SELECT * FROM notes 
        |        WHERE user_id = ? AND is_delete = 0 AND est_archive = 0 AND type_note = ?
        |        ORDER BY est_epingle DESC, date_modification DESC
        |    
        """.trimMargin()
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Position 1: the user id.
        _stmt.bindLong(_argIndex, userId)
        _argIndex = 2
        // Position 2: the type text.
        _stmt.bindText(_argIndex, typeNote)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeNote: Int = getColumnIndexOrThrow(_stmt, "type_note")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(_stmt, "audio_path")
        val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(_stmt, "audio_duration")
        val _columnIndexOfEstEpingle: Int = getColumnIndexOrThrow(_stmt, "est_epingle")
        val _columnIndexOfEstArchive: Int = getColumnIndexOrThrow(_stmt, "est_archive")
        val _columnIndexOfEstPlanifie: Int = getColumnIndexOrThrow(_stmt, "est_planifie")
        val _columnIndexOfDateRappel: Int = getColumnIndexOrThrow(_stmt, "date_rappel")
        val _columnIndexOfFrequenceRappel: Int = getColumnIndexOrThrow(_stmt, "frequence_rappel")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfNotificationEnabled: Int = getColumnIndexOrThrow(_stmt, "notification_enabled")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Empty when no note of that type exists, including when typeNote matches no stored value.
        val _result: MutableList<Note> = mutableListOf()
        // Pinned first, then by date_modification descending.
        while (_stmt.step()) {
          val _item: Note
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeNote: String
          // Equal to the typeNote argument for every row, since the WHERE clause compares it for
          // equality.
          _tmpTypeNote = _stmt.getText(_columnIndexOfTypeNote)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpAudioPath: String?
          if (_stmt.isNull(_columnIndexOfAudioPath)) {
            _tmpAudioPath = null
          } else {
            _tmpAudioPath = _stmt.getText(_columnIndexOfAudioPath)
          }
          val _tmpAudioDuration: Long
          _tmpAudioDuration = _stmt.getLong(_columnIndexOfAudioDuration)
          val _tmpEstEpingle: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstEpingle).toInt()
          _tmpEstEpingle = _tmp != 0
          val _tmpEstArchive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstArchive).toInt()
          _tmpEstArchive = _tmp_1 != 0
          val _tmpEstPlanifie: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstPlanifie).toInt()
          _tmpEstPlanifie = _tmp_2 != 0
          val _tmpDateRappel: Long?
          if (_stmt.isNull(_columnIndexOfDateRappel)) {
            _tmpDateRappel = null
          } else {
            _tmpDateRappel = _stmt.getLong(_columnIndexOfDateRappel)
          }
          val _tmpFrequenceRappel: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRappel)) {
            _tmpFrequenceRappel = null
          } else {
            _tmpFrequenceRappel = _stmt.getText(_columnIndexOfFrequenceRappel)
          }
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpNotificationEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfNotificationEnabled).toInt()
          _tmpNotificationEnabled = _tmp_3 != 0
          val _tmpPriorite: String
          _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
          val _tmpTags: String
          _tmpTags = _stmt.getText(_columnIndexOfTags)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_4 != 0
          val _tmpIsSynced: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_5 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Mapped like the other readers' notes.
          _item = Note(_tmpId,_tmpUuid,_tmpTitre,_tmpContenu,_tmpTypeNote,_tmpCouleur,_tmpAudioPath,_tmpAudioDuration,_tmpEstEpingle,_tmpEstArchive,_tmpEstPlanifie,_tmpDateRappel,_tmpFrequenceRappel,_tmpNotificationId,_tmpNotificationEnabled,_tmpPriorite,_tmpTags,_tmpUserId,_tmpEntrepriseId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Returned once.
        _result
      } finally {
        // Closed before returning.
        _stmt.close()
      }
    }
  }

  /**
   * Non-archived, non-deleted notes of one user with a given priorite text, ordered pinned first,
   * then newest first.
   */
  public override suspend fun getNotesByPriorite(userId: Long, priorite: String): List<Note> {
    // priorite = ? is an exact text comparison; notes whose priority is spelled differently are
    // not returned.
    val _sql: String = """
        |
        |        SELECT * FROM notes 
        |        WHERE user_id = ? AND is_delete = 0 AND est_archive = 0 AND priorite = ?
        |        ORDER BY est_epingle DESC, date_modification DESC
        |    
        """.trimMargin()
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Position 1: the user id.
        _stmt.bindLong(_argIndex, userId)
        _argIndex = 2
        // Position 2: the priority text.
        _stmt.bindText(_argIndex, priorite)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeNote: Int = getColumnIndexOrThrow(_stmt, "type_note")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(_stmt, "audio_path")
        val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(_stmt, "audio_duration")
        val _columnIndexOfEstEpingle: Int = getColumnIndexOrThrow(_stmt, "est_epingle")
        val _columnIndexOfEstArchive: Int = getColumnIndexOrThrow(_stmt, "est_archive")
        val _columnIndexOfEstPlanifie: Int = getColumnIndexOrThrow(_stmt, "est_planifie")
        val _columnIndexOfDateRappel: Int = getColumnIndexOrThrow(_stmt, "date_rappel")
        val _columnIndexOfFrequenceRappel: Int = getColumnIndexOrThrow(_stmt, "frequence_rappel")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfNotificationEnabled: Int = getColumnIndexOrThrow(_stmt, "notification_enabled")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Empty when no note has that priority.
        val _result: MutableList<Note> = mutableListOf()
        // Reads pinned rows first.
        while (_stmt.step()) {
          val _item: Note
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeNote: String
          _tmpTypeNote = _stmt.getText(_columnIndexOfTypeNote)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpAudioPath: String?
          if (_stmt.isNull(_columnIndexOfAudioPath)) {
            _tmpAudioPath = null
          } else {
            _tmpAudioPath = _stmt.getText(_columnIndexOfAudioPath)
          }
          val _tmpAudioDuration: Long
          _tmpAudioDuration = _stmt.getLong(_columnIndexOfAudioDuration)
          val _tmpEstEpingle: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstEpingle).toInt()
          _tmpEstEpingle = _tmp != 0
          val _tmpEstArchive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstArchive).toInt()
          _tmpEstArchive = _tmp_1 != 0
          val _tmpEstPlanifie: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstPlanifie).toInt()
          _tmpEstPlanifie = _tmp_2 != 0
          val _tmpDateRappel: Long?
          if (_stmt.isNull(_columnIndexOfDateRappel)) {
            _tmpDateRappel = null
          } else {
            _tmpDateRappel = _stmt.getLong(_columnIndexOfDateRappel)
          }
          val _tmpFrequenceRappel: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRappel)) {
            _tmpFrequenceRappel = null
          } else {
            _tmpFrequenceRappel = _stmt.getText(_columnIndexOfFrequenceRappel)
          }
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpNotificationEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfNotificationEnabled).toInt()
          _tmpNotificationEnabled = _tmp_3 != 0
          val _tmpPriorite: String
          // Equal to the priorite argument for every row, by the equality filter.
          _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
          val _tmpTags: String
          _tmpTags = _stmt.getText(_columnIndexOfTags)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_4 != 0
          val _tmpIsSynced: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_5 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Same positional mapping as the other readers.
          _item = Note(_tmpId,_tmpUuid,_tmpTitre,_tmpContenu,_tmpTypeNote,_tmpCouleur,_tmpAudioPath,_tmpAudioDuration,_tmpEstEpingle,_tmpEstArchive,_tmpEstPlanifie,_tmpDateRappel,_tmpFrequenceRappel,_tmpNotificationId,_tmpNotificationEnabled,_tmpPriorite,_tmpTags,_tmpUserId,_tmpEntrepriseId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Returned once.
        _result
      } finally {
        // Closed before returning.
        _stmt.close()
      }
    }
  }

  /**
   * Substring search over the title and content of a user's non-archived, non-deleted notes,
   * ordered pinned first, then newest first.
   */
  public override suspend fun searchNotes(userId: Long, query: String): List<Note> {
    // '%' || ? || '%' wraps the bound text in wildcards inside the SQL, so the caller passes the
    // plain term. SQLite's LIKE ignores the case of ASCII letters by default, so Rdv matches rdv
    // demain. An empty term becomes %% and matches every note that passes the other filters. Any %
    // or _ inside the term keeps its LIKE meaning.
    val _sql: String = """
        |
        |        SELECT * FROM notes 
        |        WHERE user_id = ? AND is_delete = 0 AND est_archive = 0
        |        AND (titre LIKE '%' || ? || '%' OR contenu LIKE '%' || ? || '%')
        |        ORDER BY est_epingle DESC, date_modification DESC
        |    
        """.trimMargin()
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Three placeholders: the user id first, then the term twice, once for titre and once for
        // contenu.
        _stmt.bindLong(_argIndex, userId)
        _argIndex = 2
        // Term for the titre LIKE.
        _stmt.bindText(_argIndex, query)
        _argIndex = 3
        // The same term again for the contenu LIKE; both positions must carry the same text for
        // the OR to search both fields for one term.
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeNote: Int = getColumnIndexOrThrow(_stmt, "type_note")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(_stmt, "audio_path")
        val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(_stmt, "audio_duration")
        val _columnIndexOfEstEpingle: Int = getColumnIndexOrThrow(_stmt, "est_epingle")
        val _columnIndexOfEstArchive: Int = getColumnIndexOrThrow(_stmt, "est_archive")
        val _columnIndexOfEstPlanifie: Int = getColumnIndexOrThrow(_stmt, "est_planifie")
        val _columnIndexOfDateRappel: Int = getColumnIndexOrThrow(_stmt, "date_rappel")
        val _columnIndexOfFrequenceRappel: Int = getColumnIndexOrThrow(_stmt, "frequence_rappel")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfNotificationEnabled: Int = getColumnIndexOrThrow(_stmt, "notification_enabled")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Empty when nothing matches.
        val _result: MutableList<Note> = mutableListOf()
        // A note that matches in both title and content still appears once, since the OR applies
        // per row.
        while (_stmt.step()) {
          val _item: Note
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeNote: String
          _tmpTypeNote = _stmt.getText(_columnIndexOfTypeNote)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpAudioPath: String?
          if (_stmt.isNull(_columnIndexOfAudioPath)) {
            _tmpAudioPath = null
          } else {
            _tmpAudioPath = _stmt.getText(_columnIndexOfAudioPath)
          }
          val _tmpAudioDuration: Long
          _tmpAudioDuration = _stmt.getLong(_columnIndexOfAudioDuration)
          val _tmpEstEpingle: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstEpingle).toInt()
          _tmpEstEpingle = _tmp != 0
          val _tmpEstArchive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstArchive).toInt()
          _tmpEstArchive = _tmp_1 != 0
          val _tmpEstPlanifie: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstPlanifie).toInt()
          _tmpEstPlanifie = _tmp_2 != 0
          val _tmpDateRappel: Long?
          if (_stmt.isNull(_columnIndexOfDateRappel)) {
            _tmpDateRappel = null
          } else {
            _tmpDateRappel = _stmt.getLong(_columnIndexOfDateRappel)
          }
          val _tmpFrequenceRappel: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRappel)) {
            _tmpFrequenceRappel = null
          } else {
            _tmpFrequenceRappel = _stmt.getText(_columnIndexOfFrequenceRappel)
          }
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpNotificationEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfNotificationEnabled).toInt()
          _tmpNotificationEnabled = _tmp_3 != 0
          val _tmpPriorite: String
          _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
          val _tmpTags: String
          _tmpTags = _stmt.getText(_columnIndexOfTags)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_4 != 0
          val _tmpIsSynced: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_5 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Mapped as in the other readers; the matching text is not marked up in any way.
          _item = Note(_tmpId,_tmpUuid,_tmpTitre,_tmpContenu,_tmpTypeNote,_tmpCouleur,_tmpAudioPath,_tmpAudioDuration,_tmpEstEpingle,_tmpEstArchive,_tmpEstPlanifie,_tmpDateRappel,_tmpFrequenceRappel,_tmpNotificationId,_tmpNotificationEnabled,_tmpPriorite,_tmpTags,_tmpUserId,_tmpEntrepriseId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Returned once.
        _result
      } finally {
        // Closed before returning.
        _stmt.close()
      }
    }
  }

  /**
   * Counts a user's non-deleted notes, archived ones included.
   */
  public override suspend fun countByUser(userId: Long): Int {
    // Only is_delete is filtered, so this count is at least countActiveByUser for the same user.
    val _sql: String = "SELECT COUNT(*) FROM notes WHERE user_id = ? AND is_delete = 0"
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The user id at position 1.
        _stmt.bindLong(_argIndex, userId)
        val _result: Int
        // COUNT(*) without GROUP BY always yields exactly one row, 0 for a user with no notes, so
        // the else branch below is only a fallback.
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the sole result column; the Long is narrowed to Int.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          // Reached only if no row came back.
          _result = 0
        }
        _result
      } finally {
        // Closed before returning.
        _stmt.close()
      }
    }
  }

  /**
   * Counts non-deleted, non-archived notes; the filter is that of getNotesByUserList, so for the
   * same user at the same moment the two agree in size.
   */
  public override suspend fun countActiveByUser(userId: Long): Int {
    // Adds est_archive = 0 to the countByUser filter.
    val _sql: String = "SELECT COUNT(*) FROM notes WHERE user_id = ? AND is_delete = 0 AND est_archive = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The user id at position 1.
        _stmt.bindLong(_argIndex, userId)
        val _result: Int
        // One row is always produced by COUNT(*).
        if (_stmt.step()) {
          val _tmp: Int
          // First and only column, narrowed to Int.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          // Fallback when no row is returned.
          _result = 0
        }
        _result
      } finally {
        // Closed before returning.
        _stmt.close()
      }
    }
  }

  /**
   * Counts planned notes. Unlike getScheduledNotes it does not require date_rappel to be set and
   * does not skip archived notes: with 3 planned notes, one without a time, this returns 3 while
   * the scheduled list holds 2.
   */
  public override suspend fun countScheduledByUser(userId: Long): Int {
    // No date_rappel condition, unlike the scheduled-list queries.
    val _sql: String = "SELECT COUNT(*) FROM notes WHERE user_id = ? AND is_delete = 0 AND est_planifie = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The user id at position 1.
        _stmt.bindLong(_argIndex, userId)
        val _result: Int
        // COUNT(*) yields one row.
        if (_stmt.step()) {
          val _tmp: Int
          // Narrowed from Long to Int.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          // Fallback when no row is returned.
          _result = 0
        }
        _result
      } finally {
        // Closed before returning.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row with is_synced = 0 across all users, archived and soft-deleted rows
   * included. softDelete does not touch is_synced, so a deleted note is listed here only if its
   * flag was already 0. No ORDER BY, so the order is whatever SQLite yields.
   */
  public override suspend fun getUnsyncedNotes(): List<Note> {
    // The only filter is the sync flag; no user or deletion filter applies.
    val _sql: String = "SELECT * FROM notes WHERE is_synced = 0"
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // No binding step: the query has no placeholders.
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeNote: Int = getColumnIndexOrThrow(_stmt, "type_note")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(_stmt, "audio_path")
        val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(_stmt, "audio_duration")
        val _columnIndexOfEstEpingle: Int = getColumnIndexOrThrow(_stmt, "est_epingle")
        val _columnIndexOfEstArchive: Int = getColumnIndexOrThrow(_stmt, "est_archive")
        val _columnIndexOfEstPlanifie: Int = getColumnIndexOrThrow(_stmt, "est_planifie")
        val _columnIndexOfDateRappel: Int = getColumnIndexOrThrow(_stmt, "date_rappel")
        val _columnIndexOfFrequenceRappel: Int = getColumnIndexOrThrow(_stmt, "frequence_rappel")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfNotificationEnabled: Int = getColumnIndexOrThrow(_stmt, "notification_enabled")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Empty when everything is synced.
        val _result: MutableList<Note> = mutableListOf()
        // Rows arrive in no guaranteed order.
        while (_stmt.step()) {
          val _item: Note
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeNote: String
          _tmpTypeNote = _stmt.getText(_columnIndexOfTypeNote)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpAudioPath: String?
          if (_stmt.isNull(_columnIndexOfAudioPath)) {
            _tmpAudioPath = null
          } else {
            _tmpAudioPath = _stmt.getText(_columnIndexOfAudioPath)
          }
          val _tmpAudioDuration: Long
          _tmpAudioDuration = _stmt.getLong(_columnIndexOfAudioDuration)
          val _tmpEstEpingle: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstEpingle).toInt()
          _tmpEstEpingle = _tmp != 0
          val _tmpEstArchive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstArchive).toInt()
          _tmpEstArchive = _tmp_1 != 0
          val _tmpEstPlanifie: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstPlanifie).toInt()
          _tmpEstPlanifie = _tmp_2 != 0
          val _tmpDateRappel: Long?
          if (_stmt.isNull(_columnIndexOfDateRappel)) {
            _tmpDateRappel = null
          } else {
            _tmpDateRappel = _stmt.getLong(_columnIndexOfDateRappel)
          }
          val _tmpFrequenceRappel: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRappel)) {
            _tmpFrequenceRappel = null
          } else {
            _tmpFrequenceRappel = _stmt.getText(_columnIndexOfFrequenceRappel)
          }
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpNotificationEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfNotificationEnabled).toInt()
          _tmpNotificationEnabled = _tmp_3 != 0
          val _tmpPriorite: String
          _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
          val _tmpTags: String
          _tmpTags = _stmt.getText(_columnIndexOfTags)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          // Can be true here, since this query does not filter on is_delete.
          _tmpIsDelete = _tmp_4 != 0
          val _tmpIsSynced: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          // False for every row, by the is_synced = 0 filter.
          _tmpIsSynced = _tmp_5 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Mapped with all fields, so a caller can read the deletion flag from the entity.
          _item = Note(_tmpId,_tmpUuid,_tmpTitre,_tmpContenu,_tmpTypeNote,_tmpCouleur,_tmpAudioPath,_tmpAudioDuration,_tmpEstEpingle,_tmpEstArchive,_tmpEstPlanifie,_tmpDateRappel,_tmpFrequenceRappel,_tmpNotificationId,_tmpNotificationEnabled,_tmpPriorite,_tmpTags,_tmpUserId,_tmpEntrepriseId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Returned once; rows written after the read are not in it.
        _result
      } finally {
        // Closed before returning.
        _stmt.close()
      }
    }
  }

  /**
   * Reads the whole table without any filter: all users, archived and soft-deleted rows, synced or
   * not. The full result is held in memory as one list.
   */
  public override suspend fun getAllForSync(): List<Note> {
    // No WHERE and no ORDER BY.
    val _sql: String = "SELECT * FROM notes"
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // No placeholders to bind.
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeNote: Int = getColumnIndexOrThrow(_stmt, "type_note")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(_stmt, "audio_path")
        val _columnIndexOfAudioDuration: Int = getColumnIndexOrThrow(_stmt, "audio_duration")
        val _columnIndexOfEstEpingle: Int = getColumnIndexOrThrow(_stmt, "est_epingle")
        val _columnIndexOfEstArchive: Int = getColumnIndexOrThrow(_stmt, "est_archive")
        val _columnIndexOfEstPlanifie: Int = getColumnIndexOrThrow(_stmt, "est_planifie")
        val _columnIndexOfDateRappel: Int = getColumnIndexOrThrow(_stmt, "date_rappel")
        val _columnIndexOfFrequenceRappel: Int = getColumnIndexOrThrow(_stmt, "frequence_rappel")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfNotificationEnabled: Int = getColumnIndexOrThrow(_stmt, "notification_enabled")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Empty only when the table is empty.
        val _result: MutableList<Note> = mutableListOf()
        // Visits every row in the table.
        while (_stmt.step()) {
          val _item: Note
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeNote: String
          _tmpTypeNote = _stmt.getText(_columnIndexOfTypeNote)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpAudioPath: String?
          if (_stmt.isNull(_columnIndexOfAudioPath)) {
            _tmpAudioPath = null
          } else {
            _tmpAudioPath = _stmt.getText(_columnIndexOfAudioPath)
          }
          val _tmpAudioDuration: Long
          _tmpAudioDuration = _stmt.getLong(_columnIndexOfAudioDuration)
          val _tmpEstEpingle: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstEpingle).toInt()
          _tmpEstEpingle = _tmp != 0
          val _tmpEstArchive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstArchive).toInt()
          _tmpEstArchive = _tmp_1 != 0
          val _tmpEstPlanifie: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstPlanifie).toInt()
          _tmpEstPlanifie = _tmp_2 != 0
          val _tmpDateRappel: Long?
          if (_stmt.isNull(_columnIndexOfDateRappel)) {
            _tmpDateRappel = null
          } else {
            _tmpDateRappel = _stmt.getLong(_columnIndexOfDateRappel)
          }
          val _tmpFrequenceRappel: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRappel)) {
            _tmpFrequenceRappel = null
          } else {
            _tmpFrequenceRappel = _stmt.getText(_columnIndexOfFrequenceRappel)
          }
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpNotificationEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfNotificationEnabled).toInt()
          _tmpNotificationEnabled = _tmp_3 != 0
          val _tmpPriorite: String
          _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
          val _tmpTags: String
          _tmpTags = _stmt.getText(_columnIndexOfTags)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          // Can be true, since soft-deleted rows are included.
          _tmpIsDelete = _tmp_4 != 0
          val _tmpIsSynced: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_5 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Same mapping as the filtered readers.
          _item = Note(_tmpId,_tmpUuid,_tmpTitre,_tmpContenu,_tmpTypeNote,_tmpCouleur,_tmpAudioPath,_tmpAudioDuration,_tmpEstEpingle,_tmpEstArchive,_tmpEstPlanifie,_tmpDateRappel,_tmpFrequenceRappel,_tmpNotificationId,_tmpNotificationEnabled,_tmpPriorite,_tmpTags,_tmpUserId,_tmpEntrepriseId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Returns the full contents of the table.
        _result
      } finally {
        // Closed before returning.
        _stmt.close()
      }
    }
  }

  /**
   * Sets or clears the pin flag and writes date_modification in one UPDATE inside a write
   * transaction. An unknown id changes nothing and raises nothing. is_synced and version keep
   * their stored values.
   */
  public override suspend fun updateEpingle(
    id: Long,
    epingle: Boolean,
    dateModification: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE notes SET est_epingle = ?, date_modification = ? WHERE id = ?"
    // Prepared on the connection that performSuspending holds for the transaction.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // true becomes 1 and false becomes 0, the encoding the readers expect.
      val _tmp: Int = if (epingle) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      // The timestamp comes from the caller; this method does not read the clock, so whatever is
      // passed decides where the note sorts in the date-ordered lists.
      _stmt.bindLong(_argIndex, dateModification)
      _argIndex = 3
      // Position 3: the id in WHERE id = ?.
      _stmt.bindLong(_argIndex, id)
      // One step executes the UPDATE. The number of changed rows is not read, so the caller cannot
      // tell whether the id existed.
      _stmt.step()
    } finally {
      // Closed before the transaction ends.
      _stmt.close()
    }
  }

  /**
   * Moves a note between the main list and the archive list, which split on est_archive 0 versus
   * 1. Both Flows observe the notes table, so each re-runs after this write.
   */
  public override suspend fun updateArchive(
    id: Long,
    archive: Boolean,
    dateModification: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE notes SET est_archive = ?, date_modification = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // true becomes 1 and false becomes 0.
      val _tmp: Int = if (archive) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      // Position 2: the new date_modification.
      _stmt.bindLong(_argIndex, dateModification)
      _argIndex = 3
      // Position 3: the target id.
      _stmt.bindLong(_argIndex, id)
      // Executes the UPDATE; the affected-row count is not read.
      _stmt.step()
    } finally {
      // Closed before the transaction ends.
      _stmt.close()
    }
  }

  /**
   * Replaces couleur with the given text, unchanged and unchecked, and writes date_modification in
   * the same statement.
   */
  public override suspend fun updateCouleur(
    id: Long,
    couleur: String,
    dateModification: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE notes SET couleur = ?, date_modification = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Position 1: the colour text.
      _stmt.bindText(_argIndex, couleur)
      _argIndex = 2
      // Position 2: the timestamp.
      _stmt.bindLong(_argIndex, dateModification)
      _argIndex = 3
      // Position 3: the id.
      _stmt.bindLong(_argIndex, id)
      // A single step executes the UPDATE.
      _stmt.step()
    } finally {
      // Closed before the transaction ends.
      _stmt.close()
    }
  }

  /**
   * Hides a note by setting is_delete = 1 while keeping the row: every filtered read drops it, but
   * getAllForSync still returns it. Calling it twice on the same id only rewrites
   * date_modification.
   */
  public override suspend fun softDelete(id: Long, dateModification: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE notes SET is_delete = 1, date_modification = ? WHERE id = ?"
    // Prepared inside the write transaction.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Position 1 is the timestamp; the value 1 for is_delete is written in the SQL text, so
      // there is no flag argument to bind.
      _stmt.bindLong(_argIndex, dateModification)
      _argIndex = 2
      // Position 2: the id.
      _stmt.bindLong(_argIndex, id)
      // Executes the UPDATE; an unknown id changes nothing.
      _stmt.step()
    } finally {
      // Closed before the transaction ends.
      _stmt.close()
    }
  }

  /**
   * Turning the flag off removes the note from getUpcomingReminders, which requires
   * notification_enabled = 1; getScheduledNotes does not check this column, so the note stays in
   * that list.
   */
  public override suspend fun updateNotificationEnabled(
    id: Long,
    enabled: Boolean,
    dateModification: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE notes SET notification_enabled = ?, date_modification = ? WHERE id = ?"
    // Prepared inside the write transaction.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // true becomes 1 and false becomes 0.
      val _tmp: Int = if (enabled) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      // Position 2: the timestamp.
      _stmt.bindLong(_argIndex, dateModification)
      _argIndex = 3
      // Position 3: the id.
      _stmt.bindLong(_argIndex, id)
      // Executes the UPDATE; the affected-row count is not read.
      _stmt.step()
    } finally {
      // Closed before the transaction ends.
      _stmt.close()
    }
  }

  /**
   * Removes the row for good by primary key without needing a Note object, the same effect as
   * delete(note) with that id. The row then no longer appears in getAllForSync either.
   */
  public override suspend fun deleteById(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM notes WHERE id = ?"
    // Prepared inside the write transaction.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The only argument, the id.
      _stmt.bindLong(_argIndex, id)
      // Executes the DELETE; an unknown id removes nothing and raises nothing.
      _stmt.step()
    } finally {
      // Closed before the transaction ends.
      _stmt.close()
    }
  }

  /**
   * Sets is_synced = 1 on every row with that uuid, whatever its archive or deletion state, and
   * leaves date_modification as it is. If several rows share the uuid, all of them are marked.
   */
  public override suspend fun markAsSynced(uuid: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE notes SET is_synced = 1 WHERE uuid = ?"
    // Prepared inside the write transaction.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The uuid is matched as text at position 1.
      _stmt.bindText(_argIndex, uuid)
      // Executes the UPDATE; an unknown uuid changes nothing.
      _stmt.step()
    } finally {
      // Closed before the transaction ends.
      _stmt.close()
    }
  }

  /**
   * No WHERE clause: every row of every user is marked as synced in one statement, so afterwards
   * getUnsyncedNotes returns an empty list until a row is written with is_synced 0.
   */
  public override suspend fun markAllAsSynced(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE notes SET is_synced = 1"
    // Prepared inside the write transaction.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // No placeholders to bind; a single step executes the UPDATE.
      _stmt.step()
    } finally {
      // Closed before the transaction ends.
      _stmt.close()
    }
  }

  /**
   * Removes every row with that uuid for good. Matching is on uuid, not id, so a caller does not
   * need the local key.
   */
  public override suspend fun deleteByUuid(uuid: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM notes WHERE uuid = ?"
    // Prepared inside the write transaction.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The uuid at position 1.
      _stmt.bindText(_argIndex, uuid)
      // Executes the DELETE; an unknown uuid removes nothing.
      _stmt.step()
    } finally {
      // Closed before the transaction ends.
      _stmt.close()
    }
  }

  /**
   * Class-level data that Room reads without needing an instance.
   */
  public companion object {
    /**
     * Returns an empty list because every column maps to a Long, Int, Boolean or String converted
     * inline in this class, so no TypeConverter class has to be supplied.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

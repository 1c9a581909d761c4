/*
 * Implements NotificationDao on a RoomDatabase for two tables, notifications_systeme and
 * notifications_internes. It turns NotificationSysteme and NotificationInterne objects into bound
 * SQLite statements, and result rows back into those objects. Whole-entity inserts, updates and
 * the internal delete go through adapters built once in the constructor, while targeted updates,
 * deletes and all reads prepare their own SQL on each call. Suspending methods run their block
 * through performSuspending, with writes inside a transaction and reads marked read-only; Flow
 * methods use createFlow, which re-runs the query whenever a listed table changes. Every prepared
 * statement is closed in a finally block, and columns are found by name, so a renamed column
 * throws instead of filling the wrong field.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.NotificationInterne
import com.syradex.e_shago.data.entity.NotificationSysteme
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Holds only the database handle and the adapters and caches no rows, so every call sees the
 * current table contents. Booleans are stored as 1 or 0 and read back as true for any non-zero
 * value. Nullable fields are written as SQL NULL rather than a placeholder value.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class NotificationDao_Impl(
  __db: RoomDatabase,
) : NotificationDao {
  /**
   * Source of connections for every method; each operation borrows a connection through
   * performSuspending or createFlow for the length of its block instead of keeping one open.
   */
  private val __db: RoomDatabase

  /**
   * Writes a full NotificationSysteme row; shared by the single insert and the list insert, so
   * both use the same column order and the same conflict rule.
   */
  private val __insertAdapterOfNotificationSysteme: EntityInsertAdapter<NotificationSysteme>

  /**
   * Writes a full NotificationInterne row; used only by insertNotificationInterne.
   */
  private val __insertAdapterOfNotificationInterne: EntityInsertAdapter<NotificationInterne>

  /**
   * Deletes a NotificationInterne by its id alone; no other field of the passed entity affects
   * which row is removed.
   */
  private val __deleteAdapterOfNotificationInterne: EntityDeleteOrUpdateAdapter<NotificationInterne>

  /**
   * Rewrites every column of the NotificationSysteme row whose id matches the entity; system rows
   * have no delete adapter and are removed by date through supprimerNotificationsExpirees.
   */
  private val __updateAdapterOfNotificationSysteme: EntityDeleteOrUpdateAdapter<NotificationSysteme>

  /**
   * Rewrites every column of the NotificationInterne row whose id matches the entity.
   */
  private val __updateAdapterOfNotificationInterne: EntityDeleteOrUpdateAdapter<NotificationInterne>
  /**
   * Each adapter's placeholders are numbered in the order its bind method fills them, so adding a
   * column means changing the column list, the VALUES or SET list and the bind indexes together,
   * or values land in the wrong columns.
   */
  init {
    this.__db = __db
    // INSERT OR REPLACE: when the new row clashes with an existing one on a unique or primary key,
    // SQLite deletes the old row and inserts this one, so the call replaces instead of throwing.
    this.__insertAdapterOfNotificationSysteme = object : EntityInsertAdapter<NotificationSysteme>() {
      // nullif(?, 0) turns an id of 0 into NULL, leaving the key to the table; any other id, say
      // 42, is written as given and replaces an existing row 42.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `notifications_systeme` (`id`,`uuid`,`titre`,`message`,`type_notification`,`priorite`,`cible_type`,`cible_code_entreprise`,`cible_user_id`,`date_debut`,`date_fin`,`bloquer_app`,`date_blocage`,`message_blocage`,`version_min_requise`,`url_mise_a_jour`,`icone`,`couleur`,`image_url`,`action_type`,`action_data`,`est_lue`,`est_masquee`,`est_epingle`,`date_lecture`,`version`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds the 28 placeholders in the INSERT's column order; index 1 is the id that nullif
      // inspects, so entity.id is bound unchanged and the SQL decides whether it becomes NULL.
      protected override fun bind(statement: SQLiteStatement, entity: NotificationSysteme) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.titre)
        statement.bindText(4, entity.message)
        statement.bindText(5, entity.typeNotification)
        statement.bindText(6, entity.priorite)
        statement.bindText(7, entity.cibleType)
        // Each nullable field is copied to a local so the smart cast applies after the null test;
        // null is bound as SQL NULL, not as an empty string or 0.
        val _tmpCibleCodeEntreprise: String? = entity.cibleCodeEntreprise
        if (_tmpCibleCodeEntreprise == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCibleCodeEntreprise)
        }
        val _tmpCibleUserId: Long? = entity.cibleUserId
        if (_tmpCibleUserId == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpCibleUserId)
        }
        // Dates are stored as raw Long values; the active-window queries compare them numerically
        // with the now argument.
        statement.bindLong(10, entity.dateDebut)
        statement.bindLong(11, entity.dateFin)
        // true becomes 1 and false 0, matching the est_lue = 0, est_masquee = 0 and bloquer_app =
        // 1 tests in the queries below.
        val _tmp: Int = if (entity.bloquerApp) 1 else 0
        statement.bindLong(12, _tmp.toLong())
        val _tmpDateBlocage: Long? = entity.dateBlocage
        if (_tmpDateBlocage == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpDateBlocage)
        }
        val _tmpMessageBlocage: String? = entity.messageBlocage
        if (_tmpMessageBlocage == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpMessageBlocage)
        }
        val _tmpVersionMinRequise: String? = entity.versionMinRequise
        if (_tmpVersionMinRequise == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpVersionMinRequise)
        }
        val _tmpUrlMiseAJour: String? = entity.urlMiseAJour
        if (_tmpUrlMiseAJour == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpUrlMiseAJour)
        }
        // icone, couleur and actionType are non-null and always bound as text, with no NULL
        // branch.
        statement.bindText(17, entity.icone)
        statement.bindText(18, entity.couleur)
        val _tmpImageUrl: String? = entity.imageUrl
        if (_tmpImageUrl == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpImageUrl)
        }
        statement.bindText(20, entity.actionType)
        val _tmpActionData: String? = entity.actionData
        if (_tmpActionData == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpActionData)
        }
        // est_lue, est_masquee and est_epingle use the same 1 or 0 encoding; est_epingle is the
        // first sort key of getNotificationsSystemeActives.
        val _tmp_1: Int = if (entity.estLue) 1 else 0
        statement.bindLong(22, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.estMasquee) 1 else 0
        statement.bindLong(23, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.estEpingle) 1 else 0
        statement.bindLong(24, _tmp_3.toLong())
        val _tmpDateLecture: Long? = entity.dateLecture
        if (_tmpDateLecture == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, _tmpDateLecture)
        }
        // version is an Int widened to Long here and narrowed back with toInt when read, so every
        // value written through this adapter round-trips unchanged.
        statement.bindLong(26, entity.version.toLong())
        statement.bindLong(27, entity.dateCreation)
        statement.bindLong(28, entity.dateModification)
      }
    }
    // Same conflict rule and id handling as the system insert: an id of 0 is bound as NULL by
    // nullif, any other id replaces a clashing row.
    this.__insertAdapterOfNotificationInterne = object : EntityInsertAdapter<NotificationInterne>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `notifications_internes` (`id`,`uuid`,`type_notification`,`titre`,`message`,`priorite`,`reference_type`,`reference_id`,`reference_uuid`,`data_json`,`est_lue`,`est_masquee`,`date_lecture`,`user_id`,`date_creation`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds 15 placeholders; index 14 is user_id, the column every per-user query filters on.
      protected override fun bind(statement: SQLiteStatement, entity: NotificationInterne) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.typeNotification)
        statement.bindText(4, entity.titre)
        statement.bindText(5, entity.message)
        statement.bindText(6, entity.priorite)
        // reference_type, reference_id and type_notification form the triple searched by
        // hasNotificationBeenRead, hasActiveNotification, getLastNotificationForReference and
        // resetReadNotificationsForReference; a row with NULL in reference_type or reference_id
        // never equals a bound argument, so those lookups never see it.
        val _tmpReferenceType: String? = entity.referenceType
        if (_tmpReferenceType == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpReferenceType)
        }
        val _tmpReferenceId: Long? = entity.referenceId
        if (_tmpReferenceId == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpReferenceId)
        }
        val _tmpReferenceUuid: String? = entity.referenceUuid
        if (_tmpReferenceUuid == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpReferenceUuid)
        }
        val _tmpDataJson: String? = entity.dataJson
        if (_tmpDataJson == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpDataJson)
        }
        // est_lue and est_masquee are written as 1 or 0; the unread lists and counts select only
        // rows where both are 0.
        val _tmp: Int = if (entity.estLue) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        val _tmp_1: Int = if (entity.estMasquee) 1 else 0
        statement.bindLong(12, _tmp_1.toLong())
        val _tmpDateLecture: Long? = entity.dateLecture
        if (_tmpDateLecture == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpDateLecture)
        }
        // userId is non-null, so every internal row is tied to exactly one user value.
        statement.bindLong(14, entity.userId)
        statement.bindLong(15, entity.dateCreation)
      }
    }
    // Only the primary key is bound; deleting an entity whose id has no row removes nothing and
    // raises no error.
    this.__deleteAdapterOfNotificationInterne = object : EntityDeleteOrUpdateAdapter<NotificationInterne>() {
      protected override fun createQuery(): String = "DELETE FROM `notifications_internes` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: NotificationInterne) {
        statement.bindLong(1, entity.id)
      }
    }
    // UPDATE OR ABORT: if the new values break a constraint, this statement's changes are undone
    // and an exception is thrown, instead of other rows being replaced.
    this.__updateAdapterOfNotificationSysteme = object : EntityDeleteOrUpdateAdapter<NotificationSysteme>() {
      // The SET list rewrites id with the same value bound in the WHERE clause, so the key itself
      // never changes through this adapter.
      protected override fun createQuery(): String = "UPDATE OR ABORT `notifications_systeme` SET `id` = ?,`uuid` = ?,`titre` = ?,`message` = ?,`type_notification` = ?,`priorite` = ?,`cible_type` = ?,`cible_code_entreprise` = ?,`cible_user_id` = ?,`date_debut` = ?,`date_fin` = ?,`bloquer_app` = ?,`date_blocage` = ?,`message_blocage` = ?,`version_min_requise` = ?,`url_mise_a_jour` = ?,`icone` = ?,`couleur` = ?,`image_url` = ?,`action_type` = ?,`action_data` = ?,`est_lue` = ?,`est_masquee` = ?,`est_epingle` = ?,`date_lecture` = ?,`version` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"

      // Placeholders 1 to 28 carry the new column values in SET order; 29 is the WHERE id.
      protected override fun bind(statement: SQLiteStatement, entity: NotificationSysteme) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.titre)
        statement.bindText(4, entity.message)
        statement.bindText(5, entity.typeNotification)
        statement.bindText(6, entity.priorite)
        statement.bindText(7, entity.cibleType)
        val _tmpCibleCodeEntreprise: String? = entity.cibleCodeEntreprise
        if (_tmpCibleCodeEntreprise == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCibleCodeEntreprise)
        }
        val _tmpCibleUserId: Long? = entity.cibleUserId
        if (_tmpCibleUserId == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpCibleUserId)
        }
        statement.bindLong(10, entity.dateDebut)
        statement.bindLong(11, entity.dateFin)
        val _tmp: Int = if (entity.bloquerApp) 1 else 0
        statement.bindLong(12, _tmp.toLong())
        val _tmpDateBlocage: Long? = entity.dateBlocage
        if (_tmpDateBlocage == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpDateBlocage)
        }
        val _tmpMessageBlocage: String? = entity.messageBlocage
        if (_tmpMessageBlocage == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpMessageBlocage)
        }
        val _tmpVersionMinRequise: String? = entity.versionMinRequise
        if (_tmpVersionMinRequise == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpVersionMinRequise)
        }
        val _tmpUrlMiseAJour: String? = entity.urlMiseAJour
        if (_tmpUrlMiseAJour == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpUrlMiseAJour)
        }
        statement.bindText(17, entity.icone)
        statement.bindText(18, entity.couleur)
        val _tmpImageUrl: String? = entity.imageUrl
        if (_tmpImageUrl == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpImageUrl)
        }
        statement.bindText(20, entity.actionType)
        val _tmpActionData: String? = entity.actionData
        if (_tmpActionData == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpActionData)
        }
        val _tmp_1: Int = if (entity.estLue) 1 else 0
        statement.bindLong(22, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.estMasquee) 1 else 0
        statement.bindLong(23, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.estEpingle) 1 else 0
        statement.bindLong(24, _tmp_3.toLong())
        val _tmpDateLecture: Long? = entity.dateLecture
        if (_tmpDateLecture == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, _tmpDateLecture)
        }
        statement.bindLong(26, entity.version.toLong())
        statement.bindLong(27, entity.dateCreation)
        statement.bindLong(28, entity.dateModification)
        // Same entity.id as index 1; an entity whose id is 0 or absent from the table matches no
        // row and the update changes nothing.
        statement.bindLong(29, entity.id)
      }
    }
    // Same abort rule as the system update, applied to notifications_internes.
    this.__updateAdapterOfNotificationInterne = object : EntityDeleteOrUpdateAdapter<NotificationInterne>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `notifications_internes` SET `id` = ?,`uuid` = ?,`type_notification` = ?,`titre` = ?,`message` = ?,`priorite` = ?,`reference_type` = ?,`reference_id` = ?,`reference_uuid` = ?,`data_json` = ?,`est_lue` = ?,`est_masquee` = ?,`date_lecture` = ?,`user_id` = ?,`date_creation` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: NotificationInterne) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.typeNotification)
        statement.bindText(4, entity.titre)
        statement.bindText(5, entity.message)
        statement.bindText(6, entity.priorite)
        val _tmpReferenceType: String? = entity.referenceType
        if (_tmpReferenceType == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpReferenceType)
        }
        val _tmpReferenceId: Long? = entity.referenceId
        if (_tmpReferenceId == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpReferenceId)
        }
        val _tmpReferenceUuid: String? = entity.referenceUuid
        if (_tmpReferenceUuid == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpReferenceUuid)
        }
        val _tmpDataJson: String? = entity.dataJson
        if (_tmpDataJson == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpDataJson)
        }
        val _tmp: Int = if (entity.estLue) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        val _tmp_1: Int = if (entity.estMasquee) 1 else 0
        statement.bindLong(12, _tmp_1.toLong())
        val _tmpDateLecture: Long? = entity.dateLecture
        if (_tmpDateLecture == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpDateLecture)
        }
        statement.bindLong(14, entity.userId)
        statement.bindLong(15, entity.dateCreation)
        // WHERE id placeholder, after the 15 SET values; an unknown id leaves the table unchanged.
        statement.bindLong(16, entity.id)
      }
    }
  }

  /**
   * performSuspending(db, false, true) runs the block on a writable connection inside a
   * transaction; insertAndReturnId returns the row id SQLite assigned, so a caller passing id 0
   * learns the new key.
   */
  public override suspend fun insertNotificationSysteme(notification: NotificationSysteme): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfNotificationSysteme.insertAndReturnId(_connection, notification)
  }

  /**
   * The whole list is inserted inside one transaction, so an exception on any element rolls back
   * the elements already written; no ids are returned.
   */
  public override suspend fun insertAllNotificationsSysteme(notifications: List<NotificationSysteme>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfNotificationSysteme.insert(_connection, notifications)
  }

  /**
   * Returns the id of the inserted internal row, the value that getNotificationInterneById,
   * marquerNotificationInterneLue and masquerNotificationInterne take.
   */
  public override suspend fun insertNotificationInterne(notification: NotificationInterne): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfNotificationInterne.insertAndReturnId(_connection, notification)
  }

  /**
   * The deleted-row count from handle is discarded, so the caller cannot tell whether a row
   * existed.
   */
  public override suspend fun deleteNotificationInterne(notification: NotificationInterne): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfNotificationInterne.handle(_connection, notification)
  }

  /**
   * Matches by id only; a changed uuid in the entity is written too, and later
   * marquerNotificationSystemeLue and masquerNotificationSysteme must use the new uuid to reach
   * this row.
   */
  public override suspend fun updateNotificationSysteme(notification: NotificationSysteme): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfNotificationSysteme.handle(_connection, notification)
  }

  /**
   * Full-row update by id; est_lue and date_lecture from the entity overwrite whatever
   * marquerNotificationInterneLue wrote before.
   */
  public override suspend fun updateNotificationInterne(notification: NotificationInterne): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfNotificationInterne.handle(_connection, notification)
  }

  /**
   * performSuspending(db, true, false) runs a read-only query outside a transaction. step is
   * called once, so if several rows shared the uuid only the first returned would be mapped, and
   * the SQL does not fix which one that is.
   */
  public override suspend fun getNotificationSystemeByUuid(uuid: String): NotificationSysteme? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM notifications_systeme WHERE uuid = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uuid)
      // Column positions come from the SELECT * result by name, so the mapping does not depend on
      // the table's column order; a missing column throws before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
      val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
      val _columnIndexOfTypeNotification: Int = getColumnIndexOrThrow(_stmt, "type_notification")
      val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
      val _columnIndexOfCibleType: Int = getColumnIndexOrThrow(_stmt, "cible_type")
      val _columnIndexOfCibleCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "cible_code_entreprise")
      val _columnIndexOfCibleUserId: Int = getColumnIndexOrThrow(_stmt, "cible_user_id")
      val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
      val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
      val _columnIndexOfBloquerApp: Int = getColumnIndexOrThrow(_stmt, "bloquer_app")
      val _columnIndexOfDateBlocage: Int = getColumnIndexOrThrow(_stmt, "date_blocage")
      val _columnIndexOfMessageBlocage: Int = getColumnIndexOrThrow(_stmt, "message_blocage")
      val _columnIndexOfVersionMinRequise: Int = getColumnIndexOrThrow(_stmt, "version_min_requise")
      val _columnIndexOfUrlMiseAJour: Int = getColumnIndexOrThrow(_stmt, "url_mise_a_jour")
      val _columnIndexOfIcone: Int = getColumnIndexOrThrow(_stmt, "icone")
      val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
      val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
      val _columnIndexOfActionType: Int = getColumnIndexOrThrow(_stmt, "action_type")
      val _columnIndexOfActionData: Int = getColumnIndexOrThrow(_stmt, "action_data")
      val _columnIndexOfEstLue: Int = getColumnIndexOrThrow(_stmt, "est_lue")
      val _columnIndexOfEstMasquee: Int = getColumnIndexOrThrow(_stmt, "est_masquee")
      val _columnIndexOfEstEpingle: Int = getColumnIndexOrThrow(_stmt, "est_epingle")
      val _columnIndexOfDateLecture: Int = getColumnIndexOrThrow(_stmt, "date_lecture")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      // Stays null when step finds no row, which is how an unknown uuid is reported to the caller.
      val _result: NotificationSysteme?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpTitre: String
        _tmpTitre = _stmt.getText(_columnIndexOfTitre)
        val _tmpMessage: String
        _tmpMessage = _stmt.getText(_columnIndexOfMessage)
        val _tmpTypeNotification: String
        _tmpTypeNotification = _stmt.getText(_columnIndexOfTypeNotification)
        val _tmpPriorite: String
        _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
        val _tmpCibleType: String
        _tmpCibleType = _stmt.getText(_columnIndexOfCibleType)
        // Nullable columns are checked with isNull first; a stored NULL becomes a Kotlin null,
        // never a default value.
        val _tmpCibleCodeEntreprise: String?
        if (_stmt.isNull(_columnIndexOfCibleCodeEntreprise)) {
          _tmpCibleCodeEntreprise = null
        } else {
          _tmpCibleCodeEntreprise = _stmt.getText(_columnIndexOfCibleCodeEntreprise)
        }
        val _tmpCibleUserId: Long?
        if (_stmt.isNull(_columnIndexOfCibleUserId)) {
          _tmpCibleUserId = null
        } else {
          _tmpCibleUserId = _stmt.getLong(_columnIndexOfCibleUserId)
        }
        val _tmpDateDebut: Long
        _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
        val _tmpDateFin: Long
        _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
        // Any non-zero integer reads as true, so a 2 written by other SQL would still mean true.
        val _tmpBloquerApp: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfBloquerApp).toInt()
        _tmpBloquerApp = _tmp != 0
        val _tmpDateBlocage: Long?
        if (_stmt.isNull(_columnIndexOfDateBlocage)) {
          _tmpDateBlocage = null
        } else {
          _tmpDateBlocage = _stmt.getLong(_columnIndexOfDateBlocage)
        }
        val _tmpMessageBlocage: String?
        if (_stmt.isNull(_columnIndexOfMessageBlocage)) {
          _tmpMessageBlocage = null
        } else {
          _tmpMessageBlocage = _stmt.getText(_columnIndexOfMessageBlocage)
        }
        val _tmpVersionMinRequise: String?
        if (_stmt.isNull(_columnIndexOfVersionMinRequise)) {
          _tmpVersionMinRequise = null
        } else {
          _tmpVersionMinRequise = _stmt.getText(_columnIndexOfVersionMinRequise)
        }
        val _tmpUrlMiseAJour: String?
        if (_stmt.isNull(_columnIndexOfUrlMiseAJour)) {
          _tmpUrlMiseAJour = null
        } else {
          _tmpUrlMiseAJour = _stmt.getText(_columnIndexOfUrlMiseAJour)
        }
        val _tmpIcone: String
        _tmpIcone = _stmt.getText(_columnIndexOfIcone)
        val _tmpCouleur: String
        _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
        val _tmpImageUrl: String?
        if (_stmt.isNull(_columnIndexOfImageUrl)) {
          _tmpImageUrl = null
        } else {
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
        }
        val _tmpActionType: String
        _tmpActionType = _stmt.getText(_columnIndexOfActionType)
        val _tmpActionData: String?
        if (_stmt.isNull(_columnIndexOfActionData)) {
          _tmpActionData = null
        } else {
          _tmpActionData = _stmt.getText(_columnIndexOfActionData)
        }
        val _tmpEstLue: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfEstLue).toInt()
        _tmpEstLue = _tmp_1 != 0
        val _tmpEstMasquee: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfEstMasquee).toInt()
        _tmpEstMasquee = _tmp_2 != 0
        val _tmpEstEpingle: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfEstEpingle).toInt()
        _tmpEstEpingle = _tmp_3 != 0
        val _tmpDateLecture: Long?
        if (_stmt.isNull(_columnIndexOfDateLecture)) {
          _tmpDateLecture = null
        } else {
          _tmpDateLecture = _stmt.getLong(_columnIndexOfDateLecture)
        }
        // Narrowed back to Int; values written by the adapters always fit.
        val _tmpVersion: Int
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        // Arguments are passed by position, so their order must match the NotificationSysteme
        // constructor parameters exactly; two swapped String fields would still compile.
        _result = NotificationSysteme(_tmpId,_tmpUuid,_tmpTitre,_tmpMessage,_tmpTypeNotification,_tmpPriorite,_tmpCibleType,_tmpCibleCodeEntreprise,_tmpCibleUserId,_tmpDateDebut,_tmpDateFin,_tmpBloquerApp,_tmpDateBlocage,_tmpMessageBlocage,_tmpVersionMinRequise,_tmpUrlMiseAJour,_tmpIcone,_tmpCouleur,_tmpImageUrl,_tmpActionType,_tmpActionData,_tmpEstLue,_tmpEstMasquee,_tmpEstEpingle,_tmpDateLecture,_tmpVersion,_tmpDateCreation,_tmpDateModification)
      } else {
        _result = null
      }
      _result
    } finally {
      // Closing in finally releases the statement even if a getter or the constructor throws.
      _stmt.close()
    }
  }

  /**
   * Emits the system notifications visible at now, read ones included, and emits again after each
   * change to notifications_systeme. The now value is captured when the Flow is built, so later
   * emissions still test the window at that same moment, not the current time.
   */
  public override fun getNotificationsSystemeActives(now: Long): Flow<List<NotificationSysteme>> {
    // A row is inside the window when date_debut <= now <= date_fin, both ends inclusive: with now
    // = 1000, a row from 1000 to 1000 is listed. Sorting puts pinned rows first, then ranks
    // priorite CRITIQUE 4, HAUTE 3, NORMALE 2 and any other string 1, then newest date_creation; a
    // pinned NORMALE row therefore comes before an unpinned CRITIQUE row.
    val _sql: String = """
        SELECT * FROM notifications_systeme 
        WHERE est_masquee = 0 
        AND date_debut <= ? 
        AND date_fin >= ?
        ORDER BY est_epingle DESC, 
                 CASE priorite 
                    WHEN 'CRITIQUE' THEN 4 
                    WHEN 'HAUTE' THEN 3 
                    WHEN 'NORMALE' THEN 2 
                    ELSE 1 
                 END DESC,
                 date_creation DESC
    """
    // createFlow(db, false, tables) watches notifications_systeme only; writes to
    // notifications_internes never cause a new emission here.
    return createFlow(__db, false, arrayOf("notifications_systeme")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Both placeholders receive the same now: the first is compared with date_debut, the
        // second with date_fin.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, now)
        _argIndex = 2
        _stmt.bindLong(_argIndex, now)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfTypeNotification: Int = getColumnIndexOrThrow(_stmt, "type_notification")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfCibleType: Int = getColumnIndexOrThrow(_stmt, "cible_type")
        val _columnIndexOfCibleCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "cible_code_entreprise")
        val _columnIndexOfCibleUserId: Int = getColumnIndexOrThrow(_stmt, "cible_user_id")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
        val _columnIndexOfBloquerApp: Int = getColumnIndexOrThrow(_stmt, "bloquer_app")
        val _columnIndexOfDateBlocage: Int = getColumnIndexOrThrow(_stmt, "date_blocage")
        val _columnIndexOfMessageBlocage: Int = getColumnIndexOrThrow(_stmt, "message_blocage")
        val _columnIndexOfVersionMinRequise: Int = getColumnIndexOrThrow(_stmt, "version_min_requise")
        val _columnIndexOfUrlMiseAJour: Int = getColumnIndexOrThrow(_stmt, "url_mise_a_jour")
        val _columnIndexOfIcone: Int = getColumnIndexOrThrow(_stmt, "icone")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
        val _columnIndexOfActionType: Int = getColumnIndexOrThrow(_stmt, "action_type")
        val _columnIndexOfActionData: Int = getColumnIndexOrThrow(_stmt, "action_data")
        val _columnIndexOfEstLue: Int = getColumnIndexOrThrow(_stmt, "est_lue")
        val _columnIndexOfEstMasquee: Int = getColumnIndexOrThrow(_stmt, "est_masquee")
        val _columnIndexOfEstEpingle: Int = getColumnIndexOrThrow(_stmt, "est_epingle")
        val _columnIndexOfDateLecture: Int = getColumnIndexOrThrow(_stmt, "date_lecture")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Rows are appended in the order the SQL sorted them; an empty window yields an empty
        // list, not null.
        val _result: MutableList<NotificationSysteme> = mutableListOf()
        while (_stmt.step()) {
          val _item: NotificationSysteme
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpTypeNotification: String
          _tmpTypeNotification = _stmt.getText(_columnIndexOfTypeNotification)
          val _tmpPriorite: String
          _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
          val _tmpCibleType: String
          _tmpCibleType = _stmt.getText(_columnIndexOfCibleType)
          val _tmpCibleCodeEntreprise: String?
          if (_stmt.isNull(_columnIndexOfCibleCodeEntreprise)) {
            _tmpCibleCodeEntreprise = null
          } else {
            _tmpCibleCodeEntreprise = _stmt.getText(_columnIndexOfCibleCodeEntreprise)
          }
          val _tmpCibleUserId: Long?
          if (_stmt.isNull(_columnIndexOfCibleUserId)) {
            _tmpCibleUserId = null
          } else {
            _tmpCibleUserId = _stmt.getLong(_columnIndexOfCibleUserId)
          }
          val _tmpDateDebut: Long
          _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
          val _tmpDateFin: Long
          _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
          val _tmpBloquerApp: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfBloquerApp).toInt()
          _tmpBloquerApp = _tmp != 0
          val _tmpDateBlocage: Long?
          if (_stmt.isNull(_columnIndexOfDateBlocage)) {
            _tmpDateBlocage = null
          } else {
            _tmpDateBlocage = _stmt.getLong(_columnIndexOfDateBlocage)
          }
          val _tmpMessageBlocage: String?
          if (_stmt.isNull(_columnIndexOfMessageBlocage)) {
            _tmpMessageBlocage = null
          } else {
            _tmpMessageBlocage = _stmt.getText(_columnIndexOfMessageBlocage)
          }
          val _tmpVersionMinRequise: String?
          if (_stmt.isNull(_columnIndexOfVersionMinRequise)) {
            _tmpVersionMinRequise = null
          } else {
            _tmpVersionMinRequise = _stmt.getText(_columnIndexOfVersionMinRequise)
          }
          val _tmpUrlMiseAJour: String?
          if (_stmt.isNull(_columnIndexOfUrlMiseAJour)) {
            _tmpUrlMiseAJour = null
          } else {
            _tmpUrlMiseAJour = _stmt.getText(_columnIndexOfUrlMiseAJour)
          }
          val _tmpIcone: String
          _tmpIcone = _stmt.getText(_columnIndexOfIcone)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpActionType: String
          _tmpActionType = _stmt.getText(_columnIndexOfActionType)
          val _tmpActionData: String?
          if (_stmt.isNull(_columnIndexOfActionData)) {
            _tmpActionData = null
          } else {
            _tmpActionData = _stmt.getText(_columnIndexOfActionData)
          }
          val _tmpEstLue: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstLue).toInt()
          _tmpEstLue = _tmp_1 != 0
          val _tmpEstMasquee: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstMasquee).toInt()
          _tmpEstMasquee = _tmp_2 != 0
          val _tmpEstEpingle: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfEstEpingle).toInt()
          _tmpEstEpingle = _tmp_3 != 0
          val _tmpDateLecture: Long?
          if (_stmt.isNull(_columnIndexOfDateLecture)) {
            _tmpDateLecture = null
          } else {
            _tmpDateLecture = _stmt.getLong(_columnIndexOfDateLecture)
          }
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = NotificationSysteme(_tmpId,_tmpUuid,_tmpTitre,_tmpMessage,_tmpTypeNotification,_tmpPriorite,_tmpCibleType,_tmpCibleCodeEntreprise,_tmpCibleUserId,_tmpDateDebut,_tmpDateFin,_tmpBloquerApp,_tmpDateBlocage,_tmpMessageBlocage,_tmpVersionMinRequise,_tmpUrlMiseAJour,_tmpIcone,_tmpCouleur,_tmpImageUrl,_tmpActionType,_tmpActionData,_tmpEstLue,_tmpEstMasquee,_tmpEstEpingle,_tmpDateLecture,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same window and hidden filter as getNotificationsSystemeActives plus est_lue = 0, but with no
   * ORDER BY, so the SQL does not fix the order of the list.
   */
  public override fun getNotificationsSystemeNonLues(now: Long): Flow<List<NotificationSysteme>> {
    val _sql: String = """
        SELECT * FROM notifications_systeme 
        WHERE est_lue = 0 
        AND est_masquee = 0 
        AND date_debut <= ? 
        AND date_fin >= ?
    """
    return createFlow(__db, false, arrayOf("notifications_systeme")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, now)
        _argIndex = 2
        _stmt.bindLong(_argIndex, now)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfTypeNotification: Int = getColumnIndexOrThrow(_stmt, "type_notification")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfCibleType: Int = getColumnIndexOrThrow(_stmt, "cible_type")
        val _columnIndexOfCibleCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "cible_code_entreprise")
        val _columnIndexOfCibleUserId: Int = getColumnIndexOrThrow(_stmt, "cible_user_id")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
        val _columnIndexOfBloquerApp: Int = getColumnIndexOrThrow(_stmt, "bloquer_app")
        val _columnIndexOfDateBlocage: Int = getColumnIndexOrThrow(_stmt, "date_blocage")
        val _columnIndexOfMessageBlocage: Int = getColumnIndexOrThrow(_stmt, "message_blocage")
        val _columnIndexOfVersionMinRequise: Int = getColumnIndexOrThrow(_stmt, "version_min_requise")
        val _columnIndexOfUrlMiseAJour: Int = getColumnIndexOrThrow(_stmt, "url_mise_a_jour")
        val _columnIndexOfIcone: Int = getColumnIndexOrThrow(_stmt, "icone")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
        val _columnIndexOfActionType: Int = getColumnIndexOrThrow(_stmt, "action_type")
        val _columnIndexOfActionData: Int = getColumnIndexOrThrow(_stmt, "action_data")
        val _columnIndexOfEstLue: Int = getColumnIndexOrThrow(_stmt, "est_lue")
        val _columnIndexOfEstMasquee: Int = getColumnIndexOrThrow(_stmt, "est_masquee")
        val _columnIndexOfEstEpingle: Int = getColumnIndexOrThrow(_stmt, "est_epingle")
        val _columnIndexOfDateLecture: Int = getColumnIndexOrThrow(_stmt, "date_lecture")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // For the same now and table state, the size of this list equals what
        // countNotificationsSystemeNonLues emits, since both use the same WHERE clause.
        val _result: MutableList<NotificationSysteme> = mutableListOf()
        while (_stmt.step()) {
          val _item: NotificationSysteme
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpTypeNotification: String
          _tmpTypeNotification = _stmt.getText(_columnIndexOfTypeNotification)
          val _tmpPriorite: String
          _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
          val _tmpCibleType: String
          _tmpCibleType = _stmt.getText(_columnIndexOfCibleType)
          val _tmpCibleCodeEntreprise: String?
          if (_stmt.isNull(_columnIndexOfCibleCodeEntreprise)) {
            _tmpCibleCodeEntreprise = null
          } else {
            _tmpCibleCodeEntreprise = _stmt.getText(_columnIndexOfCibleCodeEntreprise)
          }
          val _tmpCibleUserId: Long?
          if (_stmt.isNull(_columnIndexOfCibleUserId)) {
            _tmpCibleUserId = null
          } else {
            _tmpCibleUserId = _stmt.getLong(_columnIndexOfCibleUserId)
          }
          val _tmpDateDebut: Long
          _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
          val _tmpDateFin: Long
          _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
          val _tmpBloquerApp: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfBloquerApp).toInt()
          _tmpBloquerApp = _tmp != 0
          val _tmpDateBlocage: Long?
          if (_stmt.isNull(_columnIndexOfDateBlocage)) {
            _tmpDateBlocage = null
          } else {
            _tmpDateBlocage = _stmt.getLong(_columnIndexOfDateBlocage)
          }
          val _tmpMessageBlocage: String?
          if (_stmt.isNull(_columnIndexOfMessageBlocage)) {
            _tmpMessageBlocage = null
          } else {
            _tmpMessageBlocage = _stmt.getText(_columnIndexOfMessageBlocage)
          }
          val _tmpVersionMinRequise: String?
          if (_stmt.isNull(_columnIndexOfVersionMinRequise)) {
            _tmpVersionMinRequise = null
          } else {
            _tmpVersionMinRequise = _stmt.getText(_columnIndexOfVersionMinRequise)
          }
          val _tmpUrlMiseAJour: String?
          if (_stmt.isNull(_columnIndexOfUrlMiseAJour)) {
            _tmpUrlMiseAJour = null
          } else {
            _tmpUrlMiseAJour = _stmt.getText(_columnIndexOfUrlMiseAJour)
          }
          val _tmpIcone: String
          _tmpIcone = _stmt.getText(_columnIndexOfIcone)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpActionType: String
          _tmpActionType = _stmt.getText(_columnIndexOfActionType)
          val _tmpActionData: String?
          if (_stmt.isNull(_columnIndexOfActionData)) {
            _tmpActionData = null
          } else {
            _tmpActionData = _stmt.getText(_columnIndexOfActionData)
          }
          val _tmpEstLue: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstLue).toInt()
          _tmpEstLue = _tmp_1 != 0
          val _tmpEstMasquee: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstMasquee).toInt()
          _tmpEstMasquee = _tmp_2 != 0
          val _tmpEstEpingle: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfEstEpingle).toInt()
          _tmpEstEpingle = _tmp_3 != 0
          val _tmpDateLecture: Long?
          if (_stmt.isNull(_columnIndexOfDateLecture)) {
            _tmpDateLecture = null
          } else {
            _tmpDateLecture = _stmt.getLong(_columnIndexOfDateLecture)
          }
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = NotificationSysteme(_tmpId,_tmpUuid,_tmpTitre,_tmpMessage,_tmpTypeNotification,_tmpPriorite,_tmpCibleType,_tmpCibleCodeEntreprise,_tmpCibleUserId,_tmpDateDebut,_tmpDateFin,_tmpBloquerApp,_tmpDateBlocage,_tmpMessageBlocage,_tmpVersionMinRequise,_tmpUrlMiseAJour,_tmpIcone,_tmpCouleur,_tmpImageUrl,_tmpActionType,_tmpActionData,_tmpEstLue,_tmpEstMasquee,_tmpEstEpingle,_tmpDateLecture,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the number of unread, unhidden system notifications inside the window at the captured
   * now, and re-emits on each change to notifications_systeme.
   */
  public override fun countNotificationsSystemeNonLues(now: Long): Flow<Int> {
    val _sql: String = """
        SELECT COUNT(*) FROM notifications_systeme 
        WHERE est_lue = 0 
        AND est_masquee = 0 
        AND date_debut <= ? 
        AND date_fin >= ?
    """
    return createFlow(__db, false, arrayOf("notifications_systeme")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, now)
        _argIndex = 2
        _stmt.bindLong(_argIndex, now)
        val _result: Int
        // COUNT(*) always yields one row, so the 0 branch only guards a missing row; the Long
        // count is narrowed to Int.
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
   * Looks for an app-blocking maintenance notice: type_notification must equal 'MAINTENANCE'
   * exactly and bloquer_app must be 1, inside the same inclusive window. Hidden or read rows still
   * qualify, since est_masquee and est_lue are not tested, so masquerNotificationSysteme does not
   * stop a row from being returned here.
   */
  public override suspend fun getMaintenanceBloquante(now: Long): NotificationSysteme? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        SELECT * FROM notifications_systeme 
        WHERE type_notification = 'MAINTENANCE' 
        AND bloquer_app = 1 
        AND date_debut <= ? 
        AND date_fin >= ?
        ORDER BY date_blocage ASC
        LIMIT 1
    """
    // ORDER BY date_blocage ASC with LIMIT 1 picks the earliest blocking time; in SQLite NULL
    // sorts before any number in ascending order, so a matching row with no date_blocage wins over
    // one with a value.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, now)
      _argIndex = 2
      _stmt.bindLong(_argIndex, now)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
      val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
      val _columnIndexOfTypeNotification: Int = getColumnIndexOrThrow(_stmt, "type_notification")
      val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
      val _columnIndexOfCibleType: Int = getColumnIndexOrThrow(_stmt, "cible_type")
      val _columnIndexOfCibleCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "cible_code_entreprise")
      val _columnIndexOfCibleUserId: Int = getColumnIndexOrThrow(_stmt, "cible_user_id")
      val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
      val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
      val _columnIndexOfBloquerApp: Int = getColumnIndexOrThrow(_stmt, "bloquer_app")
      val _columnIndexOfDateBlocage: Int = getColumnIndexOrThrow(_stmt, "date_blocage")
      val _columnIndexOfMessageBlocage: Int = getColumnIndexOrThrow(_stmt, "message_blocage")
      val _columnIndexOfVersionMinRequise: Int = getColumnIndexOrThrow(_stmt, "version_min_requise")
      val _columnIndexOfUrlMiseAJour: Int = getColumnIndexOrThrow(_stmt, "url_mise_a_jour")
      val _columnIndexOfIcone: Int = getColumnIndexOrThrow(_stmt, "icone")
      val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
      val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
      val _columnIndexOfActionType: Int = getColumnIndexOrThrow(_stmt, "action_type")
      val _columnIndexOfActionData: Int = getColumnIndexOrThrow(_stmt, "action_data")
      val _columnIndexOfEstLue: Int = getColumnIndexOrThrow(_stmt, "est_lue")
      val _columnIndexOfEstMasquee: Int = getColumnIndexOrThrow(_stmt, "est_masquee")
      val _columnIndexOfEstEpingle: Int = getColumnIndexOrThrow(_stmt, "est_epingle")
      val _columnIndexOfDateLecture: Int = getColumnIndexOrThrow(_stmt, "date_lecture")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      // Null when no blocking maintenance is active at now.
      val _result: NotificationSysteme?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpTitre: String
        _tmpTitre = _stmt.getText(_columnIndexOfTitre)
        val _tmpMessage: String
        _tmpMessage = _stmt.getText(_columnIndexOfMessage)
        val _tmpTypeNotification: String
        _tmpTypeNotification = _stmt.getText(_columnIndexOfTypeNotification)
        val _tmpPriorite: String
        _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
        val _tmpCibleType: String
        _tmpCibleType = _stmt.getText(_columnIndexOfCibleType)
        val _tmpCibleCodeEntreprise: String?
        if (_stmt.isNull(_columnIndexOfCibleCodeEntreprise)) {
          _tmpCibleCodeEntreprise = null
        } else {
          _tmpCibleCodeEntreprise = _stmt.getText(_columnIndexOfCibleCodeEntreprise)
        }
        val _tmpCibleUserId: Long?
        if (_stmt.isNull(_columnIndexOfCibleUserId)) {
          _tmpCibleUserId = null
        } else {
          _tmpCibleUserId = _stmt.getLong(_columnIndexOfCibleUserId)
        }
        val _tmpDateDebut: Long
        _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
        val _tmpDateFin: Long
        _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
        val _tmpBloquerApp: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfBloquerApp).toInt()
        _tmpBloquerApp = _tmp != 0
        val _tmpDateBlocage: Long?
        if (_stmt.isNull(_columnIndexOfDateBlocage)) {
          _tmpDateBlocage = null
        } else {
          _tmpDateBlocage = _stmt.getLong(_columnIndexOfDateBlocage)
        }
        val _tmpMessageBlocage: String?
        if (_stmt.isNull(_columnIndexOfMessageBlocage)) {
          _tmpMessageBlocage = null
        } else {
          _tmpMessageBlocage = _stmt.getText(_columnIndexOfMessageBlocage)
        }
        val _tmpVersionMinRequise: String?
        if (_stmt.isNull(_columnIndexOfVersionMinRequise)) {
          _tmpVersionMinRequise = null
        } else {
          _tmpVersionMinRequise = _stmt.getText(_columnIndexOfVersionMinRequise)
        }
        val _tmpUrlMiseAJour: String?
        if (_stmt.isNull(_columnIndexOfUrlMiseAJour)) {
          _tmpUrlMiseAJour = null
        } else {
          _tmpUrlMiseAJour = _stmt.getText(_columnIndexOfUrlMiseAJour)
        }
        val _tmpIcone: String
        _tmpIcone = _stmt.getText(_columnIndexOfIcone)
        val _tmpCouleur: String
        _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
        val _tmpImageUrl: String?
        if (_stmt.isNull(_columnIndexOfImageUrl)) {
          _tmpImageUrl = null
        } else {
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
        }
        val _tmpActionType: String
        _tmpActionType = _stmt.getText(_columnIndexOfActionType)
        val _tmpActionData: String?
        if (_stmt.isNull(_columnIndexOfActionData)) {
          _tmpActionData = null
        } else {
          _tmpActionData = _stmt.getText(_columnIndexOfActionData)
        }
        val _tmpEstLue: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfEstLue).toInt()
        _tmpEstLue = _tmp_1 != 0
        val _tmpEstMasquee: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfEstMasquee).toInt()
        _tmpEstMasquee = _tmp_2 != 0
        val _tmpEstEpingle: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfEstEpingle).toInt()
        _tmpEstEpingle = _tmp_3 != 0
        val _tmpDateLecture: Long?
        if (_stmt.isNull(_columnIndexOfDateLecture)) {
          _tmpDateLecture = null
        } else {
          _tmpDateLecture = _stmt.getLong(_columnIndexOfDateLecture)
        }
        val _tmpVersion: Int
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        _result = NotificationSysteme(_tmpId,_tmpUuid,_tmpTitre,_tmpMessage,_tmpTypeNotification,_tmpPriorite,_tmpCibleType,_tmpCibleCodeEntreprise,_tmpCibleUserId,_tmpDateDebut,_tmpDateFin,_tmpBloquerApp,_tmpDateBlocage,_tmpMessageBlocage,_tmpVersionMinRequise,_tmpUrlMiseAJour,_tmpIcone,_tmpCouleur,_tmpImageUrl,_tmpActionType,_tmpActionData,_tmpEstLue,_tmpEstMasquee,_tmpEstEpingle,_tmpDateLecture,_tmpVersion,_tmpDateCreation,_tmpDateModification)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Looks up one internal notification by primary key with a single step; null when the id has no
   * row.
   */
  public override suspend fun getNotificationInterneById(id: Long): NotificationInterne? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM notifications_internes WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfTypeNotification: Int = getColumnIndexOrThrow(_stmt, "type_notification")
      val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
      val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
      val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
      val _columnIndexOfReferenceType: Int = getColumnIndexOrThrow(_stmt, "reference_type")
      val _columnIndexOfReferenceId: Int = getColumnIndexOrThrow(_stmt, "reference_id")
      val _columnIndexOfReferenceUuid: Int = getColumnIndexOrThrow(_stmt, "reference_uuid")
      val _columnIndexOfDataJson: Int = getColumnIndexOrThrow(_stmt, "data_json")
      val _columnIndexOfEstLue: Int = getColumnIndexOrThrow(_stmt, "est_lue")
      val _columnIndexOfEstMasquee: Int = getColumnIndexOrThrow(_stmt, "est_masquee")
      val _columnIndexOfDateLecture: Int = getColumnIndexOrThrow(_stmt, "date_lecture")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      // Filled only if step finds a row; the id is the primary key, so at most one row can match.
      val _result: NotificationInterne?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpTypeNotification: String
        _tmpTypeNotification = _stmt.getText(_columnIndexOfTypeNotification)
        val _tmpTitre: String
        _tmpTitre = _stmt.getText(_columnIndexOfTitre)
        val _tmpMessage: String
        _tmpMessage = _stmt.getText(_columnIndexOfMessage)
        val _tmpPriorite: String
        _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
        val _tmpReferenceType: String?
        if (_stmt.isNull(_columnIndexOfReferenceType)) {
          _tmpReferenceType = null
        } else {
          _tmpReferenceType = _stmt.getText(_columnIndexOfReferenceType)
        }
        val _tmpReferenceId: Long?
        if (_stmt.isNull(_columnIndexOfReferenceId)) {
          _tmpReferenceId = null
        } else {
          _tmpReferenceId = _stmt.getLong(_columnIndexOfReferenceId)
        }
        val _tmpReferenceUuid: String?
        if (_stmt.isNull(_columnIndexOfReferenceUuid)) {
          _tmpReferenceUuid = null
        } else {
          _tmpReferenceUuid = _stmt.getText(_columnIndexOfReferenceUuid)
        }
        val _tmpDataJson: String?
        if (_stmt.isNull(_columnIndexOfDataJson)) {
          _tmpDataJson = null
        } else {
          _tmpDataJson = _stmt.getText(_columnIndexOfDataJson)
        }
        val _tmpEstLue: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfEstLue).toInt()
        _tmpEstLue = _tmp != 0
        val _tmpEstMasquee: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfEstMasquee).toInt()
        _tmpEstMasquee = _tmp_1 != 0
        val _tmpDateLecture: Long?
        if (_stmt.isNull(_columnIndexOfDateLecture)) {
          _tmpDateLecture = null
        } else {
          _tmpDateLecture = _stmt.getLong(_columnIndexOfDateLecture)
        }
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        // Positional arguments follow the NotificationInterne constructor, whose order differs
        // from the system entity: type_notification comes before titre here.
        _result = NotificationInterne(_tmpId,_tmpUuid,_tmpTypeNotification,_tmpTitre,_tmpMessage,_tmpPriorite,_tmpReferenceType,_tmpReferenceId,_tmpReferenceUuid,_tmpDataJson,_tmpEstLue,_tmpEstMasquee,_tmpDateLecture,_tmpUserId,_tmpDateCreation)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Emits the visible notifications of one user, read ones included, and re-emits on each change
   * to notifications_internes. The order ranks priorite CRITIQUE 4, HAUTE 3, NORMALE 2 and
   * anything else 1, then newest first; this table has no pinned flag. Example: a HAUTE row
   * created at 500 is listed before a NORMALE row created at 900.
   */
  public override fun getNotificationsInternes(userId: Long): Flow<List<NotificationInterne>> {
    val _sql: String = """
        SELECT * FROM notifications_internes 
        WHERE est_masquee = 0 
        AND user_id = ?
        ORDER BY 
            CASE priorite 
                WHEN 'CRITIQUE' THEN 4 
                WHEN 'HAUTE' THEN 3 
                WHEN 'NORMALE' THEN 2 
                ELSE 1 
            END DESC,
            date_creation DESC
    """
    // Watches notifications_internes only; userId is captured once, so a Flow built for user 7
    // keeps filtering on 7.
    return createFlow(__db, false, arrayOf("notifications_internes")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTypeNotification: Int = getColumnIndexOrThrow(_stmt, "type_notification")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfReferenceType: Int = getColumnIndexOrThrow(_stmt, "reference_type")
        val _columnIndexOfReferenceId: Int = getColumnIndexOrThrow(_stmt, "reference_id")
        val _columnIndexOfReferenceUuid: Int = getColumnIndexOrThrow(_stmt, "reference_uuid")
        val _columnIndexOfDataJson: Int = getColumnIndexOrThrow(_stmt, "data_json")
        val _columnIndexOfEstLue: Int = getColumnIndexOrThrow(_stmt, "est_lue")
        val _columnIndexOfEstMasquee: Int = getColumnIndexOrThrow(_stmt, "est_masquee")
        val _columnIndexOfDateLecture: Int = getColumnIndexOrThrow(_stmt, "date_lecture")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        // Rows are appended in SQL order; a user with no visible rows gets an empty list.
        val _result: MutableList<NotificationInterne> = mutableListOf()
        while (_stmt.step()) {
          val _item: NotificationInterne
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTypeNotification: String
          _tmpTypeNotification = _stmt.getText(_columnIndexOfTypeNotification)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpPriorite: String
          _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
          val _tmpReferenceType: String?
          if (_stmt.isNull(_columnIndexOfReferenceType)) {
            _tmpReferenceType = null
          } else {
            _tmpReferenceType = _stmt.getText(_columnIndexOfReferenceType)
          }
          val _tmpReferenceId: Long?
          if (_stmt.isNull(_columnIndexOfReferenceId)) {
            _tmpReferenceId = null
          } else {
            _tmpReferenceId = _stmt.getLong(_columnIndexOfReferenceId)
          }
          val _tmpReferenceUuid: String?
          if (_stmt.isNull(_columnIndexOfReferenceUuid)) {
            _tmpReferenceUuid = null
          } else {
            _tmpReferenceUuid = _stmt.getText(_columnIndexOfReferenceUuid)
          }
          val _tmpDataJson: String?
          if (_stmt.isNull(_columnIndexOfDataJson)) {
            _tmpDataJson = null
          } else {
            _tmpDataJson = _stmt.getText(_columnIndexOfDataJson)
          }
          val _tmpEstLue: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstLue).toInt()
          _tmpEstLue = _tmp != 0
          val _tmpEstMasquee: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstMasquee).toInt()
          _tmpEstMasquee = _tmp_1 != 0
          val _tmpDateLecture: Long?
          if (_stmt.isNull(_columnIndexOfDateLecture)) {
            _tmpDateLecture = null
          } else {
            _tmpDateLecture = _stmt.getLong(_columnIndexOfDateLecture)
          }
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          _item = NotificationInterne(_tmpId,_tmpUuid,_tmpTypeNotification,_tmpTitre,_tmpMessage,_tmpPriorite,_tmpReferenceType,_tmpReferenceId,_tmpReferenceUuid,_tmpDataJson,_tmpEstLue,_tmpEstMasquee,_tmpDateLecture,_tmpUserId,_tmpDateCreation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The user's unread and unhidden rows, with no ORDER BY; for the same user and table state, the
   * list size matches countNotificationsInternesNonLues.
   */
  public override fun getNotificationsInternesNonLues(userId: Long): Flow<List<NotificationInterne>> {
    val _sql: String = """
        SELECT * FROM notifications_internes 
        WHERE est_lue = 0 
        AND est_masquee = 0 
        AND user_id = ?
    """
    return createFlow(__db, false, arrayOf("notifications_internes")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTypeNotification: Int = getColumnIndexOrThrow(_stmt, "type_notification")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfReferenceType: Int = getColumnIndexOrThrow(_stmt, "reference_type")
        val _columnIndexOfReferenceId: Int = getColumnIndexOrThrow(_stmt, "reference_id")
        val _columnIndexOfReferenceUuid: Int = getColumnIndexOrThrow(_stmt, "reference_uuid")
        val _columnIndexOfDataJson: Int = getColumnIndexOrThrow(_stmt, "data_json")
        val _columnIndexOfEstLue: Int = getColumnIndexOrThrow(_stmt, "est_lue")
        val _columnIndexOfEstMasquee: Int = getColumnIndexOrThrow(_stmt, "est_masquee")
        val _columnIndexOfDateLecture: Int = getColumnIndexOrThrow(_stmt, "date_lecture")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _result: MutableList<NotificationInterne> = mutableListOf()
        while (_stmt.step()) {
          val _item: NotificationInterne
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTypeNotification: String
          _tmpTypeNotification = _stmt.getText(_columnIndexOfTypeNotification)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpPriorite: String
          _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
          val _tmpReferenceType: String?
          if (_stmt.isNull(_columnIndexOfReferenceType)) {
            _tmpReferenceType = null
          } else {
            _tmpReferenceType = _stmt.getText(_columnIndexOfReferenceType)
          }
          val _tmpReferenceId: Long?
          if (_stmt.isNull(_columnIndexOfReferenceId)) {
            _tmpReferenceId = null
          } else {
            _tmpReferenceId = _stmt.getLong(_columnIndexOfReferenceId)
          }
          val _tmpReferenceUuid: String?
          if (_stmt.isNull(_columnIndexOfReferenceUuid)) {
            _tmpReferenceUuid = null
          } else {
            _tmpReferenceUuid = _stmt.getText(_columnIndexOfReferenceUuid)
          }
          val _tmpDataJson: String?
          if (_stmt.isNull(_columnIndexOfDataJson)) {
            _tmpDataJson = null
          } else {
            _tmpDataJson = _stmt.getText(_columnIndexOfDataJson)
          }
          val _tmpEstLue: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstLue).toInt()
          _tmpEstLue = _tmp != 0
          val _tmpEstMasquee: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstMasquee).toInt()
          _tmpEstMasquee = _tmp_1 != 0
          val _tmpDateLecture: Long?
          if (_stmt.isNull(_columnIndexOfDateLecture)) {
            _tmpDateLecture = null
          } else {
            _tmpDateLecture = _stmt.getLong(_columnIndexOfDateLecture)
          }
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          _item = NotificationInterne(_tmpId,_tmpUuid,_tmpTypeNotification,_tmpTitre,_tmpMessage,_tmpPriorite,_tmpReferenceType,_tmpReferenceId,_tmpReferenceUuid,_tmpDataJson,_tmpEstLue,_tmpEstMasquee,_tmpDateLecture,_tmpUserId,_tmpDateCreation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the same rows that getNotificationsInternesNonLues lists and re-emits on each change to
   * notifications_internes.
   */
  public override fun countNotificationsInternesNonLues(userId: Long): Flow<Int> {
    val _sql: String = """
        SELECT COUNT(*) FROM notifications_internes 
        WHERE est_lue = 0 
        AND est_masquee = 0 
        AND user_id = ?
    """
    return createFlow(__db, false, arrayOf("notifications_internes")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _result: Int
        // COUNT(*) always yields one row; the Long is narrowed to Int.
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
   * Reports whether any internal notification for the triple was read, across all users, because
   * user_id is not tested. SELECT EXISTS returns one row holding 0 or 1, which becomes the
   * Boolean; the false branch only covers a missing row.
   */
  public override suspend fun hasNotificationBeenRead(
    referenceType: String,
    referenceId: Long,
    typeNotification: String,
  ): Boolean = performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        SELECT EXISTS(
            SELECT 1 FROM notifications_internes 
            WHERE reference_type = ? 
            AND reference_id = ? 
            AND type_notification = ?
            AND est_lue = 1
        )
    """
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Arguments bind in WHERE order: reference_type as text, reference_id as a long,
      // type_notification as text.
      _stmt.bindText(_argIndex, referenceType)
      _argIndex = 2
      _stmt.bindLong(_argIndex, referenceId)
      _argIndex = 3
      _stmt.bindText(_argIndex, typeNotification)
      val _result: Boolean
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp != 0
      } else {
        _result = false
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * True only when some row for the triple is both unread and not hidden; rows that exist but are
   * read or hidden give false. Like the read check, it spans all users.
   */
  public override suspend fun hasActiveNotification(
    referenceType: String,
    referenceId: Long,
    typeNotification: String,
  ): Boolean = performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        SELECT EXISTS(
            SELECT 1 FROM notifications_internes 
            WHERE reference_type = ? 
            AND reference_id = ? 
            AND type_notification = ?
            AND est_lue = 0
            AND est_masquee = 0
        )
    """
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, referenceType)
      _argIndex = 2
      _stmt.bindLong(_argIndex, referenceId)
      _argIndex = 3
      _stmt.bindText(_argIndex, typeNotification)
      val _result: Boolean
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp != 0
      } else {
        _result = false
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns the newest row for the triple by date_creation, whether read or hidden and for any
   * user; when several rows share the top date_creation, SQLite picks one.
   */
  public override suspend fun getLastNotificationForReference(
    referenceType: String,
    referenceId: Long,
    typeNotification: String,
  ): NotificationInterne? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        SELECT * FROM notifications_internes 
        WHERE reference_type = ? 
        AND reference_id = ? 
        AND type_notification = ?
        ORDER BY date_creation DESC
        LIMIT 1
    """
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, referenceType)
      _argIndex = 2
      _stmt.bindLong(_argIndex, referenceId)
      _argIndex = 3
      _stmt.bindText(_argIndex, typeNotification)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfTypeNotification: Int = getColumnIndexOrThrow(_stmt, "type_notification")
      val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
      val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
      val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
      val _columnIndexOfReferenceType: Int = getColumnIndexOrThrow(_stmt, "reference_type")
      val _columnIndexOfReferenceId: Int = getColumnIndexOrThrow(_stmt, "reference_id")
      val _columnIndexOfReferenceUuid: Int = getColumnIndexOrThrow(_stmt, "reference_uuid")
      val _columnIndexOfDataJson: Int = getColumnIndexOrThrow(_stmt, "data_json")
      val _columnIndexOfEstLue: Int = getColumnIndexOrThrow(_stmt, "est_lue")
      val _columnIndexOfEstMasquee: Int = getColumnIndexOrThrow(_stmt, "est_masquee")
      val _columnIndexOfDateLecture: Int = getColumnIndexOrThrow(_stmt, "date_lecture")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _result: NotificationInterne?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpTypeNotification: String
        _tmpTypeNotification = _stmt.getText(_columnIndexOfTypeNotification)
        val _tmpTitre: String
        _tmpTitre = _stmt.getText(_columnIndexOfTitre)
        val _tmpMessage: String
        _tmpMessage = _stmt.getText(_columnIndexOfMessage)
        val _tmpPriorite: String
        _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
        val _tmpReferenceType: String?
        if (_stmt.isNull(_columnIndexOfReferenceType)) {
          _tmpReferenceType = null
        } else {
          _tmpReferenceType = _stmt.getText(_columnIndexOfReferenceType)
        }
        val _tmpReferenceId: Long?
        if (_stmt.isNull(_columnIndexOfReferenceId)) {
          _tmpReferenceId = null
        } else {
          _tmpReferenceId = _stmt.getLong(_columnIndexOfReferenceId)
        }
        val _tmpReferenceUuid: String?
        if (_stmt.isNull(_columnIndexOfReferenceUuid)) {
          _tmpReferenceUuid = null
        } else {
          _tmpReferenceUuid = _stmt.getText(_columnIndexOfReferenceUuid)
        }
        val _tmpDataJson: String?
        if (_stmt.isNull(_columnIndexOfDataJson)) {
          _tmpDataJson = null
        } else {
          _tmpDataJson = _stmt.getText(_columnIndexOfDataJson)
        }
        val _tmpEstLue: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfEstLue).toInt()
        _tmpEstLue = _tmp != 0
        val _tmpEstMasquee: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfEstMasquee).toInt()
        _tmpEstMasquee = _tmp_1 != 0
        val _tmpDateLecture: Long?
        if (_stmt.isNull(_columnIndexOfDateLecture)) {
          _tmpDateLecture = null
        } else {
          _tmpDateLecture = _stmt.getLong(_columnIndexOfDateLecture)
        }
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        _result = NotificationInterne(_tmpId,_tmpUuid,_tmpTypeNotification,_tmpTitre,_tmpMessage,_tmpPriorite,_tmpReferenceType,_tmpReferenceId,_tmpReferenceUuid,_tmpDataJson,_tmpEstLue,_tmpEstMasquee,_tmpDateLecture,_tmpUserId,_tmpDateCreation)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Emits the unread system count plus the user's unread internal count. The system part ignores
   * userId and uses the window at now; the internal part ignores now. Example: 2 visible unread
   * system rows and 3 unread internal rows for the user emit 5.
   */
  public override fun countTotalNotificationsNonLues(userId: Long, now: Long): Flow<Int> {
    val _sql: String = """
        SELECT 
            (SELECT COUNT(*) FROM notifications_systeme 
             WHERE est_lue = 0 AND est_masquee = 0 
             AND date_debut <= ? AND date_fin >= ?) +
            (SELECT COUNT(*) FROM notifications_internes 
             WHERE est_lue = 0 AND est_masquee = 0 AND user_id = ?)
        AS total
    """
    // Watches both tables, so a change to either re-runs the whole sum.
    return createFlow(__db, false, arrayOf("notifications_systeme", "notifications_internes")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders follow the SQL text: now for date_debut, now for date_fin, then userId for
        // the second subquery.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, now)
        _argIndex = 2
        _stmt.bindLong(_argIndex, now)
        _argIndex = 3
        _stmt.bindLong(_argIndex, userId)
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
   * Marks each row with this uuid as read and stamps date_lecture; a row already read gets its
   * date_lecture overwritten. An unknown uuid updates nothing and raises no error, and the system
   * Flows re-emit because their table changed.
   */
  public override suspend fun marquerNotificationSystemeLue(uuid: String, dateLecture: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE notifications_systeme SET est_lue = 1, date_lecture = ? WHERE uuid = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, dateLecture)
      _argIndex = 2
      _stmt.bindText(_argIndex, uuid)
      // step runs the UPDATE once; the number of changed rows is not read.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets est_masquee, which drops the row from the active list, the unread list and the counts;
   * the row stays stored until supprimerNotificationsExpirees removes it.
   */
  public override suspend fun masquerNotificationSysteme(uuid: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE notifications_systeme SET est_masquee = 1 WHERE uuid = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uuid)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * No WHERE clause: every system row, hidden and expired ones included, becomes read and gets the
   * same date_lecture, replacing earlier reading dates.
   */
  public override suspend fun marquerToutesNotificationsSystemeLues(dateLecture: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE notifications_systeme SET est_lue = 1, date_lecture = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, dateLecture)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes rows whose date_fin is strictly before now, read or not; a row with date_fin equal to
   * now survives and is still inside the inclusive window of the active queries.
   */
  public override suspend fun supprimerNotificationsExpirees(now: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM notifications_systeme WHERE date_fin < ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, now)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Marks one internal row read by id; it then leaves the user's unread list and count and makes
   * hasNotificationBeenRead true for its triple.
   */
  public override suspend fun marquerNotificationInterneLue(id: Long, dateLecture: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE notifications_internes SET est_lue = 1, date_lecture = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, dateLecture)
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Hides one internal row by id; it leaves the per-user lists and counts and
   * hasActiveNotification no longer counts it, but it stays stored and
   * getLastNotificationForReference can still return it.
   */
  public override suspend fun masquerNotificationInterne(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE notifications_internes SET est_masquee = 1 WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Marks every row of one user read, hidden ones included, and overwrites date_lecture on rows
   * that were already read.
   */
  public override suspend fun marquerToutesNotificationsInternesLues(userId: Long, dateLecture: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE notifications_internes SET est_lue = 1, date_lecture = ? WHERE user_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, dateLecture)
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes read internal rows created strictly before beforeDate, for all users; unread rows stay
   * whatever their age. Example: with beforeDate = 100, a read row created at 99 is deleted and
   * one created at 100 stays.
   */
  public override suspend fun supprimerAnciennesNotificationsLues(beforeDate: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM notifications_internes WHERE date_creation < ? AND est_lue = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, beforeDate)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes only the read rows for the triple, across all users, so afterwards
   * hasNotificationBeenRead returns false for it, while unread rows and the answer of
   * hasActiveNotification stay as they were.
   */
  public override suspend fun resetReadNotificationsForReference(
    referenceType: String,
    referenceId: Long,
    typeNotification: String,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        DELETE FROM notifications_internes 
        WHERE reference_type = ? 
        AND reference_id = ? 
        AND type_notification = ?
        AND est_lue = 1
    """
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, referenceType)
      _argIndex = 2
      _stmt.bindLong(_argIndex, referenceId)
      _argIndex = 3
      _stmt.bindText(_argIndex, typeNotification)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reports no type converters: every entity field maps directly to a SQLite integer or text
   * column.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

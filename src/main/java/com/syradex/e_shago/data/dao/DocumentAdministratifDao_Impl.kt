/*
 * Maps rows of the documents_administratifs table to DocumentAdministratif objects and back, using
 * Room's SQLite driver API. Three adapters built in init turn an entity into bound parameters: one
 * for insert-or-replace, one for delete by id and one for a full-row update. The queries prepare
 * SQL on a connection that Room supplies and bind arguments by 1-based position. They then look up
 * all 39 column indexes by name and rebuild one entity per row in constructor order. One-shot
 * reads and writes run through performSuspending, while list queries return Flows from createFlow
 * that re-run whenever the table changes. Every row mapper shares the single Converters instance
 * for the type and status columns, and throws when either one decodes to null.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.database.Converters
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.StatutDocument
import com.syradex.e_shago.data.entity.TypeDocument
import javax.annotation.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements DocumentAdministratifDao over the RoomDatabase passed at construction. The suppressed
 * warnings concern casts, unchecked generics and redundant qualifiers. They silence diagnostics
 * only and change nothing at run time.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "RemoveRedundantQualifierName")
class DocumentAdministratifDao_Impl(
  __db: RoomDatabase,
) : DocumentAdministratifDao {
  /**
   * The database that every call goes through. performSuspending and createFlow take it to obtain
   * a connection and run a block on it. For Flows it is also where table invalidation is observed.
   * It is assigned once in init from the constructor parameter of the same name, and it is never
   * reassigned.
   */
  private val __db: RoomDatabase

  /**
   * One Converters instance shared by the three adapters and by all row mappers. The companion
   * helpers have no DAO instance of their own, so they reach it through the DAO reference they are
   * given. It translates TypeDocument and StatutDocument to and from the text held in
   * type_document and statut.
   */
  private val __converters: Converters = Converters()

  /**
   * Binds all 39 columns of an entity for INSERT OR REPLACE. insert, insertAll and insertDocument
   * all share this one adapter, so changing its column list or bind order changes every insert
   * path at once.
   */
  private val __insertAdapterOfDocumentAdministratif: EntityInsertAdapter<DocumentAdministratif>

  /**
   * Binds only the id for a DELETE by key. Used by delete; every other field of the entity passed
   * in is ignored.
   */
  private val __deleteAdapterOfDocumentAdministratif:
      EntityDeleteOrUpdateAdapter<DocumentAdministratif>

  /**
   * Binds all 39 columns and then the id a second time for the WHERE clause. Both update and
   * updateDocument share it, so the two methods behave identically.
   */
  private val __updateAdapterOfDocumentAdministratif:
      EntityDeleteOrUpdateAdapter<DocumentAdministratif>

  /**
   * Wires the database and builds the three adapters. The bind bodies do not run here; they read
   * __converters only when a write happens. __converters is initialised at its declaration, which
   * comes before this block, so it is ready before any bind can run.
   */
  init {
    this.__db = __db
    // INSERT OR REPLACE resolves a key or uniqueness conflict by deleting the conflicting row and
    // writing the new one. Inserting an entity with id 5 while row 5 exists therefore overwrites
    // every column of row 5 instead of failing. Other tables' foreign keys or triggers, if any,
    // see this as a delete followed by an insert.
    this.__insertAdapterOfDocumentAdministratif = object : EntityInsertAdapter<DocumentAdministratif>() {
      // nullif(?, 0) turns a bound id of 0 into NULL, and a NULL key lets SQLite assign a fresh
      // one. A new entity built with id 0 comes back from insert with, for example, 17, while an
      // entity with id 42 is stored as 42. The 39 placeholders map one-to-one and in order to the
      // column list, which the bind indexes below rely on.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `documents_administratifs` (`id`,`numero_document`,`type_document`,`titre`,`client_nom`,`client_telephone`,`client_email`,`client_adresse`,`date_creation`,`date_echeance`,`date_validite`,`montant_total`,`montant_tva`,`montant_ht`,`taux_tva`,`taux_its`,`montant_its`,`remise_type`,`remise_valeur`,`montant_remise`,`description`,`articles_json`,`conditions_paiement`,`notes`,`statut`,`user_id`,`entreprise_id`,`uuid`,`device_id`,`version`,`is_delete`,`date_modification`,`reference_commande`,`mode_livraison`,`adresse_livraison`,`duree_contrat`,`partie_a`,`partie_b`,`objet_contrat`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Copies the entity's fields into the placeholders by 1-based position. Index N must stay
      // aligned with the Nth column named in createQuery. Adding a column therefore means adding
      // it to the SQL and to this method at the same position, and in the update adapter as well.
      protected override fun bind(statement: SQLiteStatement, entity: DocumentAdministratif) {
        // Position 1 receives the raw id, whatever its value. The nullif in the SQL, not this
        // code, decides whether the id becomes NULL.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.numeroDocument)
        // The converter result is nullable, so a null is bound as SQL NULL instead of being passed
        // to bindText. Every reader in this class throws on a NULL type_document, so a row stored
        // that way is rejected when it is later read.
        val _tmpTypeDocument: String? = __converters.fromTypeDocument(entity.typeDocument)
        if (_tmpTypeDocument == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTypeDocument)
        }
        // Positions 4 to 8 are bound with bindText directly, with no null branch. The entity types
        // these fields as non-null, so no null check is needed.
        statement.bindText(4, entity.titre)
        statement.bindText(5, entity.clientNom)
        statement.bindText(6, entity.clientTelephone)
        statement.bindText(7, entity.clientEmail)
        statement.bindText(8, entity.clientAdresse)
        // date_creation is bound as the raw Long. Every list query orders by this value, and the
        // period queries compare it to caller-supplied bounds, so those bounds must use the same
        // unit.
        statement.bindLong(9, entity.dateCreation)
        // dateEcheance may be null. Copying it to a local value allows a smart cast: bindLong is
        // used for a value and bindNull for null. The readers mirror this with an isNull check.
        val _tmpDateEcheance: Long? = entity.dateEcheance
        if (_tmpDateEcheance == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpDateEcheance)
        }
        // dateValidite follows the same nullable pattern at position 11. A missing date is stored
        // as NULL, not as 0.
        val _tmpDateValidite: Long? = entity.dateValidite
        if (_tmpDateValidite == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpDateValidite)
        }
        // The amounts and rates at positions 12 to 17 are bound as doubles. Nothing is rounded
        // here, so the stored value is exactly the double the entity holds.
        statement.bindDouble(12, entity.montantTotal)
        statement.bindDouble(13, entity.montantTva)
        statement.bindDouble(14, entity.montantHt)
        statement.bindDouble(15, entity.tauxTva)
        statement.bindDouble(16, entity.tauxIts)
        statement.bindDouble(17, entity.montantIts)
        // remise_type is stored as text at position 18, and the two discount numbers are stored as
        // doubles at 19 and 20. No arithmetic links them in this class.
        statement.bindText(18, entity.remiseType)
        statement.bindDouble(19, entity.remiseValeur)
        statement.bindDouble(20, entity.montantRemise)
        statement.bindText(21, entity.description)
        // articles_json is stored as one text value. This class neither parses nor checks its
        // content, so whatever string the entity carries is written as-is.
        statement.bindText(22, entity.articlesJson)
        statement.bindText(23, entity.conditionsPaiement)
        statement.bindText(24, entity.notes)
        // The status goes through the converter exactly as the type does, and a null result is
        // bound as NULL. Reading such a row back throws in every mapper below.
        val _tmpStatut: String? = __converters.fromStatutDocument(entity.statut)
        if (_tmpStatut == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpStatut)
        }
        // userId and entrepriseId are widened with toLong() to suit bindLong. Widening to Long
        // never changes the value.
        statement.bindLong(26, entity.userId.toLong())
        statement.bindLong(27, entity.entrepriseId.toLong())
        // uuid and deviceId at positions 28 and 29 are plain text. getDocumentByUuid,
        // getDocumentByUuidForSync and deleteByUuid later match on uuid with exact equality.
        statement.bindText(28, entity.uuid)
        statement.bindText(29, entity.deviceId)
        // version and isDelete are bound as integers. The active queries keep only rows with
        // is_delete = 0, softDelete writes 1, and the sync query compares version with >.
        statement.bindLong(30, entity.version.toLong())
        statement.bindLong(31, entity.isDelete.toLong())
        // date_modification is written exactly as given. No method in this class sets or refreshes
        // it on its own, including softDelete, updateStatut and updateVersion.
        statement.bindLong(32, entity.dateModification)
        // Positions 33 to 39 are plain text fields. objet_contrat at position 39 fills the last
        // placeholder of the insert.
        statement.bindText(33, entity.referenceCommande)
        statement.bindText(34, entity.modeLivraison)
        statement.bindText(35, entity.adresseLivraison)
        statement.bindText(36, entity.dureeContrat)
        statement.bindText(37, entity.partieA)
        statement.bindText(38, entity.partieB)
        statement.bindText(39, entity.objetContrat)
      }
    }
    // Deletes by primary key alone. An entity whose id has no row removes nothing and raises no
    // error.
    this.__deleteAdapterOfDocumentAdministratif = object : EntityDeleteOrUpdateAdapter<DocumentAdministratif>() {
      protected override fun createQuery(): String = "DELETE FROM `documents_administratifs` WHERE `id` = ?"

      // Only the id is bound, to the single placeholder. Two entities with the same id but
      // different other fields delete the same row.
      protected override fun bind(statement: SQLiteStatement, entity: DocumentAdministratif) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    // Rewrites every column of the row whose id matches, id included. The id is set to the same
    // value it is matched on, so the key never changes through this adapter.
    this.__updateAdapterOfDocumentAdministratif = object : EntityDeleteOrUpdateAdapter<DocumentAdministratif>() {
      // UPDATE OR ABORT makes a constraint violation stop this statement and surface as an
      // exception. An id with no matching row updates zero rows and raises no error. This SQL has
      // 40 placeholders: 39 for SET and 1 for WHERE.
      protected override fun createQuery(): String = "UPDATE OR ABORT `documents_administratifs` SET `id` = ?,`numero_document` = ?,`type_document` = ?,`titre` = ?,`client_nom` = ?,`client_telephone` = ?,`client_email` = ?,`client_adresse` = ?,`date_creation` = ?,`date_echeance` = ?,`date_validite` = ?,`montant_total` = ?,`montant_tva` = ?,`montant_ht` = ?,`taux_tva` = ?,`taux_its` = ?,`montant_its` = ?,`remise_type` = ?,`remise_valeur` = ?,`montant_remise` = ?,`description` = ?,`articles_json` = ?,`conditions_paiement` = ?,`notes` = ?,`statut` = ?,`user_id` = ?,`entreprise_id` = ?,`uuid` = ?,`device_id` = ?,`version` = ?,`is_delete` = ?,`date_modification` = ?,`reference_commande` = ?,`mode_livraison` = ?,`adresse_livraison` = ?,`duree_contrat` = ?,`partie_a` = ?,`partie_b` = ?,`objet_contrat` = ? WHERE `id` = ?"

      // Positions 1 to 39 repeat the insert binding exactly, converter handling included. Position
      // 40 is reserved for the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: DocumentAdministratif) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.numeroDocument)
        // The type is converted and NULL-guarded as in the insert adapter. A change to one
        // adapter's handling has to be made in the other as well.
        val _tmpTypeDocument: String? = __converters.fromTypeDocument(entity.typeDocument)
        if (_tmpTypeDocument == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTypeDocument)
        }
        statement.bindText(4, entity.titre)
        statement.bindText(5, entity.clientNom)
        statement.bindText(6, entity.clientTelephone)
        statement.bindText(7, entity.clientEmail)
        statement.bindText(8, entity.clientAdresse)
        statement.bindLong(9, entity.dateCreation)
        val _tmpDateEcheance: Long? = entity.dateEcheance
        if (_tmpDateEcheance == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpDateEcheance)
        }
        val _tmpDateValidite: Long? = entity.dateValidite
        if (_tmpDateValidite == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpDateValidite)
        }
        statement.bindDouble(12, entity.montantTotal)
        statement.bindDouble(13, entity.montantTva)
        statement.bindDouble(14, entity.montantHt)
        statement.bindDouble(15, entity.tauxTva)
        statement.bindDouble(16, entity.tauxIts)
        statement.bindDouble(17, entity.montantIts)
        statement.bindText(18, entity.remiseType)
        statement.bindDouble(19, entity.remiseValeur)
        statement.bindDouble(20, entity.montantRemise)
        statement.bindText(21, entity.description)
        statement.bindText(22, entity.articlesJson)
        statement.bindText(23, entity.conditionsPaiement)
        statement.bindText(24, entity.notes)
        val _tmpStatut: String? = __converters.fromStatutDocument(entity.statut)
        if (_tmpStatut == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpStatut)
        }
        statement.bindLong(26, entity.userId.toLong())
        statement.bindLong(27, entity.entrepriseId.toLong())
        statement.bindText(28, entity.uuid)
        statement.bindText(29, entity.deviceId)
        statement.bindLong(30, entity.version.toLong())
        statement.bindLong(31, entity.isDelete.toLong())
        statement.bindLong(32, entity.dateModification)
        statement.bindText(33, entity.referenceCommande)
        statement.bindText(34, entity.modeLivraison)
        statement.bindText(35, entity.adresseLivraison)
        statement.bindText(36, entity.dureeContrat)
        statement.bindText(37, entity.partieA)
        statement.bindText(38, entity.partieB)
        statement.bindText(39, entity.objetContrat)
        // The id bound a second time, at position 40, selects the row. With id 7 the statement
        // reads SET id = 7, … WHERE id = 7.
        statement.bindLong(40, entity.id.toLong())
      }
    }
  }

  /**
   * performSuspending(db, false, true) runs the block on a writable connection inside a
   * transaction and suspends the caller until it finishes. insertAndReturnId returns the rowid of
   * the written row. An entity with id 0 therefore yields the key SQLite just assigned, and a
   * replaced row yields its id.
   */
  public override suspend fun insert(document: DocumentAdministratif): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDocumentAdministratif.insertAndReturnId(_connection, document)
    _result
  }

  /**
   * Inserts the whole list inside one transaction. If one row fails part-way, the exception rolls
   * back the rows already written by this call. An empty list writes nothing, and no ids are
   * returned.
   */
  public override suspend fun insertAll(documents: List<DocumentAdministratif>) {
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfDocumentAdministratif.insert(_connection, documents)
    }
  }

  /**
   * Uses the same statement, transaction and return value as insert. The two methods differ only
   * in name.
   */
  public override suspend fun insertDocument(document: DocumentAdministratif): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDocumentAdministratif.insertAndReturnId(_connection, document)
    _result
  }

  /**
   * Runs the id-only DELETE in a write transaction. handle reports how many rows were affected,
   * but that count is not returned, so a delete that matched no row looks the same to the caller.
   */
  public override suspend fun delete(document: DocumentAdministratif) {
    performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfDocumentAdministratif.handle(_connection, document)
    }
  }

  /**
   * Overwrites the whole row that matches document.id. Every column is written, including fields
   * the caller did not mean to change, so the entity passed in must be fully loaded.
   */
  public override suspend fun update(document: DocumentAdministratif) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfDocumentAdministratif.handle(_connection, document)
    }
  }

  /**
   * Uses the same adapter and transaction as update. The two methods behave identically.
   */
  public override suspend fun updateDocument(document: DocumentAdministratif) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfDocumentAdministratif.handle(_connection, document)
    }
  }

  /**
   * Returns a Flow of the active documents (is_delete = 0), newest date_creation first. createFlow
   * runs the block when the Flow is collected and again each time a write invalidates
   * documents_administratifs, and it emits a freshly built list every time.
   */
  public override fun getAllActiveDocuments(): Flow<List<DocumentAdministratif>> {
    // Rows with equal date_creation are not otherwise sorted, so their relative order between
    // emissions is not guaranteed.
    val _sql: String = "SELECT * FROM documents_administratifs WHERE is_delete = 0 ORDER BY date_creation DESC"
    // The false argument runs the query outside a transaction. The table array names what to
    // observe, so only writes to documents_administratifs trigger a new run.
    return createFlow(__db, false, arrayOf("documents_administratifs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each index is looked up by name once per run, not once per row. getColumnIndexOrThrow
        // throws if SELECT * no longer returns that column, so a renamed column fails loudly here
        // rather than reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
        val _columnIndexOfTypeDocument: Int = getColumnIndexOrThrow(_stmt, "type_document")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfDateValidite: Int = getColumnIndexOrThrow(_stmt, "date_validite")
        val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
        val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
        val _columnIndexOfMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
        val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
        val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
        val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
        val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt, "conditions_paiement")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt, "reference_commande")
        val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
        val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
        val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
        val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
        val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
        val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
        // The list starts empty. When no active row exists, collectors receive an empty list
        // rather than no emission.
        val _result: MutableList<DocumentAdministratif> = mutableListOf()
        // step() moves to the next row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          val _item: DocumentAdministratif
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNumeroDocument: String
          _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
          // type_document is read into nullable text first. A NULL reaches the converter as null
          // instead of going through getText.
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTypeDocument)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTypeDocument)
          }
          // checkNotNull throws IllegalStateException when the converter gives null. This aborts
          // the whole run: one undecodable row makes the Flow fail rather than skipping that row.
          val _tmpTypeDocument = checkNotNull(__converters.toTypeDocument(_tmp))
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          // A NULL date_echeance becomes null in the entity. getLong is only called when the
          // column holds a value.
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpDateValidite: Long?
          if (_stmt.isNull(_columnIndexOfDateValidite)) {
            _tmpDateValidite = null
          } else {
            _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
          }
          val _tmpMontantTotal: Double
          _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpTauxTva: Double
          _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
          val _tmpTauxIts: Double
          _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
          val _tmpMontantIts: Double
          _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
          val _tmpRemiseType: String
          _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
          val _tmpRemiseValeur: Double
          _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
          val _tmpMontantRemise: Double
          _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpArticlesJson: String
          _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
          val _tmpConditionsPaiement: String
          _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfStatut)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfStatut)
          }
          // The same null-intolerant conversion is applied to statut. A stored status the
          // converter cannot read fails the whole list.
          val _tmpStatut = checkNotNull(__converters.toStatutDocument(_tmp_1))
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpIsDelete: Int
          // is_delete is read as a Long and narrowed to Int with toInt(), which keeps the low 32
          // bits. For 0 and 1 the value is unchanged.
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpReferenceCommande: String
          _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
          val _tmpModeLivraison: String
          _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
          val _tmpAdresseLivraison: String
          _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
          val _tmpDureeContrat: String
          _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
          val _tmpPartieA: String
          _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
          val _tmpPartieB: String
          _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
          val _tmpObjetContrat: String
          _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
          // The arguments follow the entity's constructor order, which matches the column order of
          // the table. Reordering constructor parameters without updating this call would mix up
          // fields of the same type.
          _item = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
          _result.add(_item)
        }
        _result
      } finally {
        // Closes the statement whether mapping succeeded or threw, releasing the native handle
        // before the next emission.
        _stmt.close()
      }
    }
  }

  // Runs the given query and maps every returned row to a DocumentAdministratif.
  private fun readAllActiveDocuments(
    _query: String,
    _connection: SQLiteConnection,
  ): List<DocumentAdministratif> {
    val _stmt: SQLiteStatement = _connection.prepare(_query)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
      val _columnIndexOfTypeDocument: Int = getColumnIndexOrThrow(_stmt, "type_document")
      val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
      val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
      val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
      val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
      val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
      val _columnIndexOfDateValidite: Int = getColumnIndexOrThrow(_stmt, "date_validite")
      val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
      val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
      val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
      val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
      val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
      val _columnIndexOfMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
      val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
      val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
      val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
      val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt, "conditions_paiement")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt, "reference_commande")
      val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
      val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
      val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
      val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
      val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
      val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
      val _result: MutableList<DocumentAdministratif> = mutableListOf()
      while (_stmt.step()) {
        val _item: DocumentAdministratif
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpNumeroDocument: String
        _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
        val _tmpTypeDocument: TypeDocument
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfTypeDocument)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfTypeDocument)
        }
        _tmpTypeDocument =
            __converters.toTypeDocument(_tmp) ?:
                error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
        val _tmpTitre: String
        _tmpTitre = _stmt.getText(_columnIndexOfTitre)
        val _tmpClientNom: String
        _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
        val _tmpClientTelephone: String
        _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
        val _tmpClientEmail: String
        _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
        val _tmpClientAdresse: String
        _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateEcheance: Long?
        if (_stmt.isNull(_columnIndexOfDateEcheance)) {
          _tmpDateEcheance = null
        } else {
          _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
        }
        val _tmpDateValidite: Long?
        if (_stmt.isNull(_columnIndexOfDateValidite)) {
          _tmpDateValidite = null
        } else {
          _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
        }
        val _tmpMontantTotal: Double
        _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
        val _tmpMontantTva: Double
        _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
        val _tmpMontantHt: Double
        _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
        val _tmpTauxTva: Double
        _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
        val _tmpTauxIts: Double
        _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
        val _tmpMontantIts: Double
        _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
        val _tmpRemiseType: String
        _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
        val _tmpRemiseValeur: Double
        _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
        val _tmpMontantRemise: Double
        _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpArticlesJson: String
        _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
        val _tmpConditionsPaiement: String
        _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpStatut: StatutDocument
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfStatut)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfStatut)
        }
        _tmpStatut =
            __converters.toStatutDocument(_tmp_1) ?:
                error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpDeviceId: String
        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpIsDelete: Int
        _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        val _tmpReferenceCommande: String
        _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
        val _tmpModeLivraison: String
        _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
        val _tmpAdresseLivraison: String
        _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
        val _tmpDureeContrat: String
        _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
        val _tmpPartieA: String
        _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
        val _tmpPartieB: String
        _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
        val _tmpObjetContrat: String
        _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
        _item = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * A Flow of one user's active documents, newest first. It re-runs on any write to the table,
   * including writes to other users' rows, and re-emits a list that may be unchanged.
   */
  public override fun getDocumentsByUser(userId: Long): Flow<List<DocumentAdministratif>> {
    val _sql: String =
        "SELECT * FROM documents_administratifs WHERE is_delete = 0 AND user_id = ? ORDER BY date_creation DESC"
    return createFlow(__db, false, arrayOf("documents_administratifs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The SQL has a single placeholder, user_id, which is bound at index 1 before the first
        // step.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        // Column lookup proceeds as in getAllActiveDocuments. A missing column throws before any
        // row is read, so nothing partial is emitted.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
        val _columnIndexOfTypeDocument: Int = getColumnIndexOrThrow(_stmt, "type_document")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfDateValidite: Int = getColumnIndexOrThrow(_stmt, "date_validite")
        val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
        val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
        val _columnIndexOfMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
        val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
        val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
        val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
        val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt,
            "conditions_paiement")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt, "reference_commande")
        val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
        val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
        val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
        val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
        val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
        val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
        val _result: MutableList<DocumentAdministratif> = mutableListOf()
        // Each row produces one entity, appended in date order. The list order therefore matches
        // ORDER BY date_creation DESC.
        while (_stmt.step()) {
          val _item: DocumentAdministratif
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNumeroDocument: String
          _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
          val _tmpTypeDocument: TypeDocument
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTypeDocument)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTypeDocument)
          }
          // error() throws IllegalStateException with the message shown. The message does not
          // include the stored text or the row id, so the failing row has to be found separately.
          _tmpTypeDocument =
              __converters.toTypeDocument(_tmp) ?:
                  error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          // A NULL due date maps to null and not to 0. This keeps "no date" distinct from a date
          // stored as zero.
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpDateValidite: Long?
          if (_stmt.isNull(_columnIndexOfDateValidite)) {
            _tmpDateValidite = null
          } else {
            _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
          }
          val _tmpMontantTotal: Double
          _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpTauxTva: Double
          _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
          val _tmpTauxIts: Double
          _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
          val _tmpMontantIts: Double
          _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
          val _tmpRemiseType: String
          _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
          val _tmpRemiseValeur: Double
          _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
          val _tmpMontantRemise: Double
          _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpArticlesJson: String
          _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
          val _tmpConditionsPaiement: String
          _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpStatut: StatutDocument
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfStatut)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfStatut)
          }
          // An unreadable status aborts this run of the Flow as well, so a single bad row prevents
          // every row for this user from being emitted.
          _tmpStatut =
              __converters.toStatutDocument(_tmp_1) ?:
                  error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpReferenceCommande: String
          _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
          val _tmpModeLivraison: String
          _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
          val _tmpAdresseLivraison: String
          _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
          val _tmpDureeContrat: String
          _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
          val _tmpPartieA: String
          _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
          val _tmpPartieB: String
          _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
          val _tmpObjetContrat: String
          _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
          // The constructor arguments keep the same positional order as in every other mapper in
          // this class.
          _item = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally keeps the statement from leaking even when the error() calls above
        // throw.
        _stmt.close()
      }
    }
  }

  /**
   * Returns one page of active documents, newest first, as a plain list. Unlike the Flow queries
   * it does not update itself, so callers must call again to see later writes.
   */
  public override suspend fun getAllActiveDocumentsPaginated(limit: Int, offset: Int):
      List<DocumentAdministratif> {
    val _sql: String =
        "SELECT * FROM documents_administratifs WHERE is_delete = 0 ORDER BY date_creation DESC LIMIT ? OFFSET ?"
    // performSuspending(db, true, false) uses a read-only connection without a transaction. Rows
    // written between two page calls can shift which rows fall on a given page.
    return performSuspending(__db, true, false) { _connection ->
      queryAllActiveDocumentsPaginated(_connection, _sql, limit, offset)
    }
  }

    /**
     * Prepares the page query on the given connection, binds limit then offset, and maps each
     * returned row. The caller owns the connection, while this method owns and closes the
     * statement.
     */
    private fun queryAllActiveDocumentsPaginated(
        _connection: SQLiteConnection,
        _sql: String,
        limit: Int,
        offset: Int,
    ): List<DocumentAdministratif> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // limit and offset are widened from Int to Long. In SQLite a negative LIMIT means no
            // limit, so a limit of -1 returns every remaining row.
            _stmt.bindLong(_argIndex, limit.toLong())
            _argIndex = 2
            // Offset fills the second placeholder because OFFSET follows LIMIT in the SQL text.
            // Swapping these two binds would swap the meaning of the arguments.
            _stmt.bindLong(_argIndex, offset.toLong())
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
            val _columnIndexOfTypeDocument: Int = getColumnIndexOrThrow(_stmt, "type_document")
            val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
            val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
            val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
            val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
            val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
            val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
            val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
            val _columnIndexOfDateValidite: Int = getColumnIndexOrThrow(_stmt, "date_validite")
            val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
            val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
            val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
            val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
            val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
            val _columnIndexOfMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
            val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
            val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
            val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
            val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
            val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt, "conditions_paiement")
            val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
            val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
            val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
            val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
            val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
            val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
            val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
            val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
            val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
            val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt, "reference_commande")
            val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
            val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
            val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
            val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
            val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
            val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
            // The list grows to at most limit entries, since SQLite stops returning rows once the
            // LIMIT is reached.
            val _result: MutableList<DocumentAdministratif> = mutableListOf()
            while (_stmt.step()) {
                val _item: DocumentAdministratif
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpNumeroDocument: String
                _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
                val _tmpTypeDocument: TypeDocument
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfTypeDocument)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfTypeDocument)
                }
                // The converter result is checked by an explicit if. A null type throws
                // IllegalStateException, and finally still closes the statement.
                val _tmp_1: TypeDocument? = __converters.toTypeDocument(_tmp)
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
                } else {
                    _tmpTypeDocument = _tmp_1
                }
                val _tmpTitre: String
                _tmpTitre = _stmt.getText(_columnIndexOfTitre)
                val _tmpClientNom: String
                _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
                val _tmpClientTelephone: String
                _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
                val _tmpClientEmail: String
                _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
                val _tmpClientAdresse: String
                _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
                val _tmpDateCreation: Long
                _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
                val _tmpDateEcheance: Long?
                if (_stmt.isNull(_columnIndexOfDateEcheance)) {
                    _tmpDateEcheance = null
                } else {
                    _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
                }
                val _tmpDateValidite: Long?
                if (_stmt.isNull(_columnIndexOfDateValidite)) {
                    _tmpDateValidite = null
                } else {
                    _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
                }
                val _tmpMontantTotal: Double
                _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
                val _tmpMontantTva: Double
                _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
                val _tmpMontantHt: Double
                _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
                val _tmpTauxTva: Double
                _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
                val _tmpTauxIts: Double
                _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
                val _tmpMontantIts: Double
                _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
                val _tmpRemiseType: String
                _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
                val _tmpRemiseValeur: Double
                _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
                val _tmpMontantRemise: Double
                _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
                val _tmpDescription: String
                _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                val _tmpArticlesJson: String
                _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
                val _tmpConditionsPaiement: String
                _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
                val _tmpNotes: String
                _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                val _tmpStatut: StatutDocument
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfStatut)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfStatut)
                }
                // The status receives the same explicit null check. Either failure ends the page
                // without returning any of the rows already mapped.
                val _tmp_3: StatutDocument? = __converters.toStatutDocument(_tmp_2)
                if (_tmp_3 == null) {
                    error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
                } else {
                    _tmpStatut = _tmp_3
                }
                val _tmpUserId: Long
                _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                val _tmpEntrepriseId: Long
                _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
                val _tmpUuid: String
                _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                val _tmpDeviceId: String
                _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
                val _tmpVersion: Long
                _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
                val _tmpIsDelete: Int
                _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
                val _tmpDateModification: Long
                _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
                val _tmpReferenceCommande: String
                _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
                val _tmpModeLivraison: String
                _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
                val _tmpAdresseLivraison: String
                _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
                val _tmpDureeContrat: String
                _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
                val _tmpPartieA: String
                _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
                val _tmpPartieB: String
                _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
                val _tmpObjetContrat: String
                _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
                // Fields go into the constructor by position, exactly as in the Flow readers. The
                // pages contain the same entity shape as the full lists.
                _item = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
                _result.add(_item)
            }
            // The filled list is returned from inside try, and finally runs before control leaves,
            // so the statement is always closed.
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns a page of one user's active documents. The arguments are bound as user, limit and
     * offset, matching the three placeholders in that order.
     */
    public override suspend fun getDocumentsByUserPaginated(
        userId: Long,
        limit: Int,
        offset: Int,
    ): List<DocumentAdministratif> {
        // user_id comes before LIMIT and OFFSET in the SQL, which fixes the bind positions as 1, 2
        // and 3.
        val _sql: String = "SELECT * FROM documents_administratifs WHERE is_delete = 0 AND user_id = ? ORDER BY date_creation DESC LIMIT ? OFFSET ?"
        // This is a read-only call without a transaction, like the unfiltered page. Each call sees
        // the table as it is at that moment.
        return performSuspending(__db, true, false) { _connection ->
            queryDocumentsByUserPaginated(_connection, _sql, userId, limit, offset)
        }
    }

    /**
     * Binds userId at 1, limit at 2 and offset at 3, then maps the rows exactly as the unfiltered
     * page reader does.
     */
    private fun queryDocumentsByUserPaginated(
        _connection: SQLiteConnection,
        _sql: String,
        userId: Long,
        limit: Int,
        offset: Int,
    ): List<DocumentAdministratif> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // userId is a Long already, so it goes to bindLong without widening.
            _stmt.bindLong(_argIndex, userId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, limit.toLong())
            _argIndex = 3
            // The offset is widened from Int just like the limit. An offset of 0 starts at the
            // newest row for this user.
            _stmt.bindLong(_argIndex, offset.toLong())
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
            val _columnIndexOfTypeDocument: Int = getColumnIndexOrThrow(_stmt, "type_document")
            val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
            val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
            val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
            val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
            val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
            val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
            val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
            val _columnIndexOfDateValidite: Int = getColumnIndexOrThrow(_stmt, "date_validite")
            val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
            val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
            val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
            val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
            val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
            val _columnIndexOfMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
            val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
            val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
            val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
            val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
            val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt, "conditions_paiement")
            val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
            val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
            val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
            val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
            val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
            val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
            val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
            val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
            val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
            val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt, "reference_commande")
            val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
            val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
            val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
            val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
            val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
            val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
            val _result: MutableList<DocumentAdministratif> = mutableListOf()
            while (_stmt.step()) {
                val _item: DocumentAdministratif
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpNumeroDocument: String
                _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
                val _tmpTypeDocument: TypeDocument
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfTypeDocument)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfTypeDocument)
                }
                // A type the converter cannot decode stops this page with IllegalStateException.
                // No partial page is returned.
                val _tmp_1: TypeDocument? = __converters.toTypeDocument(_tmp)
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
                } else {
                    _tmpTypeDocument = _tmp_1
                }
                val _tmpTitre: String
                _tmpTitre = _stmt.getText(_columnIndexOfTitre)
                val _tmpClientNom: String
                _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
                val _tmpClientTelephone: String
                _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
                val _tmpClientEmail: String
                _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
                val _tmpClientAdresse: String
                _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
                val _tmpDateCreation: Long
                _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
                val _tmpDateEcheance: Long?
                if (_stmt.isNull(_columnIndexOfDateEcheance)) {
                    _tmpDateEcheance = null
                } else {
                    _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
                }
                val _tmpDateValidite: Long?
                if (_stmt.isNull(_columnIndexOfDateValidite)) {
                    _tmpDateValidite = null
                } else {
                    _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
                }
                val _tmpMontantTotal: Double
                _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
                val _tmpMontantTva: Double
                _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
                val _tmpMontantHt: Double
                _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
                val _tmpTauxTva: Double
                _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
                val _tmpTauxIts: Double
                _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
                val _tmpMontantIts: Double
                _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
                val _tmpRemiseType: String
                _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
                val _tmpRemiseValeur: Double
                _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
                val _tmpMontantRemise: Double
                _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
                val _tmpDescription: String
                _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                val _tmpArticlesJson: String
                _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
                val _tmpConditionsPaiement: String
                _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
                val _tmpNotes: String
                _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                val _tmpStatut: StatutDocument
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfStatut)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfStatut)
                }
                // A status the converter cannot decode is rejected the same way. It shares the
                // same message format as every other mapper.
                val _tmp_3: StatutDocument? = __converters.toStatutDocument(_tmp_2)
                if (_tmp_3 == null) {
                    error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
                } else {
                    _tmpStatut = _tmp_3
                }
                val _tmpUserId: Long
                _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                val _tmpEntrepriseId: Long
                _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
                val _tmpUuid: String
                _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                val _tmpDeviceId: String
                _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
                val _tmpVersion: Long
                _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
                val _tmpIsDelete: Int
                _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
                val _tmpDateModification: Long
                _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
                val _tmpReferenceCommande: String
                _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
                val _tmpModeLivraison: String
                _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
                val _tmpAdresseLivraison: String
                _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
                val _tmpDureeContrat: String
                _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
                val _tmpPartieA: String
                _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
                val _tmpPartieB: String
                _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
                val _tmpObjetContrat: String
                _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
                // The entity is built in constructor order. Rows for other users never appear,
                // because user_id is filtered in SQL and not here.
                _item = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
                _result.add(_item)
            }
            // The completed page returns before finally closes the statement.
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Looks up a document by id whatever its is_delete value, so a soft-deleted document is still
     * returned. The result is null when no row has that id.
     */
    public override suspend fun getDocumentById(documentId: Long): DocumentAdministratif? {
        val _sql: String = "SELECT * FROM documents_administratifs WHERE id = ?"
        // The DAO is passed to the private helper explicitly. The helper reads the converters
        // through that reference rather than through this.
        return performSuspending(__db, true, false) { _connection ->
            queryDocumentById(_sql, documentId, this@DocumentAdministratifDao_Impl, _connection)
        }
    }

  /**
   * Finds a document by uuid, including soft-deleted rows, and returns null when none matches. The
   * block is an explicit Function1 object rather than a lambda, so inside it this is that object,
   * and the outer DAO has to be named as this@DocumentAdministratifDao_Impl.
   */
  override suspend fun getDocumentByUuid(uuid: String): DocumentAdministratif? = 
      performSuspending(__db, true, false, object : Function1<SQLiteConnection, DocumentAdministratif?> {
    public override fun invoke(_connection: SQLiteConnection): DocumentAdministratif? {
      // LIMIT 1 returns at most one row even if several share a uuid. There is no ORDER BY, so
      // which row wins is unspecified.
      val _sql: String = "SELECT * FROM documents_administratifs WHERE uuid = ? LIMIT 1"
      return queryDocumentByUuid(_sql, uuid, this@DocumentAdministratifDao_Impl, _connection)
    }
  })

  /**
   * A Flow of active documents whose type_document equals the given text. type is bound as-is
   * without going through the converter, so it must be in the stored text form that the converter
   * writes.
   */
  override fun getDocumentsByType(type: String): Flow<List<DocumentAdministratif>> {
    val _sql: String =
        "SELECT * FROM documents_administratifs WHERE is_delete = 0 AND type_document = ? ORDER BY date_creation DESC"
    // The row mapping lives in the companion helper. The DAO is passed along so the helper can
    // reach __converters.
    return createFlow(__db, false, arrayOf("documents_administratifs")) { _connection ->
      getDocumentsByTypeLambda12(_sql, type, this@DocumentAdministratifDao_Impl, _connection)
    }
  }

  // Reads the first row matching the given id, or returns null when there is none.
  private fun queryDocumentById(
    _sql: String,
    id: Long,
    _dao_impl: DocumentAdministratifDao_Impl,
    _connection: SQLiteConnection,
  ): DocumentAdministratif? {
    // The statement is prepared from the SQL passed in by getDocumentById. This helper relies on
    // that SQL having exactly one placeholder.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The id is bound at index 1 with bindLong. Only a row whose id equals this value can be
      // returned.
      _stmt.bindLong(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
      val _columnIndexOfTypeDocument: Int = getColumnIndexOrThrow(_stmt, "type_document")
      val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
      val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
      val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
      val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
      val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
      val _columnIndexOfDateValidite: Int = getColumnIndexOrThrow(_stmt, "date_validite")
      val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
      val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
      val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
      val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
      val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
      val _columnIndexOfMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
      val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
      val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
      val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
      val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt, "conditions_paiement")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt, "reference_commande")
      val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
      val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
      val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
      val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
      val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
      val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
      // The result is declared without a value and assigned on both branches of the step() check,
      // so the compiler ensures it is set on every path.
      val _result: DocumentAdministratif?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpNumeroDocument: String
        _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
        val _tmpTypeDocument: TypeDocument
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfTypeDocument)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfTypeDocument)
        }
        // The converters are reached through the DAO reference passed in. In the shown code that
        // reference is always this instance, because getDocumentById passes
        // this@DocumentAdministratifDao_Impl.
        val _tmp_1: TypeDocument? = _dao_impl.__converters.toTypeDocument(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
        } else {
          _tmpTypeDocument = _tmp_1
        }
        val _tmpTitre: String
        _tmpTitre = _stmt.getText(_columnIndexOfTitre)
        val _tmpClientNom: String
        _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
        val _tmpClientTelephone: String
        _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
        val _tmpClientEmail: String
        _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
        val _tmpClientAdresse: String
        _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateEcheance: Long?
        if (_stmt.isNull(_columnIndexOfDateEcheance)) {
          _tmpDateEcheance = null
        } else {
          _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
        }
        val _tmpDateValidite: Long?
        if (_stmt.isNull(_columnIndexOfDateValidite)) {
          _tmpDateValidite = null
        } else {
          _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
        }
        val _tmpMontantTotal: Double
        _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
        val _tmpMontantTva: Double
        _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
        val _tmpMontantHt: Double
        _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
        val _tmpTauxTva: Double
        _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
        val _tmpTauxIts: Double
        _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
        val _tmpMontantIts: Double
        _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
        val _tmpRemiseType: String
        _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
        val _tmpRemiseValeur: Double
        _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
        val _tmpMontantRemise: Double
        _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpArticlesJson: String
        _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
        val _tmpConditionsPaiement: String
        _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpStatut: StatutDocument
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfStatut)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfStatut)
        }
        // An undecodable status throws here. getDocumentById then fails instead of returning null,
        // which callers should not read as "not found".
        val _tmp_3: StatutDocument? = _dao_impl.__converters.toStatutDocument(_tmp_2)
        if (_tmp_3 == null) {
          error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
        } else {
          _tmpStatut = _tmp_3
        }
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpDeviceId: String
        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpIsDelete: Int
        _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        val _tmpReferenceCommande: String
        _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
        val _tmpModeLivraison: String
        _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
        val _tmpAdresseLivraison: String
        _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
        val _tmpDureeContrat: String
        _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
        val _tmpPartieA: String
        _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
        val _tmpPartieB: String
        _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
        val _tmpObjetContrat: String
        _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
        // The entity is built positionally in the same order as every list mapper.
        _result = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
      } else {
        // A missing row yields null, and the caller of getDocumentById receives null unchanged.
        _result = null
      }
      return _result
    } finally {
      // The statement is closed whether a row was found, none was found, or a converter threw.
      _stmt.close()
    }
  }

  // Reads the first row matching the given uuid, or returns null when there is none.
  private fun queryDocumentByUuid(
    _sql: String,
    uuid: String,
    _dao_impl: DocumentAdministratifDao_Impl,
    _connection: SQLiteConnection,
  ): DocumentAdministratif? {
    // Prepares the uuid query given by getDocumentByUuid. That SQL carries LIMIT 1 and one text
    // placeholder.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The uuid is bound as text and compared with =, so only an exact string match is found. A
      // uuid differing in case or whitespace does not match.
      _stmt.bindText(_argIndex, uuid)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
      val _columnIndexOfTypeDocument: Int = getColumnIndexOrThrow(_stmt, "type_document")
      val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
      val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
      val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
      val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
      val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
      val _columnIndexOfDateValidite: Int = getColumnIndexOrThrow(_stmt, "date_validite")
      val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
      val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
      val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
      val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
      val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
      val _columnIndexOfMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
      val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
      val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
      val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
      val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt, "conditions_paiement")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt, "reference_commande")
      val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
      val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
      val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
      val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
      val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
      val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
      val _result: DocumentAdministratif?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpNumeroDocument: String
        _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
        val _tmpTypeDocument: TypeDocument
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfTypeDocument)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfTypeDocument)
        }
        // Type decoding uses the DAO reference passed in. A null decode throws instead of
        // returning a partial entity.
        val _tmp_1: TypeDocument? = _dao_impl.__converters.toTypeDocument(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
        } else {
          _tmpTypeDocument = _tmp_1
        }
        val _tmpTitre: String
        _tmpTitre = _stmt.getText(_columnIndexOfTitre)
        val _tmpClientNom: String
        _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
        val _tmpClientTelephone: String
        _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
        val _tmpClientEmail: String
        _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
        val _tmpClientAdresse: String
        _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateEcheance: Long?
        if (_stmt.isNull(_columnIndexOfDateEcheance)) {
          _tmpDateEcheance = null
        } else {
          _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
        }
        val _tmpDateValidite: Long?
        if (_stmt.isNull(_columnIndexOfDateValidite)) {
          _tmpDateValidite = null
        } else {
          _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
        }
        val _tmpMontantTotal: Double
        _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
        val _tmpMontantTva: Double
        _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
        val _tmpMontantHt: Double
        _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
        val _tmpTauxTva: Double
        _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
        val _tmpTauxIts: Double
        _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
        val _tmpMontantIts: Double
        _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
        val _tmpRemiseType: String
        _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
        val _tmpRemiseValeur: Double
        _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
        val _tmpMontantRemise: Double
        _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpArticlesJson: String
        _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
        val _tmpConditionsPaiement: String
        _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpStatut: StatutDocument
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfStatut)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfStatut)
        }
        // The status must also decode, or the lookup throws even though a row with that uuid
        // exists.
        val _tmp_3: StatutDocument? = _dao_impl.__converters.toStatutDocument(_tmp_2)
        if (_tmp_3 == null) {
          error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
        } else {
          _tmpStatut = _tmp_3
        }
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpDeviceId: String
        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpIsDelete: Int
        _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        val _tmpReferenceCommande: String
        _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
        val _tmpModeLivraison: String
        _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
        val _tmpAdresseLivraison: String
        _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
        val _tmpDureeContrat: String
        _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
        val _tmpPartieA: String
        _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
        val _tmpPartieB: String
        _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
        val _tmpObjetContrat: String
        _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
        // The row becomes the single entity returned through performSuspending to the suspended
        // caller.
        _result = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
      } else {
        _result = null
      }
      // Returns either the mapped document or null, after finally has closed the statement.
      return _result
    } finally {
      _stmt.close()
    }
  }

    /**
     * A Flow of one user's active documents of a given type, newest first. It is delegated to the
     * companion helper, which binds type at 1 and userId at 2.
     */
    public override fun getDocumentsByTypeAndUser(type: String, userId: Long):
            Flow<List<DocumentAdministratif>> {
        // type_document precedes user_id in the SQL, which fixes the bind order used by the
        // helper.
        val _sql: String = "SELECT * FROM documents_administratifs WHERE is_delete = 0 AND type_document = ? AND user_id = ? ORDER BY date_creation DESC"
        return createFlow(__db, false, arrayOf("documents_administratifs")) { _connection ->
            val _result: List<DocumentAdministratif> = getDocumentsByTypeAndUserLambda13(_sql,
                type, userId, this@DocumentAdministratifDao_Impl,
                _connection)
            // The helper's list is emitted as-is. An empty list is emitted when the user has no
            // document of that type.
            _result
        }
    }

    /**
     * A Flow of active documents whose statut text equals the argument. As with type, the
     * comparison is made against the stored converter text, not against a StatutDocument value.
     */
    public override fun getDocumentsByStatut(statut: String):
            Flow<List<DocumentAdministratif>> {
        // This query has no user filter, so documents from all users with the matching status are
        // listed.
        val _sql: String = "SELECT * FROM documents_administratifs WHERE is_delete = 0 AND statut = ? ORDER BY date_creation DESC"
        return createFlow(__db, false, arrayOf("documents_administratifs")) { _connection ->
            val _result: List<DocumentAdministratif> = getDocumentsByStatutLambda14(_sql,
                statut, this@DocumentAdministratifDao_Impl,
                _connection)
            _result
        }
    }

  // Runs the status query on the given connection and maps every row to a document.
  private fun getDocumentsByStatutLambda14(
    query: String,
    statut: String,
    impl: DocumentAdministratifDao_Impl,
    _connection: SQLiteConnection,
  ): MutableList<DocumentAdministratif> {
    // The statement is prepared before the try block. If prepare itself throws, there is nothing
    // to close yet.
    val _stmt: SQLiteStatement = _connection.prepare(query)
    // The result list is created before try, and it is returned after finally closes the
    // statement. If mapping throws, the exception propagates and the partial list is never handed
    // back.
    val _result: MutableList<DocumentAdministratif> = mutableListOf()
    try {
      var _argIndex: Int = 1
      // statut is bound as raw text at index 1, the only placeholder in this query.
      _stmt.bindText(_argIndex, statut)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
      val _columnIndexOfTypeDocument: Int = getColumnIndexOrThrow(_stmt, "type_document")
      val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
      val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
      val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
      val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
      val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
      val _columnIndexOfDateValidite: Int = getColumnIndexOrThrow(_stmt, "date_validite")
      val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
      val _columnIndexOfMontantTVA: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
      val _columnIndexOfMontantHT: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
      val _columnIndexOfTauxTVA: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
      val _columnIndexOfTauxITS: Int = getColumnIndexOrThrow(_stmt, "taux_its")
      val _columnIndexOfMontantITS: Int = getColumnIndexOrThrow(_stmt, "montant_its")
      val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
      val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
      val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
      val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt, "conditions_paiement")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt, "reference_commande")
      val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
      val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
      val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
      val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
      val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
      val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
      // The loop appends one entity per matching row, in the date order set by the SQL.
      while (_stmt.step()) {
        val _item: DocumentAdministratif
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpNumeroDocument: String
        _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
        val _tmpTypeDocument: TypeDocument
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfTypeDocument)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfTypeDocument)
        }
        // The type decode goes through the impl reference. A null throws and leaves the list
        // incomplete, but the list is never returned because the exception propagates.
        val _tmp_1: TypeDocument? = impl.__converters.toTypeDocument(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
        } else {
          _tmpTypeDocument = _tmp_1
        }
        val _tmpTitre: String
        _tmpTitre = _stmt.getText(_columnIndexOfTitre)
        val _tmpClientNom: String
        _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
        val _tmpClientTelephone: String
        _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
        val _tmpClientEmail: String
        _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
        val _tmpClientAdresse: String
        _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateEcheance: Long?
        if (_stmt.isNull(_columnIndexOfDateEcheance)) {
          _tmpDateEcheance = null
        } else {
          _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
        }
        val _tmpDateValidite: Long?
        if (_stmt.isNull(_columnIndexOfDateValidite)) {
          _tmpDateValidite = null
        } else {
          _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
        }
        val _tmpMontantTotal: Double
        _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
        val _tmpMontantTVA: Double
        _tmpMontantTVA = _stmt.getDouble(_columnIndexOfMontantTVA)
        val _tmpMontantHT: Double
        _tmpMontantHT = _stmt.getDouble(_columnIndexOfMontantHT)
        val _tmpTauxTVA: Double
        _tmpTauxTVA = _stmt.getDouble(_columnIndexOfTauxTVA)
        val _tmpTauxITS: Double
        _tmpTauxITS = _stmt.getDouble(_columnIndexOfTauxITS)
        val _tmpMontantITS: Double
        _tmpMontantITS = _stmt.getDouble(_columnIndexOfMontantITS)
        val _tmpRemiseType: String
        _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
        val _tmpRemiseValeur: Double
        _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
        val _tmpMontantRemise: Double
        _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpArticlesJson: String
        _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
        val _tmpConditionsPaiement: String
        _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpStatut: StatutDocument
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfStatut)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfStatut)
        }
        // The row's own statut column is decoded even though it was just filtered on. A stored
        // status text that matches the filter but that the converter cannot read still throws
        // here.
        val _tmp_3: StatutDocument? = impl.__converters.toStatutDocument(_tmp_2)
        if (_tmp_3 == null) {
          error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
        } else {
          _tmpStatut = _tmp_3
        }
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpDeviceId: String
        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpIsDelete: Int
        _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        val _tmpReferenceCommande: String
        _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
        val _tmpModeLivraison: String
        _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
        val _tmpAdresseLivraison: String
        _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
        val _tmpDureeContrat: String
        _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
        val _tmpPartieA: String
        _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
        val _tmpPartieB: String
        _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
        val _tmpObjetContrat: String
        _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
        // The local names here use upper-case TVA, HT and ITS, but the values go into the same
        // constructor positions as in the other mappers.
        _item =
            DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTVA,_tmpMontantHT,_tmpTauxTVA,_tmpTauxITS,_tmpMontantITS,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
        _result.add(_item)
      }
    } finally {
      // finally closes the statement before the method returns the list that follows it.
      _stmt.close()
    }
    return _result
  }

  /**
   * A Flow of active documents with a given status for one user. statut is bound at 1 and userId
   * at 2, in the order the placeholders appear.
   */
  override fun getDocumentsByStatutAndUser(statut: String, userId: Long):
      Flow<List<DocumentAdministratif>> {
    val _sql: String =
        "SELECT * FROM documents_administratifs WHERE is_delete = 0 AND statut = ? AND user_id = ? ORDER BY date_creation DESC"
    return createFlow(__db, false, arrayOf("documents_administratifs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The list is created outside try, so the lambda's last expression after finally is the
      // filled list. That expression is what createFlow emits.
      val _result: MutableList<DocumentAdministratif> = mutableListOf()
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, statut)
        _argIndex = 2
        // userId goes to the second placeholder with bindLong. Swapping it with statut would
        // compare text to user_id and match nothing.
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
        val _columnIndexOfTypeDocument: Int = getColumnIndexOrThrow(_stmt, "type_document")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfDateValidite: Int = getColumnIndexOrThrow(_stmt, "date_validite")
        val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
        val _columnIndexOfMontantTVA: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHT: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfTauxTVA: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
        val _columnIndexOfTauxITS: Int = getColumnIndexOrThrow(_stmt, "taux_its")
        val _columnIndexOfMontantITS: Int = getColumnIndexOrThrow(_stmt, "montant_its")
        val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
        val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
        val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
        val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt,
            "conditions_paiement")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt,
            "reference_commande")
        val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
        val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
        val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
        val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
        val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
        val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
        // The rows are mapped in the SQL's date-descending order. The list keeps that order.
        while (_stmt.step()) {
          val _item: DocumentAdministratif
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNumeroDocument: String
          _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
          val _tmpTypeDocument: TypeDocument
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTypeDocument)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTypeDocument)
          }
          // Converters are used directly here because this lambda runs inside the DAO, where
          // __converters is in scope.
          val _tmp_1: TypeDocument? = __converters.toTypeDocument(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
          } else {
            _tmpTypeDocument = _tmp_1
          }
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpDateValidite: Long?
          if (_stmt.isNull(_columnIndexOfDateValidite)) {
            _tmpDateValidite = null
          } else {
            _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
          }
          val _tmpMontantTotal: Double
          _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
          val _tmpMontantTVA: Double
          _tmpMontantTVA = _stmt.getDouble(_columnIndexOfMontantTVA)
          val _tmpMontantHT: Double
          _tmpMontantHT = _stmt.getDouble(_columnIndexOfMontantHT)
          val _tmpTauxTVA: Double
          _tmpTauxTVA = _stmt.getDouble(_columnIndexOfTauxTVA)
          val _tmpTauxITS: Double
          _tmpTauxITS = _stmt.getDouble(_columnIndexOfTauxITS)
          val _tmpMontantITS: Double
          _tmpMontantITS = _stmt.getDouble(_columnIndexOfMontantITS)
          val _tmpRemiseType: String
          _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
          val _tmpRemiseValeur: Double
          _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
          val _tmpMontantRemise: Double
          _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpArticlesJson: String
          _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
          val _tmpConditionsPaiement: String
          _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpStatut: StatutDocument
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfStatut)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStatut)
          }
          // A status that fails to decode aborts this emission. The next write to the table
          // triggers a fresh attempt.
          val _tmp_3: StatutDocument? = __converters.toStatutDocument(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
          } else {
            _tmpStatut = _tmp_3
          }
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpReferenceCommande: String
          _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
          val _tmpModeLivraison: String
          _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
          val _tmpAdresseLivraison: String
          _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
          val _tmpDureeContrat: String
          _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
          val _tmpPartieA: String
          _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
          val _tmpPartieB: String
          _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
          val _tmpObjetContrat: String
          _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
          _item =
              DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTVA,_tmpMontantHT,_tmpTauxTVA,_tmpTauxITS,_tmpMontantITS,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
          _result.add(_item)
        }
      } finally {
        _stmt.close()
      }
      // This last expression of the lambda becomes the emitted value. It is reached only if no
      // exception occurred above.
      _result
    }
  }

  /**
   * A Flow of active documents with date_creation between startDate and endDate, inclusive at both
   * ends. With start 100 and end 200, rows at exactly 100 and exactly 200 are included. If start
   * exceeds end, nothing matches and an empty list is emitted.
   */
  override fun getDocumentsByPeriod(startDate: Long, endDate: Long):
      Flow<List<DocumentAdministratif>> {
    val _sql: String =
        "SELECT * FROM documents_administratifs WHERE is_delete = 0 AND date_creation >= ? AND date_creation <= ? ORDER BY date_creation DESC"
    // The work is delegated to a private helper that takes the bounds and the connection. The
    // helper reaches the converters through this, because it is a member function.
    return createFlow(__db, false, arrayOf("documents_administratifs")) { _connection ->
      getDocumentsByPeriodLambda16(_sql, startDate, endDate, _connection)
    }
  }

  // Runs the period query (start and end bound to the first two parameters) and maps each row.
  private fun getDocumentsByPeriodLambda16(
    _sql: String,
    startDate: Long,
    endDate: Long,
    _connection: SQLiteConnection,
  ): List<DocumentAdministratif> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // startDate fills the >= placeholder at index 1. The bound's unit must match what is stored
      // in date_creation.
      _stmt.bindLong(_argIndex, startDate)
      _argIndex = 2
      // endDate fills the <= placeholder at index 2. A bound meant to cover a whole day must be
      // the last instant of that day, not its start.
      _stmt.bindLong(_argIndex, endDate)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
      val _columnIndexOfTypeDocument: Int = getColumnIndexOrThrow(_stmt, "type_document")
      val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
      val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
      val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
      val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
      val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
      val _columnIndexOfDateValidite: Int = getColumnIndexOrThrow(_stmt, "date_validite")
      val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
      val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
      val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
      val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
      val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
      val _columnIndexOfMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
      val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
      val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
      val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
      val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt, "conditions_paiement")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt, "reference_commande")
      val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
      val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
      val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
      val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
      val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
      val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
      // The result list collects only rows inside the inclusive range, newest first.
      val _result: MutableList<DocumentAdministratif> = mutableListOf()
      while (_stmt.step()) {
        val _item: DocumentAdministratif
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpNumeroDocument: String
        _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
        val _tmpTypeDocument: TypeDocument
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfTypeDocument)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfTypeDocument)
        }
        // An undecodable type stops the period query with IllegalStateException, the same as in
        // every other reader.
        val _tmp_1: TypeDocument? = __converters.toTypeDocument(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
        } else {
          _tmpTypeDocument = _tmp_1
        }
        val _tmpTitre: String
        _tmpTitre = _stmt.getText(_columnIndexOfTitre)
        val _tmpClientNom: String
        _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
        val _tmpClientTelephone: String
        _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
        val _tmpClientEmail: String
        _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
        val _tmpClientAdresse: String
        _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateEcheance: Long?
        if (_stmt.isNull(_columnIndexOfDateEcheance)) {
          _tmpDateEcheance = null
        } else {
          _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
        }
        val _tmpDateValidite: Long?
        if (_stmt.isNull(_columnIndexOfDateValidite)) {
          _tmpDateValidite = null
        } else {
          _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
        }
        val _tmpMontantTotal: Double
        _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
        val _tmpMontantTva: Double
        _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
        val _tmpMontantHt: Double
        _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
        val _tmpTauxTva: Double
        _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
        val _tmpTauxIts: Double
        _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
        val _tmpMontantIts: Double
        _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
        val _tmpRemiseType: String
        _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
        val _tmpRemiseValeur: Double
        _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
        val _tmpMontantRemise: Double
        _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpArticlesJson: String
        _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
        val _tmpConditionsPaiement: String
        _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpStatut: StatutDocument
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfStatut)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfStatut)
        }
        // An undecodable status stops it the same way.
        val _tmp_3: StatutDocument? = __converters.toStatutDocument(_tmp_2)
        if (_tmp_3 == null) {
          error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
        } else {
          _tmpStatut = _tmp_3
        }
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpDeviceId: String
        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpIsDelete: Int
        _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        val _tmpReferenceCommande: String
        _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
        val _tmpModeLivraison: String
        _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
        val _tmpAdresseLivraison: String
        _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
        val _tmpDureeContrat: String
        _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
        val _tmpPartieA: String
        _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
        val _tmpPartieB: String
        _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
        val _tmpObjetContrat: String
        _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
        // The entity is built positionally. Callers filtering further by user must do it
        // themselves or use getDocumentsByPeriodAndUser.
        _item = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
        _result.add(_item)
      }
      // The list is returned from inside try, and finally closes the statement as control leaves.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * A Flow of one user's active documents within an inclusive date range. It binds startDate at 1,
   * endDate at 2 and userId at 3, following the SQL's placeholder order.
   */
  public override fun getDocumentsByPeriodAndUser(
    startDate: Long,
    endDate: Long,
    userId: Long,
  ): Flow<List<DocumentAdministratif>> {
    val _sql: String =
        "SELECT * FROM documents_administratifs WHERE is_delete = 0 AND date_creation >= ? AND date_creation <= ? AND user_id = ? ORDER BY date_creation DESC"
    // The lambda here is passed inside the parentheses, which is why its final value is returned
    // with the label return@createFlow.
    return createFlow(__db, false, arrayOf("documents_administratifs"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        _argIndex = 3
        // userId comes last because the user_id condition follows the two date conditions in the
        // SQL.
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
        val _columnIndexOfTypeDocument: Int = getColumnIndexOrThrow(_stmt, "type_document")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfDateValidite: Int = getColumnIndexOrThrow(_stmt, "date_validite")
        val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
        val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
        val _columnIndexOfMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
        val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
        val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
        val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
        val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt,
            "conditions_paiement")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt,
            "reference_commande")
        val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
        val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
        val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
        val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
        val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
        val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
        // The rows are collected in date-descending order for this user only.
        val _result: MutableList<DocumentAdministratif> = mutableListOf()
        while (_stmt.step()) {
          val _item: DocumentAdministratif
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNumeroDocument: String
          _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
          val _tmpTypeDocument: TypeDocument
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTypeDocument)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTypeDocument)
          }
          // An undecodable type aborts this emission with IllegalStateException.
          val _tmp_1: TypeDocument? = __converters.toTypeDocument(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
          } else {
            _tmpTypeDocument = _tmp_1
          }
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpDateValidite: Long?
          if (_stmt.isNull(_columnIndexOfDateValidite)) {
            _tmpDateValidite = null
          } else {
            _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
          }
          val _tmpMontantTotal: Double
          _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpTauxTva: Double
          _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
          val _tmpTauxIts: Double
          _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
          val _tmpMontantIts: Double
          _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
          val _tmpRemiseType: String
          _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
          val _tmpRemiseValeur: Double
          _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
          val _tmpMontantRemise: Double
          _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpArticlesJson: String
          _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
          val _tmpConditionsPaiement: String
          _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpStatut: StatutDocument
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfStatut)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStatut)
          }
          // An undecodable status aborts it the same way.
          val _tmp_3: StatutDocument? = __converters.toStatutDocument(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
          } else {
            _tmpStatut = _tmp_3
          }
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpReferenceCommande: String
          _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
          val _tmpModeLivraison: String
          _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
          val _tmpAdresseLivraison: String
          _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
          val _tmpDureeContrat: String
          _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
          val _tmpPartieA: String
          _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
          val _tmpPartieB: String
          _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
          val _tmpObjetContrat: String
          _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
          // The constructor order is the same as in every other mapper in this class.
          _item = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
          _result.add(_item)
        }
        // return@createFlow returns the list from the lambda. A plain return here would try to
        // return from getDocumentsByPeriodAndUser itself.
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * A substring search over numero_document, client_nom, titre and description among active
   * documents. SQLite's LIKE ignores case for ASCII letters only, and a % or _ inside the query
   * acts as a wildcard, so searching "_" matches any single character. An empty query turns each
   * pattern into '%%', which matches every non-null value.
   */
  public override fun searchDocuments(query: String): Flow<List<DocumentAdministratif>> {
    // trimMargin removes everything up to and including the | margin on each line, and drops the
    // blank first and last lines. The spacing left over does not change what SQLite executes.
    val _sql: String = """
        |
        |        SELECT * FROM documents_administratifs 
        |        WHERE is_delete = 0 
        |        AND (
        |            numero_document LIKE '%' || ? || '%' 
        |            OR client_nom LIKE '%' || ? || '%'
        |            OR titre LIKE '%' || ? || '%'
        |            OR description LIKE '%' || ? || '%'
        |        )
        |        ORDER BY date_creation DESC
        |    
        """.trimMargin()
    // Inside a lambda, this still refers to the DAO, since lambdas do not rebind this. The helper
    // therefore receives the DAO.
    return createFlow(__db, false, arrayOf("documents_administratifs"), { _connection ->
        searchDocumentsLambda18(_sql, query, this, _connection)
    })
  }

  /**
   * The user-scoped search puts user_id = ? first. userId goes to index 1, and the query text goes
   * to indexes 2 to 5, one per LIKE.
   */
  public override fun searchDocumentsByUser(query: String, userId: Long):
      Flow<List<DocumentAdministratif>> {
    // The OR group sits inside parentheses. Without them, AND would bind tighter than OR, and the
    // is_delete and user_id filters would apply only to the numero_document test.
    val _sql: String = """
        |
        |        SELECT * FROM documents_administratifs 
        |        WHERE is_delete = 0 
        |        AND user_id = ?
        |        AND (
        |            numero_document LIKE '%' || ? || '%' 
        |            OR client_nom LIKE '%' || ? || '%'
        |            OR titre LIKE '%' || ? || '%'
        |            OR description LIKE '%' || ? || '%'
        |        )
        |        ORDER BY date_creation DESC
        |    
        """.trimMargin()
    // The lambda parameter is named connection rather than _connection. The statement is prepared
    // from it and closed in finally.
    return createFlow(__db, false, arrayOf("documents_administratifs")) { connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        _argIndex = 2
        // The same query string is bound four times because each LIKE has its own placeholder. A
        // row matches if any one of the four columns contains the text.
        _stmt.bindText(_argIndex, query)
        _argIndex = 3
        _stmt.bindText(_argIndex, query)
        _argIndex = 4
        _stmt.bindText(_argIndex, query)
        _argIndex = 5
        // Index 5 is the description pattern, the last of the four LIKE placeholders.
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
        val _columnIndexOfTypeDocument: Int = getColumnIndexOrThrow(_stmt, "type_document")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfDateValidite: Int = getColumnIndexOrThrow(_stmt, "date_validite")
        val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
        val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
        val _columnIndexOfMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
        val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
        val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
        val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
        val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt, "conditions_paiement")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt, "reference_commande")
        val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
        val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
        val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
        val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
        val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
        val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
        // An ArrayList is used here while other readers use mutableListOf. Both produce an empty
        // MutableList that grows as rows are added.
        val _result: MutableList<DocumentAdministratif> = ArrayList<DocumentAdministratif>()
        while (_stmt.step()) {
          val _item: DocumentAdministratif
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNumeroDocument: String
          _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
          val _tmpTypeDocument: TypeDocument
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTypeDocument)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTypeDocument)
          }
          // An undecodable type aborts the search emission, the same as in the listing queries.
          val _tmp_1: TypeDocument? = __converters.toTypeDocument(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
          } else {
            _tmpTypeDocument = _tmp_1
          }
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpDateValidite: Long?
          if (_stmt.isNull(_columnIndexOfDateValidite)) {
            _tmpDateValidite = null
          } else {
            _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
          }
          val _tmpMontantTotal: Double
          _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpTauxTva: Double
          _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
          val _tmpTauxIts: Double
          _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
          val _tmpMontantIts: Double
          _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
          val _tmpRemiseType: String
          _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
          val _tmpRemiseValeur: Double
          _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
          val _tmpMontantRemise: Double
          _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpArticlesJson: String
          _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
          val _tmpConditionsPaiement: String
          _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpStatut: StatutDocument
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfStatut)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStatut)
          }
          // An undecodable status aborts it the same way.
          val _tmp_3: StatutDocument? = __converters.toStatutDocument(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
          } else {
            _tmpStatut = _tmp_3
          }
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpReferenceCommande: String
          _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
          val _tmpModeLivraison: String
          _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
          val _tmpAdresseLivraison: String
          _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
          val _tmpDureeContrat: String
          _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
          val _tmpPartieA: String
          _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
          val _tmpPartieB: String
          _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
          val _tmpObjetContrat: String
          _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
          // Search hits are built with the same constructor order as every other mapper.
          _item =
              DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
          _result.add(_item)
        }
        // The list, in date-descending order, becomes the emitted value after the statement is
        // closed.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Optional filters: a null argument disables its condition. Each condition is written as '? IS
   * NULL OR col = ?', so each value fills two placeholders. With type null and statut 'X',
   * placeholders 1 and 2 get NULL, which makes the type test true, while 3 and 4 get 'X', so the
   * status must equal 'X'. With all four arguments null, the result equals getAllActiveDocuments.
   */
  public override fun getDocumentsWithFilters(
    type: String?,
    statut: String?,
    startDate: Long?,
    endDate: Long?,
  ): Flow<List<DocumentAdministratif>> {
    // startDate and endDate are inclusive, as in getDocumentsByPeriod, and either bound may be
    // given without the other.
    val _sql: String = """
        |
        |        SELECT * FROM documents_administratifs 
        |        WHERE is_delete = 0 
        |        AND (? IS NULL OR type_document = ?)
        |        AND (? IS NULL OR statut = ?)
        |        AND (? IS NULL OR date_creation >= ?)
        |        AND (? IS NULL OR date_creation <= ?)
        |        ORDER BY date_creation DESC
        |    
        """.trimMargin()
    // The Flow re-runs on any table write. The filter arguments captured here stay fixed for the
    // life of the Flow.
    return createFlow(__db, false, arrayOf("documents_administratifs")) { connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The first copy of type feeds the IS NULL test. Binding NULL here makes the whole type
        // condition true.
        if (type == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, type)
        }
        _argIndex = 2
        // The second copy feeds the equality. When type is null this comparison is never needed,
        // but the placeholder still has to be bound.
        if (type == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, type)
        }
        _argIndex = 3
        // statut fills placeholders 3 and 4 in the same test-then-compare pattern.
        if (statut == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, statut)
        }
        _argIndex = 4
        if (statut == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, statut)
        }
        _argIndex = 5
        // startDate fills placeholders 5 and 6. A non-null value such as 100 makes the condition
        // date_creation >= 100.
        if (startDate == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, startDate)
        }
        _argIndex = 6
        if (startDate == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, startDate)
        }
        _argIndex = 7
        // endDate fills placeholders 7 and 8. A non-null value such as 200 makes the condition
        // date_creation <= 200.
        if (endDate == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, endDate)
        }
        _argIndex = 8
        if (endDate == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, endDate)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
        val _columnIndexOfTypeDocument: Int = getColumnIndexOrThrow(_stmt, "type_document")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfDateValidite: Int = getColumnIndexOrThrow(_stmt, "date_validite")
        val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
        val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
        val _columnIndexOfMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
        val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
        val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
        val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
        val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt, "conditions_paiement")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt, "reference_commande")
        val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
        val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
        val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
        val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
        val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
        val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
        // The list grows by one entity per row that passes every enabled filter.
        val _result: MutableList<DocumentAdministratif> = ArrayList<DocumentAdministratif>()
        while (_stmt.step()) {
          val _item: DocumentAdministratif
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNumeroDocument: String
          _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
          val _tmpTypeDocument: TypeDocument
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTypeDocument)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTypeDocument)
          }
          // An undecodable type aborts this emission with IllegalStateException.
          val _tmp_1: TypeDocument? = __converters.toTypeDocument(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
          } else {
            _tmpTypeDocument = _tmp_1
          }
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpDateValidite: Long?
          if (_stmt.isNull(_columnIndexOfDateValidite)) {
            _tmpDateValidite = null
          } else {
            _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
          }
          val _tmpMontantTotal: Double
          _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpTauxTva: Double
          _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
          val _tmpTauxIts: Double
          _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
          val _tmpMontantIts: Double
          _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
          val _tmpRemiseType: String
          _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
          val _tmpRemiseValeur: Double
          _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
          val _tmpMontantRemise: Double
          _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpArticlesJson: String
          _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
          val _tmpConditionsPaiement: String
          _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpStatut: StatutDocument
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfStatut)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStatut)
          }
          // An undecodable status aborts it the same way.
          val _tmp_3: StatutDocument? = __converters.toStatutDocument(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
          } else {
            _tmpStatut = _tmp_3
          }
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpReferenceCommande: String
          _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
          val _tmpModeLivraison: String
          _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
          val _tmpAdresseLivraison: String
          _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
          val _tmpDureeContrat: String
          _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
          val _tmpPartieA: String
          _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
          val _tmpPartieB: String
          _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
          val _tmpObjetContrat: String
          _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
          // The entity is built positionally, identical to the other readers.
          _item =
              DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
          _result.add(_item)
        }
        // The filtered list is emitted after finally has closed the statement.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

    /**
     * Applies the same optional filters as getDocumentsWithFilters, plus a required user_id at
     * placeholder 1. It delegates to the companion queryDocumentsWithFiltersByUser, which numbers
     * the remaining eight placeholders from 2 to 9.
     */
    override fun getDocumentsWithFiltersByUser(
        userId: Long,
        type: String?,
        statut: String?,
        startDate: Long?,
        endDate: Long?
    ): Flow<List<DocumentAdministratif>> {
        // The SQL is passed as an escaped one-line string. Its \n sequences and spaces are only
        // layout, and its placeholders must stay in the order the helper binds them.
        return createFlow(__db, false, arrayOf("documents_administratifs")) { connection ->
            queryDocumentsWithFiltersByUser(
                "\n        SELECT * FROM documents_administratifs \n        WHERE is_delete = 0 \n        AND user_id = ?\n        AND (? IS NULL OR type_document = ?)\n        AND (? IS NULL OR statut = ?)\n        AND (? IS NULL OR date_creation >= ?)\n        AND (? IS NULL OR date_creation <= ?)\n        ORDER BY date_creation DESC\n    ",
                userId, type, statut, startDate, endDate, this, connection
            )
        }
    }

    /**
     * Returns one page of active documents under the optional filters and an optional search text.
     * It runs read-only without a transaction and returns a plain list, not a Flow.
     */
    override suspend fun getDocumentsWithFiltersPaginated(
        type: String?,
        statut: String?,
        startDate: Long?,
        endDate: Long?,
        searchQuery: String?,
        limit: Int,
        offset: Int
    ): List<DocumentAdministratif> {
        // The work is delegated to a private helper that builds the SQL and binds 15 placeholders
        // on this connection.
        return performSuspending(__db, true, false) { connection ->
            __getDocumentsWithFiltersPaginated(connection, type, statut, startDate, endDate, searchQuery, limit,
                offset)
        }
    }

  /**
   * The user-scoped version of the filtered page. It uses a read-only connection without a
   * transaction and binds 16 placeholders through its helper.
   */
  public override suspend fun getDocumentsWithFiltersByUserPaginated(
    userId: Long,
    type: String?,
    statut: String?,
    startDate: Long?,
    endDate: Long?,
    searchQuery: String?,
    limit: Int,
    offset: Int,
  ): List<DocumentAdministratif> = performSuspending(__db, true, false) { _connection ->
    __getDocumentsWithFiltersByUserPaginated(_connection, userId, type, statut, startDate, endDate,
        searchQuery, limit, offset)
  }

  /**
   * Builds the SQL, binds userId, the four optional filters, the search text, then limit and
   * offset, and maps the resulting page. The SQL text is the same on every call; only the bound
   * values differ.
   */
  private fun __getDocumentsWithFiltersByUserPaginated(
    _connection: SQLiteConnection,
    userId: Long,
    type: String?,
    statut: String?,
    startDate: Long?,
    endDate: Long?,
    searchQuery: String?,
    limit: Int,
    offset: Int,
  ): List<DocumentAdministratif> {
    // buildString assembles the query on each call. The newline and indentation pieces are layout
    // only and have no effect on the result.
    val _sql: String = buildString {
      append("\n")
      append("        SELECT * FROM documents_administratifs ")
      append("\n")
      append("        WHERE is_delete = 0 ")
      append("\n")
      append("        AND user_id = ?")
      append("\n")
      append("        AND (? IS NULL OR type_document = ?)")
      append("\n")
      append("        AND (? IS NULL OR statut = ?)")
      append("\n")
      append("        AND (? IS NULL OR date_creation >= ?)")
      append("\n")
      append("        AND (? IS NULL OR date_creation <= ?)")
      append("\n")
      // The search group: a NULL search text makes the IS NULL test true and disables the group.
      // Otherwise a row matches if any of the four columns contains the text. The closing
      // parenthesis after the description LIKE keeps the OR chain inside the group.
      append("        AND (? IS NULL OR ")
      append("\n")
      append("            numero_document LIKE '%' || ? || '%' OR")
      append("\n")
      append("            client_nom LIKE '%' || ? || '%' OR")
      append("\n")
      append("            titre LIKE '%' || ? || '%' OR")
      append("\n")
      append("            description LIKE '%' || ? || '%')")
      append("\n")
      append("        ORDER BY date_creation DESC")
      append("\n")
      // LIMIT and OFFSET come last, so they take placeholders 15 and 16, after all the filter
      // values.
      append("        LIMIT ? OFFSET ?")
      append("\n")
      append("    ")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Each optional filter is bound once for the "? IS NULL" test and again for the comparison
      var _argIndex: Int = 1
      // userId is required and fills placeholder 1. It is never bound as NULL.
      _stmt.bindLong(_argIndex, userId)
      _argIndex = 2
      // type fills placeholders 2 and 3: first for the IS NULL test, then for the equality.
      if (type == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, type)
      }
      _argIndex = 3
      if (type == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, type)
      }
      _argIndex = 4
      // statut fills placeholders 4 and 5.
      if (statut == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, statut)
      }
      _argIndex = 5
      if (statut == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, statut)
      }
      _argIndex = 6
      // startDate fills placeholders 6 and 7 for the inclusive lower bound.
      if (startDate == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, startDate)
      }
      _argIndex = 7
      if (startDate == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, startDate)
      }
      _argIndex = 8
      // endDate fills placeholders 8 and 9 for the inclusive upper bound.
      if (endDate == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, endDate)
      }
      _argIndex = 9
      if (endDate == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, endDate)
      }
      _argIndex = 10
      // searchQuery fills five placeholders, 10 to 14: one for the IS NULL test and one for each
      // LIKE. With "dup", all five receive 'dup'. With null, all five receive NULL, and the first
      // makes the group true. An empty string is not NULL, but its patterns become '%%' and still
      // match every non-null value.
      if (searchQuery == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchQuery)
      }
      _argIndex = 11
      if (searchQuery == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchQuery)
      }
      _argIndex = 12
      if (searchQuery == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchQuery)
      }
      _argIndex = 13
      if (searchQuery == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchQuery)
      }
      _argIndex = 14
      if (searchQuery == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchQuery)
      }
      _argIndex = 15
      // limit fills placeholder 15, widened to Long. A negative value makes SQLite ignore the
      // limit.
      _stmt.bindLong(_argIndex, limit.toLong())
      _argIndex = 16
      // offset fills placeholder 16. With limit 10 and offset 30, rows 31 to 40 of the filtered
      // and sorted set are returned.
      _stmt.bindLong(_argIndex, offset.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
      val _columnIndexOfTypeDocument: Int = getColumnIndexOrThrow(_stmt, "type_document")
      val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
      val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
      val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
      val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
      val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
      val _columnIndexOfDateValidite: Int = getColumnIndexOrThrow(_stmt, "date_validite")
      val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
      val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
      val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
      val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
      val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
      val _columnIndexOfMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
      val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
      val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
      val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
      val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt,
          "conditions_paiement")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt, "reference_commande")
      val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
      val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
      val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
      val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
      val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
      val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
      // Holds at most limit entities, in date-descending order.
      val _result: MutableList<DocumentAdministratif> = mutableListOf()
      while (_stmt.step()) {
        val _item: DocumentAdministratif
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpNumeroDocument: String
        _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
        val _tmpTypeDocument: TypeDocument
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfTypeDocument)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfTypeDocument)
        }
        // An undecodable type stops the page with IllegalStateException, and no partial page is
        // returned.
        val _tmp_1: TypeDocument? = __converters.toTypeDocument(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
        } else {
          _tmpTypeDocument = _tmp_1
        }
        val _tmpTitre: String
        _tmpTitre = _stmt.getText(_columnIndexOfTitre)
        val _tmpClientNom: String
        _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
        val _tmpClientTelephone: String
        _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
        val _tmpClientEmail: String
        _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
        val _tmpClientAdresse: String
        _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateEcheance: Long?
        if (_stmt.isNull(_columnIndexOfDateEcheance)) {
          _tmpDateEcheance = null
        } else {
          _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
        }
        val _tmpDateValidite: Long?
        if (_stmt.isNull(_columnIndexOfDateValidite)) {
          _tmpDateValidite = null
        } else {
          _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
        }
        val _tmpMontantTotal: Double
        _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
        val _tmpMontantTva: Double
        _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
        val _tmpMontantHt: Double
        _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
        val _tmpTauxTva: Double
        _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
        val _tmpTauxIts: Double
        _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
        val _tmpMontantIts: Double
        _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
        val _tmpRemiseType: String
        _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
        val _tmpRemiseValeur: Double
        _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
        val _tmpMontantRemise: Double
        _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpArticlesJson: String
        _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
        val _tmpConditionsPaiement: String
        _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpStatut: StatutDocument
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfStatut)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfStatut)
        }
        // An undecodable status stops it the same way.
        val _tmp_3: StatutDocument? = __converters.toStatutDocument(_tmp_2)
        if (_tmp_3 == null) {
          error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
        } else {
          _tmpStatut = _tmp_3
        }
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpDeviceId: String
        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpIsDelete: Int
        _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        val _tmpReferenceCommande: String
        _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
        val _tmpModeLivraison: String
        _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
        val _tmpAdresseLivraison: String
        _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
        val _tmpDureeContrat: String
        _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
        val _tmpPartieA: String
        _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
        val _tmpPartieB: String
        _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
        val _tmpObjetContrat: String
        _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
        // The entity is built in constructor order, matching every other reader.
        _item =
            DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
        _result.add(_item)
      }
      // Returns from inside try, and finally closes the statement on the way out.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Works like the user-scoped page without the user clause, so every bind position shifts down by
   * one: filters use 1 to 8, search uses 9 to 13, limit is 14 and offset is 15.
   */
  private fun __getDocumentsWithFiltersPaginated(
    _connection: SQLiteConnection,
    type: String?,
    statut: String?,
    startDate: Long?,
    endDate: Long?,
    searchQuery: String?,
    limit: Int,
    offset: Int,
  ): List<DocumentAdministratif> {
    // The query text is rebuilt on every call from fixed pieces. Only the bound values vary
    // between calls.
    val _sql: String = buildString {
      append("\n")
      append("        SELECT * FROM documents_administratifs ")
      append("\n")
      append("        WHERE is_delete = 0")
      append("\n")
      append("        AND (? IS NULL OR type_document = ?)")
      append("\n")
      append("        AND (? IS NULL OR statut = ?)")
      append("\n")
      append("        AND (? IS NULL OR date_creation >= ?)")
      append("\n")
      append("        AND (? IS NULL OR date_creation <= ?)")
      append("\n")
      // The search group has the same shape as in the user-scoped query. A NULL search text
      // disables all four LIKE tests at once.
      append("        AND (? IS NULL OR ")
      append("\n")
      append("            numero_document LIKE '%' || ? || '%' OR")
      append("\n")
      append("            client_nom LIKE '%' || ? || '%' OR")
      append("\n")
      append("            titre LIKE '%' || ? || '%' OR")
      append("\n")
      append("            description LIKE '%' || ? || '%')")
      append("\n")
      append("        ORDER BY date_creation DESC")
      append("\n")
      // LIMIT and OFFSET are the 14th and 15th placeholders here.
      append("        LIMIT ? OFFSET ?")
      append("\n")
      append("    ")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Each optional filter is bound once for the "? IS NULL" test and again for the comparison
      var _argIndex: Int = 1
      // type fills placeholders 1 and 2. Binding NULL to the first one makes the type condition
      // true.
      if (type == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, type)
      }
      _argIndex = 2
      if (type == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, type)
      }
      _argIndex = 3
      // statut fills placeholders 3 and 4.
      if (statut == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, statut)
      }
      _argIndex = 4
      if (statut == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, statut)
      }
      _argIndex = 5
      // startDate fills placeholders 5 and 6.
      if (startDate == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, startDate)
      }
      _argIndex = 6
      if (startDate == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, startDate)
      }
      _argIndex = 7
      // endDate fills placeholders 7 and 8.
      if (endDate == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, endDate)
      }
      _argIndex = 8
      if (endDate == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, endDate)
      }
      _argIndex = 9
      // searchQuery fills placeholders 9 to 13: the IS NULL test first, then one per LIKE column.
      if (searchQuery == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchQuery)
      }
      _argIndex = 10
      if (searchQuery == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchQuery)
      }
      _argIndex = 11
      if (searchQuery == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchQuery)
      }
      _argIndex = 12
      if (searchQuery == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchQuery)
      }
      _argIndex = 13
      if (searchQuery == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchQuery)
      }
      _argIndex = 14
      // limit is placeholder 14. offset follows at 15.
      _stmt.bindLong(_argIndex, limit.toLong())
      _argIndex = 15
      _stmt.bindLong(_argIndex, offset.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
      val _columnIndexOfTypeDocument: Int = getColumnIndexOrThrow(_stmt, "type_document")
      val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
      val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
      val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
      val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
      val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
      val _columnIndexOfDateValidite: Int = getColumnIndexOrThrow(_stmt, "date_validite")
      val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
      val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
      val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
      val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
      val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
      val _columnIndexOfMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
      val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
      val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
      val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
      val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt,
          "conditions_paiement")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt, "reference_commande")
      val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
      val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
      val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
      val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
      val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
      val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
      // The page list starts empty. It stays empty when no row passes the filters or the offset
      // passes the end.
      val _result: MutableList<DocumentAdministratif> = mutableListOf()
      while (_stmt.step()) {
        val _item: DocumentAdministratif
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpNumeroDocument: String
        _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
        val _tmpTypeDocument: TypeDocument
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfTypeDocument)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfTypeDocument)
        }
        // An undecodable type throws, and the page is abandoned.
        val _tmp_1: TypeDocument? = __converters.toTypeDocument(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
        } else {
          _tmpTypeDocument = _tmp_1
        }
        val _tmpTitre: String
        _tmpTitre = _stmt.getText(_columnIndexOfTitre)
        val _tmpClientNom: String
        _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
        val _tmpClientTelephone: String
        _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
        val _tmpClientEmail: String
        _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
        val _tmpClientAdresse: String
        _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateEcheance: Long?
        if (_stmt.isNull(_columnIndexOfDateEcheance)) {
          _tmpDateEcheance = null
        } else {
          _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
        }
        val _tmpDateValidite: Long?
        if (_stmt.isNull(_columnIndexOfDateValidite)) {
          _tmpDateValidite = null
        } else {
          _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
        }
        val _tmpMontantTotal: Double
        _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
        val _tmpMontantTva: Double
        _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
        val _tmpMontantHt: Double
        _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
        val _tmpTauxTva: Double
        _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
        val _tmpTauxIts: Double
        _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
        val _tmpMontantIts: Double
        _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
        val _tmpRemiseType: String
        _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
        val _tmpRemiseValeur: Double
        _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
        val _tmpMontantRemise: Double
        _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpArticlesJson: String
        _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
        val _tmpConditionsPaiement: String
        _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpStatut: StatutDocument
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfStatut)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfStatut)
        }
        // An undecodable status throws the same way.
        val _tmp_3: StatutDocument? = __converters.toStatutDocument(_tmp_2)
        if (_tmp_3 == null) {
          error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
        } else {
          _tmpStatut = _tmp_3
        }
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpDeviceId: String
        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpIsDelete: Int
        _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        val _tmpReferenceCommande: String
        _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
        val _tmpModeLivraison: String
        _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
        val _tmpAdresseLivraison: String
        _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
        val _tmpDureeContrat: String
        _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
        val _tmpPartieA: String
        _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
        val _tmpPartieB: String
        _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
        val _tmpObjetContrat: String
        _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
        // The entity is built positionally.
        _item =
            DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
        _result.add(_item)
      }
      // Returns the page, and finally closes the statement.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Counts active rows. COUNT(*) always yields exactly one row, so the 0 branch only guards an
   * empty result. The Long count is narrowed to Int with toInt().
   */
  override suspend fun getDocumentsCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM documents_administratifs WHERE is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
          if (_stmt.step()) {
            // getLong(0) reads the first result column. Column indexes start at 0, while bind
            // indexes start at 1.
            _stmt.getLong(0).toInt()
          } else  {
            0
          }
      }
    }
  }

  /**
   * Counts active rows whose type_document equals the raw text given. A text the converter never
   * writes simply counts 0.
   */
  override suspend fun getDocumentsCountByType(type: String): Int {
    val _sql: String =
        "SELECT COUNT(*) FROM documents_administratifs WHERE is_delete = 0 AND type_document = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // type is bound without conversion, so it must be in the stored text form.
        _stmt.bindText(_argIndex, type)
        if (_stmt.step()) {
            _stmt.getLong(0).toInt()
        } else  {
            0
        }
      }
    }
  }

  /**
   * Counts active rows whose statut equals the raw text given. Soft-deleted rows are excluded by
   * is_delete = 0.
   */
  override suspend fun getDocumentsCountByStatut(statut: String): Int {
    val _sql: String =
        "SELECT COUNT(*) FROM documents_administratifs WHERE is_delete = 0 AND statut = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, statut)
        if (_stmt.step()) {
            _stmt.getLong(0).toInt()
        } else  {
            0
        }
      }
    }
  }

  /**
   * Sums montant_total over the active documents of one type. SUM over zero rows is NULL in SQL,
   * so the result is null rather than 0.0 when no such document exists. A caller that needs a
   * number can map null to 0.0.
   */
  override suspend fun getTotalMontantByType(type: String): Double? {
    val _sql: String =
        "SELECT SUM(montant_total) FROM documents_administratifs WHERE is_delete = 0 AND type_document = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        if (_stmt.step()) {
            // SUM returns one row even when nothing matched, so this isNull check is what turns
            // "no documents" into null.
            if (_stmt.isNull(0)) {
                null
            } else {
                // getDouble reads the sum as a floating-point value. With totals 10.5 and 4.5, the
                // result is 15.0.
                _stmt.getDouble(0)
            }
        } else  {
            null
        }
      }
    }
  }

  /**
   * A Flow of the ten newest active documents. Rows past the tenth are never read, and fewer rows
   * give a shorter list.
   */
  override fun getRecentDocuments(): Flow<List<DocumentAdministratif>> {
    val _sql: String =
        "SELECT * FROM documents_administratifs WHERE is_delete = 0 ORDER BY date_creation DESC LIMIT 10"
    // The table is observed like the other Flows, so any insert or update can change which ten
    // rows are emitted.
    return createFlow(__db, false, arrayOf("documents_administratifs")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
        val _columnIndexOfTypeDocument: Int = getColumnIndexOrThrow(_stmt, "type_document")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfDateValidite: Int = getColumnIndexOrThrow(_stmt, "date_validite")
        val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
        val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
        val _columnIndexOfMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
        val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
        val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
        val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
        val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt, "conditions_paiement")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt, "reference_commande")
        val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
        val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
        val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
        val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
        val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
        val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
        val _result: MutableList<DocumentAdministratif> = mutableListOf()
        while (_stmt.step()) {
          val _item: DocumentAdministratif
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNumeroDocument: String
          _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
          val _tmpTypeDocument: TypeDocument
          // The type is read and decoded in one expression. The ?: throw raises the same
          // IllegalStateException that error() raises elsewhere.
          _tmpTypeDocument =
              __converters.toTypeDocument(if (_stmt.isNull(_columnIndexOfTypeDocument)) null else _stmt.getText(_columnIndexOfTypeDocument))
                  ?: throw IllegalStateException("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpDateValidite: Long?
          if (_stmt.isNull(_columnIndexOfDateValidite)) {
            _tmpDateValidite = null
          } else {
            _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
          }
          val _tmpMontantTotal: Double
          _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpTauxTva: Double
          _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
          val _tmpTauxIts: Double
          _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
          val _tmpMontantIts: Double
          _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
          val _tmpRemiseType: String
          _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
          val _tmpRemiseValeur: Double
          _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
          val _tmpMontantRemise: Double
          _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpArticlesJson: String
          _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
          val _tmpConditionsPaiement: String
          _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpStatut: StatutDocument
          // The status uses the same inline read-and-decode, and throws if the converter gives
          // null.
          _tmpStatut =
              __converters.toStatutDocument(if (_stmt.isNull(_columnIndexOfStatut)) null else _stmt.getText(_columnIndexOfStatut))
                  ?: throw IllegalStateException("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpReferenceCommande: String
          _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
          val _tmpModeLivraison: String
          _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
          val _tmpAdresseLivraison: String
          _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
          val _tmpDureeContrat: String
          _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
          val _tmpPartieA: String
          _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
          val _tmpPartieB: String
          _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
          val _tmpObjetContrat: String
          _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
          // The entity is built positionally, like every other mapper.
          _item = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
          _result.add(_item)
        }
        // use has already closed the statement when this list is returned as the emission.
        _result
      }
    }
  }

  /**
   * Counts rows of a type whose numero_document starts with prefixe, comparing only the first
   * three characters. The numero 'ABC-0007' has SUBSTR 'ABC', so prefixe 'ABC' counts it. A
   * four-character prefixe never equals a three-character substring and yields 0. There is no
   * is_delete filter, so soft-deleted rows are counted as well.
   */
  override suspend fun getNextNumberForType(type: String, prefixe: String): Int {
    val _sql: String =
        "SELECT COUNT(*) FROM documents_administratifs WHERE type_document = ? AND SUBSTR(numero_document, 1, 3) = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // type fills placeholder 1 and prefixe fills placeholder 2, both as raw text.
        _stmt.bindText(_argIndex, type)
        _argIndex = 2
        _stmt.bindText(_argIndex, prefixe)
        if (_stmt.step()) {
            // The count is narrowed to Int. When nothing matches it is 0.
            _stmt.getLong(0).toInt()
        } else  {
            0
        }
      }
    }
  }

  /**
   * Returns the numero_document of the most recently created document of that type, soft-deleted
   * rows included. It returns null when the type has no rows, or when that row's numero_document
   * is NULL.
   */
  override suspend fun getLastNumeroForType(type: String): String? {
    val _sql: String =
        "SELECT numero_document FROM documents_administratifs WHERE type_document = ? ORDER BY date_creation DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        // LIMIT 1 leaves at most one row, so a single step is enough.
        if (_stmt.step()) {
            if (_stmt.isNull(0)) {
                null
            } else {
                _stmt.getText(0)
            }
        } else  {
            null
        }
      }
    }
  }

  /**
   * Returns every row, active or soft-deleted, whose version is strictly greater than lastVersion.
   * With lastVersion 3, rows at 4 and above are returned and a row at 3 is not. There is no ORDER
   * BY, so row order is unspecified.
   */
  override suspend fun getDocumentsForSync(lastVersion: Long): List<DocumentAdministratif> {
    val _sql: String = "SELECT * FROM documents_administratifs WHERE version > ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // lastVersion fills the only placeholder. Passing a negative value returns every row that
        // has a non-negative version.
        _stmt.bindLong(_argIndex, lastVersion)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
        val _columnIndexOfTypeDocument: Int = getColumnIndexOrThrow(_stmt, "type_document")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfDateValidite: Int = getColumnIndexOrThrow(_stmt, "date_validite")
        val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
        val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
        val _columnIndexOfMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
        val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
        val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
        val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
        val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt, "conditions_paiement")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt, "reference_commande")
        val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
        val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
        val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
        val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
        val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
        val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
        // The list holds every changed row. There is no limit, so a large table returns everything
        // at once.
        val _result: MutableList<DocumentAdministratif> = mutableListOf()
        while (_stmt.step()) {
          val _item: DocumentAdministratif
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNumeroDocument: String
          _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
          val _tmpTypeDocument: TypeDocument
          // A row with an undecodable type makes the whole sync read throw.
          _tmpTypeDocument =
              __converters.toTypeDocument(if (_stmt.isNull(_columnIndexOfTypeDocument)) null else _stmt.getText(_columnIndexOfTypeDocument))
                  ?: throw IllegalStateException("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpDateValidite: Long?
          if (_stmt.isNull(_columnIndexOfDateValidite)) {
            _tmpDateValidite = null
          } else {
            _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
          }
          val _tmpMontantTotal: Double
          _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpTauxTva: Double
          _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
          val _tmpTauxIts: Double
          _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
          val _tmpMontantIts: Double
          _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
          val _tmpRemiseType: String
          _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
          val _tmpRemiseValeur: Double
          _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
          val _tmpMontantRemise: Double
          _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpArticlesJson: String
          _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
          val _tmpConditionsPaiement: String
          _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpStatut: StatutDocument
          // A row with an undecodable status does the same.
          _tmpStatut =
              __converters.toStatutDocument(if (_stmt.isNull(_columnIndexOfStatut)) null else _stmt.getText(_columnIndexOfStatut))
                  ?: throw IllegalStateException("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpReferenceCommande: String
          _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
          val _tmpModeLivraison: String
          _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
          val _tmpAdresseLivraison: String
          _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
          val _tmpDureeContrat: String
          _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
          val _tmpPartieA: String
          _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
          val _tmpPartieB: String
          _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
          val _tmpObjetContrat: String
          _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
          // Sync entities carry is_delete as stored, so a caller can tell deletions from edits.
          _item = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
          _result.add(_item)
        }
        // use closes the statement before the list is returned to the suspended caller.
        _result
      }
    }
  }

  /**
   * Returns every row in the table, soft-deleted ones included, with no filter and no order.
   */
  public override suspend fun getAllDocumentsForSync(): List<DocumentAdministratif> {
    val _sql: String = "SELECT * FROM documents_administratifs"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally, even if a row with an undecodable type or status
      // throws partway through.
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
        val _columnIndexOfTypeDocument: Int = getColumnIndexOrThrow(_stmt, "type_document")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfDateValidite: Int = getColumnIndexOrThrow(_stmt, "date_validite")
        val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
        val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
        val _columnIndexOfMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
        val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
        val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
        val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
        val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt, "conditions_paiement")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt, "reference_commande")
        val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
        val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
        val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
        val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
        val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
        val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
        val _result: MutableList<DocumentAdministratif> = mutableListOf()
        // One entity per table row. The list size equals the table's row count.
        while (_stmt.step()) {
          val _item: DocumentAdministratif
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNumeroDocument: String
          _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
          val _tmpTypeDocument: TypeDocument
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTypeDocument)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTypeDocument)
          }
          // Type decoding is null-intolerant here as well.
          val _tmp_1: TypeDocument? = __converters.toTypeDocument(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
          } else {
            _tmpTypeDocument = _tmp_1
          }
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpDateValidite: Long?
          if (_stmt.isNull(_columnIndexOfDateValidite)) {
            _tmpDateValidite = null
          } else {
            _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
          }
          val _tmpMontantTotal: Double
          _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpTauxTva: Double
          _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
          val _tmpTauxIts: Double
          _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
          val _tmpMontantIts: Double
          _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
          val _tmpRemiseType: String
          _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
          val _tmpRemiseValeur: Double
          _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
          val _tmpMontantRemise: Double
          _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpArticlesJson: String
          _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
          val _tmpConditionsPaiement: String
          _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpStatut: StatutDocument
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfStatut)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStatut)
          }
          // Status decoding is null-intolerant here as well.
          val _tmp_3: StatutDocument? = __converters.toStatutDocument(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
          } else {
            _tmpStatut = _tmp_3
          }
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpReferenceCommande: String
          _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
          val _tmpModeLivraison: String
          _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
          val _tmpAdresseLivraison: String
          _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
          val _tmpDureeContrat: String
          _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
          val _tmpPartieA: String
          _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
          val _tmpPartieB: String
          _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
          val _tmpObjetContrat: String
          _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
          // The entity is built positionally.
          _item = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
          _result.add(_item)
        }
        // The full list is returned after the statement closes.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Works like getDocumentByUuid but without LIMIT 1 in the SQL. Only the first step is read, so
   * any further rows with the same uuid are ignored. Returns null when the uuid is unknown.
   */
  public override suspend fun getDocumentByUuidForSync(uuid: String): DocumentAdministratif? {
    val _sql: String = "SELECT * FROM documents_administratifs WHERE uuid = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The uuid is bound as text and matched with exact equality.
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
        val _columnIndexOfTypeDocument: Int = getColumnIndexOrThrow(_stmt, "type_document")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfDateValidite: Int = getColumnIndexOrThrow(_stmt, "date_validite")
        val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
        val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
        val _columnIndexOfMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
        val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
        val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
        val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
        val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt, "conditions_paiement")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt, "reference_commande")
        val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
        val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
        val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
        val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
        val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
        val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
        val _result: DocumentAdministratif?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNumeroDocument: String
          _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
          val _tmpTypeDocument: TypeDocument
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTypeDocument)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTypeDocument)
          }
          // An undecodable type throws rather than returning null, so "not found" and "unreadable"
          // stay distinguishable.
          val _tmp_1: TypeDocument? = __converters.toTypeDocument(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
          } else {
            _tmpTypeDocument = _tmp_1
          }
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpDateValidite: Long?
          if (_stmt.isNull(_columnIndexOfDateValidite)) {
            _tmpDateValidite = null
          } else {
            _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
          }
          val _tmpMontantTotal: Double
          _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpTauxTva: Double
          _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
          val _tmpTauxIts: Double
          _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
          val _tmpMontantIts: Double
          _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
          val _tmpRemiseType: String
          _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
          val _tmpRemiseValeur: Double
          _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
          val _tmpMontantRemise: Double
          _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpArticlesJson: String
          _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
          val _tmpConditionsPaiement: String
          _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpStatut: StatutDocument
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfStatut)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStatut)
          }
          // An undecodable status throws the same way.
          val _tmp_3: StatutDocument? = __converters.toStatutDocument(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
          } else {
            _tmpStatut = _tmp_3
          }
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpReferenceCommande: String
          _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
          val _tmpModeLivraison: String
          _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
          val _tmpAdresseLivraison: String
          _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
          val _tmpDureeContrat: String
          _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
          val _tmpPartieA: String
          _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
          val _tmpPartieB: String
          _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
          val _tmpObjetContrat: String
          _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
          // The entity is built positionally.
          _result = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
        } else {
          // No matching row gives null.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Marks a row deleted by setting is_delete = 1 instead of removing it. The active queries then
   * skip the row, while the id, uuid and sync lookups still return it. Only is_delete changes. An
   * unknown id updates nothing and raises no error.
   */
  override suspend fun softDelete(documentId: Long) {
    val _sql: String = "UPDATE documents_administratifs SET is_delete = 1 WHERE id = ?"
    // This runs in a write transaction, so observers of the table are notified and active-list
    // Flows re-emit without the row.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, documentId)
        // step() runs the UPDATE once. For a write statement it returns false, and the value is
        // not used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes nouveauStatut as raw text, bypassing the converter. The text must be one the converter
   * reads back, or every later read of this row throws. An unknown id changes nothing.
   */
  override suspend fun updateStatut(documentId: Long, nouveauStatut: String) {
    val _sql: String = "UPDATE documents_administratifs SET statut = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The status text fills placeholder 1 and the id fills placeholder 2, matching SET before
        // WHERE in the SQL.
        _stmt.bindText(_argIndex, nouveauStatut)
        _argIndex = 2
        _stmt.bindLong(_argIndex, documentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Physically removes every row with is_delete = 1 in one statement. Afterwards, the sync and
   * uuid lookups no longer see those rows.
   */
  override suspend fun deleteAllSoftDeleted() {
    val _sql: String = "DELETE FROM documents_administratifs WHERE is_delete = 1"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step executes the DELETE whether it removes zero rows or many.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets version to newVersion for one id. Any value is accepted, including one lower than the
   * current version. An unknown id changes nothing.
   */
  override suspend fun updateVersion(documentId: Long, newVersion: Long) {
    val _sql: String = "UPDATE documents_administratifs SET version = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // newVersion fills placeholder 1 and documentId fills placeholder 2.
        _stmt.bindLong(_argIndex, newVersion)
        _argIndex = 2
        _stmt.bindLong(_argIndex, documentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Marks every row as synced by bumping its version.
  override suspend fun markAllAsSynced() {
    // Every row, soft-deleted ones included, gets version + 1, whatever its current value. A row
    // at 3 moves to 4, so getDocumentsForSync(3) returns it after this call.
    val _sql: String = "UPDATE documents_administratifs SET version = version + 1"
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
   * Deletes every row with that uuid, not only the first, since the statement has no LIMIT. An
   * unknown uuid deletes nothing.
   */
  override suspend fun deleteByUuid(uuid: String) {
    val _sql: String = "DELETE FROM documents_administratifs WHERE uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The uuid is bound as text and matched with exact equality, so only identical strings are
        // removed.
        _stmt.bindText(_argIndex, uuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Binds the search text to the four LIKE placeholders of searchDocuments and maps every row.
  private fun searchDocumentsLambda18(
    _sql: String,
    query: String,
    _dao_impl: DocumentAdministratifDao_Impl,
    _connection: SQLiteConnection,
  ): List<DocumentAdministratif> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The same query text goes to all four placeholders, numero_document first and description
      // last. A row qualifies if any one of them contains the text.
      _stmt.bindText(_argIndex, query)
      _argIndex = 2
      _stmt.bindText(_argIndex, query)
      _argIndex = 3
      _stmt.bindText(_argIndex, query)
      _argIndex = 4
      _stmt.bindText(_argIndex, query)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
      val _columnIndexOfTypeDocument: Int = getColumnIndexOrThrow(_stmt, "type_document")
      val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
      val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
      val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
      val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
      val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
      val _columnIndexOfDateValidite: Int = getColumnIndexOrThrow(_stmt, "date_validite")
      val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
      val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
      val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
      val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
      val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
      val _columnIndexOfMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
      val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
      val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
      val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
      val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt, "conditions_paiement")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt, "reference_commande")
      val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
      val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
      val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
      val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
      val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
      val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
      // The list collects the matches in date-descending order.
      val _result: MutableList<DocumentAdministratif> = ArrayList<DocumentAdministratif>()
      while (_stmt.step()) {
        val _item: DocumentAdministratif
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpNumeroDocument: String
        _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
        val _tmpTypeDocument: TypeDocument
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfTypeDocument)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfTypeDocument)
        }
        // An undecodable type aborts the search with IllegalStateException.
        val _tmp_1: TypeDocument? = __converters.toTypeDocument(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
        } else {
          _tmpTypeDocument = _tmp_1
        }
        val _tmpTitre: String
        _tmpTitre = _stmt.getText(_columnIndexOfTitre)
        val _tmpClientNom: String
        _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
        val _tmpClientTelephone: String
        _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
        val _tmpClientEmail: String
        _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
        val _tmpClientAdresse: String
        _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateEcheance: Long?
        if (_stmt.isNull(_columnIndexOfDateEcheance)) {
          _tmpDateEcheance = null
        } else {
          _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
        }
        val _tmpDateValidite: Long?
        if (_stmt.isNull(_columnIndexOfDateValidite)) {
          _tmpDateValidite = null
        } else {
          _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
        }
        val _tmpMontantTotal: Double
        _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
        val _tmpMontantTva: Double
        _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
        val _tmpMontantHt: Double
        _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
        val _tmpTauxTva: Double
        _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
        val _tmpTauxIts: Double
        _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
        val _tmpMontantIts: Double
        _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
        val _tmpRemiseType: String
        _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
        val _tmpRemiseValeur: Double
        _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
        val _tmpMontantRemise: Double
        _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpArticlesJson: String
        _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
        val _tmpConditionsPaiement: String
        _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpStatut: StatutDocument
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfStatut)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfStatut)
        }
        // An undecodable status aborts the search the same way.
        val _tmp_3: StatutDocument? = __converters.toStatutDocument(_tmp_2)
        if (_tmp_3 == null) {
          error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
        } else {
          _tmpStatut = _tmp_3
        }
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpDeviceId: String
        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpIsDelete: Int
        _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        val _tmpReferenceCommande: String
        _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
        val _tmpModeLivraison: String
        _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
        val _tmpAdresseLivraison: String
        _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
        val _tmpDureeContrat: String
        _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
        val _tmpPartieA: String
        _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
        val _tmpPartieB: String
        _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
        val _tmpObjetContrat: String
        _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
        // The entity is built positionally, like every other mapper.
        _item =
            DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
        _result.add(_item)
      }
      // Returns the matches, and finally closes the statement.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Helpers that can be called without a DAO instance. They take one as a parameter to reach its
   * converters.
   */
  public companion object {
    /**
     * Lists converter classes Room would have to supply from outside. The list is empty, and the
     * DAO constructs its own Converters at creation.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Binds type at 1, maps every row and returns the list. _this supplies the converters,
         * because companion functions have no DAO instance of their own.
         */
        public fun getDocumentsByTypeLambda12(
            sql: String,
            type: String,
            _this: DocumentAdministratifDao_Impl,
            _connection: SQLiteConnection,
        ): List<DocumentAdministratif> {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            // The list is created before try and returned after finally. If mapping throws, the
            // exception propagates instead of returning the partial list.
            val _result: MutableList<DocumentAdministratif> = mutableListOf<DocumentAdministratif>()
            try {
                var _argIndex: Int = 1
                // type is bound as raw text, so it must match the stored converter form exactly.
                _stmt.bindText(_argIndex, type)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt,
                    "id")
                val _columnIndexOfNumeroDocument: Int =
                    getColumnIndexOrThrow(_stmt, "numero_document")
                val _columnIndexOfTypeDocument: Int =
                    getColumnIndexOrThrow(_stmt, "type_document")
                val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt,
                    "titre")
                val _columnIndexOfClientNom: Int =
                    getColumnIndexOrThrow(_stmt, "client_nom")
                val _columnIndexOfClientTelephone: Int =
                    getColumnIndexOrThrow(_stmt, "client_telephone")
                val _columnIndexOfClientEmail: Int =
                    getColumnIndexOrThrow(_stmt, "client_email")
                val _columnIndexOfClientAdresse: Int =
                    getColumnIndexOrThrow(_stmt, "client_adresse")
                val _columnIndexOfDateCreation: Int =
                    getColumnIndexOrThrow(_stmt, "date_creation")
                val _columnIndexOfDateEcheance: Int =
                    getColumnIndexOrThrow(_stmt, "date_echeance")
                val _columnIndexOfDateValidite: Int =
                    getColumnIndexOrThrow(_stmt, "date_validite")
                val _columnIndexOfMontantTotal: Int =
                    getColumnIndexOrThrow(_stmt, "montant_total")
                val _columnIndexOfMontantTva: Int =
                    getColumnIndexOrThrow(_stmt, "montant_tva")
                val _columnIndexOfMontantHt: Int =
                    getColumnIndexOrThrow(_stmt, "montant_ht")
                val _columnIndexOfTauxTva: Int =
                    getColumnIndexOrThrow(_stmt, "taux_tva")
                val _columnIndexOfTauxIts: Int =
                    getColumnIndexOrThrow(_stmt, "taux_its")
                val _columnIndexOfMontantIts: Int =
                    getColumnIndexOrThrow(_stmt, "montant_its")
                val _columnIndexOfRemiseType: Int =
                    getColumnIndexOrThrow(_stmt, "remise_type")
                val _columnIndexOfRemiseValeur: Int =
                    getColumnIndexOrThrow(_stmt, "remise_valeur")
                val _columnIndexOfMontantRemise: Int =
                    getColumnIndexOrThrow(_stmt, "montant_remise")
                val _columnIndexOfDescription: Int =
                    getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfArticlesJson: Int =
                    getColumnIndexOrThrow(_stmt, "articles_json")
                val _columnIndexOfConditionsPaiement: Int =
                    getColumnIndexOrThrow(_stmt, "conditions_paiement")
                val _columnIndexOfNotes: Int =
                    getColumnIndexOrThrow(_stmt, "notes")
                val _columnIndexOfStatut: Int =
                    getColumnIndexOrThrow(_stmt, "statut")
                val _columnIndexOfUserId: Int =
                    getColumnIndexOrThrow(_stmt, "user_id")
                val _columnIndexOfEntrepriseId: Int =
                    getColumnIndexOrThrow(_stmt, "entreprise_id")
                val _columnIndexOfUuid: Int =
                    getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfDeviceId: Int =
                    getColumnIndexOrThrow(_stmt, "device_id")
                val _columnIndexOfVersion: Int =
                    getColumnIndexOrThrow(_stmt, "version")
                val _columnIndexOfIsDelete: Int =
                    getColumnIndexOrThrow(_stmt, "is_delete")
                val _columnIndexOfDateModification: Int =
                    getColumnIndexOrThrow(_stmt, "date_modification")
                val _columnIndexOfReferenceCommande: Int =
                    getColumnIndexOrThrow(_stmt, "reference_commande")
                val _columnIndexOfModeLivraison: Int =
                    getColumnIndexOrThrow(_stmt, "mode_livraison")
                val _columnIndexOfAdresseLivraison: Int =
                    getColumnIndexOrThrow(_stmt, "adresse_livraison")
                val _columnIndexOfDureeContrat: Int =
                    getColumnIndexOrThrow(_stmt, "duree_contrat")
                val _columnIndexOfPartieA: Int =
                    getColumnIndexOrThrow(_stmt, "partie_a")
                val _columnIndexOfPartieB: Int =
                    getColumnIndexOrThrow(_stmt, "partie_b")
                val _columnIndexOfObjetContrat: Int =
                    getColumnIndexOrThrow(_stmt, "objet_contrat")
                // Rows arrive newest first and are appended in that order.
                while (_stmt.step()) {
                    val _item: DocumentAdministratif
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpNumeroDocument: String
                    _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
                    val _tmpTypeDocument: TypeDocument
                    val _tmpTypeDocument_1: String?
                    if (_stmt.isNull(_columnIndexOfTypeDocument)) {
                        _tmpTypeDocument_1 = null
                    } else {
                        _tmpTypeDocument_1 = _stmt.getText(_columnIndexOfTypeDocument)
                    }
                    // The converter is reached through _this. A null decode throws
                    // IllegalStateException through error().
                    _tmpTypeDocument = _this.__converters.toTypeDocument(_tmpTypeDocument_1) ?:
                            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
                    val _tmpTitre: String
                    _tmpTitre = _stmt.getText(_columnIndexOfTitre)
                    val _tmpClientNom: String
                    _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
                    val _tmpClientTelephone: String
                    _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
                    val _tmpClientEmail: String
                    _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
                    val _tmpClientAdresse: String
                    _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
                    val _tmpDateCreation: Long
                    _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
                    val _tmpDateEcheance: Long?
                    if (_stmt.isNull(_columnIndexOfDateEcheance)) {
                        _tmpDateEcheance = null
                    } else {
                        _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
                    }
                    val _tmpDateValidite: Long?
                    if (_stmt.isNull(_columnIndexOfDateValidite)) {
                        _tmpDateValidite = null
                    } else {
                        _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
                    }
                    val _tmpMontantTotal: Double
                    _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
                    val _tmpMontantTva: Double
                    _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
                    val _tmpMontantHt: Double
                    _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
                    val _tmpTauxTva: Double
                    _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
                    val _tmpTauxIts: Double
                    _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
                    val _tmpMontantIts: Double
                    _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
                    val _tmpRemiseType: String
                    _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
                    val _tmpRemiseValeur: Double
                    _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
                    val _tmpMontantRemise: Double
                    _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    val _tmpArticlesJson: String
                    _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
                    val _tmpConditionsPaiement: String
                    _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
                    val _tmpNotes: String
                    _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    val _tmpStatut: StatutDocument
                    val _tmpStatut_1: String?
                    if (_stmt.isNull(_columnIndexOfStatut)) {
                        _tmpStatut_1 = null
                    } else {
                        _tmpStatut_1 = _stmt.getText(_columnIndexOfStatut)
                    }
                    // The status decodes the same way and throws on null.
                    _tmpStatut = _this.__converters.toStatutDocument(_tmpStatut_1) ?:
                            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
                    val _tmpUserId: Long
                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                    val _tmpEntrepriseId: Long
                    _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpDeviceId: String
                    _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
                    val _tmpVersion: Long
                    _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
                    val _tmpIsDelete: Int
                    _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
                    val _tmpDateModification: Long
                    _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
                    val _tmpReferenceCommande: String
                    _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
                    val _tmpModeLivraison: String
                    _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
                    val _tmpAdresseLivraison: String
                    _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
                    val _tmpDureeContrat: String
                    _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
                    val _tmpPartieA: String
                    _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
                    val _tmpPartieB: String
                    _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
                    val _tmpObjetContrat: String
                    _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
                    // The entity is built positionally.
                    _item = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
                    _result.add(_item)
                }
            } finally {
                // The statement is closed whether the loop finished or threw.
                _stmt.close()
            }
            // The returned list holds only active rows of the requested type.
            return _result
        }

        /**
         * Binds type at 1 and userId at 2, matching the SQL placeholder order, then maps every row
         * through _this's converters.
         */
        public fun getDocumentsByTypeAndUserLambda13(
            sql: String,
            type: String,
            userId: Long,
            _this: DocumentAdministratifDao_Impl,
            _connection: SQLiteConnection,
        ): List<DocumentAdministratif> {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            val _result: MutableList<DocumentAdministratif> = mutableListOf<DocumentAdministratif>()
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, type)
                _argIndex = 2
                // userId fills the second placeholder. Rows of other users are excluded by SQL,
                // not by this code.
                _stmt.bindLong(_argIndex, userId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt,
                    "id")
                val _columnIndexOfNumeroDocument: Int =
                    getColumnIndexOrThrow(_stmt, "numero_document")
                val _columnIndexOfTypeDocument: Int =
                    getColumnIndexOrThrow(_stmt, "type_document")
                val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt,
                    "titre")
                val _columnIndexOfClientNom: Int =
                    getColumnIndexOrThrow(_stmt, "client_nom")
                val _columnIndexOfClientTelephone: Int =
                    getColumnIndexOrThrow(_stmt, "client_telephone")
                val _columnIndexOfClientEmail: Int =
                    getColumnIndexOrThrow(_stmt, "client_email")
                val _columnIndexOfClientAdresse: Int =
                    getColumnIndexOrThrow(_stmt, "client_adresse")
                val _columnIndexOfDateCreation: Int =
                    getColumnIndexOrThrow(_stmt, "date_creation")
                val _columnIndexOfDateEcheance: Int =
                    getColumnIndexOrThrow(_stmt, "date_echeance")
                val _columnIndexOfDateValidite: Int =
                    getColumnIndexOrThrow(_stmt, "date_validite")
                val _columnIndexOfMontantTotal: Int =
                    getColumnIndexOrThrow(_stmt, "montant_total")
                val _columnIndexOfMontantTva: Int =
                    getColumnIndexOrThrow(_stmt, "montant_tva")
                val _columnIndexOfMontantHt: Int =
                    getColumnIndexOrThrow(_stmt, "montant_ht")
                val _columnIndexOfTauxTva: Int =
                    getColumnIndexOrThrow(_stmt, "taux_tva")
                val _columnIndexOfTauxIts: Int =
                    getColumnIndexOrThrow(_stmt, "taux_its")
                val _columnIndexOfMontantIts: Int =
                    getColumnIndexOrThrow(_stmt, "montant_its")
                val _columnIndexOfRemiseType: Int =
                    getColumnIndexOrThrow(_stmt, "remise_type")
                val _columnIndexOfRemiseValeur: Int =
                    getColumnIndexOrThrow(_stmt, "remise_valeur")
                val _columnIndexOfMontantRemise: Int =
                    getColumnIndexOrThrow(_stmt, "montant_remise")
                val _columnIndexOfDescription: Int =
                    getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfArticlesJson: Int =
                    getColumnIndexOrThrow(_stmt, "articles_json")
                val _columnIndexOfConditionsPaiement: Int =
                    getColumnIndexOrThrow(_stmt, "conditions_paiement")
                val _columnIndexOfNotes: Int =
                    getColumnIndexOrThrow(_stmt, "notes")
                val _columnIndexOfStatut: Int =
                    getColumnIndexOrThrow(_stmt, "statut")
                val _columnIndexOfUserId: Int =
                    getColumnIndexOrThrow(_stmt, "user_id")
                val _columnIndexOfEntrepriseId: Int =
                    getColumnIndexOrThrow(_stmt, "entreprise_id")
                val _columnIndexOfUuid: Int =
                    getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfDeviceId: Int =
                    getColumnIndexOrThrow(_stmt, "device_id")
                val _columnIndexOfVersion: Int =
                    getColumnIndexOrThrow(_stmt, "version")
                val _columnIndexOfIsDelete: Int =
                    getColumnIndexOrThrow(_stmt, "is_delete")
                val _columnIndexOfDateModification: Int =
                    getColumnIndexOrThrow(_stmt, "date_modification")
                val _columnIndexOfReferenceCommande: Int =
                    getColumnIndexOrThrow(_stmt, "reference_commande")
                val _columnIndexOfModeLivraison: Int =
                    getColumnIndexOrThrow(_stmt, "mode_livraison")
                val _columnIndexOfAdresseLivraison: Int =
                    getColumnIndexOrThrow(_stmt, "adresse_livraison")
                val _columnIndexOfDureeContrat: Int =
                    getColumnIndexOrThrow(_stmt, "duree_contrat")
                val _columnIndexOfPartieA: Int =
                    getColumnIndexOrThrow(_stmt, "partie_a")
                val _columnIndexOfPartieB: Int =
                    getColumnIndexOrThrow(_stmt, "partie_b")
                val _columnIndexOfObjetContrat: Int =
                    getColumnIndexOrThrow(_stmt, "objet_contrat")
                // Each matching row is appended in date-descending order.
                while (_stmt.step()) {
                    val _item: DocumentAdministratif
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpNumeroDocument: String
                    _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
                    val _tmpTypeDocument: TypeDocument
                    val _tmpTypeDocument_1: String?
                    if (_stmt.isNull(_columnIndexOfTypeDocument)) {
                        _tmpTypeDocument_1 = null
                    } else {
                        _tmpTypeDocument_1 = _stmt.getText(_columnIndexOfTypeDocument)
                    }
                    // A null type decode throws, so one bad row fails the whole emission for this
                    // user.
                    _tmpTypeDocument = _this.__converters.toTypeDocument(_tmpTypeDocument_1) ?:
                            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
                    val _tmpTitre: String
                    _tmpTitre = _stmt.getText(_columnIndexOfTitre)
                    val _tmpClientNom: String
                    _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
                    val _tmpClientTelephone: String
                    _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
                    val _tmpClientEmail: String
                    _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
                    val _tmpClientAdresse: String
                    _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
                    val _tmpDateCreation: Long
                    _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
                    val _tmpDateEcheance: Long?
                    if (_stmt.isNull(_columnIndexOfDateEcheance)) {
                        _tmpDateEcheance = null
                    } else {
                        _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
                    }
                    val _tmpDateValidite: Long?
                    if (_stmt.isNull(_columnIndexOfDateValidite)) {
                        _tmpDateValidite = null
                    } else {
                        _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
                    }
                    val _tmpMontantTotal: Double
                    _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
                    val _tmpMontantTva: Double
                    _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
                    val _tmpMontantHt: Double
                    _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
                    val _tmpTauxTva: Double
                    _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
                    val _tmpTauxIts: Double
                    _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
                    val _tmpMontantIts: Double
                    _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
                    val _tmpRemiseType: String
                    _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
                    val _tmpRemiseValeur: Double
                    _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
                    val _tmpMontantRemise: Double
                    _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    val _tmpArticlesJson: String
                    _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
                    val _tmpConditionsPaiement: String
                    _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
                    val _tmpNotes: String
                    _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    val _tmpStatut: StatutDocument
                    val _tmpStatut_1: String?
                    if (_stmt.isNull(_columnIndexOfStatut)) {
                        _tmpStatut_1 = null
                    } else {
                        _tmpStatut_1 = _stmt.getText(_columnIndexOfStatut)
                    }
                    // A null status decode throws the same way.
                    _tmpStatut = _this.__converters.toStatutDocument(_tmpStatut_1) ?:
                            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
                    val _tmpUserId: Long
                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                    val _tmpEntrepriseId: Long
                    _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpDeviceId: String
                    _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
                    val _tmpVersion: Long
                    _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
                    val _tmpIsDelete: Int
                    _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
                    val _tmpDateModification: Long
                    _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
                    val _tmpReferenceCommande: String
                    _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
                    val _tmpModeLivraison: String
                    _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
                    val _tmpAdresseLivraison: String
                    _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
                    val _tmpDureeContrat: String
                    _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
                    val _tmpPartieA: String
                    _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
                    val _tmpPartieB: String
                    _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
                    val _tmpObjetContrat: String
                    _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
                    // The entity is built positionally.
                    _item = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
                    _result.add(_item)
                }
            } finally {
                // finally releases the statement before the list is returned.
                _stmt.close()
            }
            return _result
        }

        /**
         * Maps an eight-placeholder optional-filter query laid out as type, statut, start and end,
         * each bound twice. The caller supplies SQL with that placeholder order and owns the
         * connection; this function owns and closes the statement.
         */
        internal fun queryDocumentsWithFilters(
            sql: String,
            type: String?,
            statut: String?,
            startDate: Long?,
            endDate: Long?,
            impl: DocumentAdministratifDao_Impl,
            connection: SQLiteConnection
        ): List<DocumentAdministratif> {
            // The statement comes from the SQL passed in. Its placeholders must follow the binding
            // order below, or values land in the wrong conditions.
            val statement: SQLiteStatement = connection.prepare(sql)
            try {
                // Each optional filter is bound twice: once for the IS NULL test, once for the comparison.
                if (type == null) {
                    // Binding NULL to placeholder 1 makes the type condition true, so type is
                    // ignored.
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, type)
                }
                if (type == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, type)
                }
                // statut fills placeholders 3 and 4.
                if (statut == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, statut)
                }
                if (statut == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, statut)
                }
                // startDate fills placeholders 5 and 6. A value keeps rows with date_creation at
                // or after it.
                if (startDate == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, startDate)
                }
                if (startDate == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, startDate)
                }
                // endDate fills placeholders 7 and 8. A value keeps rows with date_creation at or
                // before it.
                if (endDate == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, endDate)
                }
                if (endDate == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, endDate)
                }
                // Indexes are looked up by name, so the SQL can be any SELECT that returns all 39
                // columns. A missing column throws here.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val numeroDocumentIndex = getColumnIndexOrThrow(statement, "numero_document")
                val typeDocumentIndex = getColumnIndexOrThrow(statement, "type_document")
                val titreIndex = getColumnIndexOrThrow(statement, "titre")
                val clientNomIndex = getColumnIndexOrThrow(statement, "client_nom")
                val clientTelephoneIndex = getColumnIndexOrThrow(statement, "client_telephone")
                val clientEmailIndex = getColumnIndexOrThrow(statement, "client_email")
                val clientAdresseIndex = getColumnIndexOrThrow(statement, "client_adresse")
                val dateCreationIndex = getColumnIndexOrThrow(statement, "date_creation")
                val dateEcheanceIndex = getColumnIndexOrThrow(statement, "date_echeance")
                val dateValiditeIndex = getColumnIndexOrThrow(statement, "date_validite")
                val montantTotalIndex = getColumnIndexOrThrow(statement, "montant_total")
                val montantTvaIndex = getColumnIndexOrThrow(statement, "montant_tva")
                val montantHtIndex = getColumnIndexOrThrow(statement, "montant_ht")
                val tauxTvaIndex = getColumnIndexOrThrow(statement, "taux_tva")
                val tauxItsIndex = getColumnIndexOrThrow(statement, "taux_its")
                val montantItsIndex = getColumnIndexOrThrow(statement, "montant_its")
                val remiseTypeIndex = getColumnIndexOrThrow(statement, "remise_type")
                val remiseValeurIndex = getColumnIndexOrThrow(statement, "remise_valeur")
                val montantRemiseIndex = getColumnIndexOrThrow(statement, "montant_remise")
                val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                val articlesJsonIndex = getColumnIndexOrThrow(statement, "articles_json")
                val conditionsPaiementIndex = getColumnIndexOrThrow(statement, "conditions_paiement")
                val notesIndex = getColumnIndexOrThrow(statement, "notes")
                val statutIndex = getColumnIndexOrThrow(statement, "statut")
                val userIdIndex = getColumnIndexOrThrow(statement, "user_id")
                val entrepriseIdIndex = getColumnIndexOrThrow(statement, "entreprise_id")
                val uuidIndex = getColumnIndexOrThrow(statement, "uuid")
                val deviceIdIndex = getColumnIndexOrThrow(statement, "device_id")
                val versionIndex = getColumnIndexOrThrow(statement, "version")
                val isDeleteIndex = getColumnIndexOrThrow(statement, "is_delete")
                val dateModificationIndex = getColumnIndexOrThrow(statement, "date_modification")
                val referenceCommandeIndex = getColumnIndexOrThrow(statement, "reference_commande")
                val modeLivraisonIndex = getColumnIndexOrThrow(statement, "mode_livraison")
                val adresseLivraisonIndex = getColumnIndexOrThrow(statement, "adresse_livraison")
                val dureeContratIndex = getColumnIndexOrThrow(statement, "duree_contrat")
                val partieAIndex = getColumnIndexOrThrow(statement, "partie_a")
                val partieBIndex = getColumnIndexOrThrow(statement, "partie_b")
                val objetContratIndex = getColumnIndexOrThrow(statement, "objet_contrat")
                // The result list starts empty and is returned even when no row passes the
                // filters.
                val result: MutableList<DocumentAdministratif> = ArrayList()
                while (statement.step()) {
                    val id = statement.getLong(idIndex)
                    val numeroDocument = statement.getText(numeroDocumentIndex)
                    // A NULL type_document becomes null text, which the converter then receives.
                    val typeValue: String? = if (statement.isNull(typeDocumentIndex)) {
                        null
                    } else {
                        statement.getText(typeDocumentIndex)
                    }
                    // A null decode throws IllegalStateException and ends the query.
                    val documentType: TypeDocument = impl.__converters.toTypeDocument(typeValue)
                        ?: error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
                    val titre = statement.getText(titreIndex)
                    val clientNom = statement.getText(clientNomIndex)
                    val clientTelephone = statement.getText(clientTelephoneIndex)
                    val clientEmail = statement.getText(clientEmailIndex)
                    val clientAdresse = statement.getText(clientAdresseIndex)
                    val dateCreation = statement.getLong(dateCreationIndex)
                    // Nullable dates map NULL to null. Zero is not used to mean "no date".
                    val dateEcheance: Long? =
                        if (statement.isNull(dateEcheanceIndex)) null else statement.getLong(dateEcheanceIndex)
                    val dateValidite: Long? =
                        if (statement.isNull(dateValiditeIndex)) null else statement.getLong(dateValiditeIndex)
                    val montantTotal = statement.getDouble(montantTotalIndex)
                    val montantTva = statement.getDouble(montantTvaIndex)
                    val montantHt = statement.getDouble(montantHtIndex)
                    val tauxTva = statement.getDouble(tauxTvaIndex)
                    val tauxIts = statement.getDouble(tauxItsIndex)
                    val montantIts = statement.getDouble(montantItsIndex)
                    val remiseType = statement.getText(remiseTypeIndex)
                    val remiseValeur = statement.getDouble(remiseValeurIndex)
                    val montantRemise = statement.getDouble(montantRemiseIndex)
                    val description = statement.getText(descriptionIndex)
                    val articlesJson = statement.getText(articlesJsonIndex)
                    val conditionsPaiement = statement.getText(conditionsPaiementIndex)
                    val notes = statement.getText(notesIndex)
                    val statutValue: String? = if (statement.isNull(statutIndex)) {
                        null
                    } else {
                        statement.getText(statutIndex)
                    }
                    // An undecodable status throws the same way.
                    val documentStatut: StatutDocument = impl.__converters.toStatutDocument(statutValue)
                        ?: error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
                    val documentUserId = statement.getLong(userIdIndex)
                    val documentEntrepriseId = statement.getLong(entrepriseIdIndex)
                    val uuid = statement.getText(uuidIndex)
                    val deviceId = statement.getText(deviceIdIndex)
                    val version = statement.getLong(versionIndex)
                    // is_delete is narrowed to Int with toInt().
                    val isDelete = statement.getLong(isDeleteIndex).toInt()
                    val dateModification = statement.getLong(dateModificationIndex)
                    val referenceCommande = statement.getText(referenceCommandeIndex)
                    val modeLivraison = statement.getText(modeLivraisonIndex)
                    val adresseLivraison = statement.getText(adresseLivraisonIndex)
                    val dureeContrat = statement.getText(dureeContratIndex)
                    val partieA = statement.getText(partieAIndex)
                    val partieB = statement.getText(partieBIndex)
                    val objetContrat = statement.getText(objetContratIndex)
                    // The constructor arguments follow the same order as every mapper in this
                    // class.
                    result.add(
                        DocumentAdministratif(
                            id, numeroDocument, documentType, titre, clientNom, clientTelephone, clientEmail,
                            clientAdresse, dateCreation, dateEcheance, dateValidite, montantTotal, montantTva,
                            montantHt, tauxTva, tauxIts, montantIts, remiseType, remiseValeur, montantRemise,
                            description, articlesJson, conditionsPaiement, notes, documentStatut, documentUserId,
                            documentEntrepriseId, uuid, deviceId, version, isDelete, dateModification,
                            referenceCommande, modeLivraison, adresseLivraison, dureeContrat, partieA, partieB,
                            objetContrat
                        )
                    )
                }
                // Returns the list from inside try, and finally closes the statement.
                return result
            } finally {
                statement.close()
            }
        }

        /**
         * Same as queryDocumentsWithFilters, with a required user id at placeholder 1. The eight
         * filter placeholders therefore shift to positions 2 through 9.
         */
        internal fun queryDocumentsWithFiltersByUser(
            sql: String,
            userId: Long,
            type: String?,
            statut: String?,
            startDate: Long?,
            endDate: Long?,
            impl: DocumentAdministratifDao_Impl,
            connection: SQLiteConnection
        ): List<DocumentAdministratif> {
            val statement: SQLiteStatement = connection.prepare(sql)
            try {
                // userId is always bound as a value, never NULL. Only rows of that user can pass.
                statement.bindLong(1, userId)
                // Each optional filter is bound twice: once for the IS NULL test, once for the comparison.
                if (type == null) {
                    // type fills placeholders 2 and 3. NULL disables the type condition.
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, type)
                }
                if (type == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, type)
                }
                // statut fills placeholders 4 and 5.
                if (statut == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, statut)
                }
                if (statut == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, statut)
                }
                // startDate fills placeholders 6 and 7, as an inclusive lower bound when present.
                if (startDate == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, startDate)
                }
                if (startDate == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, startDate)
                }
                // endDate fills placeholders 8 and 9, as an inclusive upper bound when present.
                if (endDate == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, endDate)
                }
                if (endDate == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, endDate)
                }
                // A missing column throws before any row is read, so nothing partial is produced.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val numeroDocumentIndex = getColumnIndexOrThrow(statement, "numero_document")
                val typeDocumentIndex = getColumnIndexOrThrow(statement, "type_document")
                val titreIndex = getColumnIndexOrThrow(statement, "titre")
                val clientNomIndex = getColumnIndexOrThrow(statement, "client_nom")
                val clientTelephoneIndex = getColumnIndexOrThrow(statement, "client_telephone")
                val clientEmailIndex = getColumnIndexOrThrow(statement, "client_email")
                val clientAdresseIndex = getColumnIndexOrThrow(statement, "client_adresse")
                val dateCreationIndex = getColumnIndexOrThrow(statement, "date_creation")
                val dateEcheanceIndex = getColumnIndexOrThrow(statement, "date_echeance")
                val dateValiditeIndex = getColumnIndexOrThrow(statement, "date_validite")
                val montantTotalIndex = getColumnIndexOrThrow(statement, "montant_total")
                val montantTvaIndex = getColumnIndexOrThrow(statement, "montant_tva")
                val montantHtIndex = getColumnIndexOrThrow(statement, "montant_ht")
                val tauxTvaIndex = getColumnIndexOrThrow(statement, "taux_tva")
                val tauxItsIndex = getColumnIndexOrThrow(statement, "taux_its")
                val montantItsIndex = getColumnIndexOrThrow(statement, "montant_its")
                val remiseTypeIndex = getColumnIndexOrThrow(statement, "remise_type")
                val remiseValeurIndex = getColumnIndexOrThrow(statement, "remise_valeur")
                val montantRemiseIndex = getColumnIndexOrThrow(statement, "montant_remise")
                val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                val articlesJsonIndex = getColumnIndexOrThrow(statement, "articles_json")
                val conditionsPaiementIndex = getColumnIndexOrThrow(statement, "conditions_paiement")
                val notesIndex = getColumnIndexOrThrow(statement, "notes")
                val statutIndex = getColumnIndexOrThrow(statement, "statut")
                val userIdIndex = getColumnIndexOrThrow(statement, "user_id")
                val entrepriseIdIndex = getColumnIndexOrThrow(statement, "entreprise_id")
                val uuidIndex = getColumnIndexOrThrow(statement, "uuid")
                val deviceIdIndex = getColumnIndexOrThrow(statement, "device_id")
                val versionIndex = getColumnIndexOrThrow(statement, "version")
                val isDeleteIndex = getColumnIndexOrThrow(statement, "is_delete")
                val dateModificationIndex = getColumnIndexOrThrow(statement, "date_modification")
                val referenceCommandeIndex = getColumnIndexOrThrow(statement, "reference_commande")
                val modeLivraisonIndex = getColumnIndexOrThrow(statement, "mode_livraison")
                val adresseLivraisonIndex = getColumnIndexOrThrow(statement, "adresse_livraison")
                val dureeContratIndex = getColumnIndexOrThrow(statement, "duree_contrat")
                val partieAIndex = getColumnIndexOrThrow(statement, "partie_a")
                val partieBIndex = getColumnIndexOrThrow(statement, "partie_b")
                val objetContratIndex = getColumnIndexOrThrow(statement, "objet_contrat")
                // The list starts empty. A user with no matching rows gets an empty list.
                val result: MutableList<DocumentAdministratif> = ArrayList()
                while (statement.step()) {
                    val id = statement.getLong(idIndex)
                    val numeroDocument = statement.getText(numeroDocumentIndex)
                    val typeValue: String? = if (statement.isNull(typeDocumentIndex)) {
                        null
                    } else {
                        statement.getText(typeDocumentIndex)
                    }
                    // A null type decode throws, and the Flow built on this helper fails for that
                    // emission.
                    val documentType: TypeDocument = impl.__converters.toTypeDocument(typeValue)
                        ?: error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
                    val titre = statement.getText(titreIndex)
                    val clientNom = statement.getText(clientNomIndex)
                    val clientTelephone = statement.getText(clientTelephoneIndex)
                    val clientEmail = statement.getText(clientEmailIndex)
                    val clientAdresse = statement.getText(clientAdresseIndex)
                    val dateCreation = statement.getLong(dateCreationIndex)
                    val dateEcheance: Long? =
                        if (statement.isNull(dateEcheanceIndex)) null else statement.getLong(dateEcheanceIndex)
                    val dateValidite: Long? =
                        if (statement.isNull(dateValiditeIndex)) null else statement.getLong(dateValiditeIndex)
                    val montantTotal = statement.getDouble(montantTotalIndex)
                    val montantTva = statement.getDouble(montantTvaIndex)
                    val montantHt = statement.getDouble(montantHtIndex)
                    val tauxTva = statement.getDouble(tauxTvaIndex)
                    val tauxIts = statement.getDouble(tauxItsIndex)
                    val montantIts = statement.getDouble(montantItsIndex)
                    val remiseType = statement.getText(remiseTypeIndex)
                    val remiseValeur = statement.getDouble(remiseValeurIndex)
                    val montantRemise = statement.getDouble(montantRemiseIndex)
                    val description = statement.getText(descriptionIndex)
                    val articlesJson = statement.getText(articlesJsonIndex)
                    val conditionsPaiement = statement.getText(conditionsPaiementIndex)
                    val notes = statement.getText(notesIndex)
                    val statutValue: String? = if (statement.isNull(statutIndex)) {
                        null
                    } else {
                        statement.getText(statutIndex)
                    }
                    // A null status decode throws the same way.
                    val documentStatut: StatutDocument = impl.__converters.toStatutDocument(statutValue)
                        ?: error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
                    val documentUserId = statement.getLong(userIdIndex)
                    val documentEntrepriseId = statement.getLong(entrepriseIdIndex)
                    val uuid = statement.getText(uuidIndex)
                    val deviceId = statement.getText(deviceIdIndex)
                    val version = statement.getLong(versionIndex)
                    val isDelete = statement.getLong(isDeleteIndex).toInt()
                    val dateModification = statement.getLong(dateModificationIndex)
                    val referenceCommande = statement.getText(referenceCommandeIndex)
                    val modeLivraison = statement.getText(modeLivraisonIndex)
                    val adresseLivraison = statement.getText(adresseLivraisonIndex)
                    val dureeContrat = statement.getText(dureeContratIndex)
                    val partieA = statement.getText(partieAIndex)
                    val partieB = statement.getText(partieBIndex)
                    val objetContrat = statement.getText(objetContratIndex)
                    // The entity is built positionally.
                    result.add(
                        DocumentAdministratif(
                            id, numeroDocument, documentType, titre, clientNom, clientTelephone, clientEmail,
                            clientAdresse, dateCreation, dateEcheance, dateValidite, montantTotal, montantTva,
                            montantHt, tauxTva, tauxIts, montantIts, remiseType, remiseValeur, montantRemise,
                            description, articlesJson, conditionsPaiement, notes, documentStatut, documentUserId,
                            documentEntrepriseId, uuid, deviceId, version, isDelete, dateModification,
                            referenceCommande, modeLivraison, adresseLivraison, dureeContrat, partieA, partieB,
                            objetContrat
                        )
                    )
                }
                // Returns the filtered list, and finally closes the statement.
                return result
            } finally {
                statement.close()
            }
        }
  }
}

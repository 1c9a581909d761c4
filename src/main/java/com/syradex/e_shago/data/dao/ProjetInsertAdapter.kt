/*
 * Builds and fills the INSERT OR REPLACE statement that writes one Projet into the projets table.
 * createQuery supplies SQL with 32 placeholders. bind then fills them from the entity's fields in
 * the same column order, storing booleans as 1 or 0 and absent nullable fields as SQL NULL. The
 * two methods share no state. The placeholder positions in bind are the only link to the column
 * list, so the two must change together.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Projet

@Suppress("UNCHECKED_CAST")
public class ProjetInsertAdapter : EntityInsertAdapter<Projet>() {
  /**
   * Placeholder 1 goes through nullif(?, 0), so an id of 0 is stored as NULL instead of as key 0,
   * and any other id is kept. OR REPLACE removes any row that clashes on a unique constraint, such
   * as an existing id, before the new one is inserted.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `projets` (`id`,`uuid`,`titre`,`description`,`categorie`,`priorite`,`statut`,`progression`,`date_debut`,`date_fin`,`heure_debut`,`heure_fin`,`couleur`,`lieu`,`responsable`,`participants`,`budget`,`budget_utilise`,`rappel_active`,`rappel_minutes_avant`,`notification_id`,`est_recurrent`,`type_recurrence`,`fin_recurrence`,`user_id`,`entreprise_id`,`device_id`,`is_delete`,`is_synced`,`version`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: Projet) {
    // Indexes are 1-based and follow the column list. The id is widened to Long, and the query's
    // nullif compares it with 0.
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.uuid)
    statement.bindText(3, entity.titre)
    statement.bindText(4, entity.description)
    statement.bindText(5, entity.categorie)
    statement.bindText(6, entity.priorite)
    statement.bindText(7, entity.statut)
    statement.bindLong(8, entity.progression.toLong())
    statement.bindLong(9, entity.dateDebut)
    statement.bindLong(10, entity.dateFin)
    val _tmpHeureDebut: String? = entity.heureDebut
    // From here on, each nullable text column binds NULL when its field is null, because bindText
    // takes a non-null String.
    if (_tmpHeureDebut == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpHeureDebut)
    }
    val _tmpHeureFin: String? = entity.heureFin
    if (_tmpHeureFin == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpHeureFin)
    }
    statement.bindText(13, entity.couleur)
    val _tmpLieu: String? = entity.lieu
    if (_tmpLieu == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpLieu)
    }
    val _tmpResponsable: String? = entity.responsable
    if (_tmpResponsable == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpResponsable)
    }
    val _tmpParticipants: String? = entity.participants
    if (_tmpParticipants == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpParticipants)
    }
    statement.bindDouble(17, entity.budget)
    statement.bindDouble(18, entity.budgetUtilise)
    // Booleans are stored as 1 for true and 0 for false, and est_recurrent, is_delete and
    // is_synced below follow the same rule.
    val _tmp: Int = if (entity.rappelActive) 1 else 0
    statement.bindLong(19, _tmp.toLong())
    statement.bindLong(20, entity.rappelMinutesAvant.toLong())
    statement.bindLong(21, entity.notificationId.toLong())
    val _tmp_1: Int = if (entity.estRecurrent) 1 else 0
    statement.bindLong(22, _tmp_1.toLong())
    val _tmpTypeRecurrence: String? = entity.typeRecurrence
    if (_tmpTypeRecurrence == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpTypeRecurrence)
    }
    // fin_recurrence is a nullable Long, so it becomes NULL when unset rather than 0.
    val _tmpFinRecurrence: Long? = entity.finRecurrence
    if (_tmpFinRecurrence == null) {
      statement.bindNull(24)
    } else {
      statement.bindLong(24, _tmpFinRecurrence)
    }
    statement.bindLong(25, entity.userId.toLong())
    statement.bindLong(26, entity.entrepriseId.toLong())
    val _tmpDeviceId: String? = entity.deviceId
    if (_tmpDeviceId == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpDeviceId)
    }
    val _tmp_2: Int = if (entity.isDelete) 1 else 0
    statement.bindLong(28, _tmp_2.toLong())
    val _tmp_3: Int = if (entity.isSynced) 1 else 0
    statement.bindLong(29, _tmp_3.toLong())
    statement.bindLong(30, entity.version.toLong())
    statement.bindLong(31, entity.dateCreation)
    statement.bindLong(32, entity.dateModification)
  }
}

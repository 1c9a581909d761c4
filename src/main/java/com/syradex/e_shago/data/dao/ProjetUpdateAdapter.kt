/*
 * Builds and fills the UPDATE OR ABORT statement that rewrites every column of one Projet row in
 * projets, found by id. createQuery gives 33 placeholders: 32 for the SET list, in the same order
 * as the insert adapter, and one for the WHERE clause. bind fills them from the entity, storing
 * booleans as 1 or 0 and absent nullable fields as NULL. The SQL and the bind positions must stay
 * in step.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Projet

@Suppress("UNCHECKED_CAST")
public class ProjetUpdateAdapter : EntityDeleteOrUpdateAdapter<Projet>() {
  /**
   * OR ABORT makes a constraint violation stop the statement and undo its changes. If no row has
   * the given id, the WHERE matches nothing and no row changes.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `projets` SET `id` = ?,`uuid` = ?,`titre` = ?,`description` = ?,`categorie` = ?,`priorite` = ?,`statut` = ?,`progression` = ?,`date_debut` = ?,`date_fin` = ?,`heure_debut` = ?,`heure_fin` = ?,`couleur` = ?,`lieu` = ?,`responsable` = ?,`participants` = ?,`budget` = ?,`budget_utilise` = ?,`rappel_active` = ?,`rappel_minutes_avant` = ?,`notification_id` = ?,`est_recurrent` = ?,`type_recurrence` = ?,`fin_recurrence` = ?,`user_id` = ?,`entreprise_id` = ?,`device_id` = ?,`is_delete` = ?,`is_synced` = ?,`version` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: Projet) {
    // Placeholder 1 rewrites id with the same value that placeholder 33 uses to find the row, so
    // the key itself never changes through this statement.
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
    // couleur is bound with bindText directly, so unlike heure_debut or lieu it has no null
    // branch.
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
    // rappel_active, est_recurrent, is_delete and is_synced are all written as 1 for true and 0
    // for false.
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
    // This last placeholder is the WHERE key, and it must come after the 32 SET values to match
    // the query order.
    statement.bindLong(33, entity.id.toLong())
  }
}

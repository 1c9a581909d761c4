/*
 * Builds and fills the INSERT OR REPLACE statement that writes one Prospection into prospections.
 * createQuery lists 32 columns, and bind fills the placeholders in that same order, so adding or
 * moving a column means changing both. nullif(?, 0) on the first placeholder turns an id of 0 into
 * NULL and keeps any other id. OR REPLACE removes an existing row that clashes on a unique
 * constraint before inserting.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Prospection

@Suppress("UNCHECKED_CAST")
public class ProspectionInsertAdapter : EntityInsertAdapter<Prospection>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `prospections` (`id`,`uuid`,`titre`,`description`,`type_prospection`,`statut`,`date_debut`,`date_fin`,`objectif_contacts`,`objectif_rdv`,`objectif_ventes`,`budget_estime`,`budget_reel`,`montant_estime`,`montant_realise`,`zones`,`planning_json`,`moyens_logistiques`,`equipe`,`notes`,`couleur`,`rappel_active`,`rappel_minutes_avant`,`notification_id`,`user_id`,`entreprise_id`,`device_id`,`is_delete`,`is_synced`,`version`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: Prospection) {
    // The id is widened to Long, and a value of 0 becomes NULL through the nullif in the query.
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.uuid)
    statement.bindText(3, entity.titre)
    statement.bindText(4, entity.description)
    statement.bindText(5, entity.typeProspection)
    statement.bindText(6, entity.statut)
    statement.bindLong(7, entity.dateDebut)
    statement.bindLong(8, entity.dateFin)
    statement.bindLong(9, entity.objectifContacts.toLong())
    statement.bindLong(10, entity.objectifRdv.toLong())
    statement.bindLong(11, entity.objectifVentes.toLong())
    statement.bindDouble(12, entity.budgetEstime)
    statement.bindDouble(13, entity.budgetReel)
    statement.bindDouble(14, entity.montantEstime)
    statement.bindDouble(15, entity.montantRealise)
    // zones, planning_json and the other text fields up to couleur are bound without a null check,
    // so they must be non-null on the entity. Only device_id below has a NULL branch.
    statement.bindText(16, entity.zones)
    statement.bindText(17, entity.planningJson)
    statement.bindText(18, entity.moyensLogistiques)
    statement.bindText(19, entity.equipe)
    statement.bindText(20, entity.notes)
    statement.bindText(21, entity.couleur)
    // rappel_active, is_delete and is_synced are stored as 1 for true and 0 for false.
    val _tmp: Int = if (entity.rappelActive) 1 else 0
    statement.bindLong(22, _tmp.toLong())
    statement.bindLong(23, entity.rappelMinutesAvant.toLong())
    statement.bindLong(24, entity.notificationId.toLong())
    statement.bindLong(25, entity.userId.toLong())
    statement.bindLong(26, entity.entrepriseId.toLong())
    val _tmpDeviceId: String? = entity.deviceId
    if (_tmpDeviceId == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpDeviceId)
    }
    val _tmp_1: Int = if (entity.isDelete) 1 else 0
    statement.bindLong(28, _tmp_1.toLong())
    val _tmp_2: Int = if (entity.isSynced) 1 else 0
    statement.bindLong(29, _tmp_2.toLong())
    statement.bindLong(30, entity.version.toLong())
    statement.bindLong(31, entity.dateCreation)
    statement.bindLong(32, entity.dateModification)
  }
}

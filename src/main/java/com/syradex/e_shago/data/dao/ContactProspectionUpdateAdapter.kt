/*
 * Rewrites every column of an existing contacts_prospection row from a ContactProspection,
 * locating the row by id. createQuery lists 32 SET parameters plus a 33rd for the WHERE clause,
 * and bind fills them in that order, using the same column order as the insert adapter. Nullable
 * fields become SQL NULL, booleans 1 or 0, and Int fields Long. Adding or moving a column means
 * changing the SQL and every bind index after it.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.ContactProspection

class ContactProspectionUpdateAdapter : EntityDeleteOrUpdateAdapter<ContactProspection>() {

    /**
     * OR ABORT stops the statement and undoes its changes if a constraint fails, such as a
     * clashing unique key. A row whose id matches no existing row is left unchanged and nothing is
     * inserted.
     */
    override fun createQuery(): String = "UPDATE OR ABORT `contacts_prospection` SET `id` = ?,`uuid` = ?,`prospection_id` = ?,`prospection_uuid` = ?,`nom` = ?,`prenom` = ?,`telephone` = ?,`email` = ?,`entreprise` = ?,`fonction` = ?,`adresse` = ?,`zone` = ?,`source` = ?,`statut` = ?,`niveau_interet` = ?,`notes` = ?,`date_contact` = ?,`date_relance` = ?,`date_rdv` = ?,`montant_potentiel` = ?,`montant_realise` = ?,`historique_json` = ?,`latitude` = ?,`longitude` = ?,`user_id` = ?,`entreprise_id` = ?,`device_id` = ?,`is_delete` = ?,`is_synced` = ?,`version` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"

    /**
     * Indexes 1 to 32 follow the SET list; index 33 is the WHERE id.
     */
    override fun bind(statement: SQLiteStatement, entity: ContactProspection) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindLong(3, entity.prospectionId)
        statement.bindText(4, entity.prospectionUuid)
        statement.bindText(5, entity.nom)
        statement.bindText(6, entity.prenom)
        statement.bindText(7, entity.telephone)
        statement.bindText(8, entity.email)
        statement.bindText(9, entity.entreprise)
        statement.bindText(10, entity.fonction)
        statement.bindText(11, entity.adresse)
        statement.bindText(12, entity.zone)
        statement.bindText(13, entity.source)
        statement.bindText(14, entity.statut)
        // niveauInteret is an Int, so it is widened to Long for binding.
        statement.bindLong(15, entity.niveauInteret.toLong())
        statement.bindText(16, entity.notes)
        statement.bindLong(17, entity.dateContact)
        val _tmpDateRelance: Long? = entity.dateRelance
        if (_tmpDateRelance == null) {
            statement.bindNull(18)
        } else {
            statement.bindLong(18, _tmpDateRelance)
        }
        val _tmpDateRdv: Long? = entity.dateRdv
        if (_tmpDateRdv == null) {
            statement.bindNull(19)
        } else {
            statement.bindLong(19, _tmpDateRdv)
        }
        statement.bindDouble(20, entity.montantPotentiel)
        statement.bindDouble(21, entity.montantRealise)
        statement.bindText(22, entity.historiqueJson)
        val _tmpLatitude: Double? = entity.latitude
        if (_tmpLatitude == null) {
            statement.bindNull(23)
        } else {
            statement.bindDouble(23, _tmpLatitude)
        }
        val _tmpLongitude: Double? = entity.longitude
        if (_tmpLongitude == null) {
            statement.bindNull(24)
        } else {
            statement.bindDouble(24, _tmpLongitude)
        }
        statement.bindLong(25, entity.userId)
        statement.bindLong(26, entity.entrepriseId)
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
            statement.bindNull(27)
        } else {
            statement.bindText(27, _tmpDeviceId)
        }
        // The soft-delete and sync flags are written from the entity, so an update can also clear
        // them.
        statement.bindLong(28, if (entity.isDelete) 1L else 0L)
        statement.bindLong(29, if (entity.isSynced) 1L else 0L)
        statement.bindLong(30, entity.version.toLong())
        statement.bindLong(31, entity.dateCreation)
        statement.bindLong(32, entity.dateModification)
        // The same id bound at index 1 selects the row. Example: an entity with id 7 sets id to 7
        // and updates only row 7.
        statement.bindLong(33, entity.id)
    }
}

/*
 * Defines the Room database for the app: its tables, its DAO accessors, a chain of SQL migrations
 * from schema 5 to 36, and the code that opens the shared instance. getDatabase reads the version
 * stored in the file through a plain read-only SQLite handle, asks DatabaseBackupManager for a
 * copy when a file at version 1 to 35 is about to migrate, then calls buildAndVerify.
 * buildAndVerify builds Room, forces the file open so migrations run at once, and recreates
 * documents_administratifs if it is missing. If that throws, rebuildDatabase saves a few company
 * fields to SharedPreferences, deletes the file and builds a fresh one. INSTANCE and
 * lastBackupResult are written under the companion's lock; account databases live in
 * accountInstances under that map's own lock.
 */
package com.syradex.e_shago.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.content.SharedPreferences
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.syradex.e_shago.data.account.AccountRegistry
import com.syradex.e_shago.data.dao.AccreditationDao
import com.syradex.e_shago.data.dao.ArticleFactureDao
import com.syradex.e_shago.data.dao.CategorieProduitDao
import com.syradex.e_shago.data.dao.ContactProspectionDao
import com.syradex.e_shago.data.dao.CreanceDao
import com.syradex.e_shago.data.dao.DeleteResultDao
import com.syradex.e_shago.data.dao.DepenseDao
import com.syradex.e_shago.data.dao.DocumentAdministratifDao
import com.syradex.e_shago.data.dao.EntrepriseDao
import com.syradex.e_shago.data.dao.FactureDao
import com.syradex.e_shago.data.dao.LicenceDao
import com.syradex.e_shago.data.dao.LigneReceptionDao
import com.syradex.e_shago.data.dao.LogoPreferencesDao
import com.syradex.e_shago.data.dao.MouvementStockDao
import com.syradex.e_shago.data.dao.NoteDao
import com.syradex.e_shago.data.dao.NotificationDao
import com.syradex.e_shago.data.dao.ProduitAttributDao
import com.syradex.e_shago.data.dao.ProduitDao
import com.syradex.e_shago.data.dao.ProduitTagDao
import com.syradex.e_shago.data.dao.ProjetDao
import com.syradex.e_shago.data.dao.ProspectionDao
import com.syradex.e_shago.data.dao.ReceptionMarchandiseDao
import com.syradex.e_shago.data.dao.SyncConflictDao
import com.syradex.e_shago.data.dao.TagDao
import com.syradex.e_shago.data.dao.UserDao
import com.syradex.e_shago.data.dao.VersementCreanceDao
import com.syradex.e_shago.data.dao.LanDao
import com.syradex.e_shago.data.dao.PosConfigDao
import com.syradex.e_shago.data.dao.ClientContactDao
import com.syradex.e_shago.data.dao.WhatsAppSaleLogDao
import com.syradex.e_shago.data.dao.VenteEnAttenteDao
import com.syradex.e_shago.data.dao.RegleTarificationLotDao
import com.syradex.e_shago.data.dao.ReglePrixVolumeDao
import com.syradex.e_shago.data.dao.RegleBogoDao
import com.syradex.e_shago.data.entity.User
import com.syradex.e_shago.data.entity.Accreditation
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.LogoPreferences
import com.syradex.e_shago.data.entity.DeleteResult
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.Note
import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.VersementCreance
import com.syradex.e_shago.data.entity.Projet
import com.syradex.e_shago.data.entity.Prospection
import com.syradex.e_shago.data.entity.ContactProspection
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.ReceptionMarchandise
import com.syradex.e_shago.data.entity.LigneReception
import com.syradex.e_shago.data.entity.MouvementStock
import com.syradex.e_shago.data.entity.NotificationSysteme
import com.syradex.e_shago.data.entity.NotificationInterne
import com.syradex.e_shago.data.entity.Licence
import com.syradex.e_shago.data.entity.CategorieProduit
import com.syradex.e_shago.data.entity.Tag
import com.syradex.e_shago.data.entity.ProduitTag
import com.syradex.e_shago.data.entity.ProduitAttribut
import com.syradex.e_shago.data.entity.SyncConflict
import com.syradex.e_shago.data.entity.PosWorkflowConfig
import com.syradex.e_shago.data.entity.ModePaiementConfig
import com.syradex.e_shago.data.entity.ClientContact
import com.syradex.e_shago.data.entity.WhatsAppSaleLog
import com.syradex.e_shago.data.entity.VenteEnAttente
import com.syradex.e_shago.data.entity.RegleBogo
import com.syradex.e_shago.data.entity.ReglePrixVolume
import com.syradex.e_shago.data.entity.RegleTarificationLot
import com.syradex.e_shago.data.entity.LanEventLog
import com.syradex.e_shago.data.entity.LanOutboxOp
import com.syradex.e_shago.data.entity.LanPeerStation
import com.syradex.e_shago.data.database.DatabaseBackupManager.BackupInfo
import com.syradex.e_shago.data.database.DatabaseBackupManager.BackupResult
import com.syradex.e_shago.data.database.DatabaseBackupManager.RestoreResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Base de données principale de l'application
 *
 * SQLite via Room
 * - Optimise pour les appareils à faible RAM
 * - Compatible TIC_TAC, X6703, etc.
 */
@Database(
    entities = [
        User::class,
        Accreditation::class,
        Produit::class,
        Facture::class,
        ArticleFacture::class,
        LogoPreferences::class,
        DeleteResult::class,
        DocumentAdministratif::class,
        Depense::class,
        Note::class,
        Creance::class,
        VersementCreance::class,
        Projet::class,
        Prospection::class,
        ContactProspection::class,
        Entreprise::class,
        ReceptionMarchandise::class,
        LigneReception::class,
        MouvementStock::class,
        NotificationSysteme::class,
        NotificationInterne::class,
        Licence::class,
        CategorieProduit::class,
        Tag::class,
        ProduitTag::class,
        ProduitAttribut::class,
        SyncConflict::class,
        PosWorkflowConfig::class,
        ModePaiementConfig::class,
        ClientContact::class,
        WhatsAppSaleLog::class,
        VenteEnAttente::class,
        RegleBogo::class,
        ReglePrixVolume::class,
        RegleTarificationLot::class,
        LanEventLog::class,
        LanOutboxOp::class,
        LanPeerStation::class
    ],
    version = 36,
    exportSchema = true
)
/**
 * The version above must stay equal to the 36 that getDatabase compares against, and to the target
 * of the last migration, MIGRATION_35_36. Raising it needs a new Migration object added to all
 * three addMigrations lists in this class. Otherwise a file at the old version has no migration
 * path, and the destructive fallback set on every builder drops its tables instead of upgrading
 * them. Converters gives Room its column mappings for entity fields that are not plain SQLite
 * types.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    // ================================
    // DAOs
    // ================================

    abstract fun userDao(): UserDao
    /**
     * Room generates the body of each abstract accessor in this list. A DAO belongs to the
     * instance it was taken from, so a DAO obtained through getDatabaseForAccount reads and writes
     * that account's file, not eshago_database.
     */
    abstract fun accreditationDao(): AccreditationDao
    abstract fun produitDao(): ProduitDao
    abstract fun factureDao(): FactureDao
    abstract fun articleFactureDao(): ArticleFactureDao
    abstract fun logoPreferencesDao(): LogoPreferencesDao
    abstract fun deleteResultDao(): DeleteResultDao
    abstract fun documentAdministratifDao(): DocumentAdministratifDao
    abstract fun depenseDao(): DepenseDao
    abstract fun noteDao(): NoteDao
    abstract fun creanceDao(): CreanceDao
    abstract fun versementCreanceDao(): VersementCreanceDao
    abstract fun projetDao(): ProjetDao
    abstract fun prospectionDao(): ProspectionDao
    abstract fun contactProspectionDao(): ContactProspectionDao
    abstract fun entrepriseDao(): EntrepriseDao
    abstract fun receptionMarchandiseDao(): ReceptionMarchandiseDao
    abstract fun ligneReceptionDao(): LigneReceptionDao
    abstract fun mouvementStockDao(): MouvementStockDao
    abstract fun notificationDao(): NotificationDao
    abstract fun licenceDao(): LicenceDao
    abstract fun categorieProduitDao(): CategorieProduitDao
    abstract fun tagDao(): TagDao
    abstract fun produitTagDao(): ProduitTagDao
    abstract fun produitAttributDao(): ProduitAttributDao
    abstract fun syncConflictDao(): SyncConflictDao
    abstract fun lanDao(): LanDao
    abstract fun posConfigDao(): PosConfigDao
    abstract fun clientContactDao(): ClientContactDao
    abstract fun whatsAppSaleLogDao(): WhatsAppSaleLogDao
    abstract fun venteEnAttenteDao(): VenteEnAttenteDao
    abstract fun regleTarificationLotDao(): RegleTarificationLotDao
    abstract fun reglePrixVolumeDao(): ReglePrixVolumeDao
    abstract fun regleBogoDao(): RegleBogoDao

    /**
     * Everything here lives in the companion and is shared by every caller in the process: the
     * main instance, the last backup warning, the map of account databases, and the migration
     * objects. The same migration objects are passed to each of the three builders in this class,
     * so a migration added to one list must be added to the other two.
     */
    companion object {
        private const val TAG = "AppDatabase"

        @Volatile
        private var INSTANCE: AppDatabase? = null

        /** Dernier résultat de backup (pour informer l'UI) */
        @Volatile
        private var lastBackupResult: BackupResult? = null

        // ================================
        // MIGRATIONS
        // ================================

        private val MIGRATION_5_6 = object : Migration(5, 6) {
            // Adds the sync columns to produits and gives every existing row its own uuid. The
            // column is first added with '' as default, because ADD COLUMN can only set one
            // constant value for all rows. The UPDATE below then gives each '' row a random value.
            // Only after that can the unique index be created: with two or more rows still holding
            // '' the CREATE UNIQUE INDEX would fail and abort the migration.
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 5 -> 6: Ajout des colonnes de synchronisation")
                db.execSQL("ALTER TABLE produits ADD COLUMN uuid TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE produits ADD COLUMN device_id TEXT")
                db.execSQL("ALTER TABLE produits ADD COLUMN version INTEGER NOT NULL DEFAULT 1")
                db.execSQL("ALTER TABLE produits ADD COLUMN is_synced INTEGER NOT NULL DEFAULT 0")
                // Concatenates hex groups from randomblob: 8 characters, then 4, then '4' plus 3,
                // then one character of '89ab' plus 3, then 12. With the four dashes this gives a
                // 36-character string laid out like a random version 4 UUID. abs(random()) % 4 + 1
                // gives a position from 1 to 4 in '89ab'. randomblob and random are evaluated
                // again for each row, so two products never get the value from one evaluation.
                db.execSQL("""
                    UPDATE produits SET uuid = (
                        lower(hex(randomblob(4))) || '-' ||
                        lower(hex(randomblob(2))) || '-4' ||
                        substr(lower(hex(randomblob(2))),2) || '-' ||
                        substr('89ab',abs(random()) % 4 + 1, 1) ||
                        substr(lower(hex(randomblob(2))),2) || '-' ||
                        lower(hex(randomblob(6)))
                    ) WHERE uuid = ''
                """)
                // Created after the UPDATE on purpose; see the order explained at the start of
                // this migration.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_produits_uuid ON produits(uuid)")
                Log.d(TAG, "✅ Migration 5 -> 6 terminée")
            }
        }

        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 6 -> 7: Création des tables factures")
                // Invoices get lowercase text defaults for type_vente, type_facture, mode_paiement
                // and statut. Amounts are REAL and default to 0, so an invoice inserted without
                // amounts has montant_ttc 0. date_creation and date_modification have no default
                // and must be supplied on every insert. code_facture, not id, is the key that
                // invoice lines point to.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS factures (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL,
                        code_facture TEXT NOT NULL,
                        device_id TEXT,
                        type_vente TEXT NOT NULL DEFAULT 'detail',
                        type_facture TEXT NOT NULL DEFAULT 'vente',
                        mode_paiement TEXT NOT NULL DEFAULT 'espece',
                        mode_paiement_autre TEXT,
                        type_client TEXT,
                        client_nom TEXT,
                        client_tel TEXT,
                        client_email TEXT,
                        client_adresse TEXT,
                        client_nif TEXT,
                        client_rccm TEXT,
                        montant_ht REAL NOT NULL DEFAULT 0,
                        taux_tva REAL NOT NULL DEFAULT 0,
                        montant_tva REAL NOT NULL DEFAULT 0,
                        taux_its REAL NOT NULL DEFAULT 0,
                        montant_its REAL NOT NULL DEFAULT 0,
                        type_remise TEXT,
                        valeur_remise REAL NOT NULL DEFAULT 0,
                        montant_remise REAL NOT NULL DEFAULT 0,
                        montant_ttc REAL NOT NULL DEFAULT 0,
                        commentaire TEXT,
                        statut TEXT NOT NULL DEFAULT 'brouillon',
                        is_delete INTEGER NOT NULL DEFAULT 0,
                        version INTEGER NOT NULL DEFAULT 1,
                        is_synced INTEGER NOT NULL DEFAULT 0,
                        date_creation INTEGER NOT NULL,
                        date_modification INTEGER NOT NULL
                    )
                """)
                // The unique index on code_facture makes it a valid parent key for the foreign key
                // declared on articles_factures, since SQLite requires the parent columns of a
                // foreign key to be unique. It also means two invoices can never share a code: a
                // second insert with the same code fails with a constraint error.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_factures_code_facture ON factures(code_facture)")
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_factures_uuid ON factures(uuid)")

                // Lines link to their invoice through the invoice code, not its numeric id. ON
                // DELETE CASCADE removes the lines when the invoice row itself is deleted,
                // provided foreign keys are enforced on the connection. Setting is_delete = 1 on
                // an invoice is an UPDATE, so it leaves its lines in place. quantite is INTEGER
                // here while prix_unitaire and prix_total are REAL.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS articles_factures (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL,
                        code_facture TEXT NOT NULL,
                        produit_uuid TEXT NOT NULL,
                        nom_produit TEXT NOT NULL,
                        unite TEXT NOT NULL,
                        quantite INTEGER NOT NULL,
                        prix_unitaire REAL NOT NULL,
                        prix_total REAL NOT NULL,
                        device_id TEXT,
                        is_delete INTEGER NOT NULL DEFAULT 0,
                        version INTEGER NOT NULL DEFAULT 1,
                        is_synced INTEGER NOT NULL DEFAULT 0,
                        date_creation INTEGER NOT NULL,
                        FOREIGN KEY(code_facture) REFERENCES factures(code_facture) ON DELETE CASCADE
                    )
                """)
                db.execSQL("CREATE INDEX IF NOT EXISTS index_articles_factures_code_facture ON articles_factures(code_facture)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_articles_factures_produit_uuid ON articles_factures(produit_uuid)")
                // uuid is unique on lines as it is on invoices. The two plain indexes above serve
                // lookups of lines by invoice code and by product uuid.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_articles_factures_uuid ON articles_factures(uuid)")
                Log.d(TAG, "✅ Migration 6 -> 7 terminée")
            }
        }

        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 7 -> 8: Ajout du champ user_id dans factures")
                // Each invoice that exists at version 7 gets user_id 1, the column default. Only
                // rows inserted later can carry another user.
                db.execSQL("ALTER TABLE factures ADD COLUMN user_id INTEGER NOT NULL DEFAULT 1")
                Log.d(TAG, "✅ Migration 7 -> 8 terminée")
            }
        }

        private val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 8 -> 9: Création de la table documents_administratifs")
                // Every column of this first version of the table is NOT NULL without a default,
                // so an insert has to supply all of them. MIGRATION_9_10 drops this table and
                // creates it again.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS documents_administratifs (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        numero_document TEXT NOT NULL,
                        type_document TEXT NOT NULL,
                        titre TEXT NOT NULL,
                        client_nom TEXT NOT NULL,
                        client_telephone TEXT NOT NULL,
                        client_email TEXT NOT NULL,
                        client_adresse TEXT NOT NULL,
                        date_creation INTEGER NOT NULL,
                        date_echeance INTEGER,
                        date_validite INTEGER,
                        montant_total REAL NOT NULL,
                        montant_tva REAL NOT NULL,
                        montant_ht REAL NOT NULL,
                        taux_tva REAL NOT NULL,
                        description TEXT NOT NULL,
                        articles_json TEXT NOT NULL,
                        conditions_paiement TEXT NOT NULL,
                        notes TEXT NOT NULL,
                        statut TEXT NOT NULL,
                        user_id INTEGER NOT NULL,
                        entreprise_id INTEGER NOT NULL,
                        uuid TEXT NOT NULL,
                        device_id TEXT NOT NULL,
                        version INTEGER NOT NULL,
                        is_delete INTEGER NOT NULL,
                        date_modification INTEGER NOT NULL,
                        reference_commande TEXT NOT NULL,
                        mode_livraison TEXT NOT NULL,
                        adresse_livraison TEXT NOT NULL,
                        duree_contrat TEXT NOT NULL,
                        partie_a TEXT NOT NULL,
                        partie_b TEXT NOT NULL,
                        objet_contrat TEXT NOT NULL
                    )
                """)
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_documents_administratifs_uuid ON documents_administratifs(uuid)")
                // numero_document is only indexed, not unique, so two documents may carry the same
                // number. Uniqueness is enforced on uuid alone.
                db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_numero ON documents_administratifs(numero_document)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_type ON documents_administratifs(type_document)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_statut ON documents_administratifs(statut)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_user_id ON documents_administratifs(user_id)")
                Log.d(TAG, "✅ Migration 8 -> 9 terminée")
            }
        }

        private val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 9 -> 10: Correction table documents_administratifs")
                // Drops the table outright, so any documents stored at version 9 are discarded,
                // not copied. The new definition differs from the version 9 one only by the
                // defaults 'DEVIS' on type_document and 'BROUILLON' on statut.
                db.execSQL("DROP TABLE IF EXISTS documents_administratifs")
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS documents_administratifs (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        numero_document TEXT NOT NULL,
                        type_document TEXT NOT NULL DEFAULT 'DEVIS',
                        titre TEXT NOT NULL,
                        client_nom TEXT NOT NULL,
                        client_telephone TEXT NOT NULL,
                        client_email TEXT NOT NULL,
                        client_adresse TEXT NOT NULL,
                        date_creation INTEGER NOT NULL,
                        date_echeance INTEGER,
                        date_validite INTEGER,
                        montant_total REAL NOT NULL,
                        montant_tva REAL NOT NULL,
                        montant_ht REAL NOT NULL,
                        taux_tva REAL NOT NULL,
                        description TEXT NOT NULL,
                        articles_json TEXT NOT NULL,
                        conditions_paiement TEXT NOT NULL,
                        notes TEXT NOT NULL,
                        statut TEXT NOT NULL DEFAULT 'BROUILLON',
                        user_id INTEGER NOT NULL,
                        entreprise_id INTEGER NOT NULL,
                        uuid TEXT NOT NULL,
                        device_id TEXT NOT NULL,
                        version INTEGER NOT NULL,
                        is_delete INTEGER NOT NULL,
                        date_modification INTEGER NOT NULL,
                        reference_commande TEXT NOT NULL,
                        mode_livraison TEXT NOT NULL,
                        adresse_livraison TEXT NOT NULL,
                        duree_contrat TEXT NOT NULL,
                        partie_a TEXT NOT NULL,
                        partie_b TEXT NOT NULL,
                        objet_contrat TEXT NOT NULL
                    )
                """)
                // The indexes are created again because DROP TABLE removed them along with the
                // table.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_documents_administratifs_uuid ON documents_administratifs(uuid)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_numero ON documents_administratifs(numero_document)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_type ON documents_administratifs(type_document)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_statut ON documents_administratifs(statut)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_user_id ON documents_administratifs(user_id)")
                Log.d(TAG, "✅ Migration 9 -> 10 terminée")
            }
        }

        private val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 10 -> 11: Ajout colonnes ITS et Remise")
                // Existing documents get 0.0 for the ITS rate, ITS amount, discount value and
                // discount amount, so their stored totals are unchanged by this step.
                db.execSQL("ALTER TABLE documents_administratifs ADD COLUMN taux_its REAL NOT NULL DEFAULT 0.0")
                db.execSQL("ALTER TABLE documents_administratifs ADD COLUMN montant_its REAL NOT NULL DEFAULT 0.0")
                // remise_type defaults to 'POURCENTAGE' even though remise_valeur is 0.0, so an
                // old document reads as a percentage discount of zero.
                db.execSQL("ALTER TABLE documents_administratifs ADD COLUMN remise_type TEXT NOT NULL DEFAULT 'POURCENTAGE'")
                db.execSQL("ALTER TABLE documents_administratifs ADD COLUMN remise_valeur REAL NOT NULL DEFAULT 0.0")
                db.execSQL("ALTER TABLE documents_administratifs ADD COLUMN montant_remise REAL NOT NULL DEFAULT 0.0")
                Log.d(TAG, "✅ Migration 10 -> 11 terminée")
            }
        }

        private val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 11 -> 12: Création table depenses")
                // The expenses table gets no index in this migration, not even on uuid.
                // pieces_jointes holds JSON text and defaults to '[]'. statut defaults to
                // 'EN_ATTENTE' and mode_paiement to 'ESPECES'. est_planifiee and est_recurrente
                // are 0/1 integers defaulting to 0.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS depenses (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL,
                        titre TEXT NOT NULL,
                        description TEXT NOT NULL DEFAULT '',
                        montant REAL NOT NULL,
                        categorie TEXT NOT NULL DEFAULT 'Autre',
                        date_depense INTEGER NOT NULL,
                        date_echeance INTEGER,
                        est_planifiee INTEGER NOT NULL DEFAULT 0,
                        est_recurrente INTEGER NOT NULL DEFAULT 0,
                        frequence_recurrence TEXT,
                        statut TEXT NOT NULL DEFAULT 'EN_ATTENTE',
                        mode_paiement TEXT NOT NULL DEFAULT 'ESPECES',
                        beneficiaire TEXT NOT NULL DEFAULT '',
                        reference TEXT NOT NULL DEFAULT '',
                        pieces_jointes TEXT NOT NULL DEFAULT '[]',
                        rappel_jours_avant INTEGER NOT NULL DEFAULT 1,
                        notification_id INTEGER NOT NULL DEFAULT 0,
                        user_id INTEGER NOT NULL DEFAULT 0,
                        entreprise_id INTEGER NOT NULL DEFAULT 0,
                        is_delete INTEGER NOT NULL DEFAULT 0,
                        is_synced INTEGER NOT NULL DEFAULT 0,
                        version INTEGER NOT NULL DEFAULT 1,
                        date_creation INTEGER NOT NULL,
                        date_modification INTEGER NOT NULL
                    )
                """)
                Log.d(TAG, "✅ Migration 11 -> 12 terminée")
            }
        }

        private val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 12 -> 13: Création table notes")
                // tags on a note is a JSON text column defaulting to '[]'. Colour defaults to
                // '#FFFFFF'. Reminder fields are optional, and notification_enabled defaults to 1.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS notes (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL,
                        titre TEXT NOT NULL,
                        contenu TEXT NOT NULL DEFAULT '',
                        type_note TEXT NOT NULL DEFAULT 'TEXTE',
                        couleur TEXT NOT NULL DEFAULT '#FFFFFF',
                        audio_path TEXT,
                        audio_duration INTEGER NOT NULL DEFAULT 0,
                        est_epingle INTEGER NOT NULL DEFAULT 0,
                        est_archive INTEGER NOT NULL DEFAULT 0,
                        est_planifie INTEGER NOT NULL DEFAULT 0,
                        date_rappel INTEGER,
                        frequence_rappel TEXT,
                        notification_id INTEGER NOT NULL DEFAULT 0,
                        notification_enabled INTEGER NOT NULL DEFAULT 1,
                        priorite TEXT NOT NULL DEFAULT 'NORMALE',
                        tags TEXT NOT NULL DEFAULT '[]',
                        user_id INTEGER NOT NULL DEFAULT 0,
                        entreprise_id INTEGER NOT NULL DEFAULT 0,
                        is_delete INTEGER NOT NULL DEFAULT 0,
                        is_synced INTEGER NOT NULL DEFAULT 0,
                        version INTEGER NOT NULL DEFAULT 1,
                        date_creation INTEGER NOT NULL,
                        date_modification INTEGER NOT NULL
                    )
                """)
                // uuid is unique per note. user_id is indexed for per-user listings.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_notes_uuid ON notes(uuid)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_notes_user_id ON notes(user_id)")
                Log.d(TAG, "✅ Migration 12 -> 13 terminée")
            }
        }

        private val MIGRATION_13_14 = object : Migration(13, 14) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 13 -> 14: Création tables creances et versements_creance")
                // montant_verse and montant_restant both default to 0.0. A row inserted without
                // them therefore has montant_restant 0, whatever montant_initial says. The schema
                // does not tie montant_restant to montant_initial minus montant_verse.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS creances (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL,
                        code_creance TEXT NOT NULL,
                        type_creance TEXT NOT NULL DEFAULT 'SIMPLE',
                        client_nom TEXT NOT NULL,
                        client_telephone TEXT NOT NULL,
                        client_email TEXT NOT NULL DEFAULT '',
                        client_adresse TEXT NOT NULL DEFAULT '',
                        montant_initial REAL NOT NULL,
                        montant_verse REAL NOT NULL DEFAULT 0.0,
                        montant_restant REAL NOT NULL DEFAULT 0.0,
                        facture_uuid TEXT,
                        code_facture TEXT,
                        description TEXT NOT NULL DEFAULT '',
                        notes TEXT NOT NULL DEFAULT '',
                        date_echeance INTEGER,
                        rappel_active INTEGER NOT NULL DEFAULT 0,
                        rappel_jours_avant INTEGER NOT NULL DEFAULT 1,
                        notification_id INTEGER NOT NULL DEFAULT 0,
                        statut TEXT NOT NULL DEFAULT 'EN_COURS',
                        user_id INTEGER NOT NULL DEFAULT 0,
                        entreprise_id INTEGER NOT NULL DEFAULT 0,
                        device_id TEXT,
                        is_delete INTEGER NOT NULL DEFAULT 0,
                        is_synced INTEGER NOT NULL DEFAULT 0,
                        version INTEGER NOT NULL DEFAULT 1,
                        date_creation INTEGER NOT NULL,
                        date_modification INTEGER NOT NULL
                    )
                """)
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_creances_uuid ON creances(uuid)")
                // code_creance is unique as well as uuid, so two debts cannot share a code.
                // client_telephone and facture_uuid get plain indexes for lookups by customer
                // phone and by invoice.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_creances_code ON creances(code_creance)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_creances_client_telephone ON creances(client_telephone)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_creances_statut ON creances(statut)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_creances_user_id ON creances(user_id)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_creances_facture_uuid ON creances(facture_uuid)")

                // Each payment points to its debt by the numeric creances.id, with ON DELETE
                // CASCADE, and also keeps creance_uuid as text. The foreign key covers only
                // creance_id, so SQLite never checks creance_uuid against creances.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS versements_creance (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL,
                        creance_id INTEGER NOT NULL,
                        creance_uuid TEXT NOT NULL,
                        montant REAL NOT NULL,
                        mode_paiement TEXT NOT NULL DEFAULT 'ESPECES',
                        reference_paiement TEXT NOT NULL DEFAULT '',
                        notes TEXT NOT NULL DEFAULT '',
                        date_versement INTEGER NOT NULL,
                        recu_numero TEXT NOT NULL DEFAULT '',
                        user_id INTEGER NOT NULL DEFAULT 0,
                        entreprise_id INTEGER NOT NULL DEFAULT 0,
                        device_id TEXT,
                        is_delete INTEGER NOT NULL DEFAULT 0,
                        is_synced INTEGER NOT NULL DEFAULT 0,
                        version INTEGER NOT NULL DEFAULT 1,
                        date_creation INTEGER NOT NULL,
                        date_modification INTEGER NOT NULL,
                        FOREIGN KEY(creance_id) REFERENCES creances(id) ON DELETE CASCADE
                    )
                """)
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_versements_creance_uuid ON versements_creance(uuid)")
                // Payments are indexed by creance_id for listing the payments of one debt, and by
                // user_id.
                db.execSQL("CREATE INDEX IF NOT EXISTS index_versements_creance_creance_id ON versements_creance(creance_id)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_versements_creance_user_id ON versements_creance(user_id)")
                Log.d(TAG, "✅ Migration 13 -> 14 terminée")
            }
        }

        private val MIGRATION_14_15 = object : Migration(14, 15) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 14 -> 15: Création table projets")
                // date_debut and date_fin are INTEGER columns with no default. heure_debut and
                // heure_fin are separate nullable TEXT columns. rappel_active defaults to 1 with
                // rappel_minutes_avant 30. progression defaults to 0 and the schema puts no upper
                // bound on it.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS projets (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL,
                        titre TEXT NOT NULL,
                        description TEXT NOT NULL DEFAULT '',
                        categorie TEXT NOT NULL DEFAULT 'PROJET',
                        priorite TEXT NOT NULL DEFAULT 'MOYENNE',
                        statut TEXT NOT NULL DEFAULT 'A_FAIRE',
                        progression INTEGER NOT NULL DEFAULT 0,
                        date_debut INTEGER NOT NULL,
                        date_fin INTEGER NOT NULL,
                        heure_debut TEXT,
                        heure_fin TEXT,
                        couleur TEXT NOT NULL DEFAULT '#2196F3',
                        lieu TEXT,
                        responsable TEXT,
                        participants TEXT,
                        budget REAL NOT NULL DEFAULT 0.0,
                        budget_utilise REAL NOT NULL DEFAULT 0.0,
                        rappel_active INTEGER NOT NULL DEFAULT 1,
                        rappel_minutes_avant INTEGER NOT NULL DEFAULT 30,
                        notification_id INTEGER NOT NULL DEFAULT 0,
                        est_recurrent INTEGER NOT NULL DEFAULT 0,
                        type_recurrence TEXT,
                        fin_recurrence INTEGER,
                        user_id INTEGER NOT NULL DEFAULT 0,
                        entreprise_id INTEGER NOT NULL DEFAULT 0,
                        device_id TEXT,
                        is_delete INTEGER NOT NULL DEFAULT 0,
                        is_synced INTEGER NOT NULL DEFAULT 0,
                        version INTEGER NOT NULL DEFAULT 1,
                        date_creation INTEGER NOT NULL,
                        date_modification INTEGER NOT NULL
                    )
                """)
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_projets_uuid ON projets(uuid)")
                // Projects are indexed by user, status and both date columns, so range queries on
                // date_debut or date_fin can use an index.
                db.execSQL("CREATE INDEX IF NOT EXISTS index_projets_user_id ON projets(user_id)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_projets_statut ON projets(statut)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_projets_date_debut ON projets(date_debut)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_projets_date_fin ON projets(date_fin)")
                Log.d(TAG, "✅ Migration 14 -> 15 terminée")
            }
        }

        private val MIGRATION_15_16 = object : Migration(15, 16) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 15 -> 16: Création tables prospection")
                // planning_json defaults to '[]', and zones, equipe and moyens_logistiques default
                // to ''. The reminder lead rappel_minutes_avant defaults to 60 here against 30 in
                // projets. Budget and amount columns default to 0.0.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS prospections (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL,
                        titre TEXT NOT NULL,
                        description TEXT NOT NULL DEFAULT '',
                        type_prospection TEXT NOT NULL DEFAULT 'TERRAIN',
                        statut TEXT NOT NULL DEFAULT 'PLANIFIEE',
                        date_debut INTEGER NOT NULL,
                        date_fin INTEGER NOT NULL,
                        objectif_contacts INTEGER NOT NULL DEFAULT 0,
                        objectif_rdv INTEGER NOT NULL DEFAULT 0,
                        objectif_ventes INTEGER NOT NULL DEFAULT 0,
                        budget_estime REAL NOT NULL DEFAULT 0.0,
                        budget_reel REAL NOT NULL DEFAULT 0.0,
                        montant_estime REAL NOT NULL DEFAULT 0.0,
                        montant_realise REAL NOT NULL DEFAULT 0.0,
                        zones TEXT NOT NULL DEFAULT '',
                        planning_json TEXT NOT NULL DEFAULT '[]',
                        moyens_logistiques TEXT NOT NULL DEFAULT '',
                        equipe TEXT NOT NULL DEFAULT '',
                        notes TEXT NOT NULL DEFAULT '',
                        couleur TEXT NOT NULL DEFAULT '#2196F3',
                        rappel_active INTEGER NOT NULL DEFAULT 1,
                        rappel_minutes_avant INTEGER NOT NULL DEFAULT 60,
                        notification_id INTEGER NOT NULL DEFAULT 0,
                        user_id INTEGER NOT NULL DEFAULT 0,
                        entreprise_id INTEGER NOT NULL DEFAULT 0,
                        device_id TEXT,
                        is_delete INTEGER NOT NULL DEFAULT 0,
                        is_synced INTEGER NOT NULL DEFAULT 0,
                        version INTEGER NOT NULL DEFAULT 1,
                        date_creation INTEGER NOT NULL,
                        date_modification INTEGER NOT NULL
                    )
                """)
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_prospections_uuid ON prospections(uuid)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_prospections_user_id ON prospections(user_id)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_prospections_statut ON prospections(statut)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_prospections_type ON prospections(type_prospection)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_prospections_date_debut ON prospections(date_debut)")

                // Contacts hold prospection_id without a FOREIGN KEY clause, unlike
                // versements_creance. So deleting a prospection does not remove its contacts at
                // the SQLite level, and the id is not checked against prospections. latitude and
                // longitude are nullable REAL columns.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS contacts_prospection (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL,
                        prospection_id INTEGER NOT NULL,
                        prospection_uuid TEXT NOT NULL DEFAULT '',
                        nom TEXT NOT NULL,
                        prenom TEXT NOT NULL DEFAULT '',
                        telephone TEXT NOT NULL DEFAULT '',
                        email TEXT NOT NULL DEFAULT '',
                        entreprise TEXT NOT NULL DEFAULT '',
                        fonction TEXT NOT NULL DEFAULT '',
                        adresse TEXT NOT NULL DEFAULT '',
                        zone TEXT NOT NULL DEFAULT '',
                        source TEXT NOT NULL DEFAULT '',
                        statut TEXT NOT NULL DEFAULT 'NOUVEAU',
                        niveau_interet INTEGER NOT NULL DEFAULT 0,
                        notes TEXT NOT NULL DEFAULT '',
                        date_contact INTEGER NOT NULL,
                        date_relance INTEGER,
                        date_rdv INTEGER,
                        montant_potentiel REAL NOT NULL DEFAULT 0.0,
                        montant_realise REAL NOT NULL DEFAULT 0.0,
                        historique_json TEXT NOT NULL DEFAULT '[]',
                        latitude REAL,
                        longitude REAL,
                        user_id INTEGER NOT NULL DEFAULT 0,
                        entreprise_id INTEGER NOT NULL DEFAULT 0,
                        device_id TEXT,
                        is_delete INTEGER NOT NULL DEFAULT 0,
                        is_synced INTEGER NOT NULL DEFAULT 0,
                        version INTEGER NOT NULL DEFAULT 1,
                        date_creation INTEGER NOT NULL,
                        date_modification INTEGER NOT NULL
                    )
                """)
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_contacts_prospection_uuid ON contacts_prospection(uuid)")
                // Contacts are indexed by prospection_id, user, status and telephone. None of
                // these indexes is unique, so the same phone number can appear on several
                // contacts.
                db.execSQL("CREATE INDEX IF NOT EXISTS index_contacts_prospection_prospection_id ON contacts_prospection(prospection_id)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_contacts_prospection_user_id ON contacts_prospection(user_id)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_contacts_prospection_statut ON contacts_prospection(statut)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_contacts_prospection_telephone ON contacts_prospection(telephone)")
                Log.d(TAG, "✅ Migration 15 -> 16 terminée")
            }
        }

        private val MIGRATION_16_17 = object : Migration(16, 17) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 16 -> 17: Création des tables réceptions et mouvements stock")

                // TABLE 1: receptions_marchandise
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS receptions_marchandise (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL,
                        document_uuid TEXT NOT NULL,
                        numero_document TEXT NOT NULL,
                        numero_reception TEXT NOT NULL,
                        fournisseur_nom TEXT NOT NULL DEFAULT '',
                        fournisseur_telephone TEXT NOT NULL DEFAULT '',
                        statut TEXT NOT NULL DEFAULT 'EN_ATTENTE',
                        nombre_articles_total INTEGER NOT NULL DEFAULT 0,
                        nombre_articles_recus INTEGER NOT NULL DEFAULT 0,
                        nombre_produits_crees INTEGER NOT NULL DEFAULT 0,
                        nombre_stocks_mis_a_jour INTEGER NOT NULL DEFAULT 0,
                        notes TEXT NOT NULL DEFAULT '',
                        user_id INTEGER NOT NULL DEFAULT 1,
                        entreprise_id INTEGER NOT NULL DEFAULT 1,
                        device_id TEXT NOT NULL DEFAULT '',
                        is_delete INTEGER NOT NULL DEFAULT 0,
                        is_synced INTEGER NOT NULL DEFAULT 0,
                        version INTEGER NOT NULL DEFAULT 1,
                        date_reception INTEGER NOT NULL,
                        date_creation INTEGER NOT NULL,
                        date_modification INTEGER NOT NULL
                    )
                """)
                // Receptions are created first. Unlike most tables above, user_id and
                // entreprise_id default to 1 here, and device_id is NOT NULL with '' as default.
                // numero_reception is only indexed, not unique. The counters for total articles,
                // received articles, created products and updated stocks all start at 0.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_receptions_uuid ON receptions_marchandise(uuid)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_receptions_document_uuid ON receptions_marchandise(document_uuid)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_receptions_numero ON receptions_marchandise(numero_reception)")

                // TABLE 2: lignes_reception
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS lignes_reception (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL,
                        reception_uuid TEXT NOT NULL,
                        produit_uuid TEXT,
                        produit_id INTEGER,
                        designation TEXT NOT NULL,
                        unite TEXT NOT NULL DEFAULT 'Pièce',
                        code_barre TEXT NOT NULL DEFAULT '',
                        quantite_commandee REAL NOT NULL DEFAULT 0,
                        quantite_recue REAL NOT NULL DEFAULT 0,
                        prix_achat_unitaire REAL NOT NULL DEFAULT 0,
                        prix_vente_suggere REAL NOT NULL DEFAULT 0,
                        prix_grossiste_suggere REAL NOT NULL DEFAULT 0,
                        stock_actuel REAL NOT NULL DEFAULT 0,
                        action TEXT NOT NULL DEFAULT 'IGNORER',
                        ajuster_prix INTEGER NOT NULL DEFAULT 0,
                        is_processed INTEGER NOT NULL DEFAULT 0,
                        message_traitement TEXT NOT NULL DEFAULT '',
                        is_delete INTEGER NOT NULL DEFAULT 0,
                        date_creation INTEGER NOT NULL,
                        date_modification INTEGER NOT NULL
                    )
                """)
                // Reception lines join their reception through reception_uuid, as text, with no
                // foreign key. produit_uuid and produit_id are nullable, and action defaults to
                // 'IGNORER'. Quantities and prices are REAL here, whereas
                // articles_factures.quantite is INTEGER.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_lignes_reception_uuid ON lignes_reception(uuid)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_lignes_reception_reception_uuid ON lignes_reception(reception_uuid)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_lignes_reception_produit_uuid ON lignes_reception(produit_uuid)")

                // TABLE 3: mouvements_stock
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS mouvements_stock (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL,
                        produit_uuid TEXT NOT NULL,
                        produit_id INTEGER NOT NULL,
                        produit_nom TEXT NOT NULL,
                        type_mouvement TEXT NOT NULL,
                        quantite REAL NOT NULL,
                        stock_avant REAL NOT NULL,
                        stock_apres REAL NOT NULL,
                        prix_unitaire REAL NOT NULL DEFAULT 0,
                        montant_total REAL NOT NULL DEFAULT 0,
                        reference_type TEXT NOT NULL DEFAULT '',
                        reference_code TEXT NOT NULL DEFAULT '',
                        reference_uuid TEXT NOT NULL DEFAULT '',
                        notes TEXT NOT NULL DEFAULT '',
                        user_id INTEGER NOT NULL DEFAULT 1,
                        user_nom TEXT NOT NULL DEFAULT '',
                        entreprise_id INTEGER NOT NULL DEFAULT 1,
                        device_id TEXT NOT NULL DEFAULT '',
                        is_delete INTEGER NOT NULL DEFAULT 0,
                        is_synced INTEGER NOT NULL DEFAULT 0,
                        version INTEGER NOT NULL DEFAULT 1,
                        date_mouvement INTEGER NOT NULL,
                        date_creation INTEGER NOT NULL,
                        date_modification INTEGER NOT NULL
                    )
                """)
                // Each movement stores quantite together with stock_avant and stock_apres. Nothing
                // in the schema checks that the three agree. The reference_* columns default to
                // ''. The index on date_mouvement serves time-ordered listings, and the index on
                // reference_uuid serves lookups of all movements tied to one reference.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_mouvements_stock_uuid ON mouvements_stock(uuid)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_mouvements_stock_produit_uuid ON mouvements_stock(produit_uuid)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_mouvements_stock_produit_id ON mouvements_stock(produit_id)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_mouvements_stock_date ON mouvements_stock(date_mouvement)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_mouvements_stock_type ON mouvements_stock(type_mouvement)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_mouvements_stock_reference_uuid ON mouvements_stock(reference_uuid)")

                Log.d(TAG, "✅ Migration 16 -> 17 terminée")
            }
        }

        private val MIGRATION_17_18 = object : Migration(17, 18) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 17 -> 18: Création des tables notifications")

                // System notifications are addressed by cible_type, default 'TOUS', with optional
                // cible_code_entreprise and cible_user_id. Each carries a date_debut/date_fin
                // window. The blocking columns bloquer_app, date_blocage and message_blocage
                // default to 0 or null. Read state sits in est_lue and date_lecture on the row
                // itself.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS notifications_systeme (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL,
                        titre TEXT NOT NULL,
                        message TEXT NOT NULL,
                        type_notification TEXT NOT NULL DEFAULT 'SIMPLE',
                        priorite TEXT NOT NULL DEFAULT 'NORMALE',
                        cible_type TEXT NOT NULL DEFAULT 'TOUS',
                        cible_code_entreprise TEXT,
                        cible_user_id INTEGER,
                        date_debut INTEGER NOT NULL,
                        date_fin INTEGER NOT NULL,
                        bloquer_app INTEGER NOT NULL DEFAULT 0,
                        date_blocage INTEGER,
                        message_blocage TEXT,
                        version_min_requise TEXT,
                        url_mise_a_jour TEXT,
                        icone TEXT NOT NULL DEFAULT 'info',
                        couleur TEXT NOT NULL DEFAULT '#2196F3',
                        image_url TEXT,
                        action_type TEXT NOT NULL DEFAULT 'NONE',
                        action_data TEXT,
                        est_lue INTEGER NOT NULL DEFAULT 0,
                        est_masquee INTEGER NOT NULL DEFAULT 0,
                        est_epingle INTEGER NOT NULL DEFAULT 0,
                        date_lecture INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        date_creation INTEGER NOT NULL,
                        date_modification INTEGER NOT NULL
                    )
                """)
                // uuid is unique. The type, read flag and both window dates are indexed
                // separately.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_notifications_systeme_uuid ON notifications_systeme(uuid)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_notifications_systeme_type ON notifications_systeme(type_notification)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_notifications_systeme_est_lue ON notifications_systeme(est_lue)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_notifications_systeme_date_debut ON notifications_systeme(date_debut)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_notifications_systeme_date_fin ON notifications_systeme(date_fin)")

                // Internal notifications have no version or is_synced column and no unique index
                // on uuid. Their reference_type, reference_id and reference_uuid are all nullable,
                // and user_id defaults to 0.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS notifications_internes (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL,
                        type_notification TEXT NOT NULL,
                        titre TEXT NOT NULL,
                        message TEXT NOT NULL,
                        priorite TEXT NOT NULL DEFAULT 'NORMALE',
                        reference_type TEXT,
                        reference_id INTEGER,
                        reference_uuid TEXT,
                        data_json TEXT,
                        est_lue INTEGER NOT NULL DEFAULT 0,
                        est_masquee INTEGER NOT NULL DEFAULT 0,
                        date_lecture INTEGER,
                        user_id INTEGER NOT NULL DEFAULT 0,
                        date_creation INTEGER NOT NULL
                    )
                """)
                db.execSQL("CREATE INDEX IF NOT EXISTS index_notifications_internes_type ON notifications_internes(type_notification)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_notifications_internes_est_lue ON notifications_internes(est_lue)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_notifications_internes_date ON notifications_internes(date_creation)")

                Log.d(TAG, "✅ Migration 17 -> 18 terminée")
            }
        }

        private val MIGRATION_18_19 = object : Migration(18, 19) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 18 -> 19: Création de la table licences")
                // Dates here, date_creation and date_modification included, are TEXT columns,
                // whereas most tables in this class store them as INTEGER. is_synced defaults to
                // 1, the reverse of the other tables, and devise defaults to 'XOF'. The limits
                // default to 1 user, 100 products and 50 invoices.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS licences (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        code_licence TEXT NOT NULL,
                        code_entreprise TEXT NOT NULL,
                        type_licence TEXT NOT NULL DEFAULT 'TRIAL',
                        statut TEXT NOT NULL DEFAULT 'ACTIVE',
                        date_debut TEXT NOT NULL,
                        date_fin TEXT NOT NULL,
                        jours_restants INTEGER NOT NULL DEFAULT 0,
                        nb_utilisateurs_max INTEGER NOT NULL DEFAULT 1,
                        nb_produits_max INTEGER NOT NULL DEFAULT 100,
                        nb_factures_max INTEGER NOT NULL DEFAULT 50,
                        fonctionnalites TEXT,
                        prix REAL NOT NULL DEFAULT 0.0,
                        devise TEXT NOT NULL DEFAULT 'XOF',
                        is_synced INTEGER NOT NULL DEFAULT 1,
                        date_creation TEXT,
                        date_modification TEXT
                    )
                """)
                // code_licence is unique. code_entreprise is only indexed, so one company can hold
                // several licence rows.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_licences_code_licence ON licences(code_licence)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_licences_code_entreprise ON licences(code_entreprise)")
                Log.d(TAG, "✅ Migration 18 -> 19 terminée")
            }
        }

        private val MIGRATION_19_20 = object : Migration(19, 20) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 19 -> 20: Création de la table accreditations")
                // Each acces_* flag defaults to 1, so a row inserted without them grants every
                // listed access. The index on (user_id, code_entreprise) is not unique, so two
                // rows for the same user and company can coexist.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS accreditations (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        user_id INTEGER NOT NULL,
                        code_entreprise TEXT NOT NULL,
                        acces_nouvelle_vente INTEGER NOT NULL DEFAULT 1,
                        acces_gerer_produits INTEGER NOT NULL DEFAULT 1,
                        acces_ajouter_produit INTEGER NOT NULL DEFAULT 1,
                        acces_depenses INTEGER NOT NULL DEFAULT 1,
                        acces_creances INTEGER NOT NULL DEFAULT 1,
                        acces_caisse INTEGER NOT NULL DEFAULT 1,
                        acces_factures INTEGER NOT NULL DEFAULT 1,
                        acces_documents INTEGER NOT NULL DEFAULT 1,
                        acces_bon_livraison INTEGER NOT NULL DEFAULT 1,
                        acces_planning INTEGER NOT NULL DEFAULT 1,
                        acces_bloc_notes INTEGER NOT NULL DEFAULT 1,
                        acces_prospection INTEGER NOT NULL DEFAULT 1,
                        acces_rapports INTEGER NOT NULL DEFAULT 1,
                        acces_notifications INTEGER NOT NULL DEFAULT 1,
                        acces_parametres INTEGER NOT NULL DEFAULT 1,
                        date_creation INTEGER NOT NULL,
                        date_modification INTEGER NOT NULL
                    )
                """)
                db.execSQL("CREATE INDEX IF NOT EXISTS index_accreditations_user_id_code_entreprise ON accreditations(user_id, code_entreprise)")
                Log.d(TAG, "✅ Migration 19 -> 20 terminée")
            }
        }

        private val MIGRATION_20_21 = object : Migration(20, 21) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 20 -> 21: Création de la table delete_resultat")
                // Each row represents a deletion to report for a record, with statut starting at
                // 'PENDING' and retry_count at 0. date_last_sync and date_deleted start null.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS delete_resultat (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        nom_table_sqlite TEXT NOT NULL,
                        nom_table_sql TEXT NOT NULL,
                        uuid_record TEXT NOT NULL,
                        code_entreprise TEXT NOT NULL,
                        nom_element TEXT,
                        statut TEXT NOT NULL DEFAULT 'PENDING',
                        error_message TEXT,
                        retry_count INTEGER NOT NULL DEFAULT 0,
                        date_creation INTEGER NOT NULL,
                        date_last_sync INTEGER,
                        date_deleted INTEGER
                    )
                """)
                // Unique on uuid_record across all tables named in nom_table_sqlite. Only one row
                // can exist per record uuid, and a second insert with the same uuid fails, even
                // when it names another table.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_delete_resultat_uuid_record ON delete_resultat(uuid_record)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_delete_resultat_code_entreprise ON delete_resultat(code_entreprise)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_delete_resultat_statut ON delete_resultat(statut)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_delete_resultat_nom_table_sqlite ON delete_resultat(nom_table_sqlite)")
                Log.d(TAG, "✅ Migration 20 -> 21 terminée")
            }
        }

        private val MIGRATION_21_22 = object : Migration(21, 22) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 21 -> 22: Création de la table logo_preferences")
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS logo_preferences (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        code_entreprise TEXT NOT NULL,
                        afficher_logo INTEGER NOT NULL DEFAULT 1,
                        taille_logo INTEGER NOT NULL DEFAULT 100,
                        style_logo TEXT NOT NULL DEFAULT 'default',
                        date_modification INTEGER NOT NULL
                    )
                """)
                // Unique on code_entreprise: one logo preference row per company.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_logo_preferences_code_entreprise ON logo_preferences(code_entreprise)")
                Log.d(TAG, "✅ Migration 21 -> 22 terminée")
            }
        }

        private val MIGRATION_22_23 = object : Migration(22, 23) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Does nothing but is still registered. Room needs an unbroken chain of migrations
                // from the file's version up to 36. With fallbackToDestructiveMigration set on
                // every builder, a missing 22 to 23 step would drop all tables of a version 22
                // file instead of upgrading it.
                Log.d(TAG, "🔄 Migration 22 -> 23: no-op (continuité)")
            }
        }

        private val MIGRATION_23_24 = object : Migration(23, 24) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 23 -> 24: Ajout stock_min et taux_tva sur produits")
                // Both ALTERs share one try. When stock_min already exists, the error also skips
                // taux_tva, and the migration returns normally. The catch lets the upgrade
                // continue on a file where the column is already present, as the log text says.
                try {
                    db.execSQL("ALTER TABLE produits ADD COLUMN stock_min INTEGER NOT NULL DEFAULT 5")
                    db.execSQL("ALTER TABLE produits ADD COLUMN taux_tva REAL NOT NULL DEFAULT 0")
                    Log.d(TAG, "✅ Migration 23 -> 24 terminée")
                } catch (e: Exception) {
                    Log.e(TAG, "⚠️ Erreur migration 23->24 (peut être déjà appliquée): ${e.message}")
                }
            }
        }

        private val MIGRATION_24_25 = object : Migration(24, 25) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 24 -> 25: Catégories + Fournisseur/Lot/Péremption")
                // The category table and its index are created inside the outer try. Each produits
                // column then gets its own empty catch, so a column that already exists does not
                // stop the next one from being added.
                try {
                    db.execSQL("""
                        CREATE TABLE IF NOT EXISTS categories_produits (
                            id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                            uuid TEXT NOT NULL,
                            device_id TEXT,
                            nom TEXT NOT NULL,
                            couleur TEXT NOT NULL DEFAULT '#2196F3',
                            icone TEXT,
                            is_delete INTEGER NOT NULL DEFAULT 0,
                            version INTEGER NOT NULL DEFAULT 1,
                            is_synced INTEGER NOT NULL DEFAULT 0,
                            date_creation INTEGER NOT NULL,
                            date_modification INTEGER NOT NULL
                        )
                    """)
                    // The unique index on uuid is what makes the INSERT OR IGNORE in
                    // insertDefaultCategoriesSQL skip categories that are already present.
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_categories_produits_uuid ON categories_produits(uuid)")

                    // Ajouter les colonnes à produits
                    listOf(
                        "ALTER TABLE produits ADD COLUMN categorie_uuid TEXT",
                        "ALTER TABLE produits ADD COLUMN fournisseur TEXT",
                        "ALTER TABLE produits ADD COLUMN num_lot TEXT",
                        "ALTER TABLE produits ADD COLUMN date_peremption INTEGER"
                    ).forEach { sql ->
                        try { db.execSQL(sql) } catch (e: Exception) { }
                    }
                    Log.d(TAG, "✅ Migration 24 -> 25 terminée")
                } catch (e: Exception) {
                    Log.e(TAG, "⚠️ Erreur migration 24->25: ${e.message}")
                }
            }
        }

        /**
         * Twelve built-in categories as (uuid, nom, couleur). The uuids are fixed, so every
         * install inserts the same rows. This lets restoreDefaultCategories find a category again
         * by uuid after it was renamed or soft-deleted. Changing a uuid here would make existing
         * rows unknown to it, and it would insert a second category with the same name.
         */
        private val DEFAULT_CATEGORIES = listOf(
            Triple("a1b2c3d4-0001-4000-8000-000000000001", "Alimentation", "#FF9800"),
            Triple("a1b2c3d4-0002-4000-8000-000000000002", "Boissons", "#2196F3"),
            Triple("a1b2c3d4-0003-4000-8000-000000000003", "Cosmétiques & Beauté", "#E91E63"),
            Triple("a1b2c3d4-0004-4000-8000-000000000004", "Électronique & Appareils", "#607D8B"),
            Triple("a1b2c3d4-0005-4000-8000-000000000005", "Vêtements & Mode", "#9C27B0"),
            Triple("a1b2c3d4-0006-4000-8000-000000000006", "Produits ménagers", "#00BCD4"),
            Triple("a1b2c3d4-0007-4000-8000-000000000007", "Matériaux & Construction", "#795548"),
            Triple("a1b2c3d4-0008-4000-8000-000000000008", "Médicaments & Santé", "#F44336"),
            Triple("a1b2c3d4-0009-4000-8000-000000000009", "Fournitures de bureau", "#3F51B5"),
            Triple("a1b2c3d4-0010-4000-8000-000000000010", "Agriculture & Élevage", "#4CAF50"),
            Triple("a1b2c3d4-0011-4000-8000-000000000011", "Auto & Moto", "#FF5722"),
            Triple("a1b2c3d4-0012-4000-8000-000000000012", "Services", "#009688")
        )

        private val MIGRATION_25_26 = object : Migration(25, 26) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 25 -> 26: Catégories par défaut")
                // Seeds the default categories on upgrade, since DatabaseCallback.onCreate only
                // runs when a new file is created. insertDefaultCategoriesSQL writes nothing when
                // an active category already exists, and any error is logged without failing the
                // migration.
                try {
                    insertDefaultCategoriesSQL(db)
                    Log.d(TAG, "✅ Migration 25 -> 26 terminée")
                } catch (e: Exception) {
                    Log.e(TAG, "⚠️ Erreur migration 25->26: ${e.message}")
                }
            }
        }

        /**
         * Six built-in product tags as (uuid, nom, couleur), with fixed uuids for the same reason
         * as DEFAULT_CATEGORIES: restoreDefaultTags looks them up by uuid.
         */
        private val DEFAULT_TAGS = listOf(
            Triple("b2c3d4e5-0001-4000-8000-000000000001", "Promo", "#F44336"),
            Triple("b2c3d4e5-0002-4000-8000-000000000002", "Nouveau", "#4CAF50"),
            Triple("b2c3d4e5-0003-4000-8000-000000000003", "Solde", "#FF9800"),
            Triple("b2c3d4e5-0004-4000-8000-000000000004", "Best-seller", "#FFC107"),
            Triple("b2c3d4e5-0005-4000-8000-000000000005", "Recommandé", "#2196F3"),
            Triple("b2c3d4e5-0006-4000-8000-000000000006", "Stock limité", "#9C27B0")
        )

        /**
         * Every step of this migration runs in its own try, so a failure in one part is logged and
         * the remaining parts still run. The twelve variant columns are all nullable without a
         * default, which lets ADD COLUMN succeed on a table that already has rows.
         */
        private val MIGRATION_26_27 = object : Migration(26, 27) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 26 -> 27: variantes + tags + attributs")

                // 1) Nouvelles colonnes sur produits (variantes)
                listOf(
                    "marque TEXT", "modele TEXT", "taille TEXT", "pointure TEXT",
                    "couleur TEXT", "genre TEXT", "saison TEXT", "matiere TEXT",
                    "poids_g REAL", "longueur_mm REAL", "largeur_mm REAL", "hauteur_mm REAL"
                ).forEach { col ->
                    try { db.execSQL("ALTER TABLE produits ADD COLUMN $col") } catch (e: Exception) {
                        Log.w(TAG, "⚠️ ALTER produits ADD $col: ${e.message}")
                    }
                }

                // 2) Table tags
                try {
                    db.execSQL("""CREATE TABLE IF NOT EXISTS tags (
    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    uuid TEXT NOT NULL,
    device_id TEXT,
    nom TEXT NOT NULL,
    couleur TEXT NOT NULL DEFAULT '#2196F3',
    icone TEXT,
    is_delete INTEGER NOT NULL DEFAULT 0,
    version INTEGER NOT NULL DEFAULT 1,
    is_synced INTEGER NOT NULL DEFAULT 0,
    date_creation INTEGER NOT NULL,
    date_modification INTEGER NOT NULL
)""")
                    // uuid is unique, while nom only gets a plain index, so two tags may share a
                    // name.
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_tags_uuid ON tags(uuid)")
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_tags_nom ON tags(nom)")
                } catch (e: Exception) { Log.e(TAG, "❌ Création tags: ${e.message}") }

                // 3) Table produit_tags
                try {
                    db.execSQL("""CREATE TABLE IF NOT EXISTS produit_tags (
    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    uuid TEXT NOT NULL,
    device_id TEXT,
    produit_uuid TEXT NOT NULL,
    tag_uuid TEXT NOT NULL,
    is_delete INTEGER NOT NULL DEFAULT 0,
    version INTEGER NOT NULL DEFAULT 1,
    is_synced INTEGER NOT NULL DEFAULT 0,
    date_creation INTEGER NOT NULL,
    date_modification INTEGER NOT NULL
)""")
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_produit_tags_uuid ON produit_tags(uuid)")
                    // Unique on (produit_uuid, tag_uuid): a product carries a given tag at most
                    // once. A soft-deleted link with is_delete = 1 still occupies the pair, so
                    // tagging the product again needs an update of the old row; a new insert for
                    // the same pair fails.
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_produit_tags_produit_uuid_tag_uuid ON produit_tags(produit_uuid, tag_uuid)")
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_produit_tags_produit_uuid ON produit_tags(produit_uuid)")
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_produit_tags_tag_uuid ON produit_tags(tag_uuid)")
                } catch (e: Exception) { Log.e(TAG, "❌ Création produit_tags: ${e.message}") }

                // 4) Table produit_attributs
                try {
                    db.execSQL("""CREATE TABLE IF NOT EXISTS produit_attributs (
    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    uuid TEXT NOT NULL,
    device_id TEXT,
    produit_uuid TEXT NOT NULL,
    cle TEXT NOT NULL,
    valeur TEXT NOT NULL,
    unite TEXT,
    is_delete INTEGER NOT NULL DEFAULT 0,
    version INTEGER NOT NULL DEFAULT 1,
    is_synced INTEGER NOT NULL DEFAULT 0,
    date_creation INTEGER NOT NULL,
    date_modification INTEGER NOT NULL
)""")
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_produit_attributs_uuid ON produit_attributs(uuid)")
                    // Unique on (produit_uuid, cle): one value per attribute key per product,
                    // soft-deleted rows included. unite is the only nullable data column.
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_produit_attributs_produit_uuid_cle ON produit_attributs(produit_uuid, cle)")
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_produit_attributs_produit_uuid ON produit_attributs(produit_uuid)")
                } catch (e: Exception) { Log.e(TAG, "❌ Création produit_attributs: ${e.message}") }

                // 5) Tags par défaut
                try { insertDefaultTagsSQL(db) } catch (e: Exception) {
                    Log.w(TAG, "⚠️ Tags par défaut: ${e.message}")
                }

                Log.d(TAG, "✅ Migration 26 -> 27 terminée")
            }
        }

        private val MIGRATION_27_28 = object : Migration(27, 28) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 27 -> 28: Système variantes produits")

                // The three statements share one try. If parent_uuid already exists, is_parent and
                // the parent_uuid index are not created, and the error is only logged.
                try {
                    // Ajouter parent_uuid et is_parent sur produits
                    db.execSQL("ALTER TABLE produits ADD COLUMN parent_uuid TEXT")
                    // is_parent is 0/1 and defaults to 0, so every existing product starts as a
                    // non-parent with parent_uuid null.
                    db.execSQL("ALTER TABLE produits ADD COLUMN is_parent INTEGER NOT NULL DEFAULT 0")
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_produits_parent_uuid ON produits(parent_uuid)")

                    Log.d(TAG, "✅ Migration 27 -> 28 terminée")
                } catch (e: Exception) {
                    Log.e(TAG, "⚠️ Erreur migration 27->28: ${e.message}")
                }
            }
        }

        private val MIGRATION_28_29 = object : Migration(28, 29) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 28 -> 29: Traçabilité variantes dans articles_factures")
                // Each of the five columns gets its own try, so a column already present is logged
                // and skipped while the others are still added. All five are nullable, so existing
                // invoice lines keep null variant data.
                listOf(
                    "ALTER TABLE articles_factures ADD COLUMN variante_label TEXT",
                    "ALTER TABLE articles_factures ADD COLUMN parent_produit_uuid TEXT",
                    "ALTER TABLE articles_factures ADD COLUMN taille_variante TEXT",
                    "ALTER TABLE articles_factures ADD COLUMN couleur_variante TEXT",
                    "ALTER TABLE articles_factures ADD COLUMN pointure_variante TEXT"
                ).forEach { sql ->
                    try { db.execSQL(sql) } catch (e: Exception) { Log.w(TAG, "⚠️ ${e.message}") }
                }
                // The index error is swallowed without a log line, unlike the ALTER errors above.
                try {
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_articles_factures_parent_uuid ON articles_factures(parent_produit_uuid)")
                } catch (e: Exception) { }

                Log.d(TAG, "✅ Migration 28 -> 29 terminée")
            }
        }

        // ============================================================
        // CONFLITS DE SYNCHRONISATION
        // ============================================================
        private val MIGRATION_29_30 = object : Migration(29, 30) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 29 -> 30: Création de la table sync_conflicts")

                // This migration has no try. An SQL error here aborts the upgrade: the forced open
                // in buildAndVerify throws, its repair attempt opens again, and getDatabase
                // finally hands over to rebuildDatabase. Each conflict keeps both the local and
                // the cloud copy as JSON, with version, modification date and device id.
                // local_device_id is required, while cloud_device_id may be null.
                db.execSQL("""
        CREATE TABLE IF NOT EXISTS sync_conflicts (
            id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            conflict_uuid TEXT NOT NULL,
            table_name TEXT NOT NULL,
            record_uuid TEXT NOT NULL,
            conflict_type TEXT NOT NULL,
            local_data_json TEXT NOT NULL,
            local_version INTEGER NOT NULL,
            local_date_modification INTEGER NOT NULL,
            local_device_id TEXT NOT NULL,
            cloud_data_json TEXT NOT NULL,
            cloud_version INTEGER NOT NULL,
            cloud_date_modification INTEGER NOT NULL,
            cloud_device_id TEXT,
            description TEXT NOT NULL,
            field_differences TEXT,
            is_resolved INTEGER NOT NULL DEFAULT 0,
            resolution_choice TEXT,
            merged_data_json TEXT,
            resolution_date INTEGER,
            code_entreprise TEXT NOT NULL,
            date_detection INTEGER NOT NULL,
            sync_session_id TEXT
        )
    """)

                db.execSQL("CREATE INDEX IF NOT EXISTS index_sync_conflicts_is_resolved ON sync_conflicts(is_resolved)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_sync_conflicts_table_name ON sync_conflicts(table_name)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_sync_conflicts_record_uuid ON sync_conflicts(record_uuid)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_sync_conflicts_code_entreprise ON sync_conflicts(code_entreprise)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_sync_conflicts_sync_session_id ON sync_conflicts(sync_session_id)")
                // conflict_uuid is the unique identity of a conflict row. record_uuid is only
                // indexed, so several conflicts, resolved or not, may be stored for one record.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_sync_conflicts_conflict_uuid ON sync_conflicts(conflict_uuid)")

                Log.d(TAG, "✅ Migration 29 -> 30 terminée")
            }
        }

        private val MIGRATION_30_31 = object : Migration(30, 31) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 30 -> 31: Ajout colonnes email/tel/is_active/last_login dans users")
                // Each ALTER sits in its own empty catch, so a column already present is skipped
                // without a log line. email and tel are nullable with '' as default. is_active
                // defaults to 1, so every existing user stays active.
                try { db.execSQL("ALTER TABLE users ADD COLUMN email TEXT DEFAULT ''") } catch (e: Exception) { }
                try { db.execSQL("ALTER TABLE users ADD COLUMN tel TEXT DEFAULT ''") } catch (e: Exception) { }
                try { db.execSQL("ALTER TABLE users ADD COLUMN is_active INTEGER NOT NULL DEFAULT 1") } catch (e: Exception) { }
                try { db.execSQL("ALTER TABLE users ADD COLUMN last_login INTEGER") } catch (e: Exception) { }
                Log.d(TAG, "✅ Migration 30 -> 31 terminée")
            }
        }

        private val MIGRATION_31_32 = object : Migration(31, 32) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 31 -> 32: Ajout stock_at_last_sync sur produits")
                try {
                    // Existing synced products start with stock_at_last_sync equal to their
                    // current stock, and unsynced ones keep 0. Example: a product with stock 12
                    // and is_synced 1 gets 12; the same product with is_synced 0 gets 0. The
                    // UPDATE has to follow the ALTER, since it writes the new column.
                    db.execSQL("ALTER TABLE produits ADD COLUMN stock_at_last_sync INTEGER NOT NULL DEFAULT 0")
                    db.execSQL("UPDATE produits SET stock_at_last_sync = stock WHERE is_synced = 1")
                    Log.d(TAG, "✅ Migration 31 -> 32 terminée")
                } catch (e: Exception) {
                    Log.e(TAG, "⚠️ Erreur migration 31->32: ${e.message}")
                }
            }
        }

        private val MIGRATION_32_33 = object : Migration(32, 33) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 32 -> 33: Ajout TVA détaillée sur articles_factures")
                // All five ALTERs and the three UPDATEs share one try, so an error on any
                // statement stops the ones after it. The error is logged, and the migration still
                // returns normally.
                try {
                    db.execSQL("ALTER TABLE articles_factures ADD COLUMN taux_tva_applique REAL NOT NULL DEFAULT 0")
                    db.execSQL("ALTER TABLE articles_factures ADD COLUMN montant_tva REAL NOT NULL DEFAULT 0")
                    db.execSQL("ALTER TABLE articles_factures ADD COLUMN montant_ht REAL NOT NULL DEFAULT 0")
                    db.execSQL("ALTER TABLE articles_factures ADD COLUMN montant_ttc REAL NOT NULL DEFAULT 0")
                    db.execSQL("ALTER TABLE articles_factures ADD COLUMN source_tva TEXT")
                    // Backfills lines written before this version. Example: a line with prix_total
                    // 5000 gets montant_ht 5000, montant_tva stays 0, montant_ttc becomes 5000 + 0
                    // = 5000, and source_tva becomes 'NONE'. A line with prix_total 0 keeps 0 in
                    // both amounts, since the WHERE clause still matches but the value written is
                    // 0.
                    db.execSQL("UPDATE articles_factures SET montant_ht = prix_total WHERE montant_ht = 0")
                    db.execSQL("UPDATE articles_factures SET montant_ttc = prix_total + montant_tva WHERE montant_ttc = 0")
                    db.execSQL("UPDATE articles_factures SET source_tva = 'NONE' WHERE source_tva IS NULL")
                    Log.d(TAG, "✅ Migration 32 -> 33 terminée")
                } catch (e: Exception) {
                    Log.e(TAG, "⚠️ Erreur migration 32->33: ${e.message}")
                }
            }
        }

        private val MIGRATION_33_34 = object : Migration(33, 34) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 33 -> 34: Avoirs RRR")
                try {
                    // nature defaults to 'FACTURE', so every invoice that exists before this step
                    // becomes nature 'FACTURE', with both origin columns null.
                    db.execSQL("ALTER TABLE factures ADD COLUMN nature TEXT NOT NULL DEFAULT 'FACTURE'")
                    db.execSQL("ALTER TABLE factures ADD COLUMN facture_origine_uuid TEXT")
                    db.execSQL("ALTER TABLE factures ADD COLUMN facture_origine_code TEXT")
                    Log.d(TAG, "✅ Migration 33 -> 34 terminée")
                } catch (e: Exception) {
                    Log.e(TAG, "⚠️ Erreur migration 33->34: ${e.message}")
                }
            }
        }

        private val MIGRATION_34_35 = object : Migration(34, 35) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 34 -> 35: Indexation RRR par code d'origine")
                try {
                    // Renseigner le code d'origine manquant à partir de l'uuid d'origine
                    db.execSQL("""
                        UPDATE factures
                        SET facture_origine_code = (
                            SELECT f2.code_facture
                            FROM factures f2
                            WHERE f2.uuid = factures.facture_origine_uuid
                            LIMIT 1
                        )
                        WHERE nature != 'FACTURE'
                          AND (facture_origine_code IS NULL OR TRIM(facture_origine_code) = '')
                          AND facture_origine_uuid IS NOT NULL
                          AND TRIM(facture_origine_uuid) != ''
                    """)
                    // Runs after the fill, so the codes filled above are normalised too. Every
                    // non-null code is trimmed and uppercased, so ' fa-0012 ' becomes 'FA-0012'. A
                    // blank code becomes '', not NULL.
                    db.execSQL("""
                        UPDATE factures
                        SET facture_origine_code = UPPER(TRIM(facture_origine_code))
                        WHERE facture_origine_code IS NOT NULL
                    """)
                    // Both origin columns get their own index. The composite one below adds
                    // nature, statut and is_delete after the code.
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_factures_facture_origine_code ON factures(facture_origine_code)")
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_factures_facture_origine_uuid ON factures(facture_origine_uuid)")
                    // The column order is (facture_origine_code, nature, statut, is_delete).
                    // SQLite can use this index for filters that start with the origin code, but
                    // not for a query that filters only on nature or statut.
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_factures_rrr_lookup ON factures(facture_origine_code, nature, statut, is_delete)")
                    Log.d(TAG, "✅ Migration 34 -> 35 terminée")
                } catch (e: Exception) {
                    Log.e(TAG, "⚠️ Erreur migration 34->35: ${e.message}")
                }
            }
        }

        private val MIGRATION_35_36 = object : Migration(35, 36) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "🔄 Migration 35 -> 36: Ajout app_source sur factures, articles_factures et produits")
                // The three ALTERs share one try. Each existing invoice, invoice line and product
                // gets app_source 'apk'. If the factures ALTER fails, the other two tables are not
                // altered.
                try {
                    db.execSQL("ALTER TABLE factures ADD COLUMN app_source TEXT NOT NULL DEFAULT 'apk'")
                    db.execSQL("ALTER TABLE articles_factures ADD COLUMN app_source TEXT NOT NULL DEFAULT 'apk'")
                    db.execSQL("ALTER TABLE produits ADD COLUMN app_source TEXT NOT NULL DEFAULT 'apk'")
                    Log.d(TAG, "✅ Migration 35 -> 36 terminée")
                } catch (e: Exception) {
                    Log.e(TAG, "⚠️ Erreur migration 35->36: ${e.message}")
                }
            }
        }

        // ============================================================
        // GESTION Base de données
        // ============================================================

        private fun insertDefaultCategoriesSQL(db: SupportSQLiteDatabase) {
            // Seeds only when no active category exists: with even one row where is_delete = 0 it
            // returns without inserting. Values are spliced into the SQL text, with apostrophes in
            // nom doubled so the literal stays valid. INSERT OR IGNORE skips any default whose
            // uuid is already present, deleted or not. So if all twelve defaults are soft-deleted,
            // count is 0, yet every insert is ignored and nothing changes. The log counts the
            // list, not the rows written.
            val cursor = db.query("SELECT COUNT(*) FROM categories_produits WHERE is_delete = 0")
            // COUNT(*) always returns one row, so moveToFirst is true on a readable table. The 0
            // fallback only covers an empty cursor.
            val count = if (cursor.moveToFirst()) cursor.getInt(0) else 0
            cursor.close()
            if (count > 0) return
            val now = System.currentTimeMillis()
            DEFAULT_CATEGORIES.forEach { (uuid, nom, couleur) ->
                db.execSQL("""
                    INSERT OR IGNORE INTO categories_produits
                        (uuid, nom, couleur, is_delete, version, is_synced, date_creation, date_modification)
                    VALUES ('$uuid', '${nom.replace("'", "''")}', '$couleur', 0, 1, 0, $now, $now)
                """.trimIndent())
            }
            Log.d(TAG, "✅ ${DEFAULT_CATEGORIES.size} catégories par défaut insérées")
        }

        /**
         * Restaure les catégories par défaut de manière idempotente.
         *
         * - Chaque catégorie a un UUID stable (préfixe a1b2c3d4).
         * - Si le UUID existe déjà → on le laisse tel quel, sauf s'il était soft-deleted
         *   ou si son nom/couleur ont été modifiés (dans ce cas on le réactive et on
         *   rétablit le nom et la couleur par défaut).
         * - Si le UUID est absent → on insère la catégorie.
         *
         * Portée : écrit uniquement dans `categories_produits` et ne modifie pas le
         * `device_id` des lignes existantes.
         *
         * @return le nombre de catégories insérées ou restaurées.
         */
        @Synchronized
        fun restoreDefaultCategories(context: Context): Int {
            // Works on the database returned by getDatabase, never on an account database from
            // getDatabaseForAccount. The twelve lookups and writes all run in one transaction on
            // the raw writable connection. Either every change below is committed, or none is when
            // an exception escapes. The companion lock taken by @Synchronized also keeps it from
            // running during an initialisation in getDatabase.
            val db = getDatabase(context)
            val driver = db.openHelper.writableDatabase
            val now = System.currentTimeMillis()
            var restored = 0

            driver.beginTransaction()
            try {
                for ((uuid, nom, couleur) in DEFAULT_CATEGORIES) {
                    // The uuid is bound as a parameter, so it is not spliced into the SQL text as
                    // it is in insertDefaultCategoriesSQL.
                    val cursor = driver.query(
                        "SELECT is_delete, nom, couleur FROM categories_produits WHERE uuid = ?",
                        arrayOf(uuid)
                    )
                    val exists = cursor.moveToFirst()
                    // isDeleted is true only when the stored flag is exactly 1. existingNom and
                    // existingCouleur stay null when no row was found, and they may also be null
                    // if the stored value is NULL.
                    val isDeleted = exists && cursor.getInt(0) == 1
                    val existingNom = if (exists) cursor.getString(1) else null
                    val existingCouleur = if (exists) cursor.getString(2) else null
                    cursor.close()

                    if (!exists) {
                        // Insertion idempotente (IGNORE si conflit UUID via index unique)
                        driver.execSQL(
                            """
                            INSERT OR IGNORE INTO categories_produits
                                (uuid, nom, couleur, is_delete, version, is_synced, date_creation, date_modification)
                            VALUES (?, ?, ?, 0, 1, 0, ?, ?)
                            """.trimIndent(),
                            arrayOf<Any>(uuid, nom, couleur, now, now)
                        )
                        restored++
                    } else {
                        // Une ligne avec cet UUID existe déjà :
                        // - On la réactive si elle était soft-deleted.
                        // - On rétablit le nom/couleur par défaut s'ils ont été modifiés.
                        // On NE touche PAS deviceId.
                        val shouldRestoreLabel =
                            isDeleted || existingNom != nom || existingCouleur != couleur
                        // Example: the 'Boissons' row is active but was renamed 'Jus'. The names
                        // differ, so it is written back with its default name and colour, its
                        // version goes up by one, for instance from 3 to 4, is_synced drops to 0,
                        // and restored grows by 1. An active row that still has the default name
                        // and colour is left untouched and not counted.
                        if (shouldRestoreLabel) {
                            driver.execSQL(
                                """
                                UPDATE categories_produits
                                SET nom = ?, couleur = ?, is_delete = 0, is_synced = 0,
                                    version = version + 1, date_modification = ?
                                WHERE uuid = ?
                                """.trimIndent(),
                                arrayOf<Any>(nom, couleur, now, uuid)
                            )
                            restored++
                        }
                    }
                }
                // Marks the transaction as successful after all twelve categories have been
                // handled. If any query or write throws, this line is skipped, endTransaction
                // rolls everything back, and the exception reaches the caller.
                driver.setTransactionSuccessful()
            } finally {
                driver.endTransaction()
            }
            return restored
        }

        private fun insertDefaultTagsSQL(db: SupportSQLiteDatabase) {
            // Same scheme as insertDefaultCategoriesSQL, but on tags. Nothing is inserted while
            // any active tag exists, and INSERT OR IGNORE relies on the unique uuid index to skip
            // tags already present.
            val cursor = db.query("SELECT COUNT(*) FROM tags WHERE is_delete = 0")
            val count = if (cursor.moveToFirst()) cursor.getInt(0) else 0
            cursor.close()
            if (count > 0) return
            val now = System.currentTimeMillis()
            DEFAULT_TAGS.forEach { (uuid, nom, couleur) ->
                db.execSQL("""
                    INSERT OR IGNORE INTO tags
                        (uuid, nom, couleur, is_delete, version, is_synced, date_creation, date_modification)
                    VALUES ('$uuid', '${nom.replace("'", "''")}', '$couleur', 0, 1, 0, $now, $now)
                """.trimIndent())
            }
            Log.d(TAG, "✅ ${DEFAULT_TAGS.size} tags par défaut insérés")
        }

        fun restoreDefaultTags(context: Context): Int {
            val instance = getDatabase(context)
            val driver = instance.openHelper.writableDatabase
            val now = System.currentTimeMillis()
            var restored = 0
            DEFAULT_TAGS.forEach { (uuid, nom, couleur) ->
                val cursor = driver.query("SELECT id, is_delete FROM tags WHERE uuid = ?", arrayOf(uuid))
                if (cursor.moveToFirst()) {
                    val isDeleted = cursor.getInt(1)
                    cursor.close()
                    // A reactivated tag keeps its current name and colour. Its version goes up by
                    // one and it is marked unsynced, like a restored category.
                    if (isDeleted == 1) {
                        driver.execSQL("UPDATE tags SET is_delete = 0, is_synced = 0, version = version + 1, date_modification = ? WHERE uuid = ?", arrayOf<Any>(now, uuid))
                        restored++
                    }
                } else {
                    cursor.close()
                    // This is a plain INSERT, not INSERT OR IGNORE, so a uuid conflict here raises
                    // an error instead of being skipped. Tags written before that error keep their
                    // changes, since there is no transaction.
                    driver.execSQL("""INSERT INTO tags
                           (uuid, nom, couleur, is_delete, version, is_synced, date_creation, date_modification)
                           VALUES (?, ?, ?, 0, 1, 0, ?, ?)""",
                        arrayOf<Any>(uuid, nom, couleur, now, now))
                    restored++
                }
            }
            return restored
        }

        /**
         * Closes the main instance if it is open, and clears INSTANCE even when it was already
         * closed. The next getDatabase call then goes through the version probe and buildAndVerify
         * again. Databases in accountInstances are neither closed nor removed. The lock is the
         * same monitor as getDatabase's, so this waits for an initialisation in progress.
         */
        fun closeDatabase() {
            synchronized(this) {
                INSTANCE?.let {
                    if (it.isOpen) {
                        it.close()
                        Log.d(TAG, "🔒 Base de données fermée")
                    }
                }
                INSTANCE = null
            }
        }

        // ================================
        // BACKUP & RESTORE
        // ================================

        /** Vérifie si un backup est disponible pour restauration */
        fun hasBackupAvailable(context: Context): Boolean =
            DatabaseBackupManager.hasBackup(context)

        /** Restaure depuis le backup disponible */
        fun restoreFromBackup(context: Context): RestoreResult =
            DatabaseBackupManager.restoreFromBackup(context)

        /** Récupère les informations sur le backup */
        fun getBackupInfo(context: Context): BackupInfo? =
            DatabaseBackupManager.getBackupInfo(context)

        /**
         * Retourne le dernier avertissement de manque d'espace (si applicable)
         */
        fun hasInsufficientSpaceWarning(): BackupResult.InsufficientSpace? =
            lastBackupResult as? BackupResult.InsufficientSpace

        /** Efface l'avertissement de manque d'espace */
        fun clearInsufficientSpaceWarning() { lastBackupResult = null }

        // ================================
        // SINGLETON & INITIALISATION
        // ================================

        fun getDatabase(context: Context): AppDatabase {
            // Fast path: once the instance is built it is returned without locking. The second
            // check inside synchronized stops two threads that both saw null from each building
            // the database.
            INSTANCE?.let { return it }
            return synchronized(this) {
                INSTANCE?.let { return@synchronized it }
                Log.d(TAG, "🔄 Initialisation de la base de données...")
                Log.d(TAG, "📱 Appareil: ${DeviceCompatibility.getDeviceInfo()}")

                // Lire la version réelle de la BD via un SQLiteDatabase en lecture seule,
                // avant de toucher à Room. Si la BD n'existe pas encore, version = 0
                val dbFile = context.getDatabasePath("eshago_database")
                // status is 0 when the file does not exist, the file's stored version when it can
                // be opened read-only, and -1 when opening or reading fails. It is read before
                // Room so that the backup below copies the file as it was, before any migration
                // has touched it.
                val status = if (!dbFile.exists()) {
                    Log.d(TAG, "📊 Nouvelle installation (pas de BD existante)")
                    0
                } else {
                    val version = try {
                        SQLiteDatabase.openDatabase(
                            dbFile.absolutePath,
                            null,
                            SQLiteDatabase.OPEN_READONLY
                        ).let { db ->
                            val v = db.version
                            // The read-only handle is closed before Room opens the same file, so
                            // this probe never holds a connection once the build starts.
                            db.close()
                            Log.d(TAG, "📊 Version actuelle de la BD: $v")
                            v
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "❌ Impossible de lire la version de la BD: ${e.message}")
                        -1  // -1 = version illisible
                    }
                    version
                }

                // Only versions 1 to 35 trigger the safety backup. Zero means a fresh install and
                // -1 means the version could not be read; neither gets a backup. A file already at
                // 36, or at a higher version, also skips the backup.
                val needsMigration = status > 0 && status < 36
                // The 36 here has to follow the version in @Database. Example: a file at 30 gives
                // true and a backup before the build; a file at 36 gives false and no backup.
                if (needsMigration) {

                    // createBackup receives the old version. Its result only affects logging and,
                    // for InsufficientSpace, lastBackupResult. The build goes ahead in all three
                    // cases, including when no copy exists.
                    Log.d(TAG, "🔄 Migration nécessaire: $status → 36")
                    Log.d(TAG, "📦 Création d'un backup de sécurité...")

                    // Créer un backup de sécurité
                    when (val result = DatabaseBackupManager.createBackup(context, status)) {
                        is BackupResult.Success -> {
                            Log.d(TAG, "✅ Backup créé avec succès")
                        }
                        is BackupResult.InsufficientSpace -> {
                            Log.w(TAG, "⚠️ Espace insuffisant pour le backup!")
                            Log.w(TAG, "   Requis: ${result.requiredBytes / 1024}KB")
                            Log.w(TAG, "   Disponible: ${result.availableBytes / 1024}KB")
                            // Kept until clearInsufficientSpaceWarning resets it. This branch is
                            // the only place that sets it, so a later run with a successful backup
                            // does not clear it.
                            lastBackupResult = result
                            Log.w(TAG, "💡 Conseil: Synchroniser les données avant mise à jour")
                        }
                        is BackupResult.Error -> {
                            Log.e(TAG, "❌ Erreur lors du backup: ${result.message}")
                            // Continuer quand même
                        }
                    }
                }
                // Any exception from building, migrating or repairing lands in rebuildDatabase,
                // whose instance becomes the return value. An exception thrown by rebuildDatabase
                // itself is not caught here and reaches the caller of getDatabase, with the lock
                // released.
                try {
                    buildAndVerify(context, status, needsMigration)
                } catch (e: Exception) {
                    // Filet de sécurité : en cas d'échec de construction ou de
                    // vérification, on reconstruit la base au lieu de crasher.
                    rebuildDatabase(context, e)
                }
            }
        }

        /** Bases des comptes autres que le compte principal, ouvertes à la demande (par dbName). */
        private val accountInstances = mutableMapOf<String, AppDatabase>()

        /**
         * Base d'un compte entreprise. Le compte principal (dbName "eshago_database") est la base
         * de [getDatabase] ; un compte isolé a sa propre base, construite avec les mêmes
         * migrations et la même configuration.
         */
        fun getDatabaseForAccount(context: Context, codeEntreprise: String?): AppDatabase {
            // Maps the company code to a file name through AccountRegistry. When that name is the
            // legacy one, the call is exactly getDatabase, with its backup and repair. Other names
            // get a cached instance per name: the same migrations and configureStandardMigration
            // whatever the device, but no version probe, no backup, no forced open and no
            // documents_administratifs check. Their migrations run on first use of the instance.
            val dbName = AccountRegistry.getDbNameForAccount(context, codeEntreprise)
            if (dbName == AccountRegistry.LEGACY_DB_NAME) return getDatabase(context)
            // Locks the map, not the companion, so an account database and the main one can be
            // built at the same time. getOrPut builds at most once per dbName, and entries are
            // never removed, so closeDatabase does not affect them.
            return synchronized(accountInstances) {
                accountInstances.getOrPut(dbName) {
                    val builder = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, dbName)
                    builder.addMigrations(
                        MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8,
                        MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11,
                        MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14,
                        MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17,
                        MIGRATION_17_18, MIGRATION_18_19, MIGRATION_19_20,
                        MIGRATION_20_21, MIGRATION_21_22, MIGRATION_22_23,
                        MIGRATION_23_24, MIGRATION_24_25, MIGRATION_25_26,
                        MIGRATION_26_27, MIGRATION_27_28, MIGRATION_28_29,
                        MIGRATION_29_30, MIGRATION_30_31, MIGRATION_31_32,
                        MIGRATION_32_33,
                        MIGRATION_33_34, MIGRATION_34_35, MIGRATION_35_36
                    )
                    configureStandardMigration(builder)
                    val callback = DatabaseCallback()
                    // The callback receives its instance through target right after build(). Room
                    // opens the file only on first use, so target is set before onCreate can run,
                    // and the default admin goes into this account's file, not into INSTANCE.
                    builder.addCallback(callback).build().also { callback.target = it }
                }
            }
        }

        // ================================
        // BUILD & VERIFY
        // ================================

        /**
         * Construit l'instance Room, l'ouvre, vérifie/répare la table documents_administratifs,
         * applique les optimisations SQLite et supprime le backup si la migration a réussi.
         *
         * En cas d'échec, laisse l'exception remonter vers [rebuildDatabase].
         */
        private fun buildAndVerify(
            context: Context,
            status: Int,
            needsMigration: Boolean
        ): AppDatabase {
            Log.d(TAG, "📦 Création du builder...")
            val builder = Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "eshago_database"
            )

            // Ajouter toutes les migrations disponibles
            Log.d(TAG, "🔧 Ajout des migrations...")
            // A file at any version from 5 to 35 is upgraded step by step through this list. The
            // first step taken depends only on the file's stored version, whatever status was.
            builder.addMigrations(
                MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8,
                MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11,
                MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14,
                MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17,
                MIGRATION_17_18, MIGRATION_18_19, MIGRATION_19_20,
                MIGRATION_20_21, MIGRATION_21_22, MIGRATION_22_23,
                MIGRATION_23_24, MIGRATION_24_25, MIGRATION_25_26,
                MIGRATION_26_27, MIGRATION_27_28, MIGRATION_28_29,
                MIGRATION_29_30, MIGRATION_30_31, MIGRATION_31_32,
                MIGRATION_32_33,
                MIGRATION_33_34, MIGRATION_34_35, MIGRATION_35_36
            )

            // Configuration de sécurité uniquement si nécessaire
            Log.d(TAG, "⚙️ Configuration de la migration...")
            // A file at version 8 or 9 goes through the listed MIGRATION_8_9 and MIGRATION_9_10
            // like any other starting version.
            if (status in 8..9) {
                // Migration critique de version 9 → 10
                Log.w(TAG, "⚠️ Détection BD version $status - Migration critique 9→10 nécessaire")
            }

            // needsSafeMigration chooses configureSafeMigration, which applies the same three
            // builder settings as configureStandardMigration, so this branch changes only the log
            // output.
            if (DeviceCompatibility.needsSafeMigration()) {
                Log.d(TAG, "⚠️ Appareil à risque détecté - Configuration sécurisée activée")
                configureSafeMigration(context, builder)
            } else {
                Log.d(TAG, "✅ Appareil standard - Configuration normale")
                configureStandardMigration(builder)
            }

            Log.d(TAG, "🏗️ Construction de la base de données...")
            // This callback has no target. INSTANCE is assigned here, before the file is opened
            // below, so onCreate finds the new instance through INSTANCE when it launches the
            // admin insert.
            INSTANCE = builder.addCallback(DatabaseCallback()).build()

            Log.d(TAG, "✅ Instance créée")

            // Forcer l'ouverture pour exécuter les migrations
            try {
                Log.d(TAG, "🔓 Ouverture forcée de la BD pour exécuter les migrations...")
                // Room defers migrations to the first open. Opening here makes them run inside
                // this try, under getDatabase's lock, so a migration or schema error surfaces now
                // instead of at the first DAO call elsewhere in the app.
                val db = INSTANCE!!.openHelper.writableDatabase
                Log.d(TAG, "✅ BD ouverte, migrations exécutées")

                // Vérifier que la table documents_administratifs existe
                Log.d(TAG, "🧪 Vérification de l'existence de la table documents_administratifs...")
                // Queries sqlite_master, so the check sees what is really in the file. moveToFirst
                // is true only if a table with exactly this name exists.
                val cursor = db.query(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name='documents_administratifs'"
                )
                val tableExists = cursor.moveToFirst()
                cursor.close()

                // A build can finish while documents_administratifs is missing. Every column here
                // has a default, so the recreated table accepts inserts that omit fields.
                if (!tableExists) {
                    Log.w(TAG, "⚠️ Table documents_administratifs n'existe pas !")
                    Log.d(TAG, "🔨 Création de la table manquante...")

                    db.execSQL("""
                                CREATE TABLE IF NOT EXISTS documents_administratifs (
                                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                                    numero_document TEXT NOT NULL DEFAULT '',
                                    type_document TEXT NOT NULL DEFAULT 'DEVIS',
                                    titre TEXT NOT NULL DEFAULT '',
                                    client_nom TEXT NOT NULL DEFAULT '',
                                    client_telephone TEXT NOT NULL DEFAULT '',
                                    client_email TEXT NOT NULL DEFAULT '',
                                    client_adresse TEXT NOT NULL DEFAULT '',
                                    date_creation INTEGER NOT NULL DEFAULT 0,
                                    date_echeance INTEGER,
                                    date_validite INTEGER,
                                    montant_total REAL NOT NULL DEFAULT 0,
                                    montant_tva REAL NOT NULL DEFAULT 0,
                                    montant_ht REAL NOT NULL DEFAULT 0,
                                    taux_tva REAL NOT NULL DEFAULT 0,
                                    description TEXT NOT NULL DEFAULT '',
                                    articles_json TEXT NOT NULL DEFAULT '[]',
                                    conditions_paiement TEXT NOT NULL DEFAULT '',
                                    notes TEXT NOT NULL DEFAULT '',
                                    statut TEXT NOT NULL DEFAULT 'BROUILLON',
                                    user_id INTEGER NOT NULL DEFAULT 1,
                                    entreprise_id INTEGER NOT NULL DEFAULT 1,
                                    uuid TEXT NOT NULL DEFAULT '',
                                    device_id TEXT NOT NULL DEFAULT '',
                                    version INTEGER NOT NULL DEFAULT 1,
                                    is_delete INTEGER NOT NULL DEFAULT 0,
                                    date_modification INTEGER NOT NULL DEFAULT 0,
                                    reference_commande TEXT NOT NULL DEFAULT '',
                                    mode_livraison TEXT NOT NULL DEFAULT '',
                                    adresse_livraison TEXT NOT NULL DEFAULT '',
                                    duree_contrat TEXT NOT NULL DEFAULT '',
                                    partie_a TEXT NOT NULL DEFAULT '',
                                    partie_b TEXT NOT NULL DEFAULT '',
                                    objet_contrat TEXT NOT NULL DEFAULT ''
                                )
                            """)

                    // Créer les index
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_documents_administratifs_uuid ON documents_administratifs(uuid)")
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_numero ON documents_administratifs(numero_document)")
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_type ON documents_administratifs(type_document)")
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_statut ON documents_administratifs(statut)")
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_user_id ON documents_administratifs(user_id)")

                    Log.d(TAG, "✅ Table documents_administratifs créée avec succès")
                } else {
                    Log.d(TAG, "✅ Table documents_administratifs existe")
                }

                // Appliquer les optimisations SQLite
                val optimizations = DeviceCompatibility.getSQLiteOptimizations()
                // Each statement from getSQLiteOptimizations runs through query, and its cursor is
                // closed at once. A statement that fails is logged and skipped, so the remaining
                // ones still run and initialisation carries on.
                for (optimization in optimizations) {
                    try {
                        db.query(optimization)?.close()
                        Log.d(TAG, "✅ $optimization appliqué")
                    } catch (e: Exception) {
                        Log.w(TAG, "⚠️ Impossible d'appliquer $optimization: ${e.message}")
                    }
                }

                Log.d(TAG, "✅ Base de données initialisée avec succès")

                // Supprimer le backup si la migration a réussi
                if (needsMigration && DatabaseBackupManager.hasBackup(context)) {
                    // The backup is removed only after a migration that reached this point. On a
                    // fresh install or a file already at 36 nothing was copied. On the repair path
                    // below this step is skipped, so the copy stays.
                    Log.d(TAG, "🗑️ Migration réussie - Suppression du backup...")
                    DatabaseBackupManager.deleteBackup(context)
                }

            } catch (e: Exception) {
                // Repair path: the file is opened a second time and only documents_administratifs
                // is recreated. If that succeeds, the instance is returned without the
                // optimizations and without deleting the backup. If it fails, the first exception
                // e is rethrown, not repairError, so rebuildDatabase logs the cause of the
                // original failure.
                Log.e(TAG, "❌ Erreur lors du test d'accès: ${e.message}", e)
                // Tentative de réparation : créer la table manuellement
                Log.w(TAG, "🔧 Tentative de réparation de la BD...")

                try {
                    // If the first failure came from a migration, this open starts the upgrade
                    // again on the same file, so it will normally fail the same way and lead to
                    // the rethrow below.
                    val db = INSTANCE!!.openHelper.writableDatabase

                    // Recréer la table manuellement si elle manque
                    db.execSQL("""
                                CREATE TABLE IF NOT EXISTS documents_administratifs (
                                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                                    numero_document TEXT NOT NULL DEFAULT '',
                                    type_document TEXT NOT NULL DEFAULT 'DEVIS',
                                    titre TEXT NOT NULL DEFAULT '',
                                    client_nom TEXT NOT NULL DEFAULT '',
                                    client_telephone TEXT NOT NULL DEFAULT '',
                                    client_email TEXT NOT NULL DEFAULT '',
                                    client_adresse TEXT NOT NULL DEFAULT '',
                                    date_creation INTEGER NOT NULL DEFAULT 0,
                                    date_echeance INTEGER,
                                    date_validite INTEGER,
                                    montant_total REAL NOT NULL DEFAULT 0,
                                    montant_tva REAL NOT NULL DEFAULT 0,
                                    montant_ht REAL NOT NULL DEFAULT 0,
                                    taux_tva REAL NOT NULL DEFAULT 0,
                                    description TEXT NOT NULL DEFAULT '',
                                    articles_json TEXT NOT NULL DEFAULT '[]',
                                    conditions_paiement TEXT NOT NULL DEFAULT '',
                                    notes TEXT NOT NULL DEFAULT '',
                                    statut TEXT NOT NULL DEFAULT 'BROUILLON',
                                    user_id INTEGER NOT NULL DEFAULT 1,
                                    entreprise_id INTEGER NOT NULL DEFAULT 1,
                                    uuid TEXT NOT NULL DEFAULT '',
                                    device_id TEXT NOT NULL DEFAULT '',
                                    version INTEGER NOT NULL DEFAULT 1,
                                    is_delete INTEGER NOT NULL DEFAULT 0,
                                    date_modification INTEGER NOT NULL DEFAULT 0,
                                    reference_commande TEXT NOT NULL DEFAULT '',
                                    mode_livraison TEXT NOT NULL DEFAULT '',
                                    adresse_livraison TEXT NOT NULL DEFAULT '',
                                    duree_contrat TEXT NOT NULL DEFAULT '',
                                    partie_a TEXT NOT NULL DEFAULT '',
                                    partie_b TEXT NOT NULL DEFAULT '',
                                    objet_contrat TEXT NOT NULL DEFAULT ''
                                )
                            """)

                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_documents_administratifs_uuid ON documents_administratifs(uuid)")
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_numero ON documents_administratifs(numero_document)")
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_type ON documents_administratifs(type_document)")
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_statut ON documents_administratifs(statut)")
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_user_id ON documents_administratifs(user_id)")

                    Log.d(TAG, "✅ BD réparée avec succès")
                } catch (repairError: Exception) {
                    Log.e(TAG, "❌ Échec de réparation: ${repairError.message}", repairError)
                    throw e
                }
            }
            // INSTANCE was assigned above and nothing in this function clears it, so the !! holds
            // on every path that reaches this return.
            return INSTANCE!!
        }

        // ================================
        // RECONSTRUCTION DE LA BASE
        // ================================

        /**
         * Reconstruit la base de données depuis zéro en cas d'échec de migration/schéma.
         *
         * 1. Supprime le backup obsolète s'il existe
         * 2. Sauvegarde les données critiques via une coroutine IO
         * 3. Supprime l'ancienne base
         * 4. Crée une nouvelle base avec migrations + destructive fallback + WAL
         * 5. Vérifie et répare la table documents_administratifs
         */
        private fun rebuildDatabase(context: Context, originalError: Exception): AppDatabase {
            // Runs only from getDatabase's catch, still holding the companion lock, after
            // buildAndVerify threw. The numbered steps in the description above are carried out in
            // that order.
            Log.e(TAG, "❌ Erreur critique lors de l'initialisation de la BD: ${originalError.message}", originalError)
            Log.w(TAG, "⚠️ Migration échouée - Recréation de la BD nécessaire")
            Log.w(TAG, "💡 L'utilisateur devra restaurer ses données depuis le cloud")

            // Supprimer le backup obsolète
            if (DatabaseBackupManager.hasBackup(context)) {
                // This removes the copy getDatabase may have made moments earlier during the same
                // initialisation, before the file itself is deleted below.
                Log.d(TAG, "🗑️ Suppression du backup obsolète...")
                DatabaseBackupManager.deleteBackup(context)
            }

            // Créer un backup d'urgence des données critiques
            Log.w(TAG, "💾 Sauvegarde des données critiques avant reconstruction...")
            // The copy runs on IO with the current INSTANCE and finishes before the file is
            // deleted below.
            backupCriticalData(context)

            // Supprimer l'ancienne BD
            Log.e(TAG, "🔄 Tentative de reconstruction de la base de données...")
            try {
                // An exception here is only logged. The build below then opens whatever file is
                // still present, and the migration list and destructive fallback decide what
                // happens to it.
                context.deleteDatabase("eshago_database")
                Log.d(TAG, "🗑️ Ancienne BD supprimée")
            } catch (deleteError: Exception) {
                Log.e(TAG, "⚠️ Erreur suppression BD: ${deleteError.message}")
            }

            // Créer une nouvelle instance
            Log.d(TAG, "🆕 Création d'une nouvelle BD...")

            // When the file was deleted, Room creates the schema directly at version 36 and
            // DatabaseCallback.onCreate seeds the categories, the tags and the default admin. The
            // migration list only matters if a file survived the deletion.
            val newBuilder = Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "eshago_database"
            )

            // Ajouter toutes les migrations
            newBuilder.addMigrations(
                MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8,
                MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11,
                MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14,
                MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17,
                MIGRATION_17_18, MIGRATION_18_19, MIGRATION_19_20,
                MIGRATION_20_21, MIGRATION_21_22, MIGRATION_22_23,
                MIGRATION_23_24, MIGRATION_24_25, MIGRATION_25_26,
                MIGRATION_26_27, MIGRATION_27_28, MIGRATION_28_29,
                MIGRATION_29_30, MIGRATION_30_31, MIGRATION_31_32,
                MIGRATION_32_33,
                MIGRATION_33_34, MIGRATION_34_35, MIGRATION_35_36
            )

            // Si les migrations échouent, utiliser le fallback destructif
            newBuilder.fallbackToDestructiveMigration()

            // Journal WAL
            newBuilder.setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)

            // INSTANCE is replaced before the open below, so the callback's onCreate can reach the
            // new instance. The instance previously stored in INSTANCE is not referenced again in
            // this class.
            INSTANCE = newBuilder.addCallback(DatabaseCallback()).build()

            // Test après reconstruction
            try {
                Log.d(TAG, "🔓 Ouverture de la nouvelle BD...")
                // Opening now creates the new file and its tables, so a failure is seen here,
                // before the instance is handed out to the caller.
                val db = INSTANCE!!.openHelper.writableDatabase
                Log.d(TAG, "✅ BD ouverte")

                // Vérifier l'existence de la table
                val cursor = db.query(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name='documents_administratifs'"
                )
                val tableExists = cursor.moveToFirst()
                cursor.close()

                // Same recreation as in buildAndVerify, but without a second repair attempt. If
                // this check or the CREATE fails, the error goes to the catch below.
                if (!tableExists) {
                    Log.e(TAG, "❌ ERREUR CRITIQUE: La table documents_administratifs n'a pas été créée !")
                    Log.d(TAG, "🔨 Création manuelle de la table...")

                    // Créer la table manuellement
                    db.execSQL("""
                                CREATE TABLE IF NOT EXISTS documents_administratifs (
                                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                                    numero_document TEXT NOT NULL DEFAULT '',
                                    type_document TEXT NOT NULL DEFAULT 'DEVIS',
                                    titre TEXT NOT NULL DEFAULT '',
                                    client_nom TEXT NOT NULL DEFAULT '',
                                    client_telephone TEXT NOT NULL DEFAULT '',
                                    client_email TEXT NOT NULL DEFAULT '',
                                    client_adresse TEXT NOT NULL DEFAULT '',
                                    date_creation INTEGER NOT NULL DEFAULT 0,
                                    date_echeance INTEGER,
                                    date_validite INTEGER,
                                    montant_total REAL NOT NULL DEFAULT 0,
                                    montant_tva REAL NOT NULL DEFAULT 0,
                                    montant_ht REAL NOT NULL DEFAULT 0,
                                    taux_tva REAL NOT NULL DEFAULT 0,
                                    description TEXT NOT NULL DEFAULT '',
                                    articles_json TEXT NOT NULL DEFAULT '[]',
                                    conditions_paiement TEXT NOT NULL DEFAULT '',
                                    notes TEXT NOT NULL DEFAULT '',
                                    statut TEXT NOT NULL DEFAULT 'BROUILLON',
                                    user_id INTEGER NOT NULL DEFAULT 1,
                                    entreprise_id INTEGER NOT NULL DEFAULT 1,
                                    uuid TEXT NOT NULL DEFAULT '',
                                    device_id TEXT NOT NULL DEFAULT '',
                                    version INTEGER NOT NULL DEFAULT 1,
                                    is_delete INTEGER NOT NULL DEFAULT 0,
                                    date_modification INTEGER NOT NULL DEFAULT 0,
                                    reference_commande TEXT NOT NULL DEFAULT '',
                                    mode_livraison TEXT NOT NULL DEFAULT '',
                                    adresse_livraison TEXT NOT NULL DEFAULT '',
                                    duree_contrat TEXT NOT NULL DEFAULT '',
                                    partie_a TEXT NOT NULL DEFAULT '',
                                    partie_b TEXT NOT NULL DEFAULT '',
                                    objet_contrat TEXT NOT NULL DEFAULT ''
                                )
                            """)

                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_documents_administratifs_uuid ON documents_administratifs(uuid)")
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_numero ON documents_administratifs(numero_document)")
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_type ON documents_administratifs(type_document)")
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_statut ON documents_administratifs(statut)")
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_documents_administratifs_user_id ON documents_administratifs(user_id)")

                    Log.d(TAG, "✅ Table créée manuellement")
                } else {
                    Log.d(TAG, "✅ Table documents_administratifs existe bien")
                }

                Log.d(TAG, "✅ Base de données reconstruite avec succès")

            } catch (rebuildError: Exception) {
                Log.e(TAG, "❌ Échec de reconstruction: ${rebuildError.message}", rebuildError)
                // Rethrown without any further fallback. Since this function runs from
                // getDatabase's catch block, the exception reaches the caller of getDatabase.
                throw rebuildError
            }

            return INSTANCE!!
        }

        // ================================
        // HELPERS DE CONFIGURATION (privés)
        // ================================

        private fun configureSafeMigration(
            context: Context,
            builder: RoomDatabase.Builder<AppDatabase>
        ) {
            // Room drops and recreates every table when it finds no migration path to 36, or when
            // the file comes from versions 1 to 4, for which no migration is registered. WAL
            // journaling lets readers proceed while a write transaction is open. The context
            // parameter is not read.
            builder.fallbackToDestructiveMigration()
                .fallbackToDestructiveMigrationFrom(1, 2, 3, 4)
                .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
        }

        /**
         * Same three settings as configureSafeMigration. This is also the configuration every
         * account database gets in getDatabaseForAccount.
         */
        private fun configureStandardMigration(builder: RoomDatabase.Builder<AppDatabase>) {
            // Configuration standard pour appareils normaux
            builder.fallbackToDestructiveMigration()
                .fallbackToDestructiveMigrationFrom(1, 2, 3, 4)
                .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
        }

        /**
         * Nothing is copied when INSTANCE is null, which is the case when the failure happened
         * during the first build. The copy completes before this function returns.
         */
        private fun backupCriticalData(context: Context) {
            try {
                val prefs = context.getSharedPreferences("eshago_backup", Context.MODE_PRIVATE)
                // INSTANCE still holds the instance whose build or open just failed. On a file
                // that could not be migrated, the query below may throw, and that error is logged
                // in backupCriticalDataCoroutine.
                val database = INSTANCE
                if (database != null) {
                    // runBlocking holds the thread, which still owns getDatabase's lock, until the
                    // query and the preference edit have run on the IO pool.
                    runBlocking(Dispatchers.IO) { backupCriticalDataCoroutine(database, prefs) }
                }
            } catch (e: Exception) {
                Log.e(TAG, "❌ Erreur backup: ${e.message}")
            }
        }

        /**
         * Reads the first company row and copies its code, name, phone and email under the
         * backup_* keys of the eshago_backup preferences. apply() updates the in-memory values at
         * once and writes them to disk in the background. With no company row, nothing is written
         * and nothing is logged.
         */
        private suspend fun backupCriticalDataCoroutine(db: AppDatabase, prefs: SharedPreferences) {
            try {
                val enterpriseDao = db.entrepriseDao()
                val enterprise = enterpriseDao.getFirstEntreprise()

                enterprise?.let {
                    prefs.edit().apply {
                        putString("backup_code_entreprise", it.codeEntreprise)
                        putString("backup_nom_entreprise", it.nomEntreprise)
                        putString("backup_tel", it.tel)
                        putString("backup_email", it.email)
                        apply()
                    }
                    Log.d("AppDatabase", "✅ Données critiques sauvegardées")
                }
            } catch (e: Exception) {
                Log.e("AppDatabase", "❌ Erreur sauvegarde: ${e.message}")
            }
        }

        /**
         * Inserts a default admin (login "admin"). User holds no must-change-password flag, so
         * nothing here forces a new password. Any exception is logged and swallowed, so callers
         * never learn whether the insert failed.
         */
        private suspend fun onCreateCoroutine(database: AppDatabase) {
            // Launched from DatabaseCallback.onCreate on an IO coroutine, so it can still be
            // running after getDatabase has returned. Until it finishes, the users table holds no
            // admin row.
            try {
                val admin = User(
                    nomPrenom = "Administrateur",
                    typeCompte = "admin",
                    login = "admin",
                    password = "admin"
                )

                database.userDao().insertUser(admin)
                Log.d("AppDatabase", "✅ Utilisateur admin créé")

            } catch (e: Exception) {
                Log.e("AppDatabase", "❌ Erreur création admin: ${e.message}")
            }
        }

        // ================================
        // CALLBACK
        // ================================

        private class DatabaseCallback : RoomDatabase.Callback() {

            @Volatile
            var target: AppDatabase? = null

            /**
             * Room calls this once, when it creates the schema of a new file. Categories and tags
             * are written straight through db during that same creation, so they exist before any
             * caller receives the instance. Each seeding step has its own catch, so a failure in
             * one does not stop the other.
             */
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                Log.d(TAG, "🆕 Création de la base de données...")

                // Insertion synchrone des catégories par défaut
                try {
                    insertDefaultCategoriesSQL(db)
                } catch (e: Exception) {
                    Log.e(TAG, "⚠️ Erreur insertion catégories par défaut: ${e.message}")
                }

                // Tags par défaut
                try {
                    insertDefaultTagsSQL(db)
                } catch (e: Exception) {
                    Log.e(TAG, "⚠️ Erreur insertion tags par défaut: ${e.message}")
                }

                // Initialisation en arrière-plan
                (target ?: INSTANCE)?.let { database ->
                    val scope = CoroutineScope(Dispatchers.IO)
                    // The admin insert goes through the DAO, which needs the Room instance, and is
                    // launched on another thread instead of being run inline while the file is
                    // still being created. If neither target nor INSTANCE is set, no admin is
                    // created. The scope is not stored, so no caller waits for this job.
                    scope.launch { onCreateCoroutine(database) }
                }
            }

            /**
             * Runs on every open, after creation or migrations, and only logs the device
             * description.
             */
            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                Log.d(TAG, "✅ Base de données ouverte sur ${DeviceCompatibility.getDeviceInfo()}")
            }
        }
    }
}

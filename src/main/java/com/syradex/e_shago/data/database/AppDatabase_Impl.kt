/*
 * Defines the concrete Room database behind AppDatabase. It creates every table and index of
 * schema version 36 on a new file, drops them all for a destructive rebuild, checks the columns of
 * an opened file, and gives out one DAO object per DAO interface. Room works through the
 * RoomOpenDelegate from createOpenDelegate: createAllTables then onCreate for a new file, the
 * migrate hooks and onValidateSchema for an upgrade, and onOpen on every open. The same 38 table
 * names appear, in one order, in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding or renaming a table means changing all
 * five.
 */
package com.syradex.e_shago.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.syradex.e_shago.data.dao.UserDao
import com.syradex.e_shago.data.dao.UserDao_Impl
import com.syradex.e_shago.data.dao.AccreditationDao
import com.syradex.e_shago.data.dao.AccreditationDao_Impl
import com.syradex.e_shago.data.dao.ProduitDao
import com.syradex.e_shago.data.dao.ProduitDao_Impl
import com.syradex.e_shago.data.dao.FactureDao
import com.syradex.e_shago.data.dao.FactureDao_Impl
import com.syradex.e_shago.data.dao.ArticleFactureDao
import com.syradex.e_shago.data.dao.ArticleFactureDao_Impl
import com.syradex.e_shago.data.dao.LogoPreferencesDao
import com.syradex.e_shago.data.dao.LogoPreferencesDao_Impl
import com.syradex.e_shago.data.dao.DeleteResultDao
import com.syradex.e_shago.data.dao.DeleteResultDao_Impl
import com.syradex.e_shago.data.dao.DocumentAdministratifDao
import com.syradex.e_shago.data.dao.DocumentAdministratifDao_Impl
import com.syradex.e_shago.data.dao.DepenseDao
import com.syradex.e_shago.data.dao.DepenseDao_Impl
import com.syradex.e_shago.data.dao.NoteDao
import com.syradex.e_shago.data.dao.NoteDao_Impl
import com.syradex.e_shago.data.dao.CreanceDao
import com.syradex.e_shago.data.dao.CreanceDao_Impl
import com.syradex.e_shago.data.dao.VersementCreanceDao
import com.syradex.e_shago.data.dao.VersementCreanceDao_Impl
import com.syradex.e_shago.data.dao.ProjetDao
import com.syradex.e_shago.data.dao.ProjetDao_Impl
import com.syradex.e_shago.data.dao.ProspectionDao
import com.syradex.e_shago.data.dao.ProspectionDao_Impl
import com.syradex.e_shago.data.dao.ContactProspectionDao
import com.syradex.e_shago.data.dao.ContactProspectionDao_Impl
import com.syradex.e_shago.data.dao.EntrepriseDao
import com.syradex.e_shago.data.dao.EntrepriseDao_Impl
import com.syradex.e_shago.data.dao.ReceptionMarchandiseDao
import com.syradex.e_shago.data.dao.ReceptionMarchandiseDao_Impl
import com.syradex.e_shago.data.dao.LigneReceptionDao
import com.syradex.e_shago.data.dao.LigneReceptionDao_Impl
import com.syradex.e_shago.data.dao.MouvementStockDao
import com.syradex.e_shago.data.dao.MouvementStockDao_Impl
import com.syradex.e_shago.data.dao.NotificationDao
import com.syradex.e_shago.data.dao.NotificationDao_Impl
import com.syradex.e_shago.data.dao.LicenceDao
import com.syradex.e_shago.data.dao.LicenceDao_Impl
import com.syradex.e_shago.data.dao.CategorieProduitDao
import com.syradex.e_shago.data.dao.CategorieProduitDao_Impl
import com.syradex.e_shago.data.dao.TagDao
import com.syradex.e_shago.data.dao.TagDao_Impl
import com.syradex.e_shago.data.dao.ProduitTagDao
import com.syradex.e_shago.data.dao.ProduitTagDao_Impl
import com.syradex.e_shago.data.dao.ProduitAttributDao
import com.syradex.e_shago.data.dao.ProduitAttributDao_Impl
import com.syradex.e_shago.data.dao.SyncConflictDao
import com.syradex.e_shago.data.dao.SyncConflictDao_Impl
import com.syradex.e_shago.data.dao.LanDao
import com.syradex.e_shago.data.dao.LanDao_Impl
import com.syradex.e_shago.data.dao.PosConfigDao
import com.syradex.e_shago.data.dao.PosConfigDao_Impl
import com.syradex.e_shago.data.dao.ClientContactDao
import com.syradex.e_shago.data.dao.ClientContactDao_Impl
import com.syradex.e_shago.data.dao.WhatsAppSaleLogDao
import com.syradex.e_shago.data.dao.WhatsAppSaleLogDao_Impl
import com.syradex.e_shago.data.dao.VenteEnAttenteDao
import com.syradex.e_shago.data.dao.VenteEnAttenteDao_Impl
import com.syradex.e_shago.data.dao.RegleTarificationLotDao
import com.syradex.e_shago.data.dao.RegleTarificationLotDao_Impl
import com.syradex.e_shago.data.dao.ReglePrixVolumeDao
import com.syradex.e_shago.data.dao.ReglePrixVolumeDao_Impl
import com.syradex.e_shago.data.dao.RegleBogoDao
import com.syradex.e_shago.data.dao.RegleBogoDao_Impl
import kotlin.reflect.KClass

/**
 * Implémentation de [AppDatabase] dans la forme du code que Room 2.7/2.8 génère (le projet ne
 * lance pas de processeur d'annotations). Room.databaseBuilder la trouve par son nom
 * (AppDatabase + "_Impl") et appelle le constructeur sans argument.
 *
 * Les tables, colonnes, types, NOT NULL/DEFAULT et index suivent le SQL des DAO *_Impl et les
 * migrations de [AppDatabase] : une base créée ici a le même schéma qu'une base migrée en 36.
 */
@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * The DAO is built on the first call to userDao(), not when the database is constructed, so the
   * app pays only for the DAOs it actually uses. Kotlin's lazy with no mode argument is
   * synchronized: two threads asking at the same moment still get a single UserDao_Impl, and every
   * later call returns that same object. The lambda captures this, but it runs only after
   * construction has finished, so the DAO never receives a half-built database.
   */
  private val _userDao: Lazy<UserDao> = lazy {
    // The DAO is tied to this database instance. A second AppDatabase_Impl would build its own
    // separate set of DAO objects and share none with this one.
    UserDao_Impl(this)
  }

  /**
   * Like every field here, this is a Lazy rather than the DAO itself. The Lazy holder exists from
   * construction, and the DAO only after the first accreditationDao() call. The field is private,
   * so the getter override below is the only way in.
   */
  private val _accreditationDao: Lazy<AccreditationDao> = lazy {
    AccreditationDao_Impl(this)
  }

  private val _produitDao: Lazy<ProduitDao> = lazy {
    ProduitDao_Impl(this)
  }

  private val _factureDao: Lazy<FactureDao> = lazy {
    FactureDao_Impl(this)
  }

  private val _articleFactureDao: Lazy<ArticleFactureDao> = lazy {
    ArticleFactureDao_Impl(this)
  }

  private val _logoPreferencesDao: Lazy<LogoPreferencesDao> = lazy {
    LogoPreferencesDao_Impl(this)
  }

  private val _deleteResultDao: Lazy<DeleteResultDao> = lazy {
    DeleteResultDao_Impl(this)
  }

  private val _documentAdministratifDao: Lazy<DocumentAdministratifDao> = lazy {
    DocumentAdministratifDao_Impl(this)
  }

  private val _depenseDao: Lazy<DepenseDao> = lazy {
    DepenseDao_Impl(this)
  }

  private val _noteDao: Lazy<NoteDao> = lazy {
    NoteDao_Impl(this)
  }

  private val _creanceDao: Lazy<CreanceDao> = lazy {
    CreanceDao_Impl(this)
  }

  private val _versementCreanceDao: Lazy<VersementCreanceDao> = lazy {
    VersementCreanceDao_Impl(this)
  }

  private val _projetDao: Lazy<ProjetDao> = lazy {
    ProjetDao_Impl(this)
  }

  private val _prospectionDao: Lazy<ProspectionDao> = lazy {
    ProspectionDao_Impl(this)
  }

  private val _contactProspectionDao: Lazy<ContactProspectionDao> = lazy {
    ContactProspectionDao_Impl(this)
  }

  private val _entrepriseDao: Lazy<EntrepriseDao> = lazy {
    EntrepriseDao_Impl(this)
  }

  private val _receptionMarchandiseDao: Lazy<ReceptionMarchandiseDao> = lazy {
    ReceptionMarchandiseDao_Impl(this)
  }

  private val _ligneReceptionDao: Lazy<LigneReceptionDao> = lazy {
    LigneReceptionDao_Impl(this)
  }

  private val _mouvementStockDao: Lazy<MouvementStockDao> = lazy {
    MouvementStockDao_Impl(this)
  }

  private val _notificationDao: Lazy<NotificationDao> = lazy {
    NotificationDao_Impl(this)
  }

  private val _licenceDao: Lazy<LicenceDao> = lazy {
    LicenceDao_Impl(this)
  }

  private val _categorieProduitDao: Lazy<CategorieProduitDao> = lazy {
    CategorieProduitDao_Impl(this)
  }

  private val _tagDao: Lazy<TagDao> = lazy {
    TagDao_Impl(this)
  }

  private val _produitTagDao: Lazy<ProduitTagDao> = lazy {
    ProduitTagDao_Impl(this)
  }

  private val _produitAttributDao: Lazy<ProduitAttributDao> = lazy {
    ProduitAttributDao_Impl(this)
  }

  private val _syncConflictDao: Lazy<SyncConflictDao> = lazy {
    SyncConflictDao_Impl(this)
  }

  private val _lanDao: Lazy<LanDao> = lazy {
    LanDao_Impl(this)
  }

  private val _posConfigDao: Lazy<PosConfigDao> = lazy {
    PosConfigDao_Impl(this)
  }

  private val _clientContactDao: Lazy<ClientContactDao> = lazy {
    ClientContactDao_Impl(this)
  }

  private val _whatsAppSaleLogDao: Lazy<WhatsAppSaleLogDao> = lazy {
    WhatsAppSaleLogDao_Impl(this)
  }

  private val _venteEnAttenteDao: Lazy<VenteEnAttenteDao> = lazy {
    VenteEnAttenteDao_Impl(this)
  }

  private val _regleTarificationLotDao: Lazy<RegleTarificationLotDao> = lazy {
    RegleTarificationLotDao_Impl(this)
  }

  private val _reglePrixVolumeDao: Lazy<ReglePrixVolumeDao> = lazy {
    ReglePrixVolumeDao_Impl(this)
  }

  /**
   * This is the last of the 34 lazy DAO fields. Each one has exactly one matching getter override
   * and one entry in getRequiredTypeConverterClasses, so adding a DAO means adding all three.
   */
  private val _regleBogoDao: Lazy<RegleBogoDao> = lazy {
    RegleBogoDao_Impl(this)
  }

  /**
   * Room calls this while setting itself up and keeps the delegate it returns. Each hook on that
   * delegate receives a connection that Room has already opened and manages, so none of them
   * opens, closes or commits a connection on its own.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 36 is compared with the file's user_version. A lower value makes Room look for
    // registered migrations up to 36, and an equal value opens directly. The identity hash is
    // passed as both the current and the legacy hash, so the single value in IDENTITY_HASH is the
    // only one an existing room_master_table may hold. A file that stores a different hash is
    // refused on open.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(36, IDENTITY_HASH, IDENTITY_HASH) {
      // Runs for a brand-new file, and again after dropAllTables during a destructive rebuild.
      // Every statement uses IF NOT EXISTS, so running it over tables that already exist changes
      // nothing, even when an existing table lacks columns listed here; only onValidateSchema
      // would notice that. Each table is created just before its own indexes. factures comes
      // before articles_factures and creances before versements_creance, matching their foreign
      // keys.
      public override fun createAllTables(connection: SQLiteConnection) {
        // The columns nom_prenom, type_compte, login, password, is_delete, biometric_enabled,
        // date_creation and date_modification are NOT NULL with no DEFAULT, so an insert that
        // omits any of them fails. is_active defaults to 1, and last_login stays NULL until set.
        // AUTOINCREMENT makes SQLite record the highest id in sqlite_sequence and never reuse it:
        // if the last user got id 10 and is then deleted, the next user still gets 11. The only
        // index is the primary key, so a lookup by login reads the whole table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code_entreprise` TEXT, `nom_prenom` TEXT NOT NULL, `type_compte` TEXT NOT NULL, `login` TEXT NOT NULL, `password` TEXT NOT NULL, `email` TEXT DEFAULT '', `tel` TEXT DEFAULT '', `is_active` INTEGER NOT NULL DEFAULT 1, `last_login` INTEGER, `is_delete` INTEGER NOT NULL, `biometric_enabled` INTEGER NOT NULL, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL)")
        // There are fifteen acces_ flags, each NOT NULL DEFAULT 1. A row inserted with only
        // user_id, code_entreprise and the two dates therefore has all fifteen set to 1, and any
        // access that should be off needs an explicit 0. user_id is a plain INTEGER with no
        // foreign key to users, so deleting a user leaves its accreditation rows in place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `accreditations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `code_entreprise` TEXT NOT NULL, `acces_nouvelle_vente` INTEGER NOT NULL DEFAULT 1, `acces_gerer_produits` INTEGER NOT NULL DEFAULT 1, `acces_ajouter_produit` INTEGER NOT NULL DEFAULT 1, `acces_depenses` INTEGER NOT NULL DEFAULT 1, `acces_creances` INTEGER NOT NULL DEFAULT 1, `acces_caisse` INTEGER NOT NULL DEFAULT 1, `acces_factures` INTEGER NOT NULL DEFAULT 1, `acces_documents` INTEGER NOT NULL DEFAULT 1, `acces_bon_livraison` INTEGER NOT NULL DEFAULT 1, `acces_planning` INTEGER NOT NULL DEFAULT 1, `acces_bloc_notes` INTEGER NOT NULL DEFAULT 1, `acces_prospection` INTEGER NOT NULL DEFAULT 1, `acces_rapports` INTEGER NOT NULL DEFAULT 1, `acces_notifications` INTEGER NOT NULL DEFAULT 1, `acces_parametres` INTEGER NOT NULL DEFAULT 1, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL)")
        // This composite index has user_id first. It serves lookups by user_id alone and by
        // user_id together with code_entreprise, but not by code_entreprise alone. It is not
        // UNIQUE, so the schema accepts several rows for the same user and company pair.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_accreditations_user_id_code_entreprise` ON `accreditations` (`user_id`, `code_entreprise`)")
        // The insert must supply nom_produit, unite, prix_vente, stock, is_delete and the two
        // dates; prix_achat and prix_grossiste may be NULL. Defaults fill the rest: stock_min 5,
        // taux_tva 0, is_parent 0, version 1, is_synced 0, stock_at_last_sync 0, app_source 'apk'.
        // A minimal insert with stock 12 therefore stores stock 12 and stock_min 5. stock is
        // INTEGER, while mouvements_stock keeps quantities as REAL. categorie_uuid and parent_uuid
        // hold uuid text with no foreign key, so SQLite lets a referenced category or parent be
        // deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `produits` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL DEFAULT '', `device_id` TEXT, `nom_produit` TEXT NOT NULL, `unite` TEXT NOT NULL, `prix_achat` REAL, `prix_grossiste` REAL, `prix_vente` REAL NOT NULL, `stock` INTEGER NOT NULL, `stock_min` INTEGER NOT NULL DEFAULT 5, `taux_tva` REAL NOT NULL DEFAULT 0, `categorie_uuid` TEXT, `fournisseur` TEXT, `num_lot` TEXT, `date_peremption` INTEGER, `code_barre` TEXT, `image_produit` TEXT, `marque` TEXT, `modele` TEXT, `taille` TEXT, `pointure` TEXT, `couleur` TEXT, `genre` TEXT, `saison` TEXT, `matiere` TEXT, `poids_g` REAL, `longueur_mm` REAL, `largeur_mm` REAL, `hauteur_mm` REAL, `parent_uuid` TEXT, `is_parent` INTEGER NOT NULL DEFAULT 0, `is_delete` INTEGER NOT NULL, `version` INTEGER NOT NULL DEFAULT 1, `is_synced` INTEGER NOT NULL DEFAULT 0, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL, `stock_at_last_sync` INTEGER NOT NULL DEFAULT 0, `app_source` TEXT NOT NULL DEFAULT 'apk')")
        // Unique on uuid. A second product with the same uuid is rejected by SQLite, and the DAO's
        // conflict strategy decides whether that becomes an error, a skip or a replacement of the
        // earlier row.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_produits_uuid` ON `produits` (`uuid`)")
        // Non-unique index on parent_uuid, so finding the variants of one parent does not scan
        // every product. Many rows may share a parent, and any number of rows may have a NULL
        // parent_uuid.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_produits_parent_uuid` ON `produits` (`parent_uuid`)")
        // Only uuid, code_facture and the two dates lack a default. Everything else falls back:
        // user_id 1, type_vente 'detail', type_facture 'vente', nature 'FACTURE', mode_paiement
        // 'espece', statut 'brouillon', every amount and rate 0, is_delete 0, version 1, is_synced
        // 0, app_source 'apk'. facture_origine_uuid and facture_origine_code are nullable and have
        // no foreign key, so a row may name an origin invoice that no longer exists. All amounts
        // and rates are REAL, so they are stored as floating point.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `factures` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `code_facture` TEXT NOT NULL, `device_id` TEXT, `user_id` INTEGER NOT NULL DEFAULT 1, `type_vente` TEXT NOT NULL DEFAULT 'detail', `type_facture` TEXT NOT NULL DEFAULT 'vente', `nature` TEXT NOT NULL DEFAULT 'FACTURE', `facture_origine_uuid` TEXT, `facture_origine_code` TEXT, `mode_paiement` TEXT NOT NULL DEFAULT 'espece', `mode_paiement_autre` TEXT, `type_client` TEXT, `client_nom` TEXT, `client_tel` TEXT, `client_email` TEXT, `client_adresse` TEXT, `client_nif` TEXT, `client_rccm` TEXT, `montant_ht` REAL NOT NULL DEFAULT 0, `taux_tva` REAL NOT NULL DEFAULT 0, `montant_tva` REAL NOT NULL DEFAULT 0, `taux_its` REAL NOT NULL DEFAULT 0, `montant_its` REAL NOT NULL DEFAULT 0, `type_remise` TEXT, `valeur_remise` REAL NOT NULL DEFAULT 0, `montant_remise` REAL NOT NULL DEFAULT 0, `montant_ttc` REAL NOT NULL DEFAULT 0, `commentaire` TEXT, `statut` TEXT NOT NULL DEFAULT 'brouillon', `is_delete` INTEGER NOT NULL DEFAULT 0, `version` INTEGER NOT NULL DEFAULT 1, `is_synced` INTEGER NOT NULL DEFAULT 0, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL, `app_source` TEXT NOT NULL DEFAULT 'apk')")
        // code_facture is unique across all invoices. This uniqueness also lets articles_factures
        // use code_facture as a foreign-key parent, because SQLite requires the referenced column
        // to be a PRIMARY KEY or carry a UNIQUE index. Without it, writes touching that foreign
        // key would fail with a foreign-key mismatch error whenever enforcement is on.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_factures_code_facture` ON `factures` (`code_facture`)")
        // A second unique key. An invoice is identified by both uuid and code_facture, and a
        // collision on either one rejects the insert.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_factures_uuid` ON `factures` (`uuid`)")
        // Plain index so the invoices that name a given origin code can be found without reading
        // the whole table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_factures_facture_origine_code` ON `factures` (`facture_origine_code`)")
        // The same for the origin uuid. NULLs are never treated as equal here, and the index is
        // not unique anyway, so any number of invoices may have no origin.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_factures_facture_origine_uuid` ON `factures` (`facture_origine_uuid`)")
        // Four-column index with facture_origine_code first. A query filtering on origin code,
        // nature, statut and is_delete together can narrow on all four from the index alone, and
        // shorter leading prefixes (the code alone, the code plus nature, and so on) can use it
        // too. A filter on nature or statut without the origin code cannot use it.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_factures_rrr_lookup` ON `factures` (`facture_origine_code`, `nature`, `statut`, `is_delete`)")
        // Each line names its invoice by code_facture, not by id or uuid. ON DELETE CASCADE means
        // that deleting invoice F-100 also deletes every article whose code_facture is F-100, on
        // connections where SQLite foreign keys are on. There is no ON UPDATE action, so there a
        // change to F-100's code is rejected while articles still point at it. Required columns:
        // uuid, produit_uuid, nom_produit, unite, quantite, prix_unitaire, prix_total and
        // date_creation. quantite is INTEGER, the tax and amount columns default to 0, and there
        // is no date_modification column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `articles_factures` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `code_facture` TEXT NOT NULL, `produit_uuid` TEXT NOT NULL, `nom_produit` TEXT NOT NULL, `unite` TEXT NOT NULL, `quantite` INTEGER NOT NULL, `prix_unitaire` REAL NOT NULL, `prix_total` REAL NOT NULL, `taux_tva_applique` REAL NOT NULL DEFAULT 0, `montant_tva` REAL NOT NULL DEFAULT 0, `montant_ht` REAL NOT NULL DEFAULT 0, `montant_ttc` REAL NOT NULL DEFAULT 0, `source_tva` TEXT, `variante_label` TEXT, `parent_produit_uuid` TEXT, `taille_variante` TEXT, `couleur_variante` TEXT, `pointure_variante` TEXT, `device_id` TEXT, `is_delete` INTEGER NOT NULL DEFAULT 0, `version` INTEGER NOT NULL DEFAULT 1, `is_synced` INTEGER NOT NULL DEFAULT 0, `date_creation` INTEGER NOT NULL, `app_source` TEXT NOT NULL DEFAULT 'apk', FOREIGN KEY(`code_facture`) REFERENCES `factures`(`code_facture`) ON DELETE CASCADE)")
        // Index on the foreign-key child column. When a factures row is deleted, SQLite looks for
        // matching articles through this index; without it, each cascade would scan every article.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_articles_factures_code_facture` ON `articles_factures` (`code_facture`)")
        // Lets the sale lines of one product be collected without a full scan. produit_uuid has no
        // foreign key to produits, so lines keep their text even after the product row is gone.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_articles_factures_produit_uuid` ON `articles_factures` (`produit_uuid`)")
        // Each article line is unique by its own uuid, independently of which invoice it belongs
        // to.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_articles_factures_uuid` ON `articles_factures` (`uuid`)")
        // Indexes parent_produit_uuid, so the lines for every variant of one parent product are
        // found without a scan. Only a query that filters on parent_produit_uuid uses it.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_articles_factures_parent_uuid` ON `articles_factures` (`parent_produit_uuid`)")
        // is_delete and version are NOT NULL with no default here, unlike most tables, so every
        // insert must set both, together with uuid, device_id, code_entreprise and the two dates.
        // afficher_logo defaults to 1, taille_logo to 100 and style_logo to 'default'.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `logo_preferences` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `device_id` TEXT NOT NULL, `code_entreprise` TEXT NOT NULL, `afficher_logo` INTEGER NOT NULL DEFAULT 1, `taille_logo` INTEGER NOT NULL DEFAULT 100, `style_logo` TEXT NOT NULL DEFAULT 'default', `is_delete` INTEGER NOT NULL, `version` INTEGER NOT NULL, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL)")
        // Unique on code_entreprise, so there is one preferences row per company code. Saving a
        // second row for the same code fails unless the DAO replaces or updates the existing one.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_logo_preferences_code_entreprise` ON `logo_preferences` (`code_entreprise`)")
        // nom_table_sqlite, nom_table_sql, uuid_record, code_entreprise and date_creation are
        // required, and nom_element is the only optional descriptive text. statut starts as
        // 'PENDING' and retry_count as 0 when not given. error_message, date_last_sync and
        // date_deleted stay NULL until written. The table has no is_delete, version or is_synced
        // columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `delete_resultat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nom_table_sqlite` TEXT NOT NULL, `nom_table_sql` TEXT NOT NULL, `uuid_record` TEXT NOT NULL, `code_entreprise` TEXT NOT NULL, `nom_element` TEXT, `statut` TEXT NOT NULL DEFAULT 'PENDING', `error_message` TEXT, `retry_count` INTEGER NOT NULL DEFAULT 0, `date_creation` INTEGER NOT NULL, `date_last_sync` INTEGER, `date_deleted` INTEGER)")
        // Unique on uuid_record alone, not paired with a table name. Two records with the same
        // uuid in different tables therefore cannot both have a row here; the second insert
        // collides with the first.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_delete_resultat_uuid_record` ON `delete_resultat` (`uuid_record`)")
        // Separate single-column indexes on company, statut and table name. Each filter column
        // gets its own index rather than one combined key.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_delete_resultat_code_entreprise` ON `delete_resultat` (`code_entreprise`)")
        // Lets rows in one statut, such as 'PENDING', be selected without reading the whole table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_delete_resultat_statut` ON `delete_resultat` (`statut`)")
        // Index on the local table name column, for grouping or filtering pending rows table by
        // table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_delete_resultat_nom_table_sqlite` ON `delete_resultat` (`nom_table_sqlite`)")
        // Every TEXT column except type_document, remise_type and statut is NOT NULL with no
        // default, so each insert must fill all of them for every document type, including the
        // contract and delivery columns; montant_total, montant_tva, montant_ht, taux_tva,
        // user_id, entreprise_id, version and is_delete are required too. Defaults: type_document
        // 'DEVIS', remise_type 'POURCENTAGE', statut 'BROUILLON', the ITS and discount amounts
        // 0.0. articles_json keeps the line items as one text value, so SQLite cannot index or
        // constrain a single line.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `documents_administratifs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `numero_document` TEXT NOT NULL, `type_document` TEXT NOT NULL DEFAULT 'DEVIS', `titre` TEXT NOT NULL, `client_nom` TEXT NOT NULL, `client_telephone` TEXT NOT NULL, `client_email` TEXT NOT NULL, `client_adresse` TEXT NOT NULL, `date_creation` INTEGER NOT NULL, `date_echeance` INTEGER, `date_validite` INTEGER, `montant_total` REAL NOT NULL, `montant_tva` REAL NOT NULL, `montant_ht` REAL NOT NULL, `taux_tva` REAL NOT NULL, `taux_its` REAL NOT NULL DEFAULT 0.0, `montant_its` REAL NOT NULL DEFAULT 0.0, `remise_type` TEXT NOT NULL DEFAULT 'POURCENTAGE', `remise_valeur` REAL NOT NULL DEFAULT 0.0, `montant_remise` REAL NOT NULL DEFAULT 0.0, `description` TEXT NOT NULL, `articles_json` TEXT NOT NULL, `conditions_paiement` TEXT NOT NULL, `notes` TEXT NOT NULL, `statut` TEXT NOT NULL DEFAULT 'BROUILLON', `user_id` INTEGER NOT NULL, `entreprise_id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `device_id` TEXT NOT NULL, `version` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL, `reference_commande` TEXT NOT NULL, `mode_livraison` TEXT NOT NULL, `adresse_livraison` TEXT NOT NULL, `duree_contrat` TEXT NOT NULL, `partie_a` TEXT NOT NULL, `partie_b` TEXT NOT NULL, `objet_contrat` TEXT NOT NULL)")
        // Unique uuid, so a document can be found, or replaced by the DAO's conflict strategy, by
        // uuid alone.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_documents_administratifs_uuid` ON `documents_administratifs` (`uuid`)")
        // numero_document is indexed but not unique, so two documents may carry the same number
        // and a lookup may return several rows.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_documents_administratifs_numero` ON `documents_administratifs` (`numero_document`)")
        // Index on type_document, so listing one kind of document avoids a full scan.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_documents_administratifs_type` ON `documents_administratifs` (`type_document`)")
        // Index on statut for filtering documents by status.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_documents_administratifs_statut` ON `documents_administratifs` (`statut`)")
        // Index on user_id for listing one user's documents.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_documents_administratifs_user_id` ON `documents_administratifs` (`user_id`)")
        // Only uuid, titre, montant, date_depense and the two audit dates are required. Defaults
        // fill the rest: categorie 'Autre', statut 'EN_ATTENTE', mode_paiement 'ESPECES',
        // pieces_jointes '[]', rappel_jours_avant 1, notification_id 0, user_id and entreprise_id
        // 0, version 1. pieces_jointes holds a JSON array as text. No secondary index is created
        // for this table, so any lookup other than by id reads every row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `depenses` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `titre` TEXT NOT NULL, `description` TEXT NOT NULL DEFAULT '', `montant` REAL NOT NULL, `categorie` TEXT NOT NULL DEFAULT 'Autre', `date_depense` INTEGER NOT NULL, `date_echeance` INTEGER, `est_planifiee` INTEGER NOT NULL DEFAULT 0, `est_recurrente` INTEGER NOT NULL DEFAULT 0, `frequence_recurrence` TEXT, `statut` TEXT NOT NULL DEFAULT 'EN_ATTENTE', `mode_paiement` TEXT NOT NULL DEFAULT 'ESPECES', `beneficiaire` TEXT NOT NULL DEFAULT '', `reference` TEXT NOT NULL DEFAULT '', `pieces_jointes` TEXT NOT NULL DEFAULT '[]', `rappel_jours_avant` INTEGER NOT NULL DEFAULT 1, `notification_id` INTEGER NOT NULL DEFAULT 0, `user_id` INTEGER NOT NULL DEFAULT 0, `entreprise_id` INTEGER NOT NULL DEFAULT 0, `is_delete` INTEGER NOT NULL DEFAULT 0, `is_synced` INTEGER NOT NULL DEFAULT 0, `version` INTEGER NOT NULL DEFAULT 1, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL)")
        // Only uuid, titre and the two dates are required. Defaults: type_note 'TEXTE', couleur
        // '#FFFFFF', audio_duration 0, notification_enabled 1, priorite 'NORMALE', tags '[]'. The
        // tags column is JSON text inside the row and has no link to the tags table or to
        // produit_tags. date_rappel and frequence_rappel stay NULL until set.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `titre` TEXT NOT NULL, `contenu` TEXT NOT NULL DEFAULT '', `type_note` TEXT NOT NULL DEFAULT 'TEXTE', `couleur` TEXT NOT NULL DEFAULT '#FFFFFF', `audio_path` TEXT, `audio_duration` INTEGER NOT NULL DEFAULT 0, `est_epingle` INTEGER NOT NULL DEFAULT 0, `est_archive` INTEGER NOT NULL DEFAULT 0, `est_planifie` INTEGER NOT NULL DEFAULT 0, `date_rappel` INTEGER, `frequence_rappel` TEXT, `notification_id` INTEGER NOT NULL DEFAULT 0, `notification_enabled` INTEGER NOT NULL DEFAULT 1, `priorite` TEXT NOT NULL DEFAULT 'NORMALE', `tags` TEXT NOT NULL DEFAULT '[]', `user_id` INTEGER NOT NULL DEFAULT 0, `entreprise_id` INTEGER NOT NULL DEFAULT 0, `is_delete` INTEGER NOT NULL DEFAULT 0, `is_synced` INTEGER NOT NULL DEFAULT 0, `version` INTEGER NOT NULL DEFAULT 1, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL)")
        // Unique uuid; a second note with the same uuid is rejected by SQLite.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_notes_uuid` ON `notes` (`uuid`)")
        // Index on user_id for listing one user's notes.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_notes_user_id` ON `notes` (`user_id`)")
        // Required columns: uuid, code_creance, client_nom, client_telephone, montant_initial and
        // the two dates. montant_verse and montant_restant both default to 0.0, not to
        // montant_initial, so a row inserted with montant_initial 5000 and nothing more stores
        // montant_restant 0.0. Callers must write montant_restant themselves and keep it in step
        // with payments. facture_uuid and code_facture may name an invoice but have no foreign
        // key. statut defaults to 'EN_COURS' and type_creance to 'SIMPLE'.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `creances` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `code_creance` TEXT NOT NULL, `type_creance` TEXT NOT NULL DEFAULT 'SIMPLE', `client_nom` TEXT NOT NULL, `client_telephone` TEXT NOT NULL, `client_email` TEXT NOT NULL DEFAULT '', `client_adresse` TEXT NOT NULL DEFAULT '', `montant_initial` REAL NOT NULL, `montant_verse` REAL NOT NULL DEFAULT 0.0, `montant_restant` REAL NOT NULL DEFAULT 0.0, `facture_uuid` TEXT, `code_facture` TEXT, `description` TEXT NOT NULL DEFAULT '', `notes` TEXT NOT NULL DEFAULT '', `date_echeance` INTEGER, `rappel_active` INTEGER NOT NULL DEFAULT 0, `rappel_jours_avant` INTEGER NOT NULL DEFAULT 1, `notification_id` INTEGER NOT NULL DEFAULT 0, `statut` TEXT NOT NULL DEFAULT 'EN_COURS', `user_id` INTEGER NOT NULL DEFAULT 0, `entreprise_id` INTEGER NOT NULL DEFAULT 0, `device_id` TEXT, `is_delete` INTEGER NOT NULL DEFAULT 0, `is_synced` INTEGER NOT NULL DEFAULT 0, `version` INTEGER NOT NULL DEFAULT 1, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL)")
        // Unique uuid for each debt.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_creances_uuid` ON `creances` (`uuid`)")
        // code_creance is unique too, so two debts can never share a code, and a generated code
        // that repeats is rejected.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_creances_code` ON `creances` (`code_creance`)")
        // Index on client_telephone for finding every debt of one phone number without a scan; it
        // is not unique, so one client may have many debts.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_creances_client_telephone` ON `creances` (`client_telephone`)")
        // Index on statut for filtering open or closed debts.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_creances_statut` ON `creances` (`statut`)")
        // Index on user_id for listing one user's debts.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_creances_user_id` ON `creances` (`user_id`)")
        // Index on facture_uuid, so the debt raised from a given invoice can be found quickly. The
        // column is nullable, and any number of debts may have no invoice.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_creances_facture_uuid` ON `creances` (`facture_uuid`)")
        // Each payment points to its debt twice. creance_id is a foreign key to creances.id with
        // ON DELETE CASCADE, while creance_uuid is plain text with no constraint. Deleting debt id
        // 7 removes its payments when foreign keys are on, whatever their creance_uuid says, and
        // nothing checks that creance_uuid matches the uuid that debt 7 holds. Required columns:
        // uuid, creance_id, creance_uuid, montant, date_versement and the two dates. mode_paiement
        // defaults to 'ESPECES'.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `versements_creance` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `creance_id` INTEGER NOT NULL, `creance_uuid` TEXT NOT NULL, `montant` REAL NOT NULL, `mode_paiement` TEXT NOT NULL DEFAULT 'ESPECES', `reference_paiement` TEXT NOT NULL DEFAULT '', `notes` TEXT NOT NULL DEFAULT '', `date_versement` INTEGER NOT NULL, `recu_numero` TEXT NOT NULL DEFAULT '', `user_id` INTEGER NOT NULL DEFAULT 0, `entreprise_id` INTEGER NOT NULL DEFAULT 0, `device_id` TEXT, `is_delete` INTEGER NOT NULL DEFAULT 0, `is_synced` INTEGER NOT NULL DEFAULT 0, `version` INTEGER NOT NULL DEFAULT 1, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL, FOREIGN KEY(`creance_id`) REFERENCES `creances`(`id`) ON DELETE CASCADE)")
        // Unique uuid for each payment.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_versements_creance_uuid` ON `versements_creance` (`uuid`)")
        // Index on the foreign-key column. It serves listing the payments of one debt, and the
        // cascade lookup SQLite performs when a creances row is deleted.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_versements_creance_creance_id` ON `versements_creance` (`creance_id`)")
        // Index on user_id for listing one user's payments.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_versements_creance_user_id` ON `versements_creance` (`user_id`)")
        // Required columns: uuid, titre, date_debut, date_fin and the two audit dates. date_debut
        // and date_fin are INTEGER, while heure_debut and heure_fin are nullable text. Defaults:
        // categorie 'PROJET', priorite 'MOYENNE', statut 'A_FAIRE', progression 0, couleur
        // '#2196F3', rappel_active 1 with rappel_minutes_avant 30, budget and budget_utilise 0.0.
        // No CHECK keeps date_fin after date_debut or keeps progression within a range.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `projets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `titre` TEXT NOT NULL, `description` TEXT NOT NULL DEFAULT '', `categorie` TEXT NOT NULL DEFAULT 'PROJET', `priorite` TEXT NOT NULL DEFAULT 'MOYENNE', `statut` TEXT NOT NULL DEFAULT 'A_FAIRE', `progression` INTEGER NOT NULL DEFAULT 0, `date_debut` INTEGER NOT NULL, `date_fin` INTEGER NOT NULL, `heure_debut` TEXT, `heure_fin` TEXT, `couleur` TEXT NOT NULL DEFAULT '#2196F3', `lieu` TEXT, `responsable` TEXT, `participants` TEXT, `budget` REAL NOT NULL DEFAULT 0.0, `budget_utilise` REAL NOT NULL DEFAULT 0.0, `rappel_active` INTEGER NOT NULL DEFAULT 1, `rappel_minutes_avant` INTEGER NOT NULL DEFAULT 30, `notification_id` INTEGER NOT NULL DEFAULT 0, `est_recurrent` INTEGER NOT NULL DEFAULT 0, `type_recurrence` TEXT, `fin_recurrence` INTEGER, `user_id` INTEGER NOT NULL DEFAULT 0, `entreprise_id` INTEGER NOT NULL DEFAULT 0, `device_id` TEXT, `is_delete` INTEGER NOT NULL DEFAULT 0, `is_synced` INTEGER NOT NULL DEFAULT 0, `version` INTEGER NOT NULL DEFAULT 1, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL)")
        // Unique uuid for each project.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_projets_uuid` ON `projets` (`uuid`)")
        // Index on user_id for one user's projects.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_projets_user_id` ON `projets` (`user_id`)")
        // Index on statut for filtering projects by status.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_projets_statut` ON `projets` (`statut`)")
        // Separate index on date_debut. A range on the start date can use it, but a query bounding
        // both start and end usually narrows through only one of the two date indexes.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_projets_date_debut` ON `projets` (`date_debut`)")
        // Index on date_fin, for ranges or ordering on the end date.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_projets_date_fin` ON `projets` (`date_fin`)")
        // Required columns: uuid, titre, date_debut, date_fin and the two audit dates. Defaults:
        // type_prospection 'TERRAIN', statut 'PLANIFIEE', the three objectif_ counts 0, the budget
        // and montant columns 0.0, planning_json '[]', couleur '#2196F3', rappel_active 1.
        // rappel_minutes_avant defaults to 60 here, against 30 in projets. planning_json keeps the
        // schedule as JSON text that SQLite cannot query by entry.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `prospections` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `titre` TEXT NOT NULL, `description` TEXT NOT NULL DEFAULT '', `type_prospection` TEXT NOT NULL DEFAULT 'TERRAIN', `statut` TEXT NOT NULL DEFAULT 'PLANIFIEE', `date_debut` INTEGER NOT NULL, `date_fin` INTEGER NOT NULL, `objectif_contacts` INTEGER NOT NULL DEFAULT 0, `objectif_rdv` INTEGER NOT NULL DEFAULT 0, `objectif_ventes` INTEGER NOT NULL DEFAULT 0, `budget_estime` REAL NOT NULL DEFAULT 0.0, `budget_reel` REAL NOT NULL DEFAULT 0.0, `montant_estime` REAL NOT NULL DEFAULT 0.0, `montant_realise` REAL NOT NULL DEFAULT 0.0, `zones` TEXT NOT NULL DEFAULT '', `planning_json` TEXT NOT NULL DEFAULT '[]', `moyens_logistiques` TEXT NOT NULL DEFAULT '', `equipe` TEXT NOT NULL DEFAULT '', `notes` TEXT NOT NULL DEFAULT '', `couleur` TEXT NOT NULL DEFAULT '#2196F3', `rappel_active` INTEGER NOT NULL DEFAULT 1, `rappel_minutes_avant` INTEGER NOT NULL DEFAULT 60, `notification_id` INTEGER NOT NULL DEFAULT 0, `user_id` INTEGER NOT NULL DEFAULT 0, `entreprise_id` INTEGER NOT NULL DEFAULT 0, `device_id` TEXT, `is_delete` INTEGER NOT NULL DEFAULT 0, `is_synced` INTEGER NOT NULL DEFAULT 0, `version` INTEGER NOT NULL DEFAULT 1, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL)")
        // Unique uuid for each prospection.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_prospections_uuid` ON `prospections` (`uuid`)")
        // Index on user_id for one user's prospections.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_prospections_user_id` ON `prospections` (`user_id`)")
        // Index on statut for filtering by status.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_prospections_statut` ON `prospections` (`statut`)")
        // Index on type_prospection for filtering by kind.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_prospections_type` ON `prospections` (`type_prospection`)")
        // Index on date_debut for start-date ranges and ordering.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_prospections_date_debut` ON `prospections` (`date_debut`)")
        // prospection_id is required and indexed but has no foreign key, unlike
        // versements_creance, so deleting a prospection leaves its contacts in place. Required
        // columns: uuid, prospection_id, nom, date_contact and the two dates. statut defaults to
        // 'NOUVEAU', niveau_interet to 0, both montant columns to 0.0, historique_json to '[]'.
        // latitude, longitude, date_relance and date_rdv are nullable.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contacts_prospection` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `prospection_id` INTEGER NOT NULL, `prospection_uuid` TEXT NOT NULL DEFAULT '', `nom` TEXT NOT NULL, `prenom` TEXT NOT NULL DEFAULT '', `telephone` TEXT NOT NULL DEFAULT '', `email` TEXT NOT NULL DEFAULT '', `entreprise` TEXT NOT NULL DEFAULT '', `fonction` TEXT NOT NULL DEFAULT '', `adresse` TEXT NOT NULL DEFAULT '', `zone` TEXT NOT NULL DEFAULT '', `source` TEXT NOT NULL DEFAULT '', `statut` TEXT NOT NULL DEFAULT 'NOUVEAU', `niveau_interet` INTEGER NOT NULL DEFAULT 0, `notes` TEXT NOT NULL DEFAULT '', `date_contact` INTEGER NOT NULL, `date_relance` INTEGER, `date_rdv` INTEGER, `montant_potentiel` REAL NOT NULL DEFAULT 0.0, `montant_realise` REAL NOT NULL DEFAULT 0.0, `historique_json` TEXT NOT NULL DEFAULT '[]', `latitude` REAL, `longitude` REAL, `user_id` INTEGER NOT NULL DEFAULT 0, `entreprise_id` INTEGER NOT NULL DEFAULT 0, `device_id` TEXT, `is_delete` INTEGER NOT NULL DEFAULT 0, `is_synced` INTEGER NOT NULL DEFAULT 0, `version` INTEGER NOT NULL DEFAULT 1, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL)")
        // Unique uuid for each contact.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contacts_prospection_uuid` ON `contacts_prospection` (`uuid`)")
        // Index on prospection_id, so the contacts of one prospection are listed without a scan.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_prospection_prospection_id` ON `contacts_prospection` (`prospection_id`)")
        // Index on user_id for one user's contacts.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_prospection_user_id` ON `contacts_prospection` (`user_id`)")
        // Index on statut for filtering contacts by status.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_prospection_statut` ON `contacts_prospection` (`statut`)")
        // Index on telephone, for finding a contact by number. It is not unique, so the same
        // number may appear under several prospections.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_contacts_prospection_telephone` ON `contacts_prospection` (`telephone`)")
        // Every identity and contact text column is NOT NULL with no default, so a company row
        // needs code_entreprise, device_id, nom_prenom, tel, email, nom_entreprise and adresse;
        // nif, rccm and logo may be NULL. There is no index or unique key on code_entreprise, so
        // the schema accepts several rows with the same code and lookups by code read the whole
        // table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `entreprise` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code_entreprise` TEXT NOT NULL, `device_id` TEXT NOT NULL, `nom_prenom` TEXT NOT NULL, `tel` TEXT NOT NULL, `email` TEXT NOT NULL, `nom_entreprise` TEXT NOT NULL, `adresse` TEXT NOT NULL, `nif` TEXT, `rccm` TEXT, `logo` TEXT, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL)")
        // Required columns: uuid, document_uuid, numero_document, numero_reception, date_reception
        // and the two audit dates. user_id and entreprise_id default to 1 here, whereas depenses,
        // notes and creances default them to 0. The four nombre_ counters default to 0, and the
        // schema does not tie them to the number of matching lignes_reception rows; callers keep
        // them current. statut defaults to 'EN_ATTENTE'.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `receptions_marchandise` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `document_uuid` TEXT NOT NULL, `numero_document` TEXT NOT NULL, `numero_reception` TEXT NOT NULL, `fournisseur_nom` TEXT NOT NULL DEFAULT '', `fournisseur_telephone` TEXT NOT NULL DEFAULT '', `statut` TEXT NOT NULL DEFAULT 'EN_ATTENTE', `nombre_articles_total` INTEGER NOT NULL DEFAULT 0, `nombre_articles_recus` INTEGER NOT NULL DEFAULT 0, `nombre_produits_crees` INTEGER NOT NULL DEFAULT 0, `nombre_stocks_mis_a_jour` INTEGER NOT NULL DEFAULT 0, `notes` TEXT NOT NULL DEFAULT '', `user_id` INTEGER NOT NULL DEFAULT 1, `entreprise_id` INTEGER NOT NULL DEFAULT 1, `device_id` TEXT NOT NULL DEFAULT '', `is_delete` INTEGER NOT NULL DEFAULT 0, `is_synced` INTEGER NOT NULL DEFAULT 0, `version` INTEGER NOT NULL DEFAULT 1, `date_reception` INTEGER NOT NULL, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL)")
        // Unique uuid for each reception.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_receptions_uuid` ON `receptions_marchandise` (`uuid`)")
        // Index on document_uuid, so the receptions made against one source document are found
        // quickly. It is not unique, so one document may have several receptions.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_receptions_document_uuid` ON `receptions_marchandise` (`document_uuid`)")
        // Index on numero_reception. It is not unique, so the schema does not stop two receptions
        // from sharing a number.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_receptions_numero` ON `receptions_marchandise` (`numero_reception`)")
        // Lines join their reception through reception_uuid text with no foreign key, so deleting
        // a reception does not delete its lines. produit_uuid and produit_id are both nullable, so
        // a line may refer to no existing product. Quantities, prices and stock_actuel are REAL
        // and default to 0. unite defaults to 'Pièce', action to 'IGNORER', and ajuster_prix and
        // is_processed to 0. designation is the only required descriptive text.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `lignes_reception` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `reception_uuid` TEXT NOT NULL, `produit_uuid` TEXT, `produit_id` INTEGER, `designation` TEXT NOT NULL, `unite` TEXT NOT NULL DEFAULT 'Pièce', `code_barre` TEXT NOT NULL DEFAULT '', `quantite_commandee` REAL NOT NULL DEFAULT 0, `quantite_recue` REAL NOT NULL DEFAULT 0, `prix_achat_unitaire` REAL NOT NULL DEFAULT 0, `prix_vente_suggere` REAL NOT NULL DEFAULT 0, `prix_grossiste_suggere` REAL NOT NULL DEFAULT 0, `stock_actuel` REAL NOT NULL DEFAULT 0, `action` TEXT NOT NULL DEFAULT 'IGNORER', `ajuster_prix` INTEGER NOT NULL DEFAULT 0, `is_processed` INTEGER NOT NULL DEFAULT 0, `message_traitement` TEXT NOT NULL DEFAULT '', `is_delete` INTEGER NOT NULL DEFAULT 0, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL)")
        // Unique uuid for each line.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_lignes_reception_uuid` ON `lignes_reception` (`uuid`)")
        // Index on reception_uuid for loading all lines of one reception without a scan.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_lignes_reception_reception_uuid` ON `lignes_reception` (`reception_uuid`)")
        // Index on produit_uuid. NULL values are allowed in any number, since a line need not name
        // a product.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_lignes_reception_produit_uuid` ON `lignes_reception` (`produit_uuid`)")
        // Each movement stores quantite, stock_avant and stock_apres, all REAL and required. The
        // schema does not check that they agree, so the caller must write consistent values. Also
        // required: uuid, produit_uuid, produit_id, produit_nom, type_mouvement, date_mouvement
        // and the two audit dates. prix_unitaire and montant_total default to 0, and user_id and
        // entreprise_id to 1. produit_id and produit_uuid have no foreign key, so history rows
        // outlive their product.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `mouvements_stock` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `produit_uuid` TEXT NOT NULL, `produit_id` INTEGER NOT NULL, `produit_nom` TEXT NOT NULL, `type_mouvement` TEXT NOT NULL, `quantite` REAL NOT NULL, `stock_avant` REAL NOT NULL, `stock_apres` REAL NOT NULL, `prix_unitaire` REAL NOT NULL DEFAULT 0, `montant_total` REAL NOT NULL DEFAULT 0, `reference_type` TEXT NOT NULL DEFAULT '', `reference_code` TEXT NOT NULL DEFAULT '', `reference_uuid` TEXT NOT NULL DEFAULT '', `notes` TEXT NOT NULL DEFAULT '', `user_id` INTEGER NOT NULL DEFAULT 1, `user_nom` TEXT NOT NULL DEFAULT '', `entreprise_id` INTEGER NOT NULL DEFAULT 1, `device_id` TEXT NOT NULL DEFAULT '', `is_delete` INTEGER NOT NULL DEFAULT 0, `is_synced` INTEGER NOT NULL DEFAULT 0, `version` INTEGER NOT NULL DEFAULT 1, `date_mouvement` INTEGER NOT NULL, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL)")
        // Unique uuid for each movement.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mouvements_stock_uuid` ON `mouvements_stock` (`uuid`)")
        // Index on produit_uuid for one product's history.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_mouvements_stock_produit_uuid` ON `mouvements_stock` (`produit_uuid`)")
        // Index on produit_id, the same lookup by numeric id. Each of the two product keys has its
        // own index.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_mouvements_stock_produit_id` ON `mouvements_stock` (`produit_id`)")
        // Index on date_mouvement for date ranges and ordering.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_mouvements_stock_date` ON `mouvements_stock` (`date_mouvement`)")
        // Index on type_mouvement for filtering by kind.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_mouvements_stock_type` ON `mouvements_stock` (`type_mouvement`)")
        // Index on reference_uuid for finding the movements caused by one source document.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_mouvements_stock_reference_uuid` ON `mouvements_stock` (`reference_uuid`)")
        // Required columns: uuid, titre, message, date_debut, date_fin and the two audit dates.
        // Defaults: type_notification 'SIMPLE', priorite 'NORMALE', cible_type 'TOUS', icone
        // 'info', couleur '#2196F3', action_type 'NONE', bloquer_app 0, est_lue, est_masquee and
        // est_epingle 0, version 1. cible_code_entreprise and cible_user_id stay NULL unless set.
        // The table has no is_delete or is_synced columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notifications_systeme` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `titre` TEXT NOT NULL, `message` TEXT NOT NULL, `type_notification` TEXT NOT NULL DEFAULT 'SIMPLE', `priorite` TEXT NOT NULL DEFAULT 'NORMALE', `cible_type` TEXT NOT NULL DEFAULT 'TOUS', `cible_code_entreprise` TEXT, `cible_user_id` INTEGER, `date_debut` INTEGER NOT NULL, `date_fin` INTEGER NOT NULL, `bloquer_app` INTEGER NOT NULL DEFAULT 0, `date_blocage` INTEGER, `message_blocage` TEXT, `version_min_requise` TEXT, `url_mise_a_jour` TEXT, `icone` TEXT NOT NULL DEFAULT 'info', `couleur` TEXT NOT NULL DEFAULT '#2196F3', `image_url` TEXT, `action_type` TEXT NOT NULL DEFAULT 'NONE', `action_data` TEXT, `est_lue` INTEGER NOT NULL DEFAULT 0, `est_masquee` INTEGER NOT NULL DEFAULT 0, `est_epingle` INTEGER NOT NULL DEFAULT 0, `date_lecture` INTEGER, `version` INTEGER NOT NULL DEFAULT 1, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL)")
        // Unique uuid, so receiving the same notification twice collides on the second insert.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_notifications_systeme_uuid` ON `notifications_systeme` (`uuid`)")
        // Index on type_notification for filtering by kind.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_notifications_systeme_type` ON `notifications_systeme` (`type_notification`)")
        // Index on est_lue, for counting or listing unread rows.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_notifications_systeme_est_lue` ON `notifications_systeme` (`est_lue`)")
        // Separate indexes on date_debut and date_fin. A check that "now" lies between them can
        // narrow through only one and then filters on the other.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_notifications_systeme_date_debut` ON `notifications_systeme` (`date_debut`)")
        // Index on date_fin for the end-of-window side.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_notifications_systeme_date_fin` ON `notifications_systeme` (`date_fin`)")
        // This table has no version, sync or delete columns, and only date_creation. Required
        // columns: uuid, type_notification, titre, message and date_creation. reference_type,
        // reference_id and reference_uuid are all nullable with no foreign key, so a notification
        // can point at nothing or at a row that is gone. user_id defaults to 0.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notifications_internes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `type_notification` TEXT NOT NULL, `titre` TEXT NOT NULL, `message` TEXT NOT NULL, `priorite` TEXT NOT NULL DEFAULT 'NORMALE', `reference_type` TEXT, `reference_id` INTEGER, `reference_uuid` TEXT, `data_json` TEXT, `est_lue` INTEGER NOT NULL DEFAULT 0, `est_masquee` INTEGER NOT NULL DEFAULT 0, `date_lecture` INTEGER, `user_id` INTEGER NOT NULL DEFAULT 0, `date_creation` INTEGER NOT NULL)")
        // Index on type_notification. Unlike notifications_systeme, this table puts no unique
        // index on uuid, so SQLite does not reject two rows with the same uuid.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_notifications_internes_type` ON `notifications_internes` (`type_notification`)")
        // Index on est_lue for unread counts.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_notifications_internes_est_lue` ON `notifications_internes` (`est_lue`)")
        // Index on date_creation for newest-first listing.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_notifications_internes_date` ON `notifications_internes` (`date_creation`)")
        // date_debut and date_fin are TEXT NOT NULL, and the audit dates are nullable TEXT, unlike
        // the INTEGER timestamps elsewhere. Comparisons on them are string comparisons, which
        // order correctly only when every value uses one fixed-width format. Defaults:
        // type_licence 'TRIAL', statut 'ACTIVE', nb_utilisateurs_max 1, nb_produits_max 100,
        // nb_factures_max 50, prix 0.0, devise 'XOF', and is_synced 1, the opposite of the 0
        // default used elsewhere. jours_restants is a stored number, default 0, not computed from
        // the dates.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `licences` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code_licence` TEXT NOT NULL, `code_entreprise` TEXT NOT NULL, `type_licence` TEXT NOT NULL DEFAULT 'TRIAL', `statut` TEXT NOT NULL DEFAULT 'ACTIVE', `date_debut` TEXT NOT NULL, `date_fin` TEXT NOT NULL, `jours_restants` INTEGER NOT NULL DEFAULT 0, `nb_utilisateurs_max` INTEGER NOT NULL DEFAULT 1, `nb_produits_max` INTEGER NOT NULL DEFAULT 100, `nb_factures_max` INTEGER NOT NULL DEFAULT 50, `fonctionnalites` TEXT, `prix` REAL NOT NULL DEFAULT 0.0, `devise` TEXT NOT NULL DEFAULT 'XOF', `is_synced` INTEGER NOT NULL DEFAULT 1, `date_creation` TEXT, `date_modification` TEXT)")
        // code_licence is unique, so one licence code maps to exactly one row.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_licences_code_licence` ON `licences` (`code_licence`)")
        // Index on code_entreprise, not unique, so one company may hold several licence rows.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_licences_code_entreprise` ON `licences` (`code_entreprise`)")
        // Required columns: uuid, nom and the two dates. couleur defaults to '#2196F3', and
        // is_delete, version and is_synced default to 0, 1 and 0. produits refers to a category
        // through categorie_uuid text with no foreign key, so deleting a category here does not
        // touch its products.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `categories_produits` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `device_id` TEXT, `nom` TEXT NOT NULL, `couleur` TEXT NOT NULL DEFAULT '#2196F3', `icone` TEXT, `is_delete` INTEGER NOT NULL DEFAULT 0, `version` INTEGER NOT NULL DEFAULT 1, `is_synced` INTEGER NOT NULL DEFAULT 0, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL)")
        // Unique uuid, the key that products store in categorie_uuid.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_categories_produits_uuid` ON `categories_produits` (`uuid`)")
        // Tags have the same column layout as categories_produits. Required columns: uuid, nom and
        // the two dates; couleur defaults to '#2196F3'.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tags` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `device_id` TEXT, `nom` TEXT NOT NULL, `couleur` TEXT NOT NULL DEFAULT '#2196F3', `icone` TEXT, `is_delete` INTEGER NOT NULL DEFAULT 0, `version` INTEGER NOT NULL DEFAULT 1, `is_synced` INTEGER NOT NULL DEFAULT 0, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL)")
        // Unique uuid, the key that produit_tags stores in tag_uuid.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tags_uuid` ON `tags` (`uuid`)")
        // nom is indexed but not unique, so two tags may share a name and a lookup by name may
        // return several rows.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_tags_nom` ON `tags` (`nom`)")
        // A link table between products and tags through uuid text. Neither produit_uuid nor
        // tag_uuid has a foreign key, so deleting a product or a tag leaves its links unless the
        // DAO removes them. Links are soft-deleted through is_delete, which defaults to 0.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `produit_tags` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `device_id` TEXT, `produit_uuid` TEXT NOT NULL, `tag_uuid` TEXT NOT NULL, `is_delete` INTEGER NOT NULL DEFAULT 0, `version` INTEGER NOT NULL DEFAULT 1, `is_synced` INTEGER NOT NULL DEFAULT 0, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL)")
        // Unique uuid for each link row.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_produit_tags_uuid` ON `produit_tags` (`uuid`)")
        // Unique pair: product P may be linked to tag T only once, while P with T2 or Q with T are
        // separate rows. A soft-deleted link with is_delete 1 still holds its pair, so linking the
        // same tag again must update that row rather than insert a new one.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_produit_tags_produit_uuid_tag_uuid` ON `produit_tags` (`produit_uuid`, `tag_uuid`)")
        // Index on produit_uuid for listing one product's tags.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_produit_tags_produit_uuid` ON `produit_tags` (`produit_uuid`)")
        // Index on tag_uuid for listing the products carrying one tag; the pair index cannot serve
        // this, since tag_uuid is its second column.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_produit_tags_tag_uuid` ON `produit_tags` (`tag_uuid`)")
        // Free key and value attributes attached to a product by produit_uuid text, with no
        // foreign key. cle and valeur are required text and unite is optional. Rows soft-delete
        // through is_delete like the other catalogue tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `produit_attributs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `device_id` TEXT, `produit_uuid` TEXT NOT NULL, `cle` TEXT NOT NULL, `valeur` TEXT NOT NULL, `unite` TEXT, `is_delete` INTEGER NOT NULL DEFAULT 0, `version` INTEGER NOT NULL DEFAULT 1, `is_synced` INTEGER NOT NULL DEFAULT 0, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL)")
        // Unique uuid for each attribute row.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_produit_attributs_uuid` ON `produit_attributs` (`uuid`)")
        // Unique pair: one value per key per product. Adding a second row with the same cle for
        // the same product fails, so changing a value must update the existing row, even when that
        // row is soft-deleted.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_produit_attributs_produit_uuid_cle` ON `produit_attributs` (`produit_uuid`, `cle`)")
        // Index on produit_uuid for loading all attributes of one product.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_produit_attributs_produit_uuid` ON `produit_attributs` (`produit_uuid`)")
        // Keeps both sides of a conflict as JSON text with their versions, modification dates and
        // device ids, all required except cloud_device_id. resolution_choice, merged_data_json and
        // resolution_date stay NULL until resolution, and is_resolved defaults to 0. record_uuid
        // is not unique, so one record can have several conflict rows. code_entreprise and
        // date_detection are required, and sync_session_id is optional.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_conflicts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conflict_uuid` TEXT NOT NULL, `table_name` TEXT NOT NULL, `record_uuid` TEXT NOT NULL, `conflict_type` TEXT NOT NULL, `local_data_json` TEXT NOT NULL, `local_version` INTEGER NOT NULL, `local_date_modification` INTEGER NOT NULL, `local_device_id` TEXT NOT NULL, `cloud_data_json` TEXT NOT NULL, `cloud_version` INTEGER NOT NULL, `cloud_date_modification` INTEGER NOT NULL, `cloud_device_id` TEXT, `description` TEXT NOT NULL, `field_differences` TEXT, `is_resolved` INTEGER NOT NULL DEFAULT 0, `resolution_choice` TEXT, `merged_data_json` TEXT, `resolution_date` INTEGER, `code_entreprise` TEXT NOT NULL, `date_detection` INTEGER NOT NULL, `sync_session_id` TEXT)")
        // Index on is_resolved for listing open conflicts.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sync_conflicts_is_resolved` ON `sync_conflicts` (`is_resolved`)")
        // Index on table_name for grouping conflicts by table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sync_conflicts_table_name` ON `sync_conflicts` (`table_name`)")
        // Index on record_uuid for the conflicts of one record.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sync_conflicts_record_uuid` ON `sync_conflicts` (`record_uuid`)")
        // Index on code_entreprise for a company's conflicts.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sync_conflicts_code_entreprise` ON `sync_conflicts` (`code_entreprise`)")
        // Index on sync_session_id. It is nullable, and rows without a session are allowed in any
        // number.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sync_conflicts_sync_session_id` ON `sync_conflicts` (`sync_session_id`)")
        // conflict_uuid is unique, so the same conflict cannot be stored twice.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sync_conflicts_conflict_uuid` ON `sync_conflicts` (`conflict_uuid`)")
        // Every column is NOT NULL with no default, including is_synced, is_delete and version, so
        // each insert must set all of them. The show_ flags are INTEGER columns, and
        // client_fields_json holds JSON text. There is no unique key on code_entreprise, so the
        // schema accepts several configuration rows for one company.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pos_workflow_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `code_entreprise` TEXT NOT NULL, `show_cart_modal` INTEGER NOT NULL, `show_full_facturation` INTEGER NOT NULL, `show_print_choice` INTEGER NOT NULL, `auto_output` TEXT NOT NULL, `show_type_vente` INTEGER NOT NULL, `show_type_facture` INTEGER NOT NULL, `show_mode_paiement` INTEGER NOT NULL, `show_taxes` INTEGER NOT NULL, `show_remise` INTEGER NOT NULL, `show_commentaire` INTEGER NOT NULL, `client_fields_json` TEXT NOT NULL, `is_synced` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, `version` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL)")
        // Unique uuid for each configuration row.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pos_workflow_config_uuid` ON `pos_workflow_config` (`uuid`)")
        // Every column is NOT NULL with no default. No unique key covers code_entreprise with
        // code_mode, so the same payment mode can appear twice for one company. Nothing limits
        // est_defaut to a single row per company; callers keep that rule. ordre_affichage is a
        // stored integer that callers maintain.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `modes_paiement_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `code_entreprise` TEXT NOT NULL, `code_mode` TEXT NOT NULL, `libelle` TEXT NOT NULL, `est_accepte` INTEGER NOT NULL, `est_defaut` INTEGER NOT NULL, `ordre_affichage` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, `version` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL)")
        // Unique uuid for each payment-mode row.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_modes_paiement_config_uuid` ON `modes_paiement_config` (`uuid`)")
        // Required columns: uuid, code_entreprise, type_contact, nom_complet, telephone, is_delete
        // and the two dates; email, adresse and notes may be NULL. is_delete has no default here.
        // telephone is not indexed, so a lookup by phone number reads the whole table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `code_entreprise` TEXT NOT NULL, `type_contact` TEXT NOT NULL, `nom_complet` TEXT NOT NULL, `telephone` TEXT NOT NULL, `email` TEXT, `adresse` TEXT, `notes` TEXT, `is_delete` INTEGER NOT NULL, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL)")
        // Unique uuid for each contact.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contacts_uuid` ON `contacts` (`uuid`)")
        // Each row records one message send for an invoice. facture_uuid and code_facture are
        // required but have no foreign key, so rows stay after the invoice is deleted.
        // whatsapp_number and whatsapp_raw are both required, along with montant_ttc,
        // mode_paiement, format_envoi, type_declencheur, statut_envoi, date_vente and date_envoi.
        // message_id, session_id, sender_phone, erreur_detail, ack_status and expires_at stay NULL
        // until known. There are no is_delete or version columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `whatsapp_sales_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `code_entreprise` TEXT NOT NULL, `facture_uuid` TEXT NOT NULL, `code_facture` TEXT NOT NULL, `client_nom` TEXT NOT NULL, `whatsapp_number` TEXT NOT NULL, `whatsapp_raw` TEXT NOT NULL, `montant_ttc` REAL NOT NULL, `mode_paiement` TEXT NOT NULL, `format_envoi` TEXT NOT NULL, `type_declencheur` TEXT NOT NULL, `statut_envoi` TEXT NOT NULL, `message_id` TEXT, `session_id` INTEGER, `sender_phone` TEXT, `erreur_detail` TEXT, `articles_resume` TEXT, `date_vente` INTEGER NOT NULL, `date_envoi` INTEGER NOT NULL, `ack_status` TEXT, `expires_at` INTEGER)")
        // Unique uuid is the only index, so finding the logs of one invoice reads the whole table.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_whatsapp_sales_logs_uuid` ON `whatsapp_sales_logs` (`uuid`)")
        // A held sale stored as a snapshot. articles_json keeps its lines as text and
        // montant_total a stored total, so neither changes if product prices change later.
        // Required columns: uuid, reference_label, code_entreprise, client_type, type_vente,
        // mode_paiement, remise_valeur, taux_tva, taux_its, articles_json, montant_total and
        // date_held. The client fields, type_remise and commentaire are nullable.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ventes_en_attente` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `reference_label` TEXT NOT NULL, `code_entreprise` TEXT NOT NULL, `client_nom` TEXT, `client_telephone` TEXT, `client_email` TEXT, `client_adresse` TEXT, `client_type` TEXT NOT NULL, `type_vente` TEXT NOT NULL, `mode_paiement` TEXT NOT NULL, `remise_valeur` REAL NOT NULL, `type_remise` TEXT, `taux_tva` REAL NOT NULL, `taux_its` REAL NOT NULL, `articles_json` TEXT NOT NULL, `montant_total` REAL NOT NULL, `commentaire` TEXT, `date_held` INTEGER NOT NULL)")
        // Unique uuid for each held sale.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ventes_en_attente_uuid` ON `ventes_en_attente` (`uuid`)")
        // Every column besides device_id is NOT NULL without a default, app_source included, so
        // each insert must pass every value explicitly. Nothing indexes produit_uuid or
        // code_entreprise, so finding one product's rules reads every row, and the schema accepts
        // several active rules for the same product.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `regles_bogo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `device_id` TEXT, `code_entreprise` TEXT NOT NULL, `produit_uuid` TEXT NOT NULL, `quantite_achetee` INTEGER NOT NULL, `quantite_offerte` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, `version` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL, `app_source` TEXT NOT NULL)")
        // Unique uuid for each rule row.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_regles_bogo_uuid` ON `regles_bogo` (`uuid`)")
        // Same layout as regles_bogo, with quantite_min and prix_unitaire_reduit as the rule
        // values. Both are required, and prix_unitaire_reduit is REAL. No unique key prevents two
        // rules with the same quantite_min for one product.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `regles_prix_volume` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `device_id` TEXT, `code_entreprise` TEXT NOT NULL, `produit_uuid` TEXT NOT NULL, `quantite_min` INTEGER NOT NULL, `prix_unitaire_reduit` REAL NOT NULL, `is_active` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, `version` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL, `app_source` TEXT NOT NULL)")
        // Unique uuid for each rule row.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_regles_prix_volume_uuid` ON `regles_prix_volume` (`uuid`)")
        // Same layout again, with quantite_lot (INTEGER) and prix_lot (REAL) as the rule values,
        // both required and with no default.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `regles_tarification_lots` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `device_id` TEXT, `code_entreprise` TEXT NOT NULL, `produit_uuid` TEXT NOT NULL, `quantite_lot` INTEGER NOT NULL, `prix_lot` REAL NOT NULL, `is_active` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, `version` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, `date_creation` INTEGER NOT NULL, `date_modification` INTEGER NOT NULL, `app_source` TEXT NOT NULL)")
        // Unique uuid for each rule row.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_regles_tarification_lots_uuid` ON `regles_tarification_lots` (`uuid`)")
        // seq and server_term are required integers, server_epoch is required text, and op_uuid
        // names the operation. supersedes_op_uuid is nullable text with no foreign key to another
        // row's op_uuid. origin_device_local_seq and source_sync default to 0. There are no
        // date_modification, is_delete or version columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `lan_event_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `seq` INTEGER NOT NULL, `server_term` INTEGER NOT NULL, `server_epoch` TEXT NOT NULL, `op_uuid` TEXT NOT NULL, `entity_type` TEXT NOT NULL, `entity_uuid` TEXT NOT NULL, `origin_device_id` TEXT NOT NULL, `origin_user_id` INTEGER NOT NULL, `payload_json` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `supersedes_op_uuid` TEXT, `origin_device_local_seq` INTEGER NOT NULL DEFAULT 0, `source_sync` INTEGER NOT NULL DEFAULT 0)")
        // Unique op_uuid. A second insert of the same operation is rejected by SQLite, whatever
        // the DAO then does with that rejection, so the log never holds one operation twice.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_lan_event_log_op_uuid` ON `lan_event_log` (`op_uuid`)")
        // seq is indexed but not unique. Range reads and ordering by seq avoid a scan, yet the
        // schema allows two rows with the same seq.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_lan_event_log_seq` ON `lan_event_log` (`seq`)")
        // status and retry_count are required with no default. next_retry_at defaults to 0 and
        // acked_at stays NULL until set. sync_target defaults to 'lan' and app_source to 'apk'.
        // created_by_device, entity_type, table_name and the three linked_document_ columns all
        // have defaults, so inserts that omit them still succeed. payload_json, base_seq and
        // client_ts_corrected are required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `lan_outbox` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `op_uuid` TEXT NOT NULL, `op_type` TEXT NOT NULL, `entity_uuid` TEXT NOT NULL, `base_seq` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `station_prefix` TEXT NOT NULL, `payload_json` TEXT NOT NULL, `client_ts_corrected` INTEGER NOT NULL, `status` TEXT NOT NULL, `retry_count` INTEGER NOT NULL, `last_error` TEXT, `created_at` INTEGER NOT NULL, `created_by_device` TEXT NOT NULL DEFAULT '', `next_retry_at` INTEGER NOT NULL DEFAULT 0, `acked_at` INTEGER, `app_source` TEXT NOT NULL DEFAULT 'apk', `sync_target` TEXT NOT NULL DEFAULT 'lan', `entity_type` TEXT NOT NULL DEFAULT '', `table_name` TEXT NOT NULL DEFAULT '', `linked_document_type` TEXT NOT NULL DEFAULT '', `linked_document_code` TEXT NOT NULL DEFAULT '', `linked_document_uuid` TEXT NOT NULL DEFAULT '')")
        // Unique op_uuid, so each outgoing operation is queued once.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_lan_outbox_op_uuid` ON `lan_outbox` (`op_uuid`)")
        // Index on status, so picking the rows in one status does not scan the whole queue.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_lan_outbox_status` ON `lan_outbox` (`status`)")
        // Every column is NOT NULL with no default, so registering a peer needs all twelve values,
        // including last_applied_seq and last_seen_at.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `lan_peers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` TEXT NOT NULL, `device_name` TEXT NOT NULL, `station_prefix` TEXT NOT NULL, `ip_address` TEXT NOT NULL, `platform` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `user_name` TEXT NOT NULL, `user_role` TEXT NOT NULL, `last_applied_seq` INTEGER NOT NULL, `status` TEXT NOT NULL, `last_seen_at` INTEGER NOT NULL)")
        // Unique device_id, so there is one row per peer device. A device that reconnects must
        // update its row, or be inserted with a replace strategy.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_lan_peers_device_id` ON `lan_peers` (`device_id`)")
        // Room's own bookkeeping table. It is missing from the drop, clear and tracker lists, so
        // it survives dropAllTables and clearAllTables, and IF NOT EXISTS keeps it across a
        // rebuild.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Writes IDENTITY_HASH into the fixed row with id 42. INSERT OR REPLACE overwrites that
        // row instead of adding a second one, so rerunning createAllTables still leaves exactly
        // one stored hash. On later opens, Room reads this row and compares it with the hash the
        // delegate was built with.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
      }

      // Room calls this when it rebuilds the file destructively, before running createAllTables
      // again; every row in the 38 tables is lost. IF EXISTS lets it run on a file that lacks some
      // tables. Only tables are named, because SQLite removes a table's indexes together with the
      // table.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `users`")
        connection.execSQL("DROP TABLE IF EXISTS `accreditations`")
        connection.execSQL("DROP TABLE IF EXISTS `produits`")
        // factures is dropped before articles_factures. With foreign keys enforced, SQLite first
        // empties a table being dropped, and the cascade then deletes the article rows, so this
        // order raises no constraint error.
        connection.execSQL("DROP TABLE IF EXISTS `factures`")
        // By this point the rows may already be gone through the cascade; the drop removes the
        // table and its four indexes.
        connection.execSQL("DROP TABLE IF EXISTS `articles_factures`")
        connection.execSQL("DROP TABLE IF EXISTS `logo_preferences`")
        connection.execSQL("DROP TABLE IF EXISTS `delete_resultat`")
        connection.execSQL("DROP TABLE IF EXISTS `documents_administratifs`")
        connection.execSQL("DROP TABLE IF EXISTS `depenses`")
        connection.execSQL("DROP TABLE IF EXISTS `notes`")
        // creances goes before versements_creance, parent before child, as with the invoice pair;
        // the cascade on creance_id empties the payments first when enforcement is on.
        connection.execSQL("DROP TABLE IF EXISTS `creances`")
        connection.execSQL("DROP TABLE IF EXISTS `versements_creance`")
        connection.execSQL("DROP TABLE IF EXISTS `projets`")
        connection.execSQL("DROP TABLE IF EXISTS `prospections`")
        connection.execSQL("DROP TABLE IF EXISTS `contacts_prospection`")
        connection.execSQL("DROP TABLE IF EXISTS `entreprise`")
        connection.execSQL("DROP TABLE IF EXISTS `receptions_marchandise`")
        connection.execSQL("DROP TABLE IF EXISTS `lignes_reception`")
        connection.execSQL("DROP TABLE IF EXISTS `mouvements_stock`")
        connection.execSQL("DROP TABLE IF EXISTS `notifications_systeme`")
        connection.execSQL("DROP TABLE IF EXISTS `notifications_internes`")
        connection.execSQL("DROP TABLE IF EXISTS `licences`")
        connection.execSQL("DROP TABLE IF EXISTS `categories_produits`")
        connection.execSQL("DROP TABLE IF EXISTS `tags`")
        connection.execSQL("DROP TABLE IF EXISTS `produit_tags`")
        connection.execSQL("DROP TABLE IF EXISTS `produit_attributs`")
        connection.execSQL("DROP TABLE IF EXISTS `sync_conflicts`")
        connection.execSQL("DROP TABLE IF EXISTS `pos_workflow_config`")
        connection.execSQL("DROP TABLE IF EXISTS `modes_paiement_config`")
        connection.execSQL("DROP TABLE IF EXISTS `contacts`")
        connection.execSQL("DROP TABLE IF EXISTS `whatsapp_sales_logs`")
        connection.execSQL("DROP TABLE IF EXISTS `ventes_en_attente`")
        connection.execSQL("DROP TABLE IF EXISTS `regles_bogo`")
        connection.execSQL("DROP TABLE IF EXISTS `regles_prix_volume`")
        connection.execSQL("DROP TABLE IF EXISTS `regles_tarification_lots`")
        connection.execSQL("DROP TABLE IF EXISTS `lan_event_log`")
        connection.execSQL("DROP TABLE IF EXISTS `lan_outbox`")
        // This is the last of the 38 drops. room_master_table is left in place, and
        // createAllTables then overwrites its single row.
        connection.execSQL("DROP TABLE IF EXISTS `lan_peers`")
      }

      // Called for a new file after createAllTables. Nothing is seeded here, so a fresh database
      // starts with every table empty apart from room_master_table.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open, whether the file was just created, migrated or left unchanged.
      // internalInitInvalidationTracker prepares change tracking on this connection for the tables
      // named in createInvalidationTracker, which is what lets observed queries run again after
      // writes to those tables.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Room calls this before running migrations from the file's version up to 36, and
      // onPostMigrate after them. Both are empty, so migrations get no extra setup or cleanup from
      // this class.
      public override fun onPreMigrate(connection: SQLiteConnection) {
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Chaque table attendue doit exister avec toutes les colonnes que lisent les DAO. Les types et
      // contraintes ne sont pas comparés un à un : les tables d'avant la version 5 (users, produits,
      // entreprise) n'ont pas de définition connue, et un échec ici fait reconstruire la base à vide.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Expected columns for users go into a map keyed by column name. Only the keys are used by
        // the check below, so the types, NOT NULL flags and defaults given to each
        // TableInfo.Column appear only in the failure text.
        val _columnsUsers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are column name, declared type, NOT NULL flag, position in the primary key
        // (1 for id, 0 for every other column), default as SQL text, and a marker saying the
        // definition comes from an entity.
        _columnsUsers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("code_entreprise", TableInfo.Column("code_entreprise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("nom_prenom", TableInfo.Column("nom_prenom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("type_compte", TableInfo.Column("type_compte", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("login", TableInfo.Column("login", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("password", TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("email", TableInfo.Column("email", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("tel", TableInfo.Column("tel", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("is_active", TableInfo.Column("is_active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("last_login", TableInfo.Column("last_login", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("biometric_enabled", TableInfo.Column("biometric_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Foreign keys and indices are passed as empty sets, so neither is compared, and neither
        // appears in the expected half of the failure message.
        val _infoUsers: TableInfo = TableInfo("users", _columnsUsers, mutableSetOf(), mutableSetOf())
        // TableInfo.read asks SQLite for the live table's definition. A table that does not exist
        // comes back with no columns.
        val _existingUsers: TableInfo = TableInfo.read(connection, "users")
        // A subset test: every expected name must be present, and extra live columns are ignored.
        // A users table with one extra column passes; one missing biometric_enabled fails, and so
        // does an absent table, whose empty key set contains nothing.
        if (!_existingUsers.columns.keys.containsAll(_infoUsers.columns.keys)) {
          // Returning here ends the walk, so only the first failing table in list order is
          // reported. The text puts the table and an entity class name first, then the expected
          // and found definitions; the class name is plain text, and nothing here loads that
          // class.
          return RoomOpenDelegate.ValidationResult(false, "users(com.syradex.e_shago.data.entity.User).\n Expected:\n" + _infoUsers + "\n Found:\n" + _existingUsers)
        }
        // The twenty expected names include all fifteen acces_ flags. A table missing even one
        // flag fails, although each flag has a default in createAllTables, because a column
        // default helps inserts but cannot add a missing column.
        val _columnsAccreditations: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAccreditations.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccreditations.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccreditations.put("code_entreprise", TableInfo.Column("code_entreprise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccreditations.put("acces_nouvelle_vente", TableInfo.Column("acces_nouvelle_vente", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsAccreditations.put("acces_gerer_produits", TableInfo.Column("acces_gerer_produits", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsAccreditations.put("acces_ajouter_produit", TableInfo.Column("acces_ajouter_produit", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsAccreditations.put("acces_depenses", TableInfo.Column("acces_depenses", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsAccreditations.put("acces_creances", TableInfo.Column("acces_creances", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsAccreditations.put("acces_caisse", TableInfo.Column("acces_caisse", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsAccreditations.put("acces_factures", TableInfo.Column("acces_factures", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsAccreditations.put("acces_documents", TableInfo.Column("acces_documents", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsAccreditations.put("acces_bon_livraison", TableInfo.Column("acces_bon_livraison", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsAccreditations.put("acces_planning", TableInfo.Column("acces_planning", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsAccreditations.put("acces_bloc_notes", TableInfo.Column("acces_bloc_notes", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsAccreditations.put("acces_prospection", TableInfo.Column("acces_prospection", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsAccreditations.put("acces_rapports", TableInfo.Column("acces_rapports", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsAccreditations.put("acces_notifications", TableInfo.Column("acces_notifications", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsAccreditations.put("acces_parametres", TableInfo.Column("acces_parametres", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsAccreditations.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccreditations.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoAccreditations: TableInfo = TableInfo("accreditations", _columnsAccreditations, mutableSetOf(), mutableSetOf())
        val _existingAccreditations: TableInfo = TableInfo.read(connection, "accreditations")
        // For example, an accreditations table holding only id, user_id, code_entreprise and the
        // dates fails here, and its message lists all twenty expected columns against the five
        // found.
        if (!_existingAccreditations.columns.keys.containsAll(_infoAccreditations.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "accreditations(com.syradex.e_shago.data.entity.Accreditation).\n Expected:\n" + _infoAccreditations + "\n Found:\n" + _existingAccreditations)
        }
        // produits is the widest checked table, with 38 expected names. Any one absent, such as
        // stock_at_last_sync or app_source, fails the open even though both have defaults in
        // createAllTables.
        val _columnsProduits: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProduits.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("device_id", TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("nom_produit", TableInfo.Column("nom_produit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("unite", TableInfo.Column("unite", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("prix_achat", TableInfo.Column("prix_achat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("prix_grossiste", TableInfo.Column("prix_grossiste", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("prix_vente", TableInfo.Column("prix_vente", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("stock", TableInfo.Column("stock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("stock_min", TableInfo.Column("stock_min", "INTEGER", true, 0, "5", TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("taux_tva", TableInfo.Column("taux_tva", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("categorie_uuid", TableInfo.Column("categorie_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("fournisseur", TableInfo.Column("fournisseur", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("num_lot", TableInfo.Column("num_lot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("date_peremption", TableInfo.Column("date_peremption", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("code_barre", TableInfo.Column("code_barre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("image_produit", TableInfo.Column("image_produit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("marque", TableInfo.Column("marque", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("modele", TableInfo.Column("modele", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("taille", TableInfo.Column("taille", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("pointure", TableInfo.Column("pointure", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("couleur", TableInfo.Column("couleur", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("genre", TableInfo.Column("genre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("saison", TableInfo.Column("saison", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("matiere", TableInfo.Column("matiere", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("poids_g", TableInfo.Column("poids_g", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("longueur_mm", TableInfo.Column("longueur_mm", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("largeur_mm", TableInfo.Column("largeur_mm", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("hauteur_mm", TableInfo.Column("hauteur_mm", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("parent_uuid", TableInfo.Column("parent_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("is_parent", TableInfo.Column("is_parent", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("version", TableInfo.Column("version", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("stock_at_last_sync", TableInfo.Column("stock_at_last_sync", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProduits.put("app_source", TableInfo.Column("app_source", "TEXT", true, 0, "'apk'", TableInfo.CREATED_FROM_ENTITY))
        val _infoProduits: TableInfo = TableInfo("produits", _columnsProduits, mutableSetOf(), mutableSetOf())
        val _existingProduits: TableInfo = TableInfo.read(connection, "produits")
        // Passing requires all 38 names. A produits table carrying extra columns from some other
        // layout still passes, because only missing names are counted.
        if (!_existingProduits.columns.keys.containsAll(_infoProduits.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "produits(com.syradex.e_shago.data.entity.Produit).\n Expected:\n" + _infoProduits + "\n Found:\n" + _existingProduits)
        }
        // Thirty-six expected names for factures. The four indexes created for this table,
        // including the unique code_facture that articles_factures depends on, are not checked
        // here.
        val _columnsFactures: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFactures.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("code_facture", TableInfo.Column("code_facture", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("device_id", TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("type_vente", TableInfo.Column("type_vente", "TEXT", true, 0, "'detail'", TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("type_facture", TableInfo.Column("type_facture", "TEXT", true, 0, "'vente'", TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("nature", TableInfo.Column("nature", "TEXT", true, 0, "'FACTURE'", TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("facture_origine_uuid", TableInfo.Column("facture_origine_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("facture_origine_code", TableInfo.Column("facture_origine_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("mode_paiement", TableInfo.Column("mode_paiement", "TEXT", true, 0, "'espece'", TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("mode_paiement_autre", TableInfo.Column("mode_paiement_autre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("type_client", TableInfo.Column("type_client", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("client_nom", TableInfo.Column("client_nom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("client_tel", TableInfo.Column("client_tel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("client_email", TableInfo.Column("client_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("client_adresse", TableInfo.Column("client_adresse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("client_nif", TableInfo.Column("client_nif", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("client_rccm", TableInfo.Column("client_rccm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("montant_ht", TableInfo.Column("montant_ht", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("taux_tva", TableInfo.Column("taux_tva", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("montant_tva", TableInfo.Column("montant_tva", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("taux_its", TableInfo.Column("taux_its", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("montant_its", TableInfo.Column("montant_its", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("type_remise", TableInfo.Column("type_remise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("valeur_remise", TableInfo.Column("valeur_remise", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("montant_remise", TableInfo.Column("montant_remise", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("montant_ttc", TableInfo.Column("montant_ttc", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("commentaire", TableInfo.Column("commentaire", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("statut", TableInfo.Column("statut", "TEXT", true, 0, "'brouillon'", TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("version", TableInfo.Column("version", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFactures.put("app_source", TableInfo.Column("app_source", "TEXT", true, 0, "'apk'", TableInfo.CREATED_FROM_ENTITY))
        val _infoFactures: TableInfo = TableInfo("factures", _columnsFactures, mutableSetOf(), mutableSetOf())
        val _existingFactures: TableInfo = TableInfo.read(connection, "factures")
        // A factures table that has every column but lost its unique index on code_facture still
        // passes this check.
        if (!_existingFactures.columns.keys.containsAll(_infoFactures.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "factures(com.syradex.e_shago.data.entity.Facture).\n Expected:\n" + _infoFactures + "\n Found:\n" + _existingFactures)
        }
        // Twenty-five expected names. The foreign key to factures is not in the expected
        // definition, because the foreign-key set below is empty, so a table without that
        // constraint still passes.
        val _columnsArticlesFactures: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsArticlesFactures.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("code_facture", TableInfo.Column("code_facture", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("produit_uuid", TableInfo.Column("produit_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("nom_produit", TableInfo.Column("nom_produit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("unite", TableInfo.Column("unite", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("quantite", TableInfo.Column("quantite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("prix_unitaire", TableInfo.Column("prix_unitaire", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("prix_total", TableInfo.Column("prix_total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("taux_tva_applique", TableInfo.Column("taux_tva_applique", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("montant_tva", TableInfo.Column("montant_tva", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("montant_ht", TableInfo.Column("montant_ht", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("montant_ttc", TableInfo.Column("montant_ttc", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("source_tva", TableInfo.Column("source_tva", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("variante_label", TableInfo.Column("variante_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("parent_produit_uuid", TableInfo.Column("parent_produit_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("taille_variante", TableInfo.Column("taille_variante", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("couleur_variante", TableInfo.Column("couleur_variante", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("pointure_variante", TableInfo.Column("pointure_variante", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("device_id", TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("version", TableInfo.Column("version", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticlesFactures.put("app_source", TableInfo.Column("app_source", "TEXT", true, 0, "'apk'", TableInfo.CREATED_FROM_ENTITY))
        val _infoArticlesFactures: TableInfo = TableInfo("articles_factures", _columnsArticlesFactures, mutableSetOf(), mutableSetOf())
        val _existingArticlesFactures: TableInfo = TableInfo.read(connection, "articles_factures")
        // For example, an articles_factures table lacking parent_produit_uuid fails here and stops
        // validation before logo_preferences is looked at.
        if (!_existingArticlesFactures.columns.keys.containsAll(_infoArticlesFactures.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "articles_factures(com.syradex.e_shago.data.entity.ArticleFacture).\n Expected:\n" + _infoArticlesFactures + "\n Found:\n" + _existingArticlesFactures)
        }
        // Eleven expected names. The unique index on code_entreprise is not part of the check.
        val _columnsLogoPreferences: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLogoPreferences.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogoPreferences.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogoPreferences.put("device_id", TableInfo.Column("device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogoPreferences.put("code_entreprise", TableInfo.Column("code_entreprise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogoPreferences.put("afficher_logo", TableInfo.Column("afficher_logo", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsLogoPreferences.put("taille_logo", TableInfo.Column("taille_logo", "INTEGER", true, 0, "100", TableInfo.CREATED_FROM_ENTITY))
        _columnsLogoPreferences.put("style_logo", TableInfo.Column("style_logo", "TEXT", true, 0, "'default'", TableInfo.CREATED_FROM_ENTITY))
        _columnsLogoPreferences.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogoPreferences.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogoPreferences.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogoPreferences.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoLogoPreferences: TableInfo = TableInfo("logo_preferences", _columnsLogoPreferences, mutableSetOf(), mutableSetOf())
        val _existingLogoPreferences: TableInfo = TableInfo.read(connection, "logo_preferences")
        // Fails if the live table lacks any of the eleven, for example style_logo.
        if (!_existingLogoPreferences.columns.keys.containsAll(_infoLogoPreferences.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "logo_preferences(com.syradex.e_shago.data.entity.LogoPreferences).\n Expected:\n" + _infoLogoPreferences + "\n Found:\n" + _existingLogoPreferences)
        }
        // Twelve expected names. The unique index on uuid_record is not verified here.
        val _columnsDeleteResultat: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDeleteResultat.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeleteResultat.put("nom_table_sqlite", TableInfo.Column("nom_table_sqlite", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeleteResultat.put("nom_table_sql", TableInfo.Column("nom_table_sql", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeleteResultat.put("uuid_record", TableInfo.Column("uuid_record", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeleteResultat.put("code_entreprise", TableInfo.Column("code_entreprise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeleteResultat.put("nom_element", TableInfo.Column("nom_element", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeleteResultat.put("statut", TableInfo.Column("statut", "TEXT", true, 0, "'PENDING'", TableInfo.CREATED_FROM_ENTITY))
        _columnsDeleteResultat.put("error_message", TableInfo.Column("error_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeleteResultat.put("retry_count", TableInfo.Column("retry_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDeleteResultat.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeleteResultat.put("date_last_sync", TableInfo.Column("date_last_sync", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeleteResultat.put("date_deleted", TableInfo.Column("date_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoDeleteResultat: TableInfo = TableInfo("delete_resultat", _columnsDeleteResultat, mutableSetOf(), mutableSetOf())
        val _existingDeleteResultat: TableInfo = TableInfo.read(connection, "delete_resultat")
        // Fails if, for instance, retry_count or date_deleted is missing.
        if (!_existingDeleteResultat.columns.keys.containsAll(_infoDeleteResultat.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "delete_resultat(com.syradex.e_shago.data.entity.DeleteResult).\n Expected:\n" + _infoDeleteResultat + "\n Found:\n" + _existingDeleteResultat)
        }
        // Thirty-nine expected names, the largest set after produits. Every contract and delivery
        // column counts, so a table missing objet_contrat fails.
        val _columnsDocumentsAdministratifs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDocumentsAdministratifs.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("numero_document", TableInfo.Column("numero_document", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("type_document", TableInfo.Column("type_document", "TEXT", true, 0, "'DEVIS'", TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("titre", TableInfo.Column("titre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("client_nom", TableInfo.Column("client_nom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("client_telephone", TableInfo.Column("client_telephone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("client_email", TableInfo.Column("client_email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("client_adresse", TableInfo.Column("client_adresse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("date_echeance", TableInfo.Column("date_echeance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("date_validite", TableInfo.Column("date_validite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("montant_total", TableInfo.Column("montant_total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("montant_tva", TableInfo.Column("montant_tva", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("montant_ht", TableInfo.Column("montant_ht", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("taux_tva", TableInfo.Column("taux_tva", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("taux_its", TableInfo.Column("taux_its", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("montant_its", TableInfo.Column("montant_its", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("remise_type", TableInfo.Column("remise_type", "TEXT", true, 0, "'POURCENTAGE'", TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("remise_valeur", TableInfo.Column("remise_valeur", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("montant_remise", TableInfo.Column("montant_remise", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("articles_json", TableInfo.Column("articles_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("conditions_paiement", TableInfo.Column("conditions_paiement", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("notes", TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("statut", TableInfo.Column("statut", "TEXT", true, 0, "'BROUILLON'", TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("entreprise_id", TableInfo.Column("entreprise_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("device_id", TableInfo.Column("device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("reference_commande", TableInfo.Column("reference_commande", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("mode_livraison", TableInfo.Column("mode_livraison", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("adresse_livraison", TableInfo.Column("adresse_livraison", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("duree_contrat", TableInfo.Column("duree_contrat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("partie_a", TableInfo.Column("partie_a", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("partie_b", TableInfo.Column("partie_b", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentsAdministratifs.put("objet_contrat", TableInfo.Column("objet_contrat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoDocumentsAdministratifs: TableInfo = TableInfo("documents_administratifs", _columnsDocumentsAdministratifs, mutableSetOf(), mutableSetOf())
        val _existingDocumentsAdministratifs: TableInfo = TableInfo.read(connection, "documents_administratifs")
        // Only names matter: a table with montant_total declared as TEXT would still pass, since
        // declared types are not compared.
        if (!_existingDocumentsAdministratifs.columns.keys.containsAll(_infoDocumentsAdministratifs.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "documents_administratifs(com.syradex.e_shago.data.entity.DocumentAdministratif).\n Expected:\n" + _infoDocumentsAdministratifs + "\n Found:\n" + _existingDocumentsAdministratifs)
        }
        // Twenty-five expected names. The table has no secondary indexes to speak of, and none
        // would be checked anyway.
        val _columnsDepenses: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDepenses.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("titre", TableInfo.Column("titre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("description", TableInfo.Column("description", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("montant", TableInfo.Column("montant", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("categorie", TableInfo.Column("categorie", "TEXT", true, 0, "'Autre'", TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("date_depense", TableInfo.Column("date_depense", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("date_echeance", TableInfo.Column("date_echeance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("est_planifiee", TableInfo.Column("est_planifiee", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("est_recurrente", TableInfo.Column("est_recurrente", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("frequence_recurrence", TableInfo.Column("frequence_recurrence", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("statut", TableInfo.Column("statut", "TEXT", true, 0, "'EN_ATTENTE'", TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("mode_paiement", TableInfo.Column("mode_paiement", "TEXT", true, 0, "'ESPECES'", TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("beneficiaire", TableInfo.Column("beneficiaire", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("reference", TableInfo.Column("reference", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("pieces_jointes", TableInfo.Column("pieces_jointes", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("rappel_jours_avant", TableInfo.Column("rappel_jours_avant", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("notification_id", TableInfo.Column("notification_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("entreprise_id", TableInfo.Column("entreprise_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("version", TableInfo.Column("version", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDepenses.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoDepenses: TableInfo = TableInfo("depenses", _columnsDepenses, mutableSetOf(), mutableSetOf())
        val _existingDepenses: TableInfo = TableInfo.read(connection, "depenses")
        // Fails if, for instance, pieces_jointes is missing from the live table.
        if (!_existingDepenses.columns.keys.containsAll(_infoDepenses.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "depenses(com.syradex.e_shago.data.entity.Depense).\n Expected:\n" + _infoDepenses + "\n Found:\n" + _existingDepenses)
        }
        // Twenty-four expected names. Both audio_path and audio_duration must exist even for
        // text-only notes.
        val _columnsNotes: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNotes.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("titre", TableInfo.Column("titre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("contenu", TableInfo.Column("contenu", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("type_note", TableInfo.Column("type_note", "TEXT", true, 0, "'TEXTE'", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("couleur", TableInfo.Column("couleur", "TEXT", true, 0, "'#FFFFFF'", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("audio_path", TableInfo.Column("audio_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("audio_duration", TableInfo.Column("audio_duration", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("est_epingle", TableInfo.Column("est_epingle", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("est_archive", TableInfo.Column("est_archive", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("est_planifie", TableInfo.Column("est_planifie", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("date_rappel", TableInfo.Column("date_rappel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("frequence_rappel", TableInfo.Column("frequence_rappel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("notification_id", TableInfo.Column("notification_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("notification_enabled", TableInfo.Column("notification_enabled", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("priorite", TableInfo.Column("priorite", "TEXT", true, 0, "'NORMALE'", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("tags", TableInfo.Column("tags", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("entreprise_id", TableInfo.Column("entreprise_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("version", TableInfo.Column("version", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoNotes: TableInfo = TableInfo("notes", _columnsNotes, mutableSetOf(), mutableSetOf())
        val _existingNotes: TableInfo = TableInfo.read(connection, "notes")
        // A notes table lacking notification_enabled fails here.
        if (!_existingNotes.columns.keys.containsAll(_infoNotes.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "notes(com.syradex.e_shago.data.entity.Note).\n Expected:\n" + _infoNotes + "\n Found:\n" + _existingNotes)
        }
        // Twenty-eight expected names, including both montant_verse and montant_restant.
        val _columnsCreances: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCreances.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("code_creance", TableInfo.Column("code_creance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("type_creance", TableInfo.Column("type_creance", "TEXT", true, 0, "'SIMPLE'", TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("client_nom", TableInfo.Column("client_nom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("client_telephone", TableInfo.Column("client_telephone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("client_email", TableInfo.Column("client_email", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("client_adresse", TableInfo.Column("client_adresse", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("montant_initial", TableInfo.Column("montant_initial", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("montant_verse", TableInfo.Column("montant_verse", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("montant_restant", TableInfo.Column("montant_restant", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("facture_uuid", TableInfo.Column("facture_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("code_facture", TableInfo.Column("code_facture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("description", TableInfo.Column("description", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("notes", TableInfo.Column("notes", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("date_echeance", TableInfo.Column("date_echeance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("rappel_active", TableInfo.Column("rappel_active", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("rappel_jours_avant", TableInfo.Column("rappel_jours_avant", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("notification_id", TableInfo.Column("notification_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("statut", TableInfo.Column("statut", "TEXT", true, 0, "'EN_COURS'", TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("entreprise_id", TableInfo.Column("entreprise_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("device_id", TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("version", TableInfo.Column("version", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCreances.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoCreances: TableInfo = TableInfo("creances", _columnsCreances, mutableSetOf(), mutableSetOf())
        val _existingCreances: TableInfo = TableInfo.read(connection, "creances")
        // Fails if any of the 28 is missing; the two unique indexes on uuid and code_creance are
        // not checked.
        if (!_existingCreances.columns.keys.containsAll(_infoCreances.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "creances(com.syradex.e_shago.data.entity.Creance).\n Expected:\n" + _infoCreances + "\n Found:\n" + _existingCreances)
        }
        // Eighteen expected names. The cascade foreign key to creances is neither expected nor
        // compared.
        val _columnsVersementsCreance: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVersementsCreance.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVersementsCreance.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVersementsCreance.put("creance_id", TableInfo.Column("creance_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVersementsCreance.put("creance_uuid", TableInfo.Column("creance_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVersementsCreance.put("montant", TableInfo.Column("montant", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVersementsCreance.put("mode_paiement", TableInfo.Column("mode_paiement", "TEXT", true, 0, "'ESPECES'", TableInfo.CREATED_FROM_ENTITY))
        _columnsVersementsCreance.put("reference_paiement", TableInfo.Column("reference_paiement", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsVersementsCreance.put("notes", TableInfo.Column("notes", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsVersementsCreance.put("date_versement", TableInfo.Column("date_versement", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVersementsCreance.put("recu_numero", TableInfo.Column("recu_numero", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsVersementsCreance.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsVersementsCreance.put("entreprise_id", TableInfo.Column("entreprise_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsVersementsCreance.put("device_id", TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVersementsCreance.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsVersementsCreance.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsVersementsCreance.put("version", TableInfo.Column("version", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsVersementsCreance.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVersementsCreance.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoVersementsCreance: TableInfo = TableInfo("versements_creance", _columnsVersementsCreance, mutableSetOf(), mutableSetOf())
        val _existingVersementsCreance: TableInfo = TableInfo.read(connection, "versements_creance")
        // A versements_creance table whose creance_id lacks its foreign key passes, provided all
        // eighteen columns exist.
        if (!_existingVersementsCreance.columns.keys.containsAll(_infoVersementsCreance.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "versements_creance(com.syradex.e_shago.data.entity.VersementCreance).\n Expected:\n" + _infoVersementsCreance + "\n Found:\n" + _existingVersementsCreance)
        }
        // Thirty-two expected names for projets.
        val _columnsProjets: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProjets.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("titre", TableInfo.Column("titre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("description", TableInfo.Column("description", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("categorie", TableInfo.Column("categorie", "TEXT", true, 0, "'PROJET'", TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("priorite", TableInfo.Column("priorite", "TEXT", true, 0, "'MOYENNE'", TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("statut", TableInfo.Column("statut", "TEXT", true, 0, "'A_FAIRE'", TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("progression", TableInfo.Column("progression", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("date_debut", TableInfo.Column("date_debut", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("date_fin", TableInfo.Column("date_fin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("heure_debut", TableInfo.Column("heure_debut", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("heure_fin", TableInfo.Column("heure_fin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("couleur", TableInfo.Column("couleur", "TEXT", true, 0, "'#2196F3'", TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("lieu", TableInfo.Column("lieu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("responsable", TableInfo.Column("responsable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("participants", TableInfo.Column("participants", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("budget", TableInfo.Column("budget", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("budget_utilise", TableInfo.Column("budget_utilise", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("rappel_active", TableInfo.Column("rappel_active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("rappel_minutes_avant", TableInfo.Column("rappel_minutes_avant", "INTEGER", true, 0, "30", TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("notification_id", TableInfo.Column("notification_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("est_recurrent", TableInfo.Column("est_recurrent", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("type_recurrence", TableInfo.Column("type_recurrence", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("fin_recurrence", TableInfo.Column("fin_recurrence", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("entreprise_id", TableInfo.Column("entreprise_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("device_id", TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("version", TableInfo.Column("version", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProjets.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoProjets: TableInfo = TableInfo("projets", _columnsProjets, mutableSetOf(), mutableSetOf())
        val _existingProjets: TableInfo = TableInfo.read(connection, "projets")
        // Fails if, for instance, fin_recurrence or budget_utilise is absent.
        if (!_existingProjets.columns.keys.containsAll(_infoProjets.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "projets(com.syradex.e_shago.data.entity.Projet).\n Expected:\n" + _infoProjets + "\n Found:\n" + _existingProjets)
        }
        // Thirty-two expected names, the same count as projets but a different set.
        val _columnsProspections: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProspections.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("titre", TableInfo.Column("titre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("description", TableInfo.Column("description", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("type_prospection", TableInfo.Column("type_prospection", "TEXT", true, 0, "'TERRAIN'", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("statut", TableInfo.Column("statut", "TEXT", true, 0, "'PLANIFIEE'", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("date_debut", TableInfo.Column("date_debut", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("date_fin", TableInfo.Column("date_fin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("objectif_contacts", TableInfo.Column("objectif_contacts", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("objectif_rdv", TableInfo.Column("objectif_rdv", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("objectif_ventes", TableInfo.Column("objectif_ventes", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("budget_estime", TableInfo.Column("budget_estime", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("budget_reel", TableInfo.Column("budget_reel", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("montant_estime", TableInfo.Column("montant_estime", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("montant_realise", TableInfo.Column("montant_realise", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("zones", TableInfo.Column("zones", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("planning_json", TableInfo.Column("planning_json", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("moyens_logistiques", TableInfo.Column("moyens_logistiques", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("equipe", TableInfo.Column("equipe", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("notes", TableInfo.Column("notes", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("couleur", TableInfo.Column("couleur", "TEXT", true, 0, "'#2196F3'", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("rappel_active", TableInfo.Column("rappel_active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("rappel_minutes_avant", TableInfo.Column("rappel_minutes_avant", "INTEGER", true, 0, "60", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("notification_id", TableInfo.Column("notification_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("entreprise_id", TableInfo.Column("entreprise_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("device_id", TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("version", TableInfo.Column("version", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProspections.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoProspections: TableInfo = TableInfo("prospections", _columnsProspections, mutableSetOf(), mutableSetOf())
        val _existingProspections: TableInfo = TableInfo.read(connection, "prospections")
        // Fails if, for instance, planning_json is missing.
        if (!_existingProspections.columns.keys.containsAll(_infoProspections.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "prospections(com.syradex.e_shago.data.entity.Prospection).\n Expected:\n" + _infoProspections + "\n Found:\n" + _existingProspections)
        }
        // Thirty-two expected names, including nullable latitude and longitude, which must exist
        // even when they hold no values.
        val _columnsContactsProspection: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsContactsProspection.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("prospection_id", TableInfo.Column("prospection_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("prospection_uuid", TableInfo.Column("prospection_uuid", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("nom", TableInfo.Column("nom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("prenom", TableInfo.Column("prenom", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("telephone", TableInfo.Column("telephone", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("email", TableInfo.Column("email", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("entreprise", TableInfo.Column("entreprise", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("fonction", TableInfo.Column("fonction", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("adresse", TableInfo.Column("adresse", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("zone", TableInfo.Column("zone", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("source", TableInfo.Column("source", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("statut", TableInfo.Column("statut", "TEXT", true, 0, "'NOUVEAU'", TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("niveau_interet", TableInfo.Column("niveau_interet", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("notes", TableInfo.Column("notes", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("date_contact", TableInfo.Column("date_contact", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("date_relance", TableInfo.Column("date_relance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("date_rdv", TableInfo.Column("date_rdv", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("montant_potentiel", TableInfo.Column("montant_potentiel", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("montant_realise", TableInfo.Column("montant_realise", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("historique_json", TableInfo.Column("historique_json", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("longitude", TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("entreprise_id", TableInfo.Column("entreprise_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("device_id", TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("version", TableInfo.Column("version", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactsProspection.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoContactsProspection: TableInfo = TableInfo("contacts_prospection", _columnsContactsProspection, mutableSetOf(), mutableSetOf())
        val _existingContactsProspection: TableInfo = TableInfo.read(connection, "contacts_prospection")
        // Fails if, for instance, historique_json is missing.
        if (!_existingContactsProspection.columns.keys.containsAll(_infoContactsProspection.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "contacts_prospection(com.syradex.e_shago.data.entity.ContactProspection).\n Expected:\n" + _infoContactsProspection + "\n Found:\n" + _existingContactsProspection)
        }
        // Fourteen expected names. A company row's nullable nif, rccm and logo must still exist as
        // columns.
        val _columnsEntreprise: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEntreprise.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEntreprise.put("code_entreprise", TableInfo.Column("code_entreprise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEntreprise.put("device_id", TableInfo.Column("device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEntreprise.put("nom_prenom", TableInfo.Column("nom_prenom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEntreprise.put("tel", TableInfo.Column("tel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEntreprise.put("email", TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEntreprise.put("nom_entreprise", TableInfo.Column("nom_entreprise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEntreprise.put("adresse", TableInfo.Column("adresse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEntreprise.put("nif", TableInfo.Column("nif", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEntreprise.put("rccm", TableInfo.Column("rccm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEntreprise.put("logo", TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEntreprise.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEntreprise.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEntreprise.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoEntreprise: TableInfo = TableInfo("entreprise", _columnsEntreprise, mutableSetOf(), mutableSetOf())
        val _existingEntreprise: TableInfo = TableInfo.read(connection, "entreprise")
        // Fails if any of the fourteen is missing, for example logo.
        if (!_existingEntreprise.columns.keys.containsAll(_infoEntreprise.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "entreprise(com.syradex.e_shago.data.entity.Entreprise).\n Expected:\n" + _infoEntreprise + "\n Found:\n" + _existingEntreprise)
        }
        // Twenty-two expected names, including all four nombre_ counters.
        val _columnsReceptionsMarchandise: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsReceptionsMarchandise.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceptionsMarchandise.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceptionsMarchandise.put("document_uuid", TableInfo.Column("document_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceptionsMarchandise.put("numero_document", TableInfo.Column("numero_document", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceptionsMarchandise.put("numero_reception", TableInfo.Column("numero_reception", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceptionsMarchandise.put("fournisseur_nom", TableInfo.Column("fournisseur_nom", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsReceptionsMarchandise.put("fournisseur_telephone", TableInfo.Column("fournisseur_telephone", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsReceptionsMarchandise.put("statut", TableInfo.Column("statut", "TEXT", true, 0, "'EN_ATTENTE'", TableInfo.CREATED_FROM_ENTITY))
        _columnsReceptionsMarchandise.put("nombre_articles_total", TableInfo.Column("nombre_articles_total", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsReceptionsMarchandise.put("nombre_articles_recus", TableInfo.Column("nombre_articles_recus", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsReceptionsMarchandise.put("nombre_produits_crees", TableInfo.Column("nombre_produits_crees", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsReceptionsMarchandise.put("nombre_stocks_mis_a_jour", TableInfo.Column("nombre_stocks_mis_a_jour", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsReceptionsMarchandise.put("notes", TableInfo.Column("notes", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsReceptionsMarchandise.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsReceptionsMarchandise.put("entreprise_id", TableInfo.Column("entreprise_id", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsReceptionsMarchandise.put("device_id", TableInfo.Column("device_id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsReceptionsMarchandise.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsReceptionsMarchandise.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsReceptionsMarchandise.put("version", TableInfo.Column("version", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsReceptionsMarchandise.put("date_reception", TableInfo.Column("date_reception", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceptionsMarchandise.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceptionsMarchandise.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoReceptionsMarchandise: TableInfo = TableInfo("receptions_marchandise", _columnsReceptionsMarchandise, mutableSetOf(), mutableSetOf())
        val _existingReceptionsMarchandise: TableInfo = TableInfo.read(connection, "receptions_marchandise")
        // Fails if, for instance, nombre_stocks_mis_a_jour is absent.
        if (!_existingReceptionsMarchandise.columns.keys.containsAll(_infoReceptionsMarchandise.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "receptions_marchandise(com.syradex.e_shago.data.entity.ReceptionMarchandise).\n Expected:\n" + _infoReceptionsMarchandise + "\n Found:\n" + _existingReceptionsMarchandise)
        }
        // Twenty-one expected names. The three indexes created for this table are not checked.
        val _columnsLignesReception: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLignesReception.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLignesReception.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLignesReception.put("reception_uuid", TableInfo.Column("reception_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLignesReception.put("produit_uuid", TableInfo.Column("produit_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLignesReception.put("produit_id", TableInfo.Column("produit_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLignesReception.put("designation", TableInfo.Column("designation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLignesReception.put("unite", TableInfo.Column("unite", "TEXT", true, 0, "'Pièce'", TableInfo.CREATED_FROM_ENTITY))
        _columnsLignesReception.put("code_barre", TableInfo.Column("code_barre", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsLignesReception.put("quantite_commandee", TableInfo.Column("quantite_commandee", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsLignesReception.put("quantite_recue", TableInfo.Column("quantite_recue", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsLignesReception.put("prix_achat_unitaire", TableInfo.Column("prix_achat_unitaire", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsLignesReception.put("prix_vente_suggere", TableInfo.Column("prix_vente_suggere", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsLignesReception.put("prix_grossiste_suggere", TableInfo.Column("prix_grossiste_suggere", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsLignesReception.put("stock_actuel", TableInfo.Column("stock_actuel", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsLignesReception.put("action", TableInfo.Column("action", "TEXT", true, 0, "'IGNORER'", TableInfo.CREATED_FROM_ENTITY))
        _columnsLignesReception.put("ajuster_prix", TableInfo.Column("ajuster_prix", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsLignesReception.put("is_processed", TableInfo.Column("is_processed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsLignesReception.put("message_traitement", TableInfo.Column("message_traitement", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsLignesReception.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsLignesReception.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLignesReception.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoLignesReception: TableInfo = TableInfo("lignes_reception", _columnsLignesReception, mutableSetOf(), mutableSetOf())
        val _existingLignesReception: TableInfo = TableInfo.read(connection, "lignes_reception")
        // Fails if, for instance, message_traitement or ajuster_prix is missing.
        if (!_existingLignesReception.columns.keys.containsAll(_infoLignesReception.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "lignes_reception(com.syradex.e_shago.data.entity.LigneReception).\n Expected:\n" + _infoLignesReception + "\n Found:\n" + _existingLignesReception)
        }
        // Twenty-five expected names, including both product keys, produit_uuid and produit_id.
        val _columnsMouvementsStock: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMouvementsStock.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("produit_uuid", TableInfo.Column("produit_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("produit_id", TableInfo.Column("produit_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("produit_nom", TableInfo.Column("produit_nom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("type_mouvement", TableInfo.Column("type_mouvement", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("quantite", TableInfo.Column("quantite", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("stock_avant", TableInfo.Column("stock_avant", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("stock_apres", TableInfo.Column("stock_apres", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("prix_unitaire", TableInfo.Column("prix_unitaire", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("montant_total", TableInfo.Column("montant_total", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("reference_type", TableInfo.Column("reference_type", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("reference_code", TableInfo.Column("reference_code", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("reference_uuid", TableInfo.Column("reference_uuid", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("notes", TableInfo.Column("notes", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("user_nom", TableInfo.Column("user_nom", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("entreprise_id", TableInfo.Column("entreprise_id", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("device_id", TableInfo.Column("device_id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("version", TableInfo.Column("version", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("date_mouvement", TableInfo.Column("date_mouvement", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMouvementsStock.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoMouvementsStock: TableInfo = TableInfo("mouvements_stock", _columnsMouvementsStock, mutableSetOf(), mutableSetOf())
        val _existingMouvementsStock: TableInfo = TableInfo.read(connection, "mouvements_stock")
        // Fails if, for instance, user_nom is missing.
        if (!_existingMouvementsStock.columns.keys.containsAll(_infoMouvementsStock.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "mouvements_stock(com.syradex.e_shago.data.entity.MouvementStock).\n Expected:\n" + _infoMouvementsStock + "\n Found:\n" + _existingMouvementsStock)
        }
        // Twenty-eight expected names, from the targeting columns to the display and read-state
        // flags.
        val _columnsNotificationsSysteme: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNotificationsSysteme.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("titre", TableInfo.Column("titre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("message", TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("type_notification", TableInfo.Column("type_notification", "TEXT", true, 0, "'SIMPLE'", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("priorite", TableInfo.Column("priorite", "TEXT", true, 0, "'NORMALE'", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("cible_type", TableInfo.Column("cible_type", "TEXT", true, 0, "'TOUS'", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("cible_code_entreprise", TableInfo.Column("cible_code_entreprise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("cible_user_id", TableInfo.Column("cible_user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("date_debut", TableInfo.Column("date_debut", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("date_fin", TableInfo.Column("date_fin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("bloquer_app", TableInfo.Column("bloquer_app", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("date_blocage", TableInfo.Column("date_blocage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("message_blocage", TableInfo.Column("message_blocage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("version_min_requise", TableInfo.Column("version_min_requise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("url_mise_a_jour", TableInfo.Column("url_mise_a_jour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("icone", TableInfo.Column("icone", "TEXT", true, 0, "'info'", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("couleur", TableInfo.Column("couleur", "TEXT", true, 0, "'#2196F3'", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("image_url", TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("action_type", TableInfo.Column("action_type", "TEXT", true, 0, "'NONE'", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("action_data", TableInfo.Column("action_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("est_lue", TableInfo.Column("est_lue", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("est_masquee", TableInfo.Column("est_masquee", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("est_epingle", TableInfo.Column("est_epingle", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("date_lecture", TableInfo.Column("date_lecture", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("version", TableInfo.Column("version", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsSysteme.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoNotificationsSysteme: TableInfo = TableInfo("notifications_systeme", _columnsNotificationsSysteme, mutableSetOf(), mutableSetOf())
        val _existingNotificationsSysteme: TableInfo = TableInfo.read(connection, "notifications_systeme")
        // Fails if, for instance, version_min_requise or date_blocage is absent.
        if (!_existingNotificationsSysteme.columns.keys.containsAll(_infoNotificationsSysteme.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "notifications_systeme(com.syradex.e_shago.data.entity.NotificationSysteme).\n Expected:\n" + _infoNotificationsSysteme + "\n Found:\n" + _existingNotificationsSysteme)
        }
        // Fifteen expected names. The table has no version or is_delete column to expect.
        val _columnsNotificationsInternes: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNotificationsInternes.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsInternes.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsInternes.put("type_notification", TableInfo.Column("type_notification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsInternes.put("titre", TableInfo.Column("titre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsInternes.put("message", TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsInternes.put("priorite", TableInfo.Column("priorite", "TEXT", true, 0, "'NORMALE'", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsInternes.put("reference_type", TableInfo.Column("reference_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsInternes.put("reference_id", TableInfo.Column("reference_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsInternes.put("reference_uuid", TableInfo.Column("reference_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsInternes.put("data_json", TableInfo.Column("data_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsInternes.put("est_lue", TableInfo.Column("est_lue", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsInternes.put("est_masquee", TableInfo.Column("est_masquee", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsInternes.put("date_lecture", TableInfo.Column("date_lecture", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsInternes.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationsInternes.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoNotificationsInternes: TableInfo = TableInfo("notifications_internes", _columnsNotificationsInternes, mutableSetOf(), mutableSetOf())
        val _existingNotificationsInternes: TableInfo = TableInfo.read(connection, "notifications_internes")
        // Fails if, for instance, data_json is missing.
        if (!_existingNotificationsInternes.columns.keys.containsAll(_infoNotificationsInternes.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "notifications_internes(com.syradex.e_shago.data.entity.NotificationInterne).\n Expected:\n" + _infoNotificationsInternes + "\n Found:\n" + _existingNotificationsInternes)
        }
        // Seventeen expected names. date_debut and date_fin are expected as TEXT, but since types
        // are not compared, an INTEGER column with those names would also pass.
        val _columnsLicences: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLicences.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLicences.put("code_licence", TableInfo.Column("code_licence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLicences.put("code_entreprise", TableInfo.Column("code_entreprise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLicences.put("type_licence", TableInfo.Column("type_licence", "TEXT", true, 0, "'TRIAL'", TableInfo.CREATED_FROM_ENTITY))
        _columnsLicences.put("statut", TableInfo.Column("statut", "TEXT", true, 0, "'ACTIVE'", TableInfo.CREATED_FROM_ENTITY))
        _columnsLicences.put("date_debut", TableInfo.Column("date_debut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLicences.put("date_fin", TableInfo.Column("date_fin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLicences.put("jours_restants", TableInfo.Column("jours_restants", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsLicences.put("nb_utilisateurs_max", TableInfo.Column("nb_utilisateurs_max", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsLicences.put("nb_produits_max", TableInfo.Column("nb_produits_max", "INTEGER", true, 0, "100", TableInfo.CREATED_FROM_ENTITY))
        _columnsLicences.put("nb_factures_max", TableInfo.Column("nb_factures_max", "INTEGER", true, 0, "50", TableInfo.CREATED_FROM_ENTITY))
        _columnsLicences.put("fonctionnalites", TableInfo.Column("fonctionnalites", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLicences.put("prix", TableInfo.Column("prix", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsLicences.put("devise", TableInfo.Column("devise", "TEXT", true, 0, "'XOF'", TableInfo.CREATED_FROM_ENTITY))
        _columnsLicences.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsLicences.put("date_creation", TableInfo.Column("date_creation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLicences.put("date_modification", TableInfo.Column("date_modification", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoLicences: TableInfo = TableInfo("licences", _columnsLicences, mutableSetOf(), mutableSetOf())
        val _existingLicences: TableInfo = TableInfo.read(connection, "licences")
        // Fails if, for instance, devise or jours_restants is missing.
        if (!_existingLicences.columns.keys.containsAll(_infoLicences.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "licences(com.syradex.e_shago.data.entity.Licence).\n Expected:\n" + _infoLicences + "\n Found:\n" + _existingLicences)
        }
        // Eleven expected names, the same set that tags uses.
        val _columnsCategoriesProduits: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCategoriesProduits.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoriesProduits.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoriesProduits.put("device_id", TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoriesProduits.put("nom", TableInfo.Column("nom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoriesProduits.put("couleur", TableInfo.Column("couleur", "TEXT", true, 0, "'#2196F3'", TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoriesProduits.put("icone", TableInfo.Column("icone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoriesProduits.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoriesProduits.put("version", TableInfo.Column("version", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoriesProduits.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoriesProduits.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoriesProduits.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoCategoriesProduits: TableInfo = TableInfo("categories_produits", _columnsCategoriesProduits, mutableSetOf(), mutableSetOf())
        val _existingCategoriesProduits: TableInfo = TableInfo.read(connection, "categories_produits")
        // Fails if, for instance, icone is missing.
        if (!_existingCategoriesProduits.columns.keys.containsAll(_infoCategoriesProduits.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "categories_produits(com.syradex.e_shago.data.entity.CategorieProduit).\n Expected:\n" + _infoCategoriesProduits + "\n Found:\n" + _existingCategoriesProduits)
        }
        // Eleven expected names, the same layout as categories_produits.
        val _columnsTags: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTags.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTags.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTags.put("device_id", TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTags.put("nom", TableInfo.Column("nom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTags.put("couleur", TableInfo.Column("couleur", "TEXT", true, 0, "'#2196F3'", TableInfo.CREATED_FROM_ENTITY))
        _columnsTags.put("icone", TableInfo.Column("icone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTags.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsTags.put("version", TableInfo.Column("version", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsTags.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsTags.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTags.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoTags: TableInfo = TableInfo("tags", _columnsTags, mutableSetOf(), mutableSetOf())
        val _existingTags: TableInfo = TableInfo.read(connection, "tags")
        // Fails if any of the eleven is missing; the non-unique index on nom is not checked.
        if (!_existingTags.columns.keys.containsAll(_infoTags.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "tags(com.syradex.e_shago.data.entity.Tag).\n Expected:\n" + _infoTags + "\n Found:\n" + _existingTags)
        }
        // Ten expected names. The unique pair index on produit_uuid and tag_uuid is not verified,
        // so a table without it passes.
        val _columnsProduitTags: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProduitTags.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduitTags.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduitTags.put("device_id", TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduitTags.put("produit_uuid", TableInfo.Column("produit_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduitTags.put("tag_uuid", TableInfo.Column("tag_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduitTags.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProduitTags.put("version", TableInfo.Column("version", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsProduitTags.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProduitTags.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduitTags.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoProduitTags: TableInfo = TableInfo("produit_tags", _columnsProduitTags, mutableSetOf(), mutableSetOf())
        val _existingProduitTags: TableInfo = TableInfo.read(connection, "produit_tags")
        // Fails if, for instance, tag_uuid is missing.
        if (!_existingProduitTags.columns.keys.containsAll(_infoProduitTags.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "produit_tags(com.syradex.e_shago.data.entity.ProduitTag).\n Expected:\n" + _infoProduitTags + "\n Found:\n" + _existingProduitTags)
        }
        // Twelve expected names. The unique pair on produit_uuid and cle is not verified here.
        val _columnsProduitAttributs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProduitAttributs.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduitAttributs.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduitAttributs.put("device_id", TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduitAttributs.put("produit_uuid", TableInfo.Column("produit_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduitAttributs.put("cle", TableInfo.Column("cle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduitAttributs.put("valeur", TableInfo.Column("valeur", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduitAttributs.put("unite", TableInfo.Column("unite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduitAttributs.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProduitAttributs.put("version", TableInfo.Column("version", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsProduitAttributs.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsProduitAttributs.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduitAttributs.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoProduitAttributs: TableInfo = TableInfo("produit_attributs", _columnsProduitAttributs, mutableSetOf(), mutableSetOf())
        val _existingProduitAttributs: TableInfo = TableInfo.read(connection, "produit_attributs")
        // Fails if, for instance, cle or unite is missing.
        if (!_existingProduitAttributs.columns.keys.containsAll(_infoProduitAttributs.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "produit_attributs(com.syradex.e_shago.data.entity.ProduitAttribut).\n Expected:\n" + _infoProduitAttributs + "\n Found:\n" + _existingProduitAttributs)
        }
        // Twenty-two expected names covering both the local and the cloud side of a conflict.
        val _columnsSyncConflicts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSyncConflicts.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("conflict_uuid", TableInfo.Column("conflict_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("table_name", TableInfo.Column("table_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("record_uuid", TableInfo.Column("record_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("conflict_type", TableInfo.Column("conflict_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("local_data_json", TableInfo.Column("local_data_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("local_version", TableInfo.Column("local_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("local_date_modification", TableInfo.Column("local_date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("local_device_id", TableInfo.Column("local_device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("cloud_data_json", TableInfo.Column("cloud_data_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("cloud_version", TableInfo.Column("cloud_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("cloud_date_modification", TableInfo.Column("cloud_date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("cloud_device_id", TableInfo.Column("cloud_device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("field_differences", TableInfo.Column("field_differences", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("is_resolved", TableInfo.Column("is_resolved", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("resolution_choice", TableInfo.Column("resolution_choice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("merged_data_json", TableInfo.Column("merged_data_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("resolution_date", TableInfo.Column("resolution_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("code_entreprise", TableInfo.Column("code_entreprise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("date_detection", TableInfo.Column("date_detection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("sync_session_id", TableInfo.Column("sync_session_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoSyncConflicts: TableInfo = TableInfo("sync_conflicts", _columnsSyncConflicts, mutableSetOf(), mutableSetOf())
        val _existingSyncConflicts: TableInfo = TableInfo.read(connection, "sync_conflicts")
        // Fails if, for instance, merged_data_json or sync_session_id is missing.
        if (!_existingSyncConflicts.columns.keys.containsAll(_infoSyncConflicts.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "sync_conflicts(com.syradex.e_shago.data.entity.SyncConflict).\n Expected:\n" + _infoSyncConflicts + "\n Found:\n" + _existingSyncConflicts)
        }
        // Eighteen expected names, every one of them NOT NULL in createAllTables.
        val _columnsPosWorkflowConfig: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPosWorkflowConfig.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPosWorkflowConfig.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPosWorkflowConfig.put("code_entreprise", TableInfo.Column("code_entreprise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPosWorkflowConfig.put("show_cart_modal", TableInfo.Column("show_cart_modal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPosWorkflowConfig.put("show_full_facturation", TableInfo.Column("show_full_facturation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPosWorkflowConfig.put("show_print_choice", TableInfo.Column("show_print_choice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPosWorkflowConfig.put("auto_output", TableInfo.Column("auto_output", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPosWorkflowConfig.put("show_type_vente", TableInfo.Column("show_type_vente", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPosWorkflowConfig.put("show_type_facture", TableInfo.Column("show_type_facture", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPosWorkflowConfig.put("show_mode_paiement", TableInfo.Column("show_mode_paiement", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPosWorkflowConfig.put("show_taxes", TableInfo.Column("show_taxes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPosWorkflowConfig.put("show_remise", TableInfo.Column("show_remise", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPosWorkflowConfig.put("show_commentaire", TableInfo.Column("show_commentaire", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPosWorkflowConfig.put("client_fields_json", TableInfo.Column("client_fields_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPosWorkflowConfig.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPosWorkflowConfig.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPosWorkflowConfig.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPosWorkflowConfig.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoPosWorkflowConfig: TableInfo = TableInfo("pos_workflow_config", _columnsPosWorkflowConfig, mutableSetOf(), mutableSetOf())
        val _existingPosWorkflowConfig: TableInfo = TableInfo.read(connection, "pos_workflow_config")
        // Fails if any show_ flag is missing, for example show_commentaire.
        if (!_existingPosWorkflowConfig.columns.keys.containsAll(_infoPosWorkflowConfig.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "pos_workflow_config(com.syradex.e_shago.data.entity.PosWorkflowConfig).\n Expected:\n" + _infoPosWorkflowConfig + "\n Found:\n" + _existingPosWorkflowConfig)
        }
        // Twelve expected names.
        val _columnsModesPaiementConfig: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsModesPaiementConfig.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsModesPaiementConfig.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsModesPaiementConfig.put("code_entreprise", TableInfo.Column("code_entreprise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsModesPaiementConfig.put("code_mode", TableInfo.Column("code_mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsModesPaiementConfig.put("libelle", TableInfo.Column("libelle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsModesPaiementConfig.put("est_accepte", TableInfo.Column("est_accepte", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsModesPaiementConfig.put("est_defaut", TableInfo.Column("est_defaut", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsModesPaiementConfig.put("ordre_affichage", TableInfo.Column("ordre_affichage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsModesPaiementConfig.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsModesPaiementConfig.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsModesPaiementConfig.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsModesPaiementConfig.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoModesPaiementConfig: TableInfo = TableInfo("modes_paiement_config", _columnsModesPaiementConfig, mutableSetOf(), mutableSetOf())
        val _existingModesPaiementConfig: TableInfo = TableInfo.read(connection, "modes_paiement_config")
        // Fails if, for instance, ordre_affichage or est_defaut is missing.
        if (!_existingModesPaiementConfig.columns.keys.containsAll(_infoModesPaiementConfig.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "modes_paiement_config(com.syradex.e_shago.data.entity.ModePaiementConfig).\n Expected:\n" + _infoModesPaiementConfig + "\n Found:\n" + _existingModesPaiementConfig)
        }
        // Twelve expected names. The table is named contacts although its message names
        // ClientContact; the check uses the table name.
        val _columnsContacts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsContacts.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("code_entreprise", TableInfo.Column("code_entreprise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("type_contact", TableInfo.Column("type_contact", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("nom_complet", TableInfo.Column("nom_complet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("telephone", TableInfo.Column("telephone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("adresse", TableInfo.Column("adresse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoContacts: TableInfo = TableInfo("contacts", _columnsContacts, mutableSetOf(), mutableSetOf())
        val _existingContacts: TableInfo = TableInfo.read(connection, "contacts")
        // Fails if, for instance, notes or type_contact is missing.
        if (!_existingContacts.columns.keys.containsAll(_infoContacts.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "contacts(com.syradex.e_shago.data.entity.ClientContact).\n Expected:\n" + _infoContacts + "\n Found:\n" + _existingContacts)
        }
        // Twenty-two expected names, including the optional ack_status and expires_at.
        val _columnsWhatsappSalesLogs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWhatsappSalesLogs.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWhatsappSalesLogs.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWhatsappSalesLogs.put("code_entreprise", TableInfo.Column("code_entreprise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWhatsappSalesLogs.put("facture_uuid", TableInfo.Column("facture_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWhatsappSalesLogs.put("code_facture", TableInfo.Column("code_facture", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWhatsappSalesLogs.put("client_nom", TableInfo.Column("client_nom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWhatsappSalesLogs.put("whatsapp_number", TableInfo.Column("whatsapp_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWhatsappSalesLogs.put("whatsapp_raw", TableInfo.Column("whatsapp_raw", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWhatsappSalesLogs.put("montant_ttc", TableInfo.Column("montant_ttc", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWhatsappSalesLogs.put("mode_paiement", TableInfo.Column("mode_paiement", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWhatsappSalesLogs.put("format_envoi", TableInfo.Column("format_envoi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWhatsappSalesLogs.put("type_declencheur", TableInfo.Column("type_declencheur", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWhatsappSalesLogs.put("statut_envoi", TableInfo.Column("statut_envoi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWhatsappSalesLogs.put("message_id", TableInfo.Column("message_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWhatsappSalesLogs.put("session_id", TableInfo.Column("session_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWhatsappSalesLogs.put("sender_phone", TableInfo.Column("sender_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWhatsappSalesLogs.put("erreur_detail", TableInfo.Column("erreur_detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWhatsappSalesLogs.put("articles_resume", TableInfo.Column("articles_resume", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWhatsappSalesLogs.put("date_vente", TableInfo.Column("date_vente", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWhatsappSalesLogs.put("date_envoi", TableInfo.Column("date_envoi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWhatsappSalesLogs.put("ack_status", TableInfo.Column("ack_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWhatsappSalesLogs.put("expires_at", TableInfo.Column("expires_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoWhatsappSalesLogs: TableInfo = TableInfo("whatsapp_sales_logs", _columnsWhatsappSalesLogs, mutableSetOf(), mutableSetOf())
        val _existingWhatsappSalesLogs: TableInfo = TableInfo.read(connection, "whatsapp_sales_logs")
        // Fails if, for instance, expires_at is missing.
        if (!_existingWhatsappSalesLogs.columns.keys.containsAll(_infoWhatsappSalesLogs.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "whatsapp_sales_logs(com.syradex.e_shago.data.entity.WhatsAppSaleLog).\n Expected:\n" + _infoWhatsappSalesLogs + "\n Found:\n" + _existingWhatsappSalesLogs)
        }
        // Nineteen expected names for held sales.
        val _columnsVentesEnAttente: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVentesEnAttente.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVentesEnAttente.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVentesEnAttente.put("reference_label", TableInfo.Column("reference_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVentesEnAttente.put("code_entreprise", TableInfo.Column("code_entreprise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVentesEnAttente.put("client_nom", TableInfo.Column("client_nom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVentesEnAttente.put("client_telephone", TableInfo.Column("client_telephone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVentesEnAttente.put("client_email", TableInfo.Column("client_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVentesEnAttente.put("client_adresse", TableInfo.Column("client_adresse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVentesEnAttente.put("client_type", TableInfo.Column("client_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVentesEnAttente.put("type_vente", TableInfo.Column("type_vente", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVentesEnAttente.put("mode_paiement", TableInfo.Column("mode_paiement", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVentesEnAttente.put("remise_valeur", TableInfo.Column("remise_valeur", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVentesEnAttente.put("type_remise", TableInfo.Column("type_remise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVentesEnAttente.put("taux_tva", TableInfo.Column("taux_tva", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVentesEnAttente.put("taux_its", TableInfo.Column("taux_its", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVentesEnAttente.put("articles_json", TableInfo.Column("articles_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVentesEnAttente.put("montant_total", TableInfo.Column("montant_total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVentesEnAttente.put("commentaire", TableInfo.Column("commentaire", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVentesEnAttente.put("date_held", TableInfo.Column("date_held", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoVentesEnAttente: TableInfo = TableInfo("ventes_en_attente", _columnsVentesEnAttente, mutableSetOf(), mutableSetOf())
        val _existingVentesEnAttente: TableInfo = TableInfo.read(connection, "ventes_en_attente")
        // Fails if, for instance, date_held or articles_json is missing.
        if (!_existingVentesEnAttente.columns.keys.containsAll(_infoVentesEnAttente.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "ventes_en_attente(com.syradex.e_shago.data.entity.VenteEnAttente).\n Expected:\n" + _infoVentesEnAttente + "\n Found:\n" + _existingVentesEnAttente)
        }
        // Fourteen expected names. Every column except device_id is expected NOT NULL, including
        // app_source, which has no default in this table.
        val _columnsReglesBogo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsReglesBogo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesBogo.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesBogo.put("device_id", TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesBogo.put("code_entreprise", TableInfo.Column("code_entreprise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesBogo.put("produit_uuid", TableInfo.Column("produit_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesBogo.put("quantite_achetee", TableInfo.Column("quantite_achetee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesBogo.put("quantite_offerte", TableInfo.Column("quantite_offerte", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesBogo.put("is_active", TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesBogo.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesBogo.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesBogo.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesBogo.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesBogo.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesBogo.put("app_source", TableInfo.Column("app_source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoReglesBogo: TableInfo = TableInfo("regles_bogo", _columnsReglesBogo, mutableSetOf(), mutableSetOf())
        val _existingReglesBogo: TableInfo = TableInfo.read(connection, "regles_bogo")
        // Fails if, for instance, quantite_offerte is missing.
        if (!_existingReglesBogo.columns.keys.containsAll(_infoReglesBogo.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "regles_bogo(com.syradex.e_shago.data.entity.RegleBogo).\n Expected:\n" + _infoReglesBogo + "\n Found:\n" + _existingReglesBogo)
        }
        // Fourteen expected names, with quantite_min and prix_unitaire_reduit as the rule columns.
        val _columnsReglesPrixVolume: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsReglesPrixVolume.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesPrixVolume.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesPrixVolume.put("device_id", TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesPrixVolume.put("code_entreprise", TableInfo.Column("code_entreprise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesPrixVolume.put("produit_uuid", TableInfo.Column("produit_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesPrixVolume.put("quantite_min", TableInfo.Column("quantite_min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesPrixVolume.put("prix_unitaire_reduit", TableInfo.Column("prix_unitaire_reduit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesPrixVolume.put("is_active", TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesPrixVolume.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesPrixVolume.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesPrixVolume.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesPrixVolume.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesPrixVolume.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesPrixVolume.put("app_source", TableInfo.Column("app_source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoReglesPrixVolume: TableInfo = TableInfo("regles_prix_volume", _columnsReglesPrixVolume, mutableSetOf(), mutableSetOf())
        val _existingReglesPrixVolume: TableInfo = TableInfo.read(connection, "regles_prix_volume")
        // Fails if, for instance, prix_unitaire_reduit is missing.
        if (!_existingReglesPrixVolume.columns.keys.containsAll(_infoReglesPrixVolume.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "regles_prix_volume(com.syradex.e_shago.data.entity.ReglePrixVolume).\n Expected:\n" + _infoReglesPrixVolume + "\n Found:\n" + _existingReglesPrixVolume)
        }
        // Fourteen expected names, with quantite_lot and prix_lot as the rule columns.
        val _columnsReglesTarificationLots: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsReglesTarificationLots.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesTarificationLots.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesTarificationLots.put("device_id", TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesTarificationLots.put("code_entreprise", TableInfo.Column("code_entreprise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesTarificationLots.put("produit_uuid", TableInfo.Column("produit_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesTarificationLots.put("quantite_lot", TableInfo.Column("quantite_lot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesTarificationLots.put("prix_lot", TableInfo.Column("prix_lot", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesTarificationLots.put("is_active", TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesTarificationLots.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesTarificationLots.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesTarificationLots.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesTarificationLots.put("date_creation", TableInfo.Column("date_creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesTarificationLots.put("date_modification", TableInfo.Column("date_modification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReglesTarificationLots.put("app_source", TableInfo.Column("app_source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoReglesTarificationLots: TableInfo = TableInfo("regles_tarification_lots", _columnsReglesTarificationLots, mutableSetOf(), mutableSetOf())
        val _existingReglesTarificationLots: TableInfo = TableInfo.read(connection, "regles_tarification_lots")
        // Fails if, for instance, prix_lot is missing.
        if (!_existingReglesTarificationLots.columns.keys.containsAll(_infoReglesTarificationLots.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "regles_tarification_lots(com.syradex.e_shago.data.entity.RegleTarificationLot).\n Expected:\n" + _infoReglesTarificationLots + "\n Found:\n" + _existingReglesTarificationLots)
        }
        // Fourteen expected names. The unique index on op_uuid is not verified, so a live log
        // without it still passes.
        val _columnsLanEventLog: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLanEventLog.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanEventLog.put("seq", TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanEventLog.put("server_term", TableInfo.Column("server_term", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanEventLog.put("server_epoch", TableInfo.Column("server_epoch", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanEventLog.put("op_uuid", TableInfo.Column("op_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanEventLog.put("entity_type", TableInfo.Column("entity_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanEventLog.put("entity_uuid", TableInfo.Column("entity_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanEventLog.put("origin_device_id", TableInfo.Column("origin_device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanEventLog.put("origin_user_id", TableInfo.Column("origin_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanEventLog.put("payload_json", TableInfo.Column("payload_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanEventLog.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanEventLog.put("supersedes_op_uuid", TableInfo.Column("supersedes_op_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanEventLog.put("origin_device_local_seq", TableInfo.Column("origin_device_local_seq", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsLanEventLog.put("source_sync", TableInfo.Column("source_sync", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _infoLanEventLog: TableInfo = TableInfo("lan_event_log", _columnsLanEventLog, mutableSetOf(), mutableSetOf())
        val _existingLanEventLog: TableInfo = TableInfo.read(connection, "lan_event_log")
        // Fails if, for instance, origin_device_local_seq or source_sync is missing.
        if (!_existingLanEventLog.columns.keys.containsAll(_infoLanEventLog.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "lan_event_log(com.syradex.e_shago.data.entity.LanEventLog).\n Expected:\n" + _infoLanEventLog + "\n Found:\n" + _existingLanEventLog)
        }
        // Twenty-three expected names, including the routing columns sync_target and table_name
        // and the three linked_document_ columns.
        val _columnsLanOutbox: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLanOutbox.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanOutbox.put("op_uuid", TableInfo.Column("op_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanOutbox.put("op_type", TableInfo.Column("op_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanOutbox.put("entity_uuid", TableInfo.Column("entity_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanOutbox.put("base_seq", TableInfo.Column("base_seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanOutbox.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanOutbox.put("station_prefix", TableInfo.Column("station_prefix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanOutbox.put("payload_json", TableInfo.Column("payload_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanOutbox.put("client_ts_corrected", TableInfo.Column("client_ts_corrected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanOutbox.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanOutbox.put("retry_count", TableInfo.Column("retry_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanOutbox.put("last_error", TableInfo.Column("last_error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanOutbox.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanOutbox.put("created_by_device", TableInfo.Column("created_by_device", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsLanOutbox.put("next_retry_at", TableInfo.Column("next_retry_at", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsLanOutbox.put("acked_at", TableInfo.Column("acked_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanOutbox.put("app_source", TableInfo.Column("app_source", "TEXT", true, 0, "'apk'", TableInfo.CREATED_FROM_ENTITY))
        _columnsLanOutbox.put("sync_target", TableInfo.Column("sync_target", "TEXT", true, 0, "'lan'", TableInfo.CREATED_FROM_ENTITY))
        _columnsLanOutbox.put("entity_type", TableInfo.Column("entity_type", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsLanOutbox.put("table_name", TableInfo.Column("table_name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsLanOutbox.put("linked_document_type", TableInfo.Column("linked_document_type", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsLanOutbox.put("linked_document_code", TableInfo.Column("linked_document_code", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsLanOutbox.put("linked_document_uuid", TableInfo.Column("linked_document_uuid", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        val _infoLanOutbox: TableInfo = TableInfo("lan_outbox", _columnsLanOutbox, mutableSetOf(), mutableSetOf())
        val _existingLanOutbox: TableInfo = TableInfo.read(connection, "lan_outbox")
        // Fails if, for instance, linked_document_uuid or next_retry_at is missing.
        if (!_existingLanOutbox.columns.keys.containsAll(_infoLanOutbox.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "lan_outbox(com.syradex.e_shago.data.entity.LanOutboxOp).\n Expected:\n" + _infoLanOutbox + "\n Found:\n" + _existingLanOutbox)
        }
        // Twelve expected names. The unique index on device_id is not checked.
        val _columnsLanPeers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLanPeers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanPeers.put("device_id", TableInfo.Column("device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanPeers.put("device_name", TableInfo.Column("device_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanPeers.put("station_prefix", TableInfo.Column("station_prefix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanPeers.put("ip_address", TableInfo.Column("ip_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanPeers.put("platform", TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanPeers.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanPeers.put("user_name", TableInfo.Column("user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanPeers.put("user_role", TableInfo.Column("user_role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanPeers.put("last_applied_seq", TableInfo.Column("last_applied_seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanPeers.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanPeers.put("last_seen_at", TableInfo.Column("last_seen_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoLanPeers: TableInfo = TableInfo("lan_peers", _columnsLanPeers, mutableSetOf(), mutableSetOf())
        val _existingLanPeers: TableInfo = TableInfo.read(connection, "lan_peers")
        // lan_peers is the last table checked, so a failure here means the 37 tables before it all
        // passed.
        if (!_existingLanPeers.columns.keys.containsAll(_infoLanPeers.columns.keys)) {
          return RoomOpenDelegate.ValidationResult(false, "lan_peers(com.syradex.e_shago.data.entity.LanPeerStation).\n Expected:\n" + _infoLanPeers + "\n Found:\n" + _existingLanPeers)
        }
        // Reached only when all 38 tables passed. The message is null because there is nothing to
        // report.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * The tracker knows only the names given here, so a table left out would never notify observers
   * when it changes. The shadow-table map stays empty because no table is created as a full-text
   * table, and the view map stays empty because createAllTables defines no views.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // These are SQL table names, not entity class names: for example 'contacts', not
    // ClientContact. A name that does not match a real table breaks change tracking for that
    // table.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "users", "accreditations", "produits", "factures", "articles_factures", "logo_preferences", "delete_resultat", "documents_administratifs", "depenses", "notes", "creances", "versements_creance", "projets", "prospections", "contacts_prospection", "entreprise", "receptions_marchandise", "lignes_reception", "mouvements_stock", "notifications_systeme", "notifications_internes", "licences", "categories_produits", "tags", "produit_tags", "produit_attributs", "sync_conflicts", "pos_workflow_config", "modes_paiement_config", "contacts", "whatsapp_sales_logs", "ventes_en_attente", "regles_bogo", "regles_prix_volume", "regles_tarification_lots", "lan_event_log", "lan_outbox", "lan_peers")
  }

  /**
   * Deletes every row from the 38 listed tables but keeps the tables, indexes and
   * room_master_table, so the schema and identity hash survive and the file still opens without
   * migration. Deleting rows does not reset the AUTOINCREMENT counters in sqlite_sequence: if
   * users reached id 40, the next user after a clear still gets 41.
   */
  public override fun clearAllTables() {
    // With false as the first argument, performClear does no foreign-key deferral and deletes
    // table by table in list order. Parents come before children (factures before
    // articles_factures, creances before versements_creance), so with enforcement on, the cascades
    // empty the child tables before their own DELETE reaches them.
    super.performClear(false, "users", "accreditations", "produits", "factures", "articles_factures", "logo_preferences", "delete_resultat", "documents_administratifs", "depenses", "notes", "creances", "versements_creance", "projets", "prospections", "contacts_prospection", "entreprise", "receptions_marchandise", "lignes_reception", "mouvements_stock", "notifications_systeme", "notifications_internes", "licences", "categories_produits", "tags", "produit_tags", "produit_attributs", "sync_conflicts", "pos_workflow_config", "modes_paiement_config", "contacts", "whatsapp_sales_logs", "ventes_en_attente", "regles_bogo", "regles_prix_volume", "regles_tarification_lots", "lan_event_log", "lan_outbox", "lan_peers")
  }

  /**
   * Room uses this map when the database is built. It checks that every converter class a DAO
   * requires has an instance among those given to the builder, and a missing one stops the build
   * with an error naming the DAO. Each entry asks the DAO implementation through its
   * getRequiredConverters, so these needs are declared next to each DAO rather than here.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Keyed by the DAO interface class, the same type the getters below return. An empty list
    // means that DAO needs no converter instance from the builder.
    _typeConvertersMap.put(UserDao::class, UserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AccreditationDao::class, AccreditationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProduitDao::class, ProduitDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FactureDao::class, FactureDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ArticleFactureDao::class, ArticleFactureDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LogoPreferencesDao::class, LogoPreferencesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DeleteResultDao::class, DeleteResultDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DocumentAdministratifDao::class, DocumentAdministratifDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DepenseDao::class, DepenseDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NoteDao::class, NoteDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CreanceDao::class, CreanceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(VersementCreanceDao::class, VersementCreanceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProjetDao::class, ProjetDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProspectionDao::class, ProspectionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ContactProspectionDao::class, ContactProspectionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EntrepriseDao::class, EntrepriseDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ReceptionMarchandiseDao::class, ReceptionMarchandiseDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LigneReceptionDao::class, LigneReceptionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MouvementStockDao::class, MouvementStockDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NotificationDao::class, NotificationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LicenceDao::class, LicenceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CategorieProduitDao::class, CategorieProduitDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TagDao::class, TagDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProduitTagDao::class, ProduitTagDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProduitAttributDao::class, ProduitAttributDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SyncConflictDao::class, SyncConflictDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LanDao::class, LanDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PosConfigDao::class, PosConfigDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ClientContactDao::class, ClientContactDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WhatsAppSaleLogDao::class, WhatsAppSaleLogDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(VenteEnAttenteDao::class, VenteEnAttenteDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RegleTarificationLotDao::class, RegleTarificationLotDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ReglePrixVolumeDao::class, ReglePrixVolumeDao_Impl.getRequiredConverters())
    // The map has one entry per DAO, 34 in all. A DAO left out of it would simply not have its
    // converters checked.
    _typeConvertersMap.put(RegleBogoDao::class, RegleBogoDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No AutoMigrationSpec classes are required, so the builder needs none registered.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no automatic migrations, so every upgrade to version 36 must come from Migration
   * objects registered on the builder. The autoMigrationSpecs argument is not read.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Reading value runs the lazy block on the first call and returns the cached UserDao_Impl
   * afterwards. Callers may keep the result or call this each time; they get the same object
   * either way.
   */
  public override fun userDao(): UserDao = _userDao.value

  public override fun accreditationDao(): AccreditationDao = _accreditationDao.value

  public override fun produitDao(): ProduitDao = _produitDao.value

  public override fun factureDao(): FactureDao = _factureDao.value

  public override fun articleFactureDao(): ArticleFactureDao = _articleFactureDao.value

  public override fun logoPreferencesDao(): LogoPreferencesDao = _logoPreferencesDao.value

  public override fun deleteResultDao(): DeleteResultDao = _deleteResultDao.value

  public override fun documentAdministratifDao(): DocumentAdministratifDao = _documentAdministratifDao.value

  public override fun depenseDao(): DepenseDao = _depenseDao.value

  public override fun noteDao(): NoteDao = _noteDao.value

  public override fun creanceDao(): CreanceDao = _creanceDao.value

  public override fun versementCreanceDao(): VersementCreanceDao = _versementCreanceDao.value

  public override fun projetDao(): ProjetDao = _projetDao.value

  public override fun prospectionDao(): ProspectionDao = _prospectionDao.value

  public override fun contactProspectionDao(): ContactProspectionDao = _contactProspectionDao.value

  /**
   * Returns the single EntrepriseDao_Impl of this database. entreprise has no index beyond id,
   * which matters for any DAO query filtering on code_entreprise.
   */
  public override fun entrepriseDao(): EntrepriseDao = _entrepriseDao.value

  public override fun receptionMarchandiseDao(): ReceptionMarchandiseDao = _receptionMarchandiseDao.value

  public override fun ligneReceptionDao(): LigneReceptionDao = _ligneReceptionDao.value

  public override fun mouvementStockDao(): MouvementStockDao = _mouvementStockDao.value

  public override fun notificationDao(): NotificationDao = _notificationDao.value

  public override fun licenceDao(): LicenceDao = _licenceDao.value

  public override fun categorieProduitDao(): CategorieProduitDao = _categorieProduitDao.value

  public override fun tagDao(): TagDao = _tagDao.value

  public override fun produitTagDao(): ProduitTagDao = _produitTagDao.value

  public override fun produitAttributDao(): ProduitAttributDao = _produitAttributDao.value

  public override fun syncConflictDao(): SyncConflictDao = _syncConflictDao.value

  /**
   * Returns the single LanDao_Impl, created on the first call by the same synchronized lazy as the
   * others.
   */
  public override fun lanDao(): LanDao = _lanDao.value

  public override fun posConfigDao(): PosConfigDao = _posConfigDao.value

  public override fun clientContactDao(): ClientContactDao = _clientContactDao.value

  public override fun whatsAppSaleLogDao(): WhatsAppSaleLogDao = _whatsAppSaleLogDao.value

  public override fun venteEnAttenteDao(): VenteEnAttenteDao = _venteEnAttenteDao.value

  public override fun regleTarificationLotDao(): RegleTarificationLotDao = _regleTarificationLotDao.value

  public override fun reglePrixVolumeDao(): ReglePrixVolumeDao = _reglePrixVolumeDao.value

  /**
   * Each of the 34 getters follows the same pattern, so none can return null or a different object
   * for the same database instance.
   */
  public override fun regleBogoDao(): RegleBogoDao = _regleBogoDao.value

  /**
   * The companion is private, so IDENTITY_HASH is reachable only inside this class, by the
   * delegate constructor and by the room_master_table insert in createAllTables.
   */
  private companion object {
    /**
     * Must equal the hash stored in room_master_table of every existing file at version 36.
     * Changing it while keeping version 36 makes Room refuse to open those files, because the
     * delegate offers no other accepted value. New files get this exact value from the insert in
     * createAllTables.
     */
    const val IDENTITY_HASH: String = "ca09116dd645678a1177f3cc6d494b85"
  }
}

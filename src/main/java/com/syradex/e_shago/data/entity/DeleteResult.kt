package com.syradex.e_shago.data.entity

/**
 * Entité représentant une suppression en attente ou effectuée pour synchronisation.
 */
data class DeleteResult(
    val id: Long = 0,

    /** Nom de la table SQLite d'origine */
    val nomTableSqlite: String,

    /** Nom de la table MySQL correspondante */
    val nomTableSql: String,

    /** UUID de l'enregistrement supprimé dans la table SQLite d'origine */
    val uuidRecord: String,

    /** Code de l'entreprise */
    val codeEntreprise: String,

    /** Description de l'élément supprimé */
    val nomElement: String? = null,

    /** 
     * Statut de synchronisation:
     * - "PENDING"
     * - "SYNCED"
     * - "FAILED"
     * - "LOCAL_ONLY"
     */
    val statut: String = "PENDING",

    /** Message d'erreur en cas d'échec de synchronisation */
    val errorMessage: String? = null,

    /** Nombre de tentatives de synchronisation */
    val retryCount: Int = 0,

    /** Date de création de l'entrée de suppression */
    val dateCreation: Long = System.currentTimeMillis(),

    /** Date de dernière synchronisation */
    val dateLastSync: Long? = null,

    /** Date de suppression */
    val dateDeleted: Long? = null
) {
    /**
     * statut is a plain String, so nothing stops values outside these four constants from being
     * stored.
     */
    companion object {
        /**
         * The constructor default for statut is the literal "PENDING", so this value must stay
         * equal to it or new entries will carry a status no constant matches.
         */
        const val STATUT_PENDING = "PENDING"
        const val STATUT_SYNCED = "SYNCED"
        const val STATUT_FAILED = "FAILED"
        const val STATUT_LOCAL_ONLY = "LOCAL_ONLY"

        /**
         * Table de correspondance entre les tables SQLite et MySQL.
         * Clé: nom de la table SQLite
         * Valeur: nom équivalent de la table MySQL
         */
        val TABLE_MAPPING = mapOf(
            "produits" to "produits",
            "factures" to "factures",
            "articles_factures" to "articles_factures",
            "depenses" to "depenses",
            "creances" to "creances",
            "versements_creance" to "versements_creance",
            "documents_administratifs" to "documents_administratifs",
            "notes" to "notes",
            "projets" to "projets",
            "prospections" to "prospections",
            "contacts_prospection" to "contacts_prospection",
            "receptions_marchandise" to "receptions_marchandise",
            "mouvements_stock" to "mouvements_stock"
        )

        /**
         * Convertit un nom de table SQLite en nom de table MySQL.
         * Si la table n'est pas dans le mapping, retourne le nom original.
         */
        fun getMySqlTableName(sqliteTable: String): String {
            // Unknown names fall through unchanged, and every entry in TABLE_MAPPING maps a name
            // to itself, so this currently always returns its input; "Produits" is not a key and
            // comes back as is, because lookup is case-sensitive.
            return TABLE_MAPPING[sqliteTable] ?: sqliteTable
        }
    }
}

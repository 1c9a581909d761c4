/*
 * Enumerates conflict kinds, each with a short string key and a French description, and finds a
 * kind from its key.
 */
package com.syradex.e_shago.data.entity

/**
 * Types de conflits possibles
 */
enum class ConflictType(val value: String, val description: String) {
    DUPLICATE("duplicate", "Doublon détecté"),
    DATE_CONFLICT("date", "Modification simultanée"),
    VALIDATION("validation", "Erreur de validation"),
    MODIFICATION("modification", "Versions différentes"),
    DELETED_MODIFIED("deleted_modified", "Supprimé vs Modifié");

    companion object {
        /**
         * Keys are unique, so at most one entry matches; an unknown key such as "dup" falls back
         * to MODIFICATION.
         */
        fun fromValue(value: String): ConflictType {
            return values().firstOrNull { it.value == value } ?: MODIFICATION
        }
    }
}

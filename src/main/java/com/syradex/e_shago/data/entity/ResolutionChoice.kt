/*
 * Lists the choices for resolving a local-versus-cloud conflict, each with a stored string key and
 * French label.
 */
package com.syradex.e_shago.data.entity

enum class ResolutionChoice(val value: String, val description: String) {
    KEEP_LOCAL("keep_local", "Garder la version locale"),
    KEEP_CLOUD("keep_cloud", "Garder la version du cloud"),
    MERGE("merge", "Fusionner les données"),
    SKIP("skip", "Ignorer ce conflit");

    companion object {
        fun fromValue(value: String): ResolutionChoice {
            // Matching is exact and case-sensitive; any unknown string falls back to SKIP instead
            // of throwing.
            return values().find { it.value == value } ?: SKIP
        }
    }
}

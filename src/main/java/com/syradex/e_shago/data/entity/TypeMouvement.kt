/*
 * Stock movement kinds, each with a display label and a signe of +1 for entries, -1 for exits and
 * 0 for INVENTAIRE.
 */
package com.syradex.e_shago.data.entity

enum class TypeMouvement(val libelle: String, val signe: Int) {
    ENTREE_RECEPTION("Entrée - Réception", 1),
    ENTREE_AJUSTEMENT("Entrée - Ajustement", 1),
    ENTREE_RETOUR("Entrée - Retour client", 1),
    SORTIE_VENTE("Sortie - Vente", -1),
    SORTIE_AJUSTEMENT("Sortie - Ajustement", -1),
    SORTIE_PERTE("Sortie - Perte/Casse", -1),
    INVENTAIRE("Inventaire", 0)
}

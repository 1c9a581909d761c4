package com.syradex.e_shago

/**
 * Carte "prochaine dépense" : situation d'une dépense planifiée par rapport à son échéance.
 */
object ProchaineDepenseCardUtil {

    enum class DepenseStatus {
        EN_RETARD,
        AUJOURD_HUI,
        A_VENIR
    }
}

package com.syradex.e_shago.data.entity

/** Statut d'un client. */
enum class ClientStatut {
    ACTIF
}

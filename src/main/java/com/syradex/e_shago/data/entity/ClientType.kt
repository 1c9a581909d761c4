package com.syradex.e_shago.data.entity

/** Type de client (valeur par défaut : client de passage). */
enum class ClientType {
    CASUAL
}

package com.syradex.e_shago.data.entity

/** Nom qu'emploie la restauration cloud pour une réception de marchandise. */
typealias Reception = ReceptionMarchandise

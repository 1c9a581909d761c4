package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.WhatsAppSaleLog

/**
 * Charge la facture de la vente indiquée par son log.
 * Cette fonction ne gère que l'accès données.
 */
suspend fun resendSaleLogFacture(activity: WhatsAppHubActivity, log: WhatsAppSaleLog): Facture? =
    activity.db.factureDao().getByCode(log.codeFacture)

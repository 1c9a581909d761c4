package com.syradex.e_shago

/**
 * Rafraichit une fois la liste des statuts de l'activite.
 */
private suspend fun WhatsAppHubActivity.refreshStatusesOnce(): Unit = refreshStatuses()

/*
 * Fetches the server queue into the activity's queueLogs, then switches the journal display to the
 * queue through the given mode selector.
 */
package com.syradex.e_shago

import com.google.android.material.button.MaterialButton
import com.syradex.e_shago.service.SyradexWhatsAppManager

/**
 * Charge la file d'attente du serveur puis bascule l'affichage du journal sur la file (mode 2).
 * [selectMode] est la fonction de sélection de mode définie dans setupJournalViews.
 */
suspend fun loadQueueAndSelectMode(
    activity: WhatsAppHubActivity,
    btnLocal: MaterialButton,
    btnByNum: MaterialButton,
    btnQueue: MaterialButton,
    selectMode: (MaterialButton, MaterialButton, MaterialButton, Int) -> Unit
) {
    // The list is stored before the switch, so mode 2 finds it already set.
    activity.queueLogs = SyradexWhatsAppManager.fetchServerQueue(activity.codeEntreprise)
    selectMode(btnLocal, btnByNum, btnQueue, 2)
}

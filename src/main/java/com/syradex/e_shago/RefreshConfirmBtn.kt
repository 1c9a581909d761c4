package com.syradex.e_shago

import android.widget.Button

/**
 * Le bouton Confirmer n'est actif que s'il reste au moins une ligne ni ignorée ni en erreur ; son
 * texte donne ce nombre.
 */
fun refreshConfirmBtn(allItems: List<ImportPreviewItem>, btnConfirm: Button) {
    val nb = allItems.count { !it.ignored && !it.isError }
    btnConfirm.isEnabled = nb > 0
    btnConfirm.text = "Importer ($nb)"
}

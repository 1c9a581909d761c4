/*
 * Watches a RecyclerView adapter and re-evaluates the Confirm button through refreshConfirmBtn,
 * passing the full item list given at construction.
 */
package com.syradex.e_shago

import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

// ─────────────────────────────────────────────────────────────────────────────
//  Observateur : rafraîchit le bouton Confirmer à chaque changement des données
// ─────────────────────────────────────────────────────────────────────────────

class ImportPreviewObserver(
    private val allItems: List<ImportPreviewItem>,
    private val btnConfirm: Button
) : RecyclerView.AdapterDataObserver() {
    /**
     * Only onChanged is overridden, so item-range notifications such as notifyItemChanged leave
     * the button unchanged.
     */
    override fun onChanged() = refreshConfirmBtn(allItems, btnConfirm)
}

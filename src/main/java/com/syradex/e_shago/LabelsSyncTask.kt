/*
 * Refreshes chats and labels, then rebinds the label dialog's list and editor controls, then
 * toasts how many labels are loaded.
 */
package com.syradex.e_shago

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref

internal class LabelsSyncTask(
    private val activity: WhatsAppHubActivity,
    private val rv: RecyclerView,
    private val editingId: Ref.LongRef,
    private val chosenHex: Ref.ObjectRef<String>,
    private val etName: TextInputEditText,
    private val btnSave: MaterialButton
) {
    suspend fun run() {
        activity.refreshChatsAndLabels()
        // Comes after the refresh returns, so the binding and the toast count use the reloaded
        // labels.
        activity.bindDialogLabels(rv, editingId, chosenHex, etName, btnSave)
        activity.toast("Synchronisation terminée (${activity.labelsList.size} étiquette(s))")
    }
}

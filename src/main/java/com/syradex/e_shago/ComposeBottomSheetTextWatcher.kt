/*
 * Refreshes the compose sheet's preview on every edit to the message field, passing the field, the
 * creance/prospection mode flag, both target lists, the activity and the preview view unchanged to
 * WhatsAppHubActivity.updatePreview.
 */
package com.syradex.e_shago

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText

class ComposeBottomSheetTextWatcher(
    private val etMsg: TextInputEditText,
    private val isCreance: Boolean,
    private val cleanCreanceTargets: List<WhatsAppHubActivity.SelectableCreance>,
    private val cleanProspTargets: List<WhatsAppHubActivity.SelectableContact>,
    private val activity: WhatsAppHubActivity,
    private val tvPreview: TextView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Only the after-change callback acts, so the preview is rebuilt once per edit, after the
     * Editable already holds the new text.
     */
    override fun afterTextChanged(s: Editable?) {
        WhatsAppHubActivity.updatePreview(
            etMsg,
            isCreance,
            cleanCreanceTargets,
            cleanProspTargets,
            activity,
            tvPreview
        )
    }
}

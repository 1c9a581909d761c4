package com.syradex.e_shago

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.view.View
import android.view.Window

/**
 * Extension: Show help dialog
 */
fun DepensesActivity.showHelpDialog() {
    val dialog = Dialog(this).apply {
        // Must be requested before setContentView or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_help_depenses)

        // Set background to transparent
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Capped at 85% of screen height; on a 2000px tall screen this gives 1700px.
        val maxHeight = (resources.displayMetrics.heightPixels * 0.85).toInt()

        // Width is 92% of screen width, e.g. 1000px wide gives 920px.
        window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.92).toInt(),
            maxHeight
        )

        // Setup close button
        findViewById<ImageView>(R.id.btnCloseHelp)?.setOnClickListener {
            dismiss()
        }

        // Setup bottom close button
        findViewById<View>(R.id.btnCloseHelpBottom)?.setOnClickListener {
            dismiss()
        }
    }

    dialog.show()
}

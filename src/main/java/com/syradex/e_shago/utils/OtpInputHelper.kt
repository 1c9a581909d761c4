/*
 * Turns a row of single-character EditText boxes into one code input. Typing a digit moves focus
 * to the next box, and backspace on an empty box clears and focuses the previous one. Text with
 * more than one digit is spread across the boxes. Every box gets the same key listener and text
 * watcher in init, and they share the isUpdating flag. After each change the joined code goes to
 * onCodeChanged, and also to onCodeComplete when every box is filled.
 */
package com.syradex.e_shago.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText

class OtpInputHelper(
    private val boxes: List<EditText>,
    private val onCodeChanged: (String) -> Unit = {},
    private val onCodeComplete: (String) -> Unit = {}
) {
    // True only while applyDigits or clear write into boxes. setText fires afterTextChanged
    // synchronously, so without this guard each of those writes would be reprocessed and reported.
    private var isUpdating = false

    init {
        boxes.forEachIndexed { index, editText ->
            editText.imeOptions = if (index == boxes.lastIndex) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
            // Backspace on an empty box clears the previous one and moves focus back
            editText.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    if (editText.text.isNullOrEmpty() && index > 0) {
                        boxes[index - 1].also {
                            it.setText("")
                            it.requestFocus()
                        }
                        return@setOnKeyListener true
                    }
                }
                false
            }
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (isUpdating) return
                    // Non-digits are stripped, so pasted text such as "12-34" becomes "1234".
                    val raw = s?.toString()?.replace(Regex("[^0-9]"), "").orEmpty()
                    if (raw.length > 1) {
                        // Several digits entered at once (paste or overwrite): spread them over the boxes
                        val startIndex = if (raw.length < boxes.size) index else 0
                        applyDigits(raw, startIndex)
                        return
                    } else {
                        editText.isSelected = raw.isNotEmpty()
                    }
                    if (raw.length == 1 && index < boxes.lastIndex) {
                        boxes[index + 1].requestFocus()
                    }
                    notifyState()
                }
            })
        }
    }

    private fun applyDigits(raw: String, startIndex: Int) {
        isUpdating = true
        var digitIndex = 0
        for (boxIndex in startIndex until boxes.size) {
            if (digitIndex >= raw.length) break
            boxes[boxIndex].setText(raw[digitIndex].toString())
            boxes[boxIndex].setSelection(1)
            boxes[boxIndex].isSelected = true
            digitIndex++
        }
        isUpdating = false
        // Focus goes to the box after the last one written, capped at the last box: 4 digits from
        // box 2 of 6 give 6, which is coerced to 5.
        val targetIndex = (startIndex + digitIndex).coerceAtMost(boxes.lastIndex)
        boxes[targetIndex].requestFocus()
        boxes[targetIndex].setSelection(boxes[targetIndex].text?.length ?: 0)
        notifyState()
    }

    private fun notifyState() {
        val code = getCode()
        onCodeChanged(code)
        // This fires on every notify while all boxes hold a character, so a completed code can be
        // reported more than once.
        if (code.length == boxes.size) {
            onCodeComplete(code)
        }
    }

    fun getCode(): String = boxes.joinToString("") { it.text?.toString()?.trim().orEmpty() }

    fun clear() {
        isUpdating = true
        boxes.forEach {
            it.setText("")
            it.isSelected = false
        }
        isUpdating = false
        boxes.firstOrNull()?.requestFocus()
        // Only onCodeChanged is called, with an empty code; onCodeComplete is not.
        onCodeChanged("")
    }
}

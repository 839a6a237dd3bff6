/*
 * Edit field that groups typed digits as 3, 4 and 4 separated by spaces, and strips those spaces
 * again when the value is read. Each change rebuilds the text, writes it back if it differs and
 * moves the cursor. That write fires onTextChanged again, which then finds the text already
 * formatted.
 */
package com.daltavan.cn.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class AccountTxtView : AppCompatEditText {
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    private val CUT = ' '

    protected override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        if (text == null || text.length == 0) return

        val char_sequence = StringBuilder()

        for (i in 0 until text.length) {

            // Separator positions are always kept; stray separators elsewhere are dropped
            if (i != 3 && i != 8 && text[i] == CUT) continue

            char_sequence.append(text[i])

            // When the builder reaches 4 or 9 characters without a trailing space, a space goes in
            // before the last character. Typing 13812345 builds 138 1 and later 138 1234 5.
            if ((char_sequence.length == 4 || char_sequence.length == 9) && char_sequence[char_sequence.length - 1] != CUT) {
                char_sequence.insert(char_sequence.length - 1, CUT)
            }
        }

        if (char_sequence.toString() != text.toString()) {

            var index = start + 1

            if (char_sequence[start] == CUT) {
                if (lengthBefore == 0)
                    index++
                else
                    index--
            } else {
                if (lengthBefore == 1)
                    index--
            }

            this.setText(char_sequence.toString())
            setSelection(index)
        } else if (text.subSequence(text.length - 1, text.length).toString() == CUT.toString()) {
            char_sequence.deleteCharAt(text.subSequence(0, text.length - 1).length)
            this.setText(char_sequence.toString())
            setSelection(char_sequence.length)
        }
    }

    fun getPhone(): String {
        val text = text.toString()
        return if (text.length == 0) "" else text.replace(CUT.toString(), "")
    }

    /** The callers' property form of getPhone(). */
    val phone: String @JvmName("phone") get() = getPhone()
}

/*
 * A phone field built in code: a borderless EditText above a one-pixel line. Its watcher rewrites
 * the typed text through format() and then hands it to a single listener. The formatting flag
 * keeps the watcher from reacting to its own rewrite.
 */
package com.briritra.live.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.lmjsty.jisutiyu.R

/**
 * A phone field that groups the digits as "xxx xxxx xxxx" while they are typed, over an
 * underline ([viewLine]).
 */
class AutoFormatEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    val etTextPhone: EditText = EditText(context)
    val viewLine: View? = View(context)
    private var textListener: ((CharSequence?) -> Unit)? = null
    private var formatting = false

    init {
        orientation = VERTICAL
        etTextPhone.hint = "请输入手机号"
        etTextPhone.inputType = InputType.TYPE_CLASS_PHONE
        etTextPhone.background = null
        addView(etTextPhone, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        viewLine?.setBackgroundResource(R.color.color_F0F0F0)
        addView(viewLine, LayoutParams(LayoutParams.MATCH_PARENT, 1))
        etTextPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (formatting) return
                val formatted = format(s.toString())
                if (formatted != s.toString()) {
                    formatting = true
                    // Replacing the Editable fires the watcher again; the flag set above makes
                    // that nested call return before it formats or notifies.
                    s.replace(0, s.length, formatted)
                    formatting = false
                }
                // Reached once per outer change, with the text already grouped, since the nested
                // call returned early.
                textListener?.invoke(s)
            }
        })
    }

    fun setEditText(text: String?) {
        etTextPhone.setText(text)
        // setText already ran the watcher, so the cursor goes to the end of the formatted text.
        etTextPhone.setSelection(etTextPhone.text.length)
    }

    /** [listener] gets the field's text, as formatted, whenever it changes. */
    fun setBeforeTextChangedListener(listener: (CharSequence?) -> Unit) {
        textListener = listener
    }

    companion object {
        /** Digits only are grouped 3-4-4, up to 11 of them; other text is left as typed. */
        fun format(text: String): String {
            val digits = text.replace(" ", "")
            if (digits.any { !it.isDigit() }) return text
            val kept = digits.take(11)
            // "1381234 56789" gives the digits "138123456789", kept as "13812345678", which gives
            // "138 1234 5678"; "13" stays "13".
            return listOf(kept.take(3), kept.drop(3).take(4), kept.drop(7))
                .filter { it.isNotEmpty() }.joinToString(" ")
        }
    }
}

/*
 * Keeps the field editable but blocks the text-selection toolbar. It turns off long press and
 * refuses any selection action mode.
 */
package com.briritra.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatEditText

/** An input field without the copy/paste menu. */
class NoMenuEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    init {
        isLongClickable = false
        customSelectionActionModeCallback = object : ActionMode.Callback {
            // Returning false from `onCreateActionMode` cancels the action mode, so no copy or
            // paste menu is ever built.
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
    }
}

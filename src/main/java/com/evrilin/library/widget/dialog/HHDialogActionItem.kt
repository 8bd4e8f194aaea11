/*
 * Holds the text, flags and optional color or drawable background of one dialog action, along with
 * orientation constants and a click callback that receives both the dialog and the item.
 */
package com.evrilin.library.widget.dialog

import android.graphics.drawable.Drawable

class HHDialogActionItem(
    var text: CharSequence,
    var mainMenu: Boolean = true,
    var clickDismiss: Boolean = true,
    var enable: Boolean = true,
    var textColor: Int? = null
) {
    var actionBgColor: Int? = null
    var actionBg: Drawable? = null

    fun setActionBackgroundColor(color: Int) {
        actionBgColor = color
    }

    fun setActionBackground(bg: Drawable?) {
        actionBg = bg
    }

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }

    interface DialogActionClickListener {
        fun onClick(dialog: HHBaseDialog, menuItem: HHDialogActionItem)
    }
}

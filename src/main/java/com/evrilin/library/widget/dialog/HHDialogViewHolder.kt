/*
 * Callback that HHBaseDialog.onCreate invokes with the dialog and its content view.
 */
package com.evrilin.library.widget.dialog

import android.view.View

interface HHDialogViewHolder {

    fun bindView(dialog: HHBaseDialog, contentView: View)
}

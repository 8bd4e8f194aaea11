/*
 * Supplies the loading layout as the root view and, on bind, puts the dialog's message into its
 * message TextView.
 */
package com.evrilin.library.widget.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.evrilin.library.widget.R

open class LoadingDialogViewHolder : ViewHolder<LoadingDialog>() {

    override fun onCreateRootView(context: Context): View {
        return View.inflate(context, R.layout.hhny_base_loading_dialog, null)
    }

    override fun onBindViews(dialog: LoadingDialog) {
        val content = getView<TextView>(R.id.loading_message)
        // Only a non-null, non-empty message replaces the text; otherwise the text from the layout
        // stays.
        dialog.message?.let {
            if (it.isNotEmpty())
                content.text = dialog.message
        }
    }
}

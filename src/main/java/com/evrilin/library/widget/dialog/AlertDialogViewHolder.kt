/*
 * Fills an alert layout from an AlertDialog's fields. The root view is inflated from a fixed
 * layout, and onBindViews then shows or hides the title, the content and the two buttons depending
 * on whether their text is set and whether each button is enabled. A button click goes to the
 * dialog's listener for that button, or dismisses the dialog when no listener is set. Any
 * exception while looking up or filling the content view is caught and logged, so the title and
 * buttons are still bound.
 */
package com.evrilin.library.widget.dialog

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.TextView
import com.evrilin.library.widget.R

class AlertDialogViewHolder : ViewHolder<AlertDialog>() {

    override fun onCreateRootView(context: Context): View? {
        return View.inflate(context, R.layout.hhny_base_alert_dialog, null)
    }

    override fun onBindViews(dialog: AlertDialog) {
        val alertTitleView = getView(R.id.alert_title) as TextView
        val alertNegativeView = getView(R.id.alert_negative) as TextView
        val alertPositiveView = getView(R.id.alert_positive) as TextView

        // TextUtils.isEmpty is true for both null and "", so either one sets the title to GONE and
        // it takes no space in the layout.
        if (TextUtils.isEmpty(dialog.title)) {
            alertTitleView.visibility = View.GONE
        } else {
            alertTitleView.text = dialog.title
            alertTitleView.visibility = View.VISIBLE
        }

        try {
            val alertContentView = getView(R.id.alert_content) as TextView
            // Plain content takes precedence over contentStringBuilder, and the builder is used
            // only when content is empty. When both are empty, the view is set to GONE.
            if (TextUtils.isEmpty(dialog.content)) {
                if (TextUtils.isEmpty(dialog.contentStringBuilder)) {
                    alertContentView.visibility = View.GONE
                } else {
                    alertContentView.visibility = View.VISIBLE
                    // LinkMovementMethod makes clickable spans in the builder respond to taps, and
                    // a highlight color of 0 removes the tinted box drawn while a span is pressed.
                    alertContentView.movementMethod = LinkMovementMethod.getInstance()
                    alertContentView.highlightColor = 0
                    alertContentView.text = dialog.contentStringBuilder
                }
            } else {
                alertContentView.visibility = View.VISIBLE
                alertContentView.text = dialog.content
            }
        } catch (e: Exception) {
            Log.w("AlertDialog", "content view was provided by ${dialog.javaClass.simpleName}")
        }

        if (dialog.negativeEnable) {
            // An empty negativeText keeps whatever label the layout already has rather than
            // blanking the button.
            if (!TextUtils.isEmpty(dialog.negativeText)) {
                alertNegativeView.text = dialog.negativeText
            }
            // The listener is read at click time, not at bind time, so a listener assigned after
            // binding is still used. A listener that is set takes over the click entirely and must
            // dismiss the dialog itself if it wants to.
            alertNegativeView.setOnClickListener {
                val listener = dialog.negativeListener
                if (listener != null) {
                    listener.onClick(dialog, alertNegativeView)
                } else {
                    dialog.dismiss()
                }
            }
            alertNegativeView.visibility = View.VISIBLE
        } else {
            alertNegativeView.visibility = View.GONE
        }

        // The same rules as the negative button apply: the label is kept when the text is empty,
        // the listener is read on click, and a click dismisses the dialog when there is no
        // listener.
        if (dialog.positiveEnable) {
            if (!TextUtils.isEmpty(dialog.positiveText)) {
                alertPositiveView.text = dialog.positiveText
            }

            alertPositiveView.setOnClickListener {
                val listener = dialog.positiveListener
                if (listener != null) {
                    listener.onClick(dialog, alertPositiveView)
                } else {
                    dialog.dismiss()
                }
            }
            alertPositiveView.visibility = View.VISIBLE
        } else {
            alertPositiveView.visibility = View.GONE
        }
    }
}

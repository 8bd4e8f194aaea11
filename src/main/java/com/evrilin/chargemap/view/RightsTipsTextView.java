/*
 * A text view that shows a tip followed by the SDK's customer service number, formatted with
 * dashes, and makes only that number tappable to open the phone dialer with it.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.utils.HhClickableSpan;
import com.evrilin.common.manager.EvriLinApi;

public class RightsTipsTextView extends AppCompatTextView {
    public RightsTipsTextView(Context context) {
        super(context);
    }

    public RightsTipsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RightsTipsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextData(String rightsTips) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(rightsTips);

        String phoneNumStr = EvriLinApi.buildSdk().getServicePhone();
        // A missing number or one shorter than 7 characters leaves just the tip, with no link.
        if (TextUtils.isEmpty(phoneNumStr) || phoneNumStr.length() < 7) {
            setText(stringBuilder);
            return;
        }
        phoneNumStr = phoneNumStr.replace("-", "");
        // Example: "4001234567" becomes "400" + "-" + "123" + "-" + "4567", shown as
        // "400-123-4567".
        String showNum = phoneNumStr.substring(0, 3) + "-" + phoneNumStr.substring(3, 6) + "-" + phoneNumStr.substring(6);
        stringBuilder.append(showNum);

        HhClickableSpan hhClickableSpan = new HhClickableSpan(ContextCompat.getColor(getContext(), R.color.hhny_cm_color_cs_tel), (view, span) -> {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.DIAL");
            // Dials the number exactly as the SDK returns it, not the dashed display form.
            intent.setData(Uri.parse("tel:" + EvriLinApi.buildSdk().getServicePhone()));
            getContext().startActivity(intent);
        });

        // The span starts at the end of the tip text, so only the appended number responds to
        // taps.
        stringBuilder.setSpan(hhClickableSpan, rightsTips.length(), stringBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; highlight colour 0
        // removes the pressed-state highlight.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(0);

        setText(stringBuilder);
    }
}

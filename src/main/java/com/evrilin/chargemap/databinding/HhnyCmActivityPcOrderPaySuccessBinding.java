/*
 * Holds typed references to the four child views of the hhny_cm_activity_pc_order_pay_success
 * layout, whose root is a RelativeLayout. inflate builds the layout and hands it to bind, which
 * looks up each view in order, wraps layout_amount in its own binding and throws an exception
 * naming the first missing ID.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.common.view.CommonCombinationView;

public final class HhnyCmActivityPcOrderPaySuccessBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final HhnyCmLayoutPayAmountBinding layoutAmount;

    @NonNull
    public final TextView tvOperation;

    @NonNull
    public final CommonCombinationView viewPayTime;

    @NonNull
    public final CommonCombinationView viewPayWay;

    private HhnyCmActivityPcOrderPaySuccessBinding(@NonNull RelativeLayout rootView,
            @NonNull HhnyCmLayoutPayAmountBinding layoutAmount, @NonNull TextView tvOperation,
            @NonNull CommonCombinationView viewPayTime,
            @NonNull CommonCombinationView viewPayWay) {
        this.rootView = rootView;
        this.layoutAmount = layoutAmount;
        this.tvOperation = tvOperation;
        this.viewPayTime = viewPayTime;
        this.viewPayWay = viewPayWay;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HhnyCmActivityPcOrderPaySuccessBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root by hand when attachToParent is true, which
     * requires a non-null parent in that case.
     */
    @NonNull
    public static HhnyCmActivityPcOrderPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hhny_cm_activity_pc_order_pay_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HhnyCmActivityPcOrderPaySuccessBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a break out of the labelled block it
        // identifies the missing view for the exception message.
        int id;
        missingId: {
            id = R.id.layout_amount;
            View layoutAmount = rootView.findViewById(id);
            if (layoutAmount == null) {
                break missingId;
            }
            // The included layout is bound before tv_operation is looked up, so any failure in
            // that nested bind surfaces first.
            HhnyCmLayoutPayAmountBinding binding_layoutAmount = HhnyCmLayoutPayAmountBinding.bind(layoutAmount);

            id = R.id.tv_operation;
            TextView tvOperation = rootView.findViewById(id);
            if (tvOperation == null) {
                break missingId;
            }

            id = R.id.view_pay_time;
            CommonCombinationView viewPayTime = rootView.findViewById(id);
            if (viewPayTime == null) {
                break missingId;
            }

            id = R.id.view_pay_way;
            CommonCombinationView viewPayWay = rootView.findViewById(id);
            if (viewPayWay == null) {
                break missingId;
            }

            // The cast requires the bound root to be a RelativeLayout; any other root type throws
            // ClassCastException.
            return new HhnyCmActivityPcOrderPaySuccessBinding((RelativeLayout) rootView,
                    binding_layoutAmount, tvOperation, viewPayTime, viewPayWay);
        }
        // Example: if view_pay_time is absent, id still equals R.id.view_pay_time, and
        // getResourceName turns it into the readable name put into the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Shows the result of binding or unbinding cards: each row has the card name, the UID and a
 * success or error icon chosen by isSuccess. No click handling is attached, and setData refills
 * the constructor's list in place without redrawing.
 */
package com.evrilin.chargehomeclient.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.bean.response.HomeCardBindAndUnbindResponse;
import com.normelio.basework.adapter.BaseRecycleAdapter;
import com.normelio.basework.adapter.BaseRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeCardBindAndUnbindAdapter extends BaseRecycleAdapter<HomeCardBindAndUnbindResponse> {

    private List<HomeCardBindAndUnbindResponse> mList = new ArrayList<>();
    private Context context;


    public HomeCardBindAndUnbindAdapter(Context context, List<HomeCardBindAndUnbindResponse> mData) {
        super(context, mData, R.layout.home_item_card_bind_unbind);
        mList = mData;
        this.context = context;
    }

    /**
     * Clears before adding, so passing the constructor's own list leaves it empty, and a null
     * argument throws after the clear.
     */
    public void setData(List<HomeCardBindAndUnbindResponse> data) {
        mList.clear();
        mList.addAll(data);
    }

    @Override
    public void bindData(BaseRecyclerHolder holder, HomeCardBindAndUnbindResponse data, int position) {
        TextView tvCardName = (TextView) holder.getView(R.id.tv_card_bind_unbind_name);
        TextView tvCardCode = (TextView) holder.getView(R.id.tv_card_bind_unbind_code);
        ImageView ivStatus = (ImageView) holder.getView(R.id.iv_card_bind_unbind_status);
        tvCardName.setText(data.getCardName());
        tvCardCode.setText(data.getCardUid());

        // Both branches set the icon, so a reused row never keeps the previous card's result.
        if (data.isSuccess()) {
            // decodeResource builds a new Bitmap on every bind rather than reusing one drawable.
            ivStatus.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.home_pile_test_success));
        } else {
            ivStatus.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.home_pile_test_error));
        }
    }

}

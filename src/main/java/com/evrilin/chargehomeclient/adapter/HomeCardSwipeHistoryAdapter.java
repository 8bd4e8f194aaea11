/*
 * Shows card swipe records, one row per record with the card name and swipe time, and attaches no
 * click handling. setData clears and refills the constructor's list in place and does not redraw.
 */
package com.evrilin.chargehomeclient.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.bean.response.HomeCardSwipeHistoryResponse;
import com.normelio.basework.adapter.BaseRecycleAdapter;
import com.normelio.basework.adapter.BaseRecyclerHolder;

import java.util.LinkedList;
import java.util.List;

public class HomeCardSwipeHistoryAdapter extends BaseRecycleAdapter<HomeCardSwipeHistoryResponse> {

    /**
     * The constructor points this at the caller's list, so the LinkedList created here is never
     * used for rows.
     */
    private List<HomeCardSwipeHistoryResponse> mList = new LinkedList<>();
    private Context context;


    public HomeCardSwipeHistoryAdapter(Context context, List<HomeCardSwipeHistoryResponse> mData) {
        super(context, mData, R.layout.home_item_card_swipe_history);
        this.context = context;
        mList = mData;
    }

    /**
     * The parameter shadows the field, so this.mList is the target. Passing the constructor's own
     * list clears it before the copy and leaves no records.
     */
    public void setData(List<HomeCardSwipeHistoryResponse> mList) {
        this.mList.clear();
        this.mList.addAll(mList);
    }

    @Override
    public void bindData(BaseRecyclerHolder holder, HomeCardSwipeHistoryResponse data, int position) {
        TextView tvCardName = (TextView) holder.getView(R.id.tv_card_swipe_card_name);
        TextView tvCardTime = (TextView) holder.getView(R.id.tv_card_swipe_card_time);
        tvCardName.setText(data.getCardName());
        tvCardTime.setText(data.getTime());
    }

}

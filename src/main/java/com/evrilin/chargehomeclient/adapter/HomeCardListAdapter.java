/*
 * Lists charging cards by UID and name and forwards two kinds of tap to a CardItemClickListener:
 * one from the more-info icon and one from the rest of the row. setData refills the constructor's
 * list in place without redrawing. Without a registered listener, taps are ignored.
 */
package com.evrilin.chargehomeclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.bean.response.HomeCardListInfoResponse;
import com.evrilin.common.utils.HHLog;
import com.normelio.basework.adapter.BaseRecycleAdapter;
import com.normelio.basework.adapter.BaseRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeCardListAdapter extends BaseRecycleAdapter<HomeCardListInfoResponse> {

    private List<HomeCardListInfoResponse> mList = new ArrayList<>();
    private CardItemClickListener cardItemClickListener;
    private Context context;


    public HomeCardListAdapter(Context context, List<HomeCardListInfoResponse> mData) {
        super(context, mData, R.layout.home_item_card_info);
        this.context = context;
        mList = mData;
    }

    /**
     * Clears before adding, so passing the constructor's own list empties it, and a null argument
     * throws after the old rows are gone.
     */
    public void setData(List<HomeCardListInfoResponse> data) {
        mList.clear();
        mList.addAll(data);
    }

    public void setCardItemClickListener(CardItemClickListener cardItemClickListener) {
        this.cardItemClickListener = cardItemClickListener;
    }

    @Override
    public void bindData(BaseRecyclerHolder holder, HomeCardListInfoResponse data, int position) {
        TextView tvCode = (TextView) holder.getView(R.id.tv_card_item_card_code);
        TextView tvName = (TextView) holder.getView(R.id.tv_card_item_card_name);
        ImageView ivMore = (ImageView) holder.getView(R.id.iv_card_item_more_info);

        tvCode.setText(data.getCardUid());
        tvName.setText(data.getCardName());
        HHLog.i("bindData: "+data.getCardName()+data.getCardUid());

        // The icon has its own click listener, so it takes its own taps and onCardItemClick on the
        // row does not fire for them.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardItemClickListener != null) {
                    cardItemClickListener.onMenuItemClick(v,position,data);
                }
            }
        });

        // The listener is set straight on itemView and replaced on every bind, so position and
        // data always belong to the row's current bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardItemClickListener != null) {
                    cardItemClickListener.onCardItemClick(v,position,data);
                }
            }
        });




    }

    /**
     * Both callbacks pass the tapped view; for the menu it is the icon, for the card it is the
     * whole row.
     */
    public interface CardItemClickListener {
        void onCardItemClick(View itemView, int position, HomeCardListInfoResponse data);

        void onMenuItemClick(View itemView, int position, HomeCardListInfoResponse data);

    }

}

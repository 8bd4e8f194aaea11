/*
 * Binds a list of charge-station search results to rows that show the station name with the search
 * text highlighted, the distance from the current location and the address. The owner passes in
 * the list, then sets the search text, current location and no-more-data flag through setters.
 * Each of these is read when a row is bound, so a new value shows only in rows bound after the
 * call. Row taps go to the optional OnItemClickListener with the row's position and record.
 */
package com.evrilin.chargemap.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.RecordsBean;
import com.evrilin.chargemap.utils.MapUtils;
import com.evrilin.common.utils.DataUtils;
import com.evrilin.common.utils.RegularUtils;

import java.util.List;

public class SearchMapChargeStationAdapter extends RecyclerView.Adapter<SearchMapChargeStationAdapter.ViewHolder> {
    /**
     * Origin for the distance on each row; it stays null until setCurrentLocation is called.
     */
    private LatLng mLatLng;

    /**
     * Receives the tapped row view, the position the row had when it was bound, and its record.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, RecordsBean recordsBean);
    }

    private Context mContext;
    /**
     * Held by reference, not copied, so the item count and the last-row check follow later changes
     * made to this same list.
     */
    private List<RecordsBean> mSearchMapChargeStationList;
    private OnItemClickListener onItemClickListener;
    private String mSearchInfo = "";
    /**
     * When true, the last row also shows the no-more-results text.
     */
    private boolean mShowNoMoreData;

    public SearchMapChargeStationAdapter(Context context, List<RecordsBean> searchMapChargeStationList) {
        this.mContext = context;
        this.mSearchMapChargeStationList = searchMapChargeStationList;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSearchInfo(String searchInfo) {
        mSearchInfo = searchInfo;
    }

    public void setCurrentLocation(LatLng latLng) {
        mLatLng = latLng;
    }

    @Override
    public SearchMapChargeStationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hhny_cm_item_search_result, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SearchMapChargeStationAdapter.ViewHolder holder, final int position) {
        // Each bind resets the icon and hides the type label, because a recycled row may still
        // hold views set up for another item.
        final RecordsBean recordsBean = mSearchMapChargeStationList.get(position);
        holder.ivSearchResultType.setBackgroundResource(R.drawable.hhny_cm_ic_search_charging_station);
        holder.mTvChargeStationType.setVisibility(View.GONE);
        //设置文字高亮
        SpannableString matcherSearchText = RegularUtils.matcherSearchText(mContext.getResources().getColor(R.color.hhny_cm_color_search_high_light), recordsBean.getStationName(), mSearchInfo);
        holder.mTvSearchResultTitle.setText(matcherSearchText);
        LatLng stationLatLng = new LatLng(recordsBean.getLat(), recordsBean.getLng());
        // The result is read as metres, since values of 1000 or more are shown in km. For 1534.7,
        // the text is 1.5347 formatted by DataUtils, followed by km. For 850.9, the int cast
        // truncates it to 850m.
        double distance = MapUtils.getDistance(mLatLng, stationLatLng);
        String showStr;
        if (distance >= 1000.0) {
            distance = distance / 1000.0;
            showStr = DataUtils.doubleToString(distance) +"km";
        } else {
            showStr = (int) distance + "m";
        }
        holder.mTvSearchResultDistance.setText(showStr);
        // Both branches set visibility, so a recycled row whose address line and text were hidden
        // shows them again when the new record has an address.
        if (TextUtils.isEmpty(recordsBean.getAddress())) {
            holder.mTvItemSearchResultLine.setVisibility(View.GONE);
            holder.mTvSearchResultDescribe.setVisibility(View.GONE);
        } else {
            holder.mTvItemSearchResultLine.setVisibility(View.VISIBLE);
            holder.mTvSearchResultDescribe.setVisibility(View.VISIBLE);
            holder.mTvSearchResultDescribe.setText(recordsBean.getAddress());
        }

        // A new listener is set on each bind, and it reads onItemClickListener only at tap time,
        // so a listener set after binding still receives taps.
        holder.mRlSearchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position, recordsBean);
                }
            }
        });

        // Only the final row gets the footer text, and only while the flag is set; every other row
        // hides it so recycled rows drop it. With five items and the flag set, position 4 shows
        // it.
        if (mShowNoMoreData && position == mSearchMapChargeStationList.size() - 1) {
            holder.mTvNoMoreResult.setVisibility(View.VISIBLE);
        } else {
            holder.mTvNoMoreResult.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mSearchMapChargeStationList.size();
    }

    /**
     * Looks up each row view once when the row is created, so every later bind reuses the same
     * references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivSearchResultType;
        private TextView mTvChargeStationType;
        private TextView mTvSearchResultTitle;
        private TextView mTvSearchResultDistance;
        private TextView mTvSearchResultDescribe;
        private TextView mTvNoMoreResult;
        private TextView mTvItemSearchResultLine;
        private RelativeLayout mRlSearchResult;


        public ViewHolder(View itemView) {
            super(itemView);
            mRlSearchResult = itemView.findViewById(R.id.rl_item_search_result);
            ivSearchResultType = itemView.findViewById(R.id.iv_item_search_result_type);
            mTvChargeStationType = itemView.findViewById(R.id.tv_item_charge_station_type);
            mTvSearchResultTitle = itemView.findViewById(R.id.tv_item_search_result_title);
            mTvSearchResultDistance = itemView.findViewById(R.id.tv_item_search_result_distance);
            mTvSearchResultDescribe = itemView.findViewById(R.id.tv_item_search_result_describe);
            mTvItemSearchResultLine = itemView.findViewById(R.id.tv_item_search_result_line);
            mTvNoMoreResult = itemView.findViewById(R.id.tv_no_more_result);
        }
    }

    public void setShowNoMoreData(boolean showNoMoreData) {
        this.mShowNoMoreData = showNoMoreData;
    }
}

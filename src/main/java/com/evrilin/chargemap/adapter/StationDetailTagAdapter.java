/*
 * Shows a station's tags as chips. A tag of type highQualityStation appears as an image loaded
 * from its value, and any other tag appears as text whose colours depend on the type code given to
 * the constructor. Code 1 gives white text and a white background, while codes 2 and 3 give the
 * station tag colour.
 */
package com.evrilin.chargemap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.TagResponse;
import com.evrilin.chargemap.databinding.HhnyCmItemDetailTagBinding;
import com.evrilin.chargemap.utils.CornerRectangleUtils;
import com.evrilin.common.glide.GlideUtils;

import java.util.List;

public class StationDetailTagAdapter extends RecyclerView.Adapter<StationDetailTagAdapter.ViewHolder> {

    private Context mContext;
    private List<TagResponse> mData;
    /**
     * Colour scheme for text tags, fixed for the adapter's life; values other than 1, 2 or 3 set
     * no colour or background.
     */
    private int mType;

    public StationDetailTagAdapter(Context context, List<TagResponse> data,int type) {
        mContext = context;
        mData = data;
        mType = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HhnyCmItemDetailTagBinding binding = HhnyCmItemDetailTagBinding.inflate(LayoutInflater.from(mContext));
        ViewHolder holder = new ViewHolder(binding.getRoot());
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The binding is rebuilt from the item view on each bind instead of being kept in the
        // holder.
        HhnyCmItemDetailTagBinding binding = HhnyCmItemDetailTagBinding.bind(holder.itemView);
        // Both branches set the visibility of the image and the text, so a recycled row never
        // shows both at once.
        if (mData.get(position).getTagType().equals("highQualityStation")) {
            binding.ivTag.setVisibility(View.VISIBLE);
            binding.tvTag.setVisibility(View.GONE);
            GlideUtils.setImage(mContext,mData.get(position).getTagValue(),binding.ivTag);
        } else {
            binding.ivTag.setVisibility(View.GONE);
            binding.tvTag.setVisibility(View.VISIBLE);
            // A helper is made on each text bind to build the tag background from a colour
            // resource.
            CornerRectangleUtils rectangleUtils = new CornerRectangleUtils(mContext);
            if (mType == 1) {
                binding.tvTag.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_white));
                binding.tvTag.setBackground(rectangleUtils.getTagBg(R.color.hhny_cm_white));
            } else if (mType == 2 || mType == 3) {
                binding.tvTag.setBackground(rectangleUtils.getTagBg(R.color.hhny_cm_c_t_tag_station));
                binding.tvTag.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_tag_station));
            }
            binding.tvTag.setText(mData.get(position).getTagValue());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

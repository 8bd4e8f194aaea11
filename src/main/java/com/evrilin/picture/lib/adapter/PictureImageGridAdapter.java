/*
 * RecyclerView adapter for the picker grid, holding every loaded item plus the selected items in
 * the order they were tapped. The tap handler toggles an item, enforces the per-type limit from
 * the config, renumbers the selection and redraws the grid. It then gives a copy of the selection
 * to the registered listener, which the activity uses for its OK button. Each bound cell shows the
 * image through the config's engine or a direct decode, with a badge giving its 1-based selection
 * order.
 */
package com.evrilin.picture.lib.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.common.R;
import com.evrilin.picture.lib.PictureSelectionConfig;
import com.evrilin.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择页的图片网格：点一项勾选/取消，角标为选中序号
 */
public class PictureImageGridAdapter extends RecyclerView.Adapter<PictureImageGridAdapter.ViewHolder> {
    private final Context context;
    private final PictureSelectionConfig config;
    private final List<LocalMedia> data = new ArrayList<>();
    /**
     * Position i in this list is badge i + 1. Lookups use identity because LocalMedia does not
     * override equals.
     */
    private final List<LocalMedia> selectData = new ArrayList<>();
    private OnPhotoSelectChangedListener listener;

    public interface OnPhotoSelectChangedListener {
        void onChange(List<LocalMedia> selectData);
    }

    public PictureImageGridAdapter(Context context, PictureSelectionConfig config) {
        this.context = context;
        this.config = config;
    }

    public void setOnPhotoSelectChangedListener(OnPhotoSelectChangedListener listener) {
        this.listener = listener;
    }

    public void bindData(List<LocalMedia> medias) {
        // Replaces the items but leaves any current selection in place.
        data.clear();
        data.addAll(medias);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, which reflects later bindData calls.
     */
    public List<LocalMedia> getData() {
        return data;
    }

    public List<LocalMedia> getSelectedData() {
        // Returns a copy, so callers cannot change the selection behind the adapter.
        return new ArrayList<>(selectData);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.picture_image_grid_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LocalMedia media = data.get(position);
        String path = media.getPath();
        if (config.imageEngine != null) {
            config.imageEngine.loadImage(context, path, holder.ivPicture);
        } else {
            // Without an engine, the file is decoded at full size on the main thread; a null
            // result leaves the view empty.
            holder.ivPicture.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        holder.ivPicture.setContentDescription(new File(path).getName());
        // index is -1 for unselected items, which gives an empty badge; the third selected item
        // shows 3.
        int index = selectData.indexOf(media);
        holder.tvCheck.setSelected(index >= 0);
        holder.tvCheck.setText(index >= 0 ? String.valueOf(index + 1) : "");
        holder.itemView.setOnClickListener(new PictureImageGridAdapterClickListener(this, media, path, position, holder));
    }

    /** 点击一项：未选中且未满时选中，已选中时取消 */
    public void _lambda$onBindViewHolder$2$PictureImageGridAdapter(LocalMedia media, String value, int position, ViewHolder holder, View view) {
        // Tapping a selected item removes and unchecks it without any limit check.
        if (selectData.contains(media)) {
            selectData.remove(media);
            media.setChecked(false);
        } else {
            boolean video = media.getMimeType() != null && media.getMimeType().startsWith("video");
            // Videos are limited by maxVideoSelectNum and everything else by maxSelectNum, but the
            // count compared is the whole selection. With maxVideoSelectNum 1 and one image
            // already chosen, a video is refused.
            int max = video ? config.maxVideoSelectNum : config.maxSelectNum;
            if (selectData.size() >= max) {
                // At the limit the tap only shows a toast; nothing changes and the listener is not
                // called.
                Toast.makeText(context, context.getString(R.string.picture_message_max_num, max), Toast.LENGTH_SHORT).show();
                return;
            }
            selectData.add(media);
            media.setChecked(true);
        }
        // Renumbers everything, so removing the second of three moves the third down to 2.
        for (int i = 0; i < selectData.size(); i++) {
            selectData.get(i).setNum(i + 1);
        }
        // Refreshes the whole grid because any badge may have changed, not only the tapped cell.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onChange(getSelectedData());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivPicture;
        public final TextView tvCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.picture_iv_item);
            tvCheck = itemView.findViewById(R.id.picture_tv_check);
        }
    }
}

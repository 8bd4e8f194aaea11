/*
 * Captures the media item, a string value, the position and the view holder when it is created. On
 * click it hands them, with the clicked view, to an adapter method, so each grid cell's listener
 * keeps its own bound values.
 */
package com.evrilin.picture.lib.adapter;

import android.view.View;

import com.evrilin.picture.lib.entity.LocalMedia;

public final class PictureImageGridAdapterClickListener implements View.OnClickListener {
    public final PictureImageGridAdapter adapter;
    public final LocalMedia media;
    public final String value;
    public final int position;
    public final PictureImageGridAdapter.ViewHolder holder;

    public PictureImageGridAdapterClickListener(PictureImageGridAdapter pictureImageGridAdapter, LocalMedia localMedia, String value, int position, PictureImageGridAdapter.ViewHolder viewHolder) {
        this.adapter = pictureImageGridAdapter;
        this.media = localMedia;
        this.value = value;
        this.position = position;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The position passed is the one fixed at construction, not one read from the holder at
        // click time.
        this.adapter._lambda$onBindViewHolder$2$PictureImageGridAdapter(this.media, this.value, this.position, this.holder, view);
    }
}

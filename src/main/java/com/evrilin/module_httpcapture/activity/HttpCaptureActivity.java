/*
 * Lists captured requests in a RecyclerView, newest first, each row showing method, status, URL,
 * start time and duration. The rows come from a snapshot of HttpCaptureStore's JSON strings taken
 * in loadData. loadData runs on every onResume and after the title bar's clear action, so requests
 * made while the screen was away appear on return. Tapping a row opens the detail screen with that
 * row's JSON, and an empty-state text shows whenever the snapshot is empty.
 */
package com.evrilin.module_httpcapture.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrilin.common.R;
import com.evrilin.module_httpcapture.common.HttpCaptureStore;
import com.evrilin.module_httpcapture.manager.HttpCaptureMeepoManager;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.TitleBarManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 抓包日志页面：列出应用发出的请求（新的在前），点一条看详情
 */
public class HttpCaptureActivity extends BaseMvpActivity {
    /**
     * The adapter reads only this copy, so new records in the store don't change the shown rows
     * until loadData runs again.
     */
    private final List<String> mEntries = new ArrayList<>();
    private RecyclerView.Adapter<EntryHolder> mAdapter;
    private TextView mTvEmpty;

    @Override
    public int getContentView() {
        return R.layout.httpcapture_activity_list;
    }

    @Override
    public void initTitleBar() {
        TitleBarManager titleBar = getTitleBar();
        titleBar.setTitleText("抓包日志");
        titleBar.setLeftImageListening(v -> finish());
        titleBar.setRightText("清空");
        titleBar.setRightTextListening(v -> {
            // Empties the store, then reloads so the list and the empty text update at once.
            HttpCaptureStore.clear();
            loadData();
        });
    }

    @Override
    public void initView() {
        mTvEmpty = findViewById(R.id.tv_capture_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_http_capture);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerView.Adapter<EntryHolder>() {
            @NonNull
            @Override
            public EntryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new EntryHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.httpcapture_item_entry, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull EntryHolder holder, int position) {
                String entryText = mEntries.get(position);
                // Each bind re-parses the row's JSON; a status of 0 is what the store writes for a
                // call that failed without a response.
                JSONObject entry = JSON.parseObject(entryText);
                JSONObject request = entry.getJSONObject("request");
                JSONObject response = entry.getJSONObject("response");
                holder.tvMethod.setText(request.getString("method"));
                holder.tvStatus.setText(String.valueOf(response.getIntValue("status")));
                holder.tvUrl.setText(request.getString("url"));
                holder.tvTime.setText(entry.getString("startedDateTime") + "  " + entry.getLongValue("time") + "ms");
                // Passes the same string the row was built from, so the detail screen shows
                // exactly this entry.
                holder.itemView.setOnClickListener(v ->
                        HttpCaptureMeepoManager.showCaptureDetailPage(HttpCaptureActivity.this, entryText));
            }

            @Override
            public int getItemCount() {
                return mEntries.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each return to the screen, for example back from the detail page, to pick up
        // requests made meanwhile.
        loadData();
    }

    @Override
    public void loadData() {
        mEntries.clear();
        mEntries.addAll(HttpCaptureStore.entries());
        // Rebinds every row, because the whole list was replaced.
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mEntries.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the four text views found once per inflated row, so binding doesn't search the row
     * again.
     */
    static class EntryHolder extends RecyclerView.ViewHolder {
        final TextView tvMethod;
        final TextView tvStatus;
        final TextView tvUrl;
        final TextView tvTime;

        EntryHolder(View itemView) {
            super(itemView);
            tvMethod = itemView.findViewById(R.id.tv_capture_method);
            tvStatus = itemView.findViewById(R.id.tv_capture_status);
            tvUrl = itemView.findViewById(R.id.tv_capture_url);
            tvTime = itemView.findViewById(R.id.tv_capture_time);
        }
    }
}

/*
 * Shows a text pretty-printed as JSON. initView calls Meepo.inject before reading mHarContent, and
 * format re-serialises the parsed value with indentation, keeping null-valued keys. Text that does
 * not parse is shown unchanged, and null shows as empty.
 */
package com.evrilin.module_httpcapture.activity;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.evrilin.common.R;
import com.evrilin.library.meepo.Meepo;
import com.normelio.basework.base.BaseMvpActivity;

/**
 * 抓包结果预览页面：参数 harContent，JSON 时格式化显示，否则原样显示
 */
public class JsonPreviewActivity extends BaseMvpActivity {
    String mHarContent;

    @Override
    public int getContentView() {
        return R.layout.httpcapture_activity_json;
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitleText("数据预览").setLeftImageListening(v -> finish());
    }

    @Override
    public void initView() {
        Meepo.inject(this);
        ((TextView) findViewById(R.id.tv_json_preview)).setText(format(mHarContent));
    }

    static String format(String content) {
        if (content == null) {
            return "";
        }
        try {
            return JSON.toJSONString(JSON.parse(content), SerializerFeature.PrettyFormat,
                    SerializerFeature.WriteMapNullValue);
        } catch (RuntimeException e) {
            return content;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
    }
}

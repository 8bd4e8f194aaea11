/*
 * Turns comment data into display form. initRadarChart fills a RadarChart with one axis per rated
 * tag, and updateCreateTimeShow turns a creation timestamp into a relative or short date string.
 * initRadarChart styles the chart, calls setRadarData to build the single data set, then sets axis
 * labels that pair each tag's score with its name. Both walk the tag list in the same order, so
 * entry i and label i refer to the same tag. The millisecond constants serve the elapsed-time
 * arithmetic.
 */
package com.evrilin.chargemap.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.CommentRadarResponse;
import com.evrilin.chargemap.view.charting.animation.Easing;
import com.evrilin.chargemap.view.charting.charts.RadarChart;
import com.evrilin.chargemap.view.charting.components.Legend;
import com.evrilin.chargemap.view.charting.components.XAxis;
import com.evrilin.chargemap.view.charting.components.YAxis;
import com.evrilin.chargemap.view.charting.data.RadarData;
import com.evrilin.chargemap.view.charting.data.RadarDataSet;
import com.evrilin.chargemap.view.charting.data.RadarEntry;
import com.evrilin.chargemap.view.charting.formatter.ValueFormatter;
import com.evrilin.chargemap.view.charting.interfaces.datasets.IRadarDataSet;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.utils.DataUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentUtils {

    /**
     * sdf1 is the format createTime must parse with; sdf2 to sdf4 are the output formats for
     * older, this-year and yesterday times.
     */
    private static final String sdf1 = "yyyy-MM-dd HH:mm:ss";
    private static final String sdf2 = "yyyy/MM/dd HH:mm";
    private static final String sdf3 = "MM/dd HH:mm";
    private static final String sdf4 = "HH:mm";
    /**
     * All durations are in milliseconds; secondTime is one minute (60,000 ms) and yearTime is a
     * fixed 365 days.
     */
    private static final long millisTime = 1000; // 毫秒
    private static final long secondTime = 60 * millisTime; // 分
    private static final long hourTime = 60 * secondTime; // 时
    private static final long dayTime = 24 * hourTime; // 天
    private static final long yearTime = 365 * dayTime;// 年


    public static void initRadarChart(RadarChart mChart, CommentRadarResponse response) {
        // A null chart, or a missing or empty tag list, returns before any styling and leaves the
        // chart untouched.
        if (mChart == null) return;
        if (response == null || response.getRemarkTagScoreBoList() == null || response.getRemarkTagScoreBoList().size() == 0)
            return;
        mChart.getDescription().setEnabled(false);
        mChart.getDescription().setText(response.getTotalScore());

        mChart.setDrawWeb(true);
        mChart.setRotationEnabled(false);

        mChart.setWebLineWidth(1f);
        // The outer web color has alpha 00, so the outer web line is drawn transparent while inner
        // lines use light gray.
        mChart.setWebColor(Color.parseColor("#00ffffff"));
        mChart.setWebLineWidthInner(1f);
        mChart.setWebColorInner(Color.LTGRAY);
        mChart.setWebAlpha(100);
        mChart.setDrawValueCircle(true, true);
        mChart.setValueCircleRadius(2F, 1F);
        mChart.setValueCircleColor(new int[]{mChart.getContext().getResources().getColor(R.color.hhny_cm_app_color),
                mChart.getContext().getResources().getColor(R.color.hhny_cm_app_color)}, new int[]{Color.parseColor("#ffffff"), Color.parseColor("#000000")});
        // Data is set before the animation and axis setup; setRadarData also calls invalidate.
        setRadarData(mChart, response);

        mChart.animateXY(1400, 1400, Easing.EaseInOutQuad);

        final XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);

        final List<String> label = new ArrayList<>();
        for (int i = 0; i < response.getRemarkTagScoreBoList().size(); i++) {
            CommentRadarResponse.RadarResponse radarResponse = response.getRemarkTagScoreBoList().get(i);
            double remarkTagScoreDouble = HHAnyExtKt.parseDouble(radarResponse.getRemarkTagScore());
            String remarkTagScoreStr;
            // Scores that parse to zero or less show as 0.0, so a score of -1 gives 0.0. Other
            // scores go through DataUtils.round to one decimal. Each label is the score, a
            // newline, then the tag name.
            if (remarkTagScoreDouble <= 0) {
                remarkTagScoreStr = "0.0";
            } else {
                remarkTagScoreStr = HHAnyExtKt.parseString(DataUtils.round(remarkTagScoreDouble, 1));
            }
            label.add(remarkTagScoreStr + "\n" + radarResponse.getRemarkTagName());
        }

        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {

                // The modulo wraps the axis value onto the label list, so with 5 labels a value of
                // 7 maps to label 2.
                return label.get((int) value % label.size());
            }
        });
        xAxis.setTextColor(mChart.getContext().getResources().getColor(R.color.hhny_cm_c_t_main));

        YAxis yAxis = mChart.getYAxis();
        // The value axis is fixed at 0 to 5 with 6 forced labels, one per whole step, though the
        // labels are hidden.
        yAxis.setLabelCount(6, true);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(5f);
        yAxis.setDrawLabels(false);

        // The legend is styled and then disabled, so none of these settings show while it stays
        // off.
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);
        l.setTextColor(Color.WHITE);
        l.setEnabled(false);
    }

    private static void setRadarData(RadarChart mChart, CommentRadarResponse response) {
        ArrayList<RadarEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < response.getRemarkTagScoreBoList().size(); i++) {
            // One entry per tag, in list order, taken from the parsed score.
            yVals1.add(new RadarEntry(HHAnyExtKt.parseFloat(response.getRemarkTagScoreBoList().get(i).getRemarkTagScore())));
        }
        RadarDataSet set1 = new RadarDataSet(yVals1, null);
        set1.setColor(mChart.getContext().getResources().getColor(R.color.hhny_cm_app_color));
        set1.setFillColor(mChart.getContext().getResources().getColor(R.color.hhny_cm_app_color));
        set1.setDrawFilled(true);
        // Fill alpha 51 of 255 gives about 20 percent opacity over the app color.
        set1.setFillAlpha(51);
        set1.setLineWidth(1f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set1);

        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);

        mChart.setData(data);
        mChart.invalidate();
    }


    public static String updateCreateTimeShow(String createTime) {
        // The input is returned unchanged when it is empty, when it does not parse with sdf1, or
        // when any step throws.
        String showTime = createTime;
        try {
            if (!TextUtils.isEmpty(createTime)) {
                Date startDate = com.evrilin.common.utils.DateUtils.ConvertToDate(createTime, sdf1);

                if (startDate != null) {
                    long startTime = startDate.getTime();
                    long endTime = System.currentTimeMillis();

                    // Elapsed milliseconds. A creation time in the future makes this negative,
                    // which falls into the under-a-minute case if the date counts as today.
                    long time = endTime - startTime;

                    long diffYear = time % yearTime;
                    long diffDay = diffYear % dayTime;
                    // Hours within the last partial day: 3 h 25 min elapsed gives diffHour 3.
                    long diffHour = diffDay / hourTime;

                    long diffDay2 = time % yearTime % dayTime;
                    // diffHour2 holds minutes within the last partial hour. For 3 h 25 min the
                    // remainder after whole hours is 25 minutes, and dividing by 60,000 ms gives
                    // 25.
                    long diffHour2 = diffDay2 % hourTime / secondTime;
                    // Calendar checks run in order: today, yesterday, this year, then older. Each
                    // time takes the first format that matches.
                    if (com.evrilin.common.utils.DateUtils.isToday(createTime)) {
                        if (time < 60 * 1000L) {
                            // 一分钟之内
                            showTime = "刚刚";
                        } else if (time < 60 * 60 * 1000L) {
                            // 不到一小时
                            showTime = diffHour2 + " 分钟前";
                        } else {
                            showTime = diffHour + " 小时前";
                        }
                    } else if (com.evrilin.common.utils.DateUtils.isYesterday(createTime)) {
                        String timeYesterday = com.evrilin.common.utils.DateUtils.ConvertToString(startDate, sdf4);
                        showTime = "昨天 " + timeYesterday;
                    } else if (com.evrilin.common.utils.DateUtils.isCurrentYear(createTime)) {
                        showTime = com.evrilin.common.utils.DateUtils.ConvertToString(startDate, sdf3);
                    } else {
                        showTime = com.evrilin.common.utils.DateUtils.ConvertToString(startDate, sdf2);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showTime;
    }
}

/*
 * Callbacks a navigator forwards to its indicator: pager scroll, selection and state changes, plus
 * the title bounds the indicator draws against.
 */
package com.evrilin.common.view.indicator;

import java.util.List;

/**
 * The mark under the selected title.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}

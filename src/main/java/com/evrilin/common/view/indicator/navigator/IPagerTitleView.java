package com.evrilin.common.view.indicator.navigator;

/**
 * One tab of a CommonNavigator: told when it is selected, deselected, and how far the pager has
 * moved towards (enter) or away from (leave) it.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}

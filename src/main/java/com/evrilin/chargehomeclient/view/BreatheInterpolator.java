/*
 * Maps animation progress to one breath: output climbs along a half sine from 0 at input 0 to 1 at
 * input 1/3, then sinks back to 0 by input 1 along a squared half sine.
 */
package com.evrilin.chargehomeclient.view;

import android.animation.TimeInterpolator;

//定义消息呼吸效果插值器
public class BreatheInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        float Y = 0f;
        float pi = 3.1416f;
        float startPercent = 0.33333334f;
        int periods = 1;
        int sumLen = 6;
        if (6 * input >= (periods - 1) * sumLen && 6 * input < (periods - (1 - startPercent)) * sumLen) {
            Y = (float) (0.5 + 0.5 * Math.sin((pi / (sumLen * startPercent)) * (6 * input - sumLen * startPercent / 2 - (periods - 1) * sumLen)));
        } else if (6 * input >= (periods - (1 - startPercent)) * sumLen && 6 * input < periods * sumLen) {
            // At 6*input = 2 the sine term is 1, giving 1; at 6*input = 6 it is -1, giving 0, and
            // input 1 itself falls outside both ranges and returns 0.
            Y = (float) Math.pow((0.5 + 0.5 * Math.sin((pi / ((1 - startPercent) * sumLen)) * (6 * input - ((3 - startPercent) / 2) * sumLen - (periods - 1) * sumLen))), 2);
        }
        return Y;
    }
}

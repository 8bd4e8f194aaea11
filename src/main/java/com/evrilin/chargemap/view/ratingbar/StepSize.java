/*
 * Maps the integer step attribute to a star step: 0 is Half, 1 is Fill, and fromStep throws
 * IllegalArgumentException otherwise.
 */
package com.evrilin.chargemap.view.ratingbar;

public enum StepSize {
    Half(0), Fill(1);

    private int mStep;
    StepSize(int step) {
        mStep = step;
    }

    public static StepSize fromStep(int step) {
        for (StepSize stepSize : StepSize.values()) {
            if (stepSize.mStep == step) {
                return stepSize;
            }
        }
        throw new IllegalArgumentException();

    }
}

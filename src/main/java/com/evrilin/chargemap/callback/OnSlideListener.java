package com.evrilin.chargemap.callback;

/**
 * It has a single abstract method, so it can be implemented with a lambda.
 */
public interface OnSlideListener {

    /**
     * slide to factual position
     *
     * @param factualPosition factual position
     */
    void onSlideFinish(int factualPosition);

}

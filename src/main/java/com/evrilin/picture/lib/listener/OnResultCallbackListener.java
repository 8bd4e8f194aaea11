/*
 * Callback for a selection: onResult receives the chosen items, and onCancel reports that the
 * selection was cancelled.
 */
package com.evrilin.picture.lib.listener;

import java.util.List;

/**
 * 选择结果回调
 */
public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}

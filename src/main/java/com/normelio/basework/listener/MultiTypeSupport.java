package com.normelio.basework.listener;

/**
 * Obtain the layout file ID based on the type.
 *
 * @param <T>
 */
public interface MultiTypeSupport<T> {

    /**
     * Position is passed too, so equal items may still use different layouts.
     */
    int getLayoutId(T item, int position);
}

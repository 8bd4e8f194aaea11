package com.normelio.basework.presenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Base Presenter
 *
 * @param <V>
 */
public abstract class BasePresenter<V> implements IBasePresenter<V> {

    /**
     * Weak reference to the attached view.
     */
    private Reference<V> mViewRef;

    /**
     * Store the view in a weak reference.
     *
     * @param view view
     */
    @Override
    public void attachView(V view) {
        // Held weakly, so a pending request cannot keep a finished screen in memory.
        mViewRef = new WeakReference<>(view);
    }

    /**
     * Obtain the attached View, or null.
     *
     * @return View
     */
    @Override
    public V getView() {
        // May be null after detach or once the view is collected, so check it on every use.
        return null == mViewRef ? null : mViewRef.get();
    }

    /**
     * Disconnect.
     */
    @Override
    public void detach() {
        // A repeated call, or a call before attach, does nothing.
        if (null == mViewRef) {
            return;
        }

        mViewRef.clear();
        mViewRef = null;
    }

    /**
     * interrupt
     */
    @Override
    public abstract void interrupt();
}

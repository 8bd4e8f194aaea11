package com.normelio.basework.presenter;

/**
 * Base Presenter Interface
 *
 * @param <V>
 */
public interface IBasePresenter<V> {

    /**
     * Attach the view.
     *
     * @param view view
     */
    public void attachView(V view);

    /**
     * Obtain the attached View.
     *
     * @return View
     */
    public V getView();

    /**
     * Disconnect.
     */
    public void detach();

    /**
     * interrupt
     */
    public void interrupt();
}

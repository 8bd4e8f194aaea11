package com.evrilin.library.energyhttp.core.lifecycle;

/**
 * Lifecycle that an owner creates through onCreateLifecycle; it is told its owner, then destroyed.
 */
public interface ILifecycle {
    /**
     * 设置生命周期拥有者
     *
     * @param owner 生命周期拥有者
     */
    void setLifecycleOwner(ILifecycleOwner owner);

    /**
     * 调用销毁
     */
    void onDestroy();
}

package com.evrilin.library.energyhttp.core.lifecycle;

import com.evrilin.library.energyhttp.core.Caller;

public interface ILifecycleOwner {

    /**
     * Builds an owner key from the class name and hash code, e.g. class "a.B" with hash 42 gives
     * "a.B.42"; a null owner throws.
     */
    static <Owner> String name(Owner owner) {
        return owner.getClass().getName() + "." + owner.hashCode();
    }

    /**
     * 名字
     *
     * @return 名字
     */
    String getName();

    /**
     * 开始绑定
     *
     * @param caller 回调接口
     */
    void bind(Caller<?> caller);

    /**
     * 解绑回调接口
     *
     * @param caller 回调接口
     */
    void unbind(Caller<?> caller);

    /**
     * 解绑所有回调接口
     */
    void unbindAll();

    /**
     * 创建Lifecycle
     *
     * @return ILifecycle
     */
    ILifecycle onCreateLifecycle();

    /**
     * 生命周期管理：初始化
     */
    void onCreate(LifecycleOwnerManager manager);

    /**
     * 生命周期管理：销毁
     */
    void onDestroy();
}

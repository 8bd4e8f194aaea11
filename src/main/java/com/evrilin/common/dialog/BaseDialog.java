package com.evrilin.common.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * common 包的弹窗基类：即 basework 的 BaseDialog（随宿主 Activity 销毁而关闭）。
 */
public class BaseDialog extends com.normelio.basework.base.BaseDialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}

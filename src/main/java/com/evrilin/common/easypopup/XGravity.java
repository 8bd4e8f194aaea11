package com.evrilin.common.easypopup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only constants for horizontal placement. The values do not follow position: RIGHT is 2
 * and ALIGN_LEFT is 3.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface XGravity {
    /** 中心对齐 */
    int CENTER = 0;
    /** 左对齐 */
    int LEFT = 1;
    /** 左边缘对齐 start */
    int ALIGN_LEFT = 3;
    /** 右对齐 */
    int RIGHT = 2;
    /** 右边缘对齐 end */
    int ALIGN_RIGHT = 4;
}

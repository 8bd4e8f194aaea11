/*
 * Declares int constants for vertical alignment choices. With SOURCE retention, uses of this
 * annotation are dropped at compile time.
 */
package com.evrilin.common.easypopup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface YGravity {
    /** 中心对齐 */
    int CENTER = 0;
    /** 上面 */
    int ABOVE = 1;
    /** 下面 */
    int BELOW = 2;
    /** 底边对齐 */
    int ALIGN_BOTTOM = 4;
    /** 顶部对齐 */
    int ALIGN_TOP = 3;
}

/*
 * Four int codes for load failure kinds; the annotation itself is kept in source only.
 */
package com.normelio.basework.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoadErrorType {
   // 网络错误
   int NETWORK_ERROR = 1;
   // 服务异常
   int SERVICE_ERROR = 2;
   // 空数据
   int EMPTY_DATA = 3;
   // 默认
   int DEFAULT_ERROR = 4;
}

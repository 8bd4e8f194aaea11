/*
 * Runtime-retained parameter annotation marking an argument as a file to upload; value is
 * required, fileName defaults to empty.
 */
package com.evrilin.library.energyhttp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 上传文件参数注解
 * <p>
 * 表示参数指向的对象是一个文件
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface FileParam {
    String value();

    String fileName() default "";
}

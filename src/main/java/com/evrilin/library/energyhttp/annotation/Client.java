package com.evrilin.library.energyhttp.annotation;

import com.evrilin.library.energyhttp.core.EnergyHttpFactory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * API类注解
 * <p>
 * 单独标注在接口上
 * {@link #value()} 用于声明具体实现的工厂类
 * {@link #name()} 用于缓存Api实例的key，可根据需要声明
 * <p>
 * <pre class="code">
 *     &#64;Client(name = "Client", value = ApiFactory.class)
 *     public interface TestApi {}
 * </pre>
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Client {

    /**
     * 缓存Api实例的key
     * 当不设置时，默认使用接口完整类名作为key
     */
    String name() default "";

    /**
     * 用于获取实例的工厂类
     */
    Class<? extends EnergyHttpFactory> value();
}

/*
 * A caller for typed service data that hands its visitor to StandardCaller and can re-target that
 * visitor to plain string results.
 */
package com.evrilin.library.energyhttp.core.standard;

import com.evrilin.library.energyhttp.core.MethodVisitor;
import com.evrilin.library.energyhttp.core.StandardCaller;

/**
 * 服务数据返回接口
 *
 * @param <Data> 数据结果
 */
public class DataCaller<Data> extends StandardCaller<Data> {

    public DataCaller(MethodVisitor<Data> visitor) {
        super(visitor);
    }

    /**
     * Each call builds a new SourceCaller around a visitor converted for SourceCaller.
     */
    public final SourceCaller asSource() {
        return new SourceCaller(getMethodVisitor().convert(SourceCaller.class));
    }
}

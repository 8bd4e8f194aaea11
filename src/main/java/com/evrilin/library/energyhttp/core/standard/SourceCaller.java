/*
 * A caller for string results that carries two independent flags, set through chained calls and
 * read back by whatever consumes the call; both start false and nothing here clears them.
 */
package com.evrilin.library.energyhttp.core.standard;

import com.evrilin.library.energyhttp.core.MethodVisitor;
import com.evrilin.library.energyhttp.core.StandardCaller;

public class SourceCaller extends StandardCaller<String> {

    // 只需要返回内容结果
    private boolean mSourceOnly;

    // 只需要返回结果数据
    private boolean mDataOnly;

    public SourceCaller(MethodVisitor<String> visitor) {
        super(visitor);
    }

    /**
     * Returns this so the flags chain, e.g. dataOnly().sourceOnly() sets both.
     */
    public SourceCaller sourceOnly() {
        mSourceOnly = true;
        return this;
    }

    public boolean isSourceOnly() {
        return mSourceOnly;
    }

    public SourceCaller dataOnly() {
        mDataOnly = true;
        return this;
    }

    public boolean isDataOnly() {
        return mDataOnly;
    }
}

/*
 * Fake response that reports success with code 200, message OK and the same placeholder for every
 * header name, serving a fixed string; only string() gives the content, because stream() throws.
 */
package com.evrilin.library.energyhttp.core;

import java.io.InputStream;

/**
 * 伪造的响应结果
 */

public class Mocker implements ContentResponse {
    private String mContent;

    public Mocker(String content) {
        mContent = content;
    }

    @Override
    public boolean isSuccessful() {
        return true;
    }

    @Override
    public int httpCode() {
        return 200;
    }

    @Override
    public String httpMessage() {
        return "OK";
    }

    @Override
    public String httpHeader(String name) {
        return "Header-Mock";
    }

    @Override
    public long contentLength() {
        // Counts characters, so "abc" gives 3; null content gives 0.
        return mContent == null ? 0 : mContent.length();
    }

    @Override
    public InputStream stream() {
        throw new UnsupportedOperationException("Not support mock InputStream!");
    }

    @Override
    public String string() {
        return mContent;
    }
}

/*
 * Bridges the library's parsing interfaces to fastjson: dataParser turns response text into the
 * requested type, stringParser turns an object into JSON text, and each returns the same parser
 * instance on every call.
 */
package com.evrilin.library.energyhttp.fastjson;

import com.alibaba.fastjson.JSON;
import com.evrilin.library.energyhttp.core.DataParser;
import com.evrilin.library.energyhttp.core.JsonParser;
import com.evrilin.library.energyhttp.core.ParserFactory;

import java.lang.reflect.Type;

/**
 * Parsers over fastjson.
 */
public class FastJsonParserFactory implements ParserFactory {

    private final DataParser mDataParser = new DataParser() {
        @SuppressWarnings("unchecked")
        @Override
        public <Data> Data parse(String content, Type dataType) {
            // Null content and any parse exception both yield null, the exception being logged, so
            // callers see a failed parse as missing data.
            if (content == null) {
                return null;
            }
            try {
                return (Data) JSON.parseObject(content, dataType);
            } catch (Exception e) {
                com.evrilin.library.energyhttp.core.Logger.e("parse failed: " + e);
                return null;
            }
        }
    };

    private final JsonParser mJsonParser = new JsonParser() {
        @Override
        public String parse(Object object) {
            return JSON.toJSONString(object);
        }
    };

    @Override
    public DataParser dataParser() {
        return mDataParser;
    }

    @Override
    public JsonParser stringParser() {
        return mJsonParser;
    }
}

/*
 * Holds the body of one request, either as a JSON-style object or as a form map, plus one encode
 * flag. The JSON_BODY and FORM_BODY handlers in IParamAnnotationHandler fill it in place.
 */
package com.evrilin.library.energyhttp.core;

import java.util.Map;

public class BodyWrapper {

    private Object mJsonBody;
    private Map<String, Object> mFormBody;

    private boolean mEncode;

    public Object getJsonBody() {
        return mJsonBody;
    }

    public void setJsonBody(Object mJsonBody) {
        this.mJsonBody = mJsonBody;
    }

    public Map<String, Object> getFormBody() {
        return mFormBody;
    }

    public void setFormBody(Map<String, Object> formBody) {
        this.mFormBody = formBody;
    }

    public boolean isEncode() {
        return mEncode;
    }

    public void setEncode(boolean encode) {
        this.mEncode = encode;
    }
}

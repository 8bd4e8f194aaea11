/*
 * Ready-made handlers, each casting the annotation it is given to its own type and writing that
 * annotation's values into the method visitor; the caller must pass the matching annotation, or
 * the cast throws ClassCastException. GET and POST both set the HTTP method and the relative url,
 * and POST also sets whether the body is JSON.
 */
package com.evrilin.library.energyhttp.core;

import com.evrilin.library.energyhttp.annotation.BaseUrl;
import com.evrilin.library.energyhttp.annotation.Get;
import com.evrilin.library.energyhttp.annotation.Headers;
import com.evrilin.library.energyhttp.annotation.IgnoreHeaders;
import com.evrilin.library.energyhttp.annotation.Post;

import java.lang.annotation.Annotation;

/**
 * Handlers that apply one method annotation to the method's visitor.
 */
public interface IMethodAnnotationHandler {

    IMethodAnnotationHandler BASE_URL = new IMethodAnnotationHandler() {
        @Override
        public void handle(Annotation ann, MethodVisitor<?> visitor) {
            visitor.setBaseUrl(((BaseUrl) ann).value());
        }
    };

    IMethodAnnotationHandler GET = new IMethodAnnotationHandler() {
        @Override
        public void handle(Annotation ann, MethodVisitor<?> visitor) {
            visitor.setHttpMethod(HttpMethod.GET);
            visitor.setRelativeUrl(((Get) ann).value());
        }
    };

    IMethodAnnotationHandler POST = new IMethodAnnotationHandler() {
        @Override
        public void handle(Annotation ann, MethodVisitor<?> visitor) {
            Post post = (Post) ann;
            visitor.setHttpMethod(HttpMethod.POST);
            visitor.setRelativeUrl(post.value());
            visitor.setJsonBody(post.isJsonBody());
        }
    };

    /**
     * Each entry is "Name: value".
     */
    IMethodAnnotationHandler HEADERS = new IMethodAnnotationHandler() {
        @Override
        public void handle(Annotation ann, MethodVisitor<?> visitor) {
            for (String header : ((Headers) ann).value()) {
                // A null entry gets -1 so it is rejected below before substring runs; only the
                // first colon splits, so "X-A: b:c" gives name "X-A" and value "b:c".
                int colon = header == null ? -1 : header.indexOf(':');
                // A colon at index 0 means an empty name, as in ": v"; Utils.error always throws,
                // so the split below only runs on valid entries.
                if (colon <= 0) {
                    Utils.error("@Headers: \"" + header + "\" is not in the form \"Name: value\"");
                }
                visitor.addStaticHeader(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
            }
        }
    };

    IMethodAnnotationHandler IGNORE_HEADERS = new IMethodAnnotationHandler() {
        @Override
        public void handle(Annotation ann, MethodVisitor<?> visitor) {
            for (String name : ((IgnoreHeaders) ann).value()) {
                visitor.addIgnoredHeader(name);
            }
        }
    };

    void handle(Annotation ann, MethodVisitor<?> visitor);
}

/*
 * Holds strategies that each take one annotated method argument and write it into a shared target.
 * @Param and @ParamMap write into RequestParams, @FileParam appends to a FilePart list, and @Body
 * fills a BodyWrapper as JSON or as a form. Each handler casts ann to its own annotation type, so
 * passing a mismatched annotation throws ClassCastException. Problems are reported through
 * Utils.error.
 */
package com.evrilin.library.energyhttp.core;

import android.text.TextUtils;

import com.evrilin.library.energyhttp.annotation.Body;
import com.evrilin.library.energyhttp.annotation.FileParam;
import com.evrilin.library.energyhttp.annotation.Param;
import com.evrilin.library.energyhttp.annotation.ParamMap;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Map;

public interface IParamAnnotationHandler<T> {

    IParamAnnotationHandler<RequestParams> PARAM = new IParamAnnotationHandler<RequestParams>() {
        @Override
        public void handle(Annotation ann, Object value, RequestParams params) {
            Param paramsAnn = (Param) ann;
            String name = paramsAnn.value();
            boolean encode = paramsAnn.encode();
            String groupBy = paramsAnn.groupBy();
            String[] ignoreBy = paramsAnn.ignoreBy();

            // Decides whether the value matches an ignoreBy entry. A null value is ignored only
            // when the literal "null" is listed. A non-null value is compared by toString against
            // the other entries.
            boolean ignoreNull = false;
            if (TextUtils.isEmpty(name)) {
                Utils.error("@Param: param name cannot be empty!");
            }

            String str = value != null ? value.toString() : null;
            if (str == null) {
                for (String ignore : ignoreBy) {
                    if (TextUtils.equals(ignore, "null")) {
                        ignoreNull = true;
                        break;
                    }
                }
            } else {
                // Entries equal to "null" are skipped here. With ignoreBy {"null","0"}, a value of
                // 0 gives "0" and is dropped, while the string "null" is kept.
                for (String ignore : ignoreBy) {
                    if (TextUtils.equals(ignore, "null"))
                        continue;
                    ignoreNull = TextUtils.equals(ignore, str);
                    if (ignoreNull) break;
                }
            }
            if (ignoreNull) return;

            // An empty groupBy means an ungrouped param. A null value that is not ignored is still
            // passed to addOrSet.
            if (TextUtils.isEmpty(groupBy))
                params.addOrSet(name, value, encode);
            else
                params.addOrSet(groupBy, name, value, encode);
        }
    };

    IParamAnnotationHandler<RequestParams> PARAM_MAP = new IParamAnnotationHandler<RequestParams>() {
        @SuppressWarnings("unchecked")
        @Override
        public void handle(Annotation ann, Object value, RequestParams params) {
            // A null map adds nothing. The unchecked cast does not check key types, and the
            // annotation's value() serves as the group name.
            if (value == null) return;
            if (!(value instanceof Map))
                Utils.error("@ParamMap: param type must be a sub type of Map!");
            ParamMap paramMapAnn = (ParamMap) ann;
            String groupBy = paramMapAnn.value();
            boolean encode = paramMapAnn.encode();
            Map<String, Object> map = (Map<String, Object>) value;
            if (TextUtils.isEmpty(groupBy))
                params.addAll(map, encode);
            else
                params.addAll(groupBy, map, encode);
        }
    };

    IParamAnnotationHandler<List<FilePart>> FILE = new IParamAnnotationHandler<List<FilePart>>() {
        @Override
        public void handle(Annotation ann, Object value, List<FilePart> fileParts) {
            // The name comes from the annotation, and the value's toString becomes the third
            // FilePart argument. An empty name or empty string form is reported before the part is
            // added.
            if (value == null) return;
            FileParam fileParamAnn = (FileParam) ann;
            String name = fileParamAnn.value();
            String fileName = fileParamAnn.fileName();

            if (TextUtils.isEmpty(name))
                Utils.error("@Param: param name cannot be empty!");
            if (value.toString().isEmpty())
                Utils.error("@Param: param value cannot be empty!");

            fileParts.add(new FilePart(name, fileName, value.toString()));
        }
    };

    IParamAnnotationHandler<BodyWrapper> JSON_BODY = new IParamAnnotationHandler<BodyWrapper>() {
        @Override
        public void handle(Annotation ann, Object value, BodyWrapper body) {
            if (value == null) return;
            // Values that Utils.isSupportedBodyType rejects are dropped without any report, and in
            // that case the encode flag is left unchanged.
            if (Utils.isSupportedBodyType(value)) {
                Body bodyAnn = (Body) ann;
                body.setJsonBody(value);
                body.setEncode(bodyAnn.encode());
            }
        }
    };

    IParamAnnotationHandler<BodyWrapper> FORM_BODY = new IParamAnnotationHandler<BodyWrapper>() {
        @SuppressWarnings("unchecked")
        @Override
        public void handle(Annotation ann, Object value, BodyWrapper body) {
            if (value == null) return;
            // A non-Map value is reported. The map itself is stored, not copied into the wrapper.
            if (!(value instanceof Map))
                Utils.error("@Body(Form): param type must be a sub type of Map!");
            Body bodyAnn = (Body) ann;
            Map<String, Object> formBody = (Map<String, Object>) value;
            body.setFormBody(formBody);
            body.setEncode(bodyAnn.encode());
        }
    };

    /**
     * Mutates res in place and returns nothing. Several handlers may write to the same target
     * object.
     */
    void handle(Annotation ann, Object value, T res);

}

/*
 * Host-side factory that returns an image loader and a LocalMedia-typed result listener.
 */
package com.evrilin.picture.lib.engine;

import com.evrilin.picture.lib.entity.LocalMedia;
import com.evrilin.picture.lib.listener.OnResultCallbackListener;

/**
 * 进程重建后由宿主重新提供图片引擎和结果回调
 */
public interface PictureSelectorEngine {
    ImageEngine createEngine();

    OnResultCallbackListener<LocalMedia> getResultCallbackListener();
}

/*
 * Abstract base for chart renderers that keeps the viewport handler subclasses use when drawing.
 */
package com.evrilin.chargemap.view.charting.renderer;

import com.evrilin.chargemap.view.charting.utils.ViewPortHandler;

public abstract class Renderer {

    /**
     * 屏幕内容显示范围调节类
     */
    protected ViewPortHandler mViewPortHandler;

    public Renderer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }
}

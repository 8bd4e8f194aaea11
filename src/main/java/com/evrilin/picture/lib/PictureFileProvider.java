package com.evrilin.picture.lib;

import androidx.core.content.FileProvider;

/**
 * @desc: 图片选择库使用的 FileProvider 子类
 */
public class PictureFileProvider extends FileProvider {
}

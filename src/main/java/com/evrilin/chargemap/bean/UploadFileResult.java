/*
 * Three public strings returned for an uploaded image: display URL, base path and name.
 */
package com.evrilin.chargemap.bean;

public class UploadFileResult {
    public String url;//图片循路径，用于显示照片
    public String path;//图片基础路径，用于向服务器传输
    public String name;//图片名字
}

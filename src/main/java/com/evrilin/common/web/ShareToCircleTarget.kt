/*
 * Waits for a Glide bitmap load, then sends the given WeChat media message to the timeline scene
 * through the supplied IWXAPI. The loaded bitmap becomes the message's thumbnail.
 */
package com.evrilin.common.web

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI

class ShareToCircleTarget(private val msg: WXMediaMessage, private val api: IWXAPI) :
    CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        msg.setThumbImage(resource)
        val req = SendMessageToWX.Req()
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        api.sendReq(req)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // If the load fails, the thumbnail bytes are emptied and the same timeline request is
        // still sent, so the share goes out without an image.
        msg.thumbData = byteArrayOf()
        val req = SendMessageToWX.Req()
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        api.sendReq(req)
    }
}

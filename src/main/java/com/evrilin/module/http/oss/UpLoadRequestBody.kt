/*
 * Wraps another request body so that writing it also reports progress. writeTo sends every byte
 * through a counting forwarding sink, which turns bytes written into a whole-number percentage of
 * contentLength. The listener is called only when that percentage rises, plus on a write that
 * completes the body. Content type and length come straight from the wrapped body.
 */
package com.evrilin.module.http.oss

import android.util.Log
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

/**
 * oss上传文件时加上进度监听
 * */
class UpLoadRequestBody(private val requestBody: RequestBody?,
                        private val uploadListener: UploadListener?) : RequestBody() {

    /**
     * Replaced on every writeTo call so it always wraps the current sink.
     */
    private var bufferedSink: BufferedSink? = null

    override fun contentType(): MediaType? {
        return requestBody?.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        // A new forwarding sink is built on each call, so its byte counters start at zero for
        // every write of the body.
        this.bufferedSink = sink(sink).buffer()
        requestBody?.writeTo(bufferedSink!!)
        bufferedSink?.flush()
    }

    override fun contentLength(): Long {
        Log.e("<<<", "contentLength===" + requestBody?.contentLength()!!)
        return requestBody?.contentLength()!!
    }

    private fun sink(sink: Sink): Sink {
        return object : ForwardingSink(sink) {
            //当前写入字节数
            private var current: Long = 0
            //总字节数
            private var total: Long = 0
            private var last :Long = 0
            @Throws(IOException::class)
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                // The total is read lazily on the first write and then cached, so contentLength is
                // queried once per writeTo rather than per chunk.
                if (total == 0L) {
                    //获取content的长度
                    total = contentLength()
                }
                //!!!这里由于不一定是上传文件,所以这里只计算了Write的进度
                //增加当前写入的字节数
                current += byteCount
                // Integer percentage: with total 1000 and 256-byte writes, progress runs 25, 51,
                // 76, 100, and the last call passes done as true.
                val progress = current * 100 / total
                // Only a rise in the whole percent triggers a callback, so many small writes
                // inside the same percent produce a single call.
                if(last <progress){
                    //回调上传接口
                    uploadListener?.loading(progress, 100L, total == current)
                    last = progress
                } else if(total == current){
                    uploadListener?.loading(100, 100L, total == current)
                }
            }
        }
    }

    /**
     * The first argument receives the percentage and the second is always 100, not byte counts.
     */
    interface UploadListener {
        fun loading(current: Long, total: Long, done: Boolean)
    }
}

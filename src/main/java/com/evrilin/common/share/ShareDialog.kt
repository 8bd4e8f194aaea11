/*
 * Builds a bottom share dialog with two share targets and a cancel action. The init block inflates
 * the layout, caches its views and routes taps to onClick. Taps go to only the two images and the
 * cancel text. Callers register optional callbacks through the setters and may fill images and
 * captions with setImageAndText. onClick filters each tap through ButtonUtils, then hands it to
 * the callback for that view, or drops it if none is set.
 */
package com.evrilin.common.share

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.evrilin.common.R
import com.evrilin.common.utils.ButtonUtils
import com.evrilin.common.view.getScreenWidth

class ShareDialog(context: Context) : Dialog(context, R.style.common_share_dialog), View.OnClickListener {

    /**
     * Non-null without initial values because init assigns every one of them before any other
     * member can run.
     */
    private var mIvShareFriend: ImageView
    private var mIvShareCircle: ImageView
    private var mTvShareFriend: TextView
    private var mTvShareCircle: TextView
    private var mTvCancel: TextView
    /**
     * These stay null until a setter is called; while null, a tap on the matching view does
     * nothing.
     */
    private var onShareFriendClickListener: OnShareFriendClickListener? = null
    private var onShareCircleClickListener: OnShareCircleClickListener? = null
    private var onCancelClickListener: OnCancelClickListener? = null

    init {
        val contentView = View.inflate(context, R.layout.common_dialog_share, null)
        setContentView(contentView)
        mIvShareFriend = contentView.findViewById(R.id.iv_share_friend)
        mIvShareCircle = contentView.findViewById(R.id.iv_share_circle)
        mTvShareFriend = contentView.findViewById(R.id.tv_share_friend)
        mTvShareCircle = contentView.findViewById(R.id.tv_share_circle)
        mTvCancel = contentView.findViewById(R.id.tv_dialog_cancel)

        // The captions get no listener, so tapping them does nothing.
        mIvShareFriend.setOnClickListener(this)
        mIvShareCircle.setOnClickListener(this)
        mTvCancel.setOnClickListener(this)
    }


    /**
     * Runs on every show, after super.onStart, so the window already exists; gravity, width and
     * height are set again each time.
     */
    override fun onStart() {
        super.onStart()
        // 对话框显示在底部，宽度占满屏幕
        val params = window!!.attributes
        if (params != null) {
            params.gravity = Gravity.BOTTOM
            params.width = getScreenWidth()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        // Assigning the attributes back is what makes the window apply the changed gravity and
        // size.
        window!!.attributes = params
    }

    fun setShareFriendClickListener(onShareFriendClickListener: OnShareFriendClickListener) {
        this.onShareFriendClickListener = onShareFriendClickListener
    }

    fun setShareCircleClickListener(onShareCircleClickListener: OnShareCircleClickListener) {
        this.onShareCircleClickListener = onShareCircleClickListener
    }

    fun setCancelClickListener(onCancelClickListener: OnCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener
    }


    /**
     * @param firendUrl 好友图片地址
     * @param circleUrl 朋友圈图片地址
     */
    fun setImageAndText(firendUrl: String?, circleUrl: String?, friendText: String?, circleText: String?) {
        firendUrl?.let {
            Glide.with(context).load(it).into(mIvShareFriend)
        }
        circleUrl?.let {
            Glide.with(context).load(it).into(mIvShareCircle)
        }
        friendText?.let {
            mTvShareFriend.text = it
        }
        circleText?.let {
            mTvShareCircle.text = it
        }
    }

    override fun onClick(view: View) {
        // The tap goes on only when ButtonUtils.isFastClick() returns true; otherwise it is
        // dropped before any callback runs.
        if (!ButtonUtils.isFastClick()) {
            return
        }
        // Any other view id falls to the empty else branch and is ignored.
        when (view.id) {
            R.id.iv_share_friend -> onShareFriendClickListener?.let {
                if (this.onShareFriendClickListener != null) {
                    this.onShareFriendClickListener?.onClick(view)
                }
            }
            R.id.iv_share_circle -> onShareCircleClickListener?.let {
                if (this.onShareCircleClickListener != null) {
                    this.onShareCircleClickListener?.onClick(view)
                }
            }
            R.id.tv_dialog_cancel -> onCancelClickListener?.let {
                if (this.onCancelClickListener != null) {
                    this.onCancelClickListener?.onClick(view)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Being fun interfaces, each callback can be passed as a Kotlin lambda.
     */
    fun interface OnShareFriendClickListener {
        fun onClick(v: View)
    }

    fun interface OnShareCircleClickListener {
        fun onClick(v: View)
    }

    fun interface OnCancelClickListener {
        fun onClick(v: View)
    }

}

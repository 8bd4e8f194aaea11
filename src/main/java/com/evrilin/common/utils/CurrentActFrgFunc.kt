/*
 * Builds a text tree of the Activity last stored in ActivityManage, its visible Fragments and
 * their visible child Fragments, and posts it as a notification. showMsgDialog calls
 * getPageLevelMsg twice, once for the expanded text and once for the collapsed text, so both
 * reflect the hierarchy at the moment of the call.
 */
package com.evrilin.common.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentActivity
import com.evrilin.common.R

object CurrentActFrgFunc {

    /**
     * 拼接当前Activity及其可见Fragment、子Fragment的层级信息
     */
    private fun getPageLevelMsg(): String {
        val sb = StringBuilder()
        // If nothing was set or the Activity was collected, the root line reads "null" and no
        // fragments are listed.
        val activity = ActivityManage.getCurrentActivity()
        sb.append("\n")
        sb.append("◉  ")
        sb.append(activity?.javaClass?.simpleName)

        // Only a FragmentActivity exposes supportFragmentManager, so a plain Activity yields just
        // the root line.
        if (activity is FragmentActivity) {
            val fm = activity.supportFragmentManager
            val fragmentList = fm.fragments
            var index = 0
            // The upper bound is inclusive; an empty list gives -1, so the loop body never runs.
            var fragmentListSize = fragmentList.size - 1
            while (index <= fragmentListSize) {
                val fragment = fragmentList[index]
                val name = fragment::class.java.simpleName
                // A fragment is listed only if it is added, visible, menu-visible and not hidden,
                // and its simple class name differs from the excluded name.
                if (name != "SupportRequestManagerFragment" && fragment != null && fragment.isAdded
                    && fragment.isMenuVisible && fragment.isVisible && !fragment.isHidden
                ) {
                    sb.append("\n")
                    sb.append("     *  ")
                    sb.append(name)

                    // Only one nested level is walked, so grandchild fragments never appear.
                    val childFM = fragment.childFragmentManager
                    val fragmentListChild = childFM.fragments

                    var indexChild = 0
                    var fragmentListChildSize = fragmentListChild.size - 1
                    while (indexChild <= fragmentListChildSize) {
                        val fragmentChild = fragmentListChild[indexChild]
                        val nameChild = fragmentChild::class.java.simpleName
                        if (nameChild != "SupportRequestManagerFragment" && fragmentChild != null && fragmentChild.isAdded
                            && fragmentChild.isMenuVisible && fragmentChild.isVisible && !fragmentChild.isHidden
                        ) {
                            sb.append("\n")
                            sb.append("          *  ")
                            sb.append(nameChild)
                        }
                        indexChild++
                    }
                }
                index++
            }
        }

        sb.append("\n")
        return sb.toString()
    }

    fun showMsgDialog(context: Context) {
        // The builder and the channel use the same ID, and creating a channel whose ID already
        // exists does not add a second one.
        val channelId = "测试渠道"
        val bigTextStyle: NotificationCompat.BigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.setBigContentTitle("当前视图层级").bigText(getPageLevelMsg())
        val notification =
            NotificationCompat.Builder(context, channelId).setContentTitle("当前层级")
                .setContentText(getPageLevelMsg()).setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.picture_icon_camera).setStyle(bigTextStyle)
                .build()
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(
            channelId, "测试渠道名称", NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager.createNotificationChannel(channel)
        // A fixed ID makes each call replace the previous hierarchy notification instead of
        // stacking a new one.
        notificationManager.notify(0x463, notification)


    }
}

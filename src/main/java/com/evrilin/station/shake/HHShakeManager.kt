/*
 * Detects shakes from the accelerometer and calls one stored callback when a shake is found. init
 * registers this shared instance as the listener and stores the callback. onSensorChanged samples
 * readings and turns the change since the last sample into a speed, firing when that speed crosses
 * a threshold. isValid adds a one-second cooldown, and after destroy, init must be called again to
 * resume.
 */
package com.evrilin.station.shake

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class HHShakeManager private constructor() : SensorEventListener {
    companion object { val instance = Holder .holder }
    private object Holder { val holder = HHShakeManager() }


    private var mSensorManager:SensorManager? = null // 传感器管理者对象
    private var mShakeCallback: (() -> Unit)? = null //摇一摇事件回调

    // 上次检测时间
    private var mLastTime = 0L
    private val INTERVAL_SHAKE:Long = 1000 //两次检测的时间间隔，毫秒
    private val INTERVAL_SENSOR = 130 // 两次传感器检测的时间间隔，毫秒
    // 上次速度检测时间
    private var mLastSensorTime = 0L
    // 手机上一个位置时重力感应坐标
    private var mLastX = 0f
    private var mLastY = 0f
    private var mLastZ = 0f
    // 上次检测时摇晃的状态，防止手机在一个位置不停的晃动
    private var mIsShake = false
    // 设置一个阈值，摇晃速度超过这个值触发回调
    private val THRESHOLD_SHAKE = 3800
    private val mAngle = FloatArray(3)
    private val NS2S = 1.0f / 1000000000.0f // 纳秒转秒


    fun init(context: Context,callback:() -> Unit) {
        // 获取传感器管理者对象
        mSensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        // 获取加速度感应器对象,Sensor.TYPE_ACCELEROMETER为加速度感应
        val vibratorSensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // Without an accelerometer nothing is registered, so the callback is stored but never
        // fires.
        if (vibratorSensor != null) mSensorManager?.registerListener(this, vibratorSensor, SensorManager.SENSOR_DELAY_GAME)
        //初始化震动回调
        mShakeCallback = callback
    }

    override fun onSensorChanged(event: SensorEvent) {
        // 当前时间
        val currentTime = System.currentTimeMillis()
        // 根据时间间隔检测震动
        val diffTime = currentTime - mLastSensorTime
        // Readings within INTERVAL_SENSOR of the last accepted one are dropped, so diffTime below
        // is at least 130 and never zero.
        if (diffTime < INTERVAL_SENSOR) return
        mLastSensorTime = currentTime
        // 得到这次的当前重力感应坐标
        val currentX = event.values[0]
        val currentY = event.values[1]
        val currentZ = event.values[2]
        // 计算移动速度
        val depX = currentX - mLastX
        val depY = currentY - mLastY
        val depZ = currentZ - mLastZ
        // 更新上个状态坐标
        mLastX = currentX
        mLastY = currentY
        mLastZ = currentZ
        // 计算平均幅度得到一个摇动速度值
        val speedVal = sqrt((depX * depX + depY * depY + depZ * depZ).toDouble())
        // Speed is the change per millisecond scaled by 10000. With diffTime 130, it exceeds 3800
        // only when the change magnitude exceeds 49.4 (3800 × 130 / 10000). The first reading is
        // measured against zeroed coordinates over a diffTime counted from epoch, so its speed is
        // near zero.
        val speed = (speedVal / diffTime * 10000).toFloat()
        // A strong reading fires only if the previous reading did not. Any other reading clears
        // mIsShake, so a run of strong readings fires on every second one, and isValid still drops
        // any that fall within 1000 ms of the last callback.
        when {
            speed > THRESHOLD_SHAKE && !mIsShake -> { // 执行摇动事件
                mIsShake = true
                if(isValid()) mShakeCallback?.invoke() // 执行接口回调
            }
            else -> mIsShake = false
        }
        if (event.sensor.type == Sensor.TYPE_GYROSCOPE) {
            if (mLastSensorTime > 0) {
                val timeDifference = (event.timestamp - mLastSensorTime) * NS2S
                mAngle[0] += event.values[0] * timeDifference
                mAngle[1] += event.values[1] * timeDifference
                mAngle[2] += event.values[2] * timeDifference
                val angleXDegrees = Math.toDegrees(mAngle[0]
                    .toDouble())
                val angleYDegrees = Math.toDegrees(mAngle[1]
                    .toDouble())
                val angleZDegrees = Math.toDegrees(mAngle[2]
                    .toDouble())
            }
            mLastSensorTime = event.timestamp
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) { }


    fun destroy() {
        mSensorManager?.let {
            it.unregisterListener(this) //取消震动监听
            mIsShake = false
        }
    }


    // 检测时间间隔
    fun isValid() : Boolean{
        val currentTime = System.currentTimeMillis()
        // mLastTime moves only on success, so rejected attempts do not extend the cooldown.
        return if (currentTime - mLastTime < INTERVAL_SHAKE) false
        else{ mLastTime = currentTime; true}
    }

}

/*
 * Formats durations given in seconds into Chinese text or a clock string.
 */
package com.evrilin.chargemap.utils;

/**
 * @desc ：时间转换工具
 */
public class DateUtils {

	public static final int TIME_SECONDS = 1;
	public static final int TIME_MINUTE = 60;
	public static final int TIME_HOUR = 3600;

	/**
	 * 返回时间格式
	 */
	public static String timeToString(long time) {
		// For 3725 seconds, hour is 1 and min is 2, giving 1小时2分. Leftover seconds are dropped,
		// and anything under a minute still shows 1分钟.
		long hour = time / TIME_HOUR;
		long min = time % TIME_HOUR / TIME_MINUTE;
		StringBuilder stringBuilder = new StringBuilder();
		if (hour == 0) {
			if (min == 0) {
				min = 1;
			}
			stringBuilder.append(min + "分钟");

		} else {
			stringBuilder.append(hour + "小时");
			stringBuilder.append(min + "分");
		}
		return stringBuilder.toString();
	}

	/**
	 * 返回时间格式
	 */
	public static String timeToStringForCharge(long time) {

		if (time == 0) {
			return "00:00:00";
		}

		// For 3725 seconds this yields 01:02:05. The early return and the hour and minute branches
		// produce the same zero-padded form, and hours of 100 or more print in full.
		int hour = (int) (time / TIME_HOUR);
		int min = (int) ((time - hour * TIME_HOUR) / TIME_MINUTE);
		int second = (int) (time - hour * TIME_HOUR - min * TIME_MINUTE);

		if (hour == 0) {
			if (min == 0) {
				return "00:00:" + getNumStr(second);
			}
			return "00:" + getNumStr(min) + ":" + getNumStr(second);
		}
		return getNumStr(hour) + ":" + getNumStr(min) + ":" + getNumStr(second);
	}

	public static String getNumStr(int num) {
		if (num < 10)
			return "0" + num;
		else return String.valueOf(num);
	}
}

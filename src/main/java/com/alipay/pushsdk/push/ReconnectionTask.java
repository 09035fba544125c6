/*
 * Computes the reconnect delay in seconds as exponential backoff held in static state shared
 * across the process.
 */
package com.alipay.pushsdk.push;

import com.alipay.pushsdk.util.log.LogUtil;

public class ReconnectionTask {
	public static final String LOGTAG = LogUtil.makeLogTag(ReconnectionTask.class);

	public static final int TIME_RECONN_INIT = 3; // 秒
	public static final int TIME_RECONN_STEP = 15; // 保活(秒)
	public static final int TIME_RECONN_MAXVALUE = 300; // 最大延时秒(5分钟)

	/**
	 * Stays at 15 until waiting() or resetWaitingTime() runs; getWaitingTime returns the last
	 * value without advancing it.
	 */
	public static int waiting = TIME_RECONN_STEP; // 默认保活时间

	public static int ctrlConnect = -1;    //default value

	public static int getWaitingCtrl() {
		return ctrlConnect;
	}

	public static int getWaitingTime() {
		return waiting;
	}

	public static void resetWaitingTime() {
		ctrlConnect = -1;
		waiting = TIME_RECONN_INIT;
	}

	public static int waiting() {
		// ctrlConnect counts calls since the last reset. After a reset the delays are 3, 15, 30,
		// 60, 120, 240, then 480 capped to 300, and 300 from then on.
		if (ctrlConnect == -1) {
			waiting = TIME_RECONN_INIT;
		} else if (ctrlConnect == 0) {//restart from TIME_RECONN_STEP.
			waiting = TIME_RECONN_STEP;
		} else {
			waiting = waiting * 2;//double the waiting sleep time.
		}

		ctrlConnect++;

		if (waiting >= TIME_RECONN_MAXVALUE) {//cap at the maximum.
			waiting = TIME_RECONN_MAXVALUE;
		}
		LogUtil.d(LOGTAG, "waiting seconds=" + waiting);
		return waiting;
	}
}

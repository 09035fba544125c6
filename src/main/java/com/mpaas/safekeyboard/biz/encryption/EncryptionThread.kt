/*
 * Runs encryption work on a single Looper. sendOperation and scheduleFlash post messages to a
 * handler built on the subclass's looper, and that handler dispatches each message by its what
 * code to onOperation or onFlashShow on the looper's thread. The handler is created while this
 * base class is being constructed, so looper must already return a usable Looper at that point.
 */
package com.mpaas.safekeyboard.biz.encryption

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.EditText
import com.mpaas.keyboard.encryption.EncryptedDataInfo
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.api.FlashShowInfo
import com.mpaas.safekeyboard.common.api.OperationInfo

/**
 * 异步加密任务处理模型
 *
 */
abstract class EncryptionThread {
    /**
     * 独立加密线程Looper对象
     */
    abstract val looper: Looper

    /**
     * 展示加密数据
     */
    abstract fun onFlashShow(flashShowInfo: FlashShowInfo)

    /**
     * 加密采集数据
     */
    abstract fun onOperation(operationInfo: OperationInfo)

    /**
     * 加密数据保存Map
     */
    val cipherMap = LinkedHashMap<Int, EncryptedDataInfo>()

    /**
     * 需要在UI线程显示的刷新对象
     */
    val flashInfos = LinkedHashMap<Int, FlashShowInfo>()

    /**
     * 加密线程
     */
    val handler: Handler? = object : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg?.what) {
                WHATOPERATION -> onOperation(msg.obj as OperationInfo)
                WHATFLASHSHOW -> onFlashShow(msg.obj as FlashShowInfo)
                else -> {}
            }
        }
    }

    /**
     * 发送加密采集数据
     */
    fun sendOperation(operationInfo: OperationInfo) {
        val message = Message()
        // 0 equals WHATOPERATION, so this message reaches onOperation.
        message.what = 0
        message.obj = operationInfo
        handler!!.sendMessage(message)
    }

    /**
     * 发送展示加密数据
     */
    fun scheduleFlash(index: Int, row: Int, col: Int, placeHolder: String, editText: EditText, delayMillis:
    Int, randomNum: Long) {

        val message = handler!!.obtainMessage()
        message.what = WHATFLASHSHOW
        val flashShowInfo = FlashShowInfo(editText,row,col, placeHolder, delayMillis, index)
        message.obj = flashShowInfo
        // The entry is recorded by index before sending, so a second call with the same index
        // replaces the earlier entry, while both messages are still delivered.
        flashInfos[index] = flashShowInfo
        // The delay is randomNum milliseconds; delayMillis is only stored in FlashShowInfo and
        // does not change when this message runs.
        handler!!.sendMessageDelayed(message, randomNum)
    }

    companion object {
        const val WHATOPERATION = 0
        const val WHATFLASHSHOW = 1
    }

    init {
        LogWrapper.debug(
            "mpaas_keyboard_encrypt",
            "EncryptionThread start encryption independentThread"
        )
    }
}

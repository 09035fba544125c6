/*
 * A process-wide singleton that queues keyboard operations on one lazily created EncryptionHandler
 * and builds the encryptor for a target's parameters. getInstance is synchronized, so concurrent
 * first calls share one instance.
 */
package com.mpaas.safekeyboard.biz.encryption

import com.mpaas.keyboard.encryption.Encryptor
import com.mpaas.keyboard.encryption.RsaEncryptor
import com.mpaas.keyboard.encryption.Sm2Encryptor2
import com.mpaas.safekeyboard.common.api.EncryptParams
import com.mpaas.safekeyboard.common.api.OperationInfo

class OperationDispatcher private constructor() {

    /**
     * 分发操作，如果对应的处理线程没有启动则启动，然后发送相关操作
     */
    fun dispatch(operationInfo: OperationInfo) {
        //获取参数
        val params = operationInfo.target.params.encryptParams
        ensureHandler()
        handler!!.sendOperation(operationInfo)
    }

    private var handler: EncryptionHandler? = null

    private fun ensureHandler() {
        // The handler is created on the first dispatch and reused for all later operations.
        if (handler == null) {
            handler = EncryptionHandler()
        }
    }

    /**
     * Chooses the encryptor by encryptType: "sm2" and "rsa" need a non-null publicKey, while null
     * params or any other type, such as "none", yields DummyEncryptor.
     */
    fun createEncryptor(params: EncryptParams?): Encryptor {
        params?.let {
            when (params.encryptType) {
                "sm2" -> return Sm2Encryptor2(params.publicKey!!)
                "rsa" -> return RsaEncryptor(params.publicKey!!)
                else -> {}
            }
        }
        return DummyEncryptor()
    }

    companion object {
        private fun ensureInstance(): OperationDispatcher? {
            if (instance == null) {
                instance = OperationDispatcher()
            }
            return instance
        }

        private var instance: OperationDispatcher? = null

        @Synchronized
        fun getInstance(): OperationDispatcher {
            return ensureInstance()!!
        }
    }
}

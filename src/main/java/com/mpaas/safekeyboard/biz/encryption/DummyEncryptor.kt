/*
 * Satisfies the Encryptor interface without encrypting: encrypt returns a fresh one-byte array,
 * finalEncrypt returns null, insertRandomBytes leaves the list untouched, and longToBytes
 * delegates to Encryptor's static helper.
 */
package com.mpaas.safekeyboard.biz.encryption

import com.mpaas.keyboard.encryption.Encryptor
import java.util.ArrayList

class DummyEncryptor : Encryptor {
    override fun encrypt(input: ByteArray): ByteArray {
        return ByteArray(1)
    }

    override fun finalEncrypt(rawData: ArrayList<ByteArray>?): ByteArray? {
        return null
    }

    override fun longToBytes(timeRecord: Long): ByteArray {
        return Encryptor.longToBytes(timeRecord)
    }

    override fun insertRandomBytes(input: ArrayList<ByteArray>) {

    }
}

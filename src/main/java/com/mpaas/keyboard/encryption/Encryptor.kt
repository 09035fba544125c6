/*
 * Defines the contract for the keyboard encryptors, and its companion holds a shared
 * final-assembly path. doFinalEncryption copies the per-character ciphertext list and calls the
 * encryptor's insertRandomBytes three times to add encrypted decoy blocks. It then appends the
 * encrypted current time, converted through longToBytes, and concatenates every block into one
 * array. An implementation can delegate longToBytes, finalEncrypt and insertRandomBytes to these
 * helpers and provide only encrypt.
 */
package com.mpaas.keyboard.encryption

import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.Utils
import java.util.Random
import kotlin.math.abs

/**
 * 密码加密器接口，定义了逐字符加密和最终整体加密的标准流程，
 * 具体加密算法实现由 [RsaEncryptor] 和 [Sm2Encryptor2] 提供
 */
interface Encryptor {

    companion object EncryptorHelper {
        /**
         * 将 long 类型的数值转换为 8 字节的小端序字节数组
         *
         * @param l 待转换的长整型数值
         * @return 8 字节的小端序字节数组
         */
        fun longToBytes(l: Long): ByteArray {
            // Little-endian: byte k holds bits 8k to 8k+7, so 0x0102L gives 02 01 00 00 00 00 00
            // 00.
            val array = ByteArray(8)
            array[0] = (l and 0xff).toByte()
            array[1] = (l shr 8 and 0xff).toByte()
            array[2] = (l shr 16 and 0xff).toByte()
            array[3] = (l shr 24 and 0xff).toByte()
            array[4] = (l shr 32 and 0xff).toByte()
            array[5] = (l shr 40 and 0xff).toByte()
            array[6] = (l shr 48 and 0xff).toByte()
            array[7] = (l shr 56 and 0xff).toByte()
            return array
        }

        /**
         * 最终整体加密方法，在已加密的字符数据列表中插入干扰块，并与加密的当前时间戳合并
         *
         * @param encryptor 当前使用的加密器实例
         * @param encryptedList 已逐字符加密的密文列表
         * @return 最终合并的加密密文，列表为空时返回 null
         */
        @JvmStatic
        fun doFinalEncryption(
            encryptor: Encryptor,
            encryptedList: ArrayList<ByteArray>?
        ): ByteArray? {
            if (encryptedList == null || encryptedList.isEmpty()) {
                return null
            }
            LogWrapper.debug("mpaas_keyboard_encrypt", "doFinalEncryption---begin")
            // 复制一份，避免修改传入的列表
            val list = ArrayList<ByteArray>()
            // Each block is cloned into list, so the decoy insertions and the timestamp append
            // never touch the caller's list or arrays.
            for (bytes in encryptedList) {
                val b = ByteArray(bytes.size)
                System.arraycopy(bytes, 0, b, 0, bytes.size)
                list.add(b)
            }
            if (list.size == 0) {
                return null
            }
            // 在 list 里踩一些坑，增强安全性
            encryptor.insertRandomBytes(list)
            // keyboard 再踩坑
            encryptor.insertRandomBytes(list)
            encryptor.insertRandomBytes(list)
            // For n input blocks the list now holds n + 3 blocks, and n + 4 once the timestamp
            // block is added.
            val encryptedCurrentTimeMillsBytes =
                encryptor.encrypt(encryptor.longToBytes(System.currentTimeMillis()))
            // 把当前时间戳加密的数据放在数组末尾
            list.add(encryptedCurrentTimeMillsBytes)
            // Every block is assumed to be as long as the timestamp ciphertext. For example, 2
            // input blocks give 2 + 3 + 1 = 6 blocks, so a 256-byte block length yields a
            // 1536-byte result.
            val srcPos = encryptedCurrentTimeMillsBytes.size
            val len = list.size * srcPos
            val result = ByteArray(len)
            var start = 0
            for (item in list) {
                val size = item.size
                // add to result
                for (j in 0 until size) {
                    result[start] = item[j]
                    start++
                }
            }
            LogWrapper.debug("mpaas_keyboard_encrypt", "doFinalEncryption---end")
            return result
        }

        /**
         * 在密文列表中随机插入一个干扰字节块，增强安全性
         *
         * @param encryptor 当前使用的加密器实例
         * @param input 已加密的密文列表
         */
        @JvmStatic
        fun insertRandomBytes(
            encryptor: Encryptor,
            input: ArrayList<ByteArray>
        ) {
            LogWrapper.debug("mpaas_keyboard_encrypt", "randomInsertBytes input lenght:" + input.size)
            // A new Random is created per call. The bound range1 is the current millisecond within
            // the second, raised to 1 when that is zero, so nextInt never receives 0.
            val random = Random()
            val time_milis =
                abs((System.currentTimeMillis() % 1000).toInt())
            // `or` binds looser than `+`, so r is (nextInt(range1) + 1) or 0xff with the low eight
            // bits always set; for example, 5 becomes 255 and 300 becomes 511. index = r %
            // input.size is below the current size, so the decoy always lands before an existing
            // block and never last. input must be non-empty, which doFinalEncryption ensures.
            val range1 = if (time_milis > 0) time_milis else 1

            // 生成 r 为一个随机的 int
            // insert a little random bytes
            val r =
                random.nextInt(range1) + 1 or 0xff

            // 干扰的位置数组
            val index = r % input.size

            // 在数组里插入一个加密的随机 int
            input.add(index, encryptor.encrypt(Utils.intToByteArray(r)))
            LogWrapper.debug("mpaas_keyboard_encrypt", "randomInsertBytes random index:$index")
        }
    }

    /**
     * 将 long 数值转换为 8 字节的小端序字节数组
     * */
    fun longToBytes(time: Long): ByteArray

    /**
     * 执行最终整体加密，合并所有已加密密文，插入干扰块并追加加密的时间戳
     */
    fun finalEncrypt(
        list: ArrayList<ByteArray>?
    ): ByteArray?

    /**
     * 对单个字节数据块进行加密，返回加密后的密文
     *
     * @param plainText 待加密的明文数据
     */
    fun encrypt(plainText: ByteArray): ByteArray

    /**
     * 在密文列表中随机插入一个干扰字节块，增强安全性
     */
    fun insertRandomBytes(text: ArrayList<ByteArray>)
}

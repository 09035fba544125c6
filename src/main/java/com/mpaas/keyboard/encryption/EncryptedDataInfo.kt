/*
 * Keeps an ordered, mutable list of fixed-length encrypted blocks, so that edits to the plain
 * input can be mirrored without decrypting anything. deleteRange drops a half-open index range,
 * and insertEncryptedData places one new block at a position or at the end. The list is handed out
 * by reference through encryptedItems and getEncryptedItems, so callers share every change.
 */
package com.mpaas.keyboard.encryption

import com.mpaas.safekeyboard.common.LogWrapper

/**
 * 加密数据容器，管理逐字符加密后的数据块列表，
 * 并支持删除和插入操作。
 *
 * @param encryptedItemLength 单个加密数据块的固定字节长度
 */
class EncryptedDataInfo(
    /**
     * 单个加密数据块的固定字节长度
     * */
    @JvmField
    val encryptedItemLength: Int
) {

    /**
     * 返回当前加密数据块的数量
     * */
    val size: Int
        get() = encryptedItems.size

    /**
     * Index i in this list is the block for input position i, and both edit methods address blocks
     * by these indices.
     */
    @JvmField
    val encryptedItems: ArrayList<ByteArray> = ArrayList()

    /**
     * 外部调用这个方法可以获得加密的结果，从 EncryptedDataInfo 中获取，所有的加密内容都被保存在了数组中
     * */
    fun getEncryptedItems(): ArrayList<ByteArray>? = encryptedItems

    fun clear() {
        encryptedItems.clear()
    }

    /**
     * 删除指定范围内的加密数据块
     *
     * @param start 起始位置（包含）
     * @param end 结束位置（不包含）
     */
    fun deleteRange(
        start: Int,
        end: Int
    ) {
        LogWrapper.debug(
            "mpaas_keyboard_encrypt", "EncryptedDataInfo delete start:" + start + " end:" + end
        )
        // Matches are collected first and removed afterwards, because removing while iterating the
        // same list would throw ConcurrentModificationException. remove compares ByteArray by
        // identity, so it drops the first entry that is the same array instance.
        val tempList = ArrayList<ByteArray>()
        var index = 0
        for (temp in encryptedItems) {
            // A block is kept for removal when start <= index < end; for example, start 1 and end
            // 3 on four blocks remove blocks 1 and 2.
            if (!(start > index || end <= index)) {
                tempList.add(temp)
            }
            index++
        }
        for (temp in tempList) {
            encryptedItems.remove(temp)
        }
        LogWrapper.debug(
            "mpaas_keyboard_encrypt",
            "EncryptedDataInfo delete after length:" + encryptedItems.size
        )
    }

    /**
     * 在指定位置插入或追加一个加密数据块
     *
     * @param start 插入起始位置
     * @param end 插入结束位置
     * @param encryptedData 替换的加密数据块
     */
    fun insertEncryptedData(
        start: Int,
        end: Int,
        encryptedData: ByteArray
    ) {
        LogWrapper.debug(
            "mpaas_keyboard_encrypt", "EncryptedDataInfo replace start:" + start + " end:" + end + " before length:"
                    + encryptedItems.size
        )
        if (start < 0 || end < 0) {
            return
        }
        // 起始位置超出列表范围时追加到末尾
        if (start < encryptedItems.size && start >= 0) {
            // With three blocks, start 1 shifts old blocks 1 and 2 up by one, while start 5
            // appends at index 3. end is only checked for being non-negative.
            encryptedItems.add(start, encryptedData)
        } else {
            encryptedItems.add(encryptedData)
        }
        LogWrapper.debug(
            "mpaas_keyboard_encrypt",
            "EncryptedDataInfo replace after length:" + encryptedItems.size
        )
    }
}

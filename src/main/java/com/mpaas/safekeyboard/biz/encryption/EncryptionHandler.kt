/*
 * Handles queued keyboard operations and keeps each target's characters only as encrypted items in
 * cipherMap, keyed by the target's params id. onOperation routes by key code. The done key
 * encrypts all stored items and hands a Base64 string to the target, delete and cancel shrink or
 * empty the stored items, and any other code is encrypted and added. EditText targets go through
 * handleEditTextOperation, which edits at the selection and posts the visible change to the view;
 * other targets get callbacks with the new length. With flashShowLastKey on, the typed character
 * shows briefly and onFlashShow later swaps it for the placeholder.
 */
package com.mpaas.safekeyboard.biz.encryption

import android.os.Looper
import android.util.Base64
import android.widget.EditText
import com.mpaas.keyboard.encryption.EncryptedDataInfo
import com.mpaas.safekeyboard.common.Constant
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.Utils
import com.mpaas.safekeyboard.common.api.EncryptParams
import com.mpaas.safekeyboard.common.api.FlashShowInfo
import com.mpaas.safekeyboard.common.api.OperationInfo

/**
 * 操作处理
 */
internal class EncryptionHandler : EncryptionThread() {

    /**
     * Commits a pending flash by replacing the one visible character at start with the
     * placeholder. end is start+1 clamped to the text length; for example, start 2 in a
     * 5-character field replaces range 2..3.
     */
    override fun onFlashShow(tempShowInfo: FlashShowInfo) {
        val editText = tempShowInfo.editText
        val length = editText.text?.length ?: 0
        flashInfos.remove(tempShowInfo.id)
        if (length > 0) {
            val start = tempShowInfo.start
            val end = if (tempShowInfo.start + 1 <= length) {
                tempShowInfo.start + 1
            } else {
                length
            }
            if (start <= end && start >= 0) {
                editText.let {
                    val text = editText.text
                    text?.replace(
                        start, end,
                        tempShowInfo.placeHolder
                    )
                }
            }
        }
    }

    /**
     * Supplies the main looper to the base class; onFlashShow and the handlers below edit EditText
     * views directly, and Android requires that on the main thread.
     */
    override val looper: Looper get() {
        return Looper.getMainLooper()
    }

    override fun onOperation(operation: OperationInfo) {
        LogWrapper.debug("mpaas_keyboard_encrypt", "EncryptionThread handle operation")
        // -5: 删除，-3: 清空，-4: 加密，其余为输入字符
        val primaryCode = operation.primaryCode
        // This is null until the first character for this target id is encrypted, and every branch
        // below tolerates that.
        var dataInfo: EncryptedDataInfo? = cipherMap[operation.target.params.id]
        //如果开启了短暂显示最后一个按下字符
        clearFlashShowInfo(operation, primaryCode != Utils.KEYCODE_DELETE && primaryCode != Utils.KEYCODE_CANCEL)
        var nextPlaceHolder: String?
        if (primaryCode == Utils.KEYCODE_DONE) {
            //加密输入
            val encryptedInput = OperationDispatcher.getInstance()
                .createEncryptor(operation.target.params.encryptParams).finalEncrypt(dataInfo?.getEncryptedItems())
            // A null result from finalEncrypt reaches the target as null rather than as a
            // ciphertext string.
            if (encryptedInput != null) {
                // Encodes as URL-safe Base64 without padding or line breaks, then prefixes
                // Constant.ENCRYPT_VERSION to form the string given to onFinishedInput.
                val base64 = Base64.encode(encryptedInput, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
                nextPlaceHolder = Constant.ENCRYPT_VERSION + String(base64)
            } else {
                nextPlaceHolder = null
            }
            operation.target.onFinishedInput(
                nextPlaceHolder
            )
        } else if (primaryCode == Utils.KEYCODE_DELETE || primaryCode == Utils.KEYCODE_CANCEL) {
            if (operation.target is EditText) {
                handleEditTextOperation(operation)
            } else {
                if (primaryCode == Utils.KEYCODE_DELETE) {
                    // Non-EditText targets have no cursor, so delete removes the last stored item.
                    // For example, with 4 items the range 3..4 goes and onKeyboardDelete receives
                    // 3.
                    val text = dataInfo?.size ?: 0
                    if (dataInfo != null && dataInfo.size > 0) {
                        dataInfo.deleteRange(text - 1, text)
                        operation.target.onKeyboardDelete(
                            dataInfo.size
                        )
                    } else {
                        // Deleting with nothing stored still reports length 0 to the target.
                        operation.target.onKeyboardDelete(0)
                    }
                } else {
                    dataInfo?.clear()
                    operation.target.onKeyboardClear()
                }
            }
        } else {
            if (operation.target is EditText) {
                handleEditTextOperation(operation)
            } else {
                val params: EncryptParams? = operation.target.params.encryptParams
                //加密数据
                val encryptedInput = OperationDispatcher.getInstance()
                    .createEncryptor(params).encrypt(Utils.intToByteArray(primaryCode))
                LogWrapper.debug("mpaas_keyboard_encrypt", "encryptedInput size:" + encryptedInput!!.size)
                if (dataInfo == null) {
                    dataInfo = EncryptedDataInfo(encryptedInput.size)
                    cipherMap[operation.target.params.id] = dataInfo
                }
                //最大限制
                if (params != null && params.maxLength in  0..dataInfo.size) {
                    LogWrapper.debug(
                        "mpaas_keyboard_encrypt",
                        "NumberLetterKeyboard reached max length ignored,parma max length:" + params.maxLength +
                                " dataInfo length:" + dataInfo.size
                    )
                    // 1: 达到最大长度，添加失败
                    operation.target.onKeyboardAdd(
                        1,
                        dataInfo.size, "", -1
                    )
                } else {
                    // Without a cursor, the new item is always appended at the end.
                    dataInfo.insertEncryptedData(dataInfo.size, dataInfo.size, encryptedInput)
                    // With encrypt type "none" the real character is reported for display; any
                    // other type reports the placeholder.
                    if (params!!.encryptType == "none") {
                        operation.target.onKeyboardAdd(
                            0, dataInfo.size, primaryCode.toChar()
                                .toString(),
                            Utils.getInputCharacterType(primaryCode, operation.enableSpace())
                        )
                    } else {
                        operation.target.onKeyboardAdd(
                            0,
                            dataInfo.size, params.placeHolder,
                            Utils.getInputCharacterType(primaryCode, operation.enableSpace())
                        )
                    }
                }
            }
        }
    }

    /**
     * 处理输入框操作
     */
    private fun handleEditTextOperation(operation: OperationInfo) {
        LogWrapper.debug(
            "mpaas_keyboard_encrypt", "EncryptionThread handle operation"
        )
        val input = operation.target as EditText
        // A missing selection (a negative index) is reset to 0 so that the index-based edits below
        // have a valid position.
        if (input.selectionStart < 0 || input.selectionEnd < 0) {
            input.setSelection(0, 0)
            LogWrapper.debug(
                "mpaas_keyboard_encrypt",
                "EncryptionThread handle operation:enforce set selection"
            )
        }
        val primaryCode = operation.primaryCode
        var dataInfo: EncryptedDataInfo? = cipherMap[operation.target.params.id]
        // An empty field drops the stored items, which keeps cipherMap in step with the visible
        // text.
        if (input.text == null || input.text.length == 0) {
            dataInfo?.clear()
        }
        when (primaryCode) {
            Utils.KEYCODE_CANCEL -> {
                dataInfo?.clear()
                // Stored items change at once, but the text change is posted to the view's message
                // queue and runs later.
                input.post {
                    input.setText("")
                    operation.target.onKeyboardClear()
                }
            }
            Utils.KEYCODE_DELETE -> {
                if (dataInfo != null && dataInfo.size > 0 && input.text != null && input.text.length > 0) {
                    // A collapsed cursor at p deletes the item before it (p-1..p); for example,
                    // cursor 3 removes item 2. The posted delete reads the selection again when it
                    // runs.
                    if (input.selectionStart > 0 && input.selectionStart == input.selectionEnd) {
                        dataInfo.deleteRange(input.selectionStart - 1, input.selectionStart)
                        input.post {
                            if (input.selectionStart > 0) {
                                val text = input.text
                                text?.delete(input.selectionStart - 1, input.selectionStart)
                            }
                        }
                    } else if (input.selectionStart > 0){
                        dataInfo.deleteRange(input.selectionStart, input.selectionEnd)
                        input.post {
                            val text = input.text
                            text?.delete(input.selectionStart, input.selectionEnd)
                        }
                    }
                }
            }
            else -> {
                val params: EncryptParams? = operation.target.params.encryptParams
                //加密数据
                val encryptedInput = OperationDispatcher.getInstance()
                    .createEncryptor(params).encrypt(Utils.intToByteArray(primaryCode))
                LogWrapper.debug(
                    "mpaas_keyboard_encrypt", "encryptedInput size:" + encryptedInput!!.size
                )
                if (dataInfo == null) {
                    dataInfo = EncryptedDataInfo(encryptedInput.size)
                    cipherMap[operation.target.params.id] = dataInfo
                }
                //限制最大长度
                if (params != null && params.maxLength in  0..dataInfo.size) {
                    LogWrapper.debug(
                        "mpaas_keyboard_encrypt",
                        "NumberLetterKeyboard reached max length ignored,parma max length:" + params.maxLength +
                                " dataInfo length:" + dataInfo.size
                    )
                    // 1: 达到最大长度，添加失败
                    operation.target.onKeyboardAdd(
                        1,
                        dataInfo.size, "", -1
                    )
                } else {
                    // The encrypted item replaces the selected range of items, so item positions
                    // line up with characters in the field.
                    dataInfo.insertEncryptedData(input.selectionStart, input.selectionEnd, encryptedInput)
                    if (params!!.encryptType == "none") {
                        if (input.selectionStart >= 0 && input.selectionEnd >= 0) {
                            input.post {
                                val text = input.text
                                text?.replace(
                                    input.selectionStart, input.selectionEnd,
                                    primaryCode.toChar().toString()
                                )
                            }
                        }
                    } else {
                        if (input.selectionStart >= 0 && input.selectionEnd >= 0) {
                            input.post {
                                // When the flash shows the real character, the placeholder
                                // insertion below is skipped, because the scheduled flash swaps
                                // the placeholder in later.
                                if (!tryShowLastKey(
                                        operation, input, primaryCode,
                                        params.placeHolder
                                    )
                                ) {
                                    val text = input.text
                                    text?.replace(
                                        input.selectionStart, input.selectionEnd,
                                        params.placeHolder
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Inserts the real character at the selection, schedules a flash that later replaces it with
     * the placeholder, and returns true. It returns false without editing when flashShowLastKey is
     * off or the selection is negative.
     */
    private fun tryShowLastKey(
        operation: OperationInfo, input: EditText, primaryCode: Int,
        placeHolder: String
    ): Boolean {
        if (operation.target.params.uiParams.flashShowLastKey) {
            // Commits any earlier flash, including this target's, so the previous raw character
            // becomes the placeholder before the new one appears.
            clearFlashShowInfo(operation, true)
            input.text?.toString()?.let {
                val selectionStart = input.selectionStart
                val selectionEnd = input.selectionEnd
                if (selectionStart >= 0 && selectionEnd >= 0) {
                    val text = input.text
                    text?.replace(
                        selectionStart, selectionEnd,
                        primaryCode.toChar().toString()
                    )
                    //延时从新显示
                    LogWrapper.debug(
                        "mpaas_keyboard_encrypt", "show lastKey temporary"
                    )
                    // Records the pre-edit selection and the text length after the edit, and
                    // passes lastKeyFlashTime as the delay before the placeholder is shown again.
                    scheduleFlash(
                        operation.target.params.id,
                        selectionStart, selectionEnd,
                        placeHolder, input,
                        input.text?.length ?: 0,
                        operation.target.params.uiParams.lastKeyFlashTime
                    )
                    return true
                }
            }
        }
        return false
    }

    /**
     * Acts only when flashShowLastKey is on. Flashes pending for other targets are always
     * committed, while this target's flash is committed only when isDelete is true and otherwise
     * dropped. Pending handler messages of what 1 are then cancelled.
     */
    private fun clearFlashShowInfo(operation: OperationInfo, isDelete: Boolean) {
        if (operation.target.params.uiParams.flashShowLastKey) {
            val id = operation.target.params.id
            val keys = flashInfos.keys
            for (key in keys) {
                if (key != id) {
                    val flashInfo = flashInfos[key]
                    flashInfo?.let { onFlashShow(flashInfo) }
                }
            }
            if (isDelete) {
                val flashInfo = flashInfos[id]
                flashInfo?.let { onFlashShow(flashInfo) }
            }
            flashInfos.remove(id)
            handler!!.removeMessages(1)
        }
    }

}

package com.mpaas.safekeyboard.api

/**
 * Receives the ciphertext of a SafeKeyboardEditText when its input is finished (null when there is
 * none).
 */
interface IEncryptResultCallback {
    fun onFinishedInput(result: String?)
}

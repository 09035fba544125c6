package com.mpaas.safekeyboard.common.api

/**
 * Constructor arguments only seed mutable properties, which callers can reassign after handing the
 * params over.
 */
class EncryptParams(encryptType: String, publicKey: String?) {
    /**
     * 配置加密方式，默认none不加密
     */
    var encryptType: String = encryptType

    /**
     * 配置加密时使用的pubkey
     */
    var publicKey: String? = publicKey

    /**
     * 配置输入成功后明文数据的长度，默认不限制
     */
    var maxLength = -1

    /**
     * placeholder 输入一个key value变化一个
     */
    var placeHolder: String = "*"

    /**
     * the encryption can be executed in the ui thread
     */
    @Deprecated("not support")
    var encryptInUiThread = true
}

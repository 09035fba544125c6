/*
 * Encrypts byte blocks with an RSA public key using RSA/ECB/PKCS1Padding. The constructor strips
 * PEM markers and Base64-decodes the rest as an X.509 public key. On any failure it logs and
 * reports code 1 through SafekeyboardLogger, and the key stays null. encrypt runs each block
 * through rsaEncrypt, while longToBytes, finalEncrypt and insertRandomBytes pass straight to the
 * Encryptor companion, so doFinalEncryption builds the final output with this instance as the
 * encryptor.
 */
package com.mpaas.keyboard.encryption

import android.util.Base64
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.SafekeyboardLogger
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA 密码加密器，使用 RSA 公钥加密密码，支持 PEM 格式密钥解析
 *
 * @param publicKey PEM 格式的 RSA 公钥
 */
class RsaEncryptor(publicKey: String) :
    Encryptor {
    /**
     * Set only by a successful init; a null value means the key could not be parsed.
     */
    private var publicKey: RSAPublicKey? = null
    /**
     * 初始化加密器，创建指定格式的 RSA 公钥
     * */
    init {
        try {
            // Only the marker strings are removed; every other character is passed to
            // Base64.decode unchanged.
            val pemPublicKey = stripPemHeaders(publicKey)
            LogWrapper.debug(
                "mpaas_keyboard_encrypt",
                "RSA publickey length:" + pemPublicKey.length
            )
            val keyFactory = KeyFactory.getInstance("RSA")
            val x509KeySpec = X509EncodedKeySpec(
                Base64.decode(
                    pemPublicKey,
                    Base64.NO_WRAP
                )
            )
            LogWrapper.debug("mpaas_keyboard_encrypt", "x509KeySpec length:$x509KeySpec")
            // The cast requires an RSA key, and any decoding, parsing or cast failure ends in the
            // catch below.
            this.publicKey = keyFactory.generatePublic(x509KeySpec) as RSAPublicKey
            SafekeyboardLogger.writeSuccessLog("encryptInit", "rsa") // sdk 埋点
        } catch (e: Exception) {
            SafekeyboardLogger.writeEncryptException("encryptFailed", "rsa", 1, e) // sdk 埋点
            LogWrapper.error("mpaas_keyboard_encrypt", "RSA: init exception$e")
        }
    }

    companion object {
        private fun stripPemHeaders(pem: String): String {
            // Both the PUBLIC KEY and RSA PUBLIC KEY marker pairs are removed. Whichever pair was
            // present, the body is decoded as an X.509 structure.
            return pem.replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "").replace(
                    "-----BEGIN RSA PUBLIC KEY-----",
                    ""
                )
                .replace("-----END RSA PUBLIC KEY-----", "")
        }
    }

    /**
     * 使用 RSA 公钥加密
     *
     * @param plainText plain text
     * @return encrypted content
     */
    private fun rsaEncrypt(plainText: ByteArray): ByteArray {
        var encryptedData: ByteArray? = null
        try {
            // A new Cipher is obtained and initialised on every call, so each block is encrypted
            // on its own. PKCS#1 v1.5 output is as long as the key modulus, which gives
            // doFinalEncryption equal-length blocks.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            encryptedData = cipher.doFinal(plainText)
            SafekeyboardLogger.writeSuccessLog("encryptSuccess", "rsa") // sdk 埋点
            return encryptedData!!
        } catch (e: Exception) {
            // Encryption failures are reported with code 2, apart from the code 1 used for key
            // setup.
            SafekeyboardLogger.writeEncryptException("encryptFailed", "rsa", 2, e) // sdk 埋点
            LogWrapper.error("mpaas_keyboard_encrypt", "RSA encrypt: encrypt exception$e")
            return encryptedData!!
        }
    }

    /**
     * 将 long 数值转换为 8 字节的小端序字节数组
     * */
    override fun longToBytes(l: Long): ByteArray {
        return Encryptor.longToBytes(l)
    }

    /**
     * 最终整体加密，合并所有已加密密文，插入干扰块并追加加密的时间戳
     */
    override fun finalEncrypt(
        list: ArrayList<ByteArray>?
    ): ByteArray? {
        return Encryptor.doFinalEncryption(this, list)
    }

    /**
     * RSA 加密，使用 RSA 公钥加密
     *
     * @param input
     */
    override fun encrypt(input: ByteArray): ByteArray {
        // Every per-character block, decoy and timestamp in doFinalEncryption passes through this
        // method.
        val encryptResult = rsaEncrypt(input)
        val currentThread = Thread.currentThread()
        LogWrapper.debug(
            "mpaas_keyboard_encrypt",
            "Encrypt RSA encryptChar threadName:" + currentThread.name + " input char:" + input +
                    " encryptResult size:" + encryptResult.size
        )
        return encryptResult
    }

    /**
     * 在密文列表中随机插入一个干扰字节块，增强安全性
     */
    override fun insertRandomBytes(input: ArrayList<ByteArray>) {
        Encryptor.insertRandomBytes(this, input)
    }
}

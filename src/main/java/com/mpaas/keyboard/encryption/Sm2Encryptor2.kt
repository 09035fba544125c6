/*
 * Encrypts byte blocks with an SM2 public key and builds its own final ciphertext instead of using
 * doFinalEncryption. The constructor parses the PEM once into a hex public key string. encrypt and
 * every step of finalEncrypt go through sm2EncryptChecked, which rejects any result whose length
 * is not the input length plus 97. finalEncrypt concatenates the blocks into a flat array and has
 * insertRandomKey splice in three encrypted decoy ints at block boundaries. It then appends the
 * encrypted timestamp. insertRandomBytes still delegates to the list-based companion helper.
 */
package com.mpaas.keyboard.encryption

import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.SafekeyboardLogger
import com.mpaas.safekeyboard.common.Utils
import org.bouncycastle.asn1.ASN1InputStream
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.DERBitString
import org.bouncycastle.crypto.InvalidCipherTextException
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.params.ParametersWithRandom
import org.bouncycastle.openssl.PEMParser
import java.io.StringReader
import java.security.SecureRandom
import java.util.Random
import kotlin.math.abs

/**
 * SM2 国密算法加密器，使用 SM2 公钥对密码进行加密，提供插入随机干扰字节的增强安全措施
 *
 * @param publicKey PEM 格式的 SM2 公钥字符串
 */
class Sm2Encryptor2(
    publicKey: String
) : Encryptor {
    /**
     * Null when the PEM could not be parsed, in which case encrypt, insertRandomKey and therefore
     * finalEncrypt throw NullPointerException.
     */
    @JvmField
    val publicKeyHex: String? = extractPublicKey(publicKey)

    /**
     * 对单个字节数据块进行加密，返回加密后的密文
     *
     * @param input 待加密的明文数据
     */
    override fun encrypt(input: ByteArray): ByteArray {
        if (publicKeyHex == null) throw NullPointerException()
        return sm2EncryptChecked(
            publicKeyHex,
            input,
            input.size
        )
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
        if (list == null || list.isEmpty()) {
            return null
        }

        // 合并密文
        val SM2_LENGTH = 101 // sm2
        // Each item is expected to be exactly 101 bytes, which is the checked length for a 4-byte
        // plaintext (4 + 97).
        val length =
            list.size * SM2_LENGTH // sm2 每次加密后都是固定的 sm2 encrypted length
        val all = ByteArray(length)
        var start = 0
        for (item in list) {
            val itemLength = item.size
            // add to result
            for (j in 0 until itemLength) {
                all[start] = item[j]
                start++
            }
        }

        // 在 all 里踩一些坑，增强安全性
        var result = insertRandomKey(all)
        // Each insertRandomKey call adds one 101-byte block, so n items grow to (n + 3) × 101
        // bytes; for example, 2 items go from 202 to 505 bytes. A failed decoy encryption returns
        // its input unchanged, so fewer than three decoys may be added.
        result = insertRandomKey(result)
        result = insertRandomKey(result)

        // 最终对当前时间戳加密
        val encryptedCurrentTimeMillsBytes: ByteArray
        try {
            // The 8-byte little-endian time encrypts to 8 + 97 = 105 bytes, so the 2-item example
            // ends at 505 + 105 = 610 bytes.
            val currentTimeMillis = longToBytes(System.currentTimeMillis())
            // 毫秒数会用十三位表示，大概是八个字节
            if (publicKeyHex == null) throw NullPointerException()
            encryptedCurrentTimeMillsBytes =
                sm2EncryptChecked(
                    publicKeyHex,
                    currentTimeMillis,
                    currentTimeMillis.size
                )
            LogWrapper.debug(
                "mpaas_keyboard_encrypt",
                "encryptedCurrentTimeMillsBytes length:" + encryptedCurrentTimeMillsBytes.size
            )
        } catch (e: InvalidCipherTextException) {
            // Only a length-check failure is caught here, and it makes the whole result null
            // rather than a ciphertext without a timestamp.
            SafekeyboardLogger.writeEncryptException("encryptFailed", "sm2", 2, e) // sdk 埋点
            e.printStackTrace()
            return null
        }

        // 最后的数据
        val finalResult =
            ByteArray(result.size + encryptedCurrentTimeMillsBytes.size)
        // 先把所有的数据写进入数组
        System.arraycopy(result, 0, finalResult, 0, result.size)
        // 最后加入当前的加密时间戳
        System.arraycopy(
            encryptedCurrentTimeMillsBytes,
            0,
            finalResult,
            result.size,
            encryptedCurrentTimeMillsBytes.size
        )
        return finalResult
    }

    /**
     * 在密文数组的随机位置插入一个 SM2 加密的随机 int，增强安全性；加密失败时返回原数组
     *
     * @param src
     */
    private fun insertRandomKey(src: ByteArray): ByteArray {
        val random = Random()
        val time_milis =
            abs((System.currentTimeMillis() % 1000L).toInt())
        // The decoy value is made the same way as in the companion helper: the bound is the
        // current millisecond (at least 1), and the low eight bits of r are forced on, so r is at
        // least 255.
        val range1 = if (time_milis > 0) time_milis else 1

        // 生成 r 为一个随机的 int
        // insert a little random bytes
        val r =
            random.nextInt(range1) + 1 or 0xff

        // 加密后加密结果是固定长度的
        val SM2_LENGTH = 101 // sm2

        // 干扰的位置数组
        val plainTextSize = src.size / SM2_LENGTH
        // plainTextSize counts whole 101-byte blocks and must be at least one for the modulo,
        // which finalEncrypt ensures by rejecting empty lists. index is always below that count.
        val index = r % plainTextSize
        // Room is made for exactly one extra 101-byte block, so the three copies below fill
        // finalResult exactly only when the encrypted int has that length.
        val finalResultSize = src.size + SM2_LENGTH
        val finalResult = ByteArray(finalResultSize)
        try {
            // 生成一下加密的替换内容
            val encryptedPlainText = Utils.intToByteArray(r)
            if (publicKeyHex == null) throw NullPointerException()
            val encrypted =
                sm2EncryptChecked(
                    publicKeyHex,
                    encryptedPlainText,
                    encryptedPlainText.size
                )
            // The split falls at the start of block index, so the decoy is never last. For
            // example, 3 blocks and r = 511 give index 1 and offset 101: bytes 0 to 100 stay, the
            // decoy fills 101 to 201, and the rest follows.
            val offset = index * SM2_LENGTH
            // 在数组里插入一个加密的随机 int
            System.arraycopy(src, 0, finalResult, 0, offset)
            // 写入加密的 Int
            System.arraycopy(encrypted, 0, finalResult, offset, encrypted.size)
            // 写入剩下的加密输入
            System.arraycopy(
                src, offset, finalResult, offset + encrypted.size,
                src.size - offset
            )
            return finalResult
        } catch (e: InvalidCipherTextException) {
            SafekeyboardLogger.writeEncryptException("encryptFailed", "sm2", 2, e) // sdk 埋点
            e.printStackTrace()
            // On a failed length check the input is returned unchanged, and the caller simply gets
            // one decoy fewer.
            return src
        }
    }

    /**
     * 在密文列表中随机插入一个干扰字节块，增强安全性
     */
    override fun insertRandomBytes(input: ArrayList<ByteArray>) {
        Encryptor.insertRandomBytes(this, input)
    }

    companion object {
        /**
         * Reads the first PEM object and parses its content as an ASN.1 sequence. It then takes
         * element 1, the bit string that holds the subject public key in an X.509
         * SubjectPublicKeyInfo.
         */
        private fun extractPublicKey(pem: String): String? {
            try {
                val reader = StringReader(pem)
                val pemParser = PEMParser(reader)
                val pemObject = pemParser.readPemObject()
                pemParser.close()
                val pemContent = pemObject.content
                val aSN1ObjectInputStream =
                    ASN1InputStream(pemContent)
                val aSN1Sequence =
                    aSN1ObjectInputStream.readObject() as ASN1Sequence
                aSN1ObjectInputStream.close()
                val derBitString =
                    aSN1Sequence.getObjectAt(1) as DERBitString
                var pub: String? = derBitString.toString()
                // Drops the first seven characters of the bit string's text form and keeps the
                // rest as the hex key string; a text of seven characters or fewer gives null. The
                // success log is written even when null is returned.
                if (pub!!.length > 7) {
                    pub = pub.substring(7, pub.length)
                } else {
                    pub = null
                }
                SafekeyboardLogger.writeSuccessLog("encryptInit", "sm2") // sdk 埋点
                return pub
            } catch (e: Exception) {
                // Parse failures are reported with code 1, and encryption failures elsewhere with
                // code 2.
                SafekeyboardLogger.writeEncryptException(
                    "encryptFailed",
                    "sm2",
                    1,
                    e
                )
                // sdk 埋点
                LogWrapper.error("mpaas_keyboard_encrypt", "sm2 pem format error$e")
            }
            return null
        }

        private fun sm2Encrypt(
            publicKeyHex: String,
            encryptedPlainText: ByteArray,
            paddingLength: Int
        ): ByteArray? {
            // The hex key is decoded to a point with EcCurveParams and wrapped with a new
            // SecureRandom. A fresh Sm2Encryptor is created and initialised on every call.
            val x9ECParameters = EcCurveParams.curve
            val point =
                x9ECParameters.decodePoint(EcCurveParams.hexToBytes(publicKeyHex))
            val pubKey =
                ECPublicKeyParameters(point, EcCurveParams.domainParams)
            val reqPubKey = ParametersWithRandom(
                pubKey,
                SecureRandom()
            )
            val sm2 = Sm2Encryptor()
            sm2.init(reqPubKey)
            return sm2.encrypt(encryptedPlainText, paddingLength)
        }

        /**
         * sm2 加密，校验加密结果的长度，结果非法时抛出 InvalidCipherTextException
         */
        fun sm2EncryptChecked(
            publicKey: String,
            input: ByteArray,
            paddingLength: Int
        ): ByteArray {
            val sm2Encrypted =
                sm2Encrypt(
                    publicKey,
                    input,
                    paddingLength
                )
            // Any length other than input.size + 97 counts as failure, for example anything but
            // 101 for a 4-byte input. finalEncrypt and insertRandomKey rely on this fixed length
            // to place blocks by offset.
            if (sm2Encrypted == null || sm2Encrypted.size != input.size + 97) {
                System.err.println("[sm2 encrypt]: result in one illegal: " + sm2Encrypted?.size)
                throw InvalidCipherTextException("sm2 encrypt error")
            }
            SafekeyboardLogger.writeSuccessLog("encryptSuccess", "sm2") // sdk 埋点
            return sm2Encrypted
        }
    }
}

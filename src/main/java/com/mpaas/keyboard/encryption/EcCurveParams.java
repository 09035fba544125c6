/*
 * Holds one fixed prime-field elliptic curve, given as hex constants for the field prime, the
 * coefficients A and B, the group order and the base point, for use with Bouncy Castle. The curve,
 * base point and domain parameters are built from those constants in declaration order when the
 * class loads. A helper turns an even-length hex string into raw bytes.
 */
package com.mpaas.keyboard.encryption;

import java.math.BigInteger;

import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

/**
 * EC曲线参数。
 *
 */
public final class EcCurveParams {
    /**
     * 素数域p
     */
    public static final BigInteger prime = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF",16);
    /**
     * 曲线参数A
     */
    public static final BigInteger curveA = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC",16);
    /**
     * 曲线参数B
     */
    public static final BigInteger curveB = new BigInteger("28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93",16);
    /**
     * order
     */
    public static final BigInteger order = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123",16);
    /**
     * 基点x坐标
     */
    public static final BigInteger generatorX = new BigInteger("32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7",16);
    /**
     * 基点y坐标
     */
    public static final BigInteger generatorY = new BigInteger("BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0",16);

    /**
     * EC曲线
     */
    public static final ECCurve curve = new ECCurve.Fp(prime, curveA, curveB, null, null);
    /**
     * EC曲线生成基点
     */
    public static final ECPoint generator = curve.createPoint(generatorX,generatorY);
    /**
     * The cofactor is passed as one, so the domain treats the base point's order as the order of
     * the whole curve group.
     */
    public static final ECDomainParameters domainParams = new ECDomainParameters(curve, generator, order, BigInteger.ONE);

    /**
     * 把16进制字符串转换成字节数组
     */
    public static byte[] hexToBytes(String hexString) {
        // Each byte needs two hex digits, so an odd length is rejected before any parsing starts.
        if (hexString.length() % 2 != 0)
                throw new IllegalArgumentException();
        char[] chars = hexString.toCharArray();
        byte[] bytes = new byte[hexString.length() / 2];
        int byteCount = 0;
        for (int i = 0; i < chars.length; i += 2)
        {
                // Parses one pair of hex digits. For example, "FF" gives 255 and "0a" gives 10; a
                // non-hex character makes Integer.parseInt throw NumberFormatException.
                int newInt = Integer.parseInt(chars[i]+""+chars[i+1],16) & 0xFF;
                // Narrowing to a byte keeps the low eight bits, so 255 is stored as -1.
                bytes[byteCount] = Integer.valueOf(newInt).byteValue();
                byteCount++;
        }
        return bytes;
    }
}

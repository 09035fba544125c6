/*
 * Encrypts bytes with SM2 public-key encryption built on Bouncy Castle primitives, hashing with
 * SM3 unless a different Digest is passed to the constructor. init must run before encrypt: it
 * takes a ParametersWithRandom that wraps an ECPublicKeyParameters, rejects a key whose [h]Q is
 * the point at infinity, and stores the curve, random source and coordinate length. encrypt masks
 * the message with a key stream that kdf derives from k times the public key, and returns the
 * encoded point kG, then a digest, then the masked bytes.
 */
package com.mpaas.keyboard.encryption;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.BigIntegers;

/**
 * 国密 sm2 非对称算法加密工具类。封装自 BC 包代码。
 */
public final class Sm2Encryptor {
    /**
     * kdf and the final hash both use this digest. Each doFinal resets it, so the same instance
     * serves every round.
     */
    public Digest digest;
    public ECKeyParameters publicKey;
    public ECDomainParameters domainParams;
    public SecureRandom random;
    /**
     * This is the coordinate length in bytes. For example, a 256-bit field gives (256 + 7) / 8 =
     * 32.
     */
    public int fieldSize;
    public boolean initialized;

    public Sm2Encryptor() {
        this(new SM3Digest());
    }

    public Sm2Encryptor(Digest digest) {
        this.digest = digest;
    }

    /**
     * Draws a number with the same bit length as n and retries until the value lies in 1..n-1.
     */
    private BigInteger randomScalar() {
        int bitLength = this.domainParams.getN().bitLength();

        BigInteger result;

        do {
            result = new BigInteger(bitLength, this.random);
        } while ((result.equals(ECConstants.ZERO)) || (result.compareTo(this.domainParams.getN()) >= 0));


        return result;
    }

    /**
     * Left-pads the coordinate to fieldSize bytes, so the hash always sees a fixed width even when
     * the high bytes are zero.
     */
    private void digestFieldElement(Digest digest, ECFieldElement e) {
        byte[] eB = BigIntegers.asUnsignedByteArray(this.fieldSize, e.toBigInteger());

        digest.update(eB, 0, eB.length);
    }

    /**
     * XORs Hash(x || y || counter) into kEnc for counter = 1, 2 and so on. With SM3's 32-byte
     * output, a 40-byte kEnc needs (40 + 31) / 32 = 2 rounds, and the second round XORs only 40 -
     * 32 = 8 bytes.
     */
    private void kdf(Digest digest, ECPoint c1, byte[] kEnc) {
        byte[] digBuf = new byte[digest.getDigestSize()];
        int off = 0;
        for (int i = 1, cnt = (kEnc.length + digest.getDigestSize() - 1) / digest.getDigestSize(); i <= cnt; i++) {
            this.digestFieldElement(digest, c1.getAffineXCoord());
            this.digestFieldElement(digest, c1.getAffineYCoord());

            digest.update((byte) (i >> 24));
            digest.update((byte) (i >> 16));
            digest.update((byte) (i >> 8));
            digest.update((byte) i);

            digest.doFinal(digBuf, 0);

            xorInto(kEnc, digBuf, off, digBuf.length + off < kEnc.length ? digBuf.length : kEnc.length - off);

            off += digBuf.length;
        }
    }

    public static void xorInto(byte[] t, byte[] s, int off, int len) {
        for (int j = 0; j != len; j++) {
            t[off + j] = (byte) (t[off + j] ^ s[j]);
        }
    }

    // True when every byte of data equals the byte at the same index of reference.
    public static boolean allBytesEqual(byte[] data, byte[] reference) {
        for (int j = 0; j != data.length; j++) {
            if (data[j] != reference[j]) {
                return false;
            }
        }

        return true;
    }

    public final void init(CipherParameters params) {
        this.initialized = true;

        ParametersWithRandom rParam = (ParametersWithRandom) params;

        this.publicKey = (ECKeyParameters) rParam.getParameters();
        this.domainParams = this.publicKey.getParameters();

        ECPoint s = ((ECPublicKeyParameters) this.publicKey).getQ().multiply(this.domainParams.getH());

        if (s.isInfinity()) {
            throw new IllegalArgumentException("invalid key: [h]Q at infinity");
        }

        this.random = rParam.getRandom();
        this.fieldSize = (this.domainParams.getCurve().getFieldSize() + 7) / 8;
    }

    /**
     * Only the first inLen bytes of in are read, and in must hold at least that many.
     */
    public final byte[] encrypt(byte[] in, int inLen) {
        byte[] c = new byte[inLen];

        System.arraycopy(in, 0, c, 0, c.length);

        byte[] c1P;
        ECPoint kPb;

        for (; ; ) {
            BigInteger k = this.randomScalar();

            ECPoint c1 = this.domainParams.getG().multiply(k);
            c1 = c1.normalize();

            c1P = c1.getEncoded(false);
            kPb = ((ECPublicKeyParameters) this.publicKey).getQ().multiply(k).normalize();

            this.kdf(this.digest, kPb, c);
            // Equal bytes mean the key stream was all zero. In that case c still holds the
            // plaintext, so the next attempt again starts from unmasked data.
            if (!allBytesEqual(c, in)) {
                break;
            }
        }

        // Receives Hash(x || message || y) of kQ. This value is placed between the encoded point
        // and the masked bytes in the result.
        byte[] c2 = new byte[this.digest.getDigestSize()];

        this.digestFieldElement(this.digest, kPb.getAffineXCoord());
        this.digest.update(in, 0, inLen);
        this.digestFieldElement(this.digest, kPb.getAffineYCoord());

        this.digest.doFinal(c2, 0);

        // The result length is the uncompressed point length plus the digest size plus inLen. For
        // a 256-bit curve with SM3, that is 65 + 32 + inLen.
        return Arrays.concatenate(c1P, c2, c);
    }
}

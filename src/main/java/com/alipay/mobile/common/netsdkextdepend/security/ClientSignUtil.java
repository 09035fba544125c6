/*
 * Computes client request signatures. clientSign first fills in a missing secret from the
 * application's meta-data and returns a failed result if the secret is still empty. It then picks
 * an algorithm by signType: 3 is HMAC-SHA256 keyed by the secret over the content; 4 (SHA-256), 5
 * (SM3) and every other value (MD5) hash the string secret + "&" + content. Each digest is encoded
 * as lowercase hex and returned in a SignResult carrying the request's signType and a success
 * flag. Digest exceptions are caught and reported as an unsuccessful result rather than thrown.
 */
package com.alipay.mobile.common.netsdkextdepend.security;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.mobile.common.netsdkextdepend.selfutil.EnvUtil;
import com.alipay.mobile.common.netsdkextdependapi.security.SignRequest;
import com.alipay.mobile.common.netsdkextdependapi.security.SignResult;
import com.alipay.mobile.common.transport.utils.LogCatUtil;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.digests.SM3Digest;

/**
 * 移动端加签工具类
 *
 */
public class ClientSignUtil {

    public static final String UTF8_CHARSET_NAME = "UTF-8";
    public static final char[] HEX_DIGITS_UPPER = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
            'F'};
    public static final char[] HEX_DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e',
            'f'};


    public static SignResult signSha256(SignRequest signRequest) {
        // For example, appSec "k" and content "c" hash the string "k&c".
        String inputStr = signRequest.appSec + "&" + signRequest.content;
        LogCatUtil.debug("ClientSignUtil", signRequest.content);

        SignResult signResult = new SignResult();
        signResult.signType = signRequest.signType;
        String signature = null;
        try {
            // A 32-byte SHA-256 digest becomes 64 lowercase hex characters.
            signature = bytesToHex(sha256Utf8Bytes(inputStr));
            signResult.setSuccess(true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            signResult.setSuccess(false);
        }

        // Stays null when encoding failed.
        signResult.sign = signature;
        return signResult;
    }

    public static byte[] sha256Utf8Bytes(String input) throws UnsupportedEncodingException {
        // Java requires every platform to support UTF-8, so the declared exception is not expected
        // in practice.
        return sha256(input.getBytes("utf-8"));
    }

    public static byte[] sha256(byte[] data) {
        // A new MessageDigest is created on each call, so concurrent callers share no digest
        // state.
        return getSha256Digest().digest(data);
    }

    public static String bytesToHex(byte[] bytes) {
        char[] chars = encodeHex(bytes);
        return new String(chars);
    }

    public static char[] encodeHex(byte[] data) {
        return toHexLower(data);
    }

    public static char[] toHexLower(byte[] data) {
        return encodeHex(data, HEX_DIGITS_LOWER);
    }

    public static char[] encodeHex(byte[] data, char[] toDigits) {
        // Each byte becomes two characters, high nibble first, so the output length is l << 1 =
        // 2l. Masking before the shift keeps the index in 0..15 even though the signed byte is
        // sign-extended to int. For example, 0xA7 (-89) gives 0xFFFFFFA7 & 0xF0 = 0xA0, >>> 4 = 10
        // → 'a', then 0xA7 & 0x0F = 7 → '7', so "a7".
        int l=data.length;
        char[] out=new char[l << 1];
        int i=0;
        int j=0;

        while (i < l) {
            out[j++]=toDigits[(0xF0 & data[i]) >>> 4];
            out[j++]=toDigits[0x0F & data[i]];
            i++;
        }

        return out;
    }

    public static MessageDigest getSha256Digest() {
        return getDigest("SHA-256");
    }

    public static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked so callers need not declare it; SHA-256 is required on every Java
            // platform.
            throw new IllegalArgumentException(e);
        }
    }

    public static SignResult signMd5(SignRequest signRequest) {
        String inputStr = signRequest.appSec + "&" + signRequest.content;
        LogCatUtil.debug("ClientSignUtil", signRequest.content);

        SignResult signResult = new SignResult();
        signResult.signType = signRequest.signType;

        String signature = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The 16-byte MD5 digest becomes 32 hex characters.
            signature = bytesToHex(md5.digest(inputStr.getBytes("utf-8")));
            signResult.setSuccess(true);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            signResult.setErrorCode("704");
            signResult.setSuccess(false);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            signResult.setErrorCode("704");
            signResult.setSuccess(false);
        }

        signResult.sign = signature;
        return signResult;

    }

    public static SignResult signSm3(SignRequest signRequest) {
        String inputStr = signRequest.appSec + "&" + signRequest.content;
        LogCatUtil.debug("ClientSignUtil", signRequest.content);

        SignResult signResult = new SignResult();
        signResult.signType = signRequest.signType;

        String signature;
        try{
            // sign is set only on success; on failure it keeps SignResult's default.
            signature = hashSm3(inputStr);
            signResult.sign = signature;
            signResult.setSuccess(true);
        }catch (Exception e){
            e.printStackTrace();
            signResult.setErrorCode("702");
            signResult.setSuccess(false);
        }
        return signResult;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String hashSm3(String msg) {
        byte[] bytes = msg.getBytes(StandardCharsets.UTF_8);
        SM3Digest digest = new SM3Digest();
        digest.update(bytes, 0, bytes.length);
        // The SM3 digest is 32 bytes, so the result is 64 hex characters.
        byte[] rst = new byte[digest.getDigestSize()];
        digest.doFinal(rst, 0);
        return bytesToHex(rst);
    }


    public static SignResult clientSign(SignRequest signRequest) {

        // Runs only when no secret was supplied. The looked-up value is written back onto the
        // request object, so a later call with the same object skips the lookup.
        if(TextUtils.isEmpty(signRequest.appSec)){
            signRequest.appSec = getAppSecFromMetaData(EnvUtil.getContext());
        }

        // Still empty: no hash is computed, and the result carries neither signType nor sign.
        if(TextUtils.isEmpty(signRequest.appSec)){
            SignResult signResult = new SignResult();
            signResult.setErrorCode("7014.4");
            signResult.setSuccess(false);
            return signResult;
        }

        int signType = signRequest.signType;
        switch (signType) {
            case 3:
                return signHmacSha256(signRequest);
            case 4:
                return signSha256(signRequest);
            case 5:
                return signSm3(signRequest);
            // Any signType other than 3, 4 or 5 (for example 0 or 6) falls back to MD5.
            default:
                return signMd5(signRequest);
        }
    }

    /**
     * 获取授权码
     */
    public static String getAppSecFromMetaData(Context context) {
        // Never returns null: a missing meta-data bundle (the exception is caught as Throwable), a
        // missing key, an empty value or a failed package lookup all end with "".
        String appSec = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object object = applicationInfo.metaData.get("mpaas_appsec");
            appSec = object != null ? object.toString() : null;
            if (!TextUtils.isEmpty(appSec)) {
                // Logs a mask instead of the value.
                LogCatUtil.info("ClientSignUtil", "getAppKeyFromMetaData. appsec=[***]");
                return appSec;
            }
        } catch (Throwable e) {
            LogCatUtil.warn("ClientSignUtil", "getAppKeyFromMetaData get appsec fail", e);
        }
        return "";
    }


    /**
     * 客户端hmac256不需要appId
     */
    public static SignResult signHmacSha256(SignRequest signRequest){
        // Unlike the other three signers, the secret is the HMAC key and the content alone is the
        // message, with no "&" join.
        SignResult signResult = new SignResult();
        signResult.signType = signRequest.signType;
        String signature ;
        try {
            signature = hmacSha256(signRequest.content, signRequest.appSec);
            signResult.sign = signature;
            signResult.setSuccess(true);
        } catch (Exception e) {
            e.printStackTrace();
            signResult.setErrorCode("701");
            signResult.setSuccess(false);
        }
        return signResult;
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String hmacSha256(String msg, String key) throws InvalidKeyException, NoSuchAlgorithmException {
        // Java looks up algorithm names without regard to case, so this lowercase name resolves to
        // HmacSHA256.
        Mac sha256_HMAC = Mac.getInstance("hmacsha256");
        SecretKeySpec sign_key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "hmacsha256");
        sha256_HMAC.init(sign_key);
        byte[] bytes = sha256_HMAC.doFinal(msg.getBytes(StandardCharsets.UTF_8));
        StringBuilder stringBuilder;
        stringBuilder = new StringBuilder();
        for (byte aByte : bytes) {
            // OR-ing in 0x100 always yields three hex digits, so substring(1, 3) keeps two digits
            // including any leading zero; for example, 0x0A becomes "10a", then "0a".
            stringBuilder.append((Integer.toHexString((aByte & 0xFF) | 0x100)).substring(1, 3));
        }
        return stringBuilder.toString().toLowerCase();
    }
}

package com.alipay.instantrun.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.instantrun.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SignVerifyUtil {
    public static final String TAG                     = "IR.SignVerifyUtil";

    public static final String HOTPATCH_CHECK_SIGN     = "hotpatch_check_sign";
    
    public static int intOfMessageLength = 4;
    
    public static String EXTENDED = "Extended";

    public static String MESSAGE_EMPTY = "messageEmpty";

    public static String SIGN_EMPTY = "signEmpty";
    
    public static String PURE = "pure";
    
    public static String DOWNLOAD = "download";
    
    public static String REDUCTION_FAIL = "reductionFail";
    
    public static final String MD5                     = "md5";

    public static final String SIGN                    = "sign";

    public static final String ORIGIN_PATCH            = "origin";

    public static final String PROBLEM                 = "problem";
    
    public static final String INVALID                 = "invalid";
    
    public static final String IO_EXCEPTION_IN_CAV = "IOExceptionInCopyAndVerifySign";
    public static final String WRITE_IR_VERIGY_SIGN_FAIL_LOG = "InstantRunVerifySignFail";
    public static final String COPY_DOWNLOADPATCH_FAIL = "CopyDownloadPatchFail";
    public static final String COPY_PUREPATCH_FAIL = "CopyPurePatchFail";
    public static final String DELETE_DOWNLOADPATCH_FAIL = "DeleteDownloadPatchFail";
    public static final String DELETE_PUREPATCH_FAIL = "DeletePurePatchFail";
    public static final String PATCH_MD5_SIGN = "PatchMd5Sign";
    public static final String PATCH_FILE = "patchFile";
    public static final String MD5_SIGN = "-"+MD5+"Sign";

    /**
     * sign verify succeed ?
     *
     *
     * @param message : the signed message
     * @param md5Sign : sign by message with private key
     * @param publicKey: public key use to verify
     * @return true : verify pass ; false or not.
     */
    public static boolean verifyMd5Sign(String message, String md5Sign, PublicKey publicKey) {
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        boolean checkRes = false;
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(publicKey);
            signature.update(message.getBytes(Charset.defaultCharset()));
            if (signature.verify(Base64.decode(md5Sign, Base64.DEFAULT))) {
                checkRes = true;
                Log.i(TAG, "verifyMd5Sign pass");
            } else {
                Log.i(TAG, "verifyMd5Sign not pass");
            }
        } catch (Throwable t) {
            checkRes = false;
            Log.i(TAG, "verifyMd5Sign have problem,error is " + t);
        }

        return checkRes;
    }
    
    /**
     * get the patchFile Message
     *
     * @param patchBytes the whole patch file content
     * @param messageLength the length of the extra message
     * @return the extra message, or null if it cannot be read
     */
    public static String getExtraMessage(byte[] patchBytes, int messageLength) {
        //get sign and MD5
        if (patchBytes == null || patchBytes.length <= (messageLength + intOfMessageLength + EXTENDED.length())) {
            return null;
        }
        Log.i(TAG, "getExtraMessage");
        //get extra message
        byte[] extraMessage = new byte[messageLength];
        try {
            System.arraycopy(patchBytes, patchBytes.length - intOfMessageLength - EXTENDED.length() - messageLength, extraMessage,
                    0, messageLength);
            return new String(extraMessage);
        } catch (Throwable t) {
        }
        return null;
    }

    /**
     * get the patchFile Message length
     *
     * @param patchBytes the whole patch file content
     * @return the length of the extra message, or 0 if it cannot be read
     */
    public static int getExtraMessageLength(byte[] patchBytes) {
        if (patchBytes == null || patchBytes.length <  SignVerifyUtil.intOfMessageLength + EXTENDED.length()) {
            return 0;
        }
        int length = 0;
        Log.i(TAG, "getExtraMessageLength");
        //range sign && md5 ,from behind.
        try {
            byte[] by = new byte[4];
            System.arraycopy(patchBytes, patchBytes.length - intOfMessageLength - EXTENDED.length(),by,0, SignVerifyUtil.intOfMessageLength);
            length = Integer.parseInt(new String(by));
        } catch (Throwable t) {
            Log.i(TAG, "getExtraMessageLength have problem :" + t);
        }
        return length;
    }

    /**
     * get the patch md5 sign from the message map
     *
     * @param messageMap the map parsed from the patchFile Message
     * @return the patch md5 sign, or null if the map is empty
     */
    public static String getPatchMd5Sign(Map<String, String> messageMap) {
        if (messageMap == null || messageMap.size() == 0) {
            return null;
        }
        return messageMap.get(PATCH_MD5_SIGN);
    }

    /**
     * judge the patch whether the extended patch
     * 
     * @param fileContent the whole patch file content
     * @return true if the content ends with the extended marker
     */
    public static boolean isExtendedPatch(byte[] fileContent) {

        if (fileContent == null || fileContent.length <= EXTENDED.length()) {
            return false;
        }
        //ofSig + 1,contain sign and md5, to range this record,extended extended-length availableLength-1 to length-1;
        try {
            byte[] extended = new byte[EXTENDED.length()];
            System.arraycopy(fileContent ,fileContent.length  - EXTENDED.length() , extended ,0, EXTENDED.length() );
            if(new String(extended).equals(EXTENDED)){
                Log.i(TAG, "is signed patch");
                return true;
            }else{
                Log.e(TAG, "not is signed patch");
                return false;
            }
        } catch (Throwable t) {
            Log.e(TAG, "check isExtendedPatch have problem" + t);
            return false;
        }
    }

    /**
     * get origin patch bytes
     */
    public static boolean reductionPatch(byte[] sourceFile, int pureLength, File targetFile) {
        if(sourceFile == null || sourceFile.length == 0 || pureLength <= 0 || targetFile == null){
            return false;
        }
        try {
            Log.i(TAG, "StartReductionPatch" + System.currentTimeMillis());
            byte[] originPatch = new byte[sourceFile.length - pureLength - intOfMessageLength - EXTENDED.length()];
            System.arraycopy(sourceFile, 0, originPatch, 0, originPatch.length);
            byteToFile(originPatch,targetFile);
            if(!targetFile.exists()){
                Log.i(TAG,"targetFile not make" + targetFile.getName());
                return false;
            }
            Log.i(TAG, "reductionPatch finish" + System.currentTimeMillis());
            return true;
        } catch (Throwable e) {
            Log.i(TAG,"reductionPatch have problem:" + e);
            return false;
        }
    }



    /**
     * copy an patchFile to patchBytes[], usually an file < 1M.
     *
     * @param patchFile the file to read
     * @return the byte[] of file else null
     */
    public static  byte[] fileToBytes(File patchFile) {
        FileInputStream fileInputStream = null;
        if (patchFile == null || !patchFile.exists()) {
            return null;
        }
        Log.i(TAG, "fileToBytes" + patchFile.getName());
        try {
            fileInputStream = new FileInputStream(patchFile);
            //considering the patch size not bigger than Integer.MAX_VALUE
            byte[] patchBytes = new byte[(int) patchFile.length()];
            fileInputStream.read(patchBytes);
            return patchBytes;
        } catch (Throwable e) {
            Log.i(TAG, "get File to bytes IO have problem,error is " + String.valueOf(e));
        } finally {
            try {
                fileInputStream.close();
            } catch (Throwable ignore) {
            }
        }

        return null;
    }

    public static void byteToFile(byte[] byteBuffer, File targetFile) throws FileNotFoundException {
        if (byteBuffer == null || byteBuffer.length == 0 || targetFile == null) {
            Log.i(TAG, "bytes to file with empty bytes[] or file,file" + targetFile + "bytes" + Arrays.toString(byteBuffer));
            return;
        }
        OutputStream output = new FileOutputStream(targetFile);
        try {
            output.write(byteBuffer);
        }catch (Throwable throwable){
            throw new RuntimeException("byteToFile have problem",throwable);
        }finally {
            try {
                output.close();
            }catch (Throwable ignore){}
        }
    }

    public static Map<String,String> getMessageMap(String extraMessage){
        Log.i(TAG, "getMessageMap" + extraMessage);
        //get message
        Map<String,String> messageMap = new HashMap<String, String>();
        if(TextUtils.isEmpty(extraMessage)){
            Log.i(TAG, "message map String is empty" + extraMessage);
            return null;
        }
        if(!(extraMessage.startsWith(EXTENDED))){
            Log.i(TAG, "message not start with extended" + extraMessage);
            return null;
        }

        //because only contain "{xxx:xxx,xxxx:xxx4}"
        String content = extraMessage.substring(EXTENDED.length() + 1,extraMessage.length() - 1);
        for(String eachRecord : content.split(",")){
            String[] value = eachRecord.split(":");
            if(value.length != 2 || TextUtils.isEmpty(value[0])){
                return null;
            }
            messageMap.put(value[0] , value[1]);
        }
        return messageMap;
    }

    /**
     * if switch on,we will use sign and md5 to verify patch.
     *
     * @param context the context to read the default preferences from
     * @return true if verify local patch against our sign & md5
     */
    public static boolean checkIfSignVerify(Context context) {
        if(context == null){
            return false;
        }
        SharedPreferences defaultPreference = PreferenceManager.getDefaultSharedPreferences(context);
        String isOpen = defaultPreference.getString(HOTPATCH_CHECK_SIGN, "1");
        if ("1".equals(isOpen)) {
            Log.i(TAG, "hotpatch_check_sign:" + isOpen);
            return true;
        } else {
            Log.i(TAG, "hotPatch_check_sign:" + isOpen);
            return false;
        }
    }

}

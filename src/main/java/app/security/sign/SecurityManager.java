/*
 * Chooses one of three security back ends and sends signing, encryption and decryption calls to
 * it. getSecurityMode first reads a mode flag from the manifest metadata. If the flag is absent or
 * not recognized, it probes the classpath for two SDK entry classes, and if neither loads it falls
 * back to a client-side signer. sign and the plain encrypt/decrypt methods run this detection
 * again on every call; the WithKey variants skip it and always use the wireless encryptor. Auth
 * codes read from metadata are kept in the static authCodeCache. Checked exceptions from the back
 * ends reach callers unchanged through sneakyThrow, except in trySign, which turns them into
 * SignResult errors.
 */
package app.security.sign;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.SecurityGuardParamContext;
import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;
import com.alipay.android.phone.mobilesdk.storage.encryption.TaobaoSecurityEncryptor;
import com.alipay.blueshield.ISafeSignatureModule;
import com.alipay.blueshield.IStaticCryptoModule;
import com.alipay.blueshield.TrustedTerminalManager;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.netsdkextdependapi.security.SignRequest;
import com.alipay.mobile.common.netsdkextdependapi.security.SignResult;

import app.security.client.ClientSigner;
import app.security.client.CustomSigner;
import app.security.sign.env.ContextProvider;

import java.util.HashMap;
import java.util.Map;

public class SecurityManager implements SecurityService {
    /**
     * Set lazily by getInstance; being public, it can also be assigned directly.
     */
    public static SecurityManager instance;

    private final static int SIGN_TYPE_CUSTOM = 10;

    /**
     * Marks the mode as undecided while getSecurityMode runs; getSecurityMode itself never returns
     * it.
     */
    private final static int SECURITY_MODE_AUTO     = -1;
    // 阿里安全模式
    private final static int SECURITY_MODE_WIRELESS = 1;
    // 阿里金融模式
    private final static int SECURITY_MODE_FINANCE  = 2;
    // 默认模式
    private final static int SECURITY_MODE_DEFAULT  = 3;

    /**
     * Manifest metadata key for the mode override: one recognized value gives mode 1, another
     * gives mode 2, and anything else, including no value, leads to classpath probing.
     */
    private static final String CONFIG_SECURITY_GUARD_MODE = "mpaas_security_mode";
    private static final String CONFIG_APP_KEY             = "appkey";
    /**
     * Null means not loaded yet, and "" means loaded but absent. sign and getAuthCodeFromMetaData
     * share this field but read different metadata keys, so whichever runs first fills it for
     * both.
     */
    public static        String authCodeCache              = null;

    // Fallback auth code for the blue shield module when none is configured
    private static final String DEFAULT_BS_AUTH_CODE = "YOUR_BS_AUTH_CODE";

    /**
     * Probed with Class.forName; a class that fails to load counts as an absent SDK.
     */
    private static final String WIRELESS_SECURITY_GUARD_MANAGER = "com.alibaba.wireless.security.open.SecurityGuardManager";
    private static final String FINANCE_H5_SECURITY_GUARD_MANAGER = "com.alipay.blueshield.TrustedTerminalManager";
    public static int getSecurityMode() {
        String dtTenantValue;
        int securityMode = SECURITY_MODE_AUTO;
        PackageManager packageManager = null;
        ApplicationInfo applInfo = null;
        Context context = ContextProvider.getContext();
        // Any failure here, such as a null context, a missing metaData bundle or an unknown
        // package, is caught and leaves the mode undecided, so probing still runs.
        try {
            packageManager = context.getPackageManager();
            applInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object dtTenantString = applInfo.metaData.get(CONFIG_SECURITY_GUARD_MODE);
            dtTenantValue = dtTenantString != null ? dtTenantString.toString() : null;
            if (TextUtils.equals("alibaba", dtTenantValue)) {
                securityMode = SECURITY_MODE_WIRELESS;
            } else if (TextUtils.equals("antGroup", dtTenantValue)) {
                securityMode = SECURITY_MODE_FINANCE;
            }
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().warn("SecurityManager", "getAppKeyFromMetaData get appkey fail", t);
        }
        if (securityMode != SECURITY_MODE_AUTO) {
            return securityMode;
        }
        boolean hasWirelessSdk = false;
        try {
            // Class.forName throws rather than returning null, so the flag is true exactly when
            // the class loads.
            hasWirelessSdk = Class.forName(WIRELESS_SECURITY_GUARD_MANAGER) != null;
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().debug("SecurityManager", "security guard reflect failed");
        }
        // The wireless SDK is probed first, so if both SDKs are present it wins.
        if (hasWirelessSdk) {
            return SECURITY_MODE_WIRELESS;
        }

        boolean hasFinanceH5SdkH5 = false;
        try {
            hasFinanceH5SdkH5 = Class.forName(FINANCE_H5_SECURITY_GUARD_MANAGER) != null;
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().debug("SecurityManager", "ant guard reflect failed");
        }
        if (hasFinanceH5SdkH5) {
            return SECURITY_MODE_FINANCE;
        }

        return SECURITY_MODE_DEFAULT;
    }

    /**
     * Signs sr.content with the back end chosen by getSecurityMode and changes the request in
     * place: an empty appkey, and on the wireless path an empty authCode, are filled from
     * metadata. SecException from the signing component propagates; trySign is the wrapper that
     * does not throw.
     */
    public final SignResult sign(SignRequest sr) throws SecException {

        int securityMode = getSecurityMode();

        if (TextUtils.isEmpty(sr.appkey)) {
            Context context = ContextProvider.getContext();
            // getAppKeyFromMetaData returns "" instead of null, so appkey is non-null from here
            // on.
            sr.appkey = getAppKeyFromMetaData(context);
        }

        if (securityMode == SECURITY_MODE_WIRELESS) {
            LoggerFactory.getTraceLogger().info("SecurityManager", "use wireless sign");
            SecurityGuardManager sgMng = SecurityGuardManager.getInstance(ContextProvider.getContext());
            // A missing manager or component gives empty sign data rather than an exception.
            if (sgMng == null) {
                LoggerFactory.getTraceLogger().warn("SecurityManager", "[doSignature] request data sign fail, sgMng is null");
                return SignResult.newEmptySignData();
            }

            ISecureSignatureComponent ssComp = sgMng.getSecureSignatureComp();
            if (ssComp == null) {
                LoggerFactory.getTraceLogger().warn("SecurityManager", "[doSignature] request data sign fail, ssComp is null");
                return SignResult.newEmptySignData();
            }


            SignResult signResult = new SignResult();
            String signed = null;

            // The payload is passed in paramMap under the key INPUT; the Atlas branch adds a
            // second entry.
            Map<String, String> inputMap = new HashMap<String, String>();
            inputMap.put("INPUT", sr.content);

            SecurityGuardParamContext context = new SecurityGuardParamContext();
            context.paramMap = inputMap;
            context.appKey = sr.appkey;

            // Sign types are tested in this order and the first match wins. The custom type skips
            // the component and returns before requestType or the auth code is used.
            if (sr.isSignTypeCustom()) {
                signed = CustomSigner.sign(sr.content);
                if (signed == null) {
                    return SignResult.newEmptySignData();
                }
                signResult.sign = signed;
                signResult.signType = SIGN_TYPE_CUSTOM;
                signResult.setSuccess(true);
                return signResult;

            } else if (sr.isSignTypeMD5()) {
                // MD5 sets only requestType; signResult.signType stays as the constructor left it.
                context.requestType = 4;
            } else if (sr.isSignTypeHmacSha1()) {
                context.requestType = 3;
                // Each branch pairs a component requestType with the signType reported back. For
                // example, HMAC-SHA1 sends 3 and reports 1, and SM3 sends 12 and reports 5.
                signResult.signType = 1;
            } else if (sr.isSignTypeAtlas()) {
                inputMap.put("ATLAS", "a");
                context.requestType = 5;
                signResult.signType = 2;
            } else if (sr.isSignTypeHMACSHA256()) {
                context.requestType = 10;
                signResult.signType = 3;
            } else if (sr.isSignTypeSHA256()) {
                context.requestType = 11;
                signResult.signType = 4;
            } else if (sr.isSignTypeSM3()) {
                context.requestType = 12;
                signResult.signType = 5;
            }

            // An authCode already set on the request wins; otherwise the cached metadata value is
            // used, which may be "".
            if (TextUtils.isEmpty(sr.authCode)) {
                // The manifest is read only while the cache is null. If getAuthCodeFromMetaData
                // ran earlier, its value is reused and security_guard_auth_code is not read.
                if (authCodeCache == null) {
                    try {

                        Context appContext = LoggerFactory.getLogContext().getApplicationContext();
                        PackageManager packageManager = appContext.getPackageManager();
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
                        Object authCodeString = applicationInfo.metaData.get("security_guard_auth_code");
                        String authCode = authCodeString != null ? authCodeString.toString() : null;
                        if (!TextUtils.isEmpty(authCode)) {
                            authCodeCache = authCode;
                        } else {
                            // Storing "" instead of null marks the lookup as done, so later calls
                            // skip the manifest.
                            authCodeCache = "";
                        }
                    } catch (Throwable t) {
                        LoggerFactory.getTraceLogger().error("SecurityManager", t);
                        authCodeCache = "";
                    }
                }
                sr.authCode = authCodeCache;
            }
            // signRequest may throw SecException, which propagates out of sign.
            signed = ssComp.signRequest(context, sr.authCode);
            signResult.sign = signed;
            signResult.setSuccess(true);

            LoggerFactory.getTraceLogger().warn("SecurityManager", "[doSignature] Get security signed string: " + signed +
                    ",  requestType: " + context.requestType + ",  appKey: " + sr.appkey);
            return signResult;
        } else if (securityMode == SECURITY_MODE_FINANCE) {
            LoggerFactory.getTraceLogger().info("SecurityManager", "use landun sign");
            return signWithLandun(ContextProvider.getContext(), sr);
        } else if (securityMode == SECURITY_MODE_DEFAULT) {
            LoggerFactory.getTraceLogger().info("SecurityManager", "use client sign");
            return ClientSigner.sign(sr);
        } else {
            SignResult sign = new SignResult();
            sign.setErrorCode("4012");
            return sign;
        }
    }

    /**
     * Signs through the trusted-terminal signature module. An empty bsAuthCode is filled first
     * from getAuthCodeFromMetaData and then from DEFAULT_BS_AUTH_CODE, so the module always gets a
     * non-empty code. The result echoes the request's signType; only the id passed to the module
     * is remapped.
     */
    public static SignResult signWithLandun(Context context, SignRequest sr) {

        // algorithm id passed to the signature module
        int signType = 97;

        if (TextUtils.isEmpty(sr.bsAuthCode)) {
            sr.bsAuthCode = getAuthCodeFromMetaData();
        }

        if (TextUtils.isEmpty(sr.bsAuthCode)) {
            sr.bsAuthCode = DEFAULT_BS_AUTH_CODE;
        }

        // The module is fetched on each call, keyed by the request's auth code.
        ISafeSignatureModule module = (ISafeSignatureModule) TrustedTerminalManager.getInstance(context, sr.bsAuthCode).getModule(ISafeSignatureModule.class);

        SignResult signResult = new SignResult();
        signResult.signType = sr.signType;

        String signatureString = null;
        // Request signTypes 4, 5, 1 and 3 map to 99, 96, 34 and 35. Any other value, for example
        // 2, keeps 97.
        switch (sr.signType) {
            case 4:
                signType = 99;
                break;
            case 5:
                signType = 96;
                break;
            case 1:
                signType = 34;
                break;
            case 3:
                signType = 35;
                break;
        }
        signatureString = module.signString(signType, sr.appkey, sr.content);
        // A null or empty signature gives a failed result with a text error code, not an
        // exception.
        if (TextUtils.isEmpty(signatureString)) {
            signResult.setSuccess(false);
            signResult.setErrorCode("landun sign failed");
            return signResult;
        }

        signResult.sign = signatureString;
        signResult.setSuccess(true);
        return signResult;
    }

    /**
     * 获取在mpaas集成的appkey
     */
    public static String getAppKeyFromMetaData(Context context) {
        String dtTenantValue = null;
        PackageManager packageManager = null;
        ApplicationInfo applInfo = null;
        // Returns the appkey metadata value. A missing key, an empty value or any failure all give
        // "", never null.
        try {
            packageManager = context.getPackageManager();
            applInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object dtTenantString = applInfo.metaData.get(CONFIG_APP_KEY);
            dtTenantValue = dtTenantString != null ? dtTenantString.toString() : null;
            if (!TextUtils.isEmpty(dtTenantValue)) {
                LoggerFactory.getTraceLogger().info("SecurityManager", "getAppKeyFromMetaData. appkey=[" + dtTenantValue + "]");
                return dtTenantValue;
            }
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().warn("SecurityManager", "getAppKeyFromMetaData get appkey fail", t);
        }
        return "";
    }

    /**
     * Reads ant_guard_auth_code into authCodeCache only while the cache is null, and returns ""
     * when the key is absent or the lookup fails. A value cached earlier by sign is returned as it
     * is.
     */
    public static String getAuthCodeFromMetaData() {

        if (authCodeCache == null) {
            try {

                Context context = LoggerFactory.getLogContext().getApplicationContext();
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Object authCodeString = applicationInfo.metaData.get("ant_guard_auth_code");
                String authCode = authCodeString != null ? authCodeString.toString() : null;
                if (!TextUtils.isEmpty(authCode)) {
                    authCodeCache = authCode;
                } else {
                    authCodeCache = "";
                }
            } catch (Throwable t) {
                LoggerFactory.getTraceLogger().error("SecurityManager", t);
                authCodeCache = "";
            }
        }

        return authCodeCache;

    }

    /**
     * Lazy singleton with double-checked locking; callers get it through the SecurityService
     * interface.
     */
    public static SecurityService getInstance() {
        if (instance == null) {
            synchronized (SecurityManager.class) {
                if (instance == null) {
                    instance = new SecurityManager();
                }
            }
        }
        return instance;
    }

    /**
     * Never returns null or an empty string: an empty metadata value is replaced by
     * DEFAULT_BS_AUTH_CODE.
     */
    public final String getAuthCodeOrDefault() {
        String authCode = getAuthCodeFromMetaData();
        if (TextUtils.isEmpty(authCode)) {
            authCode = DEFAULT_BS_AUTH_CODE;
        }
        return authCode;
    }

    /**
     * Mode 1 decrypts with the wireless encryptor; the context must be a ContextWrapper or the
     * cast throws. Mode 2 uses the static crypto module with id 16, the metadata appkey as key and
     * the resolved auth code. Mode 3 throws IllegalAccessException, which sneakyThrow rethrows
     * unchecked.
     */
    public String decryptString(String str) {
        try {
            int securityMode = getSecurityMode();
            if (SECURITY_MODE_WIRELESS == securityMode) {
                return TaobaoSecurityEncryptor.decrypt((ContextWrapper) ContextProvider.getContext(), str);
            } else if (SECURITY_MODE_FINANCE == securityMode) {
                IStaticCryptoModule cryptoModule = (IStaticCryptoModule) TrustedTerminalManager.getInstance(ContextProvider.getContext(), getAuthCodeOrDefault()).getModule(IStaticCryptoModule.class);
                String key = getAppKeyFromMetaData(ContextProvider.getContext());
                String authCode = getAuthCodeOrDefault();
                return cryptoModule.decryptStringBase64(16, key, str, authCode);

            } else {
                throw new IllegalAccessException("decrypt not wireless or landun module encrypt");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public byte[] decryptBytes(byte[] data) {
        try {
            // Fails fast with IllegalStateException when no context is set, before mode detection
            // dereferences it.
            if (ContextProvider.getContext() == null) {
                throw new IllegalStateException("The context in EnvUtil is null");
            }
            int securityMode = getSecurityMode();
            if (SECURITY_MODE_WIRELESS == securityMode) {
                return TaobaoSecurityEncryptor.decrypt((ContextWrapper) ContextProvider.getContext(), data);
            } else if (SECURITY_MODE_FINANCE == securityMode) {
                IStaticCryptoModule cryptoModule = (IStaticCryptoModule) TrustedTerminalManager.getInstance(ContextProvider.getContext(), getAuthCodeOrDefault()).getModule(IStaticCryptoModule.class);
                String key = getAppKeyFromMetaData(ContextProvider.getContext());
                String authCode = getAuthCodeOrDefault();
                return cryptoModule.decryptBase64(16, key, data, authCode);

            } else {
                throw new IllegalAccessException("decrypt not wireless or landun module encrypt");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    /**
     * Skips mode detection: it always uses the wireless encryptor with the caller's key, whatever
     * getSecurityMode would return.
     */
    public byte[] decryptBytesWithKey(byte[] data, String key) {
        if (ContextProvider.getContext() == null) {
            throw new IllegalStateException("The context in EnvUtil is null");
        }

        return TaobaoSecurityEncryptor.decrypt((ContextWrapper) ContextProvider.getContext(), data, key);
    }

    /**
     * Never throws. A SecException becomes an error result carrying its error code as a string,
     * and any other throwable becomes empty sign data.
     */
    public SignResult trySign(SignRequest sr) {
        try {
            return sign(sr);
        } catch (SecException e) {
            LoggerFactory.getTraceLogger().error("SecurityManager", "[signature] Exception: " + e.toString(), e);
            return SignResult.newErrorResult(String.valueOf(e.getErrorCode()));
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("SecurityManager", "[signature] Exception: " + e.toString(), e);
            return SignResult.newEmptySignData();
        }
    }

    /**
     * Same mode split as decryptString: mode 2 uses id 16 with the metadata appkey, and mode 3
     * throws IllegalAccessException unchecked.
     */
    public String encryptString(String data) {
        try {
            int securityMode = getSecurityMode();
            if (SECURITY_MODE_WIRELESS == securityMode) {
                return TaobaoSecurityEncryptor.encrypt((ContextWrapper) ContextProvider.getContext(), data);

            } else if (SECURITY_MODE_FINANCE == securityMode) {
                IStaticCryptoModule cryptoModule = (IStaticCryptoModule) TrustedTerminalManager.getInstance(ContextProvider.getContext(), getAuthCodeOrDefault()).getModule(IStaticCryptoModule.class);
                String key = getAppKeyFromMetaData(ContextProvider.getContext());
                String authCode = getAuthCodeOrDefault();
                return cryptoModule.encryptStringBase64(16, key, data, authCode);

            } else {
                throw new IllegalAccessException("decrypt not wireless or landun module encrypt");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Same flow as decryptBytes, including the early null-context check, but encrypting.
     */
    public byte[] encryptBytes(byte[] data) {
        try {
            if (ContextProvider.getContext() == null) {
                throw new IllegalStateException("The context in EnvUtil is null");
            }
            int securityMode = getSecurityMode();
            if (SECURITY_MODE_WIRELESS == securityMode) {
                return TaobaoSecurityEncryptor.encrypt((ContextWrapper) ContextProvider.getContext(), data);
            } else if (SECURITY_MODE_FINANCE == securityMode) {
                IStaticCryptoModule cryptoModule = (IStaticCryptoModule) TrustedTerminalManager.getInstance(ContextProvider.getContext(), getAuthCodeOrDefault()).getModule(IStaticCryptoModule.class);
                String key = getAppKeyFromMetaData(ContextProvider.getContext());
                String authCode = getAuthCodeOrDefault();
                return cryptoModule.encryptBase64(16, key, data, authCode);

            } else {
                throw new IllegalAccessException("encrypt not wireless or landun module encrypt");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Like decryptBytesWithKey, this bypasses mode detection and always uses the wireless
     * encryptor.
     */
    public byte[] encryptBytesWithKey(byte[] data, String key) {
        if (ContextProvider.getContext() == null) {
            throw new IllegalStateException("The context in EnvUtil is null");
        }

        return TaobaoSecurityEncryptor.encrypt((ContextWrapper) ContextProvider.getContext(), data, key);
    }

    // Rethrows any throwable unchanged without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // At each call site T is inferred as RuntimeException, so no checked exception has to be
        // declared. The cast is erased at runtime, so the original throwable is thrown as it is.
        // It never returns; the return type only lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }
}

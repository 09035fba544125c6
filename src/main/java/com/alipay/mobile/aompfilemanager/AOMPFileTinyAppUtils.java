package com.alipay.mobile.aompfilemanager;

import android.net.Uri;
import android.text.TextUtils;

import com.alipay.android.phone.mobilecommon.multimedia.api.APMToolService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.h5container.service.H5EventHandlerService;
import com.alipay.mobile.nebula.process.H5IpcServer;
import com.alipay.mobile.nebula.provider.H5LoginProvider;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5UrlHelper;
import com.alipay.mobile.nebula.util.H5Utils;

import app.text.TextHelper;

public final class AOMPFileTinyAppUtils {
    /**
     * Takes the user id from the logging context first and asks H5LoginProvider only when that is
     * empty, so the result can still be null or empty when neither source has one.
     */
    public static String getUserId2() {
        String userId = LoggerFactory.getLogContext().getUserId();
        if (TextUtils.isEmpty(userId)) {
            H5LoginProvider h5LoginProvider = (H5LoginProvider) H5Utils.getProvider(H5LoginProvider.class.getName());
            if (h5LoginProvider != null) {
                userId = h5LoginProvider.getUserId();
            }
        }
        return userId;
    }

    public static String encodeLocalId(String str) {
        // In the tiny-app process the encoding runs through the H5IpcServer proxy obtained from
        // H5EventHandlerService; otherwise APMToolService is looked up and called in this process.
        if (H5Utils.isInTinyProcess()) {
            H5EventHandlerService h5EventHandlerService = (H5EventHandlerService) H5Utils.findServiceByInterface(H5EventHandlerService.class.getName());
            if (h5EventHandlerService != null) {
                try {
                    H5IpcServer h5IpcServer = h5EventHandlerService.getIpcProxy(H5IpcServer.class);
                    if (h5IpcServer != null) {
                        return h5IpcServer.encodeToLocalId(str);
                    }
                } catch (Throwable th) {
                    // An IPC failure is logged and the method falls through to return null instead
                    // of throwing.
                    H5Log.e("AOMPFileTinyAppUtils", th);
                }
            }
        } else {
            APMToolService aPMToolService = (APMToolService) H5Utils.findServiceByInterface(APMToolService.class.getName());
            if (aPMToolService != null) {
                String encodeToLocalId = aPMToolService.encodeToLocalId(str);
                TextHelper.logConcat("localId :", encodeToLocalId, " path:", str, "AOMPFileTinyAppUtils");
                return encodeToLocalId;
            }
            H5Log.e("AOMPFileTinyAppUtils", "apmToolService ==null ");
        }
        // Null means no backend was available or the IPC call failed.
        return null;
    }

    public static String parseResourceId(String str, String str2) {
        if (str != null && str.startsWith("https://resource/") && str.endsWith(str2)) {
            Uri parseUrl = H5UrlHelper.parseUrl(str);
            if (parseUrl != null && !TextUtils.isEmpty(parseUrl.getPath())) {
                // Every slash is removed before splitting on dots, so a path of /abc.image becomes
                // abc.image, splits into [abc, image] and returns abc; a path of /a/b.image gives
                // ab.
                String[] split = parseUrl.getPath().replace("/", "").split("\\.");
                // A path with no dot gives a single element, which is treated as having no id.
                if (!(split == null || split.length <= 1)) {
                    String str3 = split[0];
                    try {
                        if (!TextUtils.isEmpty(str3)) {
                            return str3;
                        }
                    } catch (Exception e) {
                        H5Log.e("AOMPFileTinyAppUtils", e);
                    }
                }
            }
        }
        return null;
    }

    public static String toFilePath(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String resolveFilePath = resolveFilePath(str);
        return (TextUtils.isEmpty(resolveFilePath) || !resolveFilePath.startsWith("file://")) ? resolveFilePath : resolveFilePath.replaceAll("file://", "");
    }

    // Decodes the resource id (or an "apml" local id) to a path; returns the input unchanged when there is none.
    public static String resolveFilePath(String str) {
        String parseResourceId;
        boolean z;
        String str2;
        // The input must be non-null because endsWith is called before any check; toFilePath
        // rejects empty input first. The suffix picks the type that parseResourceId must also
        // match.
        if (str.endsWith("image")) {
            parseResourceId = parseResourceId(str, "image");
            z = !TextUtils.isEmpty(parseResourceId);
        } else if (str.endsWith("video")) {
            parseResourceId = parseResourceId(str, "video");
            z = !TextUtils.isEmpty(parseResourceId);
        } else if (str.endsWith("audio")) {
            parseResourceId = parseResourceId(str, "audio");
            z = !TextUtils.isEmpty(parseResourceId);
        } else if (str.endsWith(OfficeFileType.Pdf.fileType())) {
            parseResourceId = parseResourceId(str, OfficeFileType.Pdf.fileType());
            z = !TextUtils.isEmpty(parseResourceId);
        } else if (str.endsWith(OfficeFileType.Doc.fileType())) {
            parseResourceId = parseResourceId(str, OfficeFileType.Doc.fileType());
            z = !TextUtils.isEmpty(parseResourceId);
        } else if (str.endsWith(OfficeFileType.Docx.fileType())) {
            parseResourceId = parseResourceId(str, OfficeFileType.Docx.fileType());
            z = !TextUtils.isEmpty(parseResourceId);
        } else if (str.endsWith(OfficeFileType.Xls.fileType())) {
            parseResourceId = parseResourceId(str, OfficeFileType.Xls.fileType());
            z = !TextUtils.isEmpty(parseResourceId);
        } else if (str.endsWith(OfficeFileType.Xlsx.fileType())) {
            parseResourceId = parseResourceId(str, OfficeFileType.Xlsx.fileType());
            z = !TextUtils.isEmpty(parseResourceId);
        } else if (str.endsWith(OfficeFileType.PPt.fileType())) {
            parseResourceId = parseResourceId(str, OfficeFileType.PPt.fileType());
            z = !TextUtils.isEmpty(parseResourceId);
        } else if (str.endsWith(OfficeFileType.PPtx.fileType())) {
            parseResourceId = parseResourceId(str, OfficeFileType.PPtx.fileType());
            z = !TextUtils.isEmpty(parseResourceId);
        } else {
            // Unmatched suffixes are tried as type other. If no resource id is found, a string
            // that starts with apml is itself treated as the local id to decode.
            parseResourceId = parseResourceId(str, "other");
            if (!TextUtils.isEmpty(parseResourceId)) {
                z = true;
            } else if (TextUtils.isEmpty(str) || !str.startsWith("apml")) {
                z = false;
            } else {
                parseResourceId = str;
                z = true;
            }
        }
        // When no id was recognised the input is returned as-is. In that case it is not decoded,
        // so ordinary paths survive this call.
        if (z) {
            str2 = decodeLocalId(parseResourceId);
        } else {
            str2 = str;
        }
        TextHelper.logConcat("id:", parseResourceId, " filePath:", str2, "AOMPFileTinyAppUtils");
        return str2;
    }

    /**
     * Matches by substring, in order, so a string that contains both image and video is reported
     * as image.
     */
    public static String getFileType(String str) {
        String str2 = "other";
        if (str == null) {
            return str2;
        }
        if (str.contains("image")) {
            return "image";
        }
        if (str.contains("video")) {
            return "video";
        }
        if (str.contains("audio")) {
            return "audio";
        }
        // Among the office types only Pdf is detected here; all others fall back to other.
        return str.contains(OfficeFileType.Pdf.fileType()) ? OfficeFileType.Pdf.fileType() : str2;
    }

    public static String decodeLocalId(String str) {
        // Follows the same process split as encodeLocalId, but maps a local id back to a path.
        if (H5Utils.isInTinyProcess()) {
            H5EventHandlerService h5EventHandlerService = (H5EventHandlerService) H5Utils.findServiceByInterface(H5EventHandlerService.class.getName());
            if (h5EventHandlerService != null) {
                try {
                    H5IpcServer h5IpcServer = h5EventHandlerService.getIpcProxy(H5IpcServer.class);
                    if (h5IpcServer != null) {
                        return h5IpcServer.decodeToPath(str);
                    }
                } catch (Throwable th) {
                    H5Log.e("AOMPFileTinyAppUtils", th);
                }
            }
        } else {
            APMToolService aPMToolService = (APMToolService) H5Utils.findServiceByInterface(APMToolService.class.getName());
            if (aPMToolService != null) {
                String decodeToPath = aPMToolService.decodeToPath(str);
                TextHelper.logConcat("localId :", str, " path:", decodeToPath, "AOMPFileTinyAppUtils");
                return decodeToPath;
            }
            H5Log.e("AOMPFileTinyAppUtils", "apmToolService ==null ");
        }
        // Null here has the same meaning as in encodeLocalId: no service, or a failed IPC call.
        return null;
    }
}

package app.tools.common.util;

import java.io.File;

/**
 * Tells whether an upgrade answer names an installation package already on this device.
 */
public class LocalFileChecker {

    public static boolean isLocalApk(String path) {
        return path != null && path.endsWith(".apk") && new File(path).isFile();
    }
}

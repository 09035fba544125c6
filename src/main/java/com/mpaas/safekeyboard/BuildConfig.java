package com.mpaas.safekeyboard;

/**
 * The safe keyboard library's build constants. SafekeyboardLogger reads VERSION_NAME by class name
 * (SdkVersionUtil.getVersion), so nothing refers to this class directly.
 */
public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.mpaas.safekeyboard";
    public static final String VERSION_NAME = "1";
}

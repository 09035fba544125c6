/*
 * Changes the native library search path of a class loader that extends BaseDexClassLoader, using
 * reflection on its pathList object. Both methods take the same steps: read
 * nativeLibraryDirectories, add or remove the given directories, and rebuild the full list by
 * putting those directories ahead of the ones splitPaths returns for java.library.path. The list
 * is then turned into elements with makePathElements, and the elements are written into
 * nativeLibraryPathElements. Removal matches by File equality, so it needs the same directory
 * strings that were used when adding. Each method returns false only when one of its steps throws.
 */
package com.alipay.instantrun.runtime.sofix;

import android.os.Build;

import com.alipay.instantrun.log.Log;
import com.alipay.instantrun.util.ReflectUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Title:NativeLibs
 */

public class NativeLibs {

    public static final String TAG = "IR.NativeLibs";

    /**
     * These are names of framework classes, fields and methods reached by reflection, and they
     * must match the platform's DexPathList internals.
     */
    public static final String CLASS_DALVIK_SYSTEM_BASE_DEX_CLASS_LOADER = "dalvik.system.BaseDexClassLoader";
    public static final String FIELD_PATH_LIST = "pathList";

    public static final String FIELD_LIBRARY_PATH_ELEMENTS = "libraryPathElements";
    public static final String FIELD_NATIVE_LIBRARY_DIRECTORIES = "nativeLibraryDirectories";
    public static final String FIELD_NATIVE_LIBRARY_PATH_ELEMENTS = "nativeLibraryPathElements";

    public static final String METHOD_SPLIT_PATHS = "splitPaths";
    public static final String METHOD_MAKE_PATH_ELEMENTS = "makePathElements";

    /**
     * Each directory is inserted at index 0 in turn, so the last one ends up first. For example,
     * soDirectories [a, b] with existing [x] gives [b, a, x], which puts the given directories
     * ahead of the app's own and the system directories.
     */
    public static boolean addExtraNativeLibraryDirectories(ClassLoader classLoader,
            List<String> soDirectories) {
        try {
            int SDK_INT = Build.VERSION.SDK_INT;
            Object pathList_Obj = ReflectUtil.getFieldValue(
                    Class.forName(CLASS_DALVIK_SYSTEM_BASE_DEX_CLASS_LOADER),
                    classLoader, FIELD_PATH_LIST);
            // DexPathList
            Class<?> clazz = pathList_Obj.getClass();
            SDK_INT = Build.VERSION.SDK_INT;
            // 获取现有的
            @SuppressWarnings("unchecked")
			List<File> nativeLibraryDirectories = (List<File>) ReflectUtil.getFieldValue(clazz,
                    pathList_Obj, FIELD_NATIVE_LIBRARY_DIRECTORIES);
            Log.d(TAG, StringUtil.collection2String(nativeLibraryDirectories));
            // 插入我们自己的
            for (String soDirectory : soDirectories) {
                nativeLibraryDirectories.add(0, new File(soDirectory));
            }
            Log.d(TAG, StringUtil.collection2String(nativeLibraryDirectories));
            // DexPathList.splitPaths
            List<File> libraryPathElements = (List<File>) ReflectUtil.invokeMethod(clazz, METHOD_SPLIT_PATHS,
                    new Class<?>[] {
                            String.class, Boolean.TYPE
                    },
                    new Object[] {
                            System.getProperty("java.library.path"), true
                    });
            // 插入全部
            libraryPathElements.addAll(0, nativeLibraryDirectories);

            SDK_INT = Build.VERSION.SDK_INT;
            // This list collects only the IOExceptions reported by the three-argument
            // makePathElements. The one-argument form is never handed it, so on that path the list
            // stays empty.
            ArrayList<IOException> suppressedExceptions = new ArrayList<IOException>();
            Object dexElements = null;
            // From API 26 the one-argument makePathElements(List) is tried first. If it throws,
            // dexElements goes back to null and the older (List, File, List) signature is called
            // with null as the File argument.
            if (SDK_INT >= 26) {
                try {
                    // DexPathList. makePathElements
                    dexElements = ReflectUtil
                            .invokeMethod(
                                    clazz,
                                    METHOD_MAKE_PATH_ELEMENTS,
                                    new Class<?>[] {
                                            List.class
                                    },
                                    new Object[] {
                                            libraryPathElements
                                    });

                }
                catch (Throwable e) {
                    e.getStackTrace();
                    dexElements = null;
                }
            }
            if (dexElements == null) {
                // DexPathList. makePathElements
                dexElements = ReflectUtil
                        .invokeMethod(
                                clazz,
                                METHOD_MAKE_PATH_ELEMENTS,
                                new Class<?>[] {
                                        List.class, File.class, List.class
                                },
                                new Object[] {
                                        libraryPathElements, null, suppressedExceptions
                                });
            }
            // The elements are written back only when no IOException was collected. Otherwise the
            // field keeps its old value, yet the method still returns true.
            if (!suppressedExceptions.isEmpty()) {
                Iterator iterator = suppressedExceptions.iterator();
                while (iterator.hasNext()) {
                    IOException e = (IOException) iterator.next();
                    e.getStackTrace();
                }
            } 
            else {
                // 装载
                ReflectUtil.setFieldValue(clazz, pathList_Obj, FIELD_NATIVE_LIBRARY_PATH_ELEMENTS,
                        dexElements);
                Log.d(TAG, StringUtil.array2String((Object[]) dexElements));
            }
            return true;
        }
        catch (Throwable throwable) {
            // Any failure is logged and reported as false, including a field or method this
            // platform version lacks. This method does not restore the directory list edited
            // before the failure.
            Log.w(TAG, throwable);
            return false;
        }
    }

    /**
     * This mirrors addExtraNativeLibraryDirectories but takes entries out. List.remove drops only
     * the first equal File, so a directory added twice needs two calls.
     */
    public static boolean reduceExtraNativeLibraryDirectories(ClassLoader classLoader,
            List<String> soDirectories) {
        try {
            int SDK_INT = Build.VERSION.SDK_INT;
            Object pathList_Obj = ReflectUtil.getFieldValue(
                    Class.forName(CLASS_DALVIK_SYSTEM_BASE_DEX_CLASS_LOADER),
                    classLoader, FIELD_PATH_LIST);
            // DexPathList
            Class<?> clazz = pathList_Obj.getClass();
            SDK_INT = Build.VERSION.SDK_INT;
            // 获取现有的
            @SuppressWarnings("unchecked")
    		List<File> nativeLibraryDirectories = (List<File>) ReflectUtil.getFieldValue(clazz,
                    pathList_Obj, FIELD_NATIVE_LIBRARY_DIRECTORIES);
            Log.d(TAG, StringUtil.collection2String(nativeLibraryDirectories));
            // 移除我们自己的
            for (String soDirectory : soDirectories) {
                // File equality compares abstract paths without resolving them, so a relative or
                // symlinked form of the same directory does not match.
                nativeLibraryDirectories.remove(new File(soDirectory));
            }
            Log.d(TAG, StringUtil.collection2String(nativeLibraryDirectories));
            // DexPathList.splitPaths
            List<File> libraryPathElements = (List<File>) ReflectUtil.invokeMethod(clazz, METHOD_SPLIT_PATHS,
                    new Class<?>[] {
                            String.class, Boolean.TYPE
                    },
                    new Object[] {
                            System.getProperty("java.library.path"), true
                    });
            // 插入全部
            libraryPathElements.addAll(0, nativeLibraryDirectories);
            // 去除我们自己添加的
            for (String soDirectory : soDirectories) {
                // The directories are removed again from the rebuilt list. This drops one more
                // occurrence when a directory was listed twice or also appears among the system
                // paths.
                libraryPathElements.remove(new File(soDirectory));
            }
            
            SDK_INT = Build.VERSION.SDK_INT;
            ArrayList<IOException> suppressedExceptions = new ArrayList<IOException>();
            Object dexElements = null;
            // This makes the same API 26 choice of makePathElements signature as the add path.
            if (SDK_INT >= 26) {
                try {
                    // DexPathList. makePathElements
                    dexElements = ReflectUtil
                            .invokeMethod(
                                    clazz,
                                    METHOD_MAKE_PATH_ELEMENTS,
                                    new Class<?>[] {
                                            List.class
                                    },
                                    new Object[] {
                                            libraryPathElements
                                    });

                }
                catch (Throwable e) {
                    e.getStackTrace();
                    dexElements = null;
                }
            }
            if (dexElements == null) {
                // DexPathList. makePathElements
                dexElements = ReflectUtil
                        .invokeMethod(
                                clazz,
                                METHOD_MAKE_PATH_ELEMENTS,
                                new Class<?>[] {
                                        List.class, File.class, List.class
                                },
                                new Object[] {
                                        libraryPathElements, null, suppressedExceptions
                                });
            }
            // As in the add path, nothing is written back when any IOException was collected.
            if (!suppressedExceptions.isEmpty()) {
                Iterator iterator = suppressedExceptions.iterator();
                while (iterator.hasNext()) {
                    IOException e = (IOException) iterator.next();
                    e.getStackTrace();
                }
            } 
            else {
                // 装载
                ReflectUtil.setFieldValue(clazz, pathList_Obj, FIELD_NATIVE_LIBRARY_PATH_ELEMENTS,
                        dexElements);
                Log.d(TAG, StringUtil.array2String((Object[]) dexElements));
            }
            return true;
        }
        catch (Throwable throwable) {
            Log.w(TAG, throwable);
            return false;
        }
    }
}

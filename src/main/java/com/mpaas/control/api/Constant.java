/*
 * Holds one static lookup table from integer feature ids to feature-name strings. A static
 * initializer fills it once, when the class is first loaded, and callers read it through the
 * public mutable field.
 */
package com.mpaas.control.api;

import java.util.HashMap;
import java.util.Map;

public class Constant {

    /**
     * Description 此处存放所有的子业务的名称
     */
    public static Map<Integer, String> featureNames;
    static {
        // Several ids share one name, so a name cannot be mapped back to a single id: 1 and 10 to
        // 15 all give OCR. An id with no entry, such as 21, makes get return null.
        featureNames = new HashMap<Integer, String>();
        featureNames.put(0, "SafeKeyboard");
        featureNames.put(1, "OCR");
        featureNames.put(2, "CarLicense");
        featureNames.put(3, "PassPort");
        featureNames.put(4, "VinCode");
        featureNames.put(5, "DriverLicense");
        featureNames.put(6, "DriverLicense");
        featureNames.put(7, "DrivingLicense");
        featureNames.put(8, "DrivingLicense");
        featureNames.put(9, "GasMeter");
        featureNames.put(10, "OCR");
        featureNames.put(11, "OCR");
        featureNames.put(12, "OCR");
        featureNames.put(14, "OCR");
        featureNames.put(13, "OCR");
        featureNames.put(15, "OCR");
        featureNames.put(16, "gm_ssl");
        featureNames.put(17, "THIRD_SSL");
        featureNames.put(18, "AOPControl");
        featureNames.put(19, "HarmonySupport");
        featureNames.put(20, "SecurityStorage");
    }
}

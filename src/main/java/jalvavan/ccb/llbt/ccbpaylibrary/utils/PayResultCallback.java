package jalvavan.ccb.llbt.ccbpaylibrary.utils;

/**
 * Receives the pay desk's result: "Y" paid, "N" failed, "U" unknown, "B" left with back, or the
 * WeChat STATUS.
 */
public interface PayResultCallback {

    void getSDKResult(String result);
}

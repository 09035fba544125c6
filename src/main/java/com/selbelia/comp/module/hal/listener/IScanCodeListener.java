/*
 * Receives a scan result as a string, or an error code with a message.
 */
package com.selbelia.comp.module.hal.listener;

public interface IScanCodeListener {

    void onResult(String result);

    void onError(int code, String message);
}

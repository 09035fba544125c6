/*
 * Callbacks the share dialog fires for its chat and Moments buttons.
 */
package app.share.dialog;

public interface ShareTarget {

    void onShareToWechat();
    void onShareToMoment();
}

/*
 * Network callback for the device-info login step. Both success and error move to the main thread
 * and then advance the LoginChain, so a failed request does not stall login.
 */
package app.login.flow;

import app.net.callback.StringCallback;
import app.thread.MainThreadHandler;

public class AuthStepCallback implements StringCallback {

    public final LoginStep.StepContext context;

    public final DeviceInfoStep deviceInfoStep;

    public AuthStepCallback(DeviceInfoStep deviceInfoStep, LoginStep.StepContext context) {
        this.deviceInfoStep = deviceInfoStep;
        this.context = context;
    }


    @Override
    public void onSuccess(final String response) {

        MainThreadHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // the device's listeners update the home page, so it is saved on the main thread
                deviceInfoStep.saveDeviceInfo(response);
                // The context is the chain link already positioned after DeviceInfoStep, so
                // proceed runs the following step.
                LoginChain loginChain = (LoginChain) context;
                loginChain.proceed();
            }
        });


    }

    @Override
    public void onError(String msg, int errCode) {
        MainThreadHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Errors skip saving device data but still continue, so later steps keep running.
                LoginChain loginChain = (LoginChain) context;
                loginChain.proceed();

            }
        });

    }
}

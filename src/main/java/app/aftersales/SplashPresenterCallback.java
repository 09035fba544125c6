/*
 * Privacy-dialog callback bound to a splash activity; it holds only a reference to that activity.
 */
package app.aftersales;

import com.selbelia.comp.module.mainbox.ui.SplashActivity;

import app.privacy.dialog.PrivacyDialog;

public class SplashPresenterCallback implements PrivacyDialog.DialogCallback {
  public final SplashActivity activity;

  public SplashPresenterCallback(SplashActivity activity) {
    this.activity = activity;
  }
}

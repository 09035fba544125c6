/*
 * Reads a first-install flag from shared preferences and holds a process-wide flag recording
 * whether privacy content was shown.
 */
package privacy;

import android.content.Context;

public class PrivacyState {
    public static boolean privacyShown;

    public static boolean isFirstInstall(Context context){
        // Returns true when the key has never been written; mode 0 is MODE_PRIVATE.
        return context.getSharedPreferences("uers_first_install_new", 0).getBoolean("privacy_first_install_new", true);
    }
    public void markPrivacyShown(){
        if (!privacyShown){
            privacyShown = true;
        }
    }
}

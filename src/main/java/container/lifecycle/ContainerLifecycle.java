/*
 * Contract between a container activity and its plugins. Each activity lifecycle event has one
 * callback, and each callback receives the activity. A getter and setter expose the plugin's
 * recorded ContainerRegister.LifeState.
 */
package container.lifecycle;

import android.content.Intent;
import android.os.Bundle;

import com.selbelia.comp.module.mainbox.container.ContainerActivity;
import com.selbelia.comp.module.mainbox.container.ContainerRegister;

public interface ContainerLifecycle {

    void onCreate(ContainerActivity activity);

    void onStart(ContainerActivity activity);

    void onResume(ContainerActivity activity);

    void onPause(ContainerActivity activity);

    void onStop(ContainerActivity activity);

    void onRestart(ContainerActivity activity);

    void onDestroy(ContainerActivity activity);

    void onBackPressed(ContainerActivity activity);

    void onPostResume(ContainerActivity activity);

    void onNewIntent(ContainerActivity activity, Intent intent);

    void onRestoreState(ContainerActivity activity, Bundle savedInstanceState);

    void onActivityResult(ContainerActivity activity, int requestCode, int resultCode, Intent data);

    /**
     * The life state is stored on the plugin and read back by callers; none of these callbacks is
     * required to update it.
     */
    ContainerRegister.LifeState getLifeState();

    void setLifeState(ContainerRegister.LifeState lifeState);
}

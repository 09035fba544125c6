/*
 * Route handler for one fixed Activity class: createIntent builds an explicit Intent from the
 * request's context and that class, and toString shows its simple name.
 */
package app.router.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.chain.PageRequest;
import app.text.TextHelper;

/**
 * Explicit Intents
 */
public class ActivityClassHandler extends ActivityHandler {
    @NonNull
    public final Class<? extends Activity> activityClass;

    public ActivityClassHandler(@NonNull Class<? extends Activity> clz) {
		activityClass = clz;
	}

	@NonNull
	@Override
	public Intent createIntent(@NonNull PageRequest request) {
		// The component is always set, so ActivityHandler.execute never completes this with 500.
		return new Intent(request.context, activityClass);
	}

	@Override
	public String toString() {
		return TextHelper.newStringBuilderFrom("ActivityHandler (")
				.append(activityClass.getSimpleName()).append(")").toString();
	}
}

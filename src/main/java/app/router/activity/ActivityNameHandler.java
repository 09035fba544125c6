package app.router.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.chain.PageRequest;
import app.text.TextHelper;

/**
 * Activity name = target
 */
public class ActivityNameHandler extends ActivityHandler {
	@NonNull
	public final String className;

	public ActivityNameHandler(@NonNull String className) {
		if (TextUtils.isEmpty(className)) {
			new NullPointerException("className不应该为空");
		}
		this.className = className;
	}

	@NonNull
	@Override
	public Intent createIntent(@NonNull PageRequest request) {
		Intent intent = new Intent();
		// The package comes from request.context, so className must be a full class name in that
		// package. The component is always set here.
		intent.setClassName(request.context, className);
		return intent;
	}

	@Override
	public String toString() {
		return TextHelper.appendTwoStrings(TextHelper.newStringBuilderFrom("ActivityHandler ("), className, ")");
	}
}

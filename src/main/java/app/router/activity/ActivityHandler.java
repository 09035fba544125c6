/*
 * Base interceptor for routes that open an Activity: it accepts every request, asks the subclass
 * for an Intent, attaches the request URI and callback, sets the package-limit parameter and hands
 * the Intent to the registered intent interceptor.
 */
package app.router.activity;

import android.content.Intent;

import androidx.annotation.NonNull;

import app.chain.ChainCallback;
import app.chain.PageRequest;
import app.chain.Interceptor;
import app.router.core.IntentUtils;
import app.router.core.RouterRegistry;

/**
 * 跳转到 Activity 的处理器
 */
public abstract class ActivityHandler extends Interceptor {

	/**
	 * 创建Activity对应的Intent
	 *
	 * @param request 请求
	 * @return Intent
	 */
	@NonNull
	public abstract Intent createIntent(@NonNull PageRequest request);

	@Override
	public boolean canHandle(@NonNull PageRequest request) {
		return true;
	}

	@Override
	public void execute(@NonNull final PageRequest request, @NonNull ChainCallback handler) {
		Intent intent = createIntent(request);

		// A null Intent or one without a component completes with 500 and starts nothing.
		if (intent == null || intent.getComponent() == null) {
			handler.onComplete(500);
			return;
		}

		intent.setData(request.uri);

		// Data and callback are attached before the interceptor runs, so the started Activity
		// receives them.
		IntentUtils.attachCallback(intent, request);

		// 指定限制包名
		request.putParam("com.sankuai.waimai.router.activity.limit_package", true);
		// The registered starter's result becomes the completion code.
		handler.onComplete(RouterRegistry.intentInterceptor.intercept(request, intent));
	}
}

package app.router.activity;

import android.content.Intent;

import androidx.annotation.NonNull;

import app.chain.PageRequest;

/**
 * Implementations inspect the target intent for a request and return a boolean result.
 */
public interface IntentInterceptor {

	/**
	 * Intent拦截处理
	 *
	 * @param request 请求
	 * @param intent   路由目标intent
	 */
	boolean intercept(@NonNull PageRequest request, @NonNull Intent intent);
}

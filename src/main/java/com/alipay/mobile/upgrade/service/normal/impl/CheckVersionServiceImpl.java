/*
 * Asks the server whether a newer client build exists and turns the answer into either a result
 * code or, from the about page, a dialog or toast. The RPC response is cached in mClientUpgradeRes
 * and shared by all three entry points, so only the first call that gets a non-null response makes
 * a request; nothing in this class resets it. A response counts as an upgrade only when its status
 * is 202, 203, 204 or 206, the network matches its netType and UpdateUtils accepts its data.
 * checkNewVersion does the RPC on a background executor and posts dialog work to the main looper.
 * It then opens either a silent-install dialog or a normal download dialog, both built through
 * UpdateServices.alert. Every path after the progress dialog appears dismisses it.
 */
package com.alipay.mobile.upgrade.service.normal.impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.alipay.mobile.android.security.upgrade.R;
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeCpuSelectorHelper;
import com.alipay.mobile.android.security.upgrade.log.LoggerUtils;
import com.alipay.mobile.android.security.upgrade.log.mainlink.MainLinkRecorder;
import com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager;
import com.alipay.mobile.android.security.upgrade.service.UpdateServices;
import com.alipay.mobile.android.security.upgrade.util.ResourcesUtil;
import com.alipay.mobile.android.security.upgrade.util.SharePreferenceUtil;
import com.alipay.mobile.android.security.upgrade.util.UpdateUtils;
import com.alipay.mobile.android.security.upgrade.util.UpgradeConstants;
import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.common.logging.api.BizType;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.logging.api.utils.SdkVersionUtil;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.upgrade.service.CheckNewVersionBiz;
import com.alipay.mobile.upgrade.service.normal.CheckVersionService;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

import java.util.HashMap;
import java.util.Map;

public class CheckVersionServiceImpl implements CheckVersionService {
	public static final String TAG = "CheckVersionServiceImpl";
	/**
	 * Cached RPC response; stays null until a request returns a non-null result, so a failed or
	 * empty request is retried on the next call, while a successful one is reused without a new
	 * request.
	 */
	public ClientUpgradeRes mClientUpgradeRes;

	@Override
	public ClientUpgradeRes getClientUpgradeRes() {
		// Fetches lazily; any RpcException or other Throwable is only logged, so callers get null
		// on failure rather than an exception.
		if (null == mClientUpgradeRes) {
			try {
				//升级Rpc请求
				LoggerFactory.getTraceLogger().debug(TAG, "getClientUpgradeRes() Rpc请求");
				CheckNewVersionBiz checkNewVersionBiz = new CheckNewVersionBiz();
				mClientUpgradeRes = checkNewVersionBiz.checkNewVersion();
			}catch (RpcException e) {
				LoggerFactory.getTraceLogger().error(TAG, "getClientUpgradeRes() 升级rpc请求异常", e);
			}catch (Throwable e) {
				LoggerFactory.getTraceLogger().error(TAG, "getClientUpgradeRes() 其他异常", e);
			}
		}
		return mClientUpgradeRes;
	}

	@Override
	public int checkHasNewVersion() {
		// Default result, kept when the status is not an upgrade status (for example 201) or the
		// network condition fails.
		int checkResult = UpgradeConstants.HAS_NO_NEW_VERSION;

		try {
			if (null == mClientUpgradeRes) {
				LoggerFactory.getTraceLogger().debug(TAG, "getClientUpgradeRes() Rpc请求");
				CheckNewVersionBiz checkNewVersionBiz = new CheckNewVersionBiz();
				mClientUpgradeRes = checkNewVersionBiz.checkNewVersion();

				LoggerFactory.getTraceLogger().debug(TAG, null == mClientUpgradeRes ? "返回结果为空" :
						"返回的状态：" + mClientUpgradeRes.resultStatus);
			}

			//判断是否返回的是 202\203\204\206 并且判断网络情况是否符合RPC指定的条件（wifi条件）
			boolean isNewvVrsion = hasNewVersion(mClientUpgradeRes)
					&& UpdateUtils.checkNetWorkCondition(mClientUpgradeRes.netType);
			// hasNewVersion returns false for a null response, so the && short-circuit keeps
			// netType from being read on null. Example: status 203 on an allowed network with
			// valid data gives HAS_NEW_VERSION and refreshes the silent-upgrade cache; status 201
			// leaves HAS_NO_NEW_VERSION.
			if (isNewvVrsion) {
				//RPC返回信息有误
				if (!UpdateUtils.checkRPCDataIsValid(mClientUpgradeRes)) {
					checkResult = UpgradeConstants.HAS_SOME_ERROR;
				} else {
					checkResult = UpgradeConstants.HAS_NEW_VERSION;
					updateSilentUpgradeInfo();
				}
			}
		}catch (RpcException e) {
			// Any failure, including one thrown by the utility checks, is reported as
			// HAS_SOME_ERROR instead of propagating to the caller.
			checkResult = UpgradeConstants.HAS_SOME_ERROR;
			LoggerFactory.getTraceLogger().error(TAG, "getClientUpgradeRes() 升级rpc请求异常", e);
		}catch (Throwable e) {
			checkResult = UpgradeConstants.HAS_SOME_ERROR;
			LoggerFactory.getTraceLogger().error(TAG, "getClientUpgradeRes() 其他异常", e);
		}
		return checkResult;
	}


	@Override
	public void checkNewVersion(final Activity activity, final Drawable upgradeIcon) {
		// The check runs on the NORMAL schedule executor so the RPC does not block the calling
		// thread; UI work is handed back to the main looper later in dealHasNewVersion.
		TaskScheduleService taskScheduleService = (TaskScheduleService)LauncherApplicationAgent.getInstance()
				.getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
		taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.NORMAL).execute(new Runnable() {

			@Override
			public void run() {
				try {
					UpdateServices updateServices = (UpdateServices) LauncherApplicationAgent.getInstance()
							.getMicroApplicationContext().getExtServiceByInterface(UpdateServices.class.getName());
					// Returns before the progress dialog is shown, so there is nothing to dismiss
					// on this path.
					if (null == updateServices) {
						LoggerFactory.getTraceLogger().debug(TAG, "updateServices is null");
						return;
					}

					//若为更新状态，则显示下载中的toast
					if (updateServices.isUpdating()) {
						// A download is already in progress, so only a toast is shown and no check
						// or dialog follows.
						LauncherApplicationAgent.getInstance().getMicroApplicationContext().
								Toast(ResourcesUtil.getString(R.string.alipay_downloading_new_app), Toast.LENGTH_LONG);
						return;
					}

					// From here on, each branch must dismiss this dialog: dealHasNewVersion,
					// dealDataInValid and dealHasNoNewVersion all do, as does the catch block
					// below.
					LauncherApplicationAgent.getInstance().getMicroApplicationContext().showProgressDialog(
							ResourcesUtil.getString(R.string.about_check_new_app));
					//升级Rpc请求
					if (null == mClientUpgradeRes) {
						LoggerFactory.getTraceLogger().debug(TAG, "升级Rpc请求");
						CheckNewVersionBiz checkNewVersionBiz = new CheckNewVersionBiz();
						mClientUpgradeRes = checkNewVersionBiz.checkNewVersion();
					}
					//判断是否返回的时202\203\204\206 并且判断网络情况是否符合RPC指定的条件（wifi条件）
					boolean isNewvVrsion = hasNewVersion(mClientUpgradeRes)
							&& UpdateUtils.checkNetWorkCondition(mClientUpgradeRes.netType);
					// Three outcomes: a valid upgrade shows a dialog, an upgrade status with bad
					// data shows the service error toast, and anything else goes to
					// dealHasNoNewVersion.
					if (isNewvVrsion) {
						//RPC返回信息有效
						if (UpdateUtils.checkRPCDataIsValid(mClientUpgradeRes)) {
							updateSilentUpgradeInfo();
							//是news，且信息有效弹框提示用户
							dealHasNewVersion(activity, upgradeIcon);
						//RPC返回数据无效
						}else {
							dealDataInValid();
						}
					}else {
						dealHasNoNewVersion();
					}
				} catch (Throwable e) {
					// Errors only close the progress dialog and are logged; the user sees no
					// message.
					LauncherApplicationAgent.getInstance().getMicroApplicationContext().
							dismissProgressDialog();
					LoggerFactory.getTraceLogger().error(TAG, "checkNewVersion() 异常", e);
				}
			}
		});
	}

	/**
	 * 关于页面静默安装事件上报
	 * @param newVersion
	 */
	private void reportClickInstall(String newVersion){
		// Logs a click-install monitor event, then records the current product version and the
		// target version in preferences; an empty value on either side skips only that write.
		Map<String, String> extTargets = new HashMap<>();
		extTargets.put("newversion", newVersion);
		LoggerUtils.writeUpdateMonitorLog(
				"UPGRADE-CLICK-INSTALL-160216-001", "UPGRADE-SILENT-160323",
				"UpgradeClickInstall", extTargets);
		String productVersion = AppInfo.getInstance().getmProductVersion();
		if(!(TextUtils.isEmpty(productVersion))){
			SharePreferenceUtil.setClickInstallCurrentVersion(productVersion);
		}
		if(!(TextUtils.isEmpty(newVersion))){
			SharePreferenceUtil.setClickUpgradeTargetVersion(newVersion, 11);
		}
	}

	/**
	 * 生成普通弹框
	 * @param result
	 * @param title
	 * @param content
	 * @param ok_btn_txt
	 * @param cancel_btn_txt
	 */
	private void updateNormalAlertDialog(final Activity activity, final ClientUpgradeRes result, String title,
										 String content, String ok_btn_txt, String cancel_btn_txt,
										 Drawable upgradeIcon) {
		try {

			UpdateServices updateServices = null;

			// The SDK version string read here is passed as the gate name on every behavior log
			// for this dialog.
			String CHECK_DIALOG_VERSION = SdkVersionUtil.getVersion("com.alipay.mobile.android.security.upgrade.BuildConfig");
			HashMap<String, String> behaviorParams = new HashMap<String, String>();
			behaviorParams.put("resultStatus", result.resultStatus+"");
			updateServices = (UpdateServices) LauncherApplicationAgent.getInstance().getMicroApplicationContext().getExtServiceByInterface(UpdateServices.class.getName());
			// Both names point to the same map, so the confirm and cancel logs carry identical
			// parameters (only resultStatus).
			final HashMap<String, String> sure_btn_behor = behaviorParams;
			final HashMap<String, String> cancel_btn_behor = behaviorParams;
			final String upgradeGateName = CHECK_DIALOG_VERSION;

			// Returning true marks every key event as handled, so the back key cannot close the
			// dialog and the user has to pick a button.
			DialogInterface.OnKeyListener key_lisn = new DialogInterface.OnKeyListener(){
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					return true;
				}
			};

			// Tags the dialog with its origin so UpdateServices can tell it was opened from the
			// about-page check.
			Bundle bundle = new Bundle();
			bundle.putString("upgrade_dialog_from_where", "upgrade_from_about_check");
			final UpdateServices finalUpdateServices = updateServices;
			updateServices.alert(activity, upgradeIcon, title, content, ok_btn_txt,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							LoggerFactory.getMpaasLogger().behavior("Upgrade_Click_Normal_Sure", BizType.UPGRADE, upgradeGateName, sure_btn_behor);
							Behavor behavor = new Behavor();
							behavor.setSeedID("now");
							behavor.setUserCaseID("UC-SECURITY-ABOUT-151224-01");
							behavor.setRefViewID("remindUpgradeView");
							behavor.addExtParam("newversion", result.upgradeVersion);
							LoggerFactory.getBehavorLogger().click(behavor);

							Bundle extraInfo = new Bundle();
							extraInfo.putString("update_version", result.upgradeVersion);
							// Confirm starts a download using the URL and full MD5 chosen for this
							// device's CPU by UpgradeCpuSelectorHelper. It then caches the
							// response so a failed download can be retried, and only after that
							// resets the shared update dialog state.
							finalUpdateServices.update(UpgradeCpuSelectorHelper.getDownloadURL(result),
									UpgradeCpuSelectorHelper.getFullMd5(result), false, extraInfo);
							/*update cache for re-updating*/
							finalUpdateServices.updateCacheJustForRetry(result);
							/*
							 * 更新完毕以后再reInit
							 */
							finalUpdateServices.reInitUpdateDialog();
						}
					},
					cancel_btn_txt,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							LoggerFactory.getMpaasLogger().behavior("Upgrade_Click_Normal_Cancel", BizType.UPGRADE, upgradeGateName, cancel_btn_behor);
							Behavor behavor = new Behavor();
							behavor.setSeedID("later");
							behavor.setUserCaseID("UC-SECURITY-ABOUT-151224-02");
							behavor.setRefViewID("remindUpgradeView");
							behavor.addExtParam("newversion", result.upgradeVersion);
							LoggerFactory.getBehavorLogger().click(behavor);

							// Cancel closes the dialog itself, then resets the update dialog state
							// so later prompts can appear.
							dialog.dismiss();
							finalUpdateServices.reInitUpdateDialog();
							LoggerFactory.getTraceLogger().debug(TAG, "关于--普通弹框user cancel");
						}
					},
					key_lisn, false, bundle);

			//直接上报本次升级弹框行为
			LoggerFactory.getMpaasLogger().behavior("Upgrade_Show_Normal_Alert", BizType.UPGRADE, upgradeGateName, sure_btn_behor);
			// Logged right after alert() returns, so the show event is recorded once per call
			// whatever the user picks; the CHECK_UPDATE link phase is ended before the record is
			// committed.
			LoggerFactory.getTraceLogger().debug(TAG, "关于--普通弹框");
			MainLinkRecorder.getInstance().endLinkRecordPhase("CHECK_UPDATE", "checkUpdate_Bombox_Time");
			MainLinkRecorder.getInstance().commitLinkRecord("CHECK_UPDATE");
			//触发alert展现行为日志
			Behavor behavor = new Behavor();
			behavor.setUserCaseID("MM-20151224-1");
			behavor.setSeedID("aboutupdate");
			behavor.setViewID("remindUpgradeView");
			behavor.addExtParam("newversion", result.upgradeVersion);
			LoggerFactory.getBehavorLogger().openPage(behavor);

		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error(TAG, "关于--普通弹框出现异常", e);
		}
	}

	/**
	 * 生成静默弹框
	 * @param result
	 * @param title
	 * @param content
	 * @param ok_btn_txt
	 * @param cancel_btn_txt
	 */
	private void updateSilentAlertDialog(final Activity activity, final ClientUpgradeRes result, String title,
										 String content, String ok_btn_txt, String cancel_btn_txt,
										 Drawable upgradeIcon) {

		try {
			UpdateServices updateServices = null;

			String CHECK_DIALOG_VERSION = SdkVersionUtil.getVersion("com.alipay.mobile.android.security.upgrade.BuildConfig");
			HashMap<String, String> behaviorParams = new HashMap<String, String>();
			behaviorParams.put("resultStatus", result.resultStatus + "");
			updateServices = (UpdateServices) LauncherApplicationAgent.getInstance().getMicroApplicationContext().getExtServiceByInterface(UpdateServices.class.getName());
			final HashMap<String, String> sure_btn_behor = behaviorParams;
			final HashMap<String, String> cancel_btn_behor = behaviorParams;
			final String upgradeGateName = CHECK_DIALOG_VERSION;


			DialogInterface.OnKeyListener key_lisn = new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
									 KeyEvent event) {
					return true;
				}
			};

			Bundle bundle = new Bundle();
			bundle.putString("upgrade_dialog_from_where", "upgrade_from_about_check");

			// Unlike the normal dialog, confirm here does not download; it installs the APK
			// already stored for upgradeVersion at the path given by UpdatePackageManager.
			final UpdateServices finalUpdateServices1 = updateServices;
			finalUpdateServices1.alert(activity, upgradeIcon, title, content, ok_btn_txt,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							LoggerFactory.getMpaasLogger().behavior("Upgrade_Click_Silent_Sure",
									BizType.UPGRADE, upgradeGateName, sure_btn_behor);

							LoggerUtils.writeUpdateMonitorLog("SILENT-UPGRADE",
									"AboutSilentUpgrade.install",
									"160201-05", "newversion", result.upgradeVersion);

							// The install click is recorded in preferences before installApk runs,
							// so the versions are saved even if the install screen never
							// completes.
							reportClickInstall(result.upgradeVersion);
							UpdateUtils.installApk(UpdatePackageManager.getInstance()
									.getUpgradeApkFilePath(result.upgradeVersion));
							finalUpdateServices1.reInitUpdateDialog();
						}
					},
					cancel_btn_txt,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							LoggerFactory.getMpaasLogger().behavior("Upgrade_Click_Silent_Cancel",
									BizType.UPGRADE, upgradeGateName, cancel_btn_behor);
							LoggerUtils.writeUpdateMonitorLog("SILENT-UPGRADE",
									"AboutSilentUpgrade.cancel",
									"160201-06", "newversion", result.upgradeVersion);
							dialog.dismiss();
							finalUpdateServices1.reInitUpdateDialog();
						}
					},
					key_lisn, false, bundle);

			// Logs the show event with the same parameter map that the buttons use.
			LoggerFactory.getMpaasLogger().behavior("Upgrade_Show_Silent_Alert",
					BizType.UPGRADE, upgradeGateName, cancel_btn_behor);

			LoggerUtils.writeUpdateMonitorLog("SILENT-UPGRADE",
					"AboutSilentUpgrade.show",
					"160201-04", "newversion", result.upgradeVersion);

		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error(TAG, "updateSilentAlertDialog", e);
		}

	}

	/**
	 * 更新关于检测升级的信息缓存
	 */
	private void updateSilentUpgradeInfo() {
		// Pushes the cached response into UpdateServices' silent-upgrade cache; does nothing if
		// either the service or the response is null.
		UpdateServices updateServices = (UpdateServices) LauncherApplicationAgent.getInstance()
				.getMicroApplicationContext().getExtServiceByInterface(UpdateServices.class.getName());
		if (updateServices != null && mClientUpgradeRes != null) {
			updateServices.updateUpgradeInfoCacheForSilent(mClientUpgradeRes);
		}
	}

	/**
	 * Only statuses 202, 203, 204 and 206 count as a new version; 201 and any other status, such
	 * as 205, give false, as does a null response.
	 */
	private boolean hasNewVersion(ClientUpgradeRes response) {
		boolean isNewVersion = false;
		if (null != response
				&&	(response.resultStatus == 202
						|| response.resultStatus == 203
						|| response.resultStatus == 204
						|| response.resultStatus == 206)) {
			isNewVersion = true;
		}
		LoggerFactory.getTraceLogger().debug(TAG, "hasNewVersion() " + isNewVersion);
		return isNewVersion;
	}

	/**
	 * 返回的结果不是201，说明有版本需要升级。显示出来
	 */
	private void dealHasNewVersion(final Activity activity, final Drawable upgradeIcon) {
		// Reads the package state on the background thread before posting. In the posted task, 1
		// suppresses any dialog, 2 selects the silent-install dialog and any other value selects
		// the normal dialog.
		final int upgradePkgState = UpdateUtils.checkUpgradePackageState(mClientUpgradeRes);
		// Dialogs must be created on the main thread, while this method is called from the
		// scheduler's worker thread.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The field is read again when the task runs on the main thread, so it is checked
				// for null at that point too.
				if (null == mClientUpgradeRes) return;

				// The upgrade version is saved before the activity and state checks, so it is
				// stored even when no dialog is shown.
				SharePreferenceUtil.setUpgradeVersion(mClientUpgradeRes.upgradeVersion);
				if (null != activity && !activity.isFinishing()) {
					if (1 == upgradePkgState) {
						LoggerFactory.getTraceLogger().info(TAG, "不弹任何框 ");
						return;
					}
					if (2 == upgradePkgState) {
						showSilentDialog(mClientUpgradeRes, activity, upgradeIcon);
					} else {
						showNormalDialog(mClientUpgradeRes, activity, upgradeIcon);
					}
				} else {
					LoggerFactory.getTraceLogger().info(TAG, "activity is null or activity is finishing");
				}
			}
		});
		// Dismissed as soon as the task is posted; this does not wait for the dialog to appear.
		LauncherApplicationAgent.getInstance().getMicroApplicationContext().
				dismissProgressDialog();
	}

	public void showSilentDialog(ClientUpgradeRes response, Activity activity, Drawable upgradeIcon) {
		//弹出合包升级的框
		String title = activity.getResources().getString(R.string.about_silent_update_find_new_version);
		String content = response.guideMemo;
		// The regex matches a literal backslash followed by n. For example, the memo text
		// Fixes\nFaster (with a real backslash) becomes two lines; a null or empty memo becomes an
		// empty string.
		content = TextUtils.isEmpty(content) ? "" : content.replaceAll("\\\\n", "\n");
		String ok_btn_txt = ResourcesUtil.getString(R.string.silent_update_install);
		String cancel_btn_txt = ResourcesUtil.getString(R.string.silent_update_next_time);

		updateSilentAlertDialog(activity, response, title, content, ok_btn_txt, cancel_btn_txt, upgradeIcon);
	}

	public void showNormalDialog(ClientUpgradeRes response, Activity activity, Drawable upgradeIcon) {
		//弹出普通升级的框
		String title = ResourcesUtil.getString(R.string.about_update_find_new_version);
		String content = response.guideMemo;
		content = TextUtils.isEmpty(content) ? "" : content.replaceAll("\\\\n", "\n");
		// Strings for the normal download dialog; this one sends the user to
		// updateNormalAlertDialog instead of the silent path.
		String ok_btn_txt = ResourcesUtil.getString(R.string.about_update_now).toString();
		String cancel_btn_txt = ResourcesUtil.getString(R.string.about_update_next_time_to_choice);
		updateNormalAlertDialog(activity, response, title, content,ok_btn_txt, cancel_btn_txt, upgradeIcon);
	}

	/**
	 * 返回的结果是201，说明没有新版本
	 */
	private void dealHasNoNewVersion() {
		//201
		if (null != mClientUpgradeRes && mClientUpgradeRes.resultStatus.intValue() == 201) {//已是最新版本
			// Only status 201 gets the "already latest" toast. A null response, any other status,
			// or an upgrade status whose network condition failed falls through to
			// dealDataInValid.
			String msg = ResourcesUtil.getString(R.string.about_is_new_client);
			LauncherApplicationAgent.getInstance().getMicroApplicationContext().
					Toast(msg, Toast.LENGTH_LONG);
			LauncherApplicationAgent.getInstance().getMicroApplicationContext().
					dismissProgressDialog();
			return;
		}
		//其他返回，则告知系统业务异常
		dealDataInValid();
		LoggerFactory.getTraceLogger().debug(TAG, "dealHasNoNewVersion(),response is null or resultstatus less than 0");
	}

	/**
	 * RPC反馈结果异常
	 */
	private void dealDataInValid() {
		// Shared ending for an invalid or unexpected response: logs a monitor event with empty
		// extra values, shows the generic service error toast and closes the progress dialog.
		LoggerUtils.writeUpdateMonitorLog("RPC-UPGRADE-DATA",
				"ABOUT-RPC-RES-KEY-DATA-NULL", "160526-04", "", "");
		LoggerFactory.getTraceLogger().debug(TAG, "关于页面task升级关键数据不合法，不弹框");

		String content = ResourcesUtil.getString(R.string.about_serve_system_business);// 提示
		LauncherApplicationAgent.getInstance().getMicroApplicationContext().
				Toast(content, Toast.LENGTH_LONG);
		LauncherApplicationAgent.getInstance().getMicroApplicationContext().dismissProgressDialog();
	}
}

/*
 * Decides whether a dynamic-release message may be processed. checkLegal rejects a null or
 * unsuccessful message, then dispatches on its bizType. HOTPATCH checks only the first item, after
 * forcing its id and version to the message version. BUNDLE and BIRDNEST check every item's
 * content and then ask the database whether the operation is legal. CMD checks content only, and
 * any other type is rejected. Each server-side defect found in an item is logged through
 * DynamicReleaseBehaveLogger as "Start|Fail_Server" before false is returned.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.assist;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.phone.mobilecommon.dynamicrelease.DynamicReleaseBehaveLogger;
import com.alipay.android.phone.mobilecommon.dynamicrelease.storage.DynamicReleaseDatabaseHelper;
import com.alipay.mobile.common.logging.api.LogContext;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.quinox.utils.StringUtil;
import com.alipay.mobile.quinox.utils.TraceLogger;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceBizType;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceInfo;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceItem;

import java.util.Iterator;

/**
 * 
 *  动态发布相关文件格式和、版本 校验；
 */
public class CheckLegal {
	
	//校验文件格式和版本是否合法
	private boolean checkLegalFromContent(String drt, DynamicResourceItem item){
		// A null item yields false. The checks run in order and the first match decides the
		// result, so a status-0 item with a non-empty resId and resVersion passes without any MD5
		// or file fields.
		boolean bRet = false;
		if(item != null ){
			// A barcode issueDesc is accepted before any field check, even with an empty resId.
			if("action.dynamic.release.barcode".equals(item.issueDesc)){
				return true;
			}
			if (TextUtils.isEmpty(item.resId) || TextUtils.isEmpty(item.resVersion)) {
				DynamicReleaseBehaveLogger.writeLog(drt, item.resId,item.resVersion, item.resStatus, "Start|Fail_Server", 
						new IllegalArgumentException("Invalid item : " + item + ", item.resId or item.resVersion is empty."), item.getLogParams());
			} else if (item.resStatus == 0) {
				bRet = true;
			} else if (TextUtils.isEmpty(item.fileMD5)) {
				DynamicReleaseBehaveLogger.writeLog(drt, item.resId,item.resVersion, item.resStatus, "Start|Fail_Server", 
						new IllegalArgumentException("Invalid " + item + ": item.fileMD5 is empty."), item.getLogParams());
			}else if ((TextUtils.isEmpty(item.fileContent) && TextUtils.isEmpty(item.fileUrl))) {
				DynamicReleaseBehaveLogger.writeLog(drt, item.resId,item.resVersion, item.resStatus, "Start|Fail_Server", 
						new IllegalArgumentException("Invalid " + item + ": item.fileContent&&item.fileUrl is empty."), item.getLogParams());
			}else if((!TextUtils.isEmpty(item.diffContent) || !TextUtils.isEmpty(item.diffUrl))
					&& !"action.dynamic.release.barcode".equals(item.issueDesc)){
				// A diff payload, given inline or by URL, must carry its own MD5; an item with
				// neither diff field falls through to true.
				if(TextUtils.isEmpty(item.diffMD5)) {
					DynamicReleaseBehaveLogger.writeLog(drt, item.resId,item.resVersion, item.resStatus, "Start|Fail_Server", 
							new IllegalArgumentException("Invalid " + item + ": item.diffMD5 is empty, while item.diffContent||item.diffUrl is not empty."), item.getLogParams());
				}else{
					bRet = true;
				}				
			}else{
				bRet = true;
			}	
		}
						
		return bRet;
	}
	
	//校验操作合法性
	private boolean checkLegalFromDatabase(Context applicationContext, String drt, DynamicResourceItem item){
		boolean bRet = false;
		
		// Status 0 asks the database helper whether rolling back to this id and version is legal,
		// and status 1 whether applying it is; any other status yields false.
		switch (item.resStatus) {
			case 0:
				bRet = DynamicReleaseDatabaseHelper.getInstance(applicationContext)
					.checkRollbackOperationLegal(applicationContext, drt, item.resId, item.resVersion);
				break;
			case 1:
				bRet = DynamicReleaseDatabaseHelper.getInstance(applicationContext)
					.checkApplyOperationLegal(applicationContext, drt, item.resId, item.resVersion);
				break;
			default:
				break;
		}
		
		return bRet;
	}
	
	private boolean checkBundle(Context applicationContext, DynamicResourceInfo msg, String drt, String drv) {
		// check item
		boolean bRet = msg.item != null && !msg.item.isEmpty();
		if (bRet) {   
			// Because bRet is part of the loop condition, iteration stops at the first item that
			// fails.
			for (Iterator<DynamicResourceItem> itemIter = msg.item.iterator(); bRet && itemIter.hasNext();) {
				DynamicResourceItem item = itemIter.next();
				// The && runs the content check first, so a null item returns false there and
				// never reaches the resStatus read in the database check.
				bRet = checkLegalFromContent(drt, item) && checkLegalFromDatabase(applicationContext, drt, item);
			}
			// When the message fails, the release version is recorded in the log context as the
			// bundle or birdnest version, if it differs from the current one.
			if(!bRet){
				LogContext mLogContext  = LoggerFactory.getLogContext();
				if ((msg.bizType == DynamicResourceBizType.BUNDLE) && !StringUtil.equals(drv, mLogContext.getBundleVersion())) {
					mLogContext.setBundleVersion(drv);
				} else if ((msg.bizType == DynamicResourceBizType.BIRDNEST) && !StringUtil.equals(drv, mLogContext.getBirdNestVersion())) {
					mLogContext.setBirdNestVersion(drv);
				}
			}
		}
		return bRet;
	}
	
	private boolean checkCmd(DynamicResourceInfo msg, String drt, String drv) {
		// check item
		boolean bRet = msg.item != null && !msg.item.isEmpty();
		if (bRet) {
			for (Iterator<DynamicResourceItem> itemIter = msg.item.iterator(); bRet && itemIter.hasNext();) {
				DynamicResourceItem item = itemIter.next();
				bRet = checkLegalFromContent(drt, item);
			}
		} else {
			TraceLogger.w("DynamicRelease", "checkCmd(info=" + msg + ", drt=" + drt + ", drv=" + drv + ")");
		}
		return bRet;
	}
	
	private boolean checkHotpatch(DynamicResourceInfo msg, String drt, String drv) {
		// A rollback with no items passes as true, while a release with no items fails. Only item
		// 0 is examined in either branch.
		boolean bRet = true;
		DynamicResourceItem item = null;
		if(msg.rollback){//回退
			if(msg.item == null || msg.item.isEmpty()){
				return bRet;
			}
			item = msg.item.get(0);
			// Both branches require status 1. The item's resId and resVersion are then overwritten
			// in place with drv, so later stages see the message version. For example, a rollback
			// with drv null sets resId to null, and the content check then fails.
			if (1 == item.resStatus) {
				if (!TextUtils.equals(drv, item.resId)) {
					TraceLogger.w("DynamicRelease", new StringBuilder("Adjust HotPatch Item.resId: ")
					.append(item.resId).append("=> ").append(drv).toString());
					item.resId = drv;
				}
				if (!TextUtils.equals(drv, item.resVersion)) {
					TraceLogger.w("DynamicRelease", new StringBuilder("Adjust HotPatch Item.resVersion: ")
					.append(item.resVersion).append("=> ").append(drv).toString());
					item.resVersion = drv;
				}
				bRet = checkLegalFromContent(drt, item);
			} else {
				bRet = false;
				// The failure log reports drv as both id and version, with status 1.
				DynamicReleaseBehaveLogger.writeLog(drt, drv, drv, 1,
						"Start|Fail_Server",
						new IllegalArgumentException(
								"info.rollback=true && Invalid HotPatch item(RES_STATE_APPLY != item.resStatus):" + item), item.getLogParams());
			}
		}else{//发布
			// check item
			if (msg.item == null || msg.item.isEmpty()) {
				bRet = false;
				return bRet;
			}
			item = msg.item.get(0);
			if (1 == item.resStatus) {
				if (!TextUtils.equals(drv, item.resId)) {
					TraceLogger.w("DynamicRelease", new StringBuilder("Adjust HotPatch Item.resId: ")
					.append(item.resId).append("=> ").append(drv).toString());
					item.resId = drv;
				}
				if (!TextUtils.equals(drv, item.resVersion)) {
					TraceLogger.w("DynamicRelease", new StringBuilder("Adjust HotPatch Item.resVersion: ")
					.append(item.resVersion).append("=> ").append(drv).toString());
					item.resVersion = drv;
				}
				bRet = checkLegalFromContent(drt, item);
			} else {
				bRet = false;
				DynamicReleaseBehaveLogger.writeLog(drt, drv, drv, 1,
						"Start|Fail_Server",
						new IllegalArgumentException(
								"info.rollback=false && Invalid HotPatch item(RES_STATE_APPLY != item.resStatus):" + item), item.getLogParams());
			}
		}		
		return bRet;
	}
	
	// check info
	public boolean checkLegal(Context applicationContext, DynamicResourceInfo msg){
		TraceLogger.i("DynamicRelease", "checkLegal begin : " + msg);
		// A message that is present but not marked successful fails without reaching any type
		// check.
		boolean bRet = msg != null && msg.success;
		if(bRet){
			// The enum name becomes the type tag passed to every logger and database call below.
			String drt = msg.bizType.name();
			String drv = msg.version;
			switch (msg.bizType) {
				case HOTPATCH:
					// a hotpatch release needs a version unless it is a rollback
					if (!TextUtils.isEmpty(drv) || msg.rollback) {
						bRet = checkHotpatch(msg, drt, drv);
					} else {
						TraceLogger.w("DynamicRelease", "checkLegal drt= " + drt + ", drv='" + drv + "'");
						bRet = false;
					}
					break;
				case BUNDLE:
				case BIRDNEST: bRet = checkBundle(applicationContext,msg, drt, drv);
					break;
				case CMD: bRet = checkCmd(msg, drt, drv);
					break;
				// Business types with no case here are rejected.
				default:
					bRet = false;
					break;
			}
		}
		TraceLogger.i("DynamicRelease", "checkLegal end : bRet="+bRet);
		return bRet;
	}
}

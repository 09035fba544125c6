/*
 * Tells the page tracker that a page has finished initializing when a phase that marks a page as
 * ready ends under its own link. A static table maps each such phase id to the one link id it
 * belongs to, and endPhase, called from MainLinkRecorder.endLinkRecordPhase, checks the pair
 * against it before calling TrackIntegrator. Phases not in the table, or ended under another link,
 * do nothing.
 */
package com.alipay.mobile.android.security.upgrade.log.mainlink;

import android.text.TextUtils;

import com.alipay.mobile.monitor.track.TrackIntegrator;

import java.util.HashMap;
import java.util.Map;

public class PageFinishRecoder {

    /**
     * Keyed by phase id, so each phase belongs to just one link, while one link may own several
     * phases.
     */
    public static Map<String, String> pageFinishLinkPhaseMap = new HashMap<String, String>();

    static {
        // 链点和页面初始化完成相关
        pageFinishLinkPhaseMap.put("PHASE_LIFE_LIST_SHOW",
            "LIFE_LINK");
        pageFinishLinkPhaseMap.put("PHASE_ALIPASS_TAB",
            "LINK_ALIPASS_TAB");
        pageFinishLinkPhaseMap.put("PHASE_BALANCE_LAUNCH",
            "LINK_BALANCE");
        pageFinishLinkPhaseMap.put("PHASE_BANKLIST_LAUNCH",
            "LINK_BANKCARDLIST");
        pageFinishLinkPhaseMap.put("PHASE_FUND_LAUNCH", "LINK_FUND");
        pageFinishLinkPhaseMap.put("PHASE_O2O_DETAIL", "LINK_O2O");
        // Two O2O phases share LINK_O2O, so ending either one under that link counts as the page
        // being ready.
        pageFinishLinkPhaseMap.put("PHASE_O2O_SEARCH_SELECT",
            "LINK_O2O");
        pageFinishLinkPhaseMap.put("PHASE_QUAN_DETAIL",
            "LINK_O2O_ALIPASS");
        pageFinishLinkPhaseMap.put("PHASE_QUAN_LIST",
            "LINK_O2O_ALIPASS");
        pageFinishLinkPhaseMap.put("PHASE_PAY_CODE_LAUNCH_OFFLINE",
            "LINK_PAY_CODE");
        pageFinishLinkPhaseMap.put("PHASE_PAY_CODE_LAUNCH_ONLINE",
            "LINK_PAY_CODE");
        pageFinishLinkPhaseMap.put("PHASE_PAYEE_LAUNCH", "LINK_PAYEE");
        pageFinishLinkPhaseMap.put("PHASE_START_REDEVELOPE_HOME",
            "LINK_PERSONAL_REDENVELOPE");
        pageFinishLinkPhaseMap.put("PHASE_START_REDEVELOPE_HOME",
            "LINK_PERSONAL_REDEVELOPE");
        pageFinishLinkPhaseMap.put("PHASE_PHONECHARGE_LAUNCH",
            "LINK_PHONECHARGE");
        pageFinishLinkPhaseMap.put("PHASE_REDEVELOPE_LIST",
            "LINK_REDEVELOPE_LIST");
        pageFinishLinkPhaseMap.put("PHASE_OPEN_REDEVELOPE_TO_OPEN",
            "LINK_REDEVELOPE_TO_OPEN");
        pageFinishLinkPhaseMap.put("PHASE_SCAN_CODE_IND_LAUNCH",
            "LINK_SCAN_CODE_IND");
        pageFinishLinkPhaseMap.put("PHASE_SOCIAL_SESSION",
            "LINK_SOCIAL");
        pageFinishLinkPhaseMap.put("PHASE_SOCIAL_COMBINED",
            "LINK_SOCIAL_COMBINED");
        pageFinishLinkPhaseMap.put("PHASE_SOCIAL_FRIEND",
            "LINK_SOCIAL_FRIEND");
        pageFinishLinkPhaseMap.put("PHASE_SOCIAL_PROFILE",
            "LINK_SOCIAL_PROFILE");
        pageFinishLinkPhaseMap.put("PHASE_SOCIAL_SHORTVIDEO",
            "LINK_SOCIAL_SHORTVIDEO");
        pageFinishLinkPhaseMap
            .put("PHASE_SOCIALCARD_DETAIL_LOCALDATA",
                "LINK_SOCIALCARD_DETAIL_LOCALDATA");
        pageFinishLinkPhaseMap
            .put("PHASE_SOCIALCARD_DETAIL_SERVERDATA",
                "LINK_SOCIALCARD_DETAIL_SERVERDATA");
        pageFinishLinkPhaseMap.put("PHASE_SOCIALCARD_HOMEPAGE_SHOW",
            "LINK_SOCIALCARD_HOMEPAGE_SHOW");
        // Six transfer pages all map to LINK_TRANSFER, so whichever form is opened, ending its
        // phase under that link reports page finish.
        pageFinishLinkPhaseMap.put("PHASE_ACCOUNTHISTORY_ACCOUNTFORM",
            "LINK_TRANSFER");
        pageFinishLinkPhaseMap.put("PHASE_ACCOUNTHISTORY_AMOUNTFORM",
            "LINK_TRANSFER");
        pageFinishLinkPhaseMap.put("PHASE_ACCOUNTINPUT_FORM",
            "LINK_TRANSFER");
        pageFinishLinkPhaseMap.put("PHASE_MYFRIEND_FORM",
            "LINK_TRANSFER");
        pageFinishLinkPhaseMap.put("PHASE_TOCARD_FORM",
            "LINK_TRANSFER");
        pageFinishLinkPhaseMap.put("PHASE_TRANSFER_LAUNCH",
            "LINK_TRANSFER");
        pageFinishLinkPhaseMap.put("PHASE_BILL_LIST_LAUNCH",
            "LINK_BILL");
        // Offline and online bill list launches have their own links;
        // PHASE_BILL_LIST_LAUNCH_OFFLINE ended under LINK_BILL does not match.
        pageFinishLinkPhaseMap.put("PHASE_BILL_LIST_LAUNCH_OFFLINE",
            "LINK_BILL_OFFLINE");
        pageFinishLinkPhaseMap.put("PHASE_BILL_LIST_LAUNCH_ONLINE",
            "LINK_BILL_ONLINE");
    }

    public static void endPhase(final String linkId, final String phaseId) {
        // Null or empty ids return before the table is consulted.
        if (TextUtils.isEmpty(linkId) || TextUtils.isEmpty(phaseId)) {
            return;
        }
        if (isPageFinishLinkPhase(linkId, phaseId)) {
            TrackIntegrator.getInstance().onPageFinishInitializing();
        }
    }

    public static boolean isPageFinishLinkPhase(final String linkId, final String phaseId) {
        // Both checks are needed: a known phase ended under another link is rejected.
        // ("LINK_BALANCE", "PHASE_BALANCE_LAUNCH") gives true, ("LINK_FUND",
        // "PHASE_BALANCE_LAUNCH") gives false.
        return pageFinishLinkPhaseMap.containsKey(phaseId)
               && TextUtils.equals(pageFinishLinkPhaseMap.get(phaseId), linkId);
    }
}

/*
 * Decides which push server address to connect to and tracks how many times in a row it has
 * failed. All state lives in PushPreferences: CONNECT_SERVER_LIST holds a comma-separated list of
 * servers, CONNECT_SERVER_INFO holds the current server and CONNECT_SERVER_CNT holds its failure
 * count as a string. getServerInfo picks the current server, starting from the first list entry.
 * Once the count reaches MAX_SERVER_TRY_CONN it moves to the next entry, or to the default
 * "gateway:port" built from the rome.push.gw and rome.push.port metadata. Callers report each
 * outcome through incFailedCnt or resetFailedCnt, and setCfgServerList replaces the list and
 * restarts the selection.
 */
package com.alipay.pushsdk.push;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.pushsdk.util.PushPreferences;
import com.alipay.pushsdk.util.PushUtil;
import com.alipay.pushsdk.util.log.LogUtil;

/**
 * Push server info.
 */
public class PushServerInfo {

    public static final String LOGTAG = LogUtil.makeLogTag(PushServerInfo.class);
    /**
     * Failure count at which getServerInfo gives up on the current server: counts 0, 1 and 2 keep
     * it, and the third recorded failure moves selection on.
     */
    public static final int MAX_SERVER_TRY_CONN = 3;
    /**
     * Used as a String.split regex; a single comma matches literally, and split drops trailing
     * empty entries, so "a:1,b:2," yields two servers.
     */
    public static String SERVER_LIST_SEPERATER = ",";

    public Context mContext;

    public PushServerInfo(Context context){
        mContext = context;
    }

    /**
     * Concatenates the two metadata values, so gateway "gw" and port "443" give "gw:443"; this is
     * the fallback used past the end of the list or for a server not in it.
     */
    private String getDefaultServer() {
        String gateway = PushUtil.getMetaData(mContext, "rome.push.gw");
        String port = PushUtil.getMetaData(mContext, "rome.push.port");
        String server = gateway + ":" + port;
        LogUtil.d("getDefaultServer is:"+server);
        return server;
    }

    public void setCfgServerList(String serverList) {
        // Null or empty input leaves the stored list untouched; a real list also clears the
        // current server and count, so the next getServerInfo restarts at index 0.
        if (serverList == null || serverList.length() <= 0) {
            return;
        }

        PushPreferences preferences_utils = PushPreferences.getInstance(mContext);
        preferences_utils.putString("CONNECT_SERVER_LIST", serverList);
        cleanTryServer();
    }

    private String getServerByIndex(int index) {
        // Returns "" when the stored list is null or empty, with no default fallback in that case;
        // with list "a:1,b:2", index 1 gives "b:2" and index 2 gives the default server.
        PushPreferences preferences_utils = PushPreferences.getInstance(mContext);
        String serverList = preferences_utils.getString("CONNECT_SERVER_LIST");
        String server = "";

        if (serverList != null) {
            int serverLen = serverList.length();
            LogUtil.d(LOGTAG, "getServerByIndex serverLen=" + serverLen
                    + ", serverList=" + serverList);
            if (serverLen > 0) {
                String[] prefList = serverList.split(SERVER_LIST_SEPERATER);
                if (index < prefList.length) {
                    server = prefList[index];
                } else {
                    server = getDefaultServer();
                }
            }
        } else {
            LogUtil.d(LOGTAG, "getServerByIndex serverList is null.");
        }

        LogUtil.d(LOGTAG, "getServerByIndex index=" + index + ", server=" + server);
        return server;
    }

    private int getIndexByServer(String server) {
        // Matches ignoring case and returns the first match; returns -1 for a null or empty
        // server, a missing list, or no match, which includes the default server when it is not
        // listed.
        int curIndex = -1;

        if (server == null || server.length() == 0) {
            return curIndex;
        }

        PushPreferences preferences_utils = PushPreferences.getInstance(mContext);
        String serverList = preferences_utils.getString("CONNECT_SERVER_LIST");
        LogUtil.d(LOGTAG, "getIndexByServer serverList=" + serverList);

        if (serverList != null && serverList.length() > 0) {
            String[] prefList = serverList.split(SERVER_LIST_SEPERATER);
            LogUtil.d(LOGTAG, "getIndexByServer serverList.len=" + prefList.length);
            for (int i = 0; i < prefList.length; i++) {
                //found the server in the serverList.
                if (server.equalsIgnoreCase(prefList[i])){
                    curIndex = i;
                    break;
                }
            }
        }

        LogUtil.d(LOGTAG, "getIndexByServer server=" + server + ", index=" + curIndex);
        return curIndex;
    }

    private void cleanTryServer(){
        // An empty CONNECT_SERVER_INFO is what makes getServerInfo select index 0 again.
        PushPreferences preferences_utils = PushPreferences.getInstance(mContext);
        preferences_utils.putString("CONNECT_SERVER_INFO", "");
        preferences_utils.putString("CONNECT_SERVER_CNT", "0");
    }

    /**
     * @param server used to connect.
     */
    public void resetFailedCnt(String server){
        // Stores the given server as current when a different one is stored, then zeroes the count
        // either way; when nothing is stored yet (null), only the count is zeroed.
        PushPreferences preferences_utils = PushPreferences.getInstance(mContext);
        String curServer = preferences_utils.getString("CONNECT_SERVER_INFO");

        if (curServer != null && !curServer.equalsIgnoreCase(server)) {
            LogUtil.d(LOGTAG, "resetFailedCnt curServer=" + curServer
                                + ", server=" + server);
            preferences_utils.putString("CONNECT_SERVER_INFO", server);
        }

        LogUtil.d(LOGTAG, "resetFailedCnt count will be reset");
        preferences_utils.putString("CONNECT_SERVER_CNT", "0");
    }

    /**
     * @param server used to connect.
     */
    public void incFailedCnt(String server){
        // Failures are counted only against the current server; if nothing is stored (null) the
        // failure is still counted, and a failure for any other server is ignored.
        PushPreferences preferences_utils = PushPreferences.getInstance(mContext);
        String curServer = preferences_utils.getString("CONNECT_SERVER_INFO");
        String serverCnt = preferences_utils.getString("CONNECT_SERVER_CNT");

        LogUtil.d(LOGTAG, "incFailedCnt usedServer=" + server + ", curServer="
                + curServer + ", serverCnt=" + serverCnt);

        if (curServer != null && !curServer.equalsIgnoreCase(server)) {
            LogUtil.d(LOGTAG, "incFailedCnt diff server!");
            return;
        }

        int count = 1;
        // A missing or empty count counts as 0, so the first failure stores "1"; a non-numeric
        // stored value makes Integer.valueOf throw NumberFormatException.
        if (serverCnt != null && serverCnt.length() > 0) {
            count = count + Integer.valueOf(serverCnt);
        }

        LogUtil.d(LOGTAG, "incFailedCnt count=" + count);
        preferences_utils.putString("CONNECT_SERVER_CNT", String.valueOf(count));
    }

    /**
     * Whether the server is default server.
     * */
    public boolean isDefaultServer(String server) {
        // Compares ignoring case; a null server gives false.
        return getDefaultServer().equalsIgnoreCase(server);
    }

    public int getFailedCnt(String server) {
        // Only the current server has a count; any other server reports 0. A current server whose
        // count is empty gets "0" stored through resetFailedCnt.
        PushPreferences preferences_utils = PushPreferences.getInstance(mContext);
        String curServer = preferences_utils.getString("CONNECT_SERVER_INFO");
        int count = 0;

        LogUtil.d(LOGTAG, "getFailedCnt curServer=" + curServer + ", server=" + server);

        if (curServer != null && curServer.equalsIgnoreCase(server)) {
            String tmpCnt = preferences_utils.getString("CONNECT_SERVER_CNT");
            if (tmpCnt != null && tmpCnt.length() > 0) {
                count = Integer.valueOf(tmpCnt);
            } else {
                resetFailedCnt(server);
            }
        }

        LogUtil.d(LOGTAG, "getFailedCnt count=" + count);
        return count;
    }

    public void toNextServer() {
        // Does nothing when no server can be resolved or the current one is the default. Otherwise
        // it stores the entry after the current index with a zero count: a server not in the list
        // gives -1 + 1 = 0, the first entry, and the last entry gives the default.
        String currentServer = getServerInfo();
        //If currentServer is default server, no next server exist now.
        if (currentServer.length() == 0 || isDefaultServer(currentServer)) {
            LogUtil.d(LOGTAG, "toNextServer return directly.");
            return;
        }

        int curIndex = getIndexByServer(currentServer);
        int nextIndex = curIndex+1;
        String nextServer = getServerByIndex(nextIndex);
        LogUtil.d(LOGTAG, "toNextServer nextServer="+nextServer);
        resetFailedCnt(nextServer);
    }

    public String getServerInfo() {
        PushPreferences preferences_utils = PushPreferences.getInstance(mContext);
        String target = preferences_utils.getString("CONNECT_SERVER_INFO");
        String targetServer = target;

        LogUtil.d(LOGTAG, "getServerInfo curServer=" + targetServer);

        // With no current server, index 0 is chosen and stored with a zero count; when no list
        // exists, "" is returned and nothing is stored.
        if (targetServer == null || targetServer.length() == 0) {
            LogUtil.d(LOGTAG, "getServerInfo index=0");
            targetServer = getServerByIndex(0);
            LogUtil.d(LOGTAG, "getServerInfo by index target=" + targetServer);
            if (TextUtils.isEmpty(targetServer)) {
                return "";
            }
            preferences_utils.putString("CONNECT_SERVER_INFO", targetServer);
            resetFailedCnt(targetServer);
        }

        int count = getFailedCnt(targetServer);
        // Example with list "a:1,b:2": "a:1" at count 3 becomes "b:2"; "b:2" at count 3 looks up
        // index 2, past the end, and becomes the default; the default is not listed, gives index
        // -1 and stays the default with its count reset.
        if (count >= MAX_SERVER_TRY_CONN) {
            LogUtil.d(LOGTAG, "getServerInfo count(" + count
                    + ") beyond MAX_SERVER_TRY_CONN!");
            int curIndex = getIndexByServer(targetServer);
            if (curIndex == -1) {
                LogUtil.d("getServerInfo curIndex = -1 use default");
                targetServer = getDefaultServer();
            } else {
                String serverList = preferences_utils.getString("CONNECT_SERVER_LIST");
                if (serverList == null || serverList.length() <= 0) {
                    targetServer = getDefaultServer();
                } else {
                    //curIndex+1 is next server, use server by next index.
                    curIndex += 1;
                    targetServer = getServerByIndex(curIndex);
                }
            }
            // The new choice is saved with a zero count so that it gets the full
            // MAX_SERVER_TRY_CONN attempts.
            preferences_utils.putString("CONNECT_SERVER_INFO", targetServer);
            resetFailedCnt(targetServer);
        }

        LogUtil.d(LOGTAG, "getServerInfo target=" + targetServer);
        return targetServer;
    }
}

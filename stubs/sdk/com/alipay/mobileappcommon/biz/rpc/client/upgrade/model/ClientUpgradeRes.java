// Stand-in for the mPaaS upgrade RPC answer
// com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes.
package com.alipay.mobileappcommon.biz.rpc.client.upgrade.model;

public class ClientUpgradeRes {
    public Integer resultStatus;
    public String memo;
    public String guideMemo;
    public String newestVersion;
    public String upgradeVersion;
    public String downloadURL;
    public Long fileSize;
    public String fullMd5;
    public int silentType;
    public int isWifi;
    public String netType;
    public String testFlight;
    public Boolean isTf;
    public String userId;
    public String android64DownloadUrl;
    public String android64FileMd5;
    public Long android64FileSize;
}

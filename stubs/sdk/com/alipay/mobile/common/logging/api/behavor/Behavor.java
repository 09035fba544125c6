// Stand-in for mPaaS com.alipay.mobile.common.logging.api.behavor.Behavor: one behaviour (tracking)
// log record.
package com.alipay.mobile.common.logging.api.behavor;

public class Behavor {
    private String userCaseID;
    private String seedID;
    private String appID;
    private String behaviourPro;

    public void setUserCaseID(String userCaseID) {
        this.userCaseID = userCaseID;
    }

    public void setSeedID(String seedID) {
        this.seedID = seedID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setBehaviourPro(String behaviourPro) {
        this.behaviourPro = behaviourPro;
    }

    @Override
    public String toString() {
        return "Behavor{userCaseID=" + userCaseID + ", seedID=" + seedID + ", appID=" + appID
                + ", behaviourPro=" + behaviourPro + "}";
    }
}

// Stand-in for mPaaS com.mpaas.nebula.adapter.api.MpaasNebulaUpdateCallback: told when the check
// for updates of the offline apps ends.
package com.mpaas.nebula.adapter.api;

public class MpaasNebulaUpdateCallback {
    public void onResult(boolean hasRemoteUpdate, boolean isSuc) {
    }
}

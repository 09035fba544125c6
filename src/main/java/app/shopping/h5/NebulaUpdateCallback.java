/*
 * Receives the outcome of the offline-package update started in NebulaInitializer and passes both
 * flags unchanged to the library's default handling.
 */
package app.shopping.h5;

import com.mpaas.nebula.adapter.api.MpaasNebulaUpdateCallback;

/**
 * 离线包更新回调
 */
public final class NebulaUpdateCallback extends MpaasNebulaUpdateCallback {

    @Override
    public void onResult(boolean hasRemoteUpdate, boolean isSuc) {
        super.onResult(hasRemoteUpdate, isSuc);
    }
}

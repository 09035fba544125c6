/*
 * Opens the system image picker over external media images when this event fires, so the user can
 * choose a photo; the event object is cast but not read.
 */
package com.selbelia.comp.moule.mpass.hybrid.events;

import android.content.Intent;
import android.provider.MediaStore;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.selbelia.comp.module.hal.listener.IEventListener;

/**
 * 打开相册
 */

public class OpenAbumEventListener implements IEventListener {
    @Override
    public void onEvent(Object eventObject, Object contextObject) {
        H5Event event = (H5Event) eventObject;
        H5BridgeContext context = (H5BridgeContext) contextObject;
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1026 is the same one the album branch of OpenCameraEventListner uses.
        context.getActivity().startActivityForResult(openAlbumIntent, 1026);
    }
}

/*
 * Opens the system image picker for an H5 call. The chosen image arrives in the activity's
 * onActivityResult under request code 1026, the same code the album branch of ChooseImageHandler
 * uses, and no bridge result is sent here.
 */
package app.h5.bridge;

import android.content.Intent;
import android.provider.MediaStore;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import app.api.callback.ResultCallback2;

public class PickImageHandler implements ResultCallback2 {

    @Override
    public void accept(Object event, Object hCtx) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) hCtx;
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        //调用startActivityForResult方法
        h5BridgeContext.getActivity().startActivityForResult(openAlbumIntent, 1026);
    }
}

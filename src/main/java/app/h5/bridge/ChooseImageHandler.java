/*
 * Handles an H5 bridge call that opens either the camera or the gallery picker, chosen by the
 * "type" parameter. For "camera" it creates a JPEG file named by timestamp in a folder on external
 * storage, and passes that file as the capture output through a FileProvider URI. It also records
 * the file path in the static ToastUtils2.imagePath so later result handling can find it. For
 * "album" it opens the system image picker. Neither branch sends a bridge result here; results
 * reach the activity's onActivityResult under request codes 1025 and 1026.
 */
package app.h5.bridge;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import java.io.File;

import app.api.callback.ResultCallback2;
import app.route.ToastUtils2;

public class ChooseImageHandler implements ResultCallback2 {

    @Override
    public void accept(Object event, Object hCtx) {
        String imagePath = null ;
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) hCtx;
        JSONObject jsonData = h5Event.getParam();
        // The null check runs before equals, so a missing "type" does not throw. Any type other
        // than "camera" or "album" does nothing.
        if (jsonData.getString("type") != null && jsonData.getString("type").equals("camera")){//拍照
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = new File(Environment.getExternalStorageDirectory().toString() + "/tcmpass");
                // mkdirs also creates any missing parent folders, so the file below has a folder
                // to live in.
                if (!file.exists()&&!file.isDirectory()){
                    file.mkdirs();
                }
                // The name is the current time in milliseconds, so successive captures get
                // separate files.
                File tempFile = new File(file, System.currentTimeMillis() + ".jpg");
                // The camera app writes through this content URI rather than a raw file path.
                Uri imageUri = FileProvider.getUriForFile(h5BridgeContext.getActivity(), "com.selbelia.tc.module.framework.fileProvider", tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                //调用startActivityForResult方法调用软件的拍照功能，并输出到imageUri路径
                h5BridgeContext.getActivity().startActivityForResult(intent, 1025);
                imagePath = tempFile.getPath();
            }
            // This line sits outside the storage check, so when storage is not mounted the field
            // is set to null and no camera is started.
            ToastUtils2.imagePath = imagePath ;
        }else if (jsonData.getString("type") != null && jsonData.getString("type").equals("album")){
            Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            //调用startActivityForResult方法
            h5BridgeContext.getActivity().startActivityForResult(openAlbumIntent, 1026);
        }

    }
}

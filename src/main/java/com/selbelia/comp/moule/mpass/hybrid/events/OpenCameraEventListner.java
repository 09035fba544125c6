/*
 * Uses the request's type parameter to choose between taking a photo and picking one from the
 * gallery. For a photo, it creates a JPEG file under a directory on external storage, hands the
 * camera a FileProvider URI for it, and keeps the file path in the static ToastUtils2.imagePath.
 * The gallery branch uses request code 1026. A missing or unknown type does nothing.
 */
package com.selbelia.comp.moule.mpass.hybrid.events;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import app.route.ToastUtils2;
import com.selbelia.comp.module.hal.listener.IEventListener;

import java.io.File;

/**
 * 打开相机/相册
 */
public class OpenCameraEventListner implements IEventListener {
    // 参数 type：camera 拍照，album 从相册选择
    @Override
    public void onEvent(Object eventObject, Object contextObject) {
        H5Event event = (H5Event) eventObject;
        H5BridgeContext context = (H5BridgeContext) contextObject;
        JSONObject param = event.getParam();

        // The null check lets a missing type skip both branches instead of throwing on equals.
        if (param.getString("type") != null && param.getString("type").equals("camera")) {

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String savePath = Environment.getExternalStorageDirectory().toString() + "/tcmpass";
                File targetFile = new File(savePath);
                if (!targetFile.exists()) {
                    targetFile.mkdirs();
                }
                // Naming the file by the millisecond clock keeps successive shots from overwriting
                // each other.
                File saveFile = new File(targetFile, System.currentTimeMillis() + ".jpg");
                // getUriForFile throws IllegalArgumentException unless this authority matches a
                // declared FileProvider whose configured paths cover the save directory.
                Uri uri = FileProvider.getUriForFile(
                        context.getActivity(),
                        "com.selbelia.tc.module.framework.fileProvider",
                        saveFile);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                context.getActivity().startActivityForResult(openCameraIntent, 1025);

                // 记录拍照保存路径，无外部存储时清空
                ToastUtils2.imagePath = saveFile.getPath();
            } else {
                // Clearing the path means no path from an earlier photo is left behind when no
                // camera was launched.
                ToastUtils2.imagePath = null;
            }
        } else if (param.getString("type") != null && param.getString("type").equals("album")) {
            Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            context.getActivity().startActivityForResult(openAlbumIntent, 1026);
        }
    }
}

/*
 * Extracts archives by handing the work to a processor reached through ProcessServiceConnection.
 * The Context given at construction is used to obtain and release that connection, and unzip
 * reports failure only by throwing.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.bundle.patch;

import android.content.Context;
import android.os.RemoteException;

import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.process.ProcessServiceConnection;
import com.alipay.mobile.quinox.utils.TraceLogger;
import com.alipay.mpaas.bundle.record.ZipFileRecord;
import com.alipay.mpaas.bundle.zip.ISevenZHandler;
import com.alipay.mpaas.bundle.zip.ZipHandler;

import java.io.File;

public class UC7ZHandler extends ZipHandler implements ISevenZHandler {

    public UC7ZHandler(Context context) {
        mContext = context;
    }

    public Context mContext;

    @Override
    public boolean is7zFile(File zipFile) {
        throw new RuntimeException("Method Stub!");
    }

    @Override
    public ZipFileRecord unzip(File file, File tarPath) throws RemoteException {

        // The connection taken here must be given back through release, which the finally block
        // does on both the success path and the exception path.
        ProcessServiceConnection conn = ProcessServiceConnection.request(mContext);
        try {
            if (!tarPath.exists()) {
                // The mkdirs result is only logged, so a failed mkdirs does not stop the unzip
                // call below.
                boolean bRet = tarPath.mkdirs();
                TraceLogger.d("DynamicRelease", "mkdirs(" + tarPath + "), bRet=" + bRet);
            }
            boolean bRet = conn.getDynamicReleaseProcessor().unzip(file.getAbsolutePath(), tarPath.getAbsolutePath());
            TraceLogger.d("DynamicRelease", "unzip(zipFile=" + file + ", tarPath=" + tarPath + "), bRet=" + bRet);
            if (!bRet) {
                throw new RemoteException("unzip failed: " + file + " -> " + tarPath);
            }
        } finally {
            ProcessServiceConnection.release(mContext, conn);
        }

        // A null record is returned on success, so callers learn the outcome from whether an
        // exception was thrown.
        return null;
    }

}

/*
 * Stand-in for OkGo's download callback (com.lzy.okgo.callback.FileCallback; not served by any
 * registry): writes the body to the public Download folder, named after the URL's last path
 * segment, reports downloadProgress on the main thread while it writes, and hands the File to
 * onSuccess.
 */
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    /** Least time between two progress reports. */
    private static final long PROGRESS_INTERVAL_MS = 100;

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        List<String> segments = response.request().url().pathSegments();
        String name = segments.get(segments.size() - 1);
        File file = new File(dir, name.isEmpty() ? "download" : name);

        ResponseBody body = response.body();
        long total = body.contentLength();
        long current = 0;
        long lastReportTime = 0;
        long reportedSize = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (now - lastReportTime >= PROGRESS_INTERVAL_MS) {
                    lastReportTime = now;
                    reportedSize = current;
                    postProgress(current, total, total > 0 ? (float) current / total : 0f);
                }
            }
        }
        if (reportedSize != current || total <= 0) {
            postProgress(current, total, 1f);
        }
        response.close();
        return file;
    }

    private void postProgress(long current, long total, float fraction) {
        final Progress progress = new Progress();
        progress.currentSize = current;
        progress.totalSize = total;
        progress.fraction = fraction;
        new Handler(Looper.getMainLooper()).post(() -> downloadProgress(progress));
    }
}

/*
 * Streams an OkHttp response body to a file in 2 KB chunks on the library's worker thread, posting
 * progress to the main thread after each chunk. The library's id-carrying callbacks are then
 * forwarded to abstract methods without the id.
 */
package cn.com.dravolio.chinesecinema.listener;

import cn.com.dravolio.chinesecinema.util.UIUtils;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Saves the response body as destFileDir/destFileName and hands the file to onResponse.
 */
public abstract class FileCallBack extends Callback<File> {

    private String destFileDir;
    private String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        // contentLength is -1 when the server sends no length; progress then stays 0 rather than
        // being divided by it.
        final long total = response.body().contentLength();
        long sum = 0;
        byte[] buf = new byte[2048];
        int len;
        InputStream is = response.body().byteStream();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Example: 4096 of 8192 bytes gives 0.5. The value is held in a final local
                // because the posted Runnable runs later.
                final float progress = total > 0 ? sum * 1.0f / total : 0;
                UIUtils.getMainThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(progress, total);
                    }
                });
            }
            fos.flush();
        } finally {
            is.close();
            fos.close();
        }
        return file;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onError(call, e);
    }

    @Override
    public void onResponse(File response, int id) {
        onResponse(response);
    }

    public abstract void onResponse(File response);

    public abstract void inProgress(float progress, long total);

    public abstract void onError(Call call, Exception e);
}

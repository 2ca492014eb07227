/*
 * Downloads an APK through the system DownloadManager when a client binds with a version and a
 * URL, and installs it when the download finishes. While the download runs, a handler polls
 * DownloadManager by the stored download id and broadcasts the percentage done. A receiver for
 * download-complete broadcasts checks that the finished id matches and that the status is
 * successful. It then confirms the APK has the same package name and signatures as the running app
 * before it starts the system installer. The fields id, downloadManager, num and end are shared by
 * the receiver, the polling runnable and cancleDowload, so all of them depend on downloadApk
 * having run first.
 */
package cn.com.dravolio.chinesecinema.ui.sevice;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import cn.com.dravolio.chinesecinema.util.FileUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class DownloadAPKService extends Service {
    /**
     * Extra keys that onBind reads from the binding intent: the version shown in the notification
     * and the URL to download.
     */
    public static final String URL_KEY = "url";
    public static final String VESION_KEY = "vesion";
    public static final String ACTION_DOWNLOAD_APK = "cn.com.dravolio.chinesecinema.action.DOWNLOAD_APK";

    /**
     * installAPK reads back the same name from the public Downloads directory, so the destination
     * and the install lookup must stay in step.
     */
    public String FILE_NAME = "JKST_APP.apk";
    private DownloadManager downloadManager;
    /**
     * Download id returned by enqueue. The receiver, query() and cancleDowload all use it to
     * filter to this one download.
     */
    long id;
    Receiver receiver;
    private long Id;

    public DownloadAPKService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Polling stops with the service, whether the download ended, failed or was cancelled.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind starts a new download. The returned binder gives the client the service
        // instance, so it can call cancleDowload.
        String vesion = intent.getStringExtra(VESION_KEY); //获取传过来的版本号
        String url=  intent.getStringExtra(URL_KEY);
        downloadApk(vesion,url);
        return new DowloadBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public class DowloadBinder extends Binder {
        public DownloadAPKService getService() {
            return DownloadAPKService.this;
        }
    }

    private void downloadApk(String vesion, String url) {
        String path;
        // Uses the public Downloads directory when external storage is available and creates it if
        // it is missing. Otherwise it falls back to FileUtils.getDownloadDir().
        if (FileUtils.isSDCardAvailable()) {
            if (!Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).exists()) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdir();
            }
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        } else {
            path = FileUtils.getDownloadDir();
        }
        File file = new File(path,FILE_NAME);
        // A leftover file with the same name is deleted first, because installAPK opens exactly
        // Downloads/FILE_NAME.
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // 创建下载任务
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, FILE_NAME);
        request.setAllowedOverRoaming(true);//漫游网络是否可以下载
        request.allowScanningByMediaScanner();
        request.setTitle("JKMovies");
        // For a version of "2.1" the notification reads "V2.1版".
        request.setDescription(("V" + vesion + "版"));
        // 在通知栏中显示,默认就是显示的
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setMimeType("application/vnd.android.package-archive"); //可以结束后自动打开
        // 在下载界面中显示
        request.setVisibleInDownloadsUi(true);
        // The receiver is registered right after enqueue, and the first progress poll runs 300 ms
        // later.
        id = downloadManager.enqueue(request);
        registerReceiver();
        handler.postDelayed(runnable,300);
    }

    Handler handler = new Handler();
    Uri uri = null;
    int num = 0;
    int end = 0;
    private void registerReceiver() {
        receiver = new Receiver();
        // The filter matches completion broadcasts for every download, so onReceive has to compare
        // ids.
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        this.registerReceiver(receiver, intentFilter);
    }

    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // The extra holds the id of whichever download finished, and it defaults to -1
                // when absent. Completions of other downloads are ignored.
                if (id == completeDownLoadId) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(id);
                    DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    Cursor cursor = downloadManager.query(query);
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int status = cursor.getInt(columnIndex);
                        // Only a successful status leads to install. Any other final status ends
                        // here, and the cursor is closed in both cases.
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            installAPK(context);
                        }
                    }
                    cursor.close();
                }
            }
        }

    }

    private void installAPK(Context context) {
        File apkFile= new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),FILE_NAME);
        // An APK that fails the package or signature check is deleted and never handed to the
        // installer.
        if (!isSignedLikeThisApp(context, apkFile)) {
            if (apkFile.exists() && apkFile.isFile()) {
                apkFile.delete();
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A new-task flag is needed because the installer is started from a service context, not
        // an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(
                    context,
                    "com.jukest.chinesecinema.fileprovider",
                    apkFile);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
        //安装APK之后应该要给“引导界面”发送一个广播，让其finish()掉自己
        Intent intentBroadcast = new Intent();
        intentBroadcast.setAction("chinesecinema.intent.action.FINISHGUIDEPAGE");
        sendBroadcast(intentBroadcast);
    }

    /**
     * Returns true only if the archive parses, carries at least one signature, has the running
     * app's package name, and has exactly the same set of signatures as the installed app. HashSet
     * comparison ignores order, so installed {A} against archive {A} passes, while archive {A, B}
     * fails.
     */
    private boolean isSignedLikeThisApp(Context context, File apkFile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Polling stops itself only after more than five progress reports have been sent and the
     * percentage has reached 100, and both counters are then reset for the next download;
     * onDestroy stops it in any case.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            query();
            // num counts the progress reports sent. If 100% is reached on the third report,
            // polling goes on until the sixth report, then stops.
            if (num > 5 && end >=100){
                handler.removeCallbacks(this);
                num=0;
                end=0;
            }else{
                // Otherwise the next poll runs 800 ms later.
                handler.postDelayed(this, 800);
            }
        }
    };

    //查询下载进度
    private void query() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null && cursor.moveToFirst()) {
            //下载的文件到本地的目录
            String address = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            //  下载文件的路径
            String filename;
            if (Build.VERSION.SDK_INT > 23) {
                if (address != null) {
                    Uri fileUri = Uri.parse(address);
                    filename = fileUri.getPath();
                }
            } else {
                filename = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
            }
            // 下载文件的总大小
            int byteTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            // 已经下载文件大小
            int byteDownload = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            // The total is -1 until the server reports a size, and nothing has been downloaded at
            // the start. No broadcast goes out until both are positive.
            if (byteTotal > 0 && byteDownload > 0) {
                num++;
                // Float division and then truncation: 512 of 2048 bytes gives 25, and 2047 of 2048
                // gives 99, not 100.
                end = (int) (((float) byteDownload) / byteTotal * 100);
                Intent intent = new Intent();
                // Receivers must listen for this action and read the percentage from the "persent"
                // extra.
                intent.setAction("chinesecinema.intent.action.UPLOADPROGRESS");
                intent.putExtra("persent", end);
                sendBroadcast(intent);
            }
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
    }
    //取消下载
    public void cancleDowload() {
        // Requires downloadApk to have run, because downloadManager and id are set only there.
        downloadManager.remove(id);
    }
}

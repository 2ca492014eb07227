/*
 * Finds storage locations: whether external storage is mounted, a private download folder under
 * the app's files directory, and the file path behind a Uri.
 */
package cn.com.dravolio.chinesecinema.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import cn.com.dravolio.chinesecinema.base.App;

import java.io.File;

/**
 * 文件路径工具
 */
public class FileUtils {

    public static boolean isSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The app's own download folder, used when no SD card is mounted.
     */
    public static String getDownloadDir() {
        File dir = new File(App.getContext().getFilesDir(), "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The file path of a file:// or content:// (media) uri; null when it has none.
     */
    public static String getFilePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = App.getContext().getContentResolver()
                .query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException when the provider has
                    // no DATA column; an empty cursor or a null query result leaves path null, and
                    // the finally block closes the cursor on both paths.
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }
}

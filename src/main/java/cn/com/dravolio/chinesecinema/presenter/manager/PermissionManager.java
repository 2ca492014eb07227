/*
 * Checks runtime permissions for an activity and asks the user for any not yet granted.
 */
package cn.com.dravolio.chinesecinema.presenter.manager;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    private Activity mContext;

    public PermissionManager(Activity context) {
        mContext = context;
    }

    /**
     * @param permissions 检查参数的权限，如果全部授权了，返回true，否则返回false
     */
    public boolean isPermissions(String[] permissions) {
        // Collects the permissions still missing; an empty input array counts as all granted and
        // returns true without a request.
        List<String> requestPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(mContext, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(permissions[i]);
            }
        }
        if (requestPermissions.isEmpty())
            return true;
        else {
            String[] p = new String[requestPermissions.size()];
            // The request is asynchronous with request code 0, so false means the answer arrives
            // later in the activity's permission result callback.
            ActivityCompat.requestPermissions(mContext, requestPermissions.toArray(p), 0);
            return false;
        }
    }
}

/*
 * A version check result holding the latest versions, an APK download URL, an update log and a
 * comparison result.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

/**
 * 版本信息；result为"lower"时需要更新
 */
public class VersionBean extends BaseBean {

    public String version;
    public String apk_version;
    /**
     * The download URL, log and result have no getters and are read as public fields.
     */
    public String apk_download_url;
    public String update_log;
    public String result;

    public String getVersion() {
        return version;
    }

    public String getApk_version() {
        return apk_version;
    }
}

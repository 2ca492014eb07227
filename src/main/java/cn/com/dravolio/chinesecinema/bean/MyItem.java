/*
 * Every field is set in code through setters.
 */
package cn.com.dravolio.chinesecinema.bean;

/**
 * “我的”页面的一项：标题（字符串资源）、图标和角标数
 */
public class MyItem {

    /**
     * This is a string resource id, not text, so it must be resolved through the resources.
     */
    private int title;
    private int iconRes;
    /**
     * The badge number, which is 0 when never set.
     */
    private int count;

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

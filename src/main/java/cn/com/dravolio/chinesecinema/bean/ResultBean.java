/*
 * Generic envelope: code 0 means success, so a new instance reports success until code changes;
 * code 1 gives false.
 */
package cn.com.dravolio.chinesecinema.bean;

public class ResultBean<T> {
    public int code = 0;
    public String message = "";
    public T content;

    public boolean isSuccessful() {
        return code == 0;
    }
}

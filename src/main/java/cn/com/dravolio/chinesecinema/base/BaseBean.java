/*
 * Carries a reply's status code and message; isSuccessful checks only code 0.
 */
package cn.com.dravolio.chinesecinema.base;

import java.io.Serializable;

public class BaseBean implements Serializable {
    public int code = 0;
    public String message = "";

    public boolean isSuccessful() {
        if (code == 0) {
            return true;
        }
        return false;
    }
}

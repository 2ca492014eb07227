/*
 * Carries one boolean success flag, set in the constructor.
 */
package cn.com.dravolio.chinesecinema.event;

public class PaySuccessEvent {

    public boolean isSuccess;

    public PaySuccessEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}

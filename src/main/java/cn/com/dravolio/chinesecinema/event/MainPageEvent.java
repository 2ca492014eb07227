/*
 * Carries one page string, set in the constructor.
 */
package cn.com.dravolio.chinesecinema.event;

public class MainPageEvent {

    public String page;

    public MainPageEvent(String page) {
        this.page = page;
    }
}

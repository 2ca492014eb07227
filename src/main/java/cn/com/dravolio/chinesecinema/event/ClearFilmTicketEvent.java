/*
 * Carries one boolean clear flag, set in the constructor.
 */
package cn.com.dravolio.chinesecinema.event;

public class ClearFilmTicketEvent {

    public ClearFilmTicketEvent(boolean isClear) {
        this.isClear = isClear;
    }

    public boolean isClear;
}

/*
 * Bundles the data of a seat selection for one showing into a single object. A SelectSeat, cinema
 * name, map of seat keys to int arrays, current PlayTimes and a time value sit behind getters and
 * setters, while order-related strings and an id are public fields. Every value is set in one
 * constructor and stored as given.
 */
package cn.com.dravolio.chinesecinema.event;

import cn.com.dravolio.chinesecinema.bean.CinemaPlay;
import cn.com.dravolio.chinesecinema.bean.SelectSeat;

import java.util.HashMap;

public class FilmTicketEvent {

    private SelectSeat selectSeat;
    private String cinemaName;
    private HashMap<String, int[]> selectedSeats;
    private CinemaPlay.PlayTimes currPlay;
    private long time;

    public String selectSeats;
    public String currentId;
    public long activtyId;
    public String lock_flag;
    public String third_orderno;
    public String order_sn;
    public String filmIv;

    public FilmTicketEvent(SelectSeat selectSeat, String cinemaName, HashMap<String, int[]> selectedSeats,
                           CinemaPlay.PlayTimes currPlay, Long time, String selectSeats, String currentId, long activtyId,
                           String lock_flag, String third_orderno, String order_sn, String filmIv) {
        this.selectSeat = selectSeat;
        this.cinemaName = cinemaName;
        // Keeps the caller's map reference rather than a copy, so later changes on either side
        // show through getSelectedSeats.
        this.selectedSeats = selectedSeats;
        this.currPlay = currPlay;
        // The Long parameter is unboxed into the long field here, so passing null throws
        // NullPointerException.
        this.time = time;
        this.selectSeats = selectSeats;
        this.currentId = currentId;
        this.activtyId = activtyId;
        this.lock_flag = lock_flag;
        this.third_orderno = third_orderno;
        this.order_sn = order_sn;
        this.filmIv = filmIv;
    }

    public SelectSeat getSelectSeat() {
        return selectSeat;
    }

    public void setSelectSeat(SelectSeat selectSeat) {
        this.selectSeat = selectSeat;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public HashMap<String, int[]> getSelectedSeats() {
        return selectedSeats;
    }

    public void setSelectedSeats(HashMap<String, int[]> selectedSeats) {
        this.selectedSeats = selectedSeats;
    }

    public CinemaPlay.PlayTimes getCurrPlay() {
        return currPlay;
    }

    public void setCurrPlay(CinemaPlay.PlayTimes currPlay) {
        this.currPlay = currPlay;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}

/*
 * One seat selection: a Seat with column and row Strings plus hall, film and start time text and
 * an isSelect flag, all set through its all-field constructor.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.io.Serializable;

public class SeatBean extends BaseBean {
    public Seat seat;
    public String hall_name;
    public String film_info;
    public String start_time;
    public boolean isSelect = false;

    /**
     * Static, so a Seat can be built without a SeatBean, e.g. new Seat("5", "3") for column 5, row
     * 3; the constructor takes column before row.
     */
    public static class Seat implements Serializable{
        public String columnvalue;
        public String rowvalue;

        public Seat(String columnvalue, String rowvalue) {
            this.columnvalue = columnvalue;
            this.rowvalue = rowvalue;
        }
    }

    public SeatBean(Seat seat, String hall_name, String film_info, String start_time, boolean isSelect) {
        this.seat = seat;
        this.hall_name = hall_name;
        this.film_info = film_info;
        this.start_time = start_time;
        this.isSelect = isSelect;
    }


}

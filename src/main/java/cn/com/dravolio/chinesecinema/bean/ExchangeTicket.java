/*
 * Carries one film showing and two seat grids, seat and recommend, each a list of lists of Seat.
 * Every Seat keeps a cinema seat id, a status, integer row and column values, a pair value, a type
 * and integer x and y positions.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ExchangeTicket extends BaseBean {
    public Film film;
    public List<List<Seat>> seat;
    public List<List<Seat>> recommend;

    public class Film implements Serializable{
        public String id;
        public String name;
        public String hall_name;
        public List<String> tags;
        public String language;
        public String start_time;
        public int time_type;
    }



    public class Seat implements Serializable{
        public String cineSeatId;
        public String seatStatus;
        public int columnValue;
        public int rowValue;
        public String pairValue;
        public String type;
        public int x;
        public int y;
    }
}

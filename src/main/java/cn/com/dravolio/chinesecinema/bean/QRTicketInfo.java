/*
 * Pickup data for an order: the film, start time, cinema and hall, plus one TicketBean per ticket
 * with its row, column, number and QR code. seat is the only settable field, so code can hold one
 * chosen TicketBean alongside the list.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 取票二维码：一张票一个二维码
 */
public class QRTicketInfo extends BaseBean {

    private String movie_name;
    /**
     * The start time stays a string, with no format applied here.
     */
    private String start_time;
    private String cinemaName;
    private String hallName;
    private List<TicketBean> ticketInfo;
    private TicketBean seat;

    public String getMovie_name() {
        return movie_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public String getHallName() {
        return hallName;
    }

    public List<TicketBean> getTicketInfo() {
        return ticketInfo;
    }

    public TicketBean getSeat() {
        return seat;
    }

    public void setSeat(TicketBean seat) {
        this.seat = seat;
    }

    /**
     * Being Serializable lets a ticket be put into an Intent or Bundle.
     */
    public static class TicketBean implements Serializable {
        private String row;
        private String column;
        private String no;
        /**
         * This holds each ticket's code as a string, and nothing here renders it.
         */
        private String qrCode;

        public String getRow() {
            return row;
        }

        public String getColumn() {
            return column;
        }

        public String getNo() {
            return no;
        }

        public String getQrCode() {
            return qrCode;
        }
    }
}

/*
 * Holds a ticket number and QR code string. It implements Serializable directly instead of
 * extending BaseBean.
 */
package cn.com.dravolio.chinesecinema.bean;

import java.io.Serializable;

public class TicketCode implements Serializable {

    public String no;
    public String qrCode;

}

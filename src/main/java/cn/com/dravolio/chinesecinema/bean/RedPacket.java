/*
 * Plain holder for a status int and name, info, qrCode and cinema Strings; it does not extend
 * BaseBean.
 */
package cn.com.dravolio.chinesecinema.bean;

public class RedPacket {
    public int status;
    public String name;
    public String info;
    public String qrCode;
    public String cinema;
}

/*
 * One cinema from a response: its id, name, address, phone, distance, slider images and a starred
 * flag. App.cinema holds the current one. Only is_star has a setter, so it is the one field code
 * can change after parsing.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

/**
 * 影院
 */
public class Cinema extends BaseBean {

    private String cinema_id;
    private String title;
    private String address;
    private String phone;
    /**
     * Distance is kept as text, with no unit or number applied here.
     */
    private String distance;
    /**
     * This is null when the response omits it.
     */
    private List<String> sliders;
    private boolean is_star;

    public String getCinema_id() {
        return cinema_id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getDistance() {
        return distance;
    }

    public List<String> getSliders() {
        return sliders;
    }

    public boolean isIs_star() {
        return is_star;
    }

    public void setIs_star(boolean is_star) {
        this.is_star = is_star;
    }
}

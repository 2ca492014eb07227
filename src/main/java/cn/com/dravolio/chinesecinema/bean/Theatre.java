/*
 * Shared shape for cinema responses. It holds single and list forms of Cinema, film lists, a
 * sliders string array and plain contact fields, and it is Serializable.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class Theatre extends BaseBean implements Serializable {

    public List<Cinema> list;
    public String[] sliders;
    public Cinema cinema;

    public List<Film> hot_films;
    public List<Film> film;
    public List<Cinema> cinemas;

    public String title;
    public String address;
    public String phone;

    /**
     * Prints only sliders, cinema and hot_films. Arrays.toString prints "null" for a null array
     * instead of throwing.
     */
    @Override
    public String toString() {
        return "Theatre{" +
            "sliders=" + Arrays.toString(sliders) +
            ", cinema=" + cinema +
            ", hot_films=" + hot_films +
            '}';
    }
}

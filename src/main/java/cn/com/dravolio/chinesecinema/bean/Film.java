/*
 * Serializable film record holding an id, a name, tag and label arrays, a sketch, stars, a cover,
 * a trailer and three boolean flags.
 */
package cn.com.dravolio.chinesecinema.bean;

import java.io.Serializable;
import java.util.Arrays;

public class Film implements Serializable {
    /**
     * ID
     */
    public String id;
    /**
     * 电影名称
     */
    public String name;
    /**
     * 电影类型
     */
    public String[] tags;
    /**
     * 电影标签
     */
    public String[] label;
    /**
     * 电影简介
     */
    public String sketch;
    /**
     * stars is a plain string, and toString prints it without the quotes it puts around the other
     * text fields.
     */
    public String stars;
    /**
     * 电影封面
     */
    public String cover;
    /**
     * 电影视频
     */
    public String trailer;
    /**
     * 是否热销
     */
    public boolean is_hot;
    /**
     * 预售/上映
     */
    public boolean presell;
    /**
     * 限时商品
     */
    public boolean rushbuy;


    /**
     * Arrays.toString prints the array contents, or null when the array is missing. The rushbuy
     * flag is left out of the output.
     */
    @Override
    public String toString() {
        return "Film{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", tags=" + Arrays.toString(tags) +
                ", label=" + Arrays.toString(label) +
                ", sketch='" + sketch + '\'' +
                ", stars=" + stars +
                ", cover='" + cover + '\'' +
                ", trailer='" + trailer + '\'' +
                ", is_hot=" + is_hot +
                ", presell=" + presell +
                '}';
    }
}

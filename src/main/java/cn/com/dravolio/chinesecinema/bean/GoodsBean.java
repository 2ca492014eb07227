/*
 * A flat goods item with names, prices, image, detail and a count starting at 0, without the
 * grouping or pickup fields of Goods.GoodsInfo.
 */
package cn.com.dravolio.chinesecinema.bean;

import java.io.Serializable;

public class GoodsBean implements Serializable {
    public String id;
    public String name;
    public String type;
    public double price;
    public double oldPrice;
    public double discount;
    public String images;
    public String detail;
    public int number = 0;
}

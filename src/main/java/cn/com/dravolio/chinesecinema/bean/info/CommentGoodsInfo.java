/*
 * Maps a review list response onto a BaseBean whose data holds Comment entries. Each entry names
 * the goods and order it reviews, and carries the review text, an images string, a price and a
 * creation time.
 */
package cn.com.dravolio.chinesecinema.bean.info;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品点评列表
 */
public class CommentGoodsInfo extends BaseBean {

    private List<Comment> data;

    public List<Comment> getData() {
        return data;
    }

    /**
     * Serializable, so a single entry can be put into an Intent extra or a Bundle.
     */
    public static class Comment implements Serializable {
        private String goods_id;
        private String orderform_id;
        private String name;
        private String detail;
        private String images;
        private double price;
        /**
         * 秒
         */
        private long created_time;

        public String getGoods_id() {
            return goods_id;
        }

        public String getOrderform_id() {
            return orderform_id;
        }

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public String getImages() {
            return images;
        }

        public double getPrice() {
            return price;
        }

        /**
         * Seconds, not milliseconds: multiply by 1000 before building a Date from it.
         */
        public long getCreated_time() {
            return created_time;
        }
    }
}

/*
 * Wraps a list of slider entries. Each SliderInfo keeps private fields behind getters and setters,
 * and some JSON keys are mapped to camel-case names through Gson's @SerializedName. getSliders
 * never returns null, which lets callers loop over it without a check. SliderInfo is a static
 * nested class, so it can be created and reused elsewhere (as ShopGoodsDetail does) without a
 * Slider instance.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Slider extends BaseBean {

    public List<SliderInfo> sliders;

    /**
     * When sliders is null this returns a fresh empty ArrayList that is not stored. Items added to
     * that list are lost, so use setSliders to attach a list.
     */
    public List<SliderInfo> getSliders() {
        return sliders == null ? new ArrayList<>() : sliders;
    }

    public void setSliders(List<SliderInfo> sliders) {
        this.sliders = sliders;
    }

    /**
     * Extends BaseBean itself, so each entry carries whatever BaseBean holds in addition to its
     * own fields.
     */
    public static class SliderInfo extends BaseBean {

        /**
         * url : 9999999999
         * is_url : false
         * url_type : 1
         * app_window_image : null
         * news_id:4659,
         * start_time: 1559703420,
         * end_time: 1566024000
         * goods_index_image:正面图片
         * good_category_id
         */

        private long news_id;

        /**
         * start_time and end_time are longs, read as whole numbers. Their unit is not fixed by
         * this class.
         */
        private long start_time;

        private long end_time;
        private String goods_index_image;

        /**
         * Gson fills this from the JSON key good_category_id. The Java name differs, so renaming
         * the field is fine, but the annotation value has to stay.
         */
        @SerializedName("good_category_id")
        private String goodCategoryId;

        private String picture;
        private String url;
        private String title;
        private long film_id;
        private long goods_id;
        /**
         * Filled from is_url. The getter is named getIsURL rather than isURL.
         */
        @SerializedName("is_url")
        private boolean isURL;

        /**
         * Filled from url_type and kept as a String, not a number, so comparisons must use string
         * values.
         */
        @SerializedName("url_type")
        private String urlType;
        private String app_window_image;


        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getUrl() {
            return url;
        }

        public String getGoodCategoryId() {
            return goodCategoryId;
        }

        public void setGoodCategoryId(String goodCategoryId) {
            this.goodCategoryId = goodCategoryId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getFilm_id() {
            return film_id;
        }

        public void setFilm_id(long film_id) {
            this.film_id = film_id;
        }

        public long getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(long goods_id) {
            this.goods_id = goods_id;
        }

        /**
         * Returns the flag read from is_url. getUrl gives the link itself.
         */
        public boolean getIsURL() {
            return isURL;
        }

        public void setIsURL(boolean isURL) {
            this.isURL = isURL;
        }

        public String getUrlType() {
            return urlType;
        }

        public void setUrlType(String urlType) {
            this.urlType = urlType;
        }

        public String getApp_window_image() {
            return app_window_image;
        }

        public void setApp_window_image(String app_window_image) {
            this.app_window_image = app_window_image;
        }

        public long getNews_id() {
            return news_id;
        }

        public void setNews_id(long news_id) {
            this.news_id = news_id;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public String getGoods_index_image() {
            return goods_index_image;
        }

        public void setGoods_index_image(String goods_index_image) {
            this.goods_index_image = goods_index_image;
        }

    }
}

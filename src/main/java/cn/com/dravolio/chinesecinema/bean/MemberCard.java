/*
 * Member card lookup result: is_ok and info report the outcome, and cardInfo holds the card
 * itself. CardInfo keeps every value, including remain, score, min_add_money and can_recharge, as
 * a String, and pairs each public field with a getter and setter that read or write it directly.
 * Because the fields are public, direct access and the accessors are interchangeable.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.io.Serializable;

public class MemberCard extends BaseBean {

    /**
     * is_ok, info and cardInfo are independent fields with no check linking them, so test cardInfo
     * for null before reading it.
     */
    public boolean is_ok;
    public String info;
    public CardInfo cardInfo;


    /**
     * Amounts such as remain and min_add_money are Strings; a value like "50.00" must be parsed to
     * 50.0 before comparing or adding.
     */
    public class CardInfo implements Serializable{
        public String card_number;
        public String remain;
        public String score;
        public String cinema_sn;
        public String end_time;
        public String username;
        public String card_level;
        public String card_type;
        public String min_add_money;
        public String can_recharge;
        public String user_id;
        public String cinema_id;
        public String create_time;

        /**
         * id, mobile, cinema_name and image have accessors like the other fields but are left out
         * of toString.
         */
        public String id;
        public String mobile;
        public String cinema_name;
        public String image;


        /**
         * Each getter returns its field unchanged and each setter overwrites it with no
         * validation, so null or empty Strings are stored as given.
         */
        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCinema_name() {
            return cinema_name;
        }

        public void setCinema_name(String cinema_name) {
            this.cinema_name = cinema_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCard_number() {
            return card_number;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public String getRemain() {
            return remain;
        }

        public void setRemain(String remain) {
            this.remain = remain;
        }

        public String getCinema_sn() {
            return cinema_sn;
        }

        public void setCinema_sn(String cinema_sn) {
            this.cinema_sn = cinema_sn;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCard_level() {
            return card_level;
        }

        public void setCard_level(String card_level) {
            this.card_level = card_level;
        }

        public String getCard_type() {
            return card_type;
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }

        public String getMin_add_money() {
            return min_add_money;
        }

        public void setMin_add_money(String min_add_money) {
            this.min_add_money = min_add_money;
        }

        public String getCan_recharge() {
            return can_recharge;
        }

        public void setCan_recharge(String can_recharge) {
            this.can_recharge = can_recharge;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getCinema_id() {
            return cinema_id;
        }

        public void setCinema_id(String cinema_id) {
            this.cinema_id = cinema_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * Builds CardInfo{card_number='…', …} over thirteen fields from card_number to
         * create_time; a null field prints inside its quotes, e.g. remain='null'.
         */
        @Override
        public String toString() {
            return "CardInfo{" +
                    "card_number='" + card_number + '\'' +
                    ", remain='" + remain + '\'' +
                    ", cinema_sn='" + cinema_sn + '\'' +
                    ", score='" + score + '\'' +
                    ", end_time='" + end_time + '\'' +
                    ", username='" + username + '\'' +
                    ", card_level='" + card_level + '\'' +
                    ", card_type='" + card_type + '\'' +
                    ", min_add_money='" + min_add_money + '\'' +
                    ", can_recharge='" + can_recharge + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", cinema_id='" + cinema_id + '\'' +
                    ", create_time='" + create_time + '\'' +
                    '}';
        }
    }

}

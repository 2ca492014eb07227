/*
 * List of real-name entries, each with a name, phone and ID number mapped from real_name, mobile
 * and id_card_number, plus timestamps, a type and a selection flag.
 */
package cn.com.dravolio.chinesecinema.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RealNameBean {


    public List<RealNameInfo> list;




    public static class RealNameInfo {
        public String id;
        /**
         * 用户姓名
         */
        @SerializedName("real_name")
        public String name;
        /**
         * 用户手机号
         */
        @SerializedName("mobile")
        public String phone;
        /**
         * 身份证号
         */
        @SerializedName("id_card_number")
        public String code;
        public long update_time;
        public long created_time;

        public int type;

        /**
         * Has no SerializedName and starts false.
         */
        public boolean isSelect = false;

        /**
         * Sets only name, phone and code; id, the times and type keep their defaults of null and
         * 0.
         */
        public RealNameInfo(String name, String phone, String code) {
            this.name = name;
            this.phone = phone;
            this.code = code;
        }
    }
}

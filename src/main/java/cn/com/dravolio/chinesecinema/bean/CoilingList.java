/*
 * A namespace for the shared coupon type CoilingBean, which both CoilingInfo.CoilingBean and
 * CoilingDetail.CoilingInfoBean extend.
 */
package cn.com.dravolio.chinesecinema.bean;

import java.io.Serializable;

/**
 * 线下礼券列表
 */
public class CoilingList {

    /**
     * 礼券：type "1" 为次卡
     */
    public static class CoilingBean implements Serializable {
        private String coilingset_id;
        private String name;
        private String type;
        /**
         * Money and number stay strings as received, so callers must parse them before doing
         * arithmetic.
         */
        private String money;
        private String number;
        private String remark;

        public String getCoilingset_id() {
            return coilingset_id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public String getNumber() {
            return number;
        }

        public String getRemark() {
            return remark;
        }
    }
}

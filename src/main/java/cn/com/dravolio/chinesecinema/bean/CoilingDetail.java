/*
 * Only a container for CoilingInfoBean, which adds an end time to the coupon fields of
 * CoilingList.CoilingBean.
 */
package cn.com.dravolio.chinesecinema.bean;

/**
 * 我的礼券
 */
public class CoilingDetail {

    public static class CoilingInfoBean extends CoilingList.CoilingBean {
        /**
         * 有效期（秒）
         */
        private long end_time;

        public long getEnd_time() {
            return end_time;
        }
    }
}

/*
 * Holds the list of city names the server reports as open, carried as the content of a
 * RetrofitBean response.
 */
package cn.com.dravolio.chinesecinema.bean.info;

import cn.com.dravolio.chinesecinema.base.RetrofitBean;

import java.util.List;

/**
 * 开通城市列表
 */
public class CityInfo extends RetrofitBean<CityInfo.ContentBean> {

    public static class ContentBean {
        private List<String> city_list;

        public List<String> getCity_list() {
            return city_list;
        }
    }
}

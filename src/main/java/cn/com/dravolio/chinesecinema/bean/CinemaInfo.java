/*
 * Binds RetrofitBean's type parameter to ContentBean, whose only content is a list of Cinema
 * objects reached through its getter and setter.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.RetrofitBean;

import java.util.List;

public class CinemaInfo extends RetrofitBean<CinemaInfo.ContentBean> {

    public static class ContentBean {
        private List<Cinema> cinema_list;

        public List<Cinema> getCinema_list() {
            return cinema_list;
        }

        public void setCinema_list(List<Cinema> cinema_list) {
            this.cinema_list = cinema_list;
        }
    }

}

/*
 * Binds RetrofitBean to a list of RecGoodsInfos, each holding a category id, a category name and a
 * cover, all kept as strings.
 */
package cn.com.dravolio.chinesecinema.bean.info;

import cn.com.dravolio.chinesecinema.base.RetrofitBean;

import java.util.List;

public class RecGoodsBean extends RetrofitBean<List<RecGoodsBean.RecGoodsInfos>>{

    public static class RecGoodsInfos{
        public String category_id;
        public String category_name;
        public String cover;

        /**
         * Stores the three values as given, with no null or format checks.
         */
        public RecGoodsInfos(String category_id,String category_name,String cover){
            this.category_id = category_id;
            this.category_name = category_name;
            this.cover = cover;
        }
    }
}

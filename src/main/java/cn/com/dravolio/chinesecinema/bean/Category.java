/*
 * Groups goods into categories; each CategoryInfo keeps an id and name plus fields for its goods,
 * a count, a flag and discount data.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class Category extends BaseBean {
    public List<CategoryInfo> categoryList;

    public static class CategoryInfo {
        public String id;
        public String category_name;
        /**
         * Every new CategoryInfo starts with an empty goodsInfos list and number at zero.
         */
        public List<Goods.GoodsInfo> goodsInfos = new ArrayList<>();
        public int number = 0;
        public Goods goods;
        public boolean flag;
        public double goodDiscount;
        public String goodPounDage;

    }
}

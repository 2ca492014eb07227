/*
 * Groups goods into menu categories: each GoodsMenuInfo has an id, name, flag, a count and the
 * Goods.GoodsInfo items in that category.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsMenu extends BaseBean {
    public List<GoodsMenuInfo> typeList;

    public class GoodsMenuInfo {
        public String id;
        public String name;
        public boolean flag;
        /**
         * Initialised to an empty list so items can be added without a null check after
         * construction.
         */
        public List<Goods.GoodsInfo> goodsInfos = new ArrayList<>();
        public int number = 0;
    }


}

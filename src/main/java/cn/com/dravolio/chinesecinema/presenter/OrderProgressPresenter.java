/*
 * Adds only a public, initially empty goods list, which callers fill and read; everything else
 * comes from Presenter.
 */
package cn.com.dravolio.chinesecinema.presenter;

import cn.com.dravolio.chinesecinema.bean.NewOrderGoodsInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderProgressPresenter extends Presenter{
    public List<NewOrderGoodsInfo.NewGoodsInfo> goodsList = new ArrayList<>();
}

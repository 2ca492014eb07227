/*
 * Sorts CityBean objects by a plain, case-sensitive String comparison of their pinyin, one
 * character at a time.
 */
package cn.com.dravolio.chinesecinema.util;

import cn.com.dravolio.chinesecinema.bean.CityBean;

import java.util.Comparator;

/**
 * Orders cities by their pinyin.
 */
public class PinYinComparator implements Comparator<CityBean> {

    @Override
    public int compare(CityBean o1, CityBean o2) {
        return o1.getCityPinYin().compareTo(o2.getCityPinYin());
    }
}

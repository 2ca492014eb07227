/*
 * Builds the data for a city picker. It keeps a pinyin-sorted list of CityBean with the current
 * city at index 0, the distinct first letters for the side navigation bar, and a map from list
 * positions to section headers. initCityData must run first: it fills mDatas and then rebuilds
 * mLetterDatas and mTitles from it. The scrolling helpers use these structures to jump a
 * LinearLayoutManager to a letter's section, or to find the letter of the top visible row.
 */
package cn.com.dravolio.chinesecinema.presenter;

import android.support.v7.widget.LinearLayoutManager;

import cn.com.dravolio.chinesecinema.bean.CityBean;
import cn.com.dravolio.chinesecinema.model.CityModel;
import cn.com.dravolio.chinesecinema.util.PinYinComparator;
import cn.com.dravolio.chinesecinema.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityPresenter extends Presenter {
    //存放显示的所有数据
    private List<CityBean> mDatas = new ArrayList<>();
    //获取每个导航字母数据，给导航条使用
    private List<String> mLetterDatas = new ArrayList<>();
    //首字母索引的Item位置（浮动的Item）
    private Map<Integer, String> mTitles = new HashMap<>();

    private CityModel cityModel = new CityModel();

    public void getCityList(Map<String ,String> prams){
        cityModel.getCityList(prams, new CustomObserver<>());
    }

    /**
     * 移动到RecyclerView指定的位置
     *
     * @param manager
     * @param n
     */
    public void MoveToPosition(LinearLayoutManager manager, int n) {
        // When the first and last visible rows cover the whole list, nothing scrolls. Otherwise
        // row n is pinned to the top with zero offset.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        //所有数据都已显示在屏幕内时不滚动
        if (!(firstItem == 0 && lastItem == (mDatas.size() - 1))) {
            manager.scrollToPositionWithOffset(n, 0);
            manager.setStackFromEnd(true);
        }
    }


    /**
     * 获取对应导航的数据位置
     *
     * @param s
     * @return
     */
    public int getLetterDataIndex(String s) {
        // Returns the letter's position in the navigation bar, falling back to 0, the current-city
        // entry, for a letter not present.
        if (mLetterDatas.contains(s)) {
            return mLetterDatas.indexOf(s);
        } else {
            return 0;
        }
    }

    public Map<Integer, String> getFloatItemDatas() {
        if (mTitles == null) {//第一次加载
            mTitles = new HashMap<>();
        } else {//第二次加载
            mTitles.clear();
        }
        // Index 0 always gets the current-location header. From index 1 on, a header is recorded
        // wherever a row's first letter differs from the previous row's. Example: rows [current
        // "s", "a", "a", "b"] give {0: header, 1: "a", 3: "b"}. If the current city shares row 1's
        // letter, row 1 gets no header.
        Map<Integer, String> tempMap = new HashMap<>();
        tempMap.put(0, "当前定位");
        int size = mDatas.size();
        for (int i = 1; i < size; i++) {
            if (!mDatas.get(i).getFirstPinYin().equals((i > 0) ? mDatas.get(i - 1).getFirstPinYin() : "")) {
                tempMap.put(i, mDatas.get(i).getFirstPinYin());
            }
        }
        mTitles = tempMap;
        return mTitles;
    }

    /**
     * 获取导航所需要的字母
     *
     * @return 返回获取到的导航需要的字母
     */
    public List<String> getNavigationDatas() {
        if (mLetterDatas == null) {//第一次加载
            mLetterDatas = new ArrayList<>();
        } else {//第二次加载
            mLetterDatas.clear();
        }
        List<String> letters = new ArrayList<>();
        // The first entry stands for the current-city row. Letters are then added in first-seen
        // order from index 1, so the current city's own letter is not collected unless a listed
        // city has it. Example: "a", "a", "b" gives [当前, "a", "b"].
        letters.add("当前");
        int size = mDatas.size();
        for (int i = 1; i < size; i++) {
            if (!letters.contains(mDatas.get(i).getFirstPinYin()))
                letters.add(mDatas.get(i).getFirstPinYin());
        }
        mLetterDatas = letters;
        return letters;
    }

    private CityBean initCityInfo(String city) {

        // A null name becomes empty. firstPinYin is set only when the pinyin has at least one
        // character; otherwise it is left unset.
        if (city == null) {
            city = "";
        }
        CityBean cityBean = new CityBean();
        cityBean.setCityName(city);
        cityBean.setHideEnable(false);
        cityBean.setCityPinYin(StringUtil.transformPinYin(cityBean.getCityName()));
        if (cityBean.getCityPinYin() != null && cityBean.getCityPinYin().length() >= 1) {
            cityBean.setFirstPinYin(cityBean.getCityPinYin().substring(0, 1));
        }
        return cityBean;
    }

    public void initCityData(List<String> cityList, String currentCity) {
        // Clears earlier data so repeated calls replace the list rather than append to it. Only
        // the city list is sorted. The current city is inserted at index 0 after sorting, so it
        // stays first whatever its pinyin. Letters and headers are rebuilt last because both read
        // the final mDatas.
        mDatas.clear();
        for (int i = 0; i < cityList.size(); i++) {
            CityBean cityBean = initCityInfo(cityList.get(i));
            mDatas.add(cityBean);
        }
        // 根据拼音重新排序
        Collections.sort(mDatas, new PinYinComparator());


        CityBean cityBean = initCityInfo(currentCity);
        mDatas.add(0,cityBean);

        getNavigationDatas();
        getFloatItemDatas();
    }

    /**
     * 获取item的位置将其移动到顶部
     *
     * @param manager    当前LinearLayoutManager对象
     * @param itemString item对应的字符串
     */
    public void MoveRecycleByValue(LinearLayoutManager manager, String itemString) {
        // An unmatched string leaves position 0, which scrolls to the current-city row. The bar's
        // first label 当前 differs from the header text 当前定位, so it takes this fallback path.
        int position = 0;
        for (Map.Entry<Integer, String> entry : mTitles.entrySet()) {
            if (entry.getValue().equals(itemString)) {
                position = entry.getKey();
            }
        }
        MoveToPosition(manager, position);
    }

    /**
     * 获取折叠在的Item
     *
     * @param firstPosition
     * @param lastPosition
     * @return
     */
    public int getPositionByRecycleScolling(int firstPosition, int lastPosition) {
        // Returns -1 when the whole list is visible, matching the no-scroll rule in
        // MoveToPosition. Otherwise it maps the top visible row's letter to its bar index. Row 0
        // carries the current city's letter, so with row 0 on top the result is that letter's
        // index, or 0 if the letter is not in the bar.
        if (firstPosition == 0 && lastPosition == (mDatas.size() - 1)) {
            return -1;
        }
        String str = mDatas.get(firstPosition).getFirstPinYin();
        if (str != null) {
            return getLetterDataIndex(str);
        }
        return -1;
    }

    public String getCityName(int position){
        // Positions at or past the end return an empty string. A negative position reaches get and
        // throws IndexOutOfBoundsException.
        if (mDatas != null && mDatas.size() > position){
            return mDatas.get(position).getCityName();
        }
        return "";
    }

    public List<String> getmLetterDatas() {
        return mLetterDatas;
    }

    public Map<Integer, String> getmTitles() {
        return mTitles;
    }

    public int getSize() {
        return mDatas.size();
    }

    /**
     * Returns the internal list itself, so changes made by a caller alter this presenter's data.
     */
    public List<CityBean> getmDatas() {
        return mDatas;
    }


}

/*
 * A mutable row of the city list, holding a name, full pinyin, first pinyin and a hide flag, all
 * filled through setters.
 */
package cn.com.dravolio.chinesecinema.bean;

/**
 * 城市列表的一项
 */
public class CityBean {

    private String cityName;
    private String cityPinYin;
    private String firstPinYin;
    private boolean hideEnable;

    /**
     * The empty constructor lets a row be created first and then filled field by field.
     */
    public CityBean() {
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityPinYin() {
        return cityPinYin;
    }

    public void setCityPinYin(String cityPinYin) {
        this.cityPinYin = cityPinYin;
    }

    public String getFirstPinYin() {
        return firstPinYin;
    }

    public void setFirstPinYin(String firstPinYin) {
        this.firstPinYin = firstPinYin;
    }

    public boolean isHideEnable() {
        return hideEnable;
    }

    public void setHideEnable(boolean hideEnable) {
        this.hideEnable = hideEnable;
    }
}

/*
 * Holds delivery settings: start and end times as longs, an arrival-time string, a list of allowed
 * time windows, an int flag read from is_goods, and lists of halls and tables as id-name pairs.
 * Gson fills the private fields by name or through @SerializedName, and callers read and replace
 * them through the getters and setters.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Distribution extends BaseBean {

    @SerializedName("start_time")
    private long startTime;
    @SerializedName("end_time")
    private long endTime;
    @SerializedName("arrival_time")
    private String arrivalTime;
    private List<time> allow_time;
    /**
     * This is an int flag, not a boolean; the accessor isFoodDelivery returns the raw number
     * unchanged.
     */
    @SerializedName("is_goods")
    private int isFoodDelivery ;

    public int isFoodDelivery() {
        return isFoodDelivery;
    }

    public void setIsFoodDelivery(int isFoodDelivery) {
        this.isFoodDelivery = isFoodDelivery;
    }

    public List<CinameHall> getHall() {
        return hall;
    }

    public List<CinameHall> getTable() {
        return table;
    }

    public void setTable(List<CinameHall> table) {
        this.table = table;
    }

    public void setHall(List<CinameHall> hall) {
        this.hall = hall;
    }

    /**
     * These fields are declared after the accessors that use them; field order affects neither
     * Java nor Gson.
     */
    private List<CinameHall> hall;
    private List<CinameHall> table;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public List<time> getAllow_time() {
        return allow_time;
    }

    public void setAllow_time(List<time> allow_time) {
        this.allow_time = allow_time;
    }

    /**
     * Each allowed window keeps its start and end as strings.
     */
    public class time implements Serializable {
        public String end;
        public String start;
    }

    public class CinameHall implements Serializable{
        public String id;
        public String name;
    }
}

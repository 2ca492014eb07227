// Stands in for the gavin calendar library's CalendarInfo: a marked day and its mark type.
package com.gavin.city.library.entity;

public class CalendarInfo {
    public int year;
    public int month;
    public int day;
    public int type;

    public CalendarInfo(int year, int month, int day, int type) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.type = type;
    }
}

// Stands in for codbking DatePickDialog's DateType: the wheels shown (year, month, day, hour, minute).
package com.codbking.widget.bean;

public enum DateType {
    TYPE_YMDHM
}

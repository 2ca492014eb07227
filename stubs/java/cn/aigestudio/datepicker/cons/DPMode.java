// Stands in for aigestudio DatePicker's DPMode: how many days may be picked.
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    SINGLE
}

/*
 * Reads the JSON key fee into the package-private field deduction, reached through its getter and
 * setter.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import com.google.gson.annotations.SerializedName;

public class RefundFee extends BaseBean {
    @SerializedName("fee")
    double deduction;

    public double getDeduction() {
        return deduction;
    }

    public void setDeduction(double deduction) {
        this.deduction = deduction;
    }
}

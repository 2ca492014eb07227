/*
 * Models one payment-method button: a label fixed at construction and a selected flag that the
 * owner toggles through setSelect.
 */
package cn.com.dravolio.chinesecinema.bean.info;

/**
 * 支付方式按钮：文字与是否选中
 */
public class PayShopInfo {

    private String str;
    private boolean select;

    public PayShopInfo(String str, boolean select) {
        this.str = str;
        this.select = select;
    }

    public String getStr() {
        return str;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

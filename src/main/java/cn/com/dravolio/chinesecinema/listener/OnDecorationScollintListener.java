/*
 * Single-method callback that receives one int, sumDex, through onRecycleScolling.
 */
package cn.com.dravolio.chinesecinema.listener;

public interface OnDecorationScollintListener {
    public void onRecycleScolling(int sumDex);

}

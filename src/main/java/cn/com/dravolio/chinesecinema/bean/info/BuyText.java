/*
 * Holds one text string as a public field.
 */
package cn.com.dravolio.chinesecinema.bean.info;

public class BuyText {

    public String text;
}

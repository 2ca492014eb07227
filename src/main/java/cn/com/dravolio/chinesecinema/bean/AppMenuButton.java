/*
 * Describes five menu buttons, each holding a big and a small string, plus an animation flag and a
 * list of image strings.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppMenuButton extends BaseBean {
   public MenuButton button1;
   public MenuButton button2;
   public MenuButton button3;
   public MenuButton button4;
   public MenuButton button5;
   /**
    * Gson fills status from the animation_status key and imgList from the animation_img key.
    */
   @SerializedName("animation_status")
   public boolean status;
   @SerializedName("animation_img")
   public List<String> imgList;

   public class MenuButton{
       public String  big;
       public String small;
   }

}

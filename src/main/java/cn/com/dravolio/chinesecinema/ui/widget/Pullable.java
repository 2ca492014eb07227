package cn.com.dravolio.chinesecinema.ui.widget;

/**
 * 此接口表示这个View是否可以下拉或上拉
 */
public interface Pullable {

	   /**
	    * 判断是否可以下拉，如果不需要下拉功能可以直接return false
	    *
	    * @return true如果可以下拉否则返回false
	    */
	   boolean canPullDown();

	   /**
	    * 判断是否可以上拉，如果不需要上拉功能可以直接return false
	    */
	   boolean canPullUp();

}

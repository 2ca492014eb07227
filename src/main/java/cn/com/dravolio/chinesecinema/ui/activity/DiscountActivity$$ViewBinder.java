/*
 * Wires DiscountActivity's title bar, coupon list and empty-state layout through ButterKnife. bind
 * finds each view by id in the source, casts it to TopMenu, MyListView or RelativeLayout and
 * stores it in the target's field. unbind clears the same three fields. No click listeners are
 * attached here, so the activity sets its own.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.widget.MyListView;

public class DiscountActivity$$ViewBinder<T extends cn.com.dravolio.chinesecinema.ui.activity.DiscountActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.mTmDiscount = ((TopMenu)finder.castView((View)finder.findRequiredView(source, R.id.tm_discount, "field 'mTmDiscount'"), R.id.tm_discount, "field 'mTmDiscount'"));
    target.mLvDiscount = ((MyListView)finder.castView((View)finder.findRequiredView(source, R.id.lv_discount, "field 'mLvDiscount'"), R.id.lv_discount, "field 'mLvDiscount'"));
    target.noCouponLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.noCouponLayout, "field 'noCouponLayout'"), R.id.noCouponLayout, "field 'noCouponLayout'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.mTmDiscount = null;
    target.mLvDiscount = null;
    target.noCouponLayout = null;
  }
}

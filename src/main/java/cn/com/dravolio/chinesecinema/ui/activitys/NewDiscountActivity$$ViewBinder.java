/*
 * Looks up the coupon screen's title bar, tab strip and pager by id in source, casts each one to
 * its field type and stores it on the activity. unbind sets the three fields back to null.
 */
package cn.com.dravolio.chinesecinema.ui.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

import com.flyco.tablayout.SlidingTabLayout;

public class NewDiscountActivity$$ViewBinder<T extends NewDiscountActivity> implements ButterKnife.ViewBinder<T> {
    public NewDiscountActivity$$ViewBinder() {
    }

    /**
     * Every lookup is required, so a layout missing any of the three ids fails here rather than
     * later in initView.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.title = (TopMenu)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.tabLayout = (SlidingTabLayout)finder.castView((View)finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
        target.viewPager = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    }

    public void unbind(T target) {
        target.title = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}

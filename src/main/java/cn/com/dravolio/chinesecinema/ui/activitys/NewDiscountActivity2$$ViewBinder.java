/*
 * Binds the title bar, tab strip and pager of the second coupon screen by id, casting each view to
 * its field type. unbind sets those three fields back to null.
 */
package cn.com.dravolio.chinesecinema.ui.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

import com.flyco.tablayout.SlidingTabLayout;

public class NewDiscountActivity2$$ViewBinder<T extends NewDiscountActivity2> implements ButterKnife.ViewBinder<T> {
    public NewDiscountActivity2$$ViewBinder() {
    }

    /**
     * Any of the three ids missing from the layout makes this lookup fail at once, not later when
     * initView uses the field.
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

/*
 * Binds the add-member-card screen's three views to the activity's fields and clears them again.
 * bind looks each view up by id and casts it to the field's type, and unbind nulls the same three
 * fields so the activity no longer holds them.
 */
package cn.com.dravolio.chinesecinema.ui.jzyuis;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

public class JzyAddMemberCardActivity$$ViewBinder<T extends JzyAddMemberCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if the id is absent, so every
        // one of these ids must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    }

    @Override
    public void unbind(T target) {
        // Must null exactly the fields that bind sets, so a field added to bind needs a matching
        // line here.
        target.title = null;
        target.tabLayout = null;
        target.vp = null;
    }
}

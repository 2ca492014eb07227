/*
 * Binds three view fields of the match-voting screen and routes clicks on the left menu icon to
 * the activity's onClick. Each view is looked up with findRequiredView and cast to the field's
 * type. The click goes through a DebouncingOnClickListener, which drops rapid repeat clicks.
 * unbind clears only the three fields and leaves the icon's listener in place.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WorldCupActivity$$ViewBinder<T extends WorldCupActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle, "field 'mRecyclerView'"), R.id.recycle, "field 'mRecyclerView'");
        target.activityMain = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'"), R.id.activity_main, "field 'activityMain'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        View view;
        // The icon view is not kept in a field; only its listener holds the target, so unbind has
        // nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.menu_iv_lefticon, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.activityMain = null;
        target.refreshLayout = null;
    }
}

/*
 * Binds the real-name list screen's views by id from the given source into the activity's fields,
 * and routes clicks on the create button to the activity's onClick. unbind clears the view fields
 * after the screen is torn down.
 */
package cn.com.dravolio.chinesecinema.ui.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RealNameListAcyivity$$ViewBinder<T extends RealNameListAcyivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is a required find, so a layout missing one of these ids fails here with the
    // quoted field name in the message instead of leaving the field null.
    target.topMenu = (TopMenu) finder.castView((View) finder.findRequiredView(source, R.id.topmenu, "field 'topMenu'"), R.id.topmenu, "field 'topMenu'");
    target.recycle = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle, "field 'recycle'"), R.id.recycle, "field 'recycle'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshHeader = (MaterialHeader) finder.castView((View) finder.findRequiredView(source, R.id.refreshHeader, "field 'refreshHeader'"), R.id.refreshHeader, "field 'refreshHeader'");
    target.loadingLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'"), R.id.loadingLayout, "field 'loadingLayout'");
    ((View) finder.findRequiredView(source, R.id.createBtn, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled; no field refers to the create button's listener, so it is
    // left on the view.
    target.topMenu = null;
    target.recycle = null;
    target.refreshLayout = null;
    target.refreshHeader = null;
    target.loadingLayout = null;
  }
}

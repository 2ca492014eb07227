/*
 * Looks up the refresh layout, the recycler view and the top menu by id, casts each to its field's
 * type and stores it on ExchangeGoodsActivity. unbind clears the same three fields.
 */
package cn.com.dravolio.chinesecinema.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class ExchangeGoodsActivity$$ViewBinder<T extends ExchangeGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'mSrRefrash'");
    target.mSrRefrash = finder.castView(view, R.id.refresh, "field 'mSrRefrash'");
    view = finder.findRequiredView(source, R.id.recycle, "field 'mRvGoods'");
    target.mRvGoods = finder.castView(view, R.id.recycle, "field 'mRvGoods'");
    view = finder.findRequiredView(source, R.id.topmenu, "field 'topMenu'");
    target.topMenu = finder.castView(view, R.id.topmenu, "field 'topMenu'");
  }

  /**
   * Only the activity's references are dropped; the views are left untouched.
   */
  @Override public void unbind(T target) {
    target.mSrRefrash = null;
    target.mRvGoods = null;
    target.topMenu = null;
  }
}

/*
 * Binds AppraiseFragment's list view into mLvAppraise, throwing an exception when the id is
 * missing, and clears that field on unbind.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class AppraiseFragment$$ViewBinder<T extends AppraiseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mLvAppraise = finder.castView((View) finder.findRequiredView(source, R.id.lv_appraise, "field 'mLvAppraise'"), R.id.lv_appraise, "field 'mLvAppraise'");
  }

  @Override public void unbind(T target) {
    target.mLvAppraise = null;
  }
}

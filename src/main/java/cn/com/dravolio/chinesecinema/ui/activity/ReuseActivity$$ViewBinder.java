/*
 * Connects ReuseActivity's mTpReuse and question_iv fields to the topmenu_reuse and question_iv
 * views when ButterKnife.bind runs, and sets both back to null on unbind. findRequiredView throws,
 * naming the field, if either view is absent, and castView checks the view's type.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

public class ReuseActivity$$ViewBinder<T extends ReuseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTpReuse = (TopMenu) finder.castView((View) finder.findRequiredView(source, R.id.topmenu_reuse, "field 'mTpReuse'"), R.id.topmenu_reuse, "field 'mTpReuse'");
    target.question_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.question_iv, "field 'question_iv'"), R.id.question_iv, "field 'question_iv'");
  }

  @Override public void unbind(T target) {
    target.mTpReuse = null;
    target.question_iv = null;
  }
}

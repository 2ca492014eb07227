/*
 * Binds the floating button field to the btn_float view, failing through findRequiredView if the
 * layout lacks it, and clears the field in unbind.
 */
package cn.com.dravolio.chinesecinema.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.widget.floatbutton.DragFloatActionButton;

public class ShopMainFragment$$ViewBinder<T extends ShopMainFragment> implements
    ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source
  ) {
    target.floatActionButton = (DragFloatActionButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_float, "field 'floatActionButton'"), R.id.btn_float, "field 'floatActionButton'");
  }

  @Override
  public void unbind(T target) {
    target.floatActionButton = null;
  }
}

/*
 * Binds the single btn field of ShopPayAdapter.ViewHolder to R.id.btn, which the
 * item_shoppay_cinema layout must contain, and clears that field on unbind.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class ShopPayAdapter$ViewHolder$$ViewBinder<T extends ShopPayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.btn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn, "field 'btn'"), R.id.btn, "field 'btn'");
    }

    @Override
    public void unbind(T target) {
        target.btn = null;
    }
}

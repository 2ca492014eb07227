/*
 * Fills the four row views of an exchange-record item into an ExChangeAdapter.ViewHolder and
 * clears them again. ButterKnife.bind on the holder reaches bind. bind finds each view by its R.id
 * in the source view and casts it into the matching field. unbind nulls the same four fields.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.CircleImageView;

public class ExChangeAdapter$ViewHolder$$ViewBinder<T extends ExChangeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text in its message when the layout has no view
    // with this id, so item_exchange must keep all four ids. castView then casts the view to the
    // field's type.
    view = finder.findRequiredView(source, R.id.civ_item_exchange, "field 'mCivItemExchange'");
    target.mCivItemExchange = finder.castView(view, R.id.civ_item_exchange, "field 'mCivItemExchange'");
    view = finder.findRequiredView(source, R.id.tv_exchange_goods, "field 'mTvExchangeGoods'");
    target.mTvExchangeGoods = finder.castView(view, R.id.tv_exchange_goods, "field 'mTvExchangeGoods'");
    view = finder.findRequiredView(source, R.id.tv_item_exchange_score, "field 'mTvExchangeScore'");
    target.mTvExchangeScore = finder.castView(view, R.id.tv_item_exchange_score, "field 'mTvExchangeScore'");
    view = finder.findRequiredView(source, R.id.tv_exchange_date, "field 'mTvExchangeDate'");
    target.mTvExchangeDate = finder.castView(view, R.id.tv_exchange_date, "field 'mTvExchangeDate'");
  }

  @Override public void unbind(T target) {
    // Nulling every field means the holder no longer holds the row's views once it is unbound.
    target.mCivItemExchange = null;
    target.mTvExchangeGoods = null;
    target.mTvExchangeScore = null;
    target.mTvExchangeDate = null;
  }
}

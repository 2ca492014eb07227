/*
 * Looks up the five views of a TotalPriceAdapter.ViewHolder by id in the inflated item layout and
 * assigns them to the holder's fields, and clears those fields on unbind. bind is reached through
 * ButterKnife.bind in the holder's constructor, so the fields are filled before getView writes to
 * them.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class TotalPriceAdapter$ViewHolder$$ViewBinder<T extends TotalPriceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is absent, so the layout
    // must contain all five ids; castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_total_price_film_name, "field 'mTvTotalPriceFilmName'");
    target.mTvTotalPriceFilmName = finder.castView(view, R.id.tv_total_price_film_name, "field 'mTvTotalPriceFilmName'");
    view = finder.findRequiredView(source, R.id.tv_total_price_issue_time, "field 'mTvTotalPriceIssueTime'");
    target.mTvTotalPriceIssueTime = finder.castView(view, R.id.tv_total_price_issue_time, "field 'mTvTotalPriceIssueTime'");
    view = finder.findRequiredView(source, R.id.iv_item_total_price, "field 'mIvItemTotalPrice'");
    target.mIvItemTotalPrice = finder.castView(view, R.id.iv_item_total_price, "field 'mIvItemTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_today_total_price_or_comment, "field 'mTvTodayTotalPriceOrComment'");
    target.mTvTodayTotalPriceOrComment = finder.castView(view, R.id.tv_today_total_price_or_comment, "field 'mTvTodayTotalPriceOrComment'");
    view = finder.findRequiredView(source, R.id.tv_history_total_price_or_sort, "field 'mTvHistoryTotalPriceOrSort'");
    target.mTvHistoryTotalPriceOrSort = finder.castView(view, R.id.tv_history_total_price_or_sort, "field 'mTvHistoryTotalPriceOrSort'");
  }

  @Override public void unbind(T target) {
    // Nulling every field drops the holder's references to the item's views.
    target.mTvTotalPriceFilmName = null;
    target.mTvTotalPriceIssueTime = null;
    target.mIvItemTotalPrice = null;
    target.mTvTodayTotalPriceOrComment = null;
    target.mTvHistoryTotalPriceOrSort = null;
  }
}

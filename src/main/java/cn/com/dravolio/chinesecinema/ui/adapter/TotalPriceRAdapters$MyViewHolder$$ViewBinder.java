/*
 * Binds the five views of a total-price list row to the matching fields of
 * TotalPriceRAdapters.MyViewHolder through ButterKnife. ButterKnife looks this class up by name
 * when the holder calls ButterKnife.bind, and unbind later clears the same fields.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class TotalPriceRAdapters$MyViewHolder$$ViewBinder<T extends TotalPriceRAdapters.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Each lookup goes through findRequiredView, so a layout missing the id fails at bind time
    // with the quoted field name in the message; castView then checks the view's type.
    target.mTvTotalPriceFilmName = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.tv_total_price_film_name,"field 'mTvTotalPriceFilmName'"),R.id.tv_total_price_film_name,"field 'mTvTotalPriceFilmName'");
    target.mTvTotalPriceIssueTime = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.tv_total_price_issue_time,"field 'mTvTotalPriceIssueTime'"),R.id.tv_total_price_issue_time,"field 'mTvTotalPriceIssueTime'");
    target.mIvItemTotalPrice = (ImageView) finder.castView((View) finder.findRequiredView(source,R.id.iv_item_total_price,"field 'mIvItemTotalPrice'"),R.id.iv_item_total_price,"field 'mIvItemTotalPrice'");
    target.mTvTodayTotalPriceOrComment = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.tv_today_total_price_or_comment,"field 'mTvTodayTotalPriceOrComment'"),R.id.tv_today_total_price_or_comment,"field 'mTvTodayTotalPriceOrComment'");
    target.mTvHistoryTotalPriceOrSort = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.tv_history_total_price_or_sort,"field 'mTvHistoryTotalPriceOrSort'"),R.id.tv_history_total_price_or_sort,"field 'mTvHistoryTotalPriceOrSort'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the holder drop its references to the row's views.
    target.mTvTotalPriceFilmName = null;
    target.mTvTotalPriceIssueTime = null;
    target.mIvItemTotalPrice = null;
    target.mTvTodayTotalPriceOrComment = null;
    target.mTvHistoryTotalPriceOrSort = null;
  }
}

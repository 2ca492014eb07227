/*
 * Binds the six child views of one bill row into a BillAdapter.ViewHolder and releases them again.
 * bind finds each view by its resource id in the given source and casts it to the type of the
 * matching holder field. unbind nulls the same six fields. BillAdapter.ViewHolder reaches this
 * class through ButterKnife.bind in its constructor, which looks up the binder named after the
 * holder class.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.CircleImageView;

public class BillAdapter$ViewHolder$$ViewBinder<T extends BillAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. If the id is missing or the view has the wrong type, the Finder
    // raises an error whose message names the field given in the last argument.
    view = finder.findRequiredView(source, R.id.cb_del_bill, "field 'mCbDelBill'");
    target.mCbDelBill = finder.castView(view, R.id.cb_del_bill, "field 'mCbDelBill'");
    view = finder.findRequiredView(source, R.id.tv_week, "field 'mTvWeek'");
    target.mTvWeek = finder.castView(view, R.id.tv_week, "field 'mTvWeek'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_income, "field 'mTvIncome'");
    target.mTvIncome = finder.castView(view, R.id.tv_income, "field 'mTvIncome'");
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'mTvExplain'");
    target.mTvExplain = finder.castView(view, R.id.tv_explain, "field 'mTvExplain'");
    view = finder.findRequiredView(source, R.id.civ_bill, "field 'mCivBill'");
    target.mCivBill = finder.castView(view, R.id.civ_bill, "field 'mCivBill'");
  }

  @Override public void unbind(T target) {
    // Clears every field that bind set, so the holder keeps no references to the row's views after
    // unbinding.
    target.mCbDelBill = null;
    target.mTvWeek = null;
    target.mTvDate = null;
    target.mTvIncome = null;
    target.mTvExplain = null;
    target.mCivBill = null;
  }
}

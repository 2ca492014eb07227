/*
 * Binds the views of the bill detail layout into BillDetailFragment's fields, and sets all
 * fourteen of those fields to null on unbind. Each view is looked up by id and cast to the field's
 * type: the icon, the amount, two label/value pairs, the date and time, the cinema, original-price
 * and factorage rows, and the time label.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.CircleImageView;

public class BillDetailFragment$$ViewBinder<T extends cn.com.dravolio.chinesecinema.ui.fragment.BillDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the layout lacks the id. castView
    // fails in the same way when the view is not of the field's type, so layout and field types
    // must match.
    view = (View) finder.findRequiredView(source, R.id.civ_bill_detail, "field 'mCivBillDetail'");
    target.mCivBillDetail = (CircleImageView) finder.castView(view, R.id.civ_bill_detail, "field 'mCivBillDetail'");
    view = (View) finder.findRequiredView(source, R.id.tv_bill_detail_money, "field 'mTvBillDetailMoney'");
    target.mTvBillDetailMoney = (TextView) finder.castView(view, R.id.tv_bill_detail_money, "field 'mTvBillDetailMoney'");
    view = (View) finder.findRequiredView(source, R.id.tv_bill_detail_name, "field 'mTvBillDetailName'");
    target.mTvBillDetailName = (TextView) finder.castView(view, R.id.tv_bill_detail_name, "field 'mTvBillDetailName'");
    // The name label and this value are reused by the fragment for film, goods, payment method or
    // cinema, depending on the bill kind.
    view = (View) finder.findRequiredView(source, R.id.tv_film_or_goods_name, "field 'mTvFilmOrGoodsName'");
    target.mTvFilmOrGoodsName = (TextView) finder.castView(view, R.id.tv_film_or_goods_name, "field 'mTvFilmOrGoodsName'");
    view = (View) finder.findRequiredView(source, R.id.tv_bill_detail_cinema_name, "field 'mTvBillDetailCinemaName'");
    target.mTvBillDetailCinemaName = (TextView) finder.castView(view, R.id.tv_bill_detail_cinema_name, "field 'mTvBillDetailCinemaName'");
    view = (View) finder.findRequiredView(source, R.id.tv_bill_detail_expense_date, "field 'mTvBillDetailExpenseDate'");
    target.mTvBillDetailExpenseDate = (TextView) finder.castView(view, R.id.tv_bill_detail_expense_date, "field 'mTvBillDetailExpenseDate'");
    view = (View) finder.findRequiredView(source, R.id.tv_bill_detail_expense_time, "field 'mTvBillDetailExpenseTime'");
    target.mTvBillDetailExpenseTime = (TextView) finder.castView(view, R.id.tv_bill_detail_expense_time, "field 'mTvBillDetailExpenseTime'");
    // The second label/value pair sits inside mLlBillCinema. The fragment sets its texts and makes
    // that row visible for film, goods and refund bills.
    view = (View) finder.findRequiredView(source, R.id.tv_bill_detail_cinema, "field 'mTvBillDetailCinema'");
    target.mTvBillDetailCinema = (TextView) finder.castView(view, R.id.tv_bill_detail_cinema, "field 'mTvBillDetailCinema'");
    view = (View) finder.findRequiredView(source, R.id.ll_bill_cinema, "field 'mLlBillCinema'");
    target.mLlBillCinema = (LinearLayout) finder.castView(view, R.id.ll_bill_cinema, "field 'mLlBillCinema'");
    // The original-price and factorage values each have their own container row, which the
    // fragment makes visible only for ticket and goods refunds.
    view = (View) finder.findRequiredView(source, R.id.tv_bill_original_price, "field 'mTvBillOriginalPrice'");
    target.mTvBillOriginalPrice = (TextView) finder.castView(view, R.id.tv_bill_original_price, "field 'mTvBillOriginalPrice'");
    view = (View) finder.findRequiredView(source, R.id.ll_bill_original_price, "field 'mLlBillOriginalPrice'");
    target.mLlBillOriginalPrice = (LinearLayout) finder.castView(view, R.id.ll_bill_original_price, "field 'mLlBillOriginalPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_bill_factorage, "field 'mTvBillFactorage'");
    target.mTvBillFactorage = (TextView) finder.castView(view, R.id.tv_bill_factorage, "field 'mTvBillFactorage'");
    view = (View) finder.findRequiredView(source, R.id.ll_bill_factorage, "field 'mLlBillFactorage'");
    target.mLlBillFactorage = (LinearLayout) finder.castView(view, R.id.ll_bill_factorage, "field 'mLlBillFactorage'");
    // Label placed before the date and time. The fragment sets it to either consumption time or
    // operation time.
    view = (View) finder.findRequiredView(source, R.id.tv_bill_detail_expense, "field 'mTvBillDetailExpense'");
    target.mTvBillDetailExpense = (TextView) finder.castView(view, R.id.tv_bill_detail_expense, "field 'mTvBillDetailExpense'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is cleared here, so a field added to bind needs a matching line in
    // unbind.
    target.mCivBillDetail = null;
    target.mTvBillDetailMoney = null;
    target.mTvBillDetailName = null;
    target.mTvFilmOrGoodsName = null;
    target.mTvBillDetailCinemaName = null;
    target.mTvBillDetailExpenseDate = null;
    target.mTvBillDetailExpenseTime = null;
    target.mTvBillDetailCinema = null;
    target.mLlBillCinema = null;
    target.mTvBillOriginalPrice = null;
    target.mLlBillOriginalPrice = null;
    target.mTvBillFactorage = null;
    target.mLlBillFactorage = null;
    target.mTvBillDetailExpense = null;
  }
}

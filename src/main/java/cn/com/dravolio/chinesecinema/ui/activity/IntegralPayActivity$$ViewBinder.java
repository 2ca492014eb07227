/*
 * Connects each widget field of the pay activity to its view in the inflated layout, and later
 * clears those fields. bind looks up every resource id through the Finder in the given source,
 * casts the view to the field's declared type and assigns it to the target. unbind sets the same
 * fields back to null. The activity calls ButterKnife.bind in onCreate before touching any widget
 * and ButterKnife.unbind in onDestroy, so the fields are only usable between those two calls.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

/**
 * The type parameter lets this binder serve IntegralPayActivity or a subclass of it. Every target
 * field it writes must stay non-private, because bind and unbind assign them directly from this
 * package.
 */
public class IntegralPayActivity$$ViewBinder<T extends IntegralPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. A findRequiredView call fails the whole bind if its id
    // is absent from the layout, and its error message names the field from the description
    // string.
    View view;
    // The description string only feeds error messages. The resource id and the cast type are what
    // must match the inflated layout.
    view = finder.findRequiredView(source, R.id.tm_pay, "field 'mTmPay'");
    target.mTmPay = (TopMenu) finder.castView(view, R.id.tm_pay, "field 'mTmPay'");
    view = finder.findRequiredView(source, R.id.iv_pay_film, "field 'mIvPayFilm'");
    target.mIvPayFilm = (ImageView) finder.castView(view, R.id.iv_pay_film, "field 'mIvPayFilm'");
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'mTvPayMoney'");
    target.mTvPayMoney = (TextView) finder.castView(view, R.id.tv_pay_money, "field 'mTvPayMoney'");
    view = finder.findRequiredView(source, R.id.tv_pay_film_name, "field 'mTvPayFilmName'");
    target.mTvPayFilmName = (TextView) finder.castView(view, R.id.tv_pay_film_name, "field 'mTvPayFilmName'");
    view = finder.findRequiredView(source, R.id.tv_balance_sum, "field 'mTvBalanceSum'");
    target.mTvBalanceSum = (TextView) finder.castView(view, R.id.tv_balance_sum, "field 'mTvBalanceSum'");
    view = finder.findRequiredView(source, R.id.rb_balance, "field 'mRbBalance'");
    target.mRbBalance = (RadioButton) finder.castView(view, R.id.rb_balance, "field 'mRbBalance'");
    view = finder.findRequiredView(source, R.id.rb_weixin, "field 'mRbWeixin'");
    target.mRbWeixin = (RadioButton) finder.castView(view, R.id.rb_weixin, "field 'mRbWeixin'");
    view = finder.findRequiredView(source, R.id.rb_ali, "field 'mRbAli'");
    target.mRbAli = (RadioButton) finder.castView(view, R.id.rb_ali, "field 'mRbAli'");
    view = finder.findRequiredView(source, R.id.rb_card, "field 'mRbCard'");
    target.mRbCard = (RadioButton) finder.castView(view, R.id.rb_card, "field 'mRbCard'");
    // This group holds the four payment radio buttons; the activity reads its checked id when the
    // pay button is pressed.
    view = finder.findRequiredView(source, R.id.rg_pay, "field 'mRgPay'");
    target.mRgPay = (RadioGroup) finder.castView(view, R.id.rg_pay, "field 'mRgPay'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay'");
    target.mBtnPay = (Button) finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
    view = finder.findRequiredView(source, R.id.ll_pay_order, "field 'mLlPayOrder'");
    target.mLlPayOrder = (LinearLayout) finder.castView(view, R.id.ll_pay_order, "field 'mLlPayOrder'");
    view = finder.findRequiredView(source, R.id.ll_pay_order_goods, "field 'mLlPayOrderGoods'");
    target.mLlPayOrderGoods = (LinearLayout) finder.castView(view, R.id.ll_pay_order_goods, "field 'mLlPayOrderGoods'");
    view = finder.findRequiredView(source, R.id.ll_balance_pay, "field 'mLlBalancePay'");
    target.mLlBalancePay = (LinearLayout) finder.castView(view, R.id.ll_balance_pay, "field 'mLlBalancePay'");
    view = finder.findRequiredView(source, R.id.ll_weixin_pay, "field 'mLlWeixinPay'");
    target.mLlWeixinPay = (LinearLayout) finder.castView(view, R.id.ll_weixin_pay, "field 'mLlWeixinPay'");
    view = finder.findRequiredView(source, R.id.ll_ali_pay, "field 'mLlAliPay'");
    target.mLlAliPay = (LinearLayout) finder.castView(view, R.id.ll_ali_pay, "field 'mLlAliPay'");
    view = finder.findRequiredView(source, R.id.ll_card_pay, "field 'mLlCardPay'");
    target.mLlCardPay = (LinearLayout) finder.castView(view, R.id.ll_card_pay, "field 'mLlCardPay'");
    view = finder.findRequiredView(source, R.id.tv_pay_film_date, "field 'mTvPayFilmDate'");
    target.mTvPayFilmDate = (TextView) finder.castView(view, R.id.tv_pay_film_date, "field 'mTvPayFilmDate'");
    view = finder.findRequiredView(source, R.id.tv_pay_film_language, "field 'mTvPayFilmLanguage'");
    target.mTvPayFilmLanguage = (TextView) finder.castView(view, R.id.tv_pay_film_language, "field 'mTvPayFilmLanguage'");
    view = finder.findRequiredView(source, R.id.tv_pay_film_room, "field 'mTvPayFilmRoom'");
    target.mTvPayFilmRoom = (TextView) finder.castView(view, R.id.tv_pay_film_room, "field 'mTvPayFilmRoom'");
    view = finder.findRequiredView(source, R.id.ll_pay_order_seat, "field 'mLlPayOrderSeat'");
    // The view with id ll_pay_order_seat is cast to TextView here, so in the layout it must be a
    // TextView or a subclass, or castView fails.
    target.mLlPayOrderSeat = (TextView) finder.castView(view, R.id.ll_pay_order_seat, "field 'mLlPayOrderSeat'");
    view = finder.findRequiredView(source, R.id.tv_card_sum, "field 'mTvCard'");
    target.mTvCard = (TextView) finder.castView(view, R.id.tv_card_sum, "field 'mTvCard'");
    view = finder.findRequiredView(source, R.id.v_divider_pay_order, "field 'mVDividerPayOrder'");
    // No castView step is needed because the divider field is typed as plain View, so any view
    // with this id is accepted.
    target.mVDividerPayOrder = view;
    view = finder.findRequiredView(source, R.id.ll_pay_order_goods_container, "field 'mLlGoodsContainer'");
    target.mLlGoodsContainer = (LinearLayout) finder.castView(view, R.id.ll_pay_order_goods_container, "field 'mLlGoodsContainer'");
    view = finder.findRequiredView(source, R.id.rl_pay_film, "field 'mRlPayFilm'");
    target.mRlPayFilm = (RelativeLayout) finder.castView(view, R.id.rl_pay_film, "field 'mRlPayFilm'");
    // This is the second plain View field, bound the same uncast way as the other divider.
    view = finder.findRequiredView(source, R.id.v_divider_order_bottom, "field 'mVDividerOrderBottom'");
    target.mVDividerOrderBottom = view;
  }

  @Override
  public void unbind(T target) {
    // Setting every field back to null drops the activity's references to the destroyed view tree.
    // Any use of a widget after unbind would hit null.
    target.mTmPay = null;
    target.mIvPayFilm = null;
    target.mTvPayMoney = null;
    target.mTvPayFilmName = null;
    target.mTvBalanceSum = null;
    target.mRbBalance = null;
    target.mRbWeixin = null;
    target.mRbAli = null;
    target.mRbCard = null;
    target.mRgPay = null;
    target.mBtnPay = null;
    target.mLlPayOrder = null;
    target.mLlPayOrderGoods = null;
    target.mLlBalancePay = null;
    target.mLlWeixinPay = null;
    target.mLlAliPay = null;
    target.mLlCardPay = null;
    target.mTvPayFilmDate = null;
    target.mTvPayFilmLanguage = null;
    target.mTvPayFilmRoom = null;
    target.mLlPayOrderSeat = null;
    target.mTvCard = null;
    target.mVDividerPayOrder = null;
    target.mLlGoodsContainer = null;
    target.mRlPayFilm = null;
    target.mVDividerOrderBottom = null;
  }
}

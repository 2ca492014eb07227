/*
 * Binds every view field that PayActivity reads from its inflated layout, and clears those fields
 * again when the activity is destroyed. ButterKnife.bind(this) in PayActivity.onCreate calls
 * bind() once, after setContentView and before init() uses any of the fields.
 * ButterKnife.unbind(this) in onDestroy calls unbind(). The two methods cover the same 39 fields,
 * so a field added to one must be added to the other.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

/**
 * The type parameter limits binding to PayActivity or a subclass. The fields are package-visible
 * in PayActivity, and this binder sits in the same package, so it can assign them directly.
 */
public class PayActivity$$ViewBinder<T extends cn.com.dravolio.chinesecinema.ui.activity.PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused for every lookup. Only the cast result is kept, in the target
    // field.
    view = finder.findRequiredView(source, R.id.tm_pay, "field 'mTmPay'");
    target.mTmPay = finder.castView(view, R.id.tm_pay, "field 'mTmPay'");
    view = finder.findRequiredView(source, R.id.iv_pay_film, "field 'mIvPayFilm'");
    target.mIvPayFilm = finder.castView(view, R.id.iv_pay_film, "field 'mIvPayFilm'");
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'mTvPayMoney'");
    target.mTvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'mTvPayMoney'");
    view = finder.findRequiredView(source, R.id.tv_pay_film_name, "field 'mTvPayFilmName'");
    target.mTvPayFilmName = finder.castView(view, R.id.tv_pay_film_name, "field 'mTvPayFilmName'");
    view = finder.findRequiredView(source, R.id.tv_balance_sum, "field 'mTvBalanceSum'");
    target.mTvBalanceSum = finder.castView(view, R.id.tv_balance_sum, "field 'mTvBalanceSum'");
    view = finder.findRequiredView(source, R.id.rb_balance, "field 'mRbBalance'");
    target.mRbBalance = finder.castView(view, R.id.rb_balance, "field 'mRbBalance'");
    view = finder.findRequiredView(source, R.id.rb_weixin, "field 'mRbWeixin'");
    target.mRbWeixin = finder.castView(view, R.id.rb_weixin, "field 'mRbWeixin'");
    view = finder.findRequiredView(source, R.id.rb_ali, "field 'mRbAli'");
    target.mRbAli = finder.castView(view, R.id.rb_ali, "field 'mRbAli'");
    view = finder.findRequiredView(source, R.id.rb_card, "field 'mRbCard'");
    target.mRbCard = finder.castView(view, R.id.rb_card, "field 'mRbCard'");
    view = finder.findRequiredView(source, R.id.rg_pay, "field 'mRgPay'");
    target.mRgPay = finder.castView(view, R.id.rg_pay, "field 'mRgPay'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay'");
    target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
    view = finder.findRequiredView(source, R.id.ll_pay_order, "field 'mLlPayOrder'");
    target.mLlPayOrder = finder.castView(view, R.id.ll_pay_order, "field 'mLlPayOrder'");
    view = finder.findRequiredView(source, R.id.ll_balance_pay, "field 'mLlBalancePay'");
    target.mLlBalancePay = finder.castView(view, R.id.ll_balance_pay, "field 'mLlBalancePay'");
    view = finder.findRequiredView(source, R.id.ll_weixin_pay, "field 'mLlWeixinPay'");
    target.mLlWeixinPay = finder.castView(view, R.id.ll_weixin_pay, "field 'mLlWeixinPay'");
    view = finder.findRequiredView(source, R.id.ll_ali_pay, "field 'mLlAliPay'");
    target.mLlAliPay = finder.castView(view, R.id.ll_ali_pay, "field 'mLlAliPay'");
    view = finder.findRequiredView(source, R.id.ll_card_pay, "field 'mLlCardPay'");
    target.mLlCardPay = finder.castView(view, R.id.ll_card_pay, "field 'mLlCardPay'");
    view = finder.findRequiredView(source, R.id.tv_pay_film_date, "field 'mTvPayFilmDate'");
    target.mTvPayFilmDate = finder.castView(view, R.id.tv_pay_film_date, "field 'mTvPayFilmDate'");
    view = finder.findRequiredView(source, R.id.tv_pay_film_language, "field 'mTvPayFilmLanguage'");
    target.mTvPayFilmLanguage = finder.castView(view, R.id.tv_pay_film_language, "field 'mTvPayFilmLanguage'");
    view = finder.findRequiredView(source, R.id.tv_pay_film_room, "field 'mTvPayFilmRoom'");
    target.mTvPayFilmRoom = finder.castView(view, R.id.tv_pay_film_room, "field 'mTvPayFilmRoom'");
    view = finder.findRequiredView(source, R.id.ll_pay_order_seat, "field 'mLlPayOrderSeat'");
    target.mLlPayOrderSeat = finder.castView(view, R.id.ll_pay_order_seat, "field 'mLlPayOrderSeat'");
    // The layout id and the field name differ here: tv_card_sum fills mTvCard, which PayActivity
    // uses to show the member-card remainder.
    view = finder.findRequiredView(source, R.id.tv_card_sum, "field 'mTvCard'");
    target.mTvCard = finder.castView(view, R.id.tv_card_sum, "field 'mTvCard'");
    view = finder.findRequiredView(source, R.id.rl_pay_film, "field 'mRlPayFilm'");
    target.mRlPayFilm = finder.castView(view, R.id.rl_pay_film, "field 'mRlPayFilm'");
    // tv_vip_pay_money fills payVipMoney. PayActivity writes the film's member ticket price into
    // it.
    view = finder.findRequiredView(source, R.id.tv_vip_pay_money, "field 'payVipMoney'");
    target.payVipMoney = finder.castView(view, R.id.tv_vip_pay_money, "field 'payVipMoney'");
    view = finder.findRequiredView(source, R.id.recycleGoods, "field 'recycleGoods'");
    target.recycleGoods = finder.castView(view, R.id.recycleGoods, "field 'recycleGoods'");
    view = finder.findRequiredView(source, R.id.goodsLayout, "field 'goodsLayout'");
    target.goodsLayout = finder.castView(view, R.id.goodsLayout, "field 'goodsLayout'");
    view = finder.findRequiredView(source, R.id.couponLayout, "field 'couponLayout'");
    target.couponLayout = finder.castView(view, R.id.couponLayout, "field 'couponLayout'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
    target.time_tv = finder.castView(view, R.id.time_tv, "field 'time_tv'");
    view = finder.findRequiredView(source, R.id.goodsPriceTv, "field 'goodsPriceTv'");
    target.goodsPriceTv = finder.castView(view, R.id.goodsPriceTv, "field 'goodsPriceTv'");
    view = finder.findRequiredView(source, R.id.goodsVipPriceTv, "field 'goodsVipPriceTv'");
    target.goodsVipPriceTv = finder.castView(view, R.id.goodsVipPriceTv, "field 'goodsVipPriceTv'");
    view = finder.findRequiredView(source, R.id.allVipPriceLayout, "field 'allVipPriceLayout'");
    target.allVipPriceLayout = finder.castView(view, R.id.allVipPriceLayout, "field 'allVipPriceLayout'");
    view = finder.findRequiredView(source, R.id.couponTv1, "field 'couponTv1'");
    target.couponTv1 = finder.castView(view, R.id.couponTv1, "field 'couponTv1'");
    // tv_order_cinema fills cinemaTv, which receives the cinemaName extra of the launching intent.
    view = finder.findRequiredView(source, R.id.tv_order_cinema, "field 'cinemaTv'");
    target.cinemaTv = finder.castView(view, R.id.tv_order_cinema, "field 'cinemaTv'");
    view = finder.findRequiredView(source, R.id.seatLayout, "field 'seatLayout'");
    target.seatLayout = finder.castView(view, R.id.seatLayout, "field 'seatLayout'");
    view = finder.findRequiredView(source, R.id.seatTv, "field 'seatTv'");
    target.seatTv = finder.castView(view, R.id.seatTv, "field 'seatTv'");
    view = finder.findRequiredView(source, R.id.buyTicketSign, "field 'buyTicketSign'");
    target.buyTicketSign = finder.castView(view, R.id.buyTicketSign, "field 'buyTicketSign'");
    view = finder.findRequiredView(source, R.id.register_agreement, "field 'register_agreement'");
    target.register_agreement = finder.castView(view, R.id.register_agreement, "field 'register_agreement'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.clearDiscount, "field 'clearDiscount'");
    target.clearDiscount = finder.castView(view, R.id.clearDiscount, "field 'clearDiscount'");
    view = finder.findRequiredView(source, R.id.discountBg, "field 'discountBg'");
    target.discountBg = finder.castView(view, R.id.discountBg, "field 'discountBg'");
  }

  /**
   * Nulls the same fields bind() set, in the same order, so the activity no longer holds its views
   * after destruction.
   */
  @Override
  public void unbind(T target) {
    // Any later code that touches these fields after unbind sees null. PayActivity's countdown
    // tick checks time_tv for null for this reason.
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
    target.mLlBalancePay = null;
    target.mLlWeixinPay = null;
    target.mLlAliPay = null;
    target.mLlCardPay = null;
    target.mTvPayFilmDate = null;
    target.mTvPayFilmLanguage = null;
    target.mTvPayFilmRoom = null;
    target.mLlPayOrderSeat = null;
    target.mTvCard = null;
    target.mRlPayFilm = null;
    target.payVipMoney = null;
    target.recycleGoods = null;
    target.goodsLayout = null;
    target.couponLayout = null;
    target.time_tv = null;
    target.goodsPriceTv = null;
    target.goodsVipPriceTv = null;
    target.allVipPriceLayout = null;
    target.couponTv1 = null;
    target.cinemaTv = null;
    target.seatLayout = null;
    target.seatTv = null;
    target.buyTicketSign = null;
    target.register_agreement = null;
    target.checkBox = null;
    target.clearDiscount = null;
    target.discountBg = null;
  }
}

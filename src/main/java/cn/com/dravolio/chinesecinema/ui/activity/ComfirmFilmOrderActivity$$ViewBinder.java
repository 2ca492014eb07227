/*
 * Wires the confirm-order screen's views into the activity's fields through ButterKnife's generic
 * binder interface. bind looks up each view by layout id in the given source, casts it to the
 * field's declared type and stores it on the target. Every lookup is a required one, so a layout
 * without one of these ids fails at bind time instead of leaving a null field. Five views also get
 * a debouncing click listener that forwards to the target's single onClick(View), which switches
 * on the view id. unbind clears the same fields so the activity stops holding view references once
 * it is torn down.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

/**
 * The type bound ties binding to the confirm-order activity, whose package-visible view fields
 * this class assigns directly.
 */
public class ComfirmFilmOrderActivity$$ViewBinder<T extends cn.com.dravolio.chinesecinema.ui.activity.ComfirmFilmOrderActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		// Every field line follows one pattern: find the required view by id, then castView
		// converts it to the field's type, so a mismatch between layout and field type shows up
		// here at bind time.
		target.mLlConfirmOrder = finder.castView((View) finder.findRequiredView(source, R.id.ll_confirm_order, "field 'mLlConfirmOrder'"), R.id.ll_confirm_order, "field 'mLlConfirmOrder'");
		target.mTmConfirmFilmOrder = finder.castView((View) finder.findRequiredView(source, R.id.tm_confirm_film_order, "field 'mTmConfirmFilmOrder'"), R.id.tm_confirm_film_order, "field 'mTmConfirmFilmOrder'");
		target.mTvMemberPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_meber_price, "field 'mTvMemberPrice'"), R.id.tv_order_meber_price, "field 'mTvMemberPrice'");
		target.mTvOrderCountDown = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_count_down, "field 'mTvOrderCountDown'"), R.id.tv_order_count_down, "field 'mTvOrderCountDown'");
		target.mTvDurationSum = finder.castView((View) finder.findRequiredView(source, R.id.tv_duration_sum, "field 'mTvDurationSum'"), R.id.tv_duration_sum, "field 'mTvDurationSum'");
		target.mTvOrderFilmDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_film_date, "field 'mTvOrderFilmDate'"), R.id.tv_order_film_date, "field 'mTvOrderFilmDate'");
		target.mTvOrderFilmTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_film_time, "field 'mTvOrderFilmTime'"), R.id.tv_order_film_time, "field 'mTvOrderFilmTime'");
		target.mTvOrderFilmCategory = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_film_category, "field 'mTvOrderFilmCategory'"), R.id.tv_order_film_category, "field 'mTvOrderFilmCategory'");
		target.mTvOrderCinema = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_cinema, "field 'mTvOrderCinema'"), R.id.tv_order_cinema, "field 'mTvOrderCinema'");
		target.mTvOrderRoom = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_room, "field 'mTvOrderRoom'"), R.id.tv_order_room, "field 'mTvOrderRoom'");
		target.mTvOrderSeat = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_seat, "field 'mTvOrderSeat'"), R.id.tv_order_seat, "field 'mTvOrderSeat'");
		target.mTvOrderFilmName = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_film_name, "field 'mTvOrderFilmName'"), R.id.tv_order_film_name, "field 'mTvOrderFilmName'");
		target.mTvOrderGross = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_gross, "field 'mTvOrderGross'"), R.id.tv_order_gross, "field 'mTvOrderGross'");
		target.mIvOrderDiscountCoupon = finder.castView((View) finder.findRequiredView(source, R.id.iv_order_discount_coupon, "field 'mIvOrderDiscountCoupon'"), R.id.iv_order_discount_coupon, "field 'mIvOrderDiscountCoupon'");
		target.mTvOrderDiscount = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_discount, "field 'mTvOrderDiscount'"), R.id.tv_order_discount, "field 'mTvOrderDiscount'");
		target.mIvRecommendDiscountGoods = finder.castView((View) finder.findRequiredView(source, R.id.iv_recommend_discount_goods, "field 'mIvRecommendDiscountGoods'"), R.id.iv_recommend_discount_goods, "field 'mIvRecommendDiscountGoods'");
		target.mTvOrderRecommendDiscountGoods = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_recommend_discount_goods, "field 'mTvOrderRecommendDiscountGoods'"), R.id.tv_order_recommend_discount_goods, "field 'mTvOrderRecommendDiscountGoods'");
		target.mTvRecommendDiscountGoodsPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_recommend_discount_goods_price, "field 'mTvRecommendDiscountGoodsPrice'"), R.id.tv_recommend_discount_goods_price, "field 'mTvRecommendDiscountGoodsPrice'");
		target.mTvSetMealNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_set_meal_number, "field 'mTvSetMealNumber'"), R.id.tv_set_meal_number, "field 'mTvSetMealNumber'");
		// The subtract button is stored as a field only; no click listener is attached to it in
		// this binder.
		target.mBtnSetMealSubtract = finder.castView((View) finder.findRequiredView(source, R.id.btn_set_meal_subtract, "field 'mBtnSetMealSubtract'"), R.id.btn_set_meal_subtract, "field 'mBtnSetMealSubtract'");
		// One local is reused for each view that needs both a field and a listener, so the same
		// looked-up instance is the one that receives the listener.
		View view;
		view = (View) finder.findRequiredView(source, R.id.btn_set_meal_add, "field 'mBtnSetMealAdd' and method 'onClick'");
		target.mBtnSetMealAdd = (Button) finder.castView(view, R.id.btn_set_meal_add, "field 'mBtnSetMealAdd'");
		// ButterKnife's debouncing listener ignores clicks that arrive before its posted re-enable
		// has run, which limits a rapid double tap on add to a single onClick call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mTvPaySum = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_sum, "field 'mTvPaySum'"), R.id.tv_pay_sum, "field 'mTvPaySum'");
		target.mTvPaymember = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_member, "field 'mTvPaymember'"), R.id.tv_pay_member, "field 'mTvPaymember'");
		view = (View) finder.findRequiredView(source, R.id.btn_order_confirm, "field 'mBtnOrderConfirm' and method 'onClick'");
		target.mBtnOrderConfirm = (Button) finder.castView(view, R.id.btn_order_confirm, "field 'mBtnOrderConfirm'");
		// Debounced like the add button, which limits a fast double tap on confirm to one call
		// into onClick and so one confirmation dialog.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mRlRecommend = finder.castView((View) finder.findRequiredView(source, R.id.rl_recommend, "field 'mRlRecommend'"), R.id.rl_recommend, "field 'mRlRecommend'");
		// Divider views are plain View fields, so they are stored without a castView step.
		target.mVOrderDivider1 = (View) finder.findRequiredView(source, R.id.v_order_divider1, "field 'mVOrderDivider1'");
		target.mSeatNslv = finder.castView((View) finder.findRequiredView(source, R.id.seat_nslv, "field 'mSeatNslv'"), R.id.seat_nslv, "field 'mSeatNslv'");
		view = (View) finder.findRequiredView(source, R.id.layout_discount_coupon, "field 'mRlDiscount' and method 'onClick'");
		target.mRlDiscount = finder.castView(view, R.id.layout_discount_coupon, "field 'mRlDiscount'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mVDLine = (View) finder.findRequiredView(source, R.id.v_order_divider2, "field 'mVDLine'");
		view = (View) finder.findRequiredView(source, R.id.layout_meber_recharge, "field 'mRlMeme' and method 'onClick'");
		target.mRlMeme = finder.castView(view, R.id.layout_meber_recharge, "field 'mRlMeme'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mVMLine = (View) finder.findRequiredView(source, R.id.v_order_divider_meber, "field 'mVMLine'");
		// The refund note only needs its click forwarded; no field is assigned for it, so unbind
		// has nothing to clear for this id.
		view = (View) finder.findRequiredView(source, R.id.refundNote, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Nulls every field bind assigned, in the same order; the listeners set in bind stay on the
	 * views. The activity calls this from onDestroy through ButterKnife.unbind.
	 */
	@Override
	public void unbind(T target) {
		target.mLlConfirmOrder = null;
		target.mTmConfirmFilmOrder = null;
		target.mTvMemberPrice = null;
		target.mTvOrderCountDown = null;
		target.mTvDurationSum = null;
		target.mTvOrderFilmDate = null;
		target.mTvOrderFilmTime = null;
		target.mTvOrderFilmCategory = null;
		target.mTvOrderCinema = null;
		target.mTvOrderRoom = null;
		target.mTvOrderSeat = null;
		target.mTvOrderFilmName = null;
		target.mTvOrderGross = null;
		target.mIvOrderDiscountCoupon = null;
		target.mTvOrderDiscount = null;
		target.mIvRecommendDiscountGoods = null;
		target.mTvOrderRecommendDiscountGoods = null;
		target.mTvRecommendDiscountGoodsPrice = null;
		target.mTvSetMealNumber = null;
		target.mBtnSetMealSubtract = null;
		target.mBtnSetMealAdd = null;
		target.mTvPaySum = null;
		target.mTvPaymember = null;
		target.mBtnOrderConfirm = null;
		target.mRlRecommend = null;
		target.mVOrderDivider1 = null;
		target.mSeatNslv = null;
		target.mRlDiscount = null;
		target.mVDLine = null;
		target.mRlMeme = null;
		target.mVMLine = null;
	}
}

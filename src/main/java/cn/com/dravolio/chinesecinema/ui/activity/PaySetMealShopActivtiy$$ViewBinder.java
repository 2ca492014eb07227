/*
 * Connects PaySetMealShopActivtiy's view fields to the views of its layout and later detaches
 * them. bind looks up each id in the source through the Finder, which requires the view to exist,
 * then casts it to the field's declared type and stores it on the target. For five ids it also
 * installs a click listener that forwards to the target's single onClick(View), which tells the
 * views apart by id. unbind only nulls the same fields, so it belongs after bind, and it leaves
 * the listeners attached to the views. The description string passed with every lookup names the
 * field or method involved, so the error raised for a missing or mistyped view says which binding
 * failed.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.NoScrollListView;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

/**
 * T is bounded by the activity so bind can write its package-visible fields directly and call its
 * onClick.
 */
public class PaySetMealShopActivtiy$$ViewBinder<T extends PaySetMealShopActivtiy> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup and holds the most recently found view until the next
        // lookup replaces it.
        View view;
        // Lookups run top to bottom, and findRequiredView raises an error as soon as an id is
        // absent from the source, so fields after the failing one stay unset.
        view = finder.findRequiredView(source, R.id.tm_confirm_set_meal, "field 'mTmConfirmSetMeal'");
        target.mTmConfirmSetMeal = finder.castView(view, R.id.tm_confirm_set_meal, "field 'mTmConfirmSetMeal'");
        view = finder.findRequiredView(source, R.id.tv_meal_cinema_name, "field 'mTvMealCinemaName'");
        target.mTvMealCinemaName = finder.castView(view, R.id.tv_meal_cinema_name, "field 'mTvMealCinemaName'");
        view = finder.findRequiredView(source, R.id.tv_confirm_set_meal, "field 'mTvConfirmSetMeal'");
        target.mTvConfirmSetMeal = finder.castView(view, R.id.tv_confirm_set_meal, "field 'mTvConfirmSetMeal'");
        view = finder.findRequiredView(source, R.id.tv_discount_sum, "field 'mTvDiscountSum'");
        target.mTvDiscountSum = finder.castView(view, R.id.tv_discount_sum, "field 'mTvDiscountSum'");
        view = finder.findRequiredView(source, R.id.tv_confirm_total_price, "field 'mTvConfirmTotalPrice'");
        target.mTvConfirmTotalPrice = finder.castView(view, R.id.tv_confirm_total_price, "field 'mTvConfirmTotalPrice'");
        view = finder.findRequiredView(source, R.id.tv_confirm_member_price, "field 'mTvConfirmMemberPrice'");
        target.mTvConfirmMemberPrice = finder.castView(view, R.id.tv_confirm_member_price, "field 'mTvConfirmMemberPrice'");
        view = finder.findRequiredView(source, R.id.tv_confirm_total_yuan, "field 'mTvConfirmTotalYuan'");
        target.mTvConfirmTotalYuan = finder.castView(view, R.id.tv_confirm_total_yuan, "field 'mTvConfirmTotalYuan'");
        // rl_set_meal_deital is cast to TextView because that is the field's type, so the layout
        // must use a TextView (or subclass) for this id despite its prefix.
        view = finder.findRequiredView(source, R.id.rl_set_meal_deital, "field 'mTvDeital'");
        target.mTvDeital = finder.castView(view, R.id.rl_set_meal_deital, "field 'mTvDeital'");
        // This view is both stored in a field and wired for clicks, and the description names both
        // uses so a failure reports either one.
        view = finder.findRequiredView(source, R.id.btn_confirm_set_meal, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = finder.castView(view, R.id.btn_confirm_set_meal, "field 'mBtnSubmit'");
        // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
        // double tap on submit reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.seat_nslv, "field 'mSeatNslv'");
        target.mSeatNslv = finder.castView(view, R.id.seat_nslv, "field 'mSeatNslv'");
        view = finder.findRequiredView(source, R.id.rg_payshop, "field 'rgPayType'");
        target.rgPayType = finder.castView(view, R.id.rg_payshop, "field 'rgPayType'");
        view = finder.findRequiredView(source, R.id.rb_payshop_sever, "field 'mRbSend'");
        target.mRbSend = finder.castView(view, R.id.rb_payshop_sever, "field 'mRbSend'");
        view = finder.findRequiredView(source, R.id.rb_payshop_courier, "field 'mRbCourier'");
        target.mRbCourier = finder.castView(view, R.id.rb_payshop_courier, "field 'mRbCourier'");
        view = finder.findRequiredView(source, R.id.rb_payshop_selt, "field 'mRbSelt'");
        target.mRbSelt = finder.castView(view, R.id.rb_payshop_selt, "field 'mRbSelt'");
        view = finder.findRequiredView(source, R.id.tv_payshop_content, "field 'mTvPayShopContent'");
        target.mTvPayShopContent = finder.castView(view, R.id.tv_payshop_content, "field 'mTvPayShopContent'");
        view = finder.findRequiredView(source, R.id.myself_radio, "field 'myself_radio'");
        target.myself_radio = finder.castView(view, R.id.myself_radio, "field 'myself_radio'");
        view = finder.findRequiredView(source, R.id.myself_now, "field 'myself_now'");
        target.myself_now = finder.castView(view, R.id.myself_now, "field 'myself_now'");
        view = finder.findRequiredView(source, R.id.myself_after, "field 'myself_after'");
        target.myself_after = finder.castView(view, R.id.myself_after, "field 'myself_after'");
        view = finder.findRequiredView(source, R.id.tv_confirm_date, "field 'mTvDate'");
        target.mTvDate = finder.castView(view, R.id.tv_confirm_date, "field 'mTvDate'");
        view = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
        target.time_tv = finder.castView(view, R.id.time_tv, "field 'time_tv'");
        view = finder.findRequiredView(source, R.id.tv_taste, "field 'tv_taste'");
        target.tv_taste = finder.castView(view, R.id.tv_taste, "field 'tv_taste'");
        // The date row is kept as a field because the activity toggles its visibility, and it is
        // also a click target that opens the time picker.
        view = finder.findRequiredView(source, R.id.ll_confirm_date, "field 'mLlDate' and method 'onClick'");
        target.mLlDate = finder.castView(view, R.id.ll_confirm_date, "field 'mLlDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.myself_layout, "field 'myself_layout'");
        target.myself_layout = finder.castView(view, R.id.myself_layout, "field 'myself_layout'");
        view = finder.findRequiredView(source, R.id.payshop_layout, "field 'payshop_layout'");
        target.payshop_layout = finder.castView(view, R.id.payshop_layout, "field 'payshop_layout'");
        view = finder.findRequiredView(source, R.id.waitTimeLayout, "field 'waitTimeLayout'");
        target.waitTimeLayout = finder.castView(view, R.id.waitTimeLayout, "field 'waitTimeLayout'");
        // seatLayout is both a field the activity shows or hides and a click target that reopens
        // the seat dialog.
        view = finder.findRequiredView(source, R.id.seat_layout, "field 'seatLayout' and method 'onClick'");
        target.seatLayout = finder.castView(view, R.id.seat_layout, "field 'seatLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.seat_tv, "field 'seat_tv'");
        target.seat_tv = finder.castView(view, R.id.seat_tv, "field 'seat_tv'");
        view = finder.findRequiredView(source, R.id.discountGoodsCount, "field 'discountGoodsCount'");
        target.discountGoodsCount = finder.castView(view, R.id.discountGoodsCount, "field 'discountGoodsCount'");
        view = finder.findRequiredView(source, R.id.discountGoodsRecycle, "field 'discountGoodsRecycle'");
        target.discountGoodsRecycle = finder.castView(view, R.id.discountGoodsRecycle, "field 'discountGoodsRecycle'");
        view = finder.findRequiredView(source, R.id.discountGoodsLayout, "field 'discountGoodsLayout'");
        target.discountGoodsLayout = finder.castView(view, R.id.discountGoodsLayout, "field 'discountGoodsLayout'");
        // rl_set_meal_discount and taste_layout get a listener but no field, so the activity only
        // ever sees them as the View passed to onClick.
        view = finder.findRequiredView(source, R.id.rl_set_meal_discount, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.taste_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the fields bound above; the listeners set in bind stay on the views and still hold
     * the target through their anonymous classes.
     */
    @Override
    public void unbind(T target) {
        target.mTmConfirmSetMeal = null;
        target.mTvMealCinemaName = null;
        target.mTvConfirmSetMeal = null;
        target.mTvDiscountSum = null;
        target.mTvConfirmTotalPrice = null;
        target.mTvConfirmMemberPrice = null;
        target.mTvConfirmTotalYuan = null;
        target.mTvDeital = null;
        target.mBtnSubmit = null;
        target.mSeatNslv = null;
        target.rgPayType = null;
        target.mRbSend = null;
        target.mRbCourier = null;
        target.mRbSelt = null;
        target.mTvPayShopContent = null;
        target.myself_radio = null;
        target.myself_now = null;
        target.myself_after = null;
        target.mTvDate = null;
        target.time_tv = null;
        target.tv_taste = null;
        target.mLlDate = null;
        target.myself_layout = null;
        target.payshop_layout = null;
        target.waitTimeLayout = null;
        target.seatLayout = null;
        target.seat_tv = null;
        target.discountGoodsCount = null;
        target.discountGoodsRecycle = null;
        target.discountGoodsLayout = null;
    }
}

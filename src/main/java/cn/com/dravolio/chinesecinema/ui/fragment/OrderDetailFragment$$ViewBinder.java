/*
 * Wires the order-detail fragment's view fields to the views of its inflated layout, and clears
 * them again. ButterKnife.bind(this, view) in the fragment's onCreateView reaches bind, which
 * fills all 22 fields in a fixed sequence. ButterKnife.unbind(this) in onDestroyView reaches
 * unbind, which sets those same fields back to null. The fragment's async response handlers test
 * one of these fields for null to tell whether the views are still attached, so the two methods
 * must stay in step.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

/**
 * The class name must stay the fragment's class name plus the $$ViewBinder suffix, because
 * ButterKnife.bind looks the binder up by that name at runtime.
 */
public class OrderDetailFragment$$ViewBinder<T extends cn.com.dravolio.chinesecinema.ui.fragment.OrderDetailFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is handled in two steps: findRequiredView looks up the id inside source and fails
     * if it is absent, then castView converts the View to the field's declared type. The quoted
     * field name goes into the error message if either step fails, so a layout that drops or
     * retypes one of these ids fails here rather than at a later use.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup because each View is only needed until it has been
        // cast and stored.
        View view;
        // The field gets no value unless this lookup succeeds, so the fragment can use these
        // fields without null checks between bind and unbind.
        view = finder.findRequiredView(source, R.id.tv_order_true_price, "field 'mTvOrderTruePrice'");
        target.mTvOrderTruePrice = finder.castView(view, R.id.tv_order_true_price, "field 'mTvOrderTruePrice'");
        view = finder.findRequiredView(source, R.id.tv_order_discount_number, "field 'mTvOrderDiscount'");
        target.mTvOrderDiscount = finder.castView(view, R.id.tv_order_discount_number, "field 'mTvOrderDiscount'");
        view = finder.findRequiredView(source, R.id.ll_order_true_price, "field 'mLlOrderTruePrice'");
        target.mLlOrderTruePrice = finder.castView(view, R.id.ll_order_true_price, "field 'mLlOrderTruePrice'");
        view = finder.findRequiredView(source, R.id.ll_order_discount, "field 'mLlOrderDiscount'");
        target.mLlOrderDiscount = finder.castView(view, R.id.ll_order_discount, "field 'mLlOrderDiscount'");
        view = finder.findRequiredView(source, R.id.tv_order_no, "field 'mTvOrderNo'");
        target.mTvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'mTvOrderNo'");
        view = finder.findRequiredView(source, R.id.iv_order_qrcode, "field 'mIvOrderQrcode'");
        target.mIvOrderQrcode = finder.castView(view, R.id.iv_order_qrcode, "field 'mIvOrderQrcode'");
        view = finder.findRequiredView(source, R.id.tv_film_name, "field 'mTvFilmName'");
        target.mTvFilmName = finder.castView(view, R.id.tv_film_name, "field 'mTvFilmName'");
        view = finder.findRequiredView(source, R.id.tv_order_cinema_name, "field 'mTvOrderCinemaName'");
        target.mTvOrderCinemaName = finder.castView(view, R.id.tv_order_cinema_name, "field 'mTvOrderCinemaName'");
        view = finder.findRequiredView(source, R.id.tv_oder_film_time, "field 'mTvOderFilmTime'");
        target.mTvOderFilmTime = finder.castView(view, R.id.tv_oder_film_time, "field 'mTvOderFilmTime'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_film_date, "field 'mTvOrderDetailFilmDate'");
        target.mTvOrderDetailFilmDate = finder.castView(view, R.id.tv_order_detail_film_date, "field 'mTvOrderDetailFilmDate'");
        view = finder.findRequiredView(source, R.id.tv_oder_detail_film_week, "field 'mTvOderDetailFilmWeek'");
        target.mTvOderDetailFilmWeek = finder.castView(view, R.id.tv_oder_detail_film_week, "field 'mTvOderDetailFilmWeek'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_room_no, "field 'mTvOrderDetailRoomNo'");
        target.mTvOrderDetailRoomNo = finder.castView(view, R.id.tv_order_detail_room_no, "field 'mTvOrderDetailRoomNo'");
        view = finder.findRequiredView(source, R.id.tv_oder_detail_seat_no, "field 'mTvOderDetailSeatNo'");
        target.mTvOderDetailSeatNo = finder.castView(view, R.id.tv_oder_detail_seat_no, "field 'mTvOderDetailSeatNo'");
        view = finder.findRequiredView(source, R.id.ll_order_detail_film, "field 'mLlOrderDetailFilm'");
        target.mLlOrderDetailFilm = finder.castView(view, R.id.ll_order_detail_film, "field 'mLlOrderDetailFilm'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_cinema_name, "field 'mTvOrderDetailCinemaName'");
        target.mTvOrderDetailCinemaName = finder.castView(view, R.id.tv_order_detail_cinema_name, "field 'mTvOrderDetailCinemaName'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_goods_name, "field 'mTvOrderDetailGoodsName'");
        target.mTvOrderDetailGoodsName = finder.castView(view, R.id.tv_order_detail_goods_name, "field 'mTvOrderDetailGoodsName'");
        view = finder.findRequiredView(source, R.id.ll_order_detail_goods, "field 'mLlOrderDetailGoods'");
        target.mLlOrderDetailGoods = finder.castView(view, R.id.ll_order_detail_goods, "field 'mLlOrderDetailGoods'");
        view = finder.findRequiredView(source, R.id.tv_ticket_number, "field 'mTvTicketNumber'");
        target.mTvTicketNumber = finder.castView(view, R.id.tv_ticket_number, "field 'mTvTicketNumber'");
        view = finder.findRequiredView(source, R.id.tv_ticket_code, "field 'mTvTicketCode'");
        target.mTvTicketCode = finder.castView(view, R.id.tv_ticket_code, "field 'mTvTicketCode'");
        view = finder.findRequiredView(source, R.id.rl_order_code, "field 'mRlOrderCode'");
        target.mRlOrderCode = finder.castView(view, R.id.rl_order_code, "field 'mRlOrderCode'");
        view = finder.findRequiredView(source, R.id.tv_oder_detail_goods, "field 'mTvOrderDetailGoods'");
        target.mTvOrderDetailGoods = finder.castView(view, R.id.tv_oder_detail_goods, "field 'mTvOrderDetailGoods'");
        // The id recycle_order_info is bound to mTvRecycle, which the fragment declares as a
        // RecyclerView, so castView produces a RecyclerView despite the Tv prefix.
        view = finder.findRequiredView(source, R.id.recycle_order_info, "field 'mTvRecycle'");
        target.mTvRecycle = finder.castView(view, R.id.recycle_order_info, "field 'mTvRecycle'");
    }

    /**
     * Every field that bind sets is set back to null here, and nothing else changes. A field added
     * to bind without a matching line here would keep its View reachable after the fragment's view
     * is destroyed.
     */
    @Override
    public void unbind(T target) {
        // Nulling mLlOrderDetailFilm in particular matters, because the fragment's response
        // callbacks check that field before drawing.
        target.mTvOrderTruePrice = null;
        target.mTvOrderDiscount = null;
        target.mLlOrderTruePrice = null;
        target.mLlOrderDiscount = null;
        target.mTvOrderNo = null;
        target.mIvOrderQrcode = null;
        target.mTvFilmName = null;
        target.mTvOrderCinemaName = null;
        target.mTvOderFilmTime = null;
        target.mTvOrderDetailFilmDate = null;
        target.mTvOderDetailFilmWeek = null;
        target.mTvOrderDetailRoomNo = null;
        target.mTvOderDetailSeatNo = null;
        target.mLlOrderDetailFilm = null;
        target.mTvOrderDetailCinemaName = null;
        target.mTvOrderDetailGoodsName = null;
        target.mLlOrderDetailGoods = null;
        target.mTvTicketNumber = null;
        target.mTvTicketCode = null;
        target.mRlOrderCode = null;
        target.mTvOrderDetailGoods = null;
        target.mTvRecycle = null;
    }
}

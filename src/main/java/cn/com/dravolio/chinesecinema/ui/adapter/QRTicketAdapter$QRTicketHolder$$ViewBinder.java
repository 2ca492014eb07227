/*
 * Connects each view field of a QR ticket row holder to a view found by id inside the row, and
 * clears those fields again on unbind. bind looks up each id in the source, casts the view to the
 * field's declared type and stores it on the target, so all thirteen fields are set once bind
 * returns. unbind sets the same thirteen fields back to null.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class QRTicketAdapter$QRTicketHolder$$ViewBinder<T extends cn.com.dravolio.chinesecinema.ui.adapter.QRTicketAdapter.QRTicketHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails when the id is absent from the source;
   * the quoted field description is only used in that error message. castView then checks the
   * found view against the field's type, so a layout that changes a view's class fails here at
   * bind time rather than later when the field is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_film_name, "field 'tvOrderFilmName'");
    target.tvOrderFilmName = (TextView) finder.castView(view, R.id.tv_order_film_name, "field 'tvOrderFilmName'");
    view = finder.findRequiredView(source, R.id.tv_order_film_date, "field 'tvOrderFilmDate'");
    target.tvOrderFilmDate = (TextView) finder.castView(view, R.id.tv_order_film_date, "field 'tvOrderFilmDate'");
    view = finder.findRequiredView(source, R.id.tv_order_film_time, "field 'tvOrderFilmTime'");
    target.tvOrderFilmTime = (TextView) finder.castView(view, R.id.tv_order_film_time, "field 'tvOrderFilmTime'");
    view = finder.findRequiredView(source, R.id.tv_order_film_category, "field 'tvOrderFilmCategory'");
    target.tvOrderFilmCategory = (TextView) finder.castView(view, R.id.tv_order_film_category, "field 'tvOrderFilmCategory'");
    view = finder.findRequiredView(source, R.id.tv_order_cinema, "field 'tvOrderCinema'");
    target.tvOrderCinema = (TextView) finder.castView(view, R.id.tv_order_cinema, "field 'tvOrderCinema'");
    view = finder.findRequiredView(source, R.id.tv_order_room, "field 'tvOrderRoom'");
    target.tvOrderRoom = (TextView) finder.castView(view, R.id.tv_order_room, "field 'tvOrderRoom'");
    view = finder.findRequiredView(source, R.id.tv_order_seat, "field 'tvOrderSeat'");
    target.tvOrderSeat = (TextView) finder.castView(view, R.id.tv_order_seat, "field 'tvOrderSeat'");
    view = finder.findRequiredView(source, R.id.rl_movice_info, "field 'rlMoviceInfo'");
    target.rlMoviceInfo = (RelativeLayout) finder.castView(view, R.id.rl_movice_info, "field 'rlMoviceInfo'");
    // The divider field is a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.v_order_divider1, "field 'vOrderDivider1'");
    target.vOrderDivider1 = view;
    view = finder.findRequiredView(source, R.id.ll_order_goods, "field 'llOrderGoods'");
    target.llOrderGoods = (LinearLayout) finder.castView(view, R.id.ll_order_goods, "field 'llOrderGoods'");
    view = finder.findRequiredView(source, R.id.order_view, "field 'orderView'");
    target.orderView = (RelativeLayout) finder.castView(view, R.id.order_view, "field 'orderView'");
    view = finder.findRequiredView(source, R.id.tv_order_message_2, "field 'tvOrderMessage2'");
    target.tvOrderMessage2 = (TextView) finder.castView(view, R.id.tv_order_message_2, "field 'tvOrderMessage2'");
    // The QR image field is bound to the item_qr_code id, which does not follow the field's own
    // name the way the other ids do.
    view = finder.findRequiredView(source, R.id.item_qr_code, "field 'mImgQr'");
    target.mImgQr = (ImageView) finder.castView(view, R.id.item_qr_code, "field 'mImgQr'");
  }

  /**
   * Dropping every reference keeps the holder from holding on to views after unbinding; any field
   * added to bind needs a matching null assignment here.
   */
  @Override public void unbind(T target) {
    target.tvOrderFilmName = null;
    target.tvOrderFilmDate = null;
    target.tvOrderFilmTime = null;
    target.tvOrderFilmCategory = null;
    target.tvOrderCinema = null;
    target.tvOrderRoom = null;
    target.tvOrderSeat = null;
    target.rlMoviceInfo = null;
    target.vOrderDivider1 = null;
    target.llOrderGoods = null;
    target.orderView = null;
    target.tvOrderMessage2 = null;
    target.mImgQr = null;
  }
}

/*
 * Wires a GoodsDetailFragment to its layout. bind finds fifteen required views by id, casts each
 * to its field's type and stores it. It then puts a click listener on the call-cinema layout that
 * forwards taps to the fragment's onClick. unbind sets those fifteen fields back to null, while
 * the click listener stays attached to its view.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

public class GoodsDetailFragment$$ViewBinder<T extends GoodsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each line looks up a required view; the text argument names the field or method for the
    // error raised when the view is missing, and castView casts it to the field's declared type.
    target.orderSequenceTv = finder.castView(finder.findRequiredView(source, R.id.orderSequenceTv, "field 'orderSequenceTv'"), R.id.orderSequenceTv, "field 'orderSequenceTv'");
    target.cinemaTv = finder.castView(finder.findRequiredView(source, R.id.cinemaTv, "field 'cinemaTv'"), R.id.cinemaTv, "field 'cinemaTv'");
    target.cinemaAddressTv = finder.castView(finder.findRequiredView(source, R.id.cinemaAddressTv, "field 'cinemaAddressTv'"), R.id.cinemaAddressTv, "field 'cinemaAddressTv'");
    target.goodsRecycle = finder.castView(finder.findRequiredView(source, R.id.goodsRecycle, "field 'goodsRecycle'"), R.id.goodsRecycle, "field 'goodsRecycle'");
    target.allPriceTv = finder.castView(finder.findRequiredView(source, R.id.allPriceTv, "field 'allPriceTv'"), R.id.allPriceTv, "field 'allPriceTv'");
    target.couponPriceTv = finder.castView(finder.findRequiredView(source, R.id.couponPriceTv, "field 'couponPriceTv'"), R.id.couponPriceTv, "field 'couponPriceTv'");
    target.orderTime = finder.castView(finder.findRequiredView(source, R.id.orderTime, "field 'orderTime'"), R.id.orderTime, "field 'orderTime'");
    target.orderIdTv = finder.castView(finder.findRequiredView(source, R.id.orderIdTv, "field 'orderIdTv'"), R.id.orderIdTv, "field 'orderIdTv'");
    target.deliveryTimeTv = finder.castView(finder.findRequiredView(source, R.id.deliveryTimeTv, "field 'deliveryTimeTv'"), R.id.deliveryTimeTv, "field 'deliveryTimeTv'");
    target.payTypeTv = finder.castView(finder.findRequiredView(source, R.id.payTypeTv, "field 'payTypeTv'"), R.id.payTypeTv, "field 'payTypeTv'");
    target.remarkTv = finder.castView(finder.findRequiredView(source, R.id.remarkTv, "field 'remarkTv'"), R.id.remarkTv, "field 'remarkTv'");
    target.ticketCodeTv = finder.castView(finder.findRequiredView(source, R.id.ticketCodeTv, "field 'ticketCodeTv'"), R.id.ticketCodeTv, "field 'ticketCodeTv'");
    target.qrcodeIv = finder.castView(finder.findRequiredView(source, R.id.qrcodeIv, "field 'qrcodeIv'"), R.id.qrcodeIv, "field 'qrcodeIv'");
    target.orderStatusIv = finder.castView(finder.findRequiredView(source, R.id.orderStatusIv, "field 'orderStatusIv'"), R.id.orderStatusIv, "field 'orderStatusIv'");
    target.orderStatusTv = finder.castView(finder.findRequiredView(source, R.id.orderStatusTv, "field 'orderStatusTv'"), R.id.orderStatusTv, "field 'orderStatusTv'");
    // This lookup is only used for the listener and is not kept in a field, which is why unbind
    // has nothing to clear for it.
    View view = finder.findRequiredView(source, R.id.callCinemaLayout, "method 'onClick'");
    // ButterKnife's debouncing listener lets a quick double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, so nothing in the fragment points at the old view hierarchy
    // after onDestroyView.
    target.orderSequenceTv = null;
    target.cinemaTv = null;
    target.cinemaAddressTv = null;
    target.goodsRecycle = null;
    target.allPriceTv = null;
    target.couponPriceTv = null;
    target.orderTime = null;
    target.orderIdTv = null;
    target.deliveryTimeTv = null;
    target.payTypeTv = null;
    target.remarkTv = null;
    target.ticketCodeTv = null;
    target.qrcodeIv = null;
    target.orderStatusIv = null;
    target.orderStatusTv = null;
  }
}

/*
 * Wires QRActivity's image, text and top-menu fields to views found by id in its layout, and
 * clears them on unbind. findRequiredView fails with the quoted field name when an id is missing,
 * so a layout that lacks one of these views stops the bind.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

public class QRActivity$$ViewBinder<T extends QRActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'imgQrCode'");
    target.imgQrCode = finder.castView(view, R.id.iv_qrcode, "field 'imgQrCode'");
    view = finder.findRequiredView(source, R.id.tv_qr_code, "field 'tvQrCode'");
    target.tvQrCode = finder.castView(view, R.id.tv_qr_code, "field 'tvQrCode'");
    view = finder.findRequiredView(source, R.id.tm_qr, "field 'mTmQR'");
    target.mTmQR = finder.castView(view, R.id.tm_qr, "field 'mTmQR'");
  }

  /**
   * Nulls each bound field so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.imgQrCode = null;
    target.tvQrCode = null;
    target.mTmQR = null;
  }
}

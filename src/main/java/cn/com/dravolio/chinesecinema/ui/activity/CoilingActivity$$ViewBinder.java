/*
 * Binds the membership-card purchase screen's fields to its layout views, and routes clicks on the
 * submit button and on both payment rows to the activity's one onClick. Every view is required, so
 * a missing id fails during bind with the quoted field description. unbind clears the same set of
 * fields that bind filled.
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
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

public class CoilingActivity$$ViewBinder<T extends CoilingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up a view by id and then casts it to the field's type; a view of the wrong
    // type fails in castView with the same description.
    view = finder.findRequiredView(source, R.id.topmenu, "field 'mTmTitle'");
    target.mTmTitle = (TopMenu) finder.castView(view, R.id.topmenu, "field 'mTmTitle'");
    view = finder.findRequiredView(source, R.id.rl_dailet_logo, "field 'mRlLogo'");
    target.mRlLogo = (RelativeLayout) finder.castView(view, R.id.rl_dailet_logo, "field 'mRlLogo'");
    view = finder.findRequiredView(source, R.id.activity_dailet_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.activity_dailet_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.activity_dailet_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) finder.castView(view, R.id.activity_dailet_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.activity_dailet_tims, "field 'mTvTimes'");
    target.mTvTimes = (TextView) finder.castView(view, R.id.activity_dailet_tims, "field 'mTvTimes'");
    view = finder.findRequiredView(source, R.id.activity_dailet_price_msg, "field 'mTvPriceMsg'");
    target.mTvPriceMsg = (TextView) finder.castView(view, R.id.activity_dailet_price_msg, "field 'mTvPriceMsg'");
    view = finder.findRequiredView(source, R.id.activity_dailet_context, "field 'mTvContext'");
    target.mTvContext = (TextView) finder.castView(view, R.id.activity_dailet_context, "field 'mTvContext'");
    view = finder.findRequiredView(source, R.id.activity_dailet_logo, "field 'mImgLogo'");
    target.mImgLogo = (ImageView) finder.castView(view, R.id.activity_dailet_logo, "field 'mImgLogo'");
    // The description names both the field and onClick because this view gets a listener as well
    // as a field reference.
    view = finder.findRequiredView(source, R.id.activity_dailet_submit, "field 'mBtSubmit' and method 'onClick'");
    target.mBtSubmit = (Button) finder.castView(view, R.id.activity_dailet_submit, "field 'mBtSubmit'");
    // DebouncingOnClickListener ignores further taps that arrive before the current click has been
    // handled, so a quick double tap on submit does not post two payment orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_recharge, "field 'mRgPay'");
    target.mRgPay = (RadioGroup) finder.castView(view, R.id.rg_recharge, "field 'mRgPay'");
    // The radio buttons get fields only; their selection is reported through the RadioGroup
    // listener that the activity installs, not here.
    view = finder.findRequiredView(source, R.id.rb_weixin_pay, "field 'mRbWeiXin'");
    target.mRbWeiXin = (RadioButton) finder.castView(view, R.id.rb_weixin_pay, "field 'mRbWeiXin'");
    view = finder.findRequiredView(source, R.id.rb_ali_pay, "field 'mRbAli'");
    target.mRbAli = (RadioButton) finder.castView(view, R.id.rb_ali_pay, "field 'mRbAli'");
    // Tapping the whole WeChat row also reaches onClick, which checks the matching radio button;
    // the Alipay row below works the same way.
    view = finder.findRequiredView(source, R.id.ll_weixin_pay, "field 'mLlWeiXin' and method 'onClick'");
    target.mLlWeiXin = (LinearLayout) finder.castView(view, R.id.ll_weixin_pay, "field 'mLlWeiXin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ali_pay, "field 'mLlAli' and method 'onClick'");
    target.mLlAli = (LinearLayout) finder.castView(view, R.id.ll_ali_pay, "field 'mLlAli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mTmTitle = null;
    target.mRlLogo = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvTimes = null;
    target.mTvPriceMsg = null;
    target.mTvContext = null;
    target.mImgLogo = null;
    target.mBtSubmit = null;
    target.mRgPay = null;
    target.mRbWeiXin = null;
    target.mRbAli = null;
    target.mLlWeiXin = null;
    target.mLlAli = null;
  }
}

/*
 * Wires a MemberOtherFragment's view fields and click handling from its inflated layout. bind
 * looks up each id under the source, casts the view to the field's declared type and stores it on
 * the target. Four of the layouts also get a click listener that forwards to the target's single
 * onClick. unbind clears the same twenty-one fields. bind must run after the layout is inflated
 * and before any of these fields is read.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

public class MemberOtherFragment$$ViewBinder<T extends cn.com.dravolio.chinesecinema.ui.fragment.MemberOtherFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is not found under source, and castView throws when the
   * view is not of the field's type. The quoted description goes into either error message so the
   * failing field can be named.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup, so each listener block below attaches
    // to whichever view was looked up just before it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_member_integral, "field 'mTvIntegral'");
    target.mTvIntegral = finder.castView(view, R.id.tv_member_integral, "field 'mTvIntegral'");
    view = finder.findRequiredView(source, R.id.tv_card_number, "field 'mTvCardNumber'");
    target.mTvCardNumber = finder.castView(view, R.id.tv_card_number, "field 'mTvCardNumber'");
    view = finder.findRequiredView(source, R.id.tv_member_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_member_balance, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.tv_member_discount, "field 'mTvDiscount'");
    target.mTvDiscount = finder.castView(view, R.id.tv_member_discount, "field 'mTvDiscount'");
    // The description names both the field and onClick because this view is stored and also given
    // a click listener.
    view = finder.findRequiredView(source, R.id.ll_member_balance, "field 'mllBalance' and method 'onClick'");
    target.mllBalance = finder.castView(view, R.id.ll_member_balance, "field 'mllBalance'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        // All four listeners call the same target.onClick, which tells the views apart by id.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_member_integral, "field 'mllIntegral' and method 'onClick'");
    target.mllIntegral = finder.castView(view, R.id.ll_member_integral, "field 'mllIntegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_member_discount, "field 'mllDiscount' and method 'onClick'");
    target.mllDiscount = finder.castView(view, R.id.ll_member_discount, "field 'mllDiscount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_meber_add, "field 'mllmemberAdd' and method 'onClick'");
    target.mllmemberAdd = finder.castView(view, R.id.ll_meber_add, "field 'mllmemberAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    // From here on the views are only stored in fields. None of them gets a listener.
    view = finder.findRequiredView(source, R.id.rl_member_logo, "field 'mrlMemberLogo'");
    target.mrlMemberLogo = finder.castView(view, R.id.rl_member_logo, "field 'mrlMemberLogo'");
    view = finder.findRequiredView(source, R.id.img_member_logo, "field 'mimgMemberLogo'");
    target.mimgMemberLogo = finder.castView(view, R.id.img_member_logo, "field 'mimgMemberLogo'");
    // The cast type comes from the field, so this view must be a SmartRefreshLayout.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_meber_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_meber_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_meber_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_meber_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_meber_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_meber_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.tv_meber_balence, "field 'mTvBalence'");
    target.mTvBalence = finder.castView(view, R.id.tv_meber_balence, "field 'mTvBalence'");
    view = finder.findRequiredView(source, R.id.tv_meber_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_meber_score, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.tv_meber_level, "field 'mTvLevel'");
    target.mTvLevel = finder.castView(view, R.id.tv_meber_level, "field 'mTvLevel'");
    view = finder.findRequiredView(source, R.id.tv_meber_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_meber_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_meber_cinema, "field 'mTvCinema'");
    target.mTvCinema = finder.castView(view, R.id.tv_meber_cinema, "field 'mTvCinema'");
    view = finder.findRequiredView(source, R.id.view_member_item, "field 'mLLMember'");
    target.mLLMember = finder.castView(view, R.id.view_member_item, "field 'mLLMember'");
    view = finder.findRequiredView(source, R.id.tv_meber_endtime, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_meber_endtime, "field 'mTvEndTime'");
  }

  /**
   * Sets every field assigned in bind back to null, in the same order, so the fragment no longer
   * holds its views. It does not remove the click listeners set on the views.
   */
  @Override public void unbind(T target) {
    target.mTvIntegral = null;
    target.mTvCardNumber = null;
    target.mTvBalance = null;
    target.mTvDiscount = null;
    target.mllBalance = null;
    target.mllIntegral = null;
    target.mllDiscount = null;
    target.mllmemberAdd = null;
    target.mrlMemberLogo = null;
    target.mimgMemberLogo = null;
    target.refreshLayout = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvNumber = null;
    target.mTvBalence = null;
    target.mTvScore = null;
    target.mTvLevel = null;
    target.mTvType = null;
    target.mTvCinema = null;
    target.mLLMember = null;
    target.mTvEndTime = null;
  }
}

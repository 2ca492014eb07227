/*
 * Binds the views and click handlers that MyFragment declares, working from the root view that
 * MyFragment.onCreateView inflates. bind looks up each id in that view, casts it to the field's
 * type and stores it in the target fragment. It also attaches debounced click listeners to eight
 * of those views. Every listener forwards to the single target.onClick, which branches on the view
 * id. unbind clears the stored view fields when the fragment's view is destroyed, leaving the
 * fragment holding no references to the old view tree.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

/**
 * The target's fields and onClick are package-private, so this binder has to sit in the same
 * package as MyFragment to assign them directly.
 */
public class MyFragment$$ViewBinder<T extends cn.com.dravolio.chinesecinema.ui.fragment.MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated layout root passed to ButterKnife.bind(this, view). findRequiredView
   * fails with the quoted description if an id is absent from that layout, so every id below must
   * exist in fragment_my.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up and then cast through the finder using the same id and description,
    // so a view of the wrong class also fails with a message naming the field.
    view = finder.findRequiredView(source, R.id.tm_my, "field 'topMenu'");
    target.topMenu = finder.castView(view, R.id.tm_my, "field 'topMenu'");
    view = finder.findRequiredView(source, R.id.my_sv, "field 'mSv'");
    target.mSv = finder.castView(view, R.id.my_sv, "field 'mSv'");
    // The head icon is both stored in a field and made clickable, so its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.iv_head_icon, "field 'mIvHeadIcon' and method 'onClick'");
    target.mIvHeadIcon = finder.castView(view, R.id.iv_head_icon, "field 'mIvHeadIcon'");
    // The debounced listener passes the clicked view itself to onClick, so the fragment can tell
    // which of the eight wired views fired by its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNickname = finder.castView(view, R.id.tv_nickname, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral'");
    target.mTvIntegral = finder.castView(view, R.id.tv_integral, "field 'mTvIntegral'");
    // The guess button is also stored and clickable, so a tap on it reaches the same onClick
    // branch as the other wired views.
    view = finder.findRequiredView(source, R.id.btn_guess, "field 'mBtnGuess' and method 'onClick'");
    target.mBtnGuess = finder.castView(view, R.id.btn_guess, "field 'mBtnGuess'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_my_order, "field 'mTvMyOrder'");
    target.mTvMyOrder = finder.castView(view, R.id.tv_my_order, "field 'mTvMyOrder'");
    view = finder.findRequiredView(source, R.id.tv_appraise, "field 'mTvAppraise'");
    target.mTvAppraise = finder.castView(view, R.id.tv_appraise, "field 'mTvAppraise'");
    // The logout button is stored without a listener here; MyFragment.init gives it its own click
    // handler that opens the logout confirmation.
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout'");
    target.mBtnLogout = finder.castView(view, R.id.btn_logout, "field 'mBtnLogout'");
    view = finder.findRequiredView(source, R.id.rl_appraise, "field 'mRlAppraise'");
    target.mRlAppraise = finder.castView(view, R.id.rl_appraise, "field 'mRlAppraise'");
    view = finder.findRequiredView(source, R.id.rl_my_login, "field 'mRlMyLogin'");
    target.mRlMyLogin = finder.castView(view, R.id.rl_my_login, "field 'mRlMyLogin'");
    view = finder.findRequiredView(source, R.id.rl_my_logout, "field 'mRlMyLogout'");
    target.mRlMyLogout = finder.castView(view, R.id.rl_my_logout, "field 'mRlMyLogout'");
    // The login and register buttons are likewise stored only; init attaches listeners that open
    // LoginActivity, with an isRegister extra for register.
    view = finder.findRequiredView(source, R.id.btn_my_login, "field 'mBtnMyLogin'");
    target.mBtnMyLogin = finder.castView(view, R.id.btn_my_login, "field 'mBtnMyLogin'");
    view = finder.findRequiredView(source, R.id.btn_my_register, "field 'mBtnMyRegister'");
    target.mBtnMyRegister = finder.castView(view, R.id.btn_my_register, "field 'mBtnMyRegister'");
    view = finder.findRequiredView(source, R.id.my_menu_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.my_menu_recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.menu_news, "field 'menu_news'");
    target.menu_news = finder.castView(view, R.id.menu_news, "field 'menu_news'");
    view = finder.findRequiredView(source, R.id.news_discount_layout, "field 'news_discount_layout'");
    target.news_discount_layout = finder.castView(view, R.id.news_discount_layout, "field 'news_discount_layout'");
    view = finder.findRequiredView(source, R.id.discount_layout, "field 'discount_layout'");
    target.discount_layout = finder.castView(view, R.id.discount_layout, "field 'discount_layout'");
    view = finder.findRequiredView(source, R.id.sr_fresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.sr_fresh_layout, "field 'refreshLayout'");
    // From here on, the six ids from btn_sign to login_menu_discount have no field in the
    // fragment; they are looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.btn_sign, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_recharge, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_menu_orders, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_menu_appraise, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_menu_news, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_menu_discount, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears exactly the twenty fields assigned in bind. The listeners set on the views stay on
   * those views, which are discarded along with the fragment's view.
   */
  @Override public void unbind(T target) {
    target.topMenu = null;
    target.mSv = null;
    target.mIvHeadIcon = null;
    target.mTvNickname = null;
    target.mTvBalance = null;
    target.mTvIntegral = null;
    target.mBtnGuess = null;
    target.mTvMyOrder = null;
    target.mTvAppraise = null;
    target.mBtnLogout = null;
    target.mRlAppraise = null;
    target.mRlMyLogin = null;
    target.mRlMyLogout = null;
    target.mBtnMyLogin = null;
    target.mBtnMyRegister = null;
    target.mRecyclerView = null;
    target.menu_news = null;
    target.news_discount_layout = null;
    target.discount_layout = null;
    target.refreshLayout = null;
  }
}

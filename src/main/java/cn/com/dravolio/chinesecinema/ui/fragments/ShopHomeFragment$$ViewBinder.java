/*
 * Binds the views of a ShopHomeFragment to its fields and routes clicks on twelve views to its
 * single onClick(View) method, following ButterKnife's ViewBinder contract. bind looks up each
 * view by resource id under source and casts it to the field's declared type. It stores the result
 * directly in the target, and for clickable views it then attaches a debouncing listener that
 * forwards to target.onClick. unbind nulls the twenty-six view fields. Everything is bound in one
 * pass, so a missing or mistyped view stops bind before the later fields are set.
 */
package cn.com.dravolio.chinesecinema.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

/**
 * ButterKnife finds this class by appending $$ViewBinder to the target's class name, so its name
 * and package must stay matched to ShopHomeFragment. T is bounded to that fragment so its
 * package-private fields can be assigned directly.
 */
public class ShopHomeFragment$$ViewBinder<T extends cn.com.dravolio.chinesecinema.ui.fragments.ShopHomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description passed with each id is used only in the error thrown when a lookup or
   * cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view with this id exists under source. Every id listed here
    // must therefore be in the layout, and a missing one fails at bind time instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    // castView converts the found view to the field type inferred from the assignment. It throws
    // with the same description if the view is of another class.
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.app_bar, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // shopBtn is both a field and a click target, so the lookup description names both uses. The
    // listener is attached to the same view object that was just stored.
    view = finder.findRequiredView(source, R.id.shopBtn, "field 'shopBtn' and method 'onClick'");
    target.shopBtn = finder.castView(view, R.id.shopBtn, "field 'shopBtn'");
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick. Every
    // listener here forwards to the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // target is bind's final parameter, which lets the anonymous listener capture it.
        target.onClick(p0);
      }
    });
    // Slot one takes its click on the image goodsIv1 itself. Slots two to five take clicks on
    // goodsIvLayout2..5 further down, so goodsIv2..5 are plain fields with no listener.
    view = finder.findRequiredView(source, R.id.goodsIv1, "field 'goodsIv1' and method 'onClick'");
    target.goodsIv1 = finder.castView(view, R.id.goodsIv1, "field 'goodsIv1'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The name, price and member-price text views of the five goods slots are bound in slot order
    // as fields only, and the fragment writes their text.
    view = finder.findRequiredView(source, R.id.goodsName1, "field 'goodsName1'");
    target.goodsName1 = finder.castView(view, R.id.goodsName1, "field 'goodsName1'");
    view = finder.findRequiredView(source, R.id.goodsPrice1, "field 'goodsPrice1'");
    target.goodsPrice1 = finder.castView(view, R.id.goodsPrice1, "field 'goodsPrice1'");
    view = finder.findRequiredView(source, R.id.goodsMemPrice1, "field 'goodsMemPrice1'");
    target.goodsMemPrice1 = finder.castView(view, R.id.goodsMemPrice1, "field 'goodsMemPrice1'");
    view = finder.findRequiredView(source, R.id.goodsIv2, "field 'goodsIv2'");
    target.goodsIv2 = finder.castView(view, R.id.goodsIv2, "field 'goodsIv2'");
    view = finder.findRequiredView(source, R.id.goodsName2, "field 'goodsName2'");
    target.goodsName2 = finder.castView(view, R.id.goodsName2, "field 'goodsName2'");
    view = finder.findRequiredView(source, R.id.goodsPrice2, "field 'goodsPrice2'");
    target.goodsPrice2 = finder.castView(view, R.id.goodsPrice2, "field 'goodsPrice2'");
    view = finder.findRequiredView(source, R.id.goodsMemPrice2, "field 'goodsMemPrice2'");
    target.goodsMemPrice2 = finder.castView(view, R.id.goodsMemPrice2, "field 'goodsMemPrice2'");
    view = finder.findRequiredView(source, R.id.goodsIv3, "field 'goodsIv3'");
    target.goodsIv3 = finder.castView(view, R.id.goodsIv3, "field 'goodsIv3'");
    view = finder.findRequiredView(source, R.id.goodsName3, "field 'goodsName3'");
    target.goodsName3 = finder.castView(view, R.id.goodsName3, "field 'goodsName3'");
    view = finder.findRequiredView(source, R.id.goodsPrice3, "field 'goodsPrice3'");
    target.goodsPrice3 = finder.castView(view, R.id.goodsPrice3, "field 'goodsPrice3'");
    view = finder.findRequiredView(source, R.id.goodsMemPrice3, "field 'goodsMemPrice3'");
    target.goodsMemPrice3 = finder.castView(view, R.id.goodsMemPrice3, "field 'goodsMemPrice3'");
    view = finder.findRequiredView(source, R.id.goodsIv4, "field 'goodsIv4'");
    target.goodsIv4 = finder.castView(view, R.id.goodsIv4, "field 'goodsIv4'");
    view = finder.findRequiredView(source, R.id.goodsName4, "field 'goodsName4'");
    target.goodsName4 = finder.castView(view, R.id.goodsName4, "field 'goodsName4'");
    view = finder.findRequiredView(source, R.id.goodsPrice4, "field 'goodsPrice4'");
    target.goodsPrice4 = finder.castView(view, R.id.goodsPrice4, "field 'goodsPrice4'");
    view = finder.findRequiredView(source, R.id.goodsMemPrice4, "field 'goodsMemPrice4'");
    target.goodsMemPrice4 = finder.castView(view, R.id.goodsMemPrice4, "field 'goodsMemPrice4'");
    view = finder.findRequiredView(source, R.id.goodsIv5, "field 'goodsIv5'");
    target.goodsIv5 = finder.castView(view, R.id.goodsIv5, "field 'goodsIv5'");
    view = finder.findRequiredView(source, R.id.goodsName5, "field 'goodsName5'");
    target.goodsName5 = finder.castView(view, R.id.goodsName5, "field 'goodsName5'");
    view = finder.findRequiredView(source, R.id.goodsPrice5, "field 'goodsPrice5'");
    target.goodsPrice5 = finder.castView(view, R.id.goodsPrice5, "field 'goodsPrice5'");
    view = finder.findRequiredView(source, R.id.goodsMemPrice5, "field 'goodsMemPrice5'");
    target.goodsMemPrice5 = finder.castView(view, R.id.goodsMemPrice5, "field 'goodsMemPrice5'");
    // From here on the views are click-only: the id is still required, but no field is assigned,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.allGoodsBtn, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // goodsIvLayout2 to goodsIvLayout5 map to the goods detail page for list positions one to four
    // in the fragment's onClick.
    view = finder.findRequiredView(source, R.id.goodsIvLayout2, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goodsIvLayout3, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goodsIvLayout4, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goodsIvLayout5, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // payGoodsBtn1 to payGoodsBtn5 open payment for positions zero to four. They are the last
    // bindings, so a missing pay button fails only after every field above has been set.
    view = finder.findRequiredView(source, R.id.payGoodsBtn1, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payGoodsBtn2, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payGoodsBtn3, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payGoodsBtn4, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payGoodsBtn5, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the twenty-six fields assigned in bind, in the same order. Any field added to
   * bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mBanner = null;
    target.collapsingToolbarLayout = null;
    target.refreshLayout = null;
    target.mAppBarLayout = null;
    target.mTvTitle = null;
    target.shopBtn = null;
    target.goodsIv1 = null;
    target.goodsName1 = null;
    target.goodsPrice1 = null;
    target.goodsMemPrice1 = null;
    target.goodsIv2 = null;
    target.goodsName2 = null;
    target.goodsPrice2 = null;
    target.goodsMemPrice2 = null;
    target.goodsIv3 = null;
    target.goodsName3 = null;
    target.goodsPrice3 = null;
    target.goodsMemPrice3 = null;
    target.goodsIv4 = null;
    target.goodsName4 = null;
    target.goodsPrice4 = null;
    target.goodsMemPrice4 = null;
    target.goodsIv5 = null;
    target.goodsName5 = null;
    target.goodsPrice5 = null;
    target.goodsMemPrice5 = null;
  }
}

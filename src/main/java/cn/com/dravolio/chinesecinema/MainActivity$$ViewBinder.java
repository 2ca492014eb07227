/*
 * Wires MainActivity to its layout. bind looks up each view by id in the source and casts it into
 * the matching package-private field of the activity. It also attaches click listeners that all
 * call the activity's single onClick(View), which then switches on the clicked view's id. Five tab
 * labels get both a field and a listener, five ll_ containers get only a listener, and the icons,
 * pager, snow view and badge get only a field. unbind clears every field that bind set, so the
 * activity stops holding those views.
 */
package cn.com.dravolio.chinesecinema;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.ui.widget.MyViewPager;
import cn.com.dravolio.chinesecinema.widget.snow.SnowView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is absent from the layout, findRequiredView throws and
   * binding stops at that point, leaving later fields null. The quoted text only names the field
   * or method for that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager_main, "field 'viewPagerMain'");
    target.viewPagerMain = finder.castView(view, R.id.viewPager_main, "field 'viewPagerMain'");
    view = finder.findRequiredView(source, R.id.tv_cinema, "field 'tvCinema' and method 'onClick'");
    target.tvCinema = finder.castView(view, R.id.tv_cinema, "field 'tvCinema'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap does not switch tabs twice. The anonymous listener captures target, which is
    // why that parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_information, "field 'tvInformation' and method 'onClick'");
    target.tvInformation = finder.castView(view, R.id.tv_information, "field 'tvInformation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onClick'");
    target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // MainActivity.setListeners later replaces the listeners on the cinema, shop, information and
    // my labels with the activity itself, so of the five labels only this one keeps a debounced
    // listener.
    view = finder.findRequiredView(source, R.id.tv_shopping_cart, "field 'tvShoppingCart' and method 'onClick'");
    target.tvShoppingCart = finder.castView(view, R.id.tv_shopping_cart, "field 'tvShoppingCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my, "field 'tvMy' and method 'onClick'");
    target.tvMy = finder.castView(view, R.id.tv_my, "field 'tvMy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_cinema, "field 'imgCinema'");
    target.imgCinema = finder.castView(view, R.id.img_cinema, "field 'imgCinema'");
    view = finder.findRequiredView(source, R.id.img_information, "field 'imgInformation'");
    target.imgInformation = finder.castView(view, R.id.img_information, "field 'imgInformation'");
    view = finder.findRequiredView(source, R.id.img_shop, "field 'imgShop'");
    target.imgShop = finder.castView(view, R.id.img_shop, "field 'imgShop'");
    view = finder.findRequiredView(source, R.id.img_shopping_cart, "field 'imgShoppingCart'");
    target.imgShoppingCart = finder.castView(view, R.id.img_shopping_cart, "field 'imgShoppingCart'");
    view = finder.findRequiredView(source, R.id.img_my, "field 'imgMy'");
    target.imgMy = finder.castView(view, R.id.img_my, "field 'imgMy'");
    view = finder.findRequiredView(source, R.id.main_snow, "field 'mSvMain'");
    target.mSvMain = finder.castView(view, R.id.main_snow, "field 'mSvMain'");
    view = finder.findRequiredView(source, R.id.red_point_tv, "field 'redPoint'");
    target.redPoint = finder.castView(view, R.id.red_point_tv, "field 'redPoint'");
    // The containers around each tab share the labels' click handling; onClick treats an ll_ id
    // and its tv_ id as the same tab.
    view = finder.findRequiredView(source, R.id.ll_cinema, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shop, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shopping_cart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_information, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Listeners stay attached to the views; only the references held by the activity are dropped.
   */
  @Override public void unbind(T target) {
    target.viewPagerMain = null;
    target.tvCinema = null;
    target.tvInformation = null;
    target.tvShop = null;
    target.tvShoppingCart = null;
    target.tvMy = null;
    target.imgCinema = null;
    target.imgInformation = null;
    target.imgShop = null;
    target.imgShoppingCart = null;
    target.imgMy = null;
    target.mSvMain = null;
    target.redPoint = null;
  }
}

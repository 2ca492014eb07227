/*
 * Binds twelve views of the synopsis fragment's layout to its fields by resource id when the
 * fragment's view is created, and clears the same fields again on unbind. Each lookup uses
 * findRequiredView, so a layout without one of these ids fails at bind time rather than leaving a
 * null field.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class CinemaSynopsisFragment$$ViewBinder<T extends CinemaSynopsisFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is found first and then cast to the type of
    // its target field, and the description string names that field in any failure message.
    View view;
    view = finder.findRequiredView(source, R.id.main_cinema_addre, "field 'main_addr'");
    target.main_addr = finder.castView(view, R.id.main_cinema_addre, "field 'main_addr'");
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'barLayout'");
    target.barLayout = finder.castView(view, R.id.app_bar, "field 'barLayout'");
    view = finder.findRequiredView(source, R.id.tab_FindFragment_title, "field 'tab_FindFragment_title'");
    target.tab_FindFragment_title = finder.castView(view, R.id.tab_FindFragment_title, "field 'tab_FindFragment_title'");
    view = finder.findRequiredView(source, R.id.vp_cinema_page, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_cinema_page, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.main_cinema_message, "field 'message'");
    target.message = finder.castView(view, R.id.main_cinema_message, "field 'message'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The field invitationImg is bound to the id img. The field and id names differ, so a change
    // to either one must be made here as well.
    view = finder.findRequiredView(source, R.id.img, "field 'invitationImg'");
    target.invitationImg = finder.castView(view, R.id.img, "field 'invitationImg'");
    view = finder.findRequiredView(source, R.id.imgad, "field 'imgad'");
    target.imgad = finder.castView(view, R.id.imgad, "field 'imgad'");
    view = finder.findRequiredView(source, R.id.announcement_banner, "field 'announcementBanner'");
    target.announcementBanner = finder.castView(view, R.id.announcement_banner, "field 'announcementBanner'");
    view = finder.findRequiredView(source, R.id.cl_announcement, "field 'clAnnouncement'");
    target.clAnnouncement = finder.castView(view, R.id.cl_announcement, "field 'clAnnouncement'");
  }

  @Override
  public void unbind(T target) {
    // Runs from ButterKnife.unbind in the fragment's onDestroyView. Setting every bound field to
    // null stops the fragment from holding views of a destroyed layout. Any field added in bind
    // needs a matching line here.
    target.main_addr = null;
    target.mBanner = null;
    target.barLayout = null;
    target.tab_FindFragment_title = null;
    target.viewPager = null;
    target.collapsingToolbarLayout = null;
    target.message = null;
    target.refreshLayout = null;
    target.invitationImg = null;
    target.imgad = null;
    target.announcementBanner = null;
    target.clAnnouncement = null;
  }
}

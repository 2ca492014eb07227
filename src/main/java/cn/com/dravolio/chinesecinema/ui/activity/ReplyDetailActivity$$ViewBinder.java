/*
 * Binds ReplyDetailActivity's ten view fields by id and routes clicks on the share and praise
 * views to the activity's onClick. Each lookup fails with the quoted name when its id is missing
 * from the layout, so every one of these views must exist in it. unbind clears the fields but
 * leaves the click listeners attached.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ReplyDetailActivity$$ViewBinder<T extends ReplyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topmenu, "field 'mTmTitle'");
    target.mTmTitle = finder.castView(view, R.id.topmenu, "field 'mTmTitle'");
    view = finder.findRequiredView(source, R.id.comment_edit, "field 'mEvContent'");
    target.mEvContent = finder.castView(view, R.id.comment_edit, "field 'mEvContent'");
    view = finder.findRequiredView(source, R.id.recycle, "field 'mRvReply'");
    target.mRvReply = finder.castView(view, R.id.recycle, "field 'mRvReply'");
    view = finder.findRequiredView(source, R.id.comment_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.comment_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.comment_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.comment_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.comment_reply, "field 'mTvReply'");
    target.mTvReply = finder.castView(view, R.id.comment_reply, "field 'mTvReply'");
    view = finder.findRequiredView(source, R.id.comment_prise_number, "field 'mTvPriseNumber'");
    target.mTvPriseNumber = finder.castView(view, R.id.comment_prise_number, "field 'mTvPriseNumber'");
    view = finder.findRequiredView(source, R.id.comment_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.comment_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.comment_cover, "field 'mImgIcon'");
    target.mImgIcon = finder.castView(view, R.id.comment_cover, "field 'mImgIcon'");
    // The refresh layout has to be bound here, before the activity's initRecycle attaches its
    // load-more and refresh listeners to it.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The share view posts the typed reply. Its id is what onClick switches on, so one handler
    // serves both views.
    view = finder.findRequiredView(source, R.id.comment_share, "method 'onClick'");
    // DebouncingOnClickListener lets one click through and ignores clicks on debounced views until
    // a re-enable task it posts to the main thread has run. This collapses a quick double tap into
    // one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // Clicks on the praise view reach the same onClick, which acts only on the share id.
    view = finder.findRequiredView(source, R.id.comment_prise, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTmTitle = null;
    target.mEvContent = null;
    target.mRvReply = null;
    target.mTvName = null;
    target.mTvContent = null;
    target.mTvReply = null;
    target.mTvPriseNumber = null;
    target.mTvDate = null;
    target.mImgIcon = null;
    target.refreshLayout = null;
  }
}

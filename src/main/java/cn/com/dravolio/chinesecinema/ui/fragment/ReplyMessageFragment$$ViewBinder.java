/*
 * Wires a ReplyMessageFragment to its inflated layout. bind looks up the views with ids recycle
 * and refreshLayout, fails if either is absent, and stores them in mRvReply and refreshLayout.
 * unbind clears both fields so the fragment stops holding those views.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ReplyMessageFragment$$ViewBinder<T extends ReplyMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle, "field 'mRvReply'");
    target.mRvReply = finder.<RecyclerView>castView(view, R.id.recycle, "field 'mRvReply'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.<SmartRefreshLayout>castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mRvReply = null;
    target.refreshLayout = null;
  }
}

/*
 * Binds the goods-comment screen's views into a CommentGoodsFragment: bind finds the RecyclerView
 * and the SmartRefreshLayout by ID, casts each one and stores it on the target, and unbind nulls
 * both so no view outlives the fragment's view.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommentGoodsFragment$$ViewBinder<T extends CommentGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle, "field 'mRvComments'");
    target.mRvComments = (RecyclerView) finder.castView(view, R.id.recycle, "field 'mRvComments'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRvComments = null;
    target.refreshLayout = null;
  }
}

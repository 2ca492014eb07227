/*
 * Binds the activity's views and click handling. bind looks up each required view in the source by
 * id, casts it into the matching field of the target, and attaches listeners to the create and
 * confirm buttons that forward to the target's onClick. unbind clears those six fields. bind must
 * run before the activity reads any of them.
 */
package cn.com.dravolio.chinesecinema.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

public class OrderRealNameListAcyivity$$ViewBinder<T extends cn.com.dravolio.chinesecinema.ui.activitys.OrderRealNameListAcyivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// field 'topMenu'
		view = finder.findRequiredView(source, R.id.topmenu, "field 'topMenu'");
		target.topMenu = finder.castView(view, R.id.topmenu, "field 'topMenu'");
		// field 'recycle'
		view = finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
		target.recycle = finder.castView(view, R.id.recycle, "field 'recycle'");
		// field 'refreshLayout'
		view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
		target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
		// field 'refreshHeader'
		view = finder.findRequiredView(source, R.id.refreshHeader, "field 'refreshHeader'");
		target.refreshHeader = finder.castView(view, R.id.refreshHeader, "field 'refreshHeader'");
		// field 'countTv'
		view = finder.findRequiredView(source, R.id.countTv, "field 'countTv'");
		target.countTv = finder.castView(view, R.id.countTv, "field 'countTv'");
		// field 'loadingLayout'
		view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
		target.loadingLayout = finder.castView(view, R.id.loadingLayout, "field 'loadingLayout'");
		// method onClick
		view = finder.findRequiredView(source, R.id.createBtn, "method 'onClick'");
		// The debouncing listener collapses rapid repeated taps, so a double tap reaches the
		// target's onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View view
			) {
				target.onClick(
					view
				);
			}
		});
		// method onClick
		view = finder.findRequiredView(source, R.id.comfirmBtn, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View view
			) {
				target.onClick(
					view
				);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.topMenu = null;
		target.recycle = null;
		target.refreshLayout = null;
		target.refreshHeader = null;
		target.countTv = null;
		target.loadingLayout = null;
	}
}

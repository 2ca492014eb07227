/*
 * Binds the LogoffUserActivity layout to its fields and click handler through ButterKnife. bind
 * looks up each view by id in the source, casts it to the field's declared type and stores it on
 * the target. Four clickable views get listeners that all forward to the target's single onClick,
 * which tells them apart by view id. unbind clears the stored fields.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

public class LogoffUserActivity$$ViewBinder<T extends LogoffUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id here
    // must exist in the layout. The view field is stored as a plain View, without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.cl_logoff, "field 'clLogoff'");
    target.clLogoff = finder.castView(view, R.id.cl_logoff, "field 'clLogoff'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // The debouncing listener suppresses rapid repeat taps, so one tap on confirm does not start
    // two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agreeCheck, "field 'agreeCheck'");
    target.agreeCheck = finder.castView(view, R.id.agreeCheck, "field 'agreeCheck'");
    view = finder.findRequiredView(source, R.id.codeBtn, "field 'codeBtn' and method 'onClick'");
    target.codeBtn = finder.castView(view, R.id.codeBtn, "field 'codeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phoneEdt, "field 'phoneEdt'");
    target.phoneEdt = finder.castView(view, R.id.phoneEdt, "field 'phoneEdt'");
    view = finder.findRequiredView(source, R.id.codeEdt, "field 'codeEdt'");
    target.codeEdt = finder.castView(view, R.id.codeEdt, "field 'codeEdt'");
    // back and tv_read_agree are looked up only to attach a listener. No field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_read_agree, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; the click listeners stay attached to the views.
    target.view = null;
    target.tvNotice = null;
    target.clLogoff = null;
    target.btnConfirm = null;
    target.agreeCheck = null;
    target.codeBtn = null;
    target.phoneEdt = null;
    target.codeEdt = null;
  }
}

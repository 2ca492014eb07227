/*
 * Wires the invitation screen into its activity. bind stores the title bar, the phone field and
 * the note text into the target. It also attaches a click listener to the confirm button that
 * forwards the click to target.onClick. unbind nulls the three fields.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

public class InvitationActivity$$ViewBinder<T extends InvitationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TopMenu) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'");
    target.etPhoneNum = (EditText) finder.castView(view, R.id.et_phone_num, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = (TextView) finder.castView(view, R.id.tv_text, "field 'tvText'");
    // The confirm button is looked up only to attach the listener and is never stored in a field.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * The button's listener stays attached after unbind. Only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.etPhoneNum = null;
    target.tvText = null;
  }
}

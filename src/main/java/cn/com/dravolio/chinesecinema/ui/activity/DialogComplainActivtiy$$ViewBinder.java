/*
 * Wires the complaint dialog's views into a DialogComplainActivtiy through ButterKnife. bind looks
 * up four required views by id in the given source, casts each one to its widget type and stores
 * it in a field of the target. It also routes clicks on the cancel icon and on the send button to
 * the target's single onClick method. unbind sets those fields back to null so the target stops
 * holding the views.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

public class DialogComplainActivtiy$$ViewBinder<T extends cn.com.dravolio.chinesecinema.ui.activity.DialogComplainActivtiy>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView throws, using the description text, when the id is not in the inflated
    // layout, so a layout mismatch shows up at bind time instead of as a null field later.
    View cancelView = (View)finder.findRequiredView(source, R.id.iv_cancel_complain, "field 'mIvCancelComplain' and method 'onClick'");
    target.mIvCancelComplain = ((ImageView)finder.castView(cancelView, R.id.iv_cancel_complain, "field 'mIvCancelComplain'"));
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap on cancel reaches onClick only once.
    cancelView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    target.mEtComplaint = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_complaint, "field 'mEtComplaint'"), R.id.et_complaint, "field 'mEtComplaint'"));
    View sendView = (View)finder.findRequiredView(source, R.id.btn_send_complain, "field 'mBtnSendComplain' and method 'onClick'");
    target.mBtnSendComplain = ((Button)finder.castView(sendView, R.id.btn_send_complain, "field 'mBtnSendComplain'"));
    sendView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    target.mRlComplain = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_complain, "field 'mRlComplain'"), R.id.rl_complain, "field 'mRlComplain'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.mIvCancelComplain = null;
    target.mEtComplaint = null;
    target.mBtnSendComplain = null;
    target.mRlComplain = null;
  }
}

/*
 * Connects a PayOnLineFragment's type selector, balance label, description label and amount field.
 * It routes clicks on the pay button to the fragment's onClick, and nulls the four fields on
 * unbind.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

public class PayOnLineFragment$$ViewBinder<T extends PayOnLineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field gets a required lookup and a cast. The quoted name is used when reporting a
        // missing id or a widget of the wrong type.
        view = finder.findRequiredView(source, R.id.rg_type, "field 'mRgType'");
        target.mRgType = (RadioGroup) finder.castView(view, R.id.rg_type, "field 'mRgType'");
        view = finder.findRequiredView(source, R.id.tv_account_balance, "field 'mTvBalance'");
        target.mTvBalance = (TextView) finder.castView(view, R.id.tv_account_balance, "field 'mTvBalance'");
        view = finder.findRequiredView(source, R.id.online_context, "field 'mTvContext'");
        target.mTvContext = (TextView) finder.castView(view, R.id.online_context, "field 'mTvContext'");
        view = finder.findRequiredView(source, R.id.et_sum, "field 'mTvSum'");
        target.mTvSum = (EditText) finder.castView(view, R.id.et_sum, "field 'mTvSum'");
        // The button itself is not stored in a field. It only gets a listener, which is why unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks that come right after one it has
        // accepted, so a quick double tap starts only one payment flow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields set in bind are cleared. The button listener set in bind is not removed
        // here.
        target.mRgType = null;
        target.mTvBalance = null;
        target.mTvContext = null;
        target.mTvSum = null;
    }
}

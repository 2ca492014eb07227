/*
 * Connects the views of an OtherMessageFragment's layout to its list, delete-bar and two button
 * fields, and nulls those fields again on unbind.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class OtherMessageFragment$$ViewBinder<T extends OtherMessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field is filled by a required lookup and then a cast. The quoted text names the
        // field, so a missing id or a wrong widget type is reported against that field. No lookup
        // depends on another.
        view = finder.findRequiredView(source, R.id.lv_my_message, "field 'mLvMyMessage'");
        target.mLvMyMessage = (ListView) finder.castView(view, R.id.lv_my_message, "field 'mLvMyMessage'");
        view = finder.findRequiredView(source, R.id.ll_delete_message, "field 'mLldeleteMessage'");
        target.mLldeleteMessage = (LinearLayout) finder.castView(view, R.id.ll_delete_message, "field 'mLldeleteMessage'");
        view = finder.findRequiredView(source, R.id.btn_delete_message, "field 'mBtnDeleteMessage'");
        target.mBtnDeleteMessage = (Button) finder.castView(view, R.id.btn_delete_message, "field 'mBtnDeleteMessage'");
        view = finder.findRequiredView(source, R.id.btn_selected_message, "field 'mBtnSelectedMessage'");
        target.mBtnSelectedMessage = (Button) finder.castView(view, R.id.btn_selected_message, "field 'mBtnSelectedMessage'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields after the view is gone stops the fragment from holding old widgets.
        // bind must run again before any of them is used.
        target.mLvMyMessage = null;
        target.mLldeleteMessage = null;
        target.mBtnDeleteMessage = null;
        target.mBtnSelectedMessage = null;
    }
}

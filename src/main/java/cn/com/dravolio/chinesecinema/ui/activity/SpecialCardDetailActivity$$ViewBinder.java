/*
 * Binds the seven view fields of the card detail screen to views in the inflated layout, and
 * clears them again on unbind. bind looks up each id with findRequiredView, which fails when the
 * view is missing, and castView converts it to the field's type. The quoted field text only labels
 * the field in failure messages. topMenu is found under the id title, not under an id of its own
 * name.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

public class SpecialCardDetailActivity$$ViewBinder<T extends SpecialCardDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Needs the layout to be inflated already, since every lookup is required; the activity calls
     * ButterKnife.bind after setContentView.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.topMenu = (TopMenu) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'topMenu'"), R.id.title, "field 'topMenu'");
        target.tvStartTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'"), R.id.tv_start_time, "field 'tvStartTime'");
        target.tvEndTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'"), R.id.tv_end_time, "field 'tvEndTime'");
        target.tvLastUseTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_last_use_time, "field 'tvLastUseTime'"), R.id.tv_last_use_time, "field 'tvLastUseTime'");
        target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.web_view, "field 'webView'"), R.id.web_view, "field 'webView'");
        target.btnUse = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_use, "field 'btnUse'"), R.id.btn_use, "field 'btnUse'");
        target.loadLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.loadingLayout, "field 'loadLayout'"), R.id.loadingLayout, "field 'loadLayout'");
    }

    /**
     * Nulls the same seven fields that bind set, so the target no longer refers to the views.
     */
    @Override
    public void unbind(T target) {
        target.topMenu = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvLastUseTime = null;
        target.webView = null;
        target.btnUse = null;
        target.loadLayout = null;
    }
}

/*
 * Shows a fixed refund-explanation page: onCreateView inflates the layout without attaching it,
 * binds refundTicketWeb and then loads the page into it.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;

public class RefundTicketFragment extends BaseFragment {
    WebView refundTicketWeb;
    View mainView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_refund_ticket, container, false);
        // Binding must come before initData, because initData uses refundTicketWeb.
        ButterKnife.bind(this, mainView);
        initData();
        return mainView;
    }

    private void initData() {
        refundTicketWeb.loadUrl("https://api.example/orderformExplain.html");
    }

}

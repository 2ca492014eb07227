/*
 * Shows the bind-member-card tab: onCreateView inflates its layout without attaching it to the
 * container, binds it and returns it for the pager to host.
 */
package cn.com.dravolio.chinesecinema.ui.jzyuis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;

public class JzyBindingMemberCardFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jzy_binding_member_card, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}

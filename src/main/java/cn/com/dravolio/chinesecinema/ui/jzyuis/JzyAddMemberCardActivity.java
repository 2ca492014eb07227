/*
 * Hosts a two-tab screen for adding a member card. onCreate inflates the layout, binds the views
 * and sets up the top bar, whose left icon finishes the activity. init then builds a register-card
 * fragment and a bind-card fragment and lets the pager move between them. The fragment list and
 * the title list go to the adapter side by side, so index 0 pairs the register fragment with 办理会员卡
 * and index 1 pairs the bind fragment with 绑定会员卡.
 */
package cn.com.dravolio.chinesecinema.ui.jzyuis;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.CinemaTabAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

import java.util.ArrayList;
import java.util.List;

public class JzyAddMemberCardActivity extends BaseActivity {
    TopMenu title;
    TabLayout tabLayout;
    ViewPager vp;
    private JzyRegisterMemberCardFragment registerMemberCardFragment;
    private JzyBindingMemberCardFragment bindingMemberCardFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jzy_add_membercard);
        // Binding must come before any use of title, tabLayout or vp, which stay null until then.
        ButterKnife.bind(this);
        title.setLeftIcon(R.mipmap.left);
        title.setTitle("添加会员卡");
        title.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        init();
    }

    private void init() {
        registerMemberCardFragment = new JzyRegisterMemberCardFragment();
        bindingMemberCardFragment = new JzyBindingMemberCardFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(registerMemberCardFragment);
        fragments.add(bindingMemberCardFragment);
        List<String> titles = new ArrayList<>();
        titles.add("办理会员卡");
        titles.add("绑定会员卡");
        CinemaTabAdapter adapter = new CinemaTabAdapter(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(adapter);
        // setupWithViewPager runs after the adapter is set, so the tabs are built from the
        // adapter's pages; fixed mode shows both tabs at once rather than scrolling them.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(vp);
    }
}

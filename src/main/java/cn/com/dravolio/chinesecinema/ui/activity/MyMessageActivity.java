/*
 * Shows a messages screen with two tabs, each backed by its own fragment, which the user switches
 * by tapping a tab or swiping the pager. onCreate binds the views and fills the parallel tags and
 * fragments lists in matching order. It then hands both lists to initTab, which builds the adapter
 * and ties the TabLayout to the pager. The back icon on the top menu closes the screen.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.CinemaTabAdapter;
import cn.com.dravolio.chinesecinema.ui.fragment.OtherMessageFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.ReplyMessageFragment;
import cn.com.dravolio.chinesecinema.ui.widget.MyViewPager;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseActivity {

    @Bind(R.id.mvp_integral)
    MyViewPager mMvpIntegral;
    @Bind(R.id.topmenu)
    TopMenu mTmTitle;
    @Bind(R.id.tab_FindFragment_title)
    TabLayout mTab;

    private FragmentPagerAdapter fAdapter;
    /**
     * Tab titles: entry i labels fragments entry i, so both lists must be filled in the same order
     * before initTab runs.
     */
    private List<String> tags = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private OtherMessageFragment otherMessageFragment;
    private ReplyMessageFragment replyMessageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_message);
        ButterKnife.bind(this);
        // These adds must come before initTab, which reads tags.get(0) and tags.get(1) directly
        // and passes both lists to the adapter.
        tags.add("系统");
        tags.add("回复");
        otherMessageFragment = new OtherMessageFragment();
        replyMessageFragment = new ReplyMessageFragment();
        fragments.add(otherMessageFragment);
        fragments.add(replyMessageFragment);
        initTab(mMvpIntegral, mTab, getSupportFragmentManager());
        mTmTitle.setLeftIcon(R.mipmap.left);
        mTmTitle.setTitle("消息");
        mTmTitle.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fixed mode gives each of the two tabs an equal share of the width. One tab is added per
     * label, and a CinemaTabAdapter is built over the same fragments and tags. setupWithViewPager
     * runs last, after the adapter is set, so that tab selection and page position follow each
     * other.
     */
    public void initTab(MyViewPager vp, TabLayout tl, FragmentManager fm) {
        //设置显示模式
        tl.setTabMode(TabLayout.MODE_FIXED);
        //添加选择卡
        tl.addTab(tl.newTab().setText(tags.get(0)));
        tl.addTab(tl.newTab().setText(tags.get(1)));

        fAdapter = new CinemaTabAdapter(fm, fragments, tags);
        // The page-change listener moves the tab indicator while the pager scrolls.
        vp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl));
        vp.setAdapter(fAdapter);
        //把TabLayout和ViewPager关联起来
        tl.setupWithViewPager(vp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the three view fields set in onCreate.
        ButterKnife.unbind(this);
    }
}

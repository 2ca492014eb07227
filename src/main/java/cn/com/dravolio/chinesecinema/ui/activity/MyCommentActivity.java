/*
 * Shows the user's own comments in three tabs (cinema, film and news), each backed by a fragment
 * in a ViewPager linked to a TabLayout, and lets the user select and delete them. Each fragment
 * hands its adapter and comment list to setAdapterInFragment, which stores them by tab position.
 * The top-right icon, the check-all button and the delete button then act on the adapter of
 * whichever tab is selected at that moment. A delete posts the chosen comment ids to that tab's
 * endpoint, and on a positive reply removes the same items from the stored list and leaves delete
 * mode. isDeleting and isCkeckedAll are shared by these handlers and are reset by showDelete,
 * hideDelete and page changes.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragmentActivity;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.bean.MyCommentList;
import cn.com.dravolio.chinesecinema.bean.User;
import cn.com.dravolio.chinesecinema.listener.CallBackValue;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.adapter.CinemaTabAdapter;
import cn.com.dravolio.chinesecinema.ui.adapter.MyCommentAdapter;
import cn.com.dravolio.chinesecinema.ui.fragment.CinemaCommentFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.InformationCommentFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.MyFilmCommentFragment;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Implements CallBackValue so the tab fragments can hand their adapter and list back to the
 * activity.
 */
public class MyCommentActivity extends BaseFragmentActivity implements CallBackValue {
    @Bind(R.id.tm_comment)
    TopMenu mTmComment;
    @Bind(R.id.btn_selected_comment)
    public Button mBtnSelectedComment;
    @Bind(R.id.btn_delete_comment)
    public Button mBtnDeleteComment;
    @Bind(R.id.ll_delete_comment)
    LinearLayout mLlDeleteComment;
    @Bind(R.id.mvp_comment)
    ViewPager mMvpComment;
    @Bind(R.id.tab_FindFragment_title)
    TabLayout mTabLayout;
    Activity mContext;
    User mUser;
    MyCommentList.Comment comment;
    List<Fragment> fragments;
    /**
     * True after check-all was pressed on the current tab; showDelete clears it and the check-all
     * handler flips it on each press.
     */
    public boolean isCkeckedAll;
    /**
     * Whether the delete bar is showing; the top-right icon reads it to choose between entering
     * and leaving delete mode.
     */
    public boolean isDeleting;
    private FragmentPagerAdapter fAdapter;
    private List<String> list_title;

    /**
     * Set only through setAdapterInFragment; every handler that reads them expects the fragment
     * for that tab to have registered first.
     */
    private MyCommentAdapter mCinemaCommentAdapter;
    private MyCommentAdapter mFilmCommentAdapter;
    private MyCommentAdapter mInformationCommentAdapter;
    /**
     * The lists the fragments passed in, stored by reference, so the removals in delComment change
     * those same list objects.
     */
    private List<MyCommentList.Comment> cinames;
    private List<MyCommentList.Comment> films;
    private List<MyCommentList.Comment> news;
    /**
     * Items picked by the latest deleteComment call; delComment's reply handler removes exactly
     * these from the tab's list.
     */
    private List<MyCommentList.Comment> comments;
    int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_comment);
        mContext = this;
        ButterKnife.bind(this);
        init();
    }

    /**
     * Hands every touch event to each registered non-null listener before normal dispatch; the
     * listeners' return values are ignored and never stop the event.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (MyOnTouchListener listener : onTouchListeners) {
            if (listener != null) {
                listener.onTouch(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 10 is only the starting capacity, not a limit on how many listeners can register.
     */
    private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<MyOnTouchListener>(10);

    public void registerMyOnTouchListener(MyOnTouchListener onTouchListener) {
        onTouchListeners.add(onTouchListener);
    }

    public void unregisterMyOnTouchListener(MyOnTouchListener onTouchListener) {
        // Removal matches by equals, so the listener object that was registered must be the one
        // passed here.
        onTouchListeners.remove(onTouchListener);
    }

    @Override
    public void setAdapterInFragment(MyCommentAdapter adapter, List<MyCommentList.Comment> list, int position) {

        // Positions follow the fragment order in initFragment (0 cinema, 1 film, 2 news); any
        // other position is ignored.
        switch (position) {
            case 0:
                mCinemaCommentAdapter = adapter;
                cinames = list;
                break;
            case 1:
                mFilmCommentAdapter = adapter;
                films = list;
                break;
            case 2:
                mInformationCommentAdapter = adapter;
                news = list;
                break;
        }
    }

    private void init() {
        mUser = mSPUtils.getUser();
        mTmComment.setLeftIcon(R.mipmap.left);
        mTmComment.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                MyCommentActivity.this.finish();
            }
        });
        mTmComment.setTitle(mContext.getString(R.string.my_comment));
        mTmComment.setRightIcon(R.mipmap.delete);
        mTmComment.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                // The action targets the tab selected now; on tab 1, for example, the film adapter
                // enters or leaves delete mode.
                int position = mTabLayout.getSelectedTabPosition();
                if (isDeleting) {
                    // hideDelete only hides the bar and clears the flag, so the adapter is
                    // switched off separately below.
                    hideDelete();
                    switch (position) {
                        case 0:
                            mCinemaCommentAdapter.setDeleting(false);
                            break;
                        case 1:
                            mFilmCommentAdapter.setDeleting(false);
                            break;
                        case 2:
                            mInformationCommentAdapter.setDeleting(false);
                            break;
                    }
                } else {
                    // showDelete also resets the check-all flag and both button labels, so each
                    // delete session starts with the check-all label and a plain delete label.
                    showDelete();
                    switch (position) {
                        case 0:
                            mCinemaCommentAdapter.setDeleting(true);
                            break;
                        case 1:
                            mFilmCommentAdapter.setDeleting(true);
                            break;
                        case 2:
                            mInformationCommentAdapter.setDeleting(true);
                            break;
                    }
                }
            }
        });
        mBtnSelectedComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mTabLayout.getSelectedTabPosition();
                // Toggles between clearing all selections and selecting all; the flag is flipped
                // at the end, after the labels are updated.
                if (isCkeckedAll) {
                    switch (position) {
                        case 0:
                            mCinemaCommentAdapter.cleanStatus();
                            break;
                        case 1:
                            mFilmCommentAdapter.cleanStatus();
                            break;
                        case 2:
                            mInformationCommentAdapter.cleanStatus();
                            break;
                    }
                    mBtnDeleteComment.setText(R.string.delete);
                    mBtnDeleteComment.setTextColor(mContext.getResources().getColor(R.color.textcolor_88));
                    mBtnSelectedComment.setText(R.string.check_all);
                } else {
                    switch (position) {
                        case 0:
                            mCinemaCommentAdapter.checkAll();
                            // After checkAll the label shows the adapter's getCount(); five
                            // comments, for example, give the delete label with 5 in parentheses.
                            mBtnDeleteComment.setText("删除(" + mCinemaCommentAdapter.getCount() + ")");
                            break;
                        case 1:
                            mFilmCommentAdapter.checkAll();
                            mBtnDeleteComment.setText("删除(" + mFilmCommentAdapter.getCount() + ")");
                            break;
                        case 2:
                            mInformationCommentAdapter.checkAll();
                            mBtnDeleteComment.setText("删除(" + mInformationCommentAdapter.getCount() + ")");
                            break;
                    }
                    // Switches the delete label from the textcolor_88 colour to total_price while
                    // everything is checked.
                    mBtnDeleteComment.setTextColor(mContext.getResources().getColor(R.color.total_price));
                    mBtnSelectedComment.setText(R.string.cancel_ckeck_all);
                }
                isCkeckedAll = !isCkeckedAll;
            }
        });
        mBtnDeleteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab posts to its own delete endpoint, and delComment later compares the URL
                // string to know which list to update.
                int position = mTabLayout.getSelectedTabPosition();
                switch (position) {
                    case 0:
                        deleteComment(mCinemaCommentAdapter,
                                "https://platform.cinema-api.example/Api/Comment/deleteCinemaComment");
                        break;
                    case 1:
                        deleteComment(mFilmCommentAdapter,
                                "https://platform.cinema-api.example/Api/Comment/deleteMovieComment");
                        break;
                    case 2:
                        deleteComment(mInformationCommentAdapter,
                                "https://platform.cinema-api.example/Api/Comment/deleteNewsComment");
                        break;
                }
            }
        });
        initFragment();
    }

    private void initFragment() {
        // The order here fixes the tab positions used by setAdapterInFragment and by every switch:
        // 0 cinema, 1 film, 2 news.
        fragments = new ArrayList<>();
        fragments.add(new CinemaCommentFragment());
        fragments.add(new MyFilmCommentFragment());
        fragments.add(new InformationCommentFragment());
        list_title = new ArrayList<>();
        list_title.add("影院");
        list_title.add("电影");
        list_title.add("资讯");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // 为TabLayout添加tab名称
        mTabLayout.addTab(mTabLayout.newTab().setText(list_title.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(list_title.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(list_title.get(2)));

        fAdapter = new CinemaTabAdapter(getSupportFragmentManager(), fragments, list_title);
        mMvpComment.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mMvpComment.setAdapter(fAdapter);
        mTabLayout.setupWithViewPager(mMvpComment);
        // A limit of 2 with three pages keeps all three fragments alive, so each tab's adapter
        // stays registered while the user swipes.
        mMvpComment.setOffscreenPageLimit(2);
        mMvpComment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Any page change leaves delete mode and turns delete mode off on the adapter of
                // the page now selected.
                hideDelete();
                switch (position) {
                    case 0:
                        mCinemaCommentAdapter.setDeleting(false);
                        break;
                    case 1:
                        mFilmCommentAdapter.setDeleting(false);
                        break;
                    case 2:
                        mInformationCommentAdapter.setDeleting(false);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Enters delete mode: resets check-all, restores the plain delete label and its textcolor_88
     * colour, and shows the delete bar.
     */
    public void showDelete() {
        isDeleting = true;
        isCkeckedAll = false;
        mBtnDeleteComment.setText(R.string.delete);
        mBtnDeleteComment.setTextColor(mContext.getResources().getColor(R.color.textcolor_88));
        mBtnSelectedComment.setText(R.string.check_all);
        mLlDeleteComment.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves check-all and the labels untouched; showDelete resets them the next time delete mode
     * is entered.
     */
    public void hideDelete() {
        isDeleting = false;
        mLlDeleteComment.setVisibility(View.GONE);
    }

    /**
     * Three cases. With nothing selected it shows a toast and sends nothing. With one item it uses
     * getSelectedItem. With more it walks the adapter's status map, keeps the keys whose value is
     * true and joins their ids with commas, so ids 12, 15 and 20 are sent as "12,15,20".
     */
    private void deleteComment(MyCommentAdapter adapter, final String url) {
        count = adapter.getSelectedCount();
        if (count != 0) {
            // A fresh list is made only when something will be sent; with zero selected the
            // previous selection stays in the field.
            comments = new ArrayList<>();
        }
        if (count == 0) {
            ToastUtils.showShortToast(mContext, "请选择要删除的评论");
        } else if (count == 1) {
            comment = (MyCommentList.Comment) adapter.getSelectedItem();
            comments.add(comment);
            delComment(url, comment.id);
        } else {
            int i = 0;
            // Sized by getSelectedCount, so it expects that count to equal the number of true
            // entries in status.
            String[] ids = new String[count];
            HashMap<Integer, Boolean> status = adapter.status;
            for (Integer key : status.keySet()) {
                if (status.get(key)) {
                    comment = (MyCommentList.Comment) adapter.getItem(key);
                    comments.add(comment);
                    ids[i] = comment.id;
                    i++;
                }
            }
            delComment(url, TextUtils.join(",", ids));
        }
    }

    /**
     * Posts the id string, single or comma-joined, as comment_id; the reply's is_ok decides
     * whether the local lists change.
     */
    private void delComment(final String url, String id) {
        HttpConnect.post(url, mSPUtils, mContext)
                .addParams("comment_id", id)
                .build().execute(new DCallback<IsOK>() {
            @Override
            public void onResponse(IsOK deleteComment) {
                // ButterKnife.unbind in onDestroy nulls the bound views, so a reply that arrives
                // after the activity is destroyed stops here.
                if (mLlDeleteComment == null) {
                    return;
                }
                if (deleteComment.is_ok) {
                    // The URL picks the tab: its list loses every item in comments, matched by
                    // equals, then its adapter leaves delete mode and refreshes.
                    if ("https://platform.cinema-api.example/Api/Comment/deleteCinemaComment".equals(url)) {
                        for (MyCommentList.Comment c : comments) {
                            cinames.remove(c);
                        }
                        mCinemaCommentAdapter.setDeleting(false);
                        mCinemaCommentAdapter.notifyDataSetChanged();
                        hideDelete();
                    }
                    if ("https://platform.cinema-api.example/Api/Comment/deleteMovieComment".equals(url)) {
                        for (MyCommentList.Comment c : comments) {
                            films.remove(c);
                        }
                        mFilmCommentAdapter.setDeleting(false);
                        mFilmCommentAdapter.notifyDataSetChanged();
                        hideDelete();
                    }
                    if ("https://platform.cinema-api.example/Api/Comment/deleteNewsComment".equals(url)) {
                        for (MyCommentList.Comment c : comments) {
                            news.remove(c);
                        }
                        mInformationCommentAdapter.setDeleting(false);
                        mInformationCommentAdapter.notifyDataSetChanged();
                        hideDelete();
                    }
                    // Shown for any is_ok reply, whichever URL matched.
                    ToastUtils.showShortToast(mContext, "删除成功");
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Implemented by code that registers through registerMyOnTouchListener to receive raw touch
     * events.
     */
    public interface MyOnTouchListener {
        public boolean onTouch(MotionEvent ev);
    }
}

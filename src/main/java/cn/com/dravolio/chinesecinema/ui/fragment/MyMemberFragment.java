/*
 * Builds a member-benefits list whose first row is the user's card slot and whose later rows are
 * bundles. initView creates the adapter over mDatas with a null placeholder at index 0, and
 * onViewCreated attaches it to the RecyclerView. For a logged-in user, initData then starts two
 * independent loads: the presenter's bundle request, answered through onSuccess, and a direct card
 * request. The card replaces index 0 in place while bundles are appended after it, so either
 * answer may arrive first.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.MvpFragment;
import cn.com.dravolio.chinesecinema.bean.CoillingInfo;
import cn.com.dravolio.chinesecinema.bean.MemberCard;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.presenter.MemberPresenter;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.MyMemberAdapter;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的会员权益: the bound member card, or the add entry when there is none, then the user's
 * bundles that MemberPresenter.loadCoillings hands over.
 */
public class MyMemberFragment extends MvpFragment<MemberPresenter> {

    /**
     * Looked up in onViewCreated, not in initView.
     */
    RecyclerView mRvMyMember;

    /**
     * Index 0 holds the MemberCard.CardInfo, or null for "no card"; MyMemberAdapter reads it so.
     */
    private List<Object> mDatas = new ArrayList<>();
    private MyMemberAdapter adapter;

    @Override
    public int getLayoutid() {
        return R.layout.fragment_my_member;
    }

    @Override
    protected MemberPresenter initPresener() {
        return new MemberPresenter();
    }

    @Override
    public void initView() {
        // Reserves index 0 before any load can answer, so the card's set(0, ...) and the appended
        // bundles never collide.
        mDatas.add(null);
        adapter = new MyMemberAdapter(mContext, mDatas);
        // Every part of the card row leads to the card page, where a card is bound or unbound.
        adapter.setOnClickListener(new MyMemberAdapter.OnClickListener() {
            @Override
            public void onViewClick(View v, int position) {
                // Only the card row at index 0 reacts; clicks on bundle rows are ignored here.
                if (position == 0) {
                    Intent intent = new Intent(mContext, ReuseActivity.class);
                    intent.putExtra("pageId", 25);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRvMyMember = (RecyclerView) view.findViewById(R.id.rv_my_member);
        mRvMyMember.setLayoutManager(new LinearLayoutManager(mContext));
        // adapter comes from initView, which therefore has to run before this.
        mRvMyMember.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Without a login no request is sent, and the list keeps only the add entry.
        if (!isLogin()) {
            return;
        }
        presenter.loadCoillings(mUser.token);
        loadCardInfo();
    }

    private void loadCardInfo() {
        HttpConnect.post("https://platform.cinema.example/Api/User/getCardInfo", mSpUtils, mContext)
                .build()
                .execute(new DCallback<MemberCard>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed card request only reports the connection error; index 0 stays
                        // null.
                        connectError();
                    }

                    @Override
                    public void onResponse(MemberCard response) {
                        // Anything but a card leaves the add entry in place.
                        if (isSuccess(response) && response.cardInfo != null) {
                            mDatas.set(0, response.cardInfo);
                            // Only the first row is redrawn; the bundle rows are left as they are.
                            adapter.notifyItemChanged(0);
                        }
                    }
                });
    }

    @Override
    public void onSuccess(Object result) {
        // The bundle response from presenter.loadCoillings arrives here as an Object and is cast
        // to CoillingInfo.
        CoillingInfo info = (CoillingInfo) result;
        if (isSuccessPublic(info) && info.getContent().getCoilingInfo() != null) {
            // Appended behind index 0, so a card already set there keeps its place; a null bundle
            // list adds nothing.
            mDatas.addAll(info.getContent().getCoilingInfo());
            adapter.notifyDataSetChanged();
        }
    }

}

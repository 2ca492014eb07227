/*
 * Shows the current user's followed cinemas. On view creation it binds the list view, shows
 * progress and posts the user id to the star-list endpoint. On success it fills a
 * CinemaListAdapter in attentive mode with the response list, and tapping a row opens the detail
 * screen for that cinema. The list view is unbound again in onDestroyView.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.Cinema;
import cn.com.dravolio.chinesecinema.bean.Theatre;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.activity.CinemaDetailActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.CinemaListAdapter;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AttentionCinemaFragment extends BaseFragment {

    /**
     * Replaced by the response list on success. The click listener looks up rows here by position,
     * so it must stay the same list the adapter was given.
     */
    List<Cinema> data = new ArrayList<>();
    ListView mLvAttentionCinema;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSate) {
        View view = inflater.inflate(R.layout.fragment_cinema_list, container, false);
        // Binding must happen before init, because the network reply writes into
        // mLvAttentionCinema.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        showProgress();
        HttpConnect.post("https://api.example/Api/User/starList", mSpUtils, mContext)
                .addParams("user_id", mUser.id)
                .build()
                .execute(new DCallback<Theatre>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(Theatre response) {
                        // Code 46005 is handled before isSuccess. The user gets a "no followed
                        // cinemas yet" toast with the server message appended, progress is closed,
                        // and no adapter is set.
                        if (response.code == 46005) {
                            ToastUtils.showShortToast(mContext, "你还没有关注影院！" + response.message);
                            closeProgress();
                            return;
                        }
                        if (isSuccess(response)) {
                            showAttentionCinema(response);
                            closeProgress();
                        }
                    }
                });
    }

    private void showAttentionCinema(Theatre response) {
        data = response.list;
        // The adapter receives the same list object as data, so a position from the click maps to
        // the same Cinema in both.
        CinemaListAdapter adapter = new CinemaListAdapter(mContext, data,response.cinema);
        adapter.setIsAttentive(true);
        mLvAttentionCinema.setAdapter(adapter);
        mLvAttentionCinema.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, CinemaDetailActivity.class);
                intent.putExtra("cinemaId", data.get(position).getCinema_id());
                startActivity(intent);
                // The host activity is finished after starting the detail screen, so going back
                // from the detail does not return to this list.
                mContext.finish();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list field, so the view is not reached through it after the view is
        // destroyed.
        ButterKnife.unbind(this);

    }
}

/*
 * Fetches the list of cinemas once, when the view is created, and shows it in a ListView; tapping
 * a row opens that cinema's detail screen. init sends the request, and only a successful reply
 * reaches showCinemaList. showCinemaList builds the adapter from the cinema list and the current
 * cinema and sets up the row click. The progress is closed on any reply.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.Theatre;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.activity.CinemaDetailActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.CinemaListAdapter;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import okhttp3.Call;

public class CinemaListFragment extends BaseFragment {
    @Bind(R.id.lv_cinema_list)
    ListView mLvCinemaList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters declared on the layout's root element
        // are not applied.
        View view = inflater.inflate(R.layout.fragment_cinema_list, null);
        ButterKnife.bind(this, view);
        init();

        return view;
    }

    private void init() {
        showProgress();
        HttpConnect.post("https://platform.example/Api/Pub/cinemaList", mSpUtils, mContext).build().execute(new DCallback<Theatre>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Theatre response) {
                if (isSuccess(response)) {
                    showCinemaList(response);
                }
                closeProgress();
            }
        });
    }

    private void showCinemaList(final Theatre theatre) {
        // The reply may arrive after the activity has started finishing or after onDestroyView
        // unbound the list; in those cases nothing is shown.
        if(mContext.isFinishing() || mLvCinemaList == null){
            return;
        }
        CinemaListAdapter adapter = new CinemaListAdapter(mContext, theatre.cinemas, theatre.cinema);
        adapter.setIsAttentive(false);
        mLvCinemaList.setAdapter(adapter);
        mLvCinemaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(mContext, CinemaDetailActivity.class);
                // position is used as a direct index into theatre.cinemas, so the adapter's rows
                // must follow that list's order.
                i.putExtra("cinemaId", theatre.cinemas.get(position).getCinema_id());
                startActivity(i);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}

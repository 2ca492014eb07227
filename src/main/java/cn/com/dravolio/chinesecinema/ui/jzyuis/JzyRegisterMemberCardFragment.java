/*
 * Shows the register-card tab: the stored cinema name, a row that opens the cinema picker and a
 * list of member card levels fetched from the server. Views are bound in onCreateView, and every
 * onResume reruns init. init reads the stored name, rewires the row, attaches a fresh adapter and
 * starts the request whose reply fills that adapter. Because init reruns on resume, a name stored
 * while another screen was in front shows when this tab comes back.
 */
package cn.com.dravolio.chinesecinema.ui.jzyuis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.JzyMemberCardBean;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.activity.CinamesActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.JzyMemberAdapter;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import okhttp3.Call;

public class JzyRegisterMemberCardFragment extends BaseFragment {
    LinearLayout llCinema;
    TextView tvCinemaName;
    RecyclerView rvMember;
    JzyMemberAdapter memberAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jzy_register_member_card, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    private void init() {
        // Falls back to the 请选择影院 prompt when nothing is stored under user_cinema_name.
        String name = mSpUtils.getString("user_cinema_name", "请选择影院");
        tvCinemaName.setText(name);
        llCinema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CinamesActivity.class);
                startActivity(intent);
            }
        });
        // A new adapter replaces the old one on each resume, so the list starts empty until the
        // new reply arrives.
        memberAdapter = new JzyMemberAdapter(getActivity());
        rvMember.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMember.setAdapter(memberAdapter);
        getMemberCards();
    }

    private void getMemberCards() {
        // Requests the first page with a page size of 20; page numbering starts at 0 here.
        HttpConnect.post("https://platform.example/Api/vip_card/cardLevelList", mSpUtils, getActivity())
                .addParams("page", "0")
                .addParams("size", "20")
                .build()
                .execute(new DCallback<JzyMemberCardBean>() {
                    @Override
                    public void onError(Call call, final Exception e) {
                    }

                    @Override
                    public void onResponse(JzyMemberCardBean response) {
                        // Errors are ignored, and an unsuccessful or empty reply leaves the fresh
                        // adapter untouched, so the list then stays empty.
                        if (response.isSuccessful()) {
                            if (response.list != null && response.list.size() > 0) {
                                memberAdapter.setData(response.list);
                            }
                        }
                    }
                });
    }
}

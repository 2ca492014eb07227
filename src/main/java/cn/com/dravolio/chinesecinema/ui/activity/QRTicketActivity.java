/*
 * Lists the seats of one order as separate tickets. onCreate reads a QRTicketInfo from the intent
 * and makes one copy of it for each entry in its ticket list, with that entry set as the seat. It
 * then hands the copies to a QRTicketAdapter in a vertical RecyclerView.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.QRTicketInfo;
import cn.com.dravolio.chinesecinema.ui.adapter.QRTicketAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

import java.util.ArrayList;
import java.util.List;

public class QRTicketActivity extends BaseActivity {
    RecyclerView mRecyclerView;
    TopMenu topMenu;
    private QRTicketInfo info;
    private List<QRTicketInfo> infos = new ArrayList<>();
    private QRTicketAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrticket);
        ButterKnife.bind(this);
        topMenu.setLeftIcon(R.mipmap.left);
        topMenu.setTitle("电影票");
        topMenu.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // With no extra, or with a null ticket list, infos stays empty and the list shows no rows.
        info = (QRTicketInfo) getIntent().getSerializableExtra("QRTicketInfo");
        if (null != info){
            List<QRTicketInfo.TicketBean> beans = info.getTicketInfo();
            if (null != beans){
                for (int i=0;i<beans.size();i++){
                    // Each row is its own copy of info, with its own seat.
                    QRTicketInfo row = new Gson().fromJson(new Gson().toJson(info), QRTicketInfo.class);
                    // Setting the seat on info itself would change one shared object, and every
                    // row would then show the last seat. The JSON round trip through Gson gives
                    // each row a separate object.
                    row.setSeat(beans.get(i));
                    infos.add(row);
                }
            }
        }
        initRecycle();
    }

    private void initRecycle() {
        adapter = new QRTicketAdapter(mContext,infos);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Fixed size tells RecyclerView that adapter changes do not alter its own size, so it can
        // skip relaying out the whole view.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }
}

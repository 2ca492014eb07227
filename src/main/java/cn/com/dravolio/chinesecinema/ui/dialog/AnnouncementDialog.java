/*
 * Shows a list of announcements in a styled dialog. The constructor stores the caller's list, and
 * onCreate inflates the layout and binds that list to a vertical RecyclerView through an
 * AdAdapter.
 */
package cn.com.dravolio.chinesecinema.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.AnnouncementListBean;
import cn.com.dravolio.chinesecinema.ui.adapter.AdAdapter;

import java.util.List;

public class AnnouncementDialog extends Dialog {

    Context context;
    RecyclerView rvAds;
    AdAdapter adapter;
    private List<AnnouncementListBean.Announcement> list;


    public AnnouncementDialog(Context context, List<AnnouncementListBean.Announcement> list) {
        super(context, R.style.dialog);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_announcement);
        rvAds = findViewById(R.id.rv_ad);
        initAdRv();

    }

    /**
     * Runs once from onCreate, after the views exist. The list is handed to the adapter only here,
     * so it must be supplied at construction; later changes to it need another notify call on the
     * adapter.
     */
    private void initAdRv() {
        adapter = new AdAdapter(context);
        rvAds.setLayoutManager(new LinearLayoutManager(context));
        rvAds.setAdapter(adapter);
        adapter.setAdList(list);
        adapter.notifyDataSetChanged();
    }
}

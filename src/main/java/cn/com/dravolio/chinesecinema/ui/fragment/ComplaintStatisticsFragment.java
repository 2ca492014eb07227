/*
 * Shows the user's complaints in a list, reusing the film-comment layout. onCreateView binds the
 * views and sends one POST for page 0. The callback either shows the empty-state layout for code
 * 46005 or passes a successful response's list to showComplait. That method sets the empty-state
 * visibility, then builds a ComplaintAdapter over the returned list or refills the list it already
 * holds.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.ComplaintList;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.adapter.ComplaintAdapter;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import java.util.List;

import okhttp3.Call;

public class ComplaintStatisticsFragment extends BaseFragment {

    ListView mLvComplaintList;
    RelativeLayout noDataLayout;

    /**
     * After the first build this is the list object from the response, shared with the adapter, so
     * later loads clear and refill it instead of replacing it.
     */
    List<ComplaintList.Complaint> complaints;
    private ComplaintAdapter complaintAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_of_film, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;

    }
    private void init(){
        loadComplaint(0,0);
    }

    private void loadComplaint(int page, int size){
        int s = size;
        // init passes size 0, so 10 is sent; page and size travel as strings.
        if(s==0){
            s = 10;
        }
        showProgress();
        HttpConnect.post("https://platform.cinema.example/Api/Comment/myComplaint",mSpUtils,mContext,page+"",s+"")
                .build()
                .execute(new DCallback<ComplaintList>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }


                    @Override
                    public void onResponse(ComplaintList complaintList) {
                        // The layout is null once onDestroyView has unbound the views, so a late
                        // response only closes the progress and returns.
                        if (noDataLayout == null){
                            closeProgress();
                            return;
                        }
                        if (complaintList.code == 46005){
                            ToastUtils.showShortToast(mContext,"你还没有投诉信息！");
                            noDataLayout.setVisibility(View.VISIBLE);
                            closeProgress();
                        }else{
                            if (isSuccess(complaintList)){
                                showComplait(complaintList.list);
                                closeProgress();
                            }
                        }
                    }
                });
    }

    private void showComplait(List<ComplaintList.Complaint> complaints){
        // Worked example: a first response of 3 complaints hides the empty layout and builds the
        // adapter; a second response of 0 shows it, and the refill branch empties the held list.
        if (complaints!=null && complaints.size()>0){
            noDataLayout.setVisibility(View.GONE);
        }else{
            noDataLayout.setVisibility(View.VISIBLE);
        }
        // The adapter is created only when no non-empty list is held or the list view has no
        // adapter. Otherwise, the held list is refilled in place and the adapter is notified.
        if (this.complaints!=null && (this.complaints==null || this.complaints.size()>0) && mLvComplaintList.getAdapter()!=null){
            this.complaints.clear();
            this.complaints.addAll(complaints);
            complaintAdapter.notifyDataSetChanged();
        }else{
            this.complaints=complaints;
            complaintAdapter = new ComplaintAdapter(mContext,this.complaints);
            mLvComplaintList.setAdapter(complaintAdapter);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}

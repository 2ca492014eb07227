/*
 * Shows a list of news items for one category, backed by the shared news list. Creating the view
 * requests the first page and registers for the read-number broadcast, which reloads the first
 * page. setListAdapter handles each response and uses the isPullDown and isPullUp flags to decide
 * whether to replace the list or append to it. onDestroyView releases the bindings and the
 * receiver.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.Information;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.EndLessOnScrollListener;
import cn.com.dravolio.chinesecinema.ui.adapter.InformationRAdapter;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class InfromationNewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

	@Bind(R.id.lv_information_news)
	RecyclerView mRecyclerView;
	@Bind(R.id.id_swipe_ly)
	SwipeRefreshLayout refreshLayout;
	private InformationRAdapter informationAdapter;
	LinearLayoutManager linearLayoutManager;
	Receiver receiver;
	EndLessOnScrollListener endLess;

	int page;
	/**判断是否是上拉加载更多**/
	boolean isPullUp;
	/**判断是否是刷新**/
	boolean isPullDown;

	/**
	 * Sent as the category parameter on each request. Set it through setCategory before the view
	 * is created, because the first load starts in onCreateView.
	 */
	int category = 0;

	/**
	 * Shared by reference with the adapter, so every change is followed by notifyDataSetChanged.
	 */
	List<Information.News> news = new ArrayList<>();


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_information_news,
				container, false);
		ButterKnife.bind(this, view);
		init();
		initRecycle();
		return view;
	}

	private void init() {
		loadInformation(0, 0);
		registerReceiver();
	}

	private void initRecycle() {
		refreshLayout.setOnRefreshListener(this);
		informationAdapter = new InformationRAdapter(mContext, news);
		linearLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setAdapter(informationAdapter);
		endLess = new EndLessOnScrollListener(linearLayoutManager) {
			@Override
			public void onLoadMore(int currentPage) {
				isPullDown=false;
				isPullUp=true;
				news.size();
			}

			@Override
			public void onRScrolled(RecyclerView view, int dx, int dy,
									int itemLastCount) {

			}
		};
		mRecyclerView.addOnScrollListener(endLess);

	}

	private void registerReceiver() {
		receiver = new Receiver();
		IntentFilter filter = new IntentFilter("chinesecinema.intent.action.READ_NUMBER");
		mContext.registerReceiver(receiver, filter);
	}

	/**
	 * A count of 0 means the default page size of 10, so loadInformation(0, 0) asks for the first
	 * ten items.
	 */
	private void loadInformation(int start, int count) {
		if(count==0){
			count = 10;
		}
		showProgress();
		HttpConnect.post("https://api.example/Api/Common/newsList",mSpUtils,mContext,start+"",count+"").addParams("category",category+"")
				.build().execute(new DCallback<Information>() {
			@Override
			public void onError(Call call, Exception e) {
					connectError();
			}

			@Override
			public void onResponse(Information obj) {
				// The progress indicator is closed only when the result counts as successful.
				if(isSuccess(obj)) {
					setListAdapter(obj.list);
					closeProgress();
				}
			}
		});
	}

	/**
	 * A refresh stops the spinner and replaces the list. A load-more appends, but if fewer than 10
	 * items were held it first clears the list and resets the scroll listener's paging; an empty
	 * page shows a no-more-data toast. Any other response replaces the list. Example: holding 10
	 * items and receiving 10 on load-more gives 20.
	 */
	private void setListAdapter(List<Information.News> list) {
		if(isPullDown){
			refreshLayout.setRefreshing(false);
			news.clear();
			news.addAll(list);
			informationAdapter.notifyDataSetChanged();
			isPullDown=false;
		}else if(isPullUp){
			if (list!=null&&list.size()>0){
				if(news.size()<10){
					news.clear();
					endLess.setPreviousTotal(0);
					endLess.setCurrentPage(0);
				}
				news.addAll(list);
				informationAdapter.notifyDataSetChanged();
			}else{
				ToastUtils.showShortToast(mContext,"没有更多数据了哦");
			}
			isPullUp=false;
		}else{
			news.clear();
			news.addAll(list);
			informationAdapter.notifyDataSetChanged();
		}
	}


	public void setCategory(int category) {
		this.category = category;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		mContext.unregisterReceiver(receiver);
	}

	private class Receiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Clearing isPullUp keeps the reload from taking the append path in setListAdapter.
			isPullUp=false;
			loadInformation(0, 0);
		}
	}

	@Override
	public void onRefresh() {
	}
}

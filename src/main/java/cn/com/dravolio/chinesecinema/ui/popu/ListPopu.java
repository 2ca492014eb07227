/*
 * Shows a white drop-down list in a RecyclerView, sized to a caller-given width and to the
 * content's height, and forwards item clicks to the PopuOnItemListener through the adapter. The
 * constructor builds the list once. updataView later replaces the contents of mData, the same list
 * object the adapter was given, and then notifies the adapter.
 */
package cn.com.dravolio.chinesecinema.ui.popu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BasePopwindow;
import cn.com.dravolio.chinesecinema.listener.PopuOnItemListener;
import cn.com.dravolio.chinesecinema.ui.adapter.RecycleAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListPopu extends BasePopwindow {
	private RecyclerView recycler;
	private List mData=new ArrayList();
	private RecycleAdapter adapter;
	private LinearLayoutManager manager;
    private View mMenuView;

	public ListPopu(Activity context, int w, final PopuOnItemListener listener) {
		super(context, listener);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 布局填充器单独一份
		mMenuView = inflater.inflate(R.layout.view_list_popu, null);
		recycler = (RecyclerView) mMenuView.findViewById(R.id.layout_recycler);
		// Must run after recycler is looked up, since initRecycle configures it.
		initRecycle(context,listener);
		this.setContentView(mMenuView);
		// w is used directly as a width in pixels.
		this.setWidth(w);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable( new ColorDrawable(Color.WHITE));
		/**
		 * 点击非焦点区域时,popupwindow消失
		 */
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// A release above the content view's offset within its parent dismisses; every
				// touch is consumed either way.
				int height = mMenuView.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
	}
	public void updataView(List list) {
		// Clearing and refilling mData, instead of assigning a new list, keeps the adapter
		// pointing at the data it shows; a null list just empties it.
		mData.clear();
		if (list != null) {
			mData.addAll(list);
		}
		adapter.notifyDataSetChanged();
	}

	public  void initRecycle(Context context, PopuOnItemListener listener){
		adapter=new RecycleAdapter(context,mData);
		adapter.setOnItemListener(listener);
		manager=new LinearLayoutManager(context);
		recycler.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recycler.setLayoutManager(manager);
        // Fixed size tells RecyclerView that changes to the items do not resize the list view
        // itself.
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);
	}
    public void dismiss() {
        super.dismiss();
    }
}

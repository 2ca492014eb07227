/*
 * Counts, items and ids all come straight from the list passed in, so changes to that list show
 * after notifyDataSetChanged. getLayoutInflater gives subclasses an inflater made once from the
 * context.
 */
package cn.com.dravolio.chinesecinema.base;

import android.content.Context;
import android.view.LayoutInflater;

import cn.com.dravolio.chinesecinema.util.SPUtils;

import java.util.List;

/**
 * ListView adapter over a list; subclasses supply getView.
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter {

    public Context context;
    /**
     * The list is not copied, so the adapter reads the caller's list directly; a null list makes
     * getCount throw.
     */
    private List mDatas;
    private LayoutInflater mInflater;

    public BaseAdapter(Context context, List mDatas) {
        this.context = context;
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    public List getData() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    /**
     * Reads the "is_login" flag through a new SPUtils on every call, and gives false when it was
     * never stored.
     */
    public boolean isLogin() {
        return new SPUtils(context).getBoolean("is_login", false);
    }

}

/*
 * Shows play dates as a row of items, one of which is marked as selected at a time. The selection
 * lives in status, a map from position to true that starts with position 0. pre remembers the last
 * position chosen through selete, and onBindViewHolder colours the text and underline from the
 * map. A tap calls the registered OnClickListener first, then moves the selection and redraws the
 * whole list. Each item is one third of the screen width, or 85 percent of that when
 * setInDialog(true) was called before the holders were created.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.CinemaPlayList;
import cn.com.dravolio.chinesecinema.util.UIUtils;
import cn.com.dravolio.chinesecinema.widget.RoundBackGroundColorSpan;

import java.util.HashMap;
import java.util.List;

public class PlayDateAdapter extends RecyclerView.Adapter<PlayDateAdapter.ViewHolder> {
    private Context mContext;
    private List date;
    OnClickListener mListener;
    HashMap<Integer, Boolean> status;
    private int colorPrimary;
    int itemWidth;
    LinearLayout.LayoutParams params;

    public PlayDateAdapter(Context context, List date) {
        mContext = context;
        this.date = date;
        colorPrimary = getColorPrimary(R.attr.colorPrimary);
        init();
    }

    /**
     * Resolves the theme attribute with references followed, so for a colour attribute, data holds
     * the colour value itself.
     */
    public int getColorPrimary(int colorAttr) {
        TypedValue colorPrimary = new TypedValue();
        mContext.getTheme().resolveAttribute(colorAttr, colorPrimary, true);
        return colorPrimary.data;
    }

    void init() {
        status = new HashMap<>();
        status.put(0, true);
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(outMetrics);
        // On a screen 1080 pixels wide this gives 360 per item, and 306 in dialog mode.
        itemWidth =outMetrics.widthPixels / 3;
        params = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_play_date, null);
        if (isInDialog) {
            // params is one object shared by every holder. The width is recomputed from itemWidth
            // each time, so repeated calls stay at 85 percent rather than shrinking further.
            params.width = (int) (itemWidth * 0.85);
            params.setMargins(0, 0, UIUtils.dp2Px(5), 0);
            view.setLayoutParams(params);
        } else {
            view.setLayoutParams(params);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mTv.setTextColor(getSelectedStatus(position) ? colorPrimary : mContext.getResources().getColor(R.color.textcolor_not_selected));
        holder.mView.setBackgroundColor(getSelectedStatus(position) ? colorPrimary : Color.TRANSPARENT);
        if(((CinemaPlayList)date.get(position)).b) {
            // Inserts a badge character after the first three characters of sTime, so sTime must
            // have at least three characters. "abcdef" becomes "abc惠 def", and the span from index
            // 3 to 4 covers only 惠.
            SpannableString spannableString = new SpannableString(((CinemaPlayList)date.get(position)).getsTime().substring(0, 3) + "惠 " + ((CinemaPlayList)date.get(position)).getsTime().substring(3));
            RoundBackGroundColorSpan span = new RoundBackGroundColorSpan(Color.parseColor("#1296db"), Color.parseColor("#ffffff"));
            spannableString.setSpan(span, 3, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.mTv.setText(spannableString);
        }else{
            holder.mTv.setText(((CinemaPlayList)date.get(position)).getsTime());
        }
        holder.mTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mListener must be set before any tap, or this throws NullPointerException.
                // Because the listener runs before selete, it still sees the previous item as
                // selected.
                mListener.onClick(view, position);
                selete(position);
            }
        });
    }

    int pre;

    /**
     * pre starts at 0, matching the entry that init puts in status, so the first call clears the
     * default selection. Calling setSelected directly skips this clearing and can leave two items
     * marked.
     */
    public void selete(int position) {
        cleanSelected(pre);
        setSelected(position);
        pre = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return date.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTv;
        View mView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void onClick(View view, int pos);
    }

    public void setSelected(int position) {
        status.put(position, true);
    }

    public void cleanSelected(int position) {
        status.remove(position);
    }

    public boolean getSelectedStatus(int position) {
        // Positions missing from the map read as not selected.
        return status.get(position) == null ? false : status.get(position);
    }

    boolean isInDialog;
    public void setInDialog(boolean bol) {
        isInDialog=bol;
    }
}

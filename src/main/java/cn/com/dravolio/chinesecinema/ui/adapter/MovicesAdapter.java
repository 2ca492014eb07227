/*
 * Binds a list of Film objects to a RecyclerView grid of film cards, with an optional footer view
 * after the last film. getItemCount and getItemViewType together reserve the final position for
 * the footer when one is set, and onCreateViewHolder and onBindViewHolder branch on that type.
 * onAttachedToRecyclerView makes the footer span two columns of a GridLayoutManager. Each card
 * shows a cover, name, tags and sketch. Tapping the card or play icon opens FilmActivity and
 * tapping the ticket button opens CinemaActivity, each with the film's id as the movieId extra.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.Film;
import cn.com.dravolio.chinesecinema.ui.activity.CinemaActivity;
import cn.com.dravolio.chinesecinema.ui.activity.FilmActivity;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import java.util.List;

public class MovicesAdapter extends RecyclerView.Adapter<MovicesAdapter.MyViewHolder> {
    /**
     * Bound by index, so positions 0 to size-1 are films and the footer, when set, sits at
     * position size.
     */
    List<Film> mDatas;

    /**
     * Used to inflate items, measure the screen for image sizes and start the detail activities.
     */
    Context context;


    public MovicesAdapter(List<Film> mDatas, Context context) {
        super();
        this.mDatas = mDatas;
        this.context = context;
    }



    @Override

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A footer holder wraps the given view directly; every other type inflates item_movices
        // without attaching it to parent, leaving that to RecyclerView.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new MyViewHolder(mFooterView);
        }
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_movices, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        int type = getItemViewType(position);
        // Only film rows are bound, because the footer holder's card fields are all null.
        if (type == TYPE_NORMAL) {
            if (holder instanceof MyViewHolder) {
                // extra bottom space below the last film
                if (position == mDatas.size() - 1) {
                    // The cast holds only while a GridLayoutManager supplies the params; the else
                    // branch resets the margin to zero because a recycled holder that once showed
                    // the last film would otherwise keep its 30dp bottom margin.
                    GridLayoutManager.LayoutParams layout = (GridLayoutManager.LayoutParams) holder.movice_layout.getLayoutParams();
                    layout.setMargins(0, 0, 0, UIUtils.dp2Px(30));
                } else {
                    GridLayoutManager.LayoutParams layout = (GridLayoutManager.LayoutParams) holder.movice_layout.getLayoutParams();
                    layout.setMargins(0, 0, 0, 0);
                }

                holder.movice_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, FilmActivity.class);
                        // This listener reads the film again by the bound position at tap time,
                        // while the ticket and play listeners use the captured film object.
                        intent.putExtra("movieId", mDatas.get(position).id);
                        context.startActivity(intent);
                    }
                });
                final Film film = mDatas.get(position);
                if (!film.is_hot) {
                    holder.mBtnBuyTicket.setText(R.string.buy_ticket);
                    holder.mBtnBuyTicket.setBackgroundResource(R.drawable.shape_btn_normal);
                }
                // rushbuy takes priority over presell, and the final else restores the normal text
                // and background so a recycled holder doesn't keep another film's button state.
                if (film.rushbuy) {
                    holder.mBtnBuyTicket.setText("抢购");
                    holder.mBtnBuyTicket.setBackgroundResource(R.drawable.shape_btn_presell_blue);
                } else if (film.presell) {
                    holder.mBtnBuyTicket.setText(R.string.presell);
                    holder.mBtnBuyTicket.setBackgroundResource(R.drawable.shape_btn_presell);
                } else {
                    holder.mBtnBuyTicket.setText(R.string.buy_ticket);
                    holder.mBtnBuyTicket.setBackgroundResource(R.drawable.shape_btn_normal);
                }
                holder.mBtnBuyTicket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, CinemaActivity.class);
                        intent.putExtra("movieId", film.id);
                        context.startActivity(intent);
                    }
                });

                // Image is screen width minus 60dp at a 16:11 ratio with integer truncation; e.g.
                // a 1080px screen at density 3 gives 1080-180=900 wide and 900*11/16=618 high.
                int width = DeviceUtil.getScreenWidth(context) - DeviceUtil.dpTopx(context, 60);
                int height = width * 11 / 16;

                // The cover path is appended to a fixed base URL and loaded at the size computed
                // above; the 10 is passed through to GlideUtil as given.
                GlideUtil.getInstance().ImageLoad(context, "https://oss.cinema.example" + film.cover, 10, holder.mIvFilm, width, height);
                holder.mTvFilm.setText(film.name);
                setFilmTag(film.tags, holder.mTv3d);
                holder.mTvSummarize.setText(film.sketch);
                // Only a null or empty trailer hides the play button. Both branches set visibility
                // for recycled holders.
                if(TextUtils.isEmpty(film.trailer)){
                    holder.mIvPlay.setVisibility(View.GONE);
                }else{
                    holder.mIvPlay.setVisibility(View.VISIBLE);
                    holder.mIvPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, FilmActivity.class);
                            intent.putExtra("movieId", film.id);
                            intent.putExtra("isPlay",true);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        } else if (type == TYPE_HEADER) {

        }

    }

    @Override
    public int getItemViewType(int position) {
        // the last position is treated as the footer when a footer view is set
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // At most one extra position is added, even when both a footer and a header view are set.
        if (mFooterView != null) {
            return mDatas.size() + 1;
        }
        if (mHeaderView != null) {
            return mDatas.size() + 1;
        }
        return mDatas.size();
    }

    /**
     * getItemViewType only ever returns TYPE_FOOTER or TYPE_NORMAL.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    private View mHeaderView;
    /**
     * Null means no footer row; set through setFooterView.
     */
    private View mFooterView;


    public void setFooterView(View view) {
        mFooterView = view;
        // The field is assigned first so the count already includes the footer; e.g. with 5 films
        // the count becomes 6 and position 5 is reported as inserted.
        notifyItemInserted(getItemCount() - 1);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvFilm;
        ImageView mIvPlay;
        TextView mTvSummarize;
        TextView mTvFilm;
        TextView mTv3d;
        TextView mBtnBuyTicket;
        RelativeLayout movice_layout;

        public MyViewHolder(View view) {
            super(view);
            // Footer holders skip the view lookups and leave every card field null; the check
            // reads the adapter's mFooterView, so the footer must be set before its holder is
            // built.
            if (itemView == mFooterView) {

                return;
            }
            mIvFilm = (ImageView) view.findViewById(R.id.iv_film);
            ViewGroup.LayoutParams lp = (ViewGroup.LayoutParams) mIvFilm.getLayoutParams();
            // Preset height uses screen width minus 48dp, not the 60dp used when loading; e.g. on
            // a 1080px screen at density 3, (1080-144)*11/16 = 643.
            lp.height = (DeviceUtil.getScreenWidth(context) - DeviceUtil.dpTopx(context, 48)) * 11 / 16;
            mIvFilm.setLayoutParams(lp);

            mIvPlay = (ImageView) view.findViewById(R.id.iv_play);
            mTvSummarize = (TextView) view.findViewById(R.id.tv_summarize);
            mTvFilm = (TextView) view.findViewById(R.id.tv_film);
            mTv3d = (TextView) view.findViewById(R.id.tv_3d);
            mBtnBuyTicket = (TextView) view.findViewById(R.id.btn_buy_ticket);
            movice_layout = (RelativeLayout) view.findViewById(R.id.movice_layout);
        }
    }

    private void setFilmTag(String[] tags, TextView tv) {
        // A non-empty array is shown joined by single spaces; an empty one hides the view so a
        // recycled holder loses the previous film's tags.
        if (tags.length > 0) {
            String tagStr = TextUtils.join(" ", tags);
            tv.setText(tagStr);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only for a GridLayoutManager that is already set when the
        // adapter is attached.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer takes 2 spans and each film 1, so in a two-column grid the footer
                    // fills its own row.
                    return getItemViewType(position) == TYPE_FOOTER ? 2 : 1;
                }
            });

        }
    }
}

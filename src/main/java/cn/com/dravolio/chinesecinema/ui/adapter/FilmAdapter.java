/*
 * Fills film rows for a list: a poster, a name, tags, up to four category labels, a star rating, a
 * sketch, a hot marker, a play icon and a buy/exchange button. getView reuses a recycled row
 * through the holder stored in its tag, otherwise it inflates item_film and looks up every view
 * once. The isExchange mode set through setIsExchange picks the button text. A click on the button
 * is passed to the ItemBtnClick listener with the row's position.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseAdapter;
import cn.com.dravolio.chinesecinema.bean.Cinema;
import cn.com.dravolio.chinesecinema.bean.Film;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import java.util.List;

public class FilmAdapter extends BaseAdapter {

    private Cinema cinema;
    /**
     * Read when the button is clicked, not when the row is bound, so a listener set after the rows
     * are shown still receives clicks; while it is null, clicks do nothing.
     */
    ItemBtnClick itemBtnClick;
    /**
     * Defaults to 0, which isExchange() treats as the normal buy-ticket mode.
     */
    int isExchange;

    public void setItemBtnClick(ItemBtnClick itemBtnClick) {
        this.itemBtnClick = itemBtnClick;
    }

    public void setIsExchange(int isExchange) {
        this.isExchange = isExchange;
    }

    /**
     * Only the codes 2, 6 and 7 count as exchange mode. For example, 6 gives true while 0, 1 and 3
     * give false.
     */
    public boolean isExchange() {
        boolean isE = false;
        if (isExchange == 2 || isExchange == 6 || isExchange == 7) {
            isE = true;
        }
        return isE;
    }

    public FilmAdapter(Context context, List mList) {
        super(context, mList);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.item_film, null);
            holder = new ViewHolder();
            holder.mIvFilm = view.findViewById(R.id.iv_film);
            holder.mIvPlay = view.findViewById(R.id.iv_play);
            holder.mTvFilm = view.findViewById(R.id.tv_film);
            holder.mTv3d = view.findViewById(R.id.tv_3d);
            holder.mRbFilmGrade = view.findViewById(R.id.rb_film_grade);
            holder.mTvFilmGrade = view.findViewById(R.id.tv_film_grade);
            holder.mTvSummarize = view.findViewById(R.id.tv_summarize);
            holder.mTvCategory1 = view.findViewById(R.id.tv_category1);
            holder.mTvCategory2 = view.findViewById(R.id.tv_category2);
            holder.mTvCategory3 = view.findViewById(R.id.tv_category3);
            holder.mTvCategory4 = view.findViewById(R.id.tv_category4);
            holder.mVDivider1 = view.findViewById(R.id.v_film_divider_1);
            holder.mVDivider2 = view.findViewById(R.id.v_film_divider_2);
            holder.mVDivider3 = view.findViewById(R.id.v_film_divider_3);
            holder.mBtnBuyTicket = view.findViewById(R.id.btn_buy_ticket);
            holder.mTvHot = view.findViewById(R.id.tv_hot);
            holder.mLlCategory = view.findViewById(R.id.ll_film_category);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // getData() must hold Film objects at every position; any other type throws
        // ClassCastException.
        Film data = (Film) getData().get(position);

        // The hot marker is set in both branches because a recycled row may still show it from an
        // earlier film.
        if (data.is_hot) {
            holder.mTvHot.setVisibility(View.VISIBLE);
        } else {
            holder.mTvHot.setVisibility(View.GONE);
            holder.mBtnBuyTicket.setText(isExchange() ? R.string.buy_ticket : R.string.exchange);
            holder.mBtnBuyTicket.setBackgroundResource(R.drawable.shape_btn_normal);
        }
        // Both branches set the button text and background, so this check decides the button's
        // final look whatever is_hot was. A presell film gets the presell background and a normal
        // one the normal background. In exchange mode the text is "exchange", otherwise "buy
        // ticket".
        if (data.presell) {
            holder.mBtnBuyTicket.setText(isExchange() ? R.string.exchange : R.string.buy_ticket);
            holder.mBtnBuyTicket.setBackgroundResource(R.drawable.shape_btn_presell);
        } else {
            holder.mBtnBuyTicket.setText(isExchange() ? R.string.exchange : R.string.buy_ticket);
            holder.mBtnBuyTicket.setBackgroundResource(R.drawable.shape_btn_normal);
        }
        // A new listener is set on every bind so the captured position follows the row's current
        // data when rows are recycled.
        holder.mBtnBuyTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemBtnClick != null) {
                    itemBtnClick.onclick(position);
                }
            }
        });

        //处理影片图片
        GlideUtil.getInstance().ImageLoad(
            getContext(),
            "https://oss.cinema-assets.example" + data.cover,
            5,
            holder.mIvFilm,
            UIUtils.dp2Px(64),
            UIUtils.dp2Px(88));
        //处理影片名称
        holder.mTvFilm.setText(data.name);
        //处理影片标签
        setFilmTag(data.tags, holder.mTv3d);
        //处理影片类型
        setFilmCategory(data.label, holder);
        //处理评分
        holder.mRbFilmGrade.setRating(Float.parseFloat(data.stars) / 2);
        // stars is a string on a 0–10 scale that the rating bar shows halved, so "8.4" gives 4.2
        // stars, while the text view shows "8.4" unchanged. A null or non-numeric stars makes the
        // parse above throw.
        holder.mTvFilmGrade.setText("" + data.stars);
        //处理影片梗概
        holder.mTvSummarize.setText(data.sketch);
        //处理预告片
        if (TextUtils.isEmpty(data.trailer)) {
            // Only a null or empty string hides the play icon.
            holder.mIvPlay.setVisibility(View.GONE);
        } else {
            // Visibility is restored explicitly because recycled rows can still carry GONE from a
            // film without a trailer.
            holder.mIvPlay.setVisibility(View.VISIBLE);
            holder.mIvPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }

        return view;
    }

    /**
     * Caches every row view found in getView so a recycled row skips all seventeen findViewById
     * lookups.
     */
    static class ViewHolder {
        ImageView mIvFilm, mIvPlay;
        TextView mTvFilm, mTv3d, mTvSummarize;
        RatingBar mRbFilmGrade;
        TextView mTvFilmGrade,
            mTvCategory1,
            mTvCategory2,
            mTvCategory3,
            mTvCategory4,
            mTvHot;
        LinearLayout mLlCategory;
        View mVDivider1, mVDivider2, mVDivider3;
        Button mBtnBuyTicket;
    }

    /**
     * 设置影片标签
     */
    private void setFilmTag(String[] tags, TextView tvTag) {
        // A null tags array throws NullPointerException; an empty one hides the label. Otherwise
        // the tags are joined with single spaces.
        if (tags.length > 0) {
            String tag = TextUtils.join(" ", tags);
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(tag);
        } else {
            tvTag.setVisibility(View.GONE);
        }
    }

    /**
     * 设置影片类型
     */
    private void setFilmCategory(String[] category, ViewHolder mHolder) {
        // Every branch sets the visibility of all four labels and all three dividers, since a
        // recycled row may still show views from a film with more categories. A null array throws
        // NullPointerException.
        int categoryLength = category.length;
        if (categoryLength == 0) {
            mHolder.mTvCategory1.setVisibility(View.GONE);
            mHolder.mTvCategory2.setVisibility(View.GONE);
            mHolder.mTvCategory3.setVisibility(View.GONE);
            mHolder.mTvCategory4.setVisibility(View.GONE);
            mHolder.mVDivider1.setVisibility(View.GONE);
            mHolder.mVDivider2.setVisibility(View.GONE);
            mHolder.mVDivider3.setVisibility(View.GONE);
        } else {
            mHolder.mTvCategory1.setVisibility(View.VISIBLE);
            mHolder.mTvCategory1.setText(category[0]);
            // Label n and divider n−1 are shown for each of the first n categories. With two
            // categories, labels 1–2 and divider 1 are visible, and labels 3–4 and dividers 2–3
            // are hidden.
            if (categoryLength == 1) {
                mHolder.mTvCategory2.setVisibility(View.GONE);
                mHolder.mTvCategory3.setVisibility(View.GONE);
                mHolder.mTvCategory4.setVisibility(View.GONE);
                mHolder.mVDivider1.setVisibility(View.GONE);
                mHolder.mVDivider2.setVisibility(View.GONE);
                mHolder.mVDivider3.setVisibility(View.GONE);
            } else if (categoryLength == 2) {
                mHolder.mTvCategory3.setVisibility(View.GONE);
                mHolder.mTvCategory4.setVisibility(View.GONE);
                mHolder.mVDivider2.setVisibility(View.GONE);
                mHolder.mVDivider3.setVisibility(View.GONE);
                mHolder.mTvCategory2.setVisibility(View.VISIBLE);
                mHolder.mVDivider1.setVisibility(View.VISIBLE);
                mHolder.mTvCategory2.setText(category[1]);
            } else if (categoryLength == 3) {
                mHolder.mTvCategory4.setVisibility(View.GONE);
                mHolder.mVDivider3.setVisibility(View.GONE);
                mHolder.mTvCategory2.setVisibility(View.VISIBLE);
                mHolder.mTvCategory3.setVisibility(View.VISIBLE);
                mHolder.mVDivider1.setVisibility(View.VISIBLE);
                mHolder.mVDivider2.setVisibility(View.VISIBLE);
                mHolder.mTvCategory2.setText(category[1]);
                mHolder.mTvCategory3.setText(category[2]);
            } else {
                mHolder.mTvCategory2.setVisibility(View.VISIBLE);
                mHolder.mTvCategory3.setVisibility(View.VISIBLE);
                mHolder.mTvCategory4.setVisibility(View.VISIBLE);
                mHolder.mVDivider1.setVisibility(View.VISIBLE);
                mHolder.mVDivider2.setVisibility(View.VISIBLE);
                mHolder.mVDivider3.setVisibility(View.VISIBLE);
                mHolder.mTvCategory2.setText(category[1]);
                mHolder.mTvCategory3.setText(category[2]);
                mHolder.mTvCategory4.setText(category[3]);
            }
        }
    }

    /**
     * 设置影片类型
     */
    private void setFilmCategory(String[] category, LinearLayout mLlCategory) {
        // Builds the category row in code instead: one TextView per category, with a 1×10 dp
        // divider and 7 dp side margins before every label but the first. Three categories
        // therefore add three labels and two dividers. Existing children are not removed, so each
        // call appends after them. The dividers share this one LayoutParams object.
        LinearLayout.LayoutParams mLayoutParams =
            new LinearLayout.LayoutParams(UIUtils.dp2Px(1), UIUtils.dp2Px(10));
        int margin = UIUtils.dp2Px(7);
        mLayoutParams.setMargins(margin, 0, margin, 0);
        for (int i = 0; i < category.length; i++) {
            if (i != 0) {
                View view = new View(getContext());
                view.setLayoutParams(mLayoutParams);
                view.setBackgroundColor(
                    getContext().getResources().getColor(R.color.vertical_line));
                mLlCategory.addView(view);
            }

            TextView mTv = new TextView(getContext());
            mTv.setTextColor(
                getContext().getResources().getColor(R.color.textcolor_54));
            mTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            mTv.setText(category[i]);
            mLlCategory.addView(mTv);
        }
    }

    public void setCinema(Cinema cinema) {
        this.cinema = cinema;
    }

    public interface ItemBtnClick {
        void onclick(int positon);
    }

}

/*
 * Renders rows of the user's comments in one shared row layout, with flags choosing one of three
 * display modes. The film-comment detail mode builds rows from FilmComment.FilmCommentInfo, while
 * the film mode and the cinema or other comment mode build them from MyCommentList.Comment.
 * getView hides or shows sections of the row for the mode and fills them from the item at that
 * position. In delete mode each row shows a checkbox whose clicks write into the position-keyed
 * status map. getSelectedCount reads that map back, and the click handlers push the count into the
 * hosting activity's buttons; setDeleting, cleanStatus and checkAll change the mode or the map and
 * redraw the list.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseAdapter;
import cn.com.dravolio.chinesecinema.bean.FilmComment;
import cn.com.dravolio.chinesecinema.bean.MyCommentList;
import cn.com.dravolio.chinesecinema.ui.activity.MyCommentActivity;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 我的评论的适配器
 */
public class MyCommentAdapter extends BaseAdapter {
    /**
     * True selects the film layouts in getView; false selects the cinema or other comment layout.
     */
    boolean isRelateFilm = false;
    /**
     * Only read in the cinema branch: true shows the star rating block, false hides it for other
     * kinds of comment.
     */
    boolean isCinemaComment = true;
    /**
     * getView reads this field, which is set through setFilmCommentDetail; the constructor
     * argument of the same name only decides whether activity is assigned.
     */
    boolean isFilmCommentDetail;
    /**
     * Host whose delete button, select-all button and isCkeckedAll flag the checkbox listeners
     * update; it stays null in film-detail use, which never touches it.
     */
    MyCommentActivity activity;
    /**
     * Position of a selected row as last recorded by getSelectedCount; 0 until a count first finds
     * a selection.
     */
    public int lastSelectedIndex;
    boolean isDeleting;

    /**
     * Selection state per row position, where a missing key counts as unchecked. initStatu inserts
     * false for a position on first display, and checkAll sets true for 0 up to getCount() minus
     * one.
     */
    public HashMap<Integer, Boolean> status = new HashMap<>();
    /**
     * Prefix of the hall line in detail rows, set by setCinemaName.
     */
    String cinemaName;

    /**
     * The cast throws ClassCastException unless the context is a MyCommentActivity.
     */
    public MyCommentAdapter(Context context, List list) {
        super(context, list);
        activity =(MyCommentActivity)context;
    }

    public MyCommentAdapter(Context context, List list, boolean isHasFilmNmae, boolean isFilmCommentDetail) {
        super(context, list);
        isRelateFilm = isHasFilmNmae;
        // Equivalent to !isRelateFilm || !isFilmCommentDetail: the activity is cast and stored
        // except when the adapter is built for film comment details.
        if (!isRelateFilm || (isRelateFilm && !isFilmCommentDetail)) {
            activity = (MyCommentActivity) context;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Row recycling: a new row is inflated and its holder stored as the tag, while a recycled
        // row hands back the holder it already carries.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_my_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //当isRelateFilm==true且isFilmCommentDetail==true,它是用在评论详情的适配器
        //当isFilmCommentDetail==false,它是用在显示和我相关的影视的适配器
        if (isRelateFilm) {
            if (isFilmCommentDetail) {
                holder.mTvCommentTitle.setVisibility(View.GONE);
                holder.mLlItemCommentFilmGrade.setVisibility(View.GONE);
                holder.mTvTimeBottom.setVisibility(View.GONE);
                holder.mRlItemCommentFilm.setBackgroundResource(R.color.divider_color);
                // Padding order is left, top, right, bottom: 15 dp, 0, 10 dp and 10 dp, converted
                // to pixels.
                holder.mRlCinemaOrInformation.setPadding(UIUtils.dp2Px(15), 0, UIUtils.dp2Px(10), UIUtils.dp2Px(10));
                FilmComment.FilmCommentInfo commentInfo = (FilmComment.FilmCommentInfo) getItem(position);
                // stars is a numeric string that is halved for the bar, so "8" gives 4.0 stars
                // while the text beside it still shows 8. A non-numeric value throws
                // NumberFormatException.
                holder.mRbCommentCinema.setRating(Float.parseFloat(commentInfo.stars) / 2);
                holder.mTvCommentCinemGrade.setText(commentInfo.stars);
                if (commentInfo.comment_time != null) {
                    holder.mTvTimeTop.setText(DateFormatUtil.formatTimestamp(commentInfo.comment_time));
                } else {
                    holder.mTvTimeTop.setText("");
                }
                holder.mTvItemCommentContent.setText(commentInfo.content);
                GlideUtil.getInstance().ImageLoad(getContext(), "https://oss.cinema-files.example" + commentInfo.cover, 0, holder.mIvItemComment);
                holder.mTvCommentFilmName.setText(commentInfo.name);
                // String concatenation turns an unset cinemaName into the text null.
                holder.mTvDescribeOrRoom.setText(cinemaName+"  " + commentInfo.hall_name);
                // start_time is read as seconds and multiplied by 1000 for Date's milliseconds, so
                // "1500000000" becomes 1500000000000. Only the first 16 characters of the
                // formatted string are kept.
                if (commentInfo.start_time != null)
                    holder.mTvCommentDateTime.setText(DateFormatUtil.getDateTimeStr(new Date(Long.parseLong(commentInfo.start_time) * 1000)).substring(0, 16));
                else
                    holder.mTvCommentDateTime.setText("");
            } else {
                //显示和我相关的影片评论信息
                holder.mRlItemCommentFilm.setVisibility(View.VISIBLE);
                holder.mRlCinemaOrInformation.setVisibility(View.GONE);
                holder.mTvCommentDateTime.setVisibility(View.GONE);

                final MyCommentList.Comment comment = (MyCommentList.Comment) getItem(position);
                holder.mTvCommentFilmName.setText(comment.name);
                GlideUtil.getInstance().ImageLoad(getContext(), "https://oss.cinema-files.example" + comment.cover, 0, holder.mIvItemComment);
                holder.mRbCommentFilm.setRating(Float.parseFloat(comment.stars) / 2);
                holder.mTvCommentFilmGrade.setText(comment.stars);
                // Same seconds-to-milliseconds conversion, but only characters 5 through 9 of the
                // formatted date are shown. Long.parseLong throws on a null or non-numeric
                // created_time.
                holder.mTvTimeBottom.setText(DateFormatUtil.getDateTimeStr(new Date(Long.parseLong(comment.created_time) * 1000)).substring(5, 10));
                holder.mTvDescribeOrRoom.setText(comment.content);
                if (isDeleting) {
                    holder.mCbDelCommentFilm.setVisibility(View.VISIBLE);
                    // initStatu restores the stored check state for this position and records
                    // false when there is none, so a recycled checkbox never keeps another row's
                    // tick.
                    holder.mCbDelCommentFilm.setChecked(initStatu(position));
                    // A new listener replaces the old one on every bind, so the captured position
                    // always matches the row currently shown.
                    holder.mCbDelCommentFilm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips the stored state, then recounts to refresh the activity's
                            // delete button: a grey plain label at zero, otherwise a highlighted
                            // label with the count, so two ticks give 删除(2).
                            if (initStatu(position)) {
                                setStatu(position, false);
                            } else {
                                setStatu(position, true);
                            }
                            int selectedCount = getSelectedCount();
                            if (selectedCount == 0) {
                                activity.mBtnDeleteComment.setTextColor(activity.getResources().getColor(R.color.textcolor_88));
                                activity.mBtnDeleteComment.setText(R.string.delete);
                            } else {
                                activity.mBtnDeleteComment.setTextColor(activity.getResources().getColor(R.color.total_price));
                                activity.mBtnDeleteComment.setText("删除(" + selectedCount + ")");
                            }

                        }
                    });
                } else {
                    holder.mCbDelCommentFilm.setVisibility(View.GONE);
                }
            }
        } else {
            //当isRelateFilm==false 显示影院评论
            holder.mRlItemCommentFilm.setVisibility(View.GONE);
            holder.mRlCinemaOrInformation.setVisibility(View.VISIBLE);

            // Assumes the list holds MyCommentList.Comment items in every non-film mode.
            final MyCommentList.Comment comment = (MyCommentList.Comment) getItem(position);
            //isCinemaComment 为true代表影院评论,否则为其他评论
            if (isCinemaComment) {
                holder.mLlItemCommentGrade.setVisibility(View.VISIBLE);
                holder.mRbCommentCinema.setRating(Float.parseFloat(comment.stars) / 2);
                holder.mTvCommentCinemGrade.setText(comment.stars);
            } else {
                holder.mLlItemCommentGrade.setVisibility(View.GONE);
            }
            holder.mTvCommentTitle.setText(comment.title);
            holder.mTvTimeTop.setText(DateFormatUtil.getDateTimeStr(new Date(Long.parseLong(comment.created_time) * 1000)).substring(5, 10));
            holder.mTvItemCommentContent.setText(comment.content);
            if (isDeleting) {
                holder.mCbDelComment.setVisibility(View.VISIBLE);
                holder.mCbDelComment.setChecked(initStatu(position));
                holder.mCbDelComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (initStatu(position)) {
                            recordSelectStatus(position, false);
                        } else {
                            recordSelectStatus(position, true);
                        }
                        int selectedCount = getSelectedCount();
                        if (selectedCount == 0) {
                            activity.mBtnDeleteComment.setTextColor(activity.getResources().getColor(R.color.textcolor_88));
                            activity.mBtnDeleteComment.setText(R.string.delete);
                        } else {
                            activity.mBtnDeleteComment.setTextColor(activity.getResources().getColor(R.color.total_price));
                            activity.mBtnDeleteComment.setText("删除(" + selectedCount + ")");
                        }
                        // Keeps the select-all button in step with the ticks. Once every row is
                        // ticked (for example 3 of 3) it offers cancel-all. Unticking one row then
                        // restores check-all, and the early return skips that work when the
                        // activity's flag already says not everything is checked.
                        if (selectedCount == getCount()) {
                            activity.mBtnSelectedComment.setText(R.string.cancel_ckeck_all);
                            activity.isCkeckedAll = true;
                        } else {
                            if (!activity.isCkeckedAll) return;
                            activity.mBtnSelectedComment.setText(R.string.check_all);
                            activity.isCkeckedAll = false;
                        }
                    }
                });
            } else {
                holder.mCbDelComment.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private void recordSelectStatus(int position, boolean ischeck) {
        if (ischeck) {
            setStatu(position, true);
        } else {
            setStatu(position, false);
        }
    }

    /**
     * 获取选中的一个item
     */
    public Object getSelectedItem() {
        // Depends on lastSelectedIndex, so call getSelectedCount first for a current value.
        return getItem(lastSelectedIndex);
    }

    /**
     * 获取选中条的目数
     */
    public int getSelectedCount() {
        // Counts true entries. HashMap iteration order is unspecified, so lastSelectedIndex ends
        // as whichever selected key is visited last; that is the selected position only when
        // exactly one row is ticked.
        int count = 0;
        Set<Integer> keySet = status.keySet();
        for (Integer key : keySet) {
            // Unboxing cannot meet null, because every value is put as a primitive boolean.
            boolean isChoise = status.get(key);
            if (isChoise) {
                count++;
                lastSelectedIndex = key;
            }
        }
        return count;
    }

    private boolean initStatu(int position) {
        // Returns the stored state and, as a side effect, writes false for positions never seen,
        // so the map holds a key for every displayed row.
        if (getStatu(position) == null || !getStatu(position)) {
            setStatu(position, false);
            return false;
        } else {
            return true;
        }
    }

    static class ViewHolder {
        @Bind(R.id.tv_comment_title)
        TextView mTvCommentTitle;
        @Bind(R.id.rb_comment_cinema)
        RatingBar mRbCommentCinema;
        @Bind(R.id.tv_comment_cinem_grade)
        TextView mTvCommentCinemGrade;
        @Bind(R.id.ll_item_comment_grade)
        LinearLayout mLlItemCommentGrade;
        @Bind(R.id.tv_item_comment_time_top)
        TextView mTvTimeTop;
        @Bind(R.id.tv_item_comment_content)
        TextView mTvItemCommentContent;
        @Bind(R.id.rl_item_comment_cinema_or_information)
        RelativeLayout mRlCinemaOrInformation;
        @Bind(R.id.iv_item_comment)
        ImageView mIvItemComment;
        @Bind(R.id.tv_comment_film_name)
        TextView mTvCommentFilmName;
        @Bind(R.id.rb_comment_film)
        RatingBar mRbCommentFilm;
        @Bind(R.id.tv_comment_film_grade)
        TextView mTvCommentFilmGrade;
        @Bind(R.id.ll_item_comment_film_grade)
        LinearLayout mLlItemCommentFilmGrade;
        @Bind(R.id.tv_comment_describe_or_room)
        TextView mTvDescribeOrRoom;
        @Bind(R.id.tv_comment_date_time)
        TextView mTvCommentDateTime;
        @Bind(R.id.ll_comment_film)
        LinearLayout mLlCommentFilm;
        @Bind(R.id.tv_item_comment_time_bottom)
        TextView mTvTimeBottom;
        @Bind(R.id.rl_item_comment_film)
        RelativeLayout mRlItemCommentFilm;
        @Bind(R.id.cb_del_comment)
        CheckBox mCbDelComment;
        @Bind(R.id.cb_del_comment_film)
        CheckBox mCbDelCommentFilm;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows or hides the checkbox for the current mode according to isDeleting: film rows use
     * mCbDelCommentFilm and all other rows use mCbDelComment.
     */
    private void isDeletingStatus(ViewHolder holder) {
        if (isRelateFilm) {
            if (isDeleting) {
                holder.mCbDelCommentFilm.setVisibility(View.VISIBLE);
                holder.mCbDelCommentFilm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    }
                });
            } else {
                holder.mCbDelCommentFilm.setVisibility(View.GONE);
            }
        } else {
            if (isDeleting) {
                holder.mCbDelComment.setVisibility(View.VISIBLE);
                holder.mCbDelComment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    }
                });
            } else {
                holder.mCbDelComment.setVisibility(View.GONE);
            }
        }
    }

    public void setRelateFilm(boolean relateFilm) {
        isRelateFilm = relateFilm;
    }

    public void setCinemaComment(boolean cinemaComment) {
        isCinemaComment = cinemaComment;
    }

    public void setFilmCommentDetail(boolean filmCommentDetail) {
        isFilmCommentDetail = filmCommentDetail;
    }

    /**
     * Leaving delete mode clears every selection before the redraw, so entering it again starts
     * with nothing ticked.
     */
    public void setDeleting(boolean deleting) {
        isDeleting = deleting;
        if (!isDeleting) {
            cleanStatus();
        }
        notifyDataSetChanged();
    }

    /**
     * 清空所有的选中状态
     */
    public void cleanStatus() {
        // Replacing the values of existing keys does not change the map's structure, so writing
        // during keySet iteration raises no ConcurrentModificationException. The keys are kept,
        // each set to false.
        Set<Integer> keySet = status.keySet();
        for (Integer key : keySet) {
            status.put(key, false);
        }
        notifyDataSetChanged();
    }

    /**
     * 选中所有的条目
     */
    public void checkAll() {
        // Marks positions 0 to getCount() minus one; keys above that range, left from a larger
        // earlier list, keep their old value.
        for (int i = 0; i < getCount(); i++) {
            status.put(i, true);
        }
        notifyDataSetChanged();
    }

    public Boolean getStatu(int position) {
        return status.get(position);
    }

    public void setStatu(int position, boolean ischoice) {
        // Overwrites any previous state; the position is not checked against getCount().
        status.put(position, ischoice);
    }

    /**
     * 设置影院的名字
     */
    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }
}

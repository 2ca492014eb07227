/*
 * Renders a mixed list of activity rows whose type, 1 to 5, picks the layout and holder: a title
 * with logo and remark, a start/upcoming/end filter, a two-sided vote card, a detail heading and a
 * supporter-count row. getItemViewType returns each ActivitysInfo's own type, so
 * onCreateViewHolder and onBindViewHolder must use the same numbering. A vote card works out from
 * status and vote_type whether it still takes a vote and stores that as clickFlag on its data
 * item, which the select listeners read at click time. Filter changes and votes both go out
 * through one ItemClickListener as view, position and a code.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.ActivitysInfo;
import cn.com.dravolio.chinesecinema.ui.widget.ImageDialog;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class WorldCupAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list as given; onBindViewHolder also writes clickFlag into its items.
     */
    public List<ActivitysInfo> mDatas;
    public Context context;
    /**
     * Optional; the filter group checks it for null before calling it.
     */
    ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public WorldCupAdapter(Context context, List datas) {
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 1 to 5 create a holder; any other type returns null.
        RecyclerView.ViewHolder hold = null;
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_world_cup_title, null);
            hold = new TitleHold(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_world_cup_select, null);
            hold = new SelectHold(view);
        } else if (viewType == 3) {
            // Only the VS layout is inflated against the parent with attachToRoot false, so its
            // root keeps the layout params from its XML; the other layouts are inflated without a
            // parent.
            View view = LayoutInflater.from(context).inflate(R.layout.item_world_cup_vs, parent, false);
            hold = new VSHold(view);
            return hold;
        } else if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_world_cup_detail_title, null);
            hold = new DetailTitleHold(view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_world_cup_detail, null);
            hold = new DetailHold(view);
        }


        return hold;
    }


    /**
     * Branches on the item's type, which matches the holder created for this position because
     * getItemViewType returns the same field.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ActivitysInfo info = mDatas.get(position);
        if (info.type == 1) {
            TitleHold title = (TitleHold) holder;
            title.conter.setText(info.activity.remark);
            GlideUtil.getInstance().ImageLoadNoDef(context, "https://oss.cinema.example" + info.activity.logo, 0, title.logo);
        } else if (info.type == 2) {
            SelectHold select = (SelectHold) holder;
            RadioGroup group = select.radioGroup;
            // Reset on every bind, so it reports the position of the row now shown.
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int i) {
                    // Maps the checked button to a code: start gives 1, upcoming 0 and end 2, and
                    // any other id falls back to 1; the code reaches the listener as k.
                    int k = 1;
                    switch (i) {
                        case R.id.item_menu_start:
                            k = 1;
                            break;
                        case R.id.item_menu_upcoming:
                            k = 0;
                            break;
                        case R.id.item_menu_end:
                            k = 2;
                            break;
                        default:
                            k = 1;
                            break;
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(group, position, k);
                    }
                }
            });
        } else if (info.type == 3) {
            // A vote_type of 1 or 2 marks the side already voted for; any other value means no
            // vote yet, as the VSHold methods handle it.
            int voteType=info.worldCupInfo.vote_type;

            final VSHold vs = (VSHold) holder;
            GlideUtil.getInstance().ImageLoadNoDef(context, "https://oss.cinema.example" + info.worldCupInfo.picture1, 0, vs.cover1);
            GlideUtil.getInstance().ImageLoadNoDef(context, "https://oss.cinema.example" + info.worldCupInfo.picture2, 0, vs.cover2);
            // Tapping either cover opens ImageDialog with a one-element list holding that side's
            // full picture URL; the item is read again from mDatas at click time using the bound
            // position.
            vs.cover1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add("https://oss.cinema.example" + mDatas.get(position).worldCupInfo.picture1);
                    Intent intent = new Intent();
                    intent.setClass(context, ImageDialog.class);
                    intent.putExtra("urls", list);
                    intent.putExtra("flag", true);
                    context.startActivity(intent);
                }
            });
            vs.cover2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add("https://oss.cinema.example" + mDatas.get(position).worldCupInfo.picture2);
                    Intent intent = new Intent();
                    intent.setClass(context, ImageDialog.class);
                    intent.putExtra("urls", list);
                    intent.putExtra("flag", true);
                    context.startActivity(intent);
                }
            });
            vs.name1.setText(info.worldCupInfo.name1);
            vs.name2.setText(info.worldCupInfo.name2);
            // Status 1 binds the card as upcoming, 2 as running and any other value as finished.
            // The result is stored on the item so the select listeners below can tell whether this
            // card still takes a vote.
            if (info.status ==1) {
               mDatas.get(position).clickFlag = vs.coming(voteType);
            } else if (info.status ==2) {
              mDatas.get(position).clickFlag = vs.start(voteType,info.worldCupInfo.start_time);
            } else {
              mDatas.get(position).clickFlag = vs.ending(voteType,info.worldCupInfo.score1,info.worldCupInfo.score2);
            }
            vs.select1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks do nothing unless clickFlag is true; side 1 reports k 1 and side 2
                    // reports k 2.
                    if (mDatas.get(position).clickFlag) {
                                itemClickListener.onItemClick(view, position, 1);
                    }

                }
            });
            vs.select2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ( mDatas.get(position).clickFlag) {
                            itemClickListener.onItemClick(view, position, 2);
                    }
                }
            });

        } else if (info.type == 4) {
            DetailTitleHold title = (DetailTitleHold) holder;
        } else {
            // Type 5 ends up here, as does any other type not handled above. The text joins number
            // and name, so number 25 and name A gives "25人  支持A".
            DetailHold deital = (DetailHold) holder;
            GlideUtil.getInstance().ImageLoadNoDef(context, "https://oss.cinema.example" + info.total.picture, 0, deital.cover);
            deital.deital.setText(info.total.number + "人  支持" + info.total.name);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type is the view type, so it has to be one of the values
        // onCreateViewHolder handles.
        return mDatas.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * i is the adapter position; k is 0, 1 or 2 from the filter group, or the chosen side, 1 or 2,
     * from a vote card.
     */
    public interface ItemClickListener {
        public void onItemClick(View view, int i, int k);
    }

    class SelectHold extends RecyclerView.ViewHolder {
        RadioGroup radioGroup;
        RadioButton startBtn;

        public SelectHold(View itemView) {
            super(itemView);
            radioGroup = (RadioGroup) itemView.findViewById(R.id.item_menu_select);
            startBtn = (RadioButton) itemView.findViewById(R.id.item_menu_start);
        }
    }

    class TitleHold extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView conter;

        public TitleHold(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.world_cup_logo);
            conter = (TextView) itemView.findViewById(R.id.world_cup_conter);
            // Sets the logo height to three quarters of the screen width, so a width of 1080 px
            // gives 810 px. The params object is changed in place, so the new height applies at
            // the next layout.
            ViewGroup.LayoutParams layoutParams = logo.getLayoutParams();
            layoutParams.height = DeviceUtil.getScreenWidth(context) * 3 / 4;
        }
    }

    class VSHold extends RecyclerView.ViewHolder {
        ImageView cover1, cover2;
        TextView name1, name2, select1, select2, score;

        public VSHold(View itemView) {
            super(itemView);
            cover1 = (ImageView) itemView.findViewById(R.id.item_vs_cover1);
            cover2 = (ImageView) itemView.findViewById(R.id.item_vs_cover2);
            name1 = (TextView) itemView.findViewById(R.id.item_vs_name1);
            name2 = (TextView) itemView.findViewById(R.id.item_vs_name2);
            select1 = (TextView) itemView.findViewById(R.id.item_vs_select1);
            select2 = (TextView) itemView.findViewById(R.id.item_vs_select2);
            score = (TextView) itemView.findViewById(R.id.item_vs_score);
        }

        /**
         * Upcoming card: if a side was already voted, both buttons get the disabled background,
         * that side shows 已投票 and the method returns false. With no vote both stay enabled and it
         * returns true. The score is blank in every case.
         */
        public boolean coming(int vote_type) {
            if (vote_type == 1) {
                select1.setBackgroundResource(R.drawable.shape_world_cup_textbg_disable);
                select2.setBackgroundResource(R.drawable.shape_world_cup_textbg_disable);
                select1.setText("已投票");
                select2.setText("投Ta一票");
                score.setText("");
                return false;
            } else if (vote_type== 2) {
                select1.setBackgroundResource(R.drawable.shape_world_cup_textbg_disable);
                select2.setBackgroundResource(R.drawable.shape_world_cup_textbg_disable);
                select1.setText("投Ta一票");
                select2.setText("已投票");
                score.setText("");
                return false;
            } else {
                select1.setBackgroundResource(R.drawable.shape_world_cup_textbg);
                select2.setBackgroundResource(R.drawable.shape_world_cup_textbg);
                select1.setText("投Ta一票");
                select2.setText("投Ta一票");
                score.setText("");
                return true;
            }
        }

        /**
         * Running card: a recorded vote disables both sides and returns false. With no vote, time
         * is compared with the clock in seconds: time 1000 with the clock at 1001 s disables both
         * and returns false, while at 1000 s the card stays open and returns true.
         */
        public boolean start(int vote_type,long time) {
            boolean canVote = false;
            if (vote_type== 1) {
                select1.setBackgroundResource(R.drawable.shape_world_cup_textbg_disable);
                select2.setBackgroundResource(R.drawable.shape_world_cup_textbg_disable);
                select1.setText("已投票");
                select2.setText("投Ta一票");
            } else if (vote_type== 2) {
                select1.setBackgroundResource(R.drawable.shape_world_cup_textbg_disable);
                select2.setBackgroundResource(R.drawable.shape_world_cup_textbg_disable);
                select1.setText("投Ta一票");
                select2.setText("已投票");
            } else {
                // voting closes once the start time (in seconds) has passed
                if((System.currentTimeMillis()/1000)>time){
                    select1.setBackgroundResource(R.drawable.shape_world_cup_textbg_disable);
                    select2.setBackgroundResource(R.drawable.shape_world_cup_textbg_disable);
                }
                else {
                    select1.setBackgroundResource(R.drawable.shape_world_cup_textbg);
                    select2.setBackgroundResource(R.drawable.shape_world_cup_textbg);
                    canVote = true;
                }
                select1.setText("投Ta一票");
                select2.setText("投Ta一票");
            }
            score.setText("");
            return canVote;
        }

        /**
         * Finished card: always returns false and shows both scores, so 3 and 1 give "3 : 1". A
         * recorded vote is still marked with 已投票 on its side.
         */
        public boolean ending(int vote_type,int score1,int score2) {
            if (vote_type == 1) {
                select1.setBackgroundResource(R.drawable.shape_world_cup_textbg_disable);
                select2.setBackgroundResource(R.drawable.shape_world_cup_textbg_disable);
                select1.setText("已投票");
                select2.setText("投Ta一票");
            } else if (vote_type == 2) {
                select1.setBackgroundResource(R.drawable.shape_world_cup_textbg_disable);
                select2.setBackgroundResource(R.drawable.shape_world_cup_textbg_disable);
                select1.setText("投Ta一票");
                select2.setText("已投票");
            } else {
                select1.setBackgroundResource(R.drawable.shape_world_cup_textbg_disable);
                select2.setBackgroundResource(R.drawable.shape_world_cup_textbg_disable);
                select1.setText("投Ta一票");
                select2.setText("投Ta一票");
            }
            score.setText(score1 + " : " + score2);
            return false;
        }
    }

    class DetailTitleHold extends RecyclerView.ViewHolder {
        ImageView logo;

        public DetailTitleHold(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.item_deltail_title);
        }
    }

    class DetailHold extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView deital;

        public DetailHold(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.item_deital_cover);
            deital = (TextView) itemView.findViewById(R.id.item_deital_conter);
        }
    }
}

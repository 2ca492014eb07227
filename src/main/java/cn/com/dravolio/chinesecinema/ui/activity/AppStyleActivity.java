/*
 * Lets the user pick one of nine theme colours from a grid and saves the choice. onCreate reads
 * the saved colour resource id, and initRecycle fills the palette and marks that id as selected.
 * Each tap in onrecycleItem changes only the pending style and colorId and previews the colour on
 * the top menu. The save button copies them to App.style and shared preferences, broadcasts
 * EXCHANGE_SUCCESS and restarts MainActivity in a new task. Leaving by back or the left icon
 * discards the pick, because App.style is written only on save.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.App;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.db.SharedPreHandle;
import cn.com.dravolio.chinesecinema.ui.adapter.AppStyleAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换主题
 */

public class AppStyleActivity extends BaseActivity implements AppStyleAdapter.RecycleOnItemClick{
    TopMenu mTmSeat;
    RecyclerView mRecyclerView;
    AppStyleAdapter adapter;
    GridLayoutManager gridLayoutManager;
    /**
     * Pending theme, starting from App.style so that saving without a tap keeps the current theme.
     */
    int style = App.style;//主题
    /**
     * Holds a colour resource id such as R.color.colorPrimary3, not a resolved colour, because it
     * goes to setBackgroundResource and to the adapter's setSelectId.
     */
    int colorId;//当前选中的颜色
    /**
     * Resolved colour values in palette order; grid position n here matches case n in
     * onrecycleItem.
     */
    List<Integer> mcolorItems = new ArrayList<>();//主颜色集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_style);
        ButterKnife.bind(this);
        mTmSeat.setTitle("主题");
        mTmSeat.setLeftIcon(R.mipmap.left);
        mTmSeat.setRightText("保存");
        mTmSeat.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are stored under "sqlite_date", so the saved colour id is what
                // onCreate marks as selected next time.
                App.style = style;
                SharedPreHandle.getInitall().saveSharedPre("sqlite_date", mContext)
                        .putInt("app_style", App.style)
                        .putInt("style_color_id", colorId)
                        .commit();
                // Announces the theme change to any registered receiver before the restart.
                Intent intent = new Intent("chinesecinema.intent.action.EXCHANGE_SUCCESS");
                sendBroadcast(intent);
                Intent mainIntent = new Intent(mContext, MainActivity.class);
            /*此处通过flag设置true，使AppStyleActivity不在堆栈中保留，防止程序切换主题后重新创建AppStyleActivity*/
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // With CLEAR_TASK every activity in the current task, this one included, is
                // dropped, so MainActivity starts fresh.
                startActivity(mainIntent);
                finish();
            }
        });
        mTmSeat.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //从本地中读取主颜色并且显示被选中的颜色
        colorId = SharedPreHandle.getInitall().getSharePreData("sqlite_date", mContext).getInt("style_color_id", R.color.colorPrimary);
        // Must run after colorId is read so the grid opens with the saved colour marked. On first
        // use the fallback R.color.colorPrimary is passed, which is none of the nine colorPrimaryN
        // ids.
        initRecycle();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initRecycle() {
        // Keep these nine entries in the same order as the cases in onrecycleItem, or a tap would
        // select a theme different from the colour shown.
        mcolorItems.add(getResources().getColor(R.color.colorPrimary0));
        mcolorItems.add(getResources().getColor(R.color.colorPrimary1));
        mcolorItems.add(getResources().getColor(R.color.colorPrimary2));
        mcolorItems.add(getResources().getColor(R.color.colorPrimary3));
        mcolorItems.add(getResources().getColor(R.color.colorPrimary4));
        mcolorItems.add(getResources().getColor(R.color.colorPrimary5));
        mcolorItems.add(getResources().getColor(R.color.colorPrimary6));
        mcolorItems.add(getResources().getColor(R.color.colorPrimary7));
        mcolorItems.add(getResources().getColor(R.color.colorPrimary8));
        mRecyclerView.setFocusable(false);
        adapter = new AppStyleAdapter(mcolorItems, this);
        adapter.setRecycleOnItemClick(this);
        adapter.setSelectId(colorId);
        adapter.setRecycleOnItemClick(this);
        // Three columns lay the nine colours out as a 3 x 3 grid.
        gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The palette is filled once above and never changes size afterwards.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onrecycleItem(int position) {
        // For example, tapping position 4 sets AppTheme4 and colorPrimary4. A position outside 0
        // to 8 leaves both values as they were, so the lines below repaint the previous colour.
        switch (position) {
            case 0:
                style = R.style.AppTheme0;
                colorId = R.color.colorPrimary0;
                break;
            case 1:
                style = R.style.AppTheme1;
                colorId = R.color.colorPrimary1;
                break;
            case 2:
                style = R.style.AppTheme2;
                colorId = R.color.colorPrimary2;
                break;
            case 3:
                style = R.style.AppTheme3;
                colorId = R.color.colorPrimary3;
                break;
            case 4:
                style = R.style.AppTheme4;
                colorId = R.color.colorPrimary4;
                break;
            case 5:
                style = R.style.AppTheme5;
                colorId = R.color.colorPrimary5;
                break;
            case 6:
                style = R.style.AppTheme6;
                colorId = R.color.colorPrimary6;
                break;
            case 7:
                style = R.style.AppTheme7;
                colorId = R.color.colorPrimary7;
                break;
            case 8:
                style = R.style.AppTheme8;
                colorId = R.color.colorPrimary8;
                break;
        }
        // Only the top menu previews the colour; the full theme is applied after saving.
        mTmSeat.setBackgroundResource(colorId);
        adapter.setSelectId(colorId);
        // Redraws every cell so that the old selection mark is cleared as well.
        adapter.notifyDataSetChanged();
    }
}

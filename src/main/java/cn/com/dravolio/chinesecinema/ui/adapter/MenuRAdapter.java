/*
 * Draws the category menu list, one item_menu row per Category.CategoryInfo. The theme's primary
 * colour is resolved once in the constructor and reused for every highlighted row. Each bind
 * styles the row from the item's flag, sets its name, and shows a count badge when number is
 * nonzero.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.Category;

import java.util.List;

public class MenuRAdapter extends BaseRecycleAdapter<MenuRAdapter.ViewHolder> {

    public MenuRAdapter(Context context, List mDatas) {
        super(context, mDatas);
        colorPrimary = getColorPrimary(R.attr.colorPrimary);
    }

    @Override
    public int getColorPrimary(int id) {
        // Resolves the theme attribute with references followed, so typedValue.data holds the
        // final colour value for a colour attribute.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(id, typedValue, true);
        return typedValue.data;
    }

    @Override
    public MenuRAdapter.ViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu,
                parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolders(MenuRAdapter.ViewHolder holder, int position) {
        Category.CategoryInfo info = (Category.CategoryInfo) mDatas.get(position);
        // A first row named "推荐卖品" always shows the indicator in the primary colour at size 14,
        // whatever its flag; its typeface is left as it was.
        if ("推荐卖品".equals(info.category_name) && position == 0) {
            holder.view.setVisibility(View.VISIBLE);
            holder.mTvMenu.setTextSize(14);
            holder.mTvMenu.setTextColor(colorPrimary);
        } else {
            // With flag true a row gets the primary colour, size 14, bold and a visible indicator;
            // with false it gets grey 8b8b8b, size 12, normal weight and a hidden indicator.
            holder.mTvMenu.setTextColor(info.flag ? colorPrimary : Color.parseColor("#8b8b8b"));
            holder.mTvMenu.setTextSize(info.flag ? 14 : 12);
            holder.mTvMenu.setTypeface(info.flag ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.view.setVisibility(info.flag ? View.VISIBLE : View.GONE);
        }
        // Applied to every row, the first included: a flagged row sits on white, and the others on
        // transparent.
        holder.mTvMenu.setBackgroundColor(info.flag ? Color.WHITE : Color.TRANSPARENT);
        holder.mTvMenu.setText(info.category_name);
        // number 0 gives empty text and background resource 0, which removes the badge shape; 5
        // gives "5" on shape_text_number.
        holder.mTvMenuNum.setText(info.number == 0 ? "" : info.number + "");
        holder.mTvMenuNum.setBackgroundResource(info.number == 0 ? 0 : R.drawable.shape_text_number);
    }

    /**
     * Package-access fields let the ViewBinder in this package assign them.
     */
    class ViewHolder extends BaseRecycleAdapter.ViewHolder {
        TextView mTvMenu;
        TextView mTvMenuNum;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}

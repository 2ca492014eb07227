/*
 * Long-click callback with View and position that returns a boolean, unlike the click variant.
 */
package cn.com.dravolio.chinesecinema.listener;

import android.view.View;

public interface OnRecycleItemLongListener {
    boolean OnItemLongClick(View view, int position);

}

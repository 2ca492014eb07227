/*
 * Click callback that passes the clicked View and its int position.
 */
package cn.com.dravolio.chinesecinema.listener;

import android.view.View;

public interface OnRecycleItemListener {
    public void OnItemClick(View view, int position);

}

/*
 * Click callback that receives the clicked View and an int pos.
 */
package cn.com.dravolio.chinesecinema.listener;

import android.view.View;

public interface OnViewClickListener {
    void onViewClick(View view,int pos);
}

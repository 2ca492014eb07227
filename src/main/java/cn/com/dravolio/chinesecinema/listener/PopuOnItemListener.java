/*
 * Item click callback that gives the clicked View and its int position.
 */
package cn.com.dravolio.chinesecinema.listener;

import android.view.View;

public interface PopuOnItemListener {
   void   onPopuItemClick(View v,int position);
}

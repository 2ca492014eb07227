/*
 * Confirm passes the View, a String array of values and a position, while cancel passes only the
 * View.
 */
package cn.com.dravolio.chinesecinema.listener;

import android.view.View;

public interface DialogListener {
   void onSureClickListener(View v, String[] values, int position);

   void onCancelClickListener(View v);
}

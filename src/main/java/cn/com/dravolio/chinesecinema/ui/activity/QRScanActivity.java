/*
 * An activity with no behaviour beyond what BaseActivity gives it.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import cn.com.dravolio.chinesecinema.base.BaseActivity;

public class QRScanActivity extends BaseActivity {
}

package cn.com.dravolio.chinesecinema.ui.activity;

import cn.com.dravolio.chinesecinema.base.BaseActivity;

/**
 * Empty BaseActivity subclass with no layout or behaviour of its own.
 */
public class BDNGuideActivity extends BaseActivity {
}

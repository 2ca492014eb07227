/*
 * Binds the five views of CollectionActivity's layout to its fields by id, and releases them
 * again. bind asks the ButterKnife finder for each required view in the source and casts it to the
 * field's type. ButterKnife's required lookup fails when the id is absent, and the quoted field
 * name only labels that failure. CollectionActivity calls ButterKnife.bind in onCreate, which runs
 * bind, and ButterKnife.unbind in onDestroy, which runs unbind.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

public class CollectionActivity$$ViewBinder<T extends CollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tm_collection, "field 'mTmCollection'");
    target.mTmCollection = (TopMenu) finder.castView(view, R.id.tm_collection, "field 'mTmCollection'");
    view = finder.findRequiredView(source, R.id.lv_collection, "field 'mLvCollection'");
    target.mLvCollection = (ListView) finder.castView(view, R.id.lv_collection, "field 'mLvCollection'");
    view = finder.findRequiredView(source, R.id.btn_selected_collection, "field 'mBtnSelectedCollection'");
    target.mBtnSelectedCollection = (Button) finder.castView(view, R.id.btn_selected_collection, "field 'mBtnSelectedCollection'");
    view = finder.findRequiredView(source, R.id.btn_delete_collection, "field 'mBtnDeleteCollection'");
    target.mBtnDeleteCollection = (Button) finder.castView(view, R.id.btn_delete_collection, "field 'mBtnDeleteCollection'");
    view = finder.findRequiredView(source, R.id.ll_delete_collection, "field 'mLlDeleteCollection'");
    target.mLlDeleteCollection = (LinearLayout) finder.castView(view, R.id.ll_delete_collection, "field 'mLlDeleteCollection'");
  }

  /**
   * Nulls the same five fields that bind set, so the activity stops referring to its views after
   * onDestroy.
   */
  @Override public void unbind(T target) {
    target.mTmCollection = null;
    target.mLvCollection = null;
    target.mBtnSelectedCollection = null;
    target.mBtnDeleteCollection = null;
    target.mLlDeleteCollection = null;
  }
}

/*
 * Shows the user's saved films from the server in a list and lets them delete several at once in a
 * delete mode. onCreate binds the views, then init wires the top menu and the bottom select-all
 * and delete buttons and starts loadCollection. That request hands its film list to
 * showCollection, which builds the CollectionAdapter on first data and later refreshes the shared
 * films list in place. The delete icon toggles isDeleting, and setDeleteStatu mirrors it in the
 * bottom bar and the adapter. deleteCollection gathers the selected films into delFilms and posts
 * their ids; on success it drops them from films and resets the mode. The flags and the two button
 * labels are reset together wherever delete mode ends.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.CollectionFilm;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.adapter.CollectionAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CollectionActivity extends BaseActivity {

    @Bind(R.id.tm_collection)
    TopMenu mTmCollection;
    @Bind(R.id.lv_collection)
    ListView mLvCollection;

    /**
     * True after "check all" was pressed. It decides whether the select button clears or checks
     * every row, and it is reset whenever delete mode ends.
     */
    public boolean isSelectedAll;
    /**
     * The same list object is handed to the adapter, so in-place changes here are what the list
     * shows. It stays null until a successful load.
     */
    List<CollectionFilm.Film> films;
    CollectionAdapter collectionAdapter;
    @Bind(R.id.btn_selected_collection)
    public Button mBtnSelectedCollection;
    @Bind(R.id.btn_delete_collection)
    public Button mBtnDeleteCollection;
    @Bind(R.id.ll_delete_collection)
    LinearLayout mLlDeleteCollection;
    /**
     * Tracks whether delete mode is on. setDeleteStatu only changes the views, so every caller
     * must also set this flag.
     */
    boolean isDeleting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_collection);
        ButterKnife.bind(this);
        init();
    }

    void init() {
        mTmCollection.setLeftIcon(R.mipmap.left);
        mTmCollection.setTitle(mContext
                .getString(R.string.collection));
        mTmCollection.setRightIcon(R.mipmap.delete);
        mTmCollection.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The right icon toggles delete mode. Leaving the mode also restores both button labels,
        // the grey delete color and isSelectedAll, so the next entry starts unselected.
        mTmCollection.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDeleting) {
                    setDeleteStatu(true);
                } else {
                    setDeleteStatu(false);
                    mBtnSelectedCollection.setText(mContext
                            .getResources().getString(
                                    R.string.check_all));
                    mBtnDeleteCollection.setText(R.string.delete);
                    mBtnDeleteCollection.setTextColor(mContext
                            .getResources().getColor(
                                    R.color.textcolor_88));
                    isSelectedAll = false;
                }
                // The flag is flipped after the branch, so the if above tests the state before
                // this click.
                isDeleting = !isDeleting;
            }
        });

        // page and size are both sent as the string "0".
        loadCollection(0, 0);
        mBtnSelectedCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle. When all rows are checked it clears them and restores the
                // labels; otherwise it checks all rows and puts the row count on the delete
                // button. For example, 7 films gives "删除(7)" in the highlight color.
                if (isSelectedAll) {
                    collectionAdapter.cleanStatus();
                    mBtnSelectedCollection
                            .setText(mContext.getResources()
                                    .getString(R.string.check_all));
                    mBtnDeleteCollection.setTextColor(mContext
                            .getResources().getColor(
                                    R.color.textcolor_88));
                    mBtnDeleteCollection.setText(mContext
                            .getResources()
                            .getString(R.string.delete));
                } else {
                    collectionAdapter.checkAll();
                    mBtnSelectedCollection
                            .setText(mContext
                                    .getResources()
                                    .getString(
                                            R.string.cancel_ckeck_all));
                    mBtnDeleteCollection.setTextColor(mContext
                            .getResources().getColor(
                                    R.color.total_price));
                    mBtnDeleteCollection.setText(
                            "删除(" + collectionAdapter.getCount() + ")");
                }
                // Flipped last, like isDeleting, so the branch above sees the old value.
                isSelectedAll = !isSelectedAll;
            }
        });
        mBtnDeleteCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCollection();
            }
        });
    }

    /**
     * The count of selected rows picks the path. Zero only shows a toast and sends nothing. One
     * uses the adapter's single selected item. More walk the adapter's status map of position to
     * checked flag.
     */
    private void deleteCollection() {
        int count = collectionAdapter.getSelectedCount();
        if (count != 0) {
            // delFilms is rebuilt only when something is selected, and the response callback later
            // reads exactly this list.
            delFilms = new ArrayList<>();
        }

        if (count == 0) {
            ToastUtils.showShortToast(mContext,
                    "请选择要删除的收藏");
        } else if (count == 1) {
            this.film = (CollectionFilm.Film) collectionAdapter.getSelectedItem();
            delFilms.add(film);
            deleteCollection(this.film.id);
        } else {
            // cids is sized by getSelectedCount, so that count must equal the number of true
            // entries in status. For example, if positions 1 and 4 are checked, cids holds their
            // two ids in map iteration order.
            int index = 0;
            String[] cids = new String[count];
            Map<Integer, Boolean> status = collectionAdapter.status;
            for (Integer i : status.keySet()) {
                if (status.get(i)) {
                    this.film = (CollectionFilm.Film) collectionAdapter.getItem(i);
                    delFilms.add(film);
                    cids[index++] = film.id;
                }
            }
            // The ids go out as one comma-separated cid value, such as "a,b".
            String cId = TextUtils.join(",", cids);
            deleteCollection(cId);
        }
    }

    /**
     * Set by deleteCollection() and read in the response callback, so they describe the most
     * recent delete request.
     */
    List<CollectionFilm.Film> delFilms;
    CollectionFilm.Film film;

    /**
     * Posts the cid string. On success it removes each film in delFilms from films by equals,
     * turns off both flags, hides the bottom bar and restores the default labels. Progress is
     * closed on every response, successful or not; the error path only calls connectError.
     */
    private void deleteCollection(String cId) {
        showProgress();
        HttpConnect.post("https://platform.cinema.example/Api/User/deleteMyCollection", mSpUtils, mContext).addParams("cid", cId).build().execute(new DCallback<IsOK>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(IsOK response) {
                if (isSuccess(response)) {
                    for (CollectionFilm.Film f : delFilms) {
                        films.remove(f);
                    }
                    // Set directly here because setDeleteStatu does not touch the field.
                    isDeleting = false;
                    isSelectedAll = false;
                    setDeleteStatu(false);
                    mBtnSelectedCollection.setText(mContext
                            .getResources().getString(
                                    R.string.check_all));
                    mBtnDeleteCollection.setText(R.string.delete);
                    mBtnDeleteCollection.setTextColor(mContext
                            .getResources().getColor(
                                    R.color.textcolor_88));
                }
                closeProgress();
            }
        });
    }

    /**
     * The parameter shadows the field. This only toggles the bottom bar's visibility and the
     * adapter's deleting mode.
     */
    private void setDeleteStatu(boolean isDeleting) {
        if (isDeleting) {
            mLlDeleteCollection.setVisibility(View.VISIBLE);
            collectionAdapter.setDeleting(true);
        } else {
            mLlDeleteCollection.setVisibility(View.GONE);
            collectionAdapter.setDeleting(false);
        }
    }

    /**
     * Fetches the saved films. Code 46005 is checked before isSuccess and treated as an empty
     * collection: it shows a toast and attaches an adapter over the current films, which is null
     * on the first load. The error path attaches an adapter the same way, so after either path
     * collectionAdapter is non-null even with no data.
     */
    private void loadCollection(int page, int size) {
        showProgress();
        HttpConnect.post("https://platform.cinema.example/Api/User/myCollectionList", mSpUtils, mContext).addParams("page", page + "").addParams("size", size + "").build().execute(new DCallback<CollectionFilm>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
                collectionAdapter = new CollectionAdapter(CollectionActivity.this,
                        films);
                mLvCollection.setAdapter(collectionAdapter);
            }

            @Override
            public void onResponse(CollectionFilm response) {
                if (response.code == 46005) {
                    ToastUtils.showShortToast(mContext,"你还没有收藏信息！");
                    collectionAdapter = new CollectionAdapter(CollectionActivity.this,films);
                    mLvCollection.setAdapter(collectionAdapter);
                    closeProgress();
                    return;
                }
                if (isSuccess(response)) {
                    List<CollectionFilm.Film> film = response.film;
                    showCollection(film);
                }
                closeProgress();
            }
        });
    }

    /**
     * When films already holds items, this clears it, refills it from the response and notifies
     * the existing adapter, keeping one adapter and one click listener. Otherwise it adopts the
     * response list itself as films and creates the adapter and item click handler. This includes
     * the case where a previous result was empty.
     */
    void showCollection(List<CollectionFilm.Film> films) {
        if (this.films != null && this.films.size() > 0) {
            this.films.clear();
            this.films.addAll(films);
            collectionAdapter.notifyDataSetChanged();
        } else {
            this.films = films;
            collectionAdapter = new CollectionAdapter(this,
                    this.films);
            mLvCollection.setAdapter(collectionAdapter);
            mLvCollection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int
                        position, long id) {
                    // The film is read back from the list's adapter at the tapped position. Its
                    // movie_id is passed to FilmActivity as "movieId".
                    CollectionFilm.Film film = (CollectionFilm.Film) parent.getAdapter().getItem
                            (position);
                    Intent intent = new Intent(mContext, FilmActivity.class);
                    intent.putExtra("movieId", film.movie_id);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }
}

/*
 * Shows and edits the signed-in user's profile, including avatar, nickname, mobile, name, age
 * range, gender, birthday and preferred cinema. init starts two independent POST requests, one for
 * the member info and one for the cinema list. Both callbacks call initCinemas, which fills the
 * spinner only when the user's cinema id and the cinema list are both present, so whichever
 * response arrives second fills it. onClick routes row taps to dialogs, a date picker, an image
 * picker or the save request. modifyProfile converts the displayed labels back into the numeric
 * codes the server expects and, when the server accepts them, mirrors them into mUser and
 * mSpUtils.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.Avatar;
import cn.com.dravolio.chinesecinema.bean.Cinema;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.bean.Theatre;
import cn.com.dravolio.chinesecinema.bean.User;
import cn.com.dravolio.chinesecinema.bean.UserInfo;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.OnCloseListener;
import cn.com.dravolio.chinesecinema.ui.activity.LogoffUserActivity;
import cn.com.dravolio.chinesecinema.ui.dialog.CommomDialog;
import cn.com.dravolio.chinesecinema.ui.dialog.CustomDatePicker;
import cn.com.dravolio.chinesecinema.ui.widget.DialogModifyAgeOrGender;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class MyInfoFragment extends BaseFragment {



    ImageView mCivMyInfoPhoto;
    RelativeLayout mRlMyInfoPhoto;
    EditText mEtMyInfoNickname;
    EditText mEtMyInfoMobile;
    // 姓名
    EditText mEtMyInfoName;
    // 年龄段
    TextView mTvMyInfoAge;
    RelativeLayout mRlMyInfoAge;
    // 性别
    TextView mTvMyInfoGender;
    // 生日
    TextView mTvMyInfoBirth;

    RelativeLayout mRlMyInfoGender;
    Button mBtnMyInfoConfirm;
    ImageView ivInfoBrthIc;
    Spinner mSpCinemas;

    /**
     * Backs the cinema spinner with the title strings held in list.
     */
    private ArrayAdapter<String> adapter;
    /**
     * Titles are appended and never removed, so each call to initCinemas adds another full copy of
     * the cinema titles.
     */
    private List<String> list = new ArrayList<>();

    private DialogModifyAgeOrGender dialogModifyAgeOrGender;

    private String name;
    private String nickname;
    private int age;
    private String birth;
    private int gender;

    private CustomDatePicker customDatePicker;
    /**
     * Stays null until the cinema list request succeeds, and initCinemas returns early while it is
     * null.
     */
    public List<Cinema> cinemas = null;

    /**
     * Starts as the user's last cinema id and is replaced by the spinner selection. modifyProfile
     * refuses to save while it is null or empty.
     */
    private String cinemaId = null;
    private String cinameName = null;
    private boolean changeBirth = false;// 是否能修改生日

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Views must be bound before init runs, because init and the request callbacks write into
        // the bound fields.
        View view = layoutInflater.inflate(R.layout.fragment_my_info, viewGroup, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Does nothing until the user info has set cinemaId and the cinema list has arrived. The
     * default position stays 0 unless a title equals cinameName, and when several titles match,
     * the last one wins.
     */
    public void initCinemas() {
        if (cinemaId != null) {
            int defaultPosition = 0;
            if (cinemas == null) {
                return;
            }
            // All titles are added; the last used cinema name, when known, picks the default entry.
            for (int i = 0; i < cinemas.size(); i++) {
                list.add(cinemas.get(i).getTitle());

                if(cinemas.get(i).getTitle().equals(cinameName)) {
                    defaultPosition = i;
                }
            }

            // The adapter is rebuilt on each call, so the spinner always shows the current
            // contents of list.
            adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpCinemas.setAdapter(adapter);

            mSpCinemas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The selected row view is assumed to be a TextView from simple_spinner_item.
                    // It is restyled to right-aligned 14sp text on every selection.
                    TextView tv=(TextView) view;
                    tv.setGravity(Gravity.RIGHT);
                    tv.setTextSize(14.0f);

                    // The offset maps a position in list back to an index in cinemas. With 5
                    // cinemas and list holding 10 titles, position 7 becomes 7 - (10 - 5) = 2;
                    // with exactly one title per cinema, the offset is 0.
                    cinemaId = cinemas.get(position - (list.size() - cinemas.size())).getCinema_id();
                    cinameName = cinemas.get(position - (list.size() - cinemas.size())).getTitle();

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            if (list != null && !list.isEmpty()) {
                // Passing false selects the entry without animation; the listener still records
                // the cinema id and name.
                mSpCinemas.setSelection(defaultPosition, false);
                adapter.notifyDataSetChanged();
            }

        }
    }

    private void init() {
        // The two requests are started without any ordering between them, and each shows its own
        // progress indicator.
        dialogModifyAgeOrGender = new DialogModifyAgeOrGender(mContext).build();
        loadUserIngo();
        loadingCinemas();

        customDatePicker = new CustomDatePicker(mContext, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns text in the yyyy-MM-dd HH:mm pattern, so the first 10
                // characters keep only the date, for example 1990-05-12.
                mTvMyInfoBirth.setText(time.substring(0, 10));}
        }, "1936-01-01 00:00", "2080-01-01 00:00");

        customDatePicker.showSpecificTime(false);

        customDatePicker.setIsLoop(true);
    }

    /**
     * Receives the clicks forwarded by the view binder and dispatches on the id of the tapped row.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_my_info_logoff://注销
               new CommomDialog(getContext(), "注销后无法恢复，请谨慎操作", new OnCloseListener() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        Intent intent = new Intent(getContext(),LogoffUserActivity.class);
                        // Request code 64125 is matched in onActivityResult, where result code 1
                        // closes the host activity.
                        startActivityForResult(intent,64125);
                    }

                    @Override
                    public void onNegative(Dialog dialog) {

                    }
                }).show();
                break;
            case R.id.rl_my_info_birth:// 生日
                // A birthday can only be set while the user has none; once a non-empty date is
                // saved, the picker stays closed.
                if (!changeBirth) return;
                // The picker opens on the current time, formatted with the same pattern it uses
                // for its own bounds.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                String now = sdf.format(new Date());
                customDatePicker.show(now);

                break;
            case R.id.btn_my_info_confirm:// 保存
                modifyProfile();
                break;
            case R.id.rl_my_info_age:// 年龄段
                dialogModifyAgeOrGender.setModifyAge().setTitle(mContext.getString(R.string.modify_age)).setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the label is shown here; modifyProfile turns it into a numeric code
                        // when the user saves.
                        mTvMyInfoAge.setText(((TextView) v).getText().toString());
                    }
                }).show();
                break;
            case R.id.rl_my_info_gender:  // 性别
                dialogModifyAgeOrGender.setModifyGender().setTitle(mContext.getString(R.string.modify_gender)).setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chosen label is compared with the localized male string to pick the
                        // icon, and every other label gets the female icon.
                        String gender = ((TextView) v).getText().toString().trim();
                        if (mContext.getString(R.string.male).equals(gender)) {
                            mTvMyInfoGender.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.male, 0, 0, 0);
                        } else {
                            mTvMyInfoGender.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.female, 0, 0, 0);
                        }
                        mTvMyInfoGender.setCompoundDrawablePadding(UIUtils.dp2Px(5));
                        mTvMyInfoGender.setText(gender);
                    }
                }).show();
                break;
            case R.id.rl_my_info_photo:
                // 权限申请
                final RxPermissions rxPermissions = new RxPermissions(getActivity());

                // Both storage permissions must be granted; the consumer receives a single
                // combined Boolean.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent = new Intent(Intent.ACTION_PICK);
                                    intent.setType("image/*");
                                    // Request code 12250 is matched in onActivityResult, which
                                    // resolves the picked image to a file path.
                                    startActivityForResult(intent, 12250);
                                } else {
                                    ToastUtils.showShortToast(getContext(),getString(R.string.no_permission));
                                }
                            }
                        });
                break;
        }
    }

    /**
     * 初始化用户的消息
     */
    private void initUserInfo(User user) {
        // A non-empty avatar value is treated as a path relative to the image host. An empty one
        // loads the bundled default icon instead.
        if (!"".equals(user.avatar))
            GlideUtil.getInstance().imageCircleLoad(mContext, "https://oss.cinema-app.example" + user.avatar, mCivMyInfoPhoto);
        else
            GlideUtil.getInstance().imageCircleLoad(mContext, R.mipmap.head_icon, mCivMyInfoPhoto);

        // An empty birthday makes the birth row editable and shows its indicator icon; a non-empty
        // one hides the icon and blocks the picker.
        changeBirth = TextUtils.isEmpty(user.birth_day);
        if(changeBirth){
            ivInfoBrthIc.setVisibility(View.VISIBLE);
        }else {
            ivInfoBrthIc.setVisibility(View.GONE);
        }
        mTvMyInfoBirth.setText(user.birth_day);
        mEtMyInfoNickname.setText(user.nickname);
        mEtMyInfoMobile.setText(user.mobile);
        mEtMyInfoName.setText(user.name);
        //设置该用户上次使用的影院
        cinemaId = user.last_cinema_id;
        cinameName = user.cinema_name;
        // Here the cinema id is known, so the spinner fills now if the cinema list response has
        // already arrived.
        initCinemas();
        String age = user.age;
        // The server may send either a code from 1 to 4 or a numeric form, so both spellings map
        // to the same label; for example "2" and "30" both show age_20_30. Any other value leaves
        // the label empty.
        if ("1".equals(age) || "20".equals(age)) {
            mTvMyInfoAge.setText(mContext.getResources().getString(R.string.age_20));
        } else if ("2".equals(age) || "30".equals(age)) {
            mTvMyInfoAge.setText(mContext.getResources().getString(R.string.age_20_30));
        } else if ("3".equals(age) || "31".equals(age)) {
            mTvMyInfoAge.setText(mContext.getResources().getString(R.string.age_31_40));
        } else if ("4".equals(age) || "40".equals(age)) {
            mTvMyInfoAge.setText(mContext.getResources().getString(R.string.age_40));
        } else {
            mTvMyInfoAge.setText("");
        }
        mTvMyInfoGender.setCompoundDrawablePadding(UIUtils.dp2Px(5));
        // Gender "1" shows the male label and icon and "2" the female ones. Any other value clears
        // the text but leaves whatever icon was set before.
        if ("1".equals(user.gender)) {
            mTvMyInfoGender.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.male, 0, 0, 0);
            mTvMyInfoGender.setText(R.string.male);
        } else if ("2".equals(user.gender)) {
            mTvMyInfoGender.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.female, 0, 0, 0);
            mTvMyInfoGender.setText(R.string.female);
        } else {
            mTvMyInfoGender.setText("");
        }

    }

    /**
     * 修改用户个人信息
     */
    private void modifyProfile() {
        // An empty nickname or name is allowed, but a non-empty one needs at least 2 characters,
        // so "A" is rejected while "" passes.
        nickname = mEtMyInfoNickname.getText().toString();
        if(!"".equals(nickname)&&nickname.length()<2){
            ToastUtils.showShortToast(mContext,"昵称至少2位");
            return;
        }

        name = mEtMyInfoName.getText().toString();
        if(!"".equals(name)&&name.length()<2){
            ToastUtils.showShortToast(mContext,"姓名至少2位");
            return;
        }

        // The birthday is sent as displayed, possibly empty, in the yyyy-MM-dd form set by the
        // picker.
        birth = mTvMyInfoBirth.getText().toString();// 生日

        // This is the reverse of the mapping in initUserInfo: age_20 becomes 1 through age_40
        // becomes 4, and an empty or unknown label becomes 0.
        String ageStr = mTvMyInfoAge.getText().toString().trim();
        if (mContext.getResources().getString(R.string.age_20).equals(ageStr)) {
            age = 1;
        } else if (mContext.getResources().getString(R.string.age_20_30).equals(ageStr)) {
            age = 2;
        } else if (mContext.getResources().getString(R.string.age_31_40).equals(ageStr)) {
            age = 3;
        } else if (mContext.getResources().getString(R.string.age_40).equals(ageStr)) {
            age = 4;
        } else {
            age = 0;
        }
        if (cinemaId == null || "".equals(cinemaId)) {
            ToastUtils.showShortToast(mContext, "未选择影院");
            return;
        }
        // An empty label becomes 0 and the literal male word becomes 1. Any other text, including
        // a male label in another language, becomes 2.
        String genderStr = mTvMyInfoGender.getText().toString().trim();
        if ("".equals(genderStr)) {
            gender = 0;
        } else if ("男".equals(genderStr)) {
            gender = 1;
        } else {
            gender = 2;
        }
        showProgress();
        // The numbers are sent as decimal strings, and the mobile field is not part of the
        // request.
        HttpConnect.post("https://platform.cinema-app.example/Api/User/modifyProfile", mSpUtils,mContext)
                .addParams("nickname", nickname)
                .addParams("name", name)
                .addParams("age", age + "")
                .addParams("gender", gender + "")
                .addParams("birth_day", birth)
                .addParams("last_cinema_id", cinemaId).build().execute(new DCallback<IsOK>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(IsOK isOK) {
                if (isSuccess(isOK)) {
                    // Local state is updated only when the server reports is_ok. The birthday is
                    // written to mSpUtils but not to mUser.
                    if (isOK.is_ok) {
                        ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.modify_success));
                        mUser.age = age + "";
                        mUser.gender = gender + "";
                        mUser.nickname = nickname;
                        mUser.name = name;
                        mSpUtils.putString("user_age", age + "");
                        mSpUtils.putString("user_gender", gender + "");
                        mSpUtils.putString("user_name", name);
                        mSpUtils.putString("user_nickname", nickname);
                        mSpUtils.putString("user_birth", birth);
                        mSpUtils.putString("last_cinema_id", cinemaId);
                        // Re-locks the birthday row as soon as a non-empty birthday has been
                        // saved, matching the rule in initUserInfo.
                        changeBirth = TextUtils.isEmpty(birth);
                        if(changeBirth){
                            ivInfoBrthIc.setVisibility(View.VISIBLE);
                        }else {
                            ivInfoBrthIc.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtils.showShortToast(mContext, isOK.message);
                }
                closeProgress();
            }
        });
    }

    /**
     * 加载影院
     */
    private void loadingCinemas() {
        showProgress();
        HttpConnect.post("https://platform.cinema-app.example/Api/Pub/cinemaList", mSpUtils,mContext).build().execute(new DCallback<Theatre>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Theatre data) {
                if (isSuccess(data)) {
                    // Fetched cinemas are appended to any already in the list instead of replacing
                    // it.
                    if (cinemas == null) {
                        cinemas = new ArrayList<>();
                    }
                    for(Cinema cinema:data.cinemas){
                        cinemas.add(cinema);
                    }
                    // Fills the spinner now if the user info response has already provided a
                    // cinema id.
                    initCinemas();
                }
                closeProgress();
            }
        });

    }

    /**
     * On success the user data is pushed into the views through initUserInfo; otherwise the views
     * keep their layout defaults.
     */
    public void loadUserIngo() {
        showProgress();
        HttpConnect.post("https://platform.cinema-app.example/Api/User/getMemberInfo", mSpUtils,mContext).build().execute(new DCallback<UserInfo>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(UserInfo userInfo) {
                if (isSuccess(userInfo)) {
                    initUserInfo(userInfo.userInfo);
                }
                closeProgress();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so request callbacks that finish after this point find
        // them null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery returns a content Uri, and the MediaStore DATA column of its first row is
        // read as a file path to upload.
        if (resultCode == Activity.RESULT_OK && requestCode == 12250 && data != null) {
            // 通过图库返回的uri查询图片的文件路径
            Uri uri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            final String path = cursor.getString(column_index);
            cursor.close();
            modifyAvatar(new File(path));
        }
        // The logoff screen signals completion with result code 1, and the whole host activity is
        // then closed.
        if(resultCode == 1 && requestCode == 64125){
            getActivity().finish();
        }
    }

    /**
     * Uploads the file as multipart field "avatar". On success it shows the local file and stores
     * both the server URL and the local path.
     */
    private void modifyAvatar(final File file) {
        showProgress();
        HttpConnect.post("https://platform.cinema-app.example/Api/User/modifyAvatar", mSpUtils,mContext)
                .addFile("avatar", file.getName(), file)
                .build().execute(new DCallback<Avatar>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Avatar avatar) {
                if (isSuccess(avatar)) {
                    GlideUtil.getInstance().imageCircleLoad(mContext, file, mCivMyInfoPhoto);
                    mSpUtils.putString("user_avatar", avatar.url);
                    mSpUtils.putString("user_head_path", file.getAbsolutePath());
                    ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.modify_success));
                }
                closeProgress();
            }
        });

    }
}

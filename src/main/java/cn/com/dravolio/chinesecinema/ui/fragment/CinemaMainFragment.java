/*
 * Runs the cinema home screen: it binds its views, puts a synopsis child fragment in the content
 * frame, registers a broadcast receiver for four app actions and wires two click listeners. The
 * address label opens ReuseActivity with page id 1. The message label opens the complaint dialog
 * or the login screen, depending on isLogin. switchContent moves between child fragments by hiding
 * and showing them, so each child keeps its state, and onDestroy unregisters the receiver.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.App;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.ui.activity.DialogComplainActivtiy;
import cn.com.dravolio.chinesecinema.ui.activity.LoginActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;

import com.baidu.location.BDLocation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class CinemaMainFragment extends BaseFragment{

	/**
	 * Child fragment that switchContent last switched to; a repeat request for the same fragment
	 * does nothing.
	 */
	Fragment mContent;
	FragmentManager fm;

	CinemaSynopsisFragment synopsisFragment;
	MovieFragment movieFragment;

	@Bind(R.id.main_cinema_addre)
	TextView main_addr;
	@Bind(R.id.main_cinema_message)
	TextView message;



	/**
	 * Tags given to child fragments that switchContent adds, indexed by its postion argument, so
	 * only 0 and 1 are valid positions.
	 */
	String[] tags = new String[] { "first", "next" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cinema_main, container,
				false);
		// Binding must come before initDate, which attaches listeners to the bound text views.
		ButterKnife.bind(this,view);
		initDate();
		return view;
	}

	private void initDate() {
		fm = getChildFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		synopsisFragment = new CinemaSynopsisFragment();
		movieFragment=new MovieFragment();
		// Only the synopsis fragment is placed here; the movie fragment is only created, and
		// switchContent adds it the first time it is switched to.
		transaction.replace(R.id.content_frame_mian, synopsisFragment);
		transaction.commit();
		registerReceiver();
		//点击地址
		main_addr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					startActivity(1);
			}
		});
		//留言
		message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Logged-in users go straight to the complaint dialog; everyone else is sent to
				// login first.
				boolean flag = isLogin();
				if (flag) {
					intent.setClass(getActivity(), DialogComplainActivtiy.class);
				} else {
					intent.setClass(getActivity(), LoginActivity.class);
				}
				startActivity(intent);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mContext.unregisterReceiver(receiver);
	}

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("chinesecinema.intent.action.FRUSHLOCATION");
		filter.addAction("chinesecinema.intent.action.LOGIN_SUCCESS");
		filter.addAction("chinesecinema.intent.action.READ_NUMBER");
		filter.addAction("chinesecinema.intent.action.CHANGE_CINEMA");
		mContext.registerReceiver(receiver, filter);
	}

	/**
	 * Hides from and either adds or shows to in one transaction. Example: switching from synopsis
	 * to movie with postion 1 adds movie tagged "next"; switching back and forth later only
	 * toggles visibility.
	 */
	public void switchContent(Fragment from, Fragment to, int postion) {
		if (mContent != to) {
			mContent = to;
			FragmentTransaction transaction = fm.beginTransaction();
			if (!to.isAdded()) { // 先判断是否被add过
				transaction.hide(from).add(R.id.content_frame_mian, to,tags[postion]).commit(); // 隐藏当前的fragment，add下一个到Activity中
			} else {
				transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
			}
		}
	}

	/**
	 * 根据经纬度获取地理位置
	 */
	public static String GetAddr() {
		// Reads the first CSV line from a URL built from App.location and returns field 2 when
		// there are at least three fields and field 0 is "200". It returns an empty string for any
		// other line or for no line, and null on a malformed URL or an I/O error. Example:
		// "200,8,Somewhere" yields "Somewhere".
		String addreStr = "";
		String url = String.format("http://ditu.google.cn/maps/geo?output=csv&key=abcdef&q=%s,%s",
				App.location.getLatitude(), App.location.getLongitude());
		URL myURL = null;
		URLConnection httpsConn = null;
		try {
			myURL = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}
		try {
			httpsConn = (URLConnection) myURL.openConnection();
			if (httpsConn != null) {
				InputStreamReader insr = new InputStreamReader(
						httpsConn.getInputStream(), "UTF-8");
				BufferedReader br = new BufferedReader(insr);
				try {
					String data = null;
					if ((data = br.readLine()) != null) {
						String[] retList = data.split(",");
						if (retList.length > 2 && "200".equals(retList[0])) {
							addreStr = retList[2];
						} else {
							addreStr = "";
						}
					}
				} finally {
					insr.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return addreStr;
	}

	/**
	 * Builds the coordinate text, or a fallback message when location is null. It then appends
	 * "country;locality" for each Geocoder match, asking for at most one, and shows the result in
	 * main_addr.
	 */
	private void updateWithNewLocation(BDLocation location) {
		String latLongString = "";
		if (location != null) {
			double lat = location.getLatitude();
			double lng = location.getLongitude();
			latLongString = "纬度:" + lat + "\n经度:" + lng;
		} else {
			latLongString = "无法获取地理信息";
		}
		double latitude = 24.463;
		double longitude = 118.1;
		Geocoder gc = new Geocoder(getActivity());
		List<Address> addresses = null;
		try {
			addresses = gc.getFromLocation(latitude, longitude, 1);
		} catch (IOException e) {
			// On a geocoder failure addresses stays null, so only the coordinate text is shown.
			e.printStackTrace();
		}
		if (addresses != null && addresses.size() > 0) {
			for (int i = 0; i < addresses.size(); i++) {
				Address address = addresses.get(i);
				latLongString += "\n" + address.getCountryName() + ";"
						+ address.getLocality();
			}
		}
		main_addr.setText("您当前的位置是:\n" + latLongString	);
		return;
	}

	/**
	 * Passes pageId to ReuseActivity as an extra; the address click passes 1.
	 */
	private void startActivity(int pageId){
		Intent intent=new Intent();
		intent.setClass(mContext, ReuseActivity.class);
		intent.putExtra("pageId",pageId);
		startActivity(intent);
	}

	BroadcastReceiver receiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

}

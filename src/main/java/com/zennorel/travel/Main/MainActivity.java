/*
 * Acts as the app's home screen: it wires each menu tile to another screen, sends an update check
 * and an optional auto-login when created, and turns location fixes into a local weather display.
 * Location updates are registered in onResume and removed in onPause. A fix starts a background
 * thread that reverse-geocodes it to a city name and posts a message to the main-thread handler,
 * which calls getWeatherData on success. Server replies come back to onItemInfoReceived, keyed by
 * request type: 1 for login, 8 for updates and 9 for weather. State is shared through static
 * Config fields and through addressName, which the geocoding thread writes and the handler reads.
 */
package com.zennorel.travel.Main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.location.Address;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.geocoder.Geocoder;
import com.amap.mapapi.location.LocationManagerProxy;
import com.zennorel.android.threadpool.ImageWorkerGroup;
import com.zennorel.android.threadpool.WorkerManager;
import com.zennorel.comment.Config;
import com.zennorel.data.InfoSource;
import com.zennorel.data.LogWeather;
import com.zennorel.data.ParamsData;
import com.zennorel.data.TrainInfo;
import com.zennorel.data.UserInfo;
import com.zennorel.data.Weather;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.sqlite.DatabaseHelper;
import com.zennorel.travel.Airplane.TabActivity4Airplane;
import com.zennorel.travel.BrowserAcitvity;
import com.zennorel.travel.Hotel.HotelQueryActivity;
import com.zennorel.travel.LoginActivity;
import com.zennorel.travel.Other.AppRecommendActivity;
import com.zennorel.travel.Other.SettingsActivity;
import com.zennorel.travel.Other.SurroundingAcitvity;
import com.zennorel.travel.Other.VIPServiceActivity;
import com.zennorel.travel.Other.WeatherAcitvity;
import com.zennorel.travel.R;
import com.zennorel.travel.TrainTicket.BookingTrain;
import com.zennorel.travel.UpdateDownloadActivity;
import com.zennorel.utils.BossHandler;
import com.zennorel.utils.BossThread;
import com.zennorel.utils.BossUtils.Header;
import com.zennorel.utils.BossUtils.Record;
import com.zennorel.utils.Utils;
import com.zennorel.utils.XmlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 描述：Homepage of the app 
 */
public class MainActivity extends Activity implements InfoSource.ItemInfoReceiver,
		LocationListener {

	/**
	 * Static handle to the most recently created instance, used by toasts, intents and dialogs
	 * that run inside callbacks, where no other context is passed in.
	 */
	public static MainActivity context = null;
	private TextView weather_city;
	private TextView weather_temperature;
	private ImageView weather_img;
	/**
	 * Per-day weather lists from the type 9 reply; the code reads index 1 of each inner list for
	 * condition, low and high, so every inner list needs at least two entries.
	 */
	private ArrayList<ArrayList<Weather>> list = null;
	Vector<TrainInfo> mItemList = null;
	/**
	 * Starts at the default city and is reset to it whenever geocoding fails, so getWeatherData
	 * always has a name to look up.
	 */
	private String addressName = "郑州";// 当前地址名称
	/**
	 * Message codes that the geocoding thread sends to handler for success and failure.
	 */
	private final int FIND_MYADDREASS_S = 1, FIND_MYADDREASS_F = 2;// 逆地址编码消息类型

	private DataBaseManager dmb;

	/**
	 * 请求login
	 */
	BossThread bossThread;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);   
		setContentView(R.layout.homepage);

		// mItemList is read before the delete below runs; the delete only happens when the intent
		// carries a non-empty trainNumber extra.
		dmb = DataBaseManager.getDbManager(this);
		mItemList = dmb.getAllTrainInfos();
	    String i=getIntent().getStringExtra("trainNumber");
		if(i!=null&&!"".equals(i)){
		   dmb.deleteTrainInfos(i);
		}
		try {
			// The static references are set before the rest of setup so that callbacks fired by
			// the requests started below can reach this activity.
			context = this;
			Config.maincontext = this;
			// Global setup runs only while Config.hasloadConfig is false; the cache and file paths
			// are set before loadConfig, and both worker pools are opened with two threads each.
			if (!Config.hasloadConfig) {

				File file = getCacheDir();
				Config.setCachePath(file.getPath());
				Config.setFileDir(getFilesDir().getPath());
				Config.loadConfig();
				WorkerManager.OpenWorkerManager(2);
				ImageWorkerGroup.OpenImageWorkerGroup(2);
			}
			// Obtained here for the location calls; enableMyLocation fetches it again if onDestroy
			// has set it to null.
			locationManager = LocationManagerProxy.getInstance(this);

			if (Config.isFirstLogin()) // 首次登录时标记为已登录
			{
				Config.haveLogin();
			}

		
			weather_img = (ImageView) findViewById(R.id.weather_img);
			weather_city = (TextView) findViewById(R.id.weather_city);
			weather_temperature = (TextView) findViewById(R.id.weather_temperature);
			// The cached weather text from the last run is shown in orange until fresh data
			// arrives; setWeather later switches it to white.
			weather_temperature.setText(Config.lastWeather);
			weather_temperature.setTextColor(Color.rgb(255, 85, 0));
			final View settings = findViewById(R.id.homepage_settings);
			settings.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MainActivity.this,
							SettingsActivity.class);
					intent.putExtra("title", "更多");
					startActivity(intent);
				}
			});

			final View trainticket = findViewById(R.id.homepage_trainticket);
			trainticket.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					final Intent intent = new Intent(MainActivity.this,
							BookingTrain.class);
					intent.putExtra("title", "火车票预订");
					startActivity(intent);
				}
			});

			View news = findViewById(R.id.homepage_apps);
			news.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MainActivity.this,
							AppRecommendActivity.class);
					intent.putExtra("title", "应用");
					startActivity(intent);

				}
			});

			final View hotel = findViewById(R.id.homepage_hotel);
			hotel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The hotel screen gets a fixed service address as its "url" extra along with
					// the title.
					String url = "http://203.0.113.10:9000/touch/";
					Intent intent = new Intent(MainActivity.this,
							HotelQueryActivity.class);
					intent.putExtra("title", "酒店预订");
					intent.putExtra("url", url);
					startActivity(intent);
				}
			});

			final View plane = findViewById(R.id.homepage_planeticket);
			plane.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MainActivity.this,
							TabActivity4Airplane.class);
					
					intent.putExtra("title", "飞机票预订");
					startActivity(intent);
				}
			});

			final View around = findViewById(R.id.homepage_infomation);
			around.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(MainActivity.this,
							SurroundingAcitvity.class);
					intent.putExtra("title", "周边信息");
					startActivity(intent);

				}
			});

			View system2 = findViewById(R.id.homepage_usercenter);
			system2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(MainActivity.this,
							VIPServiceActivity.class);
					intent.putExtra("title", "服务中心");
					startActivity(intent);
				}
			});

			View weatherl = findViewById(R.id.weather);
			weatherl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					Intent intent = new Intent(MainActivity.this,
							WeatherAcitvity.class);
					startActivity(intent);
				}
			});

			View newsl = findViewById(R.id.homepage_news);
			newsl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(MainActivity.this,
							BrowserAcitvity.class);
					intent.putExtra("title", "新闻");
					intent.putExtra("url", "http://go.10086.cn/infoWebTouch.do");
					startActivity(intent);
				}
			});

			// 检测更新
			checkUpdate();

			// 自动登录
			if (Config.isAutoLogin()) {
				// Auto-login only runs when the stored setting asks for it; the update check above
				// runs on every creation.
				autoLogin();
			}
		}  catch (Exception e) {
		 
			// Any exception in setup is printed and swallowed, so views after the failing line may
			// be left without click handlers.
			e.printStackTrace();
		}	
	}

	/**
	 * 设置天气后，把天气设定为白色
	 */
	public void setWeather(String string) {
		// The string is also saved to Config and persisted, which is how onCreate and onRestart
		// can show the last weather before a new fetch finishes.
		weather_temperature.setText(string);
		weather_temperature.setTextColor(Color.rgb(255, 255, 255));
		Config.lastWeather = string;
		Config.saveConfig();
	}

	/**
	 * 自动登录
	 */
	private void autoLogin() {
		// With either stored credential empty, no request is sent; the user only gets a toast.
		if ("".equals(Config.getPhoneNum()) || "".equals(Config.getPassword())) {
			Toast.makeText(MainActivity.context, "您的账号密码未保存,无法自动登录.",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// The callback gets a map whose "messages" list holds one or more replies; a header result
		// code of "0000" means success, and the service code is parsed to tell which request each
		// reply answers. A successful login queues the user-info and account-manager requests on
		// this same thread, so the callback runs again for those. The bossThread field is assigned
		// by this statement, before the login message is queued below.
		bossThread  = new BossThread("Boss", new BossHandler.BossReturnMessage() {

			@Override
			public void returnMessage(HashMap<String, Object> content) {
				List<com.zennorel.utils.BossUtils.Message> all = (List<com.zennorel.utils.BossUtils.Message>) content
						.get("messages");
				for (com.zennorel.utils.BossUtils.Message m : all) {
					Header h = m.getHeader();
					// A reply with no header is skipped after a toast, and the remaining messages
					// are still processed.
					if (h == null) {
						Toast.makeText(MainActivity.context, "数据获取失败，请重试",
								Toast.LENGTH_SHORT).show();
						continue;
					}
					System.out.println("-------headers information------");
					System.out.println(h.toString());
					if ("0000".equals(h.getResCode())) { // 获取成功
						int req_type = Integer.parseInt(h.getServiceCode());
						if (req_type == BossThread.login) {
							System.out.println("--------body information---------");
							List<Record> records = m.getRecords();
							System.out.println(records);

							// The phone number is written back unchanged; the password is stored
							// again only when the save-password option is on.
							Config.setPhoneNum(Config.getPhoneNum());
							if (Config.isSavePsw()) // 如果保存了密码
								Config.setPassword(Config.getPhoneNum(), Config
										.getPassword());
							Config.isLogined = true;
							com.zennorel.utils.BossUtils.Message msg11 = new com.zennorel.utils.BossUtils.Message();
							msg11.set("serviceCode", BossThread.userInfo + "");
							msg11.set("phoneNum", Config.getPhoneNum());
							bossThread.setMessage(BossThread.userInfo, msg11);
							com.zennorel.utils.BossUtils.Message msg10 = new com.zennorel.utils.BossUtils.Message();
							msg10.set("serviceCode", BossThread.accountManager + "");
							msg10.set("phoneNum", Config.getPhoneNum());
							bossThread.setMessage(BossThread.accountManager, msg10);
						}else if( req_type == BossThread.userInfo){
							System.out.println("--------body information---------");
							List<Record> records = m.getRecords();
							System.out.println(records);

							// Config.myInfo is created on first use and each record overwrites the
							// same fields, so with several records the last one's values remain.
							for (Record r : records) {
								if (Config.myInfo == null) {
									Config.myInfo = new UserInfo();
								}
								Config.myInfo.acctName = r.get("acctName");
								Config.myInfo.areaCode = r.get("areaCode");
								Config.myInfo.phoneNum = r.get("phoneNum");
								Config.myInfo.crtDate = r.get("crtDate");
								Config.myInfo.devNum = r.get("devNum");
								Config.myInfo.prodPrcName = r.get("prodPrcName");
								Config.myInfo.mainProdRrcId = r.get("mainProdRrcId");
								Config.myInfo.brandName = r.get("brandName");
								Config.myInfo.brandId = r.get("brandId");
								Config.myInfo.stopTypeName = r.get("stopTypeName");
								Config.myInfo.userName = r.get("userName");
								Config.myInfo.redionID = r.get("redionID");
								Config.myInfo.useEffTime = r.get("useEffTime");
								Config.myInfo.offerCode = r.get("offerCode");
								Config.myInfo.offreDesc = r.get("offreDesc");
							}

						} else if (req_type == BossThread.accountManager) {
							System.out.println("--------body information---------");
							List<Record> records = m.getRecords();
							System.out.println(records);

							for (Record r : records) {
								if (Config.myInfo == null) {
									Config.myInfo = new UserInfo();
								}
								Config.myInfo.groupCustName = r
										.get("groupCustName");
								Config.myInfo.enStaffName = r.get("enStaffName");
								// phoneNum is replaced here by the account-manager reply's billId
								// field.
								Config.myInfo.phoneNum = r.get("billId");
								Config.myInfo.enStaffBill = r
										.get("enStaffBill");
							}
						}
					} else { // 获取失败
						// Only a failed login sends the user to the login screen; failures of the
						// follow-up requests just show the server's message.
						if (BossThread.login == Integer.parseInt(h
								.getServiceCode())) {
							Toast.makeText(MainActivity.context,
									"自动登录失败：" + h.getResCodeMsg(),
									Toast.LENGTH_SHORT).show();
							Intent intent = new Intent(MainActivity.context,
									LoginActivity.class);
							intent.putExtra("title", "登录");
							MainActivity.context.startActivity(intent);
						} else {
							Toast.makeText(MainActivity.context,
									h.getResCodeMsg(), Toast.LENGTH_SHORT)
									.show();
						}
						continue;
					}
				}
			}

		});
		try {
			
			// bossThread was just constructed, so this check passes and the login request carrying
			// the stored phone number and password is queued.
			if (bossThread != null) {
				com.zennorel.utils.BossUtils.Message msg1 = new com.zennorel.utils.BossUtils.Message();
				msg1.set("serviceCode", BossThread.login + "");
				msg1.set("phoneNum", Config.getPhoneNum());
				msg1.set("password", Config.getPassword());
				bossThread.setMessage(BossThread.login, msg1);
			}

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "数据获取失败，请重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onRestart() {
		// The weather text and city are refreshed from Config because a weather reply or another
		// screen may have changed them while this activity was stopped; the soft keyboard is kept
		// hidden.
		try {
			weather_temperature.setText(Config.lastWeather);
			weather_temperature.setTextColor(Color.rgb(255, 255, 255));
			weather_city.setText(Config.curCityName);
			getWindow()
					.setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		super.onRestart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and shows the exit confirmation instead of finishing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitAppAlert();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * On first use the city database is copied from assets into the cache path, then opened; if
	 * copying or opening throws, a DatabaseHelper with the same name supplies a writable database
	 * instead. The caller owns the result, and getCityId closes it.
	 */
	private SQLiteDatabase getCityDatabase() {
		SQLiteDatabase database;
		StringBuffer filePath = new StringBuffer();
		filePath.append(Config.getCachePath()).append("/db_citys.db");
		try {
			File file = new File(filePath.toString());
			if (!file.exists()) {
				// 首次使用时从assets复制城市数据库
				Utils.copyFileFromAssets("db_citys.db", filePath.toString(),
						this);
			}

			database = SQLiteDatabase.openOrCreateDatabase(file, null);
		} catch (Exception e) {
			DatabaseHelper dbhelp = new DatabaseHelper(this, "db_citys.db");
			database = dbhelp.getWritableDatabase();
		}
		return database;
	}

	/**
	 * Returns the city_num of the first row whose name matches exactly, or an empty string when
	 * nothing matches; on an exception it returns the default city's id. The finally block closes
	 * the database on every path, including that early return.
	 */
	private String getCityId(SQLiteDatabase database, String cityname) {
		String cityid = "";
		try {
			String sqlString = "select city_num from citys where name=?";
			Cursor cursor = database.rawQuery(sqlString, new String[] { cityname });
			while (cursor.moveToNext()) {
				cityid = cursor.getString(0);
				break;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			return "101180101";
		} finally {
			database.close();
		}
		return cityid;
	}

	private void getWeatherData() {
		SQLiteDatabase database = getCityDatabase();
		String cityid = getCityId(database, addressName);
		// A found id other than the default's makes the geocoded name current; an empty result or
		// the default id both fall back to the default name and id pair.
		if (!"".equals(cityid) && !"101180101".equals(cityid)) {
			Config.curCityName = addressName;
			Config.curCityId = cityid;
		} else {
			Config.curCityName = "郑州";
			Config.curCityId = "101180101";
		}
		
		//拼接访问天气服务器的url
		String url = "http://v.juhe.cn/weather/index?cityname="+Config.curCityName;
		// The weather request is posted as type 9 with empty parameters; the reply is handled by
		// the reqType 9 branch of onItemInfoReceived.
		ParamsData params = new ParamsData();
		
		InfoSource
				.postInfo(9, "", url, params, MainActivity.this);
	}

	/**
	 * 检测版本更新
	 */
	private void checkUpdate() {
		// The version request body is built from the stored credentials and posted as type 8; the
		// reply is handled by the reqType 8 branch.
		String content = XmlUtils.getVersionXml(Config.getPhoneNum(),
				Config.getPassword());

		InfoSource.postInfo(8, content, null,
				this);
	}

	/**
	 * 退出app
	 */
	public static void ExitApp() { // 静态方法关闭
		// Config is saved first because System.exit ends the process at once, with no further
		// lifecycle callbacks.
		Config.saveConfig();
		System.exit(0);
	}

	/**
	 * 退出程序提示框
	 */
	private void showExitAppAlert() {
		// show() comes before setContentView, so the custom layout replaces the window content
		// after the dialog has built it; both buttons are then looked up in that layout.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.show_exit_dialog);
		window.findViewById(R.id.btn_ok).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ExitApp();
					}
				});
		window.findViewById(R.id.btn_cancel).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						dlg.cancel();
					}
				});
	}

	@Override
	public void onNotifyText(String notify) {
	}

	@Override
	public void onItemInfoReceived(int errcode,
			HashMap<String, Object> itemlist, int totalcount) {
		try {
			// A reply is only acted on with error code 0, a non-null map and more than one entry;
			// a missing or non-numeric "type" throws and is caught by the outer catch.
			if (errcode == 0 && itemlist != null && itemlist.size() > 1) {
				int reqType = Integer.parseInt(itemlist.get("type").toString());
				if (reqType == 1) {
					// 登录接口
					if ("0".equals(itemlist.get("respcode").toString())) {
						Config.isLogined = true;
						if (itemlist.get("token") != null)
							Config.token = itemlist.get("token").toString();
					} else {
						Toast.makeText(MainActivity.context,
								"自动登录失败：" + itemlist.get("respdesc").toString(),
								Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(MainActivity.context,
								LoginActivity.class);
						intent.putExtra("title", "登录");
						MainActivity.context.startActivity(intent);
					}
				} else if (reqType == 8) { //检测版本更新
					// The dialog only appears when respcode is "0" and the server version compares
					// as newer than the installed versionName.
					if ((itemlist.get("respcode") != null)
							&& "0".equals(itemlist.get("respcode"))) {
						String curVersion = getPackageManager()
								.getPackageInfo(getPackageName(), 0).versionName;
						// A missing or empty version becomes "0.0.0" before the comparison; with
						// an installed "1.2.0" and a server "1.3.0", Utils.compare is expected to
						// return a negative value and the dialog is built.
						String newVersion = (itemlist.get("version") == null || "".equals(itemlist.get("version").toString())) ? "0.0.0" : itemlist
								.get("version").toString();
						if (Utils.compare(curVersion, newVersion) < 0) { //有新版本
							Config.curVersion = curVersion;
							Config.v_version = newVersion;
							Config.v_updateTime = (itemlist.get("storetime") == null) ? ""
									: itemlist.get("storetime").toString();
							// A longer store time is cut to its first 10 characters, so a
							// 19-character timestamp keeps only its leading 10.
							if (Config.v_updateTime.length() > 10)
								Config.v_updateTime = Config.v_updateTime
										.substring(0, 10);
							Config.v_updateUrl = (itemlist.get("url") == null) ? ""
									: itemlist.get("url").toString();
							// A missing flag counts as 0; a value other than 0 or 1 leaves
							// v_isMustUpdate as it was, and non-numeric text throws into the outer
							// catch.
							int iMustUpdate = Integer
									.parseInt((itemlist.get("isMustUpdate") == null) ? "0"
											: itemlist.get("isMustUpdate")
													.toString());
							if (0 == iMustUpdate) {
								Config.v_isMustUpdate = false;
							} else if (1 == iMustUpdate) {
								Config.v_isMustUpdate = true;
							}

							String characteristic = (itemlist
									.get("versionDesc") != null) ? itemlist
									.get("versionDesc").toString() : "";
							// Full-width and ASCII semicolons both end up as a full-width
							// semicolon plus a newline, so "a;b" becomes "a；\nb"; the full-width
							// pass runs first so the ASCII pass doesn't double it.
							characteristic = characteristic.replaceAll("；",
									"；\n").replaceAll(";", "；\n");

							if ("".equals(characteristic))
								characteristic += "暂无更新详情";
							Config.v_characteristic = characteristic;

							final AlertDialog.Builder builder = new AlertDialog.Builder(
									context);
							builder.setIcon(R.drawable.logo_128);
							builder.setTitle("升级提示");
							if (Config.v_isMustUpdate) {
								builder.setMessage("当前版本已停用，请升级！");
							} else {
								StringBuilder sb = new StringBuilder();
								sb.append("发现新版本：").append(Config.v_version)
										.append("\n\n").append("更新时间：")
										.append(Config.v_updateTime).append(
												"\n\n").append("新增特征：\n")
										.append(characteristic).append("；\n\n")
										.append("是否立即升级");
								builder.setMessage(sb.toString());
							}
							// The dialog can be closed neither by touching outside nor by the back
							// key, so one of its two buttons must be pressed.
							final AlertDialog alert = builder.create();
							alert.setCanceledOnTouchOutside(false);
							alert.setButton("立即更新",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface arg0, int arg1) {
											Intent intent = new Intent(
													context,
													UpdateDownloadActivity.class);
											context.startActivity(intent);
										}
									});
							// For a mandatory update the second button ends the app; otherwise it
							// only dismisses the dialog.
							if (Config.v_isMustUpdate) { //必须更新
								alert.setButton2("关闭程序",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												alert.dismiss();
												if (Config.v_isMustUpdate) {
													MainActivity.ExitApp();
												}
											}
										});
							} else {
								alert.setButton2("下次再说",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												alert.dismiss();
											}
										});
							}
							alert.setCancelable(false);
							alert.show();
						}
					}
				} else if (reqType == 9) {
					try {
						// The reply's outer list is copied into a new list and published as
						// Config.weatherall for other screens.
						list = new ArrayList();
						ArrayList<ArrayList<Weather>> t = (ArrayList<ArrayList<Weather>>) itemlist
								.get("weather");
						for (int i = 0; i < t.size(); i++) {
							list.add(t.get(i));
						}
						Config.weatherall = list;
						int weather_img2 = 0;
						// The icon comes from the first day's condition; a null condition, or one
						// judgeBk can't match, gets the default drawable.
						if (list.get(0).get(1).getCondition() != null) {
							weather_img2 = judgeBk(list.get(0).get(1).getCondition());								
							if (weather_img2 == -1) {
								weather_img2 = R.drawable.n2;
							}
						} else {
							weather_img2 = R.drawable.n2;
						}

						// One LogWeather per day is built from index 1 of that day's list, with
						// low and high left unset when the reply has none; Config.weathers ends up
						// holding the full list.
						ArrayList<LogWeather> weathers = new ArrayList<LogWeather>();
						for (int i = 0; i < list.size(); i++) {
							LogWeather w = new LogWeather();
							if (list.get(i).get(1).getLow() != null) {
								w.weatherlow = list.get(i).get(1).getLow();
							}
							
							if (list.get(i).get(1).getHight() != null) {
								w.weatherhig = list.get(i).get(1).getHight();
							}
							
							weathers.add(w);
							if (weathers != null) { //保存天气
								Config.weathers = weathers;
							}
						}
						try {
							// The first day is shown as "low~high", so a low of "10" and a high of
							// "18" gives "10~18"; if this throws, the icon and city are still set
							// and the cached text is shown in orange.
							LogWeather w = Config.weathers.get(0);
							String temperature = w.weatherlow + "~"	+ w.weatherhig;
							setWeather(temperature);
							weather_img.setBackgroundResource(weather_img2);
							weather_city.setText(Config.curCityName);
						} catch (Exception ex) {
							weather_img.setBackgroundResource(weather_img2);
							weather_temperature.setText(Config.lastWeather);
							weather_temperature.setTextColor(Color
									.rgb(255, 85, 0));
							weather_city.setText(Config.curCityName);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 判断是否需要从服务器端获得数据（距上次获取超过3小时）.
	 * 
	 * @param getDataTime
	 *            the get date time
	 * @return true, if is need to get data from server
	 */
	public static boolean isNeedToGetDataFromServer(double getDataTime) {
		// The threshold is 3 hours, or 10,800,000 ms; the log shows minutes past it, so data
		// fetched 2 hours ago logs -60 and the method returns false.
		Log.e("onFling", "isNeedGetNews:"
				+ (int)((System.currentTimeMillis() - getDataTime - 3 * 60 * 60 * 1000) / (60 * 1000)));
		return System.currentTimeMillis() - getDataTime > 3 * 60 * 60 * 1000;
	}

	@Override
	public void onLocationChanged(Location location) {
		// Fixes are ignored once a city has been found; coordinates are kept as microdegree
		// integers, so a latitude of 34.75 becomes 34750000.
		if (location != null && !hasGetLocation) { // 获取到当前位置
			Double geoLat = location.getLatitude(); // 纬度
			Double geoLng = location.getLongitude(); // 经度
			point = new GeoPoint((int) (geoLat * 1E6), (int) (geoLng * 1E6));

			// A new lookup thread starts only when there is none or the previous one is no longer
			// RUNNABLE, so fixes that arrive during a lookup are dropped.
			if ((getMyAddressT == null)
					|| (getMyAddressT.getState() != Thread.State.RUNNABLE)) {
				getMyAddressT = null;
				getMyAddressT = new Thread() { // 由地理编码转换成中文文字地址
					public void run() {
						try {
							if (point != null
									&& point.toString() != "") {
								coder = new Geocoder(context);
								// The point is converted back to degrees and up to two addresses
								// are requested, of which only the first is used; its locality has
								// "市" removed, and a null locality throws into the catch, which
								// sets the default city and reports failure.
								List<Address> address = coder.getFromLocation(
										(point.getLatitudeE6()) / 1E6,
										(point.getLongitudeE6()) / 1E6, 2);// 地址编码
								if ((address != null) && (address.size() > 0)) {
									Address addres = address.get(0);
									addressName = addres.getLocality();
									
									addressName = addressName.replaceAll("市", ""); 
									if (!"".equals(addressName)) {
										sendMsgToHandler(FIND_MYADDREASS_S);
										return;
									} else {
										addressName = "郑州";
										sendMsgToHandler(FIND_MYADDREASS_F);
										return;
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						addressName = "郑州";
						sendMsgToHandler(FIND_MYADDREASS_F);
					}
				};
				getMyAddressT.start();
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	private GeoPoint point;
	private Geocoder coder;
	private Thread getMyAddressT;// 获取地址名称线程

	/**
	 * handler is created on the main thread as a field initializer, so its messages, and
	 * getWeatherData with its database work, run on the UI thread.
	 */
	private void sendMsgToHandler(int msggo) { // 发送当前位置
		Message msg = new Message();
		msg.what = msggo;
		handler.sendMessage(msg);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case FIND_MYADDREASS_S:
					Config.theGPScity = addressName; // 获取当前城市名称
					// Success latches hasGetLocation so later fixes are ignored; failure clears it
					// so the next fix tries again.
					hasGetLocation = true;
					getWeatherData();
					break;
				case FIND_MYADDREASS_F:
					hasGetLocation = false;
					Toast.makeText(MainActivity.context, "无返回数据，请检查网络",
							Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
			super.handleMessage(msg);
		}
	};

	private LocationManagerProxy locationManager = null;
	private boolean hasGetLocation = false;

	/**
	 * Asks for coarse accuracy with no altitude, bearing or cost, picks the best enabled provider
	 * and requests updates at most every 2 seconds or 10 metres. Errors are printed, and the
	 * method returns true in every case.
	 */
	public boolean enableMyLocation() {
		boolean result = true;
		try {
			Criteria cri = new Criteria();
			cri.setAccuracy(Criteria.ACCURACY_COARSE);
			cri.setAltitudeRequired(false);
			cri.setBearingRequired(false);
			cri.setCostAllowed(false);
			if (locationManager == null) {
				locationManager = LocationManagerProxy.getInstance(this);
			}
			String provider = locationManager.getBestProvider(cri, true);
			long minTime = 2000;
			float minDistance = 10;
			locationManager.requestLocationUpdates(provider, minTime,
					minDistance, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void disableMyLocation() {
		locationManager.removeUpdates(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Updates are registered here and removed in onPause, so no fixes arrive while the screen
		// is in the background.
		enableMyLocation();
	}

	@Override
	protected void onPause() {
		disableMyLocation();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The proxy has its updates removed and is destroyed before being set to null, and the
		// request thread is stopped if still alive.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
		if (bossThread != null && bossThread.isAlive()) {
			bossThread.closs();
		}
		super.onDestroy();
	}

	/**
	 * Keywords are tried in their fixed order and the first one found decides the row, so "小雨转晴"
	 * matches "雨" before "晴" and returns that row's third icon, d09. A null or unmatched condition
	 * returns -1, which callers replace with a default.
	 */
	public int judgeBk(String weather) {
		boolean found = false;
		int match=-1;
		String weatherWords[] = { "雪", "雨", "阴", "云", "雾", "晴" };
		int weatherIcons[][] = {
				{ R.drawable.e3, R.drawable.n9, R.drawable.d17 },
				{ R.drawable.e6, R.drawable.n9, R.drawable.d09 },
				{ R.drawable.e2, R.drawable.n8, R.drawable.d10 },
				{ R.drawable.e2, R.drawable.n2, R.drawable.d10 },
				{ R.drawable.e7, R.drawable.n3, R.drawable.d14 },
				{ R.drawable.e4, R.drawable.n1, R.drawable.d01 } };
		if(weather!=null){
			for (int i = 0; i < weatherWords.length; i++) {
				int h = weather.indexOf(weatherWords[i]);
				if (h >= 0) {
					found = true;
					match=i;
					break;
				}
			}

			int weather_img2 = -1;
			if (found) {
				for (int i = 0; i < 3; i++) {
					weather_img2 = weatherIcons[match][2];
					return weather_img2;
				}
			} else {
				return weather_img2;
			}
		}
		return -1;
		
	}
}

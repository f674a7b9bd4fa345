/*
 * Shows ticket agencies on a map and a route to the nearest match from the user's position.
 * onCreate starts a background point-of-interest search by agency name, and onResume starts
 * location updates. Each accepted fix in onLocationChanged starts a reverse-geocoding thread.
 * Every worker thread reports back through handler1 on the UI thread, which updates the fields
 * hasGetLocation, hasGetToPoint, startPoint, endPoint and route. Once both flags are true,
 * handler1 starts getRouteT a single time and draws the first returned route.
 */
package com.zennorel.travel.TrainTicket;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.mapapi.core.AMapException;
import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.PoiItem;
import com.amap.mapapi.geocoder.Geocoder;
import com.amap.mapapi.location.LocationManagerProxy;
import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapController;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.MyLocationOverlay;
import com.amap.mapapi.map.PoiOverlay;
import com.amap.mapapi.map.RouteMessageHandler;
import com.amap.mapapi.map.RouteOverlay;
import com.amap.mapapi.poisearch.PoiPagedResult;
import com.amap.mapapi.poisearch.PoiSearch;
import com.amap.mapapi.route.Route;
import com.zennorel.android.threadpool.ImageWorkerGroup;
import com.zennorel.android.threadpool.WorkerManager;
import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.comment.Config;
import com.zennorel.travel.R;

import java.io.File;
import java.util.List;
import java.util.Vector;

/**
 * 代售点地图
 * 
 */
public class TrainAgency4MapAcitvity extends MapActivity implements
		LocationListener {
	/**
	 * Assigned only in showMap, so it stays null until the agency search succeeds.
	 */
	private MapView mMapView;

	private Thread getMyAddressT; // 获取当前位置线程

	private MapController mMapController;// 地图控制器

	private MyLocationOverlay mLocationOverlay; // 地图我的位置图层

	private PoiPagedResult result;

	private List<Route> route;

	/**
	 * Set from the latest location fix in micro-degrees, and read by the geocoding and route
	 * threads.
	 */
	GeoPoint startPoint; // 开始点

	/**
	 * The first result of the search, or a copy of startPoint when the search fails; that copy may
	 * be null if no fix has arrived yet.
	 */
	GeoPoint endPoint; // 结束点

	private TrainAgency4MapAcitvity mActivity;

	Vector<PoiItem> mItemList; // 代售点集合
	
	private Geocoder coder; //坐标位置捕获器

	/**
	 * Message codes that the worker threads send through sendMsgToHandler1 and that handler1
	 * handles on the UI thread.
	 */
	private final int FIND_MYADDREASS_S = 1; // 查找地点成功

	private final int FIND_MYADDREASS_F = 2; // 查找地点失败

	private final int SEARCH_ANGENCY_S = 3; // 查找代售点成功

	private final int SEARCH_ANGENCY_F = 4; // 查找代售点失败

	private final int GET_ROUTE_S = 5; // 获取路线成功

	private final int GET_ROUTE_F = 6; // 获取路线失败

	private final int SURE_MY_LOCATION = 7; // 返回到我的位置

	/**
	 * Cleared when the route lookup fails, which stops SURE_MY_LOCATION from recentring the map.
	 */
	boolean animateToMy = true;

	private String title = "";

	private CustomProgressDialog mProgressDlg = null;

	private LocationManagerProxy locationManager = null;

	/**
	 * Only page 1 of the result is read, so the map shows at most this many agency markers.
	 */
	private final int PAGE_SIZE = 10; // 代售点每页显示数量

	private TextView laction_tv;

	/**
	 * Placeholder shown until geocoding replaces it; it is formatted into R.string.lacation_info.
	 */
	private String addressName = "正在寻找中...";

	private String agencyName = "";

	/**
	 * Both flags must be true before handler1 starts getRouteT.
	 */
	private boolean hasGetLocation = false; // 是否已获取自身位置

	private boolean hasGetToPoint = false; // 是否找到了代售点

	/***
	 * 进入代售点页面
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.train_agency_map_page);

		// 设置缓存
		if (!Config.hasloadConfig) {
			File cache = getCacheDir();
			Config.setCachePath(cache.getPath());
			String files = getFilesDir().getPath();
			Config.setFileDir(files);
			Config.loadConfig();
			WorkerManager.OpenWorkerManager(2);// 启用线程池
			// 启用插图线程组
			ImageWorkerGroup.OpenImageWorkerGroup(2);
		}

		mActivity = this;
		Intent intent = getIntent();

		TextView mTitleNavTV = (TextView) findViewById(R.id.nav_title);
		// Extras are checked for null before reading, and a missing title leaves the layout's
		// default text.
		if (intent.getExtras() != null
				&& intent.getExtras().getString("title") != null) {
			title = intent.getExtras().getString("title");
			mTitleNavTV.setText(title);
		}

		if (intent.getExtras() != null
				&& intent.getExtras().getString("name") != null) {
			agencyName = intent.getExtras().getString("name");
		} else {
			// Default search keyword when the caller passes no name.
			agencyName = "代售点";
		}
		laction_tv = (TextView) findViewById(R.id.tv_location);
		String txt = getResources().getString(R.string.lacation_info);
		laction_tv.setText(String.format(txt, addressName));

		locationManager = LocationManagerProxy.getInstance(this);
		// 检查定位是否开启
		if (null == locationManager
				|| !locationManager.isProviderEnabled("gps")) {
			Toast.makeText(mActivity, "请确认已开启手机定位", Toast.LENGTH_SHORT)
					.show();
		}
		// 返回事件
		findViewById(R.id.nav_back_view).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						TrainAgency4MapAcitvity.this.finish();
					}
				});

		findViewById(R.id.nav_home_view).setVisibility(View.INVISIBLE);
		findViewById(R.id.titlebar_line).setVisibility(View.INVISIBLE);

		// The search runs at once, and the dialog shown here is dismissed by the first message
		// handler1 receives.
		searchAgencyT.start(); // 查找代售点
		showProgressDialog();
	}

	/**
	 * handler1 is created on the UI thread, so worker threads use this to hand results to the main
	 * looper.
	 */
	private void sendMsgToHandler1(int what) {
		Message msg = new Message();
		msg.what = what;
		handler1.sendMessage(msg);
	}

	private Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message dismisses the dialog first, and the cases that still need it show it
			// again.
			if (mProgressDlg != null) {
				mProgressDlg.dismiss();
				mProgressDlg = null;
			}
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case FIND_MYADDREASS_S: // 找到位置
					hasGetLocation = true;
					String txt = getResources().getString(
							R.string.lacation_info);
					laction_tv.setText(String.format(txt, addressName)); // 找到当前位置
					break;
				case FIND_MYADDREASS_F:
					hasGetLocation = false;
					break;
				case SEARCH_ANGENCY_S: // 找到代售点 显示地图
					// Shown again while the map and its overlays are built.
					showProgressDialog();
					hasGetToPoint = true;
					showMap();
					break;
				case SEARCH_ANGENCY_F:
					hasGetToPoint = false;
					if (mProgressDlg != null) {
						mProgressDlg.dismiss();
						mProgressDlg = null;
					}
					Toast.makeText(mActivity, "地图上未找到" + agencyName,
							Toast.LENGTH_SHORT).show();
					break;
				case GET_ROUTE_S:
					// Only the first calculated route is drawn.
					RouteOverlay routeOverlay = new RouteOverlay(mActivity,
							route.get(0));
					routeOverlay.registerRouteMessage(routeMessageHandler);
					routeOverlay.addToMap(mMapView);
					break;
				case GET_ROUTE_F:
					if (mProgressDlg != null) {
						mProgressDlg.dismiss();
						mProgressDlg = null;
					}
					animateToMy = false;
					Toast.makeText(mActivity, "未找到去" + agencyName + "的路线",
							Toast.LENGTH_SHORT).show();
					break;
				case SURE_MY_LOCATION:
					try {
						if (animateToMy)
							mMapController.animateTo(mLocationOverlay
									.getMyLocation());
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
				if (mProgressDlg != null) {
					mProgressDlg.dismiss();
					mProgressDlg = null;
				}
				// Checking for Thread.State.NEW lets the route thread start at most once. For
				// example, a fix arriving first sets hasGetLocation alone and nothing starts. A
				// later SEARCH_ANGENCY_S then sets hasGetToPoint, and the thread starts.
				if (hasGetLocation && hasGetToPoint && getRouteT.getState() == Thread.State.NEW) {
					getRouteT.start();
					showProgressDialog();
				}
			}
			super.handleMessage(msg);
		}
	};

	// 显示地图
	private void showMap() {
		try {
			// The map is centred on endPoint at zoom 16, and the my-location overlay is added
			// before the agency markers.
			mMapView = (MapView) findViewById(R.id.geo_mapview);
			mMapView.setBuiltInZoomControls(true);
			mMapController = mMapView.getController();
			mMapController.setZoom(16);

			mLocationOverlay = new MyLocationOverlay(this, mMapView);
			mMapView.getOverlays().add(mLocationOverlay);
			mMapController.setCenter(endPoint);
			// 添加 Poi 覆盖图
			if (mItemList != null && mItemList.size() > 0) {
				Drawable markerLeft = getResources().getDrawable(
						R.drawable.da_marker_red);
				PoiOverlay poiOverlay = new PoiOverlay(markerLeft, mItemList);
				poiOverlay.addToMap(mMapView);
				// Opens the popup for item 0, which is the same item that endPoint came from.
				poiOverlay.showPopupWindow(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 查找并显示代售点
	private Thread searchAgencyT = new Thread() {
		@Override
		public void run() {
			try {
				PoiSearch poiSearch = new PoiSearch(mActivity,
						new PoiSearch.Query(agencyName, ""));
				poiSearch.setPageSize(PAGE_SIZE);
				result = poiSearch.searchPOI();
				if (result != null && result.getPageCount() > 0) {
					mItemList = new Vector<PoiItem>();
					mItemList.addAll(result.getPage(1));
					// The route target is the first item of page 1.
					endPoint = result.getPage(1).get(0).getPoint();
					if (endPoint != null) {
						sendMsgToHandler1(SEARCH_ANGENCY_S);
						return;
					}
				}
			} catch (AMapException e) {
				e.printStackTrace();
			}
			// Any failure in the search falls through to here.
			endPoint = startPoint;
			sendMsgToHandler1(SEARCH_ANGENCY_F);
		}
	};

	// 路线事件处理
	RouteMessageHandler routeMessageHandler = new RouteMessageHandler() {
		@Override
		public boolean onRouteEvent(MapView mapView, RouteOverlay route,
				int eventType, int wayPointIndex) {
			return false;
		}

		@Override
		public void onDragEnd(MapView mapView, RouteOverlay routeOverlay,
				int nodeIndex, GeoPoint geoPoint) {

		}

		@Override
		public void onDragBegin(MapView mapView, RouteOverlay routeOverlay,
				int nodeIndex, GeoPoint geoPoint) {

		}

		@Override
		public void onDrag(MapView mapView, RouteOverlay routeOverlay,
				int nodeIndex, GeoPoint geoPoint) {

		}
	};

	// 获取路线并显示
	private Thread getRouteT = new Thread() {
		@Override
		public void run() {
			try {
				// handler1 starts this thread only after both flags are true, so the first pass
				// computes the route. A null or empty result breaks out to GET_ROUTE_F.
				while (true) {
					if (hasGetLocation && hasGetToPoint) {
						Route.FromAndTo fromAndTo = new Route.FromAndTo(
								startPoint, endPoint);
						if (fromAndTo != null)
							route = Route.calculateRoute(mActivity, fromAndTo,
									0);
						if (route != null && route.size() > 0) {
							sendMsgToHandler1(GET_ROUTE_S);
							return;
						}
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			sendMsgToHandler1(GET_ROUTE_F);
		}

	};

	@Override
	protected void onResume() {
		super.onResume();
		// Updates run only between onResume and onPause, so fixes arrive only while the activity
		// is in the foreground.
		enableMyLocation();
	}

	@Override
	protected void onPause() {
		disableMyLocation();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			// The listener is removed before the proxy is released, and the field is then nulled.
			locationManager.destory();
		}
		locationManager = null;
		super.onDestroy();
	}

	/**
	 * Asks for coarse accuracy with no altitude, bearing or cost, and picks among enabled
	 * providers only. Updates come at most every 2000 ms or every 10 m. Errors are only printed,
	 * and the method returns true in every case.
	 */
	public boolean enableMyLocation() {

		boolean result = true;
		try {
			Criteria cri = new Criteria();
			cri.setAccuracy(Criteria.ACCURACY_COARSE);
			cri.setAltitudeRequired(false);
			cri.setBearingRequired(false);
			cri.setCostAllowed(false);
			String provide = locationManager.getBestProvider(cri, true);
			locationManager.requestLocationUpdates(provide, 2000, 10, this);
		} catch (Exception e) {

			e.printStackTrace();
		}

		return result;
	}

	public void disableMyLocation() {

		locationManager.removeUpdates(this);
	}

	@Override
	public void onProviderDisabled(String arg0) {

	}

	@Override
	public void onProviderEnabled(String arg0) {

	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

	}

	@Override
	public void onLocationChanged(Location location) {
		// hasGetLocation is set only after a successful geocode, so until then each fix replaces
		// startPoint and may start a new lookup.
		if (location == null || hasGetLocation) {
			return;
		}
		Double geoLat = location.getLatitude(); // 纬度
		Double geoLng = location.getLongitude(); // 经度
		// Degrees times 1E6, truncated to int; for example, a latitude of 39.9087 becomes
		// 39908700.
		startPoint = new GeoPoint((int) (geoLat * 1E6), (int) (geoLng * 1E6));
		// A new lookup starts only when no thread exists yet or the previous one is not RUNNABLE,
		// so fixes that arrive during a lookup start no second one.
		if (getMyAddressT == null
				|| getMyAddressT.getState() != Thread.State.RUNNABLE) {
			getMyAddressT = null;
			getMyAddressT = new Thread() {
				@Override
				public void run() {
					try {
						if (startPoint != null && startPoint.toString() != "") {
							coder = new Geocoder(mActivity);
							List<Address> address = coder.getFromLocation(
									startPoint.getLatitudeE6() / 1E6,
									startPoint.getLongitudeE6() / 1E6, 2);
							if (address != null && address.size() > 0) {
								Address addres = address.get(0);
								// Joins the locality, sub-locality and feature name, then adds the
								// Chinese word for "nearby".
								addressName = addres.getLocality()
										+ addres.getSubLocality()
										+ addres.getFeatureName() + "附近";
								sendMsgToHandler1(FIND_MYADDREASS_S);
								return;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					sendMsgToHandler1(FIND_MYADDREASS_F);
				}
			};
			getMyAddressT.start();// 获取文本地址
		}
	}

	private void showProgressDialog() {
		try {
			// Keeps at most one dialog open; if creating it throws, a toast with the same text is
			// shown instead.
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog.createDialog(this);
				mProgressDlg.setMessage("加载中...");
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "加载中...", Toast.LENGTH_SHORT).show();
		}
	}
}

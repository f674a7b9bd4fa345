/*
 * Shows a map with a train-ticket sales agency found by name and a route to it from the device's
 * position. onCreate starts a background thread that searches points of interest for the agency
 * name, and location updates subscribed in onResume feed onLocationChanged, which starts a
 * geocoding thread for the start address. Each worker thread reports back only by posting a
 * message code to handler1, which updates the UI on the main thread and sets the hasGetLocation
 * and hasGetToPoint flags. Once both are true, handler1 starts the one-shot route thread, whose
 * result is drawn over the map that showMap set up.
 */
package com.zennorel.travel.Other;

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
 * 
 * 火车票代售点地图
 *
 */
public class TrainAgency4MapAcitvity extends MapActivity implements
		LocationListener {

	private TrainAgency4MapAcitvity mActivity;
	private Geocoder coder;
	/**
	 * Message codes posted by the worker threads and dispatched by handler1; each S/F pair marks
	 * success or failure of one step.
	 */
	private final int FIND_MYADDREASS_S = 1;
	private final int FIND_MYADDREASS_F = 2;
	private final int SEARCH_ANGENCY_S = 3;
	private final int SEARCH_ANGENCY_F = 4;
	private final int GET_ROUTE_S = 5;
	private final int GET_ROUTE_F = 6;
	private final int SURE_MY_LOCATION = 7;
	/**
	 * Cleared when the route search fails; while set, SURE_MY_LOCATION pans the map to the device
	 * position.
	 */
	boolean animateToMy = true;

	private String title = "";

	private CustomProgressDialog mProgressDlg = null;

	private LocationManagerProxy locationManager = null;

	private MapView mMapView;
	private MapController mMapController;
	private MyLocationOverlay mLocationOverlay;
	/**
	 * Route endpoints in microdegrees: startPoint is written by onLocationChanged, endPoint by
	 * searchAgencyT, and getRouteT reads both.
	 */
	GeoPoint startPoint;
	GeoPoint endPoint;
	private TextView laction_tv;

	/**
	 * Registered on the route overlay; every callback does nothing and onRouteEvent reports the
	 * event as not handled.
	 */
	RouteMessageHandler routeMessageHandler = new RouteMessageHandler() {
		@Override
		public void onDrag(MapView mapView, RouteOverlay overlay, int index,
				GeoPoint point) {
		}

		@Override
		public void onDragBegin(MapView mapView, RouteOverlay overlay,
				int index, GeoPoint point) {
		}

		@Override
		public void onDragEnd(MapView mapView, RouteOverlay overlay,
				int index, GeoPoint point) {
		}

		@Override
		public boolean onRouteEvent(MapView mapView, RouteOverlay overlay,
				int index, int event) {
			return false;
		}
	};

	private final int PAGE_SIZE = 10;

	private PoiPagedResult result;
	Vector<PoiItem> mItemList;
	private List<Route> route;

	/**
	 * Shown in the location text until a geocoding result replaces it.
	 */
	private String addressName = "正在寻找中...";
	private String agencyName = "";
	/**
	 * Both flags are written by handler1 on the main thread and read by getRouteT; the route
	 * search starts once both are true.
	 */
	private boolean hasGetLocation = false;
	private boolean hasGetToPoint = false;

	/**
	 * Started once from onCreate: queries up to PAGE_SIZE points of interest matching agencyName
	 * and takes the first hit of page 1 as the destination. On an empty result, a null point or an
	 * AMapException it sets endPoint to startPoint, which may still be null, and posts failure.
	 */
	private Thread searchAgencyT = new Thread() {
		public void run() {
			PoiSearch poiSearch;
			try {
				poiSearch = new PoiSearch(mActivity, new PoiSearch.Query(
						agencyName, ""));
				poiSearch.setPageSize(PAGE_SIZE);
				result = poiSearch.searchPOI();

				if (result != null && result.getPageCount() > 0) {

					mItemList = new Vector<PoiItem>();
					// Pages are numbered from 1 here; the whole first page is kept so showMap can
					// mark every hit.
					mItemList.addAll(result.getPage(1));

					endPoint = result.getPage(1).get(0).getPoint();
					if (endPoint != null) {
						sendMsgToHandler1(SEARCH_ANGENCY_S);
						return;
					}
				}
			} catch (AMapException e) {
				e.printStackTrace();
			}
			endPoint = startPoint;
			sendMsgToHandler1(SEARCH_ANGENCY_F);
		}
	};

	private Thread getMyAddressT;

	/**
	 * Started by handler1 when both the start location and the destination are known; it
	 * calculates routes from startPoint to endPoint with mode 0 and posts success only if at least
	 * one route came back.
	 */
	private Thread getRouteT = new Thread() {
		public void run() {
			while (true) {

				try {
					// While the flags are not both set the loop keeps checking; an exception or an
					// empty route list ends it with GET_ROUTE_F.
					if (hasGetLocation && hasGetToPoint) {
						Route.FromAndTo ft = new Route.FromAndTo(startPoint, endPoint);
						if (ft != null) {
							route = Route.calculateRoute(mActivity, ft, 0);
						}
						if (route != null && route.size() > 0) {
							sendMsgToHandler1(GET_ROUTE_S);
							return;
						}
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
			sendMsgToHandler1(GET_ROUTE_F);
		};
	};

	private Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message closes the progress dialog, both before and after its case runs; the
			// message that starts the route search then opens it again.
			if (mProgressDlg != null) {
				mProgressDlg.dismiss();
				mProgressDlg = null;
			}
			// The switch runs only if the main thread is not interrupted; super.handleMessage is
			// called either way.
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {

				case FIND_MYADDREASS_S:
					hasGetLocation = true;
					String sFormat = getResources().getString(
							R.string.lacation_info);
					laction_tv.setText(String.format(sFormat, addressName));
					break;

				case FIND_MYADDREASS_F:
					hasGetLocation = false;
					break;

				// Destination found: build the map centred on it and mark the hits; the route
				// search may be started below.
				case SEARCH_ANGENCY_S:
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
				// Draws only the first calculated route on the map built by showMap.
				case GET_ROUTE_S:
					RouteOverlay mRouteOverLay = new RouteOverlay(mActivity,
							route.get(0));
					mRouteOverLay.registerRouteMessage(routeMessageHandler);
					mRouteOverLay.addToMap(mMapView);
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

				case SURE_MY_LOCATION: {
					try {
						if (animateToMy) {
							mMapController.animateTo(mLocationOverlay
									.getMyLocation());// 将地图移动到定位点
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
					break;

				default:
					break;
				}
				if (mProgressDlg != null) {
					mProgressDlg.dismiss();
					mProgressDlg = null;
				}
				// Checking for State.NEW starts the route thread at most once, since a Thread
				// cannot be started twice; later messages with both flags set change nothing here.
				if (hasGetLocation && hasGetToPoint && getRouteT.getState() == Thread.State.NEW) {
					getRouteT.start();
					showProgressDialog();
				}

			}

			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.train_agency_map_page);
		// Only while Config reports it has not loaded: point it at the cache and files
		// directories, load it, and open two worker queues of 2 threads each.
		if (!Config.hasloadConfig) {
			File cacheDir = getCacheDir();
			Config.setCachePath(cacheDir.getPath());
			Config.setFileDir(getFilesDir().getPath());
			Config.loadConfig();
			// 开启工作队列
			WorkerManager.OpenWorkerManager(2);
			ImageWorkerGroup.OpenImageWorkerGroup(2);
		}
		mActivity = this;
		Intent i = getIntent();

		// 根据activity title设置标题
		TextView refreshTitleTv = (TextView) findViewById(R.id.nav_title);
		if (i.getExtras() != null && i.getExtras().getString("title") != null) {
			title = i.getExtras().getString("title");
			refreshTitleTv.setText(title);
		}
		// Without a name extra the search uses a generic keyword for sales agencies.
		if (i.getExtras() != null && i.getExtras().getString("name") != null) {
			agencyName = i.getExtras().getString("name");
		} else {
			agencyName = "代售点";
		}

		laction_tv = (TextView) this.findViewById(R.id.tv_location);
		String sFormat = getResources().getString(R.string.lacation_info);
		laction_tv.setText(String.format(sFormat, addressName));
		locationManager = LocationManagerProxy.getInstance(this);
		// 检查GPS定位是否可用
		if (locationManager == null || !locationManager.isProviderEnabled("gps")) {
			Toast.makeText(mActivity, "请确认已开启手机定位", Toast.LENGTH_SHORT).show();
		}

		findViewById(R.id.nav_back_view).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});
		findViewById(R.id.nav_home_view).setVisibility(View.INVISIBLE);

		searchAgencyT.start();
		showProgressDialog();
	}

	/**
	 * The path from the worker threads to the UI: handler1 was created on the main thread, so
	 * handleMessage runs there.
	 */
	private void sendMsgToHandler1(int what) {
		Message msg = new Message();
		msg.what = what;
		handler1.sendMessage(msg);
	}

	/**
	 * Called from handler1 after the agency search succeeds, so endPoint is set. It zooms to 16,
	 * adds the my-location overlay and a red marker for each found agency, and opens the first
	 * marker's popup; any exception is logged and the map stays as far as it got.
	 */
	private void showMap() {
		// 地图初始化
		try {
			mMapView = (MapView) findViewById(R.id.geo_mapview); // 获取地图控件引用
			mMapView.setBuiltInZoomControls(true); // 设置启用内置缩放控件
			mMapController = mMapView.getController(); // 获取地图控制器
			mMapController.setZoom(16);
			// 我的位置定位
			mLocationOverlay = new MyLocationOverlay(this, mMapView);
			mMapView.getOverlays().add(mLocationOverlay);
			// 以代售点作为地图的中心点
			mMapController.setCenter(endPoint);

			if (mItemList != null && mItemList.size() > 0) {
				Drawable mark = getResources().getDrawable(
						R.drawable.da_marker_red);
				PoiOverlay mAgencyItemOverlay = new PoiOverlay(mark, mItemList);
				mAgencyItemOverlay.addToMap(mMapView);
				mAgencyItemOverlay.showPopupWindow(0);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Picks the best enabled provider for coarse accuracy with no altitude, bearing or cost, and
	 * subscribes this activity for updates at most every 2000 ms or 10 m of movement. Always
	 * returns true; failures are only logged.
	 */
	public boolean enableMyLocation() {
		boolean result = true;
		try {
			Criteria cri = new Criteria();
			cri.setAccuracy(Criteria.ACCURACY_COARSE);
			cri.setAltitudeRequired(false);
			cri.setBearingRequired(false);
			cri.setCostAllowed(false);
			String provider = locationManager.getBestProvider(cri, true);
			locationManager.requestLocationUpdates(provider, 2000, 10, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Stops updates while paused; onResume subscribes again through enableMyLocation.
	 */
	public void disableMyLocation() {
		locationManager.removeUpdates(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		enableMyLocation();
	}

	@Override
	protected void onPause() {
		disableMyLocation();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Releases the location proxy and clears the field so the activity holds no reference to
		// it after destruction.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(Location location) {

		if (location != null) {
			// Once geocoding has succeeded, later fixes are ignored, so startPoint stays fixed for
			// the route.
			if (hasGetLocation) {
				return;
			}
			Double geoLat = location.getLatitude();
			Double geoLng = location.getLongitude();
			// GeoPoint stores microdegrees: a latitude of 31.234567 becomes 31234567 after scaling
			// by 1E6 and truncation.
			startPoint = new GeoPoint((int) (geoLat * 1E6),
					(int) (geoLng * 1E6));

			// A new geocoding thread is made unless the previous one reports RUNNABLE; it reads
			// startPoint when it runs, so it uses the latest fix.
			if (getMyAddressT == null
					|| getMyAddressT.getState() != Thread.State.RUNNABLE) {
				getMyAddressT = null;
				getMyAddressT = new Thread() {
					public void run() {
						try {
							if (startPoint != null
									&& startPoint.toString() != "") {
								coder = new Geocoder(mActivity);
								// Converts microdegrees back to degrees and asks for up to 2
								// addresses, of which only the first is used.
								List<Address> lstAddress = coder
										.getFromLocation(startPoint
												.getLatitudeE6() / 1E6,
												startPoint.getLongitudeE6() / 1E6,
												2);
								if (lstAddress != null && lstAddress.size() > 0) {
									Address ad = lstAddress.get(0);
									// The address text joins locality, sub-locality and feature
									// name, followed by a fixed suffix.
									addressName = ad.getLocality()
											+ ad.getSubLocality()
											+ ad.getFeatureName() + "附近";
									sendMsgToHandler1(FIND_MYADDREASS_S);
									return;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						sendMsgToHandler1(FIND_MYADDREASS_F);
					};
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

	/**
	 * Reuses an open dialog, so repeated calls show only one; if creating or showing it throws, a
	 * short toast with the same loading text appears instead.
	 */
	private void showProgressDialog() {
		try {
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

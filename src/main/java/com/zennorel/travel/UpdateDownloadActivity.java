/*
 * Downloads the update package to travel.apk, in the root of external storage or else the cache
 * directory, showing progress and then enabling an install button. A worker thread from
 * createDownloadThread reads the size, then streams the file. It writes fileSize and
 * downLoadFileSize and posts codes -1 (error), 0 (start), 1 (progress) and 2 (done) to a Handler
 * that updates the views on the main thread. On a non-wifi network a dialog comes first, and
 * either button starts the download. The back key and the cancel button both open warn, which sets
 * cancle, which the download loop polls, then leaves the app or this screen.
 */
package com.zennorel.travel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.comment.Config;
import com.zennorel.travel.Main.MainActivity;
import com.zennorel.utils.Utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

import org.apache.http.client.ClientProtocolException;

/**
 * 
 * @description 下载进度对话框
 * 
 */
public class UpdateDownloadActivity extends TravelBaseActivity {
	
	/**
	 * Static reference set in onCreate; the handler and the dialogs reach the views through it.
	 */
	public static UpdateDownloadActivity activity;

	private Thread downloadT;

	String fileNa;

	String fileEx;

	/**
	 * Written by the download thread and read by the handler; doubles keep the percent and MB math
	 * out of integer division.
	 */
	double fileSize;

	String downloadPath = "";

	double downLoadFileSize;

	ProgressBar pb;

	TextView tv;

	/**
	 * Set on the main thread by the confirm button and checked by the download loop after each
	 * buffer is written.
	 */
	private boolean cancle = false;

	private Handler handler = new Handler() {// 处理信息的Handler:

		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case -1:
					String error = msg.getData().getString("error");
					Toast.makeText(UpdateDownloadActivity.this, error, Toast.LENGTH_SHORT).show();
					break;
				case 0:
					// Case 0 falls through to case 1, so the first message sets the maximum and
					// also draws the initial text.
					pb.setMax((int) fileSize);
				case 1:
					pb.setProgress((int) downLoadFileSize);
					// For example 3,145,728 of 10,485,760 bytes gives 30 and the text "30% (3MB /
					// 10MB)".
					int result = (int) (downLoadFileSize * 100 / fileSize);
					DecimalFormat df = new DecimalFormat("#.##");
					tv.setText(result + "% ("
							+ df.format(downLoadFileSize / 1024 / 1024) + "MB"
							+ " / " + df.format(fileSize / 1024 / 1024) + "MB"
							+ ")");
					break;
				case 2:
					activity.findViewById(R.id.ud_install).setClickable(true);
					((TextView)findViewById(R.id.download_msg)).setText("下载完成");
					activity.findViewById(R.id.ud_install).setBackgroundResource(R.drawable.exit_dialog_btn);
					activity.findViewById(R.id.ud_install).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								// Installs from the same path down_file wrote to; if installing
								// throws, the button is hidden.
								Utils.installApp(activity, downloadPath + "travel.apk");
							} catch (Exception e) {
								Toast.makeText(UpdateDownloadActivity.this, "文件损坏或其他原因使得安装不成功，请重新下载 ",
										Toast.LENGTH_SHORT).show();
								activity.findViewById(R.id.ud_install).setVisibility(View.GONE);
							}
						}
					});
					break;
				default:
						break;
				}
			}
			super.handleMessage(msg);
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.update_download);
		activity = this;

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			// The path ends with "/" so "travel.apk" can be appended directly.
			downloadPath = Environment.getExternalStorageDirectory().getPath()
					+ "/";
		} else {

			downloadPath = activity.getCacheDir().getPath() + "/";
		}
		((TextView) findViewById(R.id.uTv_dir)).setText("下载到" + downloadPath
				+ "travel.apk");
		pb = (ProgressBar) findViewById(R.id.down_pb);
		tv = (TextView) findViewById(R.id.uTv_loading);
		findViewById(R.id.ud_cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				warn();
			}
		});
		// With no active network netType returns null, which is not "3G", so the download starts
		// without asking.
		if ("3G".equals(netType())) {
			openWifi();
		} else {
			createDownloadThread();
			downloadT.start();
		}
	}

	public String getFileSize(String path) {
		String fileMBSize = null;
		double fileByteSize;
		URL myURL = null;
		try {
			myURL = new URL(Config.serverUrl(path));
			URLConnection conn = myURL.openConnection();
			conn.connect();
			// getContentLength gives -1 when the server sends no length, which lands in the "size
			// unknown" branch below.
			fileByteSize = conn.getContentLength();
			this.fileSize = fileByteSize;
		} catch (IOException e) {
			e.printStackTrace();
			sendError("无法获取文件 ");
			return fileMBSize;
		}
		if (fileByteSize <= 0) {
			sendError("无法获知文件大小 ");
		} else {

			DecimalFormat df = new DecimalFormat("#.##");
			fileMBSize = df.format(fileByteSize / 1024 / 1024);
		}
		// Null on any failure; the thread ignores the return value and relies on the fileSize
		// field.
		return fileMBSize;
	}

	public void down_file(String url) throws IOException {
		// 下载函数:

		URL myURL = new URL(Config.serverUrl(url));
		URLConnection conn = myURL.openConnection();
		conn.connect();
		InputStream is = conn.getInputStream();

		FileOutputStream fos = new FileOutputStream( downloadPath + "travel.apk");
		byte[] buf = new byte[1024];
		// Reset before message 0 so the bar starts at zero on each run.
		downLoadFileSize = 0;
		sendMsg(0);
		while (true) {
			int numread = is.read(buf);
			if (numread == -1) {
				break;
			}
			fos.write(buf, 0, numread);
			downLoadFileSize += numread;

			// One progress message per read of up to 1024 bytes.
			sendMsg(1);

			if (cancle) {
				break;
			}

		}
		// An IOException from read or write propagates out before this point, so message 2 is
		// never sent and the install button stays unclickable.
		sendMsg(2);
		try {
			fos.close();
		} catch (Exception ex) {
			Log.e("tag", "error: " + ex.getMessage(), ex);
		}
		try {
			is.close();
		} catch (Exception ex) {
			Log.e("tag", "error: " + ex.getMessage(), ex);
		}

	}

	private void sendMsg(int flag) {
		Message msg = new Message();
		msg.what = flag;
		handler.sendMessage(msg);
	}

	private void sendError(String error) {
		Message msg = new Message();
		msg.what = -1;
		msg.getData().putString("error", error);
		handler.sendMessage(msg);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and goes through the same confirmation as the cancel button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			warn();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void warn() {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("温馨提示");
		builder.setMessage("是否取消更新安装包？");
		final AlertDialog alert = builder.create();
		alert.setButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				alert.cancel();
				try {
					// cancle is set before leaving so a running download loop stops after its
					// current buffer.
					cancle = true;

					if(Config.v_isMustUpdate){
						MainActivity.ExitApp();
					}else{
						activity.finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		alert.setButton2("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				alert.cancel();
			}
		});
		alert.show();

	}
	
	private void createDownloadThread(){
		downloadT = new Thread() {

			public void run() {
				try {
					// The size is asked for here, as a connect may not run on the main thread;
					// the first progress message shows it.
					getFileSize(Config.v_updateUrl);
					down_file(Config.v_updateUrl);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		};
	}

	public String netType() {
		String type = null;
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null) {
				// Only a type name equal to "wifi", ignoring case, counts as wifi; any other
				// active type is reported as "3G".
				if (info.getTypeName().toLowerCase().equals("wifi")) {
					type = "wifi";
				} else {
					type = "3G";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}

	protected void openWifi() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder
				.setTitle("产生流量警告")
				.setMessage("正在使用3G网络进行下载，这将产生大量移动流量和费用，是否切换WIFI进行下载。")
				.setPositiveButton("设置WIFI网络",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
								// Opens the wifi settings and starts the download at once, on
								// whatever network is active at that moment.
								startActivity(new Intent(
										Settings.ACTION_WIFI_SETTINGS));
								createDownloadThread();
								downloadT.start();
							}
						})
				.setNegativeButton("继续使用3G下载",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
								createDownloadThread();
								downloadT.start();
							}
						});
		AlertDialog internetDialog = builder.create();
		internetDialog.show();
	}

}

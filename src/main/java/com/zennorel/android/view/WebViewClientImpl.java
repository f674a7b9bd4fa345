/*
 * Handles navigation and loading feedback for a WebView hosted by one of several activities.
 * shouldOverrideUrlLoading turns tel: and wtai: links into phone dialing, passes other URLs to an
 * optional NextWeb listener and starts a loading indicator; onPageFinished hides it, and
 * onReceivedError finishes the failed load and shows a bundled error page. The indicator depends
 * on the host context's class: BrowserAcitvity gets its own loading and load_is_done calls,
 * TrainListActivity a progress view with a rotating image, and PayActivity a dialog cancelled when
 * a page finishes.
 */
package com.zennorel.android.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.travel.BrowserAcitvity;
import com.zennorel.travel.PayActivity;
import com.zennorel.travel.R;
import com.zennorel.travel.TrainTicket.TrainListActivity;
import com.zennorel.utils.Utils;

import java.util.HashMap;

public class WebViewClientImpl extends WebViewClient {
    private Context activity;
    /**
     * Holds the last non-null URL passed to shouldOverrideUrlLoading.
     */
    public String mUrl;
    /**
     * Shared by showProgressDialog, the PayActivity branch and onPageFinished, which cancels it
     * without setting it back to null.
     */
    private Dialog mProgressDlg = null;
    private NextWeb nextWeb;
    /**
     * Progress view found in TrainListActivity while loading, hidden again when the page finishes
     * or the animation ends.
     */
    private View mProgressView;

    public WebViewClientImpl(Context act) {
        activity = act;
    }

    public interface NextWeb {
        void nextWebUrl(String Url);
    }

    public void setNextWeb(NextWeb nextWeb) {
        this.nextWeb = nextWeb;
    }

    /**
     * Acts only when the host is BrowserAcitvity and its mWeb is set, passing that view on.
     */
    protected void onChangeMyWebViewStatus() {
        if (activity == null) {
            return;
        }
        if (activity instanceof BrowserAcitvity) {
            MyWebView mWeb = ((BrowserAcitvity) activity).mWeb;
            if (mWeb == null) {
                return;
            }
            ((BrowserAcitvity) activity).onChangeMyWebViewStatus(mWeb);
        }
    }

    /*
	 * 网页加载失败处理
	 */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        // Loading stops and onPageFinished runs so the loading indicator is cleared before the
        // asset error page replaces the failed URL.
        view.stopLoading();
        this.onPageFinished(view, failingUrl);
        view.loadUrl("file:///android_asset/error/index.html");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            if (url != null) {
                Log.d("onFling", url);
                mUrl = url;

                // Returning true tells the WebView not to load the URL; the dialer opens with the
                // number filled in instead of placing a call.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url));
                    activity.startActivity(intent);
                    return true;
                }

                if (url.startsWith("wtai:")) {
                    int k = 0;
                    if (url.indexOf(";") > 0)
                        k = url.indexOf(";");
                    else if (url.indexOf("；") > 0)
                        k = url.indexOf("；");
                    if (k != 0) {
                        url = url.substring(k + 1).trim();
                        Utils.CallTelephoneToDIAL(url, activity);
                        return true;
                    }
                }

                // The listener is only told the URL; it cannot stop the load.
                if (nextWeb != null) {
                    nextWeb.nextWebUrl(url);
                }
            }
            showCustomProgressDialog();
            // WebViewClient's default returns false, so the WebView loads the URL itself.
            return super.shouldOverrideUrlLoading(view, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception above.
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Splits the text after the first '?' into pairs at each pair's first '='; pairs without '='
     * or with an empty key are skipped, a repeated key keeps its last value, values are not
     * decoded, and null comes back when there is no '?'. E.g. "a?x=1&y" gives {x=1}.
     */
    private HashMap<String, String> parserParam(String uriString) {
        HashMap<String, String> params = null;
        int queryIndex = uriString.indexOf('?');
        if (queryIndex >= 0) {
            String[] strs = uriString.substring(queryIndex + 1).split("&");
            if (strs != null && strs.length > 0) {
                params = new HashMap<String, String>();
                for (String str : strs) {
                    int im = str.indexOf('=');
                    if (im > 0) {
                        params.put(str.substring(0, im),
                                str.substring(im + 1));
                    }
                }
            }
        }
        return params;
    }

    void OpenVideo(WebView view, String url) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Each host gets the hiding step matching how showCustomProgressDialog showed its
        // indicator.
        if (activity instanceof BrowserAcitvity) {
            ((BrowserAcitvity) activity).load_is_done();
        } else if (activity instanceof TrainListActivity) {
            if (mProgressView != null) {
                mProgressView.setVisibility(View.INVISIBLE);
            }
            TrainListActivity mainActivity = (TrainListActivity) activity;
            if (mainActivity != null) {
                mainActivity.showguide();
            }
        } else if (activity instanceof PayActivity) {
            if (mProgressDlg != null) {
                mProgressDlg.cancel();
            }
        }

        // Called for every host, though it acts only for BrowserAcitvity.
        onChangeMyWebViewStatus();
    }

    public void showProgressDialog() {
        // An indeterminate dialog with no title that the back key can cancel.
        mProgressDlg = ProgressDialog.show(activity, null, "加载中...", true);
        mProgressDlg.setCancelable(true);
    }

    /*显示自定义加载中动画界面*/
    public void showCustomProgressDialog() {
        if (activity instanceof BrowserAcitvity) {
            ((BrowserAcitvity) activity).loading();
        } else if (activity instanceof TrainListActivity) {
            // Any failure while finding or animating the progress view, such as a missing view, is
            // caught and a short toast shown instead.
            try {
                TrainListActivity mainActivity = ((TrainListActivity) activity);
                mProgressView = mainActivity.findViewById(R.id.progress);
                mProgressView.setVisibility(View.VISIBLE);
                /*加载动画字样*/
                TextView tvMsg = (TextView) mProgressView.findViewById(R.id.id_tv_loadingmsg);
                if (tvMsg != null) {
                    tvMsg.setText("加载中...");
                }
                Animation operatingAnim = AnimationUtils.loadAnimation(activity, R.anim.progress_round);
                ImageView imageView = (ImageView) mProgressView.findViewById(R.id.loadingImageView);
                imageView.startAnimation(operatingAnim);
                operatingAnim.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {

                    }

                    // The indicator also hides when the rotation animation ends, whichever comes
                    // first with onPageFinished.
                    public void onAnimationEnd(Animation animation) {
                        mProgressView.setVisibility(View.INVISIBLE);
                    }

                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "加载中...", Toast.LENGTH_SHORT).show();
            }
        } else if (activity instanceof PayActivity) {
            try {
                // A dialog is built and shown only while mProgressDlg is null; since
                // onPageFinished cancels it without clearing the field, later loads in the same
                // client show no new dialog.
                if (mProgressDlg == null) {
                    mProgressDlg = CustomProgressDialog.createDialog(activity);
                    ((CustomProgressDialog) mProgressDlg).setMessage(
                            "即将跳转到第三方的支付平台");
                    mProgressDlg.setCancelable(true);
                    mProgressDlg.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "支付界面跳转中", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

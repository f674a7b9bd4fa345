/*
 * Serves as the settings hub, sending each tapped entry to its screen: profile, hotel and flight
 * orders, contacts, feedback, share, help, about and login. It also handles logout and quitting.
 * Most entries go through the shared onClick switch, which init registers. The update check runs
 * as a round trip: checkUpdate shows a progress dialog and posts a type-8 request through
 * InfoSource with this activity as receiver. onItemInfoReceived then dismisses the dialog, checks
 * the reply and compares versions. When an update exists it fills the Config update fields and
 * shows a dialog.
 */
package com.zennorel.travel.Other;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.comment.Config;
import com.zennorel.data.InfoSource;
import com.zennorel.data.InfoSource.ItemInfoReceiver;
import com.zennorel.travel.Hotel.HotelIncreaseContacts;
import com.zennorel.travel.LoginActivity;
import com.zennorel.travel.Main.MainActivity;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.travel.UpdateDownloadActivity;
import com.zennorel.utils.Utils;
import com.zennorel.utils.XmlUtils;

import java.util.HashMap;

public class SettingsActivity extends TravelBaseActivity implements OnClickListener ,ItemInfoReceiver {

    private CustomProgressDialog mProgressDlg = null;

    private TextView username;
    /**
     * Holds this activity so that dialog and button callbacks can use it as a Context.
     */
    private SettingsActivity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_page);
        context = this;

        TextView title = (TextView) findViewById(R.id.nav_title);
        // The title comes from the "title" extra of the launching intent.
        title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.nav_home_view).setVisibility(View.GONE);

        username = (TextView)findViewById(R.id.userTextView);

        findViewById(R.id.personalinfo).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, PersonalActivity.class));
            }
        });

        findViewById(R.id.ordersOfHotel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this,MyOrdersList4Hotel.class));
            }
        });

        findViewById(R.id.ordersOfAirplane).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this,MyOrdersList4Airplane.class));
            }
        });

        findViewById(R.id.myContacts).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //常用联系人
                Intent intent = new Intent();
                intent.setClass(SettingsActivity.this,HotelIncreaseContacts.class);
                intent.putExtra("notAdd","k");
                // Opens the contacts screen for a result under that screen's own request code,
                // with the "notAdd" extra set.
                startActivityForResult(intent, HotelIncreaseContacts.REQUEST_CODE);
            }
        });

        init();

    }

    /**
     * Registers this activity as the click listener for nine views. Each one is dispatched by id
     * in onClick.
     */
    public void init() {
        findViewById(R.id.feedback_layout).setOnClickListener(this);
        findViewById(R.id.update_layout).setOnClickListener(this);
        findViewById(R.id.about_layout).setOnClickListener(this);
        findViewById(R.id.new_layout).setOnClickListener(this);
        findViewById(R.id.exit_layout).setOnClickListener(this);
        findViewById(R.id.nav_back_view).setOnClickListener(this);
        findViewById(R.id.share_layout).setOnClickListener(this);
        findViewById(R.id.loginout).setOnClickListener(this);
        findViewById(R.id.login_btn_new).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // An exception in any branch is printed and swallowed, so a failed navigation leaves the
        // screen as it is.
        try {
            switch (v.getId()) {
                case R.id.nav_back_view:
                    finish();
                    break;
                case R.id.loginout:
                    showLoginOutAlert();
                    break;
                case R.id.feedback_layout:
                    Intent intent =new Intent(this, FeedBackActivity.class);
                    startActivity(intent);
                    break;
                case R.id.share_layout:
                    // Sharing requires login. Otherwise a toast shows, the login screen opens, and
                    // the early return skips ShareActivity.
                    if(!Config.isLogined){
                        Toast.makeText(this, "您尚未尚未登录", Toast.LENGTH_SHORT).show();
                        Intent intent2 = new Intent(this, LoginActivity.class);
                        intent2.putExtra("title", "登录");
                        startActivity(intent2);
                        return;
                    }
                    intent = new Intent(this, ShareActivity.class);
                    intent.putExtra("title", "推荐给好友");
                    startActivity(intent);
                    break;
                case R.id.update_layout:
                    checkUpdate();
                    break;
                case R.id.exit_layout:
                    // Quitting finishes both this screen and the activity held in
                    // MainActivity.context.
                    finish();
                    MainActivity.context.finish();
                    return;
                case R.id.new_layout:
                    intent = new Intent(this, HelpNewActivity.class);
                    // The static help flag is set before the help screen starts.
                    HelpNewActivity.isShowHelp = true;

                    startActivity(intent);
                    break;
                case R.id.about_layout:
                    intent = new Intent(this, AboutActivity.class);
                    intent.putExtra("title", "关于");
                    startActivity(intent);
                    break;
                case R.id.login_btn_new:
                    Intent intent2 = new Intent(this, LoginActivity.class);
                    intent2.putExtra("title", "登录");
                    startActivity(intent2);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The progress dialog is shown before the request so that onItemInfoReceived can dismiss it.
     * The request content is built from the stored phone number and password. It is posted with
     * code 8, which is the type the reply handler checks for.
     */
    private void checkUpdate(){
        this.showProgressDialog();
        String content = XmlUtils.getVersionXml(Config.getPhoneNum(), Config.getPassword());
        InfoSource.postInfo(8, content, null, this);
    }

    private void showProgressDialog(){
        try{
            // A new dialog is created only when none exists. onItemInfoReceived sets the field
            // back to null, so the next check creates a fresh one. If creation fails, a toast is
            // shown instead.
            if(mProgressDlg == null){
                mProgressDlg = CustomProgressDialog.createDialog(this);
                mProgressDlg.setMessage("加载中...");
                mProgressDlg.setCancelable(true);
                mProgressDlg.show();
            }
        }catch(Exception e){
            e.printStackTrace();
            Toast.makeText(this,"加载中...",Toast.LENGTH_SHORT).show();
        }
    }

    private void showLoginOutAlert() {
        // The dialog must be shown before its window content is replaced. Show builds the default
        // AlertDialog layout, and setting the content earlier would be overwritten.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.show_exit_dialog);
        TextView text = (TextView)dlg.findViewById(R.id.text);
        text.setText("您确定要退出登录吗？");
        window.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out clears the session flag, turns off auto-login, and marks the logout
                // that PersonalManagerActivity resets.
                Config.isLogined = false;
                Config.setAutoLogin(false);
                Config.isLoginout = true;

                dlg.cancel();
            }
        });
        window.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
    }

    @Override
    public void onItemInfoReceived(int errcode,HashMap<String, Object> items, int flag) {
        // The progress dialog is dismissed for every reply, whether it succeeds or fails.
        if(mProgressDlg != null){
            mProgressDlg.dismiss();
            mProgressDlg = null;
        }

        try{
            // Three kinds of failure share the same network toast: a nonzero error code, no items,
            // or a map with at most one entry.
            if(errcode != 0){
                Toast.makeText(this,"您的网络不给力哦，请确认是否开启网络连接.",Toast.LENGTH_SHORT).show();
            }else if(items == null){
                Toast.makeText(this,"您的网络不给力哦。请确认是否开启网络连接.",Toast.LENGTH_SHORT).show();
            }else if(items.size() <= 1){
                Toast.makeText(this,"您的网络不给力哦，请确认是否开启网络连接.",Toast.LENGTH_SHORT).show();
            }else if(Integer.parseInt(items.get("type").toString()) == 8){
                // Any respcode other than the string "0", including a missing one, is reported as
                // already up to date.
                if(items.get("respcode") == null || !"0".equals(items.get("respcode"))){
                    Toast.makeText(context, "当前版本已为最新版本",Toast.LENGTH_SHORT).show();
                    return;
                }
                //version
                String version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;

                String cVersion = null;
                // A missing or empty server version becomes "0.0.0" before the comparison.
                if(items.get("version") == null || "".equals(items.get("version").toString())){
                    cVersion = "0.0.0";
                }else{
                    cVersion = items.get("version").toString();
                }
                // The update path runs only when Utils.compare returns a negative value for the
                // installed versionName against the server version.
                if (Utils.compare(version, cVersion) < 0){
                    Config.curVersion = version;
                    Config.v_version = cVersion;

                    //更新时间
                    Config.v_updateTime = items.get("storetime") != null ? items.get("storetime").toString() : "";
                    // Only the first 10 characters of storetime are kept. For example, a
                    // 19-character timestamp is cut to its first 10.
                    if(Config.v_updateTime.length() > 10){
                        Config.v_updateTime = Config.v_updateTime.substring(0, 10);
                    }
                    //更新地址
                    Config.v_updateUrl = items.get("url") != null ? items.get("url").toString() : "";
                    //是否强制更新
                    int isMustUpdate = Integer.parseInt(items.get("isMustUpdate") != null ? items.get("isMustUpdate").toString() : "0");
                    if(isMustUpdate == 0){
                        Config.v_isMustUpdate = false;
                    }else if(isMustUpdate == 1){
                        Config.v_isMustUpdate = true;
                    }

                    //更新详细内容
                    String characteristic = items.get("versionDesc") != null ? items.get("versionDesc").toString() : "";
                    // Each full-width or ASCII semicolon becomes a full-width semicolon followed
                    // by a line break. For example, "a;b" becomes "a；\nb".
                    characteristic = characteristic.replaceAll("；", "；\n").replaceAll(";", "；\n");
                    if("".equals(characteristic)){
                        characteristic = "暂无更新详情";
                    }
                    Config.v_characteristic = characteristic;

                    //show update alert dialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setIcon(R.drawable.logo_128);
                    builder.setTitle("升级提示");
                    // A mandatory update shows only a short notice. Otherwise the message lists
                    // the version, the time and the feature text.
                    if(Config.v_isMustUpdate){
                        builder.setMessage("当前版本已停用，请升级！");
                    }else{
                        builder.setMessage("发现新版本："+Config.v_version
                                +"\n"
                                +"\n更新时间："+Config.v_updateTime
                                +"\n"
                                +"\n新增特征：\n"+characteristic+"；"
                                +"\n"
                                +"\n是否立即升级");
                    }
                    final AlertDialog alert = builder.create();
                    // Together with setCancelable(false) below, this means only the two buttons
                    // can close the dialog.
                    alert.setCanceledOnTouchOutside(false);
                    alert.setButton("立即更新", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            Intent intent = new Intent(context, UpdateDownloadActivity.class);
                            context.startActivity(intent);
                        }
                    });
                    if(Config.v_isMustUpdate){
                        // When the update is mandatory, the second button closes the whole app
                        // through MainActivity.ExitApp instead of just closing the dialog.
                        alert.setButton2("关闭程序", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alert.dismiss();
                                // The flag is read again when the button is clicked.
                                if(Config.v_isMustUpdate){
                                    MainActivity.ExitApp();
                                }
                            }
                        });
                    }else{
                        alert.setButton2("下次再说", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alert.dismiss();
                            }
                        });
                    }
                    alert.setCancelable(false);
                    alert.show();
                }else{
                    Toast.makeText(context, "当前版本已为最新版本",Toast.LENGTH_SHORT).show();
                }
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Notify text from InfoSource is ignored on this screen.
     */
    @Override
    public void onNotifyText(String notify) {

    }
}

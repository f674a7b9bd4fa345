/*
 * Shows the account page opened from the personal screen when logged in. On creation it clears
 * Config.isLoginout and wires the change-password entry to ResetPasswordActivity. Two other
 * entries only show a toast saying the feature is still in development. It also has a helper that
 * shows a cancellable progress dialog once; cancelling that dialog sets mflag to -1.
 */
package com.zennorel.travel.Other;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Toast;

import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.comment.Config;
import com.zennorel.travel.R;
import com.zennorel.travel.ResetPasswordActivity;
import com.zennorel.travel.TravelBaseActivity;

public class PersonalManagerActivity extends TravelBaseActivity {
    
    private CustomProgressDialog mProgressDlg = null;

    /**
     * Set to -1 when the progress dialog is cancelled.
     */
    int mflag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.personalcenter_page_old);

        // Opening this page resets the logged-out flag that SettingsActivity sets on logout.
        Config.isLoginout = false;

        //修改密码
        findViewById(R.id.setPasseword).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalManagerActivity.this, ResetPasswordActivity.class);
                intent.putExtra("title", "修改密码");
                startActivity(intent);
            }
        });

        findViewById(R.id.more_frequent_address).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(PersonalManagerActivity.this,"该功能正在开发中！",Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.more_frequent_contact).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(PersonalManagerActivity.this,"该功能正在开发中！",Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void showProgressDialog(int type){
        try{
            // The dialog is created only while none exists, so repeated calls do not stack
            // dialogs. If creating or showing it throws, a toast appears instead.
            if(mProgressDlg == null){
                mProgressDlg = CustomProgressDialog.createDialog(this);
                mProgressDlg.setMessage("请等待。。。");
                mProgressDlg.show();
                mProgressDlg.setCancelable(true);

                mProgressDlg.setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface arg0) {
                        mflag = -1;
                    }
                });
            }
        }catch(Exception e){
            e.printStackTrace();
            Toast.makeText(this,"请稍后",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onRestart() {
        // Any exception thrown during the restart is printed and swallowed, so the activity keeps
        // running.
        try{
            super.onRestart();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

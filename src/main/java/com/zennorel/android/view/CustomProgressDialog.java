/*
 * Builds a centred loading dialog through the static factory, which is the only way to get one
 * because the constructor is private. The spinner animation starts whenever the window gains
 * focus, and setMessage changes the text and returns the dialog so calls can be chained.
 */
package com.zennorel.android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorel.travel.R;

/**
 * Loading dialog: a turning image (anim progress_round on loadingImageView) above a message
 * (id_tv_loadingmsg), laid out by customprogressdialog.
 */
public class CustomProgressDialog extends Dialog {

	/**
	 * Private, so every instance gets its style and content view from createDialog.
	 */
	private CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static CustomProgressDialog createDialog(Context context) {
		CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
		dialog.setContentView(R.layout.customprogressdialog);
		// Set on the window's attributes after setContentView, which centres the dialog on screen.
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return dialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		ImageView imageView = (ImageView) findViewById(R.id.loadingImageView);
		// Starting here rather than in createDialog runs the animation only once the window is
		// shown and focused, and restarts it each time focus returns.
		if (hasFocus && imageView != null) {
			imageView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.progress_round));
		}
	}

	public CustomProgressDialog setMessage(String strMessage) {
		TextView tvMsg = (TextView) findViewById(R.id.id_tv_loadingmsg);
		// If the layout lacks this id, the message is dropped instead of throwing.
		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}
		return this;
	}
}

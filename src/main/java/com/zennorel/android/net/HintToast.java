/*
 * Shows a dialog that cannot be cancelled, with a message and one button taken from hint_layout,
 * given either a string resource id or the text itself. For either of two fixed messages the
 * button shows a different label, and for the first of them, pressing it also finishes the calling
 * Activity. The dialog is shown first, and setContentView then puts the inflated view into its
 * window.
 */
package com.zennorel.android.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zennorel.travel.R;

public class HintToast {

	public static void hintInfoToast(final Activity mcContext, final int stringInfo) {
		AlertDialog.Builder hintBuilde = new AlertDialog.Builder(mcContext);

		View view = mcContext.getLayoutInflater().inflate(
				R.layout.hint_layout, null);
		TextView textView = (TextView) view.findViewById(R.id.text);
		// Resolved to text so it can be compared with the fixed messages and used in the click
		// handler.
		final String info = mcContext.getResources().getText(stringInfo).toString();
		Button btn = (Button) view.findViewById(R.id.ok_btn);
		if ("没有订单数据".equals(info) || "无返回数据，请检查网络".equals(info)) {
			btn.setText("返回");
		}
		textView.setText(info);
		
		final AlertDialog hintMsg = hintBuilde.create();
		// The back key cannot dismiss it, so the button is the only way to close it.
		hintMsg.setCancelable(false);
		hintMsg.show();

		view.findViewById(R.id.ok_btn).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						if (hintMsg != null && hintMsg.isShowing()) {
							hintMsg.dismiss();
						}
						// 没有订单数据
						if ("没有订单数据".equals(info)) {
							mcContext.finish();
						}
					}
				});
		hintMsg.setContentView(view);
	}

	public static void hintInfoToast(final Activity mcContext, final String stringInfo) {
		AlertDialog.Builder hintBuilde = new AlertDialog.Builder(mcContext);

		View view = mcContext.getLayoutInflater().inflate(
				R.layout.hint_layout, null);
		TextView textView = (TextView) view.findViewById(R.id.text);
		Button btn = (Button) view.findViewById(R.id.ok_btn);
		textView.setText(stringInfo);
		// The comparison needs the exact text, so any other wording keeps the layout's default
		// button label.
		if ("没有订单数据".equals(stringInfo) || "无返回数据，请检查网络".equals(stringInfo)) {
			btn.setText("返回");
		}
		final AlertDialog hintMsg = hintBuilde.create();
		hintMsg.setCancelable(false);
		hintMsg.show();

		// The handler is set on the button found above; the resource-id overload looks the same
		// button up again.
		btn.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						if (hintMsg != null && hintMsg.isShowing()) {
							hintMsg.dismiss();
						}
						// 没有订单数据
						if ("没有订单数据".equals(stringInfo)) {
							mcContext.finish();
						}
					}
				});
		hintMsg.setContentView(view);
	}

}

/*
 * Lets a user enter a mobile number, request a verification code from the server, and go on to set
 * a password once the typed code matches. The get-code button checks the number against p and
 * posts a request with the code 3 through InfoSource. onItemInfoReceived handles replies whose
 * type item is 3: it stores the captcha in dynamicpw and starts a countdown thread that relabels
 * and disables the button through handler. commit compares the typed code with dynamicpw, so a
 * code must arrive before commit can succeed. confirmRegister then passes the title, number and
 * code on to ConfirmSetPswActivity.
 */
package com.zennorel.travel;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.data.InfoSource;
import com.zennorel.utils.XmlUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPasswordActivity extends TravelBaseActivity implements
		InfoSource.ItemInfoReceiver {
	// Context
	ResetPasswordActivity context;
	// 输入框
	EditText editText_tel;
	EditText editText_dynamicpw;
	// 删除输入内容
	Button deleteAll_tel;
	// 获取动态密码
	Button getdynamicpw;

	// 倒计时的handler
	Handler handler;
	/**
	 * Seconds the get-code button stays disabled; the countdown sleeps and then sends each value
	 * from TIME down to 0, so 15 gives 16 ticks about one second apart.
	 */
	private final int TIME = 15;
	private CustomProgressDialog mProgressDlg = null;

	// 手机号码的正则匹配格式
	Pattern p = Pattern
			.compile("^0{0,1}(13[0-9]|15[0-35-9]|17[0-9]|18[0-9])[0-9]{8}$");

	// 用户名
	String userName;
	/**
	 * Current countdown thread, kept so that a newer code reply can interrupt it before starting
	 * another.
	 */
	Thread countdown;

	// 服务器返回的验证码
	String dynamicpw;

	// 事件
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);
		context = this;
		TextView title = (TextView) findViewById(R.id.nav_title);
		// 可以根据情况设置不同的title动态设置
		title.setText(getIntent().getStringExtra("title"));
		editText_tel = (EditText) findViewById(R.id.editText_tel);
		editText_dynamicpw = (EditText) findViewById(R.id.editText_dynamicpw);
		deleteAll_tel = (Button) findViewById(R.id.deleteAll_tel);
		getdynamicpw = (Button) findViewById(R.id.getdynamicpw);
		// 获取动态密码
		findViewById(R.id.getdynamicpw).setOnClickListener(
				new View.OnClickListener() {
					// The number must be non-empty and fully match p (optional leading 0, then
					// 13x, 150-153, 155-159, 17x or 18x, then 8 digits); for example "13812345678"
					// passes and "15412345678" is refused.
					public void onClick(View v) {
						// 检查用户输入的手机号
						if (editText_tel != null && editText_tel.getText() != null) {
							userName = editText_tel.getText().toString();
							if (userName != null && !"".equals(userName)) {
								Matcher m = p.matcher(userName);
								if (!m.matches()) {
									Toast.makeText(context, "您输入的手机号码格式不对",
											Toast.LENGTH_SHORT).show();
								} else {
									// 用户名
									userName = editText_tel.getText().toString();
									getDynamicpw();
								}
							} else {
								Toast.makeText(context, "请输入手机号",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(context, "出错了，请重试一次",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
		// 删除事件绑定
		editText_tel.addTextChangedListener(new TextWatcher() {
			// 手机号码输入框
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The clear button shows only while the field has text; INVISIBLE keeps its space
				// in the layout, so nothing shifts.
				if (editText_tel.getText().length() > 0) {
					deleteAll_tel.setVisibility(View.VISIBLE);
				} else {
					deleteAll_tel.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		deleteAll_tel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Emptying the field fires onTextChanged, which hides the clear button again.
				editText_tel.setText("");
			}
		});

		findViewById(R.id.commitButton).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						commit();
					}
				});

		findViewById(R.id.nav_back_view).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Closes only this screen, while backToHome finishes every activity in the
						// shared list.
						ResetPasswordActivity.this.finish();
					}
				});

		findViewById(R.id.nav_home_view).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						backToHome();
					}
				});
	}

	// 获取动态密码
	private void getDynamicpw() {
		// The dialog is shown before the request is posted; onItemInfoReceived dismisses it when
		// any reply arrives.
		showProgressDialog();
		String Xml = XmlUtils.getDynamicpwXml(userName);
		InfoSource.postInfo(
				3,
				Xml, null, this);
	}

	// 注册第二步前的精度判断
	private void commit() {
		// The number checks run again here because the field may have been edited after a code was
		// requested.
		if (editText_tel != null && editText_tel.getText() != null) {
			userName = editText_tel.getText().toString();
			if (userName != null && !"".equals(userName)) {
				Matcher m = p.matcher(userName);
				if (!m.matches()) {
					Toast.makeText(context, "您输入的手机号码格式不对",
							Toast.LENGTH_SHORT).show();
				} else {
					// 用户名
					if (editText_dynamicpw == null
							|| editText_dynamicpw == null) {
						Toast.makeText(context, "出错了，请重试一次",
								Toast.LENGTH_SHORT).show();
					} else {
						// An empty code is refused first; otherwise the text must equal dynamicpw
						// exactly, and dynamicpw stays null until a successful reply, so any code
						// typed before then is rejected.
						if (editText_dynamicpw.getText().length() <= 0) {
							Toast.makeText(context, "请输入验证码",
									Toast.LENGTH_SHORT).show();
						} else if (!editText_dynamicpw.getText().toString()
								.equals(dynamicpw)) {
							Toast.makeText(context, "您输入的验证码不正确，请重新输入",
									Toast.LENGTH_SHORT).show();
						} else {
							confirmRegister();
						}
					}
				}
			} else {
				Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(context, "出错了，请重试一次", Toast.LENGTH_SHORT).show();
		}
	}

	// 进入设置密码页面
	void confirmRegister() {
		Intent intent = new Intent(context,ConfirmSetPswActivity.class);
		intent.putExtra("title", getIntent().getStringExtra("title"));
		intent.putExtra("userName", userName);
		intent.putExtra("dynamicpw", dynamicpw);
		context.startActivity(intent);
		// This screen is finished after the password screen starts, so going back from there does
		// not return here.
		context.finish();
	}

	@Override
	public void onNotifyText(String notify) {
	}

	@Override
	public void onItemInfoReceived(int errcode,
			HashMap<String, Object> items, int flag) {
		// Dismissed on every reply, failures included, and set to null so that showProgressDialog
		// builds a fresh dialog next time.
		if (mProgressDlg != null) {
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}
		// A null map, or one with at most one entry, is treated as a failed fetch.
		if (items == null) {
			Toast.makeText(context, "数据获取失败，请重试", Toast.LENGTH_SHORT)
					.show();
		} else if (items.size() <= 1) {
			Toast.makeText(context, "数据获取失败，请重试", Toast.LENGTH_SHORT)
					.show();
		} else {
			if (errcode == 0 && items != null) {
				// Only replies whose type item parses to 3 are acted on; other types are dropped
				// without a message.
				int type = Integer.parseInt(items.get("type").toString());
				if (type == 3){
					// A respcode other than "0" shows the server's own respdesc text to the user.
					if (!"0".equals(items.get("respcode").toString())) {
						Toast.makeText(context, items.get("respdesc").toString(),
								Toast.LENGTH_SHORT).show();
					} else {
						// The code is kept for commit to compare against what the user types.
						dynamicpw = items.get("captcha").toString();
						Toast.makeText(context, "验证码已通过短信发送至您的手机，\n请注意查收",
								Toast.LENGTH_SHORT).show();
						// Interrupting the old thread makes its sleep throw and its loop break, so
						// two countdowns never post ticks at once.
						if (countdown != null) {
							countdown.interrupt();
						}
						countdown = new Thread() {
							@Override
							public void run() {
								// Ticks go through handler because the button may only be changed
								// on the main thread.
								for (int i = TIME; i >= 0; i--) {
									try {
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
										break;
									}
									handler.sendEmptyMessage(i);
								}
							};
						};
						countdown.start();
					}
				}
			} else {
				Toast.makeText(context, "数据获取失败，请重试", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * handler is built here, before onCreate, on the thread that creates the activity; its
	 * messages touch getdynamicpw, which onCreate sets.
	 */
	public ResetPasswordActivity() {
		handler = new Handler() {
			public void handleMessage(Message msg) {
				// Each tick shows the count and disables the button; at 0 the label, clickability
				// and blue background are restored.
				getdynamicpw.setText("" + msg.what);// 更新button的值
				getdynamicpw.setClickable(false);// 不可点击
				getdynamicpw.setBackgroundResource(R.drawable.veribtn_un);
				if (msg.what == 0) {
					getdynamicpw.setText("获取验证码");
					getdynamicpw.setClickable(true);// 将按钮设置为可以点击
					getdynamicpw
							.setBackgroundResource(R.drawable.blue_button);
				}
				super.handleMessage(msg);
			};
		};
	}

	// 显示进度对话框
	public void showProgressDialog() {
		try {
			// At most one dialog exists at a time; a second call while one is showing does
			// nothing.
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog.createDialog(this);
				mProgressDlg.setMessage("加载中...");
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();
				mProgressDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			// If the dialog cannot be built, a toast is shown in its place.
			Toast.makeText(this, "正在获取验证码...", Toast.LENGTH_SHORT).show();
		}
	}

}

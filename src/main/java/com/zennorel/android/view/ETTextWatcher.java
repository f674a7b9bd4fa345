package com.zennorel.android.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the watched field holds text and hides it when the field is empty.
 */
public class ETTextWatcher implements TextWatcher {
	private View clearButton;

	public ETTextWatcher(View clearButton) {
		this.clearButton = clearButton;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		if (clearButton != null) {
			clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		}
	}
}

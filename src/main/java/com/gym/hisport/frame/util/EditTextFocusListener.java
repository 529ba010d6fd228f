/*
 * Focus listener that switches an EditText between an editing form and a display form. On focus it
 * strips everything but digits and caps further input at 6 characters. On blur it strips to digits
 * again, raises the cap to 11 and appends the suffix.
 */
package com.gym.hisport.frame.util;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

final class EditTextFocusListener implements View.OnFocusChangeListener {
	
	final EditText editText;
	final String suffix;
		
	EditTextFocusListener(EditText editText, String suffix) {
		this.editText = editText;		
		this.suffix = suffix;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			// Set the text to only digits, and limit the length to 6
			String mobileNoText = editText.getText().toString();
			editText.setText(StringUtil.digitsOnly(mobileNoText));
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		} else {
			// Keep only digits, limit the length to 11, and append suffix
			String targetText = StringUtil.digitsOnly(editText.getText().toString());			
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
			// Empty digit text clears the field instead of showing the suffix alone; for example,
			// "abc" becomes "".
			if (StringUtil.isNotEmpty(targetText)) {
				editText.setText(targetText + suffix);					
			} else {
				editText.setText("");
			}								
		}
	}

}

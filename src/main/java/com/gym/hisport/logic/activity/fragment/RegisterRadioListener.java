/*
 * Listener for the registration gender radio group that hides the soft keyboard whenever the
 * checked option changes, so the keyboard does not stay open over the form.
 */
package com.gym.hisport.logic.activity.fragment;

import com.gym.hisport.frame.rewriteview.MyRadioGroup;
import com.gym.hisport.frame.util.KeyboardUtils;

class RegisterRadioListener implements MyRadioGroup.OnRadioCheckedChangeListener {

    final RegisterFragment fragment;

    RegisterRadioListener( RegisterFragment registerFragment ) {
        fragment = registerFragment;
    }

    @Override
    public void onCheckedChanged( MyRadioGroup radioGroup, int checkedId ) {
        KeyboardUtils.hideKeyboard( fragment.activity );
    }
}

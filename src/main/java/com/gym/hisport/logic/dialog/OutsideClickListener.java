package com.gym.hisport.logic.dialog;

import android.view.View;

class OutsideClickListener implements android.view.View.OnClickListener {
    final AreaSearchPopup popup;

    OutsideClickListener(AreaSearchPopup searchPopup) {
        popup = searchPopup;
    }

    /**
     * Any click on the outer layout closes the popup.
     */
    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}

/*
 * Forwards ListView item taps in an AreaSearchPopup to the popup's own listener, passing only the
 * tapped view and position.
 */
package com.gym.hisport.logic.dialog;

import android.view.View;
import android.widget.AdapterView;

class AreaItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AreaSearchPopup popup;

    AreaItemClickListener(AreaSearchPopup searchPopup) {
        popup = searchPopup;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With no listener set, taps are ignored.
        if (popup.itemClickListener != null)
        {
            popup.itemClickListener.onItemClick(view, position);
        }
    }
}

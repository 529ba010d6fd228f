/*
 * Shows Baidu map search suggestions in a full-screen, transparent popup over the current screen.
 * The constructor inflates the layout and wires the list at once, so listView and adapter exist
 * before any setter runs. Taps on a list row reach itemClickListener through
 * AreaItemClickListener. A tap on the surrounding layout dismisses the popup through
 * OutsideClickListener. setSuggestions swaps the shown rows without rebuilding the popup.
 */
package com.gym.hisport.logic.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.gym.hisport.R;
import com.gym.hisport.logic.activity.adapter.SuggestionSearchAdapter;
import com.gym.hisport.logic.listener.OnItemClickListener;

import java.util.List;

public class AreaSearchPopup extends PopupWindow {
    private Context context;
    private LayoutInflater inflater;
    private List<SuggestionResult.SuggestionInfo> suggestions;

    ListView listView;
    SuggestionSearchAdapter adapter;
    /**
     * Package-private so AreaItemClickListener can read it. It stays null until
     * setItemClickListener is called, and row taps are ignored until then.
     */
    OnItemClickListener itemClickListener;

    public AreaSearchPopup(Context mContext, List<SuggestionResult.SuggestionInfo> suggestionList) {
        this.context = mContext;
        this.suggestions = suggestionList;
        initView();
    }

    private void initView() {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mainLayout = inflater.inflate(
                R.layout.popwindow_area_search_layout, null, false);
        this.setContentView(mainLayout);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setAnimationStyle(R.style.animation_pop_vertical);
        // A zero color is fully transparent, so only the inflated layout is seen.
        ColorDrawable dw = new ColorDrawable(0x00);
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(false);
        // Not focusable, so key input stays with the window behind it. The input method settings
        // below set how the popup sits with the soft keyboard.
        this.setFocusable(false);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        listView = (ListView) mainLayout.findViewById(R.id.area_search_list);
        adapter = new SuggestionSearchAdapter(context, suggestions);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AreaItemClickListener(this));

        LinearLayout outsideLayout = (LinearLayout) mainLayout.findViewById(R.id.area_search_outside_layout);
        outsideLayout.setOnClickListener(new OutsideClickListener(this));
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setSuggestions(List<SuggestionResult.SuggestionInfo> suggestionList) {
        suggestions = suggestionList;
        // initView always creates the adapter, so this branch normally just hands over the new
        // list. The else path builds and attaches a fresh adapter.
        if (adapter != null)
            adapter.setData(suggestions);
        else {
            adapter = new SuggestionSearchAdapter(context, suggestions);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}

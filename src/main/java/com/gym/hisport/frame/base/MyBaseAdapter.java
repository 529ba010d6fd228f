package com.gym.hisport.frame.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base that holds items of type E. It inflates each new row from a layout id, falling
 * back to a layout name, then hands the row to the subclass's bindView. Recycled rows are reused
 * without inflating, and counts and lookups treat a null list as empty.
 */
public abstract class MyBaseAdapter<E> extends BaseAdapter {
	public List<E> data;
	public Context context;
	public LayoutInflater inflater;

	public MyBaseAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public abstract void bindView(int position, View layout, ViewGroup parent);

	public abstract int getLayoutId();

	public abstract String getLayoutName();

	public int getIdByName(String typeName) {
		return ResourceUtil.getViewId(context, typeName);
	}

	public Drawable getDrawableById(int id) {
		return context.getResources().getDrawable(id);
	}

	public <T extends View> T findViewById(View parentLayout, int viewId) {
		return ViewFinder.getView(parentLayout, viewId);
	}

	/**
	 * Resolves the name through ResourceUtil first, so an unknown name looks up view id 0.
	 */
	public <T extends View> T findViewByName(View parentLayout, String viewName) {
		return findViewById(parentLayout, getIdByName(viewName));
	}

	public View inflateLayout(ViewGroup parent, int layoutId) {
		if (layoutId != 0) {
			return inflater.inflate(layoutId, parent, false);
		} else
			Log.e(getClass().getSimpleName(), " No resource identifier found for layout 'id=" + layoutId + "'");
		return null;
	}

	public View inflateLayoutByName(ViewGroup parent, String layoutName) {
		int layoutId = ResourceUtil.getLayoutId(context, layoutName);

		if (layoutId != 0) {
			return inflater.inflate(layoutId, parent, false);
		} else
			Log.e(getClass().getSimpleName(), " No resource identifier found for layout 'name=" + layoutName + "'");
		return null;
	}

	/**
	 * Creates the list on first use, appends each element and refreshes; a null argument makes
	 * addAll throw.
	 */
	public void addData(List<E> data) {
		if (this.data == null)
			this.data = new ArrayList<E>();
		this.data.addAll(data);
		this.notifyDataSetChanged();
		return;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to it appear after the next
	 * refresh; null leaves the adapter with zero rows.
	 */
	public void setData(List<E> data) {
		this.data = data;
		this.notifyDataSetChanged();
		return;
	}

	@Override
	public int getCount() {
		if (data == null) {
			return 0;
		} else {
			return data.size();
		}
	}

	@Override
	public E getItem(int position) {
		if (data != null && position >= 0 && position < data.size()) {
			return data.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is reused when non-null. A new row tries getLayoutId, then getLayoutName; if
		// both fail, bindView is skipped and null is returned to the list.
		View layout = convertView;
		if (layout == null) {
			int layoutId = getLayoutId();
			if (layoutId != 0)
				layout = inflateLayout(parent, layoutId);
			if (layout == null) {
				String layoutName = getLayoutName();
				if (layoutName != null && layoutName.length() > 0)
					layout = inflateLayoutByName(parent, layoutName);
			}
		}
		if (layout != null)
			bindView(position, layout, parent);
		return layout;
	}
}

/*
 * Shows a full-screen pager with the icon of either a user or a club, both taken from static
 * fields. onBeforeInit reads the page type and start position from intent extras. initData builds
 * one ImageView for type 1 (user) or type 2 (club), attaches the adapter and writes the "n/total"
 * page label. ImageLoader loads the icon URL into that view with a loading listener that receives
 * this activity. finish clears both statics after the activity finishes.
 */
package com.gym.hisport.logic.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.util.LogUtil;
import com.gym.hisport.logic.datamodel.dmclub;
import com.gym.hisport.logic.datamodel.dmuser;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageViewPagerActivity extends BaseActivity {
	/**
	 * Read by loadUserImage when the type is 1 and reset to null in finish, like club below.
	 */
	public static dmuser user = null;
	public static dmclub club = null;

	public static void setClub(dmclub v) {
		club = v;
	}

	public static void setUser(dmuser v) {
		user = v;
	}

	
	@ViewInject(id = R.id.viewpager)
	ViewPager viewPager;
	@ViewInject(id = R.id.pagenum_txt)
	TextView pageNumText;
	@ViewInject(id = R.id.progressBar)
	ProgressBar progressBar;
	
	/**
	 * Holds the pages; stays null when the type is neither 1 nor 2 or when the matching static is
	 * null.
	 */
	ImageView[] pageViews;
	/**
	 * pageType comes from the "type" extra and selectedPosition from "selected_posistion", both 0
	 * when absent.
	 */
	int selectedPosition,pageType;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_image_viewpager;
	}
	
	@Override
	public String getLayoutName() {
		return "activity_image_viewpager";
	}

	@Override
	public void initView() {
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}
	
	@OnClick(id = R.id.head_back)
	public void clickBack(View v) {
		finish();
	}
	
	@Override
	public void initData() {
		if (pageType == 1) {
			loadUserImage();
		} else if (pageType == 2) {
			loadClubImage();
		}
		// Nothing to show, e.g. after the process was recreated without the statics.
		if (pageViews == null) {
			finish();
			return;
		}
		
		viewPager.setAdapter(new ImagePagerAdapter());
		viewPager.setCurrentItem(selectedPosition);
		// The label is 1-based: position 0 with one page reads "1/1".
		pageNumText.setText((selectedPosition + 1) + "/" + pageViews.length);
	}
	
	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public void finish() {
		// The statics are cleared after super.finish, so any later launch needs them set again.
		super.finish();
		
		user = null;
		club = null;
	}
	
	@Override
	public void onBeforeInit() {
		super.onBeforeInit();
		
		pageType = getIntent().getIntExtra("type", 0);
		selectedPosition = getIntent().getIntExtra("selected_posistion", 0);
	}
	
	void loadUserImage() {
		if (user == null) {
			return;
		}
		
		ImageView image = new ImageView(this);
		// A one-element array, so the pager for a user or a club has exactly one page.
		pageViews = new ImageView[1];
		pageViews[0] = image;
		
		String icon_url = user.getIcon_url();
		ImageLoader.getInstance().displayImage(icon_url, image, ImageOptions.getDisplayOptions(), new ImageViewPagerUserLoadingListener(this));
		// FIT_CENTER keeps the whole icon visible with its aspect ratio; it is set on the view
		// right after the load request.
		image.setScaleType(ScaleType.FIT_CENTER);
	}

	void loadClubImage() {
		if (club == null) {
			return;
		}
		
		ImageView image = new ImageView(this);
		pageViews = new ImageView[1];
		pageViews[0] = image;
		
		String icon_url = club.getIcon_url();
		ImageLoader.getInstance().displayImage(icon_url, image, ImageOptions.getDisplayOptions(), new ImageViewPagerClubLoadingListener(this));
		image.setScaleType(ScaleType.FIT_CENTER);		
	}
	
	class PageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Uses the same 1-based "position/total" format as initData.
			pageNumText.setText((position + 1) + "/" + pageViews.length);
		}
	}
	
	class ImagePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pageViews.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The keys returned by instantiateItem are the ImageViews themselves, so identity
			// comparison matches a view to its key.
			return (view == object);
		}

		@Override
		public Object instantiateItem(View container, int position) {

			try {
				((ViewPager) container).addView(pageViews[position], 0);
			} catch (Exception e) {
				LogUtil.log(e.toString());
			}
			return pageViews[position];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
	}
}

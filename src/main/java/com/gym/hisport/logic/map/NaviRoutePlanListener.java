/*
 * Route plan callback that opens BNGuideActivity with the start node once the navigator is ready,
 * or shows a toast when planning fails. NaviHelper adds activities to the static list and removes
 * them from it.
 */
package com.gym.hisport.logic.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;

import java.util.LinkedList;
import java.util.List;

public class NaviRoutePlanListener implements BaiduNaviManager.RoutePlanListener{  
	
	/**
	 * Shared by all instances; holds each registered activity until NaviHelper.unregisterActivity
	 * removes it.
	 */
	public static List<Activity> activities = new LinkedList<Activity>();
	
	Context context;
	private BNRoutePlanNode mBNRoutePlanNode = null ;

	public NaviRoutePlanListener(Context context, BNRoutePlanNode routeNode) {
		this.context = context;
		this.mBNRoutePlanNode = routeNode ;
	}
	
	@Override
	public void onJumpToNavigator() {
		// 导航页已打开时不再重复启动
		for(Activity ac : activities){
			if(ac instanceof BNGuideActivity){
				return;
			}
        }
		Intent intent = new Intent(context, BNGuideActivity.class);
		Bundle bundle = new Bundle();
		// The node is stored as Serializable under the key routePlanNode.
		bundle.putSerializable("routePlanNode", mBNRoutePlanNode);
		intent.putExtras(bundle);
		context.startActivity(intent);
		
	}

	@Override
	public void onRoutePlanFailed() {
		Toast.makeText(context, "算路失败", Toast.LENGTH_SHORT).show() ;
	}  
}

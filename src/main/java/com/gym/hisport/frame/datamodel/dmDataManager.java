/*
 * Holds the app's in-memory data as a singleton that registers with MessageCenter when it is
 * built. It keeps the user, lists of clubs, parties, friends, scores and teams, and lazily loaded
 * area data. Each update method hands the cached list and the new data to dmFuncHelper, then posts
 * a fixed message number so receivers can refresh. Getters return the live cached lists. Logging
 * in starts a three-minute timer whose message 995 requests one location fix; the next message 997
 * uploads that position as "latitude,longitude".
 */
package com.gym.hisport.frame.datamodel;

import android.os.Message;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.message.MessageCenter;
import com.gym.hisport.frame.message.MessageReceiver;
import com.gym.hisport.logic.common.NotifyManager;
import com.gym.hisport.logic.datamodel.dmadmin_party_status;
import com.gym.hisport.logic.datamodel.dmadmin_party_track;
import com.gym.hisport.logic.datamodel.dmarea;
import com.gym.hisport.logic.datamodel.dmarea_obj;
import com.gym.hisport.logic.datamodel.dmclub;
import com.gym.hisport.logic.datamodel.dmdouble_team;
import com.gym.hisport.logic.datamodel.dmpartys;
import com.gym.hisport.logic.datamodel.dmpartys_address;
import com.gym.hisport.logic.datamodel.dmsingle_scoring;
import com.gym.hisport.logic.datamodel.dmteam_scoring;
import com.gym.hisport.logic.datamodel.dmuser;
import com.gym.hisport.logic.map.LocationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimerTask;

public class dmDataManager implements MessageReceiver {
	/**
	 * Created on the first GetInstance call and kept for the life of the process.
	 */
	private static dmDataManager _ms_instance = null;
	private dmarea _area_data;

	/**
	 * String flags keyed by the Internal_Variable_ names below; isSetInternalVariable checks only
	 * whether a key is present, not its value.
	 */
	private HashMap<String, String> _InternalVariableMap = new HashMap<String, String>();
	private static String Internal_Variable_IsNeedUpdateWallet = "IsNeedUpdateWallet";
	private static String Internal_Variable_IsNeedUpdateUserInfo = "IsNeedUpdateUserInfo";
	private static String Internal_Variable_IsDownloadingSpecialize = "IsDownloadingSpecialize";

	private dmuser _user_info;
	private boolean _is_Login = false;

	/**
	 * Non-null exactly while the periodic 995 task is scheduled, so set_is_Login(true) called
	 * twice does not schedule a second task.
	 */
	TimerTask _tt_position = null;
	/**
	 * Set by message 995 and cleared by the first 997 that follows it, so at most one location
	 * upload is sent per timer tick.
	 */
	boolean _enable_update_pos = false;

	/**
	 * These lists are the cache itself: getters hand out the same objects, so a caller's changes
	 * show up here.
	 */
	ArrayList<dmclub> _clubs_list = new ArrayList<dmclub>();
	ArrayList<dmpartys> _partys_list = new ArrayList<dmpartys>();

	ArrayList<dmpartys_address> _partys_address_list = new ArrayList<dmpartys_address>();
	ArrayList<dmuser> _friend_list = new ArrayList<dmuser>();
	ArrayList<dmsingle_scoring> _single_score = new ArrayList<dmsingle_scoring>();
	ArrayList<dmadmin_party_status> _admin_party_status_list = new ArrayList<dmadmin_party_status>();
	ArrayList<dmadmin_party_track> _admin_party_track_list = new ArrayList<dmadmin_party_track>();
	ArrayList<dmdouble_team> _my_double_teammate = new ArrayList<dmdouble_team>();
	ArrayList<dmdouble_team> _my_double_opponent = new ArrayList<dmdouble_team>();

	ArrayList<dmteam_scoring> _team_score = new ArrayList<dmteam_scoring>();

	/**
	 * Registering here means this object receives every broadcast message, not only the ones it
	 * posts.
	 */
	protected dmDataManager() {
		MessageCenter.getInstance().addReceiver(this);
	}

	public static dmDataManager GetInstance() {
		if (_ms_instance == null) {
			_ms_instance = new dmDataManager();
		}
		return _ms_instance;
	}

	private boolean isSetInternalVariable(String variable) {
		return _InternalVariableMap.containsKey(variable);
	}

	private void setInternalVariable(String variable, String value) {
		_InternalVariableMap.put(variable, value);
	}

	private String getInternalVariable(String variable) {
		return _InternalVariableMap.get(variable);
	}

	private void removeInternalVariable(String variable) {
		_InternalVariableMap.remove(variable);
	}

	public void clearPartysAddressList() {
		_partys_address_list.clear();
	}

	public void clearFriendList() {
		_friend_list.clear();
	}

	public void clearClubsList() {
		_clubs_list.clear();
	}

	public void clearPartysList() {
		_partys_list.clear();
	}

	public void clearMyDoubleTeammateList() {
		_my_double_teammate.clear();
	}

	public void clearMyDoubleOpponentList() {
		_my_double_opponent.clear();
	}

	public void clearSingleScoreList() {
		_single_score.clear();
	}

	public void clearAdminPartyStatusList() {
		_admin_party_status_list.clear();
	}

	public void clearAdminPartyTrackList() {
		_admin_party_track_list.clear();
	}

	public void clearTeamScoreList() {
		_team_score.clear();
	}

	public void init() {

	}

	public dmuser getUserInfo() {
		return _user_info;
	}

	/**
	 * Storing the flag first, then starting or stopping the timer, then switching NotifyManager
	 * refresh, keeps all three in line with the login state.
	 */
	public void set_is_Login(boolean isLogin) {
		_is_Login = isLogin;
		startPositionTimer(isLogin);
		NotifyManager.getInstance().setRefreshEnabled(isLogin);
	}

	public boolean get_is_Login() {
		return _is_Login;
	}

	/**
	 * True schedules the task only if none exists. False cancels it and clears the reference, so a
	 * later true schedules a fresh one.
	 */
	public void startPositionTimer(boolean enable) {
		if (enable) {
			if (_tt_position == null) {
				// A delay of 0 posts the first 995 at once; the period is 1000 * 60 * 3 = 180000
				// ms, which is three minutes.
				_tt_position = MessageCenter.getInstance().scheduleTask(995, 0, 1000 * 60 * 3);
			}
		} else {
			if (_tt_position != null) {
				_tt_position.cancel();
				_tt_position = null;
			}
		}
	}

	/**
	 * Asks the server for the current user. A null or empty result list leaves _user_info
	 * unchanged; otherwise the first element is stored and message 2 is posted.
	 */
	public void updateSelfInfo() {
		HisportApi.whoami(new ApiCallback() {
			@Override
			public void onSuccess(Object results) {
				@SuppressWarnings("unchecked")
				ArrayList<dmuser> list = (ArrayList<dmuser>) results;
				if (list != null) {
					if (list.size() > 0) {
						final dmuser obj = list.get(0);
						updateUserInfo(obj);
					}
				}
			}
		});
	}

	/**
	 * Each update method posts its own number after merging: teammates 9, opponents 10, single
	 * scores 11, team scores 13, friends 7, addresses 3, parties 4, admin track 8, clubs 5.
	 */
	public void updateMyDoubleTeammateList(ArrayList<dmdouble_team> arrayList) {
		dmFuncHelper.updateDMObjListData(_my_double_teammate, arrayList);
		MessageCenter.getInstance().sendMessage(9);
	}

	public void updateMyDoubleOpponentList(ArrayList<dmdouble_team> arrayList) {
		dmFuncHelper.updateDMObjListData(_my_double_opponent, arrayList);
		MessageCenter.getInstance().sendMessage(10);
	}

	public void updateSingleScoreList(ArrayList<dmsingle_scoring> arrayList) {
		dmFuncHelper.updateDMObjListData(_single_score, arrayList);
		MessageCenter.getInstance().sendMessage(11);
	}

	public void updateTeamScoreList(ArrayList<dmteam_scoring> arrayList) {
		dmFuncHelper.updateDMObjListData(_team_score, arrayList);
		MessageCenter.getInstance().sendMessage(13);
	}

	public void updateFriendList(ArrayList<dmuser> arrayList) {
		dmFuncHelper.updateDMObjListData(_friend_list, arrayList);
		MessageCenter.getInstance().sendMessage(7);
	}

	public void updatePartysAddressList(ArrayList<dmpartys_address> arrayList) {
		dmFuncHelper.updateDMObjListData(_partys_address_list, arrayList);
		MessageCenter.getInstance().sendMessage(3);
	}

	/**
	 * A null party returns before anything is merged or posted.
	 */
	public void updatePartysList(dmpartys party) {
		if (party == null)
			return;
		dmFuncHelper.updateDMObjListData(_partys_list, party);
		MessageCenter.getInstance().sendMessage(4);
	}

	public void updatePartysList(ArrayList<dmpartys> arrayList) {
		dmFuncHelper.updateDMObjListData(_partys_list, arrayList);
		MessageCenter.getInstance().sendMessage(4);
	}

	/**
	 * Each getXById searches its matching cached list through dmFuncHelper.findObjById.
	 */
	public dmpartys_address getPartysAddressById(int id) {
		return dmFuncHelper.findObjById(_partys_address_list, id);
	}

	public dmclub getClubsById(int id) {
		return dmFuncHelper.findObjById(_clubs_list, id);
	}

	public dmpartys getPartysById(int id) {
		return dmFuncHelper.findObjById(_partys_list, id);
	}

	public dmuser getFriendById(int id) {
		return dmFuncHelper.findObjById(_friend_list, id);
	}

	public dmsingle_scoring getSingleScoreById(int id) {
		return dmFuncHelper.findObjById(_single_score, id);
	}

	public dmdouble_team getMyDoubleTeammateById(int id) {
		return dmFuncHelper.findObjById(_my_double_teammate, id);
	}

	public dmdouble_team getMyDoubleOpponentById(int id) {
		return dmFuncHelper.findObjById(_my_double_opponent, id);
	}

	public dmadmin_party_status getAdminPartyStatusById(int id) {
		return dmFuncHelper.findObjById(_admin_party_status_list, id);
	}

	public dmadmin_party_track getAdminPartyTrackById(int id) {
		return dmFuncHelper.findObjById(_admin_party_track_list, id);
	}

	public dmteam_scoring getTeamScoreById(int id) {
		return dmFuncHelper.findObjById(_team_score, id);
	}

	public ArrayList<dmuser> getFriendList() {
		return _friend_list;
	}

	public ArrayList<dmclub> getClubsList() {
		return _clubs_list;
	}

	public ArrayList<dmpartys> getPartysList() {
		return _partys_list;
	}

	public ArrayList<dmpartys_address> getPartysAddressList() {
		return _partys_address_list;
	}

	public ArrayList<dmsingle_scoring> getSingleScoreList() {
		return _single_score;
	}

	public ArrayList<dmdouble_team> getMyDoubleTeammateList() {
		return _my_double_teammate;
	}

	public ArrayList<dmdouble_team> getMyDoubleOpponentList() {
		return _my_double_opponent;
	}

	public ArrayList<dmadmin_party_status> getAdminPartyStatusList() {
		return _admin_party_status_list;
	}

	public ArrayList<dmadmin_party_track> getAdminPartyTrackList() {
		return _admin_party_track_list;
	}

	public ArrayList<dmteam_scoring> getTeamScoreList() {
		return _team_score;
	}

	/**
	 * ArrayList.remove matches by equals. Message 9 is posted even when no element was removed.
	 */
	public void removeMyDoubleTeammate(dmdouble_team t) {
		_my_double_teammate.remove(t);
		MessageCenter.getInstance().sendMessage(9);
	}

	/**
	 * Merges the new data but posts no message.
	 */
	public void updateAdminPartyStatusList(ArrayList<dmadmin_party_status> arrayList) {
		dmFuncHelper.updateDMObjListData(_admin_party_status_list, arrayList);
	}

	public void updateAdminPartyTrackList(ArrayList<dmadmin_party_track> arrayList) {
		dmFuncHelper.updateDMObjListData(_admin_party_track_list, arrayList);
		MessageCenter.getInstance().sendMessage(8);
	}

	public void updateClubsList(ArrayList<dmclub> arrayList) {
		dmFuncHelper.updateDMObjListData(_clubs_list, arrayList);
		MessageCenter.getInstance().sendMessage(5);
	}

	/**
	 * Replaces the reference and posts message 2, even when the same user object is passed again.
	 */
	public void updateUserInfo(dmuser user) {
		_user_info = user;
		MessageCenter.getInstance().sendMessage(2);
	}

	/**
	 * Loads on first use. If load fails, the field is reset to null, so the next call tries to
	 * load again instead of keeping a half-built object.
	 */
	public dmarea getAreaData() {
		if (_area_data == null) {
			_area_data = new dmarea();
			boolean isLoad = _area_data.load();
			if (!isLoad) {
				_area_data = null;
				return null;
			}
		}
		return _area_data;
	}

	public void setAreaData(dmarea areaData) {
		this._area_data = areaData;
	}

	/**
	 * True only when area data loads, the name maps to an object, its id is not Invalid_Object_Id
	 * (0), and the object is a city. isAreaByName runs the same checks with isArea.
	 */
	public boolean isCityByName(String cityname) {
		dmarea data = getAreaData();
		if (data != null) {
			dmarea_obj obj = data.getObject(cityname);
			if (obj != null && obj.id != dmConstanDefine.Invalid_Object_Id && obj.isCity()) {
				return true;
			}
		}
		return false;
	}

	public boolean isAreaByName(String cityname) {
		dmarea data = getAreaData();
		if (data != null) {
			dmarea_obj obj = data.getObject(cityname);
			if (obj != null && obj.id != dmConstanDefine.Invalid_Object_Id && obj.isArea()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns null instead of a list when area data cannot load; getAllCity does the same.
	 */
	public ArrayList<dmarea_obj> getAllChildrenCity(String name) {
		dmarea data = getAreaData();
		if (data != null) {
			return data.getAllChildrenCity(name);
		}
		return null;
	}

	public ArrayList<dmarea_obj> getAllCity() {
		dmarea data = getAreaData();
		if (data != null) {
			return data.getAllCity();
		}
		return null;
	}

	/**
	 * Returns 0 when area data cannot load.
	 */
	public int getCityIdByName(String cityname) {
		dmarea data = getAreaData();
		if (data != null) {
			return data.getId(cityname);
		}
		return 0;
	}

	public String getCityNameById(int id) {
		dmarea data = getAreaData();
		if (data != null) {
			return data.getName(id);
		}
		return "";
	}

	@Override
	public void onMessageReceiver(Message msg) {

		// Message 997 uploads the last known position only if a 995 tick has armed the flag since
		// the previous upload.
		if (msg.what == 997) {
			if (_enable_update_pos) {
				_enable_update_pos = false;
				HisportApi.updateLocation(LocationHelper.getInstance().getLatitude() + ","
						+ LocationHelper.getInstance().getLongitude());
			}
		} else if (msg.what == 995) {
			// Arms the upload and requests a single location fix, which is sent when the next 997
			// arrives.
			_enable_update_pos = true;
			LocationHelper.getInstance().startOnce();
		}
	}
}

/*
 * Loads a province, city and district tree from the asset citydata.json and indexes every node
 * both by id and by name. Provinces get parent_id 0, cities get their province's id, and districts
 * get their city's id. Province and city names are keyed bare, but a district is keyed as its name
 * plus "_" plus its city name, so one district name can exist under two cities. load parses the
 * asset once; any later call returns true as soon as the id map is non-empty.
 */
package com.gym.hisport.logic.datamodel;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gym.hisport.frame.util.AssetReader;
import com.gym.hisport.logic.common.MyApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class dmarea {
    private HashMap<Integer, dmarea_obj> _area_id_map = new HashMap<Integer, dmarea_obj>();
    private HashMap<String, dmarea_obj> _area_name_map = new HashMap<String, dmarea_obj>();


    /**
     * Drops the last two digits with integer division before comparing: 310101 and 310115 both
     * give 3101, so the result is true.
     */
    public static boolean isSameCity(int a, int b) {

        return a / 100 == b / 100;
    }

    /**
     * Same idea with four digits dropped: 310101 / 10000 and 320101 / 10000 give 31 and 32, so the
     * result is false.
     */
    public static boolean isSameProvince(int a, int b) {

        return a / 10000 == b / 10000;
    }

    private void loadProvince(String jstr) {
        JSONArray array = JSONArray.parseArray(jstr);
        int count = array.size();

        for (int i = 0; i < count; ++i) {
            JSONObject obj = array.getJSONObject(i);

            dmarea_obj m = new dmarea_obj();
            m.id = obj.getIntValue("id");
            m.name = obj.getString("provinceName");
            m.parent_id = 0;
            _area_id_map.put(m.id, m);
            _area_name_map.put(m.name, m);


            String citylist_jstr = obj.getString("citylist");

            loadCity(citylist_jstr, m.id);
        }
    }


    /**
     * Returns null for an unknown name and an empty list for a node whose isArea is true.
     * Otherwise it scans every node for parent_id equal to this id, so a province yields its
     * cities and a city its districts. A district can only be found here by its "name_city" key.
     */
    public ArrayList<dmarea_obj> getAllChildrenCity(String name) {
        ArrayList<dmarea_obj> result = null;
        dmarea_obj obj = _area_name_map.get(name);

        if (obj == null) {
            return result;
        }

        result = new ArrayList<dmarea_obj>();

        //如果传递的是区，则不返回数据
        if (obj.isArea()) {
            return result;
        }

        for (Map.Entry<Integer, dmarea_obj> entry : _area_id_map.entrySet()) {
            dmarea_obj city_obj = entry.getValue();

            if (city_obj.parent_id == obj.id) {
                result.add(city_obj);
            }
        }

        return result;
    }

    public ArrayList<dmarea_obj> getAllCity() {
        ArrayList<dmarea_obj> result = new ArrayList<dmarea_obj>();

        // Output order follows HashMap iteration, not the order in the file.
        for (Map.Entry<Integer, dmarea_obj> entry : _area_id_map.entrySet()) {
            dmarea_obj obj = entry.getValue();

            if (obj.isCity()) {
                result.add(obj);
            }
        }

        return result;
    }

    public int getId(String name) {
        dmarea_obj obj = _area_name_map.get(name);

        if (obj != null) {
            return obj.id;
        }

        // Zero is returned for a name not in the map.
        return 0;
    }

    public String getName(int id) {
        dmarea_obj obj = _area_id_map.get(id);

        if (obj != null) {
            return obj.name;
        }

        // An unknown id gives an empty string, not null.
        return "";
    }


    public dmarea_obj getObject(String name) {
        return _area_name_map.get(name);
    }

    /**
     * Both getters return the live maps, so edits made by callers change every later lookup.
     */
    public HashMap<Integer, dmarea_obj> get_area_id_map() {
        return _area_id_map;
    }

    public HashMap<String, dmarea_obj> get_area_name_map() {
        return _area_name_map;
    }


    /**
     * synchronized so that two concurrent first callers do not both parse and fill the maps. It
     * needs MyApplication.currentActivity to be set already. On an IOException it prints the trace
     * and returns false.
     */
    public synchronized boolean load() {
        if (_area_id_map.size() > 0) {
            return true;
        }

        boolean result = false;
        try {
            String jstr = AssetReader.readAsset(MyApplication.currentActivity.getApplicationContext(), "citydata.json");
            loadProvince(jstr);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }


    public void loadArea(String jstr, int parent_id, String parentName) {
        JSONArray array = JSONArray.parseArray(jstr);
        int count = array.size();

        for (int i = 0; i < count; ++i) {
            JSONObject obj = array.getJSONObject(i);
            dmarea_obj m = new dmarea_obj();

            m.id = obj.getIntValue("id");
            m.name = obj.getString("areaName");
            m.parent_id = parent_id;
            _area_id_map.put(m.id, m);
            _area_name_map.put(m.name + "_" + parentName, m);
        }
    }

    public void loadCity(String jstr, int parent_id) {
        JSONArray array = JSONArray.parseArray(jstr);
        int count = array.size();

        for (int i = 0; i < count; ++i) {
            JSONObject obj = array.getJSONObject(i);
            dmarea_obj m = new dmarea_obj();

            m.id = obj.getIntValue("id");
            m.name = obj.getString("cityName");
            m.parent_id = parent_id;
            _area_id_map.put(m.id, m);
            // A later node with the same name overwrites the earlier one in the name map, but both
            // stay in the id map.
            _area_name_map.put(m.name, m);

            String arealist_jstr = obj.getString("arealist");

            // Each city's district list is loaded right away, with this city's id and name as the
            // parent.
            loadArea(arealist_jstr, m.id, m.name);
        }
    }

    /**
     * Replacing the id map with a non-empty one makes load skip the asset from then on.
     */
    public void set_area_id_map(HashMap<Integer, dmarea_obj> _area_id_map) {
        this._area_id_map = _area_id_map;
    }

    public void set_area_name_map(HashMap<String, dmarea_obj> _area_name_map) {
        this._area_name_map = _area_name_map;
    }
}

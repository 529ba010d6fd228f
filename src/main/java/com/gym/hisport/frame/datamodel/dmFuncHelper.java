/*
 * Small helpers for lists of dmObject: lookup by position or by id, merging objects into a list,
 * and turning JSON into strings or keyed objects. Merging relies on dmObject.equals, which matches
 * on id plus class_type.
 */
package com.gym.hisport.frame.datamodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class dmFuncHelper {
    public static <T extends dmObject> T findObjByIndex(List<T> _list, int index) {
        if (isInvalidIndex(_list, index)) return null;
        return _list.get(index);
    }

    /**
     * An id of 0 counts as no id and gives null. Otherwise the first element with that id is
     * returned, whatever its class_type.
     */
    public static <T extends dmObject> T findObjById(List<T> _list, int id) {
        if (_list == null || id == 0) return null;
        for (T t : _list) {
            if (t.getId() == id) {
                return t;
            }
        }
        return null;
    }

    /**
     * True for a null or empty list, or for an index outside 0..size-1.
     */
    public static <T> boolean isInvalidIndex(List<T> _list , int index ){
        return _list == null ||  (_list != null && _list.size() == 0) || index < 0 || index >= _list.size() ;
    }

    /**
     * Returns the array under key as strings. On any JSON error, such as bad text or a missing
     * key, the strings read so far are returned, which may be none.
     */
    public static ArrayList<String> getJSONArrayStringList(String jsonstring , String key) {
        ArrayList<String>  _array = new ArrayList<String>();
        try {
            JSONObject tempobj = new JSONObject(jsonstring) ;
            if( tempobj != null){
                if( tempobj instanceof JSONObject ){
                    JSONArray tempJSONArray = tempobj.getJSONArray( key ) ;
                    for (int i = 0; i < tempJSONArray.length(); i++) {
                        _array.add ( tempJSONArray.getString(i) ) ;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return _array ;
    }

    public static <T extends dmObject> void updateDMObjListData(List<T> dmobjList, T dmobj) {
        if (dmobjList == null || dmobj == null)
            return;
        // indexOf uses dmObject.equals, so an entry with the same id and class_type is replaced in
        // place; otherwise the object is appended.
        int index = dmobjList.indexOf(dmobj);
        if (index == -1) {
            dmobjList.add(dmobj);
        } else {
            dmobjList.set(index, dmobj);
        }
    }

    public static <T extends dmObject> void updateDMObjListData(List<T> dmobjList, List<T> dmobjList2) {
        if (dmobjList == null || dmobjList2 == null)
            return;
        for (T dmobj : dmobjList2)
            updateDMObjListData(dmobjList, dmobj);
    }

    /**
     * Maps each key whose value is a JSON object to an instance of clazz read from that value.
     * Keys holding other values are skipped, and a null build result is still stored under its
     * key.
     */
    public static <T extends dmObject> Map<String, T> readCell(Class clazz , JSONObject jsonObject) {

        Map<String, T> ht = new HashMap<String, T>() ;
        Iterator iterator = jsonObject.keys();
        while(iterator.hasNext()){
            String key = iterator.next().toString();
            T t ;
            try {
                t = dmFactory.InstanceObjFromJsonObject( clazz, jsonObject.getJSONObject(key));
                ht.put(key, t) ;
            } catch (JSONException e) {
            }
        }
        return ht ;
    }
}

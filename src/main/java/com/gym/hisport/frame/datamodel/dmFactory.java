/*
 * Builds dmObject subclasses from org.json data by reflection. A JSON object names its class in
 * its "class_type" key. InstanceObject(String) adds ClassType_prefix in front of that name, loads
 * the class and calls its no-argument constructor. The new object then fills its own fields
 * through dmObject.Read. The overloads that take a Class skip the key lookup and use that class
 * for every element, while the array and list builders call the single-object builders once per
 * element and leave out elements that yield null.
 */
package com.gym.hisport.frame.datamodel;

import com.gym.hisport.frame.base.AppConfig;
import com.gym.hisport.frame.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class dmFactory {
    /**
     * A class_type is appended to this prefix to give the full class name, e.g. class_type "User"
     * loads com.gym.hisport.logic.datamodel.dmUser; this is the reverse of
     * dmObject.getClassTypeOf.
     */
    public static final String ClassType_prefix = "com.gym.hisport.logic.datamodel.dm";

    /**
     * Each element picks its own class from its "class_type". An element that is not a JSON
     * object, or that cannot be built, is skipped with a stack trace, so the list may be shorter
     * than the array, and an empty array gives an empty list.
     */
    public static <T extends dmObject> ArrayList<T> InstanceObjFromJsonArray(JSONArray tempjsonarray) {
        ArrayList<T> _temparray = new ArrayList<T>();
        for (int i = 0; i < tempjsonarray.length(); i++) {
            try {
                T _instanceObject = InstanceObjFromJsonObject(tempjsonarray.getJSONObject(i));
                if (_instanceObject != null)
                    _temparray.add(_instanceObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return _temparray;
    }

    public static <T extends dmObject> ArrayList<T> InstanceObjFromJsonArray(Class _classType, JSONArray tempjsonarray) {
        ArrayList<T> _temparray;
        // Unlike the overload above, a null class, a null array or a zero-length array gives null
        // rather than an empty list.
        if (_classType != null && tempjsonarray != null && tempjsonarray.length() != 0) {
            _temparray = new ArrayList<T>();
            for (int i = 0; i < tempjsonarray.length(); i++) {
                try {
                    T _instanceObject = InstanceObjFromJsonObject(_classType, tempjsonarray.getJSONObject(i));
                    if (_instanceObject != null)
                        _temparray.add(_instanceObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else
            _temparray = null;
        return _temparray;
    }

    /**
     * Returns null when the text does not parse as a JSON array.
     */
    public static <T extends dmObject> ArrayList<T> InstanceObjFromJsonArrayString(String tempstring) {
        try {
            JSONArray jsonvalue = new JSONArray(tempstring);
            if (jsonvalue instanceof JSONArray) {
                return InstanceObjFromJsonArray(jsonvalue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 创建LinkedList
     */
    public static <T extends dmObject> LinkedList<T> InstanceObjFromJsonLinkedList(Class _classType , JSONArray tempjsonarray) {
        // Elements are handled as in InstanceObjFromJsonArray with a class, but the result is a
        // list in every case, empty for an empty array.
        LinkedList<T> _temparray = new LinkedList<T>();
        for (int i = 0; i < tempjsonarray.length(); i++) {
            try {
                T _instanceObject = InstanceObjFromJsonObject(_classType , tempjsonarray.getJSONObject(i));
                if (_instanceObject != null)
                    _temparray.add(_instanceObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return _temparray;
    }


    /**
     * Each element chooses its class from its own "class_type", and elements that fail are left
     * out.
     */
    public static <T extends dmObject> LinkedList<T> InstanceObjFromJsonLinkedList(JSONArray tempjsonarray) {
        LinkedList<T> _temparray = new LinkedList<T>();
        for (int i = 0; i < tempjsonarray.length(); i++) {
            try {
                T _instanceObject = InstanceObjFromJsonObject(tempjsonarray.getJSONObject(i));
                if (_instanceObject != null)
                    _temparray.add(_instanceObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return _temparray;
    }


    /**
     * Returns null when the text is not a JSON object or no object can be built from it.
     */
    public static <T extends dmObject> T InstanceObjFromJsonString(String jsonstring) {
        JSONObject tempjsonobject;
        try {
            tempjsonobject = new JSONObject(jsonstring);
            return InstanceObjFromJsonObject(tempjsonobject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T extends dmObject> T InstanceObjFromJsonObject(JSONObject jsonobject) {
        T _retobj = null;
        if (jsonobject != null) {
            try {
                // A missing "class_type" key throws here, so the result stays null; the trace is
                // printed only in debug builds.
                String _classTypeStr = jsonobject.getString("class_type");
                _retobj = InstanceObjFromJsonObject(_classTypeStr , jsonobject) ;
            } catch (JSONException e) {
                if(AppConfig.isDebug)
                    e.printStackTrace();
            }
        }
        return _retobj;
    }

    public static <T extends dmObject> T InstanceObjFromJsonObject(String classTypeStr , JSONObject jsonobject) {
        // Returns null when isEmpty rejects the class type or the object is null.
        if( StringUtil.isEmpty(classTypeStr) || jsonobject == null )
            return null;
        T _retobj = InstanceObject(classTypeStr) ;
        if (_retobj != null) {
            // Read fills the new object's fields from the JSON keys of the same names, walking up
            // its class chain.
            _retobj.Read(jsonobject);
        }
        return _retobj;
    }

    public static <T extends dmObject> T InstanceObjFromJsonObject(Class _classType , JSONObject jsonobject) {
        if( _classType == null || jsonobject == null )
            return null;
        T _retobj = InstanceObject ( _classType ) ;
        if (_retobj != null) {
            _retobj.Read(jsonobject);
        }
        return _retobj;
    }

    /**
     * A class that cannot be found gives null after printing the trace.
     */
    public static <T extends dmObject> T InstanceObject(String classTypeStr) {
        T _retobj = null;
        try {
            Class<?> _classType = Class.forName(ClassType_prefix + classTypeStr);
            _retobj = InstanceObject(_classType);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return _retobj;
    }

    public static <T extends dmObject> T InstanceObject(Class _classType) {
        try {
            // newInstance needs an accessible no-argument constructor, and the cast to T is
            // unchecked.
            return (T) _classType.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

}

/*
 * Base for data-model objects that fill themselves from JSON by reflection. Read walks the runtime
 * class and each superclass up to Object. For every declared field it looks up the JSON key of the
 * same name, converts the text to the field's type and sets the field. Nested objects and arrays
 * go back through dmFactory, which picks their classes by class_type. After the fields are set,
 * the onReadFinish hook runs, and debug builds then print mismatched names; equality and hashing
 * use id and class_type.
 */
package com.gym.hisport.frame.datamodel;

import com.gym.hisport.frame.annotation.ListItemType;
import com.gym.hisport.frame.base.AppConfig;
import com.gym.hisport.frame.util.StringUtil;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class dmObject {
    protected int id = 0;
    protected String created_at = "";
    /**
     * Set in the constructor from the runtime class, so each subclass tags itself; equals and
     * hashCode depend on it.
     */
    protected String class_type ;

    /* 共有函数 */
    public dmObject() {
        // getClassTypeOf drops the first two letters of the simple name, e.g. dmUser gives "User",
        // which dmFactory turns back into the class name.
        class_type = getClassTypeOf ( this.getClass() ) ;
    }

    /* 静态函数 */
    static Object getVariableValue(Field field, JSONObject jsonobject) {
        if( field == null || jsonobject == null ) return null ;
        Class vartype = field.getType();
        String varname = field.getName();
        String tempstring = null  ;
        try {
            tempstring = jsonobject.getString(varname);
        } catch (JSONException e) {
        }
        Object retobj = null;
        if (tempstring == null || tempstring.equals("null")) return null;
            if (String.class == vartype) {
                retobj = tempstring ;
            } else if (Integer.TYPE == vartype) {
                // Text that is not a number falls back to the type's MIN_VALUE constant, so the
                // field is still assigned.
                retobj = StringUtil.toIntOrDefault(tempstring , Integer.MIN_VALUE);
            } else if (Float.TYPE == vartype) {
                retobj = StringUtil.toFloatOrDefault(tempstring , Float.MIN_VALUE);
            }else if (Double.TYPE == vartype) {
                retobj = StringUtil.toDoubleOrDefault(tempstring , Double.MIN_VALUE);
            }else if (boolean.class == vartype) {
                retobj = StringUtil.isTrueString(tempstring);
            } else {
                try {
                    // Other field types parse the JSON text again: an object becomes a dmObject
                    // chosen by its own class_type, and an array becomes a list.
                    Object temptokenvalue = new JSONTokener(tempstring).nextValue();
                    if( temptokenvalue instanceof JSONObject ){
                        return dmFactory.InstanceObjFromJsonObject( (JSONObject)temptokenvalue ) ;
                    }else if (temptokenvalue instanceof JSONArray) {
                        // element class of the list, taken from the field's annotation if present
                        Class _classType = null ;
                        if(field.isAnnotationPresent(ListItemType.class)){
                            ListItemType _clazz  = field.getAnnotation(ListItemType.class) ;
                            if( _clazz != null )
                                _classType = _clazz.value() ;
                        }
                        // A field declared exactly as LinkedList gets a LinkedList, and every
                        // other type gets an ArrayList. Without the annotation, each element must
                        // carry its own class_type.
                        if(vartype.toString().equals("class java.util.LinkedList")) {
                            if(_classType != null)
                                 return dmFactory.InstanceObjFromJsonLinkedList(_classType, (JSONArray) temptokenvalue);
                            else
                                return dmFactory.InstanceObjFromJsonLinkedList((JSONArray) temptokenvalue);
                        }else {
                            if(_classType != null)
                                return dmFactory.InstanceObjFromJsonArray(_classType , (JSONArray) temptokenvalue ) ;
                            else
                                return dmFactory.InstanceObjFromJsonArray((JSONArray) temptokenvalue);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached for plain values and for parse failures, so such fields are not set.
                retobj = null ;
        }
        return retobj ;
    }

    /**
     * Sets only the fields declared directly on _dmclass, so callers pass each class of the chain
     * in turn. Null results are skipped, so a field whose key is missing from the JSON keeps its
     * current value.
     */
    public static void Read( Object _instance , Class _dmclass, JSONObject jsonobject) {
        if ( _instance == null || jsonobject == null)
            return;
        Field[] fields = _dmclass.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field f = fields[i] ;
            Object retobj = getVariableValue( f , jsonobject) ;
            if( retobj != null ) {
                // Private and protected fields are opened for the write, and the former accessible
                // flag is restored afterwards.
                boolean flag = f.isAccessible();
                f.setAccessible(true);
                try {
                    f.set(_instance, retobj);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                f.setAccessible(flag);
            }
        }
    }

    public static String getClassTypeOf(Class _classtype) {
        String _result = _classtype.getSimpleName() ;
        // Names of two letters or fewer are returned whole.
        return _result.length() > 2 ? _result.substring(2) : _result;
    }

    /**
     * Debug aid that lists, across the whole class chain, field names with no JSON key and JSON
     * keys with no field. JSON without a class_type prints only a trace.
     */
    private void printInvalidVar(JSONObject jsonobject){
        String _class_type ;
        try {
            _class_type = jsonobject.getString("class_type");
        } catch (JSONException e) {
            e.printStackTrace();
            return ;
        }

        HashSet<String> jsonkeys = new HashSet<String>() ;
        Iterator iterator = jsonobject.keys();
        while(iterator.hasNext()){
            String key = iterator.next().toString();
            jsonkeys.add( key ) ;
        }

        HashSet<String> objkeys = new HashSet<String>() ;
        Class clazz = getClass() ;
        while( !clazz.equals(Object.class) ) {
            Field[] fs = clazz.getDeclaredFields() ;
            for (Field f : fs) {
                objkeys.add ( f.getName() ) ;
            }
            clazz = clazz.getSuperclass()  ;
        }

        for( String objkey : objkeys ){
            if( !jsonkeys.contains( objkey ) ){
                String wordStr = "class<" + _class_type + ">====>>JSON中不存在====>>var<" +objkey + ">";
                System.out.println( wordStr ) ;
            }
        }
        for( String jsonkey : jsonkeys ){
            if( !objkeys.contains( jsonkey ) ){
                String wordStr = "class<" + _class_type + ">====>>Class中不存在====>>var<" + jsonkey + ">";
                System.out.println( wordStr ) ;
            }
        }
    }

    public void Read(JSONObject jsonobject) {
        Class clazz = getClass() ;
        // Subclass fields are read before inherited ones, ending with dmObject's own id,
        // created_at and class_type, so a class_type in the JSON replaces the one the constructor
        // set.
        while( !clazz.equals(Object.class) ) {
            Read( this , clazz , jsonobject );
            clazz = clazz.getSuperclass()  ;
        }
        // Runs after every field is set, so overrides can derive values from the loaded data.
        onReadFinish( jsonobject ) ;
        if( AppConfig.isDebug ) {
            printInvalidVar(jsonobject);
        }
    }

    /**
     * Empty hook for subclasses.
     */
    public void onReadFinish( JSONObject jsonobject ) {

    }

    /* Get函数 */
    public int getId() {
        return id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getClass_type() {
        return class_type;
    }

    /* Set函数 */
    public void setId(int id) {
        this.id = id;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /* Object函数 */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (o instanceof dmObject) {
            dmObject other = (dmObject) o;
            // Objects of different classes with the same id stay unequal because their class_type
            // values differ.
            if ((this.id == other.id) && (this.class_type.equals(other.class_type)))
                return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals: the same id and class_type give the same hash.
        return 31 * id + class_type.hashCode();
    }

    public String toJSONString(){
        // Serialises this object with fastjson in pretty-printed form.
        return com.alibaba.fastjson.JSONObject.toJSONString(this , true) ;
    }

}

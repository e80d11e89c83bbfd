package com.eclipsesource.v8;

import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/**
 * Stand-in for J2V8's V8Object (see V8): a JavaScript object of a Rhino runtime.
 */
public class V8Object {

    final V8 runtime;
    final Scriptable object;

    V8Object(V8 runtime, Scriptable object) {
        this.runtime = runtime;
        this.object = object;
    }

    /**
     * Objects and arrays come back as V8Object and V8Array, whole numbers as Integer.
     */
    static Object wrap(V8 runtime, Object value) {
        if (value instanceof NativeArray) {
            return new V8Array(runtime, (NativeArray) value);
        }
        if (value instanceof Scriptable) {
            return new V8Object(runtime, (Scriptable) value);
        }
        if (value instanceof Number && ((Number) value).doubleValue() == Math.rint(((Number) value).doubleValue())) {
            return ((Number) value).intValue();
        }
        return value;
    }

    public String[] getKeys() {
        Object[] ids = ((ScriptableObject) object).getIds();
        String[] keys = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            keys[i] = String.valueOf(ids[i]);
        }
        return keys;
    }

    public boolean contains(String key) {
        return ScriptableObject.hasProperty(object, key);
    }

    /**
     * A missing or undefined key gives null in this stub, unlike J2V8, which returns its Undefined
     * object.
     */
    public Object get(String key) {
        return wrap(runtime, property(key));
    }

    public String getString(String key) {
        Object value = property(key);
        if (!(value instanceof CharSequence)) {
            throw new IllegalStateException(key + " is not a string");
        }
        return value.toString();
    }

    public int getInteger(String key) {
        Object value = property(key);
        if (!(value instanceof Number)) {
            throw new IllegalStateException(key + " is not a number");
        }
        return ((Number) value).intValue();
    }

    /**
     * Does nothing in this stub, unlike J2V8, where release frees the object's native handle.
     */
    public void release() {
    }

    private Object property(String key) {
        boolean index = !key.isEmpty() && key.chars().allMatch(Character::isDigit);
        Object value = index ? ScriptableObject.getProperty(object, Integer.parseInt(key)) : ScriptableObject.getProperty(object, key);
        return value == Scriptable.NOT_FOUND || value instanceof Undefined ? null : value;
    }
}

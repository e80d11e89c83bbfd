package com.eclipsesource.v8;

import org.mozilla.javascript.NativeArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for J2V8's V8Array (see V8): arguments to push for a call, or an array a script
 * returned, read by index keys ("0", "1", ...).
 */
public class V8Array extends V8Object {

    final List<Object> values = new ArrayList<>();

    public V8Array(V8 runtime) {
        this(runtime, new NativeArray(0));
    }

    V8Array(V8 runtime, NativeArray array) {
        super(runtime, array);
    }

    public V8Array push(String value) {
        values.add(value);
        return this;
    }
}

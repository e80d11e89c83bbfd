package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/**
 * Stand-in for J2V8's runtime on machines that J2V8's JVM build has no natives for (it has them
 * for x86-64 Linux only): the calls the app makes, run on Rhino. One runtime is one Rhino context
 * with its own global scope, used on the thread that made it, like a V8 runtime.
 */
public class V8 {

    final Context context;
    final Scriptable scope;

    private V8() {
        context = Context.enter();
        context.setOptimizationLevel(-1);
        scope = context.initStandardObjects();
    }

    public static V8 createV8Runtime() {
        return new V8();
    }

    public void executeVoidScript(String script) {
        context.evaluateString(scope, script, "script", 1, null);
    }

    /**
     * Calls the global function with the array's values; the result must be an object.
     */
    public V8Object executeObjectFunction(String name, V8Array parameters) {
        Object function = scope.get(name, scope);
        if (!(function instanceof Function)) {
            throw new IllegalStateException(name + " is not a function");
        }
        Object result = ((Function) function).call(context, scope, scope, parameters.values.toArray());
        if (!(result instanceof Scriptable)) {
            throw new IllegalStateException(name + " did not return an object");
        }
        return (V8Object) V8Object.wrap(this, result);
    }

    public void release(boolean reportMemoryLeaks) {
        Context.exit();
    }
}

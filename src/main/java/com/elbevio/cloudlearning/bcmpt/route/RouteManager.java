package com.elbevio.cloudlearning.bcmpt.route;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevio.bclib.log.Logger;
import com.elbevio.cloudlearning.bcmpt.base.AppInitializer;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * 路由管理类，使用ARouter
 */
public class RouteManager {

    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";

    /**
     * Call once at application start, before any build() or inject() call. The two extra ARouter
     * calls run only in debug mode, and only before init.
     */
    public static void init(Application application) {
        if (AppInitializer.debugMode) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        registerRoutes();
        ARouter.init(application);
    }

    /**
     * ARouter finds the generated route classes by scanning the app's dex files. Where the app runs
     * from class folders instead (the JVM host) there is no dex, so the route classes found on the
     * class path are handed to ARouter here, as its register plugin does at build time.
     */
    private static void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            Enumeration<URL> dirs = RouteManager.class.getClassLoader().getResources(ROUTES_PACKAGE.replace('.', '/'));
            while (dirs.hasMoreElements()) {
                URL url = dirs.nextElement();
                String[] names = "file".equals(url.getProtocol()) ? new File(url.toURI()).list() : null;
                for (int i = 0; names != null && i < names.length; i++) {
                    if (names[i].endsWith(".class") && !names[i].contains("$$Group$$")) {
                        register.invoke(null, ROUTES_PACKAGE + "." + names[i].substring(0, names[i].length() - ".class".length()));
                    }
                }
            }
        } catch (Exception e) {
            Logger.debug("registerRoutes: " + e);
        }
    }

    /**
     * Fills the target's fields from the routed extras. Call it in the target before reading those
     * fields.
     */
    public static void inject(Context context) {
        ARouter.getInstance().inject(context);
    }

    public static Builder build(String path) {
        return new Builder(path);
    }

    public static Builder build(Class<?> className) {
        return new Builder(className);
    }

    public static Builder build(Uri uri) {
        return new Builder(uri);
    }

    /**
     * Collects one target and its extras, then starts it. A path or uri target goes through
     * ARouter; a class target uses a plain Intent. The constructor decides which kind of target a
     * builder holds.
     */
    public static class Builder {
        private String path;
        private Class<?> cls;
        private Uri uri;
        /**
         * Never null: it starts as an empty Bundle and with() ignores null, so every with* method
         * can write into it directly.
         */
        private Bundle bundle = new Bundle();
        /**
         * -1 means no flags were set. Any other value replaces the intent's flags entirely.
         */
        private int flags = -1;
        /**
         * 0 for both animations means no transition override.
         */
        private int enterAnim;
        private int exitAnim;
        private ActivityOptionsCompat compat;
        private SerializationService serializationService;

        public Builder(Uri uri) {
            this.uri = uri;
        }

        public Builder(Class<?> cls) {
            this.cls = cls;
        }

        public Builder(String path) {
            this.path = path;
        }

        /**
         * 是否使用路由跳转
         */
        private boolean useRouter(){
            // An empty uri string counts as no uri. Navigation falls back to cls only when neither
            // path nor uri is usable.
            return !TextUtils.isEmpty(path) || (uri != null && !TextUtils.isEmpty(uri.toString()));
        }

        /**
         * Callers must check useRouter first. With no usable path or uri, postcard stays null and
         * the next call throws.
         */
        private Postcard createPostcard(){
            Postcard postcard = null;
            // 设置参数优先级：path > uri
            if (!TextUtils.isEmpty(path)) {
                postcard = ARouter.getInstance().build(path);
            } else if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                postcard = ARouter.getInstance().build(uri);
            }
            // bundle is never null here, so extras are always attached, even when empty.
            if (bundle != null){
                postcard.with(bundle);
            }
            if (enterAnim != 0 || exitAnim != 0) {
                postcard.withTransition(enterAnim, exitAnim);
            }
            // Options are skipped below API 16.
            if (compat != null && Build.VERSION.SDK_INT >= 16) {
                postcard.withOptionsCompat(compat);
            }
            // Flags are passed on only when set explicitly.
            if (-1 != flags)   {
                postcard.withFlags(flags);
            }
            return postcard;
        }

        /**
         * 设置用于传递数据的 Bundle
         * @param bundle params
         * @return this
         */
        public Builder with(Bundle bundle) {
            // A null bundle keeps the current one. A non-null one replaces it, so values put
            // earlier through with* methods are dropped.
            if (null != bundle) {
                this.bundle = bundle;
            }
            return this;
        }

        /**
         * Any value other than -1 overrides the default. That includes the NEW_TASK added for
         * non-Activity contexts. Passing -1 restores the default.
         */
        public Builder withFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public int getFlags(){
            return this.flags;
        }

        /**
         * Set object value, the value will be convert to string by the SerializationService
         *
         * @param key   a String, or null
         * @param value a Object, or null
         * @return current
         */
        public Builder withObject(@Nullable String key, @Nullable Object value) {
            // The service is looked up on every call. If none is registered, the value is dropped
            // without error. The JSON is stored as a String under the same key.
            serializationService = ARouter.getInstance().navigation(SerializationService.class);
            if (serializationService != null) {
                bundle.putString(key, serializationService.object2Json(value));
            }
            return this;
        }

        /**
         * Inserts a String value into the mapping of this Bundle, replacing
         * any existing value for the given key.  Either key or value may be null.
         *
         * @param key   a String, or null
         * @param value a String, or null
         * @return current
         */
        public Builder withString(@Nullable String key, @Nullable String value) {
            bundle.putString(key, value);
            return this;
        }

        /**
         * Inserts a boolean value into the mapping of this Bundle, replacing
         * any existing value for the given key.
         *
         * @param key   a String, or null
         * @param value a boolean
         * @return current
         */
        public Builder withBoolean(@Nullable String key, boolean value) {
            bundle.putBoolean(key, value);
            return this;
        }

        /**
         * Inserts a short value into the mapping of this Bundle, replacing
         * any existing value for the given key.
         *
         * @param key   a String, or null
         * @param value a short
         * @return current
         */
        public Builder withShort(@Nullable String key, short value) {
            bundle.putShort(key, value);
            return this;
        }

        /**
         * Inserts an int value into the mapping of this Bundle, replacing
         * any existing value for the given key.
         *
         * @param key   a String, or null
         * @param value an int
         * @return current
         */
        public Builder withInt(@Nullable String key, int value) {
            bundle.putInt(key, value);
            return this;
        }

        /**
         * Inserts a long value into the mapping of this Bundle, replacing
         * any existing value for the given key.
         *
         * @param key   a String, or null
         * @param value a long
         * @return current
         */
        public Builder withLong(@Nullable String key, long value) {
            bundle.putLong(key, value);
            return this;
        }

        /**
         * Inserts a double value into the mapping of this Bundle, replacing
         * any existing value for the given key.
         *
         * @param key   a String, or null
         * @param value a double
         * @return current
         */
        public Builder withDouble(@Nullable String key, double value) {
            bundle.putDouble(key, value);
            return this;
        }

        /**
         * Inserts a byte value into the mapping of this Bundle, replacing
         * any existing value for the given key.
         *
         * @param key   a String, or null
         * @param value a byte
         * @return current
         */
        public Builder withByte(@Nullable String key, byte value) {
            bundle.putByte(key, value);
            return this;
        }

        /**
         * Inserts a char value into the mapping of this Bundle, replacing
         * any existing value for the given key.
         *
         * @param key   a String, or null
         * @param value a char
         * @return current
         */
        public Builder withChar(@Nullable String key, char value) {
            bundle.putChar(key, value);
            return this;
        }

        /**
         * Inserts a float value into the mapping of this Bundle, replacing
         * any existing value for the given key.
         *
         * @param key   a String, or null
         * @param value a float
         * @return current
         */
        public Builder withFloat(@Nullable String key, float value) {
            bundle.putFloat(key, value);
            return this;
        }

        /**
         * Inserts a CharSequence value into the mapping of this Bundle, replacing
         * any existing value for the given key.  Either key or value may be null.
         *
         * @param key   a String, or null
         * @param value a CharSequence, or null
         * @return current
         */
        public Builder withCharSequence(@Nullable String key, @Nullable CharSequence value) {
            bundle.putCharSequence(key, value);
            return this;
        }

        /**
         * Inserts a Parcelable value into the mapping of this Bundle, replacing
         * any existing value for the given key.  Either key or value may be null.
         *
         * @param key   a String, or null
         * @param value a Parcelable object, or null
         * @return current
         */
        public Builder withParcelable(@Nullable String key, @Nullable Parcelable value) {
            bundle.putParcelable(key, value);
            return this;
        }

        /**
         * Inserts an array of Parcelable values into the mapping of this Bundle,
         * replacing any existing value for the given key.  Either key or value may
         * be null.
         *
         * @param key   a String, or null
         * @param value an array of Parcelable objects, or null
         * @return current
         */
        public Builder withParcelableArray(@Nullable String key, @Nullable Parcelable[] value) {
            bundle.putParcelableArray(key, value);
            return this;
        }

        /**
         * Inserts a List of Parcelable values into the mapping of this Bundle,
         * replacing any existing value for the given key.  Either key or value may
         * be null.
         *
         * @param key   a String, or null
         * @param value an ArrayList of Parcelable objects, or null
         * @return current
         */
        public Builder withParcelableArrayList(@Nullable String key, @Nullable ArrayList<? extends Parcelable> value) {
            bundle.putParcelableArrayList(key, value);
            return this;
        }

        /**
         * Inserts a SparceArray of Parcelable values into the mapping of this
         * Bundle, replacing any existing value for the given key.  Either key
         * or value may be null.
         *
         * @param key   a String, or null
         * @param value a SparseArray of Parcelable objects, or null
         * @return current
         */
        public Builder withSparseParcelableArray(@Nullable String key, @Nullable SparseArray<? extends Parcelable> value) {
            bundle.putSparseParcelableArray(key, value);
            return this;
        }

        /**
         * Inserts an ArrayList<Integer> value into the mapping of this Bundle, replacing
         * any existing value for the given key.  Either key or value may be null.
         *
         * @param key   a String, or null
         * @param value an ArrayList<Integer> object, or null
         * @return current
         */
        public Builder withIntegerArrayList(@Nullable String key, @Nullable ArrayList<Integer> value) {
            bundle.putIntegerArrayList(key, value);
            return this;
        }

        /**
         * Inserts an ArrayList<String> value into the mapping of this Bundle, replacing
         * any existing value for the given key.  Either key or value may be null.
         *
         * @param key   a String, or null
         * @param value an ArrayList<String> object, or null
         * @return current
         */
        public Builder withStringArrayList(@Nullable String key, @Nullable ArrayList<String> value) {
            bundle.putStringArrayList(key, value);
            return this;
        }

        /**
         * Inserts an ArrayList<CharSequence> value into the mapping of this Bundle, replacing
         * any existing value for the given key.  Either key or value may be null.
         *
         * @param key   a String, or null
         * @param value an ArrayList<CharSequence> object, or null
         * @return current
         */
        public Builder withCharSequenceArrayList(@Nullable String key, @Nullable ArrayList<CharSequence> value) {
            bundle.putCharSequenceArrayList(key, value);
            return this;
        }

        /**
         * Inserts a Serializable value into the mapping of this Bundle, replacing
         * any existing value for the given key.  Either key or value may be null.
         *
         * @param key   a String, or null
         * @param value a Serializable object, or null
         * @return current
         */
        public Builder withSerializable(@Nullable String key, @Nullable Serializable value) {
            bundle.putSerializable(key, value);
            return this;
        }

        /**
         * Inserts a byte array value into the mapping of this Bundle, replacing
         * any existing value for the given key.  Either key or value may be null.
         *
         * @param key   a String, or null
         * @param value a byte array object, or null
         * @return current
         */
        public Builder withByteArray(@Nullable String key, @Nullable byte[] value) {
            bundle.putByteArray(key, value);
            return this;
        }

        /**
         * Inserts a short array value into the mapping of this Bundle, replacing
         * any existing value for the given key.  Either key or value may be null.
         *
         * @param key   a String, or null
         * @param value a short array object, or null
         * @return current
         */
        public Builder withShortArray(@Nullable String key, @Nullable short[] value) {
            bundle.putShortArray(key, value);
            return this;
        }

        /**
         * Inserts a char array value into the mapping of this Bundle, replacing
         * any existing value for the given key.  Either key or value may be null.
         *
         * @param key   a String, or null
         * @param value a char array object, or null
         * @return current
         */
        public Builder withCharArray(@Nullable String key, @Nullable char[] value) {
            bundle.putCharArray(key, value);
            return this;
        }

        /**
         * Inserts a float array value into the mapping of this Bundle, replacing
         * any existing value for the given key.  Either key or value may be null.
         *
         * @param key   a String, or null
         * @param value a float array object, or null
         * @return current
         */
        public Builder withFloatArray(@Nullable String key, @Nullable float[] value) {
            bundle.putFloatArray(key, value);
            return this;
        }

        /**
         * Inserts a CharSequence array value into the mapping of this Bundle, replacing
         * any existing value for the given key.  Either key or value may be null.
         *
         * @param key   a String, or null
         * @param value a CharSequence array object, or null
         * @return current
         */
        public Builder withCharSequenceArray(@Nullable String key, @Nullable CharSequence[] value) {
            bundle.putCharSequenceArray(key, value);
            return this;
        }

        /**
         * Nested bundle; it replaces any existing value under key.
         */
        public Builder withBundle(@Nullable String key, @Nullable Bundle value){
            bundle.putBundle(key, value);
            return this;
        }

        /**
         * 设置动画
         * @param enterAnim 动画资源文件
         * @param exitAnim 动画资源文件
         */
        public Builder withTransition(int enterAnim, int exitAnim) {
            // Both 0 means no override. The transition is applied after the start call, and only
            // on an Activity.
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
            return this;
        }

        /**
         * 动画选项参数。
         * @param compat compat
         * @return this
         */
        @RequiresApi(16)
        public Builder withOptionsCompat(ActivityOptionsCompat compat) {
            // Null keeps any options set earlier.
            if (null != compat) {
                this.compat = compat;
            }
            return this;
        }

        /**
         * 通过 Fragment 所在的 Activity 跳转
         * @param fragment
         */
        public void navigation(Fragment fragment){
            navigation(fragment, (NavigationCallback) null);
        }

        /**
         * 通过 Fragment 所在的 Activity 跳转
         * @param fragment
         * @param callback cb
         */
        public void navigation(Fragment fragment, NavigationCallback callback){
            // Does nothing if the fragment is null, detached or has no Activity. Otherwise it
            // starts from the host Activity, without a request code.
            if (fragment != null && fragment.getActivity() !=null&& fragment.isAdded()){
                navigation(fragment.getActivity(), callback);
            }
        }

        /**
         * Always bypasses ARouter, so only a class target works here. A requestCode >= 0 delivers
         * the result to the fragment.
         */
        public void navigation(Fragment fragment, int requestCode) {
            nativeFragmentStartActivity(fragment, requestCode);
        }

        private void nativeFragmentStartActivity(Fragment fragment, int requestCode){
            if (fragment != null && fragment.getActivity() !=null&& fragment.isAdded()){
                // Path and uri targets cannot be started for a result from a fragment; this case
                // is only logged.
                if (cls==null){
                    Logger.d("路由跳转暂时不支持 Fragment.StartActivityForResult");
                }else {
                    if(fragment.getActivity() != null && fragment.isAdded()) {
                        Intent intent = new Intent(fragment.getActivity(), cls);
                        // Unlike the Context path, no NEW_TASK default is added, because the
                        // starting context is always an Activity here.
                        intent.putExtras(this.bundle);
                        if (-1 != flags) {
                            intent.setFlags(flags);
                        }
                        Bundle options = null;
                        if (null != compat) {
                            options = compat.toBundle();
                        }
                        // A negative requestCode starts the target without expecting a result.
                        if (requestCode >= 0) {
                            fragment.startActivityForResult(intent, requestCode, options);
                        } else {
                            fragment.startActivity(intent, options);
                        }
                        // Must come after the start call to apply to this transition.
                        if ((0 != enterAnim || 0 != exitAnim)) {
                            fragment.getActivity().overridePendingTransition(enterAnim, exitAnim);
                        }
                    }
                }
            }
        }

        /**
         * 使路由导航到诸如Activity之类的字段
         *
         * @param context 应该用作跳转起点的上下文
         * @return 路由跳转则返回目标内容，否则返回null
         */
        public Object navigation(Context context) {
            // Returns null on the plain Intent path and when the routing parameters fail.
            // Otherwise it returns whatever ARouter returns.
            return navigation(context, (NavigationCallback) null);
        }

        /**
         * 使路由导航到诸如Activity之类的字段
         *
         * @param context  应该用作跳转起点的上下文
         * @param callback cb
         * @return 路由跳转则返回目标内容，否则返回null
         */
        public Object navigation(Context context, NavigationCallback callback) {
            Object object = null;
            if (useRouter()){
                if (isRouterParamsLegal(context)){
                    Postcard postcard = createPostcard();
                    // -1 as requestCode: the target is started without a result.
                    object = ARouter.getInstance().navigation(context, postcard, -1, callback);
                }
            }else {
                nativeStartActivity(context);
            }
            return object;
        }

        public void navigation(Activity activity, int requestCode) {
            navigation(activity, requestCode, (NavigationCallback) null);
        }

        /**
         * requestCode >= 0 asks for a result on both paths; a negative value starts normally.
         */
        public void navigation(Activity activity, int requestCode, NavigationCallback callback) {
            if (useRouter()){
                if (isRouterParamsLegal(activity)){
                    Postcard postcard = createPostcard();
                    postcard.navigation(activity, requestCode, callback);
                }
            }else {
                nativeStartActivity(activity, requestCode);
            }

        }

        /**
         * 判断路由跳转的参数是否合法
         */
        private boolean isRouterParamsLegal(Context context){
            // Repeats useRouter's target test and adds a null-context check. This way
            // createPostcard always gets a usable path or uri.
            if (context != null && (!TextUtils.isEmpty(path) || (uri != null && !TextUtils.isEmpty(uri.toString())) )){
                return true;
            }
            Logger.d("路由参数错误");
            return false;
        }

        /**
         * 本地跳转
         */
        private void nativeStartActivity(Context context){
            // -1 means no result is expected, so the context need not be an Activity.
            nativeStartActivity(context,-1);
        }

        private void nativeStartActivity(Context context, int requestCode){
            // Without both a context and a class, nothing starts and only a log line is written.
            if (context != null && cls != null) {
                Intent intent = new Intent(context, cls);
                // Explicit flags win. The NEW_TASK default applies only when no flags were set.
                if (-1 != flags) {
                    intent.setFlags(flags);
                } else if (!(context instanceof Activity)) {    // 非 Activity 的 Context 需要 NEW_TASK
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtras(this.bundle);
                Bundle options = null;
                if (null != compat) {
                    options = compat.toBundle();
                }

                if (requestCode >= 0) {  // Need start for result
                    // The cast holds because a non-negative requestCode arrives only from
                    // navigation(Activity, int). The Context overload always passes -1.
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, options);
                } else {
                    ActivityCompat.startActivity(context, intent, options);
                }
                // A non-Activity context cannot override transitions, so the animation is skipped
                // there.
                if ((0 != enterAnim || 0 != exitAnim) && context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
                }
            }else{
                Logger.d("路由参数错误");
            }
        }
    }
}

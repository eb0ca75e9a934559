/*
 * Looks up the Editor.apply and string-set methods by reflection once, when the class loads. apply
 * then calls the asynchronous apply when it was found, and falls back to commit when the lookup or
 * the call fails.
 */
package com.dorsario.lock.library.compat;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

public class SharedPreferencesCompat {
    private static Method applyMethod;
    private static Method getStringSetMethod;
    private static Method putStringSetMethod;

    static {
        applyMethod = findApplyMethod();
        try {
            Class[] params = {String.class, Set.class};
            getStringSetMethod = SharedPreferences.class.getMethod("getStringSet", params);
            // If either method is missing, both are set to null.
            putStringSetMethod = SharedPreferences.Editor.class.getMethod("putStringSet", params);
        } catch (NoSuchMethodException unused) {
            getStringSetMethod = null;
            putStringSetMethod = null;
        }
    }

    private static Method findApplyMethod() {
        try {
            Class cls = SharedPreferences.Editor.class;
            return cls.getMethod("apply");
        } catch (NoSuchMethodException unused) {//如果上面有异常所以就会直接返回commit
            return null;
        }
    }

    /**
     * 提供同SharedPreferences兼容的Apply方法来异步保存改动
     */
    public static void apply(SharedPreferences.Editor editor) {
        // An access or invocation error during apply is swallowed, and the code falls through to
        // commit, so the changes are still saved.
        if (applyMethod != null) {
            try {
                applyMethod.invoke(editor); //异步
                return;
            } catch (IllegalAccessException unused) {
            } catch (InvocationTargetException unused2) {
            }
        }
        editor.commit();//同步
    }
}

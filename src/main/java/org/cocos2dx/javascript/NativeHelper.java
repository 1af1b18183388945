/*
 * Maps string-named calls onto native actions, choosing each action by exact, case-sensitive
 * comparison of the method name. Unrecognised names do nothing, or return an empty string, false
 * or 0. Exit requests are posted to the activity's handler as a message carrying the parameter.
 * postNotify sends results the other way by evaluating a JavaScript call on the GL thread with
 * escaped arguments. Both static fields read AppActivity.getInstance() once, when the class loads,
 * so the activity and its handler must exist before this class is first used.
 */
package org.cocos2dx.javascript;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.vimedia.core.kinetic.jni.Signature;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class NativeHelper {
    public static AppActivity app = AppActivity.getInstance();

    /**
     * Cached at class load, so later changes to the activity's handler field are not seen here.
     */
    private static Handler mHandler = AppActivity.getInstance().mHandler;
    public static final int EXIT_GAME = 0x6001;

    /**
     * s_method must be non-null, since equals is called on it; s_param is passed through
     * unchecked.
     */
    public static void sdkDoForVoid(final String s_method, final String s_param) {
        if (s_method.equals("exitGame")) {
            // Exit is not done inline but queued as an EXIT_GAME message, so the activity's
            // handler performs it on that handler's own thread.
            Message msg = mHandler.obtainMessage();
            msg.what = EXIT_GAME;
            msg.obj = s_param;
            msg.sendToTarget();
        } else if (s_method.equals("copy")) {
            copy(s_param);
        }
    }


    /**
     * Unknown method names fall through and return the initial empty string; s_param is ignored.
     */
    public static String sdkDoForStr(final String s_method, final String s_param) {
        String res = "";
        if (s_method.equals("getSignature")) {
            res = JavaNativeSignature();
        } else if (s_method.equals("getSignKeyString")) {
            res = JavaGetSignKeyString();
        } else if (s_method.equals("getPhoneMessage")) {
            res = getPhoneMessage();
        }
        return res;
    }

    /**
     * Always returns false, whatever the arguments.
     */
    public static boolean sdkDoForBool(final String s_method, final String s_param) {
        return false;
    }

    /**
     * Always returns 0, whatever the arguments.
     */
    public static int sdkDoForInt(final String s_method, final String s_param) {
        return 0;
    }

    public static String JavaNativeSignature() {

        String sign = Signature.nativeSignature();

        Log.d("JavaBridge", "sign=" + sign);

        return sign;
    }

    public static void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null and the text replaces any current primary clip.
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
    }


    public static String getPhoneMessage() {
        // Device then model, no separator.
        return getSystemDevice() + getSystemModel();
    }

    /**
     * get model
     *
     * @return model
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * get device
     *
     * @return device
     */
    public static String getSystemDevice() {
        return Build.DEVICE;
    }

    /**
     * 将信息发送到JS层
     */
    public static void postNotify(final String msgName, final String param, final String param2) {
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Each argument is wrapped in single quotes, so escaping keeps quotes or newlines
                // in values from ending the literal early.
                Cocos2dxJavascriptJavaBridge.evalString("window.HPlatform.OCCallBack('" + escapeJs(msgName) + "','" + escapeJs(param) + "','" + escapeJs(param2) + "')");
            }
        });
    }

    // Escapes a value for use inside a single-quoted JS string literal
    private static String escapeJs(String value) {
        // A null value becomes the text null inside quotes, so JS receives the string 'null', not
        // a null value.
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                // U+2028 and U+2029 are escaped because they end a string literal in older
                // JavaScript engines. For example, it's becomes it\'s.
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String JavaGetSignKeyString() {
        // A fixed embedded constant, so every call returns the same text.
        String value = "kDiJOe7UjhVAbaGa7qTIIlTVjYdXeYp6J8w6wfH0jrbL5Dg4+9Nmm43qEI7FeY1u2QScEo2xUPC/PvfA9UpdEltCtbQZyfcqX8fMh5/Xmt8=";

        return value;
    }
}

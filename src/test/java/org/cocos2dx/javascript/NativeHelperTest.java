/*
 * Tests NativeHelper's name-dispatched calls under Robolectric by launching AppActivity and
 * checking each call's effect. Effects that go through AppActivity's handler or runOnGLThread are
 * queued on the main looper, so those tests assert once before and once after idling it. Scripts
 * sent to the JS bridge are checked in the log under the "evalString" tag, because evalString only
 * logs them.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.pm.Signature;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NativeHelperTest {
    private AppActivity launched;

    // NativeHelper binds once, to the first AppActivity of the run
    @Before
    public void start() {
        // setup() runs onCreate, which sets the static instance and creates mHandler before any
        // test body runs.
        launched = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void startBindsTheLaunchedActivity() {
        assertSame(launched, AppActivity.getInstance());
        assertTrue(NativeHelper.app instanceof AppActivity);
    }

    @Test
    public void exitGameFinishesTheActivityOnItsHandler() {
        NativeHelper.sdkDoForVoid("exitGame", "bye");
        // The exit message is only queued on mHandler here, so the activity is not finishing yet.
        assertFalse(NativeHelper.app.isFinishing());
        // Idling delivers the message to handleMessage, which matches EXIT_GAME and calls
        // finish().
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NativeHelper.app.isFinishing());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        NativeHelper.sdkDoForVoid("copy", "hello");
        ClipboardManager clipboard = launched.getSystemService(ClipboardManager.class);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void getSignatureReadsTheAppCertificate() {
        // The certificate read path takes signatures[0].toCharsString(), which gives back the same
        // hex text this Signature was built from.
        shadowOf(launched.getPackageManager()).getInternalMutablePackageInfo(launched.getPackageName())
                .signatures = new Signature[] {new Signature("0a1b2c")};
        assertEquals("0a1b2c", NativeHelper.sdkDoForStr("getSignature", ""));
    }

    @Test
    public void getSignKeyStringIsReturnedAsItStands() {
        assertEquals("kDiJOe7UjhVAbaGa7qTIIlTVjYdXeYp6J8w6wfH0jrbL5Dg4+9Nmm43qEI7FeY1u2QScEo2xUPC/PvfA9UpdEltCtbQZyfcqX8fMh5/Xmt8=",
                NativeHelper.sdkDoForStr("getSignKeyString", ""));
    }

    @Test
    public void getPhoneMessageJoinsDeviceAndModel() {
        ShadowBuild.setDevice("ab");
        ShadowBuild.setModel("CD");
        assertEquals("abCD", NativeHelper.sdkDoForStr("getPhoneMessage", ""));
    }

    @Test
    public void unknownNamesGiveDefaults() {
        // An unknown name must not throw on the void path.
        NativeHelper.sdkDoForVoid("nope", "x");
        assertEquals("", NativeHelper.sdkDoForStr("nope", "x"));
        assertFalse(NativeHelper.sdkDoForBool("nope", "x"));
        assertEquals(0, NativeHelper.sdkDoForInt("nope", "x"));
    }

    @Test
    public void postNotifyEvaluatesTheEscapedCallOnTheGlThread() {
        // A null argument appears as the text null in quotes, and quote, backslash, newline, CR,
        // U+2028 and U+2029 must be escaped so the call stays a single valid JS string literal.
        NativeHelper.postNotify("a'b\\", null, "x\ny\r\u2028\u2029");
        // runOnGLThread only posts the script, so nothing is logged until the looper idles.
        assertTrue(ShadowLog.getLogsForTag("evalString").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.HPlatform.OCCallBack('a\\'b\\\\','null','x\\ny\\r\\u2028\\u2029')",
                ShadowLog.getLogsForTag("evalString").get(0).msg);
    }
}

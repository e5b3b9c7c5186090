/*
 * Drives RemoteActivity and its two follow-on screens under Robolectric. It checks the launch
 * window, the start-up warning and its stored dismissal, the "Is Remote Working ?" question and
 * what Yes and No change, the shared ad counter, and the digit screen's transmissions. A
 * ConsumerIrManager shadow records each transmit. The helpers tap views and then run the main
 * looper so posted work finishes before any assertion. Static answer flags are reset before each
 * test, while values written through PowerPreference survive relaunches within a test.
 */
package com.zalrotro.remotecontrolforfastway;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.preference.PowerPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteActivityTest {

    @Before
    public void resetAnswers() {
        // The answers are static, so they would otherwise carry over from one test to the next.
        RemoteActivity.isFirsttime = true;
        RemoteActivity.isNotWork = false;
        RemoteActivity.isWork = false;
        RemoteActivity.notWork1st = true;
        RemoteActivity.notWork1st2nd = true;
    }

    @Test
    public void launcherOpensRemoteFullScreenPortraitWithBanner() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(RemoteActivity.class.getName(), intent.getComponent().getClassName());
        RemoteActivity activity = Robolectric.buildActivity(RemoteActivity.class, intent).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        LinearLayout adView = activity.findViewById(R.id.adView);
        assertTrue(adView.getChildAt(0) instanceof AdView);
        // The banner container's minimum height is one eleventh of the screen height; on a 1920 px
        // tall screen that is 174 after integer division.
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels / 11, adView.getMinimumHeight());
    }

    @Test
    public void warningShowsAtStartUntilGotIt() {
        launch();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(says(warning, R.string.warning));
        // Cancelling stores nothing, so the next launch builds a new warning; only Got it writes
        // DONE, and after that a launch opens no dialog, leaving the old one as the latest.
        warning.cancel();
        launch();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(warning, again);
        assertTrue(says(again, R.string.warning));
        again.findViewById(R.id.btnGotIt).performClick();
        assertFalse(again.isShowing());
        assertEquals("DONE", PowerPreference.getDefaultFile().getString(ADHelper.PREF_WARNING, "NA"));
        launch();
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void afterYesEveryKeyVibratesAndSendsItsOwnCommand() {
        RemoteActivity activity = launch();
        ShadowConsumerIrManager ir = ir(activity);
        tap(activity, R.id.stb_power);
        assertAsks();
        // The first key tap only asks the question and does not vibrate, so the vibrator still
        // reports 0.
        assertEquals(0, vibration(activity));
        answer(BUTTON_POSITIVE);
        tap(activity, R.id.stb_power);
        tap(activity, R.id.stb_univ);
        // getMilliseconds reports the most recent vibration, so 50 is the length of one tap, not a
        // total over two taps.
        assertEquals(50, vibration(activity));
        assertEquals(List.of(36044, 38380), ir.frequencies);
        assertEquals(50, ir.patterns.get(0).length);
        // Pattern values are the frame words times 27: power's last of 50 durations is 0x0B5B
        // (2907) × 27 = 78489.
        assertEquals(0x0B5B * 27, ir.patterns.get(0)[49]);
        assertEquals(72, ir.patterns.get(1).length);
        // Univ, on its own carrier, expects its first of 72 durations to be 0x0156 (342) × 26 =
        // 8892.
        assertEquals(0x0156 * 26, ir.patterns.get(1)[0]);
    }

    @Test
    public void withoutEmitterKeysOnlyVibrate() {
        RemoteActivity activity = launch();
        ShadowConsumerIrManager ir = ir(activity);
        // With no emitter reported, the tap after Yes still vibrates but records no transmit.
        ir.setHasIrEmitter(false);
        tap(activity, R.id.stb_power);
        answer(BUTTON_POSITIVE);
        tap(activity, R.id.stb_power);
        assertEquals(50, vibration(activity));
        assertTrue(ir.frequencies.isEmpty());
    }

    @Test
    public void secondNoSearchesThenSaysNotSupported() {
        RemoteActivity activity = launch();
        Dialog startWarning = ShadowDialog.getLatestDialog();
        tap(activity, R.id.stb_power);
        // A first No brings the warning back as a new dialog, not the one shown at start.
        answer(BUTTON_NEGATIVE);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertNotSame(startWarning, warning);
        assertTrue(says(warning, R.string.warning));
        tap(activity, R.id.stb_mute);
        assertAsks();
        // A second No opens the searching dialog; within four seconds of main-looper time it
        // closes and the not-supported dialog opens.
        answer(BUTTON_NEGATIVE);
        Dialog search = ShadowDialog.getLatestDialog();
        assertTrue(says(search, R.string.searching));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(search.isShowing());
        Dialog notSupported = ShadowDialog.getLatestDialog();
        assertTrue(says(notSupported, R.string.not_supported));
        notSupported.findViewById(R.id.btnGotIt).performClick();
        assertFalse(notSupported.isShowing());
        // After the not-supported dialog the keys still ask and send nothing until Yes is given.
        tap(activity, R.id.stb_mute);
        assertAsks();
        assertTrue(ir(activity).frequencies.isEmpty());
        answer(BUTTON_POSITIVE);
        tap(activity, R.id.stb_mute);
        assertEquals(List.of(36044), ir(activity).frequencies);
    }

    @Test
    public void yesAfterNoMakesKeysTransmit() {
        RemoteActivity activity = launch();
        tap(activity, R.id.stb_power);
        answer(BUTTON_NEGATIVE);
        tap(activity, R.id.stb_power);
        answer(BUTTON_POSITIVE);
        tap(activity, R.id.stb_mute);
        ShadowConsumerIrManager ir = ir(activity);
        assertEquals(List.of(36044), ir.frequencies);
        // Mute's 48th duration is 0x0B6C (2924) × 27 = 78948.
        assertEquals(0x0B6C * 27, ir.patterns.get(0)[47]);
    }

    @Test
    public void bothButtonsShareOnePersistedAdCounterAndOpenTheirScreens() {
        RemoteActivity activity = launch();
        // Taps on either button add one to the same stored counter and start their own screen. The
        // value 3 survives a relaunch, and the fourth tap overall stores 0, then the fifth stores
        // 1.
        tap(activity, R.id.ivNotWorking);
        assertOpened(activity, NotWorkingActivity.class, 1);
        tap(activity, R.id.stb_number_buttons);
        assertOpened(activity, NumberButtonActivity.class, 2);
        tap(activity, R.id.ivNotWorking);
        assertOpened(activity, NotWorkingActivity.class, 3);
        activity = launch();
        tap(activity, R.id.stb_number_buttons);
        assertOpened(activity, NumberButtonActivity.class, 0);
        tap(activity, R.id.stb_number_buttons);
        assertOpened(activity, NumberButtonActivity.class, 1);
    }

    @Test
    public void notWorkingImageOpensItsScreen() {
        RemoteActivity activity = launch();
        tap(activity, R.id.ivNotWorking);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The started intent is replayed into a real NotWorkingActivity to check that its help
        // text is shown.
        NotWorkingActivity screen = Robolectric.buildActivity(NotWorkingActivity.class, intent).setup().get();
        assertTrue(shows(screen.getWindow().getDecorView(), screen.getString(R.string.not_working_help)));
    }

    @Test
    public void numberButtonsOpenDigitsThatSendTheirOwnCodes() {
        RemoteActivity activity = launch();
        // No Yes has been answered in this test, and the digit keys still transmit.
        tap(activity, R.id.stb_number_buttons);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        NumberButtonActivity screen = Robolectric.buildActivity(NumberButtonActivity.class, intent).setup().get();
        tap(screen, R.id.stb_1);
        tap(screen, R.id.stb_0);
        ShadowConsumerIrManager ir = ir(screen);
        // Digit 1 then digit 0: 0x19 and 0x1A pairs give 50 and 52 durations, ending with 0x0B6B ×
        // 27 = 78921 and 0x0B5B × 27 = 78489.
        assertEquals(List.of(36044, 36044), ir.frequencies);
        assertEquals(50, ir.patterns.get(0).length);
        assertEquals(0x0B6B * 27, ir.patterns.get(0)[49]);
        assertEquals(52, ir.patterns.get(1).length);
        assertEquals(0x0B5B * 27, ir.patterns.get(1)[51]);
        assertEquals(50, vibration(screen));
    }

    /**
     * Builds a new RemoteActivity without an intent; static flags and stored preferences carry
     * over from earlier launches in the same test.
     */
    private static RemoteActivity launch() {
        return Robolectric.buildActivity(RemoteActivity.class).setup().get();
    }

    /**
     * Idling the main looper after the click runs whatever the click posted before the caller
     * asserts.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Requires the newest AlertDialog to be showing with exactly this message.
     */
    private static void assertAsks() {
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertEquals("Is Remote Working ?", shadowOf(ask).getMessage().toString());
    }

    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpened(Activity activity, Class<?> screen, int counter) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls check each
        // start in order.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(counter, PowerPreference.getDefaultFile().getInt(ADHelper.PREF_AD_COUNTER, 0));
    }

    private static boolean says(Dialog dialog, int text) {
        return dialog.isShowing() && shows(dialog.getWindow().getDecorView(), dialog.getContext().getString(text));
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches without regard to case and on contained text, so a view whose
     * text holds the searched string also counts.
     */
    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static ShadowConsumerIrManager ir(Activity activity) {
        // Returns the recording shadow of the manager this activity's context hands out, so its
        // lists hold the transmits made through that manager.
        return Shadow.extract(activity.getSystemService(Context.CONSUMER_IR_SERVICE));
    }

    private static long vibration(Activity activity) {
        // Length of the most recent vibrate call, or 0 when none has happened.
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }
}

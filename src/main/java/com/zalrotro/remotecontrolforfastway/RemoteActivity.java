/*
 * Runs a full-screen portrait remote control whose keys send infrared patterns through
 * ConsumerIrManager, plus two buttons that open other screens behind a rotating choice of
 * interstitial ads. At creation each key is bound to a ClickListener holding an IRCommand that
 * hex2ir builds from one of the hex strings below, so parsing happens once per onCreate rather
 * than on every tap. A key tap first passes through a question-and-answer flow kept in public
 * static flags, and reaches sendCommand only after the user has said the remote works. The ad path
 * reads and writes a tap counter in the PowerPreference default file, picks a network from it, and
 * either starts the Intent directly or hands it to intentAfterInterstitial, at once or from an ad
 * callback. Lifecycle callbacks switch canShowInterstitial off while the screen is paused or
 * stopped and back on when it starts or resumes.
 */
package com.zalrotro.remotecontrolforfastway;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.preference.PowerPreference;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RemoteActivity extends AppCompatActivity {

    /**
     * Gate read by each show method: an ad is shown only while this is true, otherwise the next
     * screen opens at once without an ad.
     */
    private boolean canShowInterstitial = true;
    Vibrator vibrator;
    /**
     * These flags are static, so an answer survives leaving and re-entering this screen for the
     * life of the process and resets only when the class is loaded again. Nothing in this class
     * sets isFirsttime back to true.
     */
    public static boolean isFirsttime = true;
    public static boolean isNotWork = false;
    public static boolean isWork = false;
    /**
     * Both of these only ever go from true to false in this class; together they step a No answer
     * from the warning dialog, to a re-ask, to the search dialog.
     */
    public static boolean notWork1st = true;
    public static boolean notWork1st2nd = true;
    /**
     * This field and the Facebook and AppNext fields below stay null until their load method runs;
     * onCreate skips a load when the id is null or NA, and the matching show method then fails on
     * the null reference inside its try block and falls back to opening the next screen.
     */
    private InterstitialAd adMobInterstitial;
    /**
     * Stays null until showProgressDialog assigns it, which is why every dismiss site checks for
     * null first.
     */
    private Dialog progressDialog;
    private ConsumerIrManager irManager;
    private com.facebook.ads.InterstitialAd fbInterstitial;
    private Interstitial appNextInterstitial;
    AppLovinInterstitialAdDialog appLovinInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_remote);
        LinearLayout adView = findViewById(R.id.adView);
        // Reserves one eleventh of the screen height for the banner strip, e.g. a 2200 px tall
        // display gives a 200 px minimum.
        adView.setMinimumHeight(getResources().getDisplayMetrics().heightPixels / 11);
        adView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        ADHelper.showAdMobBanner(this,adView);

        ImageView imageView = findViewById(R.id.ivNotWorking);
        // Raised above its siblings so it is drawn on top and receives the tap where views
        // overlap.
        imageView.bringToFront();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RemoteActivity.this, NotWorkingActivity.class);
                // Reads the counter (default 0) and adds one: stored 0 gives 1 and the AdMob path,
                // 1 gives Facebook, 2 gives AppNext, and 3 or more gives 4 or more, which opens
                // the screen directly with a StartApp ad and resets to 0. A stored value below 0
                // matches no branch, so that tap opens nothing and only stores the incremented
                // value.
                int count = PowerPreference.getDefaultFile().getInt(ADHelper.PREF_AD_COUNTER, 0);
                count = count + 1;
                if (count == 1) {
                    showAdMobInterstitial(intent);
                } else if (count == 2) {
                    showFacebookInterstitial(intent);
                } else if (count == 3) {
                    showAppNextInterstitial(intent);
                } else if (count >= 4) {
                    // This branch uses startActivity rather than the startActivityForResult of
                    // intentAfterInterstitial, and the new screen is started before the StartApp
                    // ad is requested.
                    startActivity(intent);
                    StartAppAd.disableAutoInterstitial();
                    StartAppAd.showAd(RemoteActivity.this);
                    count = 0;
                }
                // Written back after every branch, so both buttons here advance one shared
                // four-step cycle; tapping one and then the other counts as steps one and two.
                PowerPreference.getDefaultFile().setInt(ADHelper.PREF_AD_COUNTER, count);
            }
        });

        findViewById(R.id.stb_number_buttons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RemoteActivity.this, NumberButtonActivity.class);
                // Same counter and same four-step rotation as the not-working button; only the
                // target screen differs.
                int count = PowerPreference.getDefaultFile().getInt(ADHelper.PREF_AD_COUNTER, 0);
                count = count + 1;
                if (count == 1) {
                    showAdMobInterstitial(intent);
                } else if (count == 2) {
                    showFacebookInterstitial(intent);
                } else if (count == 3) {
                    showAppNextInterstitial(intent);
                } else if (count >= 4) {
                    startActivity(intent);
                    StartAppAd.disableAutoInterstitial();
                    StartAppAd.showAd(RemoteActivity.this);
                    count = 0;
                }
                PowerPreference.getDefaultFile().setInt(ADHelper.PREF_AD_COUNTER, count);
            }
        });

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The key listeners read vibrator and irManager from these fields at tap time, not when
        // they are constructed.
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        // Each key gets its own ClickListener with an IRCommand parsed now, so a malformed
        // constant would throw here and abort onCreate rather than fail on the tap.
        findViewById(R.id.stb_power).setOnClickListener(new ClickListener(hex2ir(CMD_TV_POWER)));
        findViewById(R.id.stb_mute).setOnClickListener(new ClickListener(hex2ir(CMD_TV_MUTE)));
        findViewById(R.id.stb_back).setOnClickListener(new ClickListener(hex2ir(CMD_TV_BACK)));
        findViewById(R.id.stb_red).setOnClickListener(new ClickListener(hex2ir(CMD_TV_RED)));
        findViewById(R.id.stb_green).setOnClickListener(new ClickListener(hex2ir(CMD_TV_GREEN)));
        findViewById(R.id.stb_yellow).setOnClickListener(new ClickListener(hex2ir(CMD_TV_YELLOW)));
        findViewById(R.id.stb_blue).setOnClickListener(new ClickListener(hex2ir(CMD_TV_BLUE)));
        findViewById(R.id.stb_info).setOnClickListener(new ClickListener(hex2ir(CMD_TV_INFO)));
        findViewById(R.id.stb_fav).setOnClickListener(new ClickListener(hex2ir(CMD_TV_FAV)));
        findViewById(R.id.stb_voldown).setOnClickListener(new ClickListener(hex2ir(CMD_TV_VOLDOWN)));
        findViewById(R.id.stb_volup).setOnClickListener(new ClickListener(hex2ir(CMD_TV_VOLUP)));
        findViewById(R.id.stb_chdown).setOnClickListener(new ClickListener(hex2ir(CMD_TV_CHDOWN)));
        findViewById(R.id.stb_chup).setOnClickListener(new ClickListener(hex2ir(CMD_TV_CHUP)));
        findViewById(R.id.stb_up).setOnClickListener(new ClickListener(hex2ir(CMD_TV_UP)));
        findViewById(R.id.stb_left).setOnClickListener(new ClickListener(hex2ir(CMD_TV_LEFT)));
        findViewById(R.id.stb_ok).setOnClickListener(new ClickListener(hex2ir(CMD_TV_OK)));
        findViewById(R.id.stb_right).setOnClickListener(new ClickListener(hex2ir(CMD_TV_RIGHT)));
        findViewById(R.id.stb_down).setOnClickListener(new ClickListener(hex2ir(CMD_TV_DOWN)));
        findViewById(R.id.stb_tv).setOnClickListener(new ClickListener(hex2ir(CMD_TV_TV)));
        findViewById(R.id.stb_home).setOnClickListener(new ClickListener(hex2ir(CMD_TV_HOME)));
        findViewById(R.id.stb_univ).setOnClickListener(new ClickListener(hex2ir(CMD_TV_UNIV)));
        findViewById(R.id.stb_guide).setOnClickListener(new ClickListener(hex2ir(CMD_TV_GUIDE)));
        findViewById(R.id.stb_showcase).setOnClickListener(new ClickListener(hex2ir(CMD_TV_SHOWCASE)));
        findViewById(R.id.stb_organiser).setOnClickListener(new ClickListener(hex2ir(CMD_TV_ORGANISER)));
        findViewById(R.id.stb_active).setOnClickListener(new ClickListener(hex2ir(CMD_TV_ACTIVE)));
        findViewById(R.id.stb_help).setOnClickListener(new ClickListener(hex2ir(CMD_TV_HELP)));

        // NA is the default for a missing key, so the warning opens on every creation until its
        // Got it button stores DONE; closing it any other way stores nothing.
        String notWorking = PowerPreference.getDefaultFile().getString(ADHelper.PREF_WARNING, "NA");
        if (notWorking.equals("NA")) {
            showWarningDialog();
        }
        // Each network is loaded only when its id is set and not NA; a skipped load leaves its
        // field null, which the show method handles through its catch block.
        if(ADHelper.AMInterstitial != null&&!ADHelper.AMInterstitial.equals("NA")){
            loadAdMobInterstitial();
        }
        if(ADHelper.FBInterstitial != null&&!ADHelper.FBInterstitial.equals("NA")){
            loadFacebookInterstitial();
        }
        if(ADHelper.ANInterstitial != null&&!ADHelper.ANInterstitial.equals("NA")){
            loadAppNextInterstitial();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Turns a space-separated hex string into a carrier frequency and a duration array in the form
     * ConsumerIrManager.transmit takes, using the first four words as a header.
     */
    static IRCommand hex2ir(String hex) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and remove
        // would throw UnsupportedOperationException. Fewer than four words makes a remove throw
        // IndexOutOfBoundsException, and a word that is not hex, including an empty one from a
        // double space, throws NumberFormatException.
        List<String> list = new ArrayList<>(Arrays.asList(hex.split(" ")));
        list.remove(0); // header - type
        int freq = Integer.parseInt(list.remove(0), 16); // frequency
        // The two sequence words are dropped unread; the pattern length comes only from how many
        // words remain after the header.
        list.remove(0); // sequence1
        list.remove(0); // sequence2
        // Worked example: a frequency word 0064 (100) gives 100 * .241246 = 24.1246, and 1000000 /
        // 24.1246 = 41451.4, which the cast truncates to fr = 41451. A word of 0000 makes this a
        // double division by zero, Infinity, which the cast turns into Integer.MAX_VALUE.
        int fr = (int) (1000000 / (freq * .241246));
        // Integer division: with fr = 41451, p = 1000000 / 41451 = 24, the exact 24.12 being
        // truncated. For fr = Integer.MAX_VALUE p is 0 and every pattern entry becomes 0.
        int p = 1000000 / fr;
        int[] pattern = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Each remaining word is a count multiplied by p; with p = 24, word 000A (10) becomes
            // 240. Because p is truncated first, every entry is scaled by the same whole number.
            pattern[i] = Integer.parseInt(list.get(i), 16) * p;
        }
        return new IRCommand(fr, pattern);
    }

    /**
     * Frequency and pattern pair read only by sendCommand; the enclosing class can read the
     * private fields because Java shares private access between a nested class and its outer
     * class. The array is stored as given, not copied.
     */
    static class IRCommand {
        private final int freq;
        private final int[] pattern;

        IRCommand(int freq, int[] pattern) {
            this.freq = freq;
            this.pattern = pattern;
        }
    }

    /**
     * Each constant is parsed by hex2ir once per onCreate: the first four words are the header it
     * consumes and every later word becomes one pattern entry. Words must stay separated by single
     * spaces, since hex2ir splits on one space.
     */
    private static final String CMD_TV_POWER = "0000 0073 0000 0019 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0020 0011 0010 0020 0010 0010 0010 0B5B";
    private static final String CMD_TV_MUTE = "0000 0073 0000 0018 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0011 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0020 0011 0010 0020 0020 0B6C";
    private static final String CMD_TV_BACK = "0000 0074 0000 0018 0060 0021 0010 0010 0010 0010 0010 001F 0010 0020 0022 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 001F 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 1142";
    private static final String CMD_TV_RED = "0000 0073 0000 0017 0060 0020 0010 0010 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0020 0011 0010 0020 0020 0010 0010 0020 0020 0B69";
    private static final String CMD_TV_GREEN = "0000 0073 0000 0018 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0020 0011 0010 0020 0020 0011 0010 0011 0010 0020 0010 0B5B";
    private static final String CMD_TV_YELLOW = "0000 0073 0000 0018 0060 0020 0010 0011 0010 0010 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0020 0011 0010 0020 0020 0011 0010 0011 0010 0011 0010 0B6A";
    private static final String CMD_TV_BLUE = "0000 0072 0000 0019 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0011 0010 0010 0010 0011 0010 0011 0010 0010 0010 0011 0010 0011 0010 0011 0010 0010 0010 0011 0010 0010 0010 0011 0020 0011 0010 0011 0010 0020 0010 0011 0010 0011 0010 0011 0010 0B5F";
    private static final String CMD_TV_INFO = "0000 0074 0000 0017 0060 0020 0010 0010 0010 0010 0010 001F 0010 0020 0022 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 001F 0010 0010 0020 001F 0020 0010 0010 113E";
    private static final String CMD_TV_FAV = "0000 0073 0000 0019 0060 0020 0010 0011 0010 0010 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0020 0011 0010 0010 0010 0010 0010 0020 0010 0010 0010 0B5A";

    private static final String CMD_TV_VOLDOWN = "0000 0073 0000 0018 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0020 0020 0010 0010 0010 0010 0020 0B6B";
    private static final String CMD_TV_VOLUP = "0000 0072 0000 0019 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0011 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0B5D";
    private static final String CMD_TV_CHDOWN = "0000 0072 0000 0018 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0011 0010 0011 0010 0010 0010 0011 0010 0011 0010 0011 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0020 0B6C";
    private static final String CMD_TV_CHUP = "0000 0072 0000 0019 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0011 0020 0020 0010 0011 0010 0010 0010 0010 0010 0010 0010 0B5F";
    private static final String CMD_TV_UP = "0000 0073 0000 0018 0060 0020 0010 0011 0010 0010 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0020 0020 0020 0011 0010 0020 0010 0010 0010 0010 0010 0B59";
    private static final String CMD_TV_LEFT = "0000 0073 0000 0017 0060 0020 0010 0010 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0020 0020 0020 0011 0010 0020 0020 0020 0010 0B59";
    private static final String CMD_TV_OK = "0000 0072 0000 0018 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0020 0020 0020 0011 0010 0011 0010 0020 0010 0010 0010 0B5C";
    private static final String CMD_TV_RIGHT = "0000 0073 0000 0017 0060 0020 0010 0011 0010 0010 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0020 0020 0020 0011 0010 0020 0020 0011 0010 0B69";
    private static final String CMD_TV_DOWN = "0000 0073 0000 0017 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0020 0020 0020 0010 0010 0020 0010 0010 0020 0B69";

    private static final String CMD_TV_TV = "0000 0073 0000 0019 0061 0021 0010 0010 0010 0010 0010 001F 0010 0021 0022 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 001F 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 1155";
    private static final String CMD_TV_HOME = "0000 0073 0000 0018 0061 0021 0010 0010 0010 0010 0010 001F 0010 0021 0022 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 001F 0010 0010 0010 0010 0010 0010 0020 001F 0010 0010 0010 1154";
    private static final String CMD_TV_UNIV = "0000 006C 0022 0002 0156 00A9 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 05E3 0156 0054 0016 0E3B";

    private static final String CMD_TV_GUIDE = "0000 0074 0000 0018 0060 0020 0010 0010 0010 0010 0010 001F 0010 0020 0022 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 001F 0010 0010 0020 0010 0010 001F 0010 0010 0010 1131";
    private static final String CMD_TV_SHOWCASE = "0000 0072 0000 0018 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0020 0011 0010 0011 0010 0011 0010 0011 0010 0020 0020 0B6D";
    private static final String CMD_TV_ORGANISER = "0000 0073 0000 0019 0060 0020 0010 0010 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0020 0010 0010 0010 0010 0011 0010 0010 0010 0011 0010 0020 0010 0B5A";
    private static final String CMD_TV_ACTIVE = "0000 0074 0000 0017 0060 0020 0010 0010 0010 0010 0010 001F 0010 0020 0022 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0010 0010 001F 0020 001F 0020 113F";
    private static final String CMD_TV_HELP = "0000 0073 0000 0018 0061 0021 0010 0010 0010 0010 0010 001F 0010 0021 0022 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 001F 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 1165";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // canShowInterstitial is false from onPause until the next onStart or onResume. This stops
        // interstitials from being shown while the activity is not in the foreground.
        canShowInterstitial = false;
        // The null check covers a screen where no progress dialog was ever created; a showing one
        // is dismissed before the activity's window goes away.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared at the first pause-side callback, so a show method reached while the screen is
        // covered skips the ad and opens the next screen directly.
        canShowInterstitial = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        canShowInterstitial = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume alone runs when returning from a pause that never reached onStop, so setting
        // the flag here as well as in onStart re-enables ads in that case too.
        canShowInterstitial = true;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        canShowInterstitial = true;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        progressDialog.setCancelable(false);
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressDialog.show();
    }

    private void loadAdMobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Each call builds a new InterstitialAd and replaces the field, so the reload after an ad
        // closes discards the instance that was shown.
        adMobInterstitial = new InterstitialAd(this);
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        adMobInterstitial.setAdUnitId(ADHelper.AMInterstitial);
        // Repeats the onCreate guard because the show method also calls this to reload, without
        // checking the id first.
        if(!adMobInterstitial.getAdUnitId().equals("NA")){
            adMobInterstitial.loadAd(adRequest);
        }
    }

    private void showAdMobInterstitial(final Intent intent) {
        try {
            // Shows only when an ad is ready and the screen is in the foreground; in that branch
            // this method starts nothing itself and leaves navigation to the listener set below.
            if (adMobInterstitial.isLoaded() && canShowInterstitial) {
                adMobInterstitial.show();
                // Replaces the listener attached by loadAdMobInterstitial, so from now on close
                // and failure both lead to the next screen.
                adMobInterstitial.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        // A new request is started before navigating, so a later pass through the
                        // rotation is not left with the already shown ad.
                        loadAdMobInterstitial();
                        intentAfterInterstitial(intent);
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        intentAfterInterstitial(intent);
                    }
                });
            } else {
                // Not ready or not allowed: a new request starts and the next screen opens at
                // once, without waiting for it.
                loadAdMobInterstitial();
                intentAfterInterstitial(intent);
            }
        } catch (Exception e) {
            // Any exception while checking or showing, the null field from a skipped load
            // included, still opens the next screen.
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }
    }

    private void loadFacebookInterstitial() {
        // Each call creates a new ad object for the placement and replaces the field; the NA check
        // repeats the onCreate guard for reloads coming from showFacebookInterstitial.
        fbInterstitial = new com.facebook.ads.InterstitialAd(this, ADHelper.FBInterstitial);
        if(!fbInterstitial.getPlacementId().equals("NA")){
            fbInterstitial.loadAd();
            fbInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }
    }

    private void showFacebookInterstitial(final Intent intent) {
        try {
            // Same shape as the AdMob path: a ready ad in the foreground leaves navigation to the
            // dismiss or error callback attached below.
            if (fbInterstitial.isAdLoaded() && canShowInterstitial) {
                fbInterstitial.show();
                fbInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        loadFacebookInterstitial();
                        intentAfterInterstitial(intent);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        intentAfterInterstitial(intent);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } else {
                // Starts a new load and opens the next screen immediately, as the AdMob path does.
                loadFacebookInterstitial();
                intentAfterInterstitial(intent);
            }
        } catch (Exception e) {
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }
    }

    private void loadAppNextInterstitial() {
        appNextInterstitial = new Interstitial(this, ADHelper.ANInterstitial);
        if(!appNextInterstitial.getPlacementID().equals("NA")){
            appNextInterstitial.loadAd();
            appNextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {

                }
            });
        }
    }

    private void showAppNextInterstitial(final Intent intent) {
        try {
            // Both callbacks are set after showAd: a close reloads and then opens the next screen,
            // an error only opens it.
            if (appNextInterstitial.isAdLoaded() && canShowInterstitial) {
                appNextInterstitial.showAd();
                appNextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                    @Override
                    public void onAdClosed() {
                        loadAppNextInterstitial();
                        intentAfterInterstitial(intent);
                    }
                });
                appNextInterstitial.setOnAdErrorCallback(new OnAdError() {
                    @Override
                    public void adError(String s) {
                        intentAfterInterstitial(intent);
                    }
                });
            } else {
                // Unlike the AdMob and Facebook paths, no new load is started here; only the close
                // callback reloads this network.
                intentAfterInterstitial(intent);
            }
        } catch (Exception e) {
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }
    }

    private void loadAppLovinInterstitial() {
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {

            }

            @Override
            public void failedToReceiveAd(int errorCode) {

            }
        });
        appLovinInterstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
    }

    private void showAppLovinInterstitial(final Intent intent) {
        if (appLovinInterstitialAd.isAdReadyToDisplay()) {
            appLovinInterstitialAd.show();
            appLovinInterstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd appLovinAd) {

                }

                @Override
                public void failedToReceiveAd(int i) {
                    intentAfterInterstitial(intent);
                }
            });
            appLovinInterstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd appLovinAd) {

                }

                @Override
                public void adHidden(AppLovinAd appLovinAd) {
                    intentAfterInterstitial(intent);
                }
            });
        } else {
            intentAfterInterstitial(intent);
        }
    }

    /**
     * Shared exit of the show methods: clears any progress dialog first, then opens the target
     * screen.
     */
    private void intentAfterInterstitial(final Intent intent) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Request code 100 is used for every target screen, whichever network led here.
        startActivityForResult(intent, 100);
    }

    /**
     * Sends one command as a remote key does once the user has answered Yes. NumberButtonActivity
     * sends its digits through it too.
     */
    static void sendCommand(Vibrator vibrator, ConsumerIrManager irManager, IRCommand cmd) {
        try {
            // The 50 ms buzz comes first, so every tap that reaches here is felt even when nothing
            // is transmitted.
            vibrator.vibrate(50);
            Log.d("Remote", "frequency: " + cmd.freq);
            // Without an emitter the tap gets a second 50 ms vibration instead of a transmission.
            if (irManager.hasIrEmitter()) {
                irManager.transmit(cmd.freq, cmd.pattern);
            } else {
                vibrator.vibrate(50);
            }
        } catch (Exception e) {
            // An exception inside the try block, such as from a null irManager or from transmit,
            // ends in one more vibration instead of reaching the click handler.
            vibrator.vibrate(50);
        }
    }

    /**
     * Per-key listener holding one parsed command; whether a tap transmits depends on the shared
     * static flags, not on which key was pressed.
     */
    private class ClickListener implements View.OnClickListener {
        private final IRCommand cmd;

        ClickListener(IRCommand cmd) {
            this.cmd = cmd;
        }

        @Override
        public void onClick(View v) {
            // The first key tap in the process only asks the question; that tap's own command is
            // never sent, whatever the answer.
            if (isFirsttime) {
                AlertDialog.Builder builder = new AlertDialog.Builder(RemoteActivity.this);
                builder.setMessage("Is Remote Working ?");
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Setting isNotWork here has no effect on taps, because isWork is tested
                        // before isNotWork below. The Yes of a later re-ask sets isWork too.
                        isWork = true;
                        isNotWork = true;
                        isFirsttime = false;
                        dialog.cancel();
                    }
                });
                // No moves to the not-working path. With notWork1st still set, as it is on a first
                // answer, the warning dialog opens and notWork1st is cleared, so the next key tap
                // reaches the re-ask below.
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isFirsttime = false;
                        isNotWork = true;
                        dialog.cancel();
                        if (notWork1st) {
                            showWarningDialog();
                            notWork1st = false;
                        } else if (notWork1st2nd) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(RemoteActivity.this);
                            builder.setMessage("Is Remote Working ?");
                            builder.setCancelable(false);
                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showSearchDialog();
                                    notWork1st2nd = false;
                                }
                            });
                            builder.create().show();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(RemoteActivity.this);
                            builder.setMessage("Is Remote Working ?");
                            builder.setCancelable(false);
                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showSearchDialog();
                                    notWork1st2nd = false;
                                }
                            });
                            builder.create().show();
                        }
                    }
                });
                builder.create().show();
            } else if (isWork) {
                if (!isFirsttime) {
                    sendCommand(vibrator, irManager, cmd);
                }

            } else if (isNotWork) {
                // Trace after a first No: the next tap re-asks through the notWork1st2nd branch;
                // Yes there switches to transmitting, while No opens the search dialog and clears
                // notWork1st2nd, so every later tap lands in the final else.
                if (notWork1st) {
                    showWarningDialog();
                    notWork1st = false;
                } else if (notWork1st2nd) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RemoteActivity.this);
                    builder.setMessage("Is Remote Working ?");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // As the first Yes does, this makes later taps transmit.
                            isWork = true;
                            isNotWork = false;
                            dialog.cancel();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showSearchDialog();
                            notWork1st2nd = false;
                        }
                    });
                    builder.create().show();
                } else {
                    // Same dialog and same outcomes as the branch above; it is reached once the
                    // search dialog has been shown, and keeps asking on every tap until the answer
                    // is Yes.
                    AlertDialog.Builder builder = new AlertDialog.Builder(RemoteActivity.this);
                    builder.setMessage("Is Remote Working ?");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isWork = true;
                            isNotWork = false;
                            dialog.cancel();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showSearchDialog();
                            notWork1st2nd = false;
                        }
                    });
                    builder.create().show();
                }
            }
        }
    }

    private void showWarningDialog() {
        // Used both at creation, while the stored preference is still NA, and from the not-working
        // path of a key tap; only Got it records DONE.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_warning);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Cancelable, so back or an outside tap closes it without storing DONE, and onCreate shows
        // it again on the next creation.
        dialog.setCancelable(true);
        final AppCompatButton btnGotIt = dialog.findViewById(R.id.btnGotIt);
        btnGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PowerPreference.getDefaultFile().setString(ADHelper.PREF_WARNING, "DONE");
            }
        });
        dialog.show();
    }

    private void showSearchDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        // Handler() binds to the calling thread's Looper, here the main thread since this runs
        // from a dialog button callback, so the delayed code may create and show dialogs. The
        // posted task is never removed, so closing the search dialog early still leads to the
        // not-supported dialog once the delay ends.
        Handler handler = new Handler();
        // After 4000 ms the search dialog is replaced by the not-supported dialog, unless the
        // screen was closed meanwhile and has no window left to show it in. The Got it listener
        // is attached after show, because findViewById on the dialog needs its content set.
        handler.postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
                if (isFinishing()) {
                    return;
                }
                final Dialog dialog2 = new Dialog(RemoteActivity.this);
                dialog2.setContentView(R.layout.dialog_not_support);
                if (dialog2.getWindow() != null) {
                    dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog2.show();
                final AppCompatButton btnGotIt = dialog2.findViewById(R.id.btnGotIt);
                btnGotIt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                    }
                });
            }
        }, 4000);
        // The 4000 ms delay is counted from the postDelayed call just above, not from this show.
        dialog.show();
    }
}

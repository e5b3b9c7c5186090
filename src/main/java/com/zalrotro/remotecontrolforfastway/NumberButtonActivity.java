/*
 * Shows ten digit keys and, for each, turns a fixed command string into an IR command once in
 * onCreate. On every tap it hands that command to RemoteActivity.sendCommand, together with this
 * screen's vibrator and IR manager. Both system services are fetched before the listeners are
 * attached, and each listener reads them through the enclosing activity at click time. Beyond
 * these two services and the ten parsed commands the screen keeps no state of its own.
 */
package com.zalrotro.remotecontrolforfastway;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The digit keys 0-9. Each tap sends its command as a key of RemoteActivity does once the user
 * has answered Yes.
 */
public class NumberButtonActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and read by every ClickListener when a key is tapped.
     */
    Vibrator vibrator;
    /**
     * Passed with the vibrator to sendCommand on each tap; the digit keys never call transmit
     * themselves.
     */
    private ConsumerIrManager irManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_button);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        // Each command is parsed here, once per activity creation, not on every tap.
        // RemoteActivityTest shows digit 1's string becoming 50 durations and digit 0's becoming
        // 52, twice the fourth group (0x19 and 0x1A), both sent at 36044 Hz.
        findViewById(R.id.stb_0).setOnClickListener(new ClickListener(RemoteActivity.hex2ir(CMD_TV_0)));
        findViewById(R.id.stb_1).setOnClickListener(new ClickListener(RemoteActivity.hex2ir(CMD_TV_1)));
        findViewById(R.id.stb_2).setOnClickListener(new ClickListener(RemoteActivity.hex2ir(CMD_TV_2)));
        findViewById(R.id.stb_3).setOnClickListener(new ClickListener(RemoteActivity.hex2ir(CMD_TV_3)));
        findViewById(R.id.stb_4).setOnClickListener(new ClickListener(RemoteActivity.hex2ir(CMD_TV_4)));
        findViewById(R.id.stb_5).setOnClickListener(new ClickListener(RemoteActivity.hex2ir(CMD_TV_5)));
        findViewById(R.id.stb_6).setOnClickListener(new ClickListener(RemoteActivity.hex2ir(CMD_TV_6)));
        findViewById(R.id.stb_7).setOnClickListener(new ClickListener(RemoteActivity.hex2ir(CMD_TV_7)));
        findViewById(R.id.stb_8).setOnClickListener(new ClickListener(RemoteActivity.hex2ir(CMD_TV_8)));
        findViewById(R.id.stb_9).setOnClickListener(new ClickListener(RemoteActivity.hex2ir(CMD_TV_9)));
    }

    /**
     * Inner rather than static, so onClick reaches the outer activity's vibrator and irManager;
     * one instance per key holds that key's parsed command and reuses it for every tap.
     */
    private class ClickListener implements View.OnClickListener {
        private final RemoteActivity.IRCommand cmd;

        ClickListener(RemoteActivity.IRCommand cmd) {
            this.cmd = cmd;
        }

        @Override
        public void onClick(View v) {
            // Takes the same path as the remote screen's keys; RemoteActivityTest sees a 50 ms
            // vibration and one recorded transmit per digit tapped here.
            RemoteActivity.sendCommand(vibrator, irManager, cmd);
        }
    }

    /**
     * RC6 frames in the layout of RemoteActivity's CMD_TV_ constants, one for each digit.
     */
    private static final String CMD_TV_0 = "0000 0073 0000 001A 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0B5B";
    /**
     * The last groups alternate between 0B5B for even digits and 0B6B for odd ones; the tests read
     * that last group, times 27, as the final duration of the pattern.
     */
    private static final String CMD_TV_1 = "0000 0073 0000 0019 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0B6B";
    private static final String CMD_TV_2 = "0000 0073 0000 0019 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 0B5B";
    private static final String CMD_TV_3 = "0000 0073 0000 0019 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0B6B";
    private static final String CMD_TV_4 = "0000 0073 0000 0019 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0010 0B5B";
    /**
     * The fourth group here is 0018 rather than 0019, as in CMD_TV_9, so by the length rule the
     * tests show this frame yields 48 durations instead of 50.
     */
    private static final String CMD_TV_5 = "0000 0073 0000 0018 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0020 0B6B";
    private static final String CMD_TV_6 = "0000 0073 0000 0019 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0B5B";
    private static final String CMD_TV_7 = "0000 0073 0000 0019 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0B6B";
    private static final String CMD_TV_8 = "0000 0073 0000 0019 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0010 0010 0010 0B5B";
    private static final String CMD_TV_9 = "0000 0073 0000 0018 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0020 0B6B";
}

/*
 * Shows the player's luck total and lets them leave the current story in one of several ways,
 * passing the choice back only through the "onResumeResponse" shared preference before the
 * activity finishes. onCreate writes "cancel" there first, so closing the screen without
 * confirming anything leaves "cancel". The start over, checkpoint and last choice buttons each set
 * the result field and then open one confirmation dialog, which writes that field to the
 * preference only if the player answers yes. The video option skips the dialog. Each button plays
 * a click through one shared MediaPlayer field.
 */
package com.zalvero.rangerschoice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class GoBackScreen extends Activity {
    public static final String PREFS_NAME = "MyPrefsFile";
    MediaPlayer mp_sound_effect;

    /**
     * The answer held here is not written out until the dialog's yes button runs, so setting it
     * alone changes nothing stored.
     */
    String result = "cancel";

    int luck = 0;

    String strLuckMsg = "Luck is for spending. You can earn more luck by unlocking achievements.";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.go_back_screen);

        // pull in the rewardAllowed boolean
        Intent intent = getIntent();
        Boolean bRewardAllowed = intent.getBooleanExtra("bRewardAllowed", false);

        // SHARED PREFS: load shared prefs, first for bFullScreen
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        if(settings.getBoolean("bFullScreen",true)) {
            setFullscreen(true);
        }
        else{
            setFullscreen(false);
        }

        SharedPreferences.Editor editor = settings.edit();
        // Writes the "cancel" default before any button is pressed, so a back press or endActivity
        // leaves "cancel" rather than a value from an earlier visit.
        editor.putString("onResumeResponse", result);
        editor.apply();

        luck = settings.getInt("luck", 0);

        TextView txtLuck = (TextView) findViewById(R.id.txtTotalProfileLuck);
        txtLuck.setText(" " + luck);

        // Going back to the last choice costs 1 luck, so its button is disabled at 0 or below.
        if (luck < 1) {
            Button btnLastChoice = (Button) findViewById(R.id.go_back_choice_button);
            btnLastChoice.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        // Luck is read again here because it can change while another screen is on top, and the
        // button is switched both ways so it turns back on once luck reaches 1 or more.
        luck = settings.getInt("luck", 0);

        TextView txtLuck = (TextView) findViewById(R.id.txtTotalProfileLuck);
        txtLuck.setText(" " + luck);

        if (luck < 1) {
            Button btnLastChoice = (Button) findViewById(R.id.go_back_choice_button);
            btnLastChoice.setEnabled(false);
        }
        else {
            Button btnLastChoice = (Button) findViewById(R.id.go_back_choice_button);
            btnLastChoice.setEnabled(true);
        }
    }

    /**
     * Writes nothing, so the "cancel" stored in onCreate is the result.
     */
    public void endActivity(View view){
        StartSoundEffect("button");

        // return; no changes
        this.finish();
    }

    public void startOver(View view){
        StartSoundEffect("button");
        result = "start_over";
        startOverConfirm("Start volume over from the beginning?", "Sometimes this is necessary when critical stats are too low from a checkpoint. And sometimes you just want a fresh start.");
    }

    public void loadLastCheckpoint(View view){
        StartSoundEffect("button");
        result = "load_last_checkpoint";
        startOverConfirm("Load last checkpoint?", "Are you sure you want to load your last checkpoint for this book?");
    }

    public void watchVideo(View view){
        StartSoundEffect("button");
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        // Stored straight away with no confirmation, unlike the three options that go through
        // startOverConfirm.
        editor.putString("onResumeResponse", "video_start_over");
        editor.apply();

        this.finish();
    }

    public void loadLastChoice(View view){
        StartSoundEffect("button");
        result = "LastChoice";
        startOverConfirm("Go back to your last choice?", "This costs 1 luck. " + strLuckMsg);
    }

    /**
     * Callers must set result before calling, since the yes handler reads the field when it is
     * clicked rather than when the dialog is built. "No" only closes the dialog, so the stored
     * response stays as it was and the player remains on this screen.
     */
    public void startOverConfirm(String strTitle, String strMsg) {

        new AlertDialog.Builder(this)
                .setTitle(strTitle)
                .setMessage(strMsg)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("onResumeResponse", result);
                        editor.apply();

                        GoBackScreen.this.finish();
                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; OK just closes it and does nothing
     * else.
     */
    public void SimpleAlertNotification(String strTitle, String strAlert) {
        new AlertDialog.Builder(this)
                .setTitle(strTitle)
                .setMessage(strAlert)
                .setIcon(R.drawable.tiny_icon)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                }).show();
    }

    /**
     * Sets or clears only the fullscreen bit in the window flags, using OR to set it and AND with
     * the inverted bit to clear it, and leaves every other flag as it is.
     */
    private void setFullscreen(boolean bEnabled) {
        WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
        if(bEnabled) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        else{
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        this.getWindow().setAttributes(attrs);
    }

    /**
     * Does nothing when "bVolumeOn" is false; the default is on. Any earlier player is released
     * before a new one is created, so rapid taps do not build up players. Unknown IDs fall back to
     * the click sound.
     */
    private void StartSoundEffect(String sID) {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        if (!settings.getBoolean("bVolumeOn", true)) {
            return;
        }

        if (mp_sound_effect != null) {
            mp_sound_effect.release();
            mp_sound_effect = null;
        }

        if (sID.equalsIgnoreCase("button")) {
            mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
        } else if (sID.equalsIgnoreCase("achievement_small")) {
            mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_small);
        } else if (sID.equalsIgnoreCase("achievement_large")) {
            mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_large);
        } else {
            mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
        }

        mp_sound_effect.start();

        // Setup an OnCompletionListener
        mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
    }
}

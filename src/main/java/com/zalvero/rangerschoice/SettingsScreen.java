/*
 * Settings activity that stores the sound, full-screen, video-reminder and reading-theme choices
 * in the shared preferences file named by PREFS_NAME. onCreate reads each preference and sets the
 * matching button's icon, text or visibility. The public handlers take a View, so they can serve
 * as click handlers; each flips one preference, relabels its button to offer the opposite action
 * and enables the save button. An unset preference reads as true, or as black for the theme. Click
 * sounds play only while sound is on.
 */
package com.zalvero.rangerschoice;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

public class SettingsScreen extends Activity {
    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * Stored under the onResumeResponse key each time this screen is created.
     */
    String result = "settings_change";
    /**
     * Player for the latest sound effect; it is released and replaced each time a new effect
     * starts.
     */
    MediaPlayer mp_sound_effect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_screen);

        // Mode 0 is private mode. Every handler below reads this same file with the same key
        // defaults.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        settings.edit().putString("onResumeResponse", result).apply();
        Button butVideoRemindersOn = (Button) findViewById(R.id.btnVideoRemindersOn);

        // Labels describe the action rather than the state: with sound on, which is the default,
        // the button offers to turn sound off.
        if(settings.getBoolean("bVolumeOn", true)){
            Button button = (Button) findViewById(R.id.btnSound);
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sound_off, 0, 0, 0);
            button.setText("Turn sound off");
        }else{
            Button button = (Button) findViewById(R.id.btnSound);
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sound_on, 0, 0, 0);
            button.setText("Turn sound on");
        }
        // The reminders button appears only when reminders are off, where it offers to turn them
        // back on.
        if(settings.getBoolean("bShowVideoReminders", true)){
            Button butVR = (Button) findViewById(R.id.btnVideoRemindersOn);
            butVR.setVisibility(View.GONE);
        }
        else{
            Button butVR = (Button) findViewById(R.id.btnVideoRemindersOn);
            butVR.setVisibility(View.VISIBLE);
        }
        // The window flag is applied here too, so the stored full-screen choice takes effect as
        // soon as the screen opens.
        if(settings.getBoolean("bFullScreen", true)){
            Button button = (Button) findViewById(R.id.btnFullScreen);
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.full_screen_exit, 0, 0, 0);
            button.setText("Exit full screen");
            setFullscreen(true);
        }
        else{
            Button button = (Button) findViewById(R.id.btnFullScreen);
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.full_screen, 0, 0, 0);
            button.setText("Go to full screen");
            setFullscreen(false);
        }
        // Any stored theme other than black, ignoring case, is treated as the white theme.
        String theme = settings.getString("strTheme", "black");
        if(theme.equalsIgnoreCase("black")){
            Button button = (Button) findViewById(R.id.btnTheme);
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.text_white_background, 0, 0, 0);
            button.setText("Read using white background");
        }else{
            Button button = (Button) findViewById(R.id.btnTheme);
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.text_black_background, 0, 0, 0);
            button.setText("Read using black background");
        }
    }

    /**
     * Flips bVolumeOn before the click plays. Turning sound off is therefore silent, while turning
     * it on clicks at once.
     */
    public void ChangeSound(View view) {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        if(settings.getBoolean("bVolumeOn", true) ){
            settings.edit().putBoolean("bVolumeOn", false).apply();
            Button button = (Button) findViewById(R.id.btnSound);
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sound_on, 0, 0, 0);
            button.setText("Turn sound on");
        }
        else{
            settings.edit().putBoolean("bVolumeOn", true).apply();
            Button button = (Button) findViewById(R.id.btnSound);
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sound_off, 0, 0, 0);
            button.setText("Turn sound off");
        }
        Button btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setEnabled(true);
        StartSoundEffect("button");
    }

    /**
     * Toggles bFullScreen and applies it to this window immediately. Unlike the sound and theme
     * handlers, it plays no click.
     */
    public void ChangeFullScreen(View view) {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        if(settings.getBoolean("bFullScreen", true) ){
            settings.edit().putBoolean("bFullScreen", false).apply();
            Button button = (Button) findViewById(R.id.btnFullScreen);
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.full_screen, 0, 0, 0);
            button.setText("Full screen");
            setFullscreen(false);
        }
        else{
            settings.edit().putBoolean("bFullScreen", true).apply();
            Button button = (Button) findViewById(R.id.btnFullScreen);
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.full_screen_exit, 0, 0, 0);
            button.setText("Exit full screen");
            setFullscreen(true);
        }
        Button btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setEnabled(true);
    }

    /**
     * Toggles bShowVideoReminders on every click, so on becomes off and then on again. Only the
     * label changes; the visibility set in onCreate stays as it was.
     */
    public void turnRemindersOn(View v) {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        if(!settings.getBoolean("bShowVideoReminders", true) ){
            settings.edit().putBoolean("bShowVideoReminders", true).apply();
            Button button = (Button) findViewById(R.id.btnVideoRemindersOn);
            button.setText("Video Reminders On! Turn them off again?");
        }
        else{
            settings.edit().putBoolean("bShowVideoReminders", false).apply();
            Button button = (Button) findViewById(R.id.btnVideoRemindersOn);
            button.setText("Video Reminders Off! Turn them on again?");
        }
        Button btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setEnabled(true);
    }

    /**
     * Switches strTheme between black and white. Any value that is not black, ignoring case,
     * becomes black.
     */
    public void ChangeReadingTheme(View view) {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        String theme = settings.getString("strTheme", "black");
        if(theme.equalsIgnoreCase("black") ){
            settings.edit().putString("strTheme", "white").apply();
            Button button = (Button) findViewById(R.id.btnTheme);
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.text_black_background, 0, 0, 0);
            button.setText("Read using dark background");
        }
        else{
            settings.edit().putString("strTheme", "black").apply();
            Button button = (Button) findViewById(R.id.btnTheme);
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.text_white_background, 0, 0, 0);
            button.setText("Read using white background");
        }
        Button btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setEnabled(true);
        StartSoundEffect("button");
    }

    /**
     * Set full screen or not
     *
     * @param enabled if fullscreen is enabled
     */
    private void setFullscreen(boolean enabled) {
        // Edits the window's current attributes and hands them back, because changed flags take
        // effect only through setAttributes.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();

        if (enabled) {
            // OR sets only the full-screen bit, and AND with its complement clears only that bit,
            // so all other window flags are left as they were.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attrs.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        getWindow().setAttributes(attrs);
    }

    /**
     * Plays the click before closing the screen.
     */
    public void endActivity(View view) {
        StartSoundEffect("button");
		finish();
	}

    /**
     * Maps a sound name, ignoring case, to a raw resource; unknown names fall back to the click,
     * so "fanfare" plays click_sound. Returns at once when bVolumeOn is false.
     */
    private void StartSoundEffect (String sound){
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        if(!settings.getBoolean("bVolumeOn", true) ){
            return;
        }
        // Frees the previous player before a new one replaces the reference.
        if (mp_sound_effect != null) {
            mp_sound_effect.release();
            mp_sound_effect = null;
        }
        if(sound.equalsIgnoreCase("button")){
            mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
        }else if(sound.equalsIgnoreCase("achievement_small")){
            mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_small);
        }else if(sound.equalsIgnoreCase("achievement_large")){
            mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_large);
        }else {
            mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
        }
        mp_sound_effect.start();
        // Each player frees itself once its playback ends.
        mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
    }
}

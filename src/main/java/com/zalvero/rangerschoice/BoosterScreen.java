/*
 * Lets the player trade luck for higher life, mana and favor in the current volume. All state
 * lives in the "MyPrefsFile" shared preferences, not in this activity. onCreate applies the
 * fullscreen setting, shows the luck balance and disables the boost button when luck is below 1.
 * boostStats and endActivity take the clicked View, as click handlers do. Each one plays the click
 * sound, writes "onResumeResponse" and finishes, so the screen that resumes next can read which
 * one ran.
 */
package com.zalvero.rangerschoice;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * Spends luck to raise the current volume's saved life, mana and favor. The reading screen picks
 * the new values up through the "update_stats" response.
 */
public class BoosterScreen extends Activity {
    public static final String PREFS_NAME = "MyPrefsFile";
    MediaPlayer mp_sound_effect;

    /**
     * Read once in onCreate, only for display and to enable the button. boostStats reads luck from
     * preferences again rather than using this field.
     */
    int luck = 0;
    /**
     * Cost and gain of one boost. Example: with luck 2 and savedLife 5, one boost leaves luck 1
     * and life 8.
     */
    int base_cost_boost = 1;
    int base_boost_value = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booster_screen);

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        // The default is true, so the screen is fullscreen unless "bFullScreen" was saved as
        // false.
        if(settings.getBoolean("bFullScreen",true)) {
            setFullscreen(true);
        }
        else{
            setFullscreen(false);
        }

        // Closing without a boost sends no action.
        settings.edit().putString("onResumeResponse", "cancel").apply();

        luck = settings.getInt("luck", 0);

        TextView txtLuck = (TextView) findViewById(R.id.txtTotalProfileLuck);
        txtLuck.setText(" " + luck);

        // Luck of 0 or below allows no boost. Luck 1 still allows one boost.
        if (luck < 1) {
            Button btnBoost = (Button) findViewById(R.id.btnBoost);
            btnBoost.setEnabled(false);
        }
    }

    public void boostStats(View view){
        StartSoundEffect("button");

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        // Stats are stored per volume under keys such as "savedLiferacv1". When no volume is
        // saved, "racv1" is used.
        String strCurrentVolume = settings.getString("currentVolume", "racv1");

        SharedPreferences.Editor editor = settings.edit();
        // The luck cost and all three stat increases go into one editor, so a single apply writes
        // them together.
        editor.putInt("luck", settings.getInt("luck", 0) - base_cost_boost);
        editor.putInt("savedLife" + strCurrentVolume, settings.getInt("savedLife" + strCurrentVolume, 0) + base_boost_value);
        editor.putInt("savedManna" + strCurrentVolume, settings.getInt("savedManna" + strCurrentVolume, 0) + base_boost_value);
        editor.putInt("savedFavor" + strCurrentVolume, settings.getInt("savedFavor" + strCurrentVolume, 0) + base_boost_value);
        // Replaces the "cancel" set in onCreate.
        editor.putString("onResumeResponse", "update_stats");
        editor.apply();

        // apply updates the in-memory preferences at once, so the next screen already sees the new
        // values when this one finishes.
        this.finish();
    }

    public void endActivity(View view){
        StartSoundEffect("button");

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        settings.edit().putString("onResumeResponse", "cancel").apply();
        this.finish();
    }

    /**
     * Sets or clears the FLAG_FULLSCREEN bit on the window attributes. setAttributes must run for
     * the change to take effect.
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

    private void StartSoundEffect(String sID) {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        // When "bVolumeOn" is unset, sound stays on.
        if (!settings.getBoolean("bVolumeOn", true)) {
            return;
        }

        // Releases any earlier player before creating a new one, so quick repeated taps do not
        // keep several players alive.
        if (mp_sound_effect != null) {
            mp_sound_effect.release();
            mp_sound_effect = null;
        }

        mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
        mp_sound_effect.start();

        // Releases the player once the clip ends.
        mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
    }
}

/*
 * Shown when the player has reached the end of the available chapters, and offers an unfinished
 * title named by the "strTitle" intent extra. onCreate writes "settings_change" to
 * "onResumeResponse" straight away, so closing with endActivity leaves that value. The promo
 * button replaces it with "go_to_newest_book" and stores the "strPromo" extra as "unreadBook"
 * before finishing.
 */
package com.zalvero.rangerschoice;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class NewsScreen extends Activity {
    public static final String PREFS_NAME = "MyPrefsFile";
    MediaPlayer mp_sound_effect;

    String result = "settings_change";

    String strPromo = "none";
    String strTitle = "none";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_screen);

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("onResumeResponse", result);
        editor.apply();

        strPromo = getIntent().getStringExtra("strPromo");
        strTitle = getIntent().getStringExtra("strTitle");

        TextView topText = (TextView)findViewById(R.id.topText);
        topText.setText("You are at the end of this series for now, but more chapters are on the way. Stay tuned for updates. Note that you haven't yet completed " + strTitle + ". Would you like to play it?");

        // Any promo key that contains "paladins" gets the longer text, which adds a sentence about
        // the series; every other key keeps the text set just above.
        if (strPromo.contains("paladins")) {
            topText.setText("You are at the end of this series for now, but more chapters are on the way. Stay tuned for updates. Note that you haven't yet completed " + strTitle + ". The " + strTitle + " is a series of full-sized gamenovels set in the Universe of Dezrel. Would you like to play it?");
        }

        Button btnPromo = (Button) findViewById(R.id.promoBtn);
        btnPromo.setText("Play " + strTitle + " now!");
    }

    public void endActivity(View view){
        StartSoundEffect("button");
        this.finish();
    }

    public void goToBook(View view){
        StartSoundEffect("button");

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        // The second apply commits "unreadBook" separately. Both values end up in the same
        // preferences file before finish returns control.
        editor.putString("onResumeResponse", "go_to_newest_book");
        editor.apply();
        editor.putString("unreadBook", strPromo);
        editor.apply();
        this.finish();
    }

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

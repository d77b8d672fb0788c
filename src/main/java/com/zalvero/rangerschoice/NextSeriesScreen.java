/*
 * Points the player to the next series in one of four hand-offs, picked by the "strSeries" intent
 * extra. The extra is matched without regard to case, and it sets the title, description and
 * drawable. A value that matches none of the four leaves the layout's default views as they are.
 * Accepting writes the series key itself to "onResumeResponse", while closing writes nothing, so
 * any value already stored there stays.
 */
package com.zalvero.rangerschoice;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class NextSeriesScreen extends Activity {
    public static final String PREFS_NAME = "MyPrefsFile";
    MediaPlayer mp_sound_effect;

    String strPromo = "none";
    String strTitle = "none";

    String strSeries = "none";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.next_series_screen);

        ImageView msg_image = (ImageView) findViewById(R.id.msg_image);
        TextView msg_title = (TextView) findViewById(R.id.msg_title);
        TextView msg_desc = (TextView) findViewById(R.id.msg_desc);

        strSeries = getIntent().getStringExtra("strSeries");

        // Each key names the series being opened followed by the series just finished, and it is
        // passed back unchanged by goToSeries.
        if (strSeries.equalsIgnoreCase("wc_from_rc")) {
            msg_title.setText("Now Play a Wizard!");
            msg_desc.setText("More Rogue's Choice are coming, but in the meantime, it's time to go back in time to play the legendary god slaying wizard, Inixius!");
            msg_image.setImageResource(getResources().getIdentifier("wcv2_gallery", "drawable", getPackageName()));
        }
        else if (strSeries.equalsIgnoreCase("ac_from_wc")) {
            msg_title.setText("Now Play a Succubus!");
            msg_desc.setText("You finished the Wizard's Choice Series so far. Awesome on you!\n\nNow you get to play the succubus, Azizella! Your story starts off overlapping with the end of Wizard's Choice.");
            msg_image.setImageResource(getResources().getIdentifier("a_act_like_succubus", "drawable", getPackageName()));
        }
        else if (strSeries.equalsIgnoreCase("rc_from_ac")) {
            msg_title.setText("Now Play a Rogue!");
            msg_desc.setText("You finished the Demon's Choice Series so far. Nice!\n\nFor your next adventure, you play a rogue starting off in the dangerous streets of Ring City!\n\nPrepare for more overlapping stories. You shall meet Azizella again. :)");
            msg_image.setImageResource(getResources().getIdentifier("rcv1_gallery", "drawable", getPackageName()));
        }
        else if (strSeries.equalsIgnoreCase("rac_from_rc")) {
            msg_title.setText("Now Play a Ranger!");
            msg_desc.setText("You finished the Rogue's Choice Series so far. Nice!\n\nFor your next adventure, you play a ranger on a quest to protect a caravan through the wilderness!");
            msg_image.setImageResource(getResources().getIdentifier("racv1_gallery", "drawable", getPackageName()));
        }
    }

    /**
     * Leaves "onResumeResponse" untouched, unlike goToSeries.
     */
    public void endActivity(View view){
        StartSoundEffect("button");
        this.finish();
    }

    public void goToSeries(View view){
        StartSoundEffect("button");

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        // The response is the same key that picked the text. For example, "rac_from_rc" is stored
        // as "rac_from_rc" with its original case.
        editor.putString("onResumeResponse", strSeries);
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

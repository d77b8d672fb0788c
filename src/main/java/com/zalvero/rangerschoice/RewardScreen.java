/*
 * Shows the outcome of a reward: title, description, image and the points, coins and luck gained,
 * all passed in as intent extras, next to the current totals read from the shared preferences. The
 * activity only reads those totals and never writes them. On leaving it writes a string under
 * onResumeResponse in the preferences, reward from endActivity and onStop or go_to_wc_series from
 * goToSeries, and the two button handlers play a click first when sound is on.
 */
package com.zalvero.rangerschoice;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class RewardScreen extends Activity
{
    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * Value written to onResumeResponse on a normal exit; nothing in this class changes it.
     */
    String result = "reward";
    String rew_title = "none";
    String rew_desc  = "none";
    /**
     * Holds the latest sound player so the next sound can release it first.
     */
    MediaPlayer mp_sound_effect;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_screen);

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        int points = settings.getInt("points",0);
        int coins = settings.getInt("coins",0);
        int luck = settings.getInt("luck",0);

        rew_title = getIntent().getStringExtra("rew_title");
        rew_desc = getIntent().getStringExtra("rew_desc");
        int rew_points = getIntent().getIntExtra("rew_points",0);
        int rew_coins = getIntent().getIntExtra("rew_coins",0);
        int rew_luck = getIntent().getIntExtra("rew_luck",0);
        int resID = getIntent().getIntExtra("resID",0);

        // Defaults to 1, meaning no multiplier; any value above 1 switches coins and luck to the
        // multiplied format, e.g. rew_coins 5 with modifier 3 and 40 saved coins shows + 5 x 3 =
        // 15 (40).
        int iRewardModifier = getIntent().getIntExtra("iRewardModifier",1);

        // When false, every line drops the saved total in parentheses.
        boolean bShowTotals = getIntent().getBooleanExtra("bShowTotals",true);

        final ImageView img = (ImageView) findViewById(R.id.rew_image);
        img.setImageResource(resID);

        final TextView txtTitle = (TextView) findViewById(R.id.rew_title);
        txtTitle.setText(rew_title);

        final TextView txtDesc = (TextView) findViewById(R.id.rew_desc);
        txtDesc.setText(rew_desc);

        final TextView txtPoints = (TextView) findViewById(R.id.txtPoints);
        if(bShowTotals)
        {
            // The total is shown as stored; this screen does not add rew_points to it.
            txtPoints.setText("+ "+rew_points+" ("+points+" total)");
        } else {
            txtPoints.setText("+ "+rew_points);
        }

        // If NOT premium, show coins.
        boolean bPremium_ranger = settings.getBoolean("premium_ranger",false);
        // Premium players get the whole coin row hidden instead of a coin line.
        if(bPremium_ranger)
        {
            // Premium ranger you are!
            View coin_container = findViewById(R.id.coin_container);
            coin_container.setVisibility(View.GONE);
        } else {
            // Coin visible
            final TextView txtCoins = (TextView) findViewById(R.id.txtCoins);

            if(iRewardModifier > 1)
            {
                // This is the updated version.
                if(bShowTotals)
                {
                    txtCoins.setText("+ "+rew_coins+" x "+iRewardModifier+" = "+(rew_coins*iRewardModifier)+" ("+coins+")");
                } else {
                    txtCoins.setText("+ "+rew_coins+" x "+iRewardModifier+" = "+(rew_coins*iRewardModifier));
                }
            } else {
                // Old version.
                if(bShowTotals)
                {
                    txtCoins.setText("+ "+rew_coins+" ("+coins+" total)");
                } else {
                    txtCoins.setText("+ "+rew_coins);
                }
            }
        }

        final TextView txtLuck = (TextView) findViewById(R.id.txtLuck);
        final TextView txtLuck2 = (TextView) findViewById(R.id.txtLuck2);
        // The second luck line starts hidden and is shown only for the premium bonus below.
        txtLuck2.setVisibility(View.GONE);

        if(iRewardModifier > 1)
        {
            if(bShowTotals)
            {
                txtLuck.setText("+ "+rew_luck+" x "+iRewardModifier+" = "+(iRewardModifier*rew_luck)+" ("+luck+")");
            } else {
                txtLuck.setText("+ "+rew_luck+" x "+iRewardModifier+" = "+(iRewardModifier*rew_luck));
            }
        } else {
            // Old version.
            if(bShowTotals)
            {
                txtLuck.setText("+ "+rew_luck+" ("+luck+" total)");
            } else {
                txtLuck.setText("+ "+rew_luck);
            }
        }

        // Premium Ranger bonus luck
        if(bPremium_ranger && rew_luck < 1)
        {
            // For a premium player with no luck reward, the bonus line shows a fixed 1 and txtLuck
            // is reset to the plain format, dropping any multiplier text: rew_luck 0 with modifier
            // 2 shows + 0 rather than + 0 x 2 = 0.
            txtLuck2.setVisibility(View.VISIBLE);
            txtLuck.setText("+ "+rew_luck);
            if(bShowTotals)
            {
                txtLuck2.setText("Bonus Luck: 1 ("+luck+")");
            } else {
                txtLuck2.setText("Bonus Luck: 1");
            }
        }
    }

    /**
     * Writes result whenever the activity stops, so onResumeResponse is also set when the screen
     * is left with the back button.
     */
    @Override
    protected void onStop()
    {
        super.onStop();

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        settings.edit().putString("onResumeResponse",result).apply();
    }

    /**
     * Button handler: plays the click, stores result and closes the screen.
     */
    public void endActivity(View view)
    {
        StartSoundEffect("button");
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        settings.edit().putString("onResumeResponse",result).apply();
        finish();
    }

    /**
     * Button handler that writes go_to_wc_series under onResumeResponse in place of result before
     * finishing.
     */
    public void goToSeries(View view)
    {
        StartSoundEffect("button");
        String strSeries = "go_to_wc_series";
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        settings.edit().putString("onResumeResponse",strSeries).apply();
        finish();
    }

    /**
     * Plays one short sound unless bVolumeOn is false. The previous player is released first,
     * titles other than the three known ones fall back to the click sound, and the completion
     * listener releases each player once it finishes playing.
     */
    private void StartSoundEffect(String strTitle)
    {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        boolean bVolumeOn = settings.getBoolean("bVolumeOn",true);

        if(!bVolumeOn)
        {
            return;
        }

        if(mp_sound_effect != null)
        {
            mp_sound_effect.release();
            mp_sound_effect = null;
        }

        if(strTitle.equalsIgnoreCase("button"))
        {
            mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
        } else if(strTitle.equalsIgnoreCase("achievement_small"))
        {
            mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_small);
        } else if(strTitle.equalsIgnoreCase("achievement_large"))
        {
            mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_large);
        } else {
            mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
        }

        mp_sound_effect.start();
        mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                mp.release();
            }
        });
    }
}

package com.zalvero.rangerschoice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Activity-side button handlers, the volume-code to title lookup and the rewarded-video reminder
 * toggle. Handlers taking a View are public so the layout's onClick attributes can reach them.
 */
public class MainActivity extends AppCompatActivity {
    String strCurrentVolume;
    /**
     * Must be assigned before noAdReminders or confirmNoReminders run, since both read or write it
     * directly.
     */
    SharedPreferences settings;

    /**
     * Hides all nineteen stat views with GONE, so they take no layout space. Every id here must
     * exist in the current layout, or findViewById returns null and the cast call throws.
     */
    public void closeAllStats(){
        ((TextView) findViewById(R.id.life_stat)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.sanity_stat)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.manna_stat)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.gold_stat)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.morale_stat)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.favor_stat)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.infection_stat)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.popularity_stat)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.bullets_stat)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.cool_stat)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.ratings_stat)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.humanity_stat)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.rage_stat)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.money_stat)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.fuel_stat)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.heroism_stat)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.moxie_stat)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.power_stat)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.leadership_stat)).setVisibility(View.GONE);
    }


    /**
     * Matching ignores case but is otherwise exact, so "zhv1" never matches "zhv10" and the order
     * of branches does not matter. A null code throws on the first comparison.
     */
    public String ReturnTitleLookup(String strVolumeCode){
        if(strVolumeCode.equalsIgnoreCase("wcv1"))
            return "Wizard's Choice 1";
        else if(strVolumeCode.equalsIgnoreCase("wcv2"))
            return "Wizard's Choice 2";
        else if(strVolumeCode.equalsIgnoreCase("wcv3"))
            return "Wizard's Choice 3";
        else if(strVolumeCode.equalsIgnoreCase("wcv4"))
            return "Wizard's Choice 4";
        else if(strVolumeCode.equalsIgnoreCase("wcv5"))
            return "Wizard's Choice 5";
        else if(strVolumeCode.equalsIgnoreCase("wcv6"))
            return "Wizard's Choice 6";

        else if(strVolumeCode.equalsIgnoreCase("acv0"))
            return "Demon's Choice (Prequel)";
        else if(strVolumeCode.equalsIgnoreCase("acv1"))
            return "Demon's Choice 1";
        else if(strVolumeCode.equalsIgnoreCase("acv2"))
            return "Demon's Choice 2";
        else if(strVolumeCode.equalsIgnoreCase("acv3"))
            return "Demon's Choice 3";
        else if(strVolumeCode.equalsIgnoreCase("acv4"))
            return "Demon's Choice 4";
        else if(strVolumeCode.equalsIgnoreCase("acv5"))
            return "Demon's Choice 5";

        else if(strVolumeCode.equalsIgnoreCase("rcv0"))
            return "Now You Play a Rogue!";
        else if(strVolumeCode.equalsIgnoreCase("rcv1"))
            return "Rogue's Choice 1";
        else if(strVolumeCode.equalsIgnoreCase("rcv2"))
            return "Rogue's Choice 2";
        else if(strVolumeCode.equalsIgnoreCase("rcv3"))
            return "Rogue's Choice 3";
        else if(strVolumeCode.equalsIgnoreCase("rcv4"))
            return "Rogue's Choice 4";
        else if(strVolumeCode.equalsIgnoreCase("rcv5"))
            return "Rogue's Choice 5";
        else if(strVolumeCode.equalsIgnoreCase("rcv6"))
            return "Rogue's Choice 6";
        else if(strVolumeCode.equalsIgnoreCase("rcv7"))
            return "Rogue's Choice 7";
        else if(strVolumeCode.equalsIgnoreCase("rcv8"))
            return "Rogue's Choice 8";
        else if(strVolumeCode.equalsIgnoreCase("rcv9"))
            return "Rogue's Choice 9";

        else if(strVolumeCode.equalsIgnoreCase("racv1"))
            return "Ranger's Choice 1";

        else if(strVolumeCode.equalsIgnoreCase("paladins"))
            return "The Paladins Series";

        else if(strVolumeCode.equalsIgnoreCase("zhv1"))
            return "Zombie High 1";
        else if(strVolumeCode.equalsIgnoreCase("zhv2"))
            return "Zombie High 2";
        else if(strVolumeCode.equalsIgnoreCase("zhv3"))
            return "Zombie High 3";
        else if(strVolumeCode.equalsIgnoreCase("zhv4"))
            return "Zombie High 4";
        else if(strVolumeCode.equalsIgnoreCase("zhv5"))
            return "Zombie High 5";
        else if(strVolumeCode.equalsIgnoreCase("zhv6"))
            return "Zombie High 6";
        else if(strVolumeCode.equalsIgnoreCase("zhv7"))
            return "Zombie High 7";
        else if(strVolumeCode.equalsIgnoreCase("zhv8"))
            return "Zombie High 8";
        else if(strVolumeCode.equalsIgnoreCase("zhv9"))
            return "Zombie High 9";
        else if(strVolumeCode.equalsIgnoreCase("zhv10"))
            return "Zombie High 10";

        else if(strVolumeCode.equalsIgnoreCase("bbp1"))
            return "Bionic Bikini 1";
        else if(strVolumeCode.equalsIgnoreCase("bbp2"))
            return "Bionic Bikini 2";

        else if(strVolumeCode.equalsIgnoreCase("bhc"))
            return "Deep Space Huntress";

        else if(strVolumeCode.equalsIgnoreCase("dcv1"))
            return "Detective's Choice 1";
        else if(strVolumeCode.equalsIgnoreCase("dcv2"))
            return "Detective's Choice 2";
        else if(strVolumeCode.equalsIgnoreCase("dcv3"))
            return "Detective's Choice 3";
        else if(strVolumeCode.equalsIgnoreCase("dcv4"))
            return "Detective's Choice 4";

        else if(strVolumeCode.equalsIgnoreCase("pcv1"))
            return "Pirates Never Die 1";

        else if(strVolumeCode.equalsIgnoreCase("ot1"))
            return "Oregon Trail 1";

        else if(strVolumeCode.equalsIgnoreCase("scv1"))
            return "Superhero's Choice 1";

        else if(strVolumeCode.equalsIgnoreCase("wsv1"))
            return "Witch Saga 1";
        else if(strVolumeCode.equalsIgnoreCase("wsv2"))
            return "Witch Saga 2";
        else if(strVolumeCode.equalsIgnoreCase("wsv3"))
            return "Witch Saga 3";
        else if(strVolumeCode.equalsIgnoreCase("wsv4"))
            return "Witch Saga 4";
        else if(strVolumeCode.equalsIgnoreCase("wsv5"))
            return "Witch Saga 5";
        else if(strVolumeCode.equalsIgnoreCase("wsv6"))
            return "Witch Saga 6";
        else if(strVolumeCode.equalsIgnoreCase("wsv7"))
            return "Witch Saga 7";

        else if(strVolumeCode.equalsIgnoreCase("mm1"))
            return "Monster Myths 1: Bigfoot";

        else if(strVolumeCode.equalsIgnoreCase("jj1"))
            return "Ghost Hunter: JJ Jones";

        else if(strVolumeCode.equalsIgnoreCase("am1"))
            return "Apprentice Musketeers 1";

        // Any code not listed above, including an empty one, ends up here.
        return "Undefined book";
    }

    public void playNextVolumeFromButton(View v){
        StartSoundEffect("button");
        OpenMsg("promo_medieval");
    }

    public void rateGameFromButton(View v){
        StartSoundEffect("button");
        Intent intent=new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + this.getPackageName()));
        startActivity(intent);

        // Runs after startActivity, so it is reached only if launching the store view did not
        // throw.
        SetRatingShown();
    }

    public void startOverFromButton(View v){
        StartSoundEffect("button");
        OpenStartOverScreen();
    }

    public void showCreditsButton(View v){
        StartSoundEffect("button");
        // The volume code becomes the URL suffix, e.g. "wcv2" gives ".../credits-wcv2". If
        // strCurrentVolume is null, concatenation yields "credits-null".
        openHyperlink("http://www.studio.example/credits-" + strCurrentVolume);
    }

    public void openStarshipGrifters(View v){
        StartSoundEffect("button");
        openHyperlink("http://www.amazon.com/Starship-Grifters-Rex-Nihilo-Adventure-ebook/dp/B00I5X8OYS");
    }
    public void openJohnZakour(View v){
        StartSoundEffect("button");
        openHyperlink("http://www.reviews.example/the-raven-haired-rogue/");
    }

    public void openWilliamMiller(View v){
        StartSoundEffect("button");
        openHyperlink("https://www.amazon.com/Noble-Man-Jake-Thriller-book-ebook/dp/B0153GXJB2");
    }

    public void openFacebookButton(View v){
        StartSoundEffect("button");
        openHyperlink("http://www.facebook.com/examplestudio");
    }

    public void openSubscriptionButton(View v){
        StartSoundEffect("button");
        SubscribeMail();
    }

    //Opens the given link in an external viewer
    public void openHyperlink(String link) {
        // This plays the button sound too, so the handlers above that call StartSoundEffect first
        // trigger it twice per tap.
        StartSoundEffect("button");
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(link));
        startActivity(intent);
    }

    public void startOverConfirm() {
        // Only the positive button acts. The negative one has a null listener, so it just closes
        // the dialog.
        new AlertDialog.Builder(this)
                .setTitle("Confirm start over?")
                .setMessage("Are you sure you want to start this volume over?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        startOver("start_over_current_volume");
                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Toggles reminders. The key defaults to true when unset, so the first tap asks before turning
     * them off, while turning them back on happens at once without a dialog.
     */
    public void noAdReminders(View v){
        if(settings.getBoolean("bShowVideoReminders", true)){
            confirmNoReminders();
        }
        else{
            StartSoundEffect("button");
            // apply() updates the in-memory value immediately and writes to disk in the
            // background, so the next getBoolean here already sees true.
            settings.edit().putBoolean("bShowVideoReminders", true).apply();
            SimpleAlertNotification("Reminders on!", "As rewarded videos become available, you'll see " +
                    "this screen pop up.", "tiny_icon");
            ((Button) findViewById(R.id.videoAdReminderNoMore)).setText("No More Reminders");
        }
    }

    public void confirmNoReminders() {
        new AlertDialog.Builder(this)
                .setTitle("No More Rewarded Video Reminders?")
                .setMessage("Are you sure you don't want in-game reminders when rewarded videos " +
                        "are available?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {

                    // The sound and the change happen only on YES. Declining leaves the setting
                    // and the button label as they were.
                    public void onClick(DialogInterface dialog, int whichButton) {
                        StartSoundEffect("button");
                        // The button label is flipped below to match the new stored state, so the
                        // next tap on it takes the other branch of noAdReminders.
                        settings.edit().putBoolean("bShowVideoReminders", false).apply();
                        SimpleAlertNotification("Reminders off!", "If you want to turn video reminders " +
                                "back on at any time, go to 'Settings' in the main menu.", "tiny_icon");
                        ((Button) findViewById(R.id.videoAdReminderNoMore)).setText("Turn Reminders Back On");
                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }

}

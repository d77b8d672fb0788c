package com.zalvero.rangerschoice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class MainActivity extends AppCompatActivity {

    int base_spread_word_coin_value, base_spread_word_luck_value, base_allowance_coin_value, base_allowance_luck_value, base_cost_last_choice;
 
    boolean bAddAllowance, bBegin, firstOpening, bSetLibraryYet, bShowAdRewardImmediately, bThanks;
    boolean bNotifyForBooster, bShowBooster;
 
    int textColor, iChoicesSinceBack, iTotalReadCounter, iPlayCounter;
    float fontSize, fontSizeLarge;
    String strCurrentVolume, strNavOpen, strCurrency; 
    SharedPreferences settings;
    Document rewards_doc, volume_info_doc;
 
    String strBookmark = "intro";

    public void SubscribeMail()
    {
        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(MainActivity.this);
        builder.setType("message/rfc822");
        builder.addEmailTo("subscribe@samplestudio.example");
        builder.setSubject("Subscribe to Sample Studio");
        builder.setText("Please add me to the Sample Studio mailing list so I can receive notifications as new books come out.");
        builder.startChooser();

        // Recorded as soon as the chooser opens. Sending the mail is not confirmed.
        settings.edit().putBoolean("bSubscribed", true).apply();
    }

    public void ContactUs()
    {
        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(MainActivity.this);
        builder.setType("message/rfc822");
        builder.addEmailTo("contact@samplestudio.example");
        builder.startChooser();
    }

    public void AdjustLibraryImages()
    {
        // Sets the library image only once per activity instance.
        if(!bSetLibraryYet)
        {
            ImageButton imgRACV1 = (ImageButton) findViewById(R.id.play_RACV1_image);

            imgRACV1.setImageResource(R.drawable.racv1_gallery);

            bSetLibraryYet = true;
        }
    }

    public void openReading()
    {
        // Hides every panel first, so only the reading panels end up visible.
        closeAllUI();

        LinearLayout layStats = (LinearLayout) findViewById(R.id.layStats);
        LinearLayout txtChange = (LinearLayout) findViewById(R.id.txtChange);
        LinearLayout layStoryContent = (LinearLayout) findViewById(R.id.layStoryContent);

        strNavOpen = "reading";

        layStats.setVisibility(View.VISIBLE);
        txtChange.setVisibility(View.VISIBLE);
        layStoryContent.setVisibility(View.VISIBLE);

        // Rebuilds the action bar menu for the new nav state, which runs onPrepareOptionsMenu
        // again.
        supportInvalidateOptionsMenu();

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        super.onPrepareOptionsMenu(menu);
        // Returning true keeps the menu displayed.
        return true;
    }

    public void closeAllUI()
    {
        LinearLayout layStats = (LinearLayout) findViewById(R.id.layStats);
        LinearLayout txtChange = (LinearLayout) findViewById(R.id.txtChange);
        LinearLayout layStoryContent = (LinearLayout) findViewById(R.id.layStoryContent);
        LinearLayout layScore = (LinearLayout) findViewById(R.id.layScoreBoard);
        LinearLayout layLibrary = (LinearLayout) findViewById(R.id.layLibrary);
        LinearLayout layStore = (LinearLayout) findViewById(R.id.layStore);
        TextView txtStatHighScore = (TextView) findViewById(R.id.txtStatHighScore);

        layStats.setVisibility(View.GONE);
        txtChange.setVisibility(View.GONE);
        layStoryContent.setVisibility(View.GONE);
        layScore.setVisibility(View.GONE);
        layLibrary.setVisibility(View.GONE);
        txtStatHighScore.setVisibility(View.GONE);
        layStore.setVisibility(View.GONE);
    }

    public void setLightBackground()
    {
        LinearLayout txtChange = (LinearLayout) findViewById(R.id.txtChange);
        txtChange.setBackgroundColor(Color.BLACK);
    }

    public int getLibraryImageDimension()
    {
        Display display = getWindowManager().getDefaultDisplay();
        int displayWidth = display.getWidth();

        Log.w("***displayWidth",String.valueOf(displayWidth) );

        // Images take 40% of the display width in portrait and 25% in any other orientation. For
        // example, 1080 px portrait gives 432 and 1920 px landscape gives 480. Rounding happens
        // before the int cast, so 432.6 becomes 433.
        double imageWidth = (double) displayWidth * (double) .4;

        if( getResources().getConfiguration().orientation  != Configuration.ORIENTATION_PORTRAIT)
            imageWidth = displayWidth *.25;

        imageWidth = Math.round(imageWidth);

        int imgSize = (int) imageWidth;

        Log.w("***imageWidth",String.valueOf(imgSize) );

        return imgSize;
    }

    public void setSizesFromScreen()
    {
        Display display = getWindowManager().getDefaultDisplay();
        int displayWidth = display.getWidth();
        // Font sizes are fixed and do not depend on the display width.
        fontSizeLarge = 26;
        fontSize = 22;

    }

    private void setFullscreen(boolean fullscreen)
    {
        // OR sets and AND-NOT clears only the fullscreen bit, leaving other window flags as they
        // were. The change takes effect only once the attributes are written back.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (fullscreen)
        {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        else
        {
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        getWindow().setAttributes(attrs);
    }

    @Override
    public void onPause()
    {

        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        UpdateScoreboard();

        // getIntent keeps returning the launching intent, so a "daily" launch sets this flag again
        // on every resume of this instance.
        if(getIntent().getStringExtra("strNotification") != null)
                if(getIntent().getStringExtra("strNotification").equalsIgnoreCase("daily"))
                    bShowAdRewardImmediately = true;

        String strReward = settings.getString("specialRewardStatus", "coins");
        if(strReward.contains("_ready"))
        {
            // A status of the form "<name>_ready" is consumed here. "coins" grants the came-back
            // reward and any other name is unlocked as a volume. Storing "done" makes it fire only
            // once, and the default "coins" has no "_ready" suffix, so nothing happens.
            strReward = strReward.replace("_ready", "");

            if(strReward.equalsIgnoreCase("coins"))
            {
                CheckReward("came_back");
                settings.edit().putString("specialRewardStatus", "done").apply();
            }
            else
            {
                UnlockVolume(strReward);
                startOver("start_over_current_volume");
                OpenMsg("came_back");
                settings.edit().putString("specialRewardStatus", "done").apply();
            }
        }

        if(bThanks)
        {
            OpenMsg("rating_thanks");
            bThanks = false;
        }

        // onCreate and other screens leave a one-shot instruction under this key. Every branch
        // that falls through stores "cancel" at the end, so it runs on a single resume only.
        String strOnResumeResponse = settings.getString("onResumeResponse", "cancel");

        if(strOnResumeResponse.equalsIgnoreCase("start_over"))
        {
            startOver("start_over_current_volume");
        }
        else if(strOnResumeResponse.equalsIgnoreCase("library"))
        {
            OpenLibrary();
        }
        else if(strOnResumeResponse.equalsIgnoreCase("reward"))
        {
            // Saves the bookmark, reloads stats from storage, saves again, and then redraws the
            // current section with the reloaded values.
            saveGame(strBookmark,"");
            LoadAllStatsIntoMemory("");
            saveGame(strBookmark,"");
            RenderSection(strBookmark);
        }
        else if(strOnResumeResponse.equalsIgnoreCase("update_stats"))
        {
            LoadAllStatsIntoMemory("");
            ChangeStatDisplay();
        }
        else if(strOnResumeResponse.equalsIgnoreCase("update_section"))
        {
            LoadAllStatsIntoMemory("");
            StartGame();
        }
        else if(strOnResumeResponse.equalsIgnoreCase("load_last_checkpoint"))
        {
            // Checkpoint keys combine a fixed prefix with strCurrentVolume, so each volume keeps
            // its own checkpoint.
            String CPsavedBookmark = settings.getString("CPsavedBookmarkPaladins" + strCurrentVolume, "none");

            if(!CPsavedBookmark.equalsIgnoreCase("none"))
                startOver("loadCheckPoint");
            else
                SimpleAlertNotification("No checkpoint", "You haven't reached a checkpoint for this volume yet.", "tiny_icon");

        }
        // The book-switching responses return early, so the stored response is not reset to "cancel"
        else if(strOnResumeResponse.equalsIgnoreCase("go_to_newest_book"))
        {
            String strUnreadBook = settings.getString("unreadBook", "none");

            CheckVolumePurchase(strUnreadBook);
            return;
        }
        else if(strOnResumeResponse.equalsIgnoreCase("wc_from_rc"))
        {
            CheckVolumePurchase("wcv1");
            return;
        }
        else if(strOnResumeResponse.equalsIgnoreCase("ac_from_wc"))
        {
            CheckVolumePurchase("acv0");
            return;
        }
        else if(strOnResumeResponse.equalsIgnoreCase("rc_from_ac"))
        {
            CheckVolumePurchase("rcv1");
            return;
        }
        else if(strOnResumeResponse.equalsIgnoreCase("rac_from_rc"))
        {
            CheckVolumePurchase("racv1");
            return;
        }
        else if(strOnResumeResponse.equalsIgnoreCase("spread_word"))
        {
            // Grants the bonus on every resume that carries this response. The reset to "cancel"
            // below stops it repeating.
            EditCoins(base_spread_word_coin_value, true);
            EditLuck(base_spread_word_luck_value, true);

            SimpleAlertNotification("Thanks!", "We appreciate you promising to help us. As a token of our thanks, here are " + base_spread_word_coin_value + " coins and " + base_spread_word_luck_value + " luck.", "tiny_icon");
        }
        else if(strOnResumeResponse.equalsIgnoreCase("LastChoice"))
        {
            String CPsavedBookmark = settings.getString("LastChoicesavedBookmarkPaladins" + strCurrentVolume, "none");

            if(!CPsavedBookmark.equalsIgnoreCase("none"))
            {
                // Only one step back is allowed. The counter is zeroed and persisted before the
                // restart, so a second request fails until a new choice is made. The luck cost is
                // deducted afterwards.
                if(iChoicesSinceBack > 0)
                {
                    bBegin = true;
                    iChoicesSinceBack = 0;
                    settings.edit().putInt("iChoicesSinceBack", iChoicesSinceBack).apply();
                    startOver("LastChoice");
                    EditLuck(base_cost_last_choice, false);
                }
                else
                    SimpleAlertNotification("No last choice", "You can only back up one choice at a time. Consider using a checkpoint or restarting.", "tiny_icon");

            }
            else
                SimpleAlertNotification("No last choice", "You haven't reached a choice to go back to yet in this volume.", "tiny_icon");
        }
        else if(strOnResumeResponse.equalsIgnoreCase("settings_change"))
        {
            SetSettings();
        }

        settings.edit().putString("onResumeResponse", "cancel").apply();
    }

    public void SetSettings()
    {
        // Fullscreen defaults to on when never set.
        boolean bSettingsFullScreen = settings.getBoolean("bFullScreen",true);

        if(bSettingsFullScreen)
            setFullscreen(true);
        else
            setFullscreen(false);

        String strTheme = settings.getString("strTheme", "black");

        if(strTheme.equalsIgnoreCase("black"))
            SetBlackTheme();
        else
            SetWhiteTheme();

    }

    public void SetWhiteTheme()
    {
        LinearLayout layMain = (LinearLayout) findViewById(R.id.root);

        layMain.setBackgroundColor(getResources().getColor(android.R.color.white));

        LinearLayout txtChange = (LinearLayout) findViewById(R.id.txtChange);

        txtChange.setBackgroundColor(getResources().getColor(android.R.color.white));

        LinearLayout txtTitle = (LinearLayout) findViewById(R.id.linearLayout1);

        txtTitle.setBackgroundColor(getResources().getColor(android.R.color.white));

        textColor = Color.BLACK;

        LinearLayout layStats = (LinearLayout) findViewById(R.id.layStats);

        layStats.setBackgroundColor(getResources().getColor(android.R.color.white));

        View element = null;
        // Only direct TextView children of layStats are recoloured. Text inside nested layouts
        // keeps its old colour.
        for (int v = 0; v < layStats.getChildCount(); v++) {
            element = layStats.getChildAt(v);

            if (element instanceof TextView) {
                ((TextView) element).setTextColor(textColor);
            }
        }

        // Changing theme redraws the game, so SetSettings also re-renders the current section.
        StartGame();
    }

    public void SetBlackTheme()
    {
        LinearLayout layMain = (LinearLayout) findViewById(R.id.root);

        layMain.setBackgroundColor(getResources().getColor(android.R.color.black));

        LinearLayout txtChange = (LinearLayout) findViewById(R.id.txtChange);

        txtChange.setBackgroundColor(getResources().getColor(android.R.color.black));

        LinearLayout txtTitle = (LinearLayout) findViewById(R.id.linearLayout1);

        txtTitle.setBackgroundColor(getResources().getColor(android.R.color.black));

        textColor = Color.WHITE;

        LinearLayout layStats = (LinearLayout) findViewById(R.id.layStats);

        layStats.setBackgroundColor(getResources().getColor(android.R.color.black));

        View element = null;
        for (int v = 0; v < layStats.getChildCount(); v++) {
            element = layStats.getChildAt(v);

            if (element instanceof TextView) {
                ((TextView) element).setTextColor(textColor);
            }
        }

        StartGame();
    }

    public void SimpleAlertNotification(String strTitle, String strMsg, String dlgIcon)
    {
        // getIdentifier returns 0 when no drawable has this name.
        int iconURid = getResources().getIdentifier(dlgIcon, "drawable", getPackageName());

        // A dialog is not shown on an activity that is already finishing.
        if(!isFinishing()) {
            new AlertDialog.Builder(this)
                    .setTitle(strTitle)
                    .setMessage(strMsg)
                    .setIcon(iconURid)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }

                    }).show();
        }

    }

    @Override
    public void onBackPressed() {

        // Back from reading returns to the library. From any other screen, the default back
        // behaviour runs.
        if(strNavOpen.equalsIgnoreCase("reading"))
        {
            OpenLibrary();
            ActionBarResumeButton();
        }
        else
            super.onBackPressed();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    public void LookupReward(String strReward)
    {
        NodeList rewards = rewards_doc.getElementsByTagName(strReward);

        ParseRewardsXML(rewards);
    }
    public void LookupVolumeInfo(String strVolume)
    {
        openXMLVolumeInfo();

        NodeList volume_info = volume_info_doc.getElementsByTagName(strVolume);

        ParseVolumeInfoXML(volume_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        settings = getSharedPreferences("MyPrefsFile", 0);

        // Premium players get no video-coin option and use luck as their currency. Others see
        // their coin total instead.
        if(settings.getBoolean("premium_ranger", false))
        {
            LinearLayout video_coins_container   = (LinearLayout) findViewById(R.id.video_coins_container);
            video_coins_container.setVisibility(View.GONE);
        }
        else
        {
            TextView txtTotalProfileCoins = (TextView) findViewById(R.id.txtTotalProfileCoins);
            txtTotalProfileCoins.setText(" " + settings.getInt("coins", 0));
        }

        TextView txtTotalProfileLuck = (TextView) findViewById(R.id.txtTotalProfileLuck);
        txtTotalProfileLuck.setText(" " + settings.getInt("luck", 0));

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        if(settings.getBoolean("premium_ranger", false))
            strCurrency = "Luck";
        
        boolean bSettingsFullScreen = settings.getBoolean("bFullScreen",true);
        if(bSettingsFullScreen)
            setFullscreen(true);
        else
            setFullscreen(false);

        // Counts every call to onCreate, not distinct days or sessions.
        iPlayCounter = settings.getInt("PlayCounter", 0);
        iPlayCounter++;
        settings.edit().putInt("PlayCounter", iPlayCounter).apply();
 
        iTotalReadCounter = settings.getInt("iTotalReadCounter", 0);

        // The flag defaults to true, so the allowance is granted on the first launch and then
        // switched off for good.
        if(settings.getBoolean("bAddAllowance", true))
        {
            bAddAllowance = true;
            EditCoins(base_allowance_coin_value, true);
            EditLuck(base_allowance_luck_value, true);
            settings.edit().putBoolean("bAddAllowance", false).apply();
        }

        setSizesFromScreen();

        getSupportActionBar().setIcon(getResources().getDrawable(R.drawable.tiny_icon));

        bNotifyForBooster = settings.getBoolean("bNotifyForBooster", true);
        bShowBooster = settings.getBoolean("bShowBooster", false);

        firstOpening = settings.getBoolean("firstOpening", true);

        // New players skip the theme and reward handling below and go straight into the first
        // book.
        if(firstOpening) {
            OpenFirstBookNewPlayer();
 
            settings.edit().putBoolean("bGrandfathered", false).apply();
        }
        else
        {
            String strTheme = settings.getString("strTheme", "black");

            // With the black theme, StartGame is called directly. The white path calls
            // SetWhiteTheme, which recolours and then starts the game itself. In both, a pending
            // "_ready" reward replaces the plain start.
            if(strTheme.equalsIgnoreCase("black"))
            {
                String strReward = settings.getString("specialRewardStatus", "coins");
                if(strReward.contains("_ready"))
                {
                    strReward = strReward.replace("_ready", "");

                    if(strReward.equalsIgnoreCase("coins"))
                    {
                        StartGame();
                        CheckReward("came_back");
                        settings.edit().putString("specialRewardStatus", "done").apply();
                    }
                    else
                    {
                        UnlockVolume(strReward);
                        startOver("start_over_current_volume");
                        OpenMsg("came_back");
                        settings.edit().putString("specialRewardStatus", "done").apply();
                    }
                }
                else
                    StartGame();
            }
            else
            {
                String strReward = settings.getString("specialRewardStatus", "coins");
                if(strReward.contains("_ready"))
                {
                    strReward = strReward.replace("_ready", "");

                    if(strReward.equalsIgnoreCase("coins"))
                    {
                        StartGame();
                        CheckReward("came_back");
                        settings.edit().putString("specialRewardStatus", "done").apply();
                    }
                    else
                    {
                        UnlockVolume(strReward);
                        startOver("start_over_current_volume");
                        OpenMsg("came_back");
                        settings.edit().putString("specialRewardStatus", "done").apply();
                    }
                }
                else
                    SetWhiteTheme();
            }
 
        }
        // LookupReward reads rewards_doc, so the rewards XML must be opened before any lookup.
        // LookupVolumeInfo reopens its own document on each call.
        openXMLRewards();      
        openXMLVolumeInfo();  
        // SelectMsg is reached only after more than 40 total reads.
        if(iTotalReadCounter > 40)
            SelectMsg();
    }

    /**
     * At most one message is shown per call, the first in this order whose flag is still set and
     * whose read threshold is passed. Flags default to true, so every message stays eligible until
     * its flag is cleared.
     */
    public void SelectMsg()
    {
        if(settings.getBoolean("show_hide_menu", true))
            OpenMsg("hide_menu");
        else if(settings.getBoolean("show_go_back", true) && iTotalReadCounter > 80 )
            OpenMsg("go_back");
        else if(settings.getBoolean("show_library_tip", true) && iTotalReadCounter > 150 )
            OpenMsg("library_tip");

        else if(settings.getBoolean("show_tip_backup", true) && iTotalReadCounter > 300 )
            OpenMsg("tip_backup");
        else if(settings.getBoolean("show_promo_paladins", true) && iTotalReadCounter > 350 )
            OpenMsg("promo_paladins");
        else if(settings.getBoolean("show_push_notifications", true) && iTotalReadCounter > 800 )
            OpenMsg("push_notifications");
    }

    public void OpenFirstBookNewPlayer()
    {
        // Every new player is marked premium, which on later launches hides video coins and
        // switches the currency to luck.
        settings.edit().putBoolean("premium_ranger", true).apply();

        settings.edit().putBoolean("bAfter_1_14_2019", true).apply();

        strCurrentVolume = "racv1";
        strBookmark = "firstChoice";
        firstOpening = false;

        StartGame();

        OpenMsg("intro");

        StartSoundEffect("achievement_large");
    }
}

package com.zalvero.rangerschoice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import org.w3c.dom.Document;

/**
 * Main reading screen: runs volume selection, the library view, the action-bar menu and launches
 * to the side screens. Volume ids are lower-case strings such as "wcv1", persisted under
 * "currentVolume".
 */
public class MainActivity extends AppCompatActivity {

	
    SharedPreferences settings;
    public static final String PREFS_NAME = "MyPrefsFile";
    Document doc;
    Document rewards_doc;
    Document volume_info_doc;
    AlertDialog alert;
    Menu mainMenu;
    
	String strBookmark = "intro";
	/**
	 * The final starting-gold and starting-morale fields have no initializers, so each must be
	 * assigned exactly once here or the class will not compile. The non-final field initializers
	 * below have already run by the time this body executes, since Java runs them right after
	 * super().
	 */
	public MainActivity() {
		super();
	    dStartingGold_WCV1 = 0;
	    dStartingGold_WCV2 = 22;
	    dStartingGold_RCV1 = 6;
	    dStartingGold_RCV2 = 2;
	    dStartingGold_RCV3 = 4;
	    dStartingGold_RCV4 = 4;
	    dStartingGold_RCV5 = 4;
	    dStartingGold_RCV6 = 4;

	    dStartingMorale_RCV7 = 0;
	    dStartingMorale_RCV8 = 0;
	    dStartingMorale_RCV9 = 0;
	    dStartingMorale_RACV1 = 0;

	    dStartingMorale_WCV1 = 0;
	    dStartingMorale_WCV2 = 0;
	    dStartingMorale_WCV3 = 0;
	    dStartingMorale_WCV4 = 11;
	    dStartingMorale_WCV5 = 10;
	    dStartingMorale_WCV6 = 3;
	    
	    dStartingMorale_ACV0 = 0;
	    dStartingMorale_ACV1 = 0;
	    dStartingMorale_ACV2 = 0;
	    dStartingMorale_ACV3 = 0;
	    dStartingMorale_ACV4 = 0;
	    dStartingMorale_ACV5 = 0;

	    dStartingMorale_RCV1 = 0;
	    dStartingMorale_RCV2 = 0;
	    dStartingMorale_RCV3 = 0;
	    dStartingMorale_RCV4 = 0;
	    dStartingMorale_RCV5 = 0;
	    dStartingMorale_RCV6 = 0;

		
	}
	int dStartingManna_WCV1 = 14;
	int dStartingManna_WCV2 = 14;
	int dStartingManna_WCV3 = 14;
	int dStartingManna_WCV4 = 19;
	int dStartingManna_WCV5 = 21;
	int dStartingManna_WCV6 = 29;

	int dStartingManna_ACV0 = 10;
	int dStartingManna_ACV1 = 10;
	int dStartingManna_ACV2 = 5;
	int dStartingManna_ACV3 = 10;
	int dStartingManna_ACV4 = 3;
	int dStartingManna_ACV5 = 13;

	int dStartingLife_WCV1 = 12;
	int dStartingLife_WCV2 = 12;
	int dStartingLife_WCV3 = 12;
	int dStartingLife_WCV4 = 30;
	int dStartingLife_WCV5 = 35;
	int dStartingLife_WCV6 = 16;

	int dStartingLife_ACV0 = 13;
	int dStartingLife_ACV1 = 13;
	int dStartingLife_ACV2 = 5;
	int dStartingLife_ACV3 = 8;
	int dStartingLife_ACV4 = 3;
	int dStartingLife_ACV5 = 4;

	int dStartingLife_RCV1 = 10;
	int dStartingLife_RCV2 = 10;
	int dStartingLife_RCV3 = 8;
	int dStartingLife_RCV4 = 8;
	int dStartingLife_RCV5 = 10;
	int dStartingLife_RCV6 = 10;
	int dStartingLife_RCV7 = 10;
	int dStartingLife_RCV8 = 6;
	int dStartingLife_RCV9 = 6;
	int dStartingLife_RACV1 = 10;

	/**
	 * Blank finals: their values come only from the constructor above, so a new one must be
	 * assigned there too.
	 */
	final int dStartingGold_WCV1;
	final int dStartingGold_WCV2;
	final int dStartingGold_RCV1;
	final int dStartingGold_RCV2;
	final int dStartingGold_RCV3;
	final int dStartingGold_RCV4;
	final int dStartingGold_RCV5;
	final int dStartingGold_RCV6;

	final int dStartingMorale_RCV7;
	final int dStartingMorale_RCV8;
	final int dStartingMorale_RCV9;
	final int dStartingMorale_RACV1;

	final int dStartingMorale_WCV1;
	final int dStartingMorale_WCV2;
	final int dStartingMorale_WCV3;
	final int dStartingMorale_WCV4;
	final int dStartingMorale_WCV5;
	final int dStartingMorale_WCV6;

	final int dStartingMorale_ACV0;
	final int dStartingMorale_ACV1;
	final int dStartingMorale_ACV2;
	final int dStartingMorale_ACV3;
	final int dStartingMorale_ACV4;
	final int dStartingMorale_ACV5;

	final int dStartingMorale_RCV1;
	final int dStartingMorale_RCV2;
	final int dStartingMorale_RCV3;
	final int dStartingMorale_RCV4;
	final int dStartingMorale_RCV5;
	final int dStartingMorale_RCV6;

	int dFavor;
	int dManna;
	
	int dStartingFavor_RCV4 = 0;
	int dStartingFavor_RCV5 = 10;
	int dStartingFavor_RCV6 = 6;
	int dStartingFavor_RCV7 = 3;
	int dStartingFavor_RCV8 = 8;
	int dStartingFavor_RCV9 = 4;
	int dStartingFavor_RACV1 = 8;
	int dStartingSpecial1_SCV1 = 1;
	int dSpecial1 = 1;

	int dGold;
	int dLife;
	int dMorale;

	String nextChoiceString;
	boolean bBegin = true;
	static final int GO_BACK_REQUEST = 1;  // The request code
	boolean bCameFromDeath = false;
	boolean bNewbie = true;
	int iReadCounter = 0;
	int iTotalReadCounter = 0;
	int iChoicesSinceBack = 0;
	int base_allowance_coin_value = 0;
	int base_spread_word_coin_value = 3;
	int base_spread_word_luck_value = 3;
	boolean bAddAllowance = false;
	final int iLuckAvailableDefalult = 3;
 
	int iPlayCounter = 0;
	boolean bNotifyForBooster = true;
	boolean bShowBooster = false;
	
	String strCurrency = "Coins";
	
	int dDeaths_ACV0;
	int dDeaths_ACV1;
	int dDeaths_ACV2;
	int dDeaths_ACV3;
	int dDeaths_ACV4;
	int dDeaths_ACV5;

	int dDeaths_RCV1;
	int dDeaths_RCV2;
	int dDeaths_RCV3;
	int dDeaths_RCV4;
	int dDeaths_RCV5;
	int dDeaths_RCV6;
	int dDeaths_RCV7;
	int dDeaths_RCV8;
	int dDeaths_RCV9;
	int dDeaths_RACV1;
	
	int dDeaths_WCV1;
	int dDeaths_WCV2;
	int dDeaths_WCV3;
	int dDeaths_WCV4;
	int dDeaths_WCV5;
	int dDeaths_WCV6;
	
	int base_allowance_luck_value = 1;
	
	int textColor = Color.WHITE;
	String strLockedMsg = "This volume is locked.";
	String strCurrentVolume;
	
	String strLibraryTitle = "Main Library";
	String strNavOpen = "";
	
	boolean bSetLibraryYet = false;
	
	int base_cost_last_choice = 1;
	MediaPlayer mp_sound_effect;

	boolean test = true;
	int base_daily_coin_value = 1;
	
	boolean unlockRewardsNotPoints = false;
	boolean bShowAdRewardImmediately = false;
	
	/**
	 * Lower-case ids of the wcv, acv, rcv and racv volumes, in the same grouping as the per-volume
	 * stat fields above.
	 */
	String[] arrayVolumes = {"wcv1","wcv2","wcv3","wcv4","wcv5","wcv6",
			 "acv0", "acv1","acv2","acv3","acv4","acv5",
			 "rcv1","rcv2","rcv3","rcv4","rcv5","rcv6","rcv7","rcv8","rcv9",
			 "racv1" };

	float fontSizeLarge = 26;
	float fontSize = 22;
	
	String buttonFontColor = "white";
	

	int buttonBottomSpace = 14;
	int textMargin = 12;

	String currentText = "";
	boolean bHasMultipleChoices = false;

	boolean bShowTotals = true;	

	String rew_title = "";
	String rew_desc = "";
	int rew_points = 0;
	int rew_coins = 0;
	int rew_luck = 0;
	String rew_art = "";
	boolean bRenderLock = false;
	
	int iTotalPointsDone = 0;
	int iTotalPoints = 177;
	
	int iTotalPointsDone2 = 0;
	int iTotalPoints2 = 86;
	
	int iTotalPoints3 = 106;

	int iVolCost = 0;
	
	String strStatGap = "    ";
	boolean firstOpening = true;

    String INPUT_XML_FILE_NAME = "wcv1.xml";
    String REWARDS_XML_FILE_NAME = "rewards.xml";
    String VOLUME_INFO_XML_FILE_NAME = "volume_info.xml";
	boolean bNeedIapPrep = true;
	boolean bThanks = false;
	String strVolumeToUnlock = "";
    
    int iUserCurrentCoins = 0;
    String strRandomRewardDesc = "";

	    
    /**
     * Tapping the screen toggles the action bar. The "show_hide_menu" flag is cleared only when
     * the bar is shown again, never when it is hidden.
     */
    public void screenTapped(View v)
    {
    	final ActionBar actionBar = getSupportActionBar();
    	StartSoundEffect("whoosh");
    	// hide menu
    	if (actionBar.isShowing())
    	{
    		actionBar.hide();
    	}
    	
    	// show menu
    	else
    	{
    		actionBar.show();
    		SharedPreferences.Editor editor = settings.edit();
    		editor.putBoolean("show_hide_menu", false);
    		editor.apply();
    	}
    }
    
	/**
	 * The view's tag must be a non-null String, or equalsIgnoreCase throws. "play_download" leaves
	 * for the store page; any other tag is passed on as a volume choice.
	 */
	public void PlayVolume(View v)
	{
		
		// play sound
		StartSoundEffect("button");

		String strVolumeText = (String) v.getTag();

		if (strVolumeText.equalsIgnoreCase("play_download"))
		{
			// open download page
			openHyperlink("market://details?id=com.zalvero.medievalfantasy");
		}
		else
		{
			PlayVolumeFromLibrary(strVolumeText);
		}

	}


	
	/**
	 * Tags are matched case-insensitively. Opening volumes (wcv1, zhv1, bbp1, bhc, dcv1, pcv1,
	 * ot1, scv1, wsv1, mm1, jj1, am1) start at once. Every other volume, acv0 included, goes
	 * through CheckVolumePurchase and returns, so this method neither saves nor starts it.
	 */
	public void PlayVolumeFromLibrary(String strVolumeText)
	{
		
		if (strVolumeText.equalsIgnoreCase("play_WCV1"))
		{
			strCurrentVolume = "wcv1";
		}
		else if (strVolumeText.equalsIgnoreCase("play_WCV2"))
		{
			// The early return matters: falling through would save and start whatever
			// strCurrentVolume already held.
			CheckVolumePurchase("wcv2");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_WCV3"))
		{
			CheckVolumePurchase("wcv3");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_WCV4"))
		{
			CheckVolumePurchase("wcv4");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_WCV5"))
		{
			CheckVolumePurchase("wcv5");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_WCV6"))
		{
			CheckVolumePurchase("wcv6");
			return;
		}

		else if (strVolumeText.equalsIgnoreCase("play_ACV0"))
		{
			CheckVolumePurchase("acv0");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_ACV1"))
		{
			CheckVolumePurchase("acv1");
			return;
			
		}
		else if (strVolumeText.equalsIgnoreCase("play_ACV2"))
		{
			CheckVolumePurchase("acv2");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_ACV3"))
		{
			CheckVolumePurchase("acv3");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_ACV4"))
		{
			CheckVolumePurchase("acv4");
			return;
		}
		
		else if (strVolumeText.equalsIgnoreCase("play_ACV5"))
		{
			CheckVolumePurchase("acv5");
			return;
		}
		

		else if (strVolumeText.equalsIgnoreCase("play_RCV1"))
		{
			CheckVolumePurchase("rcv1");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_RCV2"))
		{
			CheckVolumePurchase("rcv2");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_RCV3"))
		{
			CheckVolumePurchase("rcv3");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_RCV4"))
		{
			CheckVolumePurchase("rcv4");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_RCV5"))
		{
			CheckVolumePurchase("rcv5");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_RCV6"))
		{
			CheckVolumePurchase("rcv6");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_RCV7"))
		{
			CheckVolumePurchase("rcv7");
			return;
			
		}
		else if (strVolumeText.equalsIgnoreCase("play_RCV8"))
		{
			CheckVolumePurchase("rcv8");
			return;
			
		}
		else if (strVolumeText.equalsIgnoreCase("play_RCV9"))
		{
			CheckVolumePurchase("rcv9");
			return;
			
		}
		else if (strVolumeText.equalsIgnoreCase("play_RACV1"))
		{
			CheckVolumePurchase("racv1");
			return;
			
		}
		else if (strVolumeText.equalsIgnoreCase("play_ZHV1"))
		{
			strCurrentVolume = "zhv1";
		}
		else if (strVolumeText.equalsIgnoreCase("play_ZHV2"))
		{
			CheckVolumePurchase("zhv2");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_ZHV3"))
		{
			CheckVolumePurchase("zhv3");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_ZHV4"))
		{
			CheckVolumePurchase("zhv4");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_ZHV5"))
		{
			CheckVolumePurchase("zhv5");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_ZHV6"))
		{
			CheckVolumePurchase("zhv6");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_ZHV7"))
		{
			CheckVolumePurchase("zhv7");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_ZHV8"))
		{
			CheckVolumePurchase("zhv8");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_ZHV9"))
		{
			CheckVolumePurchase("zhv9");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_ZHV10"))
		{
			CheckVolumePurchase("zhv10");
			return;
		}
		
		else if (strVolumeText.equalsIgnoreCase("play_BBP1"))
		{
			strCurrentVolume = "bbp1";
		}
		else if (strVolumeText.equalsIgnoreCase("play_BBP2"))
		{
			CheckVolumePurchase("bbp2");
			return;
		}
		
		else if (strVolumeText.equalsIgnoreCase("play_BHC"))
		{
			strCurrentVolume = "bhc";
		}
		
		else if (strVolumeText.equalsIgnoreCase("play_DCV1"))
		{
			strCurrentVolume = "dcv1";
		}
		
		else if (strVolumeText.equalsIgnoreCase("play_DCV2"))
		{
			CheckVolumePurchase("dcv2");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_DCV3"))
		{
			CheckVolumePurchase("dcv3");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_DCV4"))
		{
			CheckVolumePurchase("dcv4");
			return;
		}

		
		else if (strVolumeText.equalsIgnoreCase("play_PCV1"))
		{
			strCurrentVolume = "pcv1";
			
		}
		else if (strVolumeText.equalsIgnoreCase("play_OT1"))
		{
			strCurrentVolume = "ot1";
			
		}
		
		else if (strVolumeText.equalsIgnoreCase("play_SCV1"))
		{
			strCurrentVolume = "scv1";
			
		}
		
		else if (strVolumeText.equalsIgnoreCase("play_WSV1"))
		{
			strCurrentVolume = "wsv1";
		}
		else if (strVolumeText.equalsIgnoreCase("play_WSV2"))
		{
			CheckVolumePurchase("wsv2");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_WSV3"))
		{
			CheckVolumePurchase("wsv3");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_WSV4"))
		{
			CheckVolumePurchase("wsv4");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_WSV5"))
		{
			CheckVolumePurchase("wsv5");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_WSV6"))
		{
			CheckVolumePurchase("wsv6");
			return;
		}
		else if (strVolumeText.equalsIgnoreCase("play_WSV7"))
		{
			CheckVolumePurchase("wsv7");
			return;
		}
		
		else if (strVolumeText.equalsIgnoreCase("play_MM1"))
		{
			strCurrentVolume = "mm1";
		}
		else if (strVolumeText.equalsIgnoreCase("play_JJ1"))
		{
			strCurrentVolume = "jj1";
		}
		else if (strVolumeText.equalsIgnoreCase("play_AM1"))
		{
			strCurrentVolume = "am1";
		}
		
		// An unmatched tag still reaches this point with strCurrentVolume unchanged. That value
		// may be null if nothing set it yet, and it is saved and started. apply() updates the
		// in-memory preferences at once and writes to disk later, so StartGame already sees the
		// new value.
		SharedPreferences.Editor editor = settings.edit();
	    editor.putString("currentVolume", strCurrentVolume);
	    editor.apply();
	    
		StartGame();
	}
	
	

    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		
		final ActionBar actionBar = getSupportActionBar();
		
		Drawable dr = getResources().getDrawable(R.drawable.tiny_icon);
		actionBar.setLogo(dr);
		// The inflated menu is kept so other code can reach its items after creation.
		mainMenu = menu;
		return true;
	}

	/**
	 * Leaving the store always goes back to the reading view.
	 */
	public void closeStore(View v)
	{
		openReading();
	}
	
	public void openLibraryBtn(View v)
	{
		
		StartSoundEffect("button");
		
		OpenLibrary();
	}
	
	public void OpenProfile()
	{
		Intent intent = new Intent(this, ProfileScreen.class);
	    startActivity(intent);
	}
	
	public void OpenNews(String strPromo)
	{
		Intent intent = new Intent(this, NewsScreen.class);
		intent.putExtra("strPromo", strPromo);
		intent.putExtra("strTitle", ReturnTitleLookup(strPromo));
	    startActivity(intent);
	}

	public void OpenMsg(String msgID)
	{
		Intent intent = new Intent(this, MsgScreen.class);
		intent.putExtra("strID", msgID);
	    startActivity(intent);
	}
	
	/**
	 * This overload always sends strID "none" together with explicit title, description and art,
	 * unlike the id-only overload above.
	 */
	public void OpenMsg(String strTitle, String strDesc, String strArt)
	{
		Intent intent = new Intent(this, MsgScreen.class);
		intent.putExtra("strTitle", strTitle);
		intent.putExtra("strDesc", strDesc);
		intent.putExtra("strArt", strArt);
		intent.putExtra("strID", "none");
	    startActivity(intent);
	}
	

	public void OpenNextSeries(String strCurrentVolume)
	{
		Intent intent = new Intent(this, NextSeriesScreen.class);
		intent.putExtra("strSeries", strCurrentVolume);
	    startActivity(intent);
	}
	
	
	public void OpenSettings()
	{
		Intent intent = new Intent(this, SettingsScreen.class);
	    startActivity(intent);
		
	}
	
	
	/**
	 * A network that is still connecting counts as connected. With no active network the user is
	 * alerted and false is returned, so callers should stop on false.
	 */
	public boolean CheckConnection()
	{
		boolean bCXN = true;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		if (netInfo != null && netInfo.isConnectedOrConnecting())
		{
		    // ok
		}
		else
		{
			// not connected
			bCXN = false;
			SimpleAlertNotification("You need a connection",
        			"You appear to not be hooked up to wireless or have a connection to the internet at the moment. Please resolve and try again.",
        			"simple_icon");
		}
		
		return bCXN;
		
	}
	
	/**
	 * "show_go_back" is cleared before the screen opens, and the screen is told a reward is not
	 * allowed from this path.
	 */
	public void OpenStartOverScreen()
	{
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("show_go_back", false);
		editor.apply();

		Intent intent = new Intent(this, GoBackScreen.class);
		intent.putExtra("bRewardAllowed", false);
	    startActivity(intent);
	}
	
	public void OpenBoosterScreen()
	{
		// strCurrentVolume must be set here, or equalsIgnoreCase throws. rcv1 gets an alert
		// instead of the booster screen.
		if (strCurrentVolume.equalsIgnoreCase("rcv1"))
		{
			SimpleAlertNotification("No Boost Available",
        			"There is no boost available on Rogue's Choice 1, but there is for later chapters in this series.",
        			"crossed_out_small");
		}
		else
		{
			Intent intent = new Intent(this, BoosterScreen.class);
		    startActivity(intent);
		}
	}

	

	
	/**
	 * Despite the name, this view handler opens the store listing, not the in-app library; the
	 * in-app one is OpenLibrary().
	 */
	public void openLibrary(View v)
	{
		openHyperlink("market://details?id=com.zalvero.medievalfantasy");
	}

	public void OpenLibrary()
	{
		
		// Opening the library at all clears the library tip flag.
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("show_library_tip", false);
		editor.apply();
		
		final ActionBar actionBar = getSupportActionBar();
		actionBar.show();
		
		
		LinearLayout layLibrary = (LinearLayout) findViewById(R.id.layLibrary);
		
		
		
		// Other panels are closed before the library is shown, so only one panel is visible.
		closeAllUI();
		
		actionBar.setTitle(strLibraryTitle);
		// The library toggle in onOptionsItemSelected reads this value to decide whether to go
		// back to reading.
		strNavOpen = "library";
		AdjustLibraryImages();
		
		SetHighScores();
		
		layLibrary.setVisibility(View.VISIBLE);
		
		ScrollView scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
		// The library always opens scrolled to the top, whatever the last scroll position was.
		scrollView1.scrollTo(0, 0);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		
		LinearLayout layLibrary = (LinearLayout) findViewById(R.id.layLibrary);
		final ActionBar actionBar = getSupportActionBar();

		switch (item.getItemId()) {

        case R.id.action_library:

        	// Library and start over do nothing while firstOpening is set, but still return true
        	// so the click is consumed.
        	if (!firstOpening)
        	{
				// When the library is showing, the same button returns to reading under the
				// current volume's title. Otherwise it opens the library.
				if (strNavOpen == "library") 
				{
					ActionBarLibraryButton();
					
					actionBar.setTitle(ReturnTitleLookup(strCurrentVolume));
					openReading();
				}
				else
				{
					ActionBarResumeButton();
					OpenLibrary();
				}
            }
        	return true;
        case R.id.action_start_over:
        	
        	// open start over screen
        	if (!firstOpening)
			{
        		OpenStartOverScreen();
        		
			}
        	return true;
            
        case R.id.action_profile:
        	
        	// open profile
        	OpenProfile();
            return true;
            
        case R.id.action_booster:
        	
        	// open booster screen
        	OpenBoosterScreen();
            return true;

            
        case R.id.action_settings:
        	
        	// open settings screen
        	OpenSettings();

            return true;
            
        case R.id.action_tips:
            openHyperlink("http://www.storystudio.example/tips-library");
            return true;

        case R.id.action_contact_us:
        	ContactUs();
            return true;
            
        default:
            // Unhandled items go to the superclass so system items such as home still work.
            return super.onOptionsItemSelected(item);

		}
	}

	public void openProfileButton(View v)
	{
		
		StartSoundEffect("button");
		OpenProfile();
	}
	public void OpenSettings(View v)
	{
		
		StartSoundEffect("button");
		OpenSettings();
	}
}

/*
 * Plays branching story volumes kept as XML assets. StartGame picks a volume's file, and
 * RenderSection looks up the element named by the bookmark, applies its stat attributes and saves.
 * printSectionContent then turns the element's children into HTML text, images and choice buttons,
 * and each choice button renders the section it names. Progress lives in SharedPreferences under
 * keys built from a prefix (empty, CP, CurrentChoice or LastChoice), a field name and the volume
 * code. The bBegin flag marks a redraw of a section that is already saved, so its effects are not
 * applied twice. On resume, the action stored under onResumeResponse runs.
 */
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
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import org.w3c.dom.NodeList;
import android.net.Uri;
import android.widget.Button;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.ImageView;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import android.annotation.SuppressLint;
import android.widget.TableRow;
import org.w3c.dom.NamedNodeMap;
import android.content.res.AssetManager;
import android.text.Html;
import java.io.IOException;
import java.io.InputStream;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Attr;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.Gravity;
import android.widget.Toast;
import java.util.Random;

/**
 * Main reading screen: runs volume selection, the library view, the action-bar menu and launches
 * to the side screens. Volume ids are lower-case strings such as "wcv1", persisted under
 * "currentVolume".
 *
 * Activity that starts a volume. It resets the stats, picks the volume's XML file, shows only the
 * stat views that volume uses, renders the bookmarked section and puts the volume title in the
 * action bar.
 *
 * Activity-side button handlers, the volume-code to title lookup and the rewarded-video reminder
 * toggle. Handlers taking a View are public so the layout's onClick attributes can reach them.
 *
 * Reading screen for the story volumes. It holds the current volume, the bookmark and the player
 * stats, and builds each section's text, choices and images from the story XML.
 *
 * Builds the score board screens shown at the end of each volume, and routes the current
 * volume name to the matching screen.
 *
 * Main game screen. It keeps progress counters in memory and mirrors most of them into
 * SharedPreferences, under keys that match the field names.
 */
public class MainActivity extends AppCompatActivity {

	
    /**
     * Must be assigned before StartGame runs. It is read for the wcv1 and wcv2 file choice and
     * written with the volume title at the end.
     *
     * Must be assigned before noAdReminders or confirmNoReminders run, since both read or write it
     * directly.
     */
    //Any save var
    SharedPreferences settings;
    /**
     * Name of the private preferences file opened in onCreate; every value this class saves, from
     * bookmarks to coins, lives in that one file.
     */
    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * Parsed story of the current volume. openXML replaces it only when a parse succeeds, and
     * RenderSection finds sections in it by tag name, so it must be loaded before the first
     * render.
     */
    Document doc;
    //REWARD DOC
    Document rewards_doc;
    /**
     * Parsed volume info file. LookupVolumeInfo parses it again on every call and searches it by
     * volume code to find the unlock cost.
     */
    Document volume_info_doc;
    /**
     * Holds the most recent rating or unlock dialog built by PromptForRating or
     * PromptToUnlockVolume; each new dialog replaces the reference.
     */
    AlertDialog alert;
    /**
     * Menu captured in onCreateOptionsMenu. ActionBarLibraryButton and ActionBarResumeButton look
     * the library item up in it, so they need the menu to have been created first.
     */
    Menu mainMenu;
    
	//Story Progress
	String strBookmark = "intro";
	/**
	 * Assigns the final starting gold and morale tables. They have no initializers, so each must
	 * be set exactly once here. The non-final starting tables get their values from field
	 * initializers, which Java runs right after super() and before the rest of this body.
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
	/**
	 * Starting mana per volume. ReturnStartingStatValue returns it when no saved value exists, and
	 * a full restart in startOver copies it into dManna. Only the wcv and acv volumes have an
	 * entry, so any other volume starts with 0 mana.
	 */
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

	//Initial values
	int dStartingLife_WCV1 = 12;
	/**
	 * Starting life per volume, used the same way as the mana table. Every volume in arrayVolumes
	 * has a value here, so ReturnStartingStatValue returns 0 life only for volumes outside that
	 * list.
	 */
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
	 * Starting gold exists only for wcv1, wcv2 and rcv1 to rcv6, and ReturnStartingStatValue gives
	 * 0 for every other volume. A full restart leaves dGold untouched for volumes whose branch in
	 * startOver does not set it.
	 */
	final int dStartingGold_WCV1;
	final int dStartingGold_WCV2;
	final int dStartingGold_RCV1;
	final int dStartingGold_RCV2;
	final int dStartingGold_RCV3;
	final int dStartingGold_RCV4;
	final int dStartingGold_RCV5;
	final int dStartingGold_RCV6;

	/**
	 * Starting morale tables, all final and assigned in the constructor. Most are 0; wcv4, wcv5
	 * and wcv6 start at 11, 10 and 3.
	 */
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

	// Most Vars
	// Player stats
	int dFavor;
	//SHARED DATA
	int dManna;
	
	/**
	 * Starting favor exists for rcv4 to rcv9 and racv1 only; any other volume loads 0 favor when
	 * nothing is saved.
	 */
	int dStartingFavor_RCV4 = 0;
	int dStartingFavor_RCV5 = 10;
	int dStartingFavor_RCV6 = 6;
	int dStartingFavor_RCV7 = 3;
	int dStartingFavor_RCV8 = 8;
	int dStartingFavor_RCV9 = 4;
	int dStartingFavor_RACV1 = 8;
	/**
	 * Starting value of the special1 counter, used only when the volume is scv1. Every other
	 * volume loads 0 for special1 when no save exists.
	 */
	int dStartingSpecial1_SCV1 = 1;
	/**
	 * Counter that gates choices carrying a special1Req attribute: such a choice is enabled only
	 * while this is at least 1. Sections change it through special1Up and special1Down, which add
	 * no status line.
	 */
	int dSpecial1 = 1;

	/**
	 * Current gold. With dLife, dManna, dMorale, dFavor and dSpecial1 it forms the per-volume
	 * state that saveGame writes and LoadAllStatsIntoMemory reads back.
	 */
	int dGold;
	// Basic Stats
	//stats
	int dLife;
	//ROGUE BIG STATS
	int dMorale;

	String nextChoiceString;
	/**
	 * True while the next render is a redraw of a section whose effects are already saved.
	 * RenderSection then skips the section's reward and stat attributes, the checkpoint save and
	 * the LastChoice copy, and ShowDeathScene does not count a death. RenderSection clears it once
	 * the content is drawn.
	 */
	boolean bBegin = true;
	static final int GO_BACK_REQUEST = 1;  // The request code
	/**
	 * When true, RenderSection skips the checkpoint message, the checkpoint save and the rating
	 * prompt. Every successful render sets it back to false.
	 */
	boolean bCameFromDeath = false;
	boolean bNewbie = true;
	/**
	 * Sections rendered since this activity instance was created. Unlike iTotalReadCounter, it is
	 * not saved.
	 */
	int iReadCounter = 0;
	/**
	 * Sections rendered across all sessions. onCreate loads it, each successful render raises it,
	 * and saveGame writes it. SelectMsg uses it to pick a tip once it passes 40.
	 */
	int iTotalReadCounter = 0;
	// Special Stats
	int iChoicesSinceBack = 0;
	/**
	 * Coins granted by the one-time allowance in onCreate. At 0 the grant adds nothing, and
	 * EditCoins skips premium players in any case.
	 */
	int base_allowance_coin_value = 0;
	/**
	 * Coins and luck granted when onResume handles the spread_word response. The thanks message
	 * quotes these same fields, so the text stays in step with the grant.
	 */
	int base_spread_word_coin_value = 3;
	int base_spread_word_luck_value = 3;
	/**
	 * Set in onCreate when the one-time allowance is paid and cleared by SetHighScores. The
	 * preference of the same name, not this field, decides whether the allowance is due.
	 */
	boolean bAddAllowance = false;
	/**
	 * Value written to the iLuckAvailable key of the current volume after every restart,
	 * checkpoint load and last-choice load.
	 */
	final int iLuckAvailableDefault = 3;
 
	/**
	 * Launch count. onCreate reads the PlayCounter preference, adds one and writes it back, so the
	 * first launch stores 1.
	 */
	int iPlayCounter = 0;
	/**
	 * Whether the low-stats booster notice may still appear. It is loaded from preferences and
	 * switched off for good by BoosterNotification.
	 */
	boolean bNotifyForBooster = true;
	/**
	 * Once true, sections with two or more choices get an extra boost button below their content.
	 * BoosterNotification sets it together with the notice.
	 */
	boolean bShowBooster = false;
	
	/**
	 * Currency label; onCreate sets it to Luck for premium players, whose coins are not tracked.
	 */
	String strCurrency = "Coins";
	
	// Deaths counted per volume
	int dDeaths_ACV0;
	/**
	 * Death counters, one per volume. ShowDeathScene raises them, saveGame writes them without a
	 * prefix under keys equal to their names, and LoadAllStatsIntoMemory reads them back. Each
	 * feeds the Deaths row of its volume's score board.
	 */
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
	
	//DEATHS PER VOLUME
	//deaths
	int dDeaths_WCV1;
	int dDeaths_WCV2;
	int dDeaths_WCV3;
	int dDeaths_WCV4;
	int dDeaths_WCV5;
	int dDeaths_WCV6;
	
	/**
	 * Luck added by the one-time allowance in onCreate. Together with the coin part, which is 0, a
	 * first launch gains 1 luck.
	 */
	int base_allowance_luck_value = 1;
	
	/**
	 * Colour of every story TextView made by WriteText. The theme setters switch it and then call
	 * StartGame, so the current section is redrawn in the new colour.
	 */
	int textColor = Color.WHITE;
	String strLockedMsg = "This volume is locked.";
	// GLOBALS
	String strCurrentVolume;
	
	/**
	 * Action bar title shown while the library panel is open.
	 */
	String strLibraryTitle = "Main Library";
	/**
	 * Which panel is in front: reading or library, and empty until one of them opens.
	 * onBackPressed and the library menu item both branch on it.
	 */
	String strNavOpen = "";
	
	/**
	 * Guards AdjustLibraryImages so the library artwork is set once per activity instance; a
	 * recreated activity sets it again.
	 */
	boolean bSetLibraryYet = false;
	
	/**
	 * Luck taken when onResume backs the player up one choice.
	 */
	int base_cost_last_choice = 1;
	/**
	 * Player for the most recent sound effect. StartSoundEffect releases it before creating the
	 * next one, so only one effect plays at a time.
	 */
	MediaPlayer mp_sound_effect;

	boolean test = true;
	int base_daily_coin_value = 1;
	
	boolean unlockRewardsNotPoints = false;
	/**
	 * onResume sets this when the launching intent carries strNotification equal to daily.
	 */
	boolean bShowAdRewardImmediately = false;
	
	/**
	 * Lower-case ids of the wcv, acv, rcv and racv volumes, in the same grouping as the per-volume
	 * stat fields above.
	 */
	//Volumes offered once a series is finished
	String[] arrayVolumes = {"wcv1","wcv2","wcv3","wcv4","wcv5","wcv6",
			 "acv0", "acv1","acv2","acv3","acv4","acv5",
			 "rcv1","rcv2","rcv3","rcv4","rcv5","rcv6","rcv7","rcv8","rcv9",
			 "racv1" };

	float fontSizeLarge = 26;
	float fontSize = 22;
	
	/**
	 * Button text colour name, converted with Color.parseColor, which accepts names such as white
	 * as well as #RRGGBB strings.
	 */
	String buttonFontColor = "white";
	

	//Text size
	int buttonBottomSpace = 14;
	int textMargin = 12;

	/**
	 * HTML buffer for the text of the section being printed. Paragraphs, headers and rich text are
	 * appended here, and WriteText flushes the buffer into one TextView and empties it before each
	 * button, image or death scene.
	 */
	String currentText = "";
	//Bools
	boolean bHasMultipleChoices = false;

	/**
	 * Passed to RewardScreen with each unlocked reward. ShowScoreBoard sets it false while it
	 * runs, so rewards earned on the score board are sent with false, and sets it back to true at
	 * the end.
	 */
	boolean bShowTotals = true;	

	/**
	 * Fields of the reward last read by ParseRewardsXML. If a reward element lacks one of its
	 * children, that field keeps the previous reward's value, and UnlockReward then uses it.
	 */
	String rew_title = "";
	String rew_desc = "";
	int rew_points = 0;
	int rew_coins = 0;
	int rew_luck = 0;
	String rew_art = "";
	/**
	 * Raised only for the duration of the UnlockReward call inside CheckReward.
	 */
	boolean bRenderLock = false;
	
	int iTotalPointsDone = 0;
	/**
	 * Points possible in the first series; UnlockReward and CheckUberRank divide the saved points
	 * by it. With 177, 90 points come to 51 percent.
	 */
	int iTotalPoints = 177;
	
	int iTotalPointsDone2 = 0;
	int iTotalPoints2 = 86;
	
	int iTotalPoints3 = 106;

	/**
	 * Unlock price of the volume last looked up, written by ParseVolumeInfoXML. If the volume has
	 * no matching cost element, the value from the previous lookup, or 0, stays in place.
	 */
	int iVolCost = 0;
	
	/**
	 * Spacing appended after each stat label so the stats on one line stay apart.
	 */
	String strStatGap = "    ";
	/**
	 * Loaded from the firstOpening preference in onCreate. While true, the library and start-over
	 * menu items do nothing and RenderSection shows its how-to-play alert once. saveGame writes
	 * the preference false on every save.
	 */
	boolean firstOpening = true;

    /**
     * Set only by the volume branches in StartGame. It stays "wcv1.xml" until a volume matches,
     * and a volume that matches no branch leaves the previous value in place.
     */
    String INPUT_XML_FILE_NAME = "wcv1.xml";
    /**
     * Asset names for the reward catalogue and the per-volume cost table, parsed by openXMLRewards
     * and openXMLVolumeInfo.
     */
    String REWARDS_XML_FILE_NAME = "rewards.xml";
    String VOLUME_INFO_XML_FILE_NAME = "volume_info.xml";
	boolean bNeedIapPrep = true;
	/**
	 * Set when the player chooses to rate from the checkpoint prompt; the next onResume shows the
	 * thanks message and clears it.
	 */
	boolean bThanks = false;
	/**
	 * Volume offered by the open unlock dialog. The dialog's Unlock button reads it, because the
	 * callback runs after PromptToUnlockVolume has returned.
	 */
	String strVolumeToUnlock = "";
    
    int iUserCurrentCoins = 0;
    /**
     * Description of the band chosen by the last randModified call; left unchanged when a roll
     * falls in the lowest band.
     */
    String strRandomRewardDesc = "";

	    
    /**
     * Toggles the action bar on each tap of the story area, after the whoosh sound. Only the show
     * branch writes show_hide_menu false, which stops SelectMsg from offering the hide-menu tip
     * again; hiding leaves preferences alone.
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
	 * Entry point for library cover buttons. The button's tag, which must be a String, names the
	 * volume, as in play_WCV3. The special tag play_download opens a store page instead of
	 * starting a volume.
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
	 * Turns a library tag into a volume code. Tags for the first volume of a series (wcv1, zhv1,
	 * bbp1, bhc, dcv1, pcv1, ot1, scv1, wsv1, mm1, jj1, am1) set strCurrentVolume and fall through
	 * to the save and StartGame below. Every other known tag hands the lower-case code to
	 * CheckVolumePurchase and returns. Matching ignores case, so play_wcv2 works like play_WCV2.
	 */
	public void PlayVolumeFromLibrary(String strVolumeText)
	{
		
		if (strVolumeText.equalsIgnoreCase("play_WCV1"))
		{
			strCurrentVolume = "wcv1";
		}
		else if (strVolumeText.equalsIgnoreCase("play_WCV2"))
		{
			// CheckVolumePurchase saves currentVolume itself when it starts a volume, which is why
			// these branches return before the save below.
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
		
		// The volume must be saved before StartGame, because StartGame reloads it from this
		// preference through LoadAllStatsIntoMemory. An unknown tag arrives here with
		// strCurrentVolume unchanged, so the current volume is reopened at its saved bookmark.
		SharedPreferences.Editor editor = settings.edit();
	    editor.putString("currentVolume", strCurrentVolume);
	    editor.apply();
	    
		StartGame();
	}
	
	

    
	/**
	 * Inflates the action bar menu and keeps it in mainMenu so the library item's icon and title
	 * can be swapped later. Returning true makes the menu visible.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		
		final ActionBar actionBar = getSupportActionBar();
		
		// The small app icon also serves as the action bar logo.
		Drawable dr = getResources().getDrawable(R.drawable.tiny_icon);
		actionBar.setLogo(dr);
		mainMenu = menu;
		return true;
	}

	/**
	 * Closing the store returns straight to the reading view. Nothing is saved, because
	 * openReading only changes which panels are visible.
	 */
	public void closeStore(View v)
	{
		openReading();
	}
	
	/**
	 * Library button on the reading screen; plays the button sound and opens the in-app library
	 * panel.
	 */
	public void openLibraryBtn(View v)
	{
		
		StartSoundEffect("button");
		
		OpenLibrary();
	}
	
	/**
	 * Starts the profile screen over this activity. Coming back runs onResume, which refreshes the
	 * score totals and acts on any stored onResumeResponse.
	 */
	public void OpenProfile()
	{
		Intent intent = new Intent(this, ProfileScreen.class);
	    startActivity(intent);
	}
	
	/**
	 * Opens the news screen for a promo code such as a volume code or paladins. It passes the code
	 * and its display title from ReturnTitleLookup; a code the lookup does not know is sent with
	 * the title Undefined book.
	 */
	public void OpenNews(String strPromo)
	{
		Intent intent = new Intent(this, NewsScreen.class);
		intent.putExtra("strPromo", strPromo);
		intent.putExtra("strTitle", ReturnTitleLookup(strPromo));
	    startActivity(intent);
	}

	/**
	 * Opens the message screen for a message id such as intro, came_back or ways_for_coins; the
	 * screen receives only the id.
	 */
	public void OpenMsg(String msgID)
	{
		Intent intent = new Intent(this, MsgScreen.class);
		intent.putExtra("strID", msgID);
	    startActivity(intent);
	}
	
	/**
	 * Variant for a message built here rather than looked up by id. Title, text and art name
	 * travel as extras, and the id is sent as none.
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
	

	/**
	 * Starts the next-series screen with a routing code such as wc_from_rc or rac_from_rc. The
	 * parameter hides the field of the same name, and onResume has branches for the same codes.
	 */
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
	 * Reports whether a network is active and connected or connecting. getActiveNetworkInfo
	 * returns null when there is no default network, which counts as offline; in that case an
	 * alert explains the problem before false is returned.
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
	 * Opens the start-over screen. Clearing show_go_back first stops SelectMsg from later offering
	 * the go_back tip, and bRewardAllowed is always false when the screen is opened from here.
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
	
	/**
	 * rcv1 has no booster, so an alert replaces the booster screen for it. Every other volume
	 * opens the screen.
	 */
	public void OpenBoosterScreen()
	{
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
	 * Unlike OpenLibrary, this handler leaves the app and opens a store listing.
	 */
	public void openLibrary(View v)
	{
		openHyperlink("market://details?id=com.zalvero.medievalfantasy");
	}

	/**
	 * Brings the library panel to the front. It marks the library tip as seen, forces the action
	 * bar visible, hides every panel, sets the library title, fills the racv1 cover and high
	 * score, then shows the panel scrolled to the top.
	 */
	public void OpenLibrary()
	{
		
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("show_library_tip", false);
		editor.apply();
		
		final ActionBar actionBar = getSupportActionBar();
		actionBar.show();
		
		
		LinearLayout layLibrary = (LinearLayout) findViewById(R.id.layLibrary);
		
		
		
		// closeAllUI also hides layLibrary, so the panel is made visible only after this call.
		closeAllUI();
		
		actionBar.setTitle(strLibraryTitle);
		// onBackPressed and the library menu item read this value to decide where to go next.
		strNavOpen = "library";
		AdjustLibraryImages();
		
		SetHighScores();
		
		layLibrary.setVisibility(View.VISIBLE);
		
		ScrollView scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
		scrollView1.scrollTo(0, 0);
	}
	
	/**
	 * Handles action bar items. Every listed item consumes the event by returning true, including
	 * library and start over while firstOpening is still set, when they do nothing.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		
		LinearLayout layLibrary = (LinearLayout) findViewById(R.id.layLibrary);
		final ActionBar actionBar = getSupportActionBar();

		switch (item.getItemId()) {

        case R.id.action_library:

        	// The library item toggles. From the library it puts the item back to its Library
        	// look, restores the volume title and reopens the reading view; from anywhere else it
        	// shows Resume and opens the library.
        	if (!firstOpening)
        	{
				// This is an identity comparison. It matches only while strNavOpen holds the
				// literal library assigned in OpenLibrary, because Java interns equal literals to
				// one object.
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

        // Opens an email chooser addressed to the contact inbox.
        case R.id.action_contact_us:
        	ContactUs();
            return true;
            
        default:
            return super.onOptionsItemSelected(item);

		}
	}

	/**
	 * Profile button in the layout; plays the button sound and opens the profile screen.
	 */
	public void openProfileButton(View v)
	{
		
		StartSoundEffect("button");
		OpenProfile();
	}
	/**
	 * Settings button in the layout; this View overload only adds the button sound before the
	 * no-argument version runs.
	 */
	public void OpenSettings(View v)
	{
		
		StartSoundEffect("button");
		OpenSettings();
	}


    /**
     * Opens the system chooser with a pre-filled subscription email of type message/rfc822.
     */
    public void SubscribeMail()
    {
        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(MainActivity.this);
        builder.setType("message/rfc822");
        builder.addEmailTo("subscribe@samplestudio.example");
        builder.setSubject("Subscribe to Sample Studio");
        builder.setText("Please add me to the Sample Studio mailing list so I can receive notifications as new books come out.");
        builder.startChooser();

        // bSubscribed is written true as soon as the chooser starts, whether or not the email is
        // ever sent.
        settings.edit().putBoolean("bSubscribed", true).apply();
    }

    /**
     * Opens an empty email to the contact address through the same chooser path as SubscribeMail,
     * without recording anything.
     */
    public void ContactUs()
    {
        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(MainActivity.this);
        builder.setType("message/rfc822");
        builder.addEmailTo("contact@samplestudio.example");
        builder.startChooser();
    }

    /**
     * Sets the racv1 library cover only the first time the library opens in this activity
     * instance.
     */
    public void AdjustLibraryImages()
    {
        if(!bSetLibraryYet)
        {
            ImageButton imgRACV1 = (ImageButton) findViewById(R.id.play_RACV1_image);

            imgRACV1.setImageResource(R.drawable.racv1_gallery);

            bSetLibraryYet = true;
        }
    }

    /**
     * Shows the reading layout (stats row, status strip and story content) after hiding everything
     * else, and records reading as the open panel.
     */
    public void openReading()
    {
        closeAllUI();

        LinearLayout layStats = (LinearLayout) findViewById(R.id.layStats);
        LinearLayout txtChange = (LinearLayout) findViewById(R.id.txtChange);
        LinearLayout layStoryContent = (LinearLayout) findViewById(R.id.layStoryContent);

        strNavOpen = "reading";

        layStats.setVisibility(View.VISIBLE);
        txtChange.setVisibility(View.VISIBLE);
        layStoryContent.setVisibility(View.VISIBLE);

        // Makes the action bar rebuild its menu, which runs onPrepareOptionsMenu again.
        supportInvalidateOptionsMenu();

    }

    /**
     * Keeps the default menu preparation and returns true so the menu is shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        super.onPrepareOptionsMenu(menu);
        return true;
    }

    /**
     * Hides every top-level panel, plus the New high score line, so a caller can then show exactly
     * one set of views. A new panel added to the layout needs a line here, or it stays visible
     * under the others.
     */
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

    /**
     * Sets the status strip behind the stat-change messages to black.
     */
    public void setLightBackground()
    {
        LinearLayout txtChange = (LinearLayout) findViewById(R.id.txtChange);
        txtChange.setBackgroundColor(Color.BLACK);
    }

    /**
     * Size of a square library cover: 40% of the display width in portrait and 25% otherwise,
     * rounded. A 1080-pixel-wide portrait screen gives 432; a 1920-pixel landscape screen gives
     * 480.
     */
    public int getLibraryImageDimension()
    {
        Display display = getWindowManager().getDefaultDisplay();
        int displayWidth = display.getWidth();

        Log.w("***displayWidth",String.valueOf(displayWidth) );

        double imageWidth = displayWidth * .4;

        if( getResources().getConfiguration().orientation  != Configuration.ORIENTATION_PORTRAIT)
            imageWidth = displayWidth *.25;

        imageWidth = Math.round(imageWidth);

        int imgSize = (int) imageWidth;

        Log.w("***imageWidth",String.valueOf(imgSize) );

        return imgSize;
    }

    /**
     * Resets the story font sizes to the fixed values 26 and 22, whatever the display size.
     */
    public void setSizesFromScreen()
    {
        Display display = getWindowManager().getDefaultDisplay();
        int displayWidth = display.getWidth();
        fontSizeLarge = 26;
        fontSize = 22;

    }

    /**
     * Sets or clears FLAG_FULLSCREEN on the window's layout attributes. The flags are combined
     * bitwise, so other window flags are kept.
     */
    private void setFullscreen(boolean fullscreen)
    {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (fullscreen)
        {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        else
        {
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        // Handing the attributes back with setAttributes is what makes the window apply the
        // change.
        getWindow().setAttributes(attrs);
    }

    @Override
    public void onPause()
    {

        super.onPause();

    }

    /**
     * Runs each time the activity comes to the front, including right after onCreate and after
     * each side screen closes. It refreshes the totals, handles a pending special reward, shows
     * the rating thanks, then dispatches on onResumeResponse.
     */
    @Override
    protected void onResume() {
        super.onResume();

        UpdateScoreboard();

        // The outer null check keeps equalsIgnoreCase from running on a missing extra; only the
        // value daily sets the flag.
        if(getIntent().getStringExtra("strNotification") != null)
                if(getIntent().getStringExtra("strNotification").equalsIgnoreCase("daily"))
                    bShowAdRewardImmediately = true;

        // specialRewardStatus ends in _ready when a special reward is due, for example coins_ready
        // or wcv3_ready. After the suffix is cut, coins grants the came_back reward, and any other
        // value is taken as a volume code to unlock, restart and announce. The status then becomes
        // done, so it is handled once.
        String strReward = settings.getString("specialRewardStatus", "coins");
        if(strReward.contains("_ready"))
        {
            strReward = strReward.replace("_ready", "");

            if(strReward.equalsIgnoreCase("coins"))
            {
                // came_back is itself a one-time reward key, so a second coins reward finds it
                // unlocked already and pays nothing.
                CheckReward("came_back");
                settings.edit().putString("specialRewardStatus", "done").apply();
            }
            else
            {
                // UnlockVolume already starts the volume at its saved bookmark; startOver then
                // resets it to its intro with starting stats.
                UnlockVolume(strReward);
                startOver("start_over_current_volume");
                OpenMsg("came_back");
                settings.edit().putString("specialRewardStatus", "done").apply();
            }
        }

        // A player who chose to rate at a checkpoint sees the thanks message on the way back.
        if(bThanks)
        {
            OpenMsg("rating_thanks");
            bThanks = false;
        }

        // The default cancel matches no branch, so nothing happens when no response is stored.
        String strOnResumeResponse = settings.getString("onResumeResponse", "cancel");

        if(strOnResumeResponse.equalsIgnoreCase("start_over"))
        {
            // Full restart of the current volume from intro with its starting stats.
            startOver("start_over_current_volume");
        }
        else if(strOnResumeResponse.equalsIgnoreCase("library"))
        {
            // Opens the library panel over the story.
            OpenLibrary();
        }
        else if(strOnResumeResponse.equalsIgnoreCase("reward"))
        {
            // Saves the bookmark, reloads stats from storage, saves again, and then redraws the
            // current section with the reloaded values, which already hold its attributes.
            saveGame(strBookmark,"");
            LoadAllStatsIntoMemory("");
            saveGame(strBookmark,"");
            bBegin = true;
            RenderSection(strBookmark);
        }
        else if(strOnResumeResponse.equalsIgnoreCase("update_stats"))
        {
            // Reloads the saved stats and refreshes only the stat labels; the story text on screen
            // stays as it was.
            LoadAllStatsIntoMemory("");
            ChangeStatDisplay();
        }
        else if(strOnResumeResponse.equalsIgnoreCase("update_section"))
        {
            LoadAllStatsIntoMemory("");
            // Reloads the saved stats; StartGame then redraws the bookmarked section with bBegin
            // set, so its attributes are not applied again.
            StartGame();
        }
        else if(strOnResumeResponse.equalsIgnoreCase("load_last_checkpoint"))
        {
            // saveGame with the CP prefix writes this key when a checkpoint section is entered;
            // none means the volume has no checkpoint yet.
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

            // The volume code saved as unreadBook is started or offered for unlock.
            CheckVolumePurchase(strUnreadBook);
            return;
        }
        else if(strOnResumeResponse.equalsIgnoreCase("wc_from_rc"))
        {
            // These cross-series codes are the ones startOver passes to OpenNextSeries. Each
            // starts, or offers for unlock, the first volume of the other series.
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
            // EditCoins ignores premium players, so they receive only the luck, although the
            // message names both.
            EditCoins(base_spread_word_coin_value, true);
            EditLuck(base_spread_word_luck_value, true);

            SimpleAlertNotification("Thanks!", "We appreciate you promising to help us. As a token of our thanks, here are " + base_spread_word_coin_value + " coins and " + base_spread_word_luck_value + " luck.", "tiny_icon");
        }
        else if(strOnResumeResponse.equalsIgnoreCase("LastChoice"))
        {
            // CopyCurrentChoiceToLastChoice fills this key; none means the player has not yet
            // passed a section with two or more choices in this volume.
            String strLastChoiceBookmark = settings.getString("LastChoicesavedBookmarkPaladins" + strCurrentVolume, "none");

            if(!strLastChoiceBookmark.equalsIgnoreCase("none"))
            {
                // A back-up is allowed only after at least one choice since the last one. The
                // counter is zeroed and saved first, and bBegin is set so the restored section,
                // whose saved stats already include its effects, is not applied again.
                if(iChoicesSinceBack > 0)
                {
                    bBegin = true;
                    iChoicesSinceBack = 0;
                    settings.edit().putInt("iChoicesSinceBack", iChoicesSinceBack).apply();
                    startOver("LastChoice");
                    // Costs base_cost_last_choice luck, 1 by default, taken without any check of
                    // the balance.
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
            // Reapplies full screen and theme after the settings screen closes.
            SetSettings();
        }

        // Resetting to cancel makes each stored response run once.
        settings.edit().putString("onResumeResponse", "cancel").apply();
    }

    /**
     * Applies the saved display settings: full screen by default, and the black theme unless
     * strTheme holds another value, in which case the white theme is used. Either theme setter
     * ends with StartGame.
     */
    public void SetSettings()
    {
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

    /**
     * Paints the root, status strip, content area and stats row white and switches textColor to
     * black. Only TextViews that are direct children of the stats row are recoloured here; story
     * text takes the new colour when StartGame redraws the section.
     */
    public void SetWhiteTheme()
    {
        LinearLayout layMain = (LinearLayout) findViewById(R.id.root);

        layMain.setBackgroundColor(getResources().getColor(android.R.color.white));

        LinearLayout txtChange = (LinearLayout) findViewById(R.id.txtChange);

        txtChange.setBackgroundColor(getResources().getColor(android.R.color.white));

        LinearLayout layContent = (LinearLayout) findViewById(R.id.linearLayout1);

        layContent.setBackgroundColor(getResources().getColor(android.R.color.white));

        textColor = Color.BLACK;

        LinearLayout layStats = (LinearLayout) findViewById(R.id.layStats);

        layStats.setBackgroundColor(getResources().getColor(android.R.color.white));

        View element = null;
        for (int v = 0; v < layStats.getChildCount(); v++) {
            element = layStats.getChildAt(v);

            if (element instanceof TextView) {
                ((TextView) element).setTextColor(textColor);
            }
        }

        // Redraws the current section so the text made by WriteText uses the new colour.
        StartGame();
    }

    /**
     * Mirror of SetWhiteTheme with black backgrounds and white text.
     */
    public void SetBlackTheme()
    {
        LinearLayout layMain = (LinearLayout) findViewById(R.id.root);

        layMain.setBackgroundColor(getResources().getColor(android.R.color.black));

        LinearLayout txtChange = (LinearLayout) findViewById(R.id.txtChange);

        txtChange.setBackgroundColor(getResources().getColor(android.R.color.black));

        LinearLayout layContent = (LinearLayout) findViewById(R.id.linearLayout1);

        layContent.setBackgroundColor(getResources().getColor(android.R.color.black));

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

    /**
     * Shows a one-button alert that back and outside taps cannot dismiss. The icon is looked up by
     * drawable name; an unknown name gives 0, which the dialog treats as no icon. Nothing is shown
     * while the activity is finishing, so no dialog is attached to a window that is going away.
     */
    public void SimpleAlertNotification(String strTitle, String strMsg, String dlgIcon)
    {
        int iconResId = getResources().getIdentifier(dlgIcon, "drawable", getPackageName());

        if(!isFinishing()) {
            new AlertDialog.Builder(this)
                    .setTitle(strTitle)
                    .setMessage(strMsg)
                    .setIcon(iconResId)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        // OK only closes the dialog.
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }

                    }).show();
        }

    }

    /**
     * Back from the reading view opens the library and switches the menu item to Resume instead of
     * leaving. From the library it does the normal back action, which finishes the activity.
     */
    @Override
    public void onBackPressed() {

        if(strNavOpen.equalsIgnoreCase("reading"))
        {
            OpenLibrary();
            ActionBarResumeButton();
        }
        else
            super.onBackPressed();
    }

    /**
     * Cancels the reminder alarms that onStop schedules. Each branch must cancel the same set that
     * onStop sets on that API level; only the older branch handles the last-activity alarm.
     */
    @Override
    protected void onStart()
    {
        super.onStart();

        // Back on the reading screen, so the reminders set when it stopped are not needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            new AlarmDailyRewardNew().CancelAlarm(this);
            new AlarmForInactiveNew().CancelAlarm(this);
            new AlarmForSpecialRewardNew().CancelAlarm(this);
            new AlarmForSpecialMSGNew().CancelAlarm(this);
        }
        else
        {
            new AlarmDailyReward().CancelAlarm(this);
            new AlarmForInactive().CancelAlarm(this);
            new AlarmForSpecialReward().CancelAlarm(this);
            new AlarmForSpecialMSG().CancelAlarm(this);
            new AlarmLastActivity().CancelAlarm(this);
        }
    }

    /**
     * Schedules the reminders each time the activity leaves the screen; onStart cancels them
     * again.
     */
    @Override
    protected void onStop()
    {
        super.onStop();

        // From API 26 a background app may not start a service, so the reminders run as jobs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            new AlarmDailyRewardNew().SetAlarm(this);
            new AlarmForInactiveNew().SetAlarm(this);
            new AlarmForSpecialRewardNew().SetAlarm(this);
            new AlarmForSpecialMSGNew().SetAlarm(this);
        }
        else
        {
            new AlarmDailyReward().SetAlarm(this);
            new AlarmForInactive().SetAlarm(this);
            new AlarmForSpecialReward().SetAlarm(this);
            new AlarmForSpecialMSG().SetAlarm(this);
            new AlarmLastActivity().SetAlarm(this);
        }
    }

    /**
     * Fills the rew_ fields from the element named by the reward key. Unlike UnlockReward it does
     * not parse the rewards file itself, so rewards_doc must already be loaded, as it is at the
     * end of onCreate.
     */
    public void LookupReward(String strReward)
    {
        NodeList rewards = rewards_doc.getElementsByTagName(strReward);

        ParseRewardsXML(rewards);
    }
    /**
     * Parses the volume info file again, finds the element named by the volume code, such as wcv2,
     * and lets ParseVolumeInfoXML set iVolCost from it.
     */
    public void LookupVolumeInfo(String strVolume)
    {
        openXMLVolumeInfo();

        NodeList volume_info = volume_info_doc.getElementsByTagName(strVolume);

        ParseVolumeInfoXML(volume_info);
    }

    /**
     * Sets up the screen from saved preferences. It then either starts the first book for a new
     * player or resumes the saved volume through the theme path, and finally loads the reward and
     * volume info files.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Mode 0 is Context.MODE_PRIVATE.
        settings = getSharedPreferences(PREFS_NAME, 0);

        // Premium players do not use coins, so the video-coin area is hidden for them; other
        // players see their coin balance after a leading space. On a first launch this check runs
        // before OpenFirstBookNewPlayer sets premium_ranger, so the coin area stays visible for
        // that session.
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

        // Luck is shown for every player.
        TextView txtTotalProfileLuck = (TextView) findViewById(R.id.txtTotalProfileLuck);
        txtTotalProfileLuck.setText(" " + settings.getInt("luck", 0));

        // The volume keys then control the media stream that the sound effects play on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        if(settings.getBoolean("premium_ranger", false))
            strCurrency = "Luck";
        
        boolean bSettingsFullScreen = settings.getBoolean("bFullScreen",true);
        if(bSettingsFullScreen)
            setFullscreen(true);
        else
            setFullscreen(false);

        // PlayCounter counts launches, not resumes: each new instance reads it, adds one and
        // stores it.
        iPlayCounter = settings.getInt("PlayCounter", 0);
        iPlayCounter++;
        settings.edit().putInt("PlayCounter", iPlayCounter).apply();
 
        iTotalReadCounter = settings.getInt("iTotalReadCounter", 0);

        // The preference defaults to true, so the allowance is paid on the first launch and then
        // switched off for good. With the default values that is 0 coins and 1 luck.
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

        // The preference stays true until saveGame first writes it false, so a new install takes
        // the first-book path.
        firstOpening = settings.getBoolean("firstOpening", true);

        // A player starting now is recorded with bGrandfathered false.
        if(firstOpening) {
            OpenFirstBookNewPlayer();
 
            settings.edit().putBoolean("bGrandfathered", false).apply();
        }
        else
        {
            // Both theme paths handle a due special reward the same way onResume does. The black
            // path calls StartGame itself, and the white path's SetWhiteTheme ends with StartGame,
            // so either way the saved volume is drawn.
            String strTheme = settings.getString("strTheme", "black");

            if(strTheme.equalsIgnoreCase("black"))
            {
                String strReward = settings.getString("specialRewardStatus", "coins");
                if(strReward.contains("_ready"))
                {
                    strReward = strReward.replace("_ready", "");

                    if(strReward.equalsIgnoreCase("coins"))
                    {
                        // The story is drawn before CheckReward, so RewardScreen opens over the
                        // resumed section.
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
        // Parsed after the game has started. UnlockReward and LookupVolumeInfo parse their files
        // again anyway, so the rewards document loaded here mainly serves LookupReward.
        openXMLRewards();      
        openXMLVolumeInfo();  
        // Tips start only after more than 40 sections have been read in total.
        if(iTotalReadCounter > 40)
            SelectMsg();
    }

    /**
     * Offers at most one tip per launch: the first whose flag is still true and whose read count
     * has been passed. Example: with 100 sections read and the hide-menu tip already seen, go_back
     * is offered if its flag is set. The hide-menu tip has no threshold of its own beyond the
     * caller's 40.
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

    /**
     * First-launch setup. It marks the player premium_ranger, which skips coin tracking and the
     * unlock prompt, and sets racv1 at firstChoice. StartGame then reloads both from preferences,
     * whose defaults on a new install are the same racv1 and firstChoice. Clearing firstOpening
     * before StartGame keeps RenderSection from also showing its how-to-play alert; the intro
     * message is shown instead.
     */
    public void OpenFirstBookNewPlayer()
    {
        settings.edit().putBoolean("premium_ranger", true).apply();

        settings.edit().putBoolean("bAfter_1_14_2019", true).apply();

        strCurrentVolume = "racv1";
        strBookmark = "firstChoice";
        firstOpening = false;

        StartGame();

        OpenMsg("intro");

        StartSoundEffect("achievement_large");
    }

	/**
	 * Starts or resumes the volume saved in preferences. It shows the reading view, sets bBegin so
	 * the bookmarked section is drawn without reapplying its saved effects, reloads all stats,
	 * shows only the stat views the volume uses, loads its XML and renders the bookmark.
	 */
	public void StartGame() {

		// CLEAN THE SLATE FOR NEW GAME
		openReading();
		bBegin = true;

		// This also reloads strCurrentVolume from the currentVolume preference, so a caller must
		// save the volume before calling StartGame.
		LoadAllStatsIntoMemory("");
		// Every stat view is hidden first; each branch below then shows the ones its volume uses.
		closeAllStats();

		// 1. PICK THE CORRECT XML FILE AND SHOW THE VOLUME'S STATS

		if (strCurrentVolume.equalsIgnoreCase("wcv1")) {
			// WCV1Art chooses between two story files for wcv1: WCV1Art_swap loads wcv1_exp.xml,
			// while WCV1Art_control, none or any other value loads wcv1.xml. WCV2Swap works the
			// same way for wcv2.
			String result = settings.getString("WCV1Art","none");
			if (result.equalsIgnoreCase("WCV1Art_control")) {
				INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			} else if (result.equalsIgnoreCase("WCV1Art_swap")) {
				INPUT_XML_FILE_NAME = strCurrentVolume+"_exp.xml";
			} else {
				INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			}
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.manna_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.gold_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("wcv2")) {
			String result = settings.getString("WCV2Swap","none");
			if (result.equalsIgnoreCase("WCV2Swap_control")) {
				INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			} else if (result.equalsIgnoreCase("WCV2Swap_swap")) {
				INPUT_XML_FILE_NAME = strCurrentVolume+"_exp.xml";
			} else {
				INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			}
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.manna_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.gold_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("wcv3")) {
			// wcv3 to wcv6 show life, mana and morale but no gold view.
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.manna_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("wcv4")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.manna_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("wcv5")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.manna_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("wcv6")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.manna_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
		}

		else if (strCurrentVolume.equalsIgnoreCase("acv0")) {
			// The acv volumes load fixed file names and show life, mana and morale.
			INPUT_XML_FILE_NAME = "acv0.xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.manna_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("acv1")) {
			INPUT_XML_FILE_NAME = "acv1.xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.manna_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("acv2")) {
			INPUT_XML_FILE_NAME = "acv2.xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.manna_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("acv3")) {
			INPUT_XML_FILE_NAME = "acv3.xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.manna_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("acv4")) {
			INPUT_XML_FILE_NAME = "acv4.xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.manna_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("acv5")) {
			INPUT_XML_FILE_NAME = "acv5.xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.manna_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
		}

		else if (strCurrentVolume.equalsIgnoreCase("rcv0")) {
			// rcv0 loads its file but shows no stat views.
			INPUT_XML_FILE_NAME = "rcv0.xml";
		} else if (strCurrentVolume.equalsIgnoreCase("rcv1")) {
			// rcv1 to rcv6 show life, morale and gold; rcv4 to rcv6 add favor.
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.gold_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("rcv2")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.gold_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("rcv3")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.gold_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("rcv4")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.gold_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.favor_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("rcv5")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.gold_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.favor_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("rcv6")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.gold_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.favor_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("rcv7")) {
			// rcv7 to rcv9 and racv1 show life, morale and favor without gold.
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.favor_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("rcv8")) {
			INPUT_XML_FILE_NAME = "rcv8.xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.favor_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("rcv9")) {
			INPUT_XML_FILE_NAME = "rcv9.xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.favor_stat)).setVisibility(View.VISIBLE);
		}

		else if (strCurrentVolume.equalsIgnoreCase("racv1")) {
			INPUT_XML_FILE_NAME = "racv1.xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.favor_stat)).setVisibility(View.VISIBLE);
		}


		else if (strCurrentVolume.equalsIgnoreCase("zhv1")) {
			// The zhv volumes mix infection, popularity, cool, humanity, bullets and life, with a
			// different set for each volume.
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.infection_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.popularity_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.humanity_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.bullets_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("zhv2")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.infection_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.humanity_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.bullets_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("zhv3")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.infection_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.humanity_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("zhv4")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.infection_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.humanity_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("zhv5")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.infection_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.humanity_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("zhv6")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.infection_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.humanity_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("zhv7")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.infection_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.humanity_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("zhv8")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.infection_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.humanity_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("zhv9")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.humanity_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("zhv10")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.humanity_stat)).setVisibility(View.VISIBLE);
		}


		else if (strCurrentVolume.equalsIgnoreCase("bbp1")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("bbp2")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
		}

		else if (strCurrentVolume.equalsIgnoreCase("bhc")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.fuel_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.money_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("dcv1")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.rage_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.money_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("dcv2")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.rage_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.money_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("dcv3")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.rage_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.money_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("dcv4")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.rage_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.money_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("pcv1")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.moxie_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.gold_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("ot1")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.moxie_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("scv1")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.heroism_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.fuel_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.money_stat)).setVisibility(View.VISIBLE);
		}

		else if (strCurrentVolume.equalsIgnoreCase("wsv1")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.sanity_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.manna_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("wsv2")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.manna_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("wsv3")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.manna_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("wsv4")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.manna_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("wsv5")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.sanity_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.manna_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("wsv6")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.sanity_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.manna_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("wsv7")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.sanity_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.manna_stat)).setVisibility(View.VISIBLE);
		}

		else if (strCurrentVolume.equalsIgnoreCase("mm1")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.ratings_stat)).setVisibility(View.VISIBLE);
		}

		else if (strCurrentVolume.equalsIgnoreCase("jj1")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.power_stat)).setVisibility(View.VISIBLE);
		}

		else if (strCurrentVolume.equalsIgnoreCase("am1")) {
			INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			((TextView) findViewById(R.id.cool_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.leadership_stat)).setVisibility(View.VISIBLE);
		}


		// 2. OPEN THE XML FILE
		openXML();

		// 3. Return to the first section/chapter of the book, or last section player reached
		try {
			// Exceptions from drawing the section are caught and dropped here; the title below is
			// still set.
			RenderSection(strBookmark);
		} catch (Exception e) {

		}

		// SET ACTION BAR TO VOLUME TITLE
		ActionBar ab = getSupportActionBar();
		// The same title goes to the action bar and is saved as currentVolumeTitle.
		String text = ReturnTitleLookup(strCurrentVolume);
		ab.setTitle(text);

		// SAVE VOLUME TITLE
		settings.edit().putString("currentVolumeTitle", text).apply();


	}

    /**
     * Hides all 19 stat views. StartGame relies on this before showing a volume's own set, so a
     * new stat view needs a line here too.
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
     * Maps a volume code to its display title, ignoring case. Besides volume codes it knows the
     * series code paladins, which OpenNews uses.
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

        // Any code not listed, including an empty one, gets this fallback title.
        return "Undefined book";
    }

    /**
     * Plays the button sound and opens the promo_medieval message rather than starting a volume.
     */
    public void playNextVolumeFromButton(View v){
        StartSoundEffect("button");
        OpenMsg("promo_medieval");
    }

    /**
     * Opens this app's own store listing and records that ratings were shown. That hides the
     * rating button on later score boards and stops the checkpoint rating prompt.
     */
    public void rateGameFromButton(View v){
        StartSoundEffect("button");
        Intent intent=new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + this.getPackageName()));
        startActivity(intent);

        SetRatingShown();
    }

    /**
     * Score board button that opens the start-over screen.
     */
    public void startOverFromButton(View v){
        StartSoundEffect("button");
        OpenStartOverScreen();
    }

    /**
     * Opens a credits page whose address ends with the current volume code.
     */
    public void showCreditsButton(View v){
        StartSoundEffect("button");
        openHyperlink("http://www.studio.example/credits-" + strCurrentVolume);
    }

    /**
     * The handlers from here to the subscription button each open one fixed external page;
     * ShowScoreBoard shows their buttons only for particular volumes.
     */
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

    /**
     * Subscription button; SubscribeMail records bSubscribed as soon as the chooser opens.
     */
    public void openSubscriptionButton(View v){
        StartSoundEffect("button");
        SubscribeMail();
    }

    //Opens the given link in an external viewer
    public void openHyperlink(String link) {
        StartSoundEffect("button");
        // startActivity throws ActivityNotFoundException when no installed app can view the URI,
        // for example a store URI on a device without a store app.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(link));
        startActivity(intent);
    }

    /**
     * Asks before a full restart of the current volume. Yes runs startOver with
     * start_over_current_volume; No only closes the dialog.
     */
    public void startOverConfirm() {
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
     * Toggles the in-game rewarded-video reminders, stored as bShowVideoReminders with a default
     * of true. Turning them off goes through a confirmation dialog, while turning them back on
     * happens at once; in both cases the button text then offers the opposite action.
     */
    public void noAdReminders(View v){
        if(settings.getBoolean("bShowVideoReminders", true)){
            confirmNoReminders();
        }
        else{
            StartSoundEffect("button");
            settings.edit().putBoolean("bShowVideoReminders", true).apply();
            SimpleAlertNotification("Reminders on!", "As rewarded videos become available, you'll see " +
                    "this screen pop up.", "tiny_icon");
            ((Button) findViewById(R.id.videoAdReminderNoMore)).setText("No More Reminders");
        }
    }

    /**
     * Confirmation for switching the reminders off. Only YES writes the preference and relabels
     * the button; the negative button just closes the dialog.
     */
    public void confirmNoReminders() {
        new AlertDialog.Builder(this)
                .setTitle("No More Rewarded Video Reminders?")
                .setMessage("Are you sure you don't want in-game reminders when rewarded videos " +
                        "are available?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        StartSoundEffect("button");
                        settings.edit().putBoolean("bShowVideoReminders", false).apply();
                        SimpleAlertNotification("Reminders off!", "If you want to turn video reminders " +
                                "back on at any time, go to 'Settings' in the main menu.", "tiny_icon");
                        ((Button) findViewById(R.id.videoAdReminderNoMore)).setText("Turn Reminders Back On");
                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Runs in three modes. nextChapter routes a finished volume to the next volume or series.
     * loadCheckPoint and LastChoice restore a saved state and redraw it. Any other value, such as
     * start_over_current_volume, resets the volume's stats to their starting values and renders
     * its intro section.
     */
    public void startOver(String strType){
        if(strType.equalsIgnoreCase("nextChapter"))
        {
            // At a series end the player is sent, in order, to an unfinished sibling series, to
            // the news screen for the first unfinished volume in arrayVolumes order, or to the
            // paladins news if highScorech1 is saved. Example: if wcv1 and racv1 are done and
            // every volume before acv1 in the list is done but acv1 is not, finishing rcv9 opens
            // news for acv1.
            if(strCurrentVolume.equalsIgnoreCase("rcv9"))
            {
                boolean bRCWC1 = CheckChapterCompletion("wcv1");

                if(!bRCWC1)
                {
                    //go to rc to wc
                    OpenNextSeries("wc_from_rc");
                    return;
                }

                boolean bRCRAC1 = CheckChapterCompletion("racv1");

                if(!bRCRAC1)
                {
                    //go to rac
                    OpenNextSeries("rac_from_rc");
                    return;
                }

                // CheckChapterCompletion treats a volume as finished once its high score exists,
                // so the loop stops at the first volume never completed.
                for (String strVolume:arrayVolumes){
                    boolean bIsVolumeCompleted = CheckChapterCompletion(strVolume);
                    if(!bIsVolumeCompleted)
                    {
                        //go to newvolume
                        OpenNews(strVolume);
                        return;
                    }
                }
                if(settings.getInt("highScorech1", -999) != -999){
                    OpenNews("paladins");
                    return;
                }
            }

            else if(strCurrentVolume.equalsIgnoreCase("racv1"))
            {
                for (String strVolume:arrayVolumes){
                    boolean bIsVolumeCompleted = CheckChapterCompletion(strVolume);
                    if(!bIsVolumeCompleted)
                    {
                        //go to newvolume
                        OpenNews(strVolume);
                        return;
                    }
                }

                if(settings.getInt("highScorech1", -999) != -999){
                    OpenNews("paladins");
                    return;
                }
            }

            // wcv6 and acv5 are handled here, before the chain below. Their chain entries run only
            // when every check in this block passes without returning.
            if(strCurrentVolume.equalsIgnoreCase("wcv6"))
            {
                boolean bRCWC1 = CheckChapterCompletion("acv0");

                if(!bRCWC1)
                {
                    //go to ac from wc
                    OpenNextSeries("ac_from_wc");
                    return;
                }

                for (String strVolume:arrayVolumes){
                    boolean bIsVolumeCompleted = CheckChapterCompletion(strVolume);
                    if(!bIsVolumeCompleted)
                    {
                        //go to newvolume
                        OpenNews(strVolume);
                        return;
                    }
                }
                if(settings.getInt("highScorech1", -999) != -999){
                    OpenNews("paladins");
                    return;
                }
            }


            if(strCurrentVolume.equalsIgnoreCase("acv5"))
            {
                boolean bRCWC1 = CheckChapterCompletion("rcv1");

                if(!bRCWC1)
                {
                    //go to rc from ac
                    OpenNextSeries("rc_from_ac");
                    return;
                }

                for (String strVolume:arrayVolumes){
                    boolean bIsVolumeCompleted = CheckChapterCompletion(strVolume);
                    if(!bIsVolumeCompleted)
                    {
                        //go to newvolume
                        OpenNews(strVolume);
                        return;
                    }
                }
                if(settings.getInt("highScorech1", -999) != -999){
                    OpenNews("paladins");
                    return;
                }
            }


            // The chain offers the next volume of the same series through CheckVolumePurchase,
            // which starts it or asks to unlock it. A volume without an entry, and rcv9 or racv1
            // once every check above passes, leaves this block and reaches the restart code below,
            // which starts the current volume over from intro.
            if(strCurrentVolume.equalsIgnoreCase("wcv1"))
            {
                //Check to see if they have purchased wcv2
                String strVolumeName = "wcv2";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("wcv2"))
            {
                // Check to see if they have purchased wcv3
                String strVolumeName = "wcv3";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("wcv3"))
            {
                //Check to see if they have purchased wcv4
                String strVolumeName = "wcv4";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("wcv4"))
            {
                //Check to see if they have purchased wcv5
                String strVolumeName = "wcv5";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("wcv5"))
            {
                //Check to see if they have purchased wcv6
                String strVolumeName = "wcv6";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("wcv6"))
            {
                //Check to see if they have purchased acv0
                String strVolumeName = "acv0";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("acv0"))
            {
                //Check to see if they have purchased acv1
                String strVolumeName = "acv1";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("acv1"))
            {
                //Check to see if they have purchased acv2
                String strVolumeName = "acv2";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("acv2"))
            {
                //Check to see if they have purchased acv3
                String strVolumeName = "acv3";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("acv3"))
            {
                //Check to see if they have purchased acv4
                String strVolumeName = "acv4";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("acv4"))
            {
                //Check to see if they have purchased acv5
                String strVolumeName = "acv5";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("acv5"))
            {
                //Check to see if they have purchased rcv1
                String strVolumeName = "rcv1";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("rcv1"))
            {
                //Check to see if they have purchased rcv2
                String strVolumeName = "rcv2";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("rcv2"))
            {
                //Check to see if they have purchased rcv3
                String strVolumeName = "rcv3";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("rcv3"))
            {
                //Check to see if they have purchased rcv4
                String strVolumeName = "rcv4";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("rcv4"))
            {
                //Check to see if they have purchased rcv5
                String strVolumeName = "rcv5";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("rcv5"))
            {
                //Check to see if they have purchased rcv6
                String strVolumeName = "rcv6";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("rcv6"))
            {
                //Check to see if they have purchased rcv7
                String strVolumeName = "rcv7";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("rcv7"))
            {
                //Check to see if they have purchased rcv8
                String strVolumeName = "rcv8";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("rcv8"))
            {
                //Check to see if they have purchased rcv9
                String strVolumeName = "rcv9";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            //ZHEN VOLUMES

            else if(strCurrentVolume.equalsIgnoreCase("zhv1"))
            {
                //Check to see if they have purchased zhv2
                String strVolumeName = "zhv2";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("zhv2"))
            {
                //Check to see if they have purchased zhv3
                String strVolumeName = "zhv3";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("zhv3"))
            {
                //Check to see if they have purchased zhv4
                String strVolumeName = "zhv4";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("zhv4"))
            {
                //Check to see if they have purchased zhv5
                String strVolumeName = "zhv5";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("zhv5"))
                    {
        //Check to see if they have purchased zhv6
        String strVolumeName = "zhv6";
        CheckVolumePurchase(strVolumeName);
        return;
    }
            else if(strCurrentVolume.equalsIgnoreCase("zhv6"))
            {
                //Check to see if they have purchased zhv7
                String strVolumeName = "zhv7";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("zhv7"))
            {
                //Check to see if they have purchased zhv8
                String strVolumeName = "zhv8";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("zhv8"))
            {
                //Check to see if they have purchased zhv9
                String strVolumeName = "zhv9";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("zhv9"))
            {
                //Check to see if they have purchased zhv10
                String strVolumeName = "zhv10";
                CheckVolumePurchase(strVolumeName);
                return;
            }

            //BBP

            else if(strCurrentVolume.equalsIgnoreCase("bbp1"))
            {
                //Check to see if they have purchased bbp2
                String strVolumeName = "bbp2";
                CheckVolumePurchase(strVolumeName);
                return;
            }

            //DCV

            else if(strCurrentVolume.equalsIgnoreCase("dcv1"))
            {
                //Check to see if they have purchased dcv2
                String strVolumeName = "dcv2";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("dcv2"))
            {
                //Check to see if they have purchased dcv3
                String strVolumeName = "dcv3";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("dcv3"))
            {
                //Check to see if they have purchased dcv4
                String strVolumeName = "dcv4";
                CheckVolumePurchase(strVolumeName);
                return;
            }

            //WSV

            else if(strCurrentVolume.equalsIgnoreCase("wsv1"))
            {
                //Check to see if they have purchased wsv2
                String strVolumeName = "wsv2";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("wsv2"))
            {
                //Check to see if they have purchased wsv3
                String strVolumeName = "wsv3";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("wsv3"))
            {
                //Check to see if they have purchased wsv4
                String strVolumeName = "wsv4";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("wsv4"))
            {
                //Check to see if they have purchased wsv5
                String strVolumeName = "wsv5";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("wsv5"))
            {
                //Check to see if they have purchased wsv6
                String strVolumeName = "wsv6";
                CheckVolumePurchase(strVolumeName);
                return;
            }
            else if(strCurrentVolume.equalsIgnoreCase("wsv6"))
            {
                //Check to see if they have purchased wsv7
                String strVolumeName = "wsv7";
                CheckVolumePurchase(strVolumeName);
                return;
            }

        }
        else if (strType.equalsIgnoreCase("loadCheckPoint")) {
            // The first save writes the in-memory counters, among them the death counts that
            // LoadAllStatsIntoMemory reads back, so none are lost. The second save makes the
            // loaded checkpoint state the current save. strCurrentVolume is kept, because a
            // non-empty prefix does not reload it.
            saveGame(strBookmark,"");
            LoadAllStatsIntoMemory("CP");
            saveGame(strBookmark,"");
            openReading();


            try {
                // bBegin is false here after any earlier render, so the checkpoint section's
                // attributes apply again. Because the checkpoint was stored before they were first
                // applied, the player ends with the same stats as on first entering the section.
                RenderSection(strBookmark);
            } catch (Exception e) {
                SimpleAlertNotification("Error loading checkpoint", "Sorry, there was an issue loading this checkpoint. Please start over from the main menu (tap screen for menu).", "warning");
            }

            // Every restore refills the volume's available luck to iLuckAvailableDefault, which is
            // 3.
            settings.edit().putInt("iLuckAvailable" + strCurrentVolume, iLuckAvailableDefault).apply();


            return;

        }
        else if (strType.equalsIgnoreCase("LastChoice")) {
            // Loads the LastChoice copy, which holds the stats as saved after that section's
            // attributes were applied. The onResume caller sets bBegin, so they are not applied a
            // second time.
            LoadAllStatsIntoMemory("LastChoice");
            saveGame(strBookmark,"");
            openReading();
            // As with the checkpoint, a render failure is logged and shown in an alert.
            try {
                RenderSection(strBookmark);
            } catch (Exception e) {
                Log.e("Section:", strBookmark);
                Log.e("strType:", "LastChoice");
                SimpleAlertNotification("Error loading last choice", "Sorry, there was an issue loading your last choice. Please start over from the main menu (tap screen for menu).", "warning");
            }
            settings.edit().putInt("iLuckAvailable" + strCurrentVolume, iLuckAvailableDefault).apply();
            return;

        }


        /* Reset the starting stats of the current volume */
        if (strCurrentVolume.equalsIgnoreCase("wcv1")) {

            // Only the stats a volume uses are reset; the others keep their current values, so
            // after a restart of wcv3 dGold still holds what it held before. Volumes without a
            // branch, such as the zhv ones, keep all their stats.
            dLife = dStartingLife_WCV1;
            dManna = dStartingManna_WCV1;
            dGold = dStartingGold_WCV1;
            dMorale = dStartingMorale_WCV1;

        } else if (strCurrentVolume.equalsIgnoreCase("wcv2")) {

            dLife = dStartingLife_WCV2;
            dManna = dStartingManna_WCV2;
            dGold = dStartingGold_WCV2;
            dMorale = dStartingMorale_WCV2;

        } else if (strCurrentVolume.equalsIgnoreCase("wcv3")) {

            dLife = dStartingLife_WCV3;
            dManna = dStartingManna_WCV3;
            dMorale = dStartingMorale_WCV3;

        } else if (strCurrentVolume.equalsIgnoreCase("wcv4")) {

            dLife = dStartingLife_WCV4;
            dManna = dStartingManna_WCV4;
            dMorale = dStartingMorale_WCV4;

        } else if (strCurrentVolume.equalsIgnoreCase("wcv5")) {

            dLife = dStartingLife_WCV5;
            dManna = dStartingManna_WCV5;
            dMorale = dStartingMorale_WCV5;

        } else if (strCurrentVolume.equalsIgnoreCase("wcv6")) {

            dLife = dStartingLife_WCV6;
            dManna = dStartingManna_WCV6;
            dMorale = dStartingMorale_WCV6;

        } else if (strCurrentVolume.equalsIgnoreCase("acv0")) {

            dLife = dStartingLife_ACV0;
            dManna = dStartingManna_ACV0;
            dMorale = dStartingMorale_ACV0;

        } else if (strCurrentVolume.equalsIgnoreCase("acv1")) {

            dLife = dStartingLife_ACV1;
            dManna = dStartingManna_ACV1;
            dMorale = dStartingMorale_ACV1;

        } else if (strCurrentVolume.equalsIgnoreCase("acv2")) {

            dLife = dStartingLife_ACV2;
            dManna = dStartingManna_ACV2;
            dMorale = dStartingMorale_ACV2;

        } else if (strCurrentVolume.equalsIgnoreCase("acv3")) {

            dLife = dStartingLife_ACV3;
            dManna = dStartingManna_ACV3;
            dMorale = dStartingMorale_ACV3;

        } else if (strCurrentVolume.equalsIgnoreCase("acv4")) {

            dLife = dStartingLife_ACV4;
            dManna = dStartingManna_ACV4;
            dMorale = dStartingMorale_ACV4;

        } else if (strCurrentVolume.equalsIgnoreCase("acv5")) {

            dLife = dStartingLife_ACV5;
            dManna = dStartingManna_ACV5;
            dMorale = dStartingMorale_ACV5;



        } else if (strCurrentVolume.equalsIgnoreCase("rcv1")) {

            dLife = dStartingLife_RCV1;
            dGold = dStartingGold_RCV1;
            dMorale = dStartingMorale_RCV1;
        } else if (strCurrentVolume.equalsIgnoreCase("rcv2")) {

            dLife = dStartingLife_RCV2;
            dGold = dStartingGold_RCV2;
            dMorale = dStartingMorale_RCV2;
        } else if (strCurrentVolume.equalsIgnoreCase("rcv3")) {

            dLife = dStartingLife_RCV3;
            dGold = dStartingGold_RCV3;
            dMorale = dStartingMorale_RCV3;
        } else if (strCurrentVolume.equalsIgnoreCase("rcv4")) {

            dLife = dStartingLife_RCV4;
            dGold = dStartingGold_RCV4;
            dMorale = dStartingMorale_RCV4;
            dFavor = dStartingFavor_RCV4;
        } else if (strCurrentVolume.equalsIgnoreCase("rcv5")) {

            dLife = dStartingLife_RCV5;
            dGold = dStartingGold_RCV5;
            dMorale = dStartingMorale_RCV5;
            dFavor = dStartingFavor_RCV5;
        } else if (strCurrentVolume.equalsIgnoreCase("rcv6")) {

            dLife = dStartingLife_RCV6;
            dGold = dStartingGold_RCV6;
            dMorale = dStartingMorale_RCV6;
            dFavor = dStartingFavor_RCV6;
        } else if (strCurrentVolume.equalsIgnoreCase("rcv7")) {

            dLife = dStartingLife_RCV7;
            dMorale = dStartingMorale_RCV7;
            dFavor = dStartingFavor_RCV7;
        } else if (strCurrentVolume.equalsIgnoreCase("rcv8")) {

            dLife = dStartingLife_RCV8;
            dMorale = dStartingMorale_RCV8;
            dFavor = dStartingFavor_RCV8;
        } else if (strCurrentVolume.equalsIgnoreCase("rcv9")) {

            dLife = dStartingLife_RCV9;
            dMorale = dStartingMorale_RCV9;
            dFavor = dStartingFavor_RCV9;
        } else if (strCurrentVolume.equalsIgnoreCase("racv1")) {

            dLife = dStartingLife_RACV1;
            dMorale = dStartingMorale_RACV1;
            dFavor = dStartingFavor_RACV1;
        }

        // Points the live save at intro with the starting stats before drawing. RenderSection
        // saves again once intro's own attributes have been applied.
        saveGame("intro","");

        //Open the reading screen and start the game

        openReading();
        // bBegin is false here after any earlier render, so intro's own stat attributes and
        // rewards apply on top of the starting values.
        RenderSection("intro");

        //Reset luck available

        settings.edit().putInt("iLuckAvailable" + strCurrentVolume, iLuckAvailableDefault).apply();

    }



    //START THE GAME!
    public void CheckVolumePurchase(String strCurrentVolume) {

        //if it's a rogue choice volume, bypass the purchase check
        String strCurrentSeries = settings.getString("StartSeries", "none");

        // The parameter hides the field, so the field is set through this. A player whose
        // StartSeries is StartSeries_rogue gets rcv1 without a check. Otherwise the volume starts
        // if it was bought, if the player is premium_ranger, or if it is racv1; every other case
        // opens the unlock prompt. Example: a non-premium player asking for wcv3 without
        // bPurchased_wcv3 sees the prompt.
        if (strCurrentSeries.equalsIgnoreCase("StartSeries_rogue")) {

            // Any code that contains rcv1 matches here; racv1 does not contain it.
            if (strCurrentVolume.contains("rcv1")) {
                this.strCurrentVolume = strCurrentVolume;
                settings.edit().putString("currentVolume", this.strCurrentVolume).apply();
                StartGame();
                return;
            }
        }

        // Purchases are stored per volume as bPurchased_ plus the code, and UnlockVolume writes
        // them.
        boolean bCurrentVolumePurchased = settings.getBoolean("bPurchased_" + strCurrentVolume, false);
        boolean bCurrentVolumePaid = settings.getBoolean("premium_ranger", false);

        if(!bCurrentVolumePurchased){
            if(!bCurrentVolumePaid){
                if(!strCurrentVolume.contains("racv1")){
                    PromptToUnlockVolume(strCurrentVolume);
                    return;
                }
            }
        }

        this.strCurrentVolume = strCurrentVolume;
        settings.edit().putString("currentVolume", this.strCurrentVolume).apply();
        StartGame();

    }

    //return pixels to density pixels
    public int ReturnDP(int pix)
    {
        Resources r = getResources();
        return (int)(pix * r.getDisplayMetrics().density);
    }

    //extract the story text

    public void printSectionContent(NodeList list, String strTagSource) {

        // Walks the section depth first. Text elements (p, large, richtext) are appended to
        // currentText as HTML. Every other recognised element first flushes that text with
        // WriteTightText and then adds its own view, so text and widgets appear in document order.
        // Each element is handled before its children are visited. A death, startOver or stats
        // element returns, which ends this level of the walk, so later siblings are not drawn.
        String strText;

        // Counts the choices within one child list; each recursive call starts its own count.
        int iChoiceCounter = 0;
        LinearLayout layStoryContent = (LinearLayout) findViewById(R.id.layStoryContent);

        //Iterating among all nodes
        for (int i = 0; i < list.getLength(); i++) {
            Node node = list.item(i);

            // If the child node is an element,
            if (node.getNodeType() == Node.ELEMENT_NODE) {

                //If the child node is a paragraph, print the paragraph
                if (node.getNodeName().equals("p")) {

                    strText = node.getTextContent();
                    strText = strText.trim();

                    // Each paragraph ends with two breaks. WriteTightText later trims the last six
                    // characters, so the last paragraph before a widget keeps just one break.
                    currentText += strText + "<br/> <br/>";

                }

                //if the child node is header, print as header
                else if (node.getNodeName().equals("large")) {

                    // large becomes an h3 header and gets no trailing breaks.
                    strText = node.getTextContent();
                    strText = strText.trim();

                    currentText += "<h3>" + strText + "</h3>";

                }

                //if the child node is rich text, print its formatted children
                else if (node.getNodeName().equals("richtext")) {

                    //Do not trim text here! or, it will remove our custom paragraph styling
                    strText = ReturnRichText(node.getChildNodes());

                    // Rich text gets the same two trailing breaks as a paragraph.
                    currentText += strText + "<br/> <br/>";

                }


                //if the child node is a book link, add a button that opens the next book

                else if (node.getNodeName().equals("book")) {


                    // Flushes the text gathered so far, so the button appears after it.
                    WriteTightText(layStoryContent);

                    Element elPassBook = (Element) node;
                    String strBookButtonText = elPassBook.getAttribute("text");

                    Button btnBookButton = new Button(this);
                    LinearLayout.LayoutParams btnLayParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    btnLayParams.setMargins(-5, -5, 0, ReturnDP(buttonBottomSpace));
                    btnBookButton.setLayoutParams(btnLayParams);
                    // The link attribute is kept only to be logged if opening the book fails.
                    btnBookButton.setTag(elPassBook.getAttribute("link"));

                    btnBookButton.setText(strBookButtonText);
                    btnBookButton.setTextColor(Color.parseColor(buttonFontColor));
                    btnBookButton.setBackgroundColor(Color.DKGRAY);
                    btnBookButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            String strChaptLink = (String) v.getTag();


                            //So, ends up starting new series
                            try {

                                StartSoundEffect("button");

                                // The click always switches to rcv1: it saves rcv1 as
                                // currentVolume, and StartGame reads the volume back from that
                                // preference.
                                settings.edit().putString("currentVolume", "rcv1").apply();

                                StartGame();

                            } catch (Exception error) {
                                Log.e("Section of fail:", strBookmark);
                                Log.e("Failed next book opening:", strChaptLink);

                                SimpleToastMsg("Whoops! Opening the next book failed.");

                            }
                        }
                    });

                    layStoryContent.addView(btnBookButton);

                }


                //if the child node is a choice, add a text button with the url hidden
                else if (node.getNodeName().equals("choice")) {

                    WriteTightText(layStoryContent);

                    iChoiceCounter += 1;

                    // A save under the CurrentChoice prefix is made at the second choice of a
                    // list, and again at the fourth and so on, because the count restarts at 0. It
                    // stores this section with the stats its attributes already changed. The next
                    // section's render copies it to LastChoice, so LastChoice always holds the
                    // latest earlier section that offered two or more choices.
                    if (iChoiceCounter> 1){
                        //save the section once it offers more than one choice
                        saveGame(strTagSource, "CurrentChoice");
                        bHasMultipleChoices = true;
                        iChoiceCounter = 0;
                    }


                    Element elNextSection = (Element) node;
                    String strButtonText = elNextSection.getAttribute("text");
                    // The helper returns true when the player meets every requirement of the
                    // choice. The first branch below therefore wires a working button, and the
                    // else branch greys out a choice the player cannot take.
                    boolean bIsDisabled = getChoiceButtonDisabled(elNextSection);

                    Button btnPipeButton = new Button(this);
                    LinearLayout.LayoutParams btnLayParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    btnLayParams.setMargins(-5, -5, 0, ReturnDP(buttonBottomSpace));
                    btnPipeButton.setLayoutParams(btnLayParams);
                    // The tag is the name of the target section's element, which RenderSection
                    // looks up on click.
                    btnPipeButton.setTag(elNextSection.getAttribute("name"));

                    btnPipeButton.setText(strButtonText);
                    btnPipeButton.setTextColor(Color.parseColor(buttonFontColor));
                    btnPipeButton.setBackgroundColor(Color.DKGRAY);

                    if(bIsDisabled){
                        btnPipeButton.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                String strButtonTag = (String) v.getTag();

                                // Each choice taken raises the counter that allows one LastChoice
                                // back-up. It is saved at once so it survives a restart.
                                iChoicesSinceBack += 1;
                                settings.edit().putInt("iChoicesSinceBack", iChoicesSinceBack).apply();

                                try {

                                    StartSoundEffect("button");
                                    // An exception while drawing the target section is only
                                    // logged.
                                    RenderSection(strButtonTag);

                                } catch (Exception error) {
                                    Log.e("Section:", strBookmark);
                                    Log.e("strType:", "Failed choice!");

                                }

                            }
                        });
                    }
                    else{
                        // A choice that fails its requirements stays visible in grey with no click
                        // handler.
                        btnPipeButton.setEnabled(false);
                        btnPipeButton.setBackgroundColor(Color.GRAY);

                    }

                    layStoryContent.addView(btnPipeButton);

                }

                else if (node.getNodeName().equals("image")){

                    WriteTightText(layStoryContent);

                    Element elImage = (Element) node;
                    // Every image element needs a source attribute: getAttributeNode returns null
                    // when the attribute is absent.
                    String strImageSource = elImage.getAttributeNode("source").getNodeValue();
                    ImageView myImage = ReturnScaledImage(strImageSource);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    layoutParams.setMargins(0, 0, 0, ReturnDP(buttonBottomSpace));

                    // The image keeps the full-width sizing set by CreateScaledImage, and a
                    // single-space text line after it serves as a gap.
                    layStoryContent.addView(myImage);

                    WriteText(" ", layStoryContent, fontSize);

                } else if (node.getNodeName().equalsIgnoreCase("death")) {

                    // The death checks read the stats after RenderSection has applied this
                    // section's changes. Example: with 2 life, a section with lifeDown 3 and a
                    // death element takes life to -1 and shows the death scene instead of anything
                    // after that element.
                    if (dLife < 1) {

                        WriteTightText(layStoryContent);

                        ShowDeathScene("lifeZero");
                        return;
                    }

                } else if (node.getNodeName().equalsIgnoreCase("niceDeath")) {

                    if (dLife < 1) {

                        WriteTightText(layStoryContent);

                        ShowDeathScene("niceDeath");
                        return;
                    }

                } else if (node.getNodeName().equalsIgnoreCase("lifeDeath")) {

                    if (dLife < 1) {

                        WriteTightText(layStoryContent);

                        ShowDeathScene("lifeZero");
                        return;
                    }

                } else if (node.getNodeName().equalsIgnoreCase("domination")) {

                    // domination and moraleDeath both test morale below 1 but pass different scene
                    // types, which select different death texts.
                    if (dMorale < 1) {

                        WriteTightText(layStoryContent);

                        ShowDeathScene("domination");
                        return;
                    }

                } else if (node.getNodeName().equalsIgnoreCase("manaDeath")) {

                    if (dManna < 1) {

                        WriteTightText(layStoryContent);

                        ShowDeathScene("manaDeath");
                        return;
                    }

                } else if (node.getNodeName().equalsIgnoreCase("moraleDeath")) {

                    if (dMorale < 1) {

                        WriteTightText(layStoryContent);

                        ShowDeathScene("moraleDeath");
                        return;
                    }

                } else if (node.getNodeName().equalsIgnoreCase("startOver")) {

                    // startOver ends the section unconditionally, with the Continue button and no
                    // death text or skull image.
                    WriteTightText(layStoryContent);

                    ShowDeathScene("startOver");
                    return;

                } else if (node.getNodeName().equalsIgnoreCase("stats")) {

                    WriteTightText(layStoryContent);



                    // The stats element adds a button that opens the volume's score board, and the
                    // walk ends here, so content after it is not drawn.
                    Button myButton = new Button(this);

                    myButton.setText("Show stats for this volume");
                    myButton.setBackgroundColor(Color.DKGRAY);
                    myButton.setTextColor(Color.parseColor(buttonFontColor));

                    LinearLayout.LayoutParams btnLayParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    btnLayParams.setMargins(-5, 0, 0, ReturnDP(buttonBottomSpace));
                    myButton.setLayoutParams(btnLayParams);

                    myButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Opening the score board counts as a choice for the back-up rule.
                            iChoicesSinceBack += 1;
                            ShowStatsRelay();

                        }
                    });
                    layStoryContent.addView(myButton);
                    return;
                }

            } //if the child node is an element,

            // Then loop into all children nodes of current node;
            if (node.hasChildNodes()) {

                // Recursing after an element has been handled also visits the children of p, large
                // and richtext. Their text nodes and formatting elements match no branch, so
                // nothing is drawn twice.
                printSectionContent(node.getChildNodes(), strTagSource);
            }

        } //Iterating among all nodes

    }

	// Drops the last six characters of the current text before writing it
	public void WriteTightText(LinearLayout layout) {
		// Example: text ending with a paragraph's two breaks, <br/> <br/>, loses the trailing
		// space and break and keeps one <br/>. Text of five characters or fewer is written as it
		// is.
		if (this.currentText.length() > 5) {
			this.currentText = this.currentText.substring(0, this.currentText.length() - 6);
		}
		// Both paths print the field's value with the current fontSize.
		WriteText(this.currentText, layout, fontSize);
	}

	/**
	 * Sends the stats request to the current volume's score board. Only the wcv, acv and rcv
	 * volumes and racv1 have one; for any other code nothing happens and the story stays in view.
	 */
	public void ShowStatsRelay() {
		if (strCurrentVolume.equalsIgnoreCase("wcv1")) {
			ShowStatsWCV1();
		} else if (strCurrentVolume.equalsIgnoreCase("wcv2")) {
			ShowStatsWCV2();
		} else if (strCurrentVolume.equalsIgnoreCase("wcv3")) {
			ShowStatsWCV3();
		} else if (strCurrentVolume.equalsIgnoreCase("wcv4")) {
			ShowStatsWCV4();
		} else if (strCurrentVolume.equalsIgnoreCase("wcv5")) {
			ShowStatsWCV5();
		} else if (strCurrentVolume.equalsIgnoreCase("wcv6")) {
			ShowStatsWCV6();
		} else if (strCurrentVolume.equalsIgnoreCase("acv0")) {
			ShowStatsACV0();
		} else if (strCurrentVolume.equalsIgnoreCase("acv1")) {
			ShowStatsACV1();
		} else if (strCurrentVolume.equalsIgnoreCase("acv2")) {
			ShowStatsACV2();
		} else if (strCurrentVolume.equalsIgnoreCase("acv3")) {
			ShowStatsACV3();
		} else if (strCurrentVolume.equalsIgnoreCase("acv4")) {
			ShowStatsACV4();
		} else if (strCurrentVolume.equalsIgnoreCase("acv5")) {
			ShowStatsACV5();
		} else if (strCurrentVolume.equalsIgnoreCase("rcv1")) {
			ShowStatsRCV1();
		} else if (strCurrentVolume.equalsIgnoreCase("rcv2")) {
			ShowStatsRCV2();
		} else if (strCurrentVolume.equalsIgnoreCase("rcv3")) {
			ShowStatsRCV3();
		} else if (strCurrentVolume.equalsIgnoreCase("rcv4")) {
			ShowStatsRCV4();
		} else if (strCurrentVolume.equalsIgnoreCase("rcv5")) {
			ShowStatsRCV5();
		} else if (strCurrentVolume.equalsIgnoreCase("rcv6")) {
			ShowStatsRCV6();
		} else if (strCurrentVolume.equalsIgnoreCase("rcv7")) {
			ShowStatsRCV7();
		} else if (strCurrentVolume.equalsIgnoreCase("rcv8")) {
			ShowStatsRCV8();
		} else if (strCurrentVolume.equalsIgnoreCase("rcv9")) {
			ShowStatsRCV9();
		} else if (strCurrentVolume.equalsIgnoreCase("racv1")) {
			ShowStatsRACV1();
		}
	}

	/**
	 * Each ShowStats method hides the other panels, shows the score board panel, and passes
	 * ShowScoreBoard four scoring stats, five rank thresholds from highest to lowest, and the
	 * intro text. Example for wcv1: morale 20 times 30 is 600, gold 15 times 1 is 15, and 0 deaths
	 * earns the 100 bonus, for a total of 715, which reaches the 700 rank.
	 */
	public void ShowStatsWCV1() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("Loaded with Coin, Slayer of Evil", 900);
		ScoreBoard board1 = new ScoreBoard("Wealthy and Cunning Adventurer", 800);
		ScoreBoard board2 = new ScoreBoard("Adventurer", 700);
		ScoreBoard board3 = new ScoreBoard("Survivor with Nice Teeth", 600);
		ScoreBoard board4 = new ScoreBoard("Wetter of the Trousers", 0);
		// A ScoringStat with showStat false, as in the fourth slot, hides its row. Deaths has
		// multiplier 0, so it adds nothing unless it is 0 and earns the bonus.
		ShowScoreBoard(new ScoringStat("Morale", dMorale, 30, true), new ScoringStat("Gold", dGold, 1, true),
				new ScoringStat("Deaths", dDeaths_WCV1, 0, true), new ScoringStat("", 0, 0, false), board, board1,
				board2, board3, board4,
				"Well played! In only a few hours, tales of your deeds have spread throughout Ring City.", true);
	}

	public void ShowStatsWCV2() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("Deadly and Absurdly Handsome", 750);
		ScoreBoard board1 = new ScoreBoard("Cunning AND Fetching Rogue", 550);
		ScoreBoard board2 = new ScoreBoard("Cunning Rogue", 350);
		ScoreBoard board3 = new ScoreBoard("Survivor with Nice Teeth", 150);
		ScoreBoard board4 = new ScoreBoard("Wetter of the Trousers", 0);
		ShowScoreBoard(new ScoringStat("Morale", dMorale, 30, true), new ScoringStat("Gold", dGold, 1, true),
				new ScoringStat("Deaths", dDeaths_WCV2, 0, true), new ScoringStat("", 0, 0, false), board, board1,
				board2, board3, board4, "Well played! Now you're a fugitive on the trail of your friend's killer.",
				true);
	}

	/**
	 * wcv3 scores only morale and deaths, and the log line records the death count passed in.
	 */
	public void ShowStatsWCV3() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("All-Powerful, Lord of Night", 1050);
		ScoreBoard board1 = new ScoreBoard("Moon's Champion", 750);
		ScoreBoard board2 = new ScoreBoard("Night Stalker", 450);
		ScoreBoard board3 = new ScoreBoard("Survivor with Nice Fangs", 150);
		ScoreBoard board4 = new ScoreBoard("Wetter of the Trousers", 0);
		ScoringStat stat = new ScoringStat("Morale", dMorale, 30, true);
		ScoringStat stat1 = new ScoringStat("Deaths", dDeaths_WCV3, 0, true);
		Log.w("dDeaths stat init", String.valueOf(dDeaths_WCV3));
		ShowScoreBoard(stat, stat1, new ScoringStat("", 0, 0, false), new ScoringStat("", 0, 0, false), board, board1,
				board2, board3, board4, "Well played! Now you're a fugitive on the trail of your friend's killer.",
				true);
	}

	/**
	 * wcv4 weighs morale at 50 per point.
	 */
	public void ShowStatsWCV4() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("All-Powerful, Lord of Night", 950);
		ScoreBoard board1 = new ScoreBoard("Moon's Champion", 650);
		ScoreBoard board2 = new ScoreBoard("Night Stalker", 450);
		ScoreBoard board3 = new ScoreBoard("Survivor with Nice Fangs", 150);
		ScoreBoard board4 = new ScoreBoard("Wetter of the Trousers", 0);
		ShowScoreBoard(new ScoringStat("Morale", dMorale, 50, true), new ScoringStat("Deaths", dDeaths_WCV4, 0, true),
				new ScoringStat("", 0, 0, false), new ScoringStat("", 0, 0, false), board, board1, board2, board3,
				board4,
				"Well played! As a vampire, you have managed to keep your demon from consuming what's left of your humanity while at the same time keeping alive. This is no easy task and tales of your exploits are emerging from the Duke's castle, to Drala's tower, to the swamps of the lizardmen.",
				true);
	}

	/**
	 * Private, unlike the wcv1 to wcv4 versions; ShowStatsRelay calls it.
	 */
	private void ShowStatsWCV5() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("Feared by dragons, loved by virgins", 1050);
		ScoreBoard board1 = new ScoreBoard("Champion for virgins", 750);
		ScoreBoard board2 = new ScoreBoard("Dragon slayer", 550);
		ScoreBoard board3 = new ScoreBoard("Survivor with Nice Fangs", 250);
		ScoreBoard board4 = new ScoreBoard("Wetter of the Trousers", 0);
		ShowScoreBoard(new ScoringStat("Morale", dMorale, 40, true), new ScoringStat("Deaths", dDeaths_WCV5, 0, true),
				new ScoringStat("", 0, 0, false), new ScoringStat("", 0, 0, false), board, board1, board2, board3,
				board4,
				"Well played! As a vampire, you have managed to keep your demon from consuming what's left of your humanity while at the same time keeping alive and SLAYING A DRAGON!",
				true);
	}

	private void ShowStatsWCV6() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("Mortal Admired by the Gods", 800);
		ScoreBoard board1 = new ScoreBoard("Greatest Wizard of Our Time", 650);
		ScoreBoard board2 = new ScoreBoard("Legendary Wizard", 450);
		ScoreBoard board3 = new ScoreBoard("Survivor of Hell", 250);
		ScoreBoard board4 = new ScoreBoard("Hell's Trouser Wetter", 0);
		ShowScoreBoard(new ScoringStat("Morale", dMorale, 30, true), new ScoringStat("Deaths", dDeaths_WCV6, 0, true),
				new ScoringStat("", 0, 0, false), new ScoringStat("", 0, 0, false), board, board1, board2, board3,
				board4,
				"You rule! It has been an epic journey so far. You have come a long way from slaying goblins in the forest and looting ruins. You have completed an evil-smiting rampage--demons, a dragon, and even a ruthless deity has fallen thanks to your wit. While you were at it, you managed to find the love of your life.",
				true);
	}

	/**
	 * The acv boards use four stats: morale times 30, life and mana times 10 each, and deaths.
	 * Example: morale 10, life 5 and mana 4 with one death give 300 + 50 + 40 = 390, which reaches
	 * acv0's 300 threshold and the third rank.
	 */
	private void ShowStatsACV0() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("Azizella, Crusher of Fools", 600);
		ScoreBoard board1 = new ScoreBoard("Beautiful and Clever Monster", 450);
		ScoreBoard board2 = new ScoreBoard("Crafty Demon", 300);
		ScoreBoard board3 = new ScoreBoard("Survivor of the Abyss", 100);
		ScoreBoard board4 = new ScoreBoard("Sad Little Demon", 0);
		ShowScoreBoard(new ScoringStat("Morale", dMorale, 30, true), new ScoringStat("Life", dLife, 10, true),
				new ScoringStat("Mana", dManna, 10, true), new ScoringStat("Deaths", dDeaths_ACV0, 0, true), board,
				board1, board2, board3, board4, "Well played! Another adventure has started!", true);
	}

	private void ShowStatsACV1() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("Azizella, Crusher of Fools", 1100);
		ScoreBoard board1 = new ScoreBoard("Beautiful and Clever Monster", 900);
		ScoreBoard board2 = new ScoreBoard("Crafty Demon", 600);
		ScoreBoard board3 = new ScoreBoard("Survivor of the Abyss", 400);
		ScoreBoard board4 = new ScoreBoard("Sad Little Demon", 0);
		ShowScoreBoard(new ScoringStat("Morale", dMorale, 30, true), new ScoringStat("Life", dLife, 10, true),
				new ScoringStat("Mana", dManna, 10, true), new ScoringStat("Deaths", dDeaths_ACV1, 0, true), board,
				board1, board2, board3, board4,
				"Congratulations, you made it to the end of the first chapter of Azizella's adventure.", true);
	}

	private void ShowStatsACV2() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("Azizella, Crusher of Fools", 400);
		ScoreBoard board1 = new ScoreBoard("Beautiful and Clever Monster", 300);
		ScoreBoard board2 = new ScoreBoard("Crafty Demon", 200);
		ScoreBoard board3 = new ScoreBoard("Survivor of the Abyss", 50);
		ScoreBoard board4 = new ScoreBoard("Sad Little Demon", 0);
		ShowScoreBoard(new ScoringStat("Morale", dMorale, 30, true), new ScoringStat("Life", dLife, 10, true),
				new ScoringStat("Mana", dManna, 10, true), new ScoringStat("Deaths", dDeaths_ACV2, 0, true), board,
				board1, board2, board3, board4, "Well played!", true);
	}

	private void ShowStatsACV3() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("Azizella, Crusher of Fools", 650);
		ScoreBoard board1 = new ScoreBoard("Beautiful and Clever Monster", 450);
		ScoreBoard board2 = new ScoreBoard("Crafty Demon", 250);
		ScoreBoard board3 = new ScoreBoard("Survivor of the Abyss", 50);
		ScoreBoard board4 = new ScoreBoard("Sad Little Demon", 0);
		ShowScoreBoard(new ScoringStat("Morale", dMorale, 30, true), new ScoringStat("Life", dLife, 10, true),
				new ScoringStat("Mana", dManna, 10, true), new ScoringStat("Deaths", dDeaths_ACV3, 0, true), board,
				board1, board2, board3, board4, "Well played!", true);
	}

	private void ShowStatsACV4() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("Azizella, Crusher of Fools", 1000);
		ScoreBoard board1 = new ScoreBoard("Beautiful and Clever Monster", 800);
		ScoreBoard board2 = new ScoreBoard("Crafty Demon", 550);
		ScoreBoard board3 = new ScoreBoard("Survivor of the Abyss", 300);
		ScoreBoard board4 = new ScoreBoard("Sad Little Demon", 0);
		ShowScoreBoard(new ScoringStat("Morale", dMorale, 30, true), new ScoringStat("Life", dLife, 10, true),
				new ScoringStat("Mana", dManna, 10, true), new ScoringStat("Deaths", dDeaths_ACV4, 0, true), board,
				board1, board2, board3, board4, "Well played!", true);
	}

	private void ShowStatsACV5() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("Azizella, Crusher of Fools", 800);
		ScoreBoard board1 = new ScoreBoard("Beautiful and Clever Monster", 600);
		ScoreBoard board2 = new ScoreBoard("Crafty Demon", 400);
		ScoreBoard board3 = new ScoreBoard("Survivor of the Abyss", 200);
		ScoreBoard board4 = new ScoreBoard("Sad Little Demon", 0);
		ShowScoreBoard(new ScoringStat("Morale", dMorale, 30, true), new ScoringStat("Life", dLife, 10, true),
				new ScoringStat("Mana", dManna, 10, true), new ScoringStat("Deaths", dDeaths_ACV5, 0, true), board,
				board1, board2, board3, board4,
				"You made it to the end of Azizella's adventure so far! Nice work! Stay tuned for updates on Azizella's story. Have you played the rogue yet?",
				true);
	}

	/**
	 * The rcv boards score gold as their second stat, at 10 per point in rcv1 to rcv3, 5 in rcv4
	 * and rcv5, and 3 in rcv6. A run without deaths earns only the 50 bonus in these volumes.
	 */
	public void ShowStatsRCV1() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("Fearless, Cunning, and Lovable Rogue!", 500);
		ScoreBoard board1 = new ScoreBoard("Cunning Rogue", 400);
		ScoreBoard board2 = new ScoreBoard("Rogue", 300);
		ScoreBoard board3 = new ScoreBoard("Survivor with Nice Teeth", 200);
		ScoreBoard board4 = new ScoreBoard("Wetter of the Trousers", 0);
		ShowScoreBoard(new ScoringStat("Morale", dMorale, 30, true), new ScoringStat("Gold", dGold, 10, true),
				new ScoringStat("Deaths", dDeaths_RCV1, 0, true), new ScoringStat("", 0, 0, false), board, board1,
				board2, board3, board4, "Nice work playing a rogue!", true);
	}

	public void ShowStatsRCV2() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("Fearless, Cunning, and Lovable Rogue!", 450);
		ScoreBoard board1 = new ScoreBoard("Cunning Rogue", 350);
		ScoreBoard board2 = new ScoreBoard("Rogue", 250);
		ScoreBoard board3 = new ScoreBoard("Survivor with Nice Teeth", 150);
		ScoreBoard board4 = new ScoreBoard("Wetter of the Trousers", 0);
		ShowScoreBoard(new ScoringStat("Morale", dMorale, 30, true), new ScoringStat("Gold", dGold, 10, true),
				new ScoringStat("Deaths", dDeaths_RCV2, 0, true), new ScoringStat("", 0, 0, false), board, board1,
				board2, board3, board4, "Your first adventure out on the streets. Nice!", true);
	}

	public void ShowStatsRCV3() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("Fearless, Cunning, and Lovable Rogue!", 400);
		ScoreBoard board1 = new ScoreBoard("Cunning Rogue", 300);
		ScoreBoard board2 = new ScoreBoard("Rogue", 200);
		ScoreBoard board3 = new ScoreBoard("Survivor with Nice Teeth", 100);
		ScoreBoard board4 = new ScoreBoard("Wetter of the Trousers", 0);
		ShowScoreBoard(new ScoringStat("Morale", dMorale, 30, true), new ScoringStat("Gold", dGold, 10, true),
				new ScoringStat("Deaths", dDeaths_RCV3, 0, true), new ScoringStat("", 0, 0, false), board, board1,
				board2, board3, board4, "You're still alive? Well played!", true);
	}

	/**
	 * From rcv4 on, favor counts 10 per point.
	 */
	public void ShowStatsRCV4() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("Fearless, Cunning, and Lovable Rogue!", 500);
		ScoreBoard board1 = new ScoreBoard("Cunning Rogue", 400);
		ScoreBoard board2 = new ScoreBoard("Rogue", 300);
		ScoreBoard board3 = new ScoreBoard("Survivor with Nice Teeth", 200);
		ScoreBoard board4 = new ScoreBoard("Wetter of the Trousers", 0);
		ShowScoreBoard(new ScoringStat("Morale", dMorale, 30, true), new ScoringStat("Gold", dGold, 5, true),
				new ScoringStat("Favor", dFavor, 10, true), new ScoringStat("Deaths", dDeaths_RCV4, 0, true), board,
				board1, board2, board3, board4, "Well played.", true);
	}

	public void ShowStatsRCV5() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("Fearless, Cunning, and Lovable Rogue!", 550);
		ScoreBoard board1 = new ScoreBoard("Cunning Rogue", 450);
		ScoreBoard board2 = new ScoreBoard("Rogue", 350);
		ScoreBoard board3 = new ScoreBoard("Survivor with Nice Teeth", 250);
		ScoreBoard board4 = new ScoreBoard("Wetter of the Trousers", 0);
		ShowScoreBoard(new ScoringStat("Morale", dMorale, 30, true), new ScoringStat("Gold", dGold, 5, true),
				new ScoringStat("Favor", dFavor, 10, true), new ScoringStat("Deaths", dDeaths_RCV5, 0, true), board,
				board1, board2, board3, board4, "Well played!", true);
	}

	public void ShowStatsRCV6() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("Fearless, Cunning, and Lovable Rogue!", 1050);
		ScoreBoard board1 = new ScoreBoard("Cunning Rogue", 850);
		ScoreBoard board2 = new ScoreBoard("Rogue", 650);
		ScoreBoard board3 = new ScoreBoard("Survivor with Nice Teeth", 350);
		ScoreBoard board4 = new ScoreBoard("Wetter of the Trousers", 0);
		ShowScoreBoard(new ScoringStat("Morale", dMorale, 30, true), new ScoringStat("Gold", dGold, 3, true),
				new ScoringStat("Favor", dFavor, 10, true), new ScoringStat("Deaths", dDeaths_RCV6, 0, true), board,
				board1, board2, board3, board4, "You rule!", true);
	}

	/**
	 * rcv7 to rcv9 drop gold and score favor at 20 and life at 5 per point.
	 */
	public void ShowStatsRCV7() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("Fearless, Cunning, and Lovable Rogue!", 650);
		ScoreBoard board1 = new ScoreBoard("Cunning Rogue", 500);
		ScoreBoard board2 = new ScoreBoard("Rogue", 350);
		ScoreBoard board3 = new ScoreBoard("Survivor with Nice Teeth", 200);
		ScoreBoard board4 = new ScoreBoard("Wetter of the Trousers", 0);
		ShowScoreBoard(new ScoringStat("Morale", dMorale, 30, true), new ScoringStat("Favor", dFavor, 20, true),
				new ScoringStat("Life", dLife, 5, true), new ScoringStat("Deaths", dDeaths_RCV7, 0, true), board,
				board1, board2, board3, board4, "Well played!", true);
	}

    public void ShowStatsRCV8() {
        this.closeAllUI();
        LinearLayout layScoreBoard = (LinearLayout) findViewById(R.id.layScoreBoard);
        layScoreBoard.setVisibility(View.VISIBLE);

        ScoreBoard sbTopLevel = new ScoreBoard("Fearless, Cunning, and Lovable Rogue!", 600);
        ScoreBoard sbSecondLevel = new ScoreBoard("Cunning Rogue", 500);
        ScoreBoard sbThirdLevel = new ScoreBoard("Rogue", 300);
        ScoreBoard sbFourthLevel = new ScoreBoard("Survivor with Nice Teeth", 200);
        ScoreBoard sbLowestLevel = new ScoreBoard("Wetter of the Trousers", 0);
        ScoringStat mFirstStat = new ScoringStat("Morale", dMorale, 30, true);
        ScoringStat mSecondStat = new ScoringStat("Favor", dFavor, 20, true);
        ScoringStat mThirdStat = new ScoringStat("Life", dLife, 5, true);
        ScoringStat mFourthStat = new ScoringStat("Deaths", dDeaths_RCV8, 0, true);
        String strIntroMsg = "Well played!";
        ShowScoreBoard(mFirstStat, mSecondStat, mThirdStat, mFourthStat, sbTopLevel, sbSecondLevel, sbThirdLevel, sbFourthLevel, sbLowestLevel, strIntroMsg, true);
    }

    public void ShowStatsRCV9() {
        this.closeAllUI();
        LinearLayout layScoreBoard = (LinearLayout) findViewById(R.id.layScoreBoard);
        layScoreBoard.setVisibility(View.VISIBLE);

        ScoreBoard sbTopLevel = new ScoreBoard("Fearless, Cunning, and Lovable Rogue!", 800);
        ScoreBoard sbSecondLevel = new ScoreBoard("Cunning Rogue", 600);
        ScoreBoard sbThirdLevel = new ScoreBoard("Rogue", 400);
        ScoreBoard sbFourthLevel = new ScoreBoard("Survivor with Nice Teeth", 200);
        ScoreBoard sbLowestLevel = new ScoreBoard("Wetter of the Trousers", 0);
        ScoringStat mFirstStat = new ScoringStat("Morale", dMorale, 30, true);
        ScoringStat mSecondStat = new ScoringStat("Favor", dFavor, 20, true);
        ScoringStat mThirdStat = new ScoringStat("Life", dLife, 5, true);
        ScoringStat mFourthStat = new ScoringStat("Deaths", dDeaths_RCV9, 0, true);
        String strIntroMsg = "Nicely done! How did you like that one? We enjoyed writing it. :)";
        ShowScoreBoard(mFirstStat, mSecondStat, mThirdStat, mFourthStat, sbTopLevel, sbSecondLevel, sbThirdLevel, sbFourthLevel, sbLowestLevel, strIntroMsg, true);
    }

    /**
     * racv1 scores favor and life at 10 each. It is not in the rcv bonus list, so a run without
     * deaths earns 100.
     */
    public void ShowStatsRACV1() {
        this.closeAllUI();
        LinearLayout layScoreBoard = (LinearLayout) findViewById(R.id.layScoreBoard);
        layScoreBoard.setVisibility(View.VISIBLE);

        ScoreBoard sbTopLevel = new ScoreBoard("Whirlwind of Death, Lover of Nature!", 600);
        ScoreBoard sbSecondLevel = new ScoreBoard("Skilled and Disciplined Ranger", 400);
        ScoreBoard sbThirdLevel = new ScoreBoard("Ranger", 200);
        ScoreBoard sbFourthLevel = new ScoreBoard("Moss-Sucking Forest Savage", 50);
        ScoreBoard sbLowestLevel = new ScoreBoard("Wetter of the Loincloth", 0);
        ScoringStat mFirstStat = new ScoringStat("Morale", dMorale, 30, true);
        ScoringStat mSecondStat = new ScoringStat("Favor", dFavor, 10, true);
        ScoringStat mThirdStat = new ScoringStat("Life", dLife, 10, true);
        ScoringStat mFourthStat = new ScoringStat("Deaths", dDeaths_RACV1, 0, true);
        String strIntroMsg = "You made it to the end of the chapter! Well played.";
        ShowScoreBoard(mFirstStat, mSecondStat, mThirdStat, mFourthStat, sbTopLevel, sbSecondLevel, sbThirdLevel, sbFourthLevel, sbLowestLevel, strIntroMsg, true);
    }

    /**
     * Writes the saved points, coins and luck totals into the score board labels. The coin row is
     * hidden for premium players, whose coins are not tracked.
     */
    @SuppressLint("SetTextI18n")
    private void UpdateScoreboard() {
        int final_points = settings.getInt("points", 0);

        int final_coins = settings.getInt("coins", 0);

        int final_luck = settings.getInt("luck", 0);

        TextView txtSCPoints = (TextView) findViewById(R.id.txtSCPoints);
        txtSCPoints.setText(" " + final_points + " total");

        if (settings.getBoolean("premium_ranger", false) == true) {
            findViewById(R.id.sb_coin_container).setVisibility(View.GONE);
        } else {
            TextView txtSBCoins = (TextView) findViewById(R.id.txtSBCoins);
            txtSBCoins.setText(" " + final_coins + " total");
        }

        //LUCK
        TextView txtSBLuck = (TextView) findViewById(R.id.txtSBLuck);
        txtSBLuck.setText(" " + final_luck + " total");
    }

    /**
     * Fills the four stat rows, sums the score, highlights the rank reached, then updates the high
     * score, rewards and extra buttons. The caller has already made the score board panel visible.
     */
    private void ShowScoreBoard(ScoringStat mFirstStat, ScoringStat mSecondStat, ScoringStat mThirdStat, ScoringStat mFourthStat,
                                ScoreBoard sbTopLevel, ScoreBoard sbSecondLevel, ScoreBoard sbThirdLevel,
                                ScoreBoard sbFourthLevel, ScoreBoard sbLowestLevel,
                                String strIntroMsg, boolean bAllowNextVolume) {

        bShowTotals = false;

        // Shows the totals as they stand before scoring; rewards unlocked below do not update
        // these labels again.
        UpdateScoreboard();
        int iTotalScore = 0;
        LinearLayout layScoreBoard = (LinearLayout) findViewById(R.id.layScoreBoard);
        // All four rows follow the same steps: value, multiplier and their product, with the
        // Deaths bonus replacing the product when no death was counted.
        if (mFirstStat.showStat) {
            TextView ScoreBoardFirstScore = (TextView) layScoreBoard.findViewById(R.id.txtFirstScore);
            TextView ScoreBoardFirstScoreMult = (TextView) layScoreBoard.findViewById(R.id.txtFirstScoreMult);
            TextView ScoreBoardFirstScoreTotal = (TextView) layScoreBoard.findViewById(R.id.txtFirstScoreTotal);
            TextView ScoreBoardFirstScoreTitle = (TextView) layScoreBoard.findViewById(R.id.txtFirstScoreTitle);
            ScoreBoardFirstScoreMult.setText("x " + String.valueOf(mFirstStat.multiplier));
            ScoreBoardFirstScore.setText(String.valueOf(mFirstStat.value));
            iTotalScore += mFirstStat.value * mFirstStat.multiplier;
            ScoreBoardFirstScoreTotal.setText(String.valueOf(mFirstStat.value * mFirstStat.multiplier));
            ScoreBoardFirstScoreTitle.setText(mFirstStat.name);
            // A Deaths stat of 0 replaces its row total with a bonus: 50 for the rcv volumes and
            // am1, 100 for any other volume. It also unlocks the untouchable reward, which pays
            // only once.
            if (mFirstStat.name.equalsIgnoreCase("Deaths") && mFirstStat.value == 0) {
                int bonus;
                if (strCurrentVolume.equalsIgnoreCase("rcv1") || strCurrentVolume.equalsIgnoreCase("rcv2") ||
                        strCurrentVolume.equalsIgnoreCase("rcv3") || strCurrentVolume.equalsIgnoreCase("rcv4") ||
                        strCurrentVolume.equalsIgnoreCase("rcv5") || strCurrentVolume.equalsIgnoreCase("rcv6") ||
                        strCurrentVolume.equalsIgnoreCase("rcv7") || strCurrentVolume.equalsIgnoreCase("rcv8") ||
                        strCurrentVolume.equalsIgnoreCase("rcv9") || strCurrentVolume.equalsIgnoreCase("am1")) {
                    bonus = 50;
                } else {
                    bonus = 100;
                }
                ScoreBoardFirstScoreTotal.setText(Integer.toString(bonus));
                ScoreBoardFirstScoreMult.setText("Bonus!");
                CheckReward("untouchable");
                iTotalScore += bonus;
            }
            TableRow rowFirstScore = (TableRow) layScoreBoard.findViewById(R.id.rowFirstScore);
            rowFirstScore.setVisibility(View.VISIBLE);
        } else {
            TableRow rowFirstScore = (TableRow) layScoreBoard.findViewById(R.id.rowFirstScore);
            rowFirstScore.setVisibility(View.GONE);
        }
        if (mSecondStat.showStat) {
            TextView ScoreBoardSecondScore = (TextView) layScoreBoard.findViewById(R.id.txtSecondScore);
            TextView ScoreBoardSecondScoreMult = (TextView) layScoreBoard.findViewById(R.id.txtSecondScoreMult);
            TextView ScoreBoardSecondScoreTotal = (TextView) layScoreBoard.findViewById(R.id.txtSecondScoreTotal);
            TextView ScoreBoardSecondScoreTitle = (TextView) layScoreBoard.findViewById(R.id.txtSecondScoreTitle);
            ScoreBoardSecondScoreMult.setText("x " + String.valueOf(mSecondStat.multiplier));
            ScoreBoardSecondScore.setText(String.valueOf(mSecondStat.value));
            iTotalScore += mSecondStat.value * mSecondStat.multiplier;
            ScoreBoardSecondScoreTotal.setText(String.valueOf(mSecondStat.value * mSecondStat.multiplier));
            ScoreBoardSecondScoreTitle.setText(mSecondStat.name);
            if (mSecondStat.name.equalsIgnoreCase("Deaths") && mSecondStat.value == 0) {
                int bonus;
                if (strCurrentVolume.equalsIgnoreCase("rcv1") || strCurrentVolume.equalsIgnoreCase("rcv2") ||
                        strCurrentVolume.equalsIgnoreCase("rcv3") || strCurrentVolume.equalsIgnoreCase("rcv4") ||
                        strCurrentVolume.equalsIgnoreCase("rcv5") || strCurrentVolume.equalsIgnoreCase("rcv6") ||
                        strCurrentVolume.equalsIgnoreCase("rcv7") || strCurrentVolume.equalsIgnoreCase("rcv8") ||
                        strCurrentVolume.equalsIgnoreCase("rcv9") || strCurrentVolume.equalsIgnoreCase("am1")) {
                    bonus = 50;
                } else {
                    bonus = 100;
                }
                ScoreBoardSecondScoreTotal.setText(Integer.toString(bonus));
                ScoreBoardSecondScoreMult.setText("Bonus!");
                iTotalScore += bonus;
                CheckReward("untouchable");
            }
            TableRow rowSecondScore = (TableRow) layScoreBoard.findViewById(R.id.rowSecondScore);
            rowSecondScore.setVisibility(View.VISIBLE);
        } else {
            TableRow rowSecondScore = (TableRow) layScoreBoard.findViewById(R.id.rowSecondScore);
            rowSecondScore.setVisibility(View.GONE);
        }
        if (mThirdStat.showStat) {
            TextView ScoreBoardThirdScore = (TextView) layScoreBoard.findViewById(R.id.txtThirdScore);
            TextView ScoreBoardThirdScoreMult = (TextView) layScoreBoard.findViewById(R.id.txtThirdScoreMult);
            TextView ScoreBoardThirdScoreTotal = (TextView) layScoreBoard.findViewById(R.id.txtThirdScoreTotal);
            TextView ScoreBoardThirdScoreTitle = (TextView) layScoreBoard.findViewById(R.id.txtThirdScoreTitle);
            ScoreBoardThirdScoreMult.setText("x " + String.valueOf(mThirdStat.multiplier));
            ScoreBoardThirdScore.setText(String.valueOf(mThirdStat.value));
            iTotalScore += mThirdStat.value * mThirdStat.multiplier;
            ScoreBoardThirdScoreTotal.setText(String.valueOf(mThirdStat.value * mThirdStat.multiplier));
            ScoreBoardThirdScoreTitle.setText(mThirdStat.name);
            if (mThirdStat.name.equalsIgnoreCase("Deaths") && mThirdStat.value == 0) {
                int bonus;
                if (strCurrentVolume.equalsIgnoreCase("rcv1") || strCurrentVolume.equalsIgnoreCase("rcv2") ||
                        strCurrentVolume.equalsIgnoreCase("rcv3") || strCurrentVolume.equalsIgnoreCase("rcv4") ||
                        strCurrentVolume.equalsIgnoreCase("rcv5") || strCurrentVolume.equalsIgnoreCase("rcv6") ||
                        strCurrentVolume.equalsIgnoreCase("rcv7") || strCurrentVolume.equalsIgnoreCase("rcv8") ||
                        strCurrentVolume.equalsIgnoreCase("rcv9") || strCurrentVolume.equalsIgnoreCase("am1")) {
                    bonus = 50;
                } else {
                    bonus = 100;
                }
                ScoreBoardThirdScoreTotal.setText(Integer.toString(bonus));
                ScoreBoardThirdScoreMult.setText("Bonus!");
                iTotalScore += bonus;
                CheckReward("untouchable");
            }
            TableRow rowThirdScore = (TableRow) layScoreBoard.findViewById(R.id.rowThirdScore);
            rowThirdScore.setVisibility(View.VISIBLE);
        } else {
            TableRow rowThirdScore = (TableRow) layScoreBoard.findViewById(R.id.rowThirdScore);
            rowThirdScore.setVisibility(View.GONE);
        }
        if (mFourthStat.showStat) {
            TextView ScoreBoardFourthScore = (TextView) layScoreBoard.findViewById(R.id.txtFourthScore);
            TextView ScoreBoardFourthScoreMult = (TextView) layScoreBoard.findViewById(R.id.txtFourthScoreMult);
            TextView ScoreBoardFourthScoreTotal = (TextView) layScoreBoard.findViewById(R.id.txtFourthScoreTotal);
            TextView ScoreBoardFourthScoreTitle = (TextView) layScoreBoard.findViewById(R.id.txtFourthScoreTitle);
            ScoreBoardFourthScoreMult.setText("x " + String.valueOf(mFourthStat.multiplier));
            ScoreBoardFourthScore.setText(String.valueOf(mFourthStat.value));
            iTotalScore += mFourthStat.value * mFourthStat.multiplier;
            ScoreBoardFourthScoreTotal.setText(String.valueOf(mFourthStat.value * mFourthStat.multiplier));
            ScoreBoardFourthScoreTitle.setText(mFourthStat.name);
            if (mFourthStat.name.equalsIgnoreCase("Deaths") && mFourthStat.value == 0) {
                int bonus;
                if (strCurrentVolume.equalsIgnoreCase("rcv1") || strCurrentVolume.equalsIgnoreCase("rcv2") ||
                        strCurrentVolume.equalsIgnoreCase("rcv3") || strCurrentVolume.equalsIgnoreCase("rcv4") ||
                        strCurrentVolume.equalsIgnoreCase("rcv5") || strCurrentVolume.equalsIgnoreCase("rcv6") ||
                        strCurrentVolume.equalsIgnoreCase("rcv7") || strCurrentVolume.equalsIgnoreCase("rcv8") ||
                        strCurrentVolume.equalsIgnoreCase("rcv9") || strCurrentVolume.equalsIgnoreCase("am1")) {
                    bonus = 50;
                } else {
                    bonus = 100;
                }
                ScoreBoardFourthScoreTotal.setText(Integer.toString(bonus));
                ScoreBoardFourthScoreMult.setText("Bonus!");
                iTotalScore += bonus;
                CheckReward("untouchable");
            }
            TableRow rowFourthScore = (TableRow) layScoreBoard.findViewById(R.id.rowFourthScore);
            rowFourthScore.setVisibility(View.VISIBLE);
        } else {
            TableRow rowFourthScore = (TableRow) layScoreBoard.findViewById(R.id.rowFourthScore);
            rowFourthScore.setVisibility(View.GONE);
        }
        // iTotalScore now holds the sum of the shown products plus any bonus.
        TextView ScoreBoardFinalTotal = (TextView) layScoreBoard.findViewById(R.id.txtFinalTotal);
        ScoreBoardFinalTotal.setText(String.valueOf(iTotalScore));
        TextView txtLevel1 = (TextView) layScoreBoard.findViewById(R.id.txtLevel1);
        TextView txtLevel1Score = (TextView) layScoreBoard.findViewById(R.id.txtLevel1Score);
        TextView txtLevel2 = (TextView) layScoreBoard.findViewById(R.id.txtLevel2);
        TextView txtLevel2Score = (TextView) layScoreBoard.findViewById(R.id.txtLevel2Score);
        TextView txtLevel3 = (TextView) layScoreBoard.findViewById(R.id.txtLevel3);
        TextView txtLevel3Score = (TextView) layScoreBoard.findViewById(R.id.txtLevel3Score);
        TextView txtLevel4 = (TextView) layScoreBoard.findViewById(R.id.txtLevel4);
        TextView txtLevel4Score = (TextView) layScoreBoard.findViewById(R.id.txtLevel4Score);
        TextView txtLevel5 = (TextView) layScoreBoard.findViewById(R.id.txtLevel5);
        TextView txtLevel5Score = (TextView) layScoreBoard.findViewById(R.id.txtLevel5Score);

        txtLevel1.setText(sbTopLevel.title);
        txtLevel1Score.setText(String.valueOf(sbTopLevel.minValue) + "+");
        txtLevel2.setText(sbSecondLevel.title);
        txtLevel2Score.setText(String.valueOf(sbSecondLevel.minValue) + "+");
        txtLevel3.setText(sbThirdLevel.title);
        txtLevel3Score.setText(String.valueOf(sbThirdLevel.minValue) + "+");
        txtLevel4.setText(sbFourthLevel.title);
        txtLevel4Score.setText(String.valueOf(sbFourthLevel.minValue) + "+");
        txtLevel5.setText(sbLowestLevel.title);
        // The lowest level is labelled as below the fourth level's threshold, since the lowest
        // level's own minimum is 0.
        txtLevel5Score.setText("< " + String.valueOf(sbFourthLevel.minValue));

        TableRow row = (TableRow) layScoreBoard.findViewById(R.id.row1);
        row.setBackgroundColor(Color.TRANSPARENT);
        row = (TableRow) layScoreBoard.findViewById(R.id.row2);
        row.setBackgroundColor(Color.TRANSPARENT);
        row = (TableRow) layScoreBoard.findViewById(R.id.row3);
        row.setBackgroundColor(Color.TRANSPARENT);
        row = (TableRow) layScoreBoard.findViewById(R.id.row4);
        row.setBackgroundColor(Color.TRANSPARENT);
        row = (TableRow) layScoreBoard.findViewById(R.id.row5);
        row.setBackgroundColor(Color.TRANSPARENT);
        String strRank;
        String title;
        // Ranks are tested from the top, so the first threshold the score reaches wins. crushed_it
        // needs the excess over the top threshold to be more than 30% of that threshold: with a
        // top of 900, a score above 1170.
        if (iTotalScore >= sbTopLevel.minValue) {
            row = (TableRow) layScoreBoard.findViewById(R.id.row1);
            title = sbTopLevel.title;
            strRank = "Highest rank!";
            if ((iTotalScore - sbTopLevel.minValue) > sbTopLevel.minValue * .3) {
                CheckReward("crushed_it");

            }
        } else if (iTotalScore >= sbSecondLevel.minValue) {
            row = (TableRow) layScoreBoard.findViewById(R.id.row2);
            title = sbSecondLevel.title;
            strRank = "2nd";
        } else if (iTotalScore >= sbThirdLevel.minValue) {
            row = (TableRow) layScoreBoard.findViewById(R.id.row3);
            title = sbThirdLevel.title;
            strRank = "3rd";
        } else if (iTotalScore >= sbFourthLevel.minValue) {
            row = (TableRow) layScoreBoard.findViewById(R.id.row4);
            title = sbFourthLevel.title;
            strRank = "4th";
        } else {
            row = (TableRow) layScoreBoard.findViewById(R.id.row5);
            title = sbLowestLevel.title;
            strRank = "Lowest rank";
        }
        // Opaque dark green marks the row of the rank reached; all five rows were reset to
        // transparent above.
        row.setBackgroundColor(0xff007711);

        strIntroMsg = strIntroMsg + " Your total score is " + String.valueOf(iTotalScore) + ", earning you the reputation of...";
        TextView txtScoreBoardMsg = (TextView) findViewById(R.id.txtScoreBoardMsg);
        txtScoreBoardMsg.setText(strIntroMsg);
        TextView txtRankTitle = (TextView) findViewById(R.id.txtRankTitle);
        txtRankTitle.setText(title);

        // Hidden first, then shown when the caller allows a next volume; every ShowStats method
        // passes true.
        Button btnNextVolume = (Button) findViewById(R.id.button_next_volume);
        btnNextVolume.setVisibility(View.GONE);
        if (bAllowNextVolume) {
            btnNextVolume.setVisibility(View.VISIBLE);
        }

        // Checks and saves the high score before the rating and promotion views below are set.
        CheckAndSaveHighScore(iTotalScore, strRank, title);

        CheckFinalStats();

        // The rating plug and button appear until the player has rated or chosen Never; the later
        // check hides the button again once ratings have been shown.
        if (RatingsHaveBeenShown() == false) {
            TextView txtStatMsgEndShamelessPlug = (TextView) layScoreBoard.findViewById(R.id.txtStatMsgEndShamelessPlug);

            txtStatMsgEndShamelessPlug.setVisibility(View.VISIBLE);
            Button btnRateTheBooks = (Button) layScoreBoard.findViewById(R.id.button_prompt_for_rating);
            btnRateTheBooks.setVisibility(View.VISIBLE);

        }

        // Players who did not start with the rogue series see the library promotion only on the
        // rcv9 board. For rogue-start players these views keep their layout state.
        String strStartSeries = settings.getString("StartSeries", "none");

        if (!strStartSeries.equalsIgnoreCase("StartSeries_rogue")) {
            TextView txtGetLibrary = (TextView) layScoreBoard.findViewById(R.id.txtGetLibrary);
            TextView btnGetLibrary = (TextView) layScoreBoard.findViewById(R.id.button_get_library);
            btnGetLibrary.setVisibility(View.GONE);
            txtGetLibrary.setVisibility(View.GONE);
            if (strCurrentVolume.equalsIgnoreCase("rcv9")) {
                txtGetLibrary.setVisibility(View.VISIBLE);
                btnGetLibrary.setVisibility(View.VISIBLE);
            }
        }
        //Hide the rate button once the ratings have been shown
        if (RatingsHaveBeenShown() == true) {
            Button btnRateTheBooks = (Button) layScoreBoard.findViewById(R.id.button_prompt_for_rating);
            btnRateTheBooks.setVisibility(View.GONE);
        }

        // STARSHIP GRIFTERS
        TextView txtStatMsgEndStarshipGrifters = (TextView) layScoreBoard.findViewById(R.id.txtStatMsgEndStarshipGrifters);

        TextView btnStarshipGrifters = (TextView) layScoreBoard.findViewById(R.id.button_starship_grifters);
        btnStarshipGrifters.setVisibility(View.GONE);
        txtStatMsgEndStarshipGrifters.setVisibility(View.GONE);

        if (strCurrentVolume.equalsIgnoreCase("bhc")) {
            txtStatMsgEndStarshipGrifters.setVisibility(View.VISIBLE);
            btnStarshipGrifters.setVisibility(View.VISIBLE);

        }
        TextView txtStatMsgEndJohnZakour = (TextView) layScoreBoard.findViewById(R.id.txtStatMsgEndJohnZakour);
        TextView btnJohnZakour = (TextView) layScoreBoard.findViewById(R.id.button_john_zakour);
        btnJohnZakour.setVisibility(View.GONE);
        txtStatMsgEndJohnZakour.setVisibility(View.GONE);

        if (strCurrentVolume.equalsIgnoreCase("bbp1") || strCurrentVolume.equalsIgnoreCase("bbp2") || strCurrentVolume.equalsIgnoreCase("bbp3") || strCurrentVolume.equalsIgnoreCase("bbp4")) {
            btnJohnZakour.setVisibility(View.VISIBLE);
            txtStatMsgEndJohnZakour.setVisibility(View.VISIBLE);
        }
        TextView txtStatMsgEndWilliamMiller = (TextView) layScoreBoard.findViewById(R.id.txtStatMsgEndWilliamMiller);
        TextView btnWilliamMiller = (TextView) layScoreBoard.findViewById(R.id.button_william_miller);
        btnWilliamMiller.setVisibility(View.GONE);
        txtStatMsgEndWilliamMiller.setVisibility(View.GONE);
        if (strCurrentVolume.equalsIgnoreCase("dcv1") || strCurrentVolume.equalsIgnoreCase("dcv2") || strCurrentVolume.equalsIgnoreCase("dcv3") || strCurrentVolume.equalsIgnoreCase("dcv4") || strCurrentVolume.equalsIgnoreCase("pcv1")) {
            btnWilliamMiller.setVisibility(View.VISIBLE);
            txtStatMsgEndWilliamMiller.setVisibility(View.VISIBLE);
        }

        // Counted every time a score board is shown, so opening the board again for the same
        // volume counts again.
        final int iTotalBooksFinished = settings.getInt("iTotalBooksFinished", 0);
        settings.edit().putInt("iTotalBooksFinished", iTotalBooksFinished + 1).apply();

        ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);
        sv.scrollTo(0, 0);
        bShowTotals = true;

    }

    /**
     * Ending a volume with exactly 1 life unlocks deaths_door.
     */
    private void CheckFinalStats() {
        if (dLife == 1) {
            CheckReward("deaths_door");
        }
    }

    /**
     * Compares the score with the saved high score, where -999 means never finished. A better
     * score saves title, rank and score and shows New high score!; moving_on_up needs an earlier
     * score to beat. EditScoreVolumeComplete then unlocks the volume's _done reward only when the
     * old value was -999, which means on the first completion.
     */
    private void CheckAndSaveHighScore(int iTotalScore, String strRank, String title) {
        final int highScore = settings.getInt("highScore" + strCurrentVolume, -999);

        if (iTotalScore > highScore) {
            if (highScore != -999) {
                CheckReward("moving_on_up");
            }
            // Reaching the top rank unlocks the volume's _highest_rank reward once.
            if (strRank.contains("Highest rank!") && !settings.getBoolean(strCurrentVolume + "_highest_rank", false)) {
                CheckReward(strCurrentVolume + "_highest_rank");
            }

            settings.edit().putString("highScoreTitle" + strCurrentVolume, title).apply();
            settings.edit().putString("highScoreRank" + strCurrentVolume, strRank).apply();
            settings.edit().putInt("highScore" + strCurrentVolume, iTotalScore).apply();
            TextView txtNewHighScore = (TextView) findViewById(R.id.txtStatHighScore);
            txtNewHighScore.setVisibility(View.VISIBLE);
            txtNewHighScore.setText("New high score!");
        }
        EditScoreVolumeComplete(highScore);
    }

    /**
     * A volume counts as completed once a high score has been saved for it; ShowScoreBoard saves
     * one on the first finish, since any score beats -999.
     */
    public boolean CheckChapterCompletion(String ChapterCompleted) {
        int iHighScore = settings.getInt("highScore" + ChapterCompleted, -999);
        return iHighScore != -999;
    }


    /**
     * iCV is the high score from before this finish.
     */
    public void EditScoreVolumeComplete(int iCV) {

        if (iCV == -999) {
            CheckReward(strCurrentVolume + "_done");
        }
    }

    /**
     * Adds or subtracts Amount on the saved point total with no lower bound, so subtracting more
     * than the total leaves a negative number.
     */
    void EditPoints(int Amount, boolean add) {
        int points_final;
        int points_original = settings.getInt("points", 0);
        if (add) {
            points_final = points_original + Amount;
        } else {
            points_final = points_original - Amount;
        }
        settings.edit().putInt("points", points_final).apply();
    }

    /**
     * Every coin change also plays the coins sound. StartSoundEffect has no clip of that name, so
     * it plays the default click clip.
     */
    void EditCoins(int Amount, boolean add) {
        // Coins are not tracked for premium players
        if (settings.getBoolean("premium_ranger", false)== true) {
            return;
        }
        int final_coins;
        int original_coins = settings.getInt("coins", 0);
        if (add) {
            final_coins = original_coins + Amount;
        } else {
            final_coins = original_coins - Amount;
        }
        settings.edit().putInt("coins", final_coins).apply();
        StartSoundEffect("coins");

    }

    /**
     * Luck is tracked for every player, premium or not, and has no lower bound.
     */
    void EditLuck(int Amount, boolean add) {
        int final_luck;
        int original_luck = settings.getInt("luck", 0);
        if (add) {
            final_luck = original_luck + Amount;
        } else {
            final_luck = original_luck - Amount;
        }
        settings.edit().putInt("luck", final_luck).apply();
    }

    /**
     * Fills the racv1 cover's high score and rank when a score exists. It also clears
     * bAddAllowance and unlockRewardsNotPoints each time the library opens.
     */
    public void SetHighScores() {
        TextView racv1HighScore = (TextView) findViewById(R.id.racv1HighScore);
        TextView racv1Rank = (TextView) findViewById(R.id.racv1Rank);
        final int racv1 = settings.getInt("highScore" + "racv1", -999);
        if (racv1 != -999) {
            racv1HighScore.setText("High score: " + String.valueOf(racv1));
            racv1Rank.setText("Rank: " + settings.getString("highScoreRank" + "racv1", "N/A"));
        }
        bAddAllowance = false;
        unlockRewardsNotPoints = false;
    }

    /**
     * Counts the death for the current volume unless the section is a redraw, shows the text and
     * optional skull image for the death type, and adds a Continue button that opens the
     * start-over screen.
     */
    private void ShowDeathScene(String strType) {
        int iVolCount = 0;
        boolean bShowSkulls = true;

        // Each volume code has its own death counter, saved under a settings key with the same
        // name. An unrecognised volume saves nothing and leaves iVolCount at 0, and so does a
        // redraw (bBegin set), which shows the scene again without counting the death.
        if (bBegin) {
        } else if(strCurrentVolume.equalsIgnoreCase("wcv1")) {
            dDeaths_WCV1++;
            settings.edit().putInt("dDeaths_WCV1", dDeaths_WCV1).apply();
            iVolCount = dDeaths_WCV1;
        } else if(strCurrentVolume.equalsIgnoreCase("wcv2")) {
            dDeaths_WCV2++;
            settings.edit().putInt("dDeaths_WCV2", dDeaths_WCV2).apply();
            iVolCount = dDeaths_WCV2;
        } else if(strCurrentVolume.equalsIgnoreCase("wcv3")) {
            dDeaths_WCV3++;
            settings.edit().putInt("dDeaths_WCV3", dDeaths_WCV3).apply();
            iVolCount = dDeaths_WCV3;
        } else if(strCurrentVolume.equalsIgnoreCase("wcv4")) {
            dDeaths_WCV4++;
            settings.edit().putInt("dDeaths_WCV4", dDeaths_WCV4).apply();
            iVolCount = dDeaths_WCV4;
        } else if(strCurrentVolume.equalsIgnoreCase("wcv5")) {
            dDeaths_WCV5++;
            settings.edit().putInt("dDeaths_WCV5", dDeaths_WCV5).apply();
            iVolCount = dDeaths_WCV5;
        } else if(strCurrentVolume.equalsIgnoreCase("wcv6")) {
            dDeaths_WCV6++;
            settings.edit().putInt("dDeaths_WCV6", dDeaths_WCV6).apply();
            iVolCount = dDeaths_WCV6;
        } else if(strCurrentVolume.equalsIgnoreCase("acv0")) {
            dDeaths_ACV0++;
            settings.edit().putInt("dDeaths_ACV0", dDeaths_ACV0).apply();
            iVolCount = dDeaths_ACV0;
        } else if(strCurrentVolume.equalsIgnoreCase("acv1")) {
            dDeaths_ACV1++;
            settings.edit().putInt("dDeaths_ACV1", dDeaths_ACV1).apply();
            iVolCount = dDeaths_ACV1;
        } else if(strCurrentVolume.equalsIgnoreCase("acv2")) {
            dDeaths_ACV2++;
            settings.edit().putInt("dDeaths_ACV2", dDeaths_ACV2).apply();
            iVolCount = dDeaths_ACV2;
        } else if(strCurrentVolume.equalsIgnoreCase("acv3")) {
            dDeaths_ACV3++;
            settings.edit().putInt("dDeaths_ACV3", dDeaths_ACV3).apply();
            iVolCount = dDeaths_ACV3;
        } else if(strCurrentVolume.equalsIgnoreCase("acv4")) {
            dDeaths_ACV4++;
            settings.edit().putInt("dDeaths_ACV4", dDeaths_ACV4).apply();
            iVolCount = dDeaths_ACV4;
        } else if(strCurrentVolume.equalsIgnoreCase("acv5")) {
            dDeaths_ACV5++;
            settings.edit().putInt("dDeaths_ACV5", dDeaths_ACV5).apply();
            iVolCount = dDeaths_ACV5;
        } else if(strCurrentVolume.equalsIgnoreCase("rcv1")) {
            dDeaths_RCV1++;
            settings.edit().putInt("dDeaths_RCV1", dDeaths_RCV1).apply();
            iVolCount = dDeaths_RCV1;
        } else if(strCurrentVolume.equalsIgnoreCase("rcv2")) {
            dDeaths_RCV2++;
            settings.edit().putInt("dDeaths_RCV2", dDeaths_RCV2).apply();
            iVolCount = dDeaths_RCV2;
        } else if(strCurrentVolume.equalsIgnoreCase("rcv3")) {
            dDeaths_RCV3++;
            settings.edit().putInt("dDeaths_RCV3", dDeaths_RCV3).apply();
            iVolCount = dDeaths_RCV3;
        } else if(strCurrentVolume.equalsIgnoreCase("rcv4")) {
            dDeaths_RCV4++;
            settings.edit().putInt("dDeaths_RCV4", dDeaths_RCV4).apply();
            iVolCount = dDeaths_RCV4;
        } else if(strCurrentVolume.equalsIgnoreCase("rcv5")) {
            dDeaths_RCV5++;
            settings.edit().putInt("dDeaths_RCV5", dDeaths_RCV5).apply();
            iVolCount = dDeaths_RCV5;
        } else if(strCurrentVolume.equalsIgnoreCase("rcv6")) {
            dDeaths_RCV6++;
            settings.edit().putInt("dDeaths_RCV6", dDeaths_RCV6).apply();
            iVolCount = dDeaths_RCV6;
        } else if(strCurrentVolume.equalsIgnoreCase("rcv7")) {
            dDeaths_RCV7++;
            settings.edit().putInt("dDeaths_RCV7", dDeaths_RCV7).apply();
            iVolCount = dDeaths_RCV7;
        } else if(strCurrentVolume.equalsIgnoreCase("rcv8")) {
            dDeaths_RCV8++;
            settings.edit().putInt("dDeaths_RCV8", dDeaths_RCV8).apply();
            iVolCount = dDeaths_RCV8;
        } else if(strCurrentVolume.equalsIgnoreCase("rcv9")) {
            dDeaths_RCV9++;
            settings.edit().putInt("dDeaths_RCV9", dDeaths_RCV9).apply();
            iVolCount = dDeaths_RCV9;
        } else if(strCurrentVolume.equalsIgnoreCase("racv1")) {
            dDeaths_RACV1++;
            settings.edit().putInt("dDeaths_RACV1", dDeaths_RACV1).apply();
            iVolCount = dDeaths_RACV1;
        }

        // nine_lives unlocks on the ninth or any later counted death in one volume; a redraw
        // leaves the count at 0 and cannot reach it.
        if(iVolCount >= 9) {
            CheckReward("nine_lives");
        }

        String strDeathText = "";

        // These == comparisons match because every caller passes a string literal, and Java
        // interns equal literals to one object. A type that matches no branch gets an empty text
        // with the skull image.
        if (strType == "lifeZero") {
            strDeathText = "Alas, you finally succumb to your wounds and collapse.";
            bShowSkulls = true;
        } else if (strType == "niceDeath") {
            strDeathText = "You ran out of life. Time to start over.";
            bShowSkulls = false;
        } else if (strType == "domination") {
            strDeathText = "Alas, you feel your mind slipping away as the demon inside consumes you. And then there is nothing. Total obliteration, a fate worse than death.";
            bShowSkulls = true;
        } else if (strType == "moraleDeath") {
            strDeathText = "Alas, your morale fortitude is gone and you can no longer resist the foul gravity of the Abyss pulling your soul, down, down into her eternal embrace.";
            bShowSkulls = true;
        } else if (strType == "humanityDeath") {
            strDeathText = "You feel your sense of will slipping away as the last remnants of your humanity is usurped by the virus. Now your choices are not your own. Everything you do is in the pursuit of fresh flesh.";
            bShowSkulls = true;
        } else if (strType == "manaDeath") {
            strDeathText = "Alas, your magical power is gone and you are no longer able to persist outside your native body. You try to return, but you haven't the energy to break out of the spiritual prison. You are now a prisoner here.";
            bShowSkulls = true;
        } else if (strType == "rageDeath") {
            strDeathText = "You feel your mind slipping away as your dark side consumes you. A fate worse than death.";
            bShowSkulls = false;
        } else if (strType == "insanity") {
            strDeathText = "You feel your mind slipping away. A fate worse than death.";
            bShowSkulls = false;
        } else if (strType == "moneyDeath") {
            strDeathText = "You've come to a part of your investigation where you need money and you're broke! There's a cost to doing business, espeically PI business, in this town. Hey, it's better than death, but you're still going to have to try again.";
            bShowSkulls = false;
        } else if (strType == "fuelDeath") {
            strDeathText = "You have run out of fuel. You're as good as dead in deep space.";
            bShowSkulls = true;
        } else if (strType == "infection") {
            strDeathText = "You collapse to the ground and your body begins to convulse. The last thoughts through your head are 'I am infected... NO! NOT THAT!' And then there is only agonizing hunger.";
            bShowSkulls = true;
        } else if (strType == "startOver") {
            strDeathText = "";
            bShowSkulls = false;
        }


        LinearLayout layStoryContent = (LinearLayout) findViewById(R.id.layStoryContent);

        // The death text is added below whatever the section had already drawn.
        WriteText(strDeathText + "<br/>", layStoryContent, fontSize);

        if (bShowSkulls == true) {
            ImageView imgDeath = ReturnScaledImage("skulls_and_smoke.jpg");
            layStoryContent.addView(imgDeath);
            WriteText(" ", layStoryContent, fontSize);
        }

        LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsButton.setMargins(-5, 0, 0, ReturnDP(buttonBottomSpace));

        Button btnContinue = new Button(this);
        btnContinue.setLayoutParams(paramsButton);
        btnContinue.setText("Continue");
        btnContinue.setBackgroundColor(Color.DKGRAY);

        btnContinue.setTextColor(Color.parseColor(buttonFontColor));

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartSoundEffect("button");
                // Continuing after a death counts as a choice, so a LastChoice back-up is allowed
                // afterwards.
                iChoicesSinceBack++;
                OpenStartOverScreen();
            }
        });

        layStoryContent.addView(btnContinue);

        ScrollView scrollMain = (ScrollView) findViewById(R.id.scrollView1);
        scrollMain.scrollTo(0, 0);

        // first_death unlocks once; later calls find the key already set.
        CheckReward("first_death");
    }


    /**
     * Returns false as soon as one requirement fails and true otherwise, including for a choice
     * without attributes. manaReq, favorReq and goldReq need the stat to be at least the number
     * given; special1Req needs dSpecial1 of at least 1, whatever its value. Example: goldReq 5
     * with 3 gold returns false.
     */
    private boolean getChoiceButtonDisabled(Element choice) {
        boolean bEnabled = true;
        String strValue = "";

        if (choice.hasAttributes()) {
            // get hold of all attributes
            NamedNodeMap nodeMap = choice.getAttributes();

            for (int i = 0; i < nodeMap.getLength(); i++) {
                Node tempNode = nodeMap.item(i);

                // check the attribute name
                if (tempNode.getNodeName().equalsIgnoreCase("manaReq")) {
                    strValue = tempNode.getNodeValue();

                    // A non-numeric requirement throws NumberFormatException, which propagates out
                    // through printSectionContent.
                    if (Integer.parseInt(strValue) > dManna) {
                        return false;
                    }
                } else if (tempNode.getNodeName().equalsIgnoreCase("favorReq")) {
                    strValue = tempNode.getNodeValue();

                    if (Integer.parseInt(strValue) > dFavor) {
                        return false;
                    }
                } else if (tempNode.getNodeName().equalsIgnoreCase("goldReq")) {
                    strValue = tempNode.getNodeValue();

                    if (Integer.parseInt(strValue) > dGold) {
                        return false;
                    }
                } else if (tempNode.getNodeName().equalsIgnoreCase("special1Req")) {
                    if (dSpecial1 < 1) {
                        return false;
                    }
                }
            }
        }

        return bEnabled;
    }



    /**
     * True only when shown holds exactly true; the default empty string gives false.
     */
    private boolean RatingsHaveBeenShown() {
        String strAnswer = settings.getString("shown", "");
        if(strAnswer == null) {
            return false;
        } else if(strAnswer.equals("true")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * commit writes synchronously, unlike the apply calls used elsewhere.
     */
    private void SetRatingShown() {
        //Save changes as done in the settings.
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("shown", "true");
        editor.commit();
    }

    /**
     * Each reward key unlocks once: UnlockReward sets the preference of the same name, and a key
     * that is already set makes this do nothing.
     */
    public void CheckReward(String strKey) {
        if(!settings.getBoolean(strKey, false)) {
            bRenderLock = true;
            UnlockReward(strKey);
            bRenderLock = false;
        }
    }

    /**
     * Marks the volume as bought, makes it current and starts it. A pending special reward is
     * first set back to coins; done stays done.
     */
    public void UnlockVolume(String strKey) {
        String strSpecialRewardStatus = settings.getString("specialRewardStatus", "coins");
        if(!strSpecialRewardStatus.equalsIgnoreCase("done")) {
            //if not done yet, reset back to the coins
            settings.edit().putString("specialRewardStatus", "coins").apply();
        }

        settings.edit().putBoolean("bPurchased_" + strKey, true).apply();
        strCurrentVolume = strKey;
        settings.edit().putString("currentVolume", strCurrentVolume).apply();

        StartGame();
    }

    /**
     * Looks up the reward by element name, adds its points, coins and luck, marks the key as
     * earned and opens RewardScreen. A key with no element returns without marking, so it is
     * checked again next time. Example: 5 points, 3 coins and 0 luck add 5 points, 6 coins for a
     * non-premium player and 1 luck, with the large sound since the points exceed 4.
     */
    public void UnlockReward(String strKey) {
        openXMLRewards();
        NodeList nlReward = rewards_doc.getElementsByTagName(strKey);
        if(nlReward.getLength() == 0) {
            return;
        }

        ParseRewardsXML(nlReward);

        // Points are added as they are, without the doubling applied to coins and luck.
        EditPoints(rew_points, true);
        // Coins are doubled like luck, as the reward screen shows them; EditCoins skips premium
        // players.
        EditCoins(rew_coins * 2, true);

        // A reward without luck still gives 1 luck; otherwise the luck is doubled.
        if (rew_luck < 1) {
            EditLuck(1, true);
        } else {
            EditLuck(rew_luck * 2, true);
        }

        if (rew_points > 4) {
            StartSoundEffect("achievement_large");
        } else {
            StartSoundEffect("achievement_small");
        }

        settings.edit().putBoolean(strKey, true).apply();

        int iPoints = settings.getInt("points", 0);
        String strPointPercentage = "\n\nPoint percentage: " + Math.round(((double) iPoints / (double) iTotalPoints) * 100.0) + "%";
        // The art drawable is named a_ plus the art text; 0 is sent when no such drawable exists.
        int resID = getResources().getIdentifier("a_" + rew_art, "drawable", getPackageName());

        Intent intent = new Intent(this, RewardScreen.class);
        intent.putExtra("rew_title", rew_title);
        intent.putExtra("rew_desc", rew_desc);

        intent.putExtra("rew_points", rew_points);
        intent.putExtra("rew_coins", rew_coins);
        intent.putExtra("rew_luck", rew_luck);

        intent.putExtra("resID", resID);

        // Tells RewardScreen the amounts were doubled, matching the doubling above.
        intent.putExtra("iRewardModifier", 2);

        intent.putExtra("bShowTotals", bShowTotals);

        startActivity(intent);
    }

    /**
     * Shows a progress message when the first series' point percentage crosses into a new tenth;
     * other series return early. Example: 90 of 177 points is 51%, level 5. If lastPercent was 45,
     * level 4, the message opens and 51 is stored.
     */
    public void CheckUberRank() {
        int iCurrentBook = ReturnCurrentBook();
        if(iCurrentBook ==4) {
            return;
        }
        int iPoints = settings.getInt("points", 0);

        int iPoints2 = settings.getInt("points2", 0);
        int iPoints3 = settings.getInt("points3", 0);

        int iPointPercentage = settings.getInt("lastPercent", 0);
        int iPointPercentage2 = settings.getInt("lastPercent2", 0);
        int iPointPercentage3 = settings.getInt("lastPercent3", 0);
        String strAppend = "";
        int iCurrentPercent = 0;

        // only the first series is ranked here
        if (iCurrentBook == 2) {
            return;
        } else if (iCurrentBook == 3) {
            return;
        } else {
            iCurrentPercent = (int) Math.round(((double) iPoints / (double) iTotalPoints) * 100.0);
        }

        if(ReturnPercentLevel(iPointPercentage) != ReturnPercentLevel(iCurrentPercent)) {
            //show a dialog here
            String strCongrats = "Nice work!";

            strAppend = "\n\nFeedback so far: " + ReturnLevel(iPoints, iTotalPoints);
            OpenMsg(strCongrats, "You have achieved: " + String.valueOf(iCurrentPercent) + "% of the points possible in the Wizard's Choice series." + strAppend, "a_" + rew_art);

            if(iCurrentBook == 1) {
                settings.edit().putInt("lastPercent", iCurrentPercent).apply();
            } else if(iCurrentBook == 2) {
                settings.edit().putInt("lastPercent2", iCurrentPercent).apply();
            }
        }
    }

    /**
     * Maps the volume prefix to a series number: wcv 1, rcv 2, acv 3, racv 4, and 1 for null or
     * any other prefix. racv1 does not start with rcv, so it reaches its own branch.
     */
    public int ReturnCurrentBook() {
        String strVolume = strCurrentVolume;
        int iRetVal = 1;
        if (strVolume == null) {
            // no volume chosen yet, counts as the first series
        } else if (strVolume.startsWith("wcv")) {
            iRetVal = 1;
        } else if (strVolume.startsWith("rcv")) {
            iRetVal = 2;
        } else if (strVolume.startsWith("acv")) {
            iRetVal = 3;
        } else if (strVolume.startsWith("racv")) {
            iRetVal = 4;
        }

        return iRetVal;
    }

    /**
     * Picks a feedback line by the share of points earned, in bands of 10%. Exactly 1.0 has its
     * own line, a share above 1 falls in the 90% band, and a negative share keeps the default.
     * Example: 90 of 177 is about 0.51, the 50% band.
     */
    public String ReturnLevel (int iPoints, int iTotalPoints) {
        String strPointsEarnedSoFar = "Baby beginner.";

        double value = ((double) iPoints / (double) iTotalPoints);

        if (value == 1.0) {
            strPointsEarnedSoFar = "Perfect! Really? Did you cheat or something? Well, CONGRATULATIONS to YOU!";
        } else if (value >= 0.9) {
            strPointsEarnedSoFar = "Wowsa, you're in the top 10% possible! Killin' it!";
        } else if (value >= 0.8) {
            strPointsEarnedSoFar = "Very respectable. You've got some 'sweet moves' as some humans would say. This software is impressed!";
        } else if (value >= 0.7) {
            strPointsEarnedSoFar = "Nice work, grasshopper. You likely have brains or determination (probably both).";
        } else if (value >= 0.6) {
            strPointsEarnedSoFar = "Above 60%+? You're officially better than most people. Remember to gloat... But not too much because you can still do better.";
        } else if (value >= 0.5) {
            strPointsEarnedSoFar = "Ah, yes, about the midpoint between dismal and awesome. Do not stop now! The demons are coming!";
        } else if (value >= 0.4) {
            strPointsEarnedSoFar = "You are now on the path to glory!";
        } else if (value >= 0.3) {
            strPointsEarnedSoFar = "Signs of life have been detected by this software. 81.34% probability you are NOT doing this by accident.";
        } else if (value >= 0.2) {
            strPointsEarnedSoFar = "Progress! Still, a toddler mashing buttons could do this much.";
        } else if (value >= 0.1) {
            strPointsEarnedSoFar = "At least you have done something... However, this software is unimpressed.";
        } else if (value >= 0.0) {
            strPointsEarnedSoFar = "I see you're just starting off. Hello, baby human!";
        }

        return strPointsEarnedSoFar;
    }


    /**
     * Walks the reward element depth first and stores the text of its title, desc, points, coins,
     * luck and art children, matching names without regard to case. The numeric ones go through
     * Integer.parseInt, so their text must be plain digits with no surrounding whitespace.
     */
    public void ParseRewardsXML(NodeList nodelist) {
        if (nodelist != null) {
            for (int i = 0; i < nodelist.getLength(); i++) {
                Node node = nodelist.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    // read the reward field held by the current element
                    if (node.getNodeName().equalsIgnoreCase("title")) {
                        rew_title = node.getTextContent();
                    } else if (node.getNodeName().equalsIgnoreCase("desc")) {
                        rew_desc = node.getTextContent();
                    } else if (node.getNodeName().equalsIgnoreCase("points")) {
                        rew_points = Integer.parseInt(node.getTextContent());
                    } else if (node.getNodeName().equalsIgnoreCase("coins")) {
                        rew_coins = Integer.parseInt(node.getTextContent());
                    } else if (node.getNodeName().equalsIgnoreCase("luck")) {
                        rew_luck = Integer.parseInt(node.getTextContent());
                    } else if (node.getNodeName().equalsIgnoreCase("art")) {
                        rew_art = node.getTextContent();
                    }
                }

                if (node.hasChildNodes()) {
                    // recursive call if the node has child nodes
                    ParseRewardsXML(node.getChildNodes());
                }
            }
        }
    }

    /**
     * Walks the volume's element and sets iVolCost from one child. A player who started with the
     * rogue series always pays expRogues; otherwise CostSwap_swap selects exp, and any other
     * setting selects cost. If several children match, the last one read wins. Example: a
     * non-rogue player with CostSwap_swap pays the exp value.
     */
    public void ParseVolumeInfoXML(NodeList nodelist) {
        if (nodelist != null) {
            for (int i = 0; i < nodelist.getLength(); i++) {
                Node node = nodelist.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    // pick the cost element that matches the current cost setting
                    String strCostSwap = settings.getString("CostSwap", "none");
                    if (strCostSwap.equalsIgnoreCase("CostSwap_control")) {
                        String strStartSeries = settings.getString("StartSeries", "none");
                        if (strStartSeries.equalsIgnoreCase("StartSeries_rogue")) {
                            //if rogue start
                            if (node.getNodeName().equalsIgnoreCase("expRogues")) {
                                iVolCost = Integer.parseInt(node.getTextContent());
                            }

                        } else if (node.getNodeName().equalsIgnoreCase("cost")) {
                            iVolCost = Integer.parseInt(node.getTextContent());
                        }
                    } else if (strCostSwap.equalsIgnoreCase("CostSwap_swap")) {
                        String strStartSeries = settings.getString("StartSeries", "none");
                        if (strStartSeries.equalsIgnoreCase("StartSeries_rogue")) {
                            //if rogue start
                            if (node.getNodeName().equalsIgnoreCase("expRogues")) {
                                iVolCost = Integer.parseInt(node.getTextContent());
                            }
                        } else if (node.getNodeName().equalsIgnoreCase("exp")) {
                            iVolCost = Integer.parseInt(node.getTextContent());
                        }
                    } else {
                        String strStartSeries = settings.getString("StartSeries", "none");
                        if (strStartSeries.equalsIgnoreCase("StartSeries_rogue")) {
                            if (node.getNodeName().equalsIgnoreCase("expRogues")) {
                                iVolCost = Integer.parseInt(node.getTextContent());
                            }
                        } else if (node.getNodeName().equalsIgnoreCase("cost")) {
                            iVolCost = Integer.parseInt(node.getTextContent());
                        }
                    }
                }

                if (node.hasChildNodes()) {
                    // recursive call if the node has child nodes
                    ParseVolumeInfoXML(node.getChildNodes());
                }
            }
        }
    }

    /**
     * Offers the booster once, when a tracked stat is low at the start of a render, before the new
     * section's changes apply. Life below 4 triggers it in each group; the first group also
     * watches mana below 3, and the last group favor below 3. Volumes outside the lists do not
     * trigger it.
     */
    private void CheckForBoosterNotification()
    {

        if (bNotifyForBooster) {

            if (strCurrentVolume.equalsIgnoreCase("wcv1")
                    ||strCurrentVolume.equalsIgnoreCase("wcv2")
                    || strCurrentVolume.equalsIgnoreCase("wcv3")
                    || strCurrentVolume.equalsIgnoreCase("wcv4")
                    || strCurrentVolume.equalsIgnoreCase("wcv5")
                    || strCurrentVolume.equalsIgnoreCase("wcv6")
                    || strCurrentVolume.equalsIgnoreCase("acv0")
                    || strCurrentVolume.equalsIgnoreCase("acv1")
                    || strCurrentVolume.equalsIgnoreCase("acv2")
                    || strCurrentVolume.equalsIgnoreCase("acv3")
                    || strCurrentVolume.equalsIgnoreCase("acv4")
                    || strCurrentVolume.equalsIgnoreCase("acv5")
                    || strCurrentVolume.equalsIgnoreCase("wsv2")
                    || strCurrentVolume.equalsIgnoreCase("wsv3")
                    || strCurrentVolume.equalsIgnoreCase("wsv4")) {

                //these are the ones with life and manna
                if (dLife < 4) {
                    BoosterNotification();
                } else {

                    if (dManna < 3) {
                        BoosterNotification();
                    }
                }

            } else if (strCurrentVolume.equalsIgnoreCase("zhv6")
                    || strCurrentVolume.equalsIgnoreCase("zhv7")
                    || strCurrentVolume.equalsIgnoreCase("zhv8")
                    || strCurrentVolume.equalsIgnoreCase("zhv9")
                    || strCurrentVolume.equalsIgnoreCase("zhv10")
                    || strCurrentVolume.equalsIgnoreCase("bbp1")
                    || strCurrentVolume.equalsIgnoreCase("bbp2")
                    || strCurrentVolume.equalsIgnoreCase("pcv1")
                    || strCurrentVolume.equalsIgnoreCase("mm1")
                    || strCurrentVolume.equalsIgnoreCase("rcv2")
                    || strCurrentVolume.equalsIgnoreCase("rcv3")
                    || strCurrentVolume.equalsIgnoreCase("rcv4")) {
                //these ones only life matters
                if (dLife < 4) {
                    BoosterNotification();
                }
            }else if (strCurrentVolume.equalsIgnoreCase("rcv5")
                    || strCurrentVolume.equalsIgnoreCase("rcv6")
                    || strCurrentVolume.equalsIgnoreCase("rcv7")
                    || strCurrentVolume.equalsIgnoreCase("rcv8")
                    || strCurrentVolume.equalsIgnoreCase("rcv9")
                    || strCurrentVolume.equalsIgnoreCase("racv1")) {
            //these ones only need favor and life
            if (dLife < 4) {
                BoosterNotification();
            }else if (dFavor < 3) {
                BoosterNotification();
            }
        }
        }
    }

    /**
     * Switches the notice off in memory and in preferences so it is not shown again, turns on the
     * boost button for later sections, and opens the boost_notify message.
     */
    public void BoosterNotification() {


        //default this notification so it doesn't re display
        bNotifyForBooster = false;
        settings.edit().putBoolean("bNotifyForBooster", bNotifyForBooster).apply();

        bShowBooster = true;
        settings.edit().putBoolean("bShowBooster", bShowBooster).apply();

        OpenMsg("boost_notify");

    }

    /**
     * Draws one section by tag name. A missing section only shows a toast and changes nothing.
     * Otherwise it clears the status strip and story, handles the checkpoint and promo attributes,
     * applies rewards and stat changes unless bBegin is set, saves, prints the content and may add
     * a boost button.
     */
    private void RenderSection(String bookmark) {

        strNavOpen = "reading";

        // A section is an element named after its bookmark, such as intro or firstChoice; only the
        // first element with that name is used.
        NodeList nl = doc.getElementsByTagName(bookmark);
        Element section = (Element) nl.item(0);

        if (section == null) {

            SimpleToastMsg("Whoops, the section didn't render. Please try again.");
        } else {

            // The shown section, which the "reward" branch of onResume saves and redraws. It is
            // set before any reward below opens its screen.
            strBookmark = bookmark;

            if (firstOpening) {

                // Shown once per activity instance while firstOpening is true; for wcv2 a second
                // alert opens over the first.
                SimpleAlertNotification("All you need to know","Scroll, read, and make choices, that's it! Your progress is automatically bookmarked. \n\nIf you want to see the menu, tap the screen anytime.","tiny_icon");
                if ("wcv2".equals(strCurrentVolume)) {

                    SimpleAlertNotification("You want to start with a sequel?", "We recommend you start with volume 1 of this series, but maybe you've played it already? To select another book, press the back button of your phone or tap the screen for the menu.", "tiny_icon");

                }

                firstOpening = false;
            }

            // Checked before this section's attributes change the stats, so it sees the values the
            // player arrived with.
            CheckForBoosterNotification();

            // Status lines from the previous section are removed, so only this section's stat
            // messages show.
            LinearLayout ll = (LinearLayout) findViewById(R.id.txtChange);
            ll.removeAllViews();

            ll = (LinearLayout) findViewById(R.id.layStoryContent);
            ll.removeAllViews();

            NamedNodeMap attribsdoc = section.getAttributes();

            for (int index = 0; index < attribsdoc.getLength(); ++index) {

                Attr attr = (Attr) attribsdoc.item(index);
                String strAttributeName = attr.getNodeName();

                if (strAttributeName.equalsIgnoreCase("checkPoint")) {

                    // The checkpoint is not re-saved when the section is entered again after a
                    // death, nor on a redraw (bBegin set), whose stats already hold this section.
                    // It is saved before this section's stat attributes are applied in the loop
                    // below, so the checkpoint holds the stats from before the section.
                    if (!bCameFromDeath) {
                        //checkpoint. so display that message and save that check point
                        DisplayStatusUpdate("Checkpoint reached. Good job!", "checkpoint");
                        if (!bBegin) {
                            saveGame(bookmark, "CP");
                        }

                        // The rating prompt comes with each checkpoint until the player rates or
                        // picks Never.
                        if (!RatingsHaveBeenShown() ) {
                            PromptForRating();
                        }
                    }
                }

                // promo opens its message on every render of the section, redraws included.
                if (strAttributeName.equalsIgnoreCase("promo")) {

                    OpenMsg("promo_medieval");
                }
            }

            // When bBegin is set, this section's attributes are skipped for this one render, so
            // its stat changes are not applied again. The flag is cleared once the content is
            // drawn, so a death scene in it is not counted again either.
            if (!bBegin) {


                for (int index = 0; index < attribsdoc.getLength(); ++index) {

                    Attr attr = (Attr) attribsdoc.item(index);

                    String strAttributeName = attr.getNodeName();
                    String strAttributeValue = attr.getNodeValue();


                    // A reward attribute unlocks the named reward once. Every other attribute goes
                    // to UpdateStat, which ignores unknown names and non-numeric values, so
                    // attributes such as checkPoint pass through it without effect.
                    if (strAttributeName.equalsIgnoreCase("reward")) {
                        CheckReward(strAttributeValue);
                    } else if (strAttributeName.equalsIgnoreCase("analytics")) {
                        strAttributeValue.equalsIgnoreCase("firstChoiceDone");
                    } else {

                        UpdateStat(strAttributeName, strAttributeValue);
                    }
                }

                //now remember the new choice
                CopyCurrentChoiceToLastChoice();

            }
            //before rendering it.
            ChangeStatDisplay();

            // Saved after the attributes have been applied. That is why a later redraw must set
            // bBegin: the saved stats already include this section's changes.
            saveGame(bookmark, "");

            printSectionContent(nl, bookmark);
            // Cleared only after printing, because ShowDeathScene reads it to decide whether to
            // count the death.
            bBegin = false;

            // The boost button follows sections with two or more choices once the booster has been
            // offered; the multiple-choice flag is cleared only when the button is added.
            if (bHasMultipleChoices && bShowBooster) {

              //here add a boost button
                // Will be manually triggered by person when they press a button.
                LinearLayout layout = (LinearLayout) findViewById(R.id.layStoryContent);

                Button b = new Button(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                        , LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(-5,30,0,ReturnDP(buttonBottomSpace));
                b.setLayoutParams(lp);
                b.setText("Boost Survival Stats");
                b.setTextColor(Color.parseColor(buttonFontColor));
                b.setBackgroundColor(Color.DKGRAY);

                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StartSoundEffect("button");
                        OpenBoosterScreen();
                    }
                });//closing the setOnClickListener method
                layout.addView(b);
                bHasMultipleChoices = false;

            }

            //scroll to the top of the ScrollView
            ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);
            sv.scrollTo(0, 0);
            // Both counters count successful renders, redraws included.
            iReadCounter++;
            iTotalReadCounter++;
            // Reset after each successful render.
            bCameFromDeath = false;


        }
    }

    /**
     * Adds one coloured line to the status strip: positive is green, negative red, and any other
     * type, such as checkpoint, green. The line is 4 sp smaller than the story text.
     */
    private void DisplayStatusUpdate(String strUpdateText, String strUpdateType) {


        LinearLayout layout = (LinearLayout) findViewById(R.id.txtChange);
        TextView txtText = new TextView(this);

        String color = "green";
        if (strUpdateType.equalsIgnoreCase("positive")) {
            color = "green";
        } else if (strUpdateType.equalsIgnoreCase("negative")) {
            color = "red";
        }

        String myString = "<font  color=\"" + color + "\">" + strUpdateText + "</font>";
        txtText.setTextSize(fontSize - 4);
        txtText.setText(Html.fromHtml(myString));

        layout.addView(txtText);
    }

    /**
     * Writes the five tracked stats into their labels, for example Life: 12 followed by the gap.
     * Hidden labels are updated too.
     */
    private void ChangeStatDisplay() {

        TextView lifeStat = (TextView) findViewById(R.id.life_stat);
        lifeStat.setText("Life: " + String.valueOf(dLife) + strStatGap);

        TextView manaStat = (TextView) findViewById(R.id.manna_stat);
        manaStat.setText("Mana: " + String.valueOf(dManna) + strStatGap);

        TextView moraleStat = (TextView) findViewById(R.id.morale_stat);
        moraleStat.setText("Morale: " + String.valueOf(dMorale) + strStatGap);

        TextView favorStat = (TextView) findViewById(R.id.favor_stat);
        favorStat.setText("Favor: " + String.valueOf(dFavor) + strStatGap);

        TextView goldStat = (TextView) findViewById(R.id.gold_stat);
        goldStat.setText("Gold: " + String.valueOf(dGold) + strStatGap);

    }


    /**
     * Writes the volume's state under keys made of the prefix, a field name and the volume code.
     * Example: saveGame with cave and CP in rcv4 stores CPsavedBookmarkPaladinsrcv4 as cave, along
     * with CPsavedLifercv4. The firstOpening and currentVolume keys get only the prefix, and the
     * death and read counters are always written without one.
     */
    private void saveGame(String bookmark, String checkpoint) {

        // With the empty prefix this writes firstOpening false, which keeps later launches off the
        // first-book path.
        settings.edit().putBoolean(checkpoint + "firstOpening", false).apply();
        settings.edit().putString(checkpoint + "currentVolume", strCurrentVolume).apply();

        settings.edit().putString(checkpoint + "savedBookmarkPaladins" + strCurrentVolume, bookmark).apply();
        settings.edit().putInt(checkpoint + "savedLife" + strCurrentVolume, dLife).apply();

        settings.edit().putInt(checkpoint + "savedManna" + strCurrentVolume, dManna).apply();
        settings.edit().putInt(checkpoint + "savedMorale" + strCurrentVolume, dMorale).apply();
        settings.edit().putInt(checkpoint + "savedFavor" + strCurrentVolume, dFavor).apply();
        settings.edit().putInt(checkpoint + "savedGold" + strCurrentVolume, dGold).apply();
        settings.edit().putInt(checkpoint + "savedSpecial1" + strCurrentVolume, dSpecial1).apply();


        // Death counters share one key for all prefixes, so restoring a checkpoint or a choice
        // does not roll them back.
        settings.edit().putInt("dDeaths_WCV1", dDeaths_WCV1).apply();
        settings.edit().putInt("dDeaths_WCV2", dDeaths_WCV2).apply();
        settings.edit().putInt("dDeaths_WCV3", dDeaths_WCV3).apply();
        settings.edit().putInt("dDeaths_WCV4", dDeaths_WCV4).apply();
        settings.edit().putInt("dDeaths_WCV5", dDeaths_WCV5).apply();
        settings.edit().putInt("dDeaths_WCV6", dDeaths_WCV6).apply();

        settings.edit().putInt("dDeaths_ACV0", dDeaths_ACV0).apply();
        settings.edit().putInt("dDeaths_ACV1", dDeaths_ACV1).apply();
        settings.edit().putInt("dDeaths_ACV2", dDeaths_ACV2).apply();
        settings.edit().putInt("dDeaths_ACV3", dDeaths_ACV3).apply();
        settings.edit().putInt("dDeaths_ACV4", dDeaths_ACV4).apply();
        settings.edit().putInt("dDeaths_ACV5", dDeaths_ACV5).apply();

        settings.edit().putInt("dDeaths_RCV1", dDeaths_RCV1).apply();
        settings.edit().putInt("dDeaths_RCV2", dDeaths_RCV2).apply();
        settings.edit().putInt("dDeaths_RCV3", dDeaths_RCV3).apply();
        settings.edit().putInt("dDeaths_RCV4", dDeaths_RCV4).apply();
        settings.edit().putInt("dDeaths_RCV5", dDeaths_RCV5).apply();
        settings.edit().putInt("dDeaths_RCV6", dDeaths_RCV6).apply();
        settings.edit().putInt("dDeaths_RCV7", dDeaths_RCV7).apply();
        settings.edit().putInt("dDeaths_RCV8", dDeaths_RCV8).apply();
        settings.edit().putInt("dDeaths_RCV9", dDeaths_RCV9).apply();

        settings.edit().putInt("dDeaths_RACV1", dDeaths_RACV1).apply();

        settings.edit().putInt("iTotalReadCounter", iTotalReadCounter).apply();

    }

    /**
     * Copies the CurrentChoice save to LastChoice for the back-up feature. Each value missing
     * under CurrentChoice is replaced by the volume's starting value, by none for the bookmark,
     * and by racv1 for the volume. Stats that saveGame does not write, such as sanity or cool, are
     * copied too, and ReturnStartingStatValue gives 0 for them.
     */
    public void CopyCurrentChoiceToLastChoice() {

        //save the "Current Choice" to the "Last Choice"
        settings.edit().putString("LastChoice" + "savedBookmarkPaladins" + strCurrentVolume,
                settings.getString("CurrentChoice" + "savedBookmarkPaladins" + strCurrentVolume, "none")).apply();

        settings.edit().putString("LastChoice" + "currentVolume",
                settings.getString("CurrentChoice" + "currentVolume", "racv1")).apply();

        //copy current to last choice
        settings.edit().putInt("LastChoice" + "savedLife" + strCurrentVolume,
                settings.getInt("CurrentChoice" + "savedLife" + strCurrentVolume, ReturnStartingStatValue("life"))).apply();

        settings.edit().putInt("LastChoice" + "savedSanity" + strCurrentVolume,
                settings.getInt("CurrentChoice" + "savedSanity" + strCurrentVolume, ReturnStartingStatValue("sanity"))).apply();

        settings.edit().putInt("LastChoice" + "savedManna" + strCurrentVolume,
                settings.getInt("CurrentChoice" + "savedManna" + strCurrentVolume, ReturnStartingStatValue("manna"))).apply();

        settings.edit().putInt("LastChoice" + "savedMorale" + strCurrentVolume,
                settings.getInt("CurrentChoice" + "savedMorale" + strCurrentVolume, ReturnStartingStatValue("morale"))).apply();

        settings.edit().putInt("LastChoice" + "savedFavor" + strCurrentVolume,
                settings.getInt("CurrentChoice" + "savedFavor" + strCurrentVolume, ReturnStartingStatValue("favor"))).apply();

        settings.edit().putInt("LastChoice" + "savedGold" + strCurrentVolume,
                settings.getInt("CurrentChoice" + "savedGold" + strCurrentVolume, ReturnStartingStatValue("gold"))).apply();

        settings.edit().putInt("LastChoice" + "savedInfection" + strCurrentVolume,
                settings.getInt("CurrentChoice" + "savedInfection" + strCurrentVolume, ReturnStartingStatValue("infection"))).apply();
        settings.edit().putInt("LastChoice" + "savedPopularity" + strCurrentVolume,
                settings.getInt("CurrentChoice" + "savedPopularity" + strCurrentVolume, ReturnStartingStatValue("popularity"))).apply();
        settings.edit().putInt("LastChoice" + "savedBullets" + strCurrentVolume,
                settings.getInt("CurrentChoice" + "savedBullets" + strCurrentVolume, ReturnStartingStatValue("bullets"))).apply();

        settings.edit().putInt("LastChoice" + "savedHumanity" + strCurrentVolume,
                settings.getInt("CurrentChoice" + "savedHumanity" + strCurrentVolume, ReturnStartingStatValue("humanity"))).apply();
        settings.edit().putInt("LastChoice" + "savedMoxie" + strCurrentVolume,
                settings.getInt("CurrentChoice" + "savedMoxie" + strCurrentVolume, ReturnStartingStatValue("moxie"))).apply();
        settings.edit().putInt("LastChoice" + "savedCool" + strCurrentVolume,
                settings.getInt("CurrentChoice" + "savedCool" + strCurrentVolume, ReturnStartingStatValue("cool"))).apply();
        settings.edit().putInt("LastChoice" + "savedLeadership" + strCurrentVolume,
                settings.getInt("CurrentChoice" + "savedLeadership" + strCurrentVolume, ReturnStartingStatValue("leadership"))).apply();

        settings.edit().putInt("LastChoice" + "savedRatings" + strCurrentVolume,
                settings.getInt("CurrentChoice" + "savedRatings" + strCurrentVolume, ReturnStartingStatValue("ratings"))).apply();
        settings.edit().putInt("LastChoice" + "savedMoney" + strCurrentVolume,
                settings.getInt("CurrentChoice" + "savedMoney" + strCurrentVolume, ReturnStartingStatValue("money"))).apply();

        settings.edit().putInt("LastChoice" + "savedRage" + strCurrentVolume,
                settings.getInt("CurrentChoice" + "savedRage" + strCurrentVolume, ReturnStartingStatValue("rage"))).apply();

        settings.edit().putInt("LastChoice" + "savedFuel" + strCurrentVolume,
                settings.getInt("CurrentChoice" + "savedFuel" + strCurrentVolume, ReturnStartingStatValue("fuel"))).apply();

        settings.edit().putInt("LastChoice" + "savedPower" + strCurrentVolume,
                settings.getInt("CurrentChoice" + "savedPower" + strCurrentVolume, ReturnStartingStatValue("power"))).apply();

        settings.edit().putInt("LastChoice" + "savedSpecial1" + strCurrentVolume,
                settings.getInt("CurrentChoice" + "savedSpecial1" + strCurrentVolume, ReturnStartingStatValue("special1"))).apply();
        settings.edit().putInt("LastChoice" + "savedHeroism" + strCurrentVolume,
                settings.getInt("CurrentChoice" + "savedHeroism" + strCurrentVolume, ReturnStartingStatValue("heroism"))).apply();
    }

    /**
     * Loads the in-memory state from preferences under a prefix: empty for the live save, CP or
     * LastChoice for a restore. Only the empty prefix also reloads the current volume, defaulting
     * to rcv1 after a rogue-series start and to racv1 otherwise. The volume is set first because
     * every default below depends on it.
     */
    private void LoadAllStatsIntoMemory(String dataLine) {

        int defaultValue = 0;

        if (dataLine.isEmpty()) {

            String strStartSeries = settings.getString("StartSeries", "none");

            if (strStartSeries.equalsIgnoreCase("StartSeries_rogue")) {

                strCurrentVolume = settings.getString(dataLine + "currentVolume", "rcv1");
            } else {

                strCurrentVolume = settings.getString(dataLine + "currentVolume", "racv1");
            }
        }

        // Missing values fall back to the volume's starting stats, so a volume never played opens
        // with its starting values.
        dLife = settings.getInt(dataLine + "savedLife" + strCurrentVolume, ReturnStartingStatValue("life"));
        dManna = settings.getInt(dataLine + "savedManna" + strCurrentVolume, ReturnStartingStatValue("manna"));
        dMorale = settings.getInt(dataLine + "savedMorale" + strCurrentVolume, ReturnStartingStatValue("morale"));
        dFavor = settings.getInt(dataLine + "savedFavor" + strCurrentVolume, ReturnStartingStatValue("favor"));
        dGold = settings.getInt(dataLine + "savedGold" + strCurrentVolume, ReturnStartingStatValue("gold"));
        dSpecial1 = settings.getInt(dataLine + "savedSpecial1" + strCurrentVolume, ReturnStartingStatValue("special1"));

        // A missing bookmark means a new start at firstChoice, for every volume.
        strBookmark = settings.getString(dataLine + "savedBookmarkPaladins" + strCurrentVolume, "none");

        if (strBookmark.equalsIgnoreCase("none")) {

            if (strCurrentVolume.equalsIgnoreCase("wcv6")) {

                strBookmark = "firstChoice";
            } else {

                //finally this is the default choice.
                strBookmark = "firstChoice";
            }

        }

        // The back-up counter and the death counters are read without a prefix, so every restore
        // keeps their current saved values.
        iChoicesSinceBack = settings.getInt("iChoicesSinceBack", 0);


        dDeaths_WCV1 = settings.getInt("dDeaths_WCV1", defaultValue);
        dDeaths_WCV2 = settings.getInt("dDeaths_WCV2", defaultValue);
        dDeaths_WCV3 = settings.getInt("dDeaths_WCV3", defaultValue);
        dDeaths_WCV4 = settings.getInt("dDeaths_WCV4", defaultValue);
        dDeaths_WCV5 = settings.getInt("dDeaths_WCV5", defaultValue);
        dDeaths_WCV6 = settings.getInt("dDeaths_WCV6", defaultValue);

        dDeaths_ACV0 = settings.getInt("dDeaths_ACV0", defaultValue);
        dDeaths_ACV1 = settings.getInt("dDeaths_ACV1", defaultValue);
        dDeaths_ACV2 = settings.getInt("dDeaths_ACV2", defaultValue);
        dDeaths_ACV3 = settings.getInt("dDeaths_ACV3", defaultValue);
        dDeaths_ACV4 = settings.getInt("dDeaths_ACV4", defaultValue);
        dDeaths_ACV5 = settings.getInt("dDeaths_ACV5", defaultValue);

        dDeaths_RCV1 = settings.getInt("dDeaths_RCV1", defaultValue);
        dDeaths_RCV2 = settings.getInt("dDeaths_RCV2", defaultValue);
        dDeaths_RCV3 = settings.getInt("dDeaths_RCV3", defaultValue);
        dDeaths_RCV4 = settings.getInt("dDeaths_RCV4", defaultValue);
        dDeaths_RCV5 = settings.getInt("dDeaths_RCV5", defaultValue);
        dDeaths_RCV6 = settings.getInt("dDeaths_RCV6", defaultValue);
        dDeaths_RCV7 = settings.getInt("dDeaths_RCV7", defaultValue);
        dDeaths_RCV8 = settings.getInt("dDeaths_RCV8", defaultValue);
        dDeaths_RCV9 = settings.getInt("dDeaths_RCV9", defaultValue);

        dDeaths_RACV1 = settings.getInt("dDeaths_RACV1", defaultValue);


    }

    /**
     * Parses INPUT_XML_FILE_NAME from the app's assets into doc without DTD validation.
     * try-with-resources closes the stream. On any failure the stack trace is printed and doc
     * keeps its previous value, or null before the first success.
     */
    private void openXML() {
        try {

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory
                    .newInstance();

            dbFactory.setValidating(false);
            DocumentBuilder db = dbFactory.newDocumentBuilder();
            AssetManager am = getApplicationContext().getAssets();

            try (InputStream inputStream = am.open(INPUT_XML_FILE_NAME)) {
                doc = db.parse(new InputSource(inputStream));
            }
        } catch (SAXException
                e) {
            e.printStackTrace();
        } catch (
                IOException e) {
            e.printStackTrace();
        } catch (
                ParserConfigurationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parse for the rewards file into rewards_doc. UnlockReward calls it each time, so the
     * file is read once per unlocked reward.
     */
    private void openXMLRewards() {
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory
                    .newInstance();

            dbFactory.setValidating(false);
            DocumentBuilder db = dbFactory.newDocumentBuilder();
            AssetManager am = getApplicationContext().getAssets();

            try (InputStream inputStream = am.open(REWARDS_XML_FILE_NAME)) {
                rewards_doc = db.parse(new InputSource(inputStream));
            }

        } catch (SAXException
                e) {
            e.printStackTrace();
        } catch (
                IOException e) {
            e.printStackTrace();
        } catch (
                ParserConfigurationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parse for the volume info file; LookupVolumeInfo calls it on each lookup.
     */
    private void openXMLVolumeInfo() {

        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            docBuilderFactory.setValidating(false);
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            try (InputStream is =
                    getApplicationContext().getAssets().open(VOLUME_INFO_XML_FILE_NAME)) {
                volume_info_doc = docBuilder.parse(new InputSource(is));
            }
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the formatting children of a richtext element into HTML: run text as it is, italic
     * inside <i> and bold inside <b>. Other elements and loose text between them are dropped.
     * Example: <run>Go </run><bold>now</bold> gives Go <b>now</b>.
     */
    private String ReturnRichText(NodeList nl) {

        String strTemp = "";

        for (int temp = 0; temp < nl.getLength(); temp++) {
            Node nNode = nl.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {

                if (nNode.getNodeName().equals("run")) {
                    String strText = nNode.getTextContent();
                    strTemp = strTemp + strText;
                } else if (nNode.getNodeName().equals("italic")) {
                    String strText = nNode.getTextContent();
                    strTemp = strTemp + "<i>" + strText + "</i>";
                } else if (nNode.getNodeName().equals("bold")) {
                    String strText = nNode.getTextContent();
                    strTemp = strTemp + "<b>" + strText + "</b>";
                }
            }
        }

        return strTemp;
    }

    /**
     * Starting value of a stat for the current volume. The stat name is lower-cased, but the
     * volume code must already be lower case because it is compared with equals. Any pair without
     * an entry returns 0, for example gold in wcv3.
     */
    private int ReturnStartingStatValue(String strStatToReturn) {

        String strStat = strStatToReturn.toLowerCase();

        if (strStat.equals("life")) {
            if (strCurrentVolume.equals("wcv1")) {
                return dStartingLife_WCV1;
            } else if (strCurrentVolume.equals("wcv2")) {
                return dStartingLife_WCV2;
            } else if (strCurrentVolume.equals("wcv3")) {
                return dStartingLife_WCV3;
            } else if (strCurrentVolume.equals("wcv4")) {
                return dStartingLife_WCV4;
            } else if (strCurrentVolume.equals("wcv5")) {
                return dStartingLife_WCV5;
            } else if (strCurrentVolume.equals("wcv6")) {
                return dStartingLife_WCV6;
            } else if (strCurrentVolume.equals("acv0")) {
                return dStartingLife_ACV0;
            } else if (strCurrentVolume.equals("acv1")) {
                return dStartingLife_ACV1;
            } else if (strCurrentVolume.equals("acv2")) {
                return dStartingLife_ACV2;
            } else if (strCurrentVolume.equals("acv3")) {
                return dStartingLife_ACV3;
            } else if (strCurrentVolume.equals("acv4")) {
                return dStartingLife_ACV4;
            } else if (strCurrentVolume.equals("acv5")) {
                return dStartingLife_ACV5;
            } else if (strCurrentVolume.equals("rcv1")) {
                return dStartingLife_RCV1;
            } else if (strCurrentVolume.equals("rcv2")) {
                return dStartingLife_RCV2;
            } else if (strCurrentVolume.equals("rcv3")) {
                return dStartingLife_RCV3;
            } else if (strCurrentVolume.equals("rcv4")) {
                return dStartingLife_RCV4;
            } else if (strCurrentVolume.equals("rcv5")) {
                return dStartingLife_RCV5;
            } else if (strCurrentVolume.equals("rcv6")) {
                return dStartingLife_RCV6;
            } else if (strCurrentVolume.equals("rcv7")) {
                return dStartingLife_RCV7;
            } else if (strCurrentVolume.equals("rcv8")) {
                return dStartingLife_RCV8;
            } else if (strCurrentVolume.equals("rcv9")) {
                return dStartingLife_RCV9;
            } else if (strCurrentVolume.equals("racv1")) {
                return dStartingLife_RACV1;
            }
        } else if (strStat.equals("manna")) {
            if (strCurrentVolume.equals("wcv1")) {
                return dStartingManna_WCV1;
            } else if (strCurrentVolume.equals("wcv2")) {
                return dStartingManna_WCV2;
            } else if (strCurrentVolume.equals("wcv3")) {
                return dStartingManna_WCV3;
            } else if (strCurrentVolume.equals("wcv4")) {
                return dStartingManna_WCV4;
            } else if (strCurrentVolume.equals("wcv5")) {
                return dStartingManna_WCV5;
            } else if (strCurrentVolume.equals("wcv6")) {
                return dStartingManna_WCV6;
            } else if (strCurrentVolume.equals("acv0")) {
                return dStartingManna_ACV0;
            } else if (strCurrentVolume.equals("acv1")) {
                return dStartingManna_ACV1;
            } else if (strCurrentVolume.equals("acv2")) {
                return dStartingManna_ACV2;
            } else if (strCurrentVolume.equals("acv3")) {
                return dStartingManna_ACV3;
            } else if (strCurrentVolume.equals("acv4")) {
                return dStartingManna_ACV4;
            } else if (strCurrentVolume.equals("acv5")) {
                return dStartingManna_ACV5;
            }
        } else if (strStat.equals("gold")) {
            if (strCurrentVolume.equals("wcv1")) {
                return dStartingGold_WCV1;
            } else if (strCurrentVolume.equals("wcv2")) {
                return dStartingGold_WCV2;
            } else if (strCurrentVolume.equals("rcv1")) {
                return dStartingGold_RCV1;
            } else if (strCurrentVolume.equals("rcv2")) {
                return dStartingGold_RCV2;
            } else if (strCurrentVolume.equals("rcv3")) {
                return dStartingGold_RCV3;
            } else if (strCurrentVolume.equals("rcv4")) {
                return dStartingGold_RCV4;
            } else if (strCurrentVolume.equals("rcv5")) {
                return dStartingGold_RCV5;
            } else if (strCurrentVolume.equals("rcv6")) {
                return dStartingGold_RCV6;
            }
        } else if (strStat.equals("morale")) {
            if (strCurrentVolume.equals("wcv1")) {
                return dStartingMorale_WCV1;
            } else if (strCurrentVolume.equals("wcv2")) {
                return dStartingMorale_WCV2;
            } else if (strCurrentVolume.equals("wcv3")) {
                return dStartingMorale_WCV3;
            } else if (strCurrentVolume.equals("wcv4")) {
                return dStartingMorale_WCV4;
            } else if (strCurrentVolume.equals("wcv5")) {
                return dStartingMorale_WCV5;
            } else if (strCurrentVolume.equals("wcv6")) {
                return dStartingMorale_WCV6;
            } else if (strCurrentVolume.equals("acv0")) {
                return dStartingMorale_ACV0;
            } else if (strCurrentVolume.equals("acv1")) {
                return dStartingMorale_ACV1;
            } else if (strCurrentVolume.equals("acv2")) {
                return dStartingMorale_ACV2;
            } else if (strCurrentVolume.equals("acv3")) {
                return dStartingMorale_ACV3;
            } else if (strCurrentVolume.equals("acv4")) {
                return dStartingMorale_ACV4;
            } else if (strCurrentVolume.equals("acv5")) {
                return dStartingMorale_ACV5;
            } else if (strCurrentVolume.equals("rcv1")) {
                return dStartingMorale_RCV1;
            } else if (strCurrentVolume.equals("rcv2")) {
                return dStartingMorale_RCV2;
            } else if (strCurrentVolume.equals("rcv3")) {
                return dStartingMorale_RCV3;
            } else if (strCurrentVolume.equals("rcv4")) {
                return dStartingMorale_RCV4;
            } else if (strCurrentVolume.equals("rcv5")) {
                return dStartingMorale_RCV5;
            } else if (strCurrentVolume.equals("rcv6")) {
                return dStartingMorale_RCV6;
            } else if (strCurrentVolume.equals("rcv7")) {
                return dStartingMorale_RCV7;
            } else if (strCurrentVolume.equals("rcv8")) {
                return dStartingMorale_RCV8;
            } else if (strCurrentVolume.equals("rcv9")) {
                return dStartingMorale_RCV9;
            } else if (strCurrentVolume.equals("racv1")) {
                return dStartingMorale_RACV1;
            }
        } else if (strStat.equals("favor")) {
            if (strCurrentVolume.equals("rcv4")) {
                return dStartingFavor_RCV4;
            } else if (strCurrentVolume.equals("rcv5")) {
                return dStartingFavor_RCV5;
            } else if (strCurrentVolume.equals("rcv6")) {
                return dStartingFavor_RCV6;
            } else if (strCurrentVolume.equals("rcv7")) {
                return dStartingFavor_RCV7;
            } else if (strCurrentVolume.equals("rcv8")) {
                return dStartingFavor_RCV8;
            } else if (strCurrentVolume.equals("rcv9")) {
                return dStartingFavor_RCV9;
            } else if (strCurrentVolume.equals("racv1")) {
                return dStartingFavor_RACV1;
            }
        } else if ((strStat.equals("special1")) && (strCurrentVolume.equals("scv1"))) {
            return dStartingSpecial1_SCV1;
        }
        return 0;
    }

    /**
     * Loads a drawable named after an image file. The name is lower-cased and cut at its last dot,
     * so Forest_Path.JPG becomes forest_path; the name must contain a dot. A name with no matching
     * drawable falls back to skulls_and_smoke.
     */
    private ImageView ReturnScaledImage(String strImageName) {
        ImageView imageView;
        String imageName = strImageName.toLowerCase();
        int iLocationExtension = imageName.lastIndexOf(".");
        imageName = imageName.substring(0, iLocationExtension);

        int imageResource =
                getResources()
                        .getIdentifier(imageName, "drawable", getPackageName());

        // Fall back to a default picture when the named drawable does not exist
        if (imageResource == 0) {
            imageResource =
                    getResources()
                            .getIdentifier("skulls_and_smoke", "drawable", getPackageName());
        }

        Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(), imageResource);
        imageView = CreateScaledImage(imageBitmap);

        return imageView;
    }

    /**
     * Wraps the bitmap in an ImageView as wide as the display, with the height scaled to keep its
     * proportions: an 800 by 600 bitmap on a 1080-pixel-wide display gets 1080 by 810. FIT_XY then
     * fills exactly those bounds.
     */
    private ImageView CreateScaledImage(Bitmap imageBitmap) {

        ImageView imageView;
        imageView = new ImageView(this);

        double bitmapWidth = imageBitmap.getWidth();
        imageView.setImageBitmap(imageBitmap);
        imageView.setPadding(0, 0, 0, 0);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        size.x = display.getWidth();
        size.y = display.getHeight();

        int width = size.x; //screen's W

        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Stretch to the screen width and keep the bitmap's aspect ratio
        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = (int) (width * ((float) imageBitmap.getHeight()) / (float) bitmapWidth);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        return imageView;
    }

    /**
     * Adds one TextView with the given HTML, size and current textColor, then empties currentText,
     * even when the text written came from elsewhere, such as a death message. The identity check
     * skips the empty literal that currentText is reset to.
     */
    private void WriteText(String strText, ViewGroup parentTextLayout, float fTextSize) {

        if (strText == "") {
            return;
        }

        TextView fillerTextView;
        fillerTextView = new TextView(this);
        fillerTextView.setTextSize(fTextSize);
        fillerTextView.setTextColor(textColor);
        fillerTextView.setText(Html.fromHtml(strText));

        parentTextLayout.addView(fillerTextView);
        currentText = "";

        return;
    }

    /**
     * Long toast pinned to the top of the screen, using the application context.
     */
    public void SimpleToastMsg(String strMsg) {
        Toast toast = Toast.makeText(getApplicationContext(), strMsg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }

    /**
     * Rating prompt shown at checkpoints until the player rates or picks Never. Rate opens the
     * store listing, records the rating and sets bThanks for the next onResume. Later only closes
     * the dialog, so the prompt returns at the next checkpoint.
     */
    public void PromptForRating() {

        int ratingDialogImage = getResources().getIdentifier("checkpoint", "drawable", getPackageName());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please take a moment to rate this and help make reading addictive. Great ratings helps these gamebooks be successful. :)")
                .setTitle("You have reached a checkpoint, good job!")
                .setIcon(ratingDialogImage)
                .setCancelable(false)
                .setPositiveButton("Rate 5 stars!",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + getPackageName())));
                                SetRatingShown();

                                MainActivity.this.bThanks = true;
                            }
                        })

                .setNeutralButton("Later",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })

                .setNegativeButton("Never",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                SetRatingShown();
                                dialog.cancel();
                            }
                        });

        alert = builder.create();
        alert.show();

    }

    /**
     * Looks up the price and offers to spend coins if the balance covers it; Unlock starts the
     * volume through UnlockVolume and then takes the coins. Without enough coins, the volume is
     * stored as specialRewardStatus unless that is done; onCreate and onResume act on the stored
     * value only once it carries the _ready suffix. Example: 40 coins against a cost of 30 opens
     * the unlock dialog.
     */
    public void PromptToUnlockVolume(String strVol) {

        strVolumeToUnlock = strVol;

        int ratingDialogImage = getResources().getIdentifier("unlock", "drawable", getPackageName());
        LookupVolumeInfo(strVol);
        int iCoins = settings.getInt("coins", 0);

        if (iCoins >= iVolCost) {
            String strPrompt = "Adventure and rewards are ahead! You can unlock this volume for " + iVolCost + " Coins. You currently have " + (iCoins) + ".";
            randInt(1, 2);
            strPrompt = "Adventure and rewards lie ahead! You can unlock the next volume for " + iVolCost + " Coins. You currently have " + (iCoins) + ".";

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(strPrompt)
                    .setTitle("Unlock the Next Volume")
                    .setIcon(ratingDialogImage)
                    .setCancelable(false)
                    .setPositiveButton("Unlock it!",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    // The volume is read from strVolumeToUnlock because this
                                    // callback runs after the method has returned.
                                    UnlockVolume(strVolumeToUnlock);
                                    // The coins are taken after UnlockVolume has already started
                                    // the volume.
                                    EditCoins(iVolCost, false);
                                }
                            })

                    .setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

            alert = builder.create();
            alert.show();
        } else {


            String strTemp = settings.getString("specialRewardStatus", "coins");
            if (!strTemp.equalsIgnoreCase("done")) {
                settings.edit().putString("specialRewardStatus", strVol).apply();
            }
            String strPrompt = "Unlocking this volume costs " + iVolCost + " Coins; however, you currently only have " + (iCoins) + "." +
                    "\n\n" + "There are lots of ways to get Coins. Check it out!";
            randInt(1, 2);
            strPrompt = "Unlocking the next volume costs " + iVolCost + " Coins; however, you currently only have " + (iCoins) + "";

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setMessage(strPrompt)
                    .setTitle("Need more Coins for unlock")
                    .setIcon(ratingDialogImage)
                    .setCancelable(false)
                    .setPositiveButton("Get Coins!",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();

                                }
                            })

                    .setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    // Cancelling the short-of-coins dialog shows the
                                    // ways_for_coins message the first time only.
                                    boolean bShow = settings.getBoolean("show_ways_for_coins", true);
                                    if (bShow) {
                                        OpenMsg("ways_for_coins");
                                        settings.edit().putBoolean("show_ways_for_coins", false).apply();
                                    }

                                }
                            });

            alert = builder.create();
            alert.show();
        }
    }

    /**
     * Gives the library menu item its Library look; needs mainMenu from onCreateOptionsMenu.
     */
    public void ActionBarLibraryButton() {

        MenuItem mMenu = mainMenu.findItem(R.id.action_library);
        mMenu.setIcon(getResources().getDrawable(R.drawable.library));
        mMenu.setTitle("Library");

    }

    /**
     * Gives the library menu item its Resume look, shown while the library is open.
     */
    public void ActionBarResumeButton() {
        MenuItem mMenu = mainMenu.findItem(R.id.action_library);
        mMenu.setIcon(getResources().getDrawable(R.drawable.resume));
        mMenu.setTitle("Resume");
    }

    /**
     * Applies one section attribute to a stat and adds a coloured status line. The value must be
     * an integer, or the attribute is ignored, and unknown names change nothing. Example: lifeDown
     * 3 with 5 life leaves 2 and adds the red line Life decreases 3. special1 changes add no line.
     */
    private void UpdateStat(String strCommand, String strStr) {

        int iModify;

        try {
            iModify = Integer.parseInt(strStr);
        } catch (NumberFormatException nfe) {
            return;
        }

        if (strCommand.equalsIgnoreCase("manaUp")) {
            dManna = dManna + iModify;
            String strManaUp = "Mana increases " + String.valueOf(iModify) + ".";
            DisplayStatusUpdate(strManaUp, "positive");
        } else if (strCommand.equalsIgnoreCase("manaDown")) {
            dManna = dManna - iModify;
            String strManaDown = "Mana decreases " + String.valueOf(iModify) + ".";
            DisplayStatusUpdate(strManaDown, "negative");
        }
        if (strCommand.equalsIgnoreCase("lifeUp")) {
            dLife = dLife + iModify;
            String strLifeUp = "Life increases " + String.valueOf(iModify) + ".";
            DisplayStatusUpdate(strLifeUp, "positive");
        } else if (strCommand.equalsIgnoreCase("lifeDown")) {
            dLife = dLife - iModify;
            String strLifeDown = "Life decreases " + String.valueOf(iModify) + ".";
            DisplayStatusUpdate(strLifeDown, "negative");
        }
        if (strCommand.equalsIgnoreCase("goldUp")) {
            dGold = dGold + iModify;
            String strGoldUp = "Gold increases " + String.valueOf(iModify) + ".";
            DisplayStatusUpdate(strGoldUp, "positive");
        } else if (strCommand.equalsIgnoreCase("goldDown")) {
            dGold = dGold - iModify;
            String strGoldDown = "Gold decreases " + String.valueOf(iModify) + ".";
            DisplayStatusUpdate(strGoldDown, "negative");
        }
        if (strCommand.equalsIgnoreCase("moraleUp")) {
            dMorale = dMorale + iModify;
            String strMoraleUp = "Morale increases " + String.valueOf(iModify) + ".";
            DisplayStatusUpdate(strMoraleUp, "positive");
        } else if (strCommand.equalsIgnoreCase("moraleDown")) {
            dMorale = dMorale - iModify;
            String strMoraleDown = "Morale decreases " + String.valueOf(iModify) + ".";
            DisplayStatusUpdate(strMoraleDown, "negative");
        }
        if (strCommand.equalsIgnoreCase("favorUp")) {
            dFavor = dFavor + iModify;
            String strFavorUp = "Favor increases " + String.valueOf(iModify) + ".";
            DisplayStatusUpdate(strFavorUp, "positive");
        } else if (strCommand.equalsIgnoreCase("favorDown")) {
            dFavor = dFavor - iModify;
            String strFavorDown = "Favor decreases " + String.valueOf(iModify) + ".";
            DisplayStatusUpdate(strFavorDown, "negative");
        }
        if (strCommand.equalsIgnoreCase("special1Up")) {
            dSpecial1 = dSpecial1 + iModify;
        } else if (strCommand.equalsIgnoreCase("special1Down")) {
            dSpecial1 = dSpecial1 - iModify;
        }
    }

    /**
     * Uniform integer between min and max, both included: (1, 2) gives 1 or 2. A new Random is
     * made on each call.
     */
    public static int randInt(int min, int max) {
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    /**
     * Turns a dice roll into a reward by testing the bands from best down to minimum; a roll must
     * exceed a band's bound to reach that band. Example with bounds 0, 50, 75, 90 and 97: a roll
     * of 80 beats 75 but not 90 and returns iNiceReward. A roll at or below the minimum bound
     * returns 1 and leaves strRandomRewardDesc unchanged.
     */
    public int randModified(int iDiceValue, int iMinimumMaxDice, int iMinimumReward, int iAverageMaxDice, int iAverageReward, int iNiceMaxDice, int iNiceReward,
                            int iSecondBestMaxDice, int iSecondBestReward, int iBestMaxDice, int iBestReward) {

        if (iDiceValue > iBestMaxDice) {
            strRandomRewardDesc = "Epic reward! Highest possible!";
            return iBestReward;
        } else if (iDiceValue > iSecondBestMaxDice) {
            strRandomRewardDesc = "Second largest reward possible! Lucky you!";
            return iSecondBestReward;
        } else if (iDiceValue > iNiceMaxDice) {
            strRandomRewardDesc = "Nice reward. Lucky!";
            return iNiceReward;
        } else if (iDiceValue > iAverageMaxDice) {
            strRandomRewardDesc = "Better than average payout. Nice!";
            return iAverageReward;
        } else if (iDiceValue > iMinimumMaxDice) {
            strRandomRewardDesc = "Standard reward. Keep trying!";
            return iMinimumReward;
        } else {
            return 1;
        }
    }

    /**
     * Opens the store page of the premium app.
     */
    public void PurchasePremium(View v) {
        StartSoundEffect("button");
        openHyperlink("market://details?id=com.example.premiumapp");
    }

    /**
     * Plays one named effect if the bVolumeOn preference allows it. The button name returns at
     * once, so button clicks are silent. whoosh and the two achievement sounds have their own
     * clips, and any other name, such as coins, plays the click clip. Any exception is swallowed,
     * including the one raised when MediaPlayer.create returns null.
     */
    private void StartSoundEffect(String strSound) {
        if (strSound.equalsIgnoreCase("button")) {
            return;
        }
        try {
            boolean bVolumeOn = settings.getBoolean("bVolumeOn", true);
            if (bVolumeOn == false) {
                return;
            }

            // The previous player is released first, so only one effect plays at a time.
            if (mp_sound_effect != null) {
                mp_sound_effect.release();
                mp_sound_effect = null;
            }

            if (strSound.equalsIgnoreCase("button")) {
                mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
            } else if (strSound.equalsIgnoreCase("whoosh")) {
                mp_sound_effect = MediaPlayer.create(this, R.raw.whoosh);
            } else if (strSound.equalsIgnoreCase("achievement_small")) {
                mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_small);
            } else if (strSound.equalsIgnoreCase("achievement_large")) {
                mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_large);
            } else {
                mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
            }
            mp_sound_effect.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        mp_sound_effect.start();
                    } catch (Exception e) {
                    }
                }
            });
            // MediaPlayer.create returns a prepared player, so the listener above does not fire
            // for it and the sound is started here.
            mp_sound_effect.start();

            // Each finished player releases itself.
            mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Buckets a percentage into levels 0 to 10: 100 and above is 10, and each band of ten below
     * that has an exclusive lower bound, so 51 to 60 is 5 and 50 is 4.
     */
    public int ReturnPercentLevel(int iPercent) {
        if (iPercent >= 100) {
            return 10;
        } else {
            if (iPercent > 90) {
                return 9;
            } else {
                if (iPercent > 80) {
                    return 8;
                } else {
                    if (iPercent > 70) {
                        return 7;
                    } else {
                        if (iPercent > 60) {
                            return 6;
                        } else {
                            if (iPercent > 50) {
                                return 5;
                            } else {
                                if (iPercent > 40) {
                                    return 4;
                                } else {
                                    if (iPercent > 30) {
                                        return 3;
                                    } else {
                                        if (iPercent > 20) {
                                            return 2;
                                        } else {
                                            if (iPercent > 10) {
                                                return 1;
                                            } else {
                                                return 0;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

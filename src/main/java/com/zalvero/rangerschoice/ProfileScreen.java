/*
 * Builds the achievements screen. It reads the player's progress from SharedPreferences and looks
 * up each achievement's text, points, coins, luck, art and hidden flag in the rewards.xml asset.
 * It then fills the layout row whose view ids are derived from that achievement's key. showRewards
 * picks which key arrays to draw, either a whole series chosen through ReturnCurrentBook or only
 * the stored current volume. displayReward draws each key at most once per pass, tracked in
 * exceptionList, and adds up the totals that feed the ratio, the percentage and ReturnLevel.
 * showHideEntireList hides the drawn rows and then redraws the other list. RewardLookup writes the
 * shared rew_* fields, which displayReward reads straight afterwards, so each lookup must come
 * right before its reads.
 */
package com.zalvero.rangerschoice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ProfileScreen extends Activity {
	/**
	 * Kept so the next StartSoundEffect call can release the previous player before it creates
	 * another.
	 */
	MediaPlayer mp_sound_effect;
	/**
	 * DOM of rewards.xml, replaced on every openXMLRewards call; RewardLookup reads it, so a parse
	 * must have run before any lookup.
	 */
	Document rewards_doc;
	/**
	 * Written to preferences under "onResumeResponse" on every showRewards call; nothing in this
	 * class changes it, so the value written is always "cancel".
	 */
	String result = "cancel";
	String REWARDS_XML_FILE_NAME = "rewards.xml";
	/**
	 * Scratch output of ParseRewardsXML; a field is overwritten only when its element is found,
	 * and only rew_hidden is reset before each lookup, so a reward without a given element keeps
	 * the previous reward's value.
	 */
	String rew_title = "";
	String rew_desc = "";
	String rew_points = "";
	String rew_coins = "";
	String rew_luck = "";
	String rew_art = "";
	String rew_hidden = "no";
	/**
	 * Reloaded from preferences at the start of every showRewards call; ReturnCurrentBook and the
	 * volume branch both read it.
	 */
	String strCurrentVolume = "";
	/**
	 * Totals reset in showRewards and accumulated by displayReward: iTotalA counts distinct rows
	 * drawn, iTotalADone the unlocked ones, and the two point totals sum the parsed points of all
	 * drawn rows and of unlocked rows.
	 */
	int iTotalA = 0;
	int iTotalADone = 0;
	int iTotalPoints = 0;
	int iTotalPointsDone = 0;
	
	/**
	 * Every preference read and write in this class uses this file with mode 0, the private mode.
	 */
	public static final String PREFS_NAME = "MyPrefsFile";
	
	//Common rewards
	String arrayCommonRewards[] = { "first_death", "moving_on_up", "untouchable", "crushed_it", "nine_lives", "deaths_door" };
	
	//Assign rewards to volumes
	//Demon's Choice Volume 0
	String acv0[] = { "windfall", "wise_retreat", "take_initiative", "pragmatic", "never_trust_a_demon", "crushingmove", "greedy", "confident_much", "acv0_done", "acv0_highest_rank" }; 
	//Demon's Choice Volume 1
	String acv1[] = { "windfall", "never_trust_a_demon", "curious", "monster_manual", "honest_for_a_demon", "pretty_nerdy_for_a_demon","know_your_audience","sneaky",
			"should_have_worked" , "push_your_luck" , "clever" , "adventurer" , "sucker" , "revenge" , "pragmatic" , "worth_a_shot" , "focus" , "brute_strength" ,
			"aoe_spell" , "wise_retreat" , "acv1_done" , "acv1_highest_rank" }; 
	//Demon's Choice Volume 2
	String acv2[] = { "trust_but_confirm" , "respect_my_authority" , "a_terrible_ending" , "confident_much" , "pragmatic" , "focus" , "terrible_choice" ,
			"acv2_done" , "acv2_highest_rank" }; 
	//Demon's Choice Volume 3
	String acv3[] = { "sneaky" , "confident_much" , "should_have_worked" , "agitator" , "honest_for_a_demon" , "snarky" , "curious" , "act_like_succubus" ,
			"a_terrible_ending" , "brute_strength" , "crushingmove" , "revenge" , "worth_a_shot" , "acv3_done" , "acv3_highest_rank" }; 
	//Demon's Choice Volume 4
	String acv4[] = { "pleasure" , "greedy" , "focus" , "mercyful_demon" , "not_take_it" , "brute_strength" , "suicidal_tendencies" , "know_your_audience" ,
			"act_like_succubus" , "confident_much" , "groin_pains" , "brute_strength" , "take_initiative" , "wise_retreat" , "worth_a_shot" , "acv4_done" , "acv4_highest_rank" }; 
	//Demon's Choice Volume 5
	String acv5[] = { "know_your_audience" , "worth_a_shot" , "act_like_succubus" , "should_have_worked" , "pragmatic" , "strategist" , "never_trust_a_demon" ,
			"focus" , "strange_choice" , "push_your_luck" , "low_self_esteem" , "seducer" , "nice_deduction" , "puppet_master" , "acv5_done" , "acv5_highest_rank" };
			
	//Rogue's Choice Volume 1
	String rcv1[] = { "should_have_worked" , "suave" , "not_take_it" , "flirt" , "lmao" , "rcv1_done" , "rcv1_highest_rank" }; 
	//Rogue's Choice Volume 2
	String rcv2[] = { "you_cad" , "lmao" , "breaking_bad" , "rcv2_done" , "rcv2_highest_rank" };
	//Rogue's Choice Volume 3
	String rcv3[] = { "terrible_choice" , "lmao" , "not_take_it" , "rcv3_done" , "rcv3_highest_rank" };
	//Rogue's Choice Volume 4
	String rcv4[] = { "what_would_golumn_do" , "rcv4_done" , "rcv4_highest_rank" };
	//Rogue's Choice Volume 5
	String rcv5[] = { "should_have_worked", "adventurer" , "actor" , "manners" , "rcv5_done" , "rcv5_highest_rank" };
	//Rogue's Choice Volume 6
	String rcv6[] = { "actor" , "confident_much" , "suicidal_tendencies" , "flirt" , "lmao" , "reckless_cad" , "rcv6_done" , "rcv6_highest_rank" };
	//Rogue's Choice Volume 7
	String rcv7[] = { "reckless_cad" , "push_your_luck" , "terrible_choice" , "worth_a_shot" , "dead_hero" , "should_have_worked" , "mace_thrower" , 
			"street_fighter" , "breaking_bad" , "rcv7_done" , "rcv7_highest_rank" };
	//Rogue's Choice Volume 8
	String rcv8[] = { "should_have_worked" , "sneaky" , "strange_choice" , "worth_a_shot" , "confident_much" , "awkward" , "revenge" , "rcv8_done" , "rcv8_highest_rank" };
	//Rogue's Choice Volume 9
	String rcv9[] = { "focus" , "escalator" , "take_initiative" , "suicidal_tendencies" , "terrible_choice" , "clever" , "masochist" , "rcv9_done" , "rcv9_highest_rank" };	
	//Ranger's Choice Volume 1
	String racv1[] = { "awkward" , "confident_much" , "nosey" , "breaking_bad" , "cowardly_retreat" , "escalator" , "focus" , "crushingmove" , "flirting_failure" 
			, "darkly_funny" , "should_have_worked" , "racv1_done" , "racv1_highest_rank" };
			
	//Wizard's Choice Volume 1
	String wcv1[] = { "crushingmove" , "got_medieval" , "clever" , "lmao" , "manners" , "aoe_spell" , "adventurer" , "you_cad" , "suicidal_tendencies" , 
			"sneaky" , "seducer" , "aoe_spell" , "wcv1_done" , "wcv1_highest_rank" }; 
	//Wizard's Choice Volume 2
	String wcv2[] = { "honest_to_a_fault" , "sneaky" , "diplomat" , "clever" , "breaking_bad" , "crushingmove" , 
			"got_medieval" , "butt_kisser" , "cowardly_retreat" , "aoe_spell" , "wcv2_done" , "wcv2_highest_rank" };
	//Wizard's Choice Volume 3
	String wcv3[] = { "crushingmove" , "adventurer" , "clever" , "should_have_worked" , "awkward" , "crushingmove" , "super_crushing_move" , 
			"become_vampire" , "breaking_bad" , "wcv3_done" , "wcv3_highest_rank" };
	//Wizard's Choice Volume 4
	String wcv4[] = { "suave" , "diplomat" , "breaking_bad" , "sneaky" , "nice_deduction" , "butt_kisser" , "lmao" , "you_cad" , 
			"should_have_worked" , "bff" , "super_crushing_move" , "wcv4_done" , "wcv4_highest_rank" };
	//Wizard's Choice Volume 5
	String wcv5[] = { "lmao" , "diplomat" , "adventurer" , "awkward" , "honest_to_a_fault" , "breaking_bad" , "sneaky" , "should_have_worked" , "you_cad" , 
			"seducer" , "wise_retreat" , "fine_spellcaster" , "king_of_the_goblins" , "strategist" , "terrible_friend" , "honest_to_a_fault" , 
			"nice_deduction" , "suicidal_tendencies" , "super_crushing_move" , "dragon_slayer" , "wcv5_done" , "wcv5_highest_rank" }; 
	//Wizard's Choice Volume 6
	String wcv6[] = { "crushingmove" , "sneaky" , "actor" , "suicidal_tendencies" , "butt_kisser" , "seducer" , "revenge" , "groin_pains" , "strange_choice" , 
			"agitator" , "cowardly_retreat" , "aoe_spell" , "breaking_bad" , "you_cad" , "become_zombie" , "honest_to_a_fault" , "lmao" , "fine_spellcaster" , 
			"should_have_worked" , "butt_kisser" , "crushingmove" , "wise_retreat" , "super_crushing_move" , "wcv6_done" , "wcv6_highest_rank" };		
			
	//Rewards hidden before the list is redrawn
	String arrayAllRewards[] = { "should_have_worked" , "suave" , "not_take_it" , "flirt" , "lmao" , "rcv1_done" , "rcv1_highest_rank" , 
			"you_cad" , "breaking_bad" , "rcv2_done" , "rcv2_highest_rank" , "terrible_choice" , "rcv3_done" , "rcv3_highest_rank" , "what_would_golumn_do" , 
			"rcv4_done" , "rcv4_highest_rank" , "adventurer" , "actor" , "manners" , "rcv5_done" , "rcv5_highest_rank" , "confident_much" , "suicidal_tendencies" , 
			"reckless_cad" , "rcv6_done" , "rcv6_highest_rank" , "worth_a_shot" , "push_your_luck" , "mace_thrower" , "street_fighter" , "dead_hero" , "rcv7_done" , 
			"rcv7_highest_rank" , "rcv8_done" , "rcv8_highest_rank" , "rcv9_done" , "rcv9_highest_rank" };
			
	//Rewards already shown, so rewards shared by several volumes are counted once
	List<String> exceptionList = new ArrayList<String>();
			
	/**
	 * Default label only; onCreate replaces it with the stored "currentVolumeTitle", and it
	 * appears only in the header of the volume view.
	 */
	String strCurrentVolumeTitle = "Current Volume";
	/**
	 * Decides which list the next press of the toggle button draws: true draws the series, false
	 * the current volume. The screen opens on the series, so the first press draws the volume.
	 */
	boolean bFocusedView = false;
	
	/**
	 * Each string in these arrays is both an element tag in rewards.xml and the prefix for layout
	 * ids ("_top", "_title", "_desc", "_points" and the bare key for the icon); a preference
	 * boolean under the same key marks it unlocked. This group is reached only through the
	 * current-volume branch of showRewards, never through a series list.
	 */
	String bbp1[] = { "nice_deduction" , "bbp1_done" , "bbp1_highest_rank" };
	String bbp2[] = { "nice_deduction" , "lmao" , "bbp2_done" , "bbp2_highest_rank" };
	String bhc[] = { "bhc_done" , "bhc_highest_rank" };
	String dcv1[] = { "you_cad" , "agitator" , "flirt" , "lmao" , "got_medieval" , "diplomat" , "humanitarian" , "bully" , "adventurer" , "actor" , 
			"nice_deduction" , "wise_retreat" , "dcv1_done" , "dcv1_highest_rank" };
	String dcv2[] = { "groin_pains" , "actor" , "honest_to_a_fault" , "awkward" , "shot_down" , "low_self_esteem" , "clumsy_lover" , 
			"breaking_bad" , "lmao" , "clever" , "bully" , "seducer" , "diplomat" , "strange_choice" , "flirt" , "nice_deduction" ,
			"cowardly_retreat" , "dcv2_done" , "dcv2_highest_rank" };
	String dcv3[] = { "suave" , "lmao" , "clever" , "diplomat" , "you_cad" , "flirt" , "honest_to_a_fault" , "wise_retreat" , "nice_deduction" , 
			"groin_pains" , "humanitarian" , "actor" , "suicidal_tendencies" , "become_werewolf" , "dcv3_done" , "dcv3_highest_rank" };
	String dcv4[] = { "you_cad" , "lmao" , "bff" , "nice_deduction" , "breaking_bad" , "suicidal_tendencies" , "sucker" , "super_sleuth" , "dcv4_done" , "dcv4_highest_rank" };
	String jj1[] = { "jj1_done" , "jj1_highest_rank" };
	String am1[] = { "agitator" , "whiner" , "diplomat" , "awkward" , "honest_to_a_fault" , "not_take_it" , "terrible_choice" , "clever" ,
		"terrible_friend" , "crushingmove" , "actor" , "am1_done" , "am1_highest_rank" };
	String mm1[] = { "awkward" , "adventurer" , "poker_face" , "groin_pains" , "lmao" , "strange_choice" , "suicidal_tendencies" , "mm1_done" , "mm1_highest_rank" };
	String pcv1[] = { "pcv1_done" , "pcv1_highest_rank" };
	String ot1[] = { "not_take_it" , "pick_your_battles" , "clever" , "should_have_worked" , "adventurer" , "ot1_done" , "ot1_highest_rank" };
	String scv1[] = { "scv1_done" , "scv1_highest_rank" };
	
	/**
	 * Arrays holding only the "_done" and "_highest_rank" keys still draw two rows, plus the six
	 * common rewards.
	 */
	String wsv1[] = { "wsv1_done" , "wsv1_highest_rank" };
	String wsv2[] = { "wsv2_done" , "wsv2_highest_rank" };
	String wsv3[] = { "wsv3_done" , "wsv3_highest_rank" };
	String wsv4[] = { "whiner" , "actor" , "strategist" , "adventurer" , "should_have_worked" , "groin_pains" , "wise_retreat" , "sucker" ,
			"wsv4_done" , "wsv4_highest_rank" };
	/**
	 * A key repeated in one array, as "adventurer" is here, is drawn and counted once, because
	 * displayReward skips any key already in exceptionList; this array yields 5 rows of its own,
	 * not 6.
	 */
	String wsv5[] = { "sneaky" , "adventurer" , "crushingmove" , "adventurer" , "wsv5_done" , "wsv5_highest_rank" };
	String wsv6[] = { "clever" , "should_have_worked" , "pragmatic" , "clever" , "sucker" , "lmao" , "brute_strength" , "wsv6_done" , 
			"wsv6_highest_rank" };
	String wsv7[] = { "sucker" , "bff" , "adventurer" , "awkward" , "should_have_worked" , "super_crushing_move" , "wsv7_done" , "wsv7_highest_rank" };	
			
	String zhv1[] = { "bff" , "terrible_friend" , "cowardly_retreat" , "lmao" , "honest_to_a_fault" , "awkward" , "breaking_bad" , "butt_kisser" , "clever" ,
			"groin_pains" , "agitator" , "crushingmove" , "sneaky" , "zhv1_done" , "zhv1_highest_rank" };
	String zhv2[] = { "whiner" , "quick_study" , "bff" , "awkward" , "lmao" , "crowd_pleaser" , "lmao" , "cowardly_retreat" , "actor" , "breaking_bad" , 
			"sneaky" , "manners" , "sucker" , "clever" , "honest_to_a_fault" , "zhv2_done" , "zhv2_highest_rank" };
	String zhv3[] = { "awkward" , "flirt" , "cowardly_retreat" , "butt_kisser" , "strategist" , "got_medieval" , "actor" , "nice_deduction" , 
			"actor" , "honest_to_a_fault" , "crushingmove" , "zhv3_done" , "zhv3_highest_rank" };
	String zhv4[] = { "wise_retreat" , "strategist" , "suicidal_tendencies" , "honest_to_a_fault" , "diplomat" , "should_have_worked" , "flirt" , 
			"clumsy_lover" , "nice_deduction" , "breaking_bad" , "actor" , "zhv4_done" , "zhv4_highest_rank" };
	String zhv5[] = { "clever" , "strange_choice" , "adventurer" , "cowardly_retreat" , "suave" , "bff" , "nice_deduction" , "breaking_bad" , "actor" , 
			"crushingmove" , "zhv5_done" , "zhv5_highest_rank" };
	String zhv6[] = { "strange_choice" , "become_zombie" , "breaking_bad" , "lmao" , "wise_retreat" , "honest_to_a_fault" , "zhv6_done" , "zhv6_highest_rank" };
	String zhv7[] = { "suicidal_tendencies" , "should_have_worked" , "lmao" , "diplomat" , "strange_choice" , "honest_to_a_fault" , "zhv7_done" , "zhv7_highest_rank" };
	String zhv8[] = { "strategist" , "you_cad" , "lmao" , "zhv8_done" , "zhv8_highest_rank" };
	String zhv9[] = { "zhv9_done" , "zhv9_highest_rank" };
	String zhv10[] = { "awkward" , "cult_leader" , "team_sven" , "team_tommy" , "zhv10_done" , "zhv10_highest_rank" };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);       
		// The layout must hold a row for every key in every array, because rows are found by name
		// with getIdentifier, and a name with no match gives id 0 and a null view.
		setContentView(R.layout.profile_screen);
		
	   	//Load preferences
    	SharedPreferences settingsloadpref = getSharedPreferences(PREFS_NAME, 0); 
        // The stored title is used when the toggle switches to the current-volume list.
        strCurrentVolumeTitle = settingsloadpref.getString("currentVolumeTitle", "Current Volume");
        // The header starts on the series text to match bFocusedView being false, so the first
        // toggle switches to the volume view.
        TextView txtAchievementHeader = (TextView) findViewById(R.id.achievement_header);
        txtAchievementHeader.setText("Series Achievements:");
       
        //Display info points in header
        int ip = settingsloadpref.getInt("points", 0);
        // The score text is filled later by showRewards from the per-reward point totals, not from
        // the stored "points" value.
        TextView txtTotalProfileScore = (TextView) findViewById(R.id.txtTotalProfileScore);
        ip = settingsloadpref.getInt("coins", 0);
        TextView txtTotalProfileCoins = (TextView) findViewById(R.id.txtTotalProfileCoins);
        // The leading space separates the number from whatever precedes it in the layout.
        txtTotalProfileCoins.setText(" " + ip);
        ip = settingsloadpref.getInt("luck", 0);
        TextView txtTotalProfileLuck = (TextView) findViewById(R.id.txtTotalProfileLuck);
        txtTotalProfileLuck.setText(" " + ip);
        
        // The series list is drawn first; the volume list is drawn only after a toggle.
        showRewards(true);
	}
	
	/**
	 * Redraws the list from scratch: the series list when bToggleEntireList is true, the current
	 * volume otherwise. The common rewards are appended in both modes.
	 */
	public void showRewards(boolean bToggleEntireList)
	{
		// Clearing here lets every key count again in this pass. Rows left visible by an earlier
		// pass are not hidden here; showHideEntireList hides them before calling.
		exceptionList.clear();
		
	    SharedPreferences settingsrewards = getSharedPreferences(PREFS_NAME, 0); 
     	// With nothing stored, "wcv1" is used, which selects the Wizard's series and the wcv1
     	// volume.
     	strCurrentVolume = settingsrewards.getString("currentVolume", "wcv1");
     	iTotalA = 0;
     	iTotalADone = 0;
     	iTotalPoints = 0;
     	iTotalPointsDone = 0;
     	// The fullscreen preference, default true, is applied again on every redraw.
     	boolean bFullScreenResume = settingsrewards.getBoolean("bFullScreen", true);
     	if (bFullScreenResume) { setFullscreen(true); } else { setFullscreen(false); }
     	
   		// apply() queues the write without waiting for it to reach storage.
   		settingsrewards.edit().putString("onResumeResponse", result).apply();
     	
        TextView txtTotalProfileScore = (TextView) findViewById(R.id.txtTotalProfileScore);
   		TextView txtAchievementTotal = (TextView) findViewById(R.id.achievement_ratio);
   		TextView txtVolumeName = (TextView) findViewById(R.id.txtContextMsg);
   		TextView txtLevelName = (TextView) findViewById(R.id.level);
   		LinearLayout lyInfoPointsLayout = (LinearLayout) findViewById(R.id.pointsLayout);
   		
   		//Display achievements of the whole series or of the current volume only
   		String strTotalTitle = " Achievements Completed of this Chapter";
   		// In series mode the volumes are drawn in order, so a key shared by several volumes is
   		// counted once, at the first volume that lists it.
   		if (bToggleEntireList)
   		{
	   		//Start rewards screen (Wizard's Choice)
   			if (ReturnCurrentBook() == 1) 
   			{ 
   				strTotalTitle = " Achievements Complete for the Entire Wizard's Choice Series!";
		     	displayReward(wcv1); 
		     	displayReward(wcv2); 
		     	displayReward(wcv3); 
		     	displayReward(wcv4); 
		     	displayReward(wcv5); 
		     	displayReward(wcv6); 
   			} 
   			//Start rewards screen (Rogue's Choice)
   			else if (ReturnCurrentBook() == 2) 
   			{ 
   				strTotalTitle = " Achievements Complete for the Entire Rogue's Choice Series!";
		     	displayReward(rcv1); 
		     	displayReward(rcv2); 
		     	displayReward(rcv3); 
		     	displayReward(rcv4); 
		     	displayReward(rcv5); 
		     	displayReward(rcv6); 
		     	displayReward(rcv7); 
		     	displayReward(rcv8); 
		     	displayReward(rcv9); 
   			} 
   			//Start rewards screen (Demon's Choice) 			
   			else if (ReturnCurrentBook() == 100) 
   			{ 
   				strTotalTitle = " Achievements Complete for the Entire Demon's Choice Series!";
   				displayReward(acv0);
		     	displayReward(acv1); 
		     	displayReward(acv2); 
		     	displayReward(acv3); 
		     	displayReward(acv4); 
		     	displayReward(acv5); 
   			} 
   			//Start rewards screen (Ranger's Choice)
   			else if (ReturnCurrentBook() == 101) 
   			{ 
   				strTotalTitle = " Achievements Complete for the Entire Ranger's Choice Series!";
		     	displayReward(racv1); 
   			} 
	     	//Common rewards
	     	displayReward(arrayCommonRewards);
	     	// Score, level and points are shown only in series mode; the volume branch hides them
	     	// again.
	     	txtTotalProfileScore.setVisibility(View.VISIBLE);
	     	txtLevelName.setVisibility(View.VISIBLE);
	     	lyInfoPointsLayout.setVisibility(View.VISIBLE);
   		}
   		else
   		{
		     //Start rewards screen
		     if (strCurrentVolume.equalsIgnoreCase("wcv1")) { displayReward(wcv1); }
		     else if (strCurrentVolume.equalsIgnoreCase("wcv2")) { displayReward(wcv2); }
		     else if (strCurrentVolume.equalsIgnoreCase("wcv3")) { displayReward(wcv3); }
		     else if (strCurrentVolume.equalsIgnoreCase("wcv4")) { displayReward(wcv4); }
		     else if (strCurrentVolume.equalsIgnoreCase("wcv5")) { displayReward(wcv5); }
		     else if (strCurrentVolume.equalsIgnoreCase("wcv6")) { displayReward(wcv6); }
		     else if (strCurrentVolume.equalsIgnoreCase("acv0")) { displayReward(acv0); }
		     else if (strCurrentVolume.equalsIgnoreCase("acv1")) { displayReward(acv1); }
		     else if (strCurrentVolume.equalsIgnoreCase("acv2")) { displayReward(acv2); }
		     else if (strCurrentVolume.equalsIgnoreCase("acv3")) { displayReward(acv3); }
		     else if (strCurrentVolume.equalsIgnoreCase("acv4")) { displayReward(acv4); }
		     else if (strCurrentVolume.equalsIgnoreCase("acv5")) { displayReward(acv5); }
		     else if (strCurrentVolume.equalsIgnoreCase("rcv1")) { displayReward(rcv1); }
		     else if (strCurrentVolume.equalsIgnoreCase("rcv2")) { displayReward(rcv2); }
		     else if (strCurrentVolume.equalsIgnoreCase("rcv3")) { displayReward(rcv3); }
		     else if (strCurrentVolume.equalsIgnoreCase("rcv4")) { displayReward(rcv4); }
		     else if (strCurrentVolume.equalsIgnoreCase("rcv5")) { displayReward(rcv5); }
		     else if (strCurrentVolume.equalsIgnoreCase("rcv6")) { displayReward(rcv6); }
		     else if (strCurrentVolume.equalsIgnoreCase("rcv7")) { displayReward(rcv7); }
		     else if (strCurrentVolume.equalsIgnoreCase("rcv8")) { displayReward(rcv8); }
		     else if (strCurrentVolume.equalsIgnoreCase("rcv9")) { displayReward(rcv9); }
		     else if (strCurrentVolume.equalsIgnoreCase("racv1")) { displayReward(racv1); }	
		     else if (strCurrentVolume.equalsIgnoreCase("zhv1")) { displayReward(zhv1); }
		     else if (strCurrentVolume.equalsIgnoreCase("zhv2")) { displayReward(zhv2); }
		     else if (strCurrentVolume.equalsIgnoreCase("zhv3")) { displayReward(zhv3); }
		     else if (strCurrentVolume.equalsIgnoreCase("zhv4")) { displayReward(zhv4); }
		     else if (strCurrentVolume.equalsIgnoreCase("zhv5")) { displayReward(zhv5); }
		     else if (strCurrentVolume.equalsIgnoreCase("zhv6")) { displayReward(zhv6); }
		     else if (strCurrentVolume.equalsIgnoreCase("zhv7")) { displayReward(zhv7); }
		     else if (strCurrentVolume.equalsIgnoreCase("zhv8")) { displayReward(zhv8); }
		     else if (strCurrentVolume.equalsIgnoreCase("zhv9")) { displayReward(zhv9); }
		     else if (strCurrentVolume.equalsIgnoreCase("zhv10")) { displayReward(zhv10); }	
		     else if (strCurrentVolume.equalsIgnoreCase("wsv1")) { displayReward(wsv1); }
		     else if (strCurrentVolume.equalsIgnoreCase("wsv2")) { displayReward(wsv2); }
		     else if (strCurrentVolume.equalsIgnoreCase("wsv3")) { displayReward(wsv3); }
		     else if (strCurrentVolume.equalsIgnoreCase("wsv4")) { displayReward(wsv4); }
		     else if (strCurrentVolume.equalsIgnoreCase("wsv5")) { displayReward(wsv5); }
		     else if (strCurrentVolume.equalsIgnoreCase("wsv6")) { displayReward(wsv6); }
		     else if (strCurrentVolume.equalsIgnoreCase("wsv7")) { displayReward(wsv7); }		       
		     else if (strCurrentVolume.equalsIgnoreCase("dcv1")) { displayReward(dcv1); }
		     else if (strCurrentVolume.equalsIgnoreCase("dcv2")) { displayReward(dcv2); }
		     else if (strCurrentVolume.equalsIgnoreCase("dcv3")) { displayReward(dcv3); }
		     else if (strCurrentVolume.equalsIgnoreCase("dcv4")) { displayReward(dcv4); }           
		     else if (strCurrentVolume.equalsIgnoreCase("bbp1")) { displayReward(bbp1); }  
		     else if (strCurrentVolume.equalsIgnoreCase("bbp2")) { displayReward(bbp2); } 
		     else if (strCurrentVolume.equalsIgnoreCase("mm1")) { displayReward(mm1); }
		     else if (strCurrentVolume.equalsIgnoreCase("mm1")) { displayReward(mm1); }
		     else if (strCurrentVolume.equalsIgnoreCase("pcv1")) { displayReward(pcv1); }		                      	               
		     else if (strCurrentVolume.equalsIgnoreCase("ot1")) { displayReward(ot1); }  
		     else if (strCurrentVolume.equalsIgnoreCase("scv1")) { displayReward(scv1); } 
		     else if (strCurrentVolume.equalsIgnoreCase("bhc")) { displayReward(bhc); }
		     else if (strCurrentVolume.equalsIgnoreCase("jj1")) { displayReward(jj1); }
		     else if (strCurrentVolume.equalsIgnoreCase("am1")) { displayReward(am1); }

		     //Common rewards
		     displayReward(arrayCommonRewards);
		     // In volume mode the totals are still computed but the score, level and points views
		     // are hidden. For "wcv2", the 12 distinct keys plus 6 common rewards give iTotalA =
		     // 18. A code that matches no branch draws only the 6 common rewards.
		     txtTotalProfileScore.setVisibility(View.GONE);
		     txtLevelName.setVisibility(View.GONE);
		     lyInfoPointsLayout.setVisibility(View.GONE);
   		}   			     
	    // Produces text such as "5/18 Achievements Completed of this Chapter".
	    txtAchievementTotal.setText(iTotalADone + "/" + iTotalA + strTotalTitle);
	    // For example, 150 of 400 points gives 37.5, which rounds to 38 and shows as 38%. With no
	    // points at all, 0.0/0.0 is NaN, and Math.round(NaN) gives 0, so 0% is shown.
	    double douPercent = Math.round((double) iTotalPointsDone / (double) iTotalPoints * 100.00);
	    txtTotalProfileScore.setText(" " + iTotalPointsDone + " / " + iTotalPoints	+ " (" + (int)douPercent + "%)");
	    
	    // ReturnLevel reads the totals just summed, so it must run after every displayReward call
	    // in this pass.
	    txtLevelName.setText(ReturnLevel());
	
	}
	
	/**
	 * Hides the "<key>_top" row of each key given. The XML is parsed again, and every key still
	 * goes through RewardLookup, which overwrites the rew_* fields.
	 */
	public void visibilityGone(String arrayRewards[])
	{
		LinearLayout trLayout;
		
		//Open files with XML rewards
		openXMLRewards();
		
		for (String s : arrayRewards) 
		{
		    //Variables (which reward)
			RewardLookup(s);

        	//Hide the reward's row
			trLayout = (LinearLayout) findViewById(getResources().getIdentifier(s + "_top", "id", getPackageName()));
        	// GONE also removes the row from the layout, so hidden rows take up no space in the
        	// scroll view.
        	trLayout.setVisibility(View.GONE);
		}
	}
		
	/**
	 * Draws each key that is not yet in exceptionList and adds it to the running totals. This
	 * relies on RewardLookup filling the rew_* fields for that key just before they are read. Keys
	 * already drawn in this pass are skipped completely.
	 */
	public void displayReward(String arrayRewards[])
	{
		TextView txtRewTitle;
		TextView txtRewDesc;
		TextView txtRewCoins;
		ImageView imgRewards;
		LinearLayout trLayout;
		// Set per key: true means the key was already drawn in this pass, so it adds nothing to
		// the counts.
		boolean bPause = false;
		
	    // A key is unlocked when this preference file holds true under the same key; a missing key
	    // counts as locked.
	    SharedPreferences settingsrewards = getSharedPreferences(PREFS_NAME, 0);
		
		//Open files with XML rewards
		openXMLRewards();
		
		for (String s : arrayRewards) 
		{
			// The first occurrence records the key; later occurrences in this or later arrays of
			// the same pass are skipped. In the Wizard's series, "crushingmove" counts in wcv1,
			// and its repeats in wcv3 and wcv6 are skipped.
			if (exceptionList.contains(s)) { bPause = true; }
			else { exceptionList.add(s); bPause = false; }
			if (bPause == false)
			{
				//Add to the achievements total
				iTotalA++;		
			
		    	//Variables (which reward)
				RewardLookup(s);
		
	        	//Switch back on
				trLayout = (LinearLayout) findViewById(getResources().getIdentifier(s + "_top", "id", getPackageName()));
	        	// Made visible again because visibilityGone may have hidden this row before the
	        	// redraw.
	        	trLayout.setVisibility(View.VISIBLE);
			
		        //Assign text
		        txtRewTitle = (TextView) findViewById(getResources().getIdentifier(s + "_title", "id",  getPackageName()));
		        txtRewTitle.setText(rew_title);
		        txtRewDesc = (TextView) findViewById(getResources().getIdentifier(s + "_desc", "id",  getPackageName()));
		        txtRewDesc.setText(rew_desc);
		        txtRewCoins = (TextView) findViewById(getResources().getIdentifier(s + "_points", "id",  getPackageName()));
		        // With points 10, coins 5 and luck 2 this reads "10 Points, 5 Coins, 2 Luck.".
		        txtRewCoins.setText(rew_points + " Points, " + rew_coins + " Coins, " + rew_luck + " Luck.");
		        
		        // Locked rewards count toward the possible total too. The points text must be a
		        // plain integer; surrounding whitespace in the element would make parseInt throw
		        // NumberFormatException.
		        iTotalPoints += Integer.parseInt(rew_points);		        
		        
		        //Obtain icon
		        imgRewards = (ImageView) findViewById(getResources().getIdentifier(s, "id", getPackageName()));
		        
		        // The unlocked flag is the preference boolean stored under the reward key itself.
		        if (settingsrewards.getBoolean(s, false) == true) 
		        { 
		            iTotalADone+=1;
		            // The icon drawable name is "a_" followed by the art element's text.
		            imgRewards.setImageResource(getResources().getIdentifier("a_" + rew_art, "drawable", getPackageName()));
		            //Points, not achievements, add to total
		            iTotalPointsDone += Integer.parseInt(rew_points);
		        }
		        else 
		        { 
		            // Locked rewards show the crossed-out icon whatever their art.
		            imgRewards.setImageResource(getResources().getIdentifier("crossed_out", "drawable", getPackageName()));
		            // Only the title and description are masked; the points line set above still
		            // shows the real values.
		            if (rew_hidden.equalsIgnoreCase("yes")) { txtRewTitle.setText("Hidden Achievement!"); txtRewDesc.setText("Not telling. Unlock to find out. :)"); } 
		        }
			}
		}
	}
	
	//Toggle between the entire achievement list and the current chapter's list
    public void showHideEntireList(View v) {
     
    	// The rows named in arrayAllRewards and every row the last list drew are hidden before the
    	// redraw, and displayReward turns rows back on as it draws them.
    	visibilityGone(arrayAllRewards);
    	// exceptionList still holds every key the previous draw showed, so those rows are hidden
    	// too; this must run before showRewards clears the list.
    	visibilityGone(exceptionList.toArray(new String[0]));
    	
         //Obtain header
	     TextView txtAchievementHeader = (TextView) findViewById(R.id.achievement_header);
        //Obtain Button text field
   		Button btnToggleRewardsList = (Button)findViewById(R.id.btnShowHideRewards);
   		
   		// True means the volume list is on screen, so this press goes back to the series; the flag
   		// is flipped after each redraw.
   		if (bFocusedView == true)
   		{
   			txtAchievementHeader.setText("Series Achievements:");
   			btnToggleRewardsList.setText("See Only Achievements in Current Chapter");
   			showRewards(true);
   			bFocusedView = false;
   		}
   		else
   		{
   			// Uses the title loaded from preferences in onCreate.
   			txtAchievementHeader.setText(strCurrentVolumeTitle + " Achievements:");
   			btnToggleRewardsList.setText("See ENTIRE Achievement List");
   			showRewards(false);
   			bFocusedView = true;
   		}
   		
 		//Scroll back to top
   		final ScrollView OptionsscrollView = (ScrollView) findViewById(R.id.scrollView1);
   		// Scrolls back to the top after the list has been rebuilt.
   		OptionsscrollView.scrollTo(0, 0);
    }
	
	/**
	 * Shows a dialog that back and outside taps cannot dismiss; only OK closes it, and its
	 * listener adds nothing beyond the default dismissal.
	 */
	public void SimpleAlertNotification(String param, String desc)
	{
		new AlertDialog.Builder(this)
	        .setTitle(param)
	        .setMessage(desc)
	        .setIcon(R.drawable.tiny_icon)
	        .setCancelable(false)
	        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	            }
		    }).show();
	    
	}	
	
	/**
	 * Has the single-View signature that onClick handlers declared in layouts need. The click
	 * sound is started before finish(); the player's completion listener releases it.
	 */
	public void endActivity(View item) {
		StartSoundEffect("button"); 
		finish();
	}	
	
	//The following methods take Nodes and use recursion to scan through for elements
	public void RewardLookup(String param)
	{
	   	//Set default
	   	rew_hidden = "no";

		//Parse the nodes with the reward's tag
		ParseRewardsXML(rewards_doc.getElementsByTagName(param));
	}
	
	/**
	 * Walks the matched nodes depth-first. Each element named title, desc, points, coins, luck,
	 * art or hidden overwrites its field with its text, so if a tag matches more than once, the
	 * last match in document order wins.
	 */
	public void ParseRewardsXML(NodeList nodeList) {
	 
        // getElementsByTagName returns an empty list, not null, for an unknown tag, so an unknown
        // key simply leaves the fields unchanged.
        if(nodeList!=null){
        	for(int i = 0; i < nodeList.getLength(); i++){
        			Node node = nodeList.item(i);
        			if(node.getNodeType() == Node.ELEMENT_NODE){
	        			// getTextContent joins the text of all descendants, including any
	        			// whitespace around the value.
	        			if (node.getNodeName().equalsIgnoreCase("title")) { rew_title = node.getTextContent(); }
        				else if (node.getNodeName().equalsIgnoreCase("desc")) { rew_desc = node.getTextContent(); }
        				else if (node.getNodeName().equalsIgnoreCase("points")) { rew_points = node.getTextContent(); }
        				else if (node.getNodeName().equalsIgnoreCase("coins")) { rew_coins = node.getTextContent(); }
        				else if (node.getNodeName().equalsIgnoreCase("luck")) { rew_luck = node.getTextContent(); }
        				else if (node.getNodeName().equalsIgnoreCase("art")) { rew_art = node.getTextContent(); }
        				else if (node.getNodeName().equalsIgnoreCase("hidden")) { rew_hidden = node.getTextContent(); }
        		        				
					}
        	        // Descending into the children is what reaches the field elements nested under
        	        // each reward element.
        	        if(node.hasChildNodes()){
        	            //recursive call if the node has child nodes
        	        	ParseRewardsXML(node.getChildNodes());
        	        }
        	}
		}
	}
	
	/**
	 * Reparses the whole asset on every call. displayReward and visibilityGone each call it, so a
	 * series draw parses once per volume array. On any failure the trace is printed and
	 * rewards_doc keeps its previous value, which is null before the first successful parse.
	 */
	private void openXMLRewards(){
        try {
                //Create instance of DocumentBuilderFactory
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                //Get the DocumentBuilder
                factory.setValidating(false);
                // Parsing runs without validating against a DTD.
                DocumentBuilder builder = factory.newDocumentBuilder();
                //Open the rewards file from assets
            	try (InputStream ims = getApplicationContext().getAssets().open(REWARDS_XML_FILE_NAME)) {
                    InputSource inputSource = new InputSource(ims);
                    //Parse into a DOM Document
                    rewards_doc = builder.parse(inputSource);
                }

        } catch (SAXException e) {
                // Errors are only printed; the caller carries on with whatever rewards_doc already
                // holds.
                e.printStackTrace();
        } catch (IOException e) {
                e.printStackTrace();
        } catch (ParserConfigurationException e) {
                e.printStackTrace();
        }
	}
	
	//Sets it to full screen if true
	private void setFullscreen(boolean bNewfullScreen)
	{
		// Reads the current window attributes, sets or clears only the FLAG_FULLSCREEN bit, and
		// writes them back, so every other flag is kept.
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		if (bNewfullScreen)  { attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN; } 
		else { attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN; }
		getWindow().setAttributes(attrs);
	}
	
	public int ReturnCurrentBook()
	{
		// Starts at 1, so a code matching no prefix below is treated as the Wizard's series.
		int iReturned = 1;
		// "racv1" does not start with "acv" or "rcv", so the order of these prefix tests does not
		// change which branch a code takes.
		if (strCurrentVolume.startsWith("wcv")) { iReturned = 1; }	
		else if (strCurrentVolume.startsWith("acv")) { iReturned = 100; }	
		else if (strCurrentVolume.startsWith("racv")) { iReturned = 101; }	
		else if (strCurrentVolume.startsWith("rcv")) { iReturned = 2; }	
		
		return iReturned;
	}
	
	public String ReturnLevel()
	{
		String strLevel = "Baby beginner.";
		
		// Ratio of earned to possible points; 0.0/0.0 gives NaN.
		double dblPoints = (double) iTotalPointsDone / (double) iTotalPoints;
		
		// The buckets are tested from the top down, so a ratio of 0.85 fails 1 and .9 and stops at
		// .8. A NaN ratio fails every comparison and keeps the "Baby beginner." default, and the
		// last branch catches any ratio from 0 up to just under .1.
		if (dblPoints == 1) { strLevel = "Perfect! Really? Did you cheat or something? Send mail to support@mail.example"; }  			
		else if (dblPoints >= .9) { strLevel = "Wowsa, you're in the top 10% possible! Killin' it!"; } 
		else if (dblPoints >= .8) { strLevel = "Very respectable. You've got some 'sweet moves' as some humans would say. This software is impressed!"; }
		else if (dblPoints >= .7) { strLevel = "Nice work, grasshopper. You likely have brains or determination (probably both)."; } 
		else if (dblPoints >= .6) { strLevel = "Above 60%+? You're officially better than most people. Remember to gloat... But not too much because you can still do better."; } 
		else if (dblPoints >= .5) { strLevel = "Ah, yes, about the midpoint between dismal and awesome. Do not stop now! The demons are coming!"; } 
		else if (dblPoints >= .4) { strLevel = "You are now on the path to glory!"; } 
		else if (dblPoints >= .3) { strLevel = "Signs of life have been detected by this software. 81.34% probability you are NOT doing this by accident."; } 
		else if (dblPoints >= .2) { strLevel = "Progress! Still, a toddler mashing buttons could do this much."; } 
		else if (dblPoints >= .1) { strLevel = "At least you have done something... However, this software is unimpressed."; } 
		else if (dblPoints >= 0) { strLevel = "I see you're just starting off. Hello, baby human!"; } 
		
		return strLevel;
	}
	
    private void StartSoundEffect(String strSoundEffect)
    {
	 	SharedPreferences statspref = getSharedPreferences(PREFS_NAME, 0); 
	 	// Sound is on unless the stored "bVolumeOn" flag is false.
	 	boolean boolVolume = statspref.getBoolean("bVolumeOn", true);
	 	if (boolVolume == false) { return; }
 	 	
	 	// The earlier player is released before a new one is made, so at most one held player
	 	// exists.
	 	if (mp_sound_effect != null) 	{	mp_sound_effect.release();
	 	mp_sound_effect = null; }
	 	if (strSoundEffect.equalsIgnoreCase("button")) 			{
	           mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
	    		} else if (strSoundEffect.equalsIgnoreCase("achievement_small")) 			{
	                mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_small);
	    		} else if (strSoundEffect.equalsIgnoreCase("achievement_large")) 			{
	                mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_large);
	    		} else {
	                // Any unrecognised effect name falls back to the click sound.
	                mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
	    		}
	            mp_sound_effect.start();
	            // The listener releases the player when playback ends; mp_sound_effect still
	            // refers to it until the next call replaces it.
	            mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	                public void onCompletion(MediaPlayer mp) {
	               	 mp.release();
	    	     }
	    	     });
    }
        
}

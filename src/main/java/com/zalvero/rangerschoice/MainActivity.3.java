package com.zalvero.rangerschoice;

import android.content.SharedPreferences;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * Activity that starts a volume. It resets the stats, picks the volume's XML file, shows only the
 * stat views that volume uses, renders the bookmarked section and puts the volume title in the
 * action bar.
 */
public class MainActivity extends AppCompatActivity {

	// GLOBALS
	String strCurrentVolume,strBookmark="intro";
	boolean bBegin;
	/**
	 * Must be assigned before StartGame runs. It is read for the wcv1 and wcv2 file choice and
	 * written with the volume title at the end.
	 */
	SharedPreferences settings;

	/**
	 * Set only by the volume branches in StartGame. It stays null until a volume matches, and a
	 * volume that matches no branch leaves the previous value in place.
	 */
	String INPUT_XML_FILE_NAME;

	/**
	 * Starts the game for strCurrentVolume, which must be non-null because every branch calls
	 * equalsIgnoreCase on it. Matching ignores case but is otherwise exact, so "WCV3" takes the
	 * wcv3 branch and "zhv1" never catches "zhv10"; branch order therefore does not matter. A
	 * volume that matches nothing shows no stats and keeps the old file name. Stat views are only
	 * ever made visible here, never hidden, so a new volume needs its own branch listing every
	 * stat it uses.
	 */
	public void StartGame() {

		// CLEAN THE SLATE FOR NEW GAME
		openReading();
		bBegin = true;

		LoadAllStatsIntoMemory("");
		closeAllStats();

		// 1. PICK THE CORRECT XML FILE AND SHOW THE VOLUME'S STATS

		if (strCurrentVolume.equalsIgnoreCase("wcv1")) {
			// A missing key reads as "none", which falls through to the plain file like any value
			// other than the two below. Only "WCV1Art_swap" selects the _exp file.
			String result = settings.getString("WCV1Art","none");
			if (result.equalsIgnoreCase("WCV1Art_control")) {
				// The name keeps the case of strCurrentVolume: "wcv1" gives "wcv1.xml", while
				// "WCV1" gives "WCV1.xml".
				INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			} else if (result.equalsIgnoreCase("WCV1Art_swap")) {
				// With "WCV1Art_swap" stored and strCurrentVolume "wcv1", this yields
				// "wcv1_exp.xml".
				INPUT_XML_FILE_NAME = strCurrentVolume+"_exp.xml";
			} else {
				// The control value and an absent or unknown value end up with the same file.
				INPUT_XML_FILE_NAME = strCurrentVolume+".xml";
			}
			((TextView) findViewById(R.id.life_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.manna_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.morale_stat)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.gold_stat)).setVisibility(View.VISIBLE);
		} else if (strCurrentVolume.equalsIgnoreCase("wcv2")) {
			// Same scheme as wcv1 but under its own key and values, so the choices for the two
			// volumes are independent.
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
			// wcv3 through wcv6 have no alternate file and show life, manna and morale but not
			// gold.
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
			// Literal lower-case name, so unlike the strCurrentVolume+".xml" branches the file
			// name does not follow the case of the stored volume.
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
			// rcv0 sets its file but turns on no stat views.
			INPUT_XML_FILE_NAME = "rcv0.xml";
		} else if (strCurrentVolume.equalsIgnoreCase("rcv1")) {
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
			// From rcv4 on, favor is shown as well; rcv7 to rcv9 keep favor but drop gold.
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
			// Because the check is exact, the "zhv1" branch above cannot claim this volume, and
			// this branch is reached only for "zhv10" in any letter case.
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
			// Starts at strBookmark, which is "intro" unless set elsewhere. Any exception from
			// rendering is caught and dropped, so the action bar title below is still set.
			RenderSection(strBookmark);
		} catch (Exception e) {

		}

		// SET ACTION BAR TO VOLUME TITLE
		ActionBar ab = getSupportActionBar();
		// The looked-up title is both shown and saved under "currentVolumeTitle". apply() writes
		// it to storage asynchronously, so the method does not wait on the write.
		String text = ReturnTitleLookup(strCurrentVolume);
		ab.setTitle(text);

		// SAVE VOLUME TITLE
		settings.edit().putString("currentVolumeTitle", text).apply();


	}

}

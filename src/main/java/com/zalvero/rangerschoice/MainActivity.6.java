package com.zalvero.rangerschoice;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

/*
 * Builds the score board screens shown at the end of each volume, and routes the current
 * volume name to the matching screen.
 */
public class MainActivity extends AppCompatActivity {
	// Deaths counted per volume
	int dDeaths_ACV0;
	int dDeaths_ACV1;
	int dDeaths_ACV2;
	int dDeaths_ACV3;
	int dDeaths_ACV4;
	int dDeaths_ACV5;
	/**
	 * Like the ACV and WCV ones, each of these deaths fields is read only by the board method with
	 * the same suffix.
	 */
	int dDeaths_RCV1;
	int dDeaths_RCV2;
	int dDeaths_RCV3;
	int dDeaths_RCV4;
	int dDeaths_RCV5;
	int dDeaths_RCV6;
	int dDeaths_RCV7;
	int dDeaths_WCV1;
	int dDeaths_WCV2;
	int dDeaths_WCV3;
	int dDeaths_WCV4;
	int dDeaths_WCV5;
	int dDeaths_WCV6;
	// Player stats
	int dFavor;
	/**
	 * Unlike deaths, these stats are single values shared by every board. They must hold the
	 * figures for the volume being shown when its board is built.
	 */
	int dGold;
	int dLife;
	int dManna;
	int dMorale;
	/**
	 * Compared without regard to case by ShowStatsRelay, and must be set before that method runs.
	 */
	String strCurrentVolume;
	float fontSize;
	/**
	 * Rewritten in place by WriteTightText, so its value after a call is the trimmed text.
	 */
	String currentText;

	// Drops the last six characters of the current text before writing it
	public void WriteTightText(LinearLayout layout) {
		// With six or more characters the last six are cut, so a text of exactly six becomes
		// empty. Shorter text such as "abcde" is written unchanged, and a null text throws here.
		if (this.currentText.length() > 5) {
			String currentText = this.currentText;
			// The trimmed text is stored back in the field, so repeated calls keep cutting. "Hello
			// world" (11 characters) becomes "Hello" on the first call, then stays "Hello" because
			// five characters is under the limit.
			this.currentText = currentText.substring(0, currentText.length() - 6);
		}
		// The field is written, not the local copy, so both paths print the same value with the
		// current fontSize.
		WriteText(this.currentText, layout, fontSize);
	}

	/**
	 * Shows the board whose name matches strCurrentVolume, ignoring case, so "WCV1" and "wcv1"
	 * both reach ShowStatsWCV1. Matching is exact, so the order of the tests does not change which
	 * board runs. An unmatched name shows nothing and leaves the UI as it was. A null name throws
	 * on the first comparison.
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
	 * Every board method follows the same steps: close the other UI, make the score board layout
	 * visible, then fill it. Titles are built from the highest threshold down, and the last one
	 * carries 0 on every board in this class.
	 */
	public void ShowStatsWCV1() {
		// Called first, so the visibility set on the next line is the last change made to the
		// score board layout before it is filled.
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("Loaded with Coin, Slayer of Evil", 900);
		ScoreBoard board1 = new ScoreBoard("Wealthy and Cunning Adventurer", 800);
		ScoreBoard board2 = new ScoreBoard("Adventurer", 700);
		ScoreBoard board3 = new ScoreBoard("Survivor with Nice Teeth", 600);
		ScoreBoard board4 = new ScoreBoard("Wetter of the Trousers", 0);
		// Gold is passed with 1 here, against 10 on the first rogue boards. Deaths is passed with
		// 0 on every board. The fourth stat has an empty name and false, which is how boards with
		// fewer than four stats fill the spare slots.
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

	public void ShowStatsWCV3() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("All-Powerful, Lord of Night", 1050);
		ScoreBoard board1 = new ScoreBoard("Moon's Champion", 750);
		ScoreBoard board2 = new ScoreBoard("Night Stalker", 450);
		ScoreBoard board3 = new ScoreBoard("Survivor with Nice Fangs", 150);
		ScoreBoard board4 = new ScoreBoard("Wetter of the Trousers", 0);
		// This board passes only Morale and Deaths, so the last two slots are filled with empty,
		// false stats.
		ScoringStat stat = new ScoringStat("Morale", dMorale, 30, true);
		ScoringStat stat1 = new ScoringStat("Deaths", dDeaths_WCV3, 0, true);
		// Records the death count in the log under a warning tag. It has no effect on what the
		// board shows.
		Log.w("dDeaths stat init", String.valueOf(dDeaths_WCV3));
		ShowScoreBoard(stat, stat1, new ScoringStat("", 0, 0, false), new ScoringStat("", 0, 0, false), board, board1,
				board2, board3, board4, "Well played! Now you're a fugitive on the trail of your friend's killer.",
				true);
	}

	public void ShowStatsWCV4() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("All-Powerful, Lord of Night", 950);
		ScoreBoard board1 = new ScoreBoard("Moon's Champion", 650);
		ScoreBoard board2 = new ScoreBoard("Night Stalker", 450);
		ScoreBoard board3 = new ScoreBoard("Survivor with Nice Fangs", 150);
		ScoreBoard board4 = new ScoreBoard("Wetter of the Trousers", 0);
		// Morale is passed with 50 here, the highest of any board. WCV5 uses 40 and the others 30.
		ShowScoreBoard(new ScoringStat("Morale", dMorale, 50, true), new ScoringStat("Deaths", dDeaths_WCV4, 0, true),
				new ScoringStat("", 0, 0, false), new ScoringStat("", 0, 0, false), board, board1, board2, board3,
				board4,
				"Well played! As a vampire, you have managed to keep your demon from consuming what's left of your humanity while at the same time keeping alive. This is no easy task and tales of your exploits are emerging from the Duke's castle, to Drala's tower, to the swamps of the lizardmen.",
				true);
	}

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

	private void ShowStatsACV0() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("Azizella, Crusher of Fools", 600);
		ScoreBoard board1 = new ScoreBoard("Beautiful and Clever Monster", 450);
		ScoreBoard board2 = new ScoreBoard("Crafty Demon", 300);
		ScoreBoard board3 = new ScoreBoard("Survivor of the Abyss", 100);
		ScoreBoard board4 = new ScoreBoard("Sad Little Demon", 0);
		// Azizella boards pass Life and Mana with 10 each and put Deaths fourth, so all four slots
		// hold real stats.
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

	public void ShowStatsRCV1() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("Fearless, Cunning, and Lovable Rogue!", 500);
		ScoreBoard board1 = new ScoreBoard("Cunning Rogue", 400);
		ScoreBoard board2 = new ScoreBoard("Rogue", 300);
		ScoreBoard board3 = new ScoreBoard("Survivor with Nice Teeth", 200);
		ScoreBoard board4 = new ScoreBoard("Wetter of the Trousers", 0);
		// The first three rogue boards pass Gold with 10 and leave the fourth slot empty.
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

	public void ShowStatsRCV4() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("Fearless, Cunning, and Lovable Rogue!", 500);
		ScoreBoard board1 = new ScoreBoard("Cunning Rogue", 400);
		ScoreBoard board2 = new ScoreBoard("Rogue", 300);
		ScoreBoard board3 = new ScoreBoard("Survivor with Nice Teeth", 200);
		ScoreBoard board4 = new ScoreBoard("Wetter of the Trousers", 0);
		// From this board on, Gold drops to 5 and Favor takes the third slot with 10. RCV6 lowers
		// Gold further to 3.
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

	public void ShowStatsRCV7() {
		closeAllUI();
		((LinearLayout) findViewById(R.id.layScoreBoard)).setVisibility(View.VISIBLE);
		ScoreBoard board = new ScoreBoard("Fearless, Cunning, and Lovable Rogue!", 650);
		ScoreBoard board1 = new ScoreBoard("Cunning Rogue", 500);
		ScoreBoard board2 = new ScoreBoard("Rogue", 350);
		ScoreBoard board3 = new ScoreBoard("Survivor with Nice Teeth", 200);
		ScoreBoard board4 = new ScoreBoard("Wetter of the Trousers", 0);
		// This board drops Gold, passing Favor with 20 and Life with 5 instead.
		ShowScoreBoard(new ScoringStat("Morale", dMorale, 30, true), new ScoringStat("Favor", dFavor, 20, true),
				new ScoringStat("Life", dLife, 5, true), new ScoringStat("Deaths", dDeaths_RCV7, 0, true), board,
				board1, board2, board3, board4, "Well played!", true);
	}
} // end MainActivity

package com.zalvero.rangerschoice;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity  {

    //ROGUE BIG STATS
    int dMorale;
    int dFavor;
    int dLife;
    /**
     * Each volume keeps its own death counter, while morale, favor and life are shared between
     * them.
     */
    int dDeaths_RCV8, dDeaths_RCV9, dDeaths_RACV1;

    int rew_points;

    boolean bAddAllowance;
    boolean unlockRewardsNotPoints;

    SharedPreferences settings;

    String strCurrentVolume;

    boolean bShowTotals;

    /**
     * Other UI is closed first so only the scoreboard is visible. The three ShowStats methods
     * differ only in tier titles and numbers, stat numbers, which death counter is passed, and the
     * intro text.
     */
    public void ShowStatsRCV8() {
        this.closeAllUI();
        LinearLayout ScoreBoard = (LinearLayout) findViewById(R.id.layScoreBoard);
        ScoreBoard.setVisibility(View.VISIBLE);

        ScoreBoard sbTopLevel = new ScoreBoard("Fearless, Cunning, and Lovable Rogue!", 600);
        ScoreBoard sbSecondLevel = new ScoreBoard("Cunning Rogue", 500);
        ScoreBoard sbThirdLevel = new ScoreBoard("Rogue", 300);
        ScoreBoard sbFourthLevel = new ScoreBoard("Survivor with Nice Teeth", 200);
        ScoreBoard sbLowestLevel = new ScoreBoard("Wetter of the Trousers", 0);
        ScoringStat mFirstStat = new ScoringStat("Morale", dMorale, 30, true);
        ScoringStat mSecondStat = new ScoringStat("Favor", dFavor, 20, true);
        ScoringStat mThirdStat = new ScoringStat("Life", dLife, 5, true);
        // Uses this volume's own death counter. Passing another volume's counter would change the
        // Deaths row and its bonus.
        ScoringStat mFourthStat = new ScoringStat("Deaths", dDeaths_RCV8, 0, true);
        String strIntroMsg = "Well played!";
        ShowScoreBoard(mFirstStat, mSecondStat, mThirdStat, mFourthStat, sbTopLevel, sbSecondLevel, sbThirdLevel, sbFourthLevel, sbLowestLevel, strIntroMsg, true);
    }

    public void ShowStatsRCV9() {
        this.closeAllUI();
        LinearLayout ScoreBoard = (LinearLayout) findViewById(R.id.layScoreBoard);
        ScoreBoard.setVisibility(View.VISIBLE);

        // Tiers must keep descending from top to fourth for ShowScoreBoard's top-down check to
        // rank correctly.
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

    public void ShowStatsRACV1() {
        this.closeAllUI();
        LinearLayout ScoreBoard = (LinearLayout) findViewById(R.id.layScoreBoard);
        ScoreBoard.setVisibility(View.VISIBLE);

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

    @SuppressLint("SetTextI18n")
    private void UpdateScoreboard() {
        // Missing keys read as 0, so a fresh install shows zero totals.
        int final_points = settings.getInt("points", 0);

        int final_coins = settings.getInt("coins", 0);

        int final_luck = settings.getInt("luck", 0);

        TextView txtSCPoints = (TextView) findViewById(R.id.txtSCPoints);
        int rew_points = this.rew_points;
        txtSCPoints.setText(" " + final_points + " total");

        // Premium players get no coin line here, and EditCoins leaves their coins untouched.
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
     * Each shown stat adds value x multiplier to the total, and hidden stats add nothing and have
     * their rows collapsed. The total picks one of five ranks and then drives the high score,
     * rewards and end-of-volume offers.
     */
    private void ShowScoreBoard(ScoringStat mFirstStat, ScoringStat mSecondStat, ScoringStat mThirdStat, ScoringStat mFourthStat,
                                ScoreBoard sbTopLevel, ScoreBoard sbSecondLevel, ScoreBoard sbThirdLevel,
                                ScoreBoard sbFourthLevel, ScoreBoard sbLowestLevel,
                                String strIntroMsg, boolean bAllowNextVolume) {

        // Stays false while the board is rebuilt and is set true only at the very end.
        bShowTotals = false;

        // These are the stored running totals, not what this volume earned.
        UpdateScoreboard();
        int iTotalScore = 0;
        LinearLayout ScoreBoard = (LinearLayout) findViewById(R.id.layScoreBoard);
        if (mFirstStat.showStat) {
            TextView ScoreBoardFirstScore = (TextView) ScoreBoard.findViewById(R.id.txtFirstScore);
            TextView ScoreBoardFirstScoreMult = (TextView) ScoreBoard.findViewById(R.id.txtFirstScoreMult);
            TextView ScoreBoardFirstScoreTotal = (TextView) ScoreBoard.findViewById(R.id.txtFirstScoreTotal);
            TextView ScoreBoardFirstScoreTitle = (TextView) ScoreBoard.findViewById(R.id.txtFirstScoreTitle);
            ScoreBoardFirstScoreMult.setText("x " + String.valueOf(mFirstStat.multiplier));
            ScoreBoardFirstScore.setText(String.valueOf(mFirstStat.value));
            iTotalScore += mFirstStat.value * mFirstStat.multiplier;
            ScoreBoardFirstScoreTotal.setText(String.valueOf(mFirstStat.value * mFirstStat.multiplier));
            ScoreBoardFirstScoreTitle.setText(mFirstStat.name);
            // A Deaths row with value 0 adds 0 from value x multiplier, so a deathless run scores
            // only through this bonus. It is 50 for rcv1 to rcv9 and am1, matched
            // case-insensitively, and 100 for any other volume. Example: if Morale, Favor and Life
            // add up to 415, a deathless run in rcv8 totals 465.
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
                // The bonus overwrites the product and "x N" text written just above, so it must
                // stay after them.
                ScoreBoardFirstScoreTotal.setText(Integer.toString(bonus));
                ScoreBoardFirstScoreMult.setText("Bonus!");
                // This check sits in every row, so it runs once for each deathless Deaths row
                // shown.
                CheckReward("untouchable");
                iTotalScore += bonus;
            }
            TableRow rowFirstScore = (TableRow) ScoreBoard.findViewById(R.id.rowFirstScore);
            rowFirstScore.setVisibility(View.VISIBLE);
        } else {
            TableRow rowFirstScore = (TableRow) ScoreBoard.findViewById(R.id.rowFirstScore);
            rowFirstScore.setVisibility(View.GONE);
        }
        if (mSecondStat.showStat) {
            TextView ScoreBoardSecondScore = (TextView) ScoreBoard.findViewById(R.id.txtSecondScore);
            TextView ScoreBoardSecondScoreMult = (TextView) ScoreBoard.findViewById(R.id.txtSecondScoreMult);
            TextView ScoreBoardSecondScoreTotal = (TextView) ScoreBoard.findViewById(R.id.txtSecondScoreTotal);
            TextView ScoreBoardSecondScoreTitle = (TextView) ScoreBoard.findViewById(R.id.txtSecondScoreTitle);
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
            TableRow rowSecondScore = (TableRow) ScoreBoard.findViewById(R.id.rowSecondScore);
            rowSecondScore.setVisibility(View.VISIBLE);
        } else {
            TableRow rowSecondScore = (TableRow) ScoreBoard.findViewById(R.id.rowSecondScore);
            rowSecondScore.setVisibility(View.GONE);
        }
        if (mThirdStat.showStat) {
            TextView ScoreBoardThirdScore = (TextView) ScoreBoard.findViewById(R.id.txtThirdScore);
            TextView ScoreBoardThirdScoreMult = (TextView) ScoreBoard.findViewById(R.id.txtThirdScoreMult);
            TextView ScoreBoardThirdScoreTotal = (TextView) ScoreBoard.findViewById(R.id.txtThirdScoreTotal);
            TextView ScoreBoardThirdScoreTitle = (TextView) ScoreBoard.findViewById(R.id.txtThirdScoreTitle);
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
            TableRow rowThirdScore = (TableRow) ScoreBoard.findViewById(R.id.rowThirdScore);
            rowThirdScore.setVisibility(View.VISIBLE);
        } else {
            TableRow rowThirdScore = (TableRow) ScoreBoard.findViewById(R.id.rowThirdScore);
            rowThirdScore.setVisibility(View.GONE);
        }
        if (mFourthStat.showStat) {
            TextView ScoreBoardFourthScore = (TextView) ScoreBoard.findViewById(R.id.txtFourthScore);
            TextView ScoreBoardFourthScoreMult = (TextView) ScoreBoard.findViewById(R.id.txtFourthScoreMult);
            TextView ScoreBoardFourthScoreTotal = (TextView) ScoreBoard.findViewById(R.id.txtFourthScoreTotal);
            TextView ScoreBoardFourthScoreTitle = (TextView) ScoreBoard.findViewById(R.id.txtFourthScoreTitle);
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
            TableRow rowFourthScore = (TableRow) ScoreBoard.findViewById(R.id.rowFourthScore);
            rowFourthScore.setVisibility(View.VISIBLE);
        } else {
            TableRow rowFourthScore = (TableRow) ScoreBoard.findViewById(R.id.rowFourthScore);
            rowFourthScore.setVisibility(View.GONE);
        }
        TextView ScoreBoardFinalTotal = (TextView) ScoreBoard.findViewById(R.id.txtFinalTotal);
        ScoreBoardFinalTotal.setText(String.valueOf(iTotalScore));
        TextView txtLevel1 = (TextView) ScoreBoard.findViewById(R.id.txtLevel1);
        TextView txtLevel1Score = (TextView) ScoreBoard.findViewById(R.id.txtLevel1Score);
        TextView txtLevel2 = (TextView) ScoreBoard.findViewById(R.id.txtLevel2);
        TextView txtLevel2Score = (TextView) ScoreBoard.findViewById(R.id.txtLevel2Score);
        TextView txtLevel3 = (TextView) ScoreBoard.findViewById(R.id.txtLevel3);
        TextView txtLevel3Score = (TextView) ScoreBoard.findViewById(R.id.txtLevel3Score);
        TextView txtLevel4 = (TextView) ScoreBoard.findViewById(R.id.txtLevel4);
        TextView txtLevel4Score = (TextView) ScoreBoard.findViewById(R.id.txtLevel4Score);
        TextView txtLevel5 = (TextView) ScoreBoard.findViewById(R.id.txtLevel5);
        TextView txtLevel5Score = (TextView) ScoreBoard.findViewById(R.id.txtLevel5Score);

        txtLevel1.setText(sbTopLevel.title);
        txtLevel1Score.setText(String.valueOf(sbTopLevel.minValue) + "+");
        txtLevel2.setText(sbSecondLevel.title);
        txtLevel2Score.setText(String.valueOf(sbSecondLevel.minValue) + "+");
        txtLevel3.setText(sbThirdLevel.title);
        txtLevel3Score.setText(String.valueOf(sbThirdLevel.minValue) + "+");
        txtLevel4.setText(sbFourthLevel.title);
        txtLevel4Score.setText(String.valueOf(sbFourthLevel.minValue) + "+");
        txtLevel5.setText(sbLowestLevel.title);
        // The lowest tier is labelled with the fourth tier's minValue because that is where it
        // ends. Its own minValue plays no part in ranking.
        txtLevel5Score.setText("< " + String.valueOf(sbFourthLevel.minValue));

        // All five highlights are cleared first so a highlight left from an earlier board does not
        // stay beside the new one.
        TableRow row = (TableRow) ScoreBoard.findViewById(R.id.row1);
        row.setBackgroundColor(Color.TRANSPARENT);

        row = (TableRow) ScoreBoard.findViewById(R.id.row1);
        row.setBackgroundColor(Color.TRANSPARENT);
        row = (TableRow) ScoreBoard.findViewById(R.id.row2);
        row.setBackgroundColor(Color.TRANSPARENT);
        row = (TableRow) ScoreBoard.findViewById(R.id.row3);
        row.setBackgroundColor(Color.TRANSPARENT);
        row = (TableRow) ScoreBoard.findViewById(R.id.row4);
        row.setBackgroundColor(Color.TRANSPARENT);
        row = (TableRow) ScoreBoard.findViewById(R.id.row5);
        row.setBackgroundColor(Color.TRANSPARENT);
        String strRank;
        String title;
        // Tiers are tested top-down with >=, so their minValue must descend from top to fourth.
        // The lowest tier has no test and takes everything below the fourth.
        if (iTotalScore >= sbTopLevel.minValue) {
            row = (TableRow) ScoreBoard.findViewById(R.id.row1);
            title = sbTopLevel.title;
            strRank = "Highest rank!";
            // Crushed it needs the excess over the top threshold to beat 30% of that threshold.
            // With a threshold of 600 the excess must be above 180, so 781 qualifies and 780 does
            // not.
            if ((iTotalScore - sbTopLevel.minValue) > sbTopLevel.minValue * .3) {
                CheckReward("crushed_it");

            }
        } else if (iTotalScore >= sbSecondLevel.minValue) {
            row = (TableRow) ScoreBoard.findViewById(R.id.row2);
            title = sbSecondLevel.title;
            strRank = "2nd";
        } else if (iTotalScore >= sbThirdLevel.minValue) {
            row = (TableRow) ScoreBoard.findViewById(R.id.row3);
            title = sbThirdLevel.title;
            strRank = "3rd";
        } else if (iTotalScore >= sbFourthLevel.minValue) {
            row = (TableRow) ScoreBoard.findViewById(R.id.row4);
            title = sbFourthLevel.title;
            strRank = "4th";
        } else {
            row = (TableRow) ScoreBoard.findViewById(R.id.row5);
            title = sbLowestLevel.title;
            strRank = "Lowest rank";
        }
        row.setBackgroundColor(0xff007711);

        strIntroMsg = strIntroMsg + " Your total score is " + String.valueOf(iTotalScore) + ", earning you the reputation of...";
        TextView txtScoreBoardMsg = (TextView) findViewById(R.id.txtScoreBoardMsg);
        txtScoreBoardMsg.setText(strIntroMsg);
        TextView txtRankTitle = (TextView) findViewById(R.id.txtRankTitle);
        txtRankTitle.setText(title);

        // Hidden first so it never stays visible from an earlier board when bAllowNextVolume is
        // false.
        Button btnNextVolume = (Button) findViewById(R.id.button_next_volume);
        btnNextVolume.setVisibility(View.GONE);
        if (bAllowNextVolume) {
            btnNextVolume.setVisibility(View.VISIBLE);
        }

        // The high score is saved before the final-stat reward and the prompts below, and it also
        // decides the first-finish reward.
        CheckAndSaveHighScore(iTotalScore, strRank, title);

        CheckFinalStats();

        // The rating text and button appear only while ratings have not been shown. The later
        // check hides the button again once they have.
        if (RatingsHaveBeenShown() == false) {
            TextView txtStatMsgEndShamelessPlug = (TextView) ScoreBoard.findViewById(R.id.txtStatMsgEndShamelessPlug);

            txtStatMsgEndShamelessPlug.setVisibility(View.VISIBLE);
            Button btnRateTheBooks = (Button) ScoreBoard.findViewById(R.id.button_prompt_for_rating);
            btnRateTheBooks.setVisibility(View.VISIBLE);

        }

        String strStartSeries = settings.getString("StartSeries", "none");

        // Outside the rogue start series the library offer is hidden and shown again only after
        // rcv9. Inside that series its visibility is left unchanged.
        if (!strStartSeries.equalsIgnoreCase("StartSeries_rogue")) {
            TextView txtGetLibrary = (TextView) ScoreBoard.findViewById(R.id.txtGetLibrary);
            TextView btnGetLibrary = (TextView) ScoreBoard.findViewById(R.id.button_get_library);
            btnGetLibrary.setVisibility(View.GONE);
            txtGetLibrary.setVisibility(View.GONE);
            if (strCurrentVolume.equalsIgnoreCase("rcv9")) {
                txtGetLibrary.setVisibility(View.VISIBLE);
                btnGetLibrary.setVisibility(View.VISIBLE);
            }
        }
        //Hide the rate button once the ratings have been shown
        if (RatingsHaveBeenShown() == true) {
            Button btnRateTheBooks = (Button) ScoreBoard.findViewById(R.id.button_prompt_for_rating);
            btnRateTheBooks.setVisibility(View.GONE);
        }

        // STARSHIP GRIFTERS
        TextView txtStatMsgEndStarshipGrifters = (TextView) ScoreBoard.findViewById(R.id.txtStatMsgEndStarshipGrifters);

        TextView btnStarshipGrifters = (TextView) ScoreBoard.findViewById(R.id.button_starship_grifters);
        // Each offer is hidden first and shown only for the volumes listed, so none carries over
        // from another volume.
        btnStarshipGrifters.setVisibility(View.GONE);
        txtStatMsgEndStarshipGrifters.setVisibility(View.GONE);

        if (strCurrentVolume.equalsIgnoreCase("bhc")) {
            txtStatMsgEndStarshipGrifters.setVisibility(View.VISIBLE);
            btnStarshipGrifters.setVisibility(View.VISIBLE);

        }
        TextView txtStatMsgEndJohnZakour = (TextView) ScoreBoard.findViewById(R.id.txtStatMsgEndJohnZakour);
        TextView btnJohnZakour = (TextView) ScoreBoard.findViewById(R.id.button_john_zakour);
        btnJohnZakour.setVisibility(View.GONE);
        txtStatMsgEndJohnZakour.setVisibility(View.GONE);

        if (strCurrentVolume.equalsIgnoreCase("bbp1") || strCurrentVolume.equalsIgnoreCase("bbp2") || strCurrentVolume.equalsIgnoreCase("bbp3") || strCurrentVolume.equalsIgnoreCase("bbp4")) {
            btnJohnZakour.setVisibility(View.VISIBLE);
            txtStatMsgEndJohnZakour.setVisibility(View.VISIBLE);
        }
        TextView txtStatMsgEndWilliamMiller = (TextView) ScoreBoard.findViewById(R.id.txtStatMsgEndWilliamMiller);
        TextView btnWilliamMiller = (TextView) ScoreBoard.findViewById(R.id.button_william_miller);
        btnWilliamMiller.setVisibility(View.GONE);
        txtStatMsgEndWilliamMiller.setVisibility(View.GONE);
        if (strCurrentVolume.equalsIgnoreCase("dcv1") || strCurrentVolume.equalsIgnoreCase("dcv2") || strCurrentVolume.equalsIgnoreCase("dcv3") || strCurrentVolume.equalsIgnoreCase("dcv4") || strCurrentVolume.equalsIgnoreCase("pcv1")) {
            btnWilliamMiller.setVisibility(View.VISIBLE);
            txtStatMsgEndWilliamMiller.setVisibility(View.VISIBLE);
        }

        // Score, coins and luck per volume; these maps are not used further
        Map<String, String> params = new HashMap<String, String>();
        params.put(strCurrentVolume, String.valueOf(iTotalScore));

        params = new HashMap<String, String>();
        params.put(strCurrentVolume, String.valueOf(settings.getInt("coins", 0)));

        params = new HashMap<String, String>();
        params.put(strCurrentVolume, String.valueOf(settings.getInt("luck", 0)));

        // The finished-books count goes up every time this board is shown, so showing it twice for
        // one run counts twice.
        final int iTotalBooksFinished = settings.getInt("iTotalBooksFinished", 0);
        settings.edit().putInt("iTotalBooksFinished", iTotalBooksFinished + 1).apply();

        // Scroll back to the top so the rank message is seen first.
        ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);
        sv.scrollTo(0, 0);
        bShowTotals = true;

    }

    private void CheckFinalStats() {
        // Only a life of exactly 1 earns this reward.
        if (dLife == 1) {
            CheckReward("deaths_door");
        }
    }

    /**
     * The stored high score defaults to -999, which marks a volume as never finished.
     * CheckChapterCompletion and EditScoreVolumeComplete rely on the same value. The old score is
     * read before any write and passed on, so the "_done" reward fires only on the first finish,
     * even though a new score has just been saved.
     */
    private void CheckAndSaveHighScore(int iTotalScore, String strRank, String title) {
        final int highScore = settings.getInt("highScore" + strCurrentVolume, -999);

        // On a first finish any total above -999 counts as a new high score. "moving_on_up" is
        // only granted when an earlier saved score was beaten.
        if (iTotalScore > highScore) {
            if (highScore != -999) {
                CheckReward("moving_on_up");
            }
            // This match depends on the exact "Highest rank!" text set in ShowScoreBoard, so
            // renaming that string stops this reward. It is only checked on a new high score.
            if (strRank.contains("Highest rank!") && !settings.getBoolean(strCurrentVolume + "_highest_rank", false)) {
                CheckReward(strCurrentVolume + "_highest_rank");
            }

            // Each apply() commits on its own, so title, rank and score are written as three
            // separate edits.
            settings.edit().putString("highScoreTitle" + strCurrentVolume, title).apply();
            settings.edit().putString("highScoreRank" + strCurrentVolume, strRank).apply();
            settings.edit().putInt("highScore" + strCurrentVolume, iTotalScore).apply();
            TextView txtNewHighScore = (TextView) findViewById(R.id.txtStatHighScore);
            txtNewHighScore.setVisibility(View.VISIBLE);
            txtNewHighScore.setText("New high score!");
        }
        EditScoreVolumeComplete(highScore);
    }

    public boolean CheckChapterCompletion(String ChapterCompleted) {
        // A chapter counts as complete once any high score has been stored for it, using the same
        // -999 default as CheckAndSaveHighScore.
        int bCheckVolumeCompletion = settings.getInt("highScore" + ChapterCompleted, -999);
        return bCheckVolumeCompletion != -999;
    }


    /**
     * Expects the high score as it was before this run, where -999 means the volume had never been
     * finished.
     */
    public void EditScoreVolumeComplete(int iCV) {

        if (iCV == -999) {
            CheckReward(strCurrentVolume + "_done");
        }
    }

    /**
     * Read, adjust and write back with no bounds, so points can go below zero. Passing false
     * subtracts Amount.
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
        // Plays for any non-premium change, including an Amount of 0.
        StartSoundEffect("coins");

    }

    /**
     * Same read-adjust-write as points, with no bounds, so luck can go negative.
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
     * Only racv1 is filled in, and if it was never finished its texts are left as they were. Each
     * call also clears bAddAllowance and unlockRewardsNotPoints.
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
}

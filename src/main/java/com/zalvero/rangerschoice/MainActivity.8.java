package com.zalvero.rangerschoice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Main game screen. It keeps progress counters in memory and mirrors most of them into
 * SharedPreferences, under keys that match the field names.
 */
public class MainActivity extends AppCompatActivity {
    SharedPreferences settings;
    int iTotalPoints, iTotalPoints2, iTotalPoints3;
    int iChoicesSinceBack;
    /**
     * Set by ParseVolumeInfoXML from whichever cost element matches the current settings.
     */
    int iVolCost;
    boolean bShowTotals;
    String buttonFontColor;
    String strCurrentVolume;
    String rew_title, rew_desc;
    boolean bRenderLock;
    String strCurrency;
    float fontSize;
    int buttonBottomSpace;
    /**
     * Filled by ParseRewardsXML for the reward being unlocked.
     */
    int rew_points, rew_coins, rew_luck;
    String rew_art;

    //SHARED DATA
    int dManna;
    int dFavor;
    int dGold;
    int dSpecial1;

    //DEATHS PER VOLUME
    int dDeaths_WCV1;
    int dDeaths_WCV2;
    int dDeaths_WCV3;
    int dDeaths_WCV4;
    int dDeaths_WCV5;
    int dDeaths_WCV6;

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

    //REWARD DOC
    Document rewards_doc;


    private void ShowDeathScene(String strType) {
        int iVolCount = 0;
        boolean bShowSkulls = true;

        // Each volume code has its own death counter, saved under a settings key with the same
        // name. An unrecognised volume saves nothing and leaves iVolCount at 0.
        if(strCurrentVolume.equalsIgnoreCase("wcv1")) {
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

        // The nine_lives check runs on every death from the ninth onward in a single volume, but
        // CheckReward grants it only once.
        if(iVolCount >= 9) {
            CheckReward("nine_lives");
        }

        // A type not listed below leaves the text empty and the skulls shown, because bShowSkulls
        // starts as true.
        String strDeathText = "";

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

        WriteText(strDeathText + "<br/>", layStoryContent, fontSize);

        if (bShowSkulls == true) {
            ImageView imgDeath = ReturnScaledImage("skulls_and_smoke.jpg");
            layStoryContent.addView(imgDeath);
            WriteText(" ", layStoryContent, fontSize);
        }

        LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin is buttonBottomSpace, converted through ReturnDP.
        paramsButton.setMargins(-5, 0, 0, ReturnDP(buttonBottomSpace));

        Button btnContinue = new Button(this);
        btnContinue.setLayoutParams(paramsButton);
        btnContinue.setText("Continue");
        btnContinue.setBackgroundColor(Color.DKGRAY);

        // buttonFontColor must be a colour string that Color.parseColor accepts, or this throws
        // IllegalArgumentException.
        btnContinue.setTextColor(Color.parseColor(buttonFontColor));

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartSoundEffect("button");
                // Counted as a choice before the start-over screen opens.
                iChoicesSinceBack++;
                OpenStartOverScreen();
            }
        });

        layStoryContent.addView(btnContinue);

        ScrollView scrollMain = (ScrollView) findViewById(R.id.scrollView1);
        // Resets the scroll position to the top after the death content is added.
        scrollMain.scrollTo(0, 0);

        // Runs after the Continue button is in place, so the layout is complete before a reward
        // screen can open.
        CheckReward("first_death");
    }


    /**
     * Returns true when the choice can be taken and false as soon as one requirement is not met,
     * whatever the method name suggests. Attributes other than the four requirement names are
     * ignored, and a choice with no attributes is always allowed.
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

                    // The requirement is met when the player's value is at least the attribute
                    // value; a non-numeric attribute throws NumberFormatException.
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
                    // Only the presence of special1Req matters; its value is never read, and any
                    // dSpecial1 of 1 or more satisfies it.
                    if (dSpecial1 < 1) {
                        return false;
                    }
                }
            }
        }

        return bEnabled;
    }



    /**
     * The flag is stored as the string "true", not as a boolean; any other stored value, or none,
     * counts as not shown.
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

    private void SetRatingShown() {
        //Save changes as done in the settings.
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("shown", "true");
        // commit writes synchronously before returning, unlike the apply calls used elsewhere.
        editor.commit();
    }

    /**
     * Each reward key is granted at most once, because its saved boolean is checked first.
     */
    public void CheckReward(String strKey) {
        if(!settings.getBoolean(strKey, false)) {
            bRenderLock = true;
            UnlockReward(strKey);
            bRenderLock = true;
        }
    }

    /**
     * Unless the special reward is already done, its status is reset to coins. The purchase flag
     * and currentVolume are saved before StartGame so that the game starts on this volume.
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

    public void UnlockReward(String strKey) {
        openXMLRewards();
        NodeList nlReward = rewards_doc.getElementsByTagName(strKey);
        // A key with no entry in the rewards document saves no flag, so every later CheckReward
        // with that key tries again.
        if(nlReward.getLength() == 0) {
            return;
        }

        ParseRewardsXML(nlReward);

        int textPoint = rew_points;
        int textLuck = rew_luck;

        EditPoints(textPoint, true);

        // A reward with no luck, or negative luck, still grants 1; otherwise luck is doubled, so a
        // luck of 3 grants 6.
        if (textLuck < 1) {
            EditLuck(1, true);
        } else {
            EditLuck(textLuck * 2, true);
        }

        // Rewards worth more than 4 points get the large sound.
        if (textPoint > 4) {
            StartSoundEffect("achievement_large");
        } else {
            StartSoundEffect("achievement_small");
        }

        // The flag is saved before the reward screen opens, so a later CheckReward with the same
        // key does nothing.
        settings.edit().putBoolean(strKey, true).apply();

        int iPoints = settings.getInt("points", 0);
        int dTotalPoints = iTotalPoints;
        String strPointPercentage = "\n\nPoint percentage: " + Math.round(((double) iPoints / (double) dTotalPoints) * 100.0) + "%";
        int resID = getResources().getIdentifier("a_" + rew_art, "drawable", getPackageName());

        Intent intent = new Intent(this, RewardScreen.class);
        intent.putExtra("rew_title", rew_title);
        intent.putExtra("rew_desc", rew_desc);

        intent.putExtra("rew_points", rew_points);
        intent.putExtra("rew_coins", rew_coins);
        intent.putExtra("rew_luck", rew_luck);

        intent.putExtra("resID", resID);

        intent.putExtra("iRewardModifier", 2);

        intent.putExtra("bShowTotals", bShowTotals);

        startActivity(intent);
    }

    /**
     * Book 4 returns at once, and books 2 and 3 return below, so only the first series is ranked
     * and stored in lastPercent.
     */
    public void CheckUberRank() {
        int iCurrentBook = ReturnCurrentBook();
        if(iCurrentBook ==4) {
            return;
        }
        int iPoints = settings.getInt("points", 0);
        int dTotalPoints = iTotalPoints;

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
            // Rounded percentage of iTotalPoints, for example 37 of 120 gives 30.83, which rounds
            // to 31.
            iCurrentPercent = (int) (double) Math.round(((double) iPoints / (double) dTotalPoints) * 100.0);
        }

        // The message appears only when the current percentage falls in a different level from the
        // last stored one, and storing it below stops the same level from repeating.
        if(ReturnPercentLevel(iPointPercentage) != ReturnPercentLevel(iCurrentPercent)) {
            //show a dialog here
            String strCongrats = "Nice work!";

            strAppend = "\n\nFeedback so far: " + ReturnLevel(iPoints, iTotalPoints);
            OpenMsg(strCongrats, "You have achieved: " + String.valueOf((int) iCurrentPercent) + "% of the points possible in the Wizard's Choice series." + strAppend, "a_" + rew_art);

            if(iCurrentBook == 1) {
                settings.edit().putInt("lastPercent", iCurrentPercent).apply();
            } else if(iCurrentBook == 2) {
                settings.edit().putInt("lastPercent2", iCurrentPercent).apply();
            }
        }
    }

    /**
     * Prefixes are tested in order. A null or unknown volume counts as book 1, and "racv" does not
     * match "rcv", so it reaches its own branch.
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
     * Thresholds are checked from the top down, so 45 of 100 (0.45) gives the 0.4 message.
     * Negative points leave the default text. 0 of 0 gives NaN, which fails every test and also
     * leaves the default.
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
     * Walks the whole subtree depth-first, so when a field name appears more than once the last
     * one found wins. Fields not present in this reward keep the values left by the previous
     * reward, because nothing is reset first.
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
                        // Non-integer text in points, coins or luck throws NumberFormatException.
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
     * A rogue start always reads expRogues, whatever the cost setting. Otherwise the swap setting
     * reads exp, and the control setting and the default both read cost. If no matching element
     * exists, iVolCost keeps its previous value.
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
}

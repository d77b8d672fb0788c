package com.zalvero.rangerschoice;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MainActivity extends AppCompatActivity {

    Document doc;
    Document rewards_doc;
    SharedPreferences settings;
    String strCurrentVolume;

    /**
     * Holds a section tag name. "none" is used as the marker for a missing saved bookmark.
     */
    String strBookmark = "intro";
    int dSpecial1;
    boolean bBegin;
    boolean bCameFromDeath;
    int iReadCounter;
    int iChoicesSinceBack;
    int iTotalReadCounter;
    boolean bNotifyForBooster;
    boolean bShowBooster;
    String strNavOpen;
    float fontSize;
    String buttonFontColor;
    int buttonBottomSpace;
    boolean bHasMultipleChoices;
    String strStatGap;
    boolean firstOpening;
    String INPUT_XML_FILE_NAME;
    String REWARDS_XML_FILE_NAME;

    //stats
    int dLife;
    int dManna;
    int dMorale;
    int dFavor;
    int dGold;

    //deaths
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

    private void CheckForBoosterNotification()
    {

        if (bNotifyForBooster) {

            // Each group of volumes tests different stats. A volume in none of the groups never
            // triggers the notification. For example, in "wcv1" with life 5 and manna 2, the manna
            // test fires.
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
     * Both flags are saved before the message opens, so the notification shows only once even if
     * the message is left early. bShowBooster stays set and keeps the boost button in later
     * sections.
     */
    public void BoosterNotification() {


        //default this notification so it doesn't re display
        bNotifyForBooster = false;
        settings.edit().putBoolean("bNotifyForBooster", bNotifyForBooster).apply();

        bShowBooster = true;
        settings.edit().putBoolean("bShowBooster", bShowBooster).apply();

        OpenMsg("boost_notify");

    }

    private void RenderSection(String bookmark) {

        strNavOpen = "reading";

        Element section = null;
        Element e2 = null;
        // Sections are looked up by tag name, and only the first element with that name is used.
        NodeList nl = doc.getElementsByTagName(bookmark);
        e2 = (Element) nl.item(0);

        // When the section is missing, only the toast is shown. The views, stats, save and
        // counters stay as they were, but strNavOpen has already been set to "reading".
        if (e2 == null) {

            SimpleToastMsg("Whoops, the section didn't render. Please try again.");
        } else {

            if (firstOpening) {

                SimpleAlertNotification("All you need to know","Scroll, read, and make choices, that's it! Your progress is automatically bookmarked. \n\nIf you want to see the menu, tap the screen anytime.","tiny_icon");
                if ("wcv2".equals(strCurrentVolume)) {

                    SimpleAlertNotification("You want to start with a sequel?", "We recommend you start with volume 1 of this series, but maybe you've played it already? To select another book, press the back button of your phone or tap the screen for the menu.", "tiny_icon");

                }

                firstOpening = false;
            }

            // This runs before this section's attributes change the stats, so the thresholds are
            // checked against the values carried in from the previous section.
            CheckForBoosterNotification();

            Map<String, String> myMap = new HashMap<String, String>();
            myMap.put(strCurrentVolume, bookmark);

            // txtChange must be cleared before the checkpoint message below is added, or that
            // message would be removed along with the old ones.
            LinearLayout ll = (LinearLayout) findViewById(R.id.txtChange);
            ll.removeAllViews();

            ll = (LinearLayout) findViewById(R.id.layStoryContent);
            ll.removeAllViews();

            section = e2;
            NamedNodeMap attribsdoc = section.getAttributes();

            for (int index = 0; index < attribsdoc.getLength(); ++index) {

                Attr attr = (Attr) attribsdoc.item(index);
                String strAttributeName = attr.getNodeName();

                if (strAttributeName.equalsIgnoreCase("checkPoint")) {

                    // The checkpoint is not re-saved when the section is entered again after a
                    // death. It is saved before this section's stat attributes are applied in the
                    // loop below, so the checkpoint holds the stats from before the section.
                    if (!bCameFromDeath) {
                        //checkpoint. so display that message and save that check point
                        DisplayStatusUpdate("Checkpoint reached. Good job!", "checkpoint");
                        saveGame(bookmark, "CP");

                        if (!RatingsHaveBeenShown() ) {
                            PromptForRating();
                        }
                    }
                }

                if (strAttributeName.equalsIgnoreCase("promo")) {

                    OpenMsg("promo_medieval");
                }
            }

            // When bBegin is set, this section's attributes are skipped for this one render and
            // the flag is cleared, so its stat changes are not applied again.
            if (!bBegin) {


                for (int index = 0; index < attribsdoc.getLength(); ++index) {

                    Attr attr = (Attr) attribsdoc.item(index);

                    String strAttributeName = attr.getNodeName();
                    String strAttributeValue = attr.getNodeValue();


                    if (strAttributeName.equalsIgnoreCase("reward")) {
                        // strBookmark is set to the current section before CheckReward runs.
                        strBookmark = bookmark;
                        CheckReward(strAttributeValue);
                    } else if (strAttributeName.equalsIgnoreCase("analytics")) {
                        strAttributeValue.equalsIgnoreCase("firstChoiceDone");
                    } else {

                        // Every attribute that is neither reward nor analytics reaches UpdateStat,
                        // and that includes checkPoint and promo.
                        UpdateStat(strAttributeName, strAttributeValue);
                    }
                }

                //now remember the new choice
                CopyCurrentChoiceToLastChoice();

            } else {
                bBegin = false;
            }
            //before rendering it.
            ChangeStatDisplay();

            // The autosave is written after the stat changes, so reloading restores the stats as
            // they stand after this section and does not apply the section a second time.
            saveGame(bookmark, "");

            printSectionContent(nl, bookmark);

            // bHasMultipleChoices is reset only when the button is actually added. If bShowBooster
            // is false, the flag keeps its value.
            if (bHasMultipleChoices && bShowBooster) {

              //here add a boost button
                // Will be manually triggered by person when they press a button.
                LinearLayout layout = (LinearLayout) findViewById(R.id.layStoryContent);

                Button b = new Button(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                        , LinearLayout.LayoutParams.WRAP_CONTENT);
                // Left and top margins are raw pixels. Only the bottom space is converted with
                // ReturnDP.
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
            // The read counters grow only when a section actually renders.
            iReadCounter++;
            iTotalReadCounter++;
            // The death flag lasts for exactly one rendered section.
            bCameFromDeath = false;


        }
    }

    private void DisplayStatusUpdate(String strUpdateText, String strUpdateType) {


        LinearLayout layout = (LinearLayout) findViewById(R.id.txtChange);
        TextView txtText = new TextView(this);

        String color = "green";
        if (strUpdateType.equalsIgnoreCase("positive")) {
            color = "green";
        } else if (strUpdateType.equalsIgnoreCase("negative")) {
            color = "red";
        }

        // strUpdateText is inserted into the markup as is, so any tags it contains are
        // interpreted. Every type except "negative" is shown in green, including "checkpoint".
        String myString = "<font  color=\"" + color + "\">" + strUpdateText + "</font>";
        // Status lines are drawn 4 units smaller than fontSize.
        txtText.setTextSize(fontSize - 4);
        txtText.setText(Html.fromHtml(myString));

        layout.addView(txtText);
    }

    private void ChangeStatDisplay() {

        TextView lifeStat = (TextView) findViewById(R.id.life_stat);
        // strStatGap is appended after each value to space the stats apart on screen.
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
     * checkpoint is a key prefix that selects the save slot: "" is the autosave and "CP" the
     * checkpoint copy. For example, with volume "rcv3" the life key is "CPsavedLifercv3" for a
     * checkpoint and "savedLifercv3" otherwise. The death counters and iTotalReadCounter take no
     * prefix, so every slot and volume shares them.
     */
    private void saveGame(String bookmark, String checkpoint) {

        // Each value is written with its own edit and apply, and apply writes to disk
        // asynchronously.
        settings.edit().putBoolean(checkpoint + "firstOpening", false).apply();
        settings.edit().putString(checkpoint + "currentVolume", strCurrentVolume).apply();

        settings.edit().putString(checkpoint + "savedBookmarkPaladins" + strCurrentVolume, bookmark).apply();
        settings.edit().putInt(checkpoint + "savedLife" + strCurrentVolume, dLife).apply();

        settings.edit().putInt(checkpoint + "savedManna" + strCurrentVolume, dManna).apply();
        settings.edit().putInt(checkpoint + "savedMorale" + strCurrentVolume, dMorale).apply();
        settings.edit().putInt(checkpoint + "savedFavor" + strCurrentVolume, dFavor).apply();
        settings.edit().putInt(checkpoint + "savedGold" + strCurrentVolume, dGold).apply();
        settings.edit().putInt(checkpoint + "savedSpecial1" + strCurrentVolume, dSpecial1).apply();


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
     * Shifts the "CurrentChoice" slot into the "LastChoice" slot. Each value is read before it is
     * written. When no CurrentChoice value exists, the starting stat value, "none" or "racv1" is
     * stored instead.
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
     * dataLine is the same slot prefix that saveGame writes ("" or "CP"). strCurrentVolume is
     * re-read only for the empty prefix; any other prefix keeps the volume already in memory.
     */
    private void LoadAllStatsIntoMemory(String dataLine) {

        int defaultValue = 0;

        if (dataLine.isEmpty()) {

            String validator = settings.getString("StartSeries", "none");

            // With no saved volume, the default depends on which series was started: "rcv1" for
            // the rogue series, "racv1" for everything else, including when StartSeries was never
            // set.
            if (validator.equalsIgnoreCase("StartSeries_rogue")) {

                strCurrentVolume = settings.getString(dataLine + "currentVolume", "rcv1");
            } else {

                strCurrentVolume = settings.getString(dataLine + "currentVolume", "racv1");
            }
        }

        // These keys end with strCurrentVolume, so the volume must be settled above before any
        // stat is read. A missing key falls back to the volume's starting value.
        dLife = settings.getInt(dataLine + "savedLife" + strCurrentVolume, ReturnStartingStatValue("life"));
        dManna = settings.getInt(dataLine + "savedManna" + strCurrentVolume, ReturnStartingStatValue("manna"));
        dMorale = settings.getInt(dataLine + "savedMorale" + strCurrentVolume, ReturnStartingStatValue("morale"));
        dFavor = settings.getInt(dataLine + "savedFavor" + strCurrentVolume, ReturnStartingStatValue("favor"));
        dGold = settings.getInt(dataLine + "savedGold" + strCurrentVolume, ReturnStartingStatValue("gold"));
        dSpecial1 = settings.getInt(dataLine + "savedSpecial1" + strCurrentVolume, ReturnStartingStatValue("special1"));

        strBookmark = settings.getString(dataLine + "savedBookmarkPaladins" + strCurrentVolume, "none");

        // "none" means no bookmark was saved for this volume, so reading starts at the
        // "firstChoice" section.
        if (strBookmark.equalsIgnoreCase("none")) {

            if (strCurrentVolume.equalsIgnoreCase("wcv6")) {

                strBookmark = "firstChoice";
            } else {

                //finally this is the default choice.
                strBookmark = "firstChoice";
            }

        }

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
     * On any parse or read failure the exception is only printed and doc keeps its previous value,
     * which is null if it was never loaded.
     */
    private void openXML() {
        try {

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory
                    .newInstance();

            dbFactory.setValidating(false);
            DocumentBuilder db = dbFactory.newDocumentBuilder();
            AssetManager am = getApplicationContext().getAssets();

            InputStream inputStream = am.open(INPUT_XML_FILE_NAME);

            doc = db.parse(new InputSource(inputStream));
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
     * Works the same way as openXML but fills rewards_doc. On failure rewards_doc keeps its
     * previous value.
     */
    private void openXMLRewards() {
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory
                    .newInstance();

            dbFactory.setValidating(false);
            DocumentBuilder db = dbFactory.newDocumentBuilder();
            AssetManager am = getApplicationContext().getAssets();

            InputStream inputStream = am.open(REWARDS_XML_FILE_NAME);

            rewards_doc = db.parse(new InputSource(inputStream));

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

}//closing the MainActivity class

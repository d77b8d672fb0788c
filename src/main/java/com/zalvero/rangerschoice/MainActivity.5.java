package com.zalvero.rangerschoice;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reading screen for the story volumes. It holds the current volume, the bookmark and the player
 * stats, and builds each section's text, choices and images from the story XML.
 */
public class MainActivity extends AppCompatActivity {

    //Story Progress
    String strBookmark="intro";
    String strCurrentVolume;

    //Any save var
    SharedPreferences settings ;

    //Initial values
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

    /**
     * Starting favor values are assigned only to the rcv4 to rcv9 and racv1 volumes in startOver.
     */
    int dStartingFavor_RACV1;
    int dStartingFavor_RCV4;
    int dStartingFavor_RCV5;
    int dStartingFavor_RCV6;
    int dStartingFavor_RCV7;
    int dStartingFavor_RCV8;
    int dStartingFavor_RCV9;


    // Most Vars
    int dFavor;


    // Basic Stats
    int dLife;
    int dManna;
    int dMorale;
    int dGold;


    // Special Stats
    int iChoicesSinceBack;

    //Volumes offered once a series is finished
    String[] arrayVolumes;

    //Bools
    boolean bHasMultipleChoices;


    //Text size
    int buttonBottomSpace;
    String currentText;
    float fontSize;
    String buttonFontColor;


    public void startOver(String strType){
        if(strType.equalsIgnoreCase("nextChapter"))
        {
            // When none of the returns below fire, control falls out of the nextChapter block into
            // the stat reset further down. The current volume then restarts at "intro".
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

                // Volumes are checked in arrayVolumes order, and only the first incomplete one is
                // opened. An empty array skips straight to the high score check.
                for (String strVolume:arrayVolumes){
                    boolean bIsVolumeCompleted = CheckChapterCompletion(strVolume);
                    if(!bIsVolumeCompleted)
                    {
                        //go to newvolume
                        OpenNews(strVolume);
                        return;
                    }
                }
                // -999 is the "no score stored" default. Any stored value other than -999 counts
                // as having a high score and opens the paladins news.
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

            // This is a plain if, not part of the rcv9/racv1 chain. When all of its checks pass
            // without returning, the else-if chain below still runs, and wcv6 there goes on to the
            // acv0 purchase check.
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


            // When this block finds nothing to open, the chain below sends acv5 on to the rcv1
            // purchase check.
            if(strCurrentVolume.equalsIgnoreCase("acv5"))
            {
                boolean bRCWC1 = CheckChapterCompletion("acv0");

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


            // Each volume maps to the next one in its series. A volume that is last in its series,
            // or not listed here, matches nothing and falls through to the stat reset.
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
            // Order: save the bookmark, load the checkpoint stats, save again, then open reading.
            // RenderSection uses strBookmark as it stands after the load.
            saveGame(strBookmark,"");
            LoadAllStatsIntoMemory("CP");
            saveGame(strBookmark,"");
            openReading();


            // A render failure shows an alert but does not stop the luck reset below.
            try {
                RenderSection(strBookmark);
            } catch (Exception e) {
                SimpleAlertNotification("Error loading checkpoint", "Sorry, there was an issue loading this checkpoint. Please start over from the main menu (tap screen for menu).", "warning");
            }

            // Luck is keyed per volume and is set back to 3 on every restart path, whether
            // rendering succeeded or not.
            settings.edit().putInt("iLuckAvailable" + strCurrentVolume, 3).apply();


            return;

        }
        else if (strType.equalsIgnoreCase("LastChoice")) {
            LoadAllStatsIntoMemory("LastChoice");
            saveGame(strBookmark,"");
            openReading();
            // On this path a failure is only logged. The player gets no alert.
            try {
                RenderSection(strBookmark);
            } catch (Exception e) {
                Log.e("Section:", strBookmark);
                Log.e("strType:", "LastChoice");
            }
            settings.edit().putInt("iLuckAvailable" + strCurrentVolume, 3).apply();
            return;

        }


        /* Reset the starting stats of the current volume */
        if (strCurrentVolume.equalsIgnoreCase("wcv1")) {

            dLife = dStartingLife_WCV1;
            dManna = dManna = dStartingManna_WCV1;
            dGold = 0;
            dMorale = 0;

        } else if (strCurrentVolume.equalsIgnoreCase("wcv2")) {

            dLife = dStartingLife_WCV2;
            dManna = dStartingManna_WCV2;
            dGold = 22;
            dMorale = 0;

        } else if (strCurrentVolume.equalsIgnoreCase("wcv3")) {

            dLife = dStartingLife_WCV3;
            dManna = dStartingManna_WCV3;
            dMorale = 0;

        } else if (strCurrentVolume.equalsIgnoreCase("wcv4")) {

            dLife = dStartingLife_WCV4;
            dManna = dStartingManna_WCV4;
            dMorale = 11;

        } else if (strCurrentVolume.equalsIgnoreCase("wcv5")) {

            dLife = dStartingLife_WCV5;
            dManna = dStartingManna_WCV5;
            dMorale = 10;

        } else if (strCurrentVolume.equalsIgnoreCase("wcv6")) {

            dLife = dStartingLife_WCV6;
            dManna = dStartingManna_WCV6;
            dMorale = 3;

        } else if (strCurrentVolume.equalsIgnoreCase("acv0")) {

            dLife = dStartingLife_ACV0;
            dManna = dStartingManna_ACV0;
            dMorale = 0;

        } else if (strCurrentVolume.equalsIgnoreCase("acv1")) {

            dLife = dStartingLife_ACV1;
            dManna = dStartingManna_ACV1;
            dMorale = 0;

        } else if (strCurrentVolume.equalsIgnoreCase("acv2")) {

            dLife = dStartingLife_ACV2;
            dManna = dStartingManna_ACV2;
            dMorale = 0;

        } else if (strCurrentVolume.equalsIgnoreCase("acv3")) {

            dLife = dStartingLife_ACV3;
            dManna = dStartingManna_ACV3;
            dMorale = 0;

        } else if (strCurrentVolume.equalsIgnoreCase("acv4")) {

            dLife = dStartingLife_ACV4;
            dManna = dStartingManna_ACV4;
            dMorale = 0;

        } else if (strCurrentVolume.equalsIgnoreCase("acv5")) {

            dLife = dStartingLife_ACV5;
            dManna = dStartingManna_ACV5;
            dMorale = 0;



        } else if (strCurrentVolume.equalsIgnoreCase("rcv1")) {

            dLife = dStartingLife_RCV1;
            dGold = 6;
            dMorale = 0;
        } else if (strCurrentVolume.equalsIgnoreCase("rcv2")) {

            dLife = dStartingLife_RCV2;
            dGold = 2;
            dMorale = 0;
        } else if (strCurrentVolume.equalsIgnoreCase("rcv3")) {

            dLife = dStartingLife_RCV3;
            dGold = 4;
            dMorale = 0;
        } else if (strCurrentVolume.equalsIgnoreCase("rcv4")) {

            dLife = dStartingLife_RCV4;
            dGold = 4;
            dMorale = 0;
            dFavor = dStartingFavor_RCV4;
        } else if (strCurrentVolume.equalsIgnoreCase("rcv5")) {

            dLife = dStartingLife_RCV5;
            dGold = 4;
            dMorale = 0;
            dFavor = dStartingFavor_RCV5;
        } else if (strCurrentVolume.equalsIgnoreCase("rcv6")) {

            dLife = dStartingLife_RCV6;
            dGold = 4;
            dMorale = 0;
            dFavor = dStartingFavor_RCV6;
        } else if (strCurrentVolume.equalsIgnoreCase("rcv7")) {

            dLife = dStartingLife_RCV7;
            dMorale = 0;
            dFavor = dStartingFavor_RCV7;
        } else if (strCurrentVolume.equalsIgnoreCase("rcv8")) {

            dLife = dStartingLife_RCV8;
            dMorale = 0;
            dFavor = dStartingFavor_RCV8;
        } else if (strCurrentVolume.equalsIgnoreCase("rcv9")) {

            dLife = dStartingLife_RCV9;
            dMorale = 0;
            dFavor = dStartingFavor_RCV9;
        } else if (strCurrentVolume.equalsIgnoreCase("racv1")) {

            dLife = dStartingLife_RACV1;
            dMorale = 0;
            dFavor = dStartingFavor_RACV1;
        }

        // The save is made before the reading screen opens, so a failure in RenderSection still
        // leaves the game saved at "intro".
        saveGame("intro","");

        //Open the reading screen and start the game

        openReading();
        RenderSection("intro");

        //Reset luck available

        settings.edit().putInt("iLuckAvailable" + strCurrentVolume, 3).apply();

    }



    //START THE GAME!
    public void CheckVolumePurchase(String strCurrentVolume) {

        //if it's a rogue choice volume, bypass the purchase check
        String strCurrentSeries = settings.getString("StartSeries", "none");

        // In the rogue start series, any volume whose name contains "rcv1" skips the purchase
        // check entirely.
        if (strCurrentSeries.equalsIgnoreCase("StartSeries_rogue")) {

            if (strCurrentVolume.contains("rcv1")) {
                // The parameter shadows the field, so this. is required to update the volume the
                // game tracks. It is persisted before StartGame runs.
                this.strCurrentVolume = strCurrentVolume;
                settings.edit().putString("currentVolume", this.strCurrentVolume).apply();
                StartGame();
                return;
            }
        }

        boolean bCurrentVolumePurchased = settings.getBoolean("bPurchased_" + strCurrentVolume, false);
        boolean bCurrentVolumePaid = settings.getBoolean("premium_ranger", false);

        // A volume can be played when its own bPurchased_ flag or premium_ranger is set. Any name
        // containing "racv1" is never prompted for.
        if(!bCurrentVolumePurchased){
            if(!bCurrentVolumePaid){
                if(!strCurrentVolume.contains("racv1")){
                    // The unlock prompt replaces starting the volume. currentVolume is left
                    // unchanged.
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
        // This multiplies by the screen density and truncates, so the input is in dp and the
        // result is in pixels. For example, 8 at density 2.0 gives 16, and 5 at density 1.5 gives
        // 7.
        return (int)(pix * r.getDisplayMetrics().density);
    }

    //extract the story text

    public void printSectionContent(NodeList list, String strTagSource) {

        String strageptext;

        int iChoiceCounter = 0;
        LinearLayout layStoryContent = (LinearLayout) findViewById(R.id.layStoryContent);

        //Iterating among all nodes
        for (int i = 0; i < list.getLength(); i++) {
            Node node = list.item(i);

            // If the child node is an element,
            if (node.getNodeType() == Node.ELEMENT_NODE) {

                //If the child node is a paragraph, print the paragraph
                if (node.getNodeName().equals("p")) {

                    strageptext = node.getTextContent();
                    strageptext.trim();

                    // Paragraph text is gathered as HTML into currentText and is not added as a
                    // view here. The next WriteTightText call runs before any button, image or
                    // scene is placed.
                    currentText += strageptext + "<br/> <br/>";

                }

                //if the child node is header, print as header
                else if (node.getNodeName().equals("large")) {

                    strageptext = node.getTextContent();
                    strageptext.trim();

                    currentText += "<h3>" + strageptext + "</h3>";

                }

                //if the child node is rich text, print its formatted children
                else if (node.getNodeName().equals("richtext")) {

                    //Do not trim text here! or, it will remove our custom paragraph styling
                    strageptext = ReturnRichText(node.getChildNodes());

                    currentText += strageptext + "<br/> <br/>";

                }


                //if the child node is a book link, add a button that opens the next book

                else if (node.getNodeName().equals("book")) {


                    WriteTightText(layStoryContent);

                    Element elPassBook = (Element) node;
                    String strBookButtonText = elPassBook.getAttribute("text");

                    Button btnBookButton = new Button(this);
                    LinearLayout.LayoutParams btnLayParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The left and top margins are raw pixels, not dp. -5 pulls the button 5 px
                    // outward. Only the bottom gap scales with density.
                    btnLayParams.setMargins(-5, -5, 0, ReturnDP(buttonBottomSpace));
                    btnBookButton.setLayoutParams(btnLayParams);
                    btnBookButton.setTag(elPassBook.getAttribute("link"));

                    btnBookButton.setText(strBookButtonText);
                    // buttonFontColor must be a color string Color.parseColor accepts, such as
                    // "#RRGGBB". Otherwise it throws IllegalArgumentException.
                    btnBookButton.setTextColor(Color.parseColor(buttonFontColor));
                    btnBookButton.setBackgroundColor(Color.DKGRAY);
                    btnBookButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            String strChaptLink = (String) v.getTag();


                            //So, ends up starting new series
                            try {

                                StartSoundEffect("button");

                                // The link attribute appears only in the failure log. A click
                                // always stores "rcv1" as the current volume before StartGame.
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

                    // The counter is local to this call and resets to 0 once it passes 1, so
                    // saveGame runs on the 2nd, 4th, 6th choice and so on. With 3 choices it saves
                    // once; with 4 it saves twice. Choices in nested elements are counted by the
                    // recursive call's own counter.
                    if (iChoiceCounter> 1){
                        //save the section once it offers more than one choice
                        saveGame(strTagSource, "CurrentChoice");
                        bHasMultipleChoices = true;
                        iChoiceCounter = 0;
                    }


                    Element elNextSection = (Element) node;
                    String strButtonText = elNextSection.getAttribute("text");
                    boolean bIsDisabled = getChoiceButtonDisabled(elNextSection);

                    Button btnPipeButton = new Button(this);
                    LinearLayout.LayoutParams btnLayParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    btnLayParams.setMargins(-5, -5, 0, ReturnDP(buttonBottomSpace));
                    btnPipeButton.setLayoutParams(btnLayParams);
                    btnPipeButton.setTag(elNextSection.getAttribute("name"));

                    btnPipeButton.setText(strButtonText);
                    btnPipeButton.setTextColor(Color.parseColor(buttonFontColor));
                    btnPipeButton.setBackgroundColor(Color.DKGRAY);

                    // A click handler is attached only when getChoiceButtonDisabled returns true.
                    // Otherwise the button is disabled and shown in gray.
                    if(bIsDisabled){
                        btnPipeButton.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                String strButtonTag = (String) v.getTag();

                                // Only choice clicks write iChoicesSinceBack to settings. The
                                // stats button increments it in memory only.
                                iChoicesSinceBack += 1;
                                settings.edit().putInt("iChoicesSinceBack", iChoicesSinceBack).apply();

                                try {

                                    StartSoundEffect("button");
                                    RenderSection(strButtonTag);

                                } catch (Exception error) {
                                    Log.e("Section:", strBookmark);
                                    Log.e("strType:", "Failed choice!");

                                }

                            }
                        });
                    }
                    else{
                        btnPipeButton.setEnabled(false);
                        btnPipeButton.setBackgroundColor(Color.GRAY);

                    }

                    layStoryContent.addView(btnPipeButton);

                }

                else if (node.getNodeName().equals("image")){

                    WriteTightText(layStoryContent);

                    Element elImage = (Element) node;
                    // getAttributeNode returns null when the image element has no source
                    // attribute, and getNodeValue would then throw.
                    String strImageSource = elImage.getAttributeNode("source").getNodeValue();
                    ImageView myImage = ReturnScaledImage(strImageSource);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    layoutParams.setMargins(0, 0, 0, ReturnDP(buttonBottomSpace));

                    layStoryContent.addView(myImage);

                    // A blank text line is written after each image as spacing before the
                    // following content.
                    WriteText(" ", layStoryContent, fontSize);

                } else if (node.getNodeName().equalsIgnoreCase("death")) {

                    // Death tags fire only when the stat has dropped to 0 or below. Otherwise they
                    // are skipped and the walk continues.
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

                    // startOver shows its scene unconditionally and ends this level of the walk.
                    WriteTightText(layStoryContent);

                    ShowDeathScene("startOver");
                    return;

                } else if (node.getNodeName().equalsIgnoreCase("stats")) {

                    // The stats button ends this level of the walk, so any later siblings in the
                    // same list are not rendered.
                    WriteTightText(layStoryContent);



                    Button myButton = new Button(this);

                    myButton.setText("Show stats for this volume");
                    myButton.setBackgroundColor(Color.DKGRAY);
                    myButton.setTextColor(Color.parseColor(buttonFontColor));

                    LinearLayout.LayoutParams btnLayParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    btnLayParams.setMargins(-5, 0, 0, ReturnDP(buttonBottomSpace));
                    myButton.setLayoutParams(btnLayParams);

                    myButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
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

                // Walks depth-first in document order. A return from a death, startOver or stats
                // node ends only this level of the recursion, so the caller's loop carries on with
                // its remaining siblings.
                printSectionContent(node.getChildNodes(), strTagSource);
            }

        } //Iterating among all nodes

    }


}

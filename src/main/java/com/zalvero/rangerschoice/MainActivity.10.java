package com.zalvero.rangerschoice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MainActivity extends AppCompatActivity {

    String VOLUME_INFO_XML_FILE_NAME;
    String strCurrentVolume;

    /**
     * Starting stats per volume, returned by ReturnStartingStatValue for the matching lowercase
     * volume key.
     */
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
    int dStartingFavor_RCV4 = 0;
    int dStartingFavor_RCV5 = 0;
    int dStartingFavor_RCV6 = 0;
    int dStartingFavor_RCV7 = 0;
    int dStartingFavor_RCV8 = 0;
    int dStartingFavor_RCV9 = 0;
    int dStartingFavor_RACV1 = 0;
    int dStartingSpecial1_SCV1 = 0;

    /**
     * Current stats, changed by UpdateStat.
     */
    int dSpecial1 = 0;
    int dLife = 0;
    int dGold = 0;
    int dMorale = 0;
    int dFavor = 0;
    int dManna = 0;
    Menu mainMenu;
    SharedPreferences settings;

    /**
     * Applied to every TextView that WriteText creates.
     */
    int textColor;

    MediaPlayer mp_sound_effect;
    String currentText;
    AlertDialog alert;

    /**
     * VOLUME_INFO_XML_FILE_NAME must already name a file under assets. On a parse or I/O failure,
     * volume_info_doc keeps its previous value, which is null before the first successful load.
     */
    private void openXMLVolumeInfo() {

        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            // DTD validation is off, so the file only has to be well-formed XML.
            docBuilderFactory.setValidating(false);
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            InputStream is =
                    getApplicationContext().getAssets().open(VOLUME_INFO_XML_FILE_NAME);
            volume_info_doc = docBuilder.parse(new InputSource(is));
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds Html.fromHtml markup from the child elements. "run" is copied as is, "italic" is
     * wrapped in <i>, "bold" is wrapped in <b>, and any other element or non-element node is
     * dropped. An empty list yields "".
     */
    private String ReturnRichText(NodeList nl) {

        String strTemp = "";

        for (int temp = 0; temp < nl.getLength(); temp++) {
            Node nNode = nl.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {

                if (nNode.getNodeName().equals("run")) {
                    String strText = nNode.getTextContent();
                    strText.trim();
                    strTemp = strTemp + strText;
                } else if (nNode.getNodeName().equals("italic")) {
                    String strText = nNode.getTextContent();
                    strText.trim();
                    strTemp = strTemp + "<i>" + strText + "</i>";
                } else if (nNode.getNodeName().equals("bold")) {
                    String strText = nNode.getTextContent();
                    strText.trim();
                    strTemp = strTemp + "<b>" + strText + "</b>";
                }
            }
        }

        return strTemp;
    }

    private int ReturnStartingStatValue(String strStatToReturn) {

        String strStat = strStatToReturn.toLowerCase();

        // Each stat has its own table of volumes, and any stat/volume pair not listed falls
        // through to the final return of 0. Manna covers only the wcv and acv volumes, gold only
        // the eight listed, and special1 only scv1.
        if (strStat == "life") {
            if (strCurrentVolume == "wcv1") {
                return dStartingLife_WCV1;
            } else if (strCurrentVolume == "wcv2") {
                return dStartingLife_WCV2;
            } else if (strCurrentVolume == "wcv3") {
                return dStartingLife_WCV3;
            } else if (strCurrentVolume == "wcv4") {
                return dStartingLife_WCV4;
            } else if (strCurrentVolume == "wcv5") {
                return dStartingLife_WCV5;
            } else if (strCurrentVolume == "wcv6") {
                return dStartingLife_WCV6;
            } else if (strCurrentVolume == "acv0") {
                return dStartingLife_ACV0;
            } else if (strCurrentVolume == "acv1") {
                return dStartingLife_ACV1;
            } else if (strCurrentVolume == "acv2") {
                return dStartingLife_ACV2;
            } else if (strCurrentVolume == "acv3") {
                return dStartingLife_ACV3;
            } else if (strCurrentVolume == "acv4") {
                return dStartingLife_ACV4;
            } else if (strCurrentVolume == "acv5") {
                return dStartingLife_ACV5;
            } else if (strCurrentVolume == "rcv1") {
                return dStartingLife_RCV1;
            } else if (strCurrentVolume == "rcv2") {
                return dStartingLife_RCV2;
            } else if (strCurrentVolume == "rcv3") {
                return dStartingLife_RCV3;
            } else if (strCurrentVolume == "rcv4") {
                return dStartingLife_RCV4;
            } else if (strCurrentVolume == "rcv5") {
                return dStartingLife_RCV5;
            } else if (strCurrentVolume == "rcv6") {
                return dStartingLife_RCV6;
            } else if (strCurrentVolume == "rcv7") {
                return dStartingLife_RCV7;
            } else if (strCurrentVolume == "rcv8") {
                return dStartingLife_RCV8;
            } else if (strCurrentVolume == "rcv9") {
                return dStartingLife_RCV9;
            } else if (strCurrentVolume == "racv1") {
                return dStartingLife_RACV1;
            }
        } else if (strStat == "manna") {
            if (strCurrentVolume == "wcv1") {
                return dStartingManna_WCV1;
            } else if (strCurrentVolume == "wcv2") {
                return dStartingManna_WCV2;
            } else if (strCurrentVolume == "wcv3") {
                return dStartingManna_WCV3;
            } else if (strCurrentVolume == "wcv4") {
                return dStartingManna_WCV4;
            } else if (strCurrentVolume == "wcv5") {
                return dStartingManna_WCV5;
            } else if (strCurrentVolume == "wcv6") {
                return dStartingManna_WCV6;
            } else if (strCurrentVolume == "acv0") {
                return dStartingManna_ACV0;
            } else if (strCurrentVolume == "acv1") {
                return dStartingManna_ACV1;
            } else if (strCurrentVolume == "acv2") {
                return dStartingManna_ACV2;
            } else if (strCurrentVolume == "acv3") {
                return dStartingManna_ACV3;
            } else if (strCurrentVolume == "acv4") {
                return dStartingManna_ACV4;
            } else if (strCurrentVolume == "acv5") {
                return dStartingManna_ACV5;
            }
        } else if (strStat == "gold") {
            if (strCurrentVolume == "wcv1") {
                return 0;
            } else if (strCurrentVolume == "wcv2") {
                return 22;
            } else if (strCurrentVolume == "rcv1") {
                return 6;
            } else if (strCurrentVolume == "rcv2") {
                return 2;
            } else if (strCurrentVolume == "rcv3") {
                return 4;
            } else if (strCurrentVolume == "rcv4") {
                return 4;
            } else if (strCurrentVolume == "rcv5") {
                return 4;
            } else if (strCurrentVolume == "rcv6") {
                return 4;
            }
        } else if (strStat == "morale") {
            if (strCurrentVolume == "wcv1") {
                return 0;
            } else if (strCurrentVolume == "wcv2") {
                return 0;
            } else if (strCurrentVolume == "wcv3") {
                return 0;
            } else if (strCurrentVolume == "wcv4") {
                return 11;
            } else if (strCurrentVolume == "wcv5") {
                return 10;
            } else if (strCurrentVolume == "wcv6") {
                return 3;
            } else if (strCurrentVolume == "acv0") {
                return 0;
            } else if (strCurrentVolume == "acv1") {
                return 0;
            } else if (strCurrentVolume == "acv2") {
                return 0;
            } else if (strCurrentVolume == "acv3") {
                return 0;
            } else if (strCurrentVolume == "acv4") {
                return 0;
            } else if (strCurrentVolume == "acv5") {
                return 0;
            } else if (strCurrentVolume == "rcv1") {
                return 0;
            } else if (strCurrentVolume == "rcv2") {
                return 0;
            } else if (strCurrentVolume == "rcv3") {
                return 0;
            } else if (strCurrentVolume == "rcv4") {
                return 0;
            } else if (strCurrentVolume == "rcv5") {
                return 0;
            } else if (strCurrentVolume == "rcv6") {
                return 0;
            } else if (strCurrentVolume == "rcv7") {
                return 0;
            } else if (strCurrentVolume == "rcv8") {
                return 0;
            } else if (strCurrentVolume == "rcv9") {
                return 0;
            } else if (strCurrentVolume == "racv1") {
                return 0;
            }
        } else if (strStat == "favor") {
            if (strCurrentVolume == "rcv4") {
                return dStartingFavor_RCV4;
            } else if (strCurrentVolume == "rcv5") {
                return dStartingFavor_RCV5;
            } else if (strCurrentVolume == "rcv6") {
                return dStartingFavor_RCV6;
            } else if (strCurrentVolume == "rcv7") {
                return dStartingFavor_RCV7;
            } else if (strCurrentVolume == "rcv8") {
                return dStartingFavor_RCV8;
            } else if (strCurrentVolume == "rcv9") {
                return dStartingFavor_RCV9;
            } else if (strCurrentVolume == "racv1") {
                return dStartingFavor_RACV1;
            }
        } else if ((strStat == "special1") && (strCurrentVolume == "scv1")) {
            return dStartingSpecial1_SCV1;
        }
        return 0;
    }

    private ImageView ReturnScaledImage(String strImageName) {
        ImageView imageView;
        // Lowercased because drawable resource names are lowercase.
        String imageName = strImageName.toLowerCase();
        // The name must contain a dot. With none, lastIndexOf returns -1 and substring(0, -1)
        // throws StringIndexOutOfBoundsException. Only the text after the last dot is dropped, so
        // "a.b.png" looks up "a.b".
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

    private ImageView CreateScaledImage(Bitmap imageBitmap) {

        ImageView imageView;
        imageView = new ImageView(this);

        // Kept as a double so the height division below is not integer division.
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
        // The height keeps the bitmap's aspect ratio at the screen width. A 400x300 bitmap on a
        // 1080-pixel-wide screen gets height 1080 * 300 / 400 = 810. Because the ratio matches,
        // FIT_XY stretches without distortion.
        imageView.getLayoutParams().height = (int) (width * ((float) imageBitmap.getHeight()) / (float) bitmapWidth);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        return imageView;
    }

    private void WriteText(String strText, ViewGroup parentTextLayout, float fTextSize) {

        if (strText == "") {
            return;
        }

        TextView fillerTextView;
        fillerTextView = new TextView(this);
        fillerTextView.setTextSize(fTextSize);
        fillerTextView.setTextColor(textColor);
        // Parsed as HTML so the <i> and <b> tags built by ReturnRichText render as styling.
        fillerTextView.setText(Html.fromHtml(strText));

        parentTextLayout.addView(fillerTextView);
        // The buffered paragraph is cleared once it has been added to the layout.
        currentText = "";

        return;
    }

    public void SimpleToastMsg(String strMsg) {
        Toast toast = Toast.makeText(getApplicationContext(), strMsg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }

    Document volume_info_doc;
    boolean bThanks;

    public void PromptForRating() {

        // getIdentifier returns 0 when no "checkpoint" drawable exists, and the dialog then has no
        // icon.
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
                                // Only the rate and "Never" buttons call SetRatingShown, and
                                // "Later" records nothing.
                                SetRatingShown();

                                // Set only after the player chooses to rate.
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

    int iVolCost;
    String strVolumeToUnlock;

    public void PromptToUnlockVolume(String strVol) {

        // Kept in a field because the "Unlock it!" listener runs after this method returns. A
        // second prompt opened before that click would replace the volume it unlocks.
        strVolumeToUnlock = strVol;

        int ratingDialogImage = getResources().getIdentifier("unlock", "drawable", getPackageName());
        // iVolCost is read only after this call runs for strVol.
        LookupVolumeInfo(strVol);
        int iCoins = settings.getInt("coins", 0);

        // Having exactly the cost is enough to unlock.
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
                                    UnlockVolume(strVolumeToUnlock);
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


            // The default "coins" applies when nothing is stored. Once the stored value is "done",
            // it is never replaced by a volume name here.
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
                                    // The "ways_for_coins" message opens only on the first Cancel.
                                    // The flag is then stored as false and stays false.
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
     * mainMenu must be assigned before either button method is called, or findItem throws
     * NullPointerException. Both methods change the same R.id.action_library item.
     */
    public void ActionBarLibraryButton() {

        MenuItem mMenu = mainMenu.findItem(R.id.action_library);
        mMenu.setIcon(getResources().getDrawable(R.drawable.library));
        mMenu.setTitle("Library");

    }

    public void ActionBarResumeButton() {
        MenuItem mMenu = mainMenu.findItem(R.id.action_library);
        mMenu.setIcon(getResources().getDrawable(R.drawable.resume));
        mMenu.setTitle("Resume");
    }

    /**
     * A non-numeric amount leaves every stat unchanged and shows no message. Commands match
     * case-insensitively. A negative amount reverses the direction, so "lifeUp" with "-3" lowers
     * life by 3 while the message reads "Life increases -3." Sums wrap on int overflow.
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
        // special1 changes silently, with no status message.
        if (strCommand.equalsIgnoreCase("special1Up")) {
            dSpecial1 = dSpecial1 + iModify;
        } else if (strCommand.equalsIgnoreCase("special1Down")) {
            dSpecial1 = dSpecial1 - iModify;
        }
    }

    /**
     * Both ends are inclusive, so randInt(1, 2) gives 1 or 2 and min == max always gives min. If
     * max < min, the bound passed to nextInt is zero or negative and nextInt throws
     * IllegalArgumentException.
     */
    public static int randInt(int min, int max) {
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    String strRandomRewardDesc;

    /**
     * The tiers are tested from best downward with strict ">", so the thresholds must satisfy
     * iBestMaxDice >= iSecondBestMaxDice >= iNiceMaxDice >= iAverageMaxDice >= iMinimumMaxDice.
     * Otherwise a lower tier catches rolls first. With thresholds 10, 50, 80, 95 and 99, a roll of
     * 96 gives the second-best reward, and a roll of 99 also lands there because it is not above
     * 99.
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
     * Plays the click sound and opens the store page for the premium app.
     */
    public void PurchasePremium(View v) {
        String strSound = "button";
        StartSoundEffect(strSound);
        openHyperlink("market://details?id=com.example.premiumapp");
    }

    /**
     * Sounds named "button" return here and stay silent, so only the other names reach the player.
     */
    private void StartSoundEffect(String strSound) {
        if (strSound.equalsIgnoreCase("button")) {
            return;
        }
        try {
            // Sound is on unless the "bVolumeOn" preference has been stored as false.
            boolean bVolumeOn = settings.getBoolean("bVolumeOn", true);
            if (bVolumeOn == false) {
                return;
            }

            // The previous player is released first, so at most one effect is held in the field at
            // a time.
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
            // MediaPlayer.create returns null when the player cannot be created. The call then
            // throws here, and the outer catch skips the sound.
            mp_sound_effect.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        mp_sound_effect.start();
                    } catch (Exception e) {
                    }
                }
            });

            mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Buckets are ten wide and include their upper bound. 91 to 99 give 9, exactly 90 gives 8, and
     * 45 gives 4. Anything from 100 up gives 10, and anything at or below 10, including negatives,
     * gives 0.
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

/*
 * Shows one message with a title, a description and a drawable. The text comes either straight
 * from "strTitle", "strDesc" and "strArt" intent extras, or from the element named by the "strID"
 * extra in the bundled "msgs.xml" asset. In the lookup mode the "show_<id>" flag is set to false
 * in shared preferences, and the layout's store button is shown for one promo ID. The XML is
 * parsed again on each lookup, and a recursive walk fills three fields that onCreate then copies
 * into the views. Closing writes "info" to "onResumeResponse", and the series button writes
 * "go_to_wc_series".
 */
package com.zalvero.rangerschoice;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MsgScreen extends Activity {
    public static final String PREFS_NAME = "MyPrefsFile";
    MediaPlayer mp_sound_effect;

    String result = "info";
    String strID = "none";

    /**
     * These three are filled by ParseMsgXML and stay "" when the matched element has no such
     * child.
     */
    String msg_title = "";
    String msg_desc = "";
    String msg_art = "";

    Document msgs_doc;

    final String MSGS_XML_FILE_NAME = "msgs.xml";

    SharedPreferences settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_screen);

        settings = getSharedPreferences(PREFS_NAME, 0);

        ImageView msg_image = (ImageView) findViewById(R.id.msg_image);
        TextView msg_title = (TextView) findViewById(R.id.msg_title);
        TextView msg_desc = (TextView) findViewById(R.id.msg_desc);

        // a strTitle extra means the message content comes directly from the intent
        if (getIntent().getStringExtra("strTitle") != null) {
            msg_title.setText(getIntent().getStringExtra("strTitle"));
            msg_image.setImageResource(getResources().getIdentifier(getIntent().getStringExtra("strArt"), "drawable", getPackageName()));
            msg_desc.setText(getIntent().getStringExtra("strDesc"));
        }
        else {
            // regular pull of msg data from xml file
            String strID = getIntent().getStringExtra("strID");
            // Sets the per-message "show_" flag to false as soon as the message is displayed.
            settings.edit().putBoolean("show_" + strID, false).apply();

            if (strID.equalsIgnoreCase("promo_medieval")) {
                TextView getGamebooksButton = (TextView)findViewById(R.id.button_get_library);
                TextView btnClose = (TextView)findViewById(R.id.btnClose);
                getGamebooksButton.setVisibility(View.VISIBLE);
                btnClose.setText("Later");
            }

            LookupMsgInfo(strID);

            // getIdentifier returns 0 when no drawable has that name, for example when msg_art
            // stayed "".
            msg_image.setImageResource(getResources().getIdentifier(this.msg_art, "drawable", getPackageName()));
            msg_title.setText(this.msg_title);
            msg_desc.setText(this.msg_desc);
        }
    }

    /**
     * getElementsByTagName collects every element whose tag equals the ID, in document order, so
     * the ID has to be a tag name in the XML and not an attribute value.
     */
    public void LookupMsgInfo(String strID) {
        // from the master .xml file
        openXMLMsg();
        ParseMsgXML(msgs_doc.getElementsByTagName(strID));
    }

    /**
     * Walks the whole subtree depth first. Every element named title, desc or art, matched without
     * regard to case at any depth, overwrites its field. If several elements match, the one that
     * comes last in document order wins. A null list does nothing.
     */
    public void ParseMsgXML(NodeList nodes) {
        if (nodes != null) {

            for (int i = 0; i < nodes.getLength(); i++) {
                Node node;
                node = nodes.item(i);

                if (node.getNodeType() == Node.ELEMENT_NODE) {

                    if (node.getNodeName().equalsIgnoreCase("title")) {
                        this.msg_title = node.getTextContent();
                    }
                    else if (node.getNodeName().equalsIgnoreCase("desc")) {
                        this.msg_desc = node.getTextContent();
                    }
                    else if (node.getNodeName().equalsIgnoreCase("art")) {
                        this.msg_art = node.getTextContent();
                    }
                }
                // Recurses into every node with children, including the matched title, desc and
                // art elements, but their text children are not elements, so nothing further is
                // assigned there.
                if (node.hasChildNodes()) {
                    ParseMsgXML(node.getChildNodes());
                }
            }
        }
    }

    // open the xml doc from the assets that contains the messages
    private void openXMLMsg() {
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        // Turns off DTD validation, so the asset only has to be well-formed.
        dbFactory.setValidating(false);

        try {
            DocumentBuilder builder = dbFactory.newDocumentBuilder();
            AssetManager assetManager = this.getApplicationContext().getAssets();
            // Try-with-resources closes the asset stream whether or not parsing succeeds.
            try (InputStream iStream = assetManager.open(MSGS_XML_FILE_NAME)) {
                InputSource inputSource = new InputSource(iStream);
                msgs_doc = builder.parse(inputSource);
            }
        }
        catch (SAXException e) {
            // Each failure is only printed, and msgs_doc keeps whatever value it held before this
            // call.
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }

    public void endActivity(View view){
        StartSoundEffect("button");

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("onResumeResponse", result);
        editor.apply();

        this.finish();
    }

    public void goToSeries(View view){
        StartSoundEffect("button");
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("onResumeResponse", "go_to_wc_series");
        editor.apply();

        this.finish();
    }

    /**
     * Opens an external store page and leaves this activity open, so returning shows the same
     * message.
     */
    public void openLibrary(View v){
        openHyperlink("market://details?id=com.zalvero.medievalfantasy");
    }

    public void openHyperlink(String strURL){
        StartSoundEffect("button");
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strURL));
        startActivity(browserIntent);
    }

    private void StartSoundEffect(String sID) {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        if (!settings.getBoolean("bVolumeOn", true)) {
            return;
        }

        if (mp_sound_effect != null) {
            mp_sound_effect.release();
            mp_sound_effect = null;
        }

        if (sID.equalsIgnoreCase("button")) {
            mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
        } else if (sID.equalsIgnoreCase("achievement_small")) {
            mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_small);
        } else if (sID.equalsIgnoreCase("achievement_large")) {
            mp_sound_effect = MediaPlayer.create(this, R.raw.achievement_large);
        } else {
            mp_sound_effect = MediaPlayer.create(this, R.raw.click_sound);
        }

        mp_sound_effect.start();

        // Setup an OnCompletionListener
        mp_sound_effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
    }
}

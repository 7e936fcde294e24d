/*
 * Presents the main menu: a full-screen, title-less screen whose title and six text links share
 * one chalk-style font loaded from the app's assets. Five of the links start oppWindow with an
 * integer "opperation" extra from 1 to 5. The sixth opens a web page in a browser. An ad view from
 * the same layout is made visible with location sharing turned off. onCreate must inflate the
 * layout before initControls runs, because the listeners attach to views found in it.
 */
package com.MideLin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.admob.android.ads.AdManager;
import com.admob.android.ads.AdView;

public class MathTest extends Activity {
    private TextView title;
    private TextView addText;
    private TextView subtractText;
    private TextView multiplyText;
    private TextView devideText;
    private TextView finalText;
    private TextView moreText;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag and the no-title request come before setContentView, because Android
        // rejects requestWindowFeature once content has been set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        setContentView(R.layout.main);
        // One Typeface is created once and shared by every label.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ERASERDUST.TTF");
        title = (TextView) findViewById(R.id.title);
        title.setTypeface(tf);
        
    	addText=(TextView) findViewById(R.id.addLink);
    	addText.setTypeface(tf);
    	subtractText = (TextView) findViewById(R.id.subtractLink);
    	subtractText.setTypeface(tf);
    	multiplyText = (TextView) findViewById(R.id.multiplyLink);
    	multiplyText.setTypeface(tf);
    	devideText = (TextView) findViewById(R.id.devideLink);
    	devideText.setTypeface(tf);
    	finalText = (TextView) findViewById(R.id.finalLink);
    	finalText.setTypeface(tf);
    	moreText = (TextView) findViewById(R.id.moreLink);
    	moreText.setTypeface(tf);

        // Runs last, so every link field is already assigned when its listener is attached.
        initControls();
    	
    }

	private void initControls() {
        addText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code 1 selects addition in oppWindow, and codes 2 to 4 below select subtraction,
                // multiplication and division. oppWindow falls back to 1 if the extra is absent.
                Intent i = new Intent(MathTest.this, oppWindow.class);
                i.putExtra("opperation", 1);
                startActivity(i);
            }
        });
        subtractText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(MathTest.this, oppWindow.class);
                i.putExtra("opperation", 2);
                startActivity(i);
            }
        });
        multiplyText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(MathTest.this, oppWindow.class);
                i.putExtra("opperation", 3);
                startActivity(i);
            }
        });
        devideText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(MathTest.this, oppWindow.class);
                i.putExtra("opperation", 4);
                startActivity(i);
            }
        });
        finalText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(MathTest.this, oppWindow.class);
                // Code 5 makes oppWindow pick a random operation from 1 to 4 for each new problem.
                i.putExtra("opperation", 5);
                startActivity(i);
            }
        });
        moreText.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		// ACTION_VIEW with an http Uri lets whichever installed app handles web links open
        		// the page.
        		Intent browserIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.chalkboard-games.example"));
        		startActivity(browserIntent);
        	}
        });
        
        // The ad view lives in the main layout, so this lookup needs setContentView to have run
        // first.
        AdView adView = (AdView) findViewById(R.id.ad); 
        adView.setVisibility(View.VISIBLE);
        AdManager.setAllowUseOfLocation(false); //do not share the user's location with the ad service
	}
}

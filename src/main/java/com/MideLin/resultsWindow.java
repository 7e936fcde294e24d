/*
 * Shows the round's score and the best score for its operation code. Five best scores, one per
 * code 1 to 5, are kept as text lines in a file named mathTest.save at the root of external
 * storage. The file is read line by line into maxScore; the whole file is rewritten with all five
 * values only when the new score beats the stored one and the directory is writable. Stored values
 * pass through encode and decode, which here return their argument unchanged.
 */
package com.MideLin;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class resultsWindow extends Activity {
	private TextView scoreText;
	private TextView theScore;
	private TextView bestScoreText;
	private TextView theBestScore;
	private Button bMainMenu;
	private int score;
	private int opp;
	/**
	 * Index opp-1 holds the best score for operation code opp; mixed mode, code 5, uses index 4.
	 */
	private int[] maxScore = new int[5];
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        
        setContentView(R.layout.results);
        
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ERASERDUST.TTF");
        // -1 marks a missing score extra.
        score=getIntent().getIntExtra("score", -1);
        // opp must be 1 to 5, because opp-1 indexes maxScore.
        opp=getIntent().getIntExtra("opp", 1);
        
        scoreText = (TextView) findViewById(R.id.YourScore);
        theScore = (TextView) findViewById(R.id.score);
        bestScoreText = (TextView) findViewById(R.id.BestScore);
        theBestScore = (TextView) findViewById(R.id.bScore);
        theScore.setTypeface(tf);
        scoreText.setTypeface(tf);
        bestScoreText.setTypeface(tf);
        theBestScore.setTypeface(tf);
        
        bMainMenu = (Button) findViewById(R.id.bMainMenu);
    
        theScore.setText((Integer.toString(score)));
        
        //check max score for each statistic
    	maxScore[0] = 0;
    	// These zeros make a missing or short save file behave as best scores of 0.
    	maxScore[1] = 0;
    	maxScore[2] = 0;
    	maxScore[3] = 0;
    	maxScore[4] = 0;
        

		int i = 0;
        //read from sdcard
		File root = Environment.getExternalStorageDirectory();
        File file = new File(root, "mathTest.save");
        try {
                    // A missing file raises FileNotFoundException, an IOException, so it is caught
                    // below and the scores stay 0. Line i of the file goes to index i.
                    BufferedReader input = new BufferedReader(new FileReader(file));
                try {
                    String line = null;
                    while ((line = input.readLine()) != null){
                           maxScore[i] = Integer.parseInt(line);
                           i++;
                    }
                } finally {
                        input.close();
                }
                } catch (IOException ex){
                        ex.printStackTrace();
                }
                
                // if score is bigger than the one on file, replace the file and update
        	if (score > decode(maxScore[opp-1])) {
        		 try {

                     // If the directory is not writable, neither the file nor maxScore is updated,
                     // so the old best is shown.
                     if (root.canWrite()) {
                     	//build the new data
                     	maxScore[opp-1] = encode(score);
                     	String s = "";
                     	FileWriter fileWriter = new FileWriter(file);
                         BufferedWriter out = new BufferedWriter(fileWriter);
                         // All five values are rewritten, one per line, so the other operations'
                         // bests survive. readLine still returns the last value even though no
                         // newline follows it.
                         s = Integer.toString(maxScore[0]) + "\n" + Integer.toString(maxScore[1]) + "\n" + Integer.toString(maxScore[2]) + "\n" + Integer.toString(maxScore[3]) + "\n" + Integer.toString(maxScore[4]);
                         try {
                             out.write(s);
                         } finally {
                             out.close();
                         }
                     }

             } catch (IOException e) {
                     Log.e("Writting Error", "Can not write to sdcard:" + e.getMessage());
             }
        	}
        	
        	bMainMenu.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	finish();
                }
            });
            // After a successful update this shows the new score; otherwise it shows the stored
            // best.
            theBestScore.setText(Integer.toString(decode(maxScore[opp-1])));
    }
    
    /**
     * Reads go through decode and writes through encode, so changing either one needs a matching
     * change in the other.
     */
    private int decode(int score) {
    	return score;
    }
    
    private int encode(int score) {
    	return score;
    }
    
}

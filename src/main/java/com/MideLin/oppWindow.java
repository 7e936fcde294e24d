/*
 * Runs one timed drill round. It shows a random arithmetic problem of the kind chosen by the
 * "opperation" extra, lets the player type a non-negative answer digit by digit, and counts
 * correct submissions. After the timer runs out it opens resultsWindow with the score and the
 * operation code, then finishes. regenerate picks the operation (a random one per problem for code
 * 5), has a generate overload fill val1, val2 and the expected result val3, and resets the typed
 * answer. The digit buttons, the OK button and the Handler-driven runnable all run on the main
 * thread and share answer, count and secCount.
 */
package com.MideLin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Random;

public class oppWindow extends Activity {
	private TextView title;
	private TextView operation;
	private TextView val1Text;
	private TextView val2Text;
	private TextView val3Text;
	private TextView equal;
	private Button b1;
	private Button b2;
	private Button b3;
	private Button b4;
	private Button b5;
	private Button b6;
	private Button b7;
	private Button b8;
	private Button b9;
	private Button b0;
	private Button bdelete;
	private Button bOK;
	private ProgressBar bar;
	
	private int opt = 0;
	private Handler handler = new Handler();
    /**
     * Seconds elapsed in the round, also written straight into the progress bar.
     */
    private int secCount;
	private Random rand;
	private int val1;
	private int val2;
	/**
	 * Expected result of the shown problem; for division it holds the quotient, not the dividend.
	 */
	private int val3;
	/**
	 * Number typed so far, built from digit presses and reset to 0 for each new problem.
	 */
	private int answer;
	private int opperation; 
	/**
	 * Correct OK presses in this round, sent to the results screen as the score.
	 */
	private int count = 0;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        setContentView(R.layout.play);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ERASERDUST.TTF");
        
        Intent i =  getIntent();
        // Values 1 to 5 come from the menu; a missing extra defaults to 1, which is addition.
        opperation = i.getIntExtra("opperation",1);
        
        title = (TextView) findViewById(R.id.title);
        title.setTypeface(tf);
        
        val1Text = (TextView) findViewById(R.id.val1);
        val1Text.setTypeface(tf);
        val2Text = (TextView) findViewById(R.id.val2);
        val2Text.setTypeface(tf);
        operation = (TextView) findViewById(R.id.operation);
        operation.setTypeface(tf);
        val3Text = (TextView) findViewById(R.id.val3);
        val3Text.setTypeface(tf);
        equal = (TextView) findViewById(R.id.equal);
        equal.setTypeface(tf);
        
        bar = (ProgressBar) findViewById(R.id.progressB);
        
        rand = new Random();
        
        // regenerate uses rand and the value and operation views, so it runs only after they are
        // assigned.
        regenerate();
        
        count = 0;
        
        b1 = (Button) findViewById(R.id.b1);
        b2 = (Button) findViewById(R.id.b2);
        b3 = (Button) findViewById(R.id.b3);
        b4 = (Button) findViewById(R.id.b4);
        b5 = (Button) findViewById(R.id.b5);
        b6 = (Button) findViewById(R.id.b6);
        b7 = (Button) findViewById(R.id.b7);
        b8 = (Button) findViewById(R.id.b8);
        b9 = (Button) findViewById(R.id.b9);
        b0 = (Button) findViewById(R.id.b0);
        bdelete = (Button) findViewById(R.id.bdelete);
        bOK = (Button) findViewById(R.id.bOK);
        
        bOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
            	// A blank answer counts as 0, so a problem whose result is 0 scores without any
            	// typing. For example, 7 - 7 gives val3 0, and an immediate OK press increments
            	// count.
            	if (val3 == answer) {
            		count++;
            	}
            	// A new problem follows every OK press, right or wrong, and regenerate clears
            	// answer.
            	regenerate();
            }
        });
        
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Appends a decimal digit: typing 4 then 1 gives 4*10+1 = 41. No digit limit
            	// applies, so a long enough entry passes the int range and wraps around.
            	answer = answer*10 + 1;
            	val3Text.setText(Integer.toString(answer));
            }
        });
        
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	answer = answer*10 + 2;
            	val3Text.setText(Integer.toString(answer));
            }
        });
        
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	answer = answer*10 + 3;
            	val3Text.setText(Integer.toString(answer));
            }
        });
        
        b4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	answer = answer*10 + 4;
            	val3Text.setText(Integer.toString(answer));
            }
        });
        
        b5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	answer = answer*10 + 5;
            	val3Text.setText(Integer.toString(answer));
            }
        });
        
        b6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	answer = answer*10 + 6;
            	val3Text.setText(Integer.toString(answer));
            }
        });
        
        b7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	answer = answer*10 + 7;
            	val3Text.setText(Integer.toString(answer));
            }
        });
        
        b8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	answer = answer*10 + 8;
            	val3Text.setText(Integer.toString(answer));
            }
        });
        
        b9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	answer = answer*10 + 9;
            	val3Text.setText(Integer.toString(answer));
            }
        });
        
        b0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	answer = answer*10 + 0;
            	val3Text.setText(Integer.toString(answer));
            }
        });
        
        bdelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Integer division drops the last digit: 41 becomes 4, then 4 becomes 0.
            	answer = answer/10;
            	val3Text.setText(Integer.toString(answer));
            }
        });
        
        secCount = 0;
        // The first tick comes one second after creation; after that each tick reposts itself.
        handler.postDelayed(runnable, 1000);
    }

    private void regenerate() {
		// nextInt(500) % 4 + 1 yields 1 to 4, each equally likely because 500 is a multiple of 4.
		// For example, a draw of 357 gives 357 % 4 = 1, so opp 2, which is subtraction.
		if (opperation==5) {
    		int opp = rand.nextInt(500);
			opp = (opp % 4) + 1;
    		generate(opp);
        } else {
        	generate();
        }
		
        answer = 0;
        val1Text.setText(Integer.toString(val1));
        val2Text.setText(Integer.toString(val2));
        // The answer display is blanked rather than showing the 0 held in answer.
        val3Text.setText("");
	}

	/**
	 * The operation branches are separate ifs, not else-ifs; a single code matches at most one.
	 * Subtraction, multiplication and division redraw val1 and val2, replacing the first draws
	 * below 50.
	 */
	private void generate() {
		val1 = rand.nextInt(50);
		val2 = rand.nextInt(50);
		if (opperation == 1) {
			val3 = val1 + val2;
			operation.setText("+");
		} if (opperation == 2) {
			val1 = rand.nextInt(100);
			val2 = rand.nextInt(100);
			// Swapping puts the larger value first, so the difference falls between 0 and 99 and
			// is never negative.
			if (val1 < val2) {
				int aux = val1;
				val1 = val2;
				val2 = aux;
			}
			val3 = val1 - val2;
			operation.setText("-");
		} if (opperation == 3) {
			val1 = rand.nextInt(25);
			val2 = rand.nextInt(25);
			// Both factors are 0 to 24, so the product is at most 576.
			val3 = val1*val2;
			operation.setText("x");
		}  if (opperation == 4) {
			
			// Redrawing while the product is 0 keeps both factors nonzero, so the divisor is never
			// 0. The product becomes the shown dividend and the first factor becomes the expected
			// quotient. For example, draws 6 and 7 show 42 : 7 with val3 6.
			do {
				val1 = rand.nextInt(25);
				val2 = rand.nextInt(25);
				val3 = val1*val2;
			} while(val3==0);
			int aux = val1;
			val1=val3;
			val3=aux;
			operation.setText(" : ");
		}
	}

	/**
	 * Applies the same rules as generate(), but takes the operation code from its argument; it
	 * serves mixed mode, where each problem gets its own code.
	 */
	private void generate(int opp) {
		val1 = rand.nextInt(50);
		val2 = rand.nextInt(50);
		if (opp == 1) {
			val3 = val1 + val2;
			operation.setText("+");
		} if (opp == 2) {
			val1 = rand.nextInt(100);
			val2 = rand.nextInt(100);
			if (val1 < val2) {
				int aux = val1;
				val1 = val2;
				val2 = aux;
			}
			val3 = val1 - val2;
			operation.setText("-");
		} if (opp == 3) {
			val1 = rand.nextInt(25);
			val2 = rand.nextInt(25);
			val3 = val1*val2;
			operation.setText("x");
		}  if (opp == 4) {
			
			do {
				val1 = rand.nextInt(25);
				val2 = rand.nextInt(25);
				val3 = val1*val2;
			} while(val3==0);
			int aux = val1;
			val1=val3;
			val3=aux;
			operation.setText(" : ");
		}
	}

	/**
	 * Each tick runs one second after the last. While secCount is at most 60 it reposts itself;
	 * the tick that reaches 61 ends the round, about 61 seconds after it started.
	 */
	private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            secCount ++;
            bar.setProgress(secCount);
            if (secCount <= 60) {
            	handler.postDelayed(this, 1000);
            
            } else {
            	// Drops any pending tick before leaving for the results screen.
            	handler.removeCallbacks(runnable);
                Intent i =  new Intent(oppWindow.this, resultsWindow.class);
                i.putExtra("score",count);
                i.putExtra("opp",opperation);
                startActivity(i);
                
                // Finishing the round means that going back from the results screen returns to the
                // menu, not to a finished round.
                finish();
            }
        }
    };

    @Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean returnbool;
    	  // Only the first back press counts, not key repeats while the key is held. The timer is
    	  // stopped before finishing so no later tick opens the results screen.
    	  if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
    		  handler.removeCallbacks(runnable);
    		  finish();
    	    returnbool = true;
    	  } else {
    	    returnbool = super.onKeyDown(keyCode, event);
    	  }

    	  return returnbool;
    	}

    @Override
    protected void onDestroy() {
        // A rotated or closed round must not tick on and open results from its old score.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}

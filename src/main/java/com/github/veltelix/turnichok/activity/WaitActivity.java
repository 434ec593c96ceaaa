/*
 * One-minute rest between approaches with a per-second countdown. The timer's end is saved as an
 * absolute time, so a recreated screen keeps counting from the same moment instead of restarting.
 * When the timer finishes, the shared session iterator decides the next screen:
 * LastPostWaitActivity before the final approach, or PostWaitActivity otherwise.
 */
package com.github.veltelix.turnichok.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.github.veltelix.turnichok.Constants;
import com.github.veltelix.turnichok.R;
import com.github.veltelix.turnichok.sturct.ApproachesBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WaitActivity extends AppCompatActivity {
    /**
     * Holds the live countdown text, which onSaveInstanceState parses to find the seconds left.
     */
    TextView textTimer;
    CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait);
        textTimer=findViewById(R.id.timer);
        long t;
        // A recreated screen computes the remaining time as the saved end minus now. For example,
        // an end 40 s ahead gives 40000 ms, while a fresh start uses the full 60000 ms.
        if(savedInstanceState!=null){
            t=savedInstanceState.getLong("the_end_of_waiting",0)-System.currentTimeMillis();
        }
        else{
            t= Constants.APPROACH_DELAY;
        }
        System.out.println(t);
        // Ticks every 1000 ms. For example, 59000 ms left shows "59 секунд", because 59 ends in 9.
        timer=new CountDownTimer(t, 1000) {
            public void onTick(long millisUntilFinished) {
                textTimer.setText(millisUntilFinished / 1000+getPhraze((int)(millisUntilFinished/1000)));
            }

            public void onFinish() {
                // Reads the iterator that ApproachesBuilder holds for the session, so the rest
                // screen must follow an ApproachActivity that built it.
                if(ApproachesBuilder.getIterator().isPrelast()){
                    Intent intent=new Intent(WaitActivity.this,LastPostWaitActivity.class);
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(WaitActivity.this, PostWaitActivity.class);
                    startActivity(intent);
                }

            }
        };
        timer.start();


    }

    @Override
    protected void onDestroy() {
        // A recreated screen starts its own timer, so this one must not open the next screen too.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // restore the remaining seconds from the text shown on the timer
        Pattern pattern=Pattern.compile("\\d+");
        Matcher matcher=pattern.matcher(textTimer.getText().toString());
        matcher.find();
        // Stores an end time, not a duration. For example, the text "42 секунды" gives now plus
        // 42000 ms, and onCreate subtracts the moment it runs.
        outState.putLong("the_end_of_waiting",System.currentTimeMillis()+Integer.parseInt(matcher.group())*1000);
    }

    @Override
    public void onBackPressed() {

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        menu.add(getString(R.string.information));
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if(getString(R.string.information).equals(item.getTitle())){

            Intent intent=new Intent(this,InformationActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Picks the Russian form of "seconds". For example, 5 to 20 gives " секунд", 31 gives "
     * секунду", 42 gives " секунды", and 50 gives " секунд".
     */
    private String getPhraze(int time){
        String phraze;
        if(time<21&&time>4){
            phraze=" секунд";
        }
        else{
            switch (time%10){
                case 1:
                    phraze=" секунду";
                    break;
                case 2:
                case 3:
                case 4:
                    phraze=" секунды";
                    break;
                default:
                    phraze=" секунд";
                    break;
            }
        }
        return phraze;
    }
}

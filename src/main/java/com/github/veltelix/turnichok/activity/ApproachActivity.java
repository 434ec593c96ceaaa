/*
 * Shows the repetition count for the current approach of a session. It builds an iterator from the
 * stored period, result, week and day, and takes the next count from it. It also shows the
 * position, such as "2/5". The success and failure buttons route to the one-minute rest while
 * approaches remain, and to the completion screen after the last one. A failure also clears the
 * success flag that the completion screen reads.
 */
package com.github.veltelix.turnichok.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.github.veltelix.turnichok.R;
import com.github.veltelix.turnichok.sturct.ApproachIterator;
import com.github.veltelix.turnichok.sturct.ApproachesBuilder;

public class ApproachActivity extends AppCompatActivity {
    private SharedPreferences mSettings;
    /**
     * Supplies the counts for this session and reports the current position and whether more
     * approaches follow.
     */
    ApproachIterator approaches;
    /**
     * Repetitions shown now. It is kept across recreation so a rotation does not pull another
     * value from the iterator.
     */
    int approach;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approach);
        String period=getString(R.string.period),result=getString(R.string.result),week=getString(R.string.week),day=getString(R.string.day);
        mSettings = getSharedPreferences(getString(R.string.APP_PREFERENCES), Context.MODE_PRIVATE);
        // The period key exists only after the test has saved an address; without it the user is
        // sent to the test.
        if (mSettings.contains(period)) {
            // Each stored part falls back to 1 if it is missing.
            approaches=ApproachesBuilder.buildIterator(mSettings.getInt(period,1),
                    mSettings.getInt(result,1),
                    mSettings.getInt(week,1),
                    mSettings.getInt(day,1),
                    this.getResources());
            // A fresh start advances the iterator once. A recreated screen reuses the saved count
            // instead.
            if (savedInstanceState==null)
                approach=approaches.next().getValue();
            else approach=savedInstanceState.getInt("approach");

            TextView textView=findViewById(R.id.amountApproach);
            textView.setText(String.valueOf(approach));

            TextView raz=findViewById(R.id.raz);
            if(raz!=null){
                raz.setText(getPhraze(approach));
            }

            TextView counter=findViewById(R.id.counter);
            // The text is the current approach and the total, separated by a slash.
            counter.setText(approaches.getCurrentApproach()+"/"+approaches.getAmountApproaches());
        }
        else{
             startActivity(new Intent(this,TestActivity.class));
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Adds one menu item whose title is the information string, and the handler below matches
        // that title.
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

    @Override
    public void onBackPressed() {

    }
    public void onSuccessClick(View view){
        Intent intent;
        // If more approaches remain, the user rests first; otherwise the session is complete.
        if(approaches.hasNext()) {
            intent = new Intent(ApproachActivity.this, WaitActivity.class);
        }
        else{
            intent=new Intent(ApproachActivity.this,AllApproachesCompleteActivity.class);
        }
        startActivity(intent);
    }
    public void onFailureClick(View view){
        // Committed before leaving, so the completion screen sees the failure and does not move
        // the plan forward.
        mSettings.edit().putBoolean(getString(R.string.TrainingSuccess),false).commit();
        Intent intent;
        if(approaches.hasNext()) {
            intent = new Intent(ApproachActivity.this, WaitActivity.class);
        }
        else{
            intent=new Intent(ApproachActivity.this,AllApproachesCompleteActivity.class);
        }
        startActivity(intent);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The count is saved under "approach", the key that onCreate reads back.
        outState.putInt("approach",approach);
    }
    /**
     * Picks the Russian word form for the count. For example, 12 falls in 5 to 20 and gives
     * "Повторений". 23 has last digit 3 and gives "Повторения". 21 has last digit 1 and gives
     * "Повторение".
     */
    private String getPhraze(int approach){
        String phraze;
        if(approach<21&&approach>4){
            phraze="Повторений";
        }
        else{
            switch (approach%10){
                case 2:
                case 3:
                case 4:
                    phraze="Повторения";
                    break;
                default:
                    phraze="Повторение";
                    break;
            }
        }
        return phraze;
    }
}

/*
 * One variant of a period, chosen when a test result lies within valueMin..valueMax inclusive,
 * holding copied weeks and resolving week-level lookups, stepping and counting.
 */
package com.github.veltelix.turnichok.sturct;

import java.util.ArrayList;
import java.util.List;

class ResultOfTest {
    int valueMin;
    int valueMax;
    List<Week> weeks;
    public ResultOfTest(int valueMin,int valueMax,List<Week> weeks){
        this.valueMin=valueMin;
        this.valueMax=valueMax;
        this.weeks=new ArrayList<>(weeks.size());
        for (Week week:weeks){
            this.weeks.add(new Week(week));
        }
    }
    public ResultOfTest(ResultOfTest result){
        // Delegates to the main constructor so the weeks are copied too.
        ResultOfTest res=new ResultOfTest(result.valueMin,result.valueMax,result.weeks);
        this.weeks=res.weeks;
        this.valueMax=res.valueMax;
        this.valueMin=res.valueMin;
    }
    public int getApproach(int weekNumber,int dayNumber, int approachNumber){
        return weeks.get(weekNumber-1).getApproach(dayNumber,approachNumber);
    }

    Day getDay(int weekNumber, int dayNumber){
        return weeks.get(weekNumber-1).getDay(dayNumber);
    }

    boolean inRange(int resultTest){
        return valueMax>=resultTest&&valueMin<=resultTest;
    }

    ApproachAddress getNextAddress(ApproachAddress address){
        ApproachAddress nextAddress= weeks.get(address.getWeekNumber()-1).getNextAddress(address);
        // Week.getNextAddress returns day 1 only after wrapping, so that is when the week
        // advances.
        if(nextAddress.dayNumber==1){
            nextAddress.weekNumber++;
        }
        // Past the last week the number wraps to 1, which Approaches treats as the end of the
        // cycle.
        if(nextAddress.weekNumber>weeks.size()){
            nextAddress.weekNumber=1;
        }
        return nextAddress;
    }
    public int getRemaingDaysCount(ApproachAddress address){
        int dayCount=0;
        // Example: three weeks of 3 days at week 2, day 1: 3-1 in week 2 plus 3 in week 3 gives 5.
        for(int i=address.getWeekNumber()-1;i<this.weeks.size();i++){
            if(i==address.getWeekNumber()-1){
                dayCount+=this.weeks.get(i).getRemaingDaysCount(address);
            }
            else{
                dayCount+=this.weeks.get(i).getDaysCount();
            }
        }
        return dayCount;
    }
    public int getDaysCount(){
        int count=0;
        for (Week week:weeks){
            count+=week.getDaysCount();
        }
        return count;
    }
}

/*
 * Root of the training tree. It holds deep copies of the periods, turns the 1-based period number
 * into a list index, and delegates down through Period, ResultOfTest, Week and Day. Addresses flow
 * through it: getAddress picks a starting point from a test result, getNextAddress advances it,
 * and getRemaningTraningCount counts the days left from it.
 */
package com.github.veltelix.turnichok.sturct;

import java.util.ArrayList;
import java.util.List;

/**
 * Менеджер подходов
 */

public class Approaches {
    private List<Period> periods;

    public Approaches(List<Period> periods) {
        this.periods = new ArrayList<>(periods.size());
        for (Period period : periods) {
            this.periods.add(new Period(period));
        }
    }

    public Approaches(Approaches app){
        // Copies by running the list constructor, so each period is duplicated rather than shared.
        this.periods=new Approaches(app.periods).periods;
    }

    public int getApproach(int periodNumber,int resultOfTestNumber,int weekNumber,int dayNumber, int approachNumber){
        return periods.get(periodNumber-1).getApproach(resultOfTestNumber,weekNumber,dayNumber,approachNumber);
    }

    Day getDay(int periodNumber, int resultOfTestNumber, int weekNumber, int dayNumber){
        return periods.get(periodNumber-1).getDay(resultOfTestNumber,weekNumber,dayNumber);
    }

    public ApproachAddress getAddress(int resultOfTest){
        ApproachAddress address=null;
        int i=0;
        ApproachAddress tmp;
        // Every period is checked and the last match wins; its period number is set to the 1-based
        // index i.
        for (Period p:periods){
            i++;
            tmp=p.getAddress(resultOfTest);
            if(tmp!=null){
                address=tmp;
                address.periodNumber=i;
            }
        }
        return address;
    }

    public int getRemaningTraningCount(ApproachAddress address){
        int count=0;

        for(int i=address.getPeriodNumber()-1;i<this.periods.size();i++){
            if(i==address.getPeriodNumber()-1) {
                count += this.periods.get(i).getRemaingDaysCount(address);
            }
            else {
                // Later periods are counted in full, using the same result-of-test position as the
                // address.
                count += this.periods.get(i).getDaysCount(address);
            }
        }
        return count;
    }

    public ApproachAddress getNextAddress(ApproachAddress address){
        ApproachAddress nextAddress= periods.get(address.getPeriodNumber()-1).getNextAddress(address);
        // Week 1, day 1 means the walk wrapped past the last week, so the address is marked
        // finished with -1; the result-of-test number is kept.
        if(nextAddress.dayNumber==1&&nextAddress.weekNumber==1){
            nextAddress.dayNumber=-1;
            nextAddress.weekNumber=-1;
            nextAddress.periodNumber=-1;
        }
        return nextAddress;
    }
}

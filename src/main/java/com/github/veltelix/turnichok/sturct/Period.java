/*
 * One period of the plan. It holds copied result-of-test variants and forwards 1-based lookups,
 * address stepping and day counts to the variant chosen by the address's result-of-test number.
 */
package com.github.veltelix.turnichok.sturct;

import java.util.ArrayList;
import java.util.List;

class Period {
    private List <ResultOfTest> resultOfTests;
    Period(List <ResultOfTest> resultOfTests) {
        this.resultOfTests=new ArrayList<>(resultOfTests.size());
        for(ResultOfTest result:resultOfTests){
            this.resultOfTests.add(new ResultOfTest(result));
        }
    }

    Period(Period period) {
        resultOfTests=new Period(period.resultOfTests).resultOfTests;
    }

    int getApproach(int resultOfTestNumber,int weekNumber,int dayNumber, int approachNumber){
        return resultOfTests.get(resultOfTestNumber-1).getApproach(weekNumber,dayNumber,approachNumber);
    }

    Day getDay(int resultOfTestNumber, int weekNumber, int dayNumber){
        return resultOfTests.get(resultOfTestNumber-1).getDay(weekNumber,dayNumber);
    }

    /**
     * Returns week 1, day 1 of the first variant whose inclusive range holds the result, with
     * period 0 left for the caller to fill in; null when none matches.
     */
    ApproachAddress getAddress(int resultTest){
        int i=0;
        for (ResultOfTest r:resultOfTests){
            i++;
            if(r.inRange(resultTest)){
                return new ApproachAddress(0,i,1,1);
            }
        }
        return null;
    }

    ApproachAddress getNextAddress(ApproachAddress address){
        return resultOfTests.get(address.getResultOfTestNumber()-1).getNextAddress(address);
    }

    public int getRemaingDaysCount(ApproachAddress address){
        return resultOfTests.get(address.getResultOfTestNumber()-1).getRemaingDaysCount(address);
    }

    /**
     * Counts every day of the selected variant; the week and day of the address are ignored.
     */
    public int getDaysCount(ApproachAddress address){
        return resultOfTests.get(address.getResultOfTestNumber()-1).getDaysCount();
    }
}

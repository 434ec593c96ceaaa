/*
 * Tests the training plan that ApproachesBuilder parses from the app resources, and the lookups
 * built on it. getApproach takes period, result, week, day and approach number, and getAddress
 * maps a test result to the period and result it falls in. getNextAddress steps through days and
 * weeks, getRemaningTraningCount counts the days left, and ApproachIterator walks one day's
 * approaches. JUnit creates a new instance for each test method, so every test gets a freshly
 * parsed plan.
 */
package com.github.veltelix.turnichok.sturct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The training plan parsed from res/xml/test.xml, and the rules that move through it. */
@RunWith(RobolectricTestRunner.class)
public class ApproachesTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();
    private final Approaches plan = ApproachesBuilder.buildApproaches(res);

    private static void assertAddress(int period, int result, int week, int day, ApproachAddress address) {
        assertEquals(period, address.getPeriodNumber());
        assertEquals(result, address.getResultOfTestNumber());
        assertEquals(week, address.getWeekNumber());
        assertEquals(day, address.getDayNumber());
    }

    @Test
    public void parsesThePlanAndFindsTheRangeOfATestResult() {
        // The last index is the approach number, counted from 1, matching the first two counts the
        // iterator yields.
        assertEquals(2, plan.getApproach(1, 1, 1, 1, 1));
        assertEquals(3, plan.getApproach(1, 1, 1, 1, 2));
        assertEquals(18, plan.getApproach(2, 2, 2, 3, 2));
        // Ranges are inclusive at both ends, max read before min.
        assertAddress(1, 1, 1, 1, plan.getAddress(0));
        assertAddress(1, 1, 1, 1, plan.getAddress(5));
        assertAddress(1, 2, 1, 1, plan.getAddress(6));
        assertAddress(2, 1, 1, 1, plan.getAddress(11));
        // 100 is the top of the last range, and 101 falls in no range, so the lookup gives null.
        assertAddress(2, 2, 1, 1, plan.getAddress(100));
        assertNull(plan.getAddress(101));
    }

    @Test
    public void nextAddressMovesThroughDaysAndWeeksToTheCycleEnd() {
        assertAddress(1, 2, 1, 2, plan.getNextAddress(new ApproachAddress(1, 2, 1, 1)));
        // After day 3 the position wraps to day 1 of the next week.
        assertAddress(2, 1, 2, 1, plan.getNextAddress(new ApproachAddress(2, 1, 1, 3)));
        // Past the last day of week 2 the cycle ends: period, week and day become -1, while result
        // keeps its value.
        assertAddress(-1, 1, -1, -1, plan.getNextAddress(new ApproachAddress(1, 1, 2, 3)));
    }

    @Test
    public void remainingDaysCountTheRestOfThisPeriodAndTheLaterOnes() {
        // Six days per period fit all three cases. From (1,1,1,1) there are 5 days left in period
        // 1 plus 6 in period 2, which makes 11.
        assertEquals(11, plan.getRemaningTraningCount(new ApproachAddress(1, 1, 1, 1)));
        assertEquals(6, plan.getRemaningTraningCount(new ApproachAddress(1, 2, 2, 3)));
        assertEquals(2, plan.getRemaningTraningCount(new ApproachAddress(2, 2, 2, 1)));
        // For the same position the builder's count is one higher than the plan's: 3 against 2.
        assertEquals(3, ApproachesBuilder.getRemaingDaysCount(new ApproachAddress(2, 2, 2, 1), res));
    }

    @Test
    public void iteratorWalksTheApproachesOfOneDay() {
        ApproachIterator iterator = new ApproachIterator(plan.getDay(1, 1, 1, 1));
        assertEquals(5, iterator.getAmountApproaches());
        int[] counts = {2, 3, 2, 1, 2};
        for (int i = 0; i < counts.length; i++) {
            assertTrue(iterator.hasNext());
            // isPrelast is true only before the fifth next(), when four approaches are done.
            assertEquals(i == 4, iterator.isPrelast());
            assertEquals(counts[i], iterator.next().getValue());
            assertEquals(i + 1, iterator.getCurrentApproach());
        }
        assertFalse(iterator.hasNext());
    }
}

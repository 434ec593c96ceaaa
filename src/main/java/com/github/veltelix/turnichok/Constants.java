/*
 * Holds the two wait lengths in milliseconds: one minute between approaches and 48 hours between
 * trainings.
 */
package com.github.veltelix.turnichok;

public class Constants {
    //how long is wait for approach
    public final static int APPROACH_DELAY=1000*60;
    //how long is wait for training
    public final static int TRAINING_DELAY=1000*60*60*48;
}

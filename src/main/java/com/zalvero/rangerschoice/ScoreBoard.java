/*
 * Pairs a board title with a minimum value, both held in public mutable fields.
 */
package com.zalvero.rangerschoice;

public class ScoreBoard {
    public ScoreBoard(String title, int minValue){
        this.title = title;
        this.minValue = minValue;
    }
    public String title;
    public int minValue;
}

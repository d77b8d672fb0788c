/*
 * Bundles a named stat's value, multiplier and show flag as package-visible fields.
 */
package com.zalvero.rangerschoice;

public class ScoringStat{
    String name;
    int value;
    int multiplier;
    boolean showStat;

    public ScoringStat(String name, int value, int multiplier, boolean showStat){
        this.name = name;
        this.value = value;
        this.multiplier = multiplier;
        this.showStat = showStat;

    }
}

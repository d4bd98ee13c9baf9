/*
 * Computes experience per job level from a three-segment power curve whose parameters are read
 * once from configuration. calculateExp gives the amount for a single level. createMap tabulates
 * it for levels 0 through a maximum. requiredExp adds up the per-level amounts to give a
 * cumulative total.
 */
package de.jalterex.jobsxl.job.level;

import de.jalterex.jobsxl.data.JConfig;
import de.jalterex.jobsxl.job.Job;

import java.util.HashMap;
import java.util.Map;

public class JobLevelCalculator {

    private final int levelScaling;

    private final int plateauStart;
    private final int plateauEnd;

    private final double base1;
    private final double exponent1;
    private final double base2;
    private final double exponent2;
    private final double base3;
    private final double exponent3;

    public JobLevelCalculator(JConfig config) {
        this.levelScaling = config.getLevelScaling();

        this.plateauStart = config.getPlateauStart();
        this.plateauEnd = config.getPlateauEnd();

        this.base1 = config.getBase1();
        this.base2 = config.getBase2();
        this.base3 = config.getBase3();

        this.exponent1 = config.getExponent1();
        this.exponent2 = config.getExponent2();
        this.exponent3 = config.getExponent3();
    }

    public Map<Integer, Integer> createMap(Job job) {
        return createMap(job.getMaxLevel());
    }

    public Map<Integer, Integer> createMap(int maxLevel) {
        Map<Integer, Integer> map = new HashMap<>();
        // Keys run from 0 to maxLevel inclusive, so the map holds maxLevel + 1 entries.
        for (int i = 0; i < maxLevel + 1; i++) {
            map.put(i, calculateExp(i));
        }
        return map;
    }

    /**
     * Levels below plateauStart use base1/exponent1. Levels from plateauStart through plateauEnd
     * use base2/exponent2. Higher levels use base3/exponent3. The result is scaled by 100 and
     * levelScaling, then truncated. Example: base1 2, exponent1 1.5, level 4, levelScaling 1 gives
     * 2*8*100 = 1600.
     */
    public int calculateExp(int level) {
        return (int) ((level < plateauStart ? base1 * Math.pow(level, exponent1) :
                level <= plateauEnd ? base2 * Math.pow(level, exponent2) :
                        base3 * Math.pow(level, exponent3)) * 100.0 * levelScaling);
    }

    public int requiredExp(int level) {
        int exp = 0;
        // Level 0 is skipped, so requiredExp(0) is 0 and requiredExp(n) totals calculateExp for
        // levels 1 through n.
        for (int i = 1; i <= level; i++) {
            exp += calculateExp(i);
        }
        return exp;
    }
}

/*
 * Gives a display name for a job that may be null, using "none" when there is no job.
 */
package de.jalterex.jobsxl.util;

import de.jalterex.jobsxl.job.Job;

import org.jetbrains.annotations.Nullable;

public final class JobUtil {

    private JobUtil() {
    }

    public static String getJobName(@Nullable Job job) {
        return job == null ? "none" : job.getName();
    }
}

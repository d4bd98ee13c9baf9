/*
 * Unchecked exception for a job level that cannot be found, with an optional message.
 */
package de.jalterex.jobsxl.job.level;

public class JobLevelNotFoundException extends RuntimeException {

    private static final long serialVersionUID = -3454534679284353389L;

    public JobLevelNotFoundException() {
        super();
    }

    public JobLevelNotFoundException(String message) {
        super(message);
    }
}

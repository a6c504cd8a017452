/*
 * Task with a numeric id, a description and a settable done flag.
 */
package pa.sher.common.data.model;

public interface Task {
    long getId();

    String getDescription();

    void setDone(boolean done);

    boolean isDone();
}

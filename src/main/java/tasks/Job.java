/*
 * current() returns one shared Job, made on the first call; each Job stores Host.getInstance(),
 * and run() does nothing.
 */
package tasks;

import core.Host;

public class Job {

    public static Job instance;
    public Host primary = Host.getInstance();

    public static Job current() {
        if (instance == null) {
            instance = new Job();
        }
        return instance;
    }

    public void run() {
    }
}

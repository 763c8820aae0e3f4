/*
 * Gives each TaskGroup a fresh Record and a fresh StateNode.
 */
package app.task;

import app.records.Record;
import app.state.StateNode;

public class TaskGroup {
    public Record record = new Record();
    public StateNode holder = new StateNode();
}

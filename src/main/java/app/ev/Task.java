/*
 * Unit of work that the pairing tasks post to the session, to be run through execute.
 */
package app.ev;

interface Task {
    void execute();
}

/*
 * Holds one episode row. All four values are set once in the constructor and never changed.
 */
package app.torrilin.flag.data;

/**
 * A row of the episodes table. name is a string resource id.
 */
public class Episode {

    private int id;
    private int name;
    private int requiredPoints;
    /**
     * Per the database tests, 1 means the episode is open and 0 means it is locked.
     */
    private int state;

    public Episode(int id, int name, int requiredPoints, int state) {
        this.id = id;
        this.name = name;
        this.requiredPoints = requiredPoints;
        this.state = state;
    }

    public int getId() {
        return id;
    }

    public int getName() {
        return name;
    }

    public int getRequiredPoints() {
        return requiredPoints;
    }

    public int getState() {
        return state;
    }
}

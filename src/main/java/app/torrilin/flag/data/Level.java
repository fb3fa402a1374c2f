/*
 * Holds one level row. The constructor takes every column so that rows can be passed to it in
 * column order, and drops all but four.
 */
package app.torrilin.flag.data;

/**
 * A row of the levels table, built in column order by FlagDatabase. Only the fields that are read
 * back are kept; state can be changed and written with FlagDatabase.updateLevelState.
 */
public class Level {

    private int id;
    private String name;
    private int image;
    /**
     * 0 means unfinished. FlagDatabase's tests count levels with states 1, 3 and 4 as finished.
     */
    private int state;

    public Level(int id, String name, String officialName, String localName, String capital,
                 String continent, String population, int image, int state, int hints,
                 String difficulty, String wiki, int episode) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.state = state;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public int getState() {
        return state;
    }

    /**
     * Changes only this object. Nothing is stored until the level is passed to
     * FlagDatabase.updateLevelState.
     */
    public void setState(int state) {
        this.state = state;
    }
}

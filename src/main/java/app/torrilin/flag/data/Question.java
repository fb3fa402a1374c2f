/*
 * Holds one question, fixed at construction. ChallengeLoopActivity shows the image as drawable
 * flag_N and shuffles the four names onto its buttons.
 */
package app.torrilin.flag.data;

/**
 * One flag and four names; correct is the flag's name. image is the level's flag number.
 */
public class Question {

    private String correct;
    /**
     * The database tests expect the four names to be distinct and of one difficulty.
     */
    private String wrong1, wrong2, wrong3;
    private int image;

    public Question(String correct, String wrong1, String wrong2, String wrong3, int image) {
        this.correct = correct;
        this.wrong1 = wrong1;
        this.wrong2 = wrong2;
        this.wrong3 = wrong3;
        this.image = image;
    }

    public String getCorrect() {
        return correct;
    }

    public String getWrong1() {
        return wrong1;
    }

    public String getWrong2() {
        return wrong2;
    }

    public String getWrong3() {
        return wrong3;
    }

    public int getImage() {
        return image;
    }
}

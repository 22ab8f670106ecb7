package model;

/**
 * One tile of the learner's achievements (certificates, credits, badges, grades, live sessions):
 * its icon, count, label and colour.
 */
public class AchievementCount {

    private final int icon;
    private final String count;
    private final String label;
    private final String color;

    public AchievementCount(int icon, String count, String label, String color) {
        this.icon = icon;
        this.count = count;
        this.label = label;
        this.color = color;
    }

    public int getIcon() {
        return icon;
    }

    public String getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public String getColor() {
        return color;
    }
}

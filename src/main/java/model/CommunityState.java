package model;

/**
 * What the community detail screen shows: the banner image, the counts as text, the description
 * and whether the learner has joined (1) or not (0).
 */
public class CommunityState {

    public String imageUrl;
    public String memberCount;
    public String discussionCount;
    public String articleCount;
    public String eventCount;
    public String description;
    public int enrolled;
}

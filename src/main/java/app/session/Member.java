package app.session;

/**
 * A member of a community; primaryText and secondaryText are what the member filter searches
 * (name and organisation), memberDetailTag tags the row's detail button.
 */
public class Member {
    public String userId;
    public String name;
    public String firstName;
    public String lastName;
    public String email;
    public String role;
    public String designation;
    public String organization;
    public String imageUrl;
    public String primaryText;
    public String secondaryText;
    public String memberDetailTag;
}

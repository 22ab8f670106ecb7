package model;

/**
 * A member of a community, as the member list and detail layouts show it.
 */
public class User {

    public String firstName;
    public String lastName;
    public String profilePicture;
    public String country;
    public String designation;
    public String bio;
}

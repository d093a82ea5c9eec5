package unnamed;

/**
 * Profile fields plus two login flags. Both flags start false and are independent: no setter
 * changes the other flag.
 */
public class UserProfile2 extends BaseItem {

  private String firstName;
  private String lastName;
  private String email;
  private String avatarUrl;
  private String profileUrl;
  private boolean loggedIn;
  private boolean facebookUserLoggedIn;

  /**
   * @return the firstName
   */
  public String getFirstName() {
    return firstName;
  }

  /**
   * @param firstName
   *          the firstName to set
   */
  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  /**
   * @return the lastName
   */
  public String getLastName() {
    return lastName;
  }

  /**
   * @return the profileUrl
   */
  public String getProfileUrl() {
    return profileUrl;
  }

  /**
   * @param lastName
   *          the lastName to set
   */
  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  /**
   * @return the email
   */
  public String getEmail() {
    return email;
  }

  /**
   * @param email
   *          the email to set
   */
  public void setEmail(String email) {
    this.email = email;
  }

  /**
   * @return the avatarUrl
   */
  public String getAvatarUrl() {
    return avatarUrl;
  }

  /**
   * @param profileUrl
   *          the "profileUrl" to set.
   */
  public void setProfileUrl(String profileUrl) {
    this.profileUrl = profileUrl;
  }

  /**
   * @param avatarUrl
   *          the avatarUrl to set
   */
  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  /**
   * @return whether the Facebook user is logged in
   */
  public boolean isFacebookUserLoggedIn() {
    return facebookUserLoggedIn;
  }

  /**
   * setter for 'facebookUserLoggedIn' property.
   * 
   * @param facebookUserLoggedIn
   *          value to set boolean value
   */
  public void setFacebookUserLoggedIn(boolean facebookUserLoggedIn) {
    this.facebookUserLoggedIn = facebookUserLoggedIn;
  }

  /**
   * @param loggedIn
   *          the logged in status
   */
  public void setLoggedIn(boolean loggedIn) {
    this.loggedIn = loggedIn;
  }

  /**
   * @return loggedIn ? true, if user has logged in
   */
  public boolean isLoggedIn() {
    return loggedIn;
  }

  /**
   * Prints only the Facebook login flag; names, email and URLs never appear. Output looks like "
   * facebookUserLoggedinStatus : true", with a leading space and a trailing newline.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(" facebookUserLoggedinStatus : ");
    sb.append(facebookUserLoggedIn);
    sb.append("\n");
    return sb.toString();
  }

}

/*
 * Names the three review tabs used for the opening tab and the enabled set.
 */
package unnamed;

public enum ReviewTab {
    FAN_REVIEWS, CRITIC_REVIEWS, MOVIE_TWEETS
}

/*
 * Static lookups that turn movie rating strings and numeric scores into drawable resource ids,
 * plus a few display helpers. String matching uses exact, case-sensitive equals. Unmatched input
 * falls back to a fixed default id for MPAA ratings, and to 0 everywhere else. Callers such as
 * getIconDrawable treat 0 as "no icon". The score methods return the same ids as the go-rating
 * small and large lookups, banded by score.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class MovieIcons
{
    /**
     * Unmatched strings keep the default id, and so does empty input as judged by
     * GeneralUtils.isEmpty. For example, lowercase "pg" gets the default, not the "PG" icon.
     */
    public static int getMpaaRatingIconRes(String mpaaRating)
    {
        int result = 2130837640;

        if (!GeneralUtils.isEmpty(mpaaRating))
        {
            if (mpaaRating.equals("G"))
            {
                result = 2130837638;
            }

            else if (mpaaRating.equals("NC-17"))
            {
                result = 2130837639;
            }

            else if (mpaaRating.equals("NR"))
            {
                // not rated keeps the default icon
            }

            else if (mpaaRating.equals("PG"))
            {
                result = 2130837641;
            }

            else if (mpaaRating.equals("PG-13"))
            {
                result = 2130837642;
            }

            else if (mpaaRating.equals("R"))
            {
                result = 2130837643;
            }
        }

        return result;
    }

    /**
     * Only the five exact labels map to an icon. Anything else, such as "go", returns 0.
     */
    public static int getGoRatingIconRes(String goRating)
    {
        int result = 0;

        if (!GeneralUtils.isEmpty(goRating)) {
            if (goRating.equals("Go")) {
                result = 2130837617;
            } else if (goRating.equals("Must Go!")) {
                result = 2130837618;
            } else if (goRating.equals("No")) {
                result = 2130837619;
            } else if (goRating.equals("Oh No!")) {
                result = 2130837620;
            } else if (goRating.equals("So-So")) {
                result = 2130837621;
            }
        }

        return result;
    }

    /**
     * Same five labels as getGoRatingIconRes, but each maps to the small variant id.
     */
    public static int getGoRatingSmallIconRes(String goRating)
    {
        int result = 0;

        if (!GeneralUtils.isEmpty(goRating)) {
            if (goRating.equals("Go")) {
                result = 2130837624;
            } else if (goRating.equals("Must Go!")) {
                result = 2130837625;
            } else if (goRating.equals("No")) {
                result = 2130837626;
            } else if (goRating.equals("Oh No!")) {
                result = 2130837627;
            } else if (goRating.equals("So-So")) {
                result = 2130837628;
            }
        }

        return result;
    }

    /**
     * Bands are inclusive at the lower edge: 80 and up, 60, 40, 20, then 0. For example, 59.9
     * falls in the 40 band and 60.0 in the 60 band. Negative scores return 0, and so does NaN,
     * because every comparison with NaN is false.
     */
    public static int getScoreIconRes(float score)
    {
        int result = 0;
        int mustGoIconId = 2130837625;

        if (score >= 80.0f)
        {
            // Bands line up with getGoRatingSmallIconRes: 80 and up gives the "Must Go!" id, 60
            // "Go", 40 "So-So", 20 "No" and 0 "Oh No!".
            result = mustGoIconId;
        }

        else if (score >= 60.0f)
        {
            result = 2130837624;
        }

        else if (score >= 40.0f)
        {
            result = 2130837628;
        }

        else if (score >= 20.0f)
        {
            result = 2130837626;
        }

        else if (score >= 0.0f)
        {
            result = 2130837627;
        }

        return result;
    }

    /**
     * Same banding as getScoreIconRes. The ids match getGoRatingLargeIconRes: 80 and up gives
     * "Must Go!", 60 "Go", 40 "So-So", 20 "No" and 0 "Oh No!". Negative or NaN scores return 0.
     */
    public static int getScoreLargeIconRes(float score)
    {
        int result = 0;
        int mustGoIconId = 2130837673;

        if (score >= 80.0f)
        {
            result = mustGoIconId;
        }

        else if (score >= 60.0f)
        {
            result = 2130837672;
        }

        else if (score >= 40.0f)
        {
            result = 2130837676;
        }

        else if (score >= 20.0f)
        {
            result = 2130837674;
        }

        else if (score >= 0.0f)
        {
            result = 2130837675;

        }

        return result;
    }

    public static int getGoRatingLargeIconRes(String goRating)
    {
        int result = 0;

        if (!GeneralUtils.isEmpty(goRating)) {
            if (goRating.equals("Go")) {
                result = 2130837672;
            } else if (goRating.equals("Must Go!")) {
                result = 2130837673;
            } else if (goRating.equals("No")) {
                result = 2130837674;
            } else if (goRating.equals("Oh No!")) {
                result = 2130837675;
            } else if (goRating.equals("So-So")) {
                result = 2130837676;
            }
        }

        return result;
    }

    /**
     * Only "CantWait" and "DontCare" are recognized. Any other buzz text returns 0.
     */
    public static int getWaitIconRes(String fanBuzz)
    {
        int result = 0;

        if (!GeneralUtils.isEmpty(fanBuzz)) {
            if (fanBuzz.equals("CantWait")) {
                result = 2130837609;
            } else if (fanBuzz.equals("DontCare")) {
                result = 2130837607;
            }
        }
        return result;
    }

    public static int getWaitSmallIconRes(String fanBuzz)
    {
        int result = 0;

        if (!GeneralUtils.isEmpty(fanBuzz)) {
            if (fanBuzz.equals("CantWait")) {
               result = 2130837610;
            } else if (fanBuzz.equals("DontCare")) {
                result = 2130837608;
            }
        }
        return result;
    }

    public static Drawable getIconDrawable(Movie2 movie, Resources resources)
    {
        Drawable result = null;

        // The go-rating icon is used when DateUtil.isBeforeEndOfToday holds for the release date,
        // otherwise the wait icon. Either lookup may give 0, which yields null.
        int iconId = DateUtil.isBeforeEndOfToday(movie.getReleaseDate())
                ? MovieIcons.getGoRatingIconRes(movie.getFanRate())
                : MovieIcons.getWaitIconRes(movie.getFanBuzzText());

        // Zero is never looked up, so unmatched ratings give a null drawable rather than a
        // resources error.
        if (iconId != 0)
        {
            result = resources.getDrawable(iconId);
        }

        return result;
    }

    /**
     * Despite its name, this formats an address. AppConfig's format string receives city, state
     * and postal code, in that order, as its three arguments.
     */
    public static String formatDateTime(Address2 address)
    {
        String strFormat = AppConfig.getDateTimeFormat();

        return String.format(strFormat,address.getCity(),address.getState(),address.getPostalCode());
    }

    /**
     * Returns the first of user name, email and first name that GeneralUtils.isBlank rejects as
     * blank. If all three are blank, it returns an empty string, never null.
     */
    public static String getFirstNonEmptyText(Customer customer)
    {
        String result = "";

        if (!GeneralUtils.isBlank(customer.getUserName()))
        {
            result = customer.getUserName();
        }
        else if (!GeneralUtils.isBlank(customer.getEmail()))
        {
            result = customer.getEmail();
        }
        else if (!GeneralUtils.isBlank(customer.getFirstName()))
        {
            result = customer.getFirstName();
        }

        return  result;
    }
}

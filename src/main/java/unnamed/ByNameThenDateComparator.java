/*
 * Orders Movie2 objects by tagline first and release date second, using MovieManager2's static
 * helpers. lastResult keeps the value of the latest comparison made through this instance.
 */
package unnamed;

import java.util.Comparator;

final class ByNameThenDateComparator
  implements Comparator
{
  final boolean reverse;
  int lastResult;

  ByNameThenDateComparator(boolean reverse)
  {
    this.reverse = reverse;
    this.lastResult = 0;
  }

  @Override
  public int compare(Object o1, Object o2) {
    return compareMovies((Movie2)o1, (Movie2)o2);
  }

  public int compareMovies(Movie2 movie1, Movie2 movie2)
  {
    this.lastResult = MovieManager2.compareByName(movie1, movie2, this.reverse);

    if (this.lastResult == 0) {
      this.lastResult = MovieManager2.compareByDate(movie1, movie2, this.reverse);
    }

    return this.lastResult;
  }
}

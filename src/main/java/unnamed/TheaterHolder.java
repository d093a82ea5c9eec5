/*
 * Holder for a single theater, read and written through plain accessors.
 */
package unnamed;

public class TheaterHolder {
    protected Theater theater;

    public Theater getTheater() {
        return theater;
    }

    public void setTheater(Theater theater) {
        this.theater = theater;
    }
}

package unnamed;

public interface OrderDetailsListener
{
    void onOrderDetailsReady(Movie2 order, MovieManager2 dataAccess );
}

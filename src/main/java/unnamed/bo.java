/*
 * Declares loader operations keyed by int id, taking Bundle arguments and LoaderCallbacks, plus a
 * dump to a PrintWriter. The static a(boolean) sets bq.b for every instance.
 */
package unnamed;

import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class bo
{
    /**
     * Sets the shared debug flag.
     */
    public static void a(boolean enabled)
    {
        bq.b = enabled;
    }

    public boolean a()
    {
        // Subclasses report false unless they override this method.
        return false;
    }

    public abstract Loader a(int id, Bundle args, LoaderCallbacks callback);

    public abstract void a(int id);

    public abstract void a(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    public abstract Loader b(int id);

    public abstract Loader b(int id, Bundle args, LoaderCallbacks callback);
}

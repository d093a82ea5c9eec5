/*
 * Callback contract reporting two booleans: whether something is confirmed, and a transient flag.
 */
package unnamed;

/**
 * Track current confirmation state.
 *
 */
public interface ConfirmStateListener
{
    void onConfirmState( boolean confirmed, boolean transient_obj );
}

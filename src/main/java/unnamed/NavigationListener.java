/*
 * Callback contract with one no-argument method per step, one through three.
 */
package unnamed;

/**
 * Interface to track navigation steps.
 */
public interface NavigationListener 
{
    void onStepOne();

    void onStepTwo();

    void onStepThree();
}

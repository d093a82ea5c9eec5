/*
 * Contract for anything that can hand out the shared ServiceLocator.
 */
package unnamed;

public interface ServiceLocatorProvider
{
    ServiceLocator getServiceLocator();
}

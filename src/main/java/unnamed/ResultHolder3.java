/*
 * Declares access to the API configuration and a replaceable agent factory.
 */
package unnamed;

public interface ResultHolder3 {

    ApiConfig getApiConfig();


    void setAgentFactory(AgentFactory factory);

    AgentFactory getAgentFactory();

}

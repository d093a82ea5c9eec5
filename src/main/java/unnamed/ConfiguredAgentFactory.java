/*
 * Extends DefaultAgentFactory so that the movie-list, theater and PerformanceListServiceAgent2
 * agents are built with a shared DataManager, and the last one also with an AppStorageManager;
 * every other agent comes from the superclass unchanged.
 */
package unnamed;

public class ConfiguredAgentFactory extends DefaultAgentFactory {

    public DataManager getConfig() {
        return config;
    }

    /**
     * Must run before the three overridden create methods; until it does, config and handler are
     * null and those nulls go into the agents built.
     */
    public void setRequestParts(DataManager params, AppStorageManager handler) {

        config = params;
        this.handler = handler;
    }

    DataManager config;
    AppStorageManager handler;

    BulkDataServiceAgent sessionAgent;


    public ConfiguredAgentFactory(BulkDataServiceAgent defaultAgent) {
        super();

        sessionAgent = defaultAgent;
    }

    @Override
    public MovieListServiceAgent createMovieListAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new NearLocationListAgent(config, urlBuilder, parserFactory);
    }

    @Override
    public TheaterServiceAgent createTheaterAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new NearLocationTheaterAgent(config, urlBuilder, parserFactory);
    }

    @Override
    public PerformanceListServiceAgent2 createOrderAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new PerformanceListServiceAgent(config, handler, urlBuilder, parserFactory);
    }


}

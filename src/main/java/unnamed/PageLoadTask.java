package unnamed;

class PageLoadTask implements Runnable {
    final FragmentHost host;
    final String query;
    final int page;

    PageLoadTask(FragmentHost host, String query, int page) {
        this.host = host;
        this.query = query;
        this.page = page;
    }

    @Override
    public void run() {
        // Reads host.host.handler when run, not when created, and always passes -1 as the third
        // argument.
        host.reload(host.host.handler, query, -1, this.page);
    }
}

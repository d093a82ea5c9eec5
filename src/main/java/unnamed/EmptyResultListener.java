package unnamed;

class EmptyResultListener extends FacebookRequestErrorListener {
    final FacebookManager owner;
    final MovieListener callback;

    EmptyResultListener( FacebookManager owner, MovieListener callback ) {
        this.owner = owner;
        this.callback = callback;
    }

    public void onComplete(String response, Object state) {
        // The response is ignored. The callback always gets a new, empty UserProfile2.
        callback.onEvent( new UserProfile2() );
    }
}

/*
 * The result callback an operation installs on its agent. A non-null response is flagged as not
 * from cache, then fanned out through notifyObservers to every observer pending on the key, which
 * also caches successes. Without a cache manager, it goes to the single captured observer.
 */
package unnamed;

class OperationResultCallback implements ResultListener2 {
    final CachedServiceOperation operation;
    final ResultCallback3 observer;

    OperationResultCallback(CachedServiceOperation operation, ResultCallback3 observer) {
        this.operation = operation;
        this.observer = observer;
    }

    @Override
    public void notifyListener(BaseResponse result) {
        if (result != null) {
            result.setFromCache(false);
            if (operation.cacheManager != null) {
                //results at this point should be saved, if we have any?
                Logger.log("Saving: " + operation.cacheKey);
                operation.notifyObservers(operation.cacheKey, result, result.isSuccess(), operation.operationType);
            } else if (observer != null) {
                observer.onResult(result);
            }
        }
    }
}

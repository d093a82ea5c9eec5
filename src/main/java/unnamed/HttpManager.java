/*
 * Runs HTTP request Runnables on new threads, allowing at most MAX_CONNECTIONS at once and queuing
 * the rest in FIFO order. enqueue adds a task to pending and starts one if a slot is free. Each
 * task must call onFinished when it is done, so its slot is freed and the next pending task
 * starts. The manager also owns the single cookie store that requests share through
 * getHttpContext.
 */
package unnamed;

import java.util.ArrayList;

import org.apache.http.client.CookieStore;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class HttpManager {

  public static final int MAX_CONNECTIONS = 10;
  private static HttpManager instance;
  private ArrayList running;
  private ArrayList pending;
  private HttpContext httpContext;
  private CookieStore cookieStore;
  private Boolean contextInitialized;

  public HttpManager() {
    running = new ArrayList();
    pending = new ArrayList();
    httpContext = new BasicHttpContext();
    cookieStore = new BasicCookieStore();
    contextInitialized = false;
  }

  public static HttpManager getInstance() {
    if (instance == null) {
      instance = new HttpManager();
    }

    return instance;
  }

  /**
   * Attaches the cookie store on first use. Each call returns a new child context, so every request
   * shares one set of cookies.
   */
  public synchronized HttpContext getHttpContext() {
    if (contextInitialized == false) {
       httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
       contextInitialized = true;
    }

    return new BasicHttpContext(httpContext);
  }

  public synchronized void enqueue(Runnable action) {
    pending.add(action);

    // Starts at most one task per enqueue call; with 10 tasks running, the 11th waits for an
    // onFinished call.
    if (running.size() < MAX_CONNECTIONS) {
      startNext();
    }
  }

  /**
   * Called only from synchronized methods, so it runs under the manager's lock.
   */
  private void startNext() {
    if (!pending.isEmpty()) {
      Runnable nextAction = (Runnable) pending.get(0);
      pending.remove(0);
      running.add(nextAction);
      Thread t = new Thread(nextAction);
      t.start();
    }
  }

  public synchronized void onFinished(Runnable action) {
    running.remove(action);
    startNext();
  }

}

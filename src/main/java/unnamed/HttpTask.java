/*
 * Performs one HTTP request on a thread started by HttpManager and reports to an Android Handler.
 * execute stores the method, URL, body and timeout, then enqueues the task. run sends code 0 at
 * start, then code 2 with the body text or decoded Bitmap, or code 1 on a status of 400 or more or
 * on an exception. It then calls HttpManager.onFinished to free its slot.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpTask implements Runnable {
  /**
   * run switches on these codes. Only GET, POST and PUT have public METHOD_ aliases, so DELETE and
   * image requests go through delete and image.
   */
  private static final int ACTION_GET = 0;
  private static final int ACTION_POST = 1;
  private static final int ACTION_PUT = 2;
  private static final int ACTION_DELETE = 3;
  private static final int ACTION_IMAGE = 4;

  public static final int METHOD_GET = ACTION_GET;
  public static final int METHOD_POST = ACTION_POST;
  public static final int METHOD_PUT = ACTION_PUT;

  /**
   * The shorter execute overloads pass 0, which the HttpClient parameters treat as no timeout.
   */
  private int timeout = 0;
  private int method;
  private String url;
  private String body;
  /**
   * Only checked before the response body is read, so a cancelled task still sends its request and
   * its start message.
   */
  private boolean cancelled = false;
  private HttpClient client;
  private Handler handler;

  public HttpTask(Handler handler) {
    this.handler = handler;
  }

  /**
   * new Handler() binds to the calling thread's Looper, so this constructor must run on a thread
   * that has one.
   */
  public HttpTask() {
    this(new Handler());
  }

  public void execute(int method, String url, String body, int timeout) {
    cancelled = false;
    this.method = method;
    this.url = url;
    this.body = body;
    this.timeout = timeout;

    HttpManager.getInstance().enqueue(this);
  }

  public void execute(int method, String url, String body) {
    execute(method, url, body, 0);
  }

  public void get(String url) {
    execute(METHOD_GET, url, null);
  }

  public void get(String url, int timeout) {
    execute(METHOD_GET, url, null, timeout);
  }

  public void post(String url, String body) {
    execute(METHOD_POST, url, body);
  }

  public void post(String url, String body, int timeout) {
    execute(METHOD_POST, url, body, timeout);
  }

  public void put(String url, String body) {
    execute(METHOD_PUT, url, body);
  }

  public void delete(String url) {
    execute(ACTION_DELETE, url, null);
  }

  public void image(String url) {
    execute(ACTION_IMAGE, url, null);
  }

  public void image(String url, int timeout) {
    execute(ACTION_IMAGE, url, null, timeout);
  }

  public void cancel() {
    cancelled = true;
  }

  public void run() {
    // handler message codes: 0 = started, 1 = error, 2 = complete
    handler.sendMessage(Message.obtain(handler, 0));

    HttpParams hparams = new BasicHttpParams();
    HttpConnectionParams.setConnectionTimeout(hparams, timeout);
    HttpConnectionParams.setSoTimeout(hparams, timeout);

    // When set, the system http.agent property becomes the User-Agent header.
    String userAgent = System.getProperty("http.agent");

    HttpResponse response = null;
    client = new DefaultHttpClient(hparams);
    client.getParams().setParameter("http.protocol.cookie-policy", CookiePolicy.RFC_2109);
    if (GeneralUtils.isNotEmpty(userAgent)) client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, userAgent);

    try {
      switch (method) {
        case ACTION_GET:
          HttpGet get = new HttpGet(url);
          // GET and POST pass the manager's shared context, so earlier cookies are sent and new
          // ones stored; the other actions use no shared context.
          response = client.execute(get, HttpManager.getInstance().getHttpContext());
          break;
        case ACTION_POST:
          HttpPost post = new HttpPost(url);
          post.setEntity(new StringEntity(body));
          response = client.execute(post, HttpManager.getInstance().getHttpContext());
          break;
        case ACTION_PUT:
          HttpPut put = new HttpPut(url);
          put.setEntity(new StringEntity(body));
          response = client.execute(put);
          break;
        case ACTION_DELETE:
          HttpDelete delete = new HttpDelete(url);
          response = client.execute(delete);
          break;
        case ACTION_IMAGE:
          HttpGet iget = new HttpGet(url);
          response = client.execute(iget);
          // Images are decoded inside the switch because the body-reading step below covers only
          // text actions.
          if (response.getStatusLine().getStatusCode() < 400) readBitmap(response.getEntity());
        break;
      }
      
      // A status of 400 or more sends code 1 with no exception object.
      if (response.getStatusLine().getStatusCode() >= 400) {
        handler.sendMessage(Message.obtain(handler, 1));
      } else if (method < ACTION_IMAGE) {
        readText(response.getEntity());
      }
    } catch (Exception ex) {
      // Failures from the request or from reading the body are reported as code 1, with the
      // exception as the message's obj.
      handler.sendMessage(Message.obtain(handler, 1, ex));
    }

    HttpManager.getInstance().onFinished(this);
  }

  private void readText(HttpEntity entity) throws IOException {
      if (cancelled) return;

      BufferedReader r;

      r = new BufferedReader(new InputStreamReader(entity.getContent()));
      String line;
      StringBuffer sb = new StringBuffer();
      // readLine strips line terminators, so "a\nb" arrives as "ab".
      while((line = r.readLine()) !=  null) {
         sb.append(line);
      }
      r.close();

      Message msg = Message.obtain(handler, 2, sb.toString());
      handler.sendMessage(msg);
  }

  private void readBitmap(HttpEntity entity) throws IOException {
     if (!cancelled) {
        // BufferedHttpEntity reads the whole body into memory before decodeStream reads it.
        HttpEntity bufHttpEntity = new BufferedHttpEntity(entity);         
        Bitmap bitmap = BitmapFactory.decodeStream(bufHttpEntity.getContent());

        handler.sendMessage(Message.obtain(handler, 2, bitmap));
      }    
  }

}

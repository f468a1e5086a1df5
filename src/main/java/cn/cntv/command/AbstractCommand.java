/*
 * Runs a request on a worker thread and delivers the outcome on the main thread. Subclasses supply
 * execute. run is called by MainService's worker, and the registered callbacks then receive either
 * the result or the exception.
 */
package cn.cntv.command;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * 一个在工作线程执行的请求，结果（失败时为 null 及其异常）在主线程交给每个回调
 */
public abstract class AbstractCommand<T> implements Runnable {
	/**
	 * Keyed by name: adding a second callback under the same name replaces the first, and
	 * insertion order sets the call order.
	 */
	private Map<String, ICallBack<T>> callBacks = new LinkedHashMap<String, ICallBack<T>>();

	public void addCallBack(String name, ICallBack<T> callBack) {
		callBacks.put(name, callBack);
	}

	protected abstract T execute() throws Exception;

	@Override
	public void run() {
		T result = null;
		Exception ex = null;
		// Any Exception from execute is caught, including runtime ones, so a callback always runs,
		// with a null result on failure.
		try {
			result = execute();
		} catch (Exception e) {
			ex = e;
		}
		final T r = result;
		final Exception e = ex;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (ICallBack<T> callBack : callBacks.values()) {
					callBack.callBack(AbstractCommand.this, r, e);
				}
			}
		});
	}

	/**
	 * Reads the whole body as UTF-8. Any status other than 200 throws an IOException carrying the
	 * code and the address.
	 */
	protected static String fetch(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException(conn.getResponseCode() + " " + url);
			}
			InputStream in = conn.getInputStream();
			// The "\\A" delimiter returns the whole stream as one token. An empty body makes next
			// throw NoSuchElementException, which run still catches as an Exception.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			conn.disconnect();
		}
	}
}

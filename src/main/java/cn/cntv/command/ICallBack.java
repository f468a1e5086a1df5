/*
 * Receives the outcome of an AbstractCommand on the main thread.
 */
package cn.cntv.command;

public interface ICallBack<T> {

	/** 在主线程调用；失败时 result 为 null，ex 为其异常 */
	void callBack(AbstractCommand<T> command, T result, Exception ex);
}

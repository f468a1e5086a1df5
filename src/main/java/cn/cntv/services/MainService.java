/*
 * Runs commands one at a time on a single daemon worker thread that is created on first use.
 */
package cn.cntv.services;

import cn.cntv.command.AbstractCommand;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * 请求队列：一个工作线程从队首依次执行
 */
public class MainService {
	private static final LinkedBlockingDeque<AbstractCommand<?>> tasks = new LinkedBlockingDeque<AbstractCommand<?>>();
	private static Thread worker;

	public static synchronized void addTaskAtFirst(AbstractCommand<?> task) {
		// Added at the front, so the most recently queued command runs next, ahead of older ones.
		tasks.addFirst(task);
		// Synchronized, so only one worker is ever started. It blocks in takeFirst while the queue
		// is empty.
		if (worker == null) {
			worker = new Thread(new Runnable() {
				@Override
				public void run() {
					while (true) {
						try {
							tasks.takeFirst().run();
						} catch (InterruptedException e) {
							return;
						}
					}
				}
			}, "MainService");
			// As a daemon the thread does not keep the process alive.
			worker.setDaemon(true);
			worker.start();
		}
	}
}

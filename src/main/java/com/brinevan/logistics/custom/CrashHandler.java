/*
 * Uncaught-exception handler that turns the throwable's stack trace into text and writes it with a
 * prefix through FileUtils.writeLog, then kills the current process. An IOException while writing
 * is printed and does not stop the kill.
 */
package com.brinevan.logistics.custom;

import com.brinevan.logistics.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    try {
      dumpExceptionToSDCard(ex);
    } catch (IOException e) {
      e.printStackTrace();
    }
    android.os.Process.killProcess(android.os.Process.myPid());
  }

  /**
   * 异常捕获后要处理的操作
   * @param ex 异常
   */
  private void dumpExceptionToSDCard(Throwable ex) throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try {
      // Closing a ByteArrayOutputStream keeps its contents, so toString still returns the trace
      // after the finally block.
      ex.printStackTrace(new PrintStream(baos));
    } finally {
      baos.close();
    }
    FileUtils.writeLog("异常捕获：" + baos.toString());
  }
}

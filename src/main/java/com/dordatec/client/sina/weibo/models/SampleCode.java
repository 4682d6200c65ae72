/*
 * Holds three private integer codes 0, 1 and 2, a public intent-action string and five object
 * fields, and declares three methods whose bodies are empty, so calling any of them has no effect.
 */
package com.dordatec.client.sina.weibo.models;

public class SampleCode {

  private static final int MSG_AUTH_NONE = 0;
  private static final int MSG_AUTH_SUCCESS = 1;
  private static final int MSG_AUTH_FAILED = 2;

  public static final String ACTION_MAIN = "android.intent.action.MAIN";

  protected Object mObject0;

  private Object object1;

  private Object object2;

  private Object object3;

  private Object object4;

  public void doSomething(final int param1, float param2, String paramXX) {

  }

  protected void doSomething() {

  }

  private void doSomethingInternal(int param1, float param2) {

  }

}

/*
 * Declares an empty class with no fields or methods.
 */
package com.dordatec.client.sina.weibo.openapi;

 public class Remind {
}
